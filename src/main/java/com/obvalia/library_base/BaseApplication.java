/*
 * Holds app-wide state in a process singleton. onCreate records the instance, starts the utility
 * library and the cookie-keeping HTTP client, and then builds each service address from the one
 * server_url resource. The login token, the cloud password and the platform config live only in
 * memory, and other code reaches them through getInstance().
 */
package com.obvalia.library_base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.constant.NetConstant;
import com.obvalia.library_base.network.HttpHelper;

public class BaseApplication extends Application {

    /**
     * Set in onCreate, so getInstance() returns null if it is called before the application is
     * created.
     */
    private static BaseApplication instance;

    /**
     * 登录令牌，空串表示未登录
     */
    public String token = "";

    /**
     * 云端方案接口要的登录密码，和 token 一样只留在内存里
     */
    public String yunPassword = "";

    /**
     * 平台配置，由启动页取到平台 JSON 后设置
     */
    private PlayBean platformDataBean;

    private String jsonUrl;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // 带 cookie 的网络客户端，须在第一次请求前建立
        HttpHelper.getInstance();
        // 唯一的服务器地址来自 config.xml 的 server_url（以 '/' 结尾）
        String serverUrl = getString(R.string.server_url);
        NetConstant.BASE_URL = serverUrl + "api/";
        NetConstant.AO_CHEN = serverUrl + "ac/";
        NetConstant.AO_CHEN_CHECK_UPDATE = serverUrl + "ac/api/home/index/check_update";
        // Read through getJsonUrl. It stays null until onCreate has run.
        jsonUrl = serverUrl + "platform.json";
    }

    public PlayBean getPlatformDataBean() {
        return platformDataBean;
    }

    public void setPlatformDataBean(PlayBean platformDataBean) {
        this.platformDataBean = platformDataBean;
    }

    /**
     * 平台配置 JSON 的地址
     */
    public String getJsonUrl() {
        return jsonUrl;
    }
}
