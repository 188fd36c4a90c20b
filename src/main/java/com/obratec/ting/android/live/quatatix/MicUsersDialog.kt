/*
 * Shows a bottom-anchored dialog listing the users on the mic, with the anchor first, plus buttons
 * to mute yourself, hang up, and apply for or cancel a connection. Host code pushes state in
 * through setters and update methods, which change the shared users list, selfUser and muteType.
 * These methods touch views only when canUpdateUi allows. initContentView builds the views,
 * applies any state stored earlier and wires the clicks. User actions go out through
 * MicUserActionListener with an ISendCallback, and on success the dialog either dismisses itself
 * or refreshes the mute button.
 */
package com.obratec.ting.android.live.quatatix

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseLoadDialogFragment
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.liveim.base.callback.ISendCallback
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUser
import app.ui.util.ViewUtils
import login.UserInfoManager
import model.MicUserItem
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil

class MicUsersDialog : LiveBaseLoadDialogFragment() {
    private lateinit var mMuteTv: TextView
    private lateinit var mHangUpTv: TextView
    private lateinit var mMicApplyTv: TextView
    private lateinit var mRecyclerView: RecyclerView
    private var muteClickListener: View.OnClickListener? = null
    private var hangUpClickListener: View.OnClickListener? = null

    private var listener: MicUserActionListener? = null
    private var micUserAdapter: MicUserAdapter? = null

    private var micApplyVisible = false
    /**
     * Index 0 is always selfUser, followed by online users in the order received; the
     * notifyItemChanged indexes used below assume this layout.
     */
    private var users: MutableList<MicUserItem> = mutableListOf()

    /**
     * Holds the anchor's data, filled in by updateAnchor; the same object is placed at the head of
     * users, so in-place edits reach the list.
     */
    private var selfUser = MicUserItem()
    /**
     * The current user's own mute state, which drives the mute button; it is set by
     * createUserItem, setMuteType and a successful muteSelf.
     */
    private var muteType = MuteType.MUTE_TYPE_UNMUTE
    private var userStatus: UserStatus? = UserStatus.USER_STATUS_OFFLINE

    /**
     * Besides copying fields, this records the current user's mute type when the uid matches the
     * login uid, but it does not redraw the mute button.
     */
    private fun createUserItem(user: OnlineUser, isAnchor: Boolean): MicUserItem {
        val userItem: MicUserItem = MicUserItem()
        userItem.isAnchor = isAnchor
        userItem.muteType = user.muteType
        userItem.nickname = user.nickname
        userItem.userId = user.userId

        // 保存用户自己的mute信息
        if (userItem.userId == UserInfoManager.getUid2()) {
            this.muteType = user.muteType
        }
        return userItem
    }

