/*
 * Shows a fixed-width, non-cancelable dialog that asks for a Google verification code and passes
 * the entered text to a registered OnVerificationLisenter. onCreate sets up the window and binds
 * etCode through ButterKnife. onClick is wired to the submit and cancel views; on submit it checks
 * the input, dismisses the dialog and then hands the code to the listener. The listener can be set
 * any time before submit; without one, submit only closes the dialog.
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

public class GoogleVerificationDialog extends Dialog{

    @BindView(R.id.et_google_verif_code)
    EditText etCode;



    /**
     * Null until setOnVerificationLisenter is called; onClick checks for null before using it.
     */
    public OnVerificationLisenter lisenter;


    public GoogleVerificationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_google_verification_card);
        // Must come after setContentView, because binding looks up et_google_verif_code in the
        // content just set and fails if the view is missing.
        ButterKnife.bind(this);
        // With both flags off, back presses and outside touches leave the dialog open, so it
        // closes through the submit or cancel handlers or a caller's dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            // The transparent background leaves only the layout's own drawing visible. The width
            // below multiplies before dividing, so a 1000 px screen gives 5000 / 6 = 833 px rather
            // than 1000 / 6 * 5 = 830.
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
        // Returns early when OtherUtils.isFastClickWithResId reports a rapid repeat for this
        // view's id.
        if (OtherUtils.isFastClickWithResId(view.getId())){
            return;
        }
        // A click delivered after the dialog has closed is ignored, so onConfirm cannot fire from
        // a closed dialog.
        if (!isShowing()){
            return;
        }
        //提交谷歌验证码
        if (id==R.id.tv_submit){
            // The text is not trimmed, so a code made only of spaces passes the empty check.
            String code=etCode.getText().toString();
            if (TextUtils.isEmpty(code)){
                ToastUtil.showMessage("请输入谷歌验证码");
                return;
            }
            // The code string is read before dismiss, and the listener runs after the dialog is
            // gone.
            dismiss();
            if (lisenter!=null){
                lisenter.onConfirm(code);
            }
        }else {
            dismiss();  //取消
        }
    }



    public void setOnVerificationLisenter(OnVerificationLisenter lisenter){
        this.lisenter=lisenter;
    }
    public interface  OnVerificationLisenter{
        void onConfirm(String code);
    }


}
