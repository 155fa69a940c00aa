/*
 * Handles the reply to the pay password change sent from LoginHelper's dialog: it hides the
 * loading view, shows the server message, and on code 200 closes the dialog. It then opens the
 * security question dialog through LoginHelper if the flag stored at login for the current USER_ID
 * asks for it.
 */
package com.obvalia.library_middle.login;

import android.app.AlertDialog;

import com.blankj.utilcode.util.Utils;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_base.widget.LoadingView;
import com.obvalia.library_middle.login.bean.ModifyLoginPwdSuccessBean;

class PayPwdModifyCallback extends MyStringCallback {
    final LoadingView loadingView;
    final LoginHelper helper;
    final AlertDialog dialog;

    PayPwdModifyCallback(LoginHelper helper, LoadingView loadingView, AlertDialog dialog) {
        this.helper = helper;
        this.loadingView = loadingView;
        this.dialog = dialog;
    }

    @Override
    public void onError(Exception e, int id) {
        LogUtil.d("wwl", "modifyLoginPwd onError");
        ToastUtil.showMessage("修改资金密码失败");
        // On a network error the dialog stays open so the user can try again.
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onResponse(String response, int id) {
        ModifyLoginPwdSuccessBean resultBean = ModifyLoginPwdSuccessBean.objectFromData(response);
        // Loading is hidden before the null check, so the spinner stops even when the reply cannot
        // be parsed.
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        if (resultBean == null) {
            return;
        }
        // 提示
        ToastUtil.showMessage(resultBean.getData());
        int code = resultBean.getCode();
        // Only code 200 closes the dialog and moves on; other codes leave it open after showing
        // the message.
        if (code == 200) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            String userId = SPUtils.getString(Utils.getApp(), "USER_ID");
            boolean isForce = SPUtils.getBoolean(Utils.getApp(), "is_bind_question_" + userId);
            if (isForce) {
                helper.startBindQuestion();
            }
        }
    }
}
