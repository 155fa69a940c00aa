/*
 * Holds string codes and Chinese display labels for lottery play types, racing play types,
 * plan-hall modes and bet denominations. Each group is kept as a list of names and a list of
 * values, tied together only by a shared suffix or stem. Every value, even a numeric id or an
 * amount, is a String, so callers compare or send it as text. Adding an entry means adding both
 * halves of the pair.
 */
package com.obvalia.library_middle.constants;

public interface ConstantNew {

    //////////////// 时时彩内部编码 start
    String CQSSC_ID = "101"; //新的彩票id
    String CQSSC_NAME = "重庆时时彩"; //新的彩票名称

    /**
     * Fourteen labels, suffixes 0 to 13, each paired with the id constant of the same suffix
     * below.
     */
    String SSC_PLAYTYPE_NAME_0 = "五星";
    String SSC_PLAYTYPE_NAME_1 = "前四";
    String SSC_PLAYTYPE_NAME_2 = "后四";
    String SSC_PLAYTYPE_NAME_3 = "前三";
    String SSC_PLAYTYPE_NAME_4 = "中三";
    String SSC_PLAYTYPE_NAME_5 = "后三";
    String SSC_PLAYTYPE_NAME_6 = "前二";
    String SSC_PLAYTYPE_NAME_7 = "后二";
    String SSC_PLAYTYPE_NAME_8 = "定位胆";
    String SSC_PLAYTYPE_NAME_9 = "龙虎";
    String SSC_PLAYTYPE_NAME_10 = "不定位";
    String SSC_PLAYTYPE_NAME_11 = "任选二";
    String SSC_PLAYTYPE_NAME_12 = "任选三";
    String SSC_PLAYTYPE_NAME_13 = "任选四";

    /**
     * The id for suffix n is n+1, so SSC_PLAYTYPE_NAME_n pairs with SSC_PLAYTYPE_ID_n. For
     * example, name 8 "定位胆" maps to id "9". Keep both lists aligned when adding entries.
     */
    String SSC_PLAYTYPE_ID_0 = "1";
    String SSC_PLAYTYPE_ID_1 = "2";
    String SSC_PLAYTYPE_ID_2 = "3";
    String SSC_PLAYTYPE_ID_3 = "4";
    String SSC_PLAYTYPE_ID_4 = "5";
    String SSC_PLAYTYPE_ID_5 = "6";
    String SSC_PLAYTYPE_ID_6 = "7";
    String SSC_PLAYTYPE_ID_7 = "8";
    String SSC_PLAYTYPE_ID_8 = "9";
    String SSC_PLAYTYPE_ID_9 = "10";
    String SSC_PLAYTYPE_ID_10 = "11";
    String SSC_PLAYTYPE_ID_11 = "12";
    String SSC_PLAYTYPE_ID_12 = "13";
    String SSC_PLAYTYPE_ID_13 = "14";
    //////////////// 时时彩内部编码 end

    //////////////// 赛车内部编码 start

    String PK10_PLAYTYPE_NAME_0 = "定位胆";
    String PK10_PLAYTYPE_NAME_1 = "前一";
    String PK10_PLAYTYPE_NAME_2 = "前二";
    String PK10_PLAYTYPE_NAME_3 = "前三";
    String PK10_PLAYTYPE_NAME_4 = "前四";
    String PK10_PLAYTYPE_NAME_5 = "前五";
    String PK10_PLAYTYPE_NAME_6 = "龙虎";


    /**
     * These ids follow the same rule as the SSC ids: suffix n holds n+1. For example, name 6 "龙虎"
     * pairs with id "7".
     */
    String PK10_PLAYTYPE_ID_0 = "1";
    String PK10_PLAYTYPE_ID_1 = "2";
    String PK10_PLAYTYPE_ID_2 = "3";
    String PK10_PLAYTYPE_ID_3 = "4";
    String PK10_PLAYTYPE_ID_4 = "5";
    String PK10_PLAYTYPE_ID_5 = "6";
    String PK10_PLAYTYPE_ID_6 = "7";
    //////////////// 赛车内部编码 end

    //////////////// 计划大厅内部编码 start
    String PLAN_HALL_TYPE_NAME_1 = "定码轮换";
    String PLAN_HALL_TYPE_NAME_2 = "高级定码轮换";
    String PLAN_HALL_TYPE_NAME_3 = "高级开某投某";
    String PLAN_HALL_TYPE_NAME_4 = "冷热温出号";
    String PLAN_HALL_TYPE_NAME_5 = "随机出号";
    String PLAN_HALL_TYPE_NAME_6 = "内置计划";
    String PLAN_HALL_TYPE_NAME_7 = "固定号码";
    String PLAN_HALL_TYPE_NAME_8 = "外接计划";
    String PLAN_HALL_TYPE_NAME_9 = "组合方案轮投";

    /**
     * Unlike the play-type ids, these codes don't follow from the suffix: suffix 1 holds "4",
     * suffix 4 holds "1" and suffix 5 holds "0". A code must be looked up by its constant, not
     * computed from the number.
     */
    String PLAN_HALL_TYPE_1 = "4";
    String PLAN_HALL_TYPE_2 = "5";
    String PLAN_HALL_TYPE_3 = "3";
    String PLAN_HALL_TYPE_4 = "1";
    String PLAN_HALL_TYPE_5 = "0";
    String PLAN_HALL_TYPE_6 = "6";
    String PLAN_HALL_TYPE_7 = "2";
    String PLAN_HALL_TYPE_8 = "7";
    String PLAN_HALL_TYPE_9 = "8";
    //////////////// 计划大厅内部编码 end

    /////////////// 彩池下注面额常量值设置 start

    String BET_MODEL_OneYuan = "1";
    /**
     * Each value is the unit stake in yuan, as a decimal string. A jiao is a tenth, a fen a
     * hundredth and a li a thousandth, so TwoFen is "0.02" and OneLi is "0.001".
     */
    String BET_MODEL_TwoYuan = "2";
    String BET_MODEL_OneJiao = "0.1";
    String BET_MODEL_TwoJiao = "0.2";
    String BET_MODEL_OneFen = "0.01";
    String BET_MODEL_TwoFen = "0.02";
    String BET_MODEL_OneLi = "0.001";
    String BET_MODEL_TwoLi = "0.002";

    /**
     * Labels match the values above by name stem. For example, BET_MODEL_OneJiao "0.1" is shown as
     * BET_MODEL_OneJiao_Name "1角".
     */
    String BET_MODEL_OneYuan_Name = "1元";
    String BET_MODEL_TwoYuan_Name = "2元";
    String BET_MODEL_OneJiao_Name = "1角";
    String BET_MODEL_TwoJiao_Name = "2角";
    String BET_MODEL_OneFen_Name = "1分";
    String BET_MODEL_TwoFen_Name = "2分";
    String BET_MODEL_OneLi_Name = "1厘";
    String BET_MODEL_TwoLi_Name = "2厘";

    /////////////// 彩池下注面额常量值设置 end

}
