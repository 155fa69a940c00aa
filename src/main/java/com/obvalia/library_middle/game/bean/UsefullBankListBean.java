/*
 * Parses a GraphQL reply whose bank list sits under the alias info; there is no code field, and a
 * reply without data leaves data null.
 */
package com.obvalia.library_middle.game.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 可用银行列表（GraphQL 查询 UsefullBankList，别名 info）的返回
 */
public class UsefullBankListBean {

    /**
     * data : {"info":[{"id":1,"bank_name":"中国工商银行"}]}
     */
    private DataBean data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static UsefullBankListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, UsefullBankListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Must keep the name info to match the query alias; another alias leaves this null.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {
            private int id;
            private String bank_name;

            public int getId() {
                return id;
            }

            /**
             * Setters only serve entries built in code; Gson fills parsed entries through the
             * fields directly.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }
        }
    }
}
