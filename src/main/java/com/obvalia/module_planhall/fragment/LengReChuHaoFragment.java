/*
 * Adds nothing to BasePlanInfoFragment; this mode shows the lottery and play and saves through the
 * default presenter path.
 */
package com.obvalia.module_planhall.fragment;

import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.module_planhall.base.BasePlanInfoFragment;

/**
 * 冷热出号
 */
public class LengReChuHaoFragment extends BasePlanInfoFragment {

    public static BaseFragment getInstance() {
        return new LengReChuHaoFragment();
    }
}
