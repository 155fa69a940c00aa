/*
 * Shows a non-cancelable dialog sized to a fraction of the screen width. Its message is chosen by
 * an integer type passed to the constructor, and type 6 also relabels the guide button. Views are
 * bound by ButterKnife in onCreate, so tvText and tvGuide are null before the dialog is created.
 * Either button dismisses the dialog. The guide button then acts only when the top activity is
 * SettingPlanActivity: for type 6 it finishes that screen and posts two EventBus events, and for
 * any other type it opens ExternalPlanGuideActivity.
 */
package com.obvalia.module_planhall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obvalia.library_base.eventBean.ShowYunCenterEvent;
import com.obvalia.library_base.eventBean.YunEvent;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.R2;
import com.obvalia.module_planhall.activity.ExternalPlanGuideActivity;
import com.obvalia.module_planhall.activity.SettingPlanActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 跟计划弹窗
 */
public class ExternalPlanDialog extends Dialog {

    @BindView(R2.id.tv_text)
    TextView tvText;

    @BindView(R2.id.tv_guide)
    TextView tvGuide;

    /**
     * The constructor overwrites this value. Both onCreate and the click handler read it.
     */
    private int type = 1;

    public ExternalPlanDialog(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_external_plan);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is four fifths of the screen in integer pixels, so a 1080 px screen gives
            // 864 px.
            lp.width = ScreenUtils.getScreenWidth() * 4 / 5;
            window.setAttributes(lp);
        }
        String text = "";
        // A type outside 1 to 6 matches no case, so the message stays an empty string.
        switch (type) {
            case 1:
                text = getContext().getResources().getString(R.string.external_plan_text_1);
                break;
            case 2:
                text = getContext().getResources().getString(R.string.external_plan_text_1_2);
                break;
            case 3:
                text = getContext().getResources().getString(R.string.external_plan_text_1_3);
                break;
            case 4:
                text = getContext().getResources().getString(R.string.external_plan_text_1_4);
                break;
            case 5:
                text = getContext().getResources().getString(R.string.external_plan_text_1_5);
                break;
            case 6:
                text = getContext().getResources().getString(R.string.external_plan_text_1_6);
                // Only type 6 changes the guide label. Every other type keeps the label set in the
                // layout.
                tvGuide.setText(getContext().getResources().getString(R.string.external_plan_text_3_2));
                break;
        }
        tvText.setText(text);
    }

    @OnClick({R2.id.tv_ok, R2.id.tv_guide})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The dialog is dismissed before the id is checked, so both buttons close it whatever
        // follows.
        dismiss();
        if (id == R.id.tv_guide) {
            // The target is the top activity, not the dialog's own context. If another activity is
            // on top, the guide click does nothing beyond dismissing.
            Activity context =  ActivityUtils.getTopActivity();
            if (context instanceof SettingPlanActivity) {
                if (type == 6) {
                    //关掉页面
                    context.finish();
                    // Both events are posted after finish() is called on the setting screen, so
                    // their subscribers run while that screen is finishing.
                    EventBus.getDefault().post(new YunEvent());
                    EventBus.getDefault().post(new ShowYunCenterEvent());
                }else {
                    Intent intent = new Intent(context, ExternalPlanGuideActivity.class);
                    ActivityUtils.getTopActivity().startActivity(intent);
                }
            }
        }
    }
}
