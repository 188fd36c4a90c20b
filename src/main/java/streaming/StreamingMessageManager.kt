/*
 * Puts the fragments of each request, keyed by requestId, back in index order. A fragment at the
 * expected index, or one flagged as a stream start or resume, is appended. A fragment ahead of the
 * expected index is cached until the gap before it fills. A fragment behind it is dropped. Each
 * session is an immutable StreamingSession stored in a ConcurrentHashMap, and every helper reads
 * the current entry, copies it with its change and writes it back. After each appended start or
 * transmitting fragment, a main-looper timer is armed for the next index. If a timer fires, the
 * session restarts at index 1 and the retry callback receives the original message, until
 * maxRetryCount is reached and the session ends with an error. A finished or full fragment
 * completes the session, which cancels its timers and removes it.
 */
package streaming

import android.os.Handler
import android.os.Looper
import com.obratec.ting.android.xmutil.Logger
import message.ByteMessage
import app.codec.PubSubLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 流式消息管理器
 * 用于管理流式消息会话的分片顺序、超时与重试
 * 按照 requestId 进行区分
 * 单例类
 */
class StreamingMessageManager {
    private val TAG = "StreamingMessageManager"
    
    // 流式消息会话数据结构
    data class StreamingSession(
        val requestId: Long,
        val callback: StreamCallback?,
        val messages: CopyOnWriteArrayList<ByteMessage>,
        val isCompleted: Boolean,
        val lastUpdateTime: Long,
        val expectedFragmentIndex: Int, // 下一个期望的分片index
        val pendingFragments: ConcurrentHashMap<Int, ByteMessage>, // 等待处理的分片
        val timeoutRunnables: ConcurrentHashMap<Int, Runnable>, // 每个分片的超时任务
        val retryCount: Int, // 重试计数
        val maxRetryCount: Int, // 最大重试次数
        val timeoutMs: Long, // 每个分片的超时时间
        val originalMessage: ByteMessage?, // 原始消息，用于重试
        val retryCallback: ((ByteMessage?) -> Unit)? // 重试回调
    )

    // 使用 requestId 作为键，存储流式消息会话
    private val sessions = ConcurrentHashMap<Long, StreamingSession>()
    
    // 主线程 Handler，用于管理超时任务
    private val mainHandler = Handler(Looper.getMainLooper())
    
