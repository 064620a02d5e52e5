/*
 * Describes one crop option by three int values for the name, the picture and the ratio type, plus
 * a selection flag.
 */
package com.belravan.photofilters.bean;

public class CropEntity {

    private int nameId; //名称
    private int picId; //样式
    private int scaleType; //比例
    /**
     * The constructor does not set this flag, so every new option starts unchecked until setCheck
     * changes it.
     */
    private boolean isCheck;

    public CropEntity(int nameId, int picId, int scaleType) {
        this.nameId = nameId;
        this.picId = picId;
        this.scaleType = scaleType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }
}
