/*
 * Selection state for one menu item. The name is fixed at construction, and tempSelect is flipped
 * through its setter as items are picked.
 */
package com.obvalia.library_base.bean.function;

/**
 * 下拉菜单的一项：名称和是否选中
 */
public class BettingModelBean {
    private boolean tempSelect;
    private String name;

    public BettingModelBean(boolean tempSelect, String name) {
        this.tempSelect = tempSelect;
        this.name = name;
    }

    public boolean isTempSelect() {
        return tempSelect;
    }

    public void setTempSelect(boolean tempSelect) {
        this.tempSelect = tempSelect;
    }

    public String getName() {
        return name;
    }
}
