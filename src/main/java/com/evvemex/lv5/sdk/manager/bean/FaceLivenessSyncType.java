/*
 * Defines two int codes, 1 and 2, for kinds of sync; no other values are declared.
 */
package com.evvemex.lv5.sdk.manager.bean;

public class FaceLivenessSyncType {
    /**
     * 鉴权与配置
     */
    public static final int AUTH_AND_CONFIG = 1;
    /**
     * sdk log 日志
     */
    public static final int SDK_LOG = 2;
}
