/*
 * Translates play codes between the plan-hall string codes declared in JHCodeUtils and the app's
 * integer local codes, with a separate table for each lottery type: 0 for 时时彩 and 1 for PK10. Each
 * method starts from a "not found" value and overwrites it only when the type is 0 or 1 and the
 * code matches a case. Any other type, or an unknown code, gets -1 or an empty string back. The
 * two tables are not exact inverses. Several plan-hall 定位胆 codes collapse onto one local code, and
 * one local PK10 code has no forward counterpart, so a round trip can return a different code than
 * it started with. Both methods are static and keep no state, so calls can happen in any order.
 */
package com.obvalia.library_base.util;

/**
 * 从计划厅分享出来的玩法代码
 */
public class PlanHallCodeUtils {

    /**
     * @param type 0 时时彩，1 PK10
     * @param jhCode 计划厅玩法代码
     * @return 本地的玩法代码，未匹配时为 -1
     */
    public static int switchToLocalLotteryPlayCode(int type, String jhCode) {

        // Remains -1 when type is neither 0 nor 1, or when jhCode matches no case in the chosen
        // table.
        int localLotteryPlayCode = -1;

        // Switching on a String throws NullPointerException when jhCode is null, so a null code
        // fails for type 0 and type 1. For other types the switch is never reached, so a null code
        // returns -1.
        if (type == 0) {
            switch (jhCode) {
                // The 14xx codes map to local x01 and the matching 16xx codes to x02. For example,
                // 1404 gives 501 and 1604 gives 502, following the digit pattern of the local
                // table rather than the plan-hall numbering.
                case "1401":
                    localLotteryPlayCode = 1;
                    break;
                case "1402":
                    localLotteryPlayCode = 201;
                    break;
                case "1403":
                    localLotteryPlayCode = 101;
                    break;
                case "1404":
                    localLotteryPlayCode = 501;
                    break;
                case "1405":
                    localLotteryPlayCode = 401;
                    break;
                case "1406":
                    localLotteryPlayCode = 301;
                    break;
                case "1407":
                    localLotteryPlayCode = 701;
                    break;
                case "1408":
                    localLotteryPlayCode = 601;
                    break;
                case "1601":
                    localLotteryPlayCode = 2;
                    break;
                case "1602":
                    localLotteryPlayCode = 102;
                    break;
                case "1603":
                    localLotteryPlayCode = 202;
                    break;
                case "1604":
                    localLotteryPlayCode = 502;
                    break;
                case "1605":
                    localLotteryPlayCode = 402;
                    break;
                case "1606":
                    localLotteryPlayCode = 302;
                    break;
                case "1607":
                    localLotteryPlayCode = 702;
                    break;
                case "1608":
                    localLotteryPlayCode = 602;
                    break;
                // The 15xx codes map to the x04 and x05 slots of the same local groups. For
                // example, 1518 gives 504 and 1515 gives 505, beside the 501 and 502 produced by
                // 1404 and 1604.
                case "1517":
                    localLotteryPlayCode = 305;
                    break;
                case "1518":
                    localLotteryPlayCode = 504;
                    break;
                case "1519":
                    localLotteryPlayCode = 404;
                    break;
                case "1520":
                    localLotteryPlayCode = 304;
                    break;
                case "1515":
                    localLotteryPlayCode = 505;
                    break;
                case "1516":
                    localLotteryPlayCode = 405;
                    break;
                // These two 24xx codes fill the x05 slots of groups 7 and 6, giving 705 and 605.
                case "2401":
                    localLotteryPlayCode = 705;
                    break;
                case "2402":
                    localLotteryPlayCode = 605;
                    break;

                // 定位胆
                case "1000":
                // Cases 1000 to 1005 fall through to one assignment, so all six yield 801. Because
                // the reverse table maps 801 only to "1000", a code such as "1002" converts to 801
                // and then back to "1000".
                case "1001":
                case "1002":
                case "1003":
                case "1004":
                case "1005":
                    localLotteryPlayCode = 801;
                    break;
                // 龙虎
                case "1701":
                    // Each 龙虎 code maps to itself minus 300, for example 1707 minus 300 gives 1707
                    // - 300 = 1407. Changing either numbering range breaks this pattern and the
                    // matching reverse cases.
                    localLotteryPlayCode = 1401;
                    break;
                case "1702":
                    localLotteryPlayCode = 1402;
                    break;
                case "1703":
                    localLotteryPlayCode = 1403;
                    break;
                case "1704":
                    localLotteryPlayCode = 1404;
                    break;
                case "1705":
                    localLotteryPlayCode = 1405;
                    break;
                case "1706":
                    localLotteryPlayCode = 1406;
                    break;
                case "1707":
                    localLotteryPlayCode = 1407;
                    break;
                case "1708":
                    localLotteryPlayCode = 1408;
                    break;
                case "1709":
                    localLotteryPlayCode = 1409;
                    break;
                case "1710":
                    localLotteryPlayCode = 1410;
                    break;

                // 不定位
                case "1301":
                    // The 不定位 codes do not follow a numeric pattern: 1301 goes to 11, while 2904
                    // lands at 907 between 1302's 909 and 1304's 903.
                    localLotteryPlayCode = 11;
                    break;
                case "1302":
                    localLotteryPlayCode = 909;
                    break;
                case "2904":
                    localLotteryPlayCode = 907;
                    break;
                case "1304":
                    localLotteryPlayCode = 903;
                    break;
                case "1305":
                    localLotteryPlayCode = 902;
                    break;
                case "1306":
                    localLotteryPlayCode = 901;
                    break;

                    // 任选
                case "1049":
                    // 任选 codes are spread across local groups 10, 11 and 12 with gaps. For
                    // example, 1053 gives 1005 and not 1004, and 1059 gives 1107, so each case
                    // must be read individually.
                    localLotteryPlayCode = 1001;
                    break;
                case "1050":
                    localLotteryPlayCode = 1002;
                    break;
                case "1052":
                    localLotteryPlayCode = 1003;
                    break;
                case "1053":
                    localLotteryPlayCode = 1005;
                    break;
                case "1055":
                    localLotteryPlayCode = 1101;
                    break;
                case "1056":
                    localLotteryPlayCode = 1102;
                    break;
                case "1058":
                    localLotteryPlayCode = 1103;
                    break;
                case "1059":
                    localLotteryPlayCode = 1107;
                    break;
                case "1060":
                    localLotteryPlayCode = 1104;
                    break;
                case "1061":
                    localLotteryPlayCode = 1108;
                    break;
                case "1076":
                    localLotteryPlayCode = 1201;
                    break;
                case "1075":
                    localLotteryPlayCode = 1202;
                    break;

                // An unmatched type-0 code leaves the result at -1.
                default:
                    break;
            }
        }
        // This is a separate if rather than an else-if, but a single int cannot equal both 0 and
        // 1, so at most one table runs.
        if (type == 1) {
            // This switch has no default branch; an unmatched PK10 code, including "30113015",
            // leaves -1.
            switch (jhCode) {
                // The q codes map to groups 31 to 35: 3020 gives 3101, and each step down by one
                // code moves up one hundred, ending with 3016 giving 3501.
                case "3020":
                    localLotteryPlayCode = 3101;
                    break;
                case "3019":
                    localLotteryPlayCode = 3201;
                    break;
                // The second q2 and q3 variants map to x02 in their groups: 3024 gives 3202 and
                // 3023 gives 3302.
                case "3024":
                    localLotteryPlayCode = 3202;
                    break;
                case "3018":
                    localLotteryPlayCode = 3301;
                    break;
                case "3023":
                    localLotteryPlayCode = 3302;
                    break;
                case "3017":
                    localLotteryPlayCode = 3401;
                    break;
                case "3016":
                    localLotteryPlayCode = 3501;
                    break;
                // Only 3000 yields 3601; no numbered 定位胆 code converts to 3601.
                case "3000":
                    // 定位胆
                    localLotteryPlayCode = 3601;
                    break;
                case "4000":
                    // 定位胆
                    localLotteryPlayCode = 3602;
                    break;
                case "6000":
                    // 定位胆
                    localLotteryPlayCode = 3603;
                    break;
                // Codes 3006 to 3010 share 3603 with 6000. For example, 3008 converts to 3603,
                // which converts back to "6000".
                case "3010":
                    // 定位胆
                    localLotteryPlayCode = 3603;
                    break;
                case "3009":
                    // 定位胆
                    localLotteryPlayCode = 3603;
                    break;
                case "3008":
                    // 定位胆
                    localLotteryPlayCode = 3603;
                    break;
                case "3007":
                    // 定位胆
                    localLotteryPlayCode = 3603;
                    break;
                case "3006":
                    // 定位胆
                    localLotteryPlayCode = 3603;
                    break;
                // Codes 3001 to 3005 share 3602 with 4000. For example, 3004 converts to 3602,
                // which converts back to "4000".
                case "3005":
                    // 定位胆
                    localLotteryPlayCode = 3602;
                    break;
                case "3004":
                    // 定位胆
                    localLotteryPlayCode = 3602;
                    break;
                case "3003":
                    // 定位胆
                    localLotteryPlayCode = 3602;
                    break;
                case "3002":
                    // 定位胆
                    localLotteryPlayCode = 3602;
                    break;
                case "3001":
                    // 定位胆
                    localLotteryPlayCode = 3602;
                    break;
                // Each 龙虎 code maps to itself plus 890, for example 3013 + 890 = 3903, matching
                // the reverse cases 3901 to 3905.
                case "3011":
                    // 龙虎玩法
                    localLotteryPlayCode = 3901;
                    break;
                case "3012":
                    // 龙虎玩法
                    localLotteryPlayCode = 3902;
                    break;
                case "3013":
                    // 龙虎玩法
                    localLotteryPlayCode = 3903;
                    break;
                case "3014":
                    // 龙虎玩法
                    localLotteryPlayCode = 3904;
                    break;
                case "3015":
                    // 龙虎玩法
                    localLotteryPlayCode = 3905;
                    break;

            }
        }



        // Returns -1 or a positive local code; callers need the -1 check before using the value as
        // a play code.
        return localLotteryPlayCode;
    }

