/*
 * Shows a bottom waiting box while a matched user is on the way, and turns incoming call invites
 * into a dialog whose accept or reject choice goes to the room's "live_1v1" service. The waiting
 * state lives in waitingMsg. onWaitingSignal sets it, shows the box, marks the user as joining and
 * schedules waitTimeoutTask, while clearWaitingState, onDisconnected and the timeout undo those
 * steps. A connection, a room change, view destruction and an invite that arrives while an
 * activity exists each clear the waiting state first. The box's bottom margin follows the
 * positions LiveViewPositionManager reports for the two types registered in onViewCreated.
 */
package live.ralteria

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.async.TaskScheduler
import app.live.position.LiveViewPositionManager
import app.live.room.RoomCoreJumpHelper
import app.resources7.LiveDrawableIds
import app.resources7.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import com.obratec.ting.android.live.hall.view.dialog.RalteRiaCallInviteDialog
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import live.hall.pgc.BaseLiveComponent
import live.hall.pgc.DrabeVanFragment
import live.signal.ResultCallback
import login.UserInfoManager
import live.setting.LiveSettingManager
import ralteria.RalteRiaCall

/**
 * 1v1语音发起通话
 */
class RalteRiaCallComponent : BaseLiveComponent(), RalteRiaListener , LiveViewPositionManager.PositionListener{
    private val tag = RalteRiaCallComponent::class.simpleName
    private var bottomBox: LinearLayout? = null
    private var avatarView: ImageView? = null
    private var callDialog: RalteRiaCallInviteDialog? = null
    /**
     * Non-null only while a wait is active. clearWaitingState and onBottomBoxClick treat it as the
     * waiting flag, and onDisconnected uses it to decide whether to show the cancel toast.
     */
    private var waitingMsg: WaitingSignalMsg? = null

    /**
     * Resolved on first use and then kept. If the room core or its service is null at that moment,
     * the null is cached, and later calls still return null.
     */
    private val roomCoreDelegate: RalteRiaCall? by lazy {
        getRoomCore()?.getService("live_1v1") as RalteRiaCall?
    }

