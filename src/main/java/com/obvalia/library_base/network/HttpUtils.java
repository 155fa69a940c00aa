/*
 * Static wrappers over OkHttpUtils for requests to full URLs. Each method builds a GET or form
 * POST and hands the response to the supplied callback. Only getWithTagAndTimeOut sets a tag and
 * per-call timeouts; the others use the shared client's defaults.
 */
package com.obvalia.library_base.network;

import com.obvalia.library_base.network.callback.MyFileCallBack;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 完整地址的请求（Ot = other，不拼 BASE_URL，也不加 Authorization），回调都在主线程
 */
public class HttpUtils {

    /**
     * GET，连接/读/写超时都是 timeOut 毫秒；带 tag（测速用）
     */
    public static void getWithTagAndTimeOut(String url, long timeOut, Object tag, StringCallback callback) {
        // The tag marks these calls so they can be cancelled together as a group. The three
        // timeouts apply to this call only.
        OkHttpUtils.get().url(url).tag(tag).build()
                .connTimeOut(timeOut)
                .readTimeOut(timeOut)
                .writeTimeOut(timeOut)
                .execute(callback);
    }

    /**
     * 表单 POST，params、headers 都可为 null
     */
    public static void postOt(String url, HashMap<String, String> params, HashMap<String, String> headers, MyStringCallback callback) {
        OkHttpUtils.post().url(url).params(params).headers(headers).build().execute(callback);
    }

    public static void getOt(String url, MyStringCallback callback) {
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    /**
     * 下载文件，保存位置与进度由 callback 决定和接收
     */
    public static void downloadFile(String url, MyFileCallBack callback) {
        // This is the same GET as getOt; only the callback differs, and MyFileCallBack writes the
        // body to disk.
        OkHttpUtils.get().url(url).build().execute(callback);
    }
}
