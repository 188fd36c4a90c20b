/*
 * Turns offline chat message batches into in-app push cards: a 1v1 invite card for a pending
 * invite aimed at the current user, and a private-message snack for new messages.
 * onOfflineMessages resets snackShown, then runs checkInviteCards before showNewMessageSnack, so
 * invites are handled even when the message snack is held back. Message snacks wait while
 * blockCount is above zero or within 10 seconds of the last one. They also depend on follow,
 * unread and blacklist flags from cached contact info; for unfollowed senders the session's latest
 * message is fetched and shown only if at most 15 days old. Both card kinds go to PushManager2 on
 * the main thread, and startListening must run first to supply the message manager those fetches
 * use.
 */
package app.chat2

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.async.TaskScheduler
import app.chat.bridge.SingleChatManager
import app.chat.callback.ChatContactManager
import app.chat.util.ChatUtils
import app.chat.util.SessionFilter
import app.child.ChildProtectManager
import app.storage2.MmkvUtil
import callback.ResultCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel
import com.obratec.ting.android.host.manager.apppush.PushManager2
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage
import com.obratec.ting.android.host.dramero.model.message.PrivateChatSnackModel
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage
import com.obratec.ting.android.xmutil.Logger
import chatclient.ChatMessageManager
import live.signal.RalteRiaCallManager
import login.UserInfoManager
import chatlistener.ChatMessageListener
import org.json.JSONObject
import app.constants2.SpecialSessionConfig
import java.util.concurrent.atomic.AtomicInteger

/**
 * Only onOfflineMessages does any work; the other listener callbacks are empty.
 */
object ChatSnackManager : ChatMessageListener {
    /** The form the Java callers use (ChatSnackManager.instance). */
    @JvmField
    val instance: ChatSnackManager = this

    /**
     * Session id of the open chat, 0 for none; written through setActiveUid and read on the main
     * thread in pushInviteSnack, hence volatile.
     */
    @Volatile
    private var activeUid: Long = 0

    /**
     * Reset at the start of each onOfflineMessages batch, so at most one chat snack is shown per batch.
     */
    private var snackShown: Boolean = false
    /**
     * Guards startListening so repeated calls reuse the same client; release clears it.
     */
    private var isRegistered: Boolean = false
    private var messageManager: ChatMessageManager? = null
    /**
     * Unsynchronized lazy: the application context is looked up on first use by whichever thread
     * gets there first.
     */
    private val appContext: Context by lazy(LazyThreadSafetyMode.NONE) { loadAppContext() }
    /**
     * Number of open pages that block message snacks; see isIdle.
     */
    private var blockCount: AtomicInteger = AtomicInteger(0)

    private fun loadAppContext(): Context {
        return BaseApplication.getMyApplicationContext()
    }

    /**
     * Receives the result of fetchLatestMessage, a list holding the session's newest message. The
     * age and follow checks use that fetched message, but the snack text still comes from
     * sourceMessage, the message from the offline batch.
     */
    private class MessageFetchCallback(private val sourceMessage: SingleChatMessage) : ResultCallback<List<SingleChatMessage>> {
        override fun onSuccess(data: List<SingleChatMessage>?) {
            if (!data.isNullOrEmpty() && data[0] != null) {
                val message = data[0]
                val contactManager = ChatContactManager.getInstance(appContext)
                val userInfo = contactManager.getCachedUserInfo(message.mSessionId, false)
                // A missing cache entry or a sender now followed drops the snack.
                if (userInfo != null && userInfo.isMyFollow <= 0) {
                    // 只提示15天内的消息
                    if (message.mTime > 0 && System.currentTimeMillis() - message.mTime <= 1296000000L) {
                        val build = PrivateChatSnackModel(sourceMessage.mSessionId, 1)
                        build.mAvatar = userInfo.avatar
                        build.mSendName = userInfo.nickName
                        fillContent(build, sourceMessage)
                        showChatSnack(build)
                    }
                }
            }
        }

