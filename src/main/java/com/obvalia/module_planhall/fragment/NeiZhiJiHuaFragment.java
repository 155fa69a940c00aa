/*
 * Adds nothing to BasePlanInfoFragment; this mode shows the lottery and play and saves through the
 * default presenter path.
 */
package com.obvalia.module_planhall.fragment;

import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.module_planhall.base.BasePlanInfoFragment;

/**
 * 内置计划
 */
public class NeiZhiJiHuaFragment extends BasePlanInfoFragment {

    public static BaseFragment getInstance() {
        return new NeiZhiJiHuaFragment();
    }
}
