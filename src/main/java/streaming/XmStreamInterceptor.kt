/*
 * Decides which incoming ByteMessages belong to streamed responses, hands them to the session
 * manager and reports whether they were taken. Routing reads UTF-8 strings from the message's
 * externInfo. response_mode must be "streaming", and the fragment is then added when a session
 * already exists for its requestId or when streamResume is "true". subscribe drops the sessions
 * for a topic and channel, and release drops them all.
 */
package streaming

import app.codec.PubSubLogger
import com.obratec.ting.android.xmutil.Logger
import message.ByteMessage
import connection.RpcConnection

class XmStreamInterceptor(private var config: StreamServiceConfig) : TopicSubscriber {
    private val tag = "XmIMStreamService"

    private var connection: RpcConnection? = null
    private val sessions = StreamingMessageManager.getInstance()

    /**
     * 解析分片标识，默认 0
     */
    private fun parseSeqNo(message: ByteMessage?): Int {
        // A missing or non-numeric seqNo, such as "abc", becomes fragment 0.
        val fragment =
            message?.externInfo?.get("seqNo")?.toString(Charsets.UTF_8)?.toIntOrNull() ?: 0
        return fragment
    }

    /**
     * 是否是重建会话
     */
    private fun isStreamResume(message: ByteMessage?): Boolean {
        val request =
            message?.externInfo?.get("streamResume")?.toString(Charsets.UTF_8) == "true"
        return request
    }

    /**
     * 是否是流式请求
     */
    private fun isStreaming(message: ByteMessage?): Boolean {
        val stream =
            message?.externInfo?.get("response_mode")?.toString(Charsets.UTF_8) == "streaming"
        return stream
    }

    /**
     * 日志
     */
    private fun log(content: String) {
        Logger.d(tag, content)
        PubSubLogger.log(tag, tag, "INFO", "", content)
    }

    /**
     * 是否拦截消息
     */
    override fun intercept(message: ByteMessage?): Boolean {
        log("shouldInterceptMsg: requestId=${message?.requestId}, messageName=${message?.messageName}, externInfo=${message?.externInfo}")

        if (!isStreaming(message)) {
            // Not a streaming request, should not intercept
            return false
        }

        // A null message or requestId gives 0, which both checks below treat as no request, so the
        // message is not intercepted.
        val requestId = message?.requestId ?: 0L

        // An existing session takes precedence over the resume flag, so a resume message for a
        // live session is added by this branch.
        if (message != null && requestId != 0L && sessions.hasSession(requestId)) {
            // Has active session, intercept this message
            val fragmentIndex = parseSeqNo(message)
            log("shouldInterceptMsg: Adding fragment to active session, requestId=$requestId, fragmentIndex=$fragmentIndex")
            // The result of addMessageFragment is returned as the interception decision.
            return sessions.addMessageFragment(requestId, message, fragmentIndex)
        }


        if (message != null && requestId != 0L && isStreamResume(message)) {
            val fragmentIndex = parseSeqNo(message)
            log("shouldInterceptMsg: Adding resume fragment, requestId=$requestId, fragmentIndex=$fragmentIndex")
            return sessions.addMessageFragment(requestId, message, fragmentIndex)
        }

        return false

    }

    override fun bind(connection: RpcConnection) {
        this.connection = connection
    }

    override fun subscribe(topic: String, channel: String) {
        sessions.cleanupSessionsByTopicAndChannel(topic, channel)
    }

    override fun release() {
        sessions.clearAllSessions()
    }
}
