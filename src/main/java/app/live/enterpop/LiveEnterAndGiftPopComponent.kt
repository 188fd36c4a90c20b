/*
 * Hosts an enter-room banner and a gift pop view in one FrameLayout and places both vertically
 * relative to the chat list's reported top. Chat-list position updates move the banner and then
 * recompute the gift pop's margin. Entry and gift-pop events tell the room contract component how
 * much height the chat list should reserve. Gift tasks go to LiveGiftPopManager with a weakly held
 * callback that reacts to pop visibility and show end. The views exist only after onViewCreated,
 * and onDetachRoom unregisters the listener and removes them.
 */
package app.live.enterpop

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.consecutivehit.LiveGiftPopView
import com.obratec.ting.android.live.common.enterroom.HighEnterRoomLayout
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import com.obratec.ting.android.live.host.components.RoomComponentContract
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage
import app.livegift.LiveGiftPopManager
import app.stats2.DensityUtils
import app.log2.Log2
import app.live.res.ViewIds
import app.live.position.LiveViewPositionManager
import app.gift.show.GiftShowTask
import gift.popup.GiftShowCallback
import java.lang.ref.WeakReference

open class LiveEnterAndGiftPopComponent : RoomDataComponent<BaseRoomDetail>(),
    LoveModeView,
    LiveViewPositionManager.PositionListener, HighEnterRoomLayout.EnterRoomLayoutListener {

    private var containerLayout: FrameLayout? = null
    private var highEnterRoomLayout: HighEnterRoomLayout? = null
    private var liveGiftPopView: LiveGiftPopView? = null
    private var chatListShowing = false
    private var highEnterRoomViewHeight = 0
    private var liveGiftPopViewHeight = 0
    private var chatListPositionInfo: LiveViewPositionInfo? = null
    /**
     * Only "enter_top" and "enter_bottom" produce a computed margin in layoutPopTopMargin; any
     * other value places the gift pop at margin 0.
     */
    var enterPosition: String = "enter_bottom"
    /**
     * onViewCreated replaces the initial 84 with 32dp converted to pixels, so from then on this
     * holds a pixel offset.
     */
    private var enterMarginDp = 84


    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        // Both the banner's state and the shared gift pop manager are reset when the room changes.
        highEnterRoomLayout?.resetState()
        LiveGiftPopManager.reset()
    }

    open fun resetGiftPop() {
        LiveGiftPopManager.reset()
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        enterMarginDp = DensityUtils.dpToPx(context, 32F)
        highEnterRoomLayout = HighEnterRoomLayout(context)
        liveGiftPopView = LiveGiftPopView(context)
        highEnterRoomLayout?.setEnterRoomLayoutListener(this@LiveEnterAndGiftPopComponent)
        containerLayout = findViewById(ViewIds.live_enter_pop_layout) as FrameLayout?
        containerLayout?.addView(highEnterRoomLayout)
        containerLayout?.addView(liveGiftPopView)
        // Posting defers the read until after layout; reading the height earlier would give 0.
        liveGiftPopView?.post {
            Log2.info("LiveEnterAndGiftPopComponent", "initComponentViewAfterInflated: liveGiftPopView.post")
            liveGiftPopViewHeight = liveGiftPopView?.height ?: 0
            layoutPopTopMargin()
        }
        // Subscribes only to chat-list positions; the matching removeListener is in onDetachRoom.
        LiveViewPositionManager.getInstance().addListener(this@LiveEnterAndGiftPopComponent, "type_chat_list")
        Log2.info("LiveEnterAndGiftPopComponent", "initComponentViewAfterInflated: $containerLayout")
    }

    private fun layoutPopTopMargin() {
        // While chatListShowing, the pop is placed by setGiftPopPosition instead. Before any
        // chat-list position arrives there is no anchor to place it from.
        if (chatListShowing || chatListPositionInfo == null) {
            return
        }
        // Example with chat list top 1000, pop height 200, offset 96 and banner 360: "enter_top"
        // gives 1000-200+96=896, and "enter_bottom" gives 1000+360-96=1264.
        val topMargin = when (enterPosition) {
            "enter_top" -> {
                chatListPositionInfo!!.top - liveGiftPopViewHeight + enterMarginDp
            }
            "enter_bottom" -> {
                chatListPositionInfo!!.top + highEnterRoomViewHeight - enterMarginDp
            }
            else -> 0
        }
        Log2.info("LiveEnterAndGiftPopComponent", "onLayoutPopTopMargin: $topMargin, liveGiftPopViewHeight: $liveGiftPopViewHeight, highEnterRoomViewHeight: $highEnterRoomViewHeight, chatListPositionInfo.top: ${chatListPositionInfo!!.top}")

        applyTopMargin(topMargin, liveGiftPopView)
    }

    private fun restoreChatListDecorationHeight(action: Int) {
        try {
            Log2.info("LiveEnterAndGiftPopComponent", "restoreChatListDecorationHeight: $action")
            getComponent(RoomComponentContract::class.java)?.onChatListScroll(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyTopMargin(topMargin: Int, targetView: View?) {
        if (targetView == null) {
            return
        }
        Log2.info("LiveEnterAndGiftPopComponent", "${targetView.javaClass.toString()} view.top: ${targetView.top}, topMargin: $topMargin, view:${targetView.javaClass.simpleName}")
        // The view's top equals its topMargin in this FrameLayout, so an unchanged position skips
        // a needless relayout.
        if (targetView.top == topMargin) {
            Log2.info("LiveEnterAndGiftPopComponent", "拦截位置不变，不调整高度")
            return
        }
        // Replaces the whole LayoutParams with full-width, wrap-height params, so any other params
        // previously set on the view are dropped.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = topMargin
        targetView.layoutParams = layoutParams
    }

    /**
     * action 1 comes from the enter banner and action 2 from the gift pop; exceptions from the
     * contract component are swallowed.
     */
    private fun updateChatListDecorationHeight(action: Int, heightDp: Int) {
        try {
            if (isFullscreen()) {
                return
            }
            if (chatListShowing) {
                return
            }
            Log2.info("LiveEnterAndGiftPopComponent", "updateChatListDecorationHeight: heightDp -> $heightDp")
            getComponent(RoomComponentContract::class.java)?.onChatListRangeChanged(action, heightDp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Space kept free at the bottom; subclasses override it, and setGiftPopPosition aligns the pop
     * above it.
     */
    open fun getBottomReservedHeight(): Int {
        return 0
    }

    /**
     * Passed as the flag to enqueueEnterWithFlag for each joining user.
     */
    open fun canShowEnterRoom() = true

    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        if (isLandscape) {
            containerLayout?.visibility = View.GONE
        } else {
            containerLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Moves the banner to the chat list top, or 0 if no position is known yet, then measures it
     * after the layout pass.
     */
    override fun onEnterBegin() {
        applyTopMargin(chatListPositionInfo?.top ?: 0, highEnterRoomLayout)
        highEnterRoomLayout?.post {
            measureHighEnterRoomView()
        }
    }

    open fun receiveEnterRoomMessage(userJoinMessage: CommonChatUserJoinMessage?) {
        Log2.info("LiveEnterAndGiftPopComponent", "userJoinMessage: $userJoinMessage")
        // Drops join messages when portrait is not allowed or the component is detached;
        // runAfterInflate then waits until the views exist.
        if (!isPortraitAllowed() || !isAttachedToRoom) {
            Log2.info(
                "LiveEnterAndGiftPopComponent",
                "receiveEnterRoomMessage return: ${isPortraitAllowed()}, ${!isAttachedToRoom}"
            )
            return
        }
        runAfterInflate {
            highEnterRoomLayout?.enqueueEnterWithFlag(userJoinMessage, canShowEnterRoom())
        }
    }

    /**
     * 相爱模式
     */
    override fun setLoveMode(loveMode: Int) {
    }

    open fun receiveGiftTask(task: GiftShowTask) {
        Log2.info("LiveEnterAndGiftPopComponent", "task: $task")
        if (!canUpdateUi()) {
            return
        }
        runAfterInflate {
            liveGiftPopView?.let { liveGiftPopView ->
                if (chatListShowing) {
                    liveGiftPopView.setEnterPosition("enter_bottom")
                } else {
                    liveGiftPopView.setEnterPosition(enterPosition)
                }
                // A fresh callback is bound before every submitted task.
                LiveGiftPopManager.bindPopView(liveGiftPopView, EnterPopCallback(this))
                LiveGiftPopManager.submitTask(task)
            }
        }
    }

    /**
     * Holds the component only through a WeakReference, so every callback does nothing once the
     * component has been collected.
     */
    class EnterPopCallback(component: LiveEnterAndGiftPopComponent) : GiftShowCallback {
        private var componentRef: WeakReference<LiveEnterAndGiftPopComponent>? = WeakReference(component)

        override fun enqueueGiftShowTask(giftShowTask: GiftShowTask) {
            // Forwards follow-up tasks to the TaskSubmitter component, if the room has one.
            componentRef?.get()?.getComponentOrNull(TaskSubmitter::class.java)?.submitTask(giftShowTask)
        }

        override fun onShowEnd() {
            // Reservation changes apply only in "enter_bottom" mode, where the pop sits over the
            // chat list.
            if (componentRef?.get()?.enterPosition == "enter_bottom") {
                componentRef?.get()?.run {
                    restoreChatListDecorationHeight(2)
                }
            }
        }


        override fun onSecondPopVisibilityChanged(secondPopViewShowing: Boolean) {
            if (componentRef?.get()?.enterPosition == "enter_bottom") {
                componentRef?.get()?.run {
                    // Reserves the full pop height while the second pop shows, otherwise half. For
                    // example, with a height of 300 it reserves 300 or 150.
                    updateChatListDecorationHeight(2,
                        if (secondPopViewShowing) liveGiftPopViewHeight else liveGiftPopViewHeight / 2
                    )
                }
            }
            if (componentRef?.get()?.chatListShowing == true) {
                // Repositions after layout so the pop's new height is used.
                componentRef?.get()?.liveGiftPopView?.post {
                    run {
                        setGiftPopPosition()
                    }
                }
            }
        }


        private fun setGiftPopPosition() {
            val mBottomReservedHeight = componentRef?.get()?.getBottomReservedHeight() ?: 0
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val screenHeight = DensityUtils.screenHeight(componentRef?.get()?.context)
            val layoutViewHeight = screenHeight - mBottomReservedHeight
            // The pop's bottom edge lands on the reserved area. For example, screen 2400, reserved
            // 600 and pop 300 give a topMargin of 1500.
            layoutParams.topMargin = layoutViewHeight - (componentRef?.get()?.liveGiftPopView?.height ?: 0)
            componentRef?.get()?.liveGiftPopView?.layoutParams = layoutParams
            Log2.info("LiveEnterAndGiftPopComponent", "礼物面板高度:${mBottomReservedHeight}")
        }

    }

    open fun onScaleChanged(scale: Float) {
        // Turns off the enter banner while zoomed in beyond 1.
        if (scale > 1) {
            highEnterRoomLayout?.setEnterEnabled(false)
        } else {
            highEnterRoomLayout?.setEnterEnabled(true)
        }
    }


    override fun showLoveEntry(show: Boolean) {
        prepareAnimPlay()
        // When the chat-list mode turns off, the pop returns to its position anchored on the chat
        // list.
        chatListShowing = show
        if (!chatListShowing) {
            layoutPopTopMargin()
        }
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        // Undoes the registration made in onViewCreated before clearing the pop manager and the
        // views.
        LiveViewPositionManager.getInstance()
            .removeListener(this@LiveEnterAndGiftPopComponent, "type_chat_list")
        LiveGiftPopManager.reset()
        containerLayout?.removeAllViews()
    }

    override fun onPositionChanged(info: LiveViewPositionInfo?) {
        Log2.info("LiveEnterAndGiftPopComponent", "info: $info")
        // Ignores positions of other view types; info is non-null after this check.
        if (info?.type != "type_chat_list") {
            return
        }
        chatListPositionInfo = info
        // Order matters: the banner moves first, then the gift pop margin is computed from the
        // stored info.
        applyTopMargin(info!!.top, highEnterRoomLayout)
        layoutPopTopMargin()
    }

    override fun onInputShowChanged(isInput: Boolean) {
        super.onInputShowChanged(isInput)
        if (isInput) {
            // Hides both pops while text input is shown.
            containerLayout?.visibility = View.GONE
        } else {
            containerLayout?.visibility = View.VISIBLE
        }
    }

    override fun onEnterHideRequest() {
        // With zero banner height, the "enter_bottom" margin no longer leaves room for the banner
        // before the pop is relaid out.
        highEnterRoomViewHeight = 0
        restoreChatListDecorationHeight(1)
        layoutPopTopMargin()
    }

    private fun measureHighEnterRoomView() {
        Log2.info("LiveEnterAndGiftPopComponent", "highEnterRoomView: ${highEnterRoomLayout?.height}")
        // Falls back to 120dp when the banner has not been laid out yet (height 0). The result
        // feeds both the chat list reservation and the pop margin.
        highEnterRoomViewHeight = if ((highEnterRoomLayout?.height ?: 0) <= 0) {
            DensityUtils.dpToPxInt(BaseApplication.mAppInstance, 120)
        } else {
            highEnterRoomLayout?.height ?: DensityUtils.dpToPxInt(BaseApplication.mAppInstance, 120)
        }
        updateChatListDecorationHeight(1, highEnterRoomViewHeight)
        layoutPopTopMargin()
    }

    companion object
}
