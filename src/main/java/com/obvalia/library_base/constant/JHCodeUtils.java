/*
 * Holds plan-hall play codes as string constants, in two groups: one under the 时时彩 heading and one
 * under the PK10 heading, plus one tag string that is not a play code. Each play-code value
 * appears in PlanHallCodeUtils. Most appear as a string case for their lottery type, so they can
 * be passed as jhCode to switchToLocalLotteryPlayCode. The one exception is a PK10 value that
 * appears only as a result of the reverse lookup.
 */
package com.obvalia.library_base.constant;

/**
 * 计划玩法代码常量
 */
public interface JHCodeUtils {
    /**
     * 时时彩玩法代码
     */
    String BetTypeCode_jh_dwd_a = "1000";
    /**
     * The 1000 code and the numbered codes 1001 to 1005 all convert to the same local code 801.
     * Local 801 converts back only to 1000, so a numbered code such as 1003 comes back as 1000
     * after a round trip.
     */
    String BetTypeCode_jh_dwd_1 = "1001";
    String BetTypeCode_jh_dwd_2 = "1002";
    String BetTypeCode_jh_dwd_3 = "1003";
    String BetTypeCode_jh_dwd_4 = "1004";
    String BetTypeCode_jh_dwd_5 = "1005";


    /**
     * Values here are not sequential. Pairs such as 1401 and 1601 convert to neighbouring local
     * codes, 1 and 2, and 1404 and 1604 convert to 501 and 502.
     */
    String BetTypeCode_jh_5x_1 = "1401";
    String BetTypeCode_jh_5x_2 = "1601";
    String BetTypeCode_jh_z3_1 = "1405";
    String BetTypeCode_jh_z3_2 = "1605";
    String BetTypeCode_jh_z3_3 = "1519";
    String BetTypeCode_jh_z3_4 = "1516";
    String BetTypeCode_jh_h2_1 = "1408";
    String BetTypeCode_jh_h2_2 = "1608";
    String BetTypeCode_jh_h2_3 = "2402";
    String BetTypeCode_jh_q4_1 = "1402";
    String BetTypeCode_jh_q4_2 = "1603";
    String BetTypeCode_jh_q3_1 = "1404";
    String BetTypeCode_jh_q3_2 = "1604";
    String BetTypeCode_jh_q3_3 = "1518";
    String BetTypeCode_jh_q3_4 = "1515";
    String BetTypeCode_jh_h3_1 = "1406";
    String BetTypeCode_jh_h3_2 = "1606";
    String BetTypeCode_jh_h3_3 = "1520";
    String BetTypeCode_jh_h3_4 = "1517";
    String BetTypeCode_jh_q2_1 = "1407";
    String BetTypeCode_jh_q2_2 = "1607";
    String BetTypeCode_jh_q2_3 = "2401";
    String BetTypeCode_jh_h4_1 = "1403";
    String BetTypeCode_jh_h4_2 = "1602";

    String BetTypeCode_jh_bdw_5x_1 = "1301";
    String BetTypeCode_jh_bdw_q4_1 = "1302";
    String BetTypeCode_jh_bdw_h4_1 = "2904";
    String BetTypeCode_jh_bdw_q3_1 = "1304";
    String BetTypeCode_jh_bdw_z3_1 = "1305";
    String BetTypeCode_jh_bdw_h3_1 = "1306";

    String BetTypeCode_jh_lh_1 = "1701";
    String BetTypeCode_jh_lh_2 = "1702";
    String BetTypeCode_jh_lh_3 = "1703";
    String BetTypeCode_jh_lh_4 = "1704";
    String BetTypeCode_jh_lh_5 = "1705";
    String BetTypeCode_jh_lh_6 = "1706";
    String BetTypeCode_jh_lh_7 = "1707";
    String BetTypeCode_jh_lh_8 = "1708";
    String BetTypeCode_jh_lh_9 = "1709";
    String BetTypeCode_jh_lh_10 = "1710";

    /**
     * The 任选 codes skip values (1051, 1054, 1057 are absent), and their local codes are not in the
     * same order. For example, 1059 converts to 1107 while 1060 converts to 1104.
     */
    String BetTypeCode_jh_rx2_1 = "1049";
    String BetTypeCode_jh_rx2_2 = "1050";
    String BetTypeCode_jh_rx2_3 = "1052";
    String BetTypeCode_jh_rx2_4 = "1053";
    String BetTypeCode_jh_rx3_1 = "1055";
    String BetTypeCode_jh_rx3_2 = "1056";
    String BetTypeCode_jh_rx3_3 = "1058";
    String BetTypeCode_jh_rx3_4 = "1059";
    String BetTypeCode_jh_rx3_5 = "1060";
    String BetTypeCode_jh_rx3_6 = "1061";
    /**
     * Declared with 1076 before 1075: 1076 converts to local 1201 and 1075 to local 1202.
     */
    String BetTypeCode_jh_rx4_1 = "1076";
    String BetTypeCode_jh_rx4_2 = "1075";



    /**
     * A tag string sitting among the play codes; neither conversion method uses it.
     */
    String SETTINGPLAN_TAG = "SettingPlanActivity";


    /**
     * PK10玩法代码
     */
    String BJPK10BetTypeCode_jh_dwd_a = "3000";
    String BJPK10BetTypeCode_jh_dwd_1 = "3001";
    String BJPK10BetTypeCode_jh_dwd_2 = "3002";
    String BJPK10BetTypeCode_jh_dwd_3 = "3003";
    String BJPK10BetTypeCode_jh_dwd_4 = "3004";
    String BJPK10BetTypeCode_jh_dwd_5 = "3005";
    String BJPK10BetTypeCode_jh_dwd_6 = "3006";
    String BJPK10BetTypeCode_jh_dwd_7 = "3007";
    String BJPK10BetTypeCode_jh_dwd_8 = "3008";
    String BJPK10BetTypeCode_jh_dwd_9 = "3009";
    String BJPK10BetTypeCode_jh_dwd_10 = "3010";
    /**
     * The b and c values 4000 and 6000 are what local codes 3602 and 3603 convert back to. In the
     * forward direction, 3001 to 3005 also become 3602, and 3006 to 3010 become 3603.
     */
    String BJPK10BetTypeCode_jh_dwd_b = "4000";
    String BJPK10BetTypeCode_jh_dwd_c = "6000";



    /**
     * No forward case matches this value, so switchToLocalLotteryPlayCode returns -1 for it. Only
     * local code 3900 converts to it.
     */
    String BJPK10BetTypeCode_jh_lh_a = "30113015";
    String BJPK10BetTypeCode_jh_lh_1 = "3011";
    String BJPK10BetTypeCode_jh_lh_2 = "3012";
    String BJPK10BetTypeCode_jh_lh_3 = "3013";
    String BJPK10BetTypeCode_jh_lh_4 = "3014";
    String BJPK10BetTypeCode_jh_lh_5 = "3015";

    /**
     * The q codes run downward from q1 at 3020 to q5 at 3016, while the second variants of q2 and
     * q3 sit apart at 3024 and 3023.
     */
    String BJPK10BetTypeCode_jh_q1_1 = "3020";
    String BJPK10BetTypeCode_jh_q2_1 = "3019";
    String BJPK10BetTypeCode_jh_q2_2 = "3024";
    String BJPK10BetTypeCode_jh_q3_1 = "3018";
    String BJPK10BetTypeCode_jh_q3_2 = "3023";
    String BJPK10BetTypeCode_jh_q4_1 = "3017";
    String BJPK10BetTypeCode_jh_q5_1 = "3016";
}
