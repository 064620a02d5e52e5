/*
 * Gson fills color through the no-argument constructor. checked changes only through setChecked,
 * so marking a swatch never touches the parsed colour.
 */
package com.belravan.photofilters.bean;

/**
 * One colour swatch: an effect colour of the filter screen or a background colour of the splice
 * screen. color is "#AARRGGBB"; checked is list state and never comes from the JSON.
 */
public class ColorEntity {

    private String color;
    private boolean checked;

    public ColorEntity() {
    }

    /**
     * The "no effect" entry put in front of the list; it has no colour.
     */
    public ColorEntity(boolean checked) {
        // color stays null here, so getColor() returns null for this entry.
        this.checked = checked;
    }

    public String getColor() {
        return color;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
