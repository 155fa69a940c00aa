/*
 * Carries a list of per-position selection flags, a minimum selection count and a count in one
 * event. DingMaLunHuanFragment's subscriber reads only the count and the minimum.
 */
package com.obvalia.module_planhall.event;

import java.util.List;

public class RXSelectPlanCountEvent {
    List<Boolean> selectPositionList;
    int minSelectCount = 0;
    int count = 0;
    public RXSelectPlanCountEvent(List<Boolean> selectPositionList, int minSelectCount, int count) {
        this.selectPositionList = selectPositionList;
        this.minSelectCount = minSelectCount;
        this.count = count;
    }

    public List<Boolean> getSelectPositionList() {
        return selectPositionList;
    }

    public int getMinSelectCount() {
        return minSelectCount;
    }

    public int getCount() {
        return count;
    }
}
