/*
 * Shared layout and save flow for plan modes without number entry. init shows the lottery and play
 * names from the host's plan bean and wires bt_save to savePlan. By default savePlan passes the
 * activity to a DingMaLunHuanPresenter; subclasses change saving by overriding savePlan.
 */
package com.obvalia.module_planhall.base;

import android.view.View;
import android.widget.TextView;

import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.presenter.child.DingMaLunHuanPresenter;
import com.obvalia.module_planhall.view.IDingMaLunHuanView;

/**
 * 不需要选号的方案模式（冷热出号、高级开某投某、内置计划、外置计划）：显示所选彩种和玩法，保存方案。
 */
public abstract class BasePlanInfoFragment extends BaseChildFragment implements IDingMaLunHuanView {
    protected DingMaLunHuanPresenter presenter;

    @Override
    protected int getChildLayoutRes() {
        return R.layout.fragment_plan_info;
    }

    @Override
    protected void init() {
        // Must run first, since it fills bundleBean for the labels below.
        super.init();
        presenter = new DingMaLunHuanPresenter(this);
        View root = getView();
        TextView tvLottery = root.findViewById(R.id.tv_plan_lottery);
        TextView tvPlay = root.findViewById(R.id.tv_plan_play);
        tvLottery.setText(getString(R.string.fragments_plan_lottery, bundleBean.getLotteryName()));
        tvPlay.setText(getString(R.string.fragments_plan_play, bundleBean.getLotteryPlayName()));
        root.findViewById(R.id.bt_save).setOnClickListener(v -> {
            // Taps that this check flags as too quick are dropped, so a double tap saves only
            // once.
            if (OtherUtils.isFastClickWithResId(v.getId())) {
                return;
            }
            savePlan();
        });
    }

    /**
     * 保存方案，经宿主 addPlansUp 提交
     */
    protected void savePlan() {
        presenter.savePlanInfo(_mActivity);
    }
}
