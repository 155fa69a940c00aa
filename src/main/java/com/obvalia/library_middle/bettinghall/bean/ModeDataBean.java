/*
 * Holds one bet denomination with its unit label, plus a selection flag. The flag starts false and
 * is the only field that can change after construction.
 */
package com.obvalia.library_middle.bettinghall.bean;

/**
 * 投注面额：面额值（如 "1"、"0.1"）、单位名称（如 元、角）与是否选中
 */
public class ModeDataBean {
    private String mode;
    private String unit;
    private boolean select;

    public ModeDataBean(String mode, String unit) {
        this.mode = mode;
        this.unit = unit;
    }

    public String getMode() {
        return mode;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
