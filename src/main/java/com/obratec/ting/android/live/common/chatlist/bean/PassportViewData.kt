/*
 * Keep-annotated immutable pair of a gift picture URL and a gift count.
 */
package com.obratec.ting.android.live.common.chatlist.bean

import androidx.annotation.Keep

@Keep
data class PassportViewData(val giftPicUrl: String, val giftCount: Int)
