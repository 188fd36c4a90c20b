/*
 * Nests the PK status and anchor mic data; size defaults to an empty string.
 */
package com.obratec.ting.android.live.lib.stream.medainfo.data

import androidx.annotation.Keep

@Keep
data class Content(

	var pk: PkStatus? = null,

	var anchorMic: AnchorMic? = null,

	var size: String? = "",

	)
