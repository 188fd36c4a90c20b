package galdara

/**
 * 直播页面UI态请求
 * @param priority 请求的优先级
 * @param mode 请求的UI模式
 * @param data 辅助数据，根据模式不同可包含不同数据
 * @param timestamp 请求时间戳
 */
data class UIRequest(
    val priority: RequestPriority,
    val mode: UiMode,
    val data: Any?,
    val timestamp: Long
)
