/*
 * Shows a MyBaseDialog with up to four input rows and returns the typed values to an
 * onBackListener. Only the rows named in the YiDiBean's auth parameters are shown: init hides
 * every row, then reveals rows by name. onViewClicked closes the dialog on the close icon or
 * btn_2. On btn_3 it writes all four trimmed inputs into the bean and hands the bean back. The
 * bean passed to the constructor is the same object that is updated and returned.
 */
package com.obvalia.library_middle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvalia.library_base.dialog.MyBaseDialog;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.login.bean.YiDiBean;

public class YiDiialog  extends MyBaseDialog {

    @BindView(R.id.tv_mibaowenti)
    TextView tvMibaowenti;
    @BindView(R.id.iv_addplan_err)
    ImageView ivAddplanErr;
    @BindView(R.id.et_0)
    EditText et0;
    @BindView(R.id.ll_0)
    LinearLayout ll0;
    @BindView(R.id.et_1)
    EditText et1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.et_2)
    EditText et2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.et_3)
    EditText et3;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    private Context context;

    /**
     * Supplies the parameter list and question text in init, and receives the entered values on
     * confirm.
     */
    private YiDiBean yidibean;
    public YiDiialog(Context context, YiDiBean yidibean) {
        super(context);
        this.context=context;
        this.yidibean=yidibean;
    }

    @Override
    protected void init() {
        super.init();
        // Hiding all rows first means any row not matched below stays hidden.
        ll0.setVisibility(View.GONE);
        ll1.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        // 按需要验证的项显示对应输入行
        for(String s:yidibean.getAuthParameter()){
            switch (s){
                case "authAnswer":
                    tvMibaowenti.setText(""+yidibean.getAuthQuestionStr());
                    ll0.setVisibility(View.VISIBLE);
                    break;
                case "bankCardName":
                    ll1.setVisibility(View.VISIBLE);
                    break;
                case "drawPassword":
                    ll2.setVisibility(View.VISIBLE);
                    break;
                case "googleAuthPassword":
                    ll3.setVisibility(View.VISIBLE);
                    break;
            }
        }


    }

    @Override
    protected int getDailogLayout() {
        return R.layout.dialog_yd;
    }
    @OnClick({R.id.iv_addplan_err, R.id.btn_2, R.id.btn_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon falls through to btn_2, so both just dismiss.
            case R.id.iv_addplan_err:
            case R.id.btn_2:
                dismiss();
                break;
            case R.id.btn_3:
                // All four fields are copied even when their rows are hidden, so a hidden row
                // contributes whatever text its EditText holds.
                yidibean.setAuthAnswer(et0.getText().toString().trim());
                yidibean.setBankCardName(et1.getText().toString().trim());
                yidibean.setDrawPassword(et2.getText().toString().trim());
                yidibean.setGoogleAuthPassword(et3.getText().toString().trim());
                // The listener receives the updated bean before the dialog is dismissed.
                onbacklistener.onBack(yidibean);
                dismiss();

                break;
        }
    }
    /**
     * Set through setOnBackListener; receives the filled bean when btn_3 is pressed.
     */
    public onBackListener onbacklistener;
    public interface onBackListener{
        void onBack(YiDiBean yidibean);
    }

    public void setOnBackListener(onBackListener onbacklistener){
        this.onbacklistener=onbacklistener;
    }
}
