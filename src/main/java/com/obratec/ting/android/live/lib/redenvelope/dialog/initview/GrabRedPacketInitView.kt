/*
 * Shows the initial, not-yet-grabbed state of a red packet card and turns taps on its grab and
 * operation buttons into calls on IRedPacketResultOperationListener. Assigning mRedPacketMessage
 * drives everything. It picks a RedPacketUi helper by packet type and asks that helper to redraw
 * the base info, countdown and operation view. For room type 5 it may also fetch the user's follow
 * state asynchronously and redraw again. A grab tap passes through the enable flag, a debouncer, a
 * network check, validateGrabConditions and the animation-in-progress guard before the listener's
 * grab is called. animationManager and the listener are assigned from outside, and when either is
 * null the matching step is skipped.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog.initview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import login.UserInfoManager

import app.playback.NetworkUtils2

import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.CircularShadowView
import com.obratec.ting.android.live.lib.redenvelope.dialog.IRedPacketResultOperationListener
import com.obratec.ting.android.live.lib.redenvelope.dialog.traceAcquireRedPacketButtonClick
import com.obratec.ting.android.live.lib.redenvelope.dialog.traceOperationButtonClick
import com.obratec.ting.android.live.lib.redenvelope.http.CommonRequestForLiveRedPacket
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage
import com.obratec.ting.android.live.lib.redenvelope.view.RedPacketCountdownView
import com.obratec.ting.android.xmutil.Logger

import app.stats2.ClickDebouncer
import app.stats2.ToastUtil

import app.resources2.ViewIds

import callback.ResultCallback

/** 抢红包 - 初始状态view */
class GrabRedPacketInitView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnClickListener {
    /**
     * Its display callback is replaced in initView with handlers that ignore both events.
     */
    var redPacketSecondaryBackgroundView: RedPacketSecondaryBackgroundView? = null
    /**
     * Setter order matters: the UI helper must be chosen before updateOperateView delegates to it,
     * and the follow-status request runs last because its callbacks call updateOperateView again.
     * Setting null leaves the previous mRedPacketUi in place and still redraws with it.
     */
    var mRedPacketMessage: IRedPacketMessage? = null
        set(value) {
            field = value
            setUpRedPacketUi(value)
            updateOperateView()
            requestFollowTargetStatus(value)
        }

    /**
     * Chosen by setUpRedPacketUi from redPacketType; its mGrabEnable gates the grab button in
     * onClick.
     */
    var mRedPacketUi: RedPacketUi? = null
    var mTvNickAndDescription: TextView? = null
    var mAnimView: ImageView? = null
    /**
     * When null, grab taps skip both the animation and its in-progress guard.
     */
    var animationManager: RedPacketAnimationManager? = null
    var mViewUpBg: View? = null
    var mViewDownBg: View? = null
    var mTvOperate: TextView? = null
    var mTvOperateTips: TextView? = null
    var mCountDownView: RedPacketCountdownView? = null
    var mRedPackAvatar: RoundImageView? = null
    var headerShaowView: CircularShadowView? = null
    var mTvTimedRedPacketGrab: TextView? = null  //他人主播红包抢红包button
    /**
     * Receives grab(message) from handleGrabClick and onOperateClick(id, tag, chatUserUid) from
     * handOperationViewClick; nothing is sent while it is null.
     */
    var mIRedPacketResultOperationListener: IRedPacketResultOperationListener? = null

    init {
        initView()
    }

    private fun requestFollowTargetStatus(redPacketMessage: IRedPacketMessage?) {
        // Runs only for room type 5 in the extra data. The setter has already stored
        // redPacketMessage in the field, so both refer to the same message. In other rooms the
        // message keeps whatever follow flag it already had.
        if (redPacketMessage != null && (this.mRedPacketMessage?.extraRedPacketData != null && this.mRedPacketMessage?.extraRedPacketData!!.mRoomType == 5)) {
            val receiverId = redPacketMessage.chatUserUid
            Logger.d("qmc_test13", "requestFollowTargetStatus $redPacketMessage")
            // A viewer who is the chat user counts as following without a network call.
            if (UserInfoManager.getUid2() == receiverId) {
                redPacketMessage.setIsFollowTarget(true)
                this.updateOperateView()
                return
            }
            // Only user-follow packets are queried; room-follow packets get no request here.
            if (redPacketMessage.isRedPacketUserFollowType()) {
                CommonRequestForLiveRedPacket.checkIsFollowUser(receiverId, object : ResultCallback<Boolean?> {
                    override fun onSuccess(isFollow: Boolean?) {
                        Logger.d("qmc_test13", "requestFollowTargetStatus onSuccess isFollow $isFollow")
                        // A null result is stored as not following.
                        redPacketMessage.setIsFollowTarget(isFollow ?: false)
                        this@GrabRedPacketInitView.updateOperateView()
                    }

                    // An error is stored as not following, so a later grab attempt stops at the
                    // follow toast in validateGrabConditions.
                    override fun onError(code: Int, message: String) {
                        Logger.d("qmc_test13", "requestFollowTargetStatus onError")
                        ToastUtil.showDebug("Debug: 查询用户关注状态失败")
                        redPacketMessage.setIsFollowTarget(false)
                        this@GrabRedPacketInitView.updateOperateView()
                    }
                })
            }
        }
    }

