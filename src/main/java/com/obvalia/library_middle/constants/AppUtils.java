/*
 * Shared string keys and settings: several preference-key prefixes (most end in an underscore), a
 * list page size of 15, a login key and the GraphQL endpoint path.
 */
package com.obvalia.library_middle.constants;

public interface AppUtils {
    //绑定密保问题对话框的提醒
    String IS_BIND_QUESTION = "is_bind_question_";


    //登录密码是需要强制更新
    String IS_FORCE_MODIFY_LOGIN_PWD = "is_force_modify_login_pwd_";
    //资金密码为强制更新
    String IS_FORCE_MODIFY_PAY_PWD = "is_force_modify_pay_pwd_";


    //双面投注
    String USER_ODDS_GROUP_TYPE = "ODDS_GROUP_TYPE";

    //传统彩种最近投注的游戏
    String TRADITION_RECENT_GAME = "TRADITION_RECENT_GAME_";


    int RECORD_PAGEROW = 15;


    String APP_LOGIN_KEY = "YOUR_APP_LOGIN_KEY";

    /**
     * BindBankCardDialog posts its bank-card request to this relative path, which carries the
     * query parameter l=zh-cn.
     */
    String EXTRA_URL = "APIV2/GraphQL?l=zh-cn";
}
