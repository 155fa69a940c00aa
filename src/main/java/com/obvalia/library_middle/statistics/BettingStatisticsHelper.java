/*
 * Builds betting statistics records and posts each one as a JSON payload to a statistics endpoint.
 * uploadBettingInfoFromPlatform turns a bet confirmation into one record per bet entry and hands
 * the list to uploadBettingInfo. uploadBettingInfo derives a play code and a formatted number
 * string for each record and sends one request per record. One shared instance is reached through
 * getInstance, held by a nested holder class. Nothing is sent while no user account is stored, and
 * replies and errors from the server are ignored.
 */
package com.obvalia.library_middle.statistics;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.helper.BettingStatisticsBaseHelper;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_base.util.SharingUtil;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.library_middle.game.BetTradeSubmitHelper;
import com.obvalia.library_middle.game.bean.BettingConfirmInputBean;
import com.obvalia.library_middle.network.MiddleHttpUtils;
import com.obvalia.library_middle.statistics.bean.BettingStatisticsDataBean;
import com.obvalia.library_middle.utils.CodeSwitchUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BettingStatisticsHelper {

    private BettingStatisticsHelper(){

    }

    public static BettingStatisticsHelper getInstance(){
        // The holder's static field is created when InnerClass is initialized, which the JVM does
        // once, so every call returns the same object.
        return InnerClass.instance;
    }

    public void uploadBettingInfoFromPlatform(BettingConfirmInputBean mInputBean) {
        List<BettingStatisticsDataBean> bettingGamesDataBeanList = new ArrayList<>();
        for (BettingConfirmInputBean.BetsBean items : mInputBean.getBet_numbers()) {
            // The game id comes from the confirmation, not from the entry, so every record in the
            // list shares it.
            String gameId = String.valueOf(mInputBean.getGame_id());
            String playId = String.valueOf(items.getRule_id());
            BettingStatisticsDataBean bettingStatisticsDataBean = new BettingStatisticsDataBean();
            bettingStatisticsDataBean.setLotteryId(gameId);
            // The show type is derived from the game id and the entry's rule id, and
            // uploadBettingInfo later uses it to pick the play code and the number format.
            bettingStatisticsDataBean.setShowType(CodeSwitchUtils.getShowTypeCodeFromBetCode(gameId, playId));
            // The issue number is read from a static field of BetTradeSubmitHelper at call time,
            // not taken from the input bean.
            bettingStatisticsDataBean.setSerialNumber(BetTradeSubmitHelper.BET_EXPECT);
            bettingStatisticsDataBean.setMode(SharingUtil.getUnit2(items.getMoney_unit() + ""));
            bettingStatisticsDataBean.setMultiple(items.getMultiple());
            bettingStatisticsDataBean.setNumber(items.getBet_number());
            bettingStatisticsDataBean.setCost(items.getMoney() + "");
            bettingGamesDataBeanList.add(bettingStatisticsDataBean);
        }

        // An empty bet list produces no requests.
        uploadBettingInfo(bettingGamesDataBeanList);
    }

    /***
     *  投注上报中奖信息
     */
    public void uploadBettingInfo(List<BettingStatisticsDataBean> bettingInfo) {
        StringBuilder totalBuilder = new StringBuilder();
        for (int i = 0; i < bettingInfo.size(); i++) {
            BettingStatisticsDataBean dataBean = bettingInfo.get(i);

            String lotteryId = dataBean.getLotteryId();
            int playMethod = dataBean.getShowType();

            //彩种玩法
            String playcode = CodeSwitchUtils.getUploadLotteryPlayCode(lotteryId, playMethod);
            //期号
            String qihao = dataBean.getSerialNumber();
            //开票、格式化数据
            String data = getUploadFormateNumber(lotteryId, playMethod, dataBean.getNumber(), dataBean.getPositionList());
            //花费
            String lostmoney = dataBean.getCost();
            //中奖金额
            String winmoney = dataBean.getWinmoney();
            LogUtil.d("wwl", "winmoney = " + winmoney);

            // One request per record; when no account is stored the returned message is empty, but
            // the banners are still appended.
            String message = uploadBettingInfo(lotteryId, playcode, qihao, winmoney, lostmoney, data);

            totalBuilder.append("\n*********开始***********\n\n");
            totalBuilder.append(message);
            totalBuilder.append("\n\n********结束***********\n");
        }


    }

    /**
     * @param lotteryid  彩种id
     * @param playcode   玩法
     * @param qihao      期号
     * @param winmoney   赢得金额
     * @param lostmoney  投入金额
     * @param data       投注号码
     * @return           上报内容的文字描述，未登录时为空
     */
    private String uploadBettingInfo(String lotteryid, String playcode, String qihao, String winmoney, String lostmoney, String data) {

        Map<String, String> map = new HashMap<>();

        // The account saved under USER_ACCOUNT gates the upload, and a missing or empty value is
        // treated as logged out.
        String username = SPUtils.getString(Utils.getApp(), "USER_ACCOUNT", "");
        if(TextUtils.isEmpty(username)){
            LogUtil.d("wwl", "登录失效");
            return "";
        }

        map.put("username", username);     //用户名
        // Only the lottery id is converted, through conversionBlId; the other values are sent as
        // given.
        map.put("lotteryid", CodeSwitchUtils.conversionBlId(lotteryid));      //彩种id
        map.put("playcode", playcode);       //玩法
        map.put("qihao", qihao);         //期号
        map.put("winmoney", winmoney);      //赢得金额
        map.put("lostmoney", lostmoney);     //投入金额
        map.put("data", data);          //投注号码

        // The text reads values back from the map, so it shows the converted lottery id, and it
        // leaves out the username.
        String detailMessage = "lotteryid = " + map.get("lotteryid") + "\n\nplaycode = " + map.get("playcode") + "\n\nqihao = "
                + map.get("qihao") + "\n\nwinmoney = " + map.get("winmoney") + "\n\nlostmoney = " + map.get("lostmoney") + "\n\n号码=" + map.get("data");

        // The endpoint is the platform's statistics URL with the literal suffix test appended and
        // no separator added.
        String jhUrl = BaseApplication.getInstance().getPlatformDataBean().getTjUrl() + "test";
        LogUtil.d("wwl", "jhUrl = " + jhUrl);

        // Gson serializes the map into a flat JSON object, and both callbacks do nothing, so a
        // failed post is neither retried nor reported.
        MiddleHttpUtils.postPayloadWithParams(jhUrl, new Gson().toJson(map), new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });

        // This returns as soon as the request is queued, before any response arrives.
        return detailMessage;
    }

    /**
     * 开票号码格式化
     *
     * @param lotteryid   彩种id
     * @param showType    玩法
     * @param number      投注号码
     * @param positionCbx 位置如[1,2,3]
     */
    private String getUploadFormateNumber(String lotteryid, int showType, String number, List<Integer> positionCbx) {
        // PK10-series lotteries pass 1 to the shared formatter and all others pass 0; the other
        // arguments pass through unchanged.
        return BettingStatisticsBaseHelper.getUploadFormateNumber(LotteryUtils.isPK10Series(lotteryid) ? 1 : 0, showType, number, positionCbx);
    }

    public static String getForamteNumber(String lotteryId, String betCode, String number, String positionList) {
        // This takes a bet code instead of a show type and converts it through CodeSwitchUtils
        // first; positions arrive as one string rather than a list.
        return BettingStatisticsBaseHelper.getForamteNumber(CodeSwitchUtils.getShowTypeCodeFromBetCode(lotteryId, betCode), number, positionList);
    }

    public static class InnerClass{
        public static final BettingStatisticsHelper instance = new BettingStatisticsHelper();
    }
}
