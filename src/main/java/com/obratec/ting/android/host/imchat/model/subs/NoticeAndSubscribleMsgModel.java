/*
 * Parcelable model for a subscription notice message. It holds the sender id, message id,
 * nickname, avatar, a material type code, a source code and a list of content items, where each
 * item is its own Parcelable with picture, link and text fields. Both classes send fields through
 * a Parcel by position, so each writeToParcel and its matching Parcel constructor must handle the
 * same fields in the same order. The item list travels as a typed list and is rebuilt through the
 * nested item's CREATOR.
 */
package com.obratec.ting.android.host.imchat.model.subs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description: 订阅动态 or 订阅小纸条
 */
public class NoticeAndSubscribleMsgModel implements Parcelable {
    public long userId;
    public long messageId;
    public String nickname;
    public String avatar;
    public int materialType;
    public List<NoticeAndSubscribleItem> contents;
    public String bizCode;//订阅来源

    public static final int TYPE_TEXT_MSG = 1;
    public static final int TYPE_PIC_MSG = 2;
    public static final int TYPE_PIC_TEXT_MSG = 3;

    /**
     * No-argument constructor for building an instance directly and filling its public fields,
     * rather than reading it from a Parcel.
     */
    public NoticeAndSubscribleMsgModel(){}

    /**
     * One content entry of the message, parceled as one long followed by seven strings.
     */
    public static class NoticeAndSubscribleItem implements Parcelable {
        public long materialId;
        public String pic;
        public String url;
        public String title;
        public String content;
        public String jumpText;
        public String floatPic;
        public String summary; //副标题

        public NoticeAndSubscribleItem() {
        }

        /**
         * Reads in exactly the order writeToParcel writes, so adding or moving a field means
         * changing both methods together.
         */
        protected NoticeAndSubscribleItem(Parcel in) {
            this.materialId = in.readLong();
            this.pic = in.readString();
            this.url = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.jumpText = in.readString();
            this.floatPic = in.readString();
            this.summary = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.materialId);
            dest.writeString(this.pic);
            dest.writeString(this.url);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.jumpText);
            dest.writeString(this.floatPic);
            dest.writeString(this.summary);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each entry of contents.
         */
        public static final Creator<NoticeAndSubscribleItem> CREATOR = new Creator<NoticeAndSubscribleItem>() {
            @Override
            public NoticeAndSubscribleItem createFromParcel(Parcel source) {
                return new NoticeAndSubscribleItem(source);
            }

            @Override
            public NoticeAndSubscribleItem[] newArray(int size) {
                return new NoticeAndSubscribleItem[size];
            }
        };

        @Override
        public String toString() {
            return "NoticeAndSubscribleItem{" +
                    "materialId=" + materialId +
                    ", pic='" + pic + '\'' +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", jumpText='" + jumpText + '\'' +
                    ", floatPic='" + floatPic + '\'' +
                    ", summary='" + summary + '\'' +
                    '}';
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The contents list is printed through each item's own toString.
     */
    @Override
    public String toString() {
        return "NoticeAndSubscribleMsgModel{" +
                "userId=" + userId +
                ", messageId=" + messageId +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", materialType=" + materialType +
                ", bizCode='" + bizCode + '\'' +
                ", contents=" + contents +
                '}';
    }

    /**
     * Order is long, long, string, string, int, typed list, string, and the protected Parcel
     * constructor reads back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeLong(this.messageId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeInt(this.materialType);
        // writeTypedList writes a count and then each item, and a null list is written so that it
        // reads back as null.
        dest.writeTypedList(this.contents);
        dest.writeString(this.bizCode);
    }

    protected NoticeAndSubscribleMsgModel(Parcel in) {
        this.userId = in.readLong();
        this.messageId = in.readLong();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.materialType = in.readInt();
        // Rebuilds the list with the item CREATOR, so a list written as null comes back null
        // rather than empty.
        this.contents = in.createTypedArrayList(NoticeAndSubscribleItem.CREATOR);
        this.bizCode = in.readString();
    }

    public static final Creator<NoticeAndSubscribleMsgModel> CREATOR = new Creator<NoticeAndSubscribleMsgModel>() {
        @Override
        public NoticeAndSubscribleMsgModel createFromParcel(Parcel source) {
            return new NoticeAndSubscribleMsgModel(source);
        }

        @Override
        public NoticeAndSubscribleMsgModel[] newArray(int size) {
            return new NoticeAndSubscribleMsgModel[size];
        }
    };
}
