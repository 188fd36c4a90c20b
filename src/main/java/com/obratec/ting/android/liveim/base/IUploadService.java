/*
 * Declares one setter that injects an IMediaUploader into the service that implements it.
 */
package com.obratec.ting.android.liveim.base;

import com.obratec.ting.android.liveim.base.uploader.IMediaUploader;

public interface IUploadService {
    /**
     * 设置上传器
     *
     * @param imageUploader {@link IMediaUploader}
     */
    void setUploader(IMediaUploader imageUploader);
}
