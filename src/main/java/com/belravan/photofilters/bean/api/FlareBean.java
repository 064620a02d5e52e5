/*
 * Describes one flare resource by strings for its path, type, absolute path, color and parent
 * path, plus a paid flag, and can travel through a Parcel. writeToParcel and
 * CREATOR.createFromParcel handle the same six values in the same order, so any new field must be
 * added to both at the same position.
 */
package com.belravan.photofilters.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

public class FlareBean implements Parcelable {

    private String path; //路径
    private String type; //资源类型
    private String absPath;
    private String color;
    private String parentPath;
    /**
     * Defaults to false, so a bean built without setPaid counts as not paid.
     */
    private boolean isPaid;

    public String getAbsPath() {
        return absPath;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(type);
        // The parcel order of path, type, parentPath, color and absPath differs from the field
        // declaration order; reads must follow this order, not the declarations.
        dest.writeString(parentPath);
        dest.writeString(color);
        dest.writeString(absPath);
        // Stored as one byte and read back as true for any nonzero value.
        dest.writeByte((byte) (isPaid ? 1 : 0));
    }

    public static final Creator<FlareBean> CREATOR = new Creator<FlareBean>() {
        @Override
        public FlareBean createFromParcel(Parcel in) {
            FlareBean entity = new FlareBean();
            entity.path = in.readString();
            entity.type = in.readString();
            entity.parentPath = in.readString();
            entity.color = in.readString();
            entity.absPath = in.readString();
            entity.isPaid = in.readByte() != 0;
            return entity;
        }

        @Override
        public FlareBean[] newArray(int size) {
            return new FlareBean[size];
        }
    };

}
