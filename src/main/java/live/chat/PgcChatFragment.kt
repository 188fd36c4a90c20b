/*
 * Chat list panel for a PGC live room that turns list events into calls on other components and
 * keeps the chat area's layout in step with the room mode and neighbouring views. Clicks look up
 * ChatPresenter or DrabeVanFragment through getComponent and forward to them, skipping the call
 * when the component is absent. Layout state lives in entMode, expanded, playModeBottom and
 * bottomBarHeight. setMode, onSwitchRoom, expand clicks and LiveViewPositionManager updates each
 * change that state and then call refreshChatLayout to recompute margins. chatReady gates
 * updateCollectState and is cleared on room switches.
 */
package live.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.chatlist.factory.PgcChatItemViewDelegate
import app.chatlist.model.ChatColors
import app.chatlist.model.MessageType2
import app.stats2.DensityUtils
import app.live.position.LiveViewPositionManager
import app.livelog.LiveLogger
import app.resources7.LiveViewIds
import app.chat5.UserRole
import app.support2.NavigationBarUtil

import chat.dispatch.ChatDispatcher
import chat.list.pgc.PgcChatListFactory
import album.AlbumItem
import app.chat.listener.RequiredChatListener
import chatroom.message.AbstractChatListComponent

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

import jx.LiveAnchorTrace

import app.mediapath.GameIconHelper

import live.hall.pgc.DrabeVanFragment

/**
 * PGC 直播间聊天面板。
 */
