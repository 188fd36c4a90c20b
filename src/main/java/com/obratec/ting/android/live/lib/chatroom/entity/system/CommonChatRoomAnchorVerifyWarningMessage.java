/*
 * Parcelable holder with three strings, an int type and a long liveId. writeToParcel and the
 * Parcel constructor must keep the same field order (title, txt, btnTxt, type, liveId), because a
 * Parcel is read back by position. CREATOR is the hook Android uses to rebuild instances and
 * arrays from that stream.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 只提供给主播接收的消息
 * 用于主播端接收提醒主播的消息
 */
public class CommonChatRoomAnchorVerifyWarningMessage implements Parcelable {


    public String title;
    public String txt;
    public String btnTxt;

    public long liveId;

    public int type;

    public CommonChatRoomAnchorVerifyWarningMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.txt);
        dest.writeString(this.btnTxt);
        // type goes before liveId; the reading constructor mirrors this order, and swapping only
        // one side would misread both values.
        dest.writeInt(this.type);
        dest.writeLong(this.liveId);
    }

    /**
     * Leaves liveId at 0, so it is also 0 after a parcel round trip unless it is assigned
     * separately.
     */
    public CommonChatRoomAnchorVerifyWarningMessage(String title, String txt, String btnTxt, int type) {
        this.title = title;
        this.txt = txt;
        this.btnTxt = btnTxt;
        this.type = type;
    }

    protected CommonChatRoomAnchorVerifyWarningMessage(Parcel in) {
        this.title = in.readString();
        this.txt = in.readString();
        this.btnTxt = in.readString();
        this.type = in.readInt();
        this.liveId = in.readLong();
    }

    public static final Creator<CommonChatRoomAnchorVerifyWarningMessage> CREATOR = new Creator<CommonChatRoomAnchorVerifyWarningMessage>() {
        @Override
        public CommonChatRoomAnchorVerifyWarningMessage createFromParcel(Parcel source) {
            return new CommonChatRoomAnchorVerifyWarningMessage(source);
        }

        @Override
        public CommonChatRoomAnchorVerifyWarningMessage[] newArray(int size) {
            return new CommonChatRoomAnchorVerifyWarningMessage[size];
        }
    };
}