    private fun setUpRedPacketUi(message: IRedPacketMessage?) {
        if (message != null) {
            // Types 6, 4, 8 and 9 get their own subclasses, and any other value, e.g. 1, falls
            // back to the base RedPacketUi. A null message keeps the current helper.
            when (message.redPacketType) {
                6 -> mRedPacketUi = SendWordRedPacketUi(this, message)
                4 -> mRedPacketUi = FollowUserRedPacketUi(this, message)
                8 -> mRedPacketUi = FollowRoomRedPacketUi(this, message)
                9 -> mRedPacketUi = PGCFollowUserRedPacketUi(this, message)
                else -> mRedPacketUi = RedPacketUi(this, message)
            }
        }
    }

    private fun handleGrabClick() {
        Logger.d("qmc_test29", "handleGrabClick mRedPacketMessage $mRedPacketMessage")
        if (mRedPacketMessage != null) {
            // Validation comes first so a blocked grab shows its toast without starting the
            // animation.
            if (!validateGrabConditions()) {
                Logger.d("qmc_test29", " validateGrabConditions == false")
                return
            }
            // Rejects a second tap while the snatch animation runs, so grab is sent once per
            // animation.
            if (animationManager != null && animationManager!!.isSnatchRedEnvelopeAnimStarted()) {
                Logger.d("qmc_test29", " isSnatchRedEnvelopeAnimStarted")
                return
            }
            animationManager?.startSnatchRedEnvelopeAnim()
            if (mIRedPacketResultOperationListener != null && mRedPacketMessage != null) {
                val redpacketId = mRedPacketMessage?.redPacketId
                Logger.d("qmc_test29", " handleGrabClick callback and grab")
                mIRedPacketResultOperationListener?.grab(mRedPacketMessage!!)
            }
        }
    }


    /**
     * 校验抢红包逻辑
     */
    private fun validateGrabConditions(): Boolean {
        // Follow checks apply only for room type 5. A false flag blocks the grab, while a null
        // isFollowTarget or isFollowRoom lets the tap through.
        if (mRedPacketMessage?.extraRedPacketData != null) {
            //房间关注检查
            if (mRedPacketMessage?.extraRedPacketData?.mRoomType == 5) {
                if (mRedPacketMessage?.isRedPacketUserFollowType() == true) { //关注用户-关注检查
                    if (mRedPacketMessage?.isFollowTarget==false) {
                        ToastUtil.showToast("  请先关注该用户  ")
                        return false
                    }
                } else if(mRedPacketMessage?.isRedPacketRoomFollowType() == true){ //关注房间-关注检查
                    if (mRedPacketMessage?.isFollowRoom==false) {
                        ToastUtil.showToast("  请先关注房间  ")
                        return false
                    }
                }
            }
        }

        // Type 4 passes when isFollowTarget is true, or otherwise only when the current uid equals
        // the extra data's mReceiverId. For example, isFollowTarget false with no extra data shows
        // the follow toast and blocks.
        if (mRedPacketMessage?.redPacketType == 4) {
            if (mRedPacketMessage?.isFollowTarget == true) {

            } else if (mRedPacketMessage == null) {
                ToastUtil.showToast("  请先关注主播  ")
                return false
            } else if (mRedPacketMessage?.extraRedPacketData == null || (UserInfoManager.getUid2() != mRedPacketMessage?.extraRedPacketData?.mReceiverId)) {
                ToastUtil.showToast("  请先关注主播  ")
                return false
            }
        }

        // Type 6 blocks first on banStatus, showing the message's own hint, then on
        // packetTokenStatus being false; a null token status passes.
        if (mRedPacketMessage?.redPacketType == 6) {
            if (mRedPacketMessage?.banStatus == true) {
                ToastUtil.showToast(mRedPacketMessage?.banHintMsg)
                return false
            }
            //这里需要口令校验
            if (mRedPacketMessage?.packetTokenStatus == false) {
                ToastUtil.showToast("请先发送口令")
                return false
            }
        }
        return true
    }

    /**
     * True while the view is attached to a parent.
     */
    fun canUpdateUi(): Boolean = parent != null

    fun getOperationText(): String {
        // "-1" is returned when the operate button is missing or not visible.
        var operateText = "-1"
        if (mTvOperate != null && mTvOperate!!.visibility == View.VISIBLE) {
            operateText = mTvOperate?.text.toString()
        }
        return operateText
    }

