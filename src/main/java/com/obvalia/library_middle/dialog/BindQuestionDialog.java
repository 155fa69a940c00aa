/*
 * Shows a dialog that can't be cancelled, asking for three security-question answers, and submits
 * them together. onClick checks that each answer is non-empty in turn, joins them with "##" and
 * sends them through MiddleHttpUtils.onBindQuestion. The dialog closes only when the parsed reply
 * has code 200, and the reply's data is then shown as a toast.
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
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.login.bean.BindQuestionResultBean;
import com.obvalia.library_middle.network.MiddleHttpUtils;

public class BindQuestionDialog extends Dialog {
    @BindView(R.id.et_answer_1)
    EditText etAnswer1;
    @BindView(R.id.et_answer_2)
    EditText etAnswer2;
    @BindView(R.id.et_answer_3)
    EditText etAnswer3;
    public BindQuestionDialog(Context context) {
        super(context);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android accepts window features only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_question_card);
        ButterKnife.bind(this);
        setCancelable(false);//设置不可以直接返回键取消
        setCanceledOnTouchOutside(false);//设置点击外部不可以取消
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Five-sixths of the screen width; a 1080-pixel screen gives 900. The height is left
            // to the layout.
            int defaultWidth = ScreenUtils.getScreenWidth() * 5 / 6;
            layoutParams.width = defaultWidth;
            window.setAttributes(layoutParams);
        }


    }

    @OnClick( R.id.tv_submit)
    public void onClick(View view) {
        int resId = view.getId();
        if (OtherUtils.isFastClickWithResId(view.getId())) {
            return;
        }
        // Stops a tap that arrives after dismissal from sending the answers again.
        if (!isShowing()) return;
        if (resId == R.id.tv_submit){
            // Answers are not trimmed, so text made only of spaces passes the empty check and is
            // sent as typed.
            String answer_1 = etAnswer1.getText().toString();
            String answer_2 = etAnswer2.getText().toString();
            String answer_3 = etAnswer3.getText().toString();
            if (TextUtils.isEmpty(answer_1)){
                ToastUtil.showMessage("请输入问题一答案");
                return;
            }
            if (TextUtils.isEmpty(answer_2)){
                ToastUtil.showMessage("请输入问题二答案");
                return;
            }
            if (TextUtils.isEmpty(answer_3)){
                ToastUtil.showMessage("请输入问题三答案");
                return;
            }

            //上传密保问题答案
            String answer = answer_1 + "##" + answer_2 +"##" +answer_3;
            MiddleHttpUtils.onBindQuestion(answer,new MyStringCallback() {
                @Override
                public void onError(Exception e, int id) {
                    // On a network error the dialog stays open so the user can submit again.
                    ToastUtil.showMessage("提交密保问题失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    BindQuestionResultBean bindQuestionResultBean = BindQuestionResultBean.objectFromData(response);
                    // A null parse result or any code other than 200 leaves the dialog open with
                    // no message.
                    if (bindQuestionResultBean != null && bindQuestionResultBean.getCode() == 200) {
                        ToastUtil.showMessage(bindQuestionResultBean.getData());
                        dismiss();
                    }
                }
            });
        }

    }

}
