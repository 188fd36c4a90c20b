package com.obratec.ting.android.host.model.user;

/**
 * The server's answer to the version check: the newest version, where to download it (size in
 * bytes and md5 of the apk), its upgrade text and whether the upgrade is forced.
 */
public class CheckVersionResult {
    private String version;
    private String download;
    private long size;
    private String md5;
    private String upgradeDesc;
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public long getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
