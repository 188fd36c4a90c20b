/*
 * Shows tip bubbles above bottom-bar anchors: one positioned from the left screen edge and one
 * from the right. showLeft and showRight build a PopupWindow and compute its position from the
 * anchor. Each then posts a show task to the main thread, reports the tip through TipsReporter and
 * posts a hide task. When the opposite bubble is already visible, the new one is posted
 * SHOW_DELAY_MS later instead of at once. TipsHost decides at run time whether the popup actually
 * appears; cancelPending and release remove the latest queued tasks and close both popups.
 */
package room.tips

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import app.stats2.DensityUtils
import app.live.res.ViewIds
import app.async.TaskScheduler
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.xmutil.Logger

class BottomBarTipsPopup(private val context: Context) {

    /**
     * Queried when a show task runs; both methods must return true for the popup to appear.
     */
    interface TipsHost {
        fun canShowTips(): Boolean
        fun canUpdateUi(): Boolean
    }

    private var leftPopup: PopupWindow? = null
    private var rightPopup: PopupWindow? = null
    /**
     * Latest posted tasks per side, kept so cancelPending can remove them from the main queue.
     */
    private var leftShowTask: Runnable? = null
    private var rightShowTask: Runnable? = null
    private var leftHideTask: Runnable? = null
    private var rightHideTask: Runnable? = null
    /**
     * Null until setHost and after release; with no host, show tasks display nothing.
     */
    private var host: TipsHost? = null

    fun setHost(host: TipsHost?) {
        this.host = host
    }

    fun cancelPending() {
        leftShowTask?.let(TaskScheduler::removeMain)
        rightShowTask?.let(TaskScheduler::removeMain)
        leftHideTask?.let(TaskScheduler::removeMain)
        rightHideTask?.let(TaskScheduler::removeMain)
        dismissAll()
    }

    fun dismissAll() {
        dismissLeft()
        dismissRight()
    }

    fun release() {
        cancelPending()
        host = null
    }

    fun showLeft(anchor: View?, tips: String, menuId: Long, bizType: Int) {
        // If this side is already visible, only its text is replaced. Nothing is reposted,
        // reported or retimed, so the existing hide timer still applies.
        if (anchor == null || updateTipText(leftPopup, tips)) return
        leftPopup?.dismiss()
        val root = LayoutInflater.from(context).inflate(R.layout.live_host_layout_bottom_tips_left, null)
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        leftPopup = createTipWindow(root, tips) { dismissLeft() }
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // x is the anchor's horizontal centre; y puts the bubble's bottom 2 dp below the anchor's
        // top. Example: anchor at (100, 2000), width 80, bubble 60 px and 2 dp = 6 px give x=140,
        // y=1946.
        val x = location[0] + anchor.width / 2
        val y = location[1] - root.measuredHeight + DensityUtils.dpToPx(context, 2f)
        Logger.i(TAG, "left x=$x y=$y height=${root.measuredHeight}")
        leftShowTask = Runnable { showLeftTask(anchor, x, y) }
        // Delays only if the right bubble is on screen now; one that is merely queued does not
        // count.
        val delayed = rightPopup?.isShowing == true
        if (delayed) {
            TaskScheduler.postMainDelayed(leftShowTask!!, SHOW_DELAY_MS)
        } else {
            TaskScheduler.postMain(leftShowTask!!)
        }
        TipsReporter.report(bizType, menuId)
        leftHideTask = Runnable { dismissLeft() }
        // The hide timer includes any show delay, so the popup stays visible for about
        // DISMISS_DELAY_MS after it appears.
        TaskScheduler.postMainDelayed(leftHideTask!!, DISMISS_DELAY_MS + if (delayed) SHOW_DELAY_MS else 0L)
    }

    fun showRight(anchor: View?, tips: String, menuId: Long, bizType: Int) {
        if (anchor == null || updateTipText(rightPopup, tips)) return
        rightPopup?.dismiss()
        val root = LayoutInflater.from(context).inflate(R.layout.live_host_layout_bottom_tips_right, null)
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        rightPopup = createTipWindow(root, tips) { dismissRight() }
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // With Gravity.END the x offset counts from the right edge, so this is the anchor centre's
        // distance from the screen's right side. Example: screen 1080, anchor x 900, width 80 give
        // 1080-940=140.
        val x = DensityUtils.screenWidth(context) - (location[0] + anchor.width / 2)
        val y = location[1] - root.measuredHeight + DensityUtils.dpToPx(context, 2f)
        Logger.i(TAG, "right x=$x y=$y height=${root.measuredHeight}")
        rightShowTask = Runnable { showRightTask(anchor, x, y) }
        val delayed = leftPopup?.isShowing == true
        if (delayed) {
            TaskScheduler.postMainDelayed(rightShowTask!!, SHOW_DELAY_MS)
        } else {
            TaskScheduler.postMain(rightShowTask!!)
        }
        TipsReporter.report(bizType, menuId)
        rightHideTask = Runnable { dismissRight() }
        // Same timing as the left side: hidden 3000 ms after the call, or 6000 ms when the show
        // was delayed.
        TaskScheduler.postMainDelayed(rightHideTask!!, DISMISS_DELAY_MS + if (delayed) SHOW_DELAY_MS else 0L)
    }

    private fun createTipWindow(root: View, tips: String, dismiss: () -> Unit): PopupWindow {
        val popupWindow = PopupWindow(context)
        popupWindow.contentView = root
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isOutsideTouchable = false
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not focusable, so the bubble does not take focus from the screen; tapping the tip text
        // dismisses that side early.
        popupWindow.isFocusable = false
        val tvTips = root.findViewById<TextView>(ViewIds.live_tv_tip)
        tvTips.text = tips
        tvTips.setOnClickListener { dismiss() }
        return popupWindow
    }

    private fun updateTipText(popup: PopupWindow?, tips: String): Boolean {
        // True only when the popup is visible, which tells the caller to stop after updating the
        // text.
        if (popup?.isShowing != true) return false
        popup.contentView?.findViewById<TextView>(ViewIds.live_tv_tip)?.text = tips
        return true
    }

    private fun dismissLeft() = leftPopup?.dismiss()
    private fun dismissRight() = rightPopup?.dismiss()

    private fun showLeftTask(anchor: View, x: Int, y: Int) {
        try {
            // The host is checked when the task runs rather than when it was posted, so a state
            // change during the delay is respected.
            if (host?.canUpdateUi() == true && host?.canShowTips() == true) {
                leftPopup?.showAtLocation(anchor, Gravity.TOP or Gravity.START, x, y)
            }
        } catch (e: WindowManager.BadTokenException) {
            Logger.i(TAG, "showLeft ignored: activity not running")
        } catch (t: Throwable) {
            Logger.i(TAG, t.message.toString())
        }
    }

    private fun showRightTask(anchor: View, x: Int, y: Int) {
        try {
            if (host?.canUpdateUi() == true && host?.canShowTips() == true) {
                rightPopup?.showAtLocation(anchor, Gravity.TOP or Gravity.END, x, y)
            }
        } catch (e: WindowManager.BadTokenException) {
            Logger.i(TAG, "showRight ignored: activity not running")
        } catch (t: Throwable) {
            Logger.i(TAG, t.message.toString())
        }
    }

    companion object {
        private const val TAG = "RoomBottomBarTipsPopup"
        /**
         * A bubble stays about 3 s, and one waiting for the other side starts 3 s after the call.
         */
        private const val DISMISS_DELAY_MS = 3000L
        private const val SHOW_DELAY_MS = 3000L
    }
}