class PgcChatFragment :
    AbstractChatListComponent<PgcChatItemViewDelegate, PgcRoomDetail>(),
    ChatView, RequiredChatListener, LiveViewPositionManager.PositionListener {

    /** 聊天区域的播放模式 */
    private var entMode = 0

    /** 聊天是否就绪 */
    private var chatReady = false

    override fun onModelItemClick(
        model: AlbumItem?,
        view: View,
        position: Int
    ) {
        val presenter = getComponent(ChatPresenter::class.java)
        presenter?.onCustomItemClick(model, position, view)
    }

    override fun onITingUrlClick(
        iTingUrl: String,
        position: Int
    ) {
        // The link opens only when the main activity is a MainActivity; otherwise the click is
        // dropped.
        val activity = BaseApplication.getMainActivity()
        if (activity is MainActivity) {
            LiveRouterUtil.openWebPage(activity, iTingUrl, false)
        }
    }

    override fun onMessageNameClick(
        msg: CommonChatMessage,
        view: View,
        position: Int
    ) {
        // Name clicks go to the shared handleMessageClick by position; msg and view are unused.
        handleMessageClick(position)
    }

    override fun onMessageClick(
        msg: CommonChatMessage,
        position: Int
    ) {
        // The reply runs before the tracking call, and tracking still runs when no presenter is
        // registered.
        val presenter = getComponent(ChatPresenter::class.java)
        presenter?.onReplyMessage()

        // 埋点
        LiveAnchorTrace.trackJoinGroupClick()
    }

    override fun onMessageReplyClick(
        msg: CommonChatMessage,
        view: View,
        position: Int
    ) {
        // The message is re-read from the container's current data with getOrNull, so a stale or
        // out-of-range position does nothing; only mMsgType 1 opens the preview.
        val msgList = chatListContainer?.getListData()
        val message = msgList?.getOrNull(position)
        if (message != null && message.mMsgType == 1) {
            showImagePreview(position)
        }
    }

    override fun replaceNickname(msg: CommonChatMessage?) {
        // The base replacement runs first; a message still left with mColor 0 afterwards gets
        // ChatColors.whiteAlpha90.
        super.replaceNickname(msg)
        // 颜色未设置时使用默认颜色
        if (msg != null && msg.mColor == 0) {
            msg.mColor = ChatColors.whiteAlpha90
        }
    }

    override fun onEmptyAreaClick() {
        // The exit request comes first; tracking then records the current isLiving value even
        // without a presenter.
        val presenter = getComponent(ChatPresenter::class.java)
        presenter?.onExit()

        // 埋点
        LiveAnchorTrace.trackShareClick(isLiving)
    }

    override fun onMessageTouch(
        msg: CommonChatMessage,
        view: View,
        position: Int
    ): Boolean {
        // This uses the same lookup as the reply click: mMsgType 1 opens the menu and returns true
        // to consume the touch. Any other message, and any position outside the list, falls back
        // to AbstractChatListComponent's handling.
        val msgList = chatListContainer?.getListData()
        val message = msgList?.getOrNull(position)
        if (message != null && message.mMsgType == 1) {
            showMessageMenu(msg, position)

            // 拦截事件
            return true
        }
        return super<AbstractChatListComponent>.onMessageTouch(msg, view, position)
    }

    override fun onMessageBindMenu(
        msg: CommonChatMessage,
        view: View,
        position: Int
    ) {
        // This follows the room through DrabeVanFragment rather than acting on the message; msg,
        // view and position are unused.
        val fragment = getComponent(DrabeVanFragment::class.java)
        fragment?.followRoom()

        // 埋点
        LiveAnchorTrace.trackFollowClick(isLiving)
    }

    override fun setHostData(hostData: PgcRoomDetail) {
        // After the base call, roomId and roomBizType are pushed to the list container, and
        // roomId, hostUid and liveType to the delegate.
        super.setHostData(hostData)
        chatListContainer?.setRoomInfo(roomId)
        chatListContainer?.setLiveRoomBizType(roomBizType)
        delegate?.bindRoom(roomId, hostUid, liveType)
    }

    override fun onRefreshRequested() {
        // Each refresh request sends one of three fixed phrases, picked at random, as a chat
        // message through the presenter.
        val options = arrayOf(
            "祝福你们~",
            "恭喜恭喜！！！",
            "好羡慕~"
        )
        val message = options.random()
        val presenter = getComponent(ChatPresenter::class.java)
        presenter?.sendMessage(message)
    }

    /**
     * 加载更多历史消息；没有首条消息 id 时标记无更多历史。
     */
    override fun onLoadMore() {
        super<AbstractChatListComponent>.onLoadMore()
        // A missing container or id counts as 0, which ends paging through
        // setHasMoreHistoryMsg(false). Otherwise the presenter loads getHistoryPageSize() messages
        // keyed by that id.
        val firstMessageId = chatListContainer?.firstMessageId ?: 0L
        if (firstMessageId <= 0L) {
            chatListContainer?.setHasMoreHistoryMsg(false)
        } else {
            val pageCount = getHistoryPageSize()
            val presenter = getComponent(ChatPresenter::class.java)
            presenter?.loadHistoryMessages(firstMessageId, pageCount)
        }
    }

    /**
     * 模式变化时收起聊天区域并刷新布局。
     */
    override fun setMode(mode: Int) {
        // Repeating the current mode returns early and keeps the expanded state; a new mode
        // collapses the area before the layout is redone.
        if (entMode == mode) {
            return
        }
        entMode = mode
        expanded = false
        refreshChatLayout()
    }

    /**
     * 标记聊天已就绪。
     */
    override fun onChatReady() {
        chatReady = true
    }

    /**
     * 切换房间。
     */
    override fun onSwitchRoom(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom(newRoomId, newArgs)
        // A new room starts not ready and collapsed, so collect updates are ignored until
        // onChatReady is called again.
        chatReady = false
        expanded = false
        refreshChatLayout()
    }

    /**
     * 创建聊天列表 Delegate。
     */
    override fun createDelegate(): PgcChatItemViewDelegate {
        return PgcChatItemViewDelegate(this)
    }

    override fun createMessageManager(): ChatDispatcher {
        return PgcChatListFactory()
    }

    /**
     * 加入粉丝团状态变更时更新粉丝团相关消息。
     */
    override fun onJoinStateChanged(isJoin: Boolean) {
        // Every TYPE_COMMON_JOIN_FANS_CLUB message gets customActionConsumed set to isJoin, so
        // leaving the club clears the flag again.
        dealMessagesOfType(
            MessageType2.TYPE_COMMON_JOIN_FANS_CLUB, true
        ) { applyJoinFansAction(isJoin, it) }
    }

    /**
     * 按加入粉丝团状态设置 customActionConsumed。
     */
    private fun applyJoinFansAction(isJoin: Boolean, msg: CommonChatMessage): Boolean {
        // Returns true for every message, unlike applyFollowRoomAction, which reports whether the
        // type matched.
        msg.setCustomActionConsumed(isJoin)
        return true
    }

    /**
     * 收藏状态变更时更新关注房间消息。
     */
    override fun updateCollectState(isCollected: Boolean) {
        // Nothing happens before onChatReady, or when the list is missing or empty.
        if (chatReady) {
            val msgList = chatListContainer?.getListData()
            if (msgList != null && !msgList.isEmpty()) {
                // Both the predicate and the action check TYPE_PGC_FOLLOW_ROOM. Being collected
                // marks a message consumed; being uncollected leaves its existing flag unchanged.
                dealMessagesMatching(
                    { isPgcFollowRoomMessage(it) },
                    true
                ) { applyFollowRoomAction(isCollected, it) }
            }
        }
    }

    /**
     * 是否为 PGC 关注房间消息。
     */
    private fun isPgcFollowRoomMessage(msg: CommonChatMessage): Boolean {
        return msg.itemViewType === MessageType2.TYPE_PGC_FOLLOW_ROOM
    }

    /**
     * 关注房间消息在已收藏时标记 customActionConsumed；命中该类型返回 true。
     */
    private fun applyFollowRoomAction(isCollected: Boolean, msg: CommonChatMessage): Boolean {
        if (msg.itemViewType === MessageType2.TYPE_PGC_FOLLOW_ROOM) {
            // 已收藏时标记为已消费
            if (isCollected) {
                msg.setCustomActionConsumed(true)
            }
            return true
        }
        return false
    }

    /**
     * 根据模式刷新布局。
     *
     * 游戏模式（entMode == 10060）：
     * 1. 聊天列表的 topMargin 为 28dp，展开/收起按钮可见
     * 2. clear_chat_area_view 的 bottomMargin 为底部栏高度，
     *    topMargin 按展开状态取总高度的 33%（展开）或 11%（收起）作为聊天区高度计算
     *
     * 其他模式：
     * - 聊天列表的 topMargin 为 20dp，展开按钮隐藏
     * - clear_chat_area_view 顶部跟随 play_mode 的 bottom
     */
    private fun refreshChatLayout() {
        // The area view is looked up once and cached. If it is still missing, nothing is laid out,
        // including the expand button and the list margin.
        if (this.clearChatAreaView == null) {
            this.clearChatAreaView = findViewById(
                LiveViewIds.liveent_room_clear_chat_area
            )
        }
        val area: View? = this.clearChatAreaView
        if (area == null) {
            return
        }
        val parent = area.parent as? View

        // Parent height appears only in the debug log; -1 means the area has no View parent.
        val parentHeight = parent?.height ?: -1
        // 10060 为游戏模式
        val isGame = this.entMode == 10060
        // 更新展开按钮的文案（跟随展开状态）
        this.updateExpandButton(isGame)

        // 更新聊天列表的 topMargin
        val chatContainer: View? = chatListContainer
        // The list's top margin is 28dp in game mode and 20dp otherwise. Reassigning layoutParams
        // makes the view request a new layout.
        if (chatContainer != null) {
            val params = chatContainer.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                params.topMargin = DensityUtils.dpToPx(
                    activityContext,
                    if (isGame) 28f else 20f
                )
                chatContainer.layoutParams = params
            }
        }

        // 更新 clear_chat_area_view 位置
        val lp = area.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp != null) {
            // The bottom margin follows bottomBarHeight in every mode.
            lp.bottomMargin = bottomBarHeight
            // In game mode, totalHeight is the screen height plus the status bar height. The chat
            // takes 33% of it when expanded and 11% when collapsed, and the top margin is what
            // remains after the bar, the chat and the expand button. Example: total 2000, bar 100,
            // button 40, collapsed gives a chat of 220 and a margin of 1640; expanded gives 660
            // and 1200.
            val finalTopMargin = if (isGame) {
                val totalHeight = DensityUtils.getScreenHeight(activityContext) + NavigationBarUtil.getStatusBarHeight()
                val chatAreaHeight = (totalHeight * (if (expanded) 0.33f else 0.11f)).toInt()
                totalHeight - this.bottomBarHeight - chatAreaHeight - GameIconHelper.getChatExpandButtonHeight()
            } else {
                // Other modes place the top edge at the last play_mode bottom from
                // onPositionChanged, which is 0 until the first update arrives.
                this.playModeBottom
            }
            lp.topMargin = finalTopMargin
            LiveLogger.logInfo(
                "Live_Component",
                "bottomMargin: ${lp.bottomMargin}, topMargin:$finalTopMargin， screenHeight：${DensityUtils.getScreenHeight(activityContext)}"
            )

            // 调试日志
            LiveLogger.logInfo(
                "Live_Component",
                "[GameLayoutDebug] entMode:$entMode isGame:$isGame " + "screenHeight:${DensityUtils.getScreenHeight(activityContext)} " + "mBottomBarHeight:$bottomBarHeight " + "parentHeight:$parentHeight " + "finalTopMargin:${lp.topMargin} finalBottomMargin:${lp.bottomMargin}"
            )
            area.setLayoutParams(lp)
        }
    }

    /**
     * 更新展开/收起按钮的状态：游戏模式显示，其他模式隐藏。
     */
    private fun updateExpandButton(isGame: Boolean) {
        val view = findViewById(
            LiveViewIds.liveent_room_chat_expand_btn
        ) as TextView?
        if (view == null) {
            return
        }

        // Outside game mode the button is only hidden; its text and listener stay as they were.
        if (!isGame) {
            view.setVisibility(View.GONE)
            return
        }
        view.setVisibility(View.VISIBLE)

        // 根据展开状态更新文案和图标
        if (this.expanded) {
            // Expanded shows the collapse text with a down arrow, collapsed shows the expand text
            // with an up arrow, and both use 4dp drawable padding.
            view.setText(R.string.livecomm_chat_collapse)
            view.setCompoundDrawablesWithIntrinsicBounds(
                DrawableIds.host_icon_arrow_bottom, 0, 0, 0
            )
            view.setCompoundDrawablePadding(DensityUtils.dpToPx(view.getContext(), 4f))
        } else {
            view.setText(R.string.livecomm_chat_expand)
            view.setCompoundDrawablesWithIntrinsicBounds(
                DrawableIds.host_icon_arrow_top, 0, 0, 0
            )
            view.setCompoundDrawablePadding(DensityUtils.dpToPx(view.getContext(), 4f))
        }

        // 设置点击事件
        view.setOnClickListener { v: View? -> this.onExpandClick(v) }
    }

    /**
     * 展开/收起点击事件。
     */
    private fun onExpandClick(v: View?) {
        // Re-running the layout also refreshes the button text, because refreshChatLayout calls
        // updateExpandButton.
        this.expanded = !this.expanded
        this.refreshChatLayout()
    }

    // ==================== PositionListener ====================

    /**
     * 注册位置监听（type_play_mode、type_bottom）。
     */
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Subscribes to play_mode and bottom bar updates once the view exists. onDetachRoom
        // removes the same two types, so the two lists must stay matched.
        LiveViewPositionManager.getInstance().addListener(
            this,
            VIDEO_TYPE_PlayMode,
            VIDEO_TYPE_BOTTOM
        )
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        LiveViewPositionManager.getInstance().removeListener(
            this,
            VIDEO_TYPE_PlayMode,
            VIDEO_TYPE_BOTTOM
        )
    }

    /**
     * play_mode 与底部栏位置变化。
     */
    override fun onPositionChanged(info: LiveViewPositionInfo?) {
        // Only these two types change state, but every callback, including a null info or another
        // type, triggers a relayout.
        if (info?.type == VIDEO_TYPE_PlayMode) {
            this.playModeBottom = info.bottom
        } else if (info?.type == VIDEO_TYPE_BOTTOM) {
            this.bottomBarHeight = info.height
        }
        this.refreshChatLayout()
    }

    /**
     * 根据用户信息设置角色。
     */
    override fun notifyUserInfoChanged(userInfo: LiveUserInfo?) {
        super.notifyUserInfoChanged(userInfo)
        // Only a user with uid > 0 that is an EntUserInfoModel can become HOST (role type 3) or
        // ADMIN (role type 5). Everyone else, including a null info, becomes AUDIENCE.
        when {
            userInfo != null && userInfo.uid > 0L -> when {
                userInfo is EntUserInfoModel && userInfo.getRoleType() == 3 -> {
                    setRoleType2(UserRole.HOST)
                }

                (userInfo is EntUserInfoModel) && userInfo.getRoleType() == 5 -> {
                    setRoleType2(UserRole.ADMIN)
                }

                else -> {
                    setRoleType2(UserRole.AUDIENCE)
                }
            }

            else -> {
                setRoleType2(UserRole.AUDIENCE)
            }
        }
    }

    companion object {

        /**
         * Position-type keys that are registered with LiveViewPositionManager and matched against
         * LiveViewPositionInfo.type.
         */
        private const val VIDEO_TYPE_BOTTOM: String = "type_bottom"

        private const val VIDEO_TYPE_PlayMode: String = "type_play_mode"
    }

    /**
     * 聊天区域是否已展开。
     */
    private var expanded = false

    /**
     * play_mode 区域（type_play_mode）的 bottom。
     */
    private var playModeBottom = 0

    /**
     * 底部栏（type_bottom）高度，用作 clear_chat_area_view 的 bottomMargin。
     */
    private var bottomBarHeight = 0

    /**
     * 聊天区域容器（liveent_room_clear_chat_area）。
     */
    private var clearChatAreaView: View? = null
}
