/*
 * Carries one message's topic, channel, name and raw byte payload; data-class equality compares
 * the payload array by reference.
 */
package com.obratec.pubsubsdk.model

import androidx.annotation.Keep

@Keep
data class ChannelMessage(
    /**
     * 主题
     */
    var topic: String?,

    /**
     * 消息频道
     */
    var channel: String?,

    /**
     * 消息名称
     */
    var messageName: String?,

    /**
     * 消息内容
     */
    var content: ByteArray
)
