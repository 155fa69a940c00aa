/*
 * Base for the app's activities. onCreate sets the layout from getLayoutRes, binds views with
 * ButterKnife, registers with the default EventBus and then calls init, so init can use the bound
 * fields. onDestroy undoes the registration. The register and unregister helpers are package-level
 * because BaseFragment uses them too. The back key is offered first to the topmost visible
 * BaseFragment, and the activity handles it only if that fragment declines.
 */
package com.obvalia.library_base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.List;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * This activity itself, set at the start of onCreate so that init and subclasses can use it.
     */
    protected Context mContext;

    /**
     * 页面布局
     */
    protected abstract int getLayoutRes();

    /**
     * 布局已设置、控件已绑定后调用一次
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        // Registration comes after binding, so subscriber methods can touch bound views, and
        // before init, so events posted while init runs already reach this page.
        register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister(this);
    }

    /**
     * 跳转页面
     *
     * @param finish 跳转后是否关闭当前页面
     */
    public void startActivity(Class<?> cls, boolean finish) {
        startActivity(new Intent(this, cls));
        if (finish) {
            finish();
        }
    }

    /**
     * 把根 Fragment 放进容器
     */
    public void loadRootFragment(int containerId, BaseFragment fragment) {
        // commitAllowingStateLoss lets this run even after the activity has saved its state. The
        // cost is that the replacement is lost if the activity is later recreated from that state.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 返回键先交给最上层可见的 Fragment 处理
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Walks from the most recently added fragment backwards. Only the first visible
        // BaseFragment is asked. If it returns true, nothing else happens; otherwise the loop
        // stops and the default back handling runs.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                if (((BaseFragment) fragment).onBackPressedSupport()) {
                    return;
                }
                break;
            }
        }
        super.onBackPressed();
    }

    /**
     * EventBus 对没有 @Subscribe 方法的对象注册会抛异常，所以只注册有订阅方法的页面
     */
    static void register(Object subscriber) {
        // The isRegistered check turns a second call for the same object into a no-op instead of
        // an EventBus error.
        if (hasSubscribeMethod(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscribeMethod(Class<?> clazz) {
        // Climbs the superclass chain so that subscriber methods declared in a parent class count.
        // For a page extending BaseActivity, the search ends once it reaches FragmentActivity,
        // because that name starts with "android.".
        while (clazz != null) {
            String name = clazz.getName();
            // 与 EventBus 一样，不查系统类
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                return false;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }
}
