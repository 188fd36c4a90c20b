/*
 * Shows an IM push card that invites the user to a 1v1 chat, and acts on a tap on it. bindContent
 * fills the card from the task's privateChatSnackModel. It also records the invite ID, clears the
 * cancelled flag and registers this object as a ChatMessageListener through SingleChatManager.
 * While the card is shown, broadcasts with msgType 100 go to TaskScheduler.postBackground and can
 * mark the matching invite cancelled. A tap hides the snackbar, then either accepts the invite
 * through RalteRiaCallManager or, once the invite is cancelled, opens a private chat with the
 * sender. Dismissing the card clears the invite ID and releases the listener.
 */
package app.push3

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.async.TaskScheduler
import app.chat.bridge.SingleChatManager
import chatclient.ChatMessageManager
import chatlistener.ChatMessageListener
import app.router.BundleRouter
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.framework.view.snackbar.Snackbar
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.manager.apppush.PushActionHandler
import com.obratec.ting.android.host.manager.apppush.PushManager2
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter
import com.obratec.ting.android.host.model.push.PushModel
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage
import com.obratec.ting.android.xmutil.Logger
import live.signal.RalteRiaCallManager
import live.signal.RoomReadyCallback
import org.json.JSONObject

/**
 * 1v1 私聊邀请的 IM 推送卡片。
 *
 * 点击卡片接受邀请；若展示期间通过 IM 广播收到该邀请已取消的卡片状态，
 * 点击改为打开与对方的私聊页。
 */
class PrivateChat1v1InvitePushViewProvider : BasePushViewProvider(), ChatMessageListener {

    /** 当前推送绑定的 1v1 邀请 ID */
    private var mInviteId: Long = 0

    /** 当前邀请是否已被取消 */
    @Volatile
    private var mInviteCancelled = false

    /**
     * Holds the client from SingleChatManager.obtainClient(this). While it is non-null, this
     * provider receives IM callbacks. releaseRenveRa sets it back to null.
     */
    private var mRenveRa: ChatMessageManager? = null

    /**
     * Only a status for the invite this card shows can cancel it. For example, with mInviteId 42,
     * {"inviteId":42,"status":"cancelled"} sets the flag. An inviteId of 41, or a missing one
     * (optLong gives 0), is ignored. Any other status leaves the flag as it is.
     */
    private fun handleCardStatus(content: String) {
        // mInviteId is 0 once the card is released, so late broadcasts stop here.
        if (mInviteId <= 0 || TextUtils.isEmpty(content)) {
            return
        }
        try {
            val obj = JSONObject(content)
            val cardInviteId = obj.optLong("inviteId")
            if (cardInviteId <= 0 || cardInviteId != mInviteId) {
                return
            }
            if ("cancelled" == obj.optString("status")) {
                // The flag is @Volatile because this runs in the posted task, while onPushClicked
                // reads it in the click path.
                mInviteCancelled = true
                Logger.d(TAG, "invite cancelled, inviteId=" + cardInviteId)
            }
        } catch (e: Exception) {
            Logger.d(TAG, "handle1v1CardStatusUpdate error: " + e.message)
        }
    }

    /**
     * Registers at most once per card. If obtainClient throws, the field stays null and the next
     * bindContent tries again.
     */
    private fun registerRenveRa() {
        if (mRenveRa == null) {
            try {
                mRenveRa = SingleChatManager.getInstance(BaseApplication.getMyApplicationContext()).obtainClient(this)
            } catch (e: Exception) {
                Logger.d(TAG, "registerRenveRa error: " + e.message)
            }
        }
    }

    /**
     * 清空当前邀请 ID 并释放 IM 监听。
     */
    private fun releaseRenveRa() {
        mInviteId = 0
        // The field is cleared before release is called, so a second dismiss does not release the
        // same client twice.
        val cb = mRenveRa
        if (cb != null) {
            mRenveRa = null
            try {
                cb.release(BaseApplication.getMyApplicationContext())
            } catch (e: Exception) {
                Logger.d(TAG, "releaseRenveRa error: " + e.message)
            }
        }
    }

