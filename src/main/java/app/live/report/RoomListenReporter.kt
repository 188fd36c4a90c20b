/*
 * Periodic listening-time reporter for live rooms. Ticks from RoomReporter send a signed form
 * request only while the user is logged in and either plays this room's stream or is on the mic.
 * It keeps the latest playback position and duration from onProgress for subclasses to read. It
 * marks LiveDurationTimer's start time on each send and sets it back to 0 on exit. The endpoint is
 * chosen from bizType.
 */
package app.live.report

import android.text.TextUtils
import app.config3.SchemeConfig
import app.liveurl.LiveUrls
import app.stats2.ToastUtil
import com.obratec.ting.android.encryptservice.EncryptUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.LiveDurationTimer
import login.UserInfoManager

open class RoomListenReporter : RoomReporter() {
    /**
     * Holds the latest value from onProgress, read back through getCurrentPos; duration below
     * works the same way through getDuration.
     */
    private var currentPos: Int = 0

    private var duration: Int = 0

    override fun canReport(): Boolean {
        val isPlayingThisRoomStream: Boolean = this.isPlayingThisRoom()
        val isOnMic: Boolean = this.isOnMic()
        val isLogin: Boolean = UserInfoManager.isLoggedIn()
        this.log("user login $isLogin isPlayingThisRoomStream $isPlayingThisRoomStream isOnMic $isOnMic")
        return isLogin && (isPlayingThisRoomStream || isOnMic)
    }

    /**
     * Stamps the timer start just before the base class builds and sends the request.
     */
    override fun sendReport() {
        LiveDurationTimer.setStartTime(System.currentTimeMillis())
        super.sendReport()
    }

    open val anchorUids: String
        get() {
            val info = anchorInfo
            if (info != null) {
                val extraInfo = info.getExtraInfo()
                if (extraInfo != null) {
                    return extraInfo
                }
            }
            return ""
        }

    fun getCurrentPos(): Int {
        return currentPos
    }

    fun getDuration(): Int {
        return duration
    }

    override val reporterName: String
        get() = "RoomListenReporter"

    override fun onProgress(currPos: Int, duration: Int) {
        super.onProgress(currPos, duration)
        this.currentPos = currPos
        this.duration = duration
    }

    override fun buildParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> =
            HashMap<String, String>()
        params.put("roomId", roomId.toString())
        // When sendReport is reached through onTick, ensureUniqueKey has already run, so the key
        // is non-zero here.
        params.put("uniqueKey", uniqueKey.toString())
        if (!TextUtils.isEmpty(anchorUids)) {
            params.put("anchorUids", anchorUids)
        }
        // Called last, on the finished map, after every other entry has been put.
        EncryptUtil.getInstance(BaseApplication.getMyApplicationContext()).addSignature(
            BaseApplication.getMyApplicationContext(),
            params
        )

        return params
    }

    override fun exitRoom() {
        super.exitRoom()
        LiveDurationTimer.setStartTime(0)
    }

    override val reportTitle: String
        get() = "收听上报"

    override val stateDescription: String
        get() {
            val isPlayingThisRoomStream: Boolean = this.isPlayingThisRoom()
            val isOnMic: Boolean = this.isOnMic()
            return "user login " + UserInfoManager.isLoggedIn() +
                    " isPlayingThisRoomStream $isPlayingThisRoomStream isOnMic $isOnMic"
        }

    override fun getReportUrl(): String {
        val biz: Int = bizType
        // A bizType of -1 means neither enterRoom nor updateRoomDetail has set it yet. Debug mode
        // then throws, and release builds return an empty URL.
        if (biz == -1) {
            if (SchemeConfig.debugMode) {
                throw IllegalArgumentException("getReportUrl error , biz = $biz")
            } else {
                return ""
            }
        }

        // Types 1 and 4 share one URL, 5 has its own and 10000 uses the course URL. Any other
        // value shows a toast in every build and falls back to the URL for 1 and 4.
        when (biz) {
            1, 4 -> return LiveUrls.sharedInstance()
                .backAwardDurationReportUrl()

            5 -> return LiveUrls.sharedInstance().doomDurationReportUrl()

            // course rooms
            10000 -> return LiveUrls.sharedInstance()
                .diabloDurationReportUrl()

            else -> {
                ToastUtil.showToast("RoomListenReportExecutor getReportUrl error , unKnow biz " + bizType)
                return LiveUrls.sharedInstance().backAwardDurationReportUrl()
            }
        }
    }

    companion object
}
