/*
 * Base component for a live room chat list. It creates a LiveChatListContainer view, binds an item
 * delegate and a user role, and feeds incoming messages into a lazily built ChatDispatcher. The
 * dispatcher's callbacks then add batches to the container once it is inflated. Initial messages
 * come in through prependMessages and history through appendMessages; both drop messages already
 * shown, filter with isValidMessage and apply replaceNickname before enqueuing. Send status,
 * removal, resend, the long-press menu, image preview and emoji double-click all work on the
 * container's list data by position or message id. setupContainer, run from onCreateView, relies
 * on the view made by createComponentView; onSwitchRoom2 resets the per-room state and
 * onDetachRoom tears down the dispatcher and the layout listener.
 */
package chatroom.message

import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import callback.ResultCallback
import app.chat.listener.ChatListener
import app.chat5.UserRole
import app.chatlist.ChatItem
import app.chatlist.ChatMessageLabels
import app.chatlist.ChatMessageUtils
import app.chatlist.factory.ChatItemDelegate
import app.chatlist.frequency.MsgFrequencyController
import app.chatlist.model.MessageType2
import app.live.position.LiveViewPositionManager
import app.live.res.ViewIds
import app.message.NewMessageFilter
import app.playback.NetworkUtils2
import app.router.BundleRouter
import app.scroll.ListScrollState
import app.stats2.ToastUtil
import app.support2.ClipboardHelper
import app.toast.ToastManager2
import chat.list.ChatListBiz
import chat.dispatch.BaseChatDispatcher
import chat.dispatch.ChatDispatcher
import chatlist.IChatListComponent
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.framework.view.dialog.MenuDialog
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.view.ImageViewerDialog
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel
import com.obratec.ting.android.live.common.chatlist.bean.ImageInfo
import com.obratec.ting.android.live.common.chatlist.view.ChatListRecyclerView
import com.obratec.ting.android.live.common.chatlist.view.LiveChatListContainer
import com.obratec.ting.android.live.common.input.emoji.EmotionPackage
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem
import com.obratec.ting.android.live.common.input.manager.LiveCommonEmojiManager
import com.obratec.ting.android.live.common.input.request.CommonRequestForInputPanel
import com.obratec.ting.android.live.common.input.util.EmojiTrackUtil
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmOverloads
import org.json.JSONException
import org.json.JSONObject
import login.UserInfoManager

/**
 * D is the item delegate type built by createDelegate; T is the room detail type handed on to
 * RoomDataComponent. Subclasses supply the delegate and the dispatcher, and can tune the view
 * pool, list labels, history page size and validity rules.
 */
