/*
 * Adds upload events (success, failure, and progress as current of total) to the send callback, so
 * one listener follows both the upload and the send.
 */
package com.obratec.ting.android.liveim.base.callback;

public interface ISendMediaCallback extends ISendCallback {

    /**
     * 图片上传成功的回调
     */
    void onUploadSuccess();

    /**
     * 图片上传失败
     */
    void onUploadError(int code, String reason);

    /**
     * 图片上传进度
     *
     * @param current
     * @param total
     */
    void onUploadProgress(int current, int total);

}
