/*
 * Option model for the selection lists. id and name are fixed at construction, and only the select
 * flag can change afterwards; the adapter reads that flag to colour a row.
 */
package com.obvalia.module_planhall.bean;

/**
 * 选择项：id 为方案类型、彩种、玩法、内置方案或中几的编号，name 为显示文字，select 为是否选中
 */
public class PlanTypeSelectBean {
    private String id;
    private String name;
    private boolean select;

    /**
     * Options start unselected.
     */
    public PlanTypeSelectBean(String id, String name) {
        this(id, name, false);
    }

    public PlanTypeSelectBean(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
