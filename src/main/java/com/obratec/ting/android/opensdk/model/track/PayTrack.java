/*
 * Describes the server response for a paid audio track as a Gson-mapped bean. It covers the result
 * code and message, ids, trial-sample limits, authorization, file location data, and quality and
 * format details. Gson matches JSON keys to field names, so renaming a field changes which key it
 * reads unless a SerializedName is added. The string constants list the fileFormat codes that
 * callers can compare against.
 */
package com.obratec.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;

public class PayTrack {
    /**
     * Result code of the request; together with msg it reports the outcome, and it stays 0 when
     * the key is absent from the JSON.
     */
    private int ret;
    private String title;
    private String domain;//自有域名
    private int totalLength;
    /**
     * When reading, Gson accepts either key for this field, so {"sample_duration":30} and
     * {"sampleDuration":30} both give 30; when writing, it emits sampleDuration.
     */
    @SerializedName(alternate = "sample_duration", value = "sampleDuration")
    private int sampleDuration;//付费音频试听
    private int sampleLength;
    private boolean isAuthorized;
    private String msg;
    private int uid;
    private int trackId;//付费音频id
    private int albumId;//付费音频专辑id
    private String apiVersion;
    private int seed;
    private String fileId;
    private String buyKey;
    private int duration;
    private String ep;

    private int highestQualityLevel;// 最高质量层级
    private int downloadQualityLevel;// 下载质量层级

    /**
     * Stays 0.0 when the response carries no gain value, so callers cannot tell a missing value
     * from an explicit zero.
     */
    private double volumeGain;  // 音频增益

    /**
     * Plain String holding one of the codes below; compare it against the constants with equals,
     * because == only matches the same instance.
     */
    private String fileFormat;  // 音频码率; mp332,mp364,m4a24,m4a64,m4a128

    /**
     * Each code joins a container and a bitrate, for example mp332 for MP3 at 32 and m4a128 for
     * M4A at 128.
     */
    public static final String MP3_32 = "mp332";
    public static final String MP3_64 = "mp364";

    public static final String M4A_24 = "m4a24";
    public static final String M4A_64 = "m4a64";
    public static final String M4A_128 = "m4a128";

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public int getSampleDuration() {
        return sampleDuration;
    }

    public void setSampleDuration(int sampleDuration) {
        this.sampleDuration = sampleDuration;
    }

    public int getSampleLength() {
        return sampleLength;
    }

    public void setSampleLength(int sampleLength) {
        this.sampleLength = sampleLength;
    }

    /**
     * The doubled prefix comes from the field name isAuthorized. Gson reads fields directly rather
     * than through accessors, so renaming this getter does not affect parsing.
     */
    public boolean isIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public int getSeed() {
        return seed;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getBuyKey() {
        return buyKey;
    }

    public void setBuyKey(String buyKey) {
        this.buyKey = buyKey;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public int getHighestQualityLevel() {
        return highestQualityLevel;
    }

    public void setHighestQualityLevel(int highestQualityLevel) {
        this.highestQualityLevel = highestQualityLevel;
    }

    public int getDownloadQualityLevel() {
        return downloadQualityLevel;
    }

    public void setDownloadQualityLevel(int downloadQualityLevel) {
        this.downloadQualityLevel = downloadQualityLevel;
    }

    public double getVolumeGain() {
        return volumeGain;
    }

    public void setVolumeGain(double volumeGain) {
        this.volumeGain = volumeGain;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }
}
