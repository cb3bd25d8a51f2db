/*
 * Parcelable record of one local media file: path, name, date added, media type, size, id and
 * parent directory. writeToParcel and the Parcel constructor walk the seven fields in the same
 * order, and CREATOR rebuilds instances through that constructor, so a new field has to be added
 * to both at the same position.
 */
package com.qx.pv.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

//本地图片实体
public class PVMedia implements Parcelable {
    public String path;
    public String name;
    public long dateAdded;
    public int mediaType;
    public long size;
    public int id;
    public String parentDir;

    /**
     * Leaves every field at its default, null strings and zero numbers, for callers that fill the
     * public fields directly.
     */
    public PVMedia(){}

    public PVMedia(String path, String name, long dateAdded, int mediaType, long size, int id,String parentDir) {
        this.path = path;
        this.name = name;
        this.dateAdded = dateAdded;
        this.mediaType = mediaType;
        this.size = size;
        this.id = id;
        this.parentDir = parentDir;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so path, name and parentDir may be unset when parceled.
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeLong(this.dateAdded);
        dest.writeInt(this.mediaType);
        dest.writeLong(this.size);
        dest.writeInt(this.id);
        dest.writeString(this.parentDir);
    }

    /**
     * Reads must mirror writeToParcel exactly; swapping two reads of the same type would silently
     * mix up values rather than fail.
     */
    protected PVMedia(Parcel in) {
        this.path = in.readString();
        this.name = in.readString();
        this.dateAdded = in.readLong();
        this.mediaType = in.readInt();
        this.size = in.readLong();
        this.id = in.readInt();
        this.parentDir = in.readString();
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
