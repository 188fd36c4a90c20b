package dynamic2

/**
 * States for loading notices; unlike LoadState it has no load-more or reply states.
 */
enum class NoticeLoadState {
    IDLE,         // 空闲
    LOADING,      // 加载中
    SUCCESS,      // 加载成功
    ERROR         // 加载错误
}