abstract class AbstractChatListComponent<D : ChatItemDelegate<ChatItem>, T : BaseRoomDetail> :
    RoomDataComponent<T?>(),
    BaseChatDispatcher.MsgDispatcherListener,
    ChatMessageListView,
    IChatListComponent,
    LiveChatListContainer.IContainerInteraction,
    ChatListener {

    //聊天列表容器，消息流视图
    protected var chatListContainer: LiveChatListContainer? = null
        private set
    //消息流中的 item 代理加载
    protected var delegate: D? = null
        private set
    /**
     * True once the first history batch has been applied, so only that first batch is checked
     * against messages already shown; onSwitchRoom2 clears it.
     */
    private var hasLoadedHistory = false
    /**
     * Created on first use by recordMsgIds and passed to ChatMessageUtils.removeDuplicates with
     * each received batch, so it lasts across batches; it is emptied on detach.
     */
    private var msgIdMap: ConcurrentHashMap<Long, Long>? = null
    //用于过滤和对比后续消息中的新消息
    private var lastMsgList: List<CommonChatMessage>? = null
    /**
     * Makes prependMessages act only once per room; onSwitchRoom2 clears it.
     */
    private var initialLoadDone = false
    /**
     * Created on the first image preview and reused after that.
     */
    private var popupDialog: ImageViewerDialog? = null
    /**
     * Sum of history batch sizes, counted before validity filtering; getLoadedHistoryCount reports
     * it and a room switch resets it to zero.
     */
    private var loadedCount = 0
    /**
     * 直播间消息队列管理器
     * */
    private val messageManager: ChatDispatcher by lazy {
        // Built on first access, which can be any enqueue or onDetachRoom. The component registers
        // itself as listener, so dispatched messages come back through onFirstMessage and
        // onMessagesDispatched.
        createMessageManager().apply {
            setListener(this@AbstractChatListComponent)
        }
    }
    /**
     * Set to false when an initial or history batch is empty or shorter than its page size; the
     * container is told the same through setHasMoreHistoryMsg.
     */
    protected var hasMoreHistory: Boolean = true
        private set

    //用户昵称占位
    private val nicknamePlaceholders: List<String> = listOf(
        "用户昵称", "用户的昵称",
        "用户昵称有点长", "用户的昵称有点长"
    )

    /**
     * Called once from setupContainer; the result is bound to the room, given a role and set on
     * the container.
     */
    abstract fun createDelegate(): D

    override fun onCreateView(view: View?) {
        super.onCreateView(view)
        // Runs after the base view creation, so the container built in createComponentView is
        // already in place.
        setupContainer()
    }

    /**
     * Called lazily from the messageManager initializer, which sets this component as the listener
     * of the returned dispatcher.
     */
    abstract fun createMessageManager(): ChatDispatcher

    /**
     * Steps that need the recycler view are skipped when the container or its recycler is null,
     * but the delegate is still created, bound and stored. The role comes from the current user.
     * For EntUserInfoModel, role type 1 or 3 gives HOST, 5 gives ADMIN and anything else AUDIENCE.
     * For other models the admin flag is checked before the anchor flag. With no user info no role
     * is set.
     */
    private fun setupContainer() {//设置消息容器
        val recyclerView: ChatListRecyclerView? = chatListContainer?.getRecyclerView()
        if (recyclerView != null) {
            recyclerView.setLiveBizType(getRoomBizType())
            recyclerView.setRecycledViewPool(
                prepareViewPool(recyclerView.getRecycledViewPool())
            )
        }
        chatListContainer?.setContainerInteraction(this)

        val delegate = createDelegate()
        delegate.bindRoom(getRoomId(), getHostUid(), getLiveType())

        val info = getCurrentUserInfo()
        if (info != null) {
            if (info is EntUserInfoModel) {
                when (info.getRoleType()) {
                    1, 3 -> delegate.updateRoleType(
                        UserRole.HOST
                    )

                    5 -> delegate.updateRoleType(UserRole.ADMIN)
                    else -> delegate.updateRoleType(UserRole.AUDIENCE)
                }
            } else {
                if (info.isOperatorIsAdmin()) {
                    delegate.updateRoleType(UserRole.ADMIN)
                } else if (info.isOperatorIsAnchor()) {
                    delegate.updateRoleType(UserRole.HOST)
                } else {
                    delegate.updateRoleType(UserRole.AUDIENCE)
                }
            }
        }

        chatListContainer?.setItemDelegate(delegate)
        // Stored only after binding and role setup, so delegate stays null until it is fully
        // configured.
        this.delegate = delegate
    }

    //委托给具体的子类实现
    protected open fun onConfigureViewPool(viewPool: RecyclerView.RecycledViewPool) {
    }

    /**
     * Lets subclasses tune the recycler's pool in place before the same pool is set back on it.
     */
    private fun prepareViewPool(pool: RecyclerView.RecycledViewPool): RecyclerView.RecycledViewPool {
        onConfigureViewPool(pool)
        return pool
    }

    //消息中的表情已拥有时显示添加标记，并清除上一条消息的添加标记
    private fun markAddedEmojiMessage(msg: CommonChatMessage): Boolean {
        // Returns true only when msg carries an emoji the user owns. The clearing pass is not
        // recursive, so only the newest shown emoji message that still has the flag loses it and
        // is redrawn.
        if (isOwnedEmoji(msg)) {//判断是否在表情仓库中
            msg.isShowAdd = true
            dealMessagesMatching(
                { isEmojiMessage(it) && it.isShowAdd },
                false
            ) { message: CommonChatMessage ->
                message.isShowAdd = false
                true
            }
            return true
        }
        return false
    }

    private fun isEmojiMessage(msg: CommonChatMessage): Boolean {
        // An emoji message is a type 4 message whose extendInfo implements IEmojiItem; other type
        // 4 messages do not count.
        if (msg.mMsgType != 4) {
            return false
        }
        return msg.extendInfo is IEmojiItem
    }

    /**
     * Owned means LiveCommonEmojiManager finds the item among the user's own emojis by group id
     * and emotion id.
     */
    private fun isOwnedEmoji(msg: CommonChatMessage): Boolean {
        if (!isEmojiMessage(msg)) {
            return false
        }
        val item = msg.extendInfo as IEmojiItem
        return LiveCommonEmojiManager.getInstance().getMyEmojiItem(item.getGroupId(), item.getEmotionId()) != null
    }

    //记录消息是否在横屏下
    private fun updateScreenLandState(msg: CommonChatMessage) {
        // Only type 1 messages record orientation; other types keep their current value.
        if (msg.mMsgType == 1) {
            msg.isScreenLand = isLandscape()
        }
    }

    /**
     * Records ids first, then walks the batch from its last element back. The add mark is tried on
     * each message until one succeeds, so at most one message per batch gets isShowAdd: the last
     * owned emoji. Orientation is still set on every message. Example: the batch [owned A, text,
     * owned B] marks only B.
     */
    open fun onMessagesReceived(msgList: List<CommonChatMessage>) {
        recordMsgIds(msgList)
        var addedRecently = false
        for (i in msgList.indices.reversed()) {
            val msg = msgList[i]
            if (!addedRecently) {
                addedRecently = markAddedEmojiMessage(msg)
            }
            updateScreenLandState(msg)
        }
    }

    /**
     * Builds menu labels from the message: copy for plain text without a small picture, resend
     * when the send status is 2, and report for other users' messages that are plain text or have
     * a small picture. Example: the user's own failed plain text shows copy and resend. No dialog
     * opens when no label applies or there is no activity.
     */
    protected fun showMessageMenu(msg: CommonChatMessage, position: Int) {
        val options = mutableListOf<String>()
        if (msg.itemViewType == MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT && (msg.getSmallPicUrl() == null || msg.getSmallPicUrl()!!.length == 0)) {
            options.add("复制")
        }
        if (msg.getSendStatus() == 2) {
            options.add("重新发送")
        }
        if (msg.getSenderUid() != UserInfoManager.getUid2()) {
            if (msg.itemViewType == MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT) {
                options.add("举报")
            } else if (msg.getSmallPicUrl() != null && msg.getSmallPicUrl()!!.length != 0) {
                options.add("举报")
            }
        }
        if (options.isEmpty()) {
            return
        }
        val activity = getActivity()
        if (activity == null) {
            return
        }
        val dialog = MenuDialog(activity, options)
        // Resend calls handleMessageClick with the position captured when the menu opened, so the
        // list must not have shifted since then.
        dialog.setOnItemClickListener { _, _, itemPosition, _ ->
            if (options[itemPosition] == "举报") {
                reportMessage(msg)
                dialog.dismiss()
                return@setOnItemClickListener
            }

            // Options are matched by their label, so copy and resend work whichever is present.
            if (options[itemPosition] == "复制") {
                ClipboardHelper.copyToClipboard(this@AbstractChatListComponent.getActivity(), msg.mMsgContent)
            } else if (options[itemPosition] == "重新发送") {
                this@AbstractChatListComponent.handleMessageClick(position)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Empty or null batches end paging. A batch shorter than getHistoryPageSize, 15 by default,
     * also ends paging but is still applied. Example: 10 messages set hasMoreHistory to false and
     * are then added.
     */
    override fun appendMessages(msgList: List<CommonChatMessage>?) {
        if (msgList.isNullOrEmpty()) {
            hasMoreHistory = false
            chatListContainer?.setHasMoreHistoryMsg(false)
            return
        }
        if (msgList.size < getHistoryPageSize()) {
            hasMoreHistory = false
            chatListContainer?.setHasMoreHistoryMsg(false)
        }
        val existing = chatListContainer?.getListData()
        // Only the first history batch after a room load is checked against the shown list. The
        // filter drops incoming messages whose id is already shown until it reaches the first
        // unseen one, then keeps everything after it. Example: shown ids {1, 2} and incoming [1,
        // 2, 3, 2] give [3, 2].
        if (!existing.isNullOrEmpty() && !hasLoadedHistory) {
            var addedRecently = false
            val filtered = msgList.filter { incoming ->
                addedRecently || existing.none { it.mMsgId == incoming.mMsgId }
                    .also { if (it) addedRecently = true }
            }.toMutableList()
            addHistoryMessages(filtered)
        } else {
            addHistoryMessages(msgList)
        }
        // Set even when the batch went in unfiltered, so later batches skip the check.
        hasLoadedHistory = true
    }

    //添加后续的新消息到消息管理器
    private fun addNewMessages(msg: List<CommonChatMessage>) {
        // Invalid messages are dropped and the rest get placeholder nicknames before entering the
        // dispatcher's regular queue.
        val list = msg.toMutableList()
            .filter { isValidMessage(it) }
        list.forEach {
            replaceNickname(it)
        }
        this.messageManager.enqueue(list)
    }

    //直接添加历史消息
    private fun addHistoryMessages(msg: List<CommonChatMessage>) {
        // Filtered like addNewMessages but handed to enqueueDirectly; loadedCount grows by the
        // size of the batch before filtering.
        val list = msg.toMutableList()
            .filter { isValidMessage(it) }
        list.forEach {
            replaceNickname(it)
        }
        this.messageManager.enqueueDirectly(list)
        loadedCount += msg.size
    }

    private fun recordMsgIds(messageList: List<CommonChatMessage>) {
        // Creates and stores the map on first use, so every later batch shares it.
        val idMap = this.msgIdMap ?: ConcurrentHashMap<Long, Long>().also { newMap ->
            msgIdMap = newMap
        }
        ChatMessageUtils.removeDuplicates(messageList, idMap)
    }

    //遍历消息列表进行处理
    protected fun dealMessagesMatching(
        filterCondition: (CommonChatMessage) -> Boolean,
        recursive: Boolean,
        dealAction: (CommonChatMessage) -> Boolean     //这里需要返回一个结果用于表示消息体是否被修改
    ) {
        val chatData = chatListContainer?.getListData()
        if (!chatData.isNullOrEmpty()) {
            for (i in chatData.indices.reversed()) {
                val msg = chatData[i]
                if (filterCondition(msg)) {
                    if (dealAction(msg)) {
                        chatListContainer?.notifyItemChanged(i)
                    }
                    if (!recursive) {
                        break
                    }
                }
            }
            if (recursive) {
                messageManager.filterAndDeal(filterCondition) {
                    dealAction(it)
                    false
                }
            }
        }
    }

    protected fun dealMessagesOfType(
        msgViewType: MessageType2,
        recursive: Boolean,
        dealAction: (CommonChatMessage) -> Boolean
    ) {
        // Shortcut that matches on itemViewType.
        dealMessagesMatching({ it.itemViewType == msgViewType }, recursive, dealAction)
    }

    override fun dispatchTouchEvent(e: MotionEvent) {
        // Touches go to the room event handler and are dropped when there is none.
        getRoomEventHandler()?.dispatchTouchEvent(e)
    }

    override fun canListScroll(direction: Int): Boolean {
        return chatListContainer?.canScrollVertically(direction) ?: false
    }

    /**
     * Only reports whether the list can scroll that way; no scrolling happens here.
     */
    override fun scrollByDirection(direction: Int): Boolean {
        return canListScroll(direction)
    }

    override fun updateMessage(msg: CommonChatMessage?) {
        // updateMessage marks a send as failed and addMessage marks it as succeeded; both go
        // through updateMsgSendStatus.
        updateMsgSendStatus(msg, false)
    }

    override fun addMessage(msg: CommonChatMessage) {
        updateMsgSendStatus(msg, true)
    }

    //更新消息发送状态：成功时隐藏进度和状态图标，失败时显示状态图标
    private fun updateMsgSendStatus(msg: CommonChatMessage?, isUpdateToSuccessStatus: Boolean) {
        // Searches from the newest item for the same id and sets mSendStatus to 1 on success or 2
        // on failure. Type 1 and 4 rows are rebound with notifyItemChanged. Other rows have their
        // progress and status views toggled directly when the row view is laid out and holds both
        // views; otherwise the row is rebound. A missing message is logged and nothing else
        // changes.
        if (msg == null) {
            return
        }
        val chatData = chatListContainer?.getListData() ?: return
        if (chatData.isEmpty()) {
            return
        }
        var msgPosition = -1
        for (i in chatData.indices.reversed()) {
            val data = chatData.getOrNull(i)
            if (data != null && data.mMsgId == msg.mMsgId) {
                data.mSendStatus =
                    if (isUpdateToSuccessStatus) 1 else 2
                msgPosition = i
                break
            }
        }

        // Focus is cleared whether or not the message was found.
        chatListContainer?.clearFocus()

        if (msgPosition == -1) {
            LiveXdcsReporter.logXdcs(
                "ChatListComponent",
                "更新消息发送状态失败，未查找到对应消息: $msg",
                true
            )
            return
        } else {
            val data = chatData.getOrNull(msgPosition)
            if (data != null && (data.mMsgType == 1 || data.mMsgType == 4)) {
                chatListContainer?.notifyItemChanged(msgPosition)
                return
            }
            val item: View? = chatListContainer?.findViewByPosition(msgPosition)
            val tag = if (item is ViewGroup) item as ViewGroup? else null
            if (tag != null) {
                val progressBar: View? =
                    tag.findViewById<View?>(ViewIds.live_chat_msg_progress)
                val failedIcon: View? = tag.findViewById<View?>(ViewIds.live_chat_msg_status)
                // Rows lacking either view are left as they are.
                if (progressBar == null || failedIcon == null) {
                    return
                }
                if (isUpdateToSuccessStatus) {
                    progressBar.gone()
                    failedIcon.gone()
                    return
                } else {
                    progressBar.gone()
                    failedIcon.showView()
                    return
                }
            } else {
                chatListContainer?.notifyItemChanged(msgPosition)
            }
        }
    }

    override fun clearMessages() {
        // Skipped while the UI cannot be updated.
        if (canUpdateUi()) {
            chatListContainer?.clearChatList()
        }
    }

    override fun showMessage(msg: CommonChatMessage) {
        // Messages failing isValidMessage never reach the dispatcher.
        if (msg == null || !isValidMessage(msg)) {
            return
        }
        replaceNickname(msg)
        messageManager.receiveMessage(msg)
    }

    final override fun isFull(): Boolean {
        // Without a container the list counts as full.
        return chatListContainer?.isContentFull() ?: true
    }

    override fun scrollToBottom(smooth: Boolean) {
        if (canUpdateUi()) {
            chatListContainer?.scrollToBottomIfNeeded(smooth)
        }
    }

    override fun onStopScrollChanged(stopScroll: Boolean) {
        chatListContainer?.setStopScroll(stopScroll)
    }

    override fun getLoadedHistoryCount(): Int {
        return loadedCount
    }

    /**
     * Overrides must call super. While ListScrollState is enabled, each sender nickname is
     * replaced by a random placeholder; messages without a sender are skipped.
     */
    @CallSuper
    protected open fun replaceNickname(msg: CommonChatMessage?) {
        //修改昵称占位
        if (ListScrollState.isEnabled() && msg != null && msg.mSender != null) msg.mSender!!.mNickname =
            nicknamePlaceholders.random()
    }


    override fun canShowMessages(): Boolean {
        // Messages are shown only while the component is visible to the user.
        return isVisibleHint()
    }

    open fun setRoleType2(roleType: UserRole) {
        // Keeps the dispatcher, the delegate and the container on the same role.
        messageManager.setRoleType(roleType)
        delegate?.updateRoleType(roleType)
        chatListContainer?.setRoleType(roleType)
    }

    /**
     * Only the first call per room is processed; later calls return at once. The subclass hooks
     * run before and after, and onHistoryApplied also runs for an empty batch. A batch shorter
     * than pageSize, 30, ends paging. Example: 20 messages set hasMoreHistory to false and are
     * still enqueued.
     */
    override fun prependMessages(msgList: List<CommonChatMessage>?) {
        if (initialLoadDone) return
        initialLoadDone = true
        onInitialMessagesReceived(msgList)

        if (msgList.isNullOrEmpty()) {
            onHistoryApplied(msgList)
            hasMoreHistory = false
            chatListContainer?.setHasMoreHistoryMsg(false)
            return
        }
        if (msgList.size < this.pageSize) {
            hasMoreHistory = false
            chatListContainer?.setHasMoreHistoryMsg(false)
        }

        val existing = chatListContainer?.getListData()
        // When items are already shown and no earlier batch is recorded, the same
        // leading-duplicate filter as appendMessages is used. When a batch is recorded,
        // NewMessageFilter picks the new ones using the shown list and the current uid. Otherwise
        // the whole batch is enqueued.
        if (!existing.isNullOrEmpty() && this.lastMsgList == null) {
            var addedRecently = false
            val filtered = msgList.filter { incoming ->
                addedRecently || existing.none { it.mMsgId == incoming.mMsgId }
                    .also { if (it) addedRecently = true }
            }.toMutableList()
            addNewMessages(filtered)
        } else if (this.lastMsgList != null) {
            addNewMessages(NewMessageFilter.filterNewMessages(msgList.toMutableList(), existing, UserInfoManager.getUid2()))
        } else {
            addNewMessages(msgList)
        }
        // Recorded before the after hook runs; onSwitchRoom2 clears it.
        this.lastMsgList = msgList
        onHistoryApplied(msgList)
    }

    protected open fun onInitialMessagesReceived(msgList: List<CommonChatMessage>?) {
    }

    protected open fun onHistoryApplied(msgList: List<CommonChatMessage>?) {
    }

    override fun onListIdle() {
    }

    override fun onScrollToBottomRequested() {
        // This request always scrolls with animation.
        scrollToBottom2(true)
    }

    protected fun scrollToBottom2(animate: Boolean) {
        chatListContainer?.scrollToEnd(animate)
    }

    final override fun onFirstMessage(firstMsg: CommonChatMessage) {
        // Dispatcher callback for a single message; adding it waits until the view is inflated.
        runAfterInflate {
            chatListContainer?.addMessage(firstMsg)
        }
    }

    final override fun onMessagesDispatched(
        messages: List<CommonChatMessage>,
        isAtBottom: Boolean,
        keepPosition: Boolean
    ) {
        // Empty batches are ignored, and the log line is written only for batches delivered while
        // the list is at the bottom. Adding waits for inflation and passes both flags on to the
        // container.
        if (messages.isEmpty()) return
        if (isAtBottom) {
            ChatListBiz.logWithConfig(
                "送显缓存消息 " + messages.size + " 条，消息流视图 " + this.chatListContainer,
                ChatListBiz.minimizeMsgConfig
            )
        }
        runAfterInflate {
            chatListContainer?.addMessages(messages, isAtBottom, keepPosition)
        }
    }

    override fun removeMessage(msgId: Long) {
        // Non-positive ids are ignored; the first item with this id, scanning from the oldest, is
        // removed.
        if (msgId <= 0) {
            return
        }
        scrollToMessage(false) { it.mMsgId == msgId }
    }

    /**
     * Removes the first item matching filterCondition, scanning from the start, or from the end
     * when reverse is true. At most one item is removed, and an empty list does nothing.
     */
    @JvmOverloads
    protected fun scrollToMessage(
        reverse: Boolean,
        filterCondition: (CommonChatMessage) -> Boolean
    ) {
        val chatData = chatListContainer?.getListData()
        if (chatData.isNullOrEmpty()) {
            return
        }
        val range = if (reverse) chatData.indices.reversed()
        else chatData.indices

        for (i in range) {
            if (filterCondition(chatData[i])) {
                chatListContainer?.removeItem(i)
                break
            }
        }
    }

    /**
     * pos is an index in the shown list. Every message whose content parses as ImageInfo with a
     * non-blank url adds one url, and the viewer opens at the url that came from pos. Example:
     * [text, image A, text, image B] with pos 3 gives urls [A, B] and opens at 1. If the item at
     * pos has no image, the viewer opens at the first url.
     */
    protected fun showImagePreview(pos: Int) {
        val activity = getActivity()
        if (activity == null) {
            return
        }
        if (popupDialog == null) {
            popupDialog = ImageViewerDialog(activity)
            popupDialog!!.setFullScreen(true)
        }
        val chatData = chatListContainer?.getListData()
        var newPos = 0
        if (!chatData.isNullOrEmpty()) {
            popupDialog?.setIndicatorVisible(false)
            popupDialog?.run {
                val imageUrls = mutableListOf<String>()
                var index = 0
                for (msg in chatData) {
                    var url: String? = null
                    val imageInfo = ImageInfo.parse(msg.mMsgContent)
                    if (imageInfo != null) {
                        url = imageInfo.getUrl()
                    }
                    if (url != null && !url.isBlank()) {
                        // GIF urls are cut before ?width when it appears after the first
                        // character.
                        if (url.endsWith(".gif")) {
                            val idx = url.indexOf("?width")
                            if (idx > 0) {
                                url = url.substring(0, idx)
                            }
                        }
                        if (url.startsWith("file://")) {
                            url = normalizeImageUrl(url)
                        }
                        imageUrls.add(url)
                        if (index == pos) {
                            newPos = imageUrls.size - 1
                        }
                    }
                    index++
                }
                this.setImageUrls(imageUrls)
                this.showAtIndex(newPos)
            }
        }
    }

    private fun normalizeImageUrl(smallPicUrl: String): String {
        if (TextUtils.isEmpty(smallPicUrl)) {
            return ""
        }
        var url = smallPicUrl
        val idx = smallPicUrl.indexOf("?width")
        if (idx > 0) {
            url = smallPicUrl.substring(0, idx)
        }
        if (url.startsWith("file://")) {
            url = url.substring(7)
        }
        return url
    }

    override fun setSceneHeight(scene: Int, targetHeightDp: Int) {
        chatListContainer?.setSceneTargetHeight(scene, targetHeightDp)
    }

    override fun setTopMargin(margin: Int) {
        val listContainer = chatListContainer
        // The margin is applied only when the container has RelativeLayout.LayoutParams; with any
        // other params it is ignored.
        if (listContainer != null) {
            val layoutParams = listContainer.getLayoutParams()
            val params =
                if (layoutParams is RelativeLayout.LayoutParams) layoutParams as RelativeLayout.LayoutParams? else null
            if (params != null) {
                params.topMargin = margin
                listContainer.setLayoutParams(params)
            }
        }
    }

    /**
     * Page size for appendMessages; prependMessages uses the fixed pageSize of 30 instead.
     */
    protected open fun getHistoryPageSize(): Int {
        return 15
    }


    override fun setScene(scene: Int) {
        chatListContainer?.switchScene(scene)
    }



    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        // Clears every per-room flag so the next initial and history batches are treated as the
        // first ones. It also empties the container and the dispatcher queues and resets frequency
        // tracking.
        super.onSwitchRoom2(newRoomId, newArgs)

        loadedCount = 0
        hasMoreHistory = true
        hasLoadedHistory = false
        initialLoadDone = false

        chatListContainer?.reset()
        lastMsgList = null

        messageManager.clearQueues()
        MsgFrequencyController.getInstance().resetTracks()
    }


    override fun onAttachRoom() {
        super.onAttachRoom()
        // Sets up the log file each time a room is attached.
        ChatListBiz.initLogFile()
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // initView runs after the base view has been created.
        chatListContainer?.initView()
    }

    override fun onDetachRoom() {
        // The dispatcher is destroyed, the id map emptied and frequency tracks reset. The layout
        // listener registered under type_chat_list in createComponentView is removed before the
        // base detach runs.
        this.messageManager.onDestroy()

        this.msgIdMap?.clear()
        MsgFrequencyController.getInstance().resetTracks()

        chatListContainer?.let { listContainer ->
            LiveViewPositionManager.getInstance()
                .unregisterLayoutListener(
                    "type_chat_list", listContainer
                )
        }
        super.onDetachRoom()
    }


    protected open fun createListConfig(): ChatMessageLabels {
        // The default labels are empty; subclasses override this to supply their own.
        return ChatMessageLabels.EmptyChatMessageLabels()
    }

    override fun createComponentView(inflater: LayoutInflater, attrs: AttributeSet?, container: ViewGroup?): View {
        // Builds the container and registers it with LiveViewPositionManager under type_chat_list,
        // which onDetachRoom undoes. It then sets the room id, the role (mapped the same way as in
        // setupContainer) and the labels.
        this.chatListContainer = LiveChatListContainer(getContext(), null)
        LiveViewPositionManager.getInstance()
            .registerLayoutListener("type_chat_list", chatListContainer!!)
        chatListContainer!!.setRoomInfo(getRoomId())

        val info = getCurrentUserInfo()
        if (info != null) {
            if (info is EntUserInfoModel) {
                when (info.getRoleType()) {
                    1, 3 -> chatListContainer!!.setRoleType(
                        UserRole.HOST
                    )

                    5 -> chatListContainer!!.setRoleType(UserRole.ADMIN)
                    else -> chatListContainer!!.setRoleType(UserRole.AUDIENCE)
                }
            } else {
                if (info.isOperatorIsAdmin()) {
                    chatListContainer!!.setRoleType(UserRole.ADMIN)
                } else if (info.isOperatorIsAnchor()) {
                    chatListContainer!!.setRoleType(UserRole.HOST)
                } else {
                    chatListContainer!!.setRoleType(UserRole.AUDIENCE)
                }
            }
        }

        this.chatListContainer?.setMessageLabels(createListConfig())
        return this.chatListContainer!!
    }

    override fun onListRefresh() {
        // These listener overrides forward to ChatListener's own implementations by naming it with
        // super<ChatListener>; subclasses override them to handle list events.
        super<ChatListener>.onListRefresh()
    }

    override fun onMessageNameClick(message: CommonChatMessage, view: View, position: Int) {
        super<ChatListener>.onMessageNameClick(message, view, position)
    }

    override fun onMessageTouch(
        message: CommonChatMessage,
        view: View,
        position: Int
    ): Boolean {
        return super<ChatListener>.onMessageTouch(message, view, position)
    }

    override fun onMessageLongClick(
        message: CommonChatMessage,
        view: View,
        position: Int
    ): Boolean {
        return super<ChatListener>.onMessageLongClick(message, view, position)
    }

    override fun onMessageDoubleClick(msg: CommonChatMessage, position: Int) {
        // Only type 4 messages with an IEmojiItem react. The click is tracked; if the manager's
        // copy of the emoji is an EmojiBean flagged as limited-time, the server check in
        // checkEmojiAndSend runs first, otherwise the emoji is sent at once.
        if (msg.mMsgType == 4) {
            val emoji = msg.extendInfo as? IEmojiItem?
            if (emoji == null) {
                return
            }
            EmojiTrackUtil.trackClickFollowUp(emoji)
            val temp =
                LiveCommonEmojiManager.getInstance().getEmojiItem(emoji.getGroupId(), emoji.getEmotionId())
                    as? EmotionPackage.EmojiBean?
            if ((if (temp != null) temp.isLimitTimeFlag() else false)) {
                checkEmojiAndSend(emoji)
            } else {
                getRoomEventHandler()?.sendEmoji(emoji)
            }
        }
    }

    override fun onMessageContentClick(message: CommonChatMessage, view: View, position: Int) {
        super<ChatListener>.onMessageContentClick(message, view, position)
    }

    override fun onMessageAvatarClick(message: CommonChatMessage, view: View, position: Int) {
        super<ChatListener>.onMessageAvatarClick(message, view, position)
    }

    override fun onMessageImageShow(
        message: CommonChatMessage,
        reason: Int,
        position: Int,
        view: ImageView
    ) {
        super<ChatListener>.onMessageImageShow(message, reason, position, view)
    }

    override fun onMessageExposed(message: CommonChatMessage, reason: Int, position: Int) {
        super<ChatListener>.onMessageExposed(message, reason, position)
    }

    override fun onUserClick(userId: Long, position: Int) {
        super<ChatListener>.onUserClick(userId, position)
    }

    override fun onMessageReplyClick(message: CommonChatMessage, view: View, position: Int) {
        super<ChatListener>.onMessageReplyClick(message, view, position)
    }

    override fun onMessageViewAttached(message: CommonChatMessage, view: View, position: Int) {
        super<ChatListener>.onMessageViewAttached(message, view, position)
    }

    override fun onEmptyAreaClick() {
        super<ChatListener>.onEmptyAreaClick()
    }

    override fun onITingUrlClick(url: String, position: Int) {
        super<ChatListener>.onITingUrlClick(url, position)
    }

    protected fun getRoomEventHandler(): RoomEventHandler? {
        // When the cast throws, the error is printed and null returned; callers then do nothing.
        return try {
            getRoomComponentInterface() as? RoomEventHandler
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //移除原消息后重新发送
    protected fun handleMessageClick(position: Int) {
        //无网络时直接提示
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            ToastUtil.showToast(R.string.host_network_error)
            return
        }
        // The network check comes first, so while offline the failed item stays in the list.
        // Otherwise the item at position is removed before resending; a position outside the list
        // does nothing.
        val groupData = this.chatListContainer?.getListData()
        if (groupData.isNullOrEmpty()) {
            return
        }
        val msg = groupData.getOrNull(position)
        if (msg == null) {
            return
        }
        chatListContainer?.removeItem(position)
        // Type 4 resends the emoji, or the text when extendInfo is not an IEmojiItem; types other
        // than 1 and 4 resend the raw text.
        when (msg.mMsgType) {
            1 -> {
                try {
                    // Type-1 content is parsed as JSON. Content with a url is resent as an image,
                    // otherwise as text. Content that is not JSON is resent as plain text.
                    val json = JSONObject(msg.mMsgContent)
                    if (json.has("url")) {
                        val url = json.optString("url")
                        // A url key with an empty value removes the item without sending anything.
                        if (!TextUtils.isEmpty(url)) {
                            getRoomEventHandler()?.sendImage(
                                normalizeImageUrl(url)
                            )
                        }
                    } else {
                        getRoomEventHandler()?.sendMessage(
                            normalizeImageUrl(msg.mMsgContent)
                        )
                    }
                } catch (e: JSONException) {
                    getRoomEventHandler()?.sendMessage(msg.mMsgContent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            4 -> {
                val item = msg.extendInfo as? IEmojiItem?
                if (item == null) {
                    getRoomEventHandler()?.sendMessage(msg.mMsgContent)
                } else {
                    getRoomEventHandler()?.sendEmoji(item)
                }
            }

            else -> getRoomEventHandler()?.sendMessage(msg.mMsgContent)
        }
    }

    /**
     * Returns the first match, newest first by default, or null when the container, its data or a
     * match is missing. JvmOverloads lets Java callers leave out reverse.
     */
    @JvmOverloads
    protected fun findFirstMessage(
        reverse: Boolean = true,
        filterCondition: (CommonChatMessage) -> Boolean
    ): CommonChatMessage? {
        val container = chatListContainer ?: return null
        val groupList = container.getListData() ?: return null
        if (groupList.isEmpty()) {
            return null
        }
        val range = if (reverse) groupList.indices.reversed() else groupList.indices


        for (i in range) {
            if (filterCondition(groupList[i])) {
                return groupList[i]
            }
        }
        return null
    }

    /**
     * The default rejects only null; subclasses can narrow it for every path that adds messages.
     */
    protected open fun isValidMessage(msg: CommonChatMessage?): Boolean {
        return msg != null
    }

    /**
     * Asks the server whether the emoji may be used with this host. A result of 0 sends it; -1001
     * and -9999 each show their own toast; null or any other value shows the network error toast.
     * On error the server message is shown, or the network toast when the message is empty.
     */
    private fun checkEmojiAndSend(emoji: IEmojiItem) {
        val hostUid = getHostUid()
        CommonRequestForInputPanel.checkEmoji(
            emoji.getEmotionId(), hostUid,
            object : ResultCallback<Int?> {
                override fun onSuccess(t: Int?) {
                    if (t != null && t == 0) {
                        getRoomEventHandler()?.sendEmoji(emoji)
                    } else if (t != null && t == -1001) {
                        ToastManager2.showSuccess("表情已过期")
                    } else if (t != null && t == -9999) {
                        ToastManager2.showSuccess("当月消费达到50万钻石才可使用哦~")
                    } else {
                        ToastManager2.showSuccess("网络异常")
                    }
                }

                public override fun onError(code: Int, message: String) {
                    if (TextUtils.isEmpty(message)) {
                        ToastManager2.showSuccess("网络异常")
                    } else {
                        ToastManager2.showSuccess(message)
                    }
                }
            })
    }

    /**
     * Threshold for prependMessages; getHistoryPageSize covers appendMessages.
     */
    private val pageSize: Int = 30

    /**
     * The bundle carries business type 6, the sender uid and the message id. reporterData is a
     * Gson JSON of biz type, room id, live id, and either the text or the small image url. The
     * page is built through the main action router and started only when the hosting fragment is a
     * BaseFragment2. Any exception is printed and ignored.
     */
    private fun reportMessage(msg: CommonChatMessage) {
        try{
            val bundle = Bundle().apply {
                putLong("businessType", 6)
                putString("report_title", "")
                putLong("reportedAnchorUid", msg.getSenderUid())
                putLong("businessId", msg.getMsgId())
            }

            val reporterData = HashMap<String, Any?>()
            reporterData["bizType"] = getRoomBizType()
            reporterData["roomId"] = getRoomId()
            reporterData["liveId"] = getLiveId()
            if (msg.getSmallPicUrl() == null || msg.getSmallPicUrl()!!.length == 0) {
                reporterData["text"] = msg.mMsgContent
            } else {
                reporterData["img"] = msg.getSmallPicUrl()
            }
            bundle.putString("reporterData", CommonRequestM.sGson.toJson(reporterData))

            val router = BundleRouter.getActionRouter("main") as MainActionRouter?
            val reportFragment: BaseFragment? = router?.fragmentAction?.newReportFragment(bundle)
            if (reportFragment != null) {
                val hostFragment = fragment as? BaseFragment2?
                hostFragment?.startFragment(reportFragment)

            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    companion object
}
