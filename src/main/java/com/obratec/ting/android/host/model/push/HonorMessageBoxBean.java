/*
 * Carries one received message-box entry (title, content, skipUrl and a receive time in
 * milliseconds) as a Parcelable. Fields are set through the constructor or setters and written to
 * a Parcel in a fixed order: title, content, skipUrl, then receiveTimeMillis. The Parcel
 * constructor (used by CREATOR) and readFromParcel read back in that same order, so the three
 * methods must change together.
 */
package com.obratec.ting.android.host.model.push;

import android.os.Parcel;
import android.os.Parcelable;

public class HonorMessageBoxBean implements Parcelable {

    public HonorMessageBoxBean(String title, String content, String skipUrl, long receiveTimeMillis) {
        this.title = title;
        this.content = content;
        this.skipUrl = skipUrl;
        this.receiveTimeMillis = receiveTimeMillis;
    }

    private String title;

    private String content;

    private String skipUrl;

    /**
     * Stored and parcelled as a plain long count of milliseconds; no time zone or unit conversion
     * happens here.
     */
    private long receiveTimeMillis;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public long getReceiveTimeMillis() {
        return receiveTimeMillis;
    }

    public void setReceiveTimeMillis(long receiveTimeMillis) {
        this.receiveTimeMillis = receiveTimeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.skipUrl);
        dest.writeLong(this.receiveTimeMillis);
    }

    /**
     * Overwrites every field of this existing instance from the Parcel, whereas CREATOR builds a
     * new instance.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.content = source.readString();
        this.skipUrl = source.readString();
        this.receiveTimeMillis = source.readLong();
    }

    protected HonorMessageBoxBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.skipUrl = in.readString();
        this.receiveTimeMillis = in.readLong();
    }

    public static final Parcelable.Creator<HonorMessageBoxBean> CREATOR = new Parcelable.Creator<HonorMessageBoxBean>() {
        @Override
        public HonorMessageBoxBean createFromParcel(Parcel source) {
            return new HonorMessageBoxBean(source);
        }

        @Override
        public HonorMessageBoxBean[] newArray(int size) {
            return new HonorMessageBoxBean[size];
        }
    };
}
