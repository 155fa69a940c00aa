/*
 * A date-range request body. toString serialises it with a default Gson, which leaves out any
 * field that is still null, so an unset range sends {}.
 */
package com.obvalia.library_middle.accountCenter.bean;

import com.google.gson.Gson;

/**
 * 收益报表（report/lottery）的请求体，toString() 即 json
 */
public class PersonalProductReportQueryBean {

    /**
     * btime : yyyy-MM-dd
     * etime : yyyy-MM-dd
     */
    private String btime;
    private String etime;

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
