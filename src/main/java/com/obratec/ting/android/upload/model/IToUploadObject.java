/*
 * Contract for a set of files to upload. It lists UploadItems and looks them up by upload key. It
 * records each file's upload id or URL and duration, tracks total and uploaded byte counts, and
 * holds the upload host and an optional cancel check.
 */
package com.obratec.ting.android.upload.model;

import app.context.CancelCheck;

import java.util.List;

import org.json.JSONObject;

public interface IToUploadObject {
    List<UploadItem> getUploadItems();

    /**
     * Does nothing by default, so only implementations that keep response data per item override
     * it.
     */
    default void setUploadResponseObj(String key, MkFileResponseNew mkFileResponseObj){}

    boolean setUploadResponse(JSONObject response);

    UploadItem getUploadItem(String key);

    boolean isUploadMyItem(String key);

    void addUploadItem(UploadItem toUpItem);

    boolean setFileUploadId(String key, long fileId, float duration);

    boolean setFileUploadUrl(String key, String fileUrl, long fileId, float duration);

    String getUploadHost();

    long getTotalSize();

    long getHadUploadedSize();

    default CancelCheck getUpCancellationSignal(){return null;}

    void resetHadUploadedSize();

    void setUploadHost(String mUploadHost);

    default void setUpCancellationSignal(CancelCheck upCancellationSignal){}
}
