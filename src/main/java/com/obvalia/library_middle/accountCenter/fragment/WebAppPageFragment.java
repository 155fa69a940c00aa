/*
 * Hosts a Tencent X5 WebView that opens an h5 page of the app, built from the API base URL and the
 * path the host MyWebPageActivity supplies, for a user who already holds a token. init() copies
 * OkHttp cookies into the WebView, configures it and loads the page. The WebViewClient writes the
 * token into localStorage as each app-origin page starts, and hides the page's own back button
 * once loading finishes. Navigation, console messages and retries all pass through the shared
 * HandlerHolder as message codes 0, 1 and 99. The WebView, the holder and the flags clearHistory
 * and isInsetTokenSuccess are shared by both clients and the lifecycle methods.
 */
package com.obvalia.library_middle.accountCenter.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.library_base.constant.NetConstant;
import com.obvalia.library_base.eventBean.LoginInValidEvent;
import com.obvalia.library_base.network.HttpHelper;
import com.obvalia.library_base.util.HandlerUtils;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.accountCenter.activity.MyWebPageActivity;
import com.obvalia.library_middle.accountCenter.bean.WebInsertBean;
import com.obvalia.library_middle.utils.WebLoadingView;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;

/**
 * AppPage 使用的有token 一些界面显示隐藏区分（去掉标题icon）
 */
public class WebAppPageFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener {

    public static final String TAG = "WebAppPage";

    private String mUrl;
    /**
     * Becomes true once the entry URL has finished loading and history was cleared; until then
     * onBackPressedSupport never calls goBack.
     */
    private boolean clearHistory = false;
    /**
     * Delivers delayed messages to handlerMessage: 0 re-hides the title, 1 retries the token
     * write, 99 checks the current URL.
     */
    private HandlerUtils.HandlerHolder holder;
    private static final String WEB_ACCOUNT_CENTER_PAGE = "/userIndex";
    private static final String WEB_HOME_PAGE = "/";
    private static final int CHOOSE_REQUEST_CODE = 0x9001;
    private static final String WEB_TIMEOUT = "/";
    private static final String WEB_LOGIN_PAGE = "/login";
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending file-chooser callback from onShowFileChooser; onActivityResult answers it once and
     * then clears it.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Static, so every instance shares the value last written by init().
     */
    private static String WEB_BASE_URL;
    /**
     * Read from the host activity; only type 0 sends links outside the app's origin to another
     * app.
     */
    private int type;

    @BindView(R.id.web_share)
    WebView mWebView;

    @BindView(R.id.web_loading)
    WebLoadingView loadingView;

    @Override
    protected int getChildLayoutRes() {
        return R.layout.fragment_web_page_in_x5;
    }

    @Override
    protected void init() {
        holder = new HandlerUtils.HandlerHolder(this);
        WEB_BASE_URL = NetConstant.BASE_URL;
        // BASE_URL ends in "/" for the API paths; the h5 addresses here add their own leading "/"
        WEB_BASE_URL = WEB_BASE_URL.replace("api", "h5").replaceAll("/+$", "");
        type = ((MyWebPageActivity) _mActivity).getType();
        LogUtil.d(TAG, "type3 = " + type);
        // getUrl() is appended directly to the h5 base, so it must be a path that starts with "/".
        mUrl = WEB_BASE_URL + ((MyWebPageActivity) _mActivity).getUrl();
        LogUtil.d(TAG, "url = " + mUrl);
        // The loading view stays up until onPageFinished reports progress 100.
        showLoading();

        // Runs before loadUrl so the first request already carries the session cookies.
        syncCookie();
        mWebView.setEnabled(true);


        WebSettings webSetting = mWebView.getSettings();

        //设置其他属性
        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true); // 设置这个属性，true让页面自适应手机屏幕

        webSetting.setUseWideViewPort(true); // 如果htm页面中有宽度 webview 一定要在宽度范围内显示

        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setLoadsImagesAutomatically(true);
        // Cached content is used even when stale, and the network is tried only when no cache
        // entry exists.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 设置支持js方法
        webSetting.setJavaScriptEnabled(true);

