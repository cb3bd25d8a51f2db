/*
 * Parcelable description of one file: date added, display name, path, size, MIME type, thumbnail,
 * video duration and a selection flag. Identity rests on path alone, so collections treat two
 * instances for the same file as one, whatever their selection or other fields. Parceling writes
 * the eight fields in a fixed order, and CREATOR reads them back in that order into an instance
 * built with the no-argument constructor. PVvideoFile repeats this layout before adding its own
 * fields.
 */
package com.qx.pv.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PVbaseFile implements Parcelable {
    private long dateAdded;
    private String displayName;
    private String path;
    private long fileSize;
    private String mimeType;
    private boolean selected;//是否选中
    private String thumbnail;
    private long videoDuration;

    /**
     * Two objects are equal when their paths match. The check uses instanceof, so a PVvideoFile
     * can equal a plain PVbaseFile with the same path. path must be non-null on this object, since
     * path.equals is called on it.
     */
    @Override
    public boolean equals(Object obj) {
        // 检查是否同一个对象的引用
        if (this == obj) {
            return true;
        }
        // 检查是否为同一个类的对象
        if (!(obj instanceof PVbaseFile)) {
            return false;
        }
        // 强制转换为当前类类型
        PVbaseFile that = (PVbaseFile) obj;
        // 比较属性值
        return this.path.equals(that.path);

    }

    /**
     * Hashes only path, matching equals, so equal objects share a hash; path must be set before
     * this is called.
     */
    @Override
    public int hashCode() {
        // 定义一个计算哈希码的规则
        int result = path.hashCode();
        // 与 equals() 方法中比较的属性相同
        // 返回计算结果
        return result;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }



    public long getDateAdded() {
        return dateAdded;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPath() {
        return path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dateAdded);
        dest.writeString(displayName);
        dest.writeString(path);
        dest.writeLong(fileSize);
        dest.writeString(mimeType);
        dest.writeString(thumbnail);
        dest.writeLong(videoDuration);
        // The boolean is stored as one byte, 1 for selected and 0 otherwise; CREATOR reads any
        // non-zero byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<PVbaseFile> CREATOR = new Creator<PVbaseFile>() {
        @Override
        public PVbaseFile createFromParcel(Parcel source) {
            // Fields are assigned directly in the order writeToParcel wrote them: date, name,
            // path, size, MIME type, thumbnail, duration, then selection.
            PVbaseFile baseFile = new PVbaseFile();
            baseFile.dateAdded = source.readLong();
            baseFile.displayName = source.readString();
            baseFile.path = source.readString();
            baseFile.fileSize = source.readLong();
            baseFile.mimeType = source.readString();
            baseFile.thumbnail = source.readString();
            baseFile.videoDuration = source.readLong();
            baseFile.selected = source.readByte() != 0;
            return baseFile;
        }

        @Override
        public PVbaseFile[] newArray(int size) {
            return new PVbaseFile[size];
        }
    };

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
