package com.igexin.sdk.message;

/** Stand-in for Getui's message base (no registry serves the SDK): the ids every message carries. */
public class GTPushMessage {
    private String appid;
    private String taskId;
    private String messageId;
    private String clientId;
    private String pkgName;

    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getPkgName() { return pkgName; }
    public void setPkgName(String pkgName) { this.pkgName = pkgName; }
}
