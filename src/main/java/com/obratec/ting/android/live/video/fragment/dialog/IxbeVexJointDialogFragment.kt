/*
 * Bottom dialog that shows two anchors: the host anchor, with a follow/fans animation view, and
 * the joint anchor, with a plain follow button. newInstance packs both user infos and the popup
 * text into arguments. onCreate reads them back, initContentView binds the views and loadData
 * fills them, querying the joint anchor's follow status unless that anchor is the current user.
 * Taps on an avatar or name dismiss the dialog and report the uid through
 * OnCourseJointClickListener, and a successful follow reports onFollowed. The host screen drives
 * the host anchor's animation state through public setters that forward to anchorFollowView.
 */
package com.obratec.ting.android.live.video.fragment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.callbacks.ChangeListener
import app.callbacks.FinishListener
import app.liveurl.LiveRequestApi
import app.toast.ToastManager2

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.common.dialog.base.LiveBaseLoadDialogFragment
import com.obratec.ting.android.live.common.lib.entity.DrabeVanFollowStatusModel
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager
import com.obratec.ting.android.live.host.view.header.VideoLiveFollowAnimView
import com.obratec.ting.android.live.video.R

import login.UserInfoManager

import callback.ResultCallback

/**
 * 直播-课程-连麦主播信息弹框
 */
class IxbeVexJointDialogFragment : LiveBaseLoadDialogFragment(), View.OnClickListener {

    /**
     * Both user infos come only from arguments through readArguments. Either can be null when its
     * entry is missing or not a LiveUserInfo, and loadData then skips that half.
     */
    private var anchorUserInfo: LiveUserInfo? = null
    private var anchorJointUserInfo: LiveUserInfo? = null
    /**
     * Tracks whether the joint anchor is currently shown as followed and is set only by
     * setFollowState. When it is true, followAnchor returns without a request.
     */
    private var isFollowing = false
    /**
     * Fans popup text handed to anchorFollowView in initContentView; it stays empty when the
     * argument is absent.
     */
    private var popString = ""

    private lateinit var anchorIv: RoundImageView
    private lateinit var anchorNameTv: TextView
    private lateinit var anchorFollowParent: ConstraintLayout
    private lateinit var anchorFollowView: VideoLiveFollowAnimView
    private lateinit var anchorJointIv: RoundImageView
    private lateinit var anchorJointNameTv: TextView
    private lateinit var anchorJointFollowTv: TextView

    /**
     * Both callbacks are optional and every use is a safe call, so nothing is reported while they
     * are unset. clickListener is attached to anchorFollowView only inside loadData, so it must be
     * set before that runs.
     */
    private var courseJointClickListener: OnCourseJointClickListener? = null
    private var clickListener: View.OnClickListener? = null

    /**
     * Runs from onCreate, so the fields are filled before the views are bound. A missing arguments
     * bundle leaves every field at its default.
     */
    private fun readArguments() {
        arguments?.let {
            anchorUserInfo = it.getSerializable(EXTRA_ANCHOR) as? LiveUserInfo
            anchorJointUserInfo = it.getSerializable(EXTRA_ANCHOR_JOINT) as? LiveUserInfo
            popString = it.getString(EXTRA_JOINT_POP) ?: ""
        }
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.ixbevex_layout_joint_anchor
    }

    /**
     * Binds every lateinit view. loadData and the public setters use these fields, so calling them
     * before this runs throws an uninitialized-property exception. Every tap is routed to onClick.
     */
    override fun initContentView(contentView: View?, savedInstanceState: Bundle?) {
        contentView?.run {
            anchorIv = findViewById(R.id.ixbevex_host_anchor_iv)
            anchorNameTv = findViewById(R.id.ixbevex_host_anchor_name_tv)
            anchorFollowParent = findViewById(R.id.ixbevex_anchor_fans_anim_parent)
            anchorFollowView = findViewById(R.id.ixbevex_anchor_follow_view)
            // Relies on readArguments having already filled popString in onCreate.
            anchorFollowView.bindFansPopString(popString)
            anchorJointIv = findViewById(R.id.ixbevex_host_joint_anchor_iv)
            anchorJointNameTv = findViewById(R.id.ixbevex_host_joint_anchor_name_tv)
            anchorJointFollowTv = findViewById(R.id.ixbevex_host_joint_anchor_follow)

            anchorIv.setOnClickListener(this@IxbeVexJointDialogFragment)
            anchorNameTv!!.setOnClickListener(this@IxbeVexJointDialogFragment)
            anchorJointIv.setOnClickListener(this@IxbeVexJointDialogFragment)
            anchorJointNameTv.setOnClickListener(this@IxbeVexJointDialogFragment)
            anchorJointFollowTv.setOnClickListener(this@IxbeVexJointDialogFragment)
        }
    }

