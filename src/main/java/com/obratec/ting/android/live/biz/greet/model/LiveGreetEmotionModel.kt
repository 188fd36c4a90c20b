package com.obratec.ting.android.live.biz.greet.model

/**
 * One greeting emoticon from the "liveroom_greet_emoticons" config: the emoticon's parent id and
 * its template ids (a comma list, e.g. "3,7").
 */
data class LiveGreetEmotionModel(
    val emoticonParentId: String?,
    val emoticonParentTemplateId: String?
)
