/*
 * A request body filled by setters and serialised by toString with a default Gson. Unset strings
 * are left out as nulls, and an unset page_no is sent as 0.
 */
package com.obvalia.library_middle.accountCenter.bean;

import com.google.gson.Gson;

/**
 * 投注记录查询（log/bets）的请求体，toString() 即 json
 */
public class LotteryBetQueryInputBean {

    /**
     * page_no : 1
     * btime : yyyy-MM-dd
     * etime : yyyy-MM-dd
     */
    private int page_no;
    private String btime;
    private String etime;

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