    /**
     * The host anchor gets a name, an avatar and a follow/fans state. The joint anchor gets a
     * name, an avatar and a follow button that is resolved asynchronously.
     */
    override fun loadData() {
        anchorUserInfo?.let {
            anchorNameTv.text = it.nickname
            ImageManager.getInstance(context)
                .displayImageDefault(anchorIv, it.avatar, -1)
        }

        anchorJointUserInfo?.let {
            anchorJointNameTv.text = it.nickname
            ImageManager.getInstance(context)
                .displayImageDefault(anchorJointIv, it.avatar, -1)
            // There is no follow button for oneself: when the joint anchor is the logged-in user,
            // the button is hidden and no query is sent.
            if (it.uid == UserInfoManager.getUid2()) {
                anchorJointFollowTv.visibility = View.GONE
            } else {
                queryFollowStatus(it.uid)
            }
        }

        // Falls back to 0 when there is no user or no fans club info. For example, an
        // anchorUserInfo without fansClubInfo gives 0, isActive becomes false and no grade is set.
        val fansCode = if (anchorUserInfo == null || anchorUserInfo!!.fansClubInfo == null) 0
        else anchorUserInfo!!.fansClubInfo!!.code

        anchorFollowView.run {
            setParentView(anchorFollowParent)
            clickListener?.let { setFollowAndFansClick(it) }
            val isFollowed = anchorUserInfo != null && anchorUserInfo!!.isFollowed
            val isActive = anchorUserInfo != null && anchorUserInfo!!.fansClubInfo != null &&
                    anchorUserInfo!!.fansClubInfo!!.isActive
            updateFansState(isFollowed, fansCode, false, isActive)
            // Only fans code 1 sets a grade. A code of 1 can only come from a present
            // fansClubInfo, so the null branch is not taken here and the grade is the club's
            // fansGrade as text.
            if (fansCode == 1) {
                setFansGrade(
                    (if (anchorUserInfo == null || anchorUserInfo!!.fansClubInfo == null) null
                    else anchorUserInfo!!.fansClubInfo!!.fansGrade)
                        .toString()
                )
            }

            // When the host anchor is the current user, the whole follow/fans view is hidden,
            // after its state has already been set.
            if (anchorUserInfo != null && anchorUserInfo!!.uid == UserInfoManager.getUid2()) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Asks for the follow status of one uid and reads only the first entry of the reply. A null or
     * empty list, a first entry for a different uid, or an error hides the button. A matching
     * entry shows the button, marked as followed unless isUnfollow is true.
     */
    private fun queryFollowStatus(uid: Long) {
        val uids = ArrayList<Long>().apply { add(uid) }
        LiveRequestApi.queryHostFollowStatus(uids, object : ResultCallback<List<DrabeVanFollowStatusModel?>?> {
            override fun onSuccess(list: List<DrabeVanFollowStatusModel?>?) {
                if (!list.isNullOrEmpty()) {
                    val model = list[0]!!
                    if (model.toUid != uid) {
                        anchorJointFollowTv.visibility = View.GONE
                    } else {
                        setFollowState(!model.isUnfollow)
                    }
                } else {
                    anchorJointFollowTv.visibility = View.GONE
                }
            }

            override fun onError(code: Int, message: String?) {
                anchorJointFollowTv.visibility = View.GONE
            }
        })
    }

    /**
     * Follows the joint anchor through AnchorFollowManage, passing the room info serialized by
     * RoomInfoManager. Only a success result of true marks the button followed and reports
     * onFollowed with that uid. A false or null result changes nothing, and an error shows a toast
     * with the returned message.
     */
    private fun followAnchor() {
        if (isFollowing) {
            return
        }

        anchorJointUserInfo?.let {
            val uid = it.uid
            AnchorFollowManage.checkAndFollow(
                activity, uid,
                false,
                21,
                18,
                RoomInfoManager.getInstance().toJson(),
                object : ResultCallback<Boolean?> {
                    override fun onSuccess(aBoolean: Boolean?) {
                        if (aBoolean == true) {
                            setFollowState(true)
                            courseJointClickListener?.onFollowed(uid)
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        ToastManager2.showBasic("关注失败 $message")
                    }
                }, true, false
            )
        }
    }

    /**
     * Also updates isFollowing, which gates followAnchor. It always makes the button visible, even
     * if an earlier query hid it.
     */
    private fun setFollowState(isFollow: Boolean) {
        isFollowing = isFollow
        anchorJointFollowTv.run {
            visibility = View.VISIBLE

            // 设置文本
            text = if (isFollow) "已关注" else "关注"

            // 设置背景Drawable资源
            background = if (isFollow) null else ContextCompat.getDrawable(context, R.drawable.drabevan_audio_play_follow_bg)

            // 设置文本颜色
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isFollow) R.color.live_color_4d000000 else R.color.white
                )
            )
        }
    }

