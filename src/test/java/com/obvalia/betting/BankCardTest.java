/*
 * Robolectric tests that drive CheckBindBankHelper through its dialogs against a test server,
 * checking both what the user sees and the account state the server keeps. Each test starts from
 * account test01 signed in and a bare Activity resumed, and the listener records only the last
 * callback in outcome. The first test goes from the combined prompt through a mismatched and then
 * a matching password, a bank choice, a mismatched card number, a wrong balance password and a
 * successful bind. The second checks that a bound account goes straight on while an unbound one is
 * prompted.
 */
package com.obvalia.betting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.obvalia.library_base.listener.game.OnBindBankCardListener;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.dialog.BindBankCardDialog;
import com.obvalia.library_middle.dialog.SetBalancePasswordDialog;
import com.obvalia.library_middle.game.CheckBindBankHelper;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.obvalia.testing.TestSupport.await;
import static com.obvalia.testing.TestSupport.tap;
import static com.obvalia.testing.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Before a bet: the balance password prompt, SetBalancePasswordDialog, the bank list and
 * BindBankCardDialog, against the stand-in's GraphQL endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    private StandInServer server;
    /**
     * Overwritten by each callback, so an assertion sees only the latest one.
     */
    private final AtomicReference<String> outcome = new AtomicReference<>();
    private final OnBindBankCardListener listener = new OnBindBankCardListener() {
        @Override
        public void isBindBankCardSuccess() {
            outcome.set("bound");
        }

        @Override
        public void onCancel() {
            outcome.set("cancel");
        }
    };

    @Before
    public void signInOnAScreen() {
        server = TestSupport.server();
        TestSupport.signedIn("test01");
        // setup() takes the Activity through create, start and resume, so a foreground Activity
        // exists when the helper opens its dialogs.
        Robolectric.buildActivity(Activity.class).setup();
    }

    /**
     * Checks that the newest AlertDialog is showing with the given message, presses its positive
     * button and drains the main looper, so whatever the click posts has run before the caller
     * goes on.
     */
    private static void confirm(String message) {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(message, shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordThenCardAreSetThroughTheirDialogs() {
        // The next assertion requires onCancel to have been called before the prompt is even
        // confirmed.
        CheckBindBankHelper.getInstance().hasSetBalancePassword(false, false, listener);
        assertEquals("cancel", outcome.get());
        confirm("投注前请先设置资金密码与绑定银行卡");

        // Confirming the prompt must leave SetBalancePasswordDialog as the newest dialog.
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password instanceof SetBalancePasswordDialog);
        type(password, R.id.et_new_pwd, "654321");
        // The confirmation differs by one digit, so submit must be refused with a toast and the
        // server must still have no pay password.
        type(password, R.id.et_new_pwd_confirm, "654322");
        tap(password.findViewById(R.id.tv_submit));
        assertEquals("您的银行账号和再次确认账号不符", TestSupport.latestToast());
        assertNull(server.getAccount("test01").getPayPassword());

        // With matching entries, setting the password and opening the card form happen
        // asynchronously, so await polls for the result.
        type(password, R.id.et_new_pwd_confirm, "654321");
        tap(password.findViewById(R.id.tv_submit));
        // the password is set, then the callback fetches the banks and opens the card form
        await(() -> ShadowDialog.getLatestDialog() instanceof BindBankCardDialog);
        // The password dialog must be closed by now and the server must hold the new password.
        assertFalse(password.isShowing());
        assertEquals("654321", server.getAccount("test01").getPayPassword());

        Dialog card = ShadowDialog.getLatestDialog();
        // Tapping the bank field opens a PopupWindow that lists five banks.
        tap(card.findViewById(R.id.tv_kh_bank));
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = banks.getContentView().findViewById(R.id.vbtn);
        assertEquals(5, list.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition returns
        // null for a row that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the row at index 2 must close the popup and fill the bank field with that
        // bank's name.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_bank_name).performClick();
        assertFalse(banks.isShowing());
        assertEquals("中国建设银行", ((TextView) card.findViewById(R.id.tv_kh_bank)).getText().toString());

        type(card, R.id.et_zh_name, "中关村支行");
        type(card, R.id.et_ckr_name, "张三");
        type(card, R.id.et_bank_account, "6222020200112233445");
        // The confirmation differs in its last digit, so submit must be refused with a toast
        // before any request.
        type(card, R.id.et_confirm_bank_account, "6222020200112233446");
        tap(card.findViewById(R.id.tv_submit));
        assertEquals("卡号与确认卡号不符，请重试", TestSupport.latestToast());

        type(card, R.id.et_confirm_bank_account, "6222020200112233445");
        // A balance password other than the one just set must be rejected by the server while the
        // form stays open.
        type(card, R.id.et_balance_pwd_account, "123456");
        tap(card.findViewById(R.id.tv_submit));
        await(() -> "资金密码错误".equals(TestSupport.latestToast()));
        assertTrue(card.isShowing());

        type(card, R.id.et_balance_pwd_account, "654321");
        tap(card.findViewById(R.id.tv_submit));
        await(() -> !card.isShowing());
        // The first card on the account must carry bank id "2", the holder's name and the full
        // account number.
        Map<String, String> bound = server.getAccount("test01").getBankCards().get(0);
        assertEquals("2", bound.get("bank_id"));
        assertEquals("张三", bound.get("bank_owner"));
        assertEquals("6222020200112233445", bound.get("bank_account"));
        // what DocumentaryHelper.add_plans reads to ask an automatic plan for the holder's name
        assertTrue(SPUtils.getBoolean(Utils.getApp(), "BIND_BANK_CARD_test01", false));
    }

    @Test
    public void anUnboundCardIsAskedForAndABoundOneGoesOn() {
        // The test expects the success callback at once and no prompt.
        CheckBindBankHelper.getInstance().isBindBankCard(true, listener);
        assertEquals("bound", outcome.get());
        // Robolectric clears the latest-dialog record between tests, so null means this call
        // opened no AlertDialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // outcome still holds "bound" from the first call, so the next assertion proves this call
        // reported cancel.
        CheckBindBankHelper.getInstance().isBindBankCard(false, listener);
        assertEquals("cancel", outcome.get());
        confirm("投注前请先绑定银行卡");
        // The card form opening is asynchronous, hence the polling wait.
        await(() -> ShadowDialog.getLatestDialog() instanceof BindBankCardDialog);
    }
}
