/*
 * Maps chat message kinds to integer codes and looks a kind up from its code.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

enum class ChatMsgType(val type: Int) {
    TEXT(1),    // 文本
    PICTURE(2), // 图片
    EMOJI(3),   // 表情
    AUDIO(4);   // 语音


    companion object {
        fun fromType(type: Int): ChatMsgType? {
            // Scans the entries in order; for example, 4 gives AUDIO and 5 gives null.
            return ChatMsgType.entries.find { it.type == type }
        }
    }
}
