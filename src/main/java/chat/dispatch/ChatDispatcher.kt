package chat.dispatch

import app.chat5.UserRole
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * 消息分发器接口：定义消息分发核心能力
 */
interface ChatDispatcher {
    /**
     * 直接分发消息列表
     * @param msg 待分发的消息
     */
    fun enqueueDirectly(msg: List<CommonChatMessage>)

    /**
     * 入队消息列表
     * @param msg 待入队的消息
     */
    fun enqueue(msg: List<CommonChatMessage>)

    /**
     * 设置消息分发监听器，接收分发后的消息回调
     * @param msgDispatcherListener 消息分发监听器实例
     */
    fun setListener(msgDispatcherListener: BaseChatDispatcher.MsgDispatcherListener)

    /**
     * 接收新消息并触发分流
     * @param msg 接收到的原始消息
     */
    fun receiveMessage(msg: CommonChatMessage)

    /**
     * 自定义消息过滤与处理规则
     * @param filterCondition 过滤条件
     * @param dealAction 命中过滤条件后的消息处理动作
     */
    fun filterAndDeal(filterCondition: (CommonChatMessage) -> Boolean, dealAction: (CommonChatMessage) -> Boolean)

    /**
     * 设置当前用户角色类型
     * @param roleType 角色类型
     */
    fun setRoleType(roleType: UserRole)

    /**
     * 清空分发队列
     */
    fun clearQueues()

    /**
     * 销毁分发器
     */
    fun onDestroy()
}
