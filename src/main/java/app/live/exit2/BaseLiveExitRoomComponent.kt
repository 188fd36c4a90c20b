/*
 * Handles leaving a live room: back presses, tab switches, closing and minimizing. canHandleBack
 * is the main entry. Before the room is marked closed, it closes at once, lets InterceptorManager
 * intercept, or posts a close. After that, it only leaves the mic if needed, or lets the press
 * through. Closing and minimizing both set the exit flags in BackRoomManager, MiniRoomState and
 * LiveUtils2, then finish through MiniRoomComponent. The shared state is markedClosed, minimized
 * and leaveRequested. Every close or minimize path sets markedClosed, which turns off further
 * interception.
 */
package app.live.exit2

import android.os.Bundle
import app.async.TaskScheduler
import app.live.callback2.ResultCallback
import app.live.game.GameComponentApi
import app.stats2.ToastUtil
import com.obratec.ting.android.live.biz.mode.data.BackRoomManager
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import exitroom.interceptor.InterceptorManager
import exitroom.interceptor.RoomContainer
import events.GuideEvents
import live.room.ui.LiveRoomStateView
import live.stream.LiveStreamController
import login.UserInfoManager
import mini.MiniRoomState

/**
 * 监听房间返回事件的组件
 */
open class BaseLiveExitRoomComponent<T : BaseRoomDetail> : RoomDataComponent<T>(), ExitRecordComponent, RoomContainer {

    /**
     * Created lazily with this component as its RoomContainer. Its interceptors are hidden on room
     * switch, resumed on attach and destroyed on detach.
     */
    private val backPressTracker by lazy { InterceptorManager(this) }

