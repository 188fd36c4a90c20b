/*
 * Parcelable carrier that writes its four fields in a fixed order and reads them back in that same
 * order in the Parcel constructor. The writing and reading sequences must therefore change
 * together. CREATOR is the field Android's Parcel machinery looks up to rebuild instances, for
 * example on the far side of an AIDL call.
 */
package com.obratec.ting.android.xmlymmkv.aidlbean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One MMKV change sent to another process: the sender's pid, when it happened, the change
 * itself in extras, and whether every listener gets it.
 */
public class ValueInfo implements Parcelable {
    private int pid;
    private long actionTime;
    private Bundle extras;
    private boolean sendAll;

    public ValueInfo() {
    }

    protected ValueInfo(Parcel in) {
        pid = in.readInt();
        actionTime = in.readLong();
        // The bundle is read with this class's class loader so that its values can be unparceled;
        // a bundle written as null reads back as null.
        extras = in.readBundle(getClass().getClassLoader());
        // A boolean travels as one byte: it is written as 1 or 0, and any nonzero byte reads as
        // true.
        sendAll = in.readByte() != 0;
    }

    public static final Creator<ValueInfo> CREATOR = new Creator<ValueInfo>() {
        @Override
        public ValueInfo createFromParcel(Parcel in) {
            return new ValueInfo(in);
        }

        @Override
        public ValueInfo[] newArray(int size) {
            return new ValueInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeLong(actionTime);
        dest.writeBundle(extras);
        dest.writeByte((byte) (sendAll ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public boolean isSendAll() {
        return sendAll;
    }

    public void setSendAll(boolean sendAll) {
        this.sendAll = sendAll;
    }
}
