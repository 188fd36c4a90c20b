package com.obratec.ting.android.liveim.base.uploader;

/**
 * 此接口任务辅助发送富媒体的Service
 */
public interface IMediaUploader {

    /**
     * 开始上传
     */
    void startUpload(String filePath, IUploadCallback callback);
}