    companion object {
        @Volatile
        private var INSTANCE: StreamingMessageManager? = null
        
        @JvmStatic
        fun getInstance(): StreamingMessageManager {
            // Double-checked locking: the volatile field lets callers skip the lock once it is
            // set, and the second check inside synchronized stops two threads from each keeping
            // their own instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: StreamingMessageManager().also { INSTANCE = it }
            }
        }
    }
    
    /**
     * Sends every line both to Logger at debug level and to PubSubLogger tagged INFO, so each
     * state change below can be traced in both places.
     */
    private fun log(content: String){
        Logger.d(TAG, content)
        PubSubLogger.log(TAG, TAG, "INFO", "", content)
    }
    /**
     * The flag readers below decode one externInfo byte value as UTF-8 and compare it exactly. A
     * null message, a missing map or a missing key gives false, so an unflagged fragment counts as
     * a plain transmitting one.
     */
    private fun isStreamFinished(messages: ByteMessage?): Boolean {
        return messages?.externInfo?.get("streamStatus")?.let { String(it, Charsets.UTF_8) } == "finished"
    }
    private fun isStreamResume(messages: ByteMessage?): Boolean {
        return messages?.externInfo?.get("streamResume")?.let { String(it, Charsets.UTF_8) } == "true"
    }

    private fun isStreamStarted(message: ByteMessage?): Boolean {
        return message?.externInfo?.get("streamStatus")?.let { String(it, Charsets.UTF_8) } == "started"
    }

    /**
     * Returns null when the message or its topic key is absent. Such sessions never match in
     * cleanupSessionsByTopicAndChannel, because its arguments are non-null.
     */
    private fun extractTopic(message: ByteMessage?): String? {
        return message?.externInfo?.get("topic")?.let { String(it, Charsets.UTF_8) }
    }

    private fun extractChannel(message: ByteMessage?): String? {
        return message?.externInfo?.get("channel")?.let { String(it, Charsets.UTF_8) }
    }

    /**
     * Cancels every posted timer of the session before dropping it, so no timeout handler runs for
     * this request afterwards. An unknown requestId is only logged.
     */
    fun completeSession(requestId: Long,isSuccess: Boolean = true, errorCode: Int = 0, errorMsg: String? = null) {
        log("completeSession: requestId=$requestId, isSuccess=$isSuccess, errorCode=$errorCode, errorMsg=$errorMsg")
        
        val session = sessions[requestId] ?: run {
            log("completeSession: No active session found for requestId=$requestId")
            return
        }
        
        // 取消所有超时任务
        session.timeoutRunnables.forEach { (fragmentIndex, runnable) ->
            mainHandler.removeCallbacks(runnable)
        }
        
        // The completed snapshot is stored and logged, then cleanupSession removes the entry, so
        // it does not outlive this call.
        val updatedSession = session.copy(
            isCompleted = true,
            lastUpdateTime = System.currentTimeMillis()
        )
        sessions[requestId] = updatedSession
        log("completeSession: Session completed, messages count=${updatedSession.messages.size}")
        
        if (!isSuccess) {
            // 使用提供的 callback（如果有）
            session.callback
        }
        // 无论成功与否都清理会话
        cleanupSession(requestId)
    }
    
    /**
     * 根据topic和channel清理所有session
     */
    fun cleanupSessionsByTopicAndChannel(topic: String, channel: String) {
        log("cleanupSessionsByTopicAndChannel: topic=$topic, channel=$channel")
        // Matching ids are gathered in a first pass and removed afterwards, and cleanupSession
        // also cancels each removed session's timers.
        val sessionsToRemove = mutableListOf<Long>()
        
        // 找出所有匹配topic和channel的session
        sessions.forEach { (requestId, session) ->
            val sessionTopic = extractTopic(session.originalMessage)
            val sessionChannel = extractChannel(session.originalMessage)
            
            // Both values must match exactly, so sessions whose original message lacks either key
            // are kept.
            if (topic == sessionTopic && channel == sessionChannel) {
                sessionsToRemove.add(requestId)
                log("cleanupSessionsByTopicAndChannel: Found matching session, requestId=$requestId")
            }
        }
        
        // 清理这些session（不触发错误回调）
        sessionsToRemove.forEach { requestId ->
            cleanupSession(requestId)
        }
        
        log("cleanupSessionsByTopicAndChannel: Cleaned ${sessionsToRemove.size} sessions")
    }
    
    // 添加消息分片，无活跃会话时返回 false
    fun addMessageFragment(requestId: Long, message: ByteMessage?,fragmentIndex: Int): Boolean {
        // A null fragment or an unknown requestId returns false without changing any session.
        if (message == null) {
            return false
        }
        var session = sessions[requestId] ?: run {
            log("addMessageFragment: No active session found for requestId=$requestId")
            return false
        }
        log("addMessageFragment: expectedFragmentIndex=${session.expectedFragmentIndex}, currentFragmentIndex=$fragmentIndex"+ " externInfo={${message?.externInfo?.entries?.joinToString("; ") { (key, value) -> 
            "key=$key, value=${String(value, Charsets.UTF_8)}" 
        } ?: ""}}")
        // 按序到达、流开始或续传的分片直接按序处理，其中“结束且续传”视为单片全量
        if (fragmentIndex == session.expectedFragmentIndex || isStreamStarted(message) || (isStreamResume(message) && fragmentIndex >= session.expectedFragmentIndex)) {
            // Example with expectedFragmentIndex 3. Index 3 goes here. Index 5 with streamResume
            // true also goes here and moves the expectation to 6. A fragment with streamStatus
            // started goes here whatever its index. isFull is true only when the fragment carries
            // both finished and resume.
            return processFragmentInOrder(requestId,message, fragmentIndex,isStreamFinished(message) && isStreamResume(message))
        } else if (fragmentIndex > session.expectedFragmentIndex) {
            // An unflagged fragment ahead of the expected one, say 5 while 3 is expected, is
            // cached and reported as accepted.
            return cacheOutOfOrderFragment(requestId,message, fragmentIndex)
        } else {
            // An index below the expected one, such as 2 while 3 is expected, counts as already
            // seen and returns false.
            log("addMessageFragment: Ignoring duplicate fragment, fragmentIndex=$fragmentIndex, expected=${session.expectedFragmentIndex}")
            return false
        }
    }

    /**
     * 判断消息的流式状态（注意：isFull的判断在addMessageFragment中已经提前处理）
     */
    private fun processFragmentInOrder(requestId: Long, message: ByteMessage,fragmentIndex: Int, isFull: Boolean): Boolean {
        val session = sessions[requestId] ?: return false
        // 情况1：单片全量 - 直接走FULL
        var status: StreamingStatus = when {
            // The checks run in this order, so a fragment flagged both resume and finished becomes
            // STARTED unless the caller passes isFull. checkPendingFragments never passes it.
            isFull -> StreamingStatus.FULL
            isStreamStarted(message) -> StreamingStatus.STARTED
            isStreamResume(message)-> StreamingStatus.STARTED
            isStreamFinished(message)-> StreamingStatus.FINISHED
            else -> StreamingStatus.TRANSMITTING
        }
        
        log("processFragmentInOrder: Strategy=$status")
        
        processFragmentWithStrategy(requestId, message, fragmentIndex, status)
        return true
    }

    /**
     * 按策略处理分片
     */
    private fun processFragmentWithStrategy(requestId: Long, message: ByteMessage, fragmentIndex: Int, status: StreamingStatus) {
        log("processFragmentWithStrategy: requestId=$requestId, fragmentIndex=$fragmentIndex, strategy=$status")
        
        // 第二步：公共逻辑 - 更新消息列表和下一个期望的分片index
        processFragmentCommon(requestId, message, fragmentIndex, status)

        // 第三步：根据策略执行特定逻辑
        when (status) {
            StreamingStatus.STARTED -> {
                // Removes any timer stored under index 1. When the started fragment has index 0,
                // that is the timer processFragmentCommon has just armed for the next fragment.
                cancelFragmentTimeout(requestId, 1)
                checkPendingFragments(requestId)
            }
            // A finished or full fragment ends and removes the session, so cached fragments are
            // not drained.
            StreamingStatus.FINISHED,StreamingStatus.FULL ->
                completeSession(requestId)
            StreamingStatus.TRANSMITTING->{
                checkPendingFragments(requestId)
            }
        }
    }
    
    /**
     * 公共逻辑：更新消息列表和下一个期望的分片index
     */
    private fun processFragmentCommon(requestId: Long, message: ByteMessage,fragmentIndex: Int, status: StreamingStatus) {
        val session = sessions[requestId] ?: return
        
        // 添加消息到列表
        val newList = CopyOnWriteArrayList(session.messages)
        newList.add(message)
        
        // 计算下一个期望的分片index（按照index + 1）
        val nextExpectedIndex = fragmentIndex + 1
        
        // 更新会话状态
        val updatedSession = session.copy(
            messages = newList,
            lastUpdateTime = System.currentTimeMillis(),
            expectedFragmentIndex = nextExpectedIndex
        )
        sessions[requestId] = updatedSession
        
        log("processFragmentCommon: Updated session, messages count=${newList.size}, expectedFragmentIndex=${updatedSession.expectedFragmentIndex}")
        
        // 使用提供的 callback（如果有）
        session.callback
        
        // 取消当前分片的超时任务
        cancelFragmentTimeout(requestId, fragmentIndex)
        
        // 如果是非单片全量，启动下一个分片的超时定时器
        if (status==StreamingStatus.TRANSMITTING || status==StreamingStatus.STARTED) {
            scheduleFragmentTimeout(requestId, nextExpectedIndex, session.timeoutMs)
        }
    }
    
    /**
     * 缓存乱序的分片
     */
    private fun cacheOutOfOrderFragment(requestId: Long, message: ByteMessage,fragmentIndex: Int): Boolean {
        val session = sessions[requestId] ?: return false
        
        // 缓存乱序的分片
        val newPendingFragments = ConcurrentHashMap(session.pendingFragments)
        newPendingFragments[fragmentIndex] = message
        
        val updatedSession = session.copy(
            lastUpdateTime = System.currentTimeMillis(),
            pendingFragments = newPendingFragments
        )
        sessions[requestId] = updatedSession
        
        log("cacheOutOfOrderFragment: Cached fragment, pendingFragments size=${newPendingFragments.size}")
        
        return true
    }
    
    
    /**
     * 调度分片超时任务
     */
    private fun scheduleFragmentTimeout(requestId: Long, fragmentIndex: Int, timeoutMs: Long) {
        log("scheduleFragmentTimeout: requestId=$requestId, fragmentIndex=$fragmentIndex, timeoutMs=$timeoutMs")
        
        // The runnable captures only the ids, so when it fires it reads whatever session is
        // current then, and does nothing if that session is gone.
        val runnable = Runnable {
            handleFragmentTimeout(requestId, fragmentIndex)
        }
        
        // Posted to the main looper, so timeouts run on the main thread.
        mainHandler.postDelayed(runnable, timeoutMs)
        
        // 保存超时任务引用
        val session = sessions[requestId] ?: return
        // Keeping the runnable under its fragment index is what lets cancelFragmentTimeout,
        // completeSession and cleanupSession remove it from the handler later.
        val updatedRunnables = ConcurrentHashMap(session.timeoutRunnables)
        updatedRunnables[fragmentIndex] = runnable
        sessions[requestId] = session.copy(timeoutRunnables = updatedRunnables)
    }

    /**
     * 处理分片超时
     */
    private fun handleFragmentTimeout(requestId: Long, fragmentIndex: Int) {
        val session = sessions[requestId] ?: return
        
        log("handleFragmentTimeout: retryCount=${session.retryCount}, maxRetryCount=${session.maxRetryCount}")
        // With maxRetryCount 2, a timeout retries while retryCount is 0 or 1. The next timeout, at
        // retryCount 2, ends the session with code -1001 and a message naming the late fragment.
        if (session.retryCount < session.maxRetryCount) {
            log("handleFragmentTimeout: Performing retry")
            performRetry(requestId, session)
        } else {
            log("handleFragmentTimeout: Max retry count reached, completing session with error")
            // 超过最大重试次数，以错误结束会话
            completeSession(requestId,false,-1001,FragmentMessages.formatTimeoutMessage(fragmentIndex))
        }
    }
    
    /**
     * 执行重试
     */
    private fun performRetry(requestId: Long, session: StreamingSession) {
        log("performRetry: requestId=$requestId, currentRetryCount=${session.retryCount}, maxRetryCount=${session.maxRetryCount}")
        
        val nextRetryCount = session.retryCount + 1
        
        val now = System.currentTimeMillis()
        // Counting restarts at index 1 with no cached or received fragments. retryCount,
        // callbacks, the original message and the timer map carry over, so the retry limit counts
        // across restarts.
        val newSession = session.copy(
            retryCount = nextRetryCount,
            lastUpdateTime = now,
            expectedFragmentIndex = 1,
            pendingFragments = ConcurrentHashMap(),
            messages = CopyOnWriteArrayList(),
            isCompleted = false
        )
        sessions[requestId] = newSession
        
        // 使用提供的 callback（如果有）
        session.callback
        // 检查是否有注册的 retryCallback
        session.retryCallback?.invoke(session.originalMessage)
        // 因为session已经在performRetry中更新了，所以收到后续消息时，会以1为起始序号，继续处理
    }
    
    /**
     * 检查并处理等待中的分片
     */
    private fun checkPendingFragments(requestId: Long) {
        val session = sessions[requestId] ?: return
        // Only the expected index is looked up here. The drain continues because processing that
        // fragment goes back through processFragmentWithStrategy, which calls this again for
        // STARTED and TRANSMITTING. For example, expected 4 with 4, 5 and 7 cached processes 4 and
        // 5 and leaves 7 waiting for 6.
        var expectedIndex = session.expectedFragmentIndex
        
        log("checkPendingFragments: expectedIndex=$expectedIndex, pendingFragments size=${session.pendingFragments.size}")
        
        // 从expectedIndex开始检查，看是否有下一个分片index对应的缓存分片
        val pendingMessage = session.pendingFragments[expectedIndex]
        
        if (pendingMessage != null) {
            log("checkPendingFragments: Found pending fragment for index=$expectedIndex")
            
            // 从缓存分片中移除
            val newPendingFragments = ConcurrentHashMap(session.pendingFragments)
            // Removing the entry before processing keeps the re-entered check from finding the
            // same fragment again.
            newPendingFragments.remove(expectedIndex)
            sessions[requestId] = session.copy(pendingFragments = newPendingFragments)
            
            // isFull is false here, so a cached fragment marked finished completes the session
            // through FINISHED.
            processFragmentInOrder(requestId, pendingMessage, expectedIndex,false)
        }
    }
    
    /**
     * 取消分片超时任务
     */
    private fun cancelFragmentTimeout(requestId: Long, fragmentIndex: Int) {
        val session = sessions[requestId] ?: return
        // Does nothing when no timer is stored for that index.
        val runnable = session.timeoutRunnables[fragmentIndex] ?: return
        
        mainHandler.removeCallbacks(runnable)
        
        // 移除超时任务引用
        val updatedRunnables = ConcurrentHashMap(session.timeoutRunnables)
        updatedRunnables.remove(fragmentIndex)
        sessions[requestId] = session.copy(timeoutRunnables = updatedRunnables)
        
        log("cancelFragmentTimeout: Timeout cancelled for fragment $fragmentIndex")
    }
    
    // 检查指定 requestId 是否存在活跃会话
    fun hasSession(requestId: Long): Boolean {
        // True only while an entry exists; completeSession and cleanupSession both remove it.
        return sessions.containsKey(requestId)
    }
    
    // 清理指定 requestId 的会话
    fun cleanupSession(requestId: Long) {
        log("cleanupSession: requestId=$requestId")
        
        // Timers are removed from the handler before the entry goes, since posted tasks otherwise
        // stay queued on the main looper until they fire.
        val session = sessions[requestId]
        session?.let {
            // 取消所有超时任务
            it.timeoutRunnables.forEach { (_, runnable) ->
                mainHandler.removeCallbacks(runnable)
            }
        }
        
        sessions.remove(requestId)
    }

    // 清理所有会话
    fun clearAllSessions() {
        // Cancels every session's timers first, then empties the map, for the same reason as
        // cleanupSession.
        log("clearAllSessions: Clearing ${sessions.size} sessions")
        
        // 清理所有会话的超时任务
        sessions.forEach { (_, session) ->
            session.timeoutRunnables.forEach { (_, runnable) ->
                mainHandler.removeCallbacks(runnable)
            }
        }
        
        sessions.clear()
    }
}
