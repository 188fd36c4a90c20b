package streaming

enum class StreamingStatus {
    STARTED,    // 开始
    TRANSMITTING, // 传输中
    FINISHED,   // 结束
    /**
     * A FULL fragment is marked both finished and resume, so it completes the session on its own.
     */
    FULL        // 单片全量
}
