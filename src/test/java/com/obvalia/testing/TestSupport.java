package com.obvalia.testing;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

    /**
     * Runs the main looper on for the given time (the 500 ms recounts, the click guard)
     */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void type(Dialog dialog, int id, String text) {
        type(dialog.getWindow().getDecorView(), id, text);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * A tap as the user makes it: later than the fast-click window, then the looper runs;
     * returns what performClick returned
     */
    public static boolean tap(View view) {
        later(1000);
        boolean clicked = view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return clicked;
    }

    /**
     * The row view at position, the list laid out first as the screen would
     */
    public static View itemAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * The activity the screen started for a result, running
     */
    public static Activity startedForResult(Activity activity) throws ClassNotFoundException {
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /**
     * Hands what the started activity set as its result back to the screen
     */
    public static void returnResult(Activity activity, Activity started) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(started.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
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
     * Platform config and sign-in as user (password 123456)
     */
    public static void signedIn(String user) {
        loadPlatform();
        String result = login(user, "123456", false);
        if (!"success".equals(result)) {
            fail("login: " + result);
        }
    }

    /**
     * The hall config, loaded with BettingHallHelper.loadConfigData
     */
    public static void loadHallConfig() {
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

    /**
     * Platform config, sign-in as test01 and the hall config: what every plan screen needs first
     */
    public static void signedInWithConfig() {
        signedIn("test01");
        loadHallConfig();
    }
}
