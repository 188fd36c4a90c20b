/*
 * Describes one gift opened from a box: its id, quantity, receiver and keys. Every field is
 * nullable and has a default.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import androidx.annotation.Keep

@Keep
data class CommonReceiverOpenGift(
    var giftId: Int? = 0,
    var quantity: Int? = 0,
    var receiver: CommonChatUser? = null,
    var giftKey: String? = "",
    var receiverKey: String? = "",
    var quantityKey: String? = "",
    var fontSize: Int? = 0
)
