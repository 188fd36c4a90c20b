/*
 * Shows and hides the live room's small card for an AI sound penalty prop, driven by penalty
 * messages. A message with status 1 reveals the card, loads its icons and starts a countdown that
 * rewrites the remaining time each second and hides the card when time runs out; any other status
 * hides it. Switching or detaching the room cancels the countdown and hides the card. Tapping the
 * card opens the penalty dialog. Views are looked up in onViewCreated, so they are null before
 * then, and every use of them is null-safe.
 */
package app.live.aiprop

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.dialog.DialogHelper
import com.obratec.ting.android.live.common.lib.entity.LiveAiSoundPenalty
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.components.RoomComponentContract
import com.obratec.ting.android.calravio.dialog.PrileTecVoicePenaltyDialogFragment
import live.person.detail.PersonLiveDetailComponent
import app.log2.Log2 as Logger
import app.resources4.LiveViewIds
import app.stats2.ClickDebouncer

/**
 * 直播间的 AI 新增道具 小卡片
 */
class LiveAiPropComponent : PersonLiveDetailComponent(), AiSoundPenaltyListener {

    private var aiPropView: ConstraintLayout? = null
    private var remainderText: TextView? = null
    private var remainderIcon: ImageView? = null
    private var giftIcon: ImageView? = null
    /**
     * At most one timer runs at a time, because startCountDown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null


    private fun startCountDown(remainderTime: Int) {

        countDownTimer?.cancel()
        // The extra 300 ms keeps the whole-second division from dropping a second early: for
        // remainder 5, ticks land near 5300, 4300 … ms and show 5, 4 … rather than 4, 3.
        countDownTimer = object : CountDownTimer(remainderTime * 1000L + 300L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainderText?.text = TimeUtil.formatMs(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                // When the countdown ends, the card hides itself with no further message.
                ViewUtils.hideViews(aiPropView)
            }

        }
        countDownTimer?.start()
    }


    override fun onSwitchRoom(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom(newRoomId, newArgs)
        // The timer is cancelled before hiding, so a pending tick or finish from the old room
        // cannot touch the card again.
        countDownTimer?.cancel()
        ViewUtils.hideViews(aiPropView)
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        aiPropView = findViewById(LiveViewIds.liveAiProp) as ConstraintLayout?
        remainderText = findViewById(LiveViewIds.tv_ai_remainder) as TextView?  // 时间
        remainderIcon = findViewById(LiveViewIds.webp_remainder) as ImageView?   // 图标
        giftIcon = findViewById(LiveViewIds.iv_gift_icon) as ImageView? // 礼物图标
        FontUtils.setTypefaceFromAsset(remainderText, "LiveNumber-Bold.ttf")
        // Only clicks that ClickDebouncer accepts are handled, so rapid repeat taps do not open
        // several dialogs.
        aiPropView?.setOnClickListener { view ->
            if (ClickDebouncer.getInstance().onClick(view)) {
                // In landscape, the room component is first switched to play mode 1, and only then
                // is the dialog opened.
                if (isLandscape) {
                    getComponent(RoomComponentContract::class.java)?.setPlayMode(1)
                }
                LiveRoomDialogTracker.traceClick()

                // Without a child fragment manager, the dialog is skipped, but the click is still
                // traced.
                childFragmentManager?.let {
                    DialogHelper.showDialog(
                        PrileTecVoicePenaltyDialogFragment.newInstance(hostUid, isAnchor),
                        it
                    )
                }
            }
        }
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        countDownTimer?.cancel()
        ViewUtils.hideViews(aiPropView)
    }

    override fun onAiSoundPenalty(message: LiveAiSoundPenalty) {
        // This runs for every message, before the status check.
        prepareAnimPlay()
        Logger.info("LiveAiPropComponent","onReceiveAiPropMessage: $message")
        // Only status 1 shows the card; any other value just hides it.
        if (message.status == 1) {

            // 存在新的声量惩罚道具，展示出来
            ViewUtils.showViews(aiPropView)

            // 展示图标
            ViewUtils.setWebpForImage(activityContext, remainderIcon, "webp/icon_ai_remainder.webp")

            // 展示礼物图标
            ImageManager.getInstance(activityContext).displayImageDefault(giftIcon, message.icon, -1)

            // 开始动态计时
            startCountDown(message.remainder)

            // An exposure trace is sent each time a status-1 message shows the card.
            LiveRoomDialogTracker.traceSlipPage()
        } else {
            ViewUtils.hideViews(aiPropView)
        }
    }

    companion object
}
