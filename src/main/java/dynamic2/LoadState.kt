package dynamic2

/**
 * 加载状态枚举
 */
enum class LoadState {
    /**
     * Reply-more outcomes have their own states so they stay apart from the main list's load-more
     * result.
     */
    IDLE,         // 空闲
    LOADING,      // 加载中
    LOADING_MORE, // 加载更多中
    SUCCESS,      // 加载成功
    MORE_SUCCESS, // 加载更多成功
    REPLY_MORE_SUCCESS, // 加载回复更多成功
    REPLY_MORE_ERROR,   // 加载回复更多错误
    ERROR         // 加载错误
}
