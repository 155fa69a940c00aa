/*
 * One-button message dialog. The text is kept in a field until the view exists, and the confirm
 * button dismisses the dialog.
 */
package com.obvalia.library_base.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obvalia.library_base.R;

/**
 * 只有一个确定按钮的提示框
 */
public class SimpleMessageDialog extends MyBaseDialog {

    private String message;
    private TextView tvMessage;

    public SimpleMessageDialog(Context context) {
        super(context);
    }

    /**
     * 可在 show() 之前调用：文字先保存，init() 时显示
     */
    public void setMessage(String message) {
        // The field is updated even when the view already exists, so init() on first show still
        // finds the latest text.
        this.message = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    @Override
    protected void init() {
        super.init();
        tvMessage = findViewById(R.id.tv_simple_message);
        tvMessage.setText(message);
        // Dismissing keeps the instance; because onCreate runs only once, a later show reuses the
        // same view and text.
        findViewById(R.id.tv_simple_confirm).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getDailogLayout() {
        return R.layout.dialog_simple_message;
    }
}
