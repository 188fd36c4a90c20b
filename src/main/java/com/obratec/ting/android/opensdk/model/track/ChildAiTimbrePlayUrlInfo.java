/*
 * Carries one play-URL record of seven fields as a Parcelable, so it can travel in Android Bundles
 * and Intents. Callers build it by hand with the no-arg constructor and setters. writeToParcel and
 * the protected Parcel constructor form a matched pair that rebuilds an equal copy. CREATOR is the
 * hook Android calls to run that constructor.
 */
package com.obratec.ting.android.opensdk.model.track;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildAiTimbrePlayUrlInfo implements Parcelable {

    private long fileSize;
    private String type;
    private String url;
    private long uploadId;
    private int duration;
    private String decodeUrl;
    private int version;

    /**
     * Leaves every field at its Java default (0 or null) until a setter is called.
     */
    public ChildAiTimbrePlayUrlInfo() {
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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUploadId() {
        return uploadId;
    }

    public void setUploadId(long uploadId) {
        this.uploadId = uploadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order: long, string, string, long, int, string, int. The Parcel
     * constructor must read them back in exactly this order and with these types. Adding or moving
     * a field on only one side shifts every later read and corrupts the copy.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.fileSize);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeLong(this.uploadId);
        dest.writeInt(this.duration);
        dest.writeString(this.decodeUrl);
        dest.writeInt(this.version);
    }

    /**
     * Reached through CREATOR. A string that was null when written comes back null.
     */
    protected ChildAiTimbrePlayUrlInfo(Parcel in) {
        this.fileSize = in.readLong();
        this.type = in.readString();
        this.url = in.readString();
        this.uploadId = in.readLong();
        this.duration = in.readInt();
        this.decodeUrl = in.readString();
        this.version = in.readInt();
    }

    public static final Creator<ChildAiTimbrePlayUrlInfo> CREATOR = new Creator<ChildAiTimbrePlayUrlInfo>() {
        @Override
        public ChildAiTimbrePlayUrlInfo createFromParcel(Parcel source) {
            return new ChildAiTimbrePlayUrlInfo(source);
        }

        @Override
        public ChildAiTimbrePlayUrlInfo[] newArray(int size) {
            return new ChildAiTimbrePlayUrlInfo[size];
        }
    };
}
