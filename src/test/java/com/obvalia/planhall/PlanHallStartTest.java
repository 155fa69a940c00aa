package com.obvalia.planhall;

import android.content.Intent;
import android.view.View;

import com.obvalia.library_base.listener.planHall.OnShowLotteryPlayCodeListener;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.planhall.PlanHallHelper;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.PlanHallMainActivity;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.obvalia.testing.TestSupport.await;
import static com.obvalia.testing.TestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Issue 4: the launcher signs in and lets the user choose a plan
 */
@RunWith(RobolectricTestRunner.class)
public class PlanHallStartTest {

    @Test
    public void signInAndChoiceReachSettingPlanWithTheirExtras() {
        TestSupport.server();
        Intent intent = PlanScreens.choose("固定号码", "重庆时时彩", "前二", "组选复式", "我的方案");
        assertEquals(SettingPlanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("我的方案", intent.getStringExtra("plan_name"));
        assertEquals("2", intent.getStringExtra("plan_type"));
        assertEquals("101", intent.getStringExtra("lottery_id"));
        assertEquals("重庆时时彩", intent.getStringExtra("lottery_name"));
        assertEquals("2401", intent.getStringExtra("lottery_playcode"));
        assertEquals("组选复式", intent.getStringExtra("lottery_playcode_name"));
        assertEquals("", intent.getStringExtra("collection_plan_id"));
        assertFalse(intent.getBooleanExtra("is_external_plan", true));
    }

    @Test
    public void refusedPasswordShowsTheServerMessageAndStaysOnTheForm() {
        TestSupport.server();
        PlanHallMainActivity main = PlanScreens.launcher();
        TestSupport.type(main, R.id.et_user_name, "test01");
        TestSupport.type(main, R.id.et_password, "654321");
        main.findViewById(R.id.bt_login).performClick();
        await(() -> "用户名或密码错误".equals(latestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sv_plan).getVisibility());
    }

    @Test
    public void emptyFieldGetsAToastAndSendsNothing() {
        StandInServer server = TestSupport.server();
        PlanHallMainActivity main = PlanScreens.launcher();
        main.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入用户名", latestToast());
        TestSupport.type(main, R.id.et_user_name, "test01");
        main.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入密码", latestToast());
        // the login that follows is the only one the server sees
        TestSupport.type(main, R.id.et_password, "123456");
        main.findViewById(R.id.bt_login).performClick();
        await(() -> main.findViewById(R.id.sv_plan).getVisibility() == View.VISIBLE);
        assertEquals(1, Collections.frequency(server.getRequestPaths(), "api/public/login"));
    }

    @Test
    public void showPlayCodesAreThePlanHallCodesOfTheLotterysShownPlays() {
        TestSupport.server();
        TestSupport.signedInWithConfig();
        // PK10: every code the platform shows, 3001-3010 as well as the 4000/6000 they convert to
        assertEquals(new HashSet<>(Arrays.asList("3000", "3001", "3002", "3003", "3004", "3005", "3006",
                        "3007", "3008", "3009", "3010", "4000", "6000", "3011", "3012", "3013", "3014", "3015",
                        "3016", "3017", "3018", "3019", "3020", "3023", "3024")),
                new HashSet<>(showPlayCodes("201")));
        List<String> ssc = showPlayCodes("101");
        assertTrue(ssc.containsAll(Arrays.asList("1000", "1005", "1049", "1075", "1701", "2904")));
        assertFalse(ssc.contains("3000"));

        // the hall config missing, then the play rules missing: onError
        BettingHallHelper.getInstance().jsonDataBean = null;
        assertEquals(null, showPlayCodes("101"));
        BettingHallHelper.getInstance().setGameRuleMap(new LinkedHashMap<>());
        assertEquals(null, showPlayCodes("101"));
    }

    /**
     * The list getShowPlayCodeList reports, or null on onError
     */
    private static List<String> showPlayCodes(String lotteryId) {
        AtomicReference<Object> result = new AtomicReference<>();
        PlanHallHelper.getInstance().getShowPlayCodeList(lotteryId, new OnShowLotteryPlayCodeListener() {
            @Override
            public void onShowLotteryPlayCodeSuccess(List<String> playCodes) {
                result.set(playCodes);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        });
        await(() -> result.get() != null);
        return result.get() instanceof List ? (List<String>) result.get() : null;
    }
}
