package streaming

/**
 * 流式服务配置
 * @param retryCount 消息重试次数（重试 2 次）
 * @param firstMsgTimeout 首包消息等待超时时间
 * @param msgTimeout 第一个包包接收后后续包的间隔超时时长（非总时长）
 */
data class StreamServiceConfig(
    private var retryCount: Int = 2,
    private var firstMsgTimeout: Long = 10000L,
    private var msgTimeout: Long = 5000L
) {
    override fun toString(): String {
        return "XmIMStreamServiceConfig(retryCount=$retryCount, firstMsgTimeout=$firstMsgTimeout, msgTimeout=$msgTimeout)"
    }

    companion object {
        /**
         * 创建默认配置
         * 默认重试次数：2次
         * 默认首包消息等待超时时间 10s
         * 默认后续包间隔超时时长 5s
         */
        fun createDefault(): StreamServiceConfig {
            // Same as the constructor defaults: 2 retries, 10000 ms first-packet wait, 5000 ms gap
            // between later packets.
            return StreamServiceConfig(2, 10000, 5000)
        }
    }
}
