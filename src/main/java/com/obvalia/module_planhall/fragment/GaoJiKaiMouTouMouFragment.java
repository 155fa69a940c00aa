/*
 * Adds nothing to BasePlanInfoFragment, so this mode only shows the lottery and play and saves
 * through the default presenter path.
 */
package com.obvalia.module_planhall.fragment;

import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.module_planhall.base.BasePlanInfoFragment;

/**
 * 高级开某投某
 */
public class GaoJiKaiMouTouMouFragment extends BasePlanInfoFragment {

    public static BaseFragment getInstance() {
        return new GaoJiKaiMouTouMouFragment();
    }
}
