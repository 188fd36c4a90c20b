package com.obratec.ting.android.live.biz.greet.model

/**
 * One entry of the live room greeting config: the greeting picture and the emoticons that may be
 * sent for it.
 */
data class LiveGreetEmotionInfo(
    val liveRoomGreetPic: String?,
    val liveRoomGreetEmotions: List<LiveGreetEmotionModel>? = null
)
