/*
 * Builds one OkHttpClient whose cookie jar keeps cookies in memory and installs it as the shared
 * OkHttpUtils client. It also exposes that jar so other code can read the session cookies. The
 * lazy double-checked singleton means initClient runs once per process.
 */
package com.obvalia.library_base.network;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.MemoryCookieStore;

import okhttp3.OkHttpClient;

/**
 * 网络初始化：带 cookie 的 OkHttpClient 交给 OkHttpUtils 共用。
 * 必须在第一次请求之前调用 getInstance()（BaseApplication.onCreate），
 * 否则 OkHttpUtils 会先用上不带 cookie 的默认 client。
 */
public class HttpHelper {

    /**
     * The field is volatile, so a thread that sees a non-null instance also sees its fully
     * constructed cookieJar.
     */
    private static volatile HttpHelper instance;

    /**
     * 所有 OkHttpUtils 请求共用的 cookie，WebView 同步登录态时从这里读取
     */
    public CookieJarImpl cookieJar;

    private HttpHelper() {
        cookieJar = new CookieJarImpl(new MemoryCookieStore());
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .build();
        OkHttpUtils.initClient(client);
    }

    public static HttpHelper getInstance() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }
}
