/*
 * Collects statistics for one uploaded block and turns them into a JSON string for reporting.
 * parseResponse seeds a record from an UploadResponse with its status codes, reason, token, retry
 * count and block size. The caller then fills in the block index and count, bytes uploaded and
 * timing through setters before calling getMapData. getMapData writes every value as a string,
 * takes the network type live from the shared UploadManager context rather than from the net
 * field, and always reports the sdk as "android".
 */
package com.obratec.ting.android.upload.model.stat;

import com.google.gson.annotations.SerializedName;

import app.context.UploadManager;

import response.UploadResponse;

import util.NetworkUtils;

import org.json.JSONObject;

public class MakeBlockStat {

    /**
     * The Gson names match the "block-num" and "block-count" keys that getMapData writes.
     */
    @SerializedName("block-num") private int blockIndex;
    @SerializedName("block-count") private int blockCount;

    private long blockSize;

    private String location;

    /**
     * Not read by getMapData, which queries the network type itself.
     */
    private String net;
    private long uploaded;              // 上传的字节数
    private long uploadAt;              // 上传的时刻
    private long uploadCost;            // 耗时
    private int retryCount;             // 重试次数
    private int responseRet;            // 网络响应
    private int responseHttpStatus;     // HTTP 状态(200为成功)
    private String responseMsg;         // 网络请求响应错误信息
    private String reason;

    private long uid;

    private String sdk;

    private String token;

    /**
     * A null response gives a record with only Java defaults (zeros and nulls); fields not copied
     * here, such as block index, count and timing, have to be set separately in either case.
     */
    public static MakeBlockStat parseResponse(UploadResponse response) {
        MakeBlockStat stat = new MakeBlockStat();
        if (response == null) {
            return stat;
        }
        stat.setResponseHttpStatus(response.responseHttpStatus);
        stat.setResponseRet(response.responseRet);
        stat.setReason(response.reason);
        stat.setToken(response.token);
        stat.setRetryCount(response.retryCount);
        stat.setBlockSize(response.blockSize);
        return stat;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public int getBlockIndex() {
        return blockIndex;
    }

    public long getBlockSize() {
        return blockSize;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The location, uid, responseMsg and sdk fields are not read here, so values set on them do
     * not reach the output.
     */
    public String getMapData() {
        JSONObject map = new JSONObject();
        try {
            // Each value is appended to "" so it goes in as text: a zero long becomes "0" and a
            // null reason or token becomes "null".
            map.put("uploaded", getUploaded() + "");
            map.put("blockSize", getBlockSize() + "");
            map.put("uploadAt", getUploadAt() + "");
            map.put("uploadCost", getUploadCost() + "");
            map.put("retryCount", getRetryCount() + "");
            // Without an application context the "net" key is left out of the map entirely.
            if (UploadManager.appContext != null)
                map.put("net", NetworkUtils.getNetworkType(UploadManager.appContext)
                        + "");
            if (UploadManager.getConfig() != null) {
                // The config is fetched again but its value is not used here.
                UploadManager.getConfig();
            }
            map.put("responseRet", getResponseRet() + "");
            map.put("responseHttpStatus", getResponseHttpStatus() + "");
            map.put("sdk",  "android");
            map.put("reason", getReason() + "");
            map.put("block-count", getBlockCount() + "");
            map.put("token", getToken() + "");
            map.put("block-num", getBlockIndex() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map.toString();
    }

    public String getNet() {
        return net;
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

    public String getToken() {
        return token;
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

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    public void setBlockIndex(int blockIndex) {
        this.blockIndex = blockIndex;
    }

    public void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNet(String net) {
        this.net = net;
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

    public void setToken(String token) {
        this.token = token;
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
