package com.obratec.ting.android.live.host.manager.roomcore.service.brightscreen

/**
 * One screen-on or screen-off span in a live room, as ScreenBrightTimeReporter times, saves (as
 * JSON) and traces it: [startTime] in ms (0 when no span is open), [duration] in seconds.
 */
class ScreenBrightModel {
    var screenOn: Boolean = false
    var startTime: Long = 0
    var duration: Long = 0
    var roomId: Long = 0
    var liveId: Long = 0
    var biz: Int = 0
    var anchorId: Long = 0
    var liveBroadcastState: Int = 0

    override fun toString(): String {
        return "ScreenBrightModel(screenOn=$screenOn, startTime=$startTime, duration=$duration, roomId=$roomId, " +
            "liveId=$liveId, biz=$biz, anchorId=$anchorId, liveBroadcastState=$liveBroadcastState)"
    }
}
