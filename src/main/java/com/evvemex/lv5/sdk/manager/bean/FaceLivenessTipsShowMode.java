/*
 * Chooses how long a tips page stays; MODE_SHORT has ordinal 0 and MODE_LONG ordinal 1.
 */
package com.evvemex.lv5.sdk.manager.bean;

/**
 * 提示页面停留的方式
 * SHORT—短时间停留后切换动作或者关闭页面
 * LONG—显示给提示语设置的停留时长后再切换到下一个动作或者关闭动作采集页
 */
public enum FaceLivenessTipsShowMode {
    MODE_SHORT,
    MODE_LONG
}
