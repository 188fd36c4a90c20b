/*
 * Runs the 1v1 matching and connecting screen: it shows the user's avatar, a per-second countdown
 * tip and, for random matching, an animated background and a cancel-confirm dialog. onMatchResult
 * starts the flow, and countdownRunnable reposts itself on the main thread once a second through
 * tickCountdown. When the count reaches zero, tickCountdown cancels a random match on the server
 * and tells Live1v1MatchController the match failed. randomRoom, matchId and countdownSeconds are
 * shared by these methods, so onMatchResult must run before the countdown or dialog paths rely on
 * them. releaseMatch and onDetachRoom withdraw the pending tick.
 */
package app.velralix.match

import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.support.rastermill.FrameSequenceDrawable
import app.async.TaskScheduler
import app.resource.DrawableIds
import app.resource.LiveViewIds
import app.stats2.ToastUtil
import com.obratec.live.velralix.fragment.room.dialog.Live1v1CancelMatchDialog
import com.obratec.live.velralix.model.Live1v1MatchResult
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.live.velralix.model.MatchStatus
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.zalvidor.ZalviDorManager
import live.setting.LiveSettingManager
import login.UserInfoManager
import callback.ResultCallback
import live.signal.RalteRiaCallManager

class Live1v1ConnectingFragment : RoomDataComponent<Live1v1RoomDetail>() {

    /**
     * Set by onMatchResult; it chooses the tip text, whether a cancel dialog is offered and
     * whether a timeout sends a cancel request.
     */
    private var randomRoom: Boolean = false
    lateinit var anim: ImageView
    lateinit var avatarIv: ImageView
    private var animDrawable: FrameSequenceDrawable? = null
    private var cancelMatchDialog: Live1v1CancelMatchDialog? = null
    /**
     * Seconds left. It starts from the live_1v1_connect_sec config (15 if unset), is replaced by
     * the server's value on a random-match success, and is zeroed by resetCountdown.
     */
    private var countdownSeconds: Int = LiveSettingManager.getIntConfig("live_1v1_connect_sec", 15)
    /**
     * Filled only from a random-room match result; cancelMatchRequest does nothing while it is
     * null or empty.
     */
    private var matchId: String? = ""

    /**
     * Held as one instance so that TaskScheduler.removeMain in resetCountdown can withdraw the
     * queued tick.
     */
    private val countdownRunnable = Runnable {
        tickCountdown()
    }

    /**
     * Returns false when the view is missing or not visible; otherwise it returns true, even for a
     * non-random room where no dialog is shown.
     */
    fun showCancelMatchDialog(): Boolean {
        val view = getView()
        if (view == null || view.visibility != View.VISIBLE) {
            return false
        }
        if (randomRoom) {
            // Confirming sends a non-timeout cancel (type 1) and reports the match as failed.
            cancelMatchDialog = Live1v1CancelMatchDialog {
                cancelMatchRequest(false)
                getComponent(Live1v1MatchController::class.java)?.notifyMatchFailed()
            }
            val fragmentManager = childFragmentManager
            if (fragmentManager != null) {
                cancelMatchDialog?.show(fragmentManager, "Live1v1CancelMatchDialog")
            }

            ZalviDorManager.TraceBuilder()
                .setMetaId(100051)
                .setServiceId("exposure").createTrace()
        }

        return true
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        anim = findViewById<View>(LiveViewIds.live_1v1_connect_anim_iv) as ImageView
        avatarIv = findViewById<View>(LiveViewIds.live_1v1_avatar_iv) as ImageView
        // Uses the largest non-blank avatar: large, then middle, then small. If the small one is
        // blank too, or there is no login info, the pink default avatar is shown.
        val applogin = UserInfoManager.getCurrentInstance().awaitLoginInfo()
        val url = if (applogin != null) {
            if (!applogin.mobileLargeLogo.isNullOrBlank()) {
                applogin.mobileLargeLogo
            } else if (!applogin.mobileMiddleLogo.isNullOrBlank()) {
                applogin.mobileMiddleLogo
            } else {
                applogin.mobileSmallLogo
            }
        } else null

        if (!url.isNullOrBlank()) {
            ImageManager.getInstance(getContext()).displayImageDefault(avatarIv, url, -1)
        } else {
            avatarIv.setImageResource(DrawableIds.host_common_default_avatar_pink)
        }
    }

    /**
     * Lazy, so the lookup happens on first use; showCountdown touches it only inside
     * runAfterInflate, after the view exists.
     */
    private val connectingTip: TextView by lazy {
        findViewById<View>(LiveViewIds.live_iv1_connecting_tip) as TextView
    }

    fun getConnectingTipView(): TextView {
        return connectingTip
    }

    /**
     * Zeroing the count and removing the queued runnable ends the ticks; onMatchResult sets a
     * fresh count before it posts again.
     */
    fun resetCountdown() {
        countdownSeconds = 0
        TaskScheduler.removeMain(countdownRunnable)
    }