    /**
     * Lets the host screen push a new follow/fans state for the host anchor, with or without
     * animation; initContentView must already have bound the views.
     */
    fun setFollowAnim(isFollow: Boolean, fansCode: Int, isWithAnim: Boolean, isActive: Boolean) {
        anchorFollowView.updateFansState(isFollow, fansCode, isWithAnim, isActive)
    }

    fun setCourseJointClickListener(onCourseJointClickListener: OnCourseJointClickListener) {
        this.courseJointClickListener = onCourseJointClickListener
    }

    fun setClickListener(onClickListener: View.OnClickListener) {
        this.clickListener = onClickListener
    }

    /**
     * Starts the attention animation on the follow view and passes it a block that calls the given
     * listener's onFinished.
     */
    fun setFollowOkListener(followOkListener: FinishListener) {
        anchorFollowView.startAttentionAnim {
            invokeFollowOkListener(followOkListener)
        }
    }

    /**
     * Starts the join popup animation with a block that calls notifyChanged; a null listener makes
     * the block do nothing.
     */
    fun setFollowJoinListener(onFollowJoinListener: ChangeListener?) {
        anchorFollowView.startJoinPopAnim {
            invokeFollowJoinListener(onFollowJoinListener)
        }
    }

    private fun invokeFollowOkListener(followOkListener: FinishListener) {
        followOkListener.onFinished()
    }

    private fun invokeFollowJoinListener(followOkListener: ChangeListener?) {
        followOkListener?.notifyChanged()
    }

    fun clearFollowAnim() {
        anchorFollowView.playBounce()
    }

    /**
     * An avatar or name tap for either anchor dismisses the dialog first, then reports that
     * anchor's uid through onAnchorClicked; a missing user info reports nothing. The follow button
     * does not dismiss the dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ixbevex_host_anchor_iv, R.id.ixbevex_host_anchor_name_tv,
            R.id.ixbevex_host_joint_anchor_iv, R.id.ixbevex_host_joint_anchor_name_tv -> {
                dismiss()
                when (v?.id) {
                    R.id.ixbevex_host_anchor_iv, R.id.ixbevex_host_anchor_name_tv -> {
                        anchorUserInfo?.let {
                            val uid = it.uid
                            courseJointClickListener?.onAnchorClicked(uid)
                        }
                    }
                    R.id.ixbevex_host_joint_anchor_iv, R.id.ixbevex_host_joint_anchor_name_tv -> {
                        anchorJointUserInfo?.let {
                            val uid = it.uid
                            courseJointClickListener?.onAnchorClicked(uid)
                        }
                    }
                }
            }
            R.id.ixbevex_host_joint_anchor_follow -> {
                followAnchor()
            }
        }
    }

    /**
     * Applies a title-less dialog style, then reads the arguments so that the later view setup can
     * use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            /* style = */ STYLE_NO_TITLE,
            StyleIds.host_share_dialog
        )

        readArguments()
    }

    override fun onStart() {
        // Without a dialog there is no window to style, so the window setup is skipped.
        if (dialog == null) {
            super.onStart()
            return
        }
        val dialog = dialog
        val window = dialog!!.window

        // Makes the window full width, wrap-content height and bottom-aligned, with a
        // slide-from-bottom animation and its own background drawable, all before super.onStart.
        if (window != null) {
            // 使用apply简化对LayoutParams对象属性的设置
            val params = window.attributes.apply {
                dimAmount = 0.0F
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                windowAnimations = StyleIds.host_popup_window_from_bottom_animation
            }
            window.apply {
                // 设置窗口背后的变暗程度（0.0到1.0之间）
                setDimAmount(0.5f)
                attributes = params
                // 直接设置Drawable为窗口背景
                setBackgroundDrawableResource(R.drawable.live_bg_select_create_live_type)
            }
        }

        super.onStart()
    }

    /**
     * Implemented by the host screen to open an anchor by uid and to learn that the joint anchor
     * was followed.
     */
    interface OnCourseJointClickListener {

        fun onAnchorClicked(uid: Long)

        fun onFollowed(uid: Long)
    }

    companion object {
        private const val EXTRA_ANCHOR = "anchor_id"
        private const val EXTRA_ANCHOR_JOINT = "anchor_joint_id"
        private const val EXTRA_JOINT_POP = "anchor_joint_pop_string"

        /**
         * Packs both anchors and the popup text under the same keys that readArguments reads back
         * in onCreate.
         */
        @JvmStatic
        fun newInstance(
            anchorUserInfo: LiveUserInfo,
            anchorJointUserInfo: LiveUserInfo,
            popString: String
        ): IxbeVexJointDialogFragment {
            val fragment = IxbeVexJointDialogFragment()
            val args = Bundle().apply {
                putSerializable(EXTRA_ANCHOR, anchorUserInfo)
                putSerializable(EXTRA_ANCHOR_JOINT, anchorJointUserInfo)
                putString(EXTRA_JOINT_POP, popString)
            }
            fragment.setArguments(args)
            return fragment
        }
    }
}
