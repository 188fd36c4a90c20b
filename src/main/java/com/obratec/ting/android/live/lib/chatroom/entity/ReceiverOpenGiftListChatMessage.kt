/*
 * Carries mutable, nullable fields where receiverCount defaults to one, giftBoxId and quantity
 * default to zero, and both users start null.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import androidx.annotation.Keep

@Keep
data class ReceiverOpenGiftListChatMessage(
    var giftBoxId: Int? = 0,//礼物盒id
    var quantity: Int? = 0,//礼物数量
    var receiverCount: Int? = 1,//收礼物人数
    var sender: CommonChatUser? = null,//赠送者
    var receiver: CommonChatUser? = null,//接受礼物者
)
