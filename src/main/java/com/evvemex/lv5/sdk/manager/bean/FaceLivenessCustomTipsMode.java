package com.evvemex.lv5.sdk.manager.bean;

/**
 * 是否自定义拍照前提示页
 */
public class FaceLivenessCustomTipsMode {
    /**
     * 动作配置不展示提示界面，执行动作前不作任何操作
     */
    public static final int MODE_NO_TIPS = 0;
    /**
     * 每次进入动作采集解释始终展示首先提示页
     */
    public static final int MODE_ALWAYS_TIPS = 1;
    /**
     * SDK会选择一次每次进入会展示
     */
    public static final int MODE_CONFIRM_TIPS = 2;
}
