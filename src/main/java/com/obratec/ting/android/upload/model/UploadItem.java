/*
 * Holds the parameters and results of uploading one file: the local path, the type sent to the
 * upload interface, caller names, the app secret, and the URL and ids set once the upload returns.
 * The three- and four-argument constructors derive uploadKey as path plus "_" plus type and set
 * callerTypeNew to the caller type plus "Android". They then build uploadTypeNew by passing the
 * type through convertPicName and capitalizing it behind that prefix. The five-argument
 * constructor skips this conversion and takes the prefixed caller name and secret as given.
 */
package com.obratec.ting.android.upload.model;

import android.text.TextUtils;

import upload.config.BusinessType;

import java.io.File;

/**
 * 上传的数据
 */
public class UploadItem {
    private String uploadType;// 上传接口参数
    private String uploadTypeNew;
    private String callerType;
    private String callerTypeNew;// 前缀+Android
    private String appSecret;
    private String filePath;
    private String fileUrl;// 上传后的返回值，Url地址
    private String uploadKey;// 文件路径_上传类型
    private String sessionId;// 文件自定义凭证
    private String submitKey;
    private long uploadId;
    private String storageId;
    private float duration;// 上传音频文件的时长
    private boolean adaptorOld = false;//老版本兼容

    /**
     * Only the path is set; uploadKey, the caller names and uploadTypeNew stay null until their
     * setters are called.
     */
    public UploadItem(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Maps an upload type to the name used in uploadTypeNew: every picture-like type becomes the
     * picture type's name, the two dub types get fixed names, and any other value comes back
     * unchanged.
     */
    private String convertPicName(String type){
        if(isPicName(type)){
            return BusinessType.pictrue.getName();
        }else if(BusinessType.dubshowCover.getName()
                .equals(type)){
            return "newDubCover";
        }else if(BusinessType.dubImage.getName()
                .equals(type)){
            return "newDubImage";
        }else {
            return type;
        }
    }

    /**
     * Empty or null types are rejected first, so the equals chain only runs on real values; the
     * picture name is itself in the list, so it maps to itself.
     */
    private boolean isPicName(String type){
        if(TextUtils.isEmpty(type)){
            return false;
        }else if(BusinessType.header.getName().equals(type)
                ||BusinessType.album.getName().equals(type)
                ||BusinessType.cover.getName().equals(type)
                ||BusinessType.chaos.getName().equals(type)
                ||BusinessType.photoAlbum.getName().equals(type)
                ||BusinessType.pictrue.getName().equals(type)
                ||BusinessType.defaultPicture.getName().equals(type)
                ||BusinessType.liveChat.getName().equals(type)
                ||BusinessType.liveCover.getName().equals(type)
                ||BusinessType.communityArticle.getName().equals(type)
                ||BusinessType.audioCommentsDoc.getName().equals(type)){
            return true;
        }
        return  false;
    }

    /**
     * Builds uploadTypeNew as the caller prefix followed by the converted type with its first
     * letter upper-cased; for example, if convertPicName returns "video" and the prefix is
     * "tingAndroid", the result is "tingAndroidVideo".
     */
    private void setUploadTypeNew(String uploadType, String callerType){
        String real = convertPicName(uploadType);
        // An empty or null converted type is stored as is, which also keeps substring from running
        // on a string with no first character.
        if( TextUtils.isEmpty(real)){
            this.setUploadTypeNew(real);
        }else {
            String news = real.substring(0, 1);
            news = news.toUpperCase();
            this.setUploadTypeNew(callerType + news + real.substring(1));
        }
    }


    public String getAppSecret() {
        return appSecret;
    }

    public String getCallerType() {
        return callerType;
    }

    public String getCallerTypeNew() {
        return callerTypeNew;
    }

    public float getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Reads the length from disk on every call, so it follows changes to the file; an empty path
     * and a missing file both give 0, as does an empty file.
     */
    public  long getFileSize(){
        // 没有指定文件路径
        if(TextUtils.isEmpty(filePath)){
            return 0;
        }

        // 获取上传文件
        File  file;
        long  size;

        file=new File(filePath);
        if(file.exists()){
            size=file.length();
            return size;
        }else{
            return 0;
        }
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStorageId() {
        return storageId;
    }

    public String getSubmitKey() {
        return submitKey;
    }

    public long getUploadId() {
        return uploadId;
    }

    public String getUploadKey() {
        return uploadKey;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getUploadTypeNew() {
        return uploadTypeNew;
    }

    public boolean isAdaptorOld() {
        return adaptorOld;
    }

    public void setAdaptorOld(boolean adaptorOld) {
        this.adaptorOld = adaptorOld;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setCallerType(String clientType) {
        this.callerType = clientType;
    }

    public void setCallerTypeNew(String callerTypeNew) {
        this.callerTypeNew = callerTypeNew;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public void setSubmitKey(String submitKey) {
        this.submitKey = submitKey;
    }

    public void setUploadId(long uploadId) {
        this.uploadId = uploadId;
    }

    public void setUploadKey(String uploadKey) {
        this.uploadKey = uploadKey;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * The caller type is always "ting", so uploadTypeNew gets the prefix "tingAndroid"; a null
     * path or type is concatenated into uploadKey as the text "null".
     */
    public UploadItem(String filePath, String uploadType, String submitKey) {
        this.filePath = filePath;
        this.uploadType = uploadType;
        this.submitKey = submitKey;
        this.uploadKey = filePath + "_" + uploadType;
        this.callerType = "ting";
        callerTypeNew = callerType + "Android";

        this.setUploadTypeNew(uploadType, callerTypeNew);
    }

    public void setUploadTypeNew(String uploadTypeNew) {
        this.uploadTypeNew = uploadTypeNew;
    }

    public UploadItem(String filePath, String uploadType, String submitKey, String clientType) {
        this.filePath = filePath;
        this.uploadType = uploadType;
        this.submitKey = submitKey;
        this.uploadKey = filePath + "_" + uploadType;
        // An empty or null client type falls back to "ting" before the "Android" suffix is added.
        this.callerType = TextUtils.isEmpty(clientType) ? "ting" : clientType;
        callerTypeNew = callerType + "Android";

        this.setUploadTypeNew(uploadType, callerTypeNew);
    }

    /**
     * Here uploadTypeNew is the raw type with no picture mapping or prefix, callerType stays null,
     * and an empty callerTypeNew falls back to "tingAndroid"; the key argument is stored as the
     * app secret.
     */
    public UploadItem(String filePath, String uploadType, String submitKey, String callerTypeNew, String key) {
        this.filePath = filePath;
        this.submitKey = submitKey;
        this.uploadType = uploadType;
        this.uploadTypeNew = uploadType;
        this.uploadKey = filePath + "_" + uploadType;
        this.callerTypeNew =  TextUtils.isEmpty(callerTypeNew) ? "tingAndroid" : callerTypeNew;
        this.appSecret = key;
    }
}
