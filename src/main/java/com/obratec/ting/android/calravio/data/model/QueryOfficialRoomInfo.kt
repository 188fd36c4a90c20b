/*
 * Carries a room id together with its iting address as mutable fields.
 */
package com.obratec.ting.android.calravio.data.model

class QueryOfficialRoomInfo(
    var roomId: Long = 0,
    /**  iting 地址  */
    var itingUrl:  String = ""
)