    /**
     * When unmuted, the button offers "turn sound off" with the unmute icon, otherwise "turn sound
     * on". mMuteTv must already be initialized, so call this only after initContentView.
     */
    private fun updateMuteButton() {
        val context = getContext()
        val drawable: Drawable? = context?.resources?.getDrawable(
            if (this.muteType === MuteType.MUTE_TYPE_UNMUTE) DrawableIds.live_ic_unmute else DrawableIds.live_ic_mute_mic
        )
        if (drawable != null) {
            // setCompoundDrawables draws using the bounds as given, so without this the icon would
            // have empty bounds.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        mMuteTv.setCompoundDrawables(drawable, null, null, null)
        mMuteTv.setText((if (this.muteType === MuteType.MUTE_TYPE_UNMUTE) "关闭" else "开启") + "声音")
    }

    /**
     * Builds a new adapter on each call. With more than 2 users the list spans the full width;
     * with 1 or 2 it gets 55dp side margins.
     */
    private fun setupRecyclerView() {
        micUserAdapter = MicUserAdapter(getContext())
        micUserAdapter!!.setUsers(this.users)
        micUserAdapter?.setItemClickListener { _: Int, uid: Long ->
            listener?.onUserSelected(uid)
        }
        mRecyclerView.setAdapter(micUserAdapter)
        // The cast requires the RecyclerView's parent in the layout to be a LinearLayout.
        val params = mRecyclerView.getLayoutParams() as LinearLayout.LayoutParams
        // Disables change animations, so frequent notifyItemChanged calls from volume updates
        // redraw in place.
        mRecyclerView.setItemAnimator(null)
        if (users.size > 2) {
            params.leftMargin = DensityUtils.dip2px(getContext(), 0.0f)
            params.rightMargin = DensityUtils.dip2px(getContext(), 0.0f)
        } else {
            params.leftMargin = DensityUtils.dip2px(getContext(), 55.0f)
            params.rightMargin = DensityUtils.dip2px(getContext(), 55.0f)
        }
        mRecyclerView.setLayoutParams(params)

        // Five or more users scroll horizontally. Up to four sit in a single grid row with one
        // column each, e.g. 3 users give 3 columns. An empty list uses 1 column because the span
        // count must be at least 1.
        if (users.size > 4) {
            val layoutManager = LinearLayoutManager(getContext())
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mRecyclerView.setLayoutManager(layoutManager)

        } else {

            // 设置GridLayoutManager,并设置每行的列数
            val gridLayoutManager =
                GridLayoutManager(getContext(), if (users.size > 0) users.size else 1)
            mRecyclerView.setLayoutManager(gridLayoutManager)
        }
    }

    fun setHangUpClickListener(hangUpClickListener: View.OnClickListener?) {
        this.hangUpClickListener = hangUpClickListener
    }

    fun setMuteClickListener(muteClickListener: View.OnClickListener?) {
        this.muteClickListener = muteClickListener
    }

    fun setMicApplyVisible(visible: Boolean) {
        this.micApplyVisible = visible
        // Lets this be called before the views exist; initContentView applies the stored flag
        // later.
        if (::mMicApplyTv.isInitialized) {
            mMicApplyTv.visibility = if (micApplyVisible) View.VISIBLE else View.GONE
        }
    }

    fun setListener(listener: MicUserActionListener?) {
        this.listener = listener
    }

    /**
     * isMuted maps to owner mute. Item 0 is refreshed because selfUser sits at the head of users.
     */
    fun updateAnchor(uid: Long, name: String, isMuted: Boolean) {

        selfUser.isAnchor = true
        selfUser.muteType = if (isMuted) MuteType.MUTE_TYPE_OWNER_MUTE else MuteType.MUTE_TYPE_UNMUTE
        selfUser.nickname = name
        selfUser.userId = uid
        if (this.canUpdateUi()) {
            micUserAdapter?.notifyItemChanged(0) // 主播的信息在第一条
        }
    }

    /**
     * A user counts as speaking only when unmuted and db is at least 5, e.g. 4.9 gives false and
     * 5.0 gives true. The first loop updates every matching entry, while the second notifies only
     * the first match.
     */
    fun updateVolume(uid: Long, db: Double) {
        for (userItem in users) {
            if (userItem.userId == uid) {
                if (userItem.muteType === MuteType.MUTE_TYPE_UNMUTE) {
                    userItem.isSpeaking = true
                    if (db < 5) {
                        userItem.isSpeaking = false;
                    }
                } else {
                    userItem.isSpeaking = false;
                }
                LiveCommonUtils2.LiveLog.logInfoWithTag("直播间光圈", userItem.toString())
            }
        }
        for ((index, userItem) in users.withIndex()) {
            if (userItem.userId == uid) {
                micUserAdapter?.notifyItemChanged(index)
                break
            }
        }
    }

    fun updateMicUsers(usersResult: List<OnlineUser>?) {
        // Fast path: the result has the same count as the non-anchor entries and the UI is live.
        // Entries are compared position by position, e.g. users [anchor, A, B] with result [A, C]
        // replaces and notifies only index 2.
        if (usersResult != null && usersResult.size == users.size - 1 && this.canUpdateUi()) {
            val changeUserId: MutableList<Int> = ArrayList()
            for ((index, onlineUser) in usersResult.withIndex()) {
                if (users.get(index + 1).userId != onlineUser.userId ||
                    users.get(index + 1).muteType !== onlineUser.muteType
                ) {
                    changeUserId.add(index + 1)
                    // The replacement item is freshly created, so its speaking flag starts out
                    // reset.
                    users.removeAt(index + 1)
                    users.add(index + 1, createUserItem(onlineUser, false))
                }
            }
            if (changeUserId.size > 0) {
                for (integer in changeUserId) {
                    micUserAdapter?.notifyItemChanged(integer)
                }
            }
        } else {
            // This runs when the counts differ, when the input is null, or when the UI can't
            // update yet; it rebuilds the whole list behind the anchor.
            users.clear()
            users.add(selfUser) // 主播信息放在头部
            if (usersResult != null) {
                for (onlineUser in usersResult) {
                    val item = createUserItem(onlineUser, false)
                        users.add(item)
                }
            }
            if (this.canUpdateUi()) {
                // If the views don't exist yet, the prepared list is picked up by
                // setupRecyclerView in initContentView.
                this.setupRecyclerView()
            }
        }
    }

    fun setMuteType(mute: MuteType) {
        this.muteType = mute
        if (this.canUpdateUi()) {
            this.updateMuteButton()
        }
    }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(STYLE_NO_TITLE, StyleIds.host_no_shadow_dialog)
        showCommonBackground = false
    }

