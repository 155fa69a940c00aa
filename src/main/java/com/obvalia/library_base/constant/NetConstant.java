package com.obvalia.library_base.constant;

/**
 * 服务器地址。值由 BaseApplication.onCreate 按 R.string.server_url 设置，
 * BASE_URL 运行中还会被 LoginHelper 改写，所以都不是 final。
 */
public class NetConstant {

    /**
     * 平台接口根地址，以 '/' 结尾
     */
    public static String BASE_URL = "";

    /**
     * 奥辰（采集/配置）服务器根地址，以 '/' 结尾
     */
    public static String AO_CHEN = "";

    /**
     * 检查更新的完整地址
     */
    public static String AO_CHEN_CHECK_UPDATE = "";
}
