/*
 * Holds one plan-hall plan as flat String and int fields with plain getters and setters. The outer
 * PlayTypeBean and TwoBean hold no state; they only scope ThereBean. ThereBean does no validation
 * or conversion. Comma lists, JSON multiple tables and amounts stay as the raw strings they were
 * set to, and callers parse them. Only bettingModel starts non-null; the other String fields start
 * null and the int fields start at 0.
 */
package com.obvalia.library_base.bean.planHall;

import java.io.Serializable;

/**
 * 计划厅方案
 */
public class PlayTypeBean {

    /**
     * TwoBean is not Serializable, but ThereBean is a static nested class, so serializing a
     * ThereBean never needs a TwoBean instance. ThereBean declares no serialVersionUID. Adding,
     * removing or retyping any field changes its computed serial form, and instances serialized
     * earlier then fail to deserialize.
     */
    public static class TwoBean {

        /**
         * 一个方案：新建、编辑或查看，方案详情接口按这些字段名解析
         */
        public static class ThereBean implements Serializable {
            /**
             * lotteryId : 彩种id
             * lotteryName : 彩种名称
             * lotteryPlayCode : 计划厅玩法代码
             * lotteryPlayName : 玩法名称
             * type : 同玩法代码
             * planningMode : 方案模式 0-8，见 ConstantNew.PLAN_HALL_TYPE_*
             * planId : 收藏的计划id
             * planName : 方案名称
             * planType : 方案类型
             * uuid : 方案uuid
             * wjLotteryPlayCode : 外接计划的玩法代码
             * zh_int : 随方案上传
             * autoIsSimple : 倍投方式：0 小白，1 一键，2 简单，3 高级
             * bettingModel : 1 简单，2 高级，3 一键直线，4 一键推波，5 小白；默认空串，不为 null
             * bettingModelKeytimes : 2 直线，3 推波
             * bettingModelName : 倍投名称
             * SimpleMultiple : 简单倍投倍数
             * simpleMultipleKeytimes : 一键直线倍数
             * SeniorMultiple : 高级倍投倍数表（json）
             * seniorMultipleKeytimes : 一键推波倍数表（json）
             * MultipleName : 高级倍投名称
             * xiaoBaiMultiple : 小白倍投倍数表（json）
             * xiaoBaiMultipleName : 小白倍投名称
             * unit : 单位值，如 "2"、"0.2"
             * buyBonusStr : 奖金
             * planMoney : 方案资金
             * up_password : 方案密码，没有时为空串
             * zjsz : 中奖设置，如 "1,3"
             * wzxx : 位置选项，如 "0,2,4"
             * noteNumberStr : 注数
             * isFx : 0 不分享，1 分享
             * betNumber : 投注号码
             */
            private String lotteryId;
            private String lotteryName;
            /**
             * type is a separate field from lotteryPlayCode. Setting one never updates the other,
             * so both must be written to keep them equal.
             */
            private String lotteryPlayCode;
            private String lotteryPlayName;
            private String type;
            /**
             * An int, so a plan whose mode was never set reads as 0, the first of the 0-8 modes,
             * rather than as absent.
             */
            private int planningMode;
            private String planId;
            private String planName;
            private String planType;
            private String uuid;
            private String wjLotteryPlayCode;
            /**
             * Despite its name this is a String; it is stored and returned unchanged and never
             * parsed here.
             */
            private String zh_int;
            /**
             * Defaults to 0, the value listed for 小白, so an unset bean and an explicit 小白 choice
             * look the same.
             */
            private int autoIsSimple;
            /**
             * The only field with an initializer, so a bean made with the no-arg constructor
             * reports an empty string rather than null.
             */
            private String bettingModel = "";
            /**
             * Defaults to 0, which is neither 2 nor 3, so an unset bean selects neither one-key
             * mode.
             */
            private int bettingModelKeytimes;
            private String bettingModelName;
            /**
             * Field names such as SimpleMultiple, SeniorMultiple and MultipleName are capitalised,
             * unlike the property names their accessors imply (simpleMultiple and so on). A
             * field-based mapper reads the capitalised key; an accessor-based one reads the
             * lower-case key.
             */
            private String SimpleMultiple;
            private String simpleMultipleKeytimes;
            /**
             * One JSON text, not a list; nothing in this class parses or checks it.
             */
            private String SeniorMultiple;
            private String seniorMultipleKeytimes;
            private String MultipleName;
            private String xiaoBaiMultiple;
            private String xiaoBaiMultipleName;
            /**
             * Kept as text such as "0.2"; callers must convert it before doing arithmetic.
             */
            private String unit;
            private String buyBonusStr;
            private String planMoney;
            private String up_password;
            /**
             * Comma lists such as this one and wzxx stay joined; splitting and checking the items
             * is left to callers.
             */
            private String zjsz;
            private String wzxx;
            private String noteNumberStr;
            /**
             * A String, so "0" and "1" compare as text; an unset bean returns null, not "0".
             */
            private String isFx;
            private String betNumber;

