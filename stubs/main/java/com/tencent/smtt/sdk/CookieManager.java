// Stand-in for Tencent X5 (com.tencent.smtt) CookieManager: forwards to the platform's
// android.webkit.CookieManager, which the stand-in WebView uses.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    private CookieManager() {
    }

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private static android.webkit.CookieManager platform() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        platform().setAcceptCookie(accept);
    }

    public void removeAllCookie() {
        platform().removeAllCookies(null);
    }

    /** value in Set-Cookie syntax. */
    public void setCookie(String url, String value) {
        platform().setCookie(url, value);
    }

    public void flush() {
        platform().flush();
    }
}
