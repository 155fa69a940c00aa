/*
 * Lists security questions using the bank-list item layout. The row at the position given to the
 * constructor gets a highlighted background.
 */
package com.obvalia.library_middle.login.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obvalia.library_base.base.SscBaseQucikAdapter;
import com.obvalia.library_middle.R;

import java.util.List;

/**
 * @Description: 密保问题列表适配器（复用银行列表的条目布局）
 */
public class SecurityQuestionAdapter extends SscBaseQucikAdapter<String> {
    private int selectPosition;

    public SecurityQuestionAdapter(List<String> data, int selectPosition) {
        super(R.layout.popup_bank_list_item, data);
        this.selectPosition = selectPosition;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView= helper.getView(R.id.tv_bank_name);
        textView.setText(item);
        // Only the rows other than the selected one get a white background and a child click on
        // the text view. The selected row therefore raises no item-child click.
        if (helper.getAdapterPosition() == selectPosition) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bank_list_first_item_bg));
        }else {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.addOnClickListener(R.id.tv_bank_name);
        }
    }

}
