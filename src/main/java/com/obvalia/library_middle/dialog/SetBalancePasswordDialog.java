/*
 * Shows a non-cancelable dialog with two password fields. When both match, it sends a GraphQL
 * ModifyBalancePassword mutation through MiddleHttpUtils and reports success to a
 * SetBalancePwdCallBack. onCreate sets up the window and binds the fields. onClick sends submit to
 * submitInfo and cancel to dismiss, and the request's success handler notifies the callback and
 * then closes the dialog. A validation failure shows a toast and keeps the dialog open for
 * correction.
 */
package com.obvalia.library_middle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.constants.AppUtils;
import com.obvalia.library_middle.network.MiddleHttpUtils;

public class SetBalancePasswordDialog extends Dialog {

    @BindView(R.id.et_new_pwd)
    EditText etNewPWd;
    @BindView(R.id.et_new_pwd_confirm)
    EditText etNewPWdConfirm;

    private Context mContext;

    /**
     * Optional; the success handler checks it for null before use.
     */
    private SetBalancePwdCallBack callBack;

    public SetBalancePasswordDialog(Context context) {
        super(context);
        mContext=context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_balance_password);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 获取布局参数
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置宽度为屏幕的5/6
            params.width = (ScreenUtils.getScreenWidth() * 5 / 6);
            // 应用参数到窗口
            window.setAttributes(params);
        }
    }

    /**
     * 提交或取消
     * @param view 被点击的按钮*/
    @OnClick({R.id.tv_submit,R.id.tv_cancel})
    public void onClick(View view){
        int id=view.getId();
        if (OtherUtils.isFastClickWithResId(view.getId())){
            return;
        }
        //提交余额密码
        if (id==R.id.tv_submit){
            // Only submit checks isShowing; cancel always dismisses.
            if (!isShowing()){
                return;
            }
            // The dialog is dismissed only after the server accepts the password.
            submitInfo();
        }else if (id==R.id.tv_cancel){
             dismiss();  //取消
        }
    }



  /***
     * 校验输入并构造修改余额密码的请求体
     ***/
    private void submitInfo() {
        // Both fields are trimmed, so " abc " and "abc" count as the same password, and input made
        // only of spaces counts as empty.
        String newPwd = etNewPWd.getText().toString().trim();
        String newPwdConfirm = etNewPWdConfirm.getText().toString().trim();
       // Checks run in order: new password empty, confirmation empty, then mismatch. The first
       // failure shows its toast and stops.
       if (TextUtils.isEmpty(newPwd)) {
           ToastUtil.showMessage("请输入新密码");
            return;
      }else if(TextUtils.isEmpty(newPwdConfirm)){
          ToastUtil.showMessage("请输入确认新密码");
            return;
      }else if(!newPwd.equals(newPwdConfirm)){
          ToastUtil.showMessage("您的银行账号和再次确认账号不符");
            return;
      }else {
           // The JSON sets only new_password; old_password is declared nullable in the mutation
           // and is left out of variables. Each \\n in the Java literal becomes a \n escape inside
           // the JSON string.
           String query="{\"operationName\":\"ModifyBalancePassword\",\"variables\":{\"new_password\":\""+newPwd+"\"},\"query\":\"mutation ModifyBalancePassword($old_password: String, $new_password: String!) {\\n  ModifyBalancePassword(old_password: $old_password, new_password: $new_password)\\n}\\n\"}";
           // onSuccess is the GraphQLCallback hook overridden here; the callback is notified
           // before the dialog closes.
           MiddleHttpUtils.postJson(AppUtils.EXTRA_URL, query, null, new GraphQLCallback("设置资金密码失败，请重试") {
               @Override
               void onSuccess() {
                   if (callBack != null) {
                       callBack.onSetBalancePwdSuccess();
                   }
                   dismiss();
               }
           });
       }

    }




    /**
     * Can be called before or after showing; a null value turns off the success notification.
     */
    public void setCallBack(SetBalancePwdCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SetBalancePwdCallBack{
        void onSetBalancePwdSuccess();
    }

}
