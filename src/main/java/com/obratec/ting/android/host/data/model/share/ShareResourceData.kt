/*
 * Wraps a single ShareResourceNicheInfo and adds no other fields or logic.
 */
package com.obratec.ting.android.host.data.model.share

data class ShareResourceData(
    val resourceNicheInfo: ShareResourceNicheInfo,
)
