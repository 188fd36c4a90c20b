/*
 * Routes chat messages into two priority filters. Batches from area A go to the listener's
 * onMessagesDispatched, while batches from area B yield only their first message to
 * onFirstMessage. receiveMessage sends a message to A while the listener reports the list not
 * full; otherwise it goes to whichever area's matchesMessage accepts it, checking A before B. Both
 * filters are built lazily by the subclass factories, and their queue listeners log adds,
 * replacements and drops under logTag. Until setListener is called, the not-full shortcut never
 * fires and deliveries go nowhere.
 */
package chat.dispatch

import androidx.annotation.CallSuper
import app.chat.priority.ChatPriorityFilter
import app.chat5.UserRole
import app.dispatch.DispatchListener
import chat.list.ChatListBiz
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import app.queue.QueueListenerHolder

/**
 * 消息分发器抽象基类
 * 将消息分流到 A/B 两个区域，并输出入列与分发日志
 * @param roleType 初始用户身份
 */
abstract class BaseChatDispatcher(roleType: UserRole) : ChatDispatcher {

    /** 消息分发监听器 */
    private var listener: MsgDispatcherListener? = null
    /** A区域消息过滤器 **/
    private val areaA by lazy {
        // Inside this initializer, roleType is the constructor parameter, not the property. So the
        // filter starts with the initial role even if setRoleType runs first, though setRoleType
        // then pushes the new role into it.
        createAreaA(roleType).apply {
            // Both listeners are set while the filter is first built, so no delivery or queue
            // result can happen before they are in place.
            setListener(AreaAListener())
            setQueueLogListener(AreaAQueueListener())
            // 关联B区域
            attachDispatcher(areaB)
        }
    }
    /** B区域消息过滤器（由[createAreaB]创建） */
    private val areaB by lazy {
        createAreaB(roleType).apply {
            setListener(TopMessageListener())
            setQueueLogListener(AreaBQueueListener())
        }
    }
    /** 当前用户身份 **/
    private var roleType: UserRole = roleType

    /**
     * A区域-入列结果日志
     */
    inner class AreaAQueueListener : QueueListenerHolder.QueueListener<CommonChatMessage> {

        /**
         * A message refused by the A queue is only logged here and is not retried.
         */
        override fun onDropped(element: CommonChatMessage, reason: String) {
            val logMsg = "A 区域消息入列失败($reason): ${element.logContent}"
            ChatListBiz.writeLog(logMsg, logTag)
        }

        override fun onReplaced(
            element: CommonChatMessage,
            polledElement: CommonChatMessage,
            info: String
        ) {
            val logMsg = "A 区域消息入列成功($info): ${element.logContent}, ${polledElement.logContent}"
            ChatListBiz.writeLog(logMsg, logTag)
        }

        override fun onAdded(
            element: CommonChatMessage,
            info: String
        ) {
            val logMsg = "A 区域消息入列成功($info): ${element.logContent}"
            ChatListBiz.writeLog(logMsg, logTag)
        }
    }

    /**
     * A区域-消息分发处理：输出日志并通过监听器向外抛出消息
     */
    inner class AreaAListener : DispatchListener<CommonChatMessage> {

        override fun deliver(
            commonChatMessage: List<CommonChatMessage>,
            directly: Boolean,
            addOnTop: Boolean
        ) {
            // Each flag adds its tag only when true. For example, directly=true, addOnTop=false
            // with 3 messages and maxBatchSize 5 logs the configured count 5, the direct tag and
            // the count 3, with no head tag.
            val justItTag = if (directly) "直接" else ""
            val topTag = if (addOnTop) "添加在头部" else ""
            val msg = "A 区域消息分发成功(配置条数: ${areaA.maxBatchSize}): ${justItTag}分发 ${commonChatMessage.size} 条$topTag"
            ChatListBiz.writeLog(msg, logTag)
            listener?.onMessagesDispatched(commonChatMessage, directly, addOnTop)
        }
    }

    /**
     * B区域-入列结果日志
     */
    inner class AreaBQueueListener : QueueListenerHolder.QueueListener<CommonChatMessage> {

        override fun onDropped(element: CommonChatMessage, reason: String) {
            val logMsg = "B 区域消息入列失败($reason): ${element.logContent}"
            ChatListBiz.writeLog(logMsg, logTag)
        }

        override fun onReplaced(
            element: CommonChatMessage,
            polledElement: CommonChatMessage,
            info: String
        ) {
            val logMsg = "B 区域消息入列成功($info): ${element.logContent}, ${polledElement.logContent}"
            ChatListBiz.writeLog(logMsg, logTag)
        }

        override fun onAdded(
            element: CommonChatMessage,
            info: String
        ) {
            val logMsg = "B 区域消息入列成功($info): ${element.logContent}"
            ChatListBiz.writeLog(logMsg, logTag)
        }
    }

