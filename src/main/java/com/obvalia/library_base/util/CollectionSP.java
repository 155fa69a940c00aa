/*
 * Keeps favourite plans as one JSON array string in SPUtils, which Gson reads and rewrites whole.
 * addCollectionSP reads the current list, drops any entry whose item id and type both match the
 * new bean, appends the new bean and writes the result back. The newest copy therefore always ends
 * up last.
 */
package com.obvalia.library_base.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvalia.library_base.bean.PlayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地收藏的方案，以 JSON 数组存在 SPUtils 的 COLLECTION_PLAN_LIST 键下
 */
public class CollectionSP {

    private static final String KEY_COLLECTION_PLAN_LIST = "COLLECTION_PLAN_LIST";

    /**
     * 所有收藏的方案，没有时为空列表
     */
    public static List<PlayBean.PlayListBean.ThereBean> queryAllCollectionSP() {
        String json = SPUtils.getString(Utils.getApp(), KEY_COLLECTION_PLAN_LIST);
        List<PlayBean.PlayListBean.ThereBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            list = new Gson().fromJson(json, new TypeToken<List<PlayBean.PlayListBean.ThereBean>>() {
            }.getType());
        }
        // Gson returns null for the JSON literal null, so both missing and null data produce an
        // empty, mutable list.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 收藏一个方案；同一彩种已收藏的同一方案换成这一份
     */
    public static void addCollectionSP(PlayBean.PlayListBean.ThereBean bean) {
        List<PlayBean.PlayListBean.ThereBean> list = new ArrayList<>();
        for (PlayBean.PlayListBean.ThereBean saved : queryAllCollectionSP()) {
            // An entry is replaced only when both its id and its type match. The new bean's item
            // id and type must be non-null, because equals is called on them.
            if (!bean.getmItemId().equals(saved.getmItemId()) || !bean.getType().equals(saved.getType())) {
                list.add(saved);
            }
        }
        list.add(bean);
        SPUtils.put(Utils.getApp(), KEY_COLLECTION_PLAN_LIST, new Gson().toJson(list));
    }
}
