package com.obratec.ting.android.host.model.user;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An app (game) package offered for download by a web page: what the page sends as JSON, with the
 * download state the bridge reports back (status, percent).
 */
public class ApkInfo {

    private long id;
    private String title;
    private String packageName;
    private String downloadUrl;
    private String downloadType;
    private int status;
    private int downloadPrecent;

    /** Reads an ApkInfo from the page's JSON text; null when json is null or empty. */
    public static ApkInfo fromJsonObj(String json) {
        return new Gson().fromJson(json, ApkInfo.class);
    }

    /** Reads the list of ApkInfo from the page's JSON array text. */
    public static List<ApkInfo> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<ApkInfo>>() {
        }.getType());
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadType() {
        return downloadType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDownloadPrecent(int downloadPrecent) {
        this.downloadPrecent = downloadPrecent;
    }
}
