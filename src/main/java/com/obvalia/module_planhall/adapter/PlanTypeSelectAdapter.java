/*
 * Renders selectable options as single text rows. Each row takes its text from the bean's name and
 * its colour pair from the bean's select flag: theme_red with white when selected, grayF4 with
 * text_main otherwise. Selection lives only in the beans, so the adapter keeps no state of its
 * own.
 */
package com.obvalia.module_planhall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obvalia.library_base.base.SscBaseQucikAdapter;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.bean.PlanTypeSelectBean;

import java.util.List;

/**
 * 选择项列表适配器：显示名称与选中状态，点击走 OnItemChildClickListener
 */
public class PlanTypeSelectAdapter extends SscBaseQucikAdapter<PlanTypeSelectBean> {

    public PlanTypeSelectAdapter(List<PlanTypeSelectBean> data) {
        super(R.layout.item_plan_type_select, data);
    }

    /**
     * Runs on every bind and reads the bean afresh, so a change to a bean's select flag shows only
     * after the adapter is notified.
     */
    @Override
    protected void convert(BaseViewHolder helper, PlanTypeSelectBean item) {
        TextView textView = helper.getView(R.id.tv_plan_type);
        textView.setText(item.getName());
        // Rows are recycled, so both states set the colours.
        if (item.isSelect()) {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.theme_red));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.grayF4));
            textView.setTextColor(mContext.getResources().getColor(R.color.text_main));
        }
        // This text view is the only child registered for clicks, so the child-click listener
        // always receives tv_plan_type.
        helper.addOnClickListener(R.id.tv_plan_type);
    }
}
