/*
 * Parcelable holder of sixteen fields: two long ids, ten strings and four int codes. writeToParcel
 * writes every field in a fixed order. The Parcel constructor (reached through CREATOR) and
 * readFromParcel both read them back in exactly that order. All three must change together, or
 * later values land in the wrong fields. New instances start with zeros and nulls and are filled
 * through the setters.
 */
package com.obratec.ting.android.framework.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class DownloadAdvertisParams implements Parcelable {

    private long responseId;
    private long adItemId;
    private String positionName;
    private String installSource;
    private String installed;
    private String downloadAppName;
    private String downloadAppIcon;
    private int adDownloaderType;
    private String downloadAppDesc;
    private int downloadProgressBarClickType;
    private String installPackageName;
    private int isForeground;
    private String ApkMD5;
    private int appShadow;
    private String oldAdItemId;
    private String oldResponseId;

    public int getAdDownloaderType() {
        return adDownloaderType;
    }

    public long getAdItemId() {
        return adItemId;
    }

    public String getApkMD5() {
        return ApkMD5;
    }

    public int getAppShadow() {
        return appShadow;
    }

    public String getDownloadAppDesc() {
        return downloadAppDesc;
    }

    public String getDownloadAppIcon() {
        return downloadAppIcon;
    }

    public String getDownloadAppName() {
        return downloadAppName;
    }

    public int getDownloadProgressBarClickType() {
        return downloadProgressBarClickType;
    }

    public String getInstallPackageName() {
        return installPackageName;
    }

    public String getInstallSource() {
        return installSource;
    }

    public String getInstalled() {
        return installed;
    }

    public int getIsForeground() {
        return isForeground;
    }

    public String getOldAdItemId() {
        return oldAdItemId;
    }

    public String getOldResponseId() {
        return oldResponseId;
    }

    public String getPositionName() {
        return positionName;
    }

    public long getResponseId() {
        return responseId;
    }

    public void setAdDownloaderType(int adDownloaderType) {
        this.adDownloaderType = adDownloaderType;
    }

    public void setAdItemId(long adItemId) {
        this.adItemId = adItemId;
    }

    public void setApkMD5(String apkMD5) {
        ApkMD5 = apkMD5;
    }

    public void setAppShadow(int appShadow) {
        this.appShadow = appShadow;
    }

    public void setDownloadAppDesc(String downloadAppDesc) {
        this.downloadAppDesc = downloadAppDesc;
    }

    public void setDownloadAppIcon(String downloadAppIcon) {
        this.downloadAppIcon = downloadAppIcon;
    }

    public void setDownloadAppName(String downloadAppName) {
        this.downloadAppName = downloadAppName;
    }

    public void setDownloadProgressBarClickType(int downloadProgressBarClickType) {
        this.downloadProgressBarClickType = downloadProgressBarClickType;
    }

    public void setInstallPackageName(String installPackageName) {
        this.installPackageName = installPackageName;
    }

    public void setInstallSource(String installSource) {
        this.installSource = installSource;
    }

    public void setInstalled(String installed) {
        this.installed = installed;
    }

    public void setIsForeground(int isForeground) {
        this.isForeground = isForeground;
    }

    public void setOldAdItemId(String oldAdItemId) {
        this.oldAdItemId = oldAdItemId;
    }

    public void setOldResponseId(String oldResponseId) {
        this.oldResponseId = oldResponseId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setResponseId(long responseId) {
        this.responseId = responseId;
    }

    /**
     * Reports only responseId, adItemId and positionName; the other thirteen fields are left out
     * of the text.
     */
    @Override
    public String toString() {
        return "DownloadAdvertisParams{" +
                "responseId=" + responseId +
                ", adItemId=" + adItemId +
                ", positionName='" + positionName + '\'' +
                '}';
    }

    /**
     * 0 means the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the serialized layout: two longs first, then strings and ints
        // interleaved exactly as the readers expect them. writeString accepts null and the reader
        // gets null back, so unset strings survive the round trip.
        dest.writeLong(this.responseId);
        dest.writeLong(this.adItemId);
        dest.writeString(this.positionName);
        dest.writeString(this.installSource);
        dest.writeString(this.installed);
        dest.writeString(this.downloadAppName);
        dest.writeString(this.downloadAppIcon);
        dest.writeInt(this.adDownloaderType);
        dest.writeString(this.downloadAppDesc);
        dest.writeInt(this.downloadProgressBarClickType);
        dest.writeString(this.installPackageName);
        dest.writeInt(this.isForeground);
        dest.writeString(this.ApkMD5);
        dest.writeInt(this.appShadow);
        dest.writeString(this.oldAdItemId);
        dest.writeString(this.oldResponseId);
    }

    /**
     * Parcelable requires a public static field named CREATOR; Android uses it to rebuild
     * instances, here by handing the Parcel to the protected constructor.
     */
    public static final Creator<DownloadAdvertisParams> CREATOR = new Creator<DownloadAdvertisParams>() {
        @Override
        public DownloadAdvertisParams createFromParcel(Parcel in) {
            return new DownloadAdvertisParams(in);
        }

        @Override
        public DownloadAdvertisParams[] newArray(int size) {
            // Only allocates the array; every slot stays null.
            return new DownloadAdvertisParams[size];
        }
    };

    /**
     * Overwrites every field of this existing instance from the Parcel, in the order writeToParcel
     * wrote them. The Parcel must be positioned at the start of this object's data, or every field
     * is shifted.
     */
    public void readFromParcel(Parcel source) {
        this.responseId = source.readLong();
        this.adItemId = source.readLong();
        this.positionName = source.readString();
        this.installSource = source.readString();
        this.installed = source.readString();
        this.downloadAppName = source.readString();
        this.downloadAppIcon = source.readString();
        this.adDownloaderType = source.readInt();
        this.downloadAppDesc = source.readString();
        this.downloadProgressBarClickType = source.readInt();
        this.installPackageName = source.readString();
        this.isForeground = source.readInt();
        this.ApkMD5 = source.readString();
        this.appShadow = source.readInt();
        this.oldAdItemId = source.readString();
        this.oldResponseId = source.readString();
    }

    /**
     * Leaves the long and int fields at 0 and every String at null until setters fill them.
     */
    public DownloadAdvertisParams() {
    }

    /**
     * Reached through CREATOR; reads the same sequence as readFromParcel, so a field added to
     * writeToParcel must be added here and there at the same position. For example, swapping the
     * two readLong calls would silently exchange responseId and adItemId.
     */
    protected DownloadAdvertisParams(Parcel in) {
        this.responseId = in.readLong();
        this.adItemId = in.readLong();
        this.positionName = in.readString();
        this.installSource = in.readString();
        this.installed = in.readString();
        this.downloadAppName = in.readString();
        this.downloadAppIcon = in.readString();
        this.adDownloaderType = in.readInt();
        this.downloadAppDesc = in.readString();
        this.downloadProgressBarClickType = in.readInt();
        this.installPackageName = in.readString();
        this.isForeground = in.readInt();
        this.ApkMD5 = in.readString();
        this.appShadow = in.readInt();
        this.oldAdItemId = in.readString();
        this.oldResponseId = in.readString();
    }
}
