package com.obvalia.library_middle.game.bean;

/**
 * 云计划 add_plans 的返回，code 为 1 表示成功
 */
public class ResultBean {

    /**
     * code : 1
     * msg : 提示信息
     */
    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
