/*
 * Shows a form for a multiplier list and, except in the straight case, a name. init reads set_m
 * once to pick the title, and reveals the straight/wave choice only for mode "1". confirm then
 * checks the input, packs the result Intent and finishes.
 */
package com.obvalia.module_planhall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvalia.library_base.base.BaseActivity;
import com.obvalia.library_base.bean.yun.PlanListBean;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.module_planhall.R;

import java.util.ArrayList;

/**
 * 倍投表：名称和以逗号隔开的倍数，按 "set_m" 返回（与 AutoIsSimple 编号一致）：
 * "0" 小白倍投，结果码 1027；"1" 一键倍投，直线 9523（"AutoMultipleList"）/ 推波 1025；
 * 其余（SettingPlanActivity 的高级倍投传 "3"）结果码 1025。PlanListBean 放在 SettingPlanActivity.HIGHTIME 下。
 * 返回键与取消的结果为 RESULT_CANCELED。
 */
public class HighTimesActivity extends BaseActivity {

    /**
     * Read in init and checked again in confirm to pick the result; null or any value other than
     * "0" or "1" falls through to the advanced case.
     */
    private String setM;
    private EditText etName;
    private EditText etMultipleList;
    /**
     * Only consulted when setM is "1", the only mode in which its radio group is made visible.
     */
    private RadioButton rbStraight;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_high_times;
    }

    @Override
    protected void init() {
        setM = getIntent().getStringExtra("set_m");
        etName = findViewById(R.id.et_name);
        etMultipleList = findViewById(R.id.et_multiple_list);
        rbStraight = findViewById(R.id.rb_straight);
        TextView tvTitle = findViewById(R.id.tv_title);
        if ("0".equals(setM)) {
            tvTitle.setText(R.string.screens_xiaobai_times);
        } else if ("1".equals(setM)) {
            tvTitle.setText(R.string.screens_key_times);
            findViewById(R.id.rg_key_times).setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.screens_high_times);
        }
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        ArrayList<String> multiples = new ArrayList<>();
        // Splits on commas and trims each piece, so "2, 4,,8" yields ["2","4","8"]. Blank pieces
        // are skipped, but one bad piece such as "0", "03" or "1.5" aborts the whole confirm with
        // a toast.
        for (String s : etMultipleList.getText().toString().split(",")) {
            s = s.trim();
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            if (!s.matches("[1-9][0-9]*")) {
                ToastUtil.showMessage("倍数须为正整数");
                return;
            }
            multiples.add(s);
        }
        // Reached with an empty list when the field is empty or holds only commas and spaces.
        if (multiples.isEmpty()) {
            ToastUtil.showMessage("请输入倍数");
            return;
        }
        Intent data = new Intent();
        //一键倍投(直线)只要倍数
        if ("1".equals(setM) && rbStraight.isChecked()) {
            data.putExtra("AutoMultipleList", TextUtils.join(",", multiples));
            setResult(9523, data);
            finish();
            return;
        }
        // The name is checked only after the straight branch, so straight mode returns without
        // needing a name.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage("请输入倍投名称");
            return;
        }
        PlanListBean bean = new PlanListBean();
        bean.setName(name);
        bean.setList(multiples);
        data.putExtra(SettingPlanActivity.HIGHTIME, bean);
        setResult("0".equals(setM) ? 1027 : 1025, data);
        finish();
    }
}