        /**
         * A failed fetch shows nothing.
         */
        override fun onError(code: Int, message: String?) {}
    }

    /**
     * A null model or message leaves the model untouched.
     */
    private fun fillContent(privateChatSnackModel: PrivateChatSnackModel?, singleChatMessage: SingleChatMessage?) {
        if (privateChatSnackModel != null && singleChatMessage != null) {
            val msgType = singleChatMessage.mMsgType
            val diyType = singleChatMessage.mDiyType
            val msgContent = singleChatMessage.mMsgContent
            applyContent(privateChatSnackModel, msgType, diyType, msgContent)
        }
    }

    /**
     * Types 2, 3 and 4 get fixed placeholders, 5 uses the share link title, 7 branches on the diy
     * type, and any unlisted type shows the raw text with "&nbsp;" turned into spaces, so
     * "hi&nbsp;there" becomes "hi there".
     */
    private fun applyContent(privateChatSnackModel: PrivateChatSnackModel?, msgType: Int, msgDiyType: Int, msgContent: String) {
        if (privateChatSnackModel != null) {
            when (msgType) {
                2 -> privateChatSnackModel.mContent = "[图片]"
                3 -> privateChatSnackModel.mContent = "[语音]"
                4 -> privateChatSnackModel.mContent = "[视频]"
                // A null share model or any parse error falls back to the generic placeholder.
                5 -> try {
                    val shareLinkModel = SingleTalkModel.parseShareLinkContent(msgContent)
                    if (shareLinkModel != null) {
                        val shareTitle = shareLinkModel.shareTitle
                        privateChatSnackModel.mContent = shareTitle
                    } else {
                        privateChatSnackModel.mContent = "[新消息]"
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    privateChatSnackModel.mContent = "[新消息]"
                }
                6 -> privateChatSnackModel.mContent = "[新消息]"
                7 -> {
                    when (msgDiyType) {
                        1 -> try {
                            // optString yields an empty string for a missing key, so the fallback
                            // text only applies when msgContent is not valid JSON.
                            val subtitle = JSONObject(msgContent).optString("subtitle")
                            privateChatSnackModel.mContent = subtitle
                        } catch (e: Exception) {
                            e.printStackTrace()
                            privateChatSnackModel.mContent = "新消息通知"
                        }
                        2 -> try {
                            val msg = JSONObject(msgContent).optString("msg")
                            privateChatSnackModel.mContent = msg
                        } catch (e: Exception) {
                            e.printStackTrace()
                            privateChatSnackModel.mContent = "建群邀请"
                        }
                        3 -> privateChatSnackModel.mContent = "[动画表情]"
                        8 -> privateChatSnackModel.mContent = "我正在火热聊天中，等你一起来玩"
                        9 -> privateChatSnackModel.mContent = "快来投票吧!"
                        // Prefers the first entry's title, then its content, then an image
                        // placeholder when materialType is 2, otherwise a generic placeholder; an
                        // empty contents list or a parse error also gives the generic one.
                        4, 5, 6 -> try {
                            val noticeModel = ChatUtils.parseNoticeAndSubscribleMsgModel(msgContent)
                            if (noticeModel != null && !noticeModel.contents.isNullOrEmpty()) {
                                val item = noticeModel.contents[0]
                                if (!TextUtils.isEmpty(item.title)) {
                                    val title = item.title
                                    privateChatSnackModel.mContent = title
                                } else if (!TextUtils.isEmpty(item.content)) {
                                    val content = item.content
                                    privateChatSnackModel.mContent = content
                                } else if (noticeModel.materialType == 2) {
                                    privateChatSnackModel.mContent = "[图片]"
                                } else {
                                    privateChatSnackModel.mContent = "[有新消息]"
                                }
                            } else {
                                privateChatSnackModel.mContent = "[有新消息]"
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            privateChatSnackModel.mContent = "[有新消息]"
                        }
                        else -> privateChatSnackModel.mContent = "[新消息]"
                    }
                }
                else -> privateChatSnackModel.mContent = msgContent.replace("&nbsp;", " ")
            }
        }
    }

    /**
     * Used for invite cards only: a null or empty nickname falls back to a string resource, a null
     * user gives an empty avatar, and the message id is kept on the model.
     */
    private fun buildInviteSnackModel(singleChatMessage: SingleChatMessage, chatIMUserInfo: ChatIMUserInfo?): PrivateChatSnackModel {
        val build = PrivateChatSnackModel(singleChatMessage.mSessionId, 1)
        build.mAvatar = chatIMUserInfo?.avatar ?: ""
        val nickName = chatIMUserInfo?.nickName
        if (!TextUtils.isEmpty(nickName)) {
            build.mSendName = nickName ?: ""
        } else {
            build.mSendName = appContext.getString(R.string.host_push_1v1_invite_default_name)
        }
        build.mMsgId = singleChatMessage.mMsgId
        return build
    }

    /**
     * Asks for one message of the session for the current uid; the answer arrives later in
     * MessageFetchCallback, which may then show the snack.
     */
    private fun fetchLatestMessage(singleChatMessage: SingleChatMessage?) {
        // Does nothing before startListening() has obtained a client.
        if (singleChatMessage != null && messageManager != null) {
            val uid = UserInfoManager.getUid2()
            val chatMessageManager = messageManager
            chatMessageManager?.fetchMessages(singleChatMessage.mSessionId, 1, uid, 1, MessageFetchCallback(singleChatMessage))
        }
    }

    /**
     * 距上次弹出私信提示超过10秒
     */
    private fun isSnackIntervalPassed(): Boolean {
        // 0 means no snack has been shown yet. The difference is absolute, so a clock moved back
        // by over 10 seconds also passes. Example: last 100000, now 105000 gives 5000, not over
        // 10000, so false.
        val lastTime = MmkvUtil.getDefaultStore().getLong("last_showing_private_chat_snack_time", 0L)
        return lastTime == 0L || Math.abs(System.currentTimeMillis() - lastTime) > 10000
    }

    private fun saveSnackShowTime() {
        MmkvUtil.getDefaultStore().putLong("last_showing_private_chat_snack_time", System.currentTimeMillis())
    }

    /**
     * Saves the time and sets snackShown on the calling thread before the card is posted, so later
     * messages in the same loop see the flag at once; if pushChatSnack then drops the card, the
     * 10-second interval still counts from now.
     */
    private fun showChatSnack(privateChatSnackModel: PrivateChatSnackModel?) {
        if (privateChatSnackModel != null && UserInfoManager.isLoggedIn()) {
            saveSnackShowTime()
            TaskScheduler.runOnMain { pushChatSnack(privateChatSnackModel) }
            snackShown = true
        }
    }

    private fun pushChatSnack(privateChatSnackModel: PrivateChatSnackModel) {
        // Login is checked again on the main thread because it can change before the posted task
        // runs; without a live top activity the card is dropped.
        if (UserInfoManager.isLoggedIn() && BaseApplication.getTopActivity() != null && !BaseApplication.getTopActivity()!!.isDestroyed()) {
            val build = PushTask.create("local_single_chat")
            build.mainTitle = privateChatSnackModel.mSendName
            build.privateChatSnackModel = privateChatSnackModel
            PushManager2.getInstance().receivePushTask(build)
        }
    }

    /**
     * Invite cards neither check nor update the 10-second interval or snackShown.
     */
    private fun showInviteSnack(privateChatSnackModel: PrivateChatSnackModel?, invite1v1Id: Long) {
        if (privateChatSnackModel != null && UserInfoManager.isLoggedIn()) {
            TaskScheduler.runOnMain { pushInviteSnack(privateChatSnackModel, invite1v1Id) }
        }
    }

    private fun pushInviteSnack(privateChatSnackModel: PrivateChatSnackModel, invite1v1Id: Long) {
        if (UserInfoManager.isLoggedIn()) {
            val topActivity: Activity? = BaseApplication.getTopActivity()
            if (topActivity != null && !topActivity.isDestroyed()) {
                // An invite from the session already open in chat, or any invite while a 1v1 room
                // page is shown, is logged and skipped.
                val chatting = isActiveUid(privateChatSnackModel.mSessionId)
                val inIn1v1RoomPage = RalteRiaCallManager.getInstance().isIn1v1RoomPage()
                if (chatting || inIn1v1RoomPage) {
                    Logger.d("ChatSnackManager", "skip 1v1 invite push, chatting=" + chatting + ", in1v1Room=" + inIn1v1RoomPage + ", sessionId=" + privateChatSnackModel.mSessionId)
                    return
                }
                Logger.d("ChatSnackManager", "show 1v1 invite push, sessionId=" + privateChatSnackModel.mSessionId)
                val build = PushTask.create("local_im_1v1_invite_push_card")
                build.mainTitle = privateChatSnackModel.mSendName
                build.privateChatSnackModel = privateChatSnackModel
                build.invite1v1Id = invite1v1Id
                PushManager2.getInstance().receivePushTask(build)
            }
        }
    }

    /**
     * 找到发给自己且仍在邀请中的1v1邀请卡片，弹出邀请提示
     */
    private fun checkInviteCards(list: List<SingleChatMessage?>?) {
        // Only the first qualifying card is handled (type 7, diy type 13, addressed to the current
        // uid, still inviting, positive session id); the method returns after it. With no cached
        // sender info it fetches the info and shows the card from InviteCardCallback instead.
        if (list != null && !list.isEmpty()) {
            for (singleChatMessage in list) {
                if (singleChatMessage != null && singleChatMessage.mMsgType == 7 && singleChatMessage.mDiyType == 13) {
                    val inviteInfo = SingleTalkModel.parseInvite1v1CardContent(singleChatMessage.mMsgContent)
                    if (inviteInfo != null && inviteInfo.userId == UserInfoManager.getUid2() && inviteInfo.isInviting() && singleChatMessage.mSessionId > 0) {
                        val contactManager = ChatContactManager.getInstance(appContext)
                        val userInfo = contactManager.getCachedUserInfo(singleChatMessage.mSessionId, false)
                        if (userInfo == null) {
                            contactManager.fetchUserInfo(singleChatMessage.mSessionId, InviteCardCallback(inviteInfo, singleChatMessage))
                            return
                        } else {
                            showInviteSnack(buildInviteSnackModel(singleChatMessage, userInfo), inviteInfo.inviteId)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Rechecks isInviting when the user info arrives; a null result still shows the card with the
     * default name and an empty avatar, while a failed fetch shows nothing.
     */
    private class InviteCardCallback(private val inviteInfo: SingleTalkModel.Invite1v1CardInfo, private val chatMessage: SingleChatMessage) : ResultCallback<ChatIMUserInfo> {
        override fun onSuccess(data: ChatIMUserInfo?) {
            if (inviteInfo.isInviting()) {
                showInviteSnack(buildInviteSnackModel(chatMessage, data), inviteInfo.inviteId)
            }
        }

        override fun onError(code: Int, message: String?) {}
    }

    /**
     * Ids of 0 or less never match, so the empty value 0 is never reported as active.
     */
    fun isActiveUid(uid: Long): Boolean {
        return uid > 0 && activeUid == uid
    }

    /**
     * Invite cards are skipped here as checkInviteCards handles them; diy types 7 and 14, system
     * sessions, sessions 2 and 999910, special album ids and diy type 9 are skipped too. Uncached
     * senders are collected; a cached sender needs unread and blacklist flags below 1, then a
     * followed one is shown at once and any other goes through fetchLatestMessage.
     */
    private fun showNewMessageSnack(msgList: List<SingleChatMessage?>) {
        if (!isIdle() || !isSnackIntervalPassed()) {
            return
        }
        val list = ArrayList<Long>()
        for (singleChatMessage in msgList) {
            if (singleChatMessage == null) {
                continue
            }
            val mMsgType = singleChatMessage.mMsgType
            if (mMsgType != 7 || singleChatMessage.mDiyType != 13) {
                // Only a snack shown synchronously sets the flag in time to stop the loop;
                // returning here also skips the user info request at the end.
                if (snackShown) {
                    return
                }
                if (mMsgType == 7) {
                    val mDiyType = singleChatMessage.mDiyType
                    if (mDiyType == 7 || mDiyType == 14) {
                        continue
                    }
                }
                val mSessionId = singleChatMessage.mSessionId
                if (mSessionId > 0 && !SessionFilter.isSystemSessionId(mSessionId)) {
                    val mSessionId2 = singleChatMessage.mSessionId
                    if (!(mSessionId2 == 2L || mSessionId2 == 999910L || SpecialSessionConfig.specialAlbumIds.contains(mSessionId2) || (singleChatMessage.mMsgType == 7 && singleChatMessage.mDiyType == 9))) {
                        val userInfo = ChatContactManager.getInstance(appContext).getCachedUserInfo(singleChatMessage.mSessionId, false)
                        if (userInfo == null) {
                            list.add(singleChatMessage.mSessionId)
                        } else if (userInfo.isNoReadNum < 1 && userInfo.isInBlacklist < 1) {
                            if (userInfo.isMyFollow > 0) {
                                val build = PrivateChatSnackModel(singleChatMessage.mSessionId, 1)
                                build.mAvatar = userInfo.avatar
                                build.mSendName = userInfo.nickName
                                fillContent(build, singleChatMessage)
                                showChatSnack(build)
                            } else {
                                fetchLatestMessage(singleChatMessage)
                            }
                        }
                    }
                }
            }
        }
        // Requests info for uncached senders with no callback, so those senders get no snack in
        // this batch.
        ChatContactManager.getInstance(appContext).getUserInfos(list, null)
    }

    fun startListening() {
        if (!isRegistered) {
            // Registration is guarded so that only one client is obtained. release resets the
            // flag but keeps the old manager reference.
            messageManager = SingleChatManager.getInstance(appContext).obtainClientWithForeground(this, true)
            isRegistered = true
        }
    }

    /**
     * Clearing isRegistered lets the next startListening obtain a new client.
     */
    fun release() {
        val chatMessageManager = messageManager
        chatMessageManager?.release(appContext)
        isRegistered = false
    }

    fun setActiveUid(uid: Long) {
        activeUid = uid
    }

    /**
     * Clears only when uid is the active one, so a late clear for an earlier chat keeps a newer
     * one: set 5, set 7, clear 5 leaves 7.
     */
    fun clearActiveUid(uid: Long) {
        if (uid > 0 && activeUid == uid) {
            activeUid = 0
        }
    }

    /**
     * Counted rather than boolean so nested blocking pages each need their own matching
     * leaveChat.
     */
    fun enterChat() {
        blockCount.incrementAndGet()
    }

    fun leaveChat() {
        blockCount.decrementAndGet()
    }

    override fun onImStatusChanged(status: Int) {
    }

    override fun onChatStatusChanged(sessionType: Int, isSuccess: Boolean) {
    }

    /**
     * Works only when logged in, child protection is off and the list is non-empty with a non-null
     * first entry; snackShown is reset even when those checks fail.
     */
    override fun onOfflineMessages(msgList: List<SingleChatMessage>?) {
        snackShown = false
        if (UserInfoManager.isLoggedIn() && !ChildProtectManager.isOpen(BaseApplication.getMyApplicationContext()) && msgList != null) {
            if (msgList.size > 0 && msgList[0] != null) {
                checkInviteCards(msgList)
                showNewMessageSnack(msgList)
            }
        }
    }

    override fun onBroadcastMessage(bMessage: ImBroadcastMessage?, isLogin: Boolean) {
    }

    override fun onKickOut() {
    }

    /**
     * 没有页面阻塞时才弹私信提示
     */
    private fun isIdle(): Boolean {
        // A count of zero or less is idle, so extra leaveChat calls still leave it idle.
        return blockCount.get() <= 0
    }
}
