// Stand-in for Tencent X5 (com.tencent.smtt) WebView: a FrameLayout that holds a platform
// android.webkit.WebView, forwards its calls to it, and forwards the platform client callbacks to the
// X5-typed WebViewClient / WebChromeClient set on it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;
    private final WebSettings settings;

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(webView.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    /** null removes the client. */
    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client == null ? null : new PlatformViewClient(client));
    }

    /** null removes the client. */
    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client == null ? null : new PlatformChromeClient(client));
    }

    /** A "javascript:" url runs in the current page. */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** The JSON-encoded result reaches resultCallback (may be null) on the UI thread. */
    public void evaluateJavascript(String script, android.webkit.ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback);
    }

    public int getProgress() {
        return webView.getProgress();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public void destroy() {
        removeView(webView);
        webView.destroy();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void resumeTimers() {
        webView.resumeTimers();
    }

    /**
     * Handed to WebChromeClient.onCreateWindow in resultMsg.obj. setWebView puts the chosen view into
     * the platform's transport and gives the message its platform transport back, ready to be sent.
     */
    public class WebViewTransport {
        private final android.webkit.WebView.WebViewTransport platformTransport;
        private final Message resultMsg;

        WebViewTransport(android.webkit.WebView.WebViewTransport platformTransport, Message resultMsg) {
            this.platformTransport = platformTransport;
            this.resultMsg = resultMsg;
        }

        public synchronized void setWebView(WebView view) {
            platformTransport.setWebView(view == null ? null : view.webView);
            resultMsg.obj = platformTransport;
        }
    }

    /**
     * Only the url is taken from the platform request, while X5's request also reports the method,
     * headers and main-frame flag.
     */
    private static WebResourceRequest x5Request(final android.webkit.WebResourceRequest request) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }
        };
    }

    /**
     * Only these five platform callbacks are passed on to the X5 client, while X5 also delivers
     * others, such as onReceivedError.
     */
    private class PlatformViewClient extends android.webkit.WebViewClient {
        private final WebViewClient client;

        PlatformViewClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            WebResourceResponse response = client.shouldInterceptRequest(WebView.this, x5Request(request));
            if (response == null) {
                return null;
            }
            // Only the mime type, encoding and data cross over, so any status code or headers that
            // X5 would serve are dropped.
            return new android.webkit.WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(WebView.this, x5Request(request));
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            // Only cancel is wired to the platform handler. The error passed on carries none of
            // the platform error's details, unlike X5's.
            client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new SslError() {
            });
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            client.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            client.onPageFinished(WebView.this, url);
        }
    }

    private class PlatformChromeClient extends android.webkit.WebChromeClient {
        private final WebChromeClient client;

        PlatformChromeClient(WebChromeClient client) {
            this.client = client;
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The params passed to the client are empty, so the page's accepted types and capture
            // mode do not reach it, unlike in X5.
            return client.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    filePathCallback.onReceiveValue(value);
                }
            }, new WebChromeClient.FileChooserParams() {
            });
        }

        @Override
        public void onPermissionRequest(final android.webkit.PermissionRequest request) {
            client.onPermissionRequest(new PermissionRequest() {
                @Override
                public Uri getOrigin() {
                    return request.getOrigin();
                }

                @Override
                public String[] getResources() {
                    return request.getResources();
                }

                @Override
                public void grant(String[] resources) {
                    request.grant(resources);
                }

                @Override
                public void deny() {
                    request.deny();
                }
            });
        }

        /**
         * Here and in the three handlers below, the result passed to the client is not tied to the
         * platform result, so its confirm or cancel does not answer the page's dialog as X5's
         * does.
         */
        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return client.onJsAlert(WebView.this, url, message, new JsResult() {
            });
        }

        @Override
        public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return client.onJsBeforeUnload(WebView.this, url, message, new JsResult() {
            });
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return client.onJsConfirm(WebView.this, url, message, new JsResult() {
            });
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
            return client.onJsPrompt(WebView.this, url, message, defaultValue, new JsPromptResult() {
            });
        }

        @Override
        public boolean onConsoleMessage(final android.webkit.ConsoleMessage consoleMessage) {
            // Only the text crosses over, while X5's console message also gives the line number,
            // source id and level.
            return client.onConsoleMessage(new ConsoleMessage() {
                @Override
                public String message() {
                    return consoleMessage.message();
                }
            });
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            client.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissionsCallback() {
                @Override
                public void invoke(String origin, boolean allow, boolean retain) {
                    callback.invoke(origin, allow, retain);
                }
            });
        }

        @Override
        public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            android.webkit.WebView.WebViewTransport platformTransport = (android.webkit.WebView.WebViewTransport) resultMsg.obj;
            resultMsg.obj = new WebViewTransport(platformTransport, resultMsg);
            return client.onCreateWindow(WebView.this, isDialog, isUserGesture, resultMsg);
        }
    }
}
