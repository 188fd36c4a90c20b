/*
 * Describes one downloadable material item (cover, names, download state, version and targeting
 * fields, plus an optional Extra) and passes it between components as a Parcelable. writeToParcel
 * fixes the parcel layout, and both the Parcel constructor and readFromParcel read the same fields
 * in that same order. Identity is the id plus a non-empty type, and equals and hashCode both use
 * it.
 */
package com.obratec.ting.android.cylenia.lib.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class MaterialInfo implements Parcelable {

    /**
     * id and type together make the item's identity for equals and hashCode; no other field
     * affects equality.
     */
    public int id;
    public String type;

    public int coverResId;
    public String coverUrl;

    public String displayName; // 显示名称
    public String name; // 实际路径，子路径名称。

    public String downloadUrl; // 下载地址
    public boolean isInDownload; // 下载中

    /**
     * -1 下载失败，  0下载中、not download ，1-100进度  已下载
     */
    public int progress;
    public long downloadSize;

    public boolean hasStar;
    public Extra extra;

    public String uuid; // 唯一id 可能为空
    public long version;
    public long materialType;  // 素材类型
    public long position; // 规则类型
    public String sourceCode; // 人群标编码
    public int sourceVersion; // 人群标版本
    public long videoCount; // 视频个数

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this existing instance in place. It must read in exactly the order writeToParcel
     * writes, as the Parcel constructor does, or every later field gets shifted data.
     */
    public void readFromParcel(Parcel in){
        this.id = in.readInt();
        this.type = in.readString();
        this.coverResId = in.readInt();
        this.coverUrl = in.readString();
        this.displayName = in.readString();
        this.name = in.readString();
        this.downloadUrl = in.readString();
        // Booleans travel as one byte, 1 or 0; any nonzero byte reads back as true.
        this.isInDownload = in.readByte() != 0;
        this.progress = in.readInt();
        this.downloadSize = in.readLong();
        this.hasStar = in.readByte() != 0;

        this.uuid = in.readString();
        this.version = in.readLong();
        this.materialType = in.readLong();
        this.position = in.readLong();
        this.sourceCode = in.readString();
        this.sourceVersion = in.readInt();
        this.videoCount = in.readLong();
        // extra is written last, so it is read last; a null extra written by writeParcelable reads
        // back as null.
        this.extra = in.readParcelable(Extra.class.getClassLoader());
    }

    /**
     * The same instance is always equal to itself. Otherwise the ids must match and both types
     * must be non-empty and equal. For example, id 7 with type "bgm" on both sides is equal, while
     * two distinct objects with id 7 and a null type are not.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null || getClass() != obj.getClass()) return false;
        MaterialInfo info = (MaterialInfo) obj;
        return id == info.id && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(info.type)
                && type.equals(info.type);
    }

    /**
     * Uses the same two fields as equals, so equal objects always share a hash; objects with empty
     * types may collide, which the contract allows.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }


    public MaterialInfo() {
    }


    /**
     * Defines the parcel layout. A field added or moved here must be added or moved at the same
     * point in both readers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeInt(this.coverResId);
        dest.writeString(this.coverUrl);
        dest.writeString(this.displayName);
        dest.writeString(this.name);
        dest.writeString(this.downloadUrl);
        dest.writeByte(this.isInDownload ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
        dest.writeLong(this.downloadSize);
        dest.writeByte(this.hasStar ? (byte) 1 : (byte) 0);
        dest.writeString(this.uuid);
        dest.writeLong(this.version);
        dest.writeLong(this.materialType);
        dest.writeLong(this.position);
        dest.writeString(this.sourceCode);
        dest.writeInt(this.sourceVersion);
        dest.writeLong(this.videoCount);
        dest.writeParcelable(this.extra, flags);
    }

    /**
     * Used by CREATOR. It matches readFromParcel line for line, so the two must be kept in step.
     */
    protected MaterialInfo(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.coverResId = in.readInt();
        this.coverUrl = in.readString();
        this.displayName = in.readString();
        this.name = in.readString();
        this.downloadUrl = in.readString();
        this.isInDownload = in.readByte() != 0;
        this.progress = in.readInt();
        this.downloadSize = in.readLong();
        this.hasStar = in.readByte() != 0;
        this.uuid = in.readString();
        this.version = in.readLong();
        this.materialType = in.readLong();
        this.position = in.readLong();
        this.sourceCode = in.readString();
        this.sourceVersion = in.readInt();
        this.videoCount = in.readLong();
        this.extra = in.readParcelable(Extra.class.getClassLoader());
    }

    /**
     * Lets the platform rebuild instances from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<MaterialInfo> CREATOR = new Parcelable.Creator<MaterialInfo>() {
        @Override
        public MaterialInfo createFromParcel(Parcel source) {
            return new MaterialInfo(source);
        }

        @Override
        public MaterialInfo[] newArray(int size) {
            return new MaterialInfo[size];
        }
    };

    /**
     * Nested parcelable holding related ids. It writes and reads its five fields in the same order
     * and defines no equals, so it plays no part in MaterialInfo equality.
     */
    public static class Extra implements Parcelable {
        public int bgmId;
        public String bgmType;
        public int feedId;
        public int propId;
        public long videoId;

        public Extra() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.bgmId);
            dest.writeString(this.bgmType);
            dest.writeInt(this.feedId);
            dest.writeInt(this.propId);
            dest.writeLong(this.videoId);
        }

        /**
         * Reads bgmId, bgmType, feedId, propId and videoId in the order writeToParcel writes them.
         */
        protected Extra(Parcel in) {
            this.bgmId = in.readInt();
            this.bgmType = in.readString();
            this.feedId = in.readInt();
            this.propId = in.readInt();
            this.videoId = in.readLong();
        }

        public static final Parcelable.Creator<Extra> CREATOR = new Parcelable.Creator<Extra>() {
            @Override
            public Extra createFromParcel(Parcel source) {
                return new Extra(source);
            }

            @Override
            public Extra[] newArray(int size) {
                return new Extra[size];
            }
        };
    }
}
