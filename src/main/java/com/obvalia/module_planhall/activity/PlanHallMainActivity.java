/*
 * Drives plan setup in stages: fetch platform config (retrying every second until it parses), sign
 * in, possibly force a new login password, load betting config, and only then swap the login form
 * for the choice panels. Each choice panel is a four-column list whose click handler marks one
 * item selected and stores it in a field. AddPlanMainPresenter fills the lists through the
 * IAddPlanMainView callbacks and reports default choices through onUpdateShowType. The play-code
 * panel and the built-in-plan panel are switched by onShowParentLotteryPlayCode and
 * showCollectionPlanView, each hiding the other. toSettingPlan reads the stored choices and passes
 * them to SettingPlanActivity as extras.
 */
package com.obvalia.module_planhall.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.base.BaseActivity;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.bean.announcement.LotteryPlanInfoBean;
import com.obvalia.library_base.listener.bettinghall.OnLoadConfigDataListener;
import com.obvalia.library_base.listener.game.OnGetPlanListListener;
import com.obvalia.library_base.listener.login.OnGetJsonListener;
import com.obvalia.library_base.listener.login.OnModifyLoginPwdListener;
import com.obvalia.library_base.listener.login.OnStartLoginListenter;
import com.obvalia.library_base.util.CollectionSP;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_base.widget.LoadingView;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.game.DocumentaryHelper;
import com.obvalia.library_middle.login.LoginHelper;
import com.obvalia.library_middle.utils.CodeSwitchUtils;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.adapter.PlanTypeSelectAdapter;
import com.obvalia.module_planhall.bean.PlanTypeSelectBean;
import com.obvalia.module_planhall.presenter.AddPlanMainPresenter;
import com.obvalia.module_planhall.view.IAddPlanMainView;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案大厅首页（启动页）：取平台配置、登录，然后选择方案类型、彩种、玩法，进入设置方案。
 * Declared singleTask, so SettingPlanActivity.toMainListPage comes back to this instance
 * (onNewIntent), still signed in and with the choices as they were.
 */
public class PlanHallMainActivity extends BaseActivity implements IAddPlanMainView {

    /**
     * Login form, made visible only after platform config is stored, and hidden for good once
     * config data loads.
     */
    private View llLogin;
    /**
     * Choice panel, made visible only by showPlanChoice.
     */
    private View svPlan;
    /**
     * This panel and llCollectionPlan are alternatives; showCollectionPlanView and
     * onShowParentLotteryPlayCode each show one and hide the other.
     */
    private View llPlayCode;
    private View llCollectionPlan;
    private EditText etUserName;
    private EditText etPassword;
    private CheckBox cbRememberPwd;
    private EditText etPlanName;
    private LoadingView loadingView;

    /**
     * Created in init before getPlatformData starts the chain; it supplies list data and default
     * choices.
     */
    private AddPlanMainPresenter presenter;
    /**
     * One adapter per choice list, each built by initList with null data until the presenter or a
     * request fills it.
     */
    private PlanTypeSelectAdapter typeAdapter;
    private PlanTypeSelectAdapter lotteryAdapter;
    private PlanTypeSelectAdapter parentPlayCodeAdapter;
    private PlanTypeSelectAdapter playCodeAdapter;
    private PlanTypeSelectAdapter collectionPlanAdapter;
    private PlanTypeSelectAdapter serverPlanAdapter;
    /**
     * 计划服务器上所选彩种的计划，与 serverPlanAdapter 的项一一对应
     */
    private List<LotteryPlanInfoBean> serverPlans = new ArrayList<>();

