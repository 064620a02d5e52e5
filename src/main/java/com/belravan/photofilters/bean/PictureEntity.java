/*
 * Describes one image for a list adapter and for passing between components through a Parcel.
 * Plain getters and setters hold the image fields, and setParentNum and setDirectoryChecked return
 * this so calls can be chained. writeToParcel and CREATOR.createFromParcel move the same ten
 * values in the same order, so the two must change together.
 */
package com.belravan.photofilters.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PictureEntity implements MultiItemEntity, Parcelable {

    /**
     * The fields are package-private, which lets CREATOR assign them directly without going
     * through the setters.
     */
    int imageId;
    String path;
    String bucket_path;
    String name;
    int width;
    int height;
    long date;
    int orientation;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBucket_path() {
        return bucket_path;
    }

    public void setBucket_path(String bucket_path) {
        this.bucket_path = bucket_path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    @Override
    public int getItemType() {
        // The constant 0 means every PictureEntity reports the same view type to a multi-type
        // adapter.
        return 0;
    }

    int parentNum;

    public int getParentNum() {
        return parentNum;
    }

    /**
     * Returns this for chaining, e.g. new
     * PictureEntity().setParentNum(3).setDirectoryChecked(true).
     */
    public PictureEntity setParentNum(int parentNum) {
        this.parentNum = parentNum;
        return this;
    }

    boolean isDirectoryChecked;

    public boolean isDirectoryChecked() {
        return isDirectoryChecked;
    }

    public PictureEntity setDirectoryChecked(boolean directoryChecked) {
        isDirectoryChecked = directoryChecked;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeString(path);
        dest.writeString(bucket_path);
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(date);
        dest.writeInt(orientation);
        dest.writeInt(parentNum);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isDirectoryChecked ? 1 : 0));
    }

    public static final Creator<PictureEntity> CREATOR = new Creator<PictureEntity>() {
        @Override
        public PictureEntity createFromParcel(Parcel in) {
            // Each field is read in exactly the order writeToParcel wrote it; moving one read,
            // such as reading path before imageId, would shift every later value into the wrong
            // field.
            PictureEntity entity = new PictureEntity();
            entity.imageId = in.readInt();
            entity.path = in.readString();
            entity.bucket_path = in.readString();
            entity.name = in.readString();
            entity.width = in.readInt();
            entity.height = in.readInt();
            entity.date = in.readLong();
            entity.orientation = in.readInt();
            entity.parentNum = in.readInt();
            // Any nonzero byte reads back as true, which matches the 1 written for true.
            entity.isDirectoryChecked = in.readByte() != 0;
            return entity;
        }

        @Override
        public PictureEntity[] newArray(int size) {
            return new PictureEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
