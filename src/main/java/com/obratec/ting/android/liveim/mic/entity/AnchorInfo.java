/*
 * A Parcelable pair of user id and user name that is written to a Parcel and read back in the same
 * field order, so it can pass between Android components.
 */
package com.obratec.ting.android.liveim.mic.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 独立的JAVA实体类 ,只包含两个字段
 */
public class AnchorInfo implements Parcelable {
    public String userId;
    public String userName;

    @Override
    public String toString() {
        return "AnchorInfo{" +
                "userID='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Hashes on userId alone, so userId must be non-null before this is called.
        return userId.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, which reads userId first and then
        // userName.
        dest.writeString(this.userId);
        dest.writeString(this.userName);
    }

    public AnchorInfo() {
    }

    public AnchorInfo(String userID, String userName) {
        this.userId = userID;
        this.userName = userName;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, and is reached through CREATOR.
     */
    protected AnchorInfo(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel source) {
            return new AnchorInfo(source);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };
}