    /**
     * B区域-消息分发处理，仅将第一条消息通知监听器
     */
    inner class TopMessageListener : DispatchListener<CommonChatMessage> {

        override fun deliver(
            commonChatMessage: List<CommonChatMessage>,
            directly: Boolean,
            addOnTop: Boolean
        ) {
            // An empty batch notifies nothing; from a non-empty one, every message after the first
            // is dropped, and the directly and addOnTop flags are ignored.
            commonChatMessage.firstOrNull()?.let { first ->
                listener?.onFirstMessage(first)
            }
        }
    }

    /** 创建A区域消息过滤器（由子类实现） */
    abstract fun createAreaA(roleType: UserRole): ChatPriorityFilter

    /** 创建B区域消息过滤器（由子类实现） */
    abstract fun createAreaB(roleType: UserRole): ChatPriorityFilter

    /** 日志标识（由子类实现） */
    abstract val logTag: String

    /**
     * This bypasses the full check and area matching, and hands the whole list straight to area A.
     */
    final override fun enqueueDirectly(msg: List<CommonChatMessage>) {
        areaA.directDispatchMessage(msg, true)
    }

    final override fun enqueue(msg: List<CommonChatMessage>) {
        // Every message is posted to A even when it would match only B, unlike receiveMessage.
        msg.forEach { areaA.post(it) }
    }

    final override fun setListener(msgDispatcherListener: MsgDispatcherListener) {
        this.listener = msgDispatcherListener
    }

    /**
     * 接收新消息：输出日志后分流至A/B区域
     */
    final override fun receiveMessage(msg: CommonChatMessage) {
        // 消息入列日志
        val msg1 = "onReceiveMessage() 消息入列: ${msg.logContent}"
        ChatListBiz.writeLog(msg1, logTag)
        // 消息分流
        enqueueMessage2(msg)
    }

    /**
     * 消息分流：列表未满时直接进入A区域，否则按区域匹配分流，均不匹配时输出错误日志
     */
    private fun enqueueMessage2(msg: CommonChatMessage) {
        when {
            // A null listener makes this comparison false, so messages then fall through to area
            // matching.
            listener?.isFull() == false -> {
                val msg1 = "enqueueMessage() 消息分流 A 区域(列表未满): ${msg.logContent}"
                ChatListBiz.writeLog(msg1, logTag)
                areaA.post(msg)
            }
            // A区域匹配成功则使用A处理
            areaA.matchesMessage(msg) -> {
                val msg1 = "enqueueMessage() 消息分流 A 区域: ${msg.logContent}"
                ChatListBiz.writeLog(msg1, logTag)
                areaA.post(msg)
            }
            // B区域匹配成功则使用B处理
            areaB.matchesMessage(msg) -> {
                val msg1 = "enqueueMessage() 消息分流 B 区域: ${msg.logContent}"
                ChatListBiz.writeLog(msg1, logTag)
                areaB.post(msg)
            }
            // 均不匹配，输出错误日志（含当前身份与消息内容）
            else -> {
                val msg1 = "enqueueMessage() 消息分流失败，用户身份($roleType)未找到消息所属区域: ${msg.logContent}"
                ChatListBiz.writeLog(msg1, logTag, true)
            }
        }
    }

    final override fun filterAndDeal(
        filterCondition: (CommonChatMessage) -> Boolean,
        dealAction: (CommonChatMessage) -> Boolean
    ) {
        // Filter actions are registered on area A only, so messages sitting in area B never pass
        // through them.
        areaA.addFilterAction(filterCondition, dealAction)
    }

    override fun setRoleType(roleType: UserRole) {
        // An unchanged role returns early, without touching either filter.
        if (this.roleType == roleType) return
        this.roleType = roleType
        areaA.setRoleType(roleType)
        areaB.setRoleType(roleType)
    }

    final override fun clearQueues() {
        areaA.clearData2()
        areaB.clearData2()
    }


    /**
     * Subclass overrides must call super so both filters are destroyed and the role is reset. Lazy
     * values are not rebuilt, so any later call reaches the destroyed filters.
     */
    @CallSuper
    override fun onDestroy() {
        areaA.destroy()
        areaB.destroy()
        roleType = UserRole.AUDIENCE
    }

    /**
     * isFull is asked on every received message and decides whether it goes straight to area A.
     */
    interface MsgDispatcherListener {
        /**
         * 判断当前消息列表是否已满
         */
        fun isFull(): Boolean

        /**
         * A区域消息分发回调
         * @param commonChatMessage 本次分发的消息列表
         */
        fun onMessagesDispatched(
            commonChatMessage: List<CommonChatMessage>,
            directly: Boolean,
            addOnTop: Boolean
        )

        /**
         * B区域分发的第一条消息回调
         * @param commonChatMessage B区域本次分发的第一条消息
         */
        fun onFirstMessage(commonChatMessage: CommonChatMessage)
    }

    companion object DispatcherCompanion {

    }
}
