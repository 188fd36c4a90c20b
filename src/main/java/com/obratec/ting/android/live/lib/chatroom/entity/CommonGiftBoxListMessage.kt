/*
 * Holds one gift box message: its sender, send time, counts, template ids and the gifts opened
 * from the box, kept as a list of lists.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import androidx.annotation.Keep

@Keep
data class CommonGiftBoxListMessage(
    var giftBoxId: Int? = 0,
    var sender: CommonChatUser? = null,
    var sendTime: Long? = 0L,
    var nobleTemplateId: Int? = 0,
    var quantity: Int? = 0,
    var openGifts: List<List<CommonReceiverOpenGift>>? = null,
    var templateId: Int? = 0,
    var boxReceiverKey: String? = "",
    var micCnt: Int? = 0,
    var openGiftSplitType: Int? = 0
)
