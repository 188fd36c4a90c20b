/*
 * Shows a live-room push as a snackbar card with the anchor's and the current user's nickname and
 * avatar, a close button, an animated heart and a countdown label. bindContent fills the views and
 * creates a CountDownTimer, which it stores in countDownTimer and starts one second later on the
 * main thread. remainingTime holds the seconds shown, and the timer's ticks lower it. When the
 * timer finishes it dismisses the snackbar, and the cleanup and dismissal hooks cancel and clear
 * the timer so a stale one cannot touch the label or the snackbar. onDisplayed and onPushClicked
 * send tracing events built from the PushModel.
 */
package app.push3

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.support.rastermill.FrameSequenceDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.async.TaskScheduler
import login.UserInfoManager
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.framework.view.snackbar.Snackbar
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.MiscRes
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.manager.apppush.PushActionHandler
import com.obratec.ting.android.host.manager.apppush.PushManager2
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.model.push.PushModel
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.zalvidor.ZalviDorManager

class LivePushCard: BasePushViewProvider() {

    /** 倒计时，结束时关闭提示条 */
    var countDownTimer: CountDownTimer? = null
    /** 本地读秒 */
    var remainingTime = 0

    override fun getLayoutId(): Int = R.layout.view_live_room_push_card_notification

    @SuppressLint("SetTextI18n")
    override fun bindContent(snackBar: Snackbar, contentView: View?, pushTask: PushTask?, activity: Activity?) {
        super.bindContent(snackBar, contentView, pushTask, activity)
        // After the base binding, binding stops if any of the three is missing, which leaves the
        // layout's defaults and creates no timer.
        if (contentView == null || pushTask == null || activity == null) { return }

        val nickView = contentView.findViewById<TextView>(HostResourceIds.host_live_push_anchor_nick)
        // Gender 1 picks the female icon and 2 the male icon; any other value gives 0, which sets
        // no end drawable.
        val genderDrawable = when(pushTask.gender){
            1 -> DrawableIds.host_app_push_live_card_gender_female
            2 -> DrawableIds.host_app_push_live_card_gender_male
            else -> 0
        }
        nickView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, genderDrawable, 0)
        // A null main title falls back to a fixed default text.
        contentView.findViewById<TextView>(HostResourceIds.host_live_push_title).text = pushTask.mainTitle ?: "有个秘密想告诉你"
        contentView.findViewById<TextView>(HostResourceIds.host_live_push_anchor_nick).text = pushTask.nickname
        contentView.findViewById<TextView>(HostResourceIds.host_live_push_my_nick).text = UserInfoManager.getNickname()

        val anchorAvatar = contentView.findViewById<RoundImageView>(HostResourceIds.host_live_push_anchor_avatar)
        ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageDefault(anchorAvatar, pushTask.picUrl, DrawableIds.host_common_default_avatar_gray)

        val myAvatar = contentView.findViewById<RoundImageView>(HostResourceIds.host_live_push_my_avatar)
        // If awaitLoginInfo yields null, a null URL is passed along with the gray default avatar
        // as the placeholder.
        ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageDefault(myAvatar, UserInfoManager.getCurrentInstance().awaitLoginInfo()?.getMobileLargeLogo(), DrawableIds.host_common_default_avatar_gray)

        val btClose = contentView.findViewById<View>(HostResourceIds.host_app_push_close)
        // Grows the close button's touch area by 10 dp on each side.
        ViewVisibility.expandTouchArea(
            btClose, DensityUtils.dp2px(BaseApplication.mAppInstance, 10f), DensityUtils.dp2px(BaseApplication.mAppInstance, 10f),
            DensityUtils.dp2px(BaseApplication.mAppInstance, 10f), DensityUtils.dp2px(BaseApplication.mAppInstance, 10f)
        )
        btClose.setOnClickListener { snackBar.dismiss()  }

        val countdownText = contentView.findViewById<TextView>(HostResourceIds.host_app_push_countdown)
        remainingTime = pushTask.durationSecond
        countdownText.text = "${remainingTime}s"
        // A timer from an earlier binding is cancelled before it is replaced. Its onFinish does
        // not check identity, so if left running it would still clear the field and dismiss the
        // snackbar.
        countDownTimer?.cancel()
        // Example: durationSecond 5 gives a 5000 ms timer with 1000 ms ticks, the label starts at
        // "5s" and each tick lowers it by one. A value of 0 gives a timer that finishes as soon as
        // it starts.
        countDownTimer = createCountDownTimer(pushTask.durationSecond * 1000L, snackBar, countdownText)
        // The lambda reads the field when it runs, so if cleanup or dismissal cleared it during
        // the one-second delay, nothing starts.
        TaskScheduler.postMainDelayed({ countDownTimer?.start() }, 1000L)

