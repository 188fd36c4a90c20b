/*
 * Carries an outgoing chat message whose integer type is resolved to an enum by getMsgType.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

data class ChatMsgReq(
    val type: Int,
    val content: String,
    val extend: String? = null, // 可选的附加信息
    val uniqueId: Long
) {
    // 提供一个辅助方法来获取类型枚举
    fun getMsgType(): ChatMsgType? {
        // Returns null when the type code matches no ChatMsgType entry.
        return ChatMsgType.fromType(type)
    }
}
