/*
 * Serializable pair of a 倍投 table name and its per-period multiples as strings. The setter keeps
 * the caller's list reference without copying it.
 */
package com.obvalia.library_base.bean.yun;

import java.io.Serializable;
import java.util.List;

/**
 * 倍投表：名称和每一期的倍数
 */
public class PlanListBean implements Serializable {
    private String name;
    private List<String> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
