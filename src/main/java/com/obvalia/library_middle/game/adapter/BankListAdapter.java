/*
 * Shows bank names in a list. The row at selectPosition gets a highlighted background, and every
 * other row registers a child click on its name.
 */
package com.obvalia.library_middle.game.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obvalia.library_base.base.SscBaseQucikAdapter;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.game.bean.UsefullBankListBean;

import java.util.List;

/**
 * @Description: 开户银行列表适配器，选中的一行不能再点
 */
public class BankListAdapter extends SscBaseQucikAdapter<UsefullBankListBean.DataBean.InfoBean> {
    /**
     * Fixed at construction, and nothing here changes it, so moving the selection needs a new
     * adapter.
     */
    private int selectPosition;

    public BankListAdapter(List<UsefullBankListBean.DataBean.InfoBean> data, int selectPosition) {
        super(R.layout.popup_bank_list_item, data);
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, UsefullBankListBean.DataBean.InfoBean item) {
        TextView textView = helper.getView(R.id.tv_bank_name);
        textView.setText(item.getBank_name());
        // 行会复用，未选中的行要把背景改回白色；只有未选中的行响应点击（item child click）
        if (helper.getAdapterPosition() == selectPosition) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bank_list_first_item_bg));
        } else {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.addOnClickListener(R.id.tv_bank_name);
        }
    }
}
