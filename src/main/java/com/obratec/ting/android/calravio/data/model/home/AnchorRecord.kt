/*
 * Mutable anchor entry; every field has a default, so it can be built without arguments.
 */
package com.obratec.ting.android.calravio.data.model.home

class AnchorRecord(
    var xmRequestId: String = "",
    var iting: String = "",
    var logoPic: String = "",
    var roomId: Long = 0,
    var uid: Long = 0
)
