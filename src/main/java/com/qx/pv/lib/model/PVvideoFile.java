/*
 * Video variant of PVbaseFile that adds a bitrate and a codec name. It writes the eight base
 * fields through the getters in the base order, then bitrate and codec. Its own CREATOR reads the
 * same ten values back through the setters. Equality and hashing are inherited, so path alone
 * still decides identity.
 */
package com.qx.pv.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PVvideoFile extends PVbaseFile implements Parcelable {
    private long bitrate;
    private String codec;

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.getDateAdded());
        dest.writeString(this.getDisplayName());
        dest.writeString(this.getPath());
        dest.writeLong(this.getFileSize());
        dest.writeString(this.getMimeType());
        dest.writeString(this.getThumbnail());
        dest.writeLong(this.getVideoDuration());
        dest.writeByte((byte) (this.isSelected()?1:0));
        dest.writeLong(this.getBitrate());
        dest.writeString(this.getCodec());
    }

    /**
     * A separate CREATOR is needed so unparceling yields a PVvideoFile. Reading with
     * PVbaseFile.CREATOR would build a plain PVbaseFile and leave bitrate and codec unread.
     */
    public static final Creator<PVvideoFile> CREATOR = new Creator<PVvideoFile>() {
        @Override
        public PVvideoFile createFromParcel(Parcel source) {
            PVvideoFile videoFile = new PVvideoFile();
            videoFile.setDateAdded(source.readLong());
            videoFile.setDisplayName(source.readString());
            videoFile.setPath(source.readString());
            videoFile.setFileSize(source.readLong());
            videoFile.setMimeType(source.readString());
            videoFile.setThumbnail(source.readString());
            videoFile.setVideoDuration(source.readLong());
            // Any non-zero byte restores selected as true, mirroring the 1/0 write.
            videoFile.setSelected(source.readByte()!=0);
            videoFile.setBitrate(source.readLong());
            videoFile.setCodec(source.readString());
            return videoFile;
        }

        @Override
        public PVvideoFile[] newArray(int size) {
            return new PVvideoFile[size];
        }
    };

    public long getBitrate() {
        return bitrate;
    }

    public String getCodec() {
        return codec;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
