/*
 * A plain data holder with public fields, getters and setters for an app's name, package name,
 * version, install and update times, battery level and charging flag. Its field names match the
 * keys in the Javadoc example. @Keep tells code shrinkers to keep the class rather than strip or
 * rename it.
 */
package com.obratec.ting.android.host.xdcs;

import androidx.annotation.Keep;

/**
 * 器如: "appinfo": {
 *       "outter_app_name": "",
 *       "outter_package_name": "",
 *       "outter_app_version": "",
 *       "firstInstallTime": 0,
 *       "lastUpdateTime": 0,
 *       "batteryVol": 0,
 *       "batteryCharge": false
 *     }
 */
@Keep
public class CdnUserAppInfo {

    public String outter_app_name;                 // app名称
    public String outter_package_name;             // app包名
    public String outter_app_version;              // app版本号
    /**
     * Both times are longs that default to 0, as in the Javadoc example. Nothing here fixes their
     * unit, so whoever sets them decides it.
     */
    public long firstInstallTime;                  // app安装时间
    public long lastUpdateTime;                    // app上一次更新时间
    public int batteryVol;                         // 手机电量
    public boolean batteryCharge;                  // 是否充电


    public int getBatteryVol() {
        return batteryVol;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getOutter_app_name() {
        return outter_app_name;
    }

    public String getOutter_app_version() {
        return outter_app_version;
    }

    public String getOutter_package_name() {
        return outter_package_name;
    }

    public boolean isBatteryCharge() {
        return batteryCharge;
    }

    public void setBatteryCharge(boolean batteryCharge) {
        this.batteryCharge = batteryCharge;
    }


    public void setBatteryVol(int batteryVol) {
        this.batteryVol = batteryVol;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOutter_app_name(String outter_app_name) {
        this.outter_app_name = outter_app_name;
    }

    public void setOutter_app_version(String outter_app_version) {
        this.outter_app_version = outter_app_version;
    }

    public void setOutter_package_name(String outter_package_name) {
        this.outter_package_name = outter_package_name;
    }

    /**
     * Prints every field by name and wraps the three strings in single quotes. A null string
     * prints as 'null', which looks the same as the literal text "null".
     */
    @Override
    public String toString() {
        return "CdnUserAppInfo{" +
                "outter_app_name='" + outter_app_name + '\'' +
                ", outter_package_name='" + outter_package_name + '\'' +
                ", outter_app_version='" + outter_app_version + '\'' +
                ", firstInstallTime=" + firstInstallTime +
                ", lastUpdateTime=" + lastUpdateTime +
                ", batteryVol=" + batteryVol +
                ", batteryCharge=" + batteryCharge +
                '}';
    }
}
