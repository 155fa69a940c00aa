/*
 * Gates betting on account setup and walks the user through it with dialogs. hasSetBalancePassword
 * and isBindBankCard report the result to an OnBindBankCardListener. When something is missing,
 * they call onCancel and open a prompt on the top activity. A confirmed prompt chains to a
 * balance-password dialog, then a bank-list request, then a bind-card dialog. currentActivityName
 * is recorded when a prompt is shown, and each later step proceeds only while the top activity
 * still has that simple name. This stops the chain if the user has left the screen.
 */
package com.obvalia.library_middle.game;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.obvalia.library_base.listener.game.OnBindBankCardListener;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.constants.AppUtils;
import com.obvalia.library_middle.dialog.BindBankCardDialog;
import com.obvalia.library_middle.dialog.SetBalancePasswordDialog;
import com.obvalia.library_middle.game.bean.UsefullBankListBean;
import com.obvalia.library_middle.network.MiddleHttpUtils;

import java.util.List;

public class CheckBindBankHelper {
    public static CheckBindBankHelper getInstance() {
        return CheckBindBankHelper.InnerClass.instance;
    }

    /**
     * Starts null, so the agree and start methods must only run after one of the show dialog
     * methods has set it. Otherwise equals throws.
     */
    private String currentActivityName;

    private CheckBindBankHelper() {
    }

    private static class InnerClass {
        private static CheckBindBankHelper instance = new CheckBindBankHelper();
    }

    public void checkWhetherBindBankCard(OnBindBankCardListener listener) {
        if (listener == null) {
            return;
        }
        // Reports success at once without checking anything, so the submit flow never receives
        // onCancel through this path.
        listener.isBindBankCardSuccess();
    }

    public void hasSetBalancePassword(boolean hasSetBalancePassword, boolean hasBankCard, OnBindBankCardListener listener) {
        if (listener == null) {
            return;
        }
        if (hasSetBalancePassword) {
            isBindBankCard(hasBankCard, listener);
        } else {
            //还没密码
            listener.onCancel();
            // The listener is cancelled before the dialog appears, so the pending action is
            // dropped even if the user then sets a password.
            showSetBalancePasswordDialog(ActivityUtils.getTopActivity());
        }
    }

    public void showSetBalancePasswordDialog(Activity activity) {
        // 如果无 资金密码，先进行dialog提示 是否设置 资金密码
        currentActivityName = activity.getClass().getSimpleName();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示")
                .setMessage("投注前请先设置资金密码与绑定银行卡")
                .setPositiveButton("确认", (dialog, which) -> agreeSetBalancePassword())
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        // The dialog can only close through its two buttons, not by back press or an outside
        // touch. The negative button just dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void isBindBankCard(boolean isBindBankCard, OnBindBankCardListener listener) {
        if (listener == null) {
            return;
        }
        if (isBindBankCard) {
            //有绑定
            listener.isBindBankCardSuccess();
        } else {
            //未绑定
            listener.onCancel();
            showBindBankCardDialog(ActivityUtils.getTopActivity());
        }
    }

    public void showBindBankCardDialog(Activity activity) {
        currentActivityName = activity.getClass().getSimpleName();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示")
                .setMessage("投注前请先绑定银行卡")
                .setPositiveButton("是", (dialog, which) -> agreeBindBankCard())
                .setNegativeButton("否", null);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void agreeSetBalancePassword() {
        if (currentActivityName.equals(getCurrentActivitySimpleName())) {
            //如果当前的页面和进入页面一样就继续，不一样就不继续了
            SetBalancePasswordDialog setBalancePasswordDialog = new SetBalancePasswordDialog(getCurrentActivity());
            setBalancePasswordDialog.show();
            // Chains the bank-card step after the password step through the dialog's callback.
            setBalancePasswordDialog.setCallBack(this::agreeBindBankCard);
        }
    }

    public void agreeBindBankCard() {
        // Compares class simple names only, so a different instance of the same activity class
        // still passes.
        if (currentActivityName.equals(getCurrentActivitySimpleName())) {
            // 获取可用银行列表，再打开绑卡对话框
            String query = "{\"operationName\":\"UsefullBankList\",\"variables\":{},\"query\":\"query UsefullBankList {\\n  info: UsefullBankList {\\n    id\\n    bank_name\\n  }\\n}\\n\"}";
            MiddleHttpUtils.postJson(AppUtils.EXTRA_URL, query, null, new MyStringCallback() {
                @Override
                public void onError(Exception e, int id) {
                    ToastUtil.showMessage("获取银行列表失败，请重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    UsefullBankListBean bean = UsefullBankListBean.objectFromData(response);
                    // Any missing level in the parsed response is treated like a network failure,
                    // and no dialog opens.
                    if (bean == null || bean.getData() == null || bean.getData().getInfo() == null) {
                        ToastUtil.showMessage("获取银行列表失败，请重试");
                        return;
                    }
                    startBindBankCard(bean.getData().getInfo());
                }
            });
        }
    }


    public void startBindBankCard(List<UsefullBankListBean.DataBean.InfoBean> dataBeans) {
        // Checked again because the user may have navigated away while the bank list was loading.
        if (currentActivityName.equals(getCurrentActivitySimpleName())) {
            //如果当前的页面和进入页面一样就继续，不一样就不继续了
            BindBankCardDialog bindBankCardDialog = new BindBankCardDialog(getCurrentActivity(), dataBeans);
            bindBankCardDialog.show();
        }
    }

    private Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    private String getCurrentActivitySimpleName() {
        return getCurrentActivity().getClass().getSimpleName();
    }
}
