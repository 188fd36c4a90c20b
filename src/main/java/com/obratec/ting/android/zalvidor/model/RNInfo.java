/*
 * Holds a React Native bundle name and version, plus a VersionInfo built from them at
 * construction. setRnVersion changes only rnVersion; configVersion keeps its original version
 * unless replaced.
 */
package com.obratec.ting.android.zalvidor.model;

public class RNInfo extends BaseModel{
    private String rnVersion;
    private String rnBundleName;
    private ConfigInfo.VersionInfo configVersion;

    public RNInfo(String rnVersion, String rnBundleName) {
        this.rnVersion = rnVersion;
        this.rnBundleName = rnBundleName;
        // E.g. RNInfo("1.2", "home") builds a VersionInfo with bundle "home" and bundleVersion
        // "1.2", leaving versionValue null.
        configVersion = new ConfigInfo.VersionInfo(rnBundleName, rnVersion);
    }

    public ConfigInfo.VersionInfo getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(ConfigInfo.VersionInfo configVersion) {
        this.configVersion = configVersion;
    }

    public String getRnBundleName() {
        return rnBundleName;
    }

    public String getRnVersion() {
        return rnVersion;
    }

    public void setRnVersion(String rnVersion) {
        this.rnVersion = rnVersion;
    }

    @Override
    public String toString() {
        return "rnVersion=" + rnBundleName + " rnVersion=" + rnBundleName;
    }
}
