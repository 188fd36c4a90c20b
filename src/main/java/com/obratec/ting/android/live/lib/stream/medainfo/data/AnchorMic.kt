/*
 * Pairs a nullable anchor list with an optional PK status code.
 */
package com.obratec.ting.android.live.lib.stream.medainfo.data

import androidx.annotation.Keep

@Keep
data class AnchorMic(

	var anchors: List<Anchor>?,

	var pkStatus: Int? = null

)
