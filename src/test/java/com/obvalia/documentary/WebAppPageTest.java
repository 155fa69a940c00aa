/*
 * Tests WebAppPageFragment inside MyWebPageActivity through the WebViewClient the fragment
 * installs on the inner WebView. The tests call that client's page callbacks directly and read
 * back the urls and scripts the view was given. RecordingWebView keeps every script in a static
 * list that is cleared before each test. The main checks are that login state and cookies are
 * copied into the page, how a failed localStorage write is retried, which urls stay in the view,
 * and how a login redirect ends the session.
 */
package com.obvalia.documentary;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.constant.NetConstant;
import com.obvalia.library_base.eventBean.LoginInValidEvent;
import com.obvalia.library_base.network.HttpHelper;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.accountCenter.activity.MyWebPageActivity;
import com.obvalia.testing.Events;
import com.obvalia.testing.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WebAppPageFragment in MyWebPageActivity. Robolectric's WebView (under the X5
 * stand-in) loads no page and runs no script: the page's events are driven through the client the
 * fragment set, and what the fragment asks of the page is read from the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebAppPageTest.RecordingWebView.class)
public class WebAppPageTest {

    /**
     * Keeps the scripts given to the page ("javascript:" urls do not navigate); loads have finished
     */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            // Script urls are only recorded; other urls go to the normal shadow so
            // getLastLoadedUrl still reports them.
            if (url.startsWith("javascript:")) {
                scripts.add(url);
            } else {
                super.loadUrl(url);
            }
        }

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            scripts.add(script);
            // The script is also passed on, so the shadow keeps the callback that the tests later
            // answer by hand.
            super.evaluateJavascript(script, resultCallback);
        }

        @Implementation
        protected int getProgress() {
            // Always full progress, so the fragment sees every load as finished.
            return 100;
        }
    }

    /**
     * The server_url resource plus "h5" is the base for all page urls in these tests.
     */
    private final String h5 = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "h5";

    @Before
    public void noScriptsYet() {
        RecordingWebView.scripts.clear();
    }

    @Test
    public void loadsTheH5PageWithTheCookiesAndWritesTheTokenRetryingAFailedWrite() {
        TestSupport.server();
        TestSupport.signedIn("test01");
        HttpUrl api = HttpUrl.get(NetConstant.BASE_URL);
        // Puts a session cookie in the app's HTTP cookie jar and an old cookie in CookieManager.
        // The check after opening shows the jar's cookie replaces what CookieManager held.
        HttpHelper.getInstance().cookieJar.saveFromResponse(api, Collections.singletonList(Cookie.parse(api, "sid=s1; Path=/")));
        CookieManager.getInstance().setCookie(NetConstant.BASE_URL, "stale=1");

        WebView page = open("/record");
        assertEquals(h5 + "/record", shadowOf(page).getLastLoadedUrl());
        assertEquals("sid=s1", CookieManager.getInstance().getCookie(NetConstant.BASE_URL));

        WebViewClient client = shadowOf(page).getWebViewClient();
        // onPageStarted is where the fragment writes the login state into localStorage.
        client.onPageStarted(page, h5 + "/record", null);
        String token = BaseApplication.getInstance().token;
        // The expected value of "main" is a JSON object holding the token, written as a quoted
        // string inside the script. It is also what getItem is expected to return, JSON-encoded,
        // when the write worked.
        String main = "\"{\\\"token\\\":\\\"" + token + "\\\"}\"";
        List<String> write = Arrays.asList("window.localStorage.setItem('isLogin',true);",
                "window.localStorage.setItem('main'," + main + ");", "window.localStorage.getItem('main');");
        assertEquals(write, RecordingWebView.scripts);

        // 读回 null：写入失败，5ms 后重写
        RecordingWebView.scripts.clear();
        // Answers the getItem read with "null", the result of a failed write; after 5 ms the same
        // three scripts are sent again.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        assertEquals(write, RecordingWebView.scripts);

        // 读回写入的值：之后的页面不再写
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(main);
        // Once the value read back matches, later pages start without any script being written.
        RecordingWebView.scripts.clear();
        client.onPageStarted(page, h5 + "/notice/1", null);
        assertEquals(Collections.emptyList(), RecordingWebView.scripts);
    }

    @Test
    public void siteLinksLoadInTheViewOutsideLinksLeaveAndHomeAndLoginAreKeptFromLoading() {
        WebView page = open("/record");
        MyWebPageActivity activity = (MyWebPageActivity) page.getContext();
        WebViewClient client = shadowOf(page).getWebViewClient();

        client.onPageFinished(page, h5 + "/record");
        assertEquals(View.GONE, activity.findViewById(R.id.web_loading).getVisibility());
        // With history available, back goes back once in the WebView instead of closing the
        // activity.
        shadowOf(page).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The site root and the login page are both overridden, and the last loaded url stays the
        // record page.
        assertTrue(client.shouldOverrideUrlLoading(page, request(h5 + "/")));
        assertTrue(client.shouldOverrideUrlLoading(page, request(h5 + "/login")));
        assertEquals(h5 + "/record", shadowOf(page).getLastLoadedUrl());
        // Other site paths are not overridden and are loaded in the same view, without starting
        // any activity.
        assertFalse(client.shouldOverrideUrlLoading(page, request(h5 + "/notice/1")));
        assertEquals(h5 + "/notice/1", shadowOf(page).getLastLoadedUrl());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // An outside link is overridden and handed to another app with an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(page, request("https://example.com/help")));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // Without history, back finishes the activity.
        shadowOf(page).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRedirectToLoginTimesOutAndTheAccountCentreClosesTheScreen() {
        Events events = Events.listen();
        WebView page = open("/record");
        MyWebPageActivity activity = (MyWebPageActivity) page.getContext();
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The view's url is set to the login page first, so the intercepted login request is
        // treated as a redirect of the current page.
        page.loadUrl(h5 + "/login");
        client.shouldInterceptRequest(page, request(h5 + "/login"));
        // The timeout toast and the LoginInValidEvent follow within 100 ms on the main looper, but
        // the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        events.stop();
        assertEquals("登录超时.请重新登陆", TestSupport.latestToast());
        assertEquals(1, events.of(LoginInValidEvent.class).size());
        assertFalse(activity.isFinishing());

        // Loading the userIndex page is not overridden, yet within the next 100 ms the activity
        // finishes.
        assertFalse(client.shouldOverrideUrlLoading(page, request(h5 + "/userIndex")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutATokenNothingIsWrittenAndTheLoginIsInvalid() {
        Events events = Events.listen();
        WebView page = open("/record");
        // Nobody is signed in, so no token exists: no script is sent and a LoginInValidEvent is
        // posted instead.
        shadowOf(page).getWebViewClient().onPageStarted(page, h5 + "/record", null);
        events.stop();
        assertEquals(Collections.emptyList(), RecordingWebView.scripts);
        assertEquals(1, events.of(LoginInValidEvent.class).size());
    }

    /**
     * MyWebPageActivity on an h5 path, with the default type 0 (outside links leave the app)
     */
    private static WebView open(String path) {
        // Only the path is passed; the activity puts it after the h5 base, as the first test's
        // getLastLoadedUrl check shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebPageActivity.class)
                .putExtra(MyWebPageActivity.EXTRA_URL, path);
        MyWebPageActivity activity = Robolectric.buildActivity(MyWebPageActivity.class, intent).setup().get();
        // The platform WebView checked by these tests is the first child of the web_share view.
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.web_share);
        return (WebView) x5.getChildAt(0);
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET request with a user gesture and no headers, enough for
        // shouldOverrideUrlLoading and shouldInterceptRequest to choose by url alone.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
