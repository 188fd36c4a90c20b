/*
 * Extends the base session settings with the fields for the request and polling flow: config data,
 * retry count, polling time, timeouts, mode and the host and path values. Invalid numbers are
 * replaced with defaults, but at different points. The polling getters repair the stored field,
 * customTimeout is repaired in its setter, and uploadTimeout is substituted only in the getter.
 * The host list is stored as passed, without a copy or a null check.
 */
package com.evvemex.lv5.sdk.manager.config;

import java.util.List;

public class FaceLivenessConfig extends BaseFaceLivenessConfig
{

    private String configData;
    private int config_re_request=2;
    private int config_max_time=10;
    private int customTimeout = 30;
    /**
     * Defaults to 0 here, while FaceLivenessPrivateConfig keeps its own mode field defaulting to
     * 1.
     */
    private int mode=0;

    private String host;
    private List<String> hostList;
    private String path1;
    private String path2;

    private int uploadTimeout = 5;

    public String getConfigData() {
        return configData;
    }

    public int getConfig_max_time() {
        // The getter writes the default back, so after setConfig_max_time(0) the first read turns
        // the field into 10 and every later read returns 10.
        if (config_max_time <= 0){
            config_max_time = 10;
        }
        return config_max_time;
    }

    public int getConfig_re_request() {
        // Same write-back repair as the polling time: setConfig_re_request(-3) then reading yields
        // 2 and leaves 2 stored.
        if (config_re_request <= 0){
            config_re_request = 2;
        }
        return config_re_request;
    }


    public int getCustomTimeout() {
        return customTimeout;
    }

    public String getHost() {
        return host;
    }

    public List<String> getHostList() {
        return hostList;
    }

    public int getMode() {
        return mode;
    }

    public String getPath1() {
        return path1;
    }

    public String getPath2() {
        return path2;
    }
    public int getUploadTimeout(){
        // Only negative values fall back to 5 and the field itself is not changed;
        // setUploadTimeout(0) makes this return 0, setUploadTimeout(-1) makes it return 5.
        return uploadTimeout < 0 ? 5 : uploadTimeout;
    }

    /**
     * 设置的字符串
     *
     * @param configData 设置的字符串
     */
    public void setConfigData(String configData) {
        this.configData = configData;
    }
    /**
     * 最大轮询时间
     *
     * @param config_max_time 默认10，如果为0或小于0将设置为10
     */
    public void setConfig_max_time(int config_max_time) {
        this.config_max_time = config_max_time;
    }

    /**
     * 最大轮询次数
     *
     * @param config_re_request 设置 默认2
     */
    public void setConfig_re_request(int config_re_request) {
        this.config_re_request = config_re_request;
    }


    public void setCustomTimeout(int customTimeout) {
        // Repair happens on write, so getCustomTimeout returns the stored value unchanged:
        // setCustomTimeout(0) stores and later returns 30.
        if (customTimeout <= 0){
            this.customTimeout = 30;
        } else {
            this.customTimeout = customTimeout;
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHostList(List<String> hostList) {
        this.hostList = hostList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPath1(String path1) {
        this.path1 = path1;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public void setUploadTimeout(int time){
        this.uploadTimeout = time;
    }




}