    fun showCountdown(second: Int) {
        runAfterInflate {
            if (randomRoom) {
                // Random matching shows a matching tip and a chosen match shows a connecting tip;
                // both end with the seconds, e.g. (15s).
                getConnectingTipView().text = "匹配中…($second" + "s" + ")"
            } else {
                getConnectingTipView().text = "匹配成功，连接中 ($second" + "s" + ")"
            }
            this.canUpdateUi()
        }
    }

    /**
     * For a random room, SUCCESS starts the countdown from the server's seconds, while any other
     * status toasts the server message and reports failure after 1 s. A null result only starts
     * the animation, and other rooms count down from the config value.
     */
    fun onMatchResult(isRandomRoom: Boolean, matchResult: Live1v1MatchResult?) {
        this.randomRoom = isRandomRoom
        if (isRandomRoom) {
            if (matchResult != null) {
                matchId = matchResult.matchId
                when (MatchStatus.fromCode(matchResult.status)) {
                    MatchStatus.SUCCESS -> {
                        countdownSeconds = matchResult.countdownSeconds
                        showCountdown(countdownSeconds)
                        TaskScheduler.postMainDelayed(countdownRunnable, 1000)
                    }

                    else -> {
                        ToastUtil.showToast(matchResult.message)
                        // This posted lambda is not countdownRunnable, so resetCountdown cannot
                        // withdraw it.
                        TaskScheduler.postMainDelayed({
                            getComponent(Live1v1MatchController::class.java)?.notifyMatchFailed()
                        }, 1000)
                    }
                }
            }

            // The decode callback may arrive after the screen is gone, so it is dropped when
            // canUpdateUi is false. The drawable is kept so that releaseMatch can stop it.
            AnimatedImageLoader.decodeResource(
                getContext().getResources(),
                DrawableIds.live_ic_bg_1v1_matching
            ) { drawable ->
                if (!canUpdateUi()) {
                    return@decodeResource
                }

                animDrawable = drawable
                anim.setImageDrawable(drawable)
                drawable.start()
            }
        } else {
            countdownSeconds = LiveSettingManager.getIntConfig("live_1v1_connect_sec", 15)
            showCountdown(countdownSeconds)
            TaskScheduler.postMainDelayed(countdownRunnable, 1000)
        }
    }

    /**
     * Stops the countdown and animation, hides the view so that a later showCancelMatchDialog
     * returns false, and dismisses any open dialog.
     */
    fun releaseMatch() {
        resetCountdown()
        if (animDrawable != null) {
            animDrawable!!.stop()
        }
        animDrawable = null
        getView()?.setVisibility(View.INVISIBLE)
        if (cancelMatchDialog != null) cancelMatchDialog!!.dismiss()
        cancelMatchDialog = null
    }

    /**
     * Leaving the room withdraws the pending tick so that it cannot fire afterwards.
     */
    override fun onDetachRoom() {
        super.onDetachRoom()
        resetCountdown()
    }

    /**
     * Each tick shows the current value and then decrements it. With countdownSeconds at 3, the
     * ticks show 3, 2 and 1, and the fourth tick finds 0 and times out.
     */
    private fun tickCountdown() {
        if (countdownSeconds > 0) {
            // 显示递减前的秒数
            showCountdown(countdownSeconds--)
            TaskScheduler.postMainDelayed(countdownRunnable, 1000)
        } else {
            RalteRiaCallManager.getInstance().log("1v1 countdown timeout: no CONNECTED signal, isRandomRoom=$randomRoom matchId=$matchId")
            // 超时，随机匹配需要取消匹配
            if (randomRoom) {
                // Type 2 marks a timeout cancel; the dialog path sends type 1.
                cancelMatchRequest(true)
                ToastUtil.showToast("暂未匹配到合适的对象")
                getComponent(Live1v1MatchController::class.java)?.notifyMatchFailed()
            } else {
                ToastUtil.showToast("匹配失败，请重新挑选心动对象")
                getComponent(Live1v1MatchController::class.java)?.notifyMatchFailed()
            }
        }
    }

    private fun cancelMatchRequest(isTimeOut: Boolean) {
        if (TextUtils.isEmpty(matchId)) {
            return
        }
        val matchController = getComponent(Live1v1MatchController::class.java)
        // No request is sent when the controller is absent. orEmpty only satisfies the non-null
        // parameter, since matchId was checked above.
        matchController?.cancelMatch(
            matchId.orEmpty(), if (isTimeOut) 2 else 1, MatchCancelCallback()
        )

    }

    /**
     * Success is ignored. An error toasts the server message, or a generic cancel-failed text when
     * the message is null.
     */
    class MatchCancelCallback : ResultCallback<Pair<Boolean, String>> {
        override fun onSuccess(data: Pair<Boolean, String>?) {
        }

        override fun onError(code: Int, message: String?) {
            ToastUtil.showToast(message ?: "取消失败")
        }
    }
}
