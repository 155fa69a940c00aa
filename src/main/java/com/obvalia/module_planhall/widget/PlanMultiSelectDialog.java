/*
 * Shows the given beans in a two-column, height-capped grid inside a non-cancelable dialog. Each
 * child click flips one bean's select flag, redraws the grid and notifies the optional callback.
 * Confirm refuses to continue until at least one bean is selected, then posts
 * UpdateMutilSelectEvent with the whole list and dismisses the dialog. Close only dismisses, so
 * any toggles made stay on the bean objects.
 */
package com.obvalia.module_planhall.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_base.widget.MaxHeightRecyclerView;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.R2;
import com.obvalia.module_planhall.adapter.PlanTypeSelectAdapter;
import com.obvalia.module_planhall.bean.PlanTypeSelectBean;
import com.obvalia.module_planhall.event.UpdateMutilSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlanMultiSelectDialog extends Dialog implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R2.id.rv_content)
    MaxHeightRecyclerView rvContent;
    /**
     * This context is used only to build the grid layout manager.
     */
    private Context mContext;


    private PlanTypeSelectAdapter selectAdapter;


    /**
     * This is the list handed to the adapter in init(). It is not read again after that.
     */
    private List<PlanTypeSelectBean> showDatas;
    /**
     * The field is public and may be null. onItemChildClick checks it before calling.
     */
    public OnSelectCallBack callBack;

    public PlanMultiSelectDialog(Context context, List<PlanTypeSelectBean> showData) {
        super(context);
        this.mContext = context;
        this.showDatas = showData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_select_plan_type);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth() * 4 / 5;
            window.setAttributes(lp);
        }
        // init() needs rvContent, so it must run after ButterKnife.bind.
        init();
    }

    private void init() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        // The list grows to at most half the screen height before it scrolls, so a 1920 px screen
        // gives a 960 px cap.
        rvContent.setmMaxHeight(ScreenUtils.getScreenHeight() / 2);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setHasFixedSize(true);

        selectAdapter = new PlanTypeSelectAdapter(showDatas);
        rvContent.setAdapter(selectAdapter);
        // Selection changes come only through child-view clicks on items, handled in
        // onItemChildClick.
        selectAdapter.setOnItemChildClickListener(this);
    }


    @OnClick({R2.id.iv_close, R2.id.bt_confirm})
    public void onClick(View view) {
        int id = view.getId();
        // Repeated fast taps on the same button id are ignored, so confirm cannot post the event
        // twice.
        if (OtherUtils.isFastClickWithResId(id)) {
            return;
        }
        if (id == R.id.iv_close) {
            dismiss();
        }
        //确认
        else if (id == R.id.bt_confirm) {
            // The adapter's data holds every bean, selected or not. The loop below counts how many
            // are selected.
            List<PlanTypeSelectBean> typeSelectBeanList = selectAdapter.getData();
            //查询选中项
            int selectCount = 0;
            for (PlanTypeSelectBean selectBean : typeSelectBeanList) {
                if (selectBean.isSelect()) {
                    selectCount++;
                }
            }
            if (selectCount == 0) {
                ToastUtil.showMessage("请选择一个中几");
                return;
            }
            // The posted list includes unselected beans, so subscribers must filter on isSelect
            // themselves.
            EventBus.getDefault().post(new UpdateMutilSelectEvent(typeSelectBeanList));
            dismiss();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PlanTypeSelectBean typeSelectBean = (PlanTypeSelectBean) adapter.getItem(position);
        // The flag is flipped on the bean in place, and the whole grid is redrawn, not just one
        // row.
        typeSelectBean.setSelect(!typeSelectBean.isSelect());
        adapter.notifyDataSetChanged();
        if (this.callBack != null) {
            // The callback runs after the toggle, so it sees the new state.
            this.callBack.onCallBack();
        }
    }


    public void setCallBack(OnSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 选中回调
     */
    public interface OnSelectCallBack {
        /**
         * 点击回调
         */
        void onCallBack();

    }

}
