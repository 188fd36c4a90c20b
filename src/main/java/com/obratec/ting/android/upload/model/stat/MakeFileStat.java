/*
 * Collects statistics for a whole-file upload and serializes them to a JSON string for reporting.
 * parseResponse starts a record from an UploadResponse, copying status codes, retry count and file
 * name, size and extension, and turning a null or empty reason into "". The uploader then adds
 * offset, bytes uploaded, timing and concurrency through setters. getJsonString writes those
 * values as strings, asks NetworkUtils for the current network type on each call instead of using
 * the net field, and fixes sdk to "android".
 */
package com.obratec.ting.android.upload.model.stat;

import android.text.TextUtils;

import app.context.UploadManager;

import response.UploadResponse;

import util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeFileStat {

    private String location;
    private int conCurrent;
    private int strategyId;

    private String net;
    private long uploaded;              // 上传的字节数
    private long uploadAt;              // 上传的时刻
    private long uploadCost;            // 耗时
    private int retryCount;            // 重试次数
    private int responseRet;
    private int responseHttpStatus;
    private String responseMsg;
    private String reason;
    private long fileSize;  // 资源大小
    private String fileName;    // 资源名称
    /**
     * 断点续传时当前偏移位置
     */
    private long offset;

    private long uid;

    private String fileExt;

    private String sdk;

    /**
     * A null response yields a record of Java defaults, so reason stays null and is later written
     * as "null"; with a response, an empty reason becomes "" instead.
     */
    public static MakeFileStat parseResponse(UploadResponse response) {
        MakeFileStat stat = new MakeFileStat();
        if (response == null) {
            return stat;
        }
        stat.setResponseHttpStatus(response.responseHttpStatus);
        stat.setResponseRet(response.responseRet);
        stat.setReason(TextUtils.isEmpty(response.reason) ? "" : response.reason);
        stat.setRetryCount(response.retryCount);
        stat.setFileSize(response.fileSize);
        stat.setFileName(response.fileName);
        stat.setFileExt(response.fileExt);
        return stat;
    }

    public int getConCurrent() {
        return conCurrent;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Values go in as text, for example a fileSize of 0 as "0" and a null fileName as "null";
     * location, strategyId, uid, responseMsg and sdk are not read, so setting them does not change
     * the output.
     */
    public String getJsonString() {
        JSONObject stasticsJson = new JSONObject();
        try {
            stasticsJson.put("uploaded", getUploaded() + "");
            stasticsJson.put("offset", getOffset() + "");
            stasticsJson.put("fileSize", getFileSize() + "");
            stasticsJson.put("uploadAt", getUploadAt() + "");
            stasticsJson.put("uploadCost", getUploadCost() + "");
            stasticsJson.put("retryCount", getRetryCount() + "");
            // Unlike the block statistics, the network type is queried even when
            // UploadManager.appContext is null.
            stasticsJson.put("net",
                    NetworkUtils.getNetworkType(UploadManager.appContext)
                            + "");
            stasticsJson.put("responseRet", getResponseRet() + "");
            stasticsJson.put("responseHttpStatus", getResponseHttpStatus() + "");
            stasticsJson.put("sdk", "android");
            stasticsJson.put("reason", getReason() + "");
            stasticsJson.put("fileName", getFileName() + "");
            stasticsJson.put("fileExt", getFileExt() + "");
            stasticsJson.put("conCurrent", getConCurrent() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (UploadManager.getConfig() != null) {
            // The config is fetched again but its value is not used here.
            UploadManager.getConfig();
        }

        return stasticsJson.toString();
    }

    public String getLocation() {
        return location;
    }

    public String getNet() {
        return net;
    }

    public long getOffset() {
        return offset;
    }

    public String getReason() {
        return reason;
    }

    public int getResponseHttpStatus() {
        return responseHttpStatus;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public int getResponseRet() {
        return responseRet;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getSdk() {
        return sdk;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public long getUid() {
        return uid;
    }

    public long getUploadAt() {
        return uploadAt;
    }

    public long getUploadCost() {
        return uploadCost;
    }

    public long getUploaded() {
        return uploaded;
    }

    public void setConCurrent(int conCurrent) {
        this.conCurrent = conCurrent;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResponseHttpStatus(int responseHttpStatus) {
        this.responseHttpStatus = responseHttpStatus;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setResponseRet(int responseRet) {
        this.responseRet = responseRet;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUploadAt(long uploadAt) {
        this.uploadAt = uploadAt;
    }

    public void setUploadCost(long uploadCost) {
        this.uploadCost = uploadCost;
    }

    public void setUploaded(long uploaded) {
        this.uploaded = uploaded;
    }
}
