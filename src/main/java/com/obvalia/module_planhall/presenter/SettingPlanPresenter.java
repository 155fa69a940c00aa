/*
 * Backs the plan-settings screen. It makes remote calls for bonus data, plan creation and plan
 * details, and it computes which digit positions and which win counts the user may pick. Position
 * rules depend on the play code: SSC-series plans with certain play codes show five position
 * checkboxes. The number of checked boxes, compared with a per-code minimum, gives the count of
 * win options. invokeZJData turns that count into selectable items, named with the prefix 中
 * followed by 1 to N, plus a comma-joined summary of those preselected, and hands them to the
 * view. getShowZJText rebuilds that summary after the user changes the selection.
 */
package com.obvalia.module_planhall.presenter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.obvalia.library_base.base.BasePresenter;
import com.obvalia.library_base.bean.planHall.AddPlansUpBean;
import com.obvalia.library_base.bean.planHall.PlayTypeBean;
import com.obvalia.library_base.listener.planHall.AddPlansUpCallback;
import com.obvalia.library_base.listener.planHall.OnGetLotteryBonusListener;
import com.obvalia.library_base.listener.planHall.OnGetPlanDetailListener;
import com.obvalia.library_base.util.FactorialUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_common.helper.ExternalPlanHelper;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.library_middle.planhall.PlanHallHelper;
import com.obvalia.library_middle.utils.CodeSwitchUtils;
import com.obvalia.module_planhall.bean.PlanTypeSelectBean;
import com.obvalia.module_planhall.bean.SetPlanDetailBean;
import com.obvalia.module_planhall.event.TPEvent;
import com.obvalia.module_planhall.view.ISettingPlanView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingPlanPresenter extends BasePresenter<ISettingPlanView> {
    public SettingPlanPresenter(ISettingPlanView view) {
        super(view);
    }

    /*根据彩种玩法判断是否有奖金选择*/
    public void requestGameAwardsDetail(String lotteryId) {
        view.showLoading();
        // No bonus data is returned here; the view is only told whether the helper's request
        // succeeded or failed.
        PlanHallHelper.getInstance().getLotteryPlayCodeBonusArray(lotteryId, new OnGetLotteryBonusListener() {

            @Override
            public void onGetLotteryBonusSuccess() {
                view.hideLoading();
                view.getLotteryGameBonusSuccess();
            }

            @Override
            public void onError() {
                view.hideLoading();
                view.getLotteryGameBonusFail();
            }
        });
    }
    /*添加方案*/
    public void add_plans_up(PlayTypeBean.TwoBean.ThereBean bean) {
        view.showLoading();
        ExternalPlanHelper.getInstance().add_plans_up(bean, new AddPlansUpCallback() {
            @Override
            public void onResponse(AddPlansUpBean response, int id) {
                view.hideLoading();
                view.onAddPlansUpSuccess(response);
                // After a successful add, a TPEvent goes out on the default EventBus so that any
                // registered subscriber is notified. On failure only the loading indicator is
                // hidden.
                EventBus.getDefault().post(new TPEvent());
            }

            @Override
            public void onError(Exception e, int id) {
                view.hideLoading();
            }
        });
    }
    /*获取方案信息*/
    public void getPlanDetail(PlayTypeBean.TwoBean.ThereBean bean) {
        view.showLoading();
        ExternalPlanHelper.getInstance().getPlanDetail(bean, new OnGetPlanDetailListener() {
            @Override
            public void OnGetPlanDetailSuccess(String data) {
                view.hideLoading();
                Gson gson = new Gson();
                SetPlanDetailBean result = gson.fromJson(data, SetPlanDetailBean.class);
                // Only response code 1 reaches the view. Any other code shows the server message
                // as a toast, and the view gets no success or failure callback.
                if (result.getCode() == 1) {
                    PlayTypeBean.TwoBean.ThereBean dataBean = result.getData();
                    // The lottery id in the response is converted through CodeSwitchUtils before
                    // the view sees it.
                    String codeGameId = CodeSwitchUtils.conversionLotteryId(dataBean.getLotteryId());
                    dataBean.setLotteryId(codeGameId);
                    view.onGetPlanDetailSuccess(dataBean);
                } else {
                    ToastUtil.showMessage(result.getMsg());
                }
            }

            @Override
            public void onError() {
                view.hideLoading();
                view.onGetPlanDetailFail();
            }
        });
    }


    /*是否支持任选*/
    public boolean isSupportRX(PlayTypeBean.TwoBean.ThereBean dataBean) {
        List<String> modeList=new ArrayList<>();
        modeList.add("4");
        modeList.add("5");
        modeList.add("0");
        modeList.add("2");
        modeList.add("7");
        String lotteryPlayCode = dataBean.getLotteryPlayCode();
        List<String> corLpList = new ArrayList<>();
        corLpList.add("1049");
        corLpList.add("1050");
        corLpList.add("1052");
        corLpList.add("1053");
        corLpList.add("1055");
        corLpList.add("1056");
        corLpList.add("1058");
        corLpList.add("1059");
        corLpList.add("1060");
        corLpList.add("1061");
        corLpList.add("1076");
        corLpList.add("1075");
        // All three conditions must hold: an SSC-series lottery, a planning mode whose string form
        // is in modeList, and a play code in corLpList.
        if (LotteryUtils.isSscSeries(dataBean.getLotteryId()) &&
                modeList.contains(dataBean.getPlanningMode() + "")&&
                corLpList.contains(lotteryPlayCode)) {
            return true;
        } else {
            return false;
        }
    }

    /*是否显示位置选择*/
    public boolean isShowPosition(PlayTypeBean.TwoBean.ThereBean dataBean) {
        String lotteryPlayCode = dataBean.getLotteryPlayCode();
        List<String> corLpList = new ArrayList<>();
        corLpList.add("1050");
        corLpList.add("1052");
        corLpList.add("1053");
        corLpList.add("1056");
        corLpList.add("1058");
        corLpList.add("1059");
        corLpList.add("1060");
        corLpList.add("1061");
        corLpList.add("1075");
        // Uses a narrower play-code set than isSupportRX and ignores the planning mode.
        if (LotteryUtils.isSscSeries(dataBean.getLotteryId()) &&
                corLpList.contains(lotteryPlayCode)) {
            return true;
        } else {
            return false;
        }
    }
    /*获取选号默认位置列表*/
    public List<Boolean> getDefaultSelectCheckBoxPositionList(PlayTypeBean.TwoBean.ThereBean dataBean) {
        List<Boolean> position = new ArrayList<>();
        String lotteryPlayCode = dataBean.getLotteryPlayCode();
        String wzxx = dataBean.getWzxx();
        // With no saved positions, the defaults depend on the play code, and a play code not
        // listed in the switch yields an empty list.
        if (TextUtils.isEmpty(wzxx)) {
            switch (lotteryPlayCode) {
                case "1049":
                case "1055":
                case "1076":
                    position.add(true);
                    position.add(true);
                    position.add(true);
                    position.add(true);
                    position.add(true);
                    break;
                case "1050":
                case "1052":
                case "1053":
                    position.add(false);
                    position.add(false);
                    position.add(false);
                    position.add(true);
                    position.add(true);
                    break;
                case "1075":
                    position.add(false);
                    position.add(true);
                    position.add(true);
                    position.add(true);
                    position.add(true);
                    break;
                case "1056":
                case "1058":
                case "1059":
                case "1060":
                case "1061":
                    position.add(false);
                    position.add(false);
                    position.add(true);
                    position.add(true);
                    position.add(true);
                    break;
            }
        } else {
            // Saved positions are zero-based indexes separated by commas. For example, wzxx "0,3"
            // gives [true, false, false, true, false]. Indexes outside 0 to 4 are ignored.
            String[] wzxxArray = wzxx.split(",");
            List<String> wzxxList = Arrays.asList(wzxxArray);
            for (int j = 0; j < 5; j++) {//初始化五个默认位置数据
                position.add(wzxxList.contains(j + ""));
            }
        }
        return position;
    }
    /*获取选择位置是否合法*/
    public boolean isRxPlayCodeSelectPositionValid(PlayTypeBean.TwoBean.ThereBean dataBean, List<CheckBox> mCbList) {
        boolean result = false;
        int selectPositionNum = 0;//记录选择位置的个数
        String lotteryPlayCode = dataBean.getLotteryPlayCode();
        for (CheckBox cb : mCbList) {
            if (cb.isChecked()) {
                selectPositionNum++;
            }
        }
        // Each play code requires a minimum number of checked positions: 2, 3 or 4. Any other code
        // passes regardless of the count. A failure shows a toast and returns false.
        switch (lotteryPlayCode) {
            case "1050":
            case "1052":
            case "1053":
                if (selectPositionNum < 2) {
                    ToastUtil.showMessage("请至少选择2个位置");
                } else {
                    result = true;
                }
                break;
            case "1056":
            case "1058":
            case "1059":
            case "1060":
            case "1061":
                if (selectPositionNum < 3) {
                    ToastUtil.showMessage( "请至少选择3个位置");
                } else {
                    result = true;
                }
                break;
            case "1075":
                if (selectPositionNum < 4) {
                    ToastUtil.showMessage("请至少选择4个位置");
                } else {
                    result = true;
                }
                break;
            default:
                result = true;
                break;
        }
        return result;
    }
    /*筛选位置获取组合数，并展示中奖注数及兑奖内容*/
    public void updateZJData(PlayTypeBean.TwoBean.ThereBean dataBean, List<CheckBox> mCbList, int planType) {
        String lotteryPlayCode = dataBean.getLotteryPlayCode();
        List<Boolean> selectPosition = new ArrayList<>();
        int selectPositionNum = 0;
        // The selection flags follow the order of mCbList, so they line up with the checkbox
        // positions.
        for (CheckBox cb : mCbList) {
            if (cb.isChecked()) {
                selectPositionNum++;
                selectPosition.add(true);
            } else {
                selectPosition.add(false);
            }
        }
        // A limit of -1 means the play code uses a fixed win count, or none, and the position
        // count does not matter. Otherwise the limit is the minimum number of checked positions.
        int limit = 5;
        int zjNum = 0;
        switch (lotteryPlayCode) {
            case "1049":
                limit = -1;
                zjNum = 10;
                break;
            case "1050":
                limit = 2;
                zjNum = 0;
                break;
            case "1052":
            case "1053":
                limit = 2;
                zjNum = 0;
                break;
            case "1055":
                limit = -1;
                zjNum = 10;
                break;
            case "1056":
                limit = 3;
                zjNum = 0;
                break;
            case "1058":
            case "1059":
            case "1060":
            case "1061":
                limit = 3;
                zjNum = 0;
                break;
            case "1075":
                limit = 4;
                zjNum = 0;
                break;
            case "1076":
                limit = -1;
                zjNum = 5;
                break;
            default:
                limit = -1;
                zjNum = 0;
                break;
        }
        // If too few positions are checked, zjNum stays 0, and invokeZJData then falls back to the
        // summary 中1 with an empty item list.
        if (limit != -1) {
            if (selectPositionNum < limit) {
                ToastUtil.showMessage("请至少选择" + limit + "个位置");
            } else {
                // The count of checked positions and the limit go to FactorialUtils.combination,
                // and the result is cast to int to become the number of win options.
                zjNum = (int) FactorialUtils.combination(selectPositionNum, limit);//计算选择位置下可展示注数（组合数）
            }
        }
        invokeZJData(selectPosition, zjNum, dataBean.getZjsz(), limit, planType);
    }
    /*任选直选复式默认十注*/
    public void invokeRXZXFS(List<Boolean> selectPosition) {
        // This passes a fixed 10 options, no saved defaults, limit 5 and planType 1, so all ten
        // options come back preselected.
        invokeZJData(selectPosition, 10, "", 5, 1);
    }
    /*展示中奖数字列表及兑奖内容*/
    public void invokeZJData(List<Boolean> selectPosition,int zjNum, String defaultZjsz, int limit, int planType) {
        List<PlanTypeSelectBean> result = new ArrayList<>();
        List<String> defaultZjList = new ArrayList<>();
        StringBuilder builder=new StringBuilder();
        String selectAward;
        if (zjNum > 0) {
            // Plan type 1 ignores saved defaults and, like an empty default, preselects every
            // option.
            if (TextUtils.isEmpty(defaultZjsz) || planType == 1) {//无默认值时全部选中
                for (int i = 1; i <= zjNum; i++) {
                    defaultZjList.add(i+"");
                }
            } else {
                // Saved defaults are 1-based numbers separated by commas. For example, with zjNum
                // 3, defaultZjsz "1,3" and planType 2, options 中1 and 中3 are selected, 中2 is not,
                // and selectAward becomes "中1,中3".
                String[] split = defaultZjsz.split(",");
                defaultZjList = Arrays.asList(split);
            }
            for (int i = 1; i <= zjNum; i++) {
                String defaultName = "中" + i;
                boolean isSelect = defaultZjList.contains(i+"");
                result.add(new PlanTypeSelectBean(i+"", defaultName, isSelect));
                if (isSelect) {
                    builder.append(defaultName);
                    builder.append(" ");
                }
            }
            // Names are joined with spaces, then trimmed, and the spaces are turned into commas,
            // so no comma is left at either end.
            selectAward = builder.toString().trim().replace(" ", ",");
        } else {
            // With no options, the summary is 中1 and the view gets an empty list.
            selectAward = "中1";
        }
        view.onShowZJDefaultTextData(selectPosition,limit,zjNum,selectAward,result);
    }
    /*获取中奖拼接信息*/
    public String getShowZJText(List<PlanTypeSelectBean> selectResult) {
        StringBuilder builder=new StringBuilder();
        for (PlanTypeSelectBean bean : selectResult) {
            if (bean.isSelect()) {
                builder.append(bean.getName());
                builder.append(" ");
            }
        }
        // Joins the names of the selected items with commas, the same format invokeZJData
        // produces. For example, 中1 and 中3 selected give "中1,中3", and no selection gives an empty
        // string.
        return builder.toString().trim().replace(" ", ",");
    }
}