    fun handOperationViewClick() {
        //发送口令红包才需要检查再发送口令
        if (mRedPacketMessage?.redPacketType == 6) {
            if (mRedPacketMessage?.banStatus == true) {
                ToastUtil.showToast(mRedPacketMessage?.banHintMsg)
                return
            }
        }
        // The operation code is read from the button's tag. Without an Int tag or a message the
        // click does nothing, and chatUserUid falls back to 0.
        if (mTvOperate!!.tag is Int && mRedPacketMessage != null) {
            val tagOperate = mTvOperate?.tag as? Int
            if (tagOperate != null) {
                val chatUserId = mRedPacketMessage?.chatUserUid ?: 0L
                if (mIRedPacketResultOperationListener != null) {
                    mIRedPacketResultOperationListener?.onOperateClick(mRedPacketMessage!!.redPacketId, tagOperate, chatUserId)
                }
            }
        }
    }


    fun initView() {
        // Inflates with attachToRoot true so the layout's views become children of this
        // RelativeLayout, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.livecomm_layout_red_envelope_grab_item_init_layout, this, true)
        mCountDownView = findViewById(ViewIds.live_red_pack_countdown_progress)
        mAnimView = findViewById(ViewIds.live_grab_anim)

        mViewUpBg = findViewById(ViewIds.live_time_red_packet_info)
        mViewDownBg = findViewById(ViewIds.live_time_red_packet_follow)
        mRedPackAvatar = findViewById(ViewIds.live_ic_red_pack_avatar)
        mTvNickAndDescription = findViewById(ViewIds.live_tv_desc_red_pack_nick)
        mTvTimedRedPacketGrab = findViewById(ViewIds.live_tv_grab)
        mTvOperate = findViewById(ViewIds.live_tv_red_packet_operate)
        mTvOperateTips = findViewById(ViewIds.live_live_tv_operate_tips)

        headerShaowView = findViewById(ViewIds.live_ic_red_pack_avatar_bg)
        redPacketSecondaryBackgroundView = findViewById(ViewIds.live_red_pack_top_background_iv)
        // Both background callbacks are left empty, so display and click events on that view have
        // no effect here.
        redPacketSecondaryBackgroundView?.displayCallback = object : RedPacketSecondaryBackgroundView.IRedPacketBackgroundDisplayCallback {
            override fun onRedBackgroundDisplay(id: Any) {
            }

            override fun onRedBackgroundClick(event: MotionEvent?) {
            }

        }
        // Only these two views route clicks into onClick.
        mTvTimedRedPacketGrab?.setOnClickListener(this)
        mTvOperate?.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        v?.let {
            // Grab taps need the helper's mGrabEnable to be true. Otherwise they fall through, and
            // since their id differs from the operate button's, they are ignored.
            if (v.id == ViewIds.live_tv_grab && mRedPacketUi?.mGrabEnable == true) {
                // The debouncer returning false drops rapid repeat taps before any tracing.
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return
                }
                if (mRedPacketMessage?.extraRedPacketData != null) {
                    // Tracing happens before the network check, so offline taps are still traced.
                    traceAcquireRedPacketButtonClick(mRedPacketMessage)
                }
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    ToastUtil.showToast(com.obratec.ting.android.host.R.string.host_network_error)
                    return
                }
                handleGrabClick()
            } else if (v.id == ViewIds.live_tv_red_packet_operate) {
                if (mRedPacketMessage?.extraRedPacketData != null && mTvOperate != null) {
                    traceOperationButtonClick(mRedPacketMessage!!, mTvOperate?.text.toString())
                }
                handOperationViewClick()
            }
        }
    }


    /**
     * Hides the grab animation view and hands both background halves to the manager for its exit
     * animation.
     */
    fun showGetRedPacketResultAnimation() {
        ViewUtils.hideViews(mAnimView)
        animationManager?.startOutAnimation(mViewUpBg, mViewDownBg)
    }

    /**
     * Shows the grab button again and resets rotationY to 0 and scaleY to 1 on the card parts,
     * returning them to their unanimated values.
     */
    fun timedRedPacketGrabError() {
        mTvTimedRedPacketGrab?.visibility = View.VISIBLE
        mAnimView?.rotationY = 0.0f
        mViewDownBg?.scaleY = 1.0f
        mViewUpBg?.scaleY = 1.0f
    }

    /**
     * Forwards to the helper, so nothing happens before a message has been set.
     */
    fun updateCountdown(redpacketId: Long, countDownTime: Long) {
        mRedPacketUi?.updateCountdown(redpacketId, countDownTime)
    }

    /**
     * Called from the message setter and from both follow-status callbacks. The three helper calls
     * redraw the info, countdown and operation views in that order.
     */
    fun updateOperateView() {
        Logger.d("qmc_test13", "updateOperateView")
        mRedPacketUi?.showBaseInfo()
        mRedPacketUi?.showCountDownView()
        mRedPacketUi?.showOperationView()
    }

}
