/*
 * Reports time spent in a live room. A tick reports when the live scroll page is the current
 * fragment, or a mic room core exists, or an audience room core exists and the user plays this
 * room's stream or is on the mic. Logged-in users post signed params to the stay-time URL. Guests
 * also send uniqueKey and post to the guest listen URL. Requests are form posts, because
 * shouldPost stays false.
 */
package app.live.report

import android.text.TextUtils
import app.liveurl.LiveUrls
import app.live.room.RoomCoreJumpHelper
import com.obratec.ting.android.encryptservice.EncryptUtil
import com.obratec.ting.android.framework.BaseApplication
import login.UserInfoManager

open class RoomStayReporter : RoomReporter() {

    override fun canReport(): Boolean {
        // The null check matters: two null fragments would otherwise compare as equal and count as
        // resumed.
        val liveRoomIsResume: Boolean = (RoomCoreJumpHelper.getLiveScrollFragment() != null
                && RoomCoreJumpHelper.getLiveScrollFragment() ==
                RoomCoreJumpHelper.getCurrentFragment())

        val isAnchorRoom: Boolean = RoomCoreJumpHelper.hasMicRoomCore()
        val hasAudienceRoom: Boolean = RoomCoreJumpHelper.hasLiveRoomCore()


        val isPlayingThisRoomStream: Boolean = this.isPlayingThisRoom()

        val userOnMic: Boolean = hasAudienceRoom && (isPlayingThisRoomStream || isOnMic())
        this.log(
            "liveRoomIsResume $liveRoomIsResume" +
                    " isAnchorRoom $isAnchorRoom" +
                    " hasAudienceRoom $hasAudienceRoom" +
                    " isPlayingThisRoomStream $isPlayingThisRoomStream"
        )

        // Any one of the three is enough; for example, an anchor whose page is in the background
        // still reports through isAnchorRoom.
        return liveRoomIsResume || isAnchorRoom || userOnMic
    }

    /**
     * Returns anchorInfo's extra info, or an empty string when either is null; an empty value
     * keeps anchorUids out of the params.
     */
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

    override val reporterName: String
        get() = "RoomStayReporter"

    /**
     * buildParams and getReportUrl each check login on their own. Only the guest branch adds
     * uniqueKey, which onTick has already set.
     */
    override fun buildParams(): MutableMap<String, String> {
        if (UserInfoManager.isLoggedIn()) {
            val params: MutableMap<String, String> =
                HashMap<String, String>()
            params.put("roomId", roomId.toString())
            params.put("bizType", bizType.toString())
            if (!TextUtils.isEmpty(anchorUids)) {
                params.put("anchorUids", anchorUids)
            }
            EncryptUtil.getInstance(BaseApplication.getMyApplicationContext())
                .addSignature(BaseApplication.getMyApplicationContext(), params)

            return params
        } else {
            val params: MutableMap<String, String> =
                HashMap<String, String>()
            params.put("roomId", roomId.toString())
            params.put("bizType", bizType.toString())
            params.put("uniqueKey", uniqueKey.toString())

            if (!TextUtils.isEmpty(anchorUids)) {
                params.put("anchorUids", anchorUids)
            }
            EncryptUtil.getInstance(BaseApplication.getMyApplicationContext())
                .addSignature(BaseApplication.getMyApplicationContext(), params)

            return params
        }
    }

    override val reportTitle: String
        get() {
            return "房间停留上报"
        }

    /**
     * Recomputes the inputs of canReport for debug toasts, without the on-mic flag.
     */
    override val stateDescription: String
        get() {
            val liveRoomIsResume: Boolean = (RoomCoreJumpHelper.getLiveScrollFragment() != null
                    && RoomCoreJumpHelper.getLiveScrollFragment() ==
                    RoomCoreJumpHelper.getCurrentFragment())

            val isAnchorRoom: Boolean = RoomCoreJumpHelper.hasMicRoomCore()
            val hasAudienceRoom: Boolean = RoomCoreJumpHelper.hasLiveRoomCore()
            val isPlayingThisRoomStream: Boolean = this.isPlayingThisRoom()
            return "liveRoomIsResume " + liveRoomIsResume +
                    " isAnchorRoom " + isAnchorRoom +
                    " hasAudienceRoom " + hasAudienceRoom +
                    " isPlayingThisRoomStream " + isPlayingThisRoomStream
        }

    override fun getReportUrl(): String {
        if (UserInfoManager.isLoggedIn()) {
            return LiveUrls.sharedInstance().stayTimeReportUrl()
        }
        return LiveUrls.sharedInstance().guestListenReportUrl()
    }

    companion object
}