        // DOM storage must be on before any page loads, because insetToken writes the token into
        // localStorage.
        saveData(webSetting);
        newWin(webSetting);


        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);

        showLoading();
        clearHistory = false;
        // clearHistory is reset first, so back navigation stays disabled until this URL finishes
        // loading.
        mWebView.loadUrl(mUrl);
    }

    WebViewClient webViewClient = new WebViewClient() {


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            LogUtil.d(TAG, "shouldInterceptRequest url111 = " + url);

            if (holder != null) {
                // Each intercepted request schedules a URL check 100 ms later. handlerMessage
                // drops queued duplicates, so a burst of requests collapses into about one check.
                holder.sendEmptyMessageDelayed(99, 100);
            }

            // Returning null lets the WebView fetch the resource itself. Note that the first test
            // is for "mp3" without a dot.
            if (url.endsWith("mp3") || url.endsWith(".ogg")) {
                LogUtil.d(TAG, "shouldInterceptRequest 111 has mp3 = " + url);
                return null;
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.endsWith("mp3") || url.endsWith(".ogg")) {
                LogUtil.d(TAG, "shouldInterceptRequest 222 has mp3 = " + url);
                return null;
            } else {
                return super.shouldInterceptRequest(view, request);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d(TAG, "shouldOverrideUrlLoading url111 = " + url);
            // 首页和登录页不在这里加载
            if ((WEB_BASE_URL + WEB_HOME_PAGE).equals(url) || url.contains(WEB_LOGIN_PAGE)) {
                return true;
            }
            // An app origin is the h5 base or the API base, with scheme, host and port compared.
            boolean isOut = !isAppOrigin(Uri.parse(url));
            // Only type 0 hands links outside the app's own origin to another app. Other types load
            // them in this view.
            if (type == 0 && isOut) {
                Uri uri = Uri.parse(url);
                // 使用系统的浏览器（第三方的App跳转出去也是弹出选择框）
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            // App-origin links, and every link when type is not 0, are loaded explicitly into this
            // same view.
            view.loadUrl(url);
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            LogUtil.d(TAG, "shouldOverrideUrlLoading url222 = " + url);

            // Only the request-based override schedules the URL check; the string-based one above
            // does not.
            if (holder != null) {
                holder.sendEmptyMessageDelayed(99, 100);
            }

            // 首页和登录页不在这里加载
            if ((WEB_BASE_URL + WEB_HOME_PAGE).equals(url) || url.contains(WEB_LOGIN_PAGE)) {
                return true;
            }

            boolean isOut = !isAppOrigin(Uri.parse(url));
            if (type == 0 && isOut) {
                Uri uri = Uri.parse(url);
                // 使用系统的浏览器（第三方的App跳转出去也是弹出选择框）
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
            // 证书校验失败时不继续加载
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            LogUtil.d(TAG, "onPageStarted");
            // Runs at page start so the token is in localStorage before the page's scripts read
            // it. Foreign origins never receive it.
            if (url != null && isAppOrigin(Uri.parse(url))) {
                insetToken();
            }
        }


        /**
         * 页面加载完成的时候回调
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            LogUtil.d(TAG, "onPageFinished  url = " + url);
            // Only acts when the page reports full progress.
            if (webView.getProgress() == 100) {
                hideWebTitle();

                // Clearing history when the entry URL is reached means back navigation cannot go
                // behind the first page. Setting the flag enables goBack in onBackPressedSupport.
                if (mUrl.equals(webView.getUrl())) {
                    LogUtil.d(TAG, "onPageFinished  clearHistory");
                    mWebView.clearHistory();
                    clearHistory = true;
                }
                hideLoading();
                mWebView.setVisibility(View.VISIBLE);
            }

        }

    };

    /**
     * Once true, insetToken skips rewriting storage. It is set only after a read-back matches and
     * is never reset in this class.
     */
    private boolean isInsetTokenSuccess = false;

    private boolean isAppOrigin(Uri uri) {
        // A null URI is never an app origin.
        return uri != null && (sameOrigin(uri, WEB_BASE_URL) || sameOrigin(uri, NetConstant.BASE_URL));
    }

    private static boolean sameOrigin(Uri uri, String base) {
        if (TextUtils.isEmpty(base)) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        // Port -1 means no explicit port, so a base without a port does not match a URL that names
        // its default port, such as ":443".
        return baseUri.getScheme() != null && baseUri.getScheme().equalsIgnoreCase(uri.getScheme())
                && baseUri.getHost() != null && baseUri.getHost().equalsIgnoreCase(uri.getHost())
                && baseUri.getPort() == uri.getPort();
    }

    /**
     * Order matters: an empty token posts LoginInValidEvent before the success flag is checked.
     * The isLogin flag is written first, then the token bean under "main", then "main" is read
     * back to confirm the write.
     */
    public void insetToken() {
        // 有token的时候插入localstorage isLogin: true
        if (this.mWebView == null) {
            return;
        }

        LogUtil.d(TAG, "inset Token");
        final String token = BaseApplication.getInstance().token;
        if (TextUtils.isEmpty(token)) {
            EventBus.getDefault().post(new LoginInValidEvent());
            return;
        }
        if (isInsetTokenSuccess) {
            LogUtil.d(TAG, "is Inset Token Success");
            return;
        }

        final String isLoginKey = "isLogin";
        final String isLoginValue = "true";
        String isLoginPre = "window.localStorage.setItem('" + isLoginKey + "',";
        // The value is spliced into the script unquoted, so localStorage stores the string form of
        // the JavaScript boolean true.
        String isLoginJs = isLoginPre + isLoginValue + ");";

        mWebView.evaluateJavascript(isLoginJs, null);


        WebInsertBean webInsertBean = new WebInsertBean(token);

        // The bean's toString() is inserted as a raw JavaScript expression, so it must produce a
        // literal the page can evaluate.
        final String insertValue = webInsertBean.toString();
        String pre = "window.localStorage.setItem('main',";
        String insert = pre + insertValue + ");";

        mWebView.evaluateJavascript(insert, null);

        LogUtil.d(TAG, "1113");

        final String mainKey = "main";

        String readMainJs = "window.localStorage.getItem('" + mainKey + "');";
        // evaluateJavascript returns its result asynchronously. The callback retries through
        // message 1 every 5 ms while the read comes back empty or "null".
        mWebView.evaluateJavascript(readMainJs , new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

                if (TextUtils.isEmpty(value) || "null".equals(value)) {
                    // 插入失败
                    if (mWebView == null) {
                        return;
                    }
                    LogUtil.d(TAG, "插入localstorage失败，5ms后重新插入");
                    holder.sendEmptyMessageDelayed(1, 5);
                } else {
                    // 插入成功
                    if (insertValue.equals(value)) {
                        isInsetTokenSuccess = true;
                    }
                }
            }
        });
    }

    /**
     * 隐藏网页端标题头：复写 nav-bar 左侧按钮的点击回调，结果通过 console 输出。
     */
    public void hideWebTitle() {
        String hideOther = "hideOther()";
        // Defines a global hideOther() that replaces the onclick of the first 'van-nav-bar__left'
        // element with a handler that logs a marker text. If no such element exists, it logs a
        // failure marker instead. onConsoleMessage reacts to both markers.
        String hideJs = "javascript:function " + hideOther + " {" +
                        " var a = document.getElementsByClassName('van-nav-bar__left');" +
                        "if(a && a[0] ){ a[0].onclick = function(){console.log('点击返回成功')} } else { console.log('设置点击返回事件失败') };" +
                        "}";
        LogUtil.d("wwl", "隐藏页面---hideWebTitle");
        if (this.mWebView == null) {
            return;
        }
        this.mWebView.loadUrl(hideJs);

        String hideWebTitle = "javascript:" + hideOther + ";";
        // Must follow the definition above, since it calls the function that the first javascript:
        // URL declared.
        this.mWebView.loadUrl(hideWebTitle);// 调用JS中的 hideOther方法
    }

    @Override
    public void handlerMessage(Message msg) {
        // Removing queued messages with the same code keeps only this delivery, so repeated
        // schedules collapse.
        holder.removeMessages(msg.what);
        switch (msg.what) {
            case 0 :
                hideWebTitle();
                break;
            case 1 :
                insetToken();
                break;
            case 99 :
                if (this.mWebView != null) {
                    String url = this.mWebView.getUrl();
                    LogUtil.d(TAG, "mWebView url = " + url);

                    // Landing on the h5 home or the account-center page closes the host activity.
                    if ((WEB_BASE_URL + WEB_HOME_PAGE).equals(url) || (WEB_BASE_URL + WEB_ACCOUNT_CENTER_PAGE).equals(url)) {
                        _mActivity.finish();
                        break;
                    }

                    // Only the login URL can reach this branch, because the home page already
                    // broke out above. It reports an expired session through a toast and
                    // LoginInValidEvent.
                    if ((WEB_BASE_URL + WEB_HOME_PAGE).equals(url) || (WEB_BASE_URL + WEB_LOGIN_PAGE).equals(url)) {
                        ToastUtil.showMessage("登录超时.请重新登陆");
                        EventBus.getDefault().post(new LoginInValidEvent());
                        break;
                    }

                    // Any other page gets the back-button override applied again after navigation.
                    hideWebTitle();
                }
                break;
        }
    }

    /**
     * Replaces every cookie in the X5 store with the OkHttp jar's cookies, each set under the API
     * base URL. Without a jar, the store is simply left empty.
     */
    public void syncCookie() {
        //实例化
        CookieManager cookieManager = CookieManager.getInstance();
        /** 此刻让其接受cookie */
        cookieManager.setAcceptCookie(true);


        /** 在cookie塞东西之前，要先清楚cookie */
        cookieManager.removeAllCookie();

        if (HttpHelper.getInstance().cookieJar != null) {
            for (Cookie cookie : HttpHelper.getInstance().cookieJar.getCookieStore().getCookies()) {
                cookieManager.setCookie(NetConstant.BASE_URL, cookie.toString());

                LogUtil.d(TAG, "cookie = " + cookie.toString());
            }
        }
        // Writes the cookie store to disk so the page load sees it.
        cookieManager.flush();
    }

    /**
     * 处理多窗口问题
     */
    private void newWin(WebSettings webSetting) {
        //不支持新窗
        webSetting.setSupportMultipleWindows(false);
        // onCreateWindow in the chrome client routes window.open calls back into this same view.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    }



    /**
     * 开启本地存储与缓存
     */
    private void saveData(WebSettings webSetting) {
        webSetting.setDomStorageEnabled(true);  //开启DOM storage API 功能
        webSetting.setDatabaseEnabled(true);   //开启database storage API功能
        webSetting.setAppCachePath(Utils.getApp().getCacheDir().getAbsolutePath()); //设置缓存地址,
        // Part of the storage setup; the cache path above is the app's cache directory.
        webSetting.setAllowFileAccess(true);    //允许访问文件
        webSetting.setAppCacheEnabled(true);    //开启 Application Caches 功能
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        // resumeTimers affects the timers of all WebViews in the process, not just this one.
        mWebView.resumeTimers();
    }


    @Override
    public boolean onBackPressedSupport() {
        // goBack applies only once the entry URL has loaded at least once; otherwise the base
        // fragment handles back.
        if (mWebView.canGoBack() && clearHistory) {
            mWebView.goBack();//返回上一页面
            return true;
        }
        return super.onBackPressedSupport();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy activity");
        if (mWebView != null) {
            // The blank load stops the page's scripts before destroy. Nulling the field makes the
            // later null guards in insetToken, hideWebTitle and handlerMessage return early.
            mWebView.loadUrl("about:blank");
            mWebView.clearHistory();
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView = null;
        }
        if (holder != null) {
            // Drops any pending 0, 1 or 99 messages so none run against a destroyed view.
            holder.removeCallbacksAndMessages(null);
        }
        hideLoading();
    }

    /**
     * 页面加载等待窗口函数
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 页面加载等待窗口函数
     */
    public void hideLoading() {
        if (loadingView != null) {
            LogUtil.d("wwl","hideLoading");
            loadingView.setVisibility(View.GONE);
        }
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        // Counts failed back-button hooks; the retry delay is 200 + count ms, so it grows 201, 202
        // and so on up to 250 ms.
        int count = 0;

        /**
         * 选择文件上传
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true promises an answer; onActivityResult delivers it under
            // CHOOSE_REQUEST_CODE.
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }

        private void openFileChooseProcess() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Media and similar permissions are granted only to pages from the app's origins.
            if (isAppOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            return super.onJsAlert(webView, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(webView, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
            return super.onJsConfirm(webView, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(webView, url, message, defaultValue, result);
        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            String msg = String.valueOf(consoleMessage.message());

            LogUtil.d(TAG, "onConsoleMessage msg = " + msg);
            // The nav bar may not exist yet, so message 0 retries the hook after a short, growing
            // delay.
            if (msg.contains("设置点击返回事件失败")) {
                if (count < 50) count++;
                holder.sendEmptyMessageDelayed(0, 200 + count);
            } else if (msg.contains("点击返回成功")){
                if (mWebView.canGoBack()) {
                    mWebView.goBack();//返回上一页面
                } else {
                    String url = mWebView.getUrl();
                    if (url.equals(mUrl)) {
                        _mActivity.onBackPressed();
                    }
                }

            }
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // The final false tells the WebView not to remember this decision, so the origin is
            // checked again next time.
            boolean allow = origin != null && isAppOrigin(Uri.parse(origin));
            callback.invoke(origin, allow, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands the current view back as the target, so content meant for a new window loads
            // in place.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the first selected URI is delivered; a null intent yields an array holding one null
        // element.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_REQUEST_CODE) {
                if (null != uploadFile) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }

                if (null != uploadFiles) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFiles.onReceiveValue(new  Uri[]{result});
                    uploadFiles = null;
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

}
