/*
 * Base for the app's fragments. onCreateView inflates getChildLayoutRes without attaching it to
 * the container and binds the views. onViewCreated registers with EventBus through BaseActivity's
 * helper and then calls init, and onDestroyView unregisters. Event delivery therefore follows the
 * fragment's view, not the fragment itself. BaseActivity calls onBackPressedSupport on the top
 * visible fragment.
 */
package com.obvalia.library_base.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    /**
     * Same values as Activity.RESULT_OK and Activity.RESULT_CANCELED.
     */
    public static final int RESULT_OK = -1;
    public static final int RESULT_CANCELED = 0;

    protected Context mContext;
    /**
     * Host activity, taken in onAttach.
     */
    protected FragmentActivity _mActivity;

    /**
     * 子页面布局
     */
    protected abstract int getChildLayoutRes();

    /**
     * 布局已加载、控件已绑定后调用一次
     */
    protected void init() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        _mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves adding the view to the fragment manager. Attaching it here as well
        // would make the manager's own add fail.
        View view = inflater.inflate(getChildLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseActivity.register(this);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseActivity.unregister(this);
    }

    /**
     * 返回键，返回 true 表示已处理
     */
    public boolean onBackPressedSupport() {
        // Returning false by default hands the key back to the activity.
        return false;
    }
}
