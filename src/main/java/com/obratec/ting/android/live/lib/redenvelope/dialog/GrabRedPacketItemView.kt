/*
 * A card for one red packet that stacks an init view for before the grab and a result view for
 * after it, both found in the inflated layout. The view shown depends only on whether the
 * message's redPacketMode is null: null shows the init view, and non-null shows the result view.
 * Both the message setter and updateOperateView apply this rule. Setting the message or the result
 * listener copies it into both child views. The two children share one RedPacketAnimationManager,
 * which runs the snatch and result animations.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.resources2.ViewIds
import app.stats2.DensityUtils
import app.ui.util.ViewUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.view.CornerRelativeLayout
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.lib.redenvelope.dialog.initview.GrabRedPacketInitView
import com.obratec.ting.android.live.lib.redenvelope.dialog.initview.RedPacketAnimationManager
import com.obratec.ting.android.live.lib.redenvelope.dialog.initview.RedPacketUi
import com.obratec.ting.android.live.lib.redenvelope.dialog.resultview.GrabRedPacketResultView
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage
import com.obratec.ting.android.live.lib.redenvelope.model.RedPackModel
import com.obratec.ting.android.live.lib.redenvelope.model.WordRedPacketModel
import com.obratec.ting.android.xmutil.Logger

class GrabRedPacketItemView @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null)
    : CornerRelativeLayout(context, attrs) {

    var grabRedPacketInitView: GrabRedPacketInitView? =null
    private var grabRedPacketResultView: GrabRedPacketResultView? =null

    private var animationManager: RedPacketAnimationManager? = null
    /**
     * Both children always get the message. A null redPacketMode removes the result view with
     * GONE, while a non-null one keeps the init view's space with INVISIBLE.
     */
    var mRedPacketMessage : IRedPacketMessage? = null
        set(value){
            field = value
            grabRedPacketResultView?.mRedPacketMessage = value
            if (field?.redPacketMode == null){
                grabRedPacketResultView?.visibility = View.GONE
                grabRedPacketInitView?.mRedPacketMessage = value
                grabRedPacketInitView?.visibility = View.VISIBLE
            }else{
                grabRedPacketResultView?.visibility = View.VISIBLE
                grabRedPacketResultView?.updateAcquireRedPackSuccessView()
                grabRedPacketInitView?.mRedPacketMessage = value
                grabRedPacketInitView?.visibility = View.INVISIBLE
            }

        }
    /**
     * Set by timedRedPacketGrabError. It makes the next acquireRedPackSuccess skip the result
     * animations once, unless a snatch animation is still running at that moment.
     */
    var mSvgRepeatEnable: Boolean = false

    var mRedPacketUi: RedPacketUi? = null
    var  mIRedPacketResultOperationListener : IRedPacketResultOperationListener? = null
        set(value) {
            field = value
            this.grabRedPacketResultView?.mIRedPacketResultOperationListener = value
            this.grabRedPacketInitView?.mIRedPacketResultOperationListener = value
        }


    init {
        LayoutInflater.from(context).inflate(R.layout.livecomm_layout_red_envelope_grab_item, this, true)
        initViews()
        setCornerRadius(DensityUtils.dp2px(BaseApplication.mAppInstance, 12))
    }

    private fun initViews() {
        grabRedPacketResultView = findViewById(ViewIds.livecommon_grab_result_view)
        // The listener is still null during init. The setter passes on any listener assigned
        // later.
        grabRedPacketResultView?.mIRedPacketResultOperationListener = mIRedPacketResultOperationListener
        grabRedPacketInitView = findViewById(ViewIds.livecommon_grab_init_view)
        grabRedPacketInitView?.mIRedPacketResultOperationListener = mIRedPacketResultOperationListener

        // Both child views must exist in the layout, or the non-null assertions throw while the
        // view is being built.
        animationManager = RedPacketAnimationManager(grabRedPacketInitView!!, grabRedPacketResultView!!)

        // Only the init view receives the shared manager.
        grabRedPacketInitView?.animationManager = animationManager

    }

    fun acquireRedPackSuccess(model:RedPackModel?) {
        // A null model changes nothing and records no trace.
        if (model == null){
            return
        }
        Logger.d("qmc_test13","acquireRedPackSuccess $model");
        // updateOperateView already picks the visible child from redPacketMode. The next line
        // refreshes the result view even when the init view stays visible.
        updateOperateView();

        grabRedPacketResultView?.updateAcquireRedPackSuccessView()
        // A running snatch animation is cancelled and clears the error flag, so the result
        // animations still play. Without a running animation, an earlier grab error suppresses
        // them once.
        animationManager?.takeIf { it.isSnatchRedEnvelopeAnimRunning() }?.run {
            cancelSnatchRedEnvelopeAnim()
            mSvgRepeatEnable = false
        }

        if (!mSvgRepeatEnable) {
            grabRedPacketInitView?.showGetRedPacketResultAnimation()
            grabRedPacketResultView?.showGetRedPacketResultAnimation()
        }
        // Always cleared here, so at most one success is affected by a grab error.
        mSvgRepeatEnable = false
        traceAcquireRedPacketSuccess(mRedPacketMessage)
    }

    fun canUpdateUi(): Boolean {
        // True only while attached to a parent.
        return parent != null
    }

    fun timedRedPacketGrabError() {
        // Sets the flag before cancelling the snatch animation, so a later success will not replay
        // the result animation.
        mSvgRepeatEnable = true;
        animationManager?.cancelSnatchRedEnvelopeAnim();
        grabRedPacketInitView?.timedRedPacketGrabError();
    }

    fun updateCountdown(redpacketId: Long, countDownTime:Long) {

        grabRedPacketInitView?.updateCountdown(redpacketId, countDownTime)
    }

    fun updateFollowView(show:Boolean) {
        // The show argument is only logged. The refresh depends on redPacketMode alone.
        Logger.d("qmc_test13","RedPacketResultView updateFollowView show $show");

        updateOperateView()
    }

    fun updateOperateView() {
        Logger.d("qmc_test13","updateOperateView");

        // Uses the same redPacketMode rule as the message setter, but hides the inactive child
        // with INVISIBLE in both branches.
        if(mRedPacketMessage?.redPacketMode != null){
            //已领取
            ViewUtils.setVisibilityAll(View.VISIBLE, grabRedPacketResultView)
            ViewUtils.setVisibilityAll(View.INVISIBLE, grabRedPacketInitView)
            grabRedPacketResultView?.updateAcquireRedPackSuccessView()
        }else {
            ViewUtils.setVisibilityAll(View.INVISIBLE, grabRedPacketResultView)
            ViewUtils.setVisibilityAll(View.VISIBLE, grabRedPacketInitView)
            grabRedPacketInitView?.updateOperateView()
        }

    }

    fun updatePacketTokenNotSend() {
        Logger.d("qmc_test13","RedPacketResultView updatePacketTokenNotSend mRedPacketMessage $mRedPacketMessage");

        // Has no effect when there is no message, although the refresh below still runs.
        mRedPacketMessage?.packetTokenStatus = false;
        updateOperateView();

    }

    fun updatePacketTokenSend(packetToken: String?) {
        Logger.d("qmc_test13","RedPacketResultView updatePacketTokenStatus mRedPacketMessage $mRedPacketMessage");

        // Marks the token as sent only when both tokens are non-null and equal. Any other token
        // leaves the state and the views unchanged.
        if (packetToken != null && mRedPacketMessage != null && mRedPacketMessage?.packetToken != null &&
            mRedPacketMessage?.packetToken == packetToken) {
            mRedPacketMessage?.packetTokenStatus = true
            updateOperateView();

        }
    }

    fun updateWordRedPacketStatus(model:WordRedPacketModel) {
        // apply returns the message, so the refresh runs only when a message is present.
        mRedPacketMessage?.apply {
            banStatus = model.ban
            packetTokenStatus = model.packetTokenStatus
            banHintMsg = model.errorMsg
        }?.run {
            updateOperateView();
        }
    }


}
