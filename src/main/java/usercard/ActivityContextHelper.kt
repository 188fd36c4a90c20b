package usercard

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.liveurl.LiveRequestApi
import app.resources2.ViewIds
import callback.ResultCallback
import app.ui.util.ImageHelper
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.dialog.BottomMenuDialog
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the live room's user card: a bottom dialog showing one user (avatar, nickname) with the
 * actions the viewer may take on them (@, guard, connect mic, invite, follow, admin menu, report,
 * go to their room). showUserCard binds the target and opens the card; the subclass loads the
 * room-role info of the target (its type [T]) in loadData and decides which buttons show
 * (updateButtons / updateConnectButton / updateViewVisibility). Clicks go to the on*Clicked hooks.
 */
abstract class ActivityContextHelper<T>(
    activity: Activity,
    roomFragment: BaseFragment2?,
    var roomId: Long
) : Dialog(activity), DialogInterface.OnShowListener, View.OnClickListener {

    /** The room page the card was opened from; it learns through notifyHost that the card handed an action over. */
    interface CardHost {
        fun notifyHost()
    }

    /** Told the card's user (and the card's dialog type) when @ is clicked, to put "@name" in the room's input. */
    fun interface AtUserListener {
        fun onAtUser(user: CommonChatUser, type: Int)
    }

    var atUserListener: AtUserListener? = null

    protected val TAG: String = "LiveUserCardDialog"

    val hostActivity: Activity = activity

    var hostFragment: BaseFragment2? = roomFragment

    var host: CardHost? = roomFragment as? CardHost

    var liveRecordId: Long = -1

    var mode: Int = 0

    var bizType: Int = 0

    /** The user the card shows, and the anchor of the room it is shown in. */
    var targetUid: Long = -1
        protected set

    var hostUid: Long = 0
        protected set

    /** The target's room roles (admin, muted, anchor ...) as the subclass loaded them. */
    var bizUserInfo: T? = null
        protected set

    /** The target's profile shown on the card (its nickname and avatar are shown as it is set). */
    var userInfo: LiveUserInfo? = null
        set(value) {
            field = value
            bindUserViews(value)
        }

    var isLoading: Boolean = false

    /** Whether the anchor is on mic with the target now (the connect button then hangs up). */
    var isAnchorConnecting: Boolean = false

    /** Requests still outstanding for the shown card; buttons are rebuilt when the last one ends. */
    val pendingRequestCount = AtomicInteger(0)

    private var operatorAnchor = false

    val isSelf: Boolean
        get() = targetUid > 0 && targetUid == UserInfoManager.getUid2()

    protected var cardContentView: View? = null
    protected var avatarView: ImageView? = null
    protected var nicknameView: TextView? = null
    protected var progressBar: View? = null
    protected var atButton: View? = null
    protected var secondButton: View? = null
    protected var connectButton: TextView? = null
    protected var inviteButton: View? = null
    protected var muteButton: View? = null
    protected var adminButton: View? = null
    protected var followButton: View? = null
    protected var joinFansView: View? = null
    protected var fansClubContainer: View? = null
    protected var reportButton: View? = null
    protected var jumpRoomButton: View? = null

    /** The admin menu (mute, kick out, admins ...) opened from the card. */
    protected val menuDialog: BottomMenuDialog by lazy { BottomMenuDialog(hostActivity, ArrayList(), null) }

    init {
        setOwnerActivity(activity)
        setOnShowListener(this)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ensureContentView()
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun ensureContentView() {
        if (cardContentView != null) {
            return
        }
        val view = layoutInflater.inflate(R.layout.live_dialog_user_card, null)
        cardContentView = view
        setContentView(view)
        avatarView = view.findViewById(ViewIds.live_user_card_avatar_view)
        nicknameView = view.findViewById(R.id.live_user_card_nickname)
        progressBar = view.findViewById(ViewIds.live_user_card_loading)
        atButton = view.findViewById(ViewIds.live_user_card_at_menu)
        secondButton = view.findViewById(ViewIds.live_user_card_dm_menu)
        connectButton = view.findViewById(ViewIds.live_user_card_invite_mic_menu)
        inviteButton = view.findViewById(ViewIds.live_user_card_pgc_invite_mic_menu)
        muteButton = view.findViewById(ViewIds.live_user_card_forbidden_view)
        adminButton = view.findViewById(ViewIds.live_user_card_manage_view)
        followButton = view.findViewById(ViewIds.live_user_card_follow_and_join_fans_menu)
        joinFansView = view.findViewById(ViewIds.live_user_card_send_gift_menu)
        fansClubContainer = view.findViewById(ViewIds.live_user_card_top_menu)
        reportButton = view.findViewById(ViewIds.live_user_card_report_view)
        jumpRoomButton = view.findViewById(ViewIds.live_user_card_jump_room_menu)
        for (button in listOf(avatarView, atButton, secondButton, connectButton, inviteButton, muteButton, adminButton,
                followButton, joinFansView, reportButton, jumpRoomButton)) {
            button?.setOnClickListener(this)
        }
    }

    /**
     * Binds the card to a user of the room anchored by hostUid and opens it; the profile and the
     * room-role info are loaded afresh for each user.
     */
    fun showUserCard(targetUid: Long, hostUid: Long) {
        if (targetUid <= 0) {
            Logger.i(TAG, "showUserCard invalid uid $targetUid")
            return
        }
        val userChanged = this.targetUid != targetUid
        this.targetUid = targetUid
        this.hostUid = hostUid
        if (userChanged) {
            bizUserInfo = null
            userInfo = null
            isLoading = false
        }
        ensureContentView()
        jumpRoomButton?.visibility = if (isFromPkPanel()) View.VISIBLE else View.GONE
        updateViewVisibility()
        updateConnectButton()
        if (!isShowing) {
            show()
        }
        // The profile and the room-role info: two requests to wait for.
        pendingRequestCount.set(2)
        updateLoadingVisible(true)
        loadUserInfo()
        loadData()
    }

    /** Loads the target's profile (shown as it arrives); the last request to end rebuilds the buttons. */
    private fun loadUserInfo() {
        val uid = targetUid
        LiveRequestApi.getPersonalInfo2(uid, object : ResultCallback<LiveUserInfo> {
            override fun onSuccess(result: LiveUserInfo?) {
                if (uid == targetUid) {
                    userInfo = result
                }
                if (pendingRequestCount.decrementAndGet() == 0) {
                    updateButtons(bizUserInfo)
                }
            }

            override fun onError(code: Int, message: String?) {
                Logger.i(TAG, "loadUserInfo error $code $message")
                pendingRequestCount.decrementAndGet()
            }
        })
    }

    private fun bindUserViews(info: LiveUserInfo?) {
        if (info == null) {
            return
        }
        nicknameView?.text = info.getNickname()
        avatarView?.let {
            ImageManager.getInstance(context).displayImageDefault(it, info.getAvatar(), ImageHelper.getAvatarResId(targetUid))
        }
    }

    protected fun storeBizUserInfo(info: T?) {
        bizUserInfo = info
    }

    protected fun setOperatorAnchor(isAnchor: Boolean) {
        operatorAnchor = isAnchor
    }

    fun isOperatorAnchor(): Boolean = operatorAnchor

    protected fun dismissLoading() {
        updateLoadingVisible(false)
    }

    private fun updateLoadingVisible(visible: Boolean) {
        if (visible) progressBar.showView() else progressBar.gone()
    }

    /** Whether the card is still on screen, so a late reply may touch its views. */
    protected fun isViewAlive(): Boolean {
        return isShowing && !hostActivity.isFinishing
    }

    /** Records an action taken on the card (the subclass' click trace). */
    protected fun traceAction(action: String) {
        reportItemClick(action)
    }

    open fun isFromPkPanel(): Boolean = false

    override fun onShow(dialog: DialogInterface) {
        reportOpen()
    }

    /** The room asks the card to hide (e.g. the input panel opens). */
    open fun onHideRequested() {
        dismiss()
    }

    /** The room asks the card to close if nothing keeps it open. */
    open fun dismissIfAllowed() {
        dismiss()
    }

    /** The card's layout kind (audio, video or PK room). */
    open fun getDialogType(): Int = 0

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.live_user_card_avatar_view -> onProfileClicked()
            ViewIds.live_user_card_at_menu -> onAtClicked()
            ViewIds.live_user_card_invite_mic_menu -> {
                if (isAnchorConnecting) onDisconnectClicked(targetUid) else onConnectClicked(targetUid, userInfo?.getNickname())
            }
            ViewIds.live_user_card_manage_view -> onAdminSettingClicked()
            ViewIds.live_user_card_report_view -> onReportClicked()
            ViewIds.live_user_card_send_gift_menu -> onGuardClicked()
            ViewIds.live_user_card_follow_and_join_fans_menu -> onGuardClicked()
        }
    }

    /** @ the user in the room's chat input. */
    open fun onAtClicked() {
        atUserListener?.onAtUser(CommonChatUser().apply { mUid = targetUid; mNickname = userInfo?.getNickname() }, getDialogType())
        host?.notifyHost()
        reportItemClick("@TA")
        dismiss()
    }

    open fun onGuardClicked() {}

    open fun onConnectClicked(uid: Long, name: String?) {
        isAnchorConnecting = true
        updateConnectButton()
    }

    open fun onDisconnectClicked(uid: Long) {
        isAnchorConnecting = false
        updateConnectButton()
    }

    open fun onRoomNoticeClicked() {}

    open fun onProfileClicked() {}

    open fun onAdminSettingClicked() {}

    open fun onMediaClicked(position: Int, view: View) {}

    open fun onReportClicked() {}

    open fun reportOpen() {}

    open fun reportItemClick(itemName: String) {}

    /** Loads the target's room-role info; the subclass stores it and rebuilds the buttons. */
    abstract fun loadData()

    open fun updateConnectButton() {}

    open fun updateViewVisibility() {}

    open fun updateButtons(userInfo: T?) {}
}
