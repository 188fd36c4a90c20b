/*
 * Two ways to collect liveness data: Detect has ordinal 0 and Tracker ordinal 1.
 */
package com.evvemex.lv5.sdk.manager.bean;

/**
 * 活体数据采集方式
 */
public enum FaceLivenessDetectMethod {
    Detect,
    Tracker
}
