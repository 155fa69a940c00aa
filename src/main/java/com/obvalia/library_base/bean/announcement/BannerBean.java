/*
 * Gson model of the banner response. objectFromData returns null both when parsing throws and when
 * the input is empty.
 */
package com.obvalia.library_base.bean.announcement;

import com.google.gson.Gson;

import java.util.List;

/**
 * 轮播图，code 为 1 表示成功
 */
public class BannerBean {

    /**
     * code : 1
     * data : 轮播图列表
     */
    private int code;
    /**
     * Null, not empty, when the response has no data.
     */
    private List<DataBean> data;

    public static BannerBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, BannerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * thumb : 图片地址
         * url : 点击跳转地址
         */
        private String thumb;
        private String url;

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }
}
