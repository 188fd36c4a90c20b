/*
 * Keeps the file list for one upload job and the byte counters read for progress. Items are added
 * with addUploadItem. Each finished file is then recorded by key through setFileUploadId or
 * setFileUploadUrl. Both add its size to the uploaded count and report whether the other items are
 * done. Adding and recording are synchronized on this object.
 */
package com.obratec.ting.android.upload.model;

import android.text.TextUtils;

import app.context.CancelCheck;

import upload.config.BusinessType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description 待上传文件集合
 */
public class ToUploadObject implements IToUploadObject{

    /**
     * Created on first addUploadItem; getUploadItems returns this same list, not a copy.
     */
    private volatile List<UploadItem> mUploadItems;
    private volatile long mTotalSize;
    /**
     * Grows by an item's size when the item is added with a non-zero upload id, and on every
     * record call for its key. Only resetHadUploadedSize lowers it.
     */
    private volatile long mHadUploadedFileSize;
    private CancelCheck mUpCancellationSignal;
    private String uploadHost;

    @Override
    public List<UploadItem> getUploadItems() {
        return mUploadItems;
    }

    @Override
    public void setUploadResponseObj(String key, MkFileResponseNew mkFileResponse) {
        if(TextUtils.isEmpty(key) || mkFileResponse == null
                || mUploadItems == null || mUploadItems.size() == 0){
            return;
        }
        for(UploadItem item:mUploadItems){
            if(item.getUploadKey().equals(key)){
                item.setStorageId(mkFileResponse.getStorageId());
            }
        }
    }

    @Override
    public boolean setUploadResponse(JSONObject response) {
        return false;
    }

    @Override
    public UploadItem getUploadItem(String key) {
        if(mUploadItems == null || mUploadItems.size() == 0){
            return null;
        }
        for(UploadItem item:mUploadItems){
            if(key.equals(item.getUploadKey())){
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean isUploadMyItem(String key) {
        if(mUploadItems == null || mUploadItems.size() == 0){
            return false;
        }
        for(UploadItem item:mUploadItems){
            if(item.getUploadKey().equals(key)){
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void addUploadItem(UploadItem toUpItem) {
        if(mUploadItems == null){
            mUploadItems= new ArrayList<>();
        }
        if(!mUploadItems.contains(toUpItem)){
            mUploadItems.add(toUpItem);
            long size = toUpItem.getFileSize();
            mTotalSize += size;
            if (toUpItem.getUploadId() != 0) {
                mHadUploadedFileSize += size;
            }
        }
    }

    @Override
    public synchronized boolean setFileUploadId(String key, long fileId, float duration) {
        if(mUploadItems == null || mUploadItems.size() == 0 || fileId <= 0){
            return false;
        }
        boolean success = true;
        for(UploadItem item:mUploadItems){
            if(item.getUploadKey().equals(key)){
                item.setUploadId(fileId);
                item.setDuration(duration);
                mHadUploadedFileSize += item.getFileSize();
            }else{
                if (item.getUploadId() == 0) {
                    success = false;
                }
            }
        }
        return success;
    }

    @Override
    public synchronized boolean setFileUploadUrl(String key, String url, long fileId, float duration) {
        if(mUploadItems == null || mUploadItems.size() == 0){
            return false;
        }
        boolean success = true;
        for(UploadItem item:mUploadItems){
            if(item.getUploadKey().equals(key)){
                item.setFileUrl(url);
                item.setUploadId(fileId);
                item.setDuration(duration);
                mHadUploadedFileSize += item.getFileSize();
            }else{
                if(!isItemDownloaded(item)){
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * 判断当前 item是否已经上传
     */
    public boolean isItemDownloaded(UploadItem item){
        if (BusinessType.audio.getName().equals(item.getUploadType())) {
            if (item.getUploadId() != 0) {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(item.getFileUrl())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized  long getTotalSize() {
        if (mUploadItems == null || mUploadItems.size() == 0) {
            return 0;
        }
        mTotalSize = 0;
        for (UploadItem item : mUploadItems) {
            mTotalSize += item.getFileSize();
        }
        return mTotalSize;
    }


    @Override
    public synchronized long getHadUploadedSize() {
        return mHadUploadedFileSize;
    }


    @Override
    public CancelCheck getUpCancellationSignal() {
        return mUpCancellationSignal;
    }

    @Override
    public void setUpCancellationSignal(CancelCheck upCancellationSignal) {
        this.mUpCancellationSignal = upCancellationSignal;
    }

    @Override
    public void resetHadUploadedSize() {
        if (mHadUploadedFileSize != 0) {
            mHadUploadedFileSize = 0;
        }
    }

    @Override
    public String getUploadHost() {
        return uploadHost;
    }

    @Override
    public void setUploadHost(String uploadHost) {
        this.uploadHost = uploadHost;
    }
}
