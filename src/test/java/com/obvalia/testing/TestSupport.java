package com.obvalia.testing;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.listener.bettinghall.OnLoadConfigDataListener;
import com.obvalia.library_base.listener.login.OnGetJsonListener;
import com.obvalia.library_base.listener.login.OnStartLoginListenter;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.login.LoginHelper;
import com.obvalia.module_planhall.R;
import com.obvalia.stub.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in servers on the address of the app setting, waiting for the
 * answers that the real requests bring back to the main thread, and signing in as the app does.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * The stand-in servers on the port of R.string.server_url, with their data as loaded.
     * Each test's clock starts again, so the click guard's last tap (a static) is moved to no view;
     * ButterKnife's debounce (a static too) is let go, in case the last test's tap closed its view
     * before the view ran the post that lets it go.
     */
    public static StandInServer server() {
        OtherUtils.isFastClickWithResId(View.NO_ID);
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        String serverUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        StandInServer server = StandInServer.start(Uri.parse(serverUrl).getPort());
        server.reset();
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 seconds
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The platform config, fetched and stored as the launcher does
     */
    public static void loadPlatform() {
        AtomicReference<String> json = new AtomicReference<>();
        LoginHelper.getInstance().getJson(new OnGetJsonListener() {
            @Override
            public void onGetJsonSuccess(String response) {
                json.set(response);
            }

            @Override
            public void onGetJsonFail() {
                json.set("");
            }
        });
        await(() -> json.get() != null);
        BaseApplication.getInstance().setPlatformDataBean(PlayBean.objectFromData(json.get()));
    }

    /**
     * Signs in with LoginHelper.startLogin; returns "success" or "error" as its listener reports
     */
    public static String login(String user, String password, boolean savePassword) {
        AtomicReference<String> result = new AtomicReference<>();
        LoginHelper.getInstance().startLogin(user, password, "", "", "2", "", savePassword, new OnStartLoginListenter() {
            @Override
            public void showLoading() {
            }

            @Override
            public void onError() {
                result.set("error");
            }

            @Override
            public void onACError() {
                result.set("acError");
            }

            @Override
            public void onLoginSuccess() {
                result.set("success");
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Platform config, sign-in as test01 and the hall config: what every plan screen needs first
     */
    public static void signedInWithConfig() {
        loadPlatform();
        String result = login("test01", "123456", false);
        if (!"success".equals(result)) {
            fail("login: " + result);
        }
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        BettingHallHelper.getInstance().loadConfigData(new OnLoadConfigDataListener() {
            @Override
            public void onLoadConfigDataSuccess() {
                loaded.set(true);
            }

            @Override
            public void onError() {
                loaded.set(false);
            }
        });
        await(() -> loaded.get() != null);
        if (!loaded.get()) {
            fail("loadConfigData failed");
        }
    }
}
