package com.evvemex.lv5.sdk.manager;

/**
 * Stand-in for the liveness SDK's detection settings (the SDK's detector, session and native
 * engine are not in the tree): holds what the app sets before a detection starts.
 */
public class FaceLiveDetectConfig {
    private String bizToken;
    private String host;
    private int uploadTimeout;
    private String modelPath;

    public String getBizToken() {
        return bizToken;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getUploadTimeout() {
        return uploadTimeout;
    }

    public void setUploadTimeout(int uploadTimeout) {
        this.uploadTimeout = uploadTimeout;
    }

    public String getModelPath() {
        return modelPath;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }
}
