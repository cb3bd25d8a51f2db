/*
 * Parcelable folder that gathers PVMedia items in an ArrayList, so a folder and its media can
 * travel together in an Intent or Bundle. writeToParcel and the Parcel constructor handle name,
 * count and medias in the same order, and CREATOR rebuilds folders through that constructor.
 */
package com.qx.pv.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PVFolder implements Parcelable {
    public String name;
    /**
     * count is set and parceled separately from medias; addMedia leaves it unchanged.
     */
    public int count;
    ArrayList<PVMedia> medias = new ArrayList<>();

    public PVFolder(String name){
        this.name = name;
    }

    /*
     * 将本地媒体添加到文件夹中
     * @param media
     * */
    public void addMedia(PVMedia media) {
        medias.add(media);
    }

    /*
     * 获取文件夹中的图片资源集合
     *
     * @return ArrayList
     * */
    public ArrayList<PVMedia> getMedias() {
        return medias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeTypedList(this.medias);
    }

    protected PVFolder(Parcel in) {
        this.name = in.readString();
        this.count = in.readInt();
        this.medias = in.createTypedArrayList(PVMedia.CREATOR);
    }

    public static final Parcelable.Creator<PVFolder> CREATOR = new Parcelable.Creator<PVFolder>() {
        @Override
        public PVFolder createFromParcel(Parcel source) {
            return new PVFolder(source);
        }

        @Override
        public PVFolder[] newArray(int size) {
            return new PVFolder[size];
        }
    };
}
