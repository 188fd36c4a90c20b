/*
 * Holds one material entry (ids, cover, download state, versioning and an optional Extra block) as
 * a Parcelable so it can travel through Android Parcels, and converts it to and from the
 * same-shaped cylenia MaterialInfo class field by field. Identity is just id plus type: equals and
 * hashCode ignore every other field, so changing download progress or star state never affects
 * lookups in hash-based collections. Serialization is positional: writeToParcel, the Parcel
 * constructor and readFromParcel walk the fields in one shared order, and Extra is nested inside
 * as its own Parcelable.
 */
package com.obratec.ting.android.host.model.nvs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * 素材属性
 */
public class MaterialInfo implements Parcelable {
    /**
     * Optional extension block that may be null; from() and the parcel paths leave it null when
     * the source has none.
     */
    public Extra extra;
    // 素材ID
    public int id;
    // 素材类型
    public String type;
    // 图标资源id
    public int coverResId;
    // 缩略图
    public String coverUrl;
    // 显示标题
    public String displayName;
    // 素材名称
    public String name;
    // 下载链接
    public String downloadUrl;
    // 是否正在下载
    public boolean isInDownload;
    // 下载进度
    public int progress;
    // 下载总大小
    public long downloadSize;
    // 是否已收藏
    public boolean hasStar;
    // 素材id
    public String uuid;
    // 当前素材版本号
    public long version;
    // 素材类型
    public long materialType;
    // 位置
    public long position;
    // 素材的来源的标示
    public String sourceCode;
    // 数据源的版本号
    public int sourceVersion;
    public long videoCount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MaterialInfo that = (MaterialInfo) o;
        // Equal only when ids match and both types are non-empty and identical; for example id 5
        // with type "a" on both sides is equal, while id 5 with a null or empty type on either
        // side never equals another instance, only itself through the identity check above.
        if (this.id == that.id) {
            if (!TextUtils.isEmpty(this.type) && !TextUtils.isEmpty(that.type)) {
                return this.type.equals(that.type);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields equals compares, so equal instances hash alike; changing
        // id or type while the object is a HashSet member or HashMap key leaves it in the wrong
        // bucket.
        return Objects.hash(id, type);
    }

    /**
     * Refills an existing instance from a Parcel in exactly the order writeToParcel writes,
     * mirroring the Parcel constructor, so a field added to one of the three needs the same
     * position in the other two.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        type = source.readString();
        coverResId = source.readInt();
        coverUrl = source.readString();
        displayName = source.readString();
        name = source.readString();
        downloadUrl = source.readString();
        // Booleans travel as bytes: writeToParcel stores 1 or 0, and any non-zero byte reads back
        // as true.
        isInDownload = source.readByte() != 0;
        progress = source.readInt();
        downloadSize = source.readLong();
        hasStar = source.readByte() != 0;
        uuid = source.readString();
        version = source.readLong();
        materialType = source.readLong();
        position = source.readLong();
        sourceCode = source.readString();
        sourceVersion = source.readInt();
        videoCount = source.readLong();
        // writeParcelable stores the Extra class name ahead of its fields, so a class loader that
        // can see Extra is needed to rebuild it.
        extra = source.readParcelable(Extra.class.getClassLoader());
    }

    /**
     * No-arg constructor used by from() and by callers that fill fields directly; numbers start at
     * 0, booleans at false and references at null.
     */
    public MaterialInfo() {
    }

    /**
     * Copies every field from the cylenia-side model. A null source gives null rather than an empty
     * object.
     */
    public static MaterialInfo from(com.obratec.ting.android.cylenia.lib.data.MaterialInfo source) {
        if (source == null) {
            return null;
        }
        MaterialInfo target = new MaterialInfo();
        target.id = source.id;
        target.type = source.type;
        target.coverResId = source.coverResId;
        target.coverUrl = source.coverUrl;
        target.displayName = source.displayName;
        target.name = source.name;
        target.downloadUrl = source.downloadUrl;
        target.isInDownload = source.isInDownload;
        target.progress = source.progress;
        target.downloadSize = source.downloadSize;
        target.hasStar = source.hasStar;
        target.uuid = source.uuid;
        target.version = source.version;
        target.materialType = source.materialType;
        target.position = source.position;
        target.sourceCode = source.sourceCode;
        target.sourceVersion = source.sourceVersion;
        target.videoCount = source.videoCount;
        // Extra is copied field by field into a new host-side Extra, so the result never shares
        // that object with the source.
        if (source.extra != null) {
            target.extra = new Extra();
            target.extra.bgmId = source.extra.bgmId;
            target.extra.bgmType = source.extra.bgmType;
            target.extra.feedId = source.extra.feedId;
            target.extra.propId = source.extra.propId;
            target.extra.videoId = source.extra.videoId;
        }
        return target;
    }

    /**
     * Reverse of from(): builds a new cylenia-side MaterialInfo carrying every field of this one;
     * strings are shared references, while Extra is rebuilt as a new cylenia Extra.
     */
    public com.obratec.ting.android.cylenia.lib.data.MaterialInfo toMaterialInfo() {
        com.obratec.ting.android.cylenia.lib.data.MaterialInfo target = new com.obratec.ting.android.cylenia.lib.data.MaterialInfo();
        target.id = this.id;
        target.type = this.type;
        target.coverResId = this.coverResId;
        target.coverUrl = this.coverUrl;
        target.displayName = this.displayName;
        target.name = this.name;
        target.downloadUrl = this.downloadUrl;
        target.isInDownload = this.isInDownload;
        target.progress = this.progress;
        target.downloadSize = this.downloadSize;
        target.hasStar = this.hasStar;
        target.uuid = this.uuid;
        target.version = this.version;
        target.materialType = this.materialType;
        target.position = this.position;
        target.sourceCode = this.sourceCode;
        target.sourceVersion = this.sourceVersion;
        target.videoCount = this.videoCount;
        // With no extra, the target's extra keeps whatever default the cylenia class gives it.
        if (this.extra != null) {
            target.extra = new com.obratec.ting.android.cylenia.lib.data.MaterialInfo.Extra();
            target.extra.bgmId = this.extra.bgmId;
            target.extra.bgmType = this.extra.bgmType;
            target.extra.feedId = this.extra.feedId;
            target.extra.propId = this.extra.propId;
            target.extra.videoId = this.extra.videoId;
        }
        return target;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format read by the Parcel constructor and readFromParcel;
        // reordering, inserting or removing a write without matching the readers shifts every
        // later value.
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
     * Used by CREATOR; reads the fields in the same order as writeToParcel and readFromParcel.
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
     * Android looks up this static CREATOR to rebuild MaterialInfo objects from a Parcel,
     * including elements of arrays and lists.
     */
    public static final Creator<MaterialInfo> CREATOR = new Creator<MaterialInfo>() {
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
     * 素材拓展字段
     */
    public static class Extra implements Parcelable {
        public int bgmId;
        public String bgmType;
        public int feedId;
        public int propId;
        public long videoId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five fields written in the order the Extra Parcel constructor reads them;
            // MaterialInfo receives this block through writeParcelable and readParcelable.
            dest.writeInt(this.bgmId);
            dest.writeString(this.bgmType);
            dest.writeInt(this.feedId);
            dest.writeInt(this.propId);
            dest.writeLong(this.videoId);
        }

        public Extra() {
        }

        protected Extra(Parcel in) {
            this.bgmId = in.readInt();
            this.bgmType = in.readString();
            this.feedId = in.readInt();
            this.propId = in.readInt();
            this.videoId = in.readLong();
        }

        /**
         * Static CREATOR that readParcelable uses to rebuild an Extra once the class has been
         * resolved through the supplied class loader.
         */
        public static final Creator<Extra> CREATOR = new Creator<Extra>() {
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
