/*
 * Holds a flag isColor, a color string and a bitmap path; a new instance has isColor true,
 * colorRes "#ffffffff" and bitmapPath null.
 */
package com.belravan.photofilters.bean;

public class SpliceBean implements Cloneable{

    private boolean isColor=true;
    private String colorRes="#ffffffff";

    public boolean isColor() {
        return isColor;
    }

    public void setColor(boolean color) {
        isColor = color;
    }

    public String getColorRes() {
        return colorRes;
    }

    public void setColorRes(String colorRes) {
        this.colorRes = colorRes;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    private String bitmapPath;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies the three fields as they are; the Strings are shared but immutable,
        // so setters on the copy leave the original unchanged.
        return super.clone();
    }
}