            public String getLotteryId() {
                return lotteryId;
            }

            public void setLotteryId(String lotteryId) {
                this.lotteryId = lotteryId;
            }

            public String getLotteryName() {
                return lotteryName;
            }

            public void setLotteryName(String lotteryName) {
                this.lotteryName = lotteryName;
            }

            public String getLotteryPlayCode() {
                return lotteryPlayCode;
            }

            public void setLotteryPlayCode(String lotteryPlayCode) {
                this.lotteryPlayCode = lotteryPlayCode;
            }

            public String getLotteryPlayName() {
                return lotteryPlayName;
            }

            public void setLotteryPlayName(String lotteryPlayName) {
                this.lotteryPlayName = lotteryPlayName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getPlanningMode() {
                return planningMode;
            }

            public void setPlanningMode(int planningMode) {
                this.planningMode = planningMode;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public String getPlanType() {
                return planType;
            }

            public void setPlanType(String planType) {
                this.planType = planType;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getWjLotteryPlayCode() {
                return wjLotteryPlayCode;
            }

            public void setWjLotteryPlayCode(String wjLotteryPlayCode) {
                this.wjLotteryPlayCode = wjLotteryPlayCode;
            }

            public String getZh_int() {
                return zh_int;
            }

            public void setZh_int(String zh_int) {
                this.zh_int = zh_int;
            }

            public int getAutoIsSimple() {
                return autoIsSimple;
            }

            public void setAutoIsSimple(int autoIsSimple) {
                this.autoIsSimple = autoIsSimple;
            }

            public String getBettingModel() {
                return bettingModel;
            }

            /**
             * Accepts null, which overwrites the empty-string default; getBettingModel then
             * returns null.
             */
            public void setBettingModel(String bettingModel) {
                this.bettingModel = bettingModel;
            }

            public int getBettingModelKeytimes() {
                return bettingModelKeytimes;
            }

            public void setBettingModelKeytimes(int bettingModelKeytimes) {
                this.bettingModelKeytimes = bettingModelKeytimes;
            }

            public String getBettingModelName() {
                return bettingModelName;
            }

            public void setBettingModelName(String bettingModelName) {
                this.bettingModelName = bettingModelName;
            }

            public String getSimpleMultiple() {
                return SimpleMultiple;
            }

            public void setSimpleMultiple(String SimpleMultiple) {
                this.SimpleMultiple = SimpleMultiple;
            }

            public String getSimpleMultipleKeytimes() {
                return simpleMultipleKeytimes;
            }

            public void setSimpleMultipleKeytimes(String simpleMultipleKeytimes) {
                this.simpleMultipleKeytimes = simpleMultipleKeytimes;
            }

            public String getSeniorMultiple() {
                return SeniorMultiple;
            }

            public void setSeniorMultiple(String SeniorMultiple) {
                this.SeniorMultiple = SeniorMultiple;
            }

            public String getSeniorMultipleKeytimes() {
                return seniorMultipleKeytimes;
            }

            public void setSeniorMultipleKeytimes(String seniorMultipleKeytimes) {
                this.seniorMultipleKeytimes = seniorMultipleKeytimes;
            }

            public String getMultipleName() {
                return MultipleName;
            }

            public void setMultipleName(String MultipleName) {
                this.MultipleName = MultipleName;
            }

            public String getXiaoBaiMultiple() {
                return xiaoBaiMultiple;
            }

            public void setXiaoBaiMultiple(String xiaoBaiMultiple) {
                this.xiaoBaiMultiple = xiaoBaiMultiple;
            }

            public String getXiaoBaiMultipleName() {
                return xiaoBaiMultipleName;
            }

            public void setXiaoBaiMultipleName(String xiaoBaiMultipleName) {
                this.xiaoBaiMultipleName = xiaoBaiMultipleName;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getBuyBonusStr() {
                return buyBonusStr;
            }

            public void setBuyBonusStr(String buyBonusStr) {
                this.buyBonusStr = buyBonusStr;
            }

            public String getPlanMoney() {
                return planMoney;
            }

            public void setPlanMoney(String planMoney) {
                this.planMoney = planMoney;
            }

            public String getUp_password() {
                return up_password;
            }

            public void setUp_password(String up_password) {
                this.up_password = up_password;
            }

            public String getZjsz() {
                return zjsz;
            }

            public void setZjsz(String zjsz) {
                this.zjsz = zjsz;
            }

            public String getWzxx() {
                return wzxx;
            }

            public void setWzxx(String wzxx) {
                this.wzxx = wzxx;
            }

            public String getNoteNumberStr() {
                return noteNumberStr;
            }

            public void setNoteNumberStr(String noteNumberStr) {
                this.noteNumberStr = noteNumberStr;
            }

            public String getIsFx() {
                return isFx;
            }

            public void setIsFx(String isFx) {
                this.isFx = isFx;
            }

            public String getBetNumber() {
                return betNumber;
            }

            public void setBetNumber(String betNumber) {
                this.betNumber = betNumber;
            }
        }
    }
}
