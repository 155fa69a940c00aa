/*
 * Wraps a list of per-position Boolean flags in one event object, and the getter returns the
 * stored reference.
 */
package com.obvalia.module_planhall.event;

import java.util.List;

public class UpdateZJEvent {
    List<Boolean> selectPositionList;

    public UpdateZJEvent(List<Boolean> selectPositionList) {
        this.selectPositionList = selectPositionList;
    }

    public List<Boolean> getSelectPositionList() {
        return selectPositionList;
    }
}
