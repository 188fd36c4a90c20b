/*
 * Sets the height of a stub view in the live room layout from the panel, player or chat list
 * position that currently applies. Two paths run matchUiMode: a position change reported by
 * LiveViewPositionManager, and new host data. matchUiMode picks a status code from the visible
 * panels, the live type and the AudienceRoomView state. updateUi stores that status and position,
 * and then calls updateStubViewHeight2 unless nothing changed. That method writes the stub's
 * layout height. The chat list container can arrive later through a ViewStub2 callback, and its
 * arrival triggers another height pass.
 */
package chatlist

import android.view.View
import androidx.annotation.IdRes
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import com.obratec.ting.android.live.common.lib.utils.runAfterLayout
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.lifecycle.ViewStub2
import com.obratec.ting.android.calravio.components.component2.AudienceRoomView
import app.live.mode.RoomModeManager
import app.live.position.AVPlayBizConfig
import app.live.position.LiveViewPositionManager
import app.live.position.LiveViewPositionManager.PositionListener
import app.resources4.LiveViewIds
import app.stats2.DensityUtils

/**
 * 聊天列表底部空白视图组件
 *
 */
class ChatListStubComponent : RoomDataComponent<BaseRoomDetail>(),
    PositionListener {

    /**
     * 20dp is converted to pixels once, when the component is built. It is added on top of
     * measured heights in statuses 1 and 0, and in the branch of 3/4 used when mode 12 is off.
     */
    private val stubMarginPx = DensityUtils.dpToPx(
        BaseApplication.mAppInstance, 20
    )

    /**
     * Maps a view id to its stub state. True means a ViewStub2 is still waiting to inflate. False
     * means a view was delivered. An id that has no entry reads as false.
     */
    private val stubStates: MutableMap<Int, Boolean> = LinkedHashMap() // true in init
    /**
     * The stub whose height this component sets. It is looked up in onViewCreated and is null
     * before then, so every height pass does nothing until it exists.
     */
    private var playerContainerView: View? = null
    /**
     * Set by the findAndInflateView callback. Status 2 only runs once this and the stub are both
     * non-null.
     */
    private var chatListView: View? = null

    /**
     * Last status passed to updateUi, as chosen by matchUiMode: 4 for a visible subscribe panel, 3
     * for a visible play-mode panel, 0 for liveType 1, 2 when AudienceRoomView has roomInfo, and 1
     * for a visible video player. Posted callbacks compare against it to drop outdated work.
     */
    private var uiStatus = 0
    /**
     * The position stored with uiStatus. It is null for statuses 0 and 2.
     */
    private var positionInfo: LiveViewPositionInfo? = null

    /**
     * 查找对应的 View；如果是 [ViewStub2]，则等待其 inflate 后再执行 afterAction
     */
    private fun findAndInflateView(
        parentView: View, @IdRes targetViewId: Int,
        afterAction: (View?) -> Unit
    ) {
        // isStubInflated is true while a ViewStub2 callback is still pending. A repeat call during
        // that wait therefore only runs afterAction(null).
        if (isStubInflated(targetViewId)) {
            afterAction(null)
            return
        }
        // If the id is not found, no state is recorded and afterAction never runs.
        val view = parentView.findViewById<View?>(targetViewId)
        if (view != null) {
            if (view is ViewStub2) {
                // The id is marked pending before the callback is registered. The callback then
                // sets it to false and passes on the inflated view.
                stubStates[targetViewId] = true
                view.addCallback { _, inflated, _ ->
                    stubStates[targetViewId] = false
                    afterAction(inflated)
                }
            } else {
                stubStates[targetViewId] = false
                afterAction(view)
            }
        }
    }

    private fun isSamePosition(
        a: LiveViewPositionInfo?,
        b: LiveViewPositionInfo?
    ): Boolean {
        // Two nulls count as the same. Otherwise isSamePos compares b's x, y, width and height
        // with a.
        if (a == null && b == null) {
            return true
        }
        // One null and one non-null position are not the same.
        return a != null && b != null && a.isSamePos(b.x, b.y, b.width, b.height)
    }

    private fun isStubInflated(@IdRes targetViewId: Int): Boolean {
        val value: Boolean? = stubStates[targetViewId]
        // An id with no entry defaults to false.
        return value ?: false
    }

    /**
     * Checks run in priority order: subscribe panel, then play-mode panel, then liveType 1, then
     * the AudienceRoomView state. If no branch matches (no component, or neither roomInfo nor a
     * visible player), updateUi is not called and the previous status and height stay.
     */
    private fun matchUiMode(forceUpdate: Boolean) {
        AVPlayBizConfig.logWithModule(
            "matchUIMode() $forceUpdate",
            "ChatListStubComponent"
        )
        val positionPlayModePanel = LiveViewPositionManager.getInstance()
            .getPositionInfo("type_play_mode")
        val positionSubscribePanel = LiveViewPositionManager.getInstance()
            .getPositionInfo("type_subscribe_panel")
        when {
            (positionSubscribePanel != null && positionSubscribePanel.isVisible) -> {
                updateUi(4, positionSubscribePanel, forceUpdate)
            }

            (positionPlayModePanel != null && positionPlayModePanel.isVisible) -> {
                updateUi(3, positionPlayModePanel, forceUpdate)
            }

            liveType == 1 -> {
                updateUi(0, null, forceUpdate)
            }

            else -> {
                val component = getComponent(AudienceRoomView::class.java)
                if (component != null) {
                    val positionAVPlayer =
                        LiveViewPositionManager.getInstance()
                            .getPositionInfo("type_video_player")
                    when {
                        component.roomInfo != null -> {
                            updateUi(2, null, forceUpdate)
                        }

                        (positionAVPlayer != null && positionAVPlayer.isVisible) -> {
                            updateUi(1, positionAVPlayer, forceUpdate)
                        }
                    }
                }
            }
        }
    }

    private fun updateStubViewHeight2() {
        AVPlayBizConfig.logWithModule(
            "updateStubViewHeight($uiStatus) -> $positionInfo",
            "ChatListStubComponent"
        )
        // Each branch writes the new height into the stub's layout params. It does nothing if the
        // stub or its layout params are null.
        when (uiStatus) {
            // Status 0 shrinks the stub to just the margin.
            0 -> {
                val playerContainerView = playerContainerView
                if (playerContainerView != null) {
                    val layoutParams = playerContainerView.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = stubMarginPx
                        playerContainerView.setLayoutParams(layoutParams)
                    }
                }
            }

            3, 4 -> {
                val pos = positionInfo
                // A missing position gives 0, and a negative height is clamped to 0. Example:
                // panel height 300 and margin 60 give 300 in mode 12, and 360 outside it.
                val playerContainerHeight =
                    pos?.height?.coerceAtLeast(0) ?: 0
                val playerContainerView = playerContainerView
                if (playerContainerView != null) {
                    val layoutParams = playerContainerView.layoutParams
                    if (layoutParams != null) {
                        if (RoomModeManager.isMode12Active()) {
                            layoutParams.height = playerContainerHeight
                        } else {
                            layoutParams.height = stubMarginPx + playerContainerHeight
                        }
                        AVPlayBizConfig.logWithModule(
                            "updateStubViewHeight() -> playerContainerHeight: $playerContainerHeight",
                            "ChatListStubComponent"
                        )
                        playerContainerView.setLayoutParams(layoutParams)
                    }
                }
            }

            1 -> {
                val stubView = playerContainerView
                // Posted so that the location and height are read after the pending layout. The
                // work is dropped if the status has changed in the meantime.
                stubView?.post {
                    if (uiStatus != 1) return@post
                    val playerLocations = IntArray(2)
                    stubView.getLocationOnScreen(playerLocations)
                    // The stub's height minus the margin is the part that followed the player on
                    // the last pass.
                    val stubOldHeight = (stubView.height - stubMarginPx).coerceAtLeast(0)

                    val stubBottom = playerLocations[1] + stubOldHeight
                    val videoPlayerBottom = positionInfo?.bottom ?: 0
                    // If the player's bottom is at or above the stub's top, the player's own
                    // height is used. Otherwise the old height grows or shrinks by the gap.
                    // Example: stub top 200 and old height 300 give stubBottom 500; a player
                    // bottom of 560 then gives a new height of 360.
                    val newHeight = when {
                        (videoPlayerBottom <= playerLocations[1]) -> LiveViewPositionManager.getInstance()
                            .getPositionInfo("type_video_player")?.height ?: 0

                        else -> stubOldHeight + (videoPlayerBottom - stubBottom)
                    }

                    val playerContainerView = playerContainerView
                    if (playerContainerView != null) {
                        val layoutParams = playerContainerView.layoutParams
                        if (layoutParams != null) {
                            layoutParams.height = stubMarginPx + newHeight
                            AVPlayBizConfig.logWithModule(
                                "updateStubViewHeight() -> videoPlayerBottom: $videoPlayerBottom, stubBottom: $stubBottom, stubOldHeight: $stubOldHeight, newHeight: $newHeight",
                                "ChatListStubComponent"
                            )
                            playerContainerView.setLayoutParams(layoutParams)
                        }
                    }
                }
            }

            2 -> {
                val chatListView = chatListView
                val stubView = playerContainerView
                if (chatListView != null && stubView != null) {
                    // Runs inside runAfterLayout with the stub passed in, and then again inside a
                    // post on the stub. Each step checks uiStatus again, so a later status change
                    // drops the pending work.
                    chatListView.runAfterLayout(
                        arrayOf<View?>(stubView),
                        Runnable {
                            if (uiStatus != 2) return@Runnable

                            val chatListTopLocations = IntArray(2)
                            chatListView.getLocationOnScreen(chatListTopLocations)

                            // The target line is the chat list's bottom edge raised by 27% of the
                            // screen height. Example: list top 400, list height 1600 and screen
                            // height 2000 give 2000 - 540 = 1460.
                            val chatListTop = chatListTopLocations[1] +
                                    chatListView.height -
                                    (DensityUtils.getScreenHeight(activityContext) * 0.27f).toInt()

                            stubView.post(Runnable {
                                if (uiStatus != 2) return@Runnable

                                val playerLocations = IntArray(2)
                                stubView.getLocationOnScreen(playerLocations)

                                val stubOldHeight =
                                    (stubView.height - stubMarginPx).coerceAtLeast(0)

                                val stubBottom = playerLocations[1] + stubOldHeight
                                // If the target is at or above the stub's top, a fallback height
                                // is used. Otherwise the old height is adjusted by the distance to
                                // the target. Example: stub top 300 and old height 800 give
                                // stubBottom 1100; a target of 1460 then gives a new height of
                                // 1160. Unlike the other statuses, no margin is added here.
                                val newHeight =
                                    if ((chatListTop <= playerLocations[1])) {
                                        val mTopPosition =
                                            LiveViewPositionManager.getInstance()
                                                .getPositionInfo("type_bottom")
                                        val mHeaderPosition =
                                            LiveViewPositionManager.getInstance()
                                                .getPositionInfo("type_full_header")
                                        // The fallback is the gap between the top of the bottom
                                        // position and the bottom of the full header, minus 40% of
                                        // the screen height. A missing position counts as 0.
                                        val defaultValue =
                                            ((mTopPosition?.top
                                                ?: 0) - (mHeaderPosition?.bottom
                                                ?: 0)
                                                    - (DensityUtils.getScreenHeight(
                                                activityContext
                                            ) * (0.4f)).toInt())
                                        defaultValue
                                    } else {
                                        stubOldHeight + (chatListTop - stubBottom)
                                    }
                                val playerContainerView = playerContainerView
                                if (playerContainerView != null) {
                                    val layoutParams = playerContainerView.layoutParams
                                    if (layoutParams != null) {
                                        layoutParams.height = newHeight
                                        playerContainerView.setLayoutParams(layoutParams)
                                    }
                                }
                                AVPlayBizConfig.logWithModule(
                                    "updateStubViewHeight() -> chatListTop: $chatListTop, stubBottom: $stubBottom, stubOldHeight: $stubOldHeight, newHeight: $newHeight",
                                    "ChatListStubComponent"
                                )
                            })
                        })
                }
            }
        }
    }

    private fun updateUi(uiStatus: Int, positionInfo: LiveViewPositionInfo?, forceUpdate: Boolean) {
        AVPlayBizConfig.logWithModule(
            "updateUI: uiStatus = $uiStatus, positionInfo = $positionInfo", "ChatListStubComponent"
        )
        // The height pass is skipped only when the update is not forced and both status and
        // position are unchanged. setHostData forces the pass and position callbacks do not.
        if (!forceUpdate && (uiStatus == this.uiStatus) && isSamePosition(
                positionInfo, this.positionInfo
            )
        ) {
            AVPlayBizConfig.logWithModule("updateUI: isSame", "ChatListStubComponent")
            return
        }
        // Both values are stored before the height pass, because the posted callbacks read
        // this.uiStatus and this.positionInfo.
        this.uiStatus = uiStatus
        this.positionInfo = positionInfo
        updateStubViewHeight2()
    }

    override fun setHostData(hostData: BaseRoomDetail) {
        super.setHostData(hostData)
        // New room data can change liveType or roomInfo, so the mode is evaluated again with
        // force.
        matchUiMode(true)
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        AVPlayBizConfig.logWithModule("onCreateView()", "ChatListStubComponent")
        // Registers for the three position types that matchUiMode checks for visibility.
        LiveViewPositionManager.getInstance().addListener(
            this,
            "type_video_player",
            "type_play_mode",
            "type_subscribe_panel"
        )
        playerContainerView = findViewById(LiveViewIds.drabevan_space_play_mode_stub)
        val hostConfig = componentHost?.getHost()
        // The chat list is searched from the host fragment's root view. If the host, its fragment
        // or the view is missing, chatListView stays null.
        val parentView = hostConfig?.fragment?.view
        parentView?.let {
            findAndInflateView(
                it,
                LiveViewIds.livecomm_chat_list_container
            ) { inflated ->
                chatListView = inflated
                // Runs the height pass for the current status again, now that the chat list value
                // is known.
                updateStubViewHeight2()
            }
        }
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        AVPlayBizConfig.logWithModule("onDestroy()", "ChatListStubComponent")
        // Removes the same three types that onViewCreated registered.
        LiveViewPositionManager.getInstance().removeListener(
            this,
            "type_video_player",
            "type_play_mode",
            "type_subscribe_panel"
        )
        // Cleared so that a later findAndInflateView looks the container up again instead of
        // treating it as pending.
        stubStates.clear()
    }

    override fun onPositionChanged(info: LiveViewPositionInfo?) {
        AVPlayBizConfig.logWithModule(
            "onLayoutChange(): $info",
            "ChatListStubComponent"
        )
        // Not forced, so updateUi skips the pass when the status and position are unchanged.
        matchUiMode(false)
    }
}
