/*
 * Holds one hot-fix trace record for reporting: a step type taken from the TYPE_ string constants,
 * paired with a status code, a message, the patch version and the time spent. Instances are plain
 * mutable holders, and getUniqueString and toString turn the fields into text for keys and logs.
 */
package com.obratec.ting.android.framework.hotfixtrace;

import androidx.annotation.NonNull;

/**
 * @descript: 热修复相关属性，用于上报与打点
 **/

public class HotFixTrace {


    /**
     * 开始获取热修复patch信息类型
     **/
    public static final String TYPE_START_REQUEST = "start_request";
    /**
     * 完成获取热修复patch信息类型
     **/
    public static final String TYPE_FINISH_REQUEST = "finish_request";
    /**
     * 开始下载patch文件类型
     **/
    public static final String TYPE_START_DOWNLOAD = "start_download";
    /**
     * 完成下载patch文件类型
     **/
    public static final String TYPE_FINISH_DOWNLOAD = "finish_download";
    /**
     * Step types come in start and finish pairs; this pair marks the load step and, like the
     * others, is stored in traceType.
     */
    public static final String TYPE_START_LOAD = "start_load";
    public static final String TYPE_FINISH_LOAD = "finish_load";
    /**
     * 开始合并patch文件
     **/
    public static final String TYPE_START_MERGE = "start_merge";
    /**
     * 完成合并patch文件
     **/
    public static final String TYPE_FINISH_MERGE = "finish_merge";

    /**
     * 当前步骤类型
     **/
    private String traceType;

    /**
     * 热修复状态码
     **/
    private int code;
    /**
     * 热修复状态码描述文字
     **/
    private String message;

    /**
     * 热修复patch版号
     **/
    private String patchVersion;
    /**
     * 花费的时间
     **/
    private long costTime;


    /**
     * Short form for a step without timing: costTime stays 0 and patchVersion stays null until the
     * setters fill them.
     */
    public HotFixTrace(String step, int code, String extra) {
        this.traceType = step;
        this.code = code;
        this.message = extra;
    }

    /**
     * The extra argument becomes message, the same as in the three-argument form.
     */
    public HotFixTrace(String step, int code, String extra, long costTime, String patchVersion) {
        this.traceType = step;
        this.code = code;
        this.message = extra;
        this.costTime = costTime;
        this.patchVersion = patchVersion;
    }

    public int getCode() {
        return code;
    }

    public long getCostTime() {
        return costTime;
    }

    public String getMessage() {
        return message;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public String getTraceType() {
        return traceType;
    }

    /**
     * Joins step type and code with an underscore, so a finish_download trace with code 3 yields
     * finish_download_3. Message, version and time take no part, so traces that differ only in
     * those fields give equal strings.
     */
    public String getUniqueString() {
        return traceType + "_" + code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPatchVersion(String patchVersion) {
        this.patchVersion = patchVersion;
    }

    public void setTraceType(String traceType) {
        this.traceType = traceType;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as the text null rather than failing.
        return "{" +
                "traceType:" + traceType +
                "; code:" + code +
                "; message:" + message +
                "; patchVersion:" + patchVersion +
                "; costTime:" + costTime +
                "}";
    }
}