        // The heart animation decodes asynchronously, and the callback reveals the view only once
        // a drawable arrives.
        AnimatedImageLoader.decodeResource(
            contentView.resources,
            MiscRes.host_push_room_card_heart,
            HeartGifCallback(contentView.findViewById(HostResourceIds.host_app_push_heart))
        )
    }

    override fun onPushClicked(
        pushTask: PushTask?,
        pushModel: PushModel?,
        activity: Activity?,
        pushActionHandler: PushActionHandler?
    ) {
        // The click is traced only when a model exists, with its ids written as strings.
        if (pushModel != null) {
            val roomId = pushModel.liveRoomId
            val anchorId = pushModel.anchorId
            val liveId = pushModel.liveId
            val liveType = pushModel.liveType
            ZalviDorManager.TraceBuilder()
                .click(11458, " livePush")
                .put("anchorId", anchorId.toString())
                .put("roomId", roomId.toString())
                .put("liveId", liveId.toString())
                .put("liveRoomType", liveType.toString())
                .createTrace()
        }
        // The action is delegated whether or not a model exists; a null handler means nothing
        // happens.
        pushActionHandler?.handleAction(pushTask, pushModel, null)
    }

    /**
     * Clearing the field cancels the timer and then lets it go, so it neither changes the label
     * nor dismisses the snackbar.
     */
    override fun scheduleCleanup(contentView: View?, bindTaskTing: PushTask?, snackBar: Snackbar?){
        super.scheduleCleanup(contentView, bindTaskTing, snackBar)
        PushManager2.logDebug("scheduleCleanup countDownTimer $countDownTimer")
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onSnackDismissed(contentView: View?, bindTaskTing: PushTask?, snackBar: Snackbar?){
        super.onSnackDismissed(contentView, bindTaskTing, snackBar)
        PushManager2.logDebug("onSnackDismissed countDownTimer $countDownTimer")
        // Dismissal clears the timer just as cleanup does; after a timer's own onFinish the field
        // is already null, so this cancel does nothing.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDisplayed(contentView: View?, pushTask: PushTask?, pushModel: PushModel?) {
        super.onDisplayed(contentView, pushTask, pushModel)
        // Missing model fields are traced as 0 instead of the exposure event being skipped.
        val roomId = pushModel?.liveRoomId ?: 0
        val anchorId = pushModel?.anchorId ?: 0
        val liveId = pushModel?.liveId ?: 0
        val liveType = pushModel?.liveType ?: 0
        ZalviDorManager.TraceBuilder()
            .setMetaId(14320)
            .setServiceId("exposure")
            .put("liveId", liveId.toString())
            .put("liveRoomType", liveType.toString())
            .put("roomId", roomId.toString())
            .put("anchorId", anchorId.toString())
            .put("currModule", "livePush")
            .put("isDuplicateView", "2")
            .createTrace()
    }

    private fun createCountDownTimer(totalTime: Long, snackBar: Snackbar, countdownText: TextView?): CountDownTimer? {
        // Ticks fire every 1000 ms until totalTime has elapsed.
        return object : CountDownTimer(totalTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                PushManager2.logDebug("Push-CountDownTimer onTick $millisUntilFinished $countDownTimer")
                // The identity check keeps a cancelled or replaced timer from lowering the shared
                // remainingTime or from writing to the label.
                if (countDownTimer != null && countDownTimer == this) {
                    remainingTime--
                    if (remainingTime > 0) {
                        countdownText?.text = "${remainingTime}s"
                    }
                }
            }
            override fun onFinish() {
                PushManager2.logDebug("Push-CountDownTimer onFinish")
                // The field is cleared before dismissing so the dismissal hook finds no timer to
                // cancel; the snackbar is dismissed only if it is still shown.
                countDownTimer = null
                if (snackBar.isShown) {
                    snackBar.dismiss()
                }
            }
        }
    }


    class HeartGifCallback(private val imageView: ImageView) : AnimatedImageLoader.DecodeCallback {
        override fun onFrameReady(frameSequenceDrawable: FrameSequenceDrawable?) {
            // A null drawable leaves the view untouched, so it keeps the visibility the layout
            // gave it.
            if (frameSequenceDrawable != null) {
                imageView.setImageDrawable(frameSequenceDrawable)
                imageView.visibility = View.VISIBLE
                frameSequenceDrawable.start()
            }
        }
    }
}
