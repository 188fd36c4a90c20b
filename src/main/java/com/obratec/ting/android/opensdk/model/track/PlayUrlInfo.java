/*
 * Carries one playable URL for a track as a Parcelable: upload id, type, URL, volume gain, quality
 * level, a sound flag, file size, decode URL, duration and version. type and url are marked
 * @Nullable, so callers must null-check their getters. Instances come either from the no-arg
 * constructor plus setters or from a Parcel through CREATOR. The Parcel constructor reads fields
 * in the order writeToParcel writes them, not in declaration order, so the two methods must change
 * together.
 */
package com.obratec.ting.android.opensdk.model.track;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class PlayUrlInfo implements Parcelable {
    private long uploadId;
    @Nullable
    private String type;
    @Nullable
    private String url;
    private float volumeGain;
    private int qualityLevel;

    private boolean huaweiSound;
    private long fileSize;
    private String decodeUrl;
    private int duration;

    private int version;

    public PlayUrlInfo() {
    }

    /**
     * decodeUrl is read fifth, between qualityLevel and the flag, to match writeToParcel, even
     * though it is declared later. The flag is read as an int and only 1 gives true, matching the
     * 1 or 0 that writeToParcel writes.
     */
    protected PlayUrlInfo(Parcel in) {
        this.uploadId = in.readLong();
        this.type = in.readString();
        this.url = in.readString();
        this.volumeGain = in.readFloat();
        this.qualityLevel = in.readInt();
        this.decodeUrl = in.readString();
        this.huaweiSound = in.readInt() == 1;
        this.fileSize = in.readLong();
        this.duration = in.readInt();
        this.version = in.readInt();
    }

    public String getDecodeUrl() {
        return decodeUrl;
    }

    public void setDecodeUrl(String decodeUrl) {
        this.decodeUrl = decodeUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isHuaweiSound() {
        return huaweiSound;
    }

    public void setHuaweiSound(boolean huaweiSound) {
        this.huaweiSound = huaweiSound;
    }

    /**
     * No setter exists, so only the Parcel constructor assigns this. An object built with the
     * no-arg constructor reports 0.
     */
    public long getFileSize() {
        return fileSize;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }

    public void setQualityLevel(int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public long getUploadId() {
        return uploadId;
    }

    public void setUploadId(long uploadId) {
        this.uploadId = uploadId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public float getVolumeGain() {
        return volumeGain;
    }

    public void setVolumeGain(float volumeGain) {
        this.volumeGain = volumeGain;
    }

    /**
     * Prints all ten fields. A null type, url or decodeUrl appears as the text null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "PlayUrlInfo{" +
                "uploadId=" + uploadId +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", volumeGain=" + volumeGain +
                ", qualityLevel=" + qualityLevel +
                ", huaweiSound=" + huaweiSound +
                ", fileSize=" + fileSize +
                ", decodeUrl='" + decodeUrl + '\'' +
                ", duration=" + duration +
                ", version=" + version +
                '}';
    }

    /**
     * Zero means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is long, string, string, float, int, string, int (the flag as 1 or 0), long, int, int.
     * The Parcel constructor relies on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uploadId);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeFloat(this.volumeGain);
        dest.writeInt(this.qualityLevel);
        dest.writeString(this.decodeUrl);
        dest.writeInt(this.huaweiSound ? 1 : 0);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.duration);
        dest.writeInt(this.version);
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor. newArray only allocates an
     * array of nulls.
     */
    public static final Creator<PlayUrlInfo> CREATOR = new Creator<PlayUrlInfo>() {
        @Override
        public PlayUrlInfo createFromParcel(Parcel source) {
            return new PlayUrlInfo(source);
        }

        @Override
        public PlayUrlInfo[] newArray(int size) {
            return new PlayUrlInfo[size];
        }
    };
}
