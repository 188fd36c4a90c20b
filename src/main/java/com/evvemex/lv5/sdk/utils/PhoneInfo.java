package com.evvemex.lv5.sdk.utils;

import java.io.Serializable;

/**
 * @name 类名 PhoneInfo
 * @desription 功能描述 手机信息
 */
public class PhoneInfo implements Serializable {

    /**
     * @Fields 字段 systemName 系统名称
     * @description 功能描述 系统名称
     */
    private String systemName;

    /**
     * @Fields 字段 systemVersion 系统版本
     * @description 功能描述 系统版本
     */
    private String systemVersion;

    /**
     * @Fields 字段 deviceModel 设备型号
     * @description 功能描述 设备型号
     */
    private String deviceModel;

    /**
     * @Fields 字段 deviceBrand 设备品牌
     * @description 功能描述 设备品牌
     */
    private String deviceBrand;

    /**
     * @Fields 字段 apiVersion 系统API的版本
     * @description 功能描述 系统API的版本
     */
    private String apiVersion;

    /**
     * @Fields 字段 cpuAbi CPU类型
     * @description 功能描述 CPU类型
     */
    private String cpuAbi;

    /**
     * @Fields 字段 exposureHigh 曝光时间和ISO积的理论最大值
     * @description 功能描述 曝光时间和ISO积的理论最大值
     */
    private String exposureHigh;

    /**
     * @Fields 字段 exposureLow 曝光时间和ISO积的理论最小值
     * @description 功能描述 曝光时间和ISO积的理论最小值
     */
    private String exposureLow;

    /**
     * @Fields 字段 deviceIdV2 设备id
     * @description 功能描述 设备id
     */
    private String deviceIdV2;

    /**
     * @Fields 字段 chargingType 充电类型
     * @description 功能描述 充电类型
     */
    private int chargingType;

    /**
     * @Fields 字段 id uid
     * @description 功能描述 uid
     */
    private String id;


    /**
     * @name 方法名 PhoneInfo
     * @description 功能描述 初始化对象
     */
    public PhoneInfo(String systemName, String systemVersion, String deviceModel, String deviceBrand, String apiVersion, String deviceCpuName, String exposureHigh, String exposureLow, String deviceOid, int chargingType, String id) {
        // The constructor parameter names differ from the fields they fill: deviceCpuName becomes
        // cpuAbi and deviceOid becomes deviceIdV2.
        this.systemName = systemName;
        this.systemVersion = systemVersion;
        this.deviceModel = deviceModel;
        this.deviceBrand = deviceBrand;
        this.apiVersion = apiVersion;
        // The getter for this value is getCpuAbi, not a name based on deviceCpuName.
        this.cpuAbi = deviceCpuName;
        this.exposureHigh = exposureHigh;
        this.exposureLow = exposureLow;
        // The value is read back through getDeviceIdV2.
        this.deviceIdV2 = deviceOid;
        // This is a separate copy of the charging type from the one BatteryInfo holds, and nothing
        // here keeps the two in step.
        this.chargingType = chargingType;
        this.id = id;
    }

    /**
     * @name 方法名 getSystemName
     * @description 功能描述 获取系统名称
     * @return String
     */
    public String getSystemName() {
        return systemName;
    }

    /**
     * @name 方法名 getSystemVersion
     * @description 功能描述 获取系统版本
     * @return String
     */
    public String getSystemVersion() {
        return systemVersion;
    }

    /**
     * @name 方法名 getDeviceModel
     * @description 功能描述 获取设备型号
     * @return String
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * @name 方法名 getDeviceBrand
     * @description 功能描述 获取设备品牌
     * @return String
     */
    public String getDeviceBrand() {
        return deviceBrand;
    }

    /**
     * @name 方法名 getApiVersion
     * @description 功能描述 获取系统API的版本
     * @return String
     */
    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * @name 方法名 getCpuAbi
     * @description 功能描述 获取CPU类型
     * @return String
     */
    public String getCpuAbi() {
        return cpuAbi;
    }

    /**
     * @name 方法名 getExposureHigh
     * @description 功能描述 获取曝光时间和ISO积的理论最大值
     * @return String
     */
    public String getExposureHigh() {
        // The exposure bounds are kept as strings, so any numeric comparison needs parsing by the
        // caller.
        return exposureHigh;
    }

    /**
     * @name 方法名 getExposureLow
     * @description 功能描述 获取曝光时间和ISO积的理论最小值
     * @return String
     */
    public String getExposureLow() {
        return exposureLow;
    }

    /**
     * @name 方法名 getDeviceIdV2
     * @description 功能描述 获取设备id
     * @return String
     */
    public String getDeviceIdV2() {
        return deviceIdV2;
    }

    /**
     * @name 方法名 getChargingType
     * @description 功能描述 获取充电类型
     * @return int
     */
    public int getChargingType() {
        return chargingType;
    }

    /**
     * @name 方法名 getId
     * @description 功能描述 获取uid
     * @return String
     */
    public String getId() {
        return id;
    }
}
