/*
 * Builds an editable list of numbered rounds (局). Each round is a row showing a number string, its
 * count and two jump targets, and on save the whole list is written back into bundleBean as JSON.
 * contentData and contentViewList run in parallel: element i of each belongs to round i+1, and
 * updateGroupView adds or replaces a row in both lists and in llContent. Rows come from the saved
 * bet number in init, or from AddGameDetailActivity results with request code 101 and result code
 * 102. RXSelectPlanCountEvent sets rxPlanCount, which gates adding, editing and saving for plays
 * where isSupportRX is true, and it triggers a recount of every row.
 */
package com.obvalia.module_planhall.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.AddGameDetailActivity;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.module_planhall.base.BaseChildFragment;
import com.obvalia.module_planhall.bean.GaojiItemDataBean;
import com.obvalia.module_planhall.event.RXSelectPlanCountEvent;
import com.obvalia.module_planhall.presenter.child.DingMaLunHuanPresenter;
import com.obvalia.module_planhall.presenter.child.GaojiDingMaLunHuanPresenter;
import com.obvalia.module_planhall.view.IDingMaLunHuanView;
import com.obvalia.module_planhall.view.IGaojiDingMaLunHuanView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

///////////////////////////////////////////////////////////////////////////
// 高级定码轮换布局
///////////////////////////////////////////////////////////////////////////
public class GaojiDingMaLunHuanFragment extends BaseChildFragment implements IGaojiDingMaLunHuanView, IDingMaLunHuanView {

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Inflated row views, indexed by round number minus one; must keep the same length and order
     * as contentData.
     */
    private List<View> contentViewList = new ArrayList<>();
    private List<GaojiItemDataBean> contentData = new ArrayList<>();

    public static BaseFragment getInstance(){
        return new GaojiDingMaLunHuanFragment();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.fragment_gaojidingmalunhuan;
    }

    private GaojiDingMaLunHuanPresenter presenter;
    private DingMaLunHuanPresenter countPresenter;

