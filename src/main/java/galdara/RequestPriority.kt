package galdara

/**
 * 请求优先级
 */
enum class RequestPriority(val level: Int) {
    /**
     * 房间模式 - 最高优先级
     */
    ROOM_MODE(100),
    /**
     * 房间信息 - 第二優先級
     */
    ROOM_INFO(200),
    /**
     * 主题卡片 - 第三優先級
     */
    THEME_CARD(275),
    /**
     * 主题跳转引导
     */
    THEME_GUIDE(350),
    /**
     * 清屏 - 最低优先级
     */
    CLEAR_SCREEN(400)
}
