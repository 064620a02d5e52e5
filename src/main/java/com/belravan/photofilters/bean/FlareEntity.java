/*
 * Gson builds a group from flare.json, and the Parcelable methods let the whole group, flares
 * included, be put in an Intent or Bundle for another screen. A Parcel holds no field names, so
 * writeToParcel and CREATOR must keep the same order: name, path, color, the two flags as bytes,
 * then the list. Adding a field means adding it to both methods at the same position, or every
 * later read is shifted.
 */
package com.belravan.photofilters.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belravan.photofilters.bean.api.FlareBean;

import java.util.List;

/**
 * A Parcelable flare group (flare.json): name, server folder, tile colour, paid flag and its
 * flares. checked marks the group chosen in the list.
 */
public class FlareEntity implements Parcelable {

    private String name;
    private String path; //路径
    private String color;
    private boolean isPaid;
    private List<FlareBean> list;
    /**
     * checked is written to the Parcel as well, so a group sent to another screen keeps its
     * selection.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getColor() {
        return color;
    }

    public boolean isIsPaid() {
        return isPaid;
    }

    public List<FlareBean> getList() {
        return list;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flares travel with the group, with the colour, parent path and paid flag the
        // presenter gave them. createFromParcel reads in this same order.
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(color);
        // Each flag goes as one byte, 1 for true and 0 for false, and createFromParcel treats any
        // non-zero byte as true. The two flags must stay in this order on both sides, because
        // swapping them only swaps values and raises no error.
        dest.writeByte((byte) (isPaid ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeTypedList(list);
    }

    public static final Creator<FlareEntity> CREATOR = new Creator<FlareEntity>() {
        @Override
        public FlareEntity createFromParcel(Parcel in) {
            FlareEntity entity = new FlareEntity();
            entity.name = in.readString();
            entity.path = in.readString();
            entity.color = in.readString();
            entity.isPaid = in.readByte() != 0;
            entity.checked = in.readByte() != 0;
            entity.list = in.createTypedArrayList(FlareBean.CREATOR);
            return entity;
        }

        @Override
        public FlareEntity[] newArray(int size) {
            return new FlareEntity[size];
        }
    };
}
