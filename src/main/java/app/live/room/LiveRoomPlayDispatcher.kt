/*
 * Connects a live room to the shared player and to the prompt shown when leaving the room.
 * initRoomCoreManagers registers the dispatcher with PlayerManager, and exitRoom removes it, so
 * player callbacks arrive only between those two calls. Each player callback goes to every entry
 * of mServices that also implements PlayerEventListener. onTrackChanged also closes the IM
 * connection when playback moves off a live source and reloads room data when it comes back.
 * Leaving chooses one of three confirmation UIs from a PlayerState, and each UI wires one button
 * to the leave callback and the other to the remain callback.
 */
package app.live.room

import android.content.DialogInterface
import login.UserInfoManager
import app.playback.LivePlayHelper
import player.PlayerManager
import app.player.media.PlayerEventListener
import app.progress.ConfirmDialogBuilder
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.host.view.dialog.CommonDialog
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.host.dialog.GoLivingDialogFragment
import com.obratec.ting.android.live.host.dialog.MicConnectedWhenLeaveRoom
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.player.service.XmPlayerException

/**
 * 直播间播放事件分发：将播放器状态回调转发给已注册的服务，并处理离麦确认弹窗。
 */
open class LiveRoomPlayDispatcher : RoomCore(), PlayerEventListener {

    // 切到非直播音源后置为 true，切回直播音源时重新加载数据
    private var pendingReload = false

    /**
     * 关闭当前房间的IM连接。
     */
    private fun refreshRoom() {
        closeImConnection(roomId)
    }

    /**
     * Reloads room detail; onTrackChanged calls it only when playback returns from a non-live
     * source to a live one.
     */
    private fun reloadData() {
        detailService.loadData()
    }

    /**
     * Left empty, so destroying the mic fragment runs neither callback.
     */
    private fun ignoreDestroy() {
    }

    /**
     * Builds the CommonDialog form of the prompt. sourceName is the message, sourceId labels the
     * OK (remain) button and roomTitle labels the cancel (leave) button. The close button is
     * visible only when setting.buffering is true. Without a main activity nothing is shown and
     * neither callback runs.
     */
    private fun showLeaveMicDialog(
        leaveMicListener: Runnable?,
        remainMicListener: Runnable?,
        setting: PlayerState
    ) {
        val mainActivity = BaseApplication.getMainActivity() ?: return
        val dialogBuilder = CommonDialog.Builder(mainActivity)
        dialogBuilder.setMessage(setting.sourceName)
        dialogBuilder.setTitle("")
        // Closing the dialog this way runs neither callback.
        dialogBuilder.setCloseListener {
            ignoreCancel()
        }
        dialogBuilder.setCloseVisible(setting.buffering)
        dialogBuilder.setOkButton(setting.sourceId) {
            runRemainAction(remainMicListener)
        }
        dialogBuilder.setCancel(setting.roomTitle) {
            runLeaveAction(leaveMicListener)
        }
        dialogBuilder.create().show()
    }

    private fun ignoreCancel() {
    }

    /**
     * Either Runnable may be null; a null listener makes its button run nothing.
     */
    private fun runRemainAction(remainMicListener: Runnable?) {
        remainMicListener?.run()
    }

    private fun runLeaveAction(leaveMicListener: Runnable?) {
        leaveMicListener?.run()
    }

