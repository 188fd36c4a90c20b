/*
 * Mutable bag of device and install values: each private field has one plain getter and one plain
 * setter with no checks. A caller fills it field by field and then reads it back or hands it on.
 * Unlike the Gson models nearby, it has no SerializedName annotations, so a reflection-based
 * serializer such as Gson would use the field names as they are written here.
 */
package com.obratec.ting.android.host.model.device;

public class ActivateParams {
    private String androidId;
    private String deviceId;
    /**
     * Defaults to false until set; the accessors are isFirstInstalled and setFirstInstalled,
     * following the boolean is-prefix convention.
     */
    private boolean isFirstInstalled;
    private String model;
    private String newChannelId;
    private String nonce;
    private String serialDeviceId;
    private String subContractChannelId;
    private String systemUserAgent;
    private String umid;

    public String getAndroidId() {
        return this.androidId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getModel() {
        return this.model;
    }

    public String getNewChannelId() {
        return this.newChannelId;
    }

    public String getNonce() {
        return this.nonce;
    }

    public String getSerialDeviceId() {
        return this.serialDeviceId;
    }

    public String getSubContractChannelId() {
        return this.subContractChannelId;
    }

    public String getSystemUserAgent() {
        return this.systemUserAgent;
    }

    public String getUmid() {
        return this.umid;
    }

    public boolean isFirstInstalled() {
        return this.isFirstInstalled;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Writes isFirstInstalled; because the setter drops the is-prefix, JavaBeans-style tools see
     * this as a property named firstInstalled.
     */
    public void setFirstInstalled(boolean firstInstalled) {
        this.isFirstInstalled = firstInstalled;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNewChannelId(String newChannelId) {
        this.newChannelId = newChannelId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSerialDeviceId(String serialDeviceId) {
        this.serialDeviceId = serialDeviceId;
    }

    public void setSubContractChannelId(String subContractChannelId) {
        this.subContractChannelId = subContractChannelId;
    }

    public void setSystemUserAgent(String systemUserAgent) {
        this.systemUserAgent = systemUserAgent;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }
}
