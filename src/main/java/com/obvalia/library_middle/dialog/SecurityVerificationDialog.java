/*
 * Shows a non-cancelable dialog where the user picks one of three fixed security questions, types
 * an answer, and sends "number##answer" to an OnSecurityVerificationLisenter. The constructor
 * fills questionList, and onCreate sets up the window and shows the question at position. onClick
 * either opens a BankListPopup of questions, submits, or cancels. The popup's adapter calls back
 * into onItemChildClick, which updates position and the shown question. position is the state
 * shared by the picker and the submit path.
 */
package com.obvalia.library_middle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.login.adapter.SecurityQuestionAdapter;
import com.obvalia.library_middle.pop.BankListPopup;

import java.util.ArrayList;
import java.util.List;

public class SecurityVerificationDialog extends Dialog implements BaseQuickAdapter.OnItemChildClickListener {



    @BindView(R.id.tv_mb_question)
    TextView tvMbQuestion;
    @BindView(R.id.et_mb_answer)
    EditText etMbAnswer;

    /**
     * Kept for building the question popup, which needs a Context.
     */
    private Context mContext;

    public OnSecurityVerificationLisenter lisenter;

    /**
     * Order matters: the submitted number is the list index plus one, so index 0 is sent as 1.
     */
    private List<String> questionList = new ArrayList<>();
    /**
     * Holds the most recently opened popup, so item clicks and the dismiss listener can close it.
     */
    private BankListPopup questionPopup;
    /**
     * Zero-based index into questionList of the selected question; it starts at the first
     * question.
     */
    private int position=0;



    public SecurityVerificationDialog(Context context) {
        super(context);
        mContext=context;
        questionList.add("对我影响最大的人是？");
        questionList.add("我最熟悉的好友是？");
        questionList.add("我的出生地是？");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_security_verification_card);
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

        //设置默认的问题
        tvMbQuestion.setText(questionList.get(position));

        // Closes the question popup along with the dialog so it is not left showing on its own.
        // Because onCreate runs on first show, this replaces any dismiss listener a caller set
        // earlier.
        setOnDismissListener(dialog -> {
            if (questionPopup != null && questionPopup.isShowing()) {
                questionPopup.dismiss();
            }
        });
    }

    /**
     * 选择问题、提交或取消
     * @param view 被点击的控件*/
    @OnClick({R.id.tv_mb_question,R.id.tv_submit,R.id.tv_cancel})
    public void onClick(View view){
        int id=view.getId();
        if (OtherUtils.isFastClickWithResId(view.getId())){
            return;
        }
        if (!isShowing()){
            return;
        }
        //弹出问题列表
        if (id==R.id.tv_mb_question){
            // Each tap builds a fresh adapter seeded with the current position and a new popup as
            // wide as the question view; the adapter's child clicks arrive in onItemChildClick.
            SecurityQuestionAdapter adapter=new SecurityQuestionAdapter(questionList,position);
            adapter.setOnItemChildClickListener(this);
            questionPopup = new BankListPopup(mContext, tvMbQuestion.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT,adapter);
            // The last argument is 5 dp converted to pixels for the current screen density.
            questionPopup.showOnAnchor(tvMbQuestion, 2, 0, 0, SizeUtils.dp2px(5));
        }else if (id==R.id.tv_submit){
            String answer=etMbAnswer.getText().toString();
            // The answer is not trimmed, so whitespace-only answers pass this check.
            if (TextUtils.isEmpty(answer)){
                ToastUtil.showMessage("请输入答案");
                return;
            }
            // Example: with the third question selected (position 2) and the answer "Paris", the
            // string sent is "3##Paris".
            if (lisenter!=null){
                //  1##asdf
                String responseAnswer=(position+1)+"##"+answer;
                dismiss();
                lisenter.onConfirm(responseAnswer);

            }
        }else if (id==R.id.tv_cancel){
             dismiss();  //取消
        }
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores item clicks that arrive after the dialog has closed.
        if(!isShowing()){
            return;
        }
        // The position parameter shadows the field, hence this.position; the null check skips the
        // update once the view has been unbound.
        if (tvMbQuestion!=null){
            this.position=position;
              //设置选中的问题
            tvMbQuestion.setText(questionList.get(this.position));
            // questionPopup refers to the popup holding this adapter, since item clicks come only
            // from a shown popup.
            questionPopup.dismiss();
        }
    } //item点击事件

    public void setOnSecurityVerificationLisenter(OnSecurityVerificationLisenter lisenter){
        this.lisenter=lisenter;
    }

    public interface OnSecurityVerificationLisenter{
        void onConfirm(String code);
    }

}
