/*
 * Carries a broadcast message (type code, content, token and a rate value) across Android Parcel
 * boundaries, writing and reading its four fields in one fixed order.
 */
package com.obratec.ting.android.host.dramero.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ImBroadcastMessage implements Parcelable {

    public int msgType;
    public String content;
    public long token;


    public int ratePerSecondPerMachine;

    public static final int TYPE_1V1_UPDATE = 100;
    public static final int TYPE_FOOTBALL_MSG = 10;
    public static final int TYPE_KEY_MSG = 11;

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes int, String, long, int; the Parcel constructor reads in this exact order, so any
     * added or reordered field needs the same change in both places, or every later field reads
     * the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.msgType);
        dest.writeString(this.content);
        dest.writeLong(this.token);
        dest.writeInt(this.ratePerSecondPerMachine);
    }

    /**
     * Lets callers build an empty message and fill the public fields directly, apart from the
     * parcel path.
     */
    public ImBroadcastMessage() {
    }

    protected ImBroadcastMessage(Parcel in) {
        this.msgType = in.readInt();
        this.content = in.readString();
        this.token = in.readLong();
        this.ratePerSecondPerMachine = in.readInt();
    }


    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel;
     * newArray only allocates an empty array.
     */
    public static final Creator<ImBroadcastMessage> CREATOR = new Creator<ImBroadcastMessage>() {
        @Override
        public ImBroadcastMessage createFromParcel(Parcel source) {
            return new ImBroadcastMessage(source);
        }

        @Override
        public ImBroadcastMessage[] newArray(int size) {
            return new ImBroadcastMessage[size];
        }
    };
}
