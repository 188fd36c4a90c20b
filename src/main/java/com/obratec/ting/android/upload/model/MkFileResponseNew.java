/*
 * Holds the fields of a make-file response: free file URL, metadata, upload id, CDN IP, storage
 * id, file extension and file type. They are read and written through plain getters and setters.
 */
package com.obratec.ting.android.upload.model;

/**
 * @Description 接口的响应参数
 */
public class MkFileResponseNew {
    private String freeFileUrl;
    /**
     * Stays null until set, so callers must check it before reading duration or bitrate.
     */
    private MetaInfo metaInfo;
    private long uploadId;
    private String cdnIp;
    /**
     * ToUploadObject.setUploadResponseObj copies this value onto each UploadItem whose key
     * matches.
     */
    private String storageId;
    private String fileExtName;
    private String fileType;

    public String getCdnIp() {
        return cdnIp;
    }

    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    public String getFileExtName() {
        return fileExtName;
    }

    public void setFileExtName(String fileExtName) {
        this.fileExtName = fileExtName;
    }

    public String getFreeFileUrl() {
        return freeFileUrl;
    }

    public void setFreeFileUrl(String freeFileUrl) {
        this.freeFileUrl = freeFileUrl;
    }

    public long getUploadId() {
        return uploadId;
    }

    public void setUploadId(long uploadId) {
        this.uploadId = uploadId;
    }

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }


    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public MetaInfo getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(MetaInfo metaInfo) {
        this.metaInfo = metaInfo;
    }
}
