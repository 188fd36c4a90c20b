/*
 * Runs the bottom bar of a 1v1 voice chat room: send message, end call, mute and the heart extend
 * button. Each action is forwarded to the Live1v1Presenter component and reports back through a
 * ResultCallback. Binding host data shows the heart extend button, plus a one-time guide dialog,
 * only when the detail allows heart extension and the user is not the anchor. Mute state lives in
 * a local flag that flips only after the presenter reports success. The heart reminder spins an
 * image and dims the other buttons until it is stopped or the room detaches.
 */
package live.room1v1

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.obratec.live.velralix.fragment.room.dialog.Live1v1HeartExtendGuideDialog
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

import login.UserInfoManager

import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.resource.ColorIds
import app.resource.DrawableIds
import app.resource.LiveViewIds
import app.async.TaskScheduler

import uihelper.GradientDrawableFactory

import live.signal.ResultCallback

/**
 * 1v1 语聊房底部功能区组件
 */
class Live1v1RoomComponent : RoomDataComponent<Live1v1RoomDetail>(), View.OnClickListener {
    fun getMuted(): Boolean {
        return this.muted
    }

    /**
     * Only stores the flag; the icon changes only when updateMuteIcon runs.
     */
    fun setMuted(muted: Boolean) {
        this.muted = muted
    }


    /**
     * The heart binding is deferred until inflation because bindHeartExtend looks up views by id.
     */
    override fun setHostData(hostData: Live1v1RoomDetail) {
        super.setHostData(hostData)
        runAfterInflate {
            bindHeartExtend(this, hostData)
        }
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)

        findViewById<TextView>(LiveViewIds.live_1v1_room_send_message)!!.also {
            it.setBackground(
                GradientDrawableFactory.createRounded(ContextCompat.getColor(it.getContext(), ColorIds.live_color_black_30), DensityUtils.dp2px(BaseApplication.mAppInstance, 22))
            )
        }.setOnClickListener(this)

        findViewById<View>(LiveViewIds.live_1v1_bottom_bar_fuc_end_call)!!.setOnClickListener(this)
        findViewById<View>(LiveViewIds.live_1v1_bottom_bar_fuc_mute_fl)!!.setOnClickListener(this)

        // Cached for the reminder animation and dropped in onDetachRoom.
        heartRemindView = findViewById(LiveViewIds.live_1v1_heart_extended_remind_iv) as ImageView?