    /**
     * Uses the same labels and callback wiring as showLeaveMicDialog, built with
     * ConfirmDialogBuilder and without a close-button setting; it also returns silently when there
     * is no main activity.
     */
    private fun showLeaveMicPanel(
        leaveMicListener: Runnable?,
        remainMicListener: Runnable?,
        setting: PlayerState
    ) {
        val message = setting.sourceName
        val mainActivity = BaseApplication.getMainActivity() ?: return
        val dialog = ConfirmDialogBuilder<ConfirmDialogBuilder<*>>(mainActivity)
            .setTitle(message)
        // The panel cannot be cancelled, so only one of its two buttons ends it.
        dialog.setCancelable(false)
        dialog.setOkButton(setting.sourceId) {
            runRemainCallback(remainMicListener)
        }
        dialog.setCancelButton(setting.roomTitle) {
            runLeaveCallback(leaveMicListener)
        }
        // Dismissal itself runs no callback; only the two buttons choose between leaving and
        // staying.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { di ->
            ignoreDismiss(di)
        })
        dialog.show()

    }

    private fun runRemainCallback(remainMicListener: Runnable?) {
        remainMicListener?.run()
    }

    private fun runLeaveCallback(leaveMicListener: Runnable?) {
        leaveMicListener?.run()
    }

    private fun ignoreDismiss(di: DialogInterface) {
    }


    /**
     * Collects one readable line per room field for a debug view. Ten lines are always added.
     * playUrl is added when roomDetail is non-null, playBackPath when bizType is 10000, and fm
     * when roomDetail is a PersonLiveDetail. Example: bizType 1 with a detail that is not a
     * PersonLiveDetail gives 11 lines.
     */
    open fun getDebugInfo(): List<String> {
        val list = ArrayList<String>()
        list.add("bizType:$bizType")
        list.add("roomId: $roomId")
        list.add("liveId: $liveId")
        list.add("anchorUid: $hostUid")
        list.add("anchorName: ${roomDetail?.getAnchorName()}")
        list.add("followAnchor: ${roomDetail?.isFollowAnchor()}")
        list.add("myUid: ${UserInfoManager.getUid2()}")
        list.add("isMicConnect: ${isMicConnected()}")
        list.add("isMicWaiting: ${isMicWaiting()}")
        list.add("deviceToken: " + DeviceUtil.getDeviceId2(BaseApplication.getMyApplicationContext()))
        if (roomDetail != null) {
            list.add("playUrl: ${roomDetail?.getPlayUrl()}")
        }
        if (bizType == 10000) {
            list.add("playBackPath: ${roomDetail?.getPlayBackPath()}")
        }
        if (roomDetail is PersonLiveDetail) {
            list.add("fm: ${roomDetail?.getFMId()}")
        }
        return list
    }

    val isLiveType: Boolean
        /**
         * 判断房间业务类型是否为 1 或 4。
         */
        get() = bizType == 1 || bizType == 4

    /**
     * Uses the same 10000 value that getDebugInfo checks before adding playBackPath.
     */
    val isPlayback: Boolean
        get() = bizType == 10000

    /**
     * Passes the callback on to each service that implements PlayerEventListener and skips the
     * others, in mServices' iteration order. The other forwarding callbacks below work the same
     * way.
     */
    override fun onPlayStateChanged(percent: Int) {
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onPlayStateChanged(percent)
            }
        }
    }

    /**
     * Always false here; it is open so that room types can override it.
     */
    open val isLeaveBlocked: Boolean
        get() = false

    /**
     * Both mic checks return false in this class, so this is false unless a subclass overrides one
     * of them.
     */
    open val isMicBusy: Boolean
        get() = isMicWaiting() || isMicConnected()

    open fun isMicConnected(): Boolean = false

    open fun isMicWaiting(): Boolean = false

    /**
     * True once the room's player is ready; room types with a player say so.
     */
    open fun isPlayerReady(): Boolean = false

    /**
     * Applying means waiting for the mic.
     */
    open val isApplying: Boolean
        get() = isMicWaiting()

    /**
     * True while a connection with the host is being set up; room types with host connections
     * say so.
     */
    open val isConnectingHost: Boolean
        get() = false

    /**
     * Live rooms (biz 1 and 4) put the user on the mic with the host.
     */
    open val isHostMicMode: Boolean
        get() = isLiveType

    /**
     * Hall rooms (biz 5) put the user on a mic seat.
     */
    open val isMicSeatMode: Boolean
        get() = bizType == 5

    /**
     * Passes a null PlayerState, so with this class's leaveRoomWithSetting no prompt is shown and
     * neither listener runs.
     */
    open fun leaveRoom2(leaveMicListener: Runnable?, remainMicListener: Runnable?) {
        leaveRoomWithSetting(leaveMicListener, remainMicListener, null)
    }

    /**
     * Removes the listener added in initRoomCoreManagers and clears pendingReload, so no reload
     * stays pending from this session.
     */
    override fun exitRoom() {
        super.exitRoom()
        PlayerManager.getInstance(BaseApplication.getMyApplicationContext())
            .removePlayerStatusListener(this)
        pendingReload = false
    }

    /**
     * 离开房间流程，根据设置选择不同样式的离麦确认弹窗；设置为空时不做处理。
     */
    open fun leaveRoomWithSetting(
        leaveMicListener: Runnable?,
        remainMicListener: Runnable?,
        setting: PlayerState?
    ) {
        // A null setting ends the flow silently, with no UI and no callback.
        if (setting == null) {
            return
        }
        // visible takes precedence over paused; when both are false the mic fragment is used.
        if (setting.visible) {
            showLeaveMicDialog(leaveMicListener, remainMicListener, setting)
        } else if (setting.paused) {
            showLeaveMicPanel(leaveMicListener, remainMicListener, setting)
        } else {
            // 显示麦控对话框
            val mainActivity = BaseApplication.getMainActivity() as MainActivity?
            val room = MicConnectedWhenLeaveRoom.newInstance(
                mainActivity, setting.sourceName, setting.sourceId,
                setting.roomTitle
            )
            // onFinish runs the leave listener and then dismisses; onConfirm dismisses and then
            // runs the remain listener. Each path runs exactly one listener.
            room.setActionListener(object : GoLivingDialogFragment.OnLiveActionListener {
                override fun onFinish() {
                    leaveMicListener?.run()
                    room.dismissAllowingStateLoss()
                }

                override fun onConfirm() {
                    room.dismissAllowingStateLoss()
                    remainMicListener?.run()
                }
            })
            // Destroying the fragment without a button press runs no listener.
            room.setOnDestroyHandle {
                ignoreDestroy()
            }
            // Without a main activity or its fragment manager, the fragment is created but never
            // shown, so neither listener runs.
            mainActivity?.supportFragmentManager?.let {
                room.show(
                    it,
                    room.javaClass.getSimpleName()
                )
            }
        }
    }

    /**
     * Runs the callback synchronously on the calling thread; a null callback is ignored.
     */
    open fun invokeCallback(callback: Runnable?) {
        callback?.run()
    }

    override fun onPlayStart2() {
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onPlayStart2()
            }
        }
    }

    override fun onPlayPause2() {
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onPlayPause2()
            }
        }
    }

    override fun onPlayStop2() {
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onPlayStop2()
            }
        }
    }

    override fun onBufferingStart() {
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onBufferingStart()
            }
        }
    }

    override fun onBufferingStop() {
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onBufferingStop()
            }
        }
    }

    override fun onSoundPrepared() {
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onSoundPrepared()
            }
        }
    }

    override fun onProgressChanged(currPos: Int, duration: Int) {
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onProgressChanged(currPos, duration)
            }
        }
    }

    override fun onTrackChanged(
        lastModel: PlayableModel?,
        curModel: PlayableModel?
    ) {
        // A switch from a live model to no model is ignored entirely: services are not told and
        // the IM connection stays open.
        if (LivePlayHelper.isLiveModel(lastModel) && curModel == null) {
            return
        }
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onTrackChanged(lastModel, curModel)
            }
        }
        // 切到非直播音源时关闭连接，从非直播音源切回直播时重新加载
        if (!LiveRoomUtils.isLiveModel(curModel)) {
            // Trace: live to album closes IM and sets pendingReload; album back to live then
            // reloads and clears the flag. A further switch between non-live sources closes IM
            // again and leaves the flag set.
            refreshRoom()
            pendingReload = true
        }
        // lastModel must be non-null and non-live, so a live-to-live switch never reloads, even
        // while the flag is set.
        if (pendingReload && LiveRoomUtils.isLiveModel(curModel)
            && lastModel != null && !LiveRoomUtils.isLiveModel(lastModel)
        ) {
            reloadData()
            pendingReload = false
        }
    }

    override fun onPlayerReleased() {
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onPlayerReleased()
            }
        }
    }

    override fun initRoomCoreManagers() {
        super.initRoomCoreManagers()
        // Registration comes after the base setup; exitRoom removes this same listener.
        PlayerManager.getInstance(BaseApplication.getMyApplicationContext())
            .addPlayerStatusListener(this)
    }

    /**
     * Every service is notified, but their Boolean results are discarded and false is always
     * returned.
     */
    override fun onPlayError(ex: XmPlayerException?): Boolean {
        for (entry in mServices.entries) {
            val service = entry.value
            if (service is PlayerEventListener) {
                service.onPlayError(ex)
            }
        }
        return false
    }
}
