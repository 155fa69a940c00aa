/*
 * Wraps a list of PlanTypeSelectBean items in one event object, and the getter returns the same
 * list reference.
 */
package com.obvalia.module_planhall.event;

import com.obvalia.module_planhall.bean.PlanTypeSelectBean;

import java.util.List;

public class UpdateMutilSelectEvent {
    private List<PlanTypeSelectBean> dataList;

    public UpdateMutilSelectEvent(List<PlanTypeSelectBean> list) {
        dataList = list;
    }

    public List<PlanTypeSelectBean> getDataList() {
        return dataList;
    }
}
