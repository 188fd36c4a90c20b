package com.tencent.smtt.sdk;

/** Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves: the data the SDK may read. */
public enum TbsPrivacyAccess {
    AndroidId, AppList, DeviceId, Imsi, MacAddress;

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
