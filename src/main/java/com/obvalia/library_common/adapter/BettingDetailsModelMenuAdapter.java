/*
 * Binds menu rows from BettingModelBean. Each row shows the item's name and turns red when its
 * temporary selection flag is set. It gets a light red background only when the adapter's tag
 * equals the plan-setting tag.
 */
package com.obvalia.library_common.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obvalia.library_base.base.SscBaseQucikAdapter;
import com.obvalia.library_base.bean.function.BettingModelBean;
import com.obvalia.library_base.constant.JHCodeUtils;
import com.obvalia.library_middle.R;

/**
 * 下拉菜单（方案模式、单位、分享）的列表，选中的一项高亮；点击整行
 */
public class BettingDetailsModelMenuAdapter extends SscBaseQucikAdapter<BettingModelBean> {
    /**
     * 使用的页面，设置方案页（JHCodeUtils.SETTINGPLAN_TAG）选中项另加浅红底色
     */
    private String tag;

    public BettingDetailsModelMenuAdapter() {
        super(R.layout.item_betting_details_model_menu, null);
    }

    /**
     * convert reads the tag on every bind, so set it before the list binds or refresh the list
     * afterwards.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, BettingModelBean item) {
        TextView textView = helper.getView(R.id.tv_model_name);
        textView.setText(item.getName());
        boolean isSelect = item.isTempSelect();
        textView.setTextColor(mContext.getResources().getColor(isSelect ? R.color.theme_red : R.color.text_main));
        boolean isSettingPlan = JHCodeUtils.SETTINGPLAN_TAG.equals(tag);
        // Both colours are set on every bind because rows are recycled, so an unselected row must
        // be reset to white.
        textView.setBackgroundColor(mContext.getResources().getColor(isSelect && isSettingPlan ? R.color.theme_red_light : R.color.white));
    }
}
