/*
 * Calls DocumentaryHelper.add_plans and checks what reaches the cloud-plan endpoint, plus the
 * toast and events. A login without a saved PASSWORD still sends, with the default bank card name.
 * An automatic plan with status "1", for an account with a bound card but no saved name, shows a
 * dialog first, sends after the name is entered and saves that name under the account. Without
 * login information the call fails at once, posts LoginInValidEvent and sends nothing. addPlan
 * returns its AtomicReference without waiting, so each test chooses whether to await it.
 */
package com.obvalia.documentary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.blankj.utilcode.util.Utils;
import com.obvalia.library_base.eventBean.LoginInValidEvent;
import com.obvalia.library_base.eventBean.YunEvent;
import com.obvalia.library_base.listener.game.OnAddPlanToYunListener;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.game.DocumentaryHelper;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.Events;
import com.obvalia.testing.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.obvalia.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * add_plans to the cloud-plan server (yun api/home/Slides/add_plans)
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlanTest {

    private final Events events = Events.listen();

    @After
    public void stopListening() {
        events.stop();
    }

    @Test
    public void aLoginThatDoesNotRememberThePasswordCanStillAddAPlan() {
        StandInServer server = TestSupport.server();
        TestSupport.signedIn("test01");
        // Precondition: no password is stored for this login.
        assertEquals("", SPUtils.getString(Utils.getApp(), "PASSWORD", ""));

        AtomicReference<String> result = addPlan("0");
        await(() -> result.get() != null);
        assertEquals("success", result.get());
        assertEquals("方案已加入云端", TestSupport.latestToast());
        assertEquals(1, events.of(YunEvent.class).size());
        Map<String, String> plan = server.getCloudPlans().get(0);
        assertEquals("test01", plan.get("LoginID"));
        assertEquals("我的方案", plan.get("planName"));
        // No stored name, so the default name is sent.
        assertEquals("安卓默认银行卡名", plan.get("bank_card_real_name"));
    }

    @Test
    public void anAutomaticPlanWithoutTheBankNameAsksForItFirst() {
        StandInServer server = TestSupport.server();
        TestSupport.signedIn("test01");
        // Marks test01's card as bound; together with status "1", this leads to the name dialog.
        SPUtils.put(Utils.getApp(), "BIND_BANK_CARD_test01", true);
        // Sets up an activity so that the dialog has a window to show in.
        Robolectric.buildActivity(Activity.class).setup();

        AtomicReference<String> result = addPlan("1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Nothing is sent while the dialog is open.
        assertTrue(server.getCloudPlans().isEmpty());

        TestSupport.type(dialog, R.id.et_input, "张三");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> result.get() != null);
        assertEquals("success", result.get());
        assertEquals("张三", server.getCloudPlans().get(0).get("bank_card_real_name"));
        // The entered name is stored under the account's key for later plans.
        assertEquals("张三", SPUtils.getString(Utils.getApp(), "BIND_BANK_NAME_test01", ""));
    }

    @Test
    public void withoutLoginInformationNothingIsSent() {
        StandInServer server = TestSupport.server();
        // Platform data is loaded, but nobody is signed in.
        TestSupport.loadPlatform();
        AtomicReference<String> result = addPlan("0");
        // Checked without await: the error callback has already run by the time add_plans returns.
        assertEquals("error", result.get());
        assertEquals("开启失败，缺少登录信息请尝试重新登陆.", TestSupport.latestToast());
        assertEquals(1, events.of(LoginInValidEvent.class).size());
        // No request reached the endpoint.
        assertNull(server.getLastParams("yun/api/home/Slides/add_plans"));
    }

    /**
     * Only the status differs between tests; "1" takes the automatic-plan path.
     */
    private static AtomicReference<String> addPlan(String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("planName", "我的方案");
        params.put("lotteryId", "cqssc");
        params.put("lotteryPlayCode", "1044");
        params.put("status", status);
        AtomicReference<String> result = new AtomicReference<>();
        DocumentaryHelper.getInstance().add_plans(params, new OnAddPlanToYunListener() {
            @Override
            public void onError() {
                result.set("error");
            }

            @Override
            public void onAddPlanToYunSuccess() {
                result.set("success");
            }
        });
        return result;
    }
}