    /**
     * The snackbar is hidden first, so every path below, including the early returns, closes the
     * card.
     */
    override fun onPushClicked(
        task: PushTask?,
        pm: PushModel?,
        activity: Activity?,
        clickHandler: PushActionHandler?
    ) {
        // 处理点击前先隐藏推送卡片
        PushManager2.getInstance().hideSnackbar()

        // A null task or an invite ID of 0 or less ends the tap with nothing more than a log line.
        val inviteId = task?.invite1v1Id ?: 0L
        if (inviteId <= 0) {
            Logger.d(TAG, "handleClick invalid inviteId=" + inviteId)
            return
        }
        if (mInviteCancelled) {
            // 邀请已取消：改为打开与对方的私聊页
            Logger.d(TAG, "handleClick invite cancelled, inviteId=" + inviteId)
            // The chat partner comes from the session ID of the snack model. Without it, or
            // without a top activity, no chat is opened.
            val chatUid = task?.privateChatSnackModel?.mSessionId ?: 0L
            val topActivity = BaseApplication.getTopActivity()
            if (chatUid > 0 && topActivity != null) {
                try {
                    val actionRouter = BundleRouter.getActionRouter("main") as MainActionRouter?
                    val functionAction: IMainFunctionAction? = actionRouter?.functionAction
                    if (functionAction != null) {
                        // Only a non-null function action reaches this call. If the router or its
                        // function action is null, control falls through to the return below
                        // without a log.
                        functionAction.handleITing(topActivity, Uri.parse("sllive://open?msg_type=10&uid=" + chatUid))
                        return
                    }
                } catch (e: Exception) {
                    Logger.d(TAG, "handleClick open private chat error: " + e.message)
                }
                return
            }
            Logger.d(TAG, "handleClick open private chat failed, chatUid=" + chatUid)
            return
        }
        Logger.d(TAG, "handleClick accept invite, inviteId=" + inviteId)
        // The accept result only reaches VoiceAcceptCallback, which logs it and shows a toast on
        // failure.
        RalteRiaCallManager.getInstance().acceptImInvite(inviteId, VoiceAcceptCallback())
    }

    /**
     * 接受 1v1 邀请的结果回调。
     */
    class VoiceAcceptCallback : RoomReadyCallback {
        /**
         * Declared as a nested class, not an inner one, so it keeps no reference to the provider
         * and uses only the companion's TAG.
         */
        override fun onRoomReady(roomId: Long, recordId: Long) {
            Logger.d(TAG, "acceptImInvite success roomId=" + roomId + " recordId=" + recordId)
        }

        override fun onError(code: Int, message: String?) {
            Logger.d(TAG, "acceptImInvite failed code=" + code + " message=" + message)
            // An error with an empty message is logged but shows no toast.
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(message)
            }
        }
    }

    override fun onSnackDismissed(contentView: View?, task: PushTask?, snackbar: Snackbar?) {
        super.onSnackDismissed(contentView, task, snackbar)
        // Runs after the base dismissal, so no further card-status broadcasts reach this card.
        releaseRenveRa()
    }

    override fun bindContent(snackBar: Snackbar, contentView: View?, task: PushTask?, activity: Activity?) {
        super.bindContent(snackBar, contentView, task, activity)
        // With any of these null, the base class still binds, but the invite ID is not recorded
        // and no listener is registered.
        if (contentView == null || task == null || activity == null) {
            return
        }

        val ivNotificationHead = contentView.findViewById<RoundImageView>(HostResourceIds.iv_notification_head)
        val tvNotificationTitle = contentView.findViewById<TextView>(HostResourceIds.tv_notification_title)
        val tvNotificationSubtitle = contentView.findViewById<TextView>(HostResourceIds.tv_notification_subtitle)
        val tvNotificationEntry = contentView.findViewById<TextView>(HostResourceIds.tv_notification_entry)

        // Fixes the action button's width at 80dp, converted to pixels.
        val params = tvNotificationEntry.layoutParams
        if (params != null) {
            params.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 80)
            tvNotificationEntry.layoutParams = params
        }

        ImageManager.getInstance(contentView.context)
            .displayImageDefault(
                ivNotificationHead,
                task.privateChatSnackModel?.mAvatar,
                DrawableIds.host_common_default_avatar_gray
            )

        tvNotificationTitle.text = task.privateChatSnackModel?.mSendName
        tvNotificationSubtitle.text = contentView.context.getString(R.string.host_push_1v1_invite_subtitle)
        tvNotificationEntry.text = contentView.context.getString(R.string.host_push_1v1_invite_action)

        // Resetting both fields here lets a reused provider show a new invite without carrying
        // over the previous invite's cancelled state. They are set before registerRenveRa, so
        // broadcasts that arrive are checked against the new ID.
        mInviteId = task.invite1v1Id
        mInviteCancelled = false

        registerRenveRa()
    }

    override fun getLayoutId(): Int {
        return R.layout.view_new_user_im_push_notification
    }

    override fun onImStatusChanged(status: Int) {
    }

    /**
     * IM 广播消息；类型 100 为 1v1 邀请卡片状态更新。
     */
    override fun onBroadcastMessage(bMessage: ImBroadcastMessage?, isLogin: Boolean) {
        if (bMessage != null && bMessage.msgType == 100) {
            val content = bMessage.content
            TaskScheduler.postBackground { handleCardStatus(content) }
        }
    }

    override fun onKickOut() {
    }

    override fun onOfflineMessages(msgList: List<SingleChatMessage>?) {
    }

    override fun onChatStatusChanged(sessionType: Int, isSuccess: Boolean) {
    }

    companion object {
        private const val TAG = "PrivateChat1v1InvitePushViewProvider"
    }
}
