/*
 * Holds one gallery picture: its id, file path, thumbnail path, update time and whether it is
 * selected. It writes and reads itself through a Parcel so it can be passed in an Intent or
 * Bundle. writeToParcel and the Parcel constructor must keep the same field order: three strings,
 * a long, then a byte. CREATOR calls the Parcel constructor on the receiving side.
 */
package com.obratec.ting.android.host.model.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the device gallery as the image pickers list it; it travels between the picker
 * screens as a Parcelable.
 */
public class ImgItem implements Parcelable {

    private String imageId;
    private String path;
    private String thumbPath;
    private long updateTime;
    private boolean selected;

    public ImgItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later value.
     */
    protected ImgItem(Parcel in) {
        imageId = in.readString();
        path = in.readString();
        thumbPath = in.readString();
        updateTime = in.readLong();
        // selected travels as one byte, so any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<ImgItem> CREATOR = new Creator<ImgItem>() {
        @Override
        public ImgItem createFromParcel(Parcel in) {
            return new ImgItem(in);
        }

        @Override
        public ImgItem[] newArray(int size) {
            return new ImgItem[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(path);
        dest.writeString(thumbPath);
        dest.writeLong(updateTime);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
