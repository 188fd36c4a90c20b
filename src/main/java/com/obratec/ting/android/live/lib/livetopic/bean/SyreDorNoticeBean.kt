/*
 * Mutable notice content and media list, both defaulted and nullable; toast alone is non-nullable.
 */
package com.obratec.ting.android.live.lib.livetopic.bean

import androidx.annotation.Keep

@Keep
data class SyreDorNoticeBean(
    var content: String? = "",
    var noticeMediaInfoList: List<NoticeMediaInfo>? = emptyList(),
    var toast: String = ""
)