    /**
     * @param type 0 时时彩，1 PK10
     * @param localPlayCode 本地玩法代码
     * @return 计划厅的玩法代码，未匹配时为空字符串
     */
    public static String switchToJHLotteryPlayCode(int type, int localPlayCode){
        // Remains an empty string when type is neither 0 nor 1, or when localPlayCode matches no
        // case in the chosen table.
        String gdcptLotteryPlayCode = "";
        // A switch on an int cannot receive null, so only the type and the numeric value decide
        // the result.
        if (type == 0){
            switch (localPlayCode) {
                // These cases reverse the type-0 forward table one to one. For example, 501 gives
                // "1404", which the forward method turns back into 501.
                case 1:
                    gdcptLotteryPlayCode = "1401";
                    break;
                case 201:
                    gdcptLotteryPlayCode = "1402";
                    break;
                case 101:
                    gdcptLotteryPlayCode = "1403";
                    break;
                case 501:
                    gdcptLotteryPlayCode = "1404";
                    break;
                case 401:
                    gdcptLotteryPlayCode = "1405";
                    break;
                case 301:
                    gdcptLotteryPlayCode = "1406";
                    break;
                case 701:
                    gdcptLotteryPlayCode = "1407";
                    break;
                case 601:
                    gdcptLotteryPlayCode = "1408";
                    break;
                case 2:
                    gdcptLotteryPlayCode = "1601";
                    break;
                case 102:
                    gdcptLotteryPlayCode = "1602";
                    break;
                case 202:
                    gdcptLotteryPlayCode = "1603";
                    break;
                case 502:
                    gdcptLotteryPlayCode = "1604";
                    break;
                case 402:
                    gdcptLotteryPlayCode = "1605";
                    break;
                case 302:
                    gdcptLotteryPlayCode = "1606";
                    break;
                case 702:
                    gdcptLotteryPlayCode = "1607";
                    break;
                case 602:
                    gdcptLotteryPlayCode = "1608";
                    break;
                case 305:
                    gdcptLotteryPlayCode = "1517";
                    break;
                case 504:
                    gdcptLotteryPlayCode = "1518";
                    break;
                case 404:
                    gdcptLotteryPlayCode = "1519";
                    break;
                case 304:
                    gdcptLotteryPlayCode = "1520";
                    break;
                case 505:
                    gdcptLotteryPlayCode = "1515";
                    break;
                case 405:
                    gdcptLotteryPlayCode = "1516";
                    break;
                case 705:
                    gdcptLotteryPlayCode = "2401";
                    break;
                case 605:
                    gdcptLotteryPlayCode = "2402";
                    break;

                // 定位胆
                case 801:
                    // Only 801 exists on the local side for 定位胆, so it always returns "1000" and
                    // never one of the numbered codes 1001 to 1005.
                    gdcptLotteryPlayCode = "1000";
                    break;
                // 龙虎
                case 1401:
                    // Inverse of the forward 龙虎 rule: each local code plus 300 gives the plan-hall
                    // code, for example 1407 + 300 = 1707.
                    gdcptLotteryPlayCode = "1701";
                    break;
                case 1402:
                    gdcptLotteryPlayCode = "1702";
                    break;
                case 1403:
                    gdcptLotteryPlayCode = "1703";
                    break;
                case 1404:
                    gdcptLotteryPlayCode = "1704";
                    break;
                case 1405:
                    gdcptLotteryPlayCode = "1705";
                    break;
                case 1406:
                    gdcptLotteryPlayCode = "1706";
                    break;
                case 1407:
                    gdcptLotteryPlayCode = "1707";
                    break;
                case 1408:
                    gdcptLotteryPlayCode = "1708";
                    break;
                case 1409:
                    gdcptLotteryPlayCode = "1709";
                    break;
                case 1410:
                    gdcptLotteryPlayCode = "1710";
                    break;

                // 不定位
                case 11:
                    // Reverses the 不定位 cases. For example, 907 gives "2904" and 11 gives "1301",
                    // both of which map back to the same local codes.
                    gdcptLotteryPlayCode = "1301";
                    break;
                case 909:
                    gdcptLotteryPlayCode = "1302";
                    break;
                case 903:
                    gdcptLotteryPlayCode = "1304";
                    break;
                case 902:
                    gdcptLotteryPlayCode = "1305";
                    break;
                case 901:
                    gdcptLotteryPlayCode = "1306";
                    break;
                case 907:
                    gdcptLotteryPlayCode = "2904";
                    break;



                // 任选
                case 1001:
                    // Reverses the 任选 cases one for one. For example, 1005 gives "1053" and 1107
                    // gives "1059".
                    gdcptLotteryPlayCode = "1049";
                    break;
                case 1002:
                    gdcptLotteryPlayCode = "1050";
                    break;
                case 1003:
                    gdcptLotteryPlayCode = "1052";
                    break;
                case 1005:
                    gdcptLotteryPlayCode = "1053";
                    break;
                case 1101:
                    gdcptLotteryPlayCode = "1055";
                    break;
                case 1102:
                    gdcptLotteryPlayCode = "1056";
                    break;
                case 1103:
                    gdcptLotteryPlayCode = "1058";
                    break;
                case 1107:
                    gdcptLotteryPlayCode = "1059";
                    break;
                case 1104:
                    gdcptLotteryPlayCode = "1060";
                    break;
                case 1108:
                    gdcptLotteryPlayCode = "1061";
                    break;
                case 1201:
                    gdcptLotteryPlayCode = "1076";
                    break;
                case 1202:
                    gdcptLotteryPlayCode = "1075";
                    break;
                // An unmatched type-0 local code leaves the empty string.
                default:
                    break;
            }
        }
        // This PK10 switch has no default branch; an unmatched local code returns the empty
        // string.
        if (type == 1) {
            switch (localPlayCode) {
                // Reverses the forward q cases; 3101 through 3501 give "3020" down to "3016", and
                // the x02 variants give "3024" and "3023".
                case 3101:
                    gdcptLotteryPlayCode = "3020";
                    break;
                case 3201:
                    gdcptLotteryPlayCode = "3019";
                    break;
                case 3202:
                    gdcptLotteryPlayCode = "3024";
                    break;
                case 3301:
                    gdcptLotteryPlayCode = "3018";
                    break;
                case 3302:
                    gdcptLotteryPlayCode = "3023";
                    break;
                case 3401:
                    gdcptLotteryPlayCode = "3017";
                    break;
                case 3501:
                    gdcptLotteryPlayCode = "3016";
                    break;
                // Each 定位胆 local code returns a single plan-hall value, so the numbered codes 3001
                // to 3010 cannot be recovered.
                case 3601:
                    // 定位胆
                    gdcptLotteryPlayCode = "3000";
                    break;
                // 3602 returns "4000" even when it was produced from one of the numbered codes
                // 3001 to 3005.
                case 3602:
                    // 定位胆
                    gdcptLotteryPlayCode = "4000";
                    break;
                // 3603 returns "6000" even when it was produced from one of the numbered codes
                // 3006 to 3010.
                case 3603:
                    // 定位胆
                    gdcptLotteryPlayCode = "6000";
                    break;
                // 3900 is the only local PK10 code with no forward counterpart. Its result
                // "30113015" matches no forward case, so converting it back yields -1.
                case 3900:
                    gdcptLotteryPlayCode = "30113015";
                    break;
                // Each local 龙虎 code minus 890 gives the plan-hall code, for example 3902 - 890 =
                // 3012.
                case 3901:
                    gdcptLotteryPlayCode = "3011";
                    break;
                case 3902:
                    gdcptLotteryPlayCode = "3012";
                    break;
                case 3903:
                    gdcptLotteryPlayCode = "3013";
                    break;
                case 3904:
                    gdcptLotteryPlayCode = "3014";
                    break;
                case 3905:
                    gdcptLotteryPlayCode = "3015";
                    break;
            }
        }

        // Returns the empty string or one of the plan-hall codes; callers need to check for the
        // empty string before using the value.
        return gdcptLotteryPlayCode;
    }
}
