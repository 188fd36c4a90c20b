/*
 * Lists debug switches, each pairing the storage key that DebugManager looks up with a description
 * that is stored with the switch when it is first registered.
 */
package app.live.debug

enum class DebugFlag(
    val key: String,
    val des: String
) {
    LIVE_DEBUG_NO_VERIFY("debug_no_verify", "测试包关闭上麦实名认证"),
    LIVE_DEBUG_SHOW_THEME_MEDIA("debug_show_theme_media", "打开主题多媒体权限"),
    LIVE_DEBUG_DETECT_TALKBACK_MODE("debug_detect_talkback_mode", "实时检测无障碍模式是否开启"),
    LIVE_DEBUG_SHOW_COMBO_EFFECT_PATH("debug_show_combo_effect_path", "显示双击点赞动画路径"),
    LIVE_DEBUG_SHOW_COMBO_EFFECT_LOCAL("debug_show_combo_effect_local", "双击点赞使用本地资源"),
    LIVE_DEBUG_HOME_SHOW_ROOM_TYPE("debug_show_show_room_type", "首页列表显示直播类别")
}
