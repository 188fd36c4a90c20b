/*
 * Holds one process-wide expanded flag for the chat message area and turns it into a screen-height
 * ratio: 0.33 when expanded, otherwise the collapsed ratio read from settings.
 */
package app.live.game;

import live.setting.LiveSettingManager;

/**
 * 聊天消息区域布局计算工具
 * 集中管理消息区域在不同状态下的高度比例
 */
public class ChatAreaLayout {
    /**
     * Static and volatile, so all readers share one value; it starts collapsed.
     */
    private static volatile boolean expanded = false;

    /**
     * 获取消息区域占屏幕比例
     * @return 展开状态 33%，收起状态从 LiveSettingManager 获取
     */
    public static float getChatAreaRatio() {
        if (expanded) {
            return 0.33f;
        }
        return LiveSettingManager.getGameModeChatAreaRatioCollapsed();
    }

    /**
     * @return 消息区域是否展开
     */
    public static boolean isExpanded() {
        return expanded;
    }

    /**
     * 设置消息区域展开状态
     */
    public static void setExpanded(boolean expanded) {
        ChatAreaLayout.expanded = expanded;
    }
}