        updateMuteIcon()
    }

    override fun onClick(v: View?) {
        // A click the debouncer rejects is dropped, and a null view gives a null id that matches
        // no branch.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return
        }
        val viewId = if ((v != null)) v.getId() else null
        if ((viewId != null) && viewId == LiveViewIds.live_1v1_room_send_message) {
            getComponent(Live1v1Presenter::class.java)!!.sendMessage()
            return
        }
        if ((viewId != null) && viewId == LiveViewIds.live_1v1_bottom_bar_fuc_end_call) {
            val detail = getLiveDetail()
            // The click trace is sent only when the detail is missing or the current user is not
            // the host, but the call is ended in every case.
            if (detail == null || (detail.getHostUid() != UserInfoManager.getUid2())) {
                ZalviDorManager.TraceBuilder()
                    .setMetaId(100009)
                    .setServiceId("click")
                    .put("anchorId", getLiveDetail()?.getHostUid().toString())
                    .createTrace()
            }
            getComponent(Live1v1Presenter::class.java)!!.endCall2()
            return
        }
        if ((viewId != null) && viewId == LiveViewIds.live_1v1_bottom_bar_fuc_mute_fl) {
            toggleMute()
            return
        }
        // This button gets its listener in bindHeartExtend rather than in onViewCreated.
        if ((viewId != null) && viewId == LiveViewIds.live_1v1_bottom_bar_fuc_heart_extended_fl) {
            requestHeartExtend()

            ZalviDorManager.TraceBuilder()
                .setMetaId(100103)
                .setServiceId("click")
                .createTrace()
            return
        }
    }

    /**
     * On success, marks the detail as no longer heart-extendable with unlimited duration, stops
     * the reminder, hides the button and shows a toast; on error, only the message is toasted.
     */
    private fun requestHeartExtend() {
        getComponent(Live1v1Presenter::class.java)!!.extendHeart(object : ResultCallback {
            override fun onSuccess() {

                getLiveDetail()?.setCanHeart(false)

                getLiveDetail()?.setDurationUnlimited(true)
                scheduleStopHeartRemind()
                runAfterInflate(Runnable {
                    ViewUtils.setViewsVisibleOrGone(
                        false,
                        findViewById<View>(LiveViewIds.live_1v1_bottom_bar_fuc_heart_extended_fl)
                    )
                })

                ToastUtil.showSuccessToast("本次聊天时间延长到主动挂断")
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showFailToast(message)
            }
        })
    }

    private fun updateMuteIcon() {
        if (this.muted) {
            findViewById<ImageView>(LiveViewIds.live_1v1_bottom_bar_fuc_mute_iv)!!.setImageResource(DrawableIds.live_1v1_room_is_mute)
        } else {
            findViewById<ImageView>(LiveViewIds.live_1v1_bottom_bar_fuc_mute_iv)!!.setImageResource(DrawableIds.live_1v1_room_no_mute)
        }
    }

    private fun toggleMute() {
        // Requests the opposite of the current state and flips the local flag only in onSuccess.
        // For example, muted=false asks for mute=true, and success then shows the muted icon; a
        // failure leaves both flag and icon unchanged.
        getComponent(Live1v1Presenter::class.java)!!.setMicMute(!this.muted, object : ResultCallback {
            override fun onSuccess() {
                setMuted(!getMuted())
                updateMuteIcon()
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showFailToast(message)
            }
        })
    }

    /**
     * 可心动延长且非主播时，在主线程展示心动延长提醒
     */
    fun maybeStartHeartRemind() {
        // Same condition as bindHeartExtend, and the reminder start is posted to the main thread.
        if (getLiveDetail()?.isCanHeart() == true && !isAnchor()) {
            TaskScheduler.postMain(Runnable { this.startHeartRemind() })
        }
    }

    fun postEmptyTask() {
        runAfterInflate(Runnable { })
    }

    /**
     * 在主线程停止心动延长提醒
     */
    private fun scheduleStopHeartRemind() {
        TaskScheduler.postMain(Runnable { this.stopHeartRemindAnimation() })
    }

    /**
     * Returns early when the anchor has no context, the guide is already marked shown, or there is
     * no child fragment manager. Otherwise it marks the guide shown and then opens the dialog
     * anchored to the given view.
     */
    private fun showHeartExtendGuide(anchor: View) {
        val context: Context? = anchor.getContext()
        if (context == null) {
            return
        }

        if (Live1v1HeartExtendGuideDialog.hasShown(context)) {
            return
        }

        val childFragmentManager: FragmentManager? = getChildFragmentManager()
        if (childFragmentManager == null) {
            Logger.e("Live_Component", "showHeartExtendGuide fragmentManager is null")
            return
        }

        Live1v1HeartExtendGuideDialog.markShown(context)


        Live1v1HeartExtendGuideDialog { anchor }.show(childFragmentManager, "Live1v1HeartExtendGuideDialog")
    }

    /**
     * Canceling and nulling the animator lets a later startHeartRemind build a new one; rotation
     * is reset to 0 so the hidden image is upright next time.
     */
    private fun stopHeartRemindAnimation() {
        heartAnimator?.cancel()
        heartAnimator = null

        val heartRemindIv = heartRemindView
        if (heartRemindIv != null) {
            heartRemindIv.setRotation(0f)
            ViewVisibility.hide(heartRemindIv)

        }

        dimOtherViews(false)
    }

    /**
     * After detach, heartRemindView is null, so a later startHeartRemind only logs and returns.
     */
    override fun onDetachRoom() {
        heartAnimator?.cancel()
        heartAnimator = null
        heartRemindView = null
        super.onDetachRoom()
    }

    /**
     * Showing and dimming happen even when an animator is already running; the early return only
     * stops a second animator from starting.
     */
    private fun startHeartRemind() {
        val heartRemindIv = heartRemindView
        if (heartRemindIv == null) {
            Logger.e("Live_Component", "showHeartRemind heartRemindIv is null")
            return
        }

        ViewVisibility.show(heartRemindIv)

        dimOtherViews(true)

        if (heartAnimator?.isRunning() == true) {
            return
        }

        // One full turn every 1000 ms, repeated without end; the linear interpolator keeps the
        // speed constant.
        val rotation = ObjectAnimator.ofFloat(heartRemindIv, "rotation", 0f, 360f)
        rotation.setDuration(1000L)
        rotation.setRepeatCount(ObjectAnimator.INFINITE)
        rotation.setRepeatMode(ObjectAnimator.RESTART)
        rotation.setInterpolator(LinearInterpolator())
        rotation.start()
        heartAnimator = rotation
    }

    /**
     * Deferred through runAfterInflate so the target views exist before their alpha changes.
     */
    private fun dimOtherViews(dim: Boolean) {
        runAfterInflate(Runnable { this.updateOtherViewsAlpha(dim) })
    }

    /**
     * Sets alpha to 0.5 when dimmed and 1 otherwise, only on the ids in clickableIds, which
     * excludes the heart extend button, so it stays fully opaque.
     */
    private fun updateOtherViewsAlpha(dim: Boolean) {
        val alpha = if (dim) 0.5f else 1f
        for (viewId in clickableIds) {
            val view: View? = findViewById(viewId)
            if (view != null) {
                view.setAlpha(alpha)
            }
        }
        Logger.d("Live_Component", "updateOtherViewsAlpha dim=" + dim + " alpha=" + alpha)
    }
    companion object {
        private val clickableIds = intArrayOf(
            LiveViewIds.live_1v1_room_send_message,
            LiveViewIds.live_1v1_bottom_bar_fuc_mute_fl,
            LiveViewIds.live_1v1_bottom_bar_fuc_end_call
        )

        /**
         * The heart extend view gets the click listener even when hidden, and the non-null
         * assertion is reached only under the same show condition.
         */
        private fun bindHeartExtend(component: Live1v1RoomComponent, data: Live1v1RoomDetail) {
            val heartExtendView = component.findViewById<View>(LiveViewIds.live_1v1_bottom_bar_fuc_heart_extended_fl)
            ViewUtils.setViewsVisibleOrGone(data.isCanHeart() && !component.isAnchor(), heartExtendView)
            heartExtendView?.setOnClickListener(component)
            if (data.isCanHeart() && !component.isAnchor()) {
                component.showHeartExtendGuide(heartExtendView!!)
            }
        }
    }
    private var heartRemindView: ImageView? = null
    /**
     * At most one reminder animator is kept, and it is canceled on stop and on detach.
     */
    private var heartAnimator: ObjectAnimator? = null

    /**
     * Local mute state, changed only by a successful toggleMute or by setMuted.
     */
    private var muted = false
}
