package com.qx.pv.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

//本地图片实体
public class PVMedia implements Parcelable {
    /**
     * Fields are parceled in declaration order. A new field must go in at the same position in
     * both writeToParcel and PVMedia(Parcel).
     */
    public String name;
    public String path;
    public long size;
    public int width;
    public long duration;
    public int type;
    public String mimeType;

    /**
     * The no-argument constructor leaves the strings null and the numbers zero.
     */
    public PVMedia(){}

    public PVMedia(String name, String path, long size, int width, long duration, int type,String mimeType) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.width = width;
        this.duration = duration;
        this.type = type;
        this.mimeType = mimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so name, path and mimeType may be unset when parceled.
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeLong(this.duration);
        dest.writeInt(this.type);
        dest.writeString(this.mimeType);
    }

    protected PVMedia(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.width = in.readInt();
        this.duration = in.readLong();
        this.type = in.readInt();
        this.mimeType = in.readString();
    }

    public static final Parcelable.Creator<PVMedia> CREATOR = new Parcelable.Creator<PVMedia>() {
        @Override
        public PVMedia createFromParcel(Parcel source) {
            return new PVMedia(source);
        }

        @Override
        public PVMedia[] newArray(int size) {
            return new PVMedia[size];
        }
    };
}
