/*
 * Plain holders for version data. VersionInfos wraps a response list with msg and ret, VersionInfo
 * describes one bundle's version, and OsInfo tags a version and bundle with a type code. OsInfo
 * can be built straight from an RNInfo, taking its version and bundle name.
 */
package com.obratec.ting.android.zalvidor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigInfo {
    /**
     * Type codes stored in OsInfo.type; OsInfo(RNInfo) always sets TYPE_RN.
     */
    public static int TYPE_NATIVE = 1;
    public static int TYPE_RN = 2;

    public static class VersionInfos {
        public List<VersionInfo> data;
        public String msg;
        public int ret;
    }
    public static class VersionInfo {
        /**
         * Private with accessors, but Gson still maps it by field name through reflection.
         */
        private String bundle;
        public String bundleVersion;
        /**
         * Gson reads and writes this field under the JSON key "value".
         */
        @SerializedName("value")
        public String versionValue;
        public int type;
        public int cid;

        public VersionInfo() {
        }

        public String getBundle() {
            return bundle;
        }

        public void setBundle(String bundle) {
            this.bundle = bundle;
        }

        public VersionInfo(String bundle, String bundleVersion) {
            this.bundle = bundle;
            this.bundleVersion = bundleVersion;
        }

        public VersionInfo(String bundle , String versionValue, int cid) {
            this.bundle = bundle;
            this.versionValue = versionValue;
            this.cid = cid;
        }

        public VersionInfo(String bundleName, String bundle, String versionValue, int cid) {
            this.bundle = bundle;
            this.versionValue = versionValue;
            this.cid = cid;
        }

        /**
         * Equality depends only on versionValue, so infos for different bundles with the same
         * value are equal, and two null values are equal.
         */
        @Override
        public boolean equals(Object o) {
            if(!(o instanceof VersionInfo)) {
                return false;
            }
            VersionInfo vInfo = (VersionInfo)o;
            if(versionValue == null) {
                return vInfo.versionValue == null;
            }
            return versionValue.equals(vInfo.versionValue);
        }
    }

    public static class OsInfo {
        public int type;
        public String version;
        public String bundle;

        public OsInfo(int type, String version, String bundle) {
            this.type = type;
            this.version = version;
            this.bundle = bundle;
        }

        /**
         * rnInfo must be non-null.
         */
        public OsInfo(RNInfo rnInfo) {
            this.type = TYPE_RN;
            this.version  = rnInfo.getRnVersion();
            this.bundle = rnInfo.getRnBundleName();
        }
    }

}
