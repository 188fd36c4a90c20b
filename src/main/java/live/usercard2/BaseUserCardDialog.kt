package live.usercard2

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.ui.util.ImageHelper
import callback.ResultCallback
import app.liveurl.LiveRequestApi
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser
import com.obratec.ting.android.xmutil.Logger
import live.usercard.UserActionListener
import login.UserInfoManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the room user cards (the live room's matched-host card, the course room's chat user card):
 * a bottom dialog showing one user. A load runs the user's profile (loadUserInfo), the room-role info of
 * the subclass' type [T] (loadLiveBizUserInfo) and any extra info (loadExtraInfo); each finished request
 * lowers [pendingRequests], and the last one binds the views (finishLoading). Clicks go to the on*Click
 * hooks.
 */
abstract class BaseUserCardDialog<T>(
    activity: Activity,
    private val roomFragment: BaseFragment2?,
    private var roomId: Long
) : Dialog(activity), View.OnClickListener {

    protected val TAG: String = "BaseUserCardDialog"

    private val hostActivity: Activity = activity

    /** Requests still outstanding for the shown user; the views are bound when the last one ends. */
    val pendingRequests = AtomicInteger(0)

    private var targetUid: Long = -1
    private var myUid: Long = 0
    private var liveId: Long = 0
    private var userCardType: Int = 0
    private var loading = false
    private var bizInfo: T? = null
    private var userActionListener: UserActionListener? = null

    /** The shown user's profile, as the last load gave it. */
    var userInfo: LiveUserInfo? = null
        private set

    private var contentView: View? = null
    private var avatarView: ImageView? = null
    private var progressView: View? = null
    private var manageView: View? = null
    private var forbiddenView: View? = null
    private var reportView: View? = null

    protected var backgroundView: View? = null
    protected var infoTagView: View? = null
    protected var nicknameView: TextView? = null
    protected var fansView: TextView? = null
    protected var followingCountView: TextView? = null
    protected var signatureView: TextView? = null
    protected var tagsView: View? = null
    protected var joinFansAndFollowView: View? = null
    protected var genderAgeView: View? = null

    /** The room's live type the card is shown in (the subclass names it). */
    protected open val liveType: Int
        get() = 0

    /** Whether the card shows its close icon. */
    open val isCloseIconVisible: Boolean
        get() = true

    init {
        setOwnerActivity(activity)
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
        if (contentView != null) {
            return
        }
        // 0: the subclass brings no layout of its own, the common card is used.
        val layoutId = getLayoutResId().takeIf { it != 0 } ?: R.layout.live_dialog_user_card
        val view = layoutInflater.inflate(layoutId, null)
        contentView = view
        setContentView(view)
        avatarView = view.findViewById(R.id.live_user_card_avatar_view)
        nicknameView = view.findViewById(R.id.live_user_card_nickname)
        progressView = view.findViewById(R.id.live_user_card_loading)
        manageView = view.findViewById(R.id.live_user_card_manage_view)
        forbiddenView = view.findViewById(R.id.live_user_card_forbidden_view)
        reportView = view.findViewById(R.id.live_user_card_report_view)
        joinFansAndFollowView = view.findViewById(R.id.live_user_card_follow_and_join_fans_menu)
        // The common card's private message and guard menus have no action on these cards.
        ViewUtils2.gone(view.findViewById(R.id.live_user_card_dm_menu))
        ViewUtils2.gone(view.findViewById(R.id.live_user_card_send_gift_menu))
        for (clickable in listOf(avatarView, nicknameView, manageView, reportView, joinFansAndFollowView,
                view.findViewById<View>(R.id.live_user_card_at_menu), view.findViewById<View>(R.id.live_user_card_jump_room_menu))) {
            clickable?.setOnClickListener(this)
        }
        onViewCreated()
    }

    /**
     * Opens the card for targetUid in the room anchored by hostUid (0 keeps the user the card has,
     * e.g. a card built for one user) and loads it afresh.
     */
    fun showCard(targetUid: Long, hostUid: Long) {
        ensureContentView()
        if (!isShowing) {
            show()
        }
        setUserInfo(if (targetUid > 0) targetUid else this.targetUid, if (hostUid > 0) hostUid else myUid)
    }

    /** Binds the card to targetUid (seen by myUid) and starts its loads; shows nothing by itself. */
    fun setUserInfo(targetUid: Long, myUid: Long) {
        if (this.targetUid != targetUid) {
            bizInfo = null
            userInfo = null
            loading = false
        }
        this.targetUid = targetUid
        this.myUid = myUid
        ensureContentView()
        // The profile and the room-role info: two requests to wait for.
        pendingRequests.set(2)
        progressView?.let { ViewUtils2.showOrGone(it, true) }
        loadUserInfo()
        loadLiveBizUserInfo()
        loadExtraInfo()
    }

    /** Loads the user's profile; shows it and ends its request. */
    protected open fun loadUserInfo() {
        val uid = targetUid
        LiveRequestApi.getPersonalInfo2(uid, object : ResultCallback<LiveUserInfo> {
            override fun onSuccess(result: LiveUserInfo?) {
                if (uid != targetUid) {
                    return
                }
                showUserInfo(result)
                pendingRequests.decrementAndGet()
                finishLoading()
            }

            override fun onError(code: Int, message: String?) {
                Logger.i(TAG, "loadUserInfo error $code $message")
                releaseLoading()
            }
        })
    }

    /** Loads the user's room-role info; the base has none, so its request ends at once. */
    protected open fun loadLiveBizUserInfo() {
        pendingRequests.decrementAndGet()
        finishLoading()
    }

    protected open fun loadExtraInfo() {}

    /** A request ended without data: it no longer counts, and the card shows what it has. */
    protected open fun releaseLoading() {
        pendingRequests.decrementAndGet()
        finishLoading()
    }

    fun showUserInfo(info: LiveUserInfo?) {
        userInfo = info
        if (info == null) {
            return
        }
        nicknameView?.text = info.getNickname()
        fansView?.text = info.getFollowerCount().toString()
        signatureView?.text = info.getDescription()
        avatarView?.let {
            ImageManager.getInstance(context).displayImageDefault(it, info.getAvatar(), ImageHelper.getAvatarResId(targetUid))
        }
    }

    /** Once no request is outstanding: hides the loading view and binds the room-role info. */
    protected fun finishLoading() {
        if (pendingRequests.get() > 0) {
            return
        }
        progressView?.let { ViewUtils2.gone(it) }
        hideViews()
        updateBizUserInfo(bizInfo)
    }

    protected open fun getLayoutResId(): Int = R.layout.live_dialog_user_card

    /** Hides the views this card does not use. */
    protected open fun hideViews() {}

    protected open fun onViewCreated() {}

    protected open fun updateBizUserInfo(bizUserInfo: T?) {
        bizInfo = bizUserInfo
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.live_user_card_avatar_view -> onAvatarClick()
            R.id.live_user_card_nickname -> onNicknameClick()
            R.id.live_user_card_manage_view -> onManageClick()
            R.id.live_user_card_report_view -> onReportClick()
            R.id.live_user_card_at_menu -> {
                val info = userInfo
                val listener = userActionListener
                if (info != null && listener != null) {
                    val user = CommonChatUser()
                    user.mUid = targetUid
                    user.mNickname = info.getNickname()
                    listener.onUserAction(user, 0)
                }
                dismiss()
            }
        }
    }

    open fun onAvatarClick() {}

    open fun onNicknameClick() {}

    protected open fun onManageClick() {}

    protected open fun onReportClick() {}

    open fun hideJoinFansView(withAnimate: Boolean) {
        joinFansAndFollowView?.let { ViewUtils2.gone(it) }
    }

    open fun hideJoinFansAndFollow() {
        joinFansAndFollowView?.let { ViewUtils2.gone(it) }
    }

    fun setUserActionListener(listener: UserActionListener?) {
        userActionListener = listener
    }

    fun getBizUserInfo(): T? = bizInfo

    fun setBizUserInfo(info: T?) {
        bizInfo = info
    }

    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun getUnfinishedRequestCount(): AtomicInteger = pendingRequests

    fun getHostActivity(): Activity = hostActivity

    fun getHostFragment(): BaseFragment2? = roomFragment

    fun getTargetUid(): Long = targetUid

    fun getRoomId(): Long = roomId

    fun getLiveId(): Long = liveId

    fun setLiveId(liveId: Long) {
        this.liveId = liveId
    }

    fun getBizType(): Int = liveType

    fun getUserCardType(): Int = userCardType

    fun setUserCardType(type: Int) {
        userCardType = type
    }

    fun isSelf(): Boolean = targetUid > 0 && targetUid == UserInfoManager.getUid2()

    fun getManageView(): View? = manageView

    fun getForbiddenView(): View? = forbiddenView

    fun getReportView(): View? = reportView
}
