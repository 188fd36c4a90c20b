/*
 * Top-level wrapper that pairs a numeric type with its nested Content, both nullable.
 */
package com.obratec.ting.android.live.lib.stream.medainfo.data

import androidx.annotation.Keep

@Keep
data class PkAndMicInfo(

	var type: Int? = null,

	var content: Content? = null

)
