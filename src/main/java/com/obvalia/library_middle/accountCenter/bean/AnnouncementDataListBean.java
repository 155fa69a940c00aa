/*
 * A Gson model of the announcement list reply. objectFromData parses the whole string; callers
 * then read code and walk data.list to get each item's fields.
 */
package com.obvalia.library_middle.accountCenter.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 公告列表（news/list）的返回，code 为 200 表示成功
 */
public class AnnouncementDataListBean {

    /**
     * code : 200
     * data : {"list":[{"id":7,"title":"…","content":"…","create_time":"2024-05-01 12:00:00"}]}
     */
    private int code;
    /**
     * Gson leaves any field absent from the json at its default, so data is null and code is 0
     * when they are missing. Check data before calling getList.
     */
    private DataBean data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static AnnouncementDataListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AnnouncementDataListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The json example gives id as the number 7. Gson's string adapter reads it as "7".
             */
            private String id;
            private String title;
            private String content;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
