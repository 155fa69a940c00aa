/*
 * Data for one round of an advanced rotation plan, stored by Gson under its field names. A list of
 * rounds is written as a JSON array by GaojiDingMaLunHuanPresenter.toJson and read back by the
 * static parser here. Only jushu and count can change after construction.
 */
package com.obvalia.module_planhall.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 高级定码轮换的一局
 */
public class GaojiItemDataBean {
    /**
     * jushu : 局数，从1开始
     * zhonghou : 中后跳转的局数
     * guahou : 挂后跳转的局数
     * hm : 号码
     * count : 注数
     */
    private int jushu;
    private int zhonghou;
    private int guahou;
    private String hm;
    private long count;

    public GaojiItemDataBean(int jushu, int zhonghou, int guahou, String hm, long count) {
        this.jushu = jushu;
        this.zhonghou = zhonghou;
        this.guahou = guahou;
        this.hm = hm;
        this.count = count;
    }

    /**
     * Any parse failure is printed and becomes null, and Gson also returns null for null or empty
     * input, so callers must check for null.
     */
    public static List<GaojiItemDataBean> arrayGaojiItemDataBeanFromData(String str) {
        try {
            return new Gson().fromJson(str, new TypeToken<List<GaojiItemDataBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getJushu() {
        return jushu;
    }

    public void setJushu(int jushu) {
        this.jushu = jushu;
    }

    public int getZhonghou() {
        return zhonghou;
    }

    public int getGuahou() {
        return guahou;
    }

    public String getHm() {
        return hm;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
