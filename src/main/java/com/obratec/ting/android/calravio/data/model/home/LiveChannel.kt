/*
 * Channel entry with the same tab fields plus anchorEntrance and AnchorRecord items; select has no
 * default value.
 */
package com.obratec.ting.android.calravio.data.model.home

data class LiveChannel(
    var xmRequestId: String = "",
    var h5Page: Boolean = false,
    var dynamicIconUrl: String = "",
    var select: Boolean,
    var anchorEntrance: Boolean = false,
    var iconUrl: String = "",
    var id: Int = 0,
    var jumpUrl: String = "",
    var name: String = "",
    var recAnchorRecords: MutableList<AnchorRecord> = mutableListOf()
)