    private fun getRalteRiaService(): RalteRiaCall? = roomCoreDelegate

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        bottomBox = findViewById(getContainerId()) as LinearLayout?
        avatarView = findViewById(LiveViewIds.live_ebt_1v1_avatar) as ImageView?
        bottomBox?.setOnClickListener(this::onBottomBoxClick)
        // The listener registers for both position types; onDestroyView must remove the same two
        // types.
        LiveViewPositionManager.getInstance().addListener(this, "type_right_bottom_box", "type_bottom")
    }


    override fun onRoomChanged(newRoomId: Long, newRoomArgs: Bundle?) {
        super.onRoomChanged(newRoomId, newRoomArgs)
        // Any wait from the previous room is dropped, so its box, joining flag and pending timeout
        // do not carry over into the new room.
        clearWaitingState()
    }

    /**
     * 取消等待 or 未接通
     */
    override fun onDisconnected(disconnectMsg: DisconnectedSingalMsg?) {
        // The toast and hiding happen only for an active wait. The joining flag reset and the
        // clearing of waitingMsg run in every case, so a disconnect with no wait just resets them.
        if (waitingMsg != null) {
            ToastUtil.showToast("用户未能赶来，已取消等待")
            // onWaitTimeout also enters here with a null message. In that case the task has
            // already fired, and removing it does nothing.
            TaskScheduler.removeMain(waitTimeoutTask)
            bottomBox?.let { ViewVisibility.hide(it) }
        }
        RoomCoreJumpHelper.setUserJoining(false)
        waitingMsg = null
    }

    override fun isBottomBoxShown(): Boolean {
        // Returns false when the box view was never found.
        return bottomBox?.isShown ?: false
    }

    override fun clearWaiting() {
        clearWaitingState()
    }

    override fun onConnected(connectedMsg: ConnectedSingalMsg?) {
        clearWaitingState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callDialog?.dismiss()
        callDialog = null
        LiveViewPositionManager.getInstance().removeListener(this, "type_right_bottom_box", "type_bottom")
        // Runs after the listener is removed and also cancels any pending timeout, so
        // waitTimeoutTask cannot fire after the view is gone.
        clearWaitingState()
    }

    override fun onPositionChanged(position: LiveViewPositionInfo?) {
        Logger.d(tag,"onLayoutChange $position")
        if(position?.type == "type_right_bottom_box"){
            (bottomBox?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Places the box 12 dp above the reported view's top. For example, with a screen
                // height of 2000 px, position.top of 1700 and a density of 3, the margin is 2000 −
                // 1700 + 36 = 336 px. The margin is left unchanged if the params are not
                // MarginLayoutParams.
                bottomMargin = DensityUtils.screenHeight(getContext()) - position.top + DensityUtils.dp2px(BaseApplication.mAppInstance,12)
            }
        }else if(position?.type == "type_bottom"){
            (bottomBox?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // A fixed margin of 136 dp, which is 408 px at density 3.
                bottomMargin = DensityUtils.dp2px(BaseApplication.mAppInstance,136)
            }
        }
    }

    /**
     * 发起通话(邀请通话)
     */
    override fun onCallInvite(inviteMsg: CallInviteMsg) {
        // Without an activity the invite is dropped and any waiting state is kept.
        if (getActivity() == null) {
            return
        }
        // 收到呼叫时，直接取消等待
        clearWaitingState()
        try {
            // The !! throws when no DrabeVanFragment component exists, and the catch below only
            // prints it, so no dialog appears. A null fragment returns silently with the wait
            // already cleared.
            val hostFragment = getComponent(DrabeVanFragment::class.java)!!.getFragment()
            val fragmentManager = hostFragment?.getChildFragmentManager() ?: return
            // Dismissing the earlier invite dialog keeps only one invite on screen.
            callDialog?.dismiss()
            callDialog = null
            val dialog = RalteRiaCallInviteDialog.newInstance(inviteMsg)
            // Accepting dismisses the dialog, asks the service to start the call, then sends trace
            // 100011 with the room id and the current uid.
            dialog.setOnAcceptListener {
                dialog.dismiss()
                acceptCall(inviteMsg)
                ZalviDorManager.TraceBuilder().setMetaId(100011)
                    .setServiceId("click")
                    .put("currPage","pgcRoom")
                    .put("roomId",getRoomId().toString())
                    .put("anchorId",UserInfoManager.getUid2().toString())
                    .createTrace()
            }
            // isActive is true for a manual reject and false for a timeout. It chooses the reason
            // passed to endCall and is sent as "1" or "0" in trace 100012.
            dialog.setOnResultListener { isActive ->
                dialog.dismiss()
                rejectCall(isActive, inviteMsg)
                ZalviDorManager.TraceBuilder().setMetaId(100012)
                    .setServiceId("click")
                    .put("currPage","pgcRoom")
                    .put("roomId",getRoomId().toString())
                    .put("anchorId",UserInfoManager.getUid2().toString())
                    .put("isActive",if(isActive) "1" else "0")
                    .createTrace()
            }
            // The dialog is kept so onDestroyView can dismiss it if the component is released while it
            // is still showing.
            callDialog = dialog
            dialog.show(fragmentManager, "RalteRiaCallInviteDialog")
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    private fun acceptCall(inviteMsg: CallInviteMsg) {
        // When the service is null nothing is sent and no feedback is shown. On failure the
        // returned message is shown as a fail toast.
        getRalteRiaService()?.startCall(object : ResultCallback {
            override fun onError(code: Int, message: String?) {
                ToastUtil.showFailToast(message)
            }

            override fun onSuccess() {
                Logger.d(tag,"接受成功")
            }

        })
    }

    /**
     * 拒绝对方的通话邀请
     * @param isActive 是否是手动拒绝的
     */
    private fun rejectCall(isActive: Boolean, inviteMsg: CallInviteMsg) {
        val reason = if (isActive) "手动拒绝" else "超时拒绝"
        getRalteRiaService()?.endCall(reason, object : ResultCallback {
            override fun onError(code: Int, message: String?) {
                ToastUtil.showFailToast(message)
            }

            override fun onSuccess() {
                Logger.d(tag,"已拒绝")
            }

        })
    }

    /**
     * 点击底部等待中的按钮
     */
    private fun onBottomBoxClick(view: View?) {
        // Clicks only give feedback while a wait is active.
        if (waitingMsg == null) {
            return
        }
        ToastUtil.showToast("匹配用户正在赶来，请等待接通")
    }

    /**
     * 开始等待对方
     */
    override fun onWaitingSignal(waitMsg: WaitingSignalMsg?) {
        // Set right away on the calling thread, while the view work below is posted to the main
        // thread.
        waitingMsg = waitMsg
        TaskScheduler.runOnMain {
            bottomBox?.let { ViewVisibility.show(it) }
            RoomCoreJumpHelper.setUserJoining(true)
            ToastUtil.showToast("匹配用户正在赶来，请等待接通")
            ImageManager.getInstance(getContext()).displayImageDefault(
                avatarView,
                waitMsg?.userAvatar,
                LiveDrawableIds.host_common_default_gray_avatar
            )
            // Removing the task before posting it restarts the timer. A repeated waiting signal
            // therefore gets a fresh full timeout instead of a second pending task.
            TaskScheduler.removeMain(waitTimeoutTask)
            TaskScheduler.postMainDelayed(waitTimeoutTask, getWaitTimeoutMillis())
        }
    }

    private fun clearWaitingState() {
        // Returns early when no wait is active, so the repeated calls from connect, invite, room
        // change and destroy leave the joining flag alone.
        if(waitingMsg == null){
            return
        }
        bottomBox?.let { ViewVisibility.hide(it) }
        RoomCoreJumpHelper.setUserJoining(false)
        TaskScheduler.removeMain(waitTimeoutTask)
        waitingMsg = null
    }

    /**
     * 等待超时，取消匹配
     */
    private fun onWaitTimeout() {
        // Timing out reuses the disconnect path: toast, hidden box, and joining flag reset.
        onDisconnected(null)
    }

    /**
     * 计算等待时间，未配置时默认30秒
     */
    private fun getWaitTimeoutMillis():Long{
        // The configured value is in seconds, so 45 becomes 45000 ms. A missing config or a value
        // of 0 or below falls back to 30000 ms.
        return LiveSettingManager.getRalteRiaConfig()?.takeIf { it.waitUserJoinTimeout > 0 }?.run { waitUserJoinTimeout * 1000L } ?: (30 * 1000L)
    }
    /**
     * A single Runnable instance lets removeMain cancel the exact task that postMainDelayed
     * scheduled.
     */
    private val waitTimeoutTask = Runnable { onWaitTimeout() }

    companion object
}
