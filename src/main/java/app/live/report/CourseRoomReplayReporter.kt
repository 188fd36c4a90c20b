/*
 * Reports course-room replay listening every 60 seconds. It reuses RoomListenReporter's gate
 * (logged in, and either playing this room or on the mic) and the playback progress that class
 * stores. Unlike its parent, it sends a JSON body without a signature or uniqueKey to the course
 * duration URL.
 */
package app.live.report

import app.liveurl.LiveUrls
import login.UserInfoManager

open class CourseRoomReplayReporter: RoomListenReporter() {

    /**
     * True makes RoomReporter.sendReport turn buildParams into JSON and post it as a string body.
     */
    override fun shouldPost(): Boolean {
        return true
    }

    override val reporterName: String
        get() = "CourseRoomReplayReporter"

    override fun buildParams(): MutableMap<String, String> {
        val time = System.currentTimeMillis()
        val result: MutableMap<String, String> = HashMap()
        result["liveId"] = this.liveId.toString()

        result["appId"] = bizType.toString()
        // Times go out in whole seconds through integer division, so a position of 125400 from
        // onProgress is sent as progress 125.
        result["timestamp"] = (time / 1000).toString()
        result["progress"] = (getCurrentPos() / 1000).toString()
        result["liveTime"] = (getDuration() / 1000).toString()
        return result
    }

    override val reportTitle: String
        get() = "课程直播回听上报"

    override val stateDescription: String
        get() {
            val isPlayingThisRoomStream: Boolean = this.isPlayingThisRoom()

            return "login " + UserInfoManager.isLoggedIn() +
                    " isPlayingThisRoomStream " + isPlayingThisRoomStream +
                    " "
        }

    override fun getReportUrl(): String {
        return LiveUrls.sharedInstance().diabloDurationReportUrl()
    }

    override val intervalMs: Int
        get() = 60 * 1000

    companion object
}
