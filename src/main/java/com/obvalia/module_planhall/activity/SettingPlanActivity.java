/*
 * Creates, edits or displays one betting plan held in the shared bean pBean. init builds pBean
 * from the launching extras in one of three ways: it fetches details for an existing plan, opens a
 * passed plan read-only behind a covering view, or assembles a new plan from individual extras.
 * Once pBean is ready, initFragment loads the fragment for the planning mode, initPlanMenu builds
 * the three dropdown adapters, and initPlan pushes saved values into the inputs, where the select
 * methods write user choices back into pBean. Saving runs addPlansUp, then a bonus lookup, then
 * savePlanInfo and the presenter. Failed fetches are retried through a message handler.
 */
package com.obvalia.module_planhall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.base.BaseActivity;
import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.bean.bettinghall.LotteryJsonDataBean;
import com.obvalia.library_base.bean.function.BettingModelBean;
import com.obvalia.library_base.bean.planHall.AddPlansUpBean;
import com.obvalia.library_base.bean.planHall.PlayTypeBean;
import com.obvalia.library_base.bean.yun.PlanListBean;
import com.obvalia.library_base.dialog.MySetDialogActivity;
import com.obvalia.library_base.listener.game.OnAddPlanToYunListener;
import com.obvalia.library_base.listener.planHall.OnGetExactBonusListener;
import com.obvalia.library_base.pop.PlayTypePopup;
import com.obvalia.library_base.util.HandlerUtils;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_base.util.RouterUtil;
import com.obvalia.library_base.util.SharingUtil;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_base.widget.LoadingView;
import com.obvalia.library_base.widget.RollTextView;
import com.obvalia.library_common.adapter.BettingDetailsModelMenuAdapter;
import com.obvalia.library_common.helper.ExternalPlanHelper;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.library_middle.planhall.PlanHallHelper;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.R2;
import com.obvalia.module_planhall.bean.PlanTypeSelectBean;
import com.obvalia.module_planhall.event.RXSelectPlanCountEvent;
import com.obvalia.module_planhall.event.UpdateZJEvent;
import com.obvalia.module_planhall.fragment.DingMaLunHuanFragment;
import com.obvalia.module_planhall.fragment.ExternalPlanFragment;
import com.obvalia.module_planhall.fragment.GaoJiKaiMouTouMouFragment;
import com.obvalia.module_planhall.fragment.GaojiDingMaLunHuanFragment;
import com.obvalia.module_planhall.fragment.GuDingHaoMaFragment;
import com.obvalia.module_planhall.fragment.LengReChuHaoFragment;
import com.obvalia.module_planhall.fragment.NeiZhiJiHuaFragment;
import com.obvalia.module_planhall.fragment.RandomNumberFragment;
import com.obvalia.module_planhall.fragment.ZuHeFangAnLunTouFragment;
import com.obvalia.module_planhall.presenter.SettingPlanPresenter;
import com.obvalia.module_planhall.view.ISettingPlanView;
import com.obvalia.module_planhall.widget.PlanMultiSelectDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class SettingPlanActivity extends BaseActivity implements ISettingPlanView, HandlerUtils.OnReceiveMessageListener {

    @BindView(R2.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R2.id.tv_back)
    TextView tvBack;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_right_bot)
    TextView tvRightBot;
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;
    @BindView(R2.id.iv_show)
    ImageView ivShow;
    @BindView(R2.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R2.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R2.id.iv_menu)
    ImageView ivMenu;
    @BindView(R2.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R2.id.v_shuxian)
    View vShuxian;
    @BindView(R2.id.ll_position)
    LinearLayout llPosition;
    /**
     * The five position check boxes. init collects them in this order into checkBoxList, and
     * savePlanInfo turns selected indexes 0 to 4 into the position string, so their order must not
     * change.
     */
    @BindView(R2.id.cb_w)
    CheckBox cbW;
    @BindView(R2.id.cb_q)
    CheckBox cbQ;
    @BindView(R2.id.cb_b)
    CheckBox cbB;
    @BindView(R2.id.cb_s)
    CheckBox cbS;
    @BindView(R2.id.cb_g)
    CheckBox cbG;
    @BindView(R2.id.iv_right)
    ImageView ivRight;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    /**
     * Made visible in init, then toggled by showLoading and hideLoading, which null-check it, and
     * directly around the add_plans request.
     */
    @BindView(R2.id.loadingView)
    LoadingView loadingView;


    @BindView(R2.id.tv_header_title2)
    TextView tvHeaderTitle2;
    @BindView(R2.id.ll_view_3)
    LinearLayout llView3;
    @BindView(R2.id.ll_lrms)
    LinearLayout llLrms;
    @BindView(R2.id.tv_lrms)
    TextView tvLrms;
    @BindView(R2.id.ll_lrms_2)
    LinearLayout llLrms2;
    @BindView(R2.id.tv_lrms_2)
    TextView tvLrms2;
    @BindView(R2.id.ll_lrms_3)
    LinearLayout llLrms3;
    @BindView(R2.id.tv_lrms_3)
    TextView tvLrms3;

    @BindView(R2.id.tv_btfa)
    TextView tvBtfa;
    /**
     * Plan money input. addPlansUp reads it trimmed into pBean and rejects an empty value.
     * initPlan fills it with "0" when pBean carries no money.
     */
    @BindView(R2.id.et_fazj)
    EditText etFazj;

    @BindView(R2.id.ll_view_4)
    LinearLayout llView4;
    @BindView(R2.id.tv_lrms_4)
    TextView tvLrms4;

    /**
     * Read trimmed into up_password in addPlansUp. An empty entry is stored as "" and does not
     * block saving.
     */
    @BindView(R2.id.ev_xzmm)
    EditText evXzmm;
    /**
     * Covering view shown only in the read-only branch of init. Tapping it only shows a view-only
     * toast.
     */
    @BindView(R2.id.v_zhedang)
    View v_zhedang;
    /**
     * Rolling title shown only when the planning mode is 8, hidden for every other mode at the end
     * of init.
     */
    @BindView(R2.id.tv_top_title)
    RollTextView tv_top_title;

    /**
     * Set by initFragment from the planning mode. It stays null for a mode outside 0 to 8, and
     * then no fragment is loaded.
     */
    BaseFragment fragment;
    private SettingPlanPresenter presenter;

    /**
     * Delivers delayed retry messages to handlerMessage: what 0 re-requests game awards, what 1
     * re-requests plan detail.
     */
    private HandlerUtils.HandlerHolder holder;
    /**
     * Extra key under which picker screens return a PlanListBean, read for requests 1024, 9525 and
     * 9524 in onActivityResult.
     */
    public static final String HIGHTIME = "hightime";

    /**
     * Adapters for the betting-mode, unit and share menus, created in initPlanMenu and updated in
     * place by select1, select2 and select3.
     */
    private BettingDetailsModelMenuAdapter planMenuAdapter;
    private BettingDetailsModelMenuAdapter planMenuAdapter2;
    private BettingDetailsModelMenuAdapter planMenuAdapter3;
    /**
     * Created lazily on the first click of the matching row in onViewClicked and then reused; the
     * adapter click listeners dismiss them.
     */
    private PlayTypePopup popup;
    private PlayTypePopup popup2;
    private PlayTypePopup popup3;
    /**
     * Holds the five position boxes only when the position row is shown, and is otherwise empty.
     * It is handed to the presenter for updateZJData and for the position validity check.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();
    /**
     * 所选择的中奖设置的数据
     */
    private List<PlanTypeSelectBean> selectZJDataList = new ArrayList<>();
    /**
     * Replaced in onShowZJDefaultTextData; entry i being true means position i is chosen, and
     * savePlanInfo turns it into the wzxx string.
     */
    private List<Boolean> selectPositionList = new ArrayList<>();

    /**
     * All four betting-mode titles. initFragment may swap in planTitles1, and initPlanMenu,
     * select1 and the menu click index into whichever list is current at that time.
     */
    private List<String> planTitles = Arrays.asList("小白倍投", "一键倍投", "简单倍投", "高级倍投");
    private List<String> planTitles1 = Arrays.asList("简单倍投", "高级倍投");
    /**
     * Indexes 0 to 3 line up with the unit cases in select2 and with the labels chosen in
     * initPlan.
     */
    private List<String> planTitles2 = Arrays.asList("元模式", "角模式", "分模式", "厘模式");
    /**
     * Index 0 means no sharing and 1 means sharing; select3 stores the chosen index in isFx.
     */
    private List<String> planTitles3 = Arrays.asList("不分享", "分享");
    /**
     * Starts as an empty bean that the new-plan branch of init fills; the other branches replace
     * it. It is read and written by every part of the screen and exposed through getPBean.
     */
    PlayTypeBean.TwoBean.ThereBean pBean = new PlayTypeBean.TwoBean.ThereBean();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting_plan;
    }

    @Override
    protected void init() {
        // Default title. The read-only branch and external mode 7 in initFragment overwrite it.
        tvTitle.setText("设置方案");
        loadingView.setVisibility(View.VISIBLE);
        // Created before the branches because each of them calls the presenter.
        presenter = new SettingPlanPresenter(this);
        holder = new HandlerUtils.HandlerHolder(this);

        // plan_bean takes priority over plan_details; when neither is present the plan is built
        // from separate string extras.
        Bundle bundle = getIntent().getExtras();
        //已有方案 重新获取方案详情
        PlayTypeBean.TwoBean.ThereBean p_bean = (PlayTypeBean.TwoBean.ThereBean) bundle.getSerializable("plan_bean");
        //查看方案
        PlayTypeBean.TwoBean.ThereBean p_bean2 = (PlayTypeBean.TwoBean.ThereBean) bundle.getSerializable("plan_details");
        //默认方案 根据跳转参数构建
        if (p_bean != null) {
            // The UI setup is deferred: onGetPlanDetailSuccess runs it once details arrive, and
            // onGetPlanDetailFail schedules a retry.
            pBean = p_bean;
            presenter.getPlanDetail(pBean);
        } else if (p_bean2 != null) {
            tvTitle.setText("查看方案");
            // initFragment must run before initPlanMenu because it may narrow planTitles, and
            // initPlan runs last because its select calls update the adapters built by
            // initPlanMenu.
            pBean = p_bean2;
            initFragment();
            initPlanMenu();
            presenter.requestGameAwardsDetail(pBean.getLotteryId());
            initPlan();
            // Shows the covering view and hides the money cursor, so the read-only plan cannot be
            // edited through those inputs.
            v_zhedang.setVisibility(View.VISIBLE);
            etFazj.setCursorVisible(false);
        } else {

            // Each missing extra falls back to "" so the bean setters below receive non-null
            // strings.
            String plan_name = bundle.getString("plan_name", "");
            String plan_type = bundle.getString("plan_type", "");
            String lottery_id = bundle.getString("lottery_id", "");
            String lottery_name = bundle.getString("lottery_name", "");
            String lottery_playcode = bundle.getString("lottery_playcode", "");
            String lottery_playcode_name = bundle.getString("lottery_playcode_name", "");
            String collection_plan_id = bundle.getString("collection_plan_id", "");
            boolean is_external_plan = bundle.getBoolean("is_external_plan", false);

            // External plans use the first lottery from BettingHallHelper when that list is
            // non-empty. They force mode "7" so initFragment picks the external-plan fragment.
            if (is_external_plan) {
                //获取所有彩种信息 取第一项作为默认彩种
                List<LotteryJsonDataBean.LotteryDataBean> lotteryDataList = BettingHallHelper.getInstance().getLotteryDataList();
                if (lotteryDataList != null && lotteryDataList.size() > 0) {
                    lottery_id = lotteryDataList.get(0).getId();
                }
                //外部方案模式为7
                plan_type = "7";
            }

            pBean.setPlanName(plan_name);
            pBean.setLotteryId(lottery_id);

            pBean.setLotteryPlayCode(lottery_playcode);
            // The type mirrors the play code, as onGetPlanDetailSuccess also does for fetched
            // plans.
            pBean.setType(lottery_playcode);

            // plan_type has to be a numeric string at this point; the parsed number selects the
            // fragment and the betting-mode list.
            pBean.setPlanningMode(Integer.parseInt(plan_type));

            pBean.setLotteryName(lottery_name);
            pBean.setLotteryPlayName(lottery_playcode_name);
            pBean.setPlanId(collection_plan_id);

            // Same setup order as the read-only branch, for the same reason.
            initFragment();
            initPlanMenu();
            presenter.requestGameAwardsDetail(pBean.getLotteryId());
            initPlan();
        }
        // Runs after every branch. For an existing plan, pBean is still the bean from the extras
        // here, because its details arrive later.
        isShowRX = presenter.isSupportRX(pBean);
        if (isShowRX) {
            llView4.setVisibility(View.VISIBLE);

            //是否显示位置
            isShowPosition = presenter.isShowPosition(pBean);
            if (isShowPosition) { //显示位置
                llPosition.setVisibility(View.VISIBLE);
                checkBoxList = new ArrayList<>();
                checkBoxList.add(cbW);
                checkBoxList.add(cbQ);
                checkBoxList.add(cbB);
                checkBoxList.add(cbS);
                checkBoxList.add(cbG);

                List<Boolean> defaultSelectCheckBoxPositionList = presenter.getDefaultSelectCheckBoxPositionList(pBean);
                // The defaults are applied, and change listeners attached, only when the presenter
                // returns exactly one flag per box (five).
                if (defaultSelectCheckBoxPositionList.size() == checkBoxList.size()) {
                    for (int i = 0; i < checkBoxList.size(); i++) {
                        CheckBox checkBox = checkBoxList.get(i);
                        checkBox.setChecked(defaultSelectCheckBoxPositionList.get(i));
                        // Every toggle recomputes the prize data with flag 1, while the first
                        // computation in init passes 0.
                        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            presenter.updateZJData(pBean, checkBoxList, 1);
                        });
                    }
                }
            } else {
                // INVISIBLE keeps the row's space in the layout. The empty list then means no
                // positions are sent to the presenter.
                llPosition.setVisibility(View.INVISIBLE);
                checkBoxList = new ArrayList<>();
            }

            /** 更新中奖数据*/
            presenter.updateZJData(pBean, checkBoxList, 0);
        } else {
            llView4.setVisibility(View.GONE);
        }

        // The int mode is compared as a string, so mode 8 matches "8".
        if ("8".equals("" + pBean.getPlanningMode())) { //组合方案轮投
            tv_top_title.setText(getResources().getString(R.string.zst_text));
            tv_top_title.setVisibility(View.VISIBLE);
        } else {
            tv_top_title.setVisibility(View.GONE);
        }
    }

    private boolean isShowRX;
    private boolean isShowPosition;


    /**
     * Runs on the main thread and hands the positions carried by the event to the presenter for
     * recomputation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateZJEvent(UpdateZJEvent event) {
        List<Boolean> selectPositionList = event.getSelectPositionList();
        presenter.invokeRXZXFS(selectPositionList);
    }

    @Override
    public void onShowZJDefaultTextData(List<Boolean> selectPositionList, int minSelectCount, int zjNum, String showZJText, List<PlanTypeSelectBean> selectZJDataList) {
        // Null-checked before the label is written.
        if (tvLrms4 != null) {
            tvLrms4.setText(showZJText);
        }
        this.selectZJDataList = selectZJDataList;
        this.selectPositionList = selectPositionList;

        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new RXSelectPlanCountEvent(selectPositionList, minSelectCount, zjNum));
        }, 500);
    }

    @Override
    public void handlerMessage(Message message) {
        LogUtil.d("wwl", "方案大厅  handlerMessage");
        // Stops the retry chain once the activity is finishing, so pending messages do nothing.
        if (isFinishing()) return;
        switch (message.what) {
            case 0:
                presenter.requestGameAwardsDetail(pBean.getLotteryId());
                break;
            case 1:
                presenter.getPlanDetail(pBean);
                break;
        }
    }

    @Override
    public void getLotteryGameBonusSuccess() {
    }

    @Override
    public void getLotteryGameBonusFail() {
        LogUtil.d("wwl", "方案大厅  获取奖金失败");
        if (isFinishing()) return;
        if (holder != null) {
            // Retries the award request after 1 s. Each new failure schedules another retry, and
            // this class sets no limit on them.
            holder.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onGetPlanDetailFail() {
        LogUtil.d("wwl", "方案大厅  获取奖金失败");
        if (isFinishing()) return;
        if (holder != null) {
            // Same retry pattern for plan detail, using what 1 so handlerMessage calls
            // getPlanDetail.
            holder.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onGetPlanDetailSuccess(PlayTypeBean.TwoBean.ThereBean pBean) {
        // Replaces the bean with the fetched one, copies the play code into type when it is
        // present, then runs the same setup sequence as the other init branches.
        this.pBean = pBean;
        if (!TextUtils.isEmpty(this.pBean.getLotteryPlayCode())) {
            this.pBean.setType(this.pBean.getLotteryPlayCode());
        }

        initFragment();
        initPlanMenu();
        presenter.requestGameAwardsDetail(this.pBean.getLotteryId());
        initPlan();
    }

    public PlayTypeBean.TwoBean.ThereBean getPBean() {
        return pBean;
    }

    /**
     * 加入方案
     */
    public void add_plans() {
        // Builds a form map from pBean, choosing which multiple to send by autoIsSimple. A missing
        // multiple shows a toast, hides loading and returns before any request is made. Multiples
        // for 小白, push and advanced are URL-encoded as UTF-8, while simple and straight are sent
        // as they are. Any other autoIsSimple value leaves both multiples empty.
        HashMap plans = new HashMap<>();
        String SimpleMultiple = "";
        String SeniorMultiple = "";
        try {
            switch (pBean.getAutoIsSimple()) {
                case 0://小白
                    if (TextUtils.isEmpty(pBean.getXiaoBaiMultiple())){
                        ToastUtil.showMessage("请设置倍数");
                        hideLoading();
                        return;
                    }

                    // 小白 forces betting model "5" and sends its multiple under the SeniorMultiple
                    // key.
                    pBean.setBettingModel("5");
                    SeniorMultiple = URLEncoder.encode(pBean.getXiaoBaiMultiple(), "UTF-8");
                    break;
                case 1://一键
                    // One-key depends on the betting model that onActivityResult set: "3" for
                    // straight, "4" for push. Any other value is rejected with the same toast.
                    switch (pBean.getBettingModel()) {
                        case "3"://一键直线
                            if (TextUtils.isEmpty(pBean.getSimpleMultipleKeytimes())){
                                ToastUtil.showMessage("请设置倍数");
                                hideLoading();
                                return;
                            }
                            SimpleMultiple = pBean.getSimpleMultipleKeytimes();
                            break;
                        case "4"://一键推波
                            if (TextUtils.isEmpty(pBean.getSeniorMultipleKeytimes())){
                                ToastUtil.showMessage("请设置倍数");
                                hideLoading();
                                return;
                            }
                            SeniorMultiple = URLEncoder.encode(pBean.getSeniorMultipleKeytimes(), "UTF-8");
                            break;
                        default:
                            ToastUtil.showMessage("请设置倍数");
                            hideLoading();
                            return;

                    }
                    break;
                case 2://简单
                    if (TextUtils.isEmpty(pBean.getSimpleMultiple())){
                        ToastUtil.showMessage("请设置倍数");
                        hideLoading();
                        return;
                    }
                    pBean.setBettingModel("1");
                    SimpleMultiple = pBean.getSimpleMultiple();
                    break;
                case 3://高级
                    if (TextUtils.isEmpty(pBean.getSeniorMultiple())) {
                        ToastUtil.showMessage("请设置倍数");
                        hideLoading();
                        return;
                    }
                    pBean.setBettingModel("2");
                    SeniorMultiple = URLEncoder.encode(pBean.getSeniorMultiple(), "UTF-8");
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        plans.put("bettingModel", pBean.getBettingModel() + "");
        plans.put("SimpleMultiple", SimpleMultiple);
        plans.put("SeniorMultiple", SeniorMultiple);
        plans.put("set_m", "4");
        plans.put("lotteryName", pBean.getLotteryName());
        plans.put("lotteryId", pBean.getLotteryId());
        plans.put("lotteryPlayCode", pBean.getLotteryPlayCode());
        plans.put("lotteryPlayName", pBean.getLotteryPlayName());
        plans.put("planId", pBean.getPlanId());
        plans.put("planName", pBean.getPlanName());
        plans.put("unit", pBean.getUnit() + "");
        plans.put("buyBonusStr", pBean.getBuyBonusStr());
        plans.put("MultipleName", pBean.getMultipleName());
        plans.put("zh_int", pBean.getZh_int());
        plans.put("wjLotteryPlayCode", pBean.getWjLotteryPlayCode());
        plans.put("planType", pBean.getPlanType());
        plans.put("uuid", pBean.getUuid());
        plans.put("planingMode", pBean.getPlanningMode() + "");
        plans.put("betNumber", "");
        // Loading is shown right before the request and hidden by both callbacks.
        loadingView.showLoading();
        ExternalPlanHelper.getInstance().add_plans(plans, new OnAddPlanToYunListener() {
            @Override
            public void onError() {
                loadingView.hideLoading();
            }

            @Override
            public void onAddPlanToYunSuccess() {
                loadingView.hideLoading();
            }
        });
    }

    public void addPlansUp() {
        LogUtil.d("www", "addPlansUp 1");
        // The inputs are copied into pBean before validation, so pBean keeps the typed values even
        // when saving stops early.
        pBean.setPlanMoney(etFazj.getText().toString().trim());
        pBean.setUp_password(evXzmm.getText().toString().trim());

        //方案资金
        if (TextUtils.isEmpty(pBean.getPlanMoney())) {
            ToastUtil.showMessage("缺少方案资金");
            hideLoading();
            return;
        }

        if (TextUtils.isEmpty(pBean.getUp_password())) {
            pBean.setUp_password("");
        }
        //任选判断逻辑
        if (isShowRX && isShowPosition) {
            boolean isValid = presenter.isRxPlayCodeSelectPositionValid(pBean, checkBoxList);
            if (!isValid) {
                return;
            }
        }
        LogUtil.d("www", "addPlansUp 2");
        //组合方案轮投使用固定奖金
        if ("8".equals("" + pBean.getPlanningMode())) {
            pBean.setBuyBonusStr("19.56");
            savePlanInfo();
        } else {
            //获取奖金
            PlanHallHelper.getInstance().getExactLotteryPlayCodeBonus(pBean.getLotteryId(), pBean.getLotteryPlayCode(), new OnGetExactBonusListener() {
                @Override
                public void onError() {
                    ToastUtil.showMessage("获取奖金失败");
                    hideLoading();
                    presenter.requestGameAwardsDetail(pBean.getLotteryId());
                }

                @Override
                public void onGetExactBonusSuccess(String bonusStr) {
                    pBean.setBuyBonusStr(bonusStr);
                    savePlanInfo();
                }
            });
        }
    }

    /**
     * Shows loading, then, for plans with prize settings, writes zjsz and wzxx into pBean before
     * the presenter sends it.
     */
    public void savePlanInfo() {
        LogUtil.d("www", "addPlansUp 2");
        showLoading();
        LogUtil.d("www", "addPlansUp 3");
        if (isShowRX) {
            StringBuilder zjszBuilder = new StringBuilder();
            for (PlanTypeSelectBean planTypeSelectBean : selectZJDataList) {
                if (planTypeSelectBean.isSelect()) {
                    zjszBuilder.append(planTypeSelectBean.getId()).append(" ");
                }
            }
            // The IDs are joined by spaces, trimmed, and the spaces turned into commas; selected
            // IDs 2 and 3 give "2,3", and none gives "".
            String zjsz = zjszBuilder.toString().trim().replace(" ", ",");
            pBean.setZjsz(zjsz);

            String position = "";
            if (isShowPosition) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < selectPositionList.size(); i++) {
                    if (selectPositionList.get(i)) {
                        result.append(i).append(" ");
                    }
                }
                // Positions become their indexes: flags [true,false,true,false,false] give "0,2".
                position = result.toString().trim().replace(" ", ",");
            }
            // wzxx is "" when the position row is not shown.
            pBean.setWzxx(position);
        }

        // The result comes back through onAddPlansUpSuccess.
        presenter.add_plans_up(pBean);
    }

    @Override
    public void onAddPlansUpSuccess(AddPlansUpBean bean) {
        // Any message from the server is shown as a toast; only code 1 leaves for the main list.
        if (!TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showMessage(bean.getMsg());
        }
        if (bean.getCode() == 1) {
            toMainListPage();
            LogUtil.d("www", "addPlansUp 8");
        }
    }


    /**
     * Its signature fits DialogInterface.OnClickListener, so it can serve as a method reference
     * for a dialog button.
     */
    private void returnToMainListPage(DialogInterface dialog, int which) {
        toMainListPage();
    }

    private void toMainListPage() {
        startActivity(PlanHallMainActivity.class, true);
    }


    /**
     * Maps the planning mode to its fragment and decides whether the betting-mode menu keeps all
     * four titles. Modes 0 to 2 keep four unless the play code is in their list for the SSC or
     * PK10 series. Modes 3 to 8 always narrow to simple and advanced.
     */
    private void initFragment() {
        switch (pBean.getPlanningMode() + "") {
            case "0"://随机号码
                fragment = RandomNumberFragment.getInstance();

                if (LotteryUtils.isSscSeries(pBean.getLotteryId())) {
                    // For example, mode 0 on an SSC lottery with code "1049" narrows to two
                    // titles, while code "1001" keeps all four.
                    switch (pBean.getLotteryPlayCode()) {
                        case "1000":
                        case "1049":
                        case "1050":
                        case "1052":
                        case "1053":
                        case "1055":
                        case "1056":
                        case "1058":
                        case "1059":
                        case "1060":
                        case "1061":
                        case "1076":
                        case "1075":
                            planTitles = planTitles1;
                            break;
                    }

                } else if (LotteryUtils.isPK10Series(pBean.getLotteryId())) {
                    switch (pBean.getLotteryPlayCode()) {
                        case "3000":
                        case "4000":
                        case "6000":
                            planTitles = planTitles1;
                            break;
                    }
                }
                break;
            case "1"://冷热出号
                fragment = LengReChuHaoFragment.getInstance();
                // Mode 1 narrows SSC lotteries only for code "1000", a shorter list than modes 0
                // and 2.
                if (LotteryUtils.isSscSeries(pBean.getLotteryId())) {
                    switch (pBean.getLotteryPlayCode()) {
                        case "1000":
                            planTitles = planTitles1;
                            break;
                    }
                } else if (LotteryUtils.isPK10Series(pBean.getLotteryId())) {
                    switch (pBean.getLotteryPlayCode()) {
                        case "3000":
                        case "4000":
                        case "6000":
                            planTitles = planTitles1;
                            break;
                    }
                }
                break;
            case "2"://固定号码
                fragment = GuDingHaoMaFragment.getInstance();
                if (LotteryUtils.isSscSeries(pBean.getLotteryId())) {
                    switch (pBean.getLotteryPlayCode()) {
                        case "1000":
                        case "1049":
                        case "1050":
                        case "1052":
                        case "1053":
                        case "1055":
                        case "1056":
                        case "1058":
                        case "1059":
                        case "1060":
                        case "1061":
                        case "1076":
                        case "1075":
                            planTitles = planTitles1;
                            break;
                    }

                } else if (LotteryUtils.isPK10Series(pBean.getLotteryId())) {
                    switch (pBean.getLotteryPlayCode()) {
                        case "3000":
                        case "4000":
                        case "6000":
                            planTitles = planTitles1;
                            break;
                    }
                }
                break;
            case "3"://高级开某投某
                fragment = GaoJiKaiMouTouMouFragment.getInstance();
                planTitles = planTitles1;
                break;
            case "4"://定码轮换
                fragment = DingMaLunHuanFragment.getInstance();
                planTitles = planTitles1;
                break;
            case "5"://高级定码轮换
                fragment = GaojiDingMaLunHuanFragment.getInstance();
                planTitles = planTitles1;
                break;
            case "6"://内置计划
                fragment = NeiZhiJiHuaFragment.getInstance();
                planTitles = planTitles1;
                break;
            case "7"://外置计划
                // External mode also retitles the screen, shows the right-hand text that opens the
                // guide screen, and hides llView3.
                tvTitle.setText(getResources().getString(R.string.external_plan_title));
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(getResources().getString(R.string.external_plan_text_3));
                llView3.setVisibility(View.GONE);

                fragment = ExternalPlanFragment.getInstance();
                planTitles = planTitles1;
                break;
            case "8"://组合方案轮投
                fragment = ZuHeFangAnLunTouFragment.getInstance();
                planTitles = planTitles1;
                break;
        }
        // Loaded into fl_container; with a null fragment nothing is loaded.
        if (fragment != null) {
            loadRootFragment(R.id.fl_container, fragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9523 && resultCode == 9523) {
            String s = data.getExtras().getString("AutoMultipleList");
            pBean.setSimpleMultiple(s);
            tvBtfa.setText(s);
            ToastUtil.showMessage("倍投模式:" + s);
            pBean.setBettingModel("1");
        }
        if (requestCode == 1024) {
            if (resultCode == 1025) {
                PlanListBean m = (PlanListBean) data.getSerializableExtra(HIGHTIME);
                // The chosen list is stored as Gson JSON. Its name goes to multipleName, which
                // select1 shows for advanced mode.
                pBean.setSeniorMultiple(new Gson().toJson(m.getList()));
                ToastUtil.showMessage("高级倍投模式:" + m.getName());
                tvBtfa.setText(m.getName());
                pBean.setBettingModel("2");
                pBean.setMultipleName(m.getName());
            } else {
                pBean.setSeniorMultiple(null);
                ToastUtil.showMessage("高级倍投模式:未选择");
                tvBtfa.setText("无");
            }
        }
        if (requestCode == 9525) {
            if (resultCode == 1027) {
                PlanListBean m = (PlanListBean) data.getSerializableExtra(HIGHTIME);
                pBean.setXiaoBaiMultiple(new Gson().toJson(m.getList()));
                ToastUtil.showMessage("小白倍投模式:" + m.getName());
                tvBtfa.setText(m.getName());
                pBean.setBettingModel("5");
                pBean.setXiaoBaiMultipleName(m.getName());
            } else {
                pBean.setXiaoBaiMultiple(null);
                pBean.setXiaoBaiMultipleName(null);
                ToastUtil.showMessage("小白倍投模式:未选择");
                tvBtfa.setText("无");
            }
        }
        // Result codes other than 9523 and 1025 leave pBean unchanged.
        if (requestCode == 9524) { //一键倍投
            if (resultCode == 9523) {
                String s = data.getExtras().getString("AutoMultipleList");
                // Straight one-key records keytimes 2 and push records 3, the same values initPlan
                // assigns for simple and advanced.
                pBean.setBettingModelKeytimes(2);
                pBean.setSimpleMultipleKeytimes(s);
                tvBtfa.setText("一键倍投(直线)模式");
                pBean.setBettingModelName(s);
                ToastUtil.showMessage("一键倍投(直线)模式:" + s);
                pBean.setBettingModel("3");
            } else if (resultCode == 1025) {
                pBean.setBettingModelKeytimes(3);
                PlanListBean m = (PlanListBean) data.getSerializableExtra(HIGHTIME);
                pBean.setSeniorMultipleKeytimes(new Gson().toJson(m.getList()));

                ToastUtil.showMessage("一键倍投(推波)模式");
                tvBtfa.setText("一键倍投(推波)模式");
                pBean.setBettingModelName(m.getName());
                pBean.setBettingModel("4");
            }
        }
    }

    @OnClick({R2.id.tv_right, R2.id.ll_lrms, R2.id.ll_lrms_2, R2.id.ll_lrms_3, R2.id.ll_btfa, R2.id.v_zhedang, R2.id.ll_lrms_4})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each of the three rows opens its own popup, anchored on the row's text.
        if (id == R.id.ll_lrms) {
            if (popup == null) {
                popup = new PlayTypePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, planMenuAdapter, 1);
            }
            showOnAnchor(popup, planMenuAdapter, tvLrms);
        } else if (id == R.id.ll_lrms_2) {
            if (popup2 == null) {
                popup2 = new PlayTypePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, planMenuAdapter2, 1);
            }
            showOnAnchor(popup2, planMenuAdapter2, tvLrms2);
        } else if (id == R.id.ll_lrms_3) {
            if (popup3 == null) {
                popup3 = new PlayTypePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, planMenuAdapter3, 1);
            }
            showOnAnchor(popup3, planMenuAdapter3, tvLrms3);
        } else if (id == R.id.ll_btfa) {
            // The button's action depends on autoIsSimple, which select1 set.
            if (pBean.getAutoIsSimple() == 1) {//一键倍投
                // One-key and 小白 need a note count first. It must be a non-zero numeric string,
                // since Integer.parseInt throws on anything else.
                if (TextUtils.isEmpty(pBean.getNoteNumberStr()) || "0".equals(pBean.getNoteNumberStr())) {
                    ToastUtil.showMessage("请设置注数");
                    return;
                }
                // Only the lottery id and play code are copied into the launch bean; the picker's
                // answer returns under request 9524.
                String lotteryId = pBean.getLotteryId();
                String playCode = pBean.getLotteryPlayCode();
                int noteNum = Integer.parseInt(pBean.getNoteNumberStr());
                PlayBean.PlayListBean.ThereBean t = new PlayBean.PlayListBean.ThereBean();
                t.setLotteryId(lotteryId);
                t.setJhPlayCode(playCode);
                RouterUtil.launchKeyTimes(SettingPlanActivity.this, t, noteNum, 9524);
            } else if (pBean.getAutoIsSimple() == 2) {//简单倍投
                // The current simple multiple is passed so the dialog can start from it; the
                // answer comes back as 9523/9523.
                showMySetDialog(9523, pBean.getSimpleMultiple());
            } else if (pBean.getAutoIsSimple() == 3) {//高级
                // The advanced picker receives the whole bean and set_m "3"; its answer arrives
                // under request 1024.
                Bundle bundle = new Bundle();
                bundle.putSerializable("pBean", pBean);
                bundle.putString("set_m", "3");
                Intent intent = new Intent(this, HighTimesActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1024);
            } else if (pBean.getAutoIsSimple() == 0) {//小白
                // Same note-count check as one-key; the 小白 picker answers under request 9525.
                if (TextUtils.isEmpty(pBean.getNoteNumberStr()) || "0".equals(pBean.getNoteNumberStr())) {
                    ToastUtil.showMessage("请设置注数");
                    return;
                }
                String lotteryId = pBean.getLotteryId();
                String playCode = pBean.getLotteryPlayCode();
                int noteNum = Integer.parseInt(pBean.getNoteNumberStr());
                PlayBean.PlayListBean.ThereBean t = new PlayBean.PlayListBean.ThereBean();
                t.setLotteryId(lotteryId);
                t.setJhPlayCode(playCode);
                RouterUtil.launchXIAOBAI(SettingPlanActivity.this, t, noteNum, 9525);
            }
        } else if (id == R.id.tv_right) {
            startActivity(ExternalPlanGuideActivity.class, false);
        } else if (id == R.id.v_zhedang) {
            ToastUtil.showMessage("此页面仅供查看");
        } else if (id == R.id.ll_lrms_4) {
            // The dialog opens only after the presenter has supplied prize data. Its callback
            // rebuilds the label text from selectZJDataList.
            if (selectZJDataList.isEmpty()) return;

            PlanMultiSelectDialog dialog = new PlanMultiSelectDialog(this, selectZJDataList);
            dialog.setCallBack(() -> {
                if (tvLrms4 != null) {
                    String showZJText = presenter.getShowZJText(selectZJDataList);
                    tvLrms4.setText(showZJText);
                }
            });
            dialog.show();
        }
    }

    private void showMySetDialog(int requestCode, String autoMultipleList) {
        Intent intent = new Intent(this, MySetDialogActivity.class);
        intent.putExtra("AutoMultipleList", autoMultipleList);
        startActivityForResult(intent, requestCode);
        // Fades the dialog activity in and out instead of using the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void showOnAnchor(PlayTypePopup playTypePopup, BettingDetailsModelMenuAdapter menuAdapter, View anchor) {
        int xoff = 0;
        int yoff = 0;
        // Both offsets are zero; yoff is converted from dp, so a non-zero value would scale with
        // screen density.
        playTypePopup.showOnAnchor(anchor, 2, 3, xoff, ConvertUtils.dp2px(yoff));
    }

    /**
     * Pushes pBean's saved values into the money field, the password field and the three menus.
     */
    private void initPlan() {
        if (TextUtils.isEmpty(pBean.getPlanMoney())) {
            etFazj.setText("0");
        } else {
            etFazj.setText(pBean.getPlanMoney());
        }
        evXzmm.setText(pBean.getUp_password());

        // Saved plans keep one-key and 小白 multiples in the shared simple and senior fields. These
        // are moved into their dedicated fields and the shared fields cleared, because select1 and
        // add_plans read the dedicated ones. For example, model "5" with senior JSON and name "A"
        // ends up with xiaoBaiMultiple set to that JSON and the label showing "A".
        switch (pBean.getBettingModel()) {
            case "1"://简单倍投
                pBean.setBettingModelKeytimes(2);
                select1("简单倍投");
                break;
            case "2"://高级倍投
                pBean.setBettingModelKeytimes(3);
                select1("高级倍投");
                break;
            case "3"://一键(直线)倍投
                pBean.setSimpleMultipleKeytimes(pBean.getSimpleMultiple());
                pBean.setSimpleMultiple("");
                select1("一键倍投");
                break;
            case "4"://一键(推波)倍投
                pBean.setSeniorMultipleKeytimes(pBean.getSeniorMultiple());
                pBean.setSeniorMultiple("");
                select1("一键倍投");
                break;
            case "5"://小白倍投
                pBean.setXiaoBaiMultiple(pBean.getSeniorMultiple());
                pBean.setXiaoBaiMultipleName(pBean.getMultipleName());
                pBean.setSeniorMultiple("");
                pBean.setMultipleName("");
                select1("小白倍投");
                break;
            default:
                // With no known model, the first current title is chosen: "小白倍投" with the full
                // list, "简单倍投" with the narrowed one.
                select1(planTitles.get(0));
                break;
        }
        if (TextUtils.isEmpty(pBean.getUnit())) {
            select2(0);
        } else {
            // The stored unit is mapped to a menu index through its label, with unknown labels
            // treated as index 0. select2 then recomputes the unit from the platform's note
            // amount.
            String unitYouYou = SharingUtil.getUnitYouYou(pBean.getUnit());
            switch (unitYouYou) {
                case "1元":
                case "2元":
                    select2(0);
                    break;
                case "1角":
                case "2角":
                    select2(1);
                    break;
                case "1分":
                case "2分":
                    select2(2);
                    break;
                case "1厘":
                case "2厘":
                    select2(3);
                    break;
                default:
                    select2(0);
                    break;
            }
        }
        if (TextUtils.isEmpty(pBean.getIsFx())) {
            select3(1);
        } else {
            // isFx must parse to 0 or 1, because select3 uses it as an index into planTitles3.
            select3(Integer.parseInt(pBean.getIsFx()));
        }
    }


    /**
     * Builds the three menus with the first entry of each marked selected. It must run after
     * initFragment, which fixes planTitles, and before initPlan, whose select calls change this
     * adapter data.
     */
    private void initPlanMenu() {
        planMenuAdapter = new BettingDetailsModelMenuAdapter();
        planMenuAdapter2 = new BettingDetailsModelMenuAdapter();
        planMenuAdapter3 = new BettingDetailsModelMenuAdapter();
        planMenuAdapter.setTag(SettingPlanActivity.class.getSimpleName());
        planMenuAdapter2.setTag(SettingPlanActivity.class.getSimpleName());
        planMenuAdapter3.setTag(SettingPlanActivity.class.getSimpleName());
        List<BettingModelBean> datas = new ArrayList<>();
        List<BettingModelBean> datas2 = new ArrayList<>();
        List<BettingModelBean> datas3 = new ArrayList<>();
        //方案模式
        for (String s : planTitles) {
            // Titles in each list are distinct, so only the first entry is marked.
            if (s.equals(planTitles.get(0))) {
                datas.add(new BettingModelBean(true, s));
            } else {
                datas.add(new BettingModelBean(false, s));
            }
        }
        //方案单位
        for (String s : planTitles2) {
            if (s.equals(planTitles2.get(0))) {
                datas2.add(new BettingModelBean(true, s));
            } else {
                datas2.add(new BettingModelBean(false, s));
            }
        }
        //是否分享
        for (String s : planTitles3) {
            if (s.equals(planTitles3.get(0))) {
                datas3.add(new BettingModelBean(true, s));
            } else {
                datas3.add(new BettingModelBean(false, s));
            }
        }
        planMenuAdapter.setNewData(datas);
        planMenuAdapter2.setNewData(datas2);
        planMenuAdapter3.setNewData(datas3);

        planMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the mode already chosen only closes the popup, which keeps the multiple
            // label; any other mode goes through select1, which resets it.
            if (((BettingModelBean) adapter.getData().get(position)).isTempSelect()) {
                popup.dismiss();
            } else {
                select1(planTitles.get(position));
                popup.dismiss();
            }
        });
        planMenuAdapter2.setOnItemClickListener((adapter, view, position) -> {
            select2(position);
            popup2.dismiss();
        });
        planMenuAdapter3.setOnItemClickListener((adapter, view, position) -> {
            select3(position);
            popup3.dismiss();
        });
    }

    /**
     * Marks the matching title and sets autoIsSimple (0 for 小白, 1 for one-key, 2 for simple, 3 for
     * advanced), which drives the ll_btfa click and add_plans. Adapter entry i is compared with
     * planTitles entry i, so both must come from the same list built in initPlanMenu.
     */
    public void select1(String str) {
        tvLrms.setText(str);
        // The label is reset to "请设置" first; the branches below replace it when a saved multiple
        // exists.
        tvBtfa.setText("请设置");
        List<BettingModelBean> data = planMenuAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (str.equals(planTitles.get(i))) {
                data.get(i).setTempSelect(true);
            } else {
                data.get(i).setTempSelect(false);
            }
        }
        planMenuAdapter.setNewData(data);

        switch (str) {
            case "一键倍投":
                tvBtfa.setText("一键倍投");
                pBean.setAutoIsSimple(1);
                break;
            case "简单倍投":
                pBean.setAutoIsSimple(2);
                if (!TextUtils.isEmpty(pBean.getSimpleMultiple())) {
                    tvBtfa.setText(pBean.getSimpleMultiple());
                } else {
                    tvBtfa.setText("请设置");
                }
                break;
            case "高级倍投":
                pBean.setAutoIsSimple(3);
                if (!TextUtils.isEmpty(pBean.getMultipleName())) {
                    tvBtfa.setText(pBean.getMultipleName());
                } else {
                    tvBtfa.setText("请设置");
                }
                break;
            case "小白倍投":
                pBean.setAutoIsSimple(0);
                if (!TextUtils.isEmpty(pBean.getXiaoBaiMultipleName())) {
                    tvBtfa.setText(pBean.getXiaoBaiMultipleName());
                } else {
                    tvBtfa.setText("请设置");
                }
                break;
        }
    }

    /**
     * Marks entry i and sets the unit to the platform note amount times 1, 0.1, 0.01 or 0.001,
     * computed as a float. With a note amount of 2, index 1 gives "0.2" and index 2 gives "0.02".
     */
    public void select2(int i) {
        List<BettingModelBean> data = planMenuAdapter2.getData();
        for (int i1 = 0; i1 < data.size(); i1++) {
            if (i1 == i) {
                data.get(i1).setTempSelect(true);
            } else {
                data.get(i1).setTempSelect(false);
            }
        }
        planMenuAdapter2.setNewData(data);
        int noteAmount = BaseApplication.getInstance().getPlatformDataBean().getNoteAmount();
        switch (i) {
            case 0://元
                pBean.setUnit("" + noteAmount);
                break;
            case 1://角
                pBean.setUnit("" + (noteAmount * 0.1f));
                break;
            case 2://分
                pBean.setUnit("" + (noteAmount * 0.01f));
                break;
            case 3://厘
                pBean.setUnit("" + (noteAmount * 0.001f));
                break;
            default:
                pBean.setUnit("" + noteAmount);
                break;
        }
        tvLrms2.setText(planTitles2.get(i));
    }

    /**
     * Marks entry i and stores the index as the isFx string, "0" or "1", which initPlan parses
     * back.
     */
    public void select3(int i) {
        List<BettingModelBean> data = planMenuAdapter3.getData();
        for (int i1 = 0; i1 < data.size(); i1++) {
            if (i1 == i) {
                data.get(i1).setTempSelect(true);
            } else {
                data.get(i1).setTempSelect(false);
            }
        }
        planMenuAdapter3.setNewData(data);
        pBean.setIsFx(i + "");
        tvLrms3.setText(planTitles3.get(i));
    }

    @Override
    public void showLoading() {
        // Null-checked like the other view writes that presenter callbacks reach.
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, any toast shown through ToastUtil is cancelled.
        ToastUtil.cancel();
    }
}
