/*
 * Carries a session id and type, a message id, a key type and text content, and can travel through
 * an Android Parcel. writeToParcel writes the five fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.obratec.ting.android.im.dramero.model.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

public class IMSessionMsgExtension implements Parcelable {

    public long sessionId;
    public int sessionType;
    public long locationMsgId;
    public String keyType;
    public String content;

    public IMSessionMsgExtension(String keyType,String content, long locationMsgId, long sessionId, int sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.locationMsgId = locationMsgId;
        this.keyType = keyType;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is long, int, long, String, String; it must match the Parcel constructor exactly,
        // or values land in the wrong fields on the receiving side.
        dest.writeLong(this.sessionId);
        dest.writeInt(this.sessionType);
        dest.writeLong(this.locationMsgId);
        dest.writeString(this.keyType);
        dest.writeString(this.content);
    }

    public IMSessionMsgExtension() {
    }

    protected IMSessionMsgExtension(Parcel in) {
        this.sessionId = in.readLong();
        this.sessionType = in.readInt();
        this.locationMsgId = in.readLong();
        this.keyType = in.readString();
        this.content = in.readString();
    }

    /**
     * Android uses this static field to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<IMSessionMsgExtension> CREATOR = new Creator<IMSessionMsgExtension>() {
        @Override
        public IMSessionMsgExtension createFromParcel(Parcel source) {
            return new IMSessionMsgExtension(source);
        }

        @Override
        public IMSessionMsgExtension[] newArray(int size) {
            return new IMSessionMsgExtension[size];
        }
    };
}
