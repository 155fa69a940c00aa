/*
 * Hosts a WebAppPageFragment in its container. It also exposes the launch intent's type and url
 * extras for the fragment to read.
 */
package com.obvalia.library_middle.accountCenter.activity;

import com.obvalia.library_base.base.BaseActivity;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.accountCenter.fragment.WebAppPageFragment;

/**
 * 显示 h5 页面（WebAppPageFragment）。
 * 启动参数：EXTRA_TYPE（int，0 时站外链接交给系统浏览器，其他在本页打开），
 * EXTRA_URL（h5 页面路径，以 "/" 开头，如 "/userIndex"，拼在不带结尾 "/" 的 h5 地址后）。
 */
public class MyWebPageActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_URL = "url";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_web_page;
    }

    @Override
    protected void init() {
        loadRootFragment(R.id.fl_container, new WebAppPageFragment());
    }

    public int getType() {
        // A missing type reads as 0, the same as an explicit 0.
        return getIntent().getIntExtra(EXTRA_TYPE, 0);
    }

    public String getUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing url becomes an empty string, so callers can concatenate it without a null
        // check.
        return url == null ? "" : url;
    }
}
