/*
 * Describes one timbre choice for a track within an album: display texts, a small logo, a selected
 * state and a select percentage kept as a string. It is Parcelable. Its only constructor reads
 * from a Parcel, so code outside the package and its subclasses gets instances only through
 * CREATOR and then adjusts them with setters. writeToParcel and that constructor must keep the
 * same field order.
 */
package com.obratec.ting.android.opensdk.model.track;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayTimbre implements Parcelable {

    private long albumId;
    private boolean selected;
    private String smallLogo;
    private String timbre;
    private String timbreMsg;
    private String timbreSubMsg;
    private long trackId;
    private String selectPercent;

    /**
     * Reads the fields in the same order writeToParcel writes them. selected comes from one byte,
     * and any nonzero byte means true, so the byte 1 written for true round-trips correctly.
     */
    protected PlayTimbre(Parcel in) {
        this.albumId = in.readLong();
        this.selected = in.readByte() != 0;
        this.smallLogo = in.readString();
        this.timbre = in.readString();
        this.timbreMsg = in.readString();
        this.timbreSubMsg = in.readString();
        this.trackId = in.readLong();
        this.selectPercent = in.readString();
    }
    /**
     * selectPercent is stored and returned as the raw string given, with no parsing or range
     * check.
     */
    public String getSelectPercent() {
        return selectPercent;
    }

    public void setSelectPercent(String selectPercent) {
        this.selectPercent = selectPercent;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSmallLogo() {
        return smallLogo;
    }

    public void setSmallLogo(String smallLogo) {
        this.smallLogo = smallLogo;
    }

    public String getTimbre() {
        return timbre;
    }

    public void setTimbre(String timbre) {
        this.timbre = timbre;
    }

    public String getTimbreMsg() {
        return timbreMsg;
    }

    public void setTimbreMsg(String timbreMsg) {
        this.timbreMsg = timbreMsg;
    }

    public String getTimbreSubMsg() {
        return timbreSubMsg;
    }

    public void setTimbreSubMsg(String timbreSubMsg) {
        this.timbreSubMsg = timbreSubMsg;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    /**
     * Zero means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean goes out as byte 1 or 0 because the constructor reads it as a byte. The order
     * here is long, byte, four strings, long, string, and must match the constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.albumId);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.smallLogo);
        dest.writeString(this.timbre);
        dest.writeString(this.timbreMsg);
        dest.writeString(this.timbreSubMsg);
        dest.writeLong(this.trackId);
        dest.writeString(this.selectPercent);
    }

    /**
     * Android calls createFromParcel to rebuild a PlayTimbre and newArray to size typed arrays of
     * it.
     */
    public static final Creator<PlayTimbre> CREATOR = new Creator<PlayTimbre>() {
        @Override
        public PlayTimbre createFromParcel(Parcel source) {
            return new PlayTimbre(source);
        }

        @Override
        public PlayTimbre[] newArray(int size) {
            return new PlayTimbre[size];
        }
    };
}
