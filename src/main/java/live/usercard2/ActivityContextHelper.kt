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
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.userprofilecard.view.LiveUserCardInfoTagView
import com.obratec.ting.android.live.common.lib.userprofilecard.view.LiveUserCardJoinFansAndFollowView
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of a room's follow card: a bottom dialog showing who the viewer may follow (cover, title,
 * subtitle, info tags), the follow button and the fans club bar. show loads the data (loadData; each
 * finished request lowers [pendingRequests]) unless a cached profile may be shown again; the last
 * request binds the views (refreshViews -> bindViews). Clicks on the follow button go to onClick.
 */
abstract class ActivityContextHelper<T>(
    activity: Activity,
    private val hostFragment: BaseFragment2?,
    val roomId: Long
) : Dialog(activity), View.OnClickListener {

    private val hostActivity: Activity = activity

    /** Requests still outstanding; the views are bound when the last one ends. */
    val pendingRequests = AtomicInteger(0)

    /** The profile the card shows, as the last load gave it. */
    var userInfo: LiveUserInfo? = null
        private set

    private var contentView: View? = null
    private var headerView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var infoTagView: LiveUserCardInfoTagView? = null
    private var followButtonView: TextView? = null
    private var joinFansView: LiveUserCardJoinFansAndFollowView? = null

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
        val view = layoutInflater.inflate(R.layout.live_dialog_room_follow_card, null)
        contentView = view
        setContentView(view)
        headerView = view.findViewById(R.id.live_room_follow_card_header)
        titleView = view.findViewById(R.id.live_room_follow_card_title)
        subtitleView = view.findViewById(R.id.live_room_follow_card_subtitle)
        infoTagView = view.findViewById(R.id.live_room_follow_card_info_tag)
        followButtonView = view.findViewById(R.id.live_room_follow_card_follow)
        joinFansView = view.findViewById(R.id.live_room_follow_card_join_fans)
        followButtonView?.setOnClickListener(this)
    }

    /**
     * Opens the card (targetUid / hostUid: the user and the anchor when the subclass shows one; a room
     * card takes its data from the room) and loads it, or shows the cached profile when allowed.
     */
    fun show(targetUid: Long, hostUid: Long) {
        ensureContentView()
        if (!isShowing) {
            show()
        }
        if (isCacheEnabled() && userInfo != null) {
            refreshViews()
            return
        }
        pendingRequests.set(1)
        loadData()
    }

    /** Loads what the card shows; hands it to onUserInfoLoaded and ends its request. */
    protected abstract fun loadData()

    /** A request ended without data: it no longer counts. */
    protected open fun onRequestEnd() {
        pendingRequests.decrementAndGet()
    }

    protected fun onUserInfoLoaded(info: LiveUserInfo?) {
        userInfo = info
        if (info == null) {
            onNoData()
        }
    }

    /** Once no request is outstanding: binds the profile, then the subclass' views. */
    protected fun refreshViews() {
        if (pendingRequests.get() > 0 || !isActive()) {
            return
        }
        val info = userInfo
        if (info != null) {
            val titleRes = getTitleResId()
            titleView?.text = if (titleRes != 0) context.getString(titleRes) else info.getNickname()
            headerView?.let { ImageManager.getInstance(context).displayImageDefault(it, info.getAvatar(), ImageHelper.getAvatarResId(roomId)) }
        }
        updateFollowState(false)
        bindViews()
    }

    /** Shows the follow state of the loaded profile on the follow button and the fans club bar. */
    protected fun updateFollowState(animate: Boolean) {
        val followed = userInfo?.isFollowed() == true
        followButtonView?.text = if (followed) "已关注" else "关注"
        joinFansView?.setFollowed(followed)
        if (followed) {
            enableFansClubButton()
        }
    }

    /** The title string resource; 0 titles the card with the profile's nickname. */
    protected open fun getTitleResId(): Int = 0

    protected open fun bindViews() {}

    /** Whether a profile loaded before may be shown again without loading. */
    protected open fun isCacheEnabled(): Boolean = true

    protected open fun onNoData() {}

    protected open fun enableFansClubButton() {
        joinFansView?.setFansClubBtnEnable(true)
    }

    override fun onClick(v: View?) {}

    /** Whether the card is still on screen, so a late reply may touch its views. */
    protected open fun isActive(): Boolean = isShowing && !hostActivity.isFinishing

    protected fun headerView(): View? = headerView

    protected fun infoTagView(): View? = infoTagView

    protected fun titleView(): View? = titleView

    protected fun subtitleView(): View? = subtitleView

    protected fun followButtonView(): View? = followButtonView

    protected fun joinFansView(): LiveUserCardJoinFansAndFollowView? = joinFansView

    fun getHostFragment(): BaseFragment2? = hostFragment
}
