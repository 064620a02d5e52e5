/*
 * Holds one filter as parsed, plus the group values a caller sets on it afterwards. Once set, each
 * filter carries its group's folder, colour and paid flag on its own.
 */
package com.belravan.photofilters.bean.api;

/**
 * One LUT filter of filter.json. Only name and the optional overlay ("#RRGGBB") come from the
 * JSON; parentName, color and isPaid are copied from the filter's group, and checked is list
 * state.
 */
public class FilterBean {

    private String name;
    /**
     * Null when the filter's entry has no overlay key.
     */
    private String overlay;
    private String parentName;
    private String color;
    /**
     * Stays false until setIsPaid is called, because the filter's own JSON entry carries no paid
     * flag.
     */
    private boolean isPaid;
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getOverlay() {
        return overlay;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isIsPaid() {
        return isPaid;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
