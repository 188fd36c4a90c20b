/*
 * Parcelable model for a subscription reminder, holding type and version codes, the referenced
 * message id, a wording type, the text, an extension string and a limit number. The CREATOR builds
 * an empty instance and fills it through readFromParcel, which must read fields in the same order
 * writeToParcel writes them.
 */
package com.obratec.ting.android.host.imchat.model.subs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 订阅推荐
 */
public class SubReminderMsgModel implements Parcelable {
    public int type;
    public int version;
    public long remindedMsgId; //引入文案的msgId,已订阅动态的msgId
    public int wordsType; //文案类型
    public String content; //文案
    public String extend;
    public int limitNum;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in order int, int, long, int, string, string, int, which is the same order
     * writeToParcel uses, so the two methods must change together.
     */
    public void readFromParcel(Parcel src) {
        type = src.readInt();
        version = src.readInt();
        remindedMsgId = src.readLong();
        wordsType = src.readInt();
        content = src.readString();
        extend = src.readString();
        limitNum = src.readInt();
    }

    public static final Creator<SubReminderMsgModel> CREATOR = new Creator<SubReminderMsgModel>() {
        @Override
        public SubReminderMsgModel createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor and then fills every field from the
            // Parcel.
            SubReminderMsgModel model = new SubReminderMsgModel();
            model.readFromParcel(source);
            return model;
        }

        @Override
        public SubReminderMsgModel[] newArray(int size) {
            return new SubReminderMsgModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(version);
        dest.writeLong(remindedMsgId);
        dest.writeInt(wordsType);
        dest.writeString(content);
        dest.writeString(extend);
        dest.writeInt(limitNum);
    }
}
