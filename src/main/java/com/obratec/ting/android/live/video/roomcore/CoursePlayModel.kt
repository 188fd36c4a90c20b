package com.obratec.ting.android.live.video.roomcore

/**
 * The course replay being watched, as CoursePlaybackRecordService keeps it in local storage (as
 * JSON) so its progress can still be reported after an abnormal exit. biz is the course room's
 * biz type.
 */
class CoursePlayModel {
    var biz: Int = 10000
    var roomId: Long = 0
    var liveId: Long = 0
    var progress: Int = 0
    var duration: Int = 0

    override fun toString(): String {
        return "CoursePlayModel(biz=$biz, roomId=$roomId, liveId=$liveId, progress=$progress, duration=$duration)"
    }
}
