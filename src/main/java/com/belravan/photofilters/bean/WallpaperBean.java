/*
 * Gson fills a volume from the wallpaper catalogues, and the Parcelable methods copy it field by
 * field so a volume can be handed to another screen. CREATOR must read the fields in exactly the
 * order writeToParcel writes them: path, pictureNum, name, volume, depict, more. Adding a field
 * means adding it to both methods at the same position.
 */
package com.belravan.photofilters.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable wallpaper volume: its server folder, the number of pictures in it (0.jpg to
 * pictureNum-1.jpg), title, volume label and description. more marks the "more" tile of the list.
 */
public class WallpaperBean implements Parcelable {

    private String path; //路径
    /**
     * With pictureNum 3 the pictures are 0.jpg, 1.jpg and 2.jpg, and 0 means a volume with no
     * pictures.
     */
    private int pictureNum; //图片数量
    private String name;
    private String volume; //期数
    private String depict; //描述
    private boolean more;

    public String getPath() {
        return path;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public String getName() {
        return name;
    }

    public String getVolume() {
        return volume;
    }

    public String getDepict() {
        return depict;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(pictureNum);
        dest.writeString(name);
        dest.writeString(volume);
        dest.writeString(depict);
        // more is written to the Parcel too, so the "more" tile keeps its mark after the trip. It
        // is stored as one byte, 1 or 0, and read back as true for any non-zero value.
        dest.writeByte((byte) (more ? 1 : 0));
    }

    public static final Creator<WallpaperBean> CREATOR = new Creator<WallpaperBean>() {
        @Override
        public WallpaperBean createFromParcel(Parcel in) {
            WallpaperBean bean = new WallpaperBean();
            bean.path = in.readString();
            bean.pictureNum = in.readInt();
            bean.name = in.readString();
            bean.volume = in.readString();
            bean.depict = in.readString();
            bean.more = in.readByte() != 0;
            return bean;
        }

        @Override
        public WallpaperBean[] newArray(int size) {
            return new WallpaperBean[size];
        }
    };
}
