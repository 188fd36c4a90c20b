/*
 * Receives an upload's result: the stored resource URL on success, an error code and reason on
 * failure, and progress as bytes sent of total.
 */
package com.obratec.ting.android.liveim.base.uploader;

public interface IUploadCallback {

    /**
     * 上传成功
     *
     * @param url :上传成功后的后端存储静态资源url
     */
    void onUploadSuccess(String url);

    /**
     * 上传失败
     */
    void onUploadError(int code, String reason);

    /**
     * 上传进度
     */
    void onUploadProgress(int send, int total);
}