    @Override
    protected void init() {
        super.init();
        presenter = new GaojiDingMaLunHuanPresenter(this);
        countPresenter = new DingMaLunHuanPresenter(this);
        // isLH must be set before any row is built, because initChildView reads it to choose how
        // the number string is shown.
        isLH = countPresenter.isLH(lotteryId,lotteryPlayCode);
        //适配修改过来布局, 数据同步
        String data = bundleBean.getBetNumber();
        // Restores rows from a saved bet number. Each parsed bean goes through updateGroupView, so
        // it is placed by its jushu. A parse failure is only printed and leaves any rows already
        // added.
        if(!TextUtils.isEmpty(data)){
            try {
                List<GaojiItemDataBean> tempList = GaojiItemDataBean.arrayGaojiItemDataBeanFromData(data);
                for(GaojiItemDataBean gaojiItemDataBean:tempList){
                    updateGroupView(gaojiItemDataBean);
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }

    private boolean isLH = false;
    /**
     * Zero means no positions have been chosen yet; the add, edit and save paths check it before
     * going on.
     */
    private int rxPlanCount = 0;

    /**
     * Runs on the main thread because it writes into row views. A count of 0 only stores the
     * values and returns. Otherwise each row's count is recomputed from its number string and the
     * new position count, stored on the bean, and shown in that row's tv_count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRXSelectPlanCountEvent(RXSelectPlanCountEvent event){
        rxPlanCount = event.getCount();
        minSelectCount =  event.getMinSelectCount();
        if(rxPlanCount==0) return;
        if(contentData!=null && contentData.size()>0){
            if(countPresenter!=null){
                for(GaojiItemDataBean gaojiItemDataBean:contentData){
                   // Row index comes from the 1-based round number, e.g. jushu 3 gives index 2.
                   int index = gaojiItemDataBean.getJushu()-1;
                   String num = gaojiItemDataBean.getHm();
                   int count = countPresenter.calculateValidCount(lotteryId,lotteryPlayCode,num,rxPlanCount);
                   gaojiItemDataBean.setCount(count);
                   if (index - 1 < contentViewList.size()) {
                       //更新count值
                       TextView tvCount = contentViewList.get(index).findViewById(R.id.tv_count);
                       tvCount.setText(String.valueOf(count));
                   }
                }
            }
        }
    }

    @OnClick({R.id.tv_add, R.id.bt_save})
    public void onClick(View view) {
        // Drops repeated taps on the same view; the generated binding wires only tv_add and
        // bt_save to this method.
        if (OtherUtils.isFastClickWithResId(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add:
                //校验是否选位置
                boolean isNeedSelectPlanCount = countPresenter.isSupportRX(lotteryId,lotteryPlayCode);
                if(isNeedSelectPlanCount && rxPlanCount==0){
                    hideLoading();
                    ToastUtil.showMessage("请至少选择"+minSelectCount+"个位置");
                    return;
                }
                int valueSize = contentData.size();
                // isGroupMax decides from the current row count whether another round may be
                // added; when it returns true the tap is ignored with no message.
                boolean isGroupMax = countPresenter.isGroupMax(lotteryId,lotteryPlayCode,valueSize);
                if(isGroupMax){
                    return;
                }
                // The new round number is one past the current row count, e.g. 3 rows give order
                // 4, so the returned result takes the append branch of updateGroupView.
                int order = contentViewList.size() + 1;
                Intent intent = new Intent(_mActivity, AddGameDetailActivity.class);
                intent.putExtra("order",order);
                intent.putExtra("lotteryId",lotteryId);
                intent.putExtra("lotteryPlayCode",lotteryPlayCode);
                intent.putExtra("rx_plancount", rxPlanCount);
                startActivityForResult(intent, 101);
                break;
            case R.id.bt_save:
                // Saving needs at least one round.
                if(contentData.isEmpty()){
                    ToastUtil.showMessage("请添加局数");
                    return;
                }
                // Runs before the position check because it also recolours every jump field,
                // marking the invalid ones.
                boolean isValid = checkOrderValid();
                if (!isValid) {
                    return;
                }

                //校验是否选位置
                boolean isNeedSelectPlanCount2 = countPresenter.isSupportRX(lotteryId,lotteryPlayCode);
                if(isNeedSelectPlanCount2 && rxPlanCount==0){
                    hideLoading();
                    ToastUtil.showMessage("请至少选择"+minSelectCount+"个位置");
                    return;
                }
                //组装data
                bundleBean.setBetNumber(presenter.toJson(contentData));
                countPresenter.savePlanInfo(_mActivity);
                break;
        }
    }

    //初始化选号内容
    private void initChildView(View view, GaojiItemDataBean itemData) {
        // Fills one row view from a bean and attaches its click handlers. It is called again on
        // the same view whenever the bean changes, and each call replaces the listeners so that
        // they capture the latest bean.
        LinearLayout llItem = view.findViewById(R.id.ll_item);
        TextView tvSort = view.findViewById(R.id.tv_sort);
        TextView tvNum = view.findViewById(R.id.tv_num);
        TextView tvCount = view.findViewById(R.id.tv_count);
        TextView tvWinTo = view.findViewById(R.id.tv_win_to);
        TextView tvLoseTo = view.findViewById(R.id.tv_lose_to);

        TextView tvDelete = view.findViewById(R.id.tv_delete);

        tvSort.setText(String.format(Locale.CHINA, "第%d局", itemData.getJushu()));
        if(isLH){
            String hm = itemData.getHm();
            // For isLH plays the digits 0, 1 and 2 in the number string are shown as 龙, 虎 and 和;
            // the stored value keeps the digits.
            String newHm = !TextUtils.isEmpty(hm)?hm.replace("0", "龙").replace("1", "虎").replace("2", "和"):hm;
            tvNum.setText(newHm);
        }else{
            tvNum.setText(itemData.getHm());
        }
        tvCount.setText(String.valueOf(itemData.getCount()));
        tvWinTo.setText(String.valueOf(itemData.getZhonghou()));
        tvLoseTo.setText(String.valueOf(itemData.getGuahou()));

        //点击跳转
        llItem.setOnClickListener(v -> {
            boolean isNeedSelectPlanCount2 = countPresenter.isSupportRX(lotteryId,lotteryPlayCode);
            if(isNeedSelectPlanCount2 && rxPlanCount==0){
                hideLoading();
                ToastUtil.showMessage("请至少选择"+minSelectCount+"个位置");
                return;
            }
            // Reopens the detail screen with this round's values and the same order, so the
            // returned result replaces this row rather than adding one.
            Intent intent = new Intent(_mActivity, AddGameDetailActivity.class);
            intent.putExtra("lotteryId",lotteryId);
            intent.putExtra("lotteryPlayCode",lotteryPlayCode);
            intent.putExtra("order",itemData.getJushu());
            intent.putExtra("win_to",String.valueOf(itemData.getZhonghou()));
            intent.putExtra("lose_to",String.valueOf(itemData.getGuahou()));
            intent.putExtra("num",itemData.getHm());
            intent.putExtra("num_count",itemData.getCount());
            intent.putExtra("rx_plancount", rxPlanCount);
            startActivityForResult(intent, 101);
        });

        //删除
        tvDelete.setOnClickListener(v -> {
            if (OtherUtils.isFastClickWithResId(v.getId())) {
                return;
            }
            // Position comes from the bean's current jushu, which the renumbering below keeps in
            // step with the list index.
            int index = itemData.getJushu() - 1;
            contentViewList.remove(index);
            contentData.remove(index);
            llContent.removeView(view);
            //刷新局数
            for (int i = 0; i < contentData.size(); i++) {
                GaojiItemDataBean gaojiItemDataBean = contentData.get(i);
                gaojiItemDataBean.setJushu(i + 1);
                updateGroupView(gaojiItemDataBean);
            }
            ToastUtil.showMessage("删除成功");
        });
    }

    //更新view
    private void updateGroupView(GaojiItemDataBean itemData) {
        // Places a bean by its jushu. If a row exists at jushu-1, its view is refilled and the
        // bean replaces the one at that index. Otherwise a new row is inflated and appended
        // without using the index, so a new bean is expected to carry the next round number.
        int index = itemData.getJushu() - 1;
        if (index < contentViewList.size()) {
            //更新已存在的view
            initChildView(contentViewList.get(index), itemData);
            contentData.remove(index);
            contentData.add(index, itemData);
        } else {
            //动态生成view
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.item_plan_hall_content_2, null);
            initChildView(view, itemData);
            contentViewList.add(view);
            llContent.addView(view);
            contentData.add(itemData);
        }
    }

    //校验是否有效
    private boolean checkOrderValid() {
        // Checks that every round's win and lose jump targets are no greater than the number of
        // rounds, e.g. with 3 rounds a jump to 4 fails. Every field is recoloured, but only the
        // first failure shows a toast; the result is false if any target fails.
        int total = contentData.size();
        boolean isValid = true;
        for (int i = 0; i < total; i++) {
            //每局数的 中跳和 挂跳
            GaojiItemDataBean itemData = contentData.get(i);
            int order = itemData.getJushu();
            int zhonghou = itemData.getZhonghou();
            int guahou = itemData.getGuahou();
            List<Integer> jmpList = new ArrayList<>();
            jmpList.add(zhonghou);
            jmpList.add(guahou);
            // j 0 is the win jump (zhonghou), j 1 the lose jump (guahou), matching the type
            // argument of showValidBackgroud.
            for (int j = 0; j < jmpList.size(); j++) {
                boolean currentValid = jmpList.get(j) <= total;
                //显示背景
                showValidBackgroud(order, j, currentValid);
                if (!currentValid) {
                    if (isValid) {//多次校验只弹出一次
                        if (j == 0) {
                            ToastUtil.showMessage(String.format(Locale.CHINA, "第%d局中后跳转失效", order));
                        } else {
                            ToastUtil.showMessage(String.format(Locale.CHINA, "第%d局挂后跳转失效", order));
                        }
                    }
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    private void showValidBackgroud(int order, int type, boolean isPass) {
        // order is the 1-based round number; type 0 picks the win field and any other value picks
        // the lose field.
        View view = contentViewList.get(order - 1);
        TextView tvValue = type == 0 ? view.findViewById(R.id.tv_win_to) : view.findViewById(R.id.tv_lose_to);
        Drawable validDrawable = isPass ? getResources().getDrawable(R.drawable.shape_num_detail_bg) : getResources().getDrawable(R.drawable.shape_num_detail_bg2);
        tvValue.setBackground(validDrawable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 on request 101 is handled. A -1 default marks a missing order or
        // jump extra, while the count is not checked. The result goes to updateGroupView, so an
        // existing order replaces that row and a new one is appended.
        if (requestCode == 101) {
            if (resultCode == 102) {
                int order = data.getIntExtra("order", -1);
                int winto = data.getIntExtra("win_to", -1);
                int loseto = data.getIntExtra("lose_to", -1);
                long count = data.getLongExtra("num_count", -1);
                if (order == -1 || winto == -1 || loseto == -1) {
                    ToastUtil.showMessage("数据有误，请重试");
                    return;
                }
                String num = data.getStringExtra("num");
                GaojiItemDataBean itemData = new GaojiItemDataBean(order, winto, loseto, num, count);
                updateGroupView(itemData);
            }
        }
    }

    @Override
    public void showLoading() {
        ((SettingPlanActivity)_mActivity).showLoading();
    }

    @Override
    public void hideLoading() {
        ((SettingPlanActivity)_mActivity).hideLoading();
    }

    /**
     * Used only in the toast text; stays 2 until an event supplies another value.
     */
    private int minSelectCount = 2;
}
