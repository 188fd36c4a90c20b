/*
 * Holds one room record in mutable properties whose defaults (zero, empty string, true for
 * fansClubActive) let an instance be created with no arguments and filled in later.
 */
package com.obratec.ting.android.live.host.data

/**
 * equals, hashCode and copy cover every property, so changing any of them after an instance is
 * used as a hash key changes its hash.
 */
data class UnLivingRoom(
    var actualEndAt: Long = 0,
    var bizType: Int = 0,
    var categoryName: String = "",
    var chatId: Long = 0,
    var cover: String = "",
    var description: String = "",
    var fansGrade: Int = 0,
    var iting: String = "",
    var time: String = "",
    var liveRecordId: Long = 0,
    var liveTitle: String = "",
    var liveTopic: String = "",
    var roomId: Long = 0,
    var source: Int = 0,
    var startAt: Long = 0,
    var status: Int = 0,
    var title: String = "",
    var trackUrl: String = "",
    var type: Int = 0,
    var uid: Long = 0,
    var fansClubActive: Boolean = true,
    var wavePic: String = "",
    var recSrc: String = "",
    var recTrack: String = "",
    var requestId: String = ""
)