    override fun onStart() {

        // Window attributes are set before super.onStart shows the dialog: full width, pinned to
        // the bottom, no dim, and a slide-up animation.
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                val params = window.attributes
                params.dimAmount = 0f
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                params.windowAnimations = StyleIds.host_popup_window_from_bottom_animation
                window.attributes = params
            }
        }
        super.onStart()
    }

    fun setUserStatus(status: UserStatus) {
        this.userStatus = status
    }

    override fun initContentView(contentView: View?, savedInstanceState: Bundle?) {
        mRecyclerView = findViewById(ViewIds.live_mic_user_rv) as RecyclerView
        mHangUpTv = findViewById(ViewIds.live_hang_up_tv) as TextView
        mMuteTv = findViewById(ViewIds.live_mute_tv) as TextView
        mMicApplyTv = findViewById(ViewIds.live_mic_tv) as TextView
        // Applies any visibility set through setMicApplyVisible before the views existed.
        mMicApplyTv.visibility = if (this.micApplyVisible) View.VISIBLE else View.GONE
        // The dialog dismisses only when quitJoinAnchor succeeds, and an error shows its message.
        // hangUpClickListener fires right away with contentView, not with the clicked view.
        mHangUpTv.setOnClickListener { view: View? ->
            listener?.quitJoinAnchor(object : ISendCallback {
                override fun onSendSuccess() {
                    dismiss()
                }

                override fun onSendError(code: Int, message: String?) {
                    ToastUtil.showToast(message)
                }

            })
            hangUpClickListener?.onClick(contentView) }

        updateMuteButton()
        // The external mute listener is notified before any check. Owner-muted users cannot unmute
        // themselves, so they only get a toast telling them to contact the anchor.
        mMuteTv.setOnClickListener { view: View? ->
            muteClickListener?.onClick(view)
            if (muteType === MuteType.MUTE_TYPE_OWNER_MUTE) {
                ToastUtil.showToast("主播关闭了你的麦克风，请联系主播开启")
            } else {
                // true means "mute now". On success the state becomes audience mute or unmute; on
                // error it stays unchanged.
                val mute: Boolean = muteType === MuteType.MUTE_TYPE_UNMUTE
                listener?.muteSelf(mute, object : ISendCallback {
                    override fun onSendSuccess() {
                        muteType = if (mute) MuteType.MUTE_TYPE_AUDIENCE_MUTE else MuteType.MUTE_TYPE_UNMUTE
                        // The confirmation toast appears only when accessibility touch is enabled.
                        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
                            ToastUtil.showToast(if (mute) "声音已关闭" else "声音已开启")
                        }
                        updateMuteButton()

                    }

                    override fun onSendError(code: Int, message: String?) {
                    }

                })
            }
        }

        this.setupRecyclerView()

        // While waiting, the click cancels the application and dismisses only on success. In any
        // other status it dismisses and calls onClose.
        mMicApplyTv.setOnClickListener { view: View? ->
            if (userStatus === UserStatus.USER_STATUS_WAITING) {
                listener?.quitJoinAnchor(object : ISendCallback {
                    override fun onSendSuccess() {
                        ToastUtil.showToast("已成功取消连线申请")
                        dismiss()
                    }

                    override fun onSendError(code: Int, message: String) {
                    }
                })
            } else {
                dismiss()
                listener?.onClose()
            }
        }

        // userStatus is read only here and in the click handler above, so setUserStatus after this
        // point does not change visibility. Mic users get the mute and hang-up buttons; other
        // users get the apply button only when it is enabled.
        if (userStatus === UserStatus.USER_STATUS_MICING) {
            ViewUtils.setVisibilityAll(View.GONE, mMicApplyTv)
            ViewUtils.setVisibilityAll(View.VISIBLE, mMuteTv, mHangUpTv)
        } else {
            if (micApplyVisible) {
                ViewUtils.setVisibilityAll(View.VISIBLE, mMicApplyTv)
            }
            ViewUtils.setVisibilityAll(View.GONE, mMuteTv, mHangUpTv)

            // Reads "cancel application" while waiting, otherwise "apply to connect".
            mMicApplyTv.text = if (userStatus === UserStatus.USER_STATUS_WAITING) "取消申请" else "申请连线"
        }
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.calravio_dialog_mic_users
    }

    /**
     * muteSelf and quitJoinAnchor report through the callback; the dialog acts only inside those
     * callbacks.
     */
    interface MicUserActionListener {
        fun onUserSelected(uid: Long)
        fun muteSelf(mute: Boolean, callback: ISendCallback)
        fun quitJoinAnchor(callback: ISendCallback)
        fun onClose()
    }
}
