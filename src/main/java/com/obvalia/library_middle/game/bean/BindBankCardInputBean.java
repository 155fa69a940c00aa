/*
 * Builds the bind-card GraphQL request. Callers fill an InputBean, wrap it in DataBean and pass
 * that to setVariables. toString then serialises operationName, variables and the fixed mutation
 * text with Gson.
 */
package com.obvalia.library_middle.game.bean;

import com.google.gson.Gson;

/**
 * 绑定银行卡的 GraphQL 请求体（发往 AppUtils.EXTRA_URL），toString() 即 json：
 * {"operationName":"BindBankCard","variables":{"input":{...}},"query":"mutation BindBankCard..."}
 */
public class BindBankCardInputBean {

    /**
     * operationName and query are initialised fields, so they are always serialised. The name here
     * must match the operation named in query.
     */
    private String operationName = "BindBankCard";
    /**
     * Stays null until setVariables is called. Default Gson drops null fields, so the body would
     * then carry no variables at all.
     */
    private DataBean variables;
    private String query = "mutation BindBankCard($input: BindBankCardInput!) {\n  BindBankCard(input: $input)\n}\n";

    public void setVariables(DataBean variables) {
        this.variables = variables;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class DataBean {
        private InputBean input;

        public void setInput(InputBean input) {
            this.input = input;
        }

        public static class InputBean {
            /**
             * bank_id : 开户银行id
             * bank_branch : 支行名称
             * bank_owner : 开户人姓名
             * bank_account : 银行卡号
             * balance_password : 资金密码
             */
            private int bank_id;
            private String bank_branch;
            private String bank_owner;
            private String bank_account;
            private String balance_password;

            public void setBank_id(int bank_id) {
                this.bank_id = bank_id;
            }

            public void setBank_branch(String bank_branch) {
                this.bank_branch = bank_branch;
            }

            public void setBank_owner(String bank_owner) {
                this.bank_owner = bank_owner;
            }

            public void setBank_account(String bank_account) {
                this.bank_account = bank_account;
            }

            public void setBalance_password(String balance_password) {
                this.balance_password = balance_password;
            }
        }
    }
}
