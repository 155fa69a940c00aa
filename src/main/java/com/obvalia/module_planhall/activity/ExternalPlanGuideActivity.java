/*
 * Shows a static guide screen for connecting an external plan; the back view only finishes it, so
 * the caller gets no result set.
 */
package com.obvalia.module_planhall.activity;

import com.obvalia.library_base.base.BaseActivity;
import com.obvalia.module_planhall.R;

/**
 * 外接计划接入指南
 */
public class ExternalPlanGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_external_plan_guide;
    }

    @Override
    protected void init() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
