/*
 * Shows a red packet rain entry inside a room. A spring festival message with status 3 shows the
 * container and starts a countdown from its remaining time, while status 4 routes straight to its
 * URL. Each tick writes the remaining seconds to the count text, and at 296 seconds it shows a
 * tips popup that a delayed task dismisses three seconds later. When the timer ends, the container
 * hides and the URL opens. Tapping the icon opens a dialog seeded with the latest remaining time,
 * and switching or detaching the room tears all of this down.
 */
package app.live.redpackrain

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.async.TaskScheduler
import app.live.res.ViewIds
import app.log2.Log2
import app.navigation.LiveUrlUtils
import app.stats2.DensityUtils
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.components.RoomComponentContract
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.host.view.LiveRedPacketRainDialog

class LiveRedPacketRainComponent2 : RoomDataComponent<BaseRoomDetail>() {
    private var countText: TextView? = null
    private var iconView: ImageView? = null
    private var containerLayout: ConstraintLayout? = null


    private var tipsPopup: PopupWindow? = null
    private var rainDialog: LiveRedPacketRainDialog? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * The last message shown, which supplies the dialog's icon and name.
     */
    private var message: LiveSpringFestivalMessage? = null
    /**
     * Whole seconds left, set by each tick and read when the dialog opens.
     */
    private var remainTime = 0L

    /**
     * Kept as one instance so that stopRain can remove the pending dismissal.
     */
    private val dismissTipsTask = Runnable { tipsPopup?.dismiss() }

    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        stopRain()
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        countText = findViewById(ViewIds.red_packet_rain_count_tv) as TextView?
        iconView = findViewById(ViewIds.red_packet_rain_iv) as ImageView?
        containerLayout = findViewById(getContainerId()) as ConstraintLayout?

        iconView?.setOnClickListener {
            // In landscape, asks the room contract for play mode 1 before showing the dialog.
            if (isLandscape) {
                getComponent(RoomComponentContract::class.java)?.setPlayMode(1)
            }
            showRainDialog()
        }
    }

    fun onSpringFestivalMessage(msg: LiveSpringFestivalMessage) {
        Log2.info("LiveRedPacketRainComponent", msg.toString())
        if (msg.status == 3) {
            prepareAnimPlay()
            showRain(msg)
        } else if (msg.status == 4) {
            openPacketRainUrl(msg.packetRainUrl)
        }
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        stopRain()
    }

    private fun showRain(data: LiveSpringFestivalMessage) {
        containerLayout?.visibility = View.VISIBLE
        message = data
        startCountDown(data.packetRemainTime, data.packetRainUrl)
    }

    private fun openPacketRainUrl(packetRainUrl: String?) {
        if (packetRainUrl == null) return
        LiveUrlUtils.routeScheme(packetRainUrl)
    }

    private fun stopRain() {
        countDownTimer?.cancel()
        tipsPopup?.dismiss()
        // Cancels a dismissal still pending from showTipsPopup.
        TaskScheduler.mainHandler().removeCallbacks(dismissTipsTask)
        if (rainDialog?.isShowing == true) {
            rainDialog?.dismiss()
        }
        containerLayout?.visibility = View.GONE
    }

    private fun showRainDialog() {
        // Does nothing while a dialog is already visible, so repeated taps don't stack dialogs.
        if (rainDialog?.isShowing == true) return

        val iconUrl = message?.petIcon ?: ""
        val userName = message?.petName ?: ""
        rainDialog = LiveRedPacketRainDialog.create(iconUrl, userName, remainTime)

        // Without a child fragment manager, the dialog is created but is neither counted down nor
        // shown.
        childFragmentManager?.let {
            rainDialog?.startCountDown(remainTime)
            rainDialog?.show(it, "LiveRedPacketRainDialog")
        }
    }

    private fun showTipsPopup() {
        if (tipsPopup == null) {
            val tipsView = LayoutInflater.from(activityContext)
                .inflate(R.layout.drabevan_red_packet_rain_tips, null)
            tipsPopup = PopupWindow(tipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        tipsPopup?.showAsDropDown(
            containerLayout,
            DensityUtils.dpToPx(activityContext, 14f),
            DensityUtils.dpToPx(activityContext, 5f)
        )
        // Dismisses itself after 3000 ms, and stopRain removes this task if the room goes away
        // first.
        TaskScheduler.mainHandler().postDelayed(dismissTipsTask, 3000L)
    }

    private fun startCountDown(packetRemainTime: Long?, packetRainUrl: String?) {
        // A null remaining time starts no timer and leaves any running timer in place.
        packetRemainTime?.let {
            countDownTimer?.cancel()
            // The extra 300 ms keeps the first tick at the full second count. For example, 300000
            // ms becomes 300300, which shows 300, while without the padding it would show 299.
            countDownTimer = object : CountDownTimer(it + 300, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    remainTime = millisUntilFinished / 1000
                    countText?.text = TimeUtil.formatMs(remainTime)
                    // Shows tips on the tick whose truncated seconds equal 296, for example 296999
                    // ms gives 296.
                    if (remainTime == 296L) {
                        showTipsPopup()
                    }
                }

                override fun onFinish() {
                    containerLayout?.visibility = View.GONE
                    countDownTimer?.cancel()
                    // Opens the URL captured when this countdown started, not the one from any
                    // later message.
                    openPacketRainUrl(packetRainUrl)
                }
            }
            countDownTimer?.start()
        }
    }

    companion object
}
