/*
 * Drama script entry from the drama list, made Parcelable so Android can flatten and rebuild it.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel stores no field names. CREATOR calls that constructor to rebuild instances. roleInfo,
 * tagIds and bgms are never written, so a rebuilt copy holds them as null.
 */
package com.obratec.ting.android.live.biz.pia.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 剧单 接口 对应的model类
 */
@Keep
public class PiaDramaModel implements Parcelable {
    public long id;
    public String title;
    public String coverUrl;
    public long categoryId;
    public String categoryName;
    public long authorUid;
    public String authorNickname;
    //内容作者类型
    public int authorizeType;
    public String description;
    public long textLength;
    public String roleInfoStr;
    public ArrayList<PiaDramaRole> roleInfo;
    public int sourceFrom;
    public ArrayList<String> tagNames;
    public ArrayList<Integer> tagIds;
    public String textHtml;
    public boolean hot; //剧吧推荐剧本
    public long playCount;
    public ArrayList<PiaDramaBGM> bgms;
    public String h5Url;
    public int onlineStatus;
    public long updatedAt;
    public String xmRequestId; //锚点搜索入口要传入此次搜索的xmRequestId


    public PiaDramaModel() {
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. Adding or moving a write needs the same change in
        // PiaDramaModel(Parcel), or every later field is read from the wrong bytes.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeLong(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.description);
        dest.writeLong(this.authorUid);
        dest.writeString(this.authorNickname);
        dest.writeInt(this.sourceFrom);
        dest.writeInt(this.authorizeType);
        // A null list is written as a length of -1, and createStringArrayList turns it back into
        // null.
        dest.writeStringList(this.tagNames);
        dest.writeLong(this.updatedAt);
        dest.writeLong(this.textLength);
        dest.writeString(this.roleInfoStr);
        dest.writeInt(this.onlineStatus);
        dest.writeString(this.textHtml);
        // The boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.hot ? (byte) 1 : (byte) 0);
        dest.writeLong(this.playCount);
        dest.writeString(this.h5Url);
        dest.writeString(this.xmRequestId);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Fields it skips stay null or
     * zero.
     */
    public PiaDramaModel(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.categoryId = in.readLong();
        this.categoryName = in.readString();
        this.description = in.readString();
        this.authorUid = in.readLong();
        this.authorNickname = in.readString();
        this.sourceFrom = in.readInt();
        this.authorizeType = in.readInt();
        this.tagNames = in.createStringArrayList();
        this.updatedAt = in.readLong();
        this.textLength = in.readLong();
        this.roleInfoStr = in.readString();
        this.onlineStatus = in.readInt();
        this.textHtml = in.readString();
        this.hot = in.readByte() != 0;
        this.playCount = in.readLong();
        this.h5Url = in.readString();
        this.xmRequestId = in.readString();
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * returns a typed array with every slot null.
     */
    public static final Creator<PiaDramaModel> CREATOR = new Creator<PiaDramaModel>() {
        @Override
        public PiaDramaModel createFromParcel(Parcel source) {
            return new PiaDramaModel(source);
        }

        @Override
        public PiaDramaModel[] newArray(int size) {
            return new PiaDramaModel[size];
        }
    };
}
