/*
 * Specializes the audience room core with the constructor flag set to true, turning off reload and
 * live checks and allowing replay. The room-mode, online-user-list, room-end and user-status
 * callbacks are overridden with empty bodies, so the base handling for them does not run. Leaving
 * the room is blocked by a single confirmation dialog. Going to the background reports an
 * exception after the base handling. Headset changes switch microphone loopback while publishing.
 */
package app.live.ids2

import android.app.Activity
import android.content.DialogInterface
import app.chatroom3.RoomStatusRsp2
import app.chatroom3.UserListRsp
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp
import app.progress.ConfirmDialogBuilder
import chatroom.exception.ExceptionType
import app.liveurl.PublishExceptionReporter
import app.liveroom.gift.AudienceRoomCore
import app.stats2.ToastUtil

class AnchorRoomCore : AudienceRoomCore(true) {

    companion object {
        private const val TAG = "AnchorRoomCore"
    }

    /**
     * True from the moment the dialog is shown until its dismiss listener runs, so repeated
     * leaveRoom2 calls show at most one dialog.
     */
    private var leaveDialogShown = false

    private fun onLeaveDialogDismissed(di: DialogInterface) {
        leaveDialogShown = false
    }

    override val isReloadAllowed: Boolean
        get() = false

    override fun needsLiveCheck(): Boolean = false

    override fun isReplayAllowed(): Boolean = true

    override fun onRoomModeChanged(queryRoomModeRsp: CommonChatQueryRoomModeRsp?) {
    }

    protected override fun onOnlineUserListReceived(onlineUserSyncRsp: UserListRsp?) {
    }

    protected override fun onRoomStatusEnd() {
    }

    protected override fun onUserStatusSynced(userStatusSyncRsp: RoomStatusRsp2?) {
    }

    /**
     * Never actually leaves and never invokes either listener; it only shows a message that
     * navigation is impossible while live. With no top activity nothing is shown and the flag
     * stays false, so a later call tries again.
     */
    override fun leaveRoom2(leaveMicListener: Runnable?, remainMicListener: Runnable?) {
        if (leaveDialogShown) {
            return
        }
        val topActivity = BaseApplication.getTopActivity()
        topActivity?.let { activity ->
            val dialogBuilder = ConfirmDialogBuilder<ConfirmDialogBuilder<*>>(activity).setMessage("您正在直播，无法跳转")
            dialogBuilder.setOnDismissListener(DialogInterface.OnDismissListener { di -> this.onLeaveDialogDismissed(di) })
            dialogBuilder.show()
            leaveDialogShown = true
        }
    }

    override fun getLogTag(): String = TAG

    override fun onAppGoToBackground(stoppedActivity: Activity?) {
        super.onAppGoToBackground(stoppedActivity)
        PublishExceptionReporter.report(ExceptionType.GOTO_BACKGROUND_EXCEPTION)
    }

    override fun onHeadsetStateChanged(isHeadSetOn: Boolean) {
        super.onHeadsetStateChanged(isHeadSetOn)
        val micService = this.micService
        // Loopback is touched only while publishing. Unplugging always turns it off, while
        // plugging in turns it on, with a toast, only when isEnabled is true.
        if (micService.isPublish) {
            if (!isHeadSetOn) {
                micService.enableLoopback(false)
            } else {
                if (isEnabled) {
                    micService.enableLoopback(true)
                    ToastUtil.showToast("已开启耳返")
                }
            }
        }
    }
}
