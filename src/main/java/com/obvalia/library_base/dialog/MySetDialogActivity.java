/*
 * Prefills an edit box from the caller's extra. Confirm rebuilds the list and hands it back, while
 * cancel finishes without data, so the caller then sees the default cancelled result.
 */
package com.obvalia.library_base.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.obvalia.library_base.R;
import com.obvalia.library_base.base.BaseActivity;
import com.obvalia.library_base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单倍投：输入以逗号隔开的倍数列表。
 * 传入、传出都用 String 参数 "AutoMultipleList"，确定时结果码为 9523。
 */
public class MySetDialogActivity extends BaseActivity {

    private static final String AUTO_MULTIPLE_LIST = "AutoMultipleList";
    private static final int RESULT_SET_MULTIPLE = 9523;

    private EditText etMultiple;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_set_dialog;
    }

    @Override
    protected void init() {
        etMultiple = findViewById(R.id.et_multiple_list);
        // 传入的可能是 null 或空串
        etMultiple.setText(getIntent().getStringExtra(AUTO_MULTIPLE_LIST));
        // Places the cursor after the prefilled text so typing appends.
        etMultiple.setSelection(etMultiple.getText().length());
        findViewById(R.id.tv_multiple_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_multiple_confirm).setOnClickListener(v -> confirm());
    }

    /**
     * Rejects the whole entry at the first bad item and returns no result. Otherwise it normalises
     * the text: " 1, 02,,3 " becomes "1,2,3", because blanks are dropped and parseInt loses
     * leading zeros. Only ASCII commas split, so "1，2" is one item that cannot be parsed.
     */
    private void confirm() {
        List<String> multiples = new ArrayList<>();
        for (String s : etMultiple.getText().toString().split(",")) {
            s = s.trim();
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            int multiple;
            try {
                multiple = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                // Items that cannot be parsed, or that fall outside the int range, become 0, so
                // the single positive check below rejects them too.
                multiple = 0;
            }
            if (multiple <= 0) {
                ToastUtil.showMessage("倍数须为正整数");
                return;
            }
            multiples.add(String.valueOf(multiple));
        }
        if (multiples.isEmpty()) {
            ToastUtil.showMessage("请输入倍数");
            return;
        }
        Intent data = new Intent();
        data.putExtra(AUTO_MULTIPLE_LIST, TextUtils.join(",", multiples));
        // 9523 is not RESULT_OK, so the caller must compare against this exact code.
        setResult(RESULT_SET_MULTIPLE, data);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, confirm or cancel, so both exits fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