    /**
     * Once true, shouldInterceptBack returns false and canHandleBack takes its exit branch.
     * Nothing in this class sets it back to false.
     */
    private var markedClosed = false
    private var minimized = false
    /**
     * Set after a leave-mic result in canHandleBack, so that a later back press with the mic still
     * busy returns false instead of asking again. It is cleared in resetHostData.
     */
    private var leaveRequested = false

    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        backPressTracker.hideAll()
    }

    private fun postCloseRoom() {
        // Runs the close as a later main-thread message, not inside the current back-press call.
        TaskScheduler.mainHandler().post {
            doCloseRoom()
        }
    }

    /**
     * Sets the closed-exit flags, not the minimized ones. If the parent view is still in the room,
     * it finishes without stopping the stream. Otherwise it stops the current player first.
     */
    private fun doCloseRoom() {
        Logger.d(TAG, "doCloseRoomAction")
        markedClosed = true
        BackRoomManager.getInstance().clear()
        MiniRoomState.setMinimized(false)
        LiveUtils2.setClosedExit(true)
        LiveUtils2.setMinimizedExit(false)
        val baseFragment = fragment
        if (baseFragment != null) {
            val parentFragment = baseFragment.getParentFragment()
            if (parentFragment is LiveRoomStateView && parentFragment.isInRoom()) {
                GuideEvents.getInstance().onRoomClosed()
                finishRoomDirectly()
                return
            }
        }

        val roomCore = roomCore
        if (roomCore != null) {
            val currentPlayerController: LiveStreamController? = roomCore.getCurrentPlayerController()
            if (currentPlayerController != null) {
                // isMinimizedExit was just set to false above, so the argument here is true.
                currentPlayerController.stopPlayStream(!LiveUtils2.isMinimizedExit())
            }
        }
        GuideEvents.getInstance().onRoomClosed()
        finishRoomDirectly()
    }

    override fun markClosed() {
        Logger.d(TAG, "markClose")
        markedClosed = true
    }

    override fun finishRoomDirectly(): Boolean {
        Logger.d(TAG, "finishFragmentDirectly")
        markedClosed = true
        finishFragment()
        return true
    }

    /**
     * When the mic is busy, it asks to leave and closes in the callback whatever the result.
     * Otherwise it closes at once.
     */
    private fun hangUpThenClose() {
        var roomCore = roomCore
        if (roomCore != null && roomCore.isMicBusy) {
            roomCore = this.roomCore
            if (roomCore != null) {
                roomCore.requestLeaveMic(object : ResultCallback {
                    override fun onResult(success: Boolean, errorCode: Int, errorMsg: String) {
                        doCloseRoom()
                    }
                })
                return
            }
            return
        }
        doCloseRoom()
    }

    /**
     * Lookup exceptions are printed and turned into null, so callers treat a failed lookup as no
     * component.
     */
    open fun getMiniRoomComponent(): MiniRoomComponent? {
        return try {
            getComponent(MiniRoomComponent::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun doMinimizeRoom() {
        Logger.d(TAG, "doMiniRoomAction")
        // A running voice game blocks minimizing. The base interceptors are reset so the next back
        // press can be intercepted again, and the exit flags are left as they are.
        if (isGameRunning()) {
            ToastUtil.showToast("语音类小游戏对局中，无法最小化")
            resetBackPressTracker()
            return
        }
        // Setting minimized along with markedClosed makes a later canHandleBack skip the leave-mic
        // step.
        markedClosed = true
        minimized = true
        BackRoomManager.getInstance().clear()
        MiniRoomState.setMinimized(true)
        LiveUtils2.setClosedExit(false)
        LiveUtils2.setMinimizedExit(true)
        LiveUtils2.setMinimizedRoomId(roomId)
        getMiniRoomComponent()?.onMinimizeRoom()
        GuideEvents.getInstance().onRoomMinimized()
        finishRoomDirectly()
    }

    private fun isGameRunning(): Boolean {
        // Only a voice game in a slide-enabled BaseRoomFragment counts. Every other case is
        // reported as not running.
        val baseRoomFragment = fragment as? BaseRoomFragment<*> ?: return false
        val gameComponentApi: GameComponentApi? = baseRoomFragment.getExistComponent("GameComponent") as? GameComponentApi
        if (gameComponentApi != null && gameComponentApi.isVoiceGame() && baseRoomFragment.isSlideEnabled()) {
            return gameComponentApi.isGameInProgress()
        }
        return false
    }

    /**
     * Returns false when there is no mini component or the room is not on top. An exception thrown
     * by isRoomOnTop falls through to true.
     */
    override fun isPlaying(): Boolean {
        var miniRoomComponent: MiniRoomComponent? = null
        try {
            miniRoomComponent = getMiniRoomComponent()
            val miniRoomComponent2 = miniRoomComponent ?: return false
            return if (miniRoomComponent2.isRoomOnTop()) true else false
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        return true
    }

    fun setLeaveRequested(leaveRequested: Boolean) {
        this.leaveRequested = leaveRequested
    }

    /**
     * The default finishes the room through MiniRoomComponent and does nothing when none is found;
     * subclasses may override it.
     */
    protected open fun finishFragment() {
        Logger.d(TAG, "finishFragment")
        val miniRoomComponent = getMiniRoomComponent()
        if (miniRoomComponent != null) {
            miniRoomComponent.finishRoom()
        }
    }

    override fun getPlaySource(): Int {
        val miniRoomComponent = getMiniRoomComponent()
        return miniRoomComponent?.getPlaySource() ?: 0
    }

    override fun onOrientationChanged2(orientation: Int, isOnlyOrientationChange: Boolean) {
        super.onOrientationChanged2(orientation, isOnlyOrientationChange)
        if (orientation == 2) {
            backPressTracker.onOrientationChanged(true)
        } else {
            backPressTracker.onOrientationChanged(false)
        }
    }

    override fun openFollowTab() {
        minimizeRoom()
    }

    override fun openLiveTab() {
        handleExit(true)
    }

    override fun openHomeTab() {
        handleExit(false)
    }

    /**
     * true goes through the full back-press flow in canHandleBack (openLiveTab,
     * onBackPressRequested). false hangs up and closes with no interception (openHomeTab).
     * openFollowTab minimizes instead.
     */
    override fun handleExit(close: Boolean) {
        if (close) {
            canHandleBack()
        } else {
            hangUpThenClose()
        }
    }

    override fun minimizeRoom() {
        doMinimizeRoom()
    }

    /**
     * Sends a trace only when room details exist. liveRoomType is "4" when liveType is 2, and
     * roomBizType otherwise.
     */
    protected open fun reportExitClick() {
        val liveRoomDetail = getLiveDetail() as BaseRoomDetail?
        if (liveRoomDetail != null) {
            ZalviDorManager.TraceBuilder()
                .setMetaId(57214)
                .setServiceId("click")
                .put("currPage", "liveRoom")
                .put("liveId", "" + liveId)
                .put("roomId", "" + roomId)
                .put("LiveBroadcastState", "" + liveRoomDetail.getStatus())
                .put("liveRoomType", if (liveType == 2) "4" else "" + roomBizType)
                .put("anchorId", "" + hostUid)
                .createTrace()
        }
    }

    /**
     * Always returns true. If the mini component can show enter tips, the interceptors are skipped
     * and the room closes. Otherwise an interceptor may take the press, and if none does the room
     * closes.
     */
    private fun handleBackPress(): Boolean {
        Logger.d(TAG, "handleBackPress: 开始处理返回键")
        reportExitClick()

        val miniRoomComponent = getMiniRoomComponent()
        if (miniRoomComponent != null && miniRoomComponent.canShowEnterTips()) {
            postCloseRoom()
            return true
        }
        if (shouldInterceptBack()) {
            Logger.d(TAG, "handleBackPress handSomeIntercept")
            return true
        }
        postCloseRoom()
        return true
    }

    override fun onBackPressRequested() {
        handleExit(true)
    }

    protected open fun shouldInterceptBack(): Boolean {
        return !markedClosed && backPressTracker.tryIntercept()
    }

    private fun resetBackPressTracker() {
        backPressTracker.resetBaseInterceptors()
    }

    override fun onAttachRoom() {
        super.onAttachRoom()
        backPressTracker.resumeAll()
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        backPressTracker.destroyAll()
    }

    override fun isMinimized(): Boolean {
        return minimized
    }

    override fun resetHostData() {
        super.resetHostData()
        leaveRequested = false
    }

    /**
     * Returns true when the press is handled here and false to let it through. In landscape with
     * roomBizType 10000, presses are swallowed.
     */
    open override fun canHandleBack(): Boolean {
        if (isLandscape && roomBizType == 10000) {
            Logger.d(TAG, "onBackPressed: 当前是全屏，不处理")
            return true
        }
        if (markedClosed) {
            Logger.d(
                TAG,
                "onBackPressed: 已经标记过，确定要退出了 是否是点击的最小化 $minimized 兜底处理再下麦一次防止循环执行onBackPressed $leaveRequested"
            )
            // For a logged-in user with a busy mic who did not minimize, the first press requests
            // leaving and returns true. The callback sets leaveRequested and finishes the room. A
            // repeat press after that returns false.
            if (UserInfoManager.isLoggedIn()) {
                val roomCore = roomCore
                if (roomCore != null && roomCore.isMicBusy && !minimized) {
                    if (leaveRequested) {
                        return false
                    }
                    Logger.d(TAG, "onBackPressed: 连麦状态，先断麦")
                    val roomCore2 = this.roomCore
                    if (roomCore2 != null) {
                        roomCore2.requestLeaveMic(object : ResultCallback {
                            override fun onResult(success: Boolean, errorCode: Int, errorMsg: String) {
                                setLeaveRequested(true)
                                Logger.d(TAG, "onLeaveResult: 断麦成功，退出房间")
                                finishRoomDirectly()
                            }
                        })
                        return true
                    }
                    return true
                }
            }
            return false
        } else {
            Logger.d(TAG, "onBackPressed: 未标记过，需要弹框")
            // With no details the room closes straight away. An already closed room lets the press
            // through.
            if (getLiveDetail() == null) {
                Logger.d(TAG, "onBackPressed: 没有详情数据，关闭房间")
                doCloseRoom()
                return true
            } else if (isClosed) {
                return false
            } else {
                return handleBackPress()
            }
        }
    }

    companion object {
        private const val TAG = "BaseLiveExitRoomComponent"
    }
}
