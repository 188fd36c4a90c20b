package com.evvemex.lv5.sdk.manager;

/**
 * 提示语展示模式枚举
 */
public enum FaceLiveTipsShowMode {
    /**
     * Short tips variant.
     */
    MODE_SHORT,//短提示语模式
    MODE_LONG//长提示语模式
}