    /**
     * 当前所选：方案类型、彩种、二级玩法、内置方案
     */
    private PlanTypeSelectBean planType;
    private PlanTypeSelectBean lottery;
    /**
     * Null when nothing is picked; toSettingPlan then sends empty play-code extras.
     */
    private PlanTypeSelectBean playCode;
    private PlanTypeSelectBean collectionPlan;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_plan_hall_main;
    }

    @Override
    protected void init() {
        llLogin = findViewById(R.id.ll_login);
        svPlan = findViewById(R.id.sv_plan);
        llPlayCode = findViewById(R.id.ll_play_code);
        llCollectionPlan = findViewById(R.id.ll_collection_plan);
        etUserName = findViewById(R.id.et_user_name);
        etPassword = findViewById(R.id.et_password);
        cbRememberPwd = findViewById(R.id.cb_remember_pwd);
        etPlanName = findViewById(R.id.et_plan_name);
        loadingView = findViewById(R.id.loadingView);
        presenter = new AddPlanMainPresenter(this);

        // A change of plan type or of lottery both refetch game info, since the play-code lists
        // depend on the lottery and on the plan type.
        typeAdapter = initList(R.id.rv_plan_type, (adapter, view, position) -> {
            planType = selectOnly(typeAdapter, position);
            getLotteryGameInfo();
        });
        lotteryAdapter = initList(R.id.rv_lottery, (adapter, view, position) -> {
            lottery = selectOnly(lotteryAdapter, position);
            getLotteryGameInfo();
        });
        // A first-level click only loads its second-level codes; the second-level choice is what
        // toSettingPlan sends.
        parentPlayCodeAdapter = initList(R.id.rv_parent_play_code, (adapter, view, position) ->
                showPlayCodes(selectOnly(parentPlayCodeAdapter, position)));
        playCodeAdapter = initList(R.id.rv_play_code, (adapter, view, position) ->
                playCode = selectOnly(playCodeAdapter, position));
        collectionPlanAdapter = initList(R.id.rv_collection_plan, (adapter, view, position) ->
                collectionPlan = selectOnly(collectionPlanAdapter, position));
        // serverPlans and serverPlanAdapter are filled in the same order, so the clicked position
        // indexes the matching plan.
        serverPlanAdapter = initList(R.id.rv_server_plan, (adapter, view, position) ->
                collectPlan(serverPlans.get(position)));

        // 记住密码：LoginHelper 登录成功时存下账号、是否保存和密码
        etUserName.setText(SPUtils.getString(this, "USER_ACCOUNT", ""));
        if (SPUtils.getBoolean(this, "SAVE_PASSWORD", false)) {
            cbRememberPwd.setChecked(true);
            etPassword.setText(SPUtils.getString(this, "PASSWORD", ""));
        }
        findViewById(R.id.bt_login).setOnClickListener(v -> login());
        findViewById(R.id.bt_next).setOnClickListener(v -> toSettingPlan(false));
        findViewById(R.id.bt_external_plan).setOnClickListener(v -> toSettingPlan(true));

        // The login form stays hidden until this succeeds, so login cannot start before the
        // platform config is stored.
        getPlatformData();
    }

    private PlanTypeSelectAdapter initList(int recyclerViewId, BaseQuickAdapter.OnItemChildClickListener listener) {
        RecyclerView recyclerView = findViewById(recyclerViewId);
        // Four items per row, so a fifth item starts a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setNestedScrollingEnabled(false);
        // Starts with null data; setNewData fills it later.
        PlanTypeSelectAdapter adapter = new PlanTypeSelectAdapter(null);
        adapter.setOnItemChildClickListener(listener);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * 单选：只有 position 项选中
     */
    private PlanTypeSelectBean selectOnly(PlanTypeSelectAdapter adapter, int position) {
        // Example: with four items and position 2, items 0, 1 and 3 are cleared, item 2 is set,
        // the whole list is redrawn and item 2 is returned. At most one item stays selected.
        List<PlanTypeSelectBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
        return data.get(position);
    }

    /**
     * 取平台配置，成功后才显示登录表单；失败时 LoginHelper 提示“重新请求中”，1 秒后重取
     */
    private void getPlatformData() {
        // The loading view stays up across every retry, since only success hides it.
        showLoading();
        LoginHelper.getInstance().getJson(new OnGetJsonListener() {
            @Override
            public void onGetJsonSuccess(String json) {
                PlayBean bean = PlayBean.objectFromData(json);
                // Unparsable JSON takes the same retry path as a failed request.
                if (bean == null) {
                    onGetJsonFail();
                    return;
                }
                // Stored application-wide before the form appears, so everything after login can
                // read the platform config.
                BaseApplication.getInstance().setPlatformDataBean(bean);
                hideLoading();
                llLogin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGetJsonFail() {
                // The retry is posted to the calling thread's looper and skipped once the activity
                // is finishing, which ends the loop when the user leaves.
                new Handler().postDelayed(() -> {
                    if (!isFinishing()) {
                        getPlatformData();
                    }
                }, 1000);
            }
        });
    }

    private void login() {
        // Both fields are trimmed, so spaces around the password are not sent.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showMessage(getString(R.string.screens_input_user_name));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showMessage(getString(R.string.screens_input_password));
            return;
        }
        showLoading();
        // 被拒绝时 LoginHelper 已提示服务器的 msg，这里只收起加载，留在表单
        LoginHelper.getInstance().startLogin(userName, password, "", "", "2", "", cbRememberPwd.isChecked(), new OnStartLoginListenter() {
            @Override
            public void showLoading() {
                PlanHallMainActivity.this.showLoading();
            }

            @Override
            public void onError() {
                hideLoading();
            }

            // Like onError, but adds a generic login-failure toast.
            @Override
            public void onACError() {
                hideLoading();
                ToastUtil.showMessage(getString(R.string.screens_login_fail));
            }

            @Override
            public void onLoginSuccess() {
                // 登录密码仍是初始密码时，LoginHelper 不等采集登录就报成功，先要求修改
                LoginHelper.getInstance().checkModifyPwd(mustModify -> {
                    // On the normal path the loading view stays up through loadConfigData; it is
                    // hidden here only because the dialog takes over.
                    if (mustModify) {
                        hideLoading();
                        // The trimmed password just used to log in is passed as the old password.
                        showModifyLoginPwdDialog(password);
                    } else {
                        loadConfigData();
                    }
                });
            }
        });
    }

    private void loadConfigData() {
        BettingHallHelper.getInstance().loadConfigData(new OnLoadConfigDataListener() {
            @Override
            public void onLoadConfigDataSuccess() {
                hideLoading();
                showPlanChoice();
            }

            // The login form is still visible on error, so the user can simply log in again.
            @Override
            public void onError() {
                hideLoading();
                ToastUtil.showMessage(getString(R.string.screens_load_config_fail));
            }
        });
    }

    /**
     * 输入新的登录密码并提交，成功后用新密码重新登录。资金密码也须设置时，LoginHelper 接着弹出
     * 资金密码框，那时重新登录会被它拦下，所以只填好新密码，设置完再点登录。
     */
    private void showModifyLoginPwdDialog(String oldPwd) {
        EditText etNewPwd = new EditText(this);
        etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etNewPwd.setHint(R.string.hint_new_pwd);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.screens_modify_login_pwd)
                .setView(etNewPwd)
                .setPositiveButton(R.string.text_confirm, (d, which) -> modifyLoginPwd(oldPwd, etNewPwd.getText().toString().trim()))
                .create();
        // Back and outside taps cannot dismiss it, so the positive button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void modifyLoginPwd(String oldPwd, String newPwd) {
        // An empty entry sends no request; the hint text doubles as the toast.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showMessage(getString(R.string.hint_new_pwd));
            return;
        }
        showLoading();
        LoginHelper.getInstance().modifyLoginPwd(oldPwd, newPwd, new OnModifyLoginPwdListener() {
            @Override
            public void onError() {
                hideLoading();
            }

            @Override
            public void onModifyLoginPwdSuccess() {
                hideLoading();
                // Putting the new password in the field lets login() read it like a typed one.
                etPassword.setText(newPwd);
                String userId = SPUtils.getString(PlanHallMainActivity.this, "USER_ID");
                // The flag is kept per user: for user id "42" the key is
                // "is_force_modify_pay_pwd_42". A missing flag counts as false and triggers the
                // automatic re-login.
                if (!SPUtils.getBoolean(PlanHallMainActivity.this, "is_force_modify_pay_pwd_" + userId, false)) {
                    login();
                }
            }
        });
    }

    /**
     * 登录后：方案类型、彩种列表，默认项由 presenter 通过 onUpdateShowType 报回
     */
    private void showPlanChoice() {
        // The login form hides for good here; the rest of the flow happens on the choice panel.
        llLogin.setVisibility(View.GONE);
        svPlan.setVisibility(View.VISIBLE);
        typeAdapter.setNewData(presenter.getShowTypeDatas());
        lotteryAdapter.setNewData(presenter.getShowLotteryDatas());
        // Runs after both setNewData calls; if no lottery is chosen by then, nothing is fetched
        // and the play-code panels stay empty.
        getLotteryGameInfo();
    }

    /**
     * 所选彩种的玩法（或内置方案），结果经 onGetLotteryGameInfoSuccess 展示；没有彩种时不取
     */
    private void getLotteryGameInfo() {
        if (lottery != null) {
            presenter.getLotteryGameInfo(lottery.getId());
        }
    }

    /**
     * 一级玩法 parent 下的二级玩法；parent 为 null 时清空
     */
    private void showPlayCodes(PlanTypeSelectBean parent) {
        // Cleared first so a second-level choice made under an earlier first-level code is never
        // sent.
        playCode = null;
        playCodeAdapter.setNewData(null);
        if (parent != null) {
            // planType must already be set here.
            presenter.updateLotteryPlayCodeDatas(planType.getId(), parent.getId());
        }
    }

    /**
     * 计划服务器上所选彩种的全部计划，点选一个即收藏为内置方案
     */
    private void getServerPlans() {
        // Both are reset before the request, so a click during loading cannot index a plan from
        // the previous lottery; on error they stay empty.
        serverPlans = new ArrayList<>();
        serverPlanAdapter.setNewData(null);
        // Passes the lottery id after conversion by CodeSwitchUtils, not the raw id.
        DocumentaryHelper.getInstance().getAllPlanList(CodeSwitchUtils.conversionBlId(lottery.getId()), new OnGetPlanListListener() {
            @Override
            public void onError() {
                ToastUtil.showMessage(getString(R.string.screens_get_plan_list_fail));
            }

            @Override
            public void onGetPlanListSuccess(List<LotteryPlanInfoBean> list) {
                // Names are built in list order so positions keep matching serverPlans.
                serverPlans = list;
                List<PlanTypeSelectBean> names = new ArrayList<>();
                for (LotteryPlanInfoBean plan : list) {
                    names.add(new PlanTypeSelectBean(plan.getPlanId(), plan.getPlanName()));
                }
                serverPlanAdapter.setNewData(names);
            }
        });
    }

    /**
     * 收藏计划服务器的一个计划（所选彩种下），内置方案列表随即列出它
     */
    private void collectPlan(LotteryPlanInfoBean plan) {
        // Collected entries are keyed by item id plus lottery id (type); toSettingPlan later finds
        // this entry by both to recover its play code and play name.
        PlayBean.PlayListBean.ThereBean bean = new PlayBean.PlayListBean.ThereBean();
        bean.setmItemId(plan.getPlanId());
        bean.setmItemText(plan.getPlanName());
        bean.setType(lottery.getId());
        bean.setJhPlayCode(plan.getLotteryPlayCode());
        // Two forms of the play code are kept: the plan's own code and the one CodeSwitchUtils
        // derives from it.
        bean.setPlatformCode(CodeSwitchUtils.getBetLotteryPlayCodeFromChat(plan.getLotteryPlayCode()));
        bean.setName(plan.getPlayName());
        CollectionSP.addCollectionSP(bean);
        // Reloads the collected-plan list so the new entry appears.
        presenter.getPlanList();
    }

    /**
     * 下一步；isExternalPlan 时进入外置计划（SettingPlanActivity 改用模式 7）
     */
    private void toSettingPlan(boolean isExternalPlan) {
        String planName = etPlanName.getText().toString().trim();
        if (TextUtils.isEmpty(planName)) {
            ToastUtil.showMessage(getString(R.string.screens_input_plan_name));
            return;
        }
        // Without a chosen play code, both extras are empty strings rather than null.
        String playCodeId = playCode == null ? "" : playCode.getId();
        String playCodeName = playCode == null ? "" : playCode.getName();
        // 内置方案带上收藏时记下的玩法
        if (collectionPlan != null) {
            // The loop does not stop at a match, so if two stored entries share id and lottery,
            // the later one's play code wins.
            for (PlayBean.PlayListBean.ThereBean plan : CollectionSP.queryAllCollectionSP()) {
                if (plan.getmItemId().equals(collectionPlan.getId()) && plan.getType().equals(lottery.getId())) {
                    playCodeId = plan.getJhPlayCode();
                    playCodeName = plan.getName();
                }
            }
        }
        Intent intent = new Intent(this, SettingPlanActivity.class);
        intent.putExtra("plan_name", planName);
        intent.putExtra("plan_type", planType.getId());
        // The lottery extras fall back to empty strings, while plan type is read directly and must
        // be set.
        intent.putExtra("lottery_id", lottery == null ? "" : lottery.getId());
        intent.putExtra("lottery_name", lottery == null ? "" : lottery.getName());
        intent.putExtra("lottery_playcode", playCodeId);
        intent.putExtra("lottery_playcode_name", playCodeName);
        intent.putExtra("collection_plan_id", collectionPlan == null ? "" : collectionPlan.getId());
        intent.putExtra("is_external_plan", isExternalPlan);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    public void onUpdateShowType(int type, PlanTypeSelectBean bean) {
        // Codes 1, 2, 4 and 5 set the plan type, lottery, play code and collected plan; any other
        // code is ignored.
        switch (type) {
            case 1:
                planType = bean;
                break;
            case 2:
                lottery = bean;
                break;
            case 4:
                playCode = bean;
                break;
            case 5:
                collectionPlan = bean;
                break;
        }
    }

    @Override
    public void onGetLotteryGameInfoSuccess() {
        // Play-code lists are per plan type, so this uses the current planType together with the
        // lottery whose info just loaded.
        presenter.updateLotteryParentPlayCodeDatas(planType.getId());
    }

    @Override
    public void onGetLotteryGameInfoFail(String lotteryId) {
        // Only a toast: the lists keep what they showed before, and the passed lottery id is not
        // used.
        ToastUtil.showMessage(getString(R.string.screens_get_play_code_fail));
    }

    @Override
    public void showCollectionPlanView() {
        llPlayCode.setVisibility(View.GONE);
        llCollectionPlan.setVisibility(View.VISIBLE);
        // Both are cleared so a choice made under the other panel is not sent by toSettingPlan.
        playCode = null;
        collectionPlan = null;
        presenter.getPlanList();
        // Loads the locally collected plans and, separately, the server's plans for the current
        // lottery.
        getServerPlans();
    }

    @Override
    public void onShowParentLotteryPlayCode(List<PlanTypeSelectBean> list) {
        llCollectionPlan.setVisibility(View.GONE);
        llPlayCode.setVisibility(View.VISIBLE);
        // Cleared for the same reason showCollectionPlanView clears the play code.
        collectionPlan = null;
        parentPlayCodeAdapter.setNewData(list);
        // 默认选中的一级玩法（presenter 已标记）带出二级玩法
        PlanTypeSelectBean parent = null;
        for (PlanTypeSelectBean bean : list) {
            if (bean.isSelect()) {
                parent = bean;
                break;
            }
        }
        // With no item marked, parent stays null and the second-level list is just cleared.
        showPlayCodes(parent);
    }

    @Override
    public void onShowLotteryPlayCode(List<PlanTypeSelectBean> list) {
        // playCode is not changed here; it is set only by a click or by onUpdateShowType.
        playCodeAdapter.setNewData(list);
    }

    @Override
    public void onShowLotteryCollectionPlan(List<PlanTypeSelectBean> list) {
        // collectionPlan likewise changes only on a click or through onUpdateShowType.
        collectionPlanAdapter.setNewData(list);
    }
}
