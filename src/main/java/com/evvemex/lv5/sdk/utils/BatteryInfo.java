package com.evvemex.lv5.sdk.utils;

import java.io.Serializable;

/**
 * @name 类名 BatteryInfo
 * @desription 功能描述 电池信息
 */
public class BatteryInfo implements Serializable {

    /**
     * @Fields 字段 batteryPower 电量
     * @description 功能描述 电量
     */
    private int batteryPower;

    /**
     * @Fields 字段 isCharging 是否正在充电中
     * @description 功能描述 是否在充电中
     */
    private int isCharging;

    /**
     * @Fields 字段 chargingType 充电类型
     * @description 功能描述 充电类型
     */
    private int chargingType;

    /**
     * @name 方法名 BatteryInfo
     * @description 功能描述 初始化
     * @param batteryPower 电量
     * @param isCharging 是否正在充电中
     * @param chargingType 充电类型
     */
    public BatteryInfo(int batteryPower, int isCharging, int chargingType) {
        // The three values are stored exactly as passed, with no range check, so a caller may hand
        // in any int for power or charging state.
        this.batteryPower = batteryPower;
        this.isCharging = isCharging;
        this.chargingType = chargingType;
    }

    /**
     * @name 方法名 getBatteryPower
     * @description 功能描述 获取电池电量
     * @return 电池电量
     */
    public int getBatteryPower() {
        return batteryPower;
    }

    /**
     * @name 方法名 isCharging
     * @description 功能描述 是否正在充电
     * @return 是否正在充电
     */
    public int isCharging() {
        // Despite the boolean-style name this returns an int, so callers compare against a numeric
        // code rather than true or false.
        return isCharging;
    }

    /**
     * @name 方法名 getChargingType
     * @description 功能描述 获取充电类型
     * @return 充电类型
     */
    public int getChargingType() {
        return chargingType;
    }

}
