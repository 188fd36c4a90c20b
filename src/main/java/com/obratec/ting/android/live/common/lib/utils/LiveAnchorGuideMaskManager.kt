/*
 * Shows a full-screen guide overlay on an activity's content view, with a hole around one anchor
 * view, and hides it on tap or after 3 seconds. showMask replaces any earlier overlay, records
 * per-anchor and per-day show counts in TingDataStore, and schedules hideRunnable on the
 * main-thread handler. While the overlay is up, the animation play queue is told to block, and
 * hideMask lifts that block. Every path that removes the overlay also releases its bitmaps and
 * clears maskView. The single instance holds this state, so calls should come from the main
 * thread.
 */
package com.obratec.ting.android.live.common.lib.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util3.TingDataStore
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager
import com.obratec.ting.android.live.common.view.LiveAnchorGuideMaskView
import com.obratec.ting.android.xmutil.Logger
import java.util.Calendar

/**
 * 主播引导蒙层管理器
 *
 * 单例模式，管理主播引导蒙层的显示逻辑。
 */
class LiveAnchorGuideMaskManager {

    companion object {
        private var instance: LiveAnchorGuideMaskManager? = null

        /**
         * Creates the single instance lazily, checking once outside and once inside the class lock
         * so that only one instance is built.
         */
        fun getInstance(): LiveAnchorGuideMaskManager? {
            if (instance == null) {
                synchronized(LiveAnchorGuideMaskManager::class.java) {
                    if (instance == null) {
                        instance = LiveAnchorGuideMaskManager()
                    }
                }
            }
            return instance
        }
    }

    private val TAG = "LiveAnchorGuideMaskManager"

    private var maskView: LiveAnchorGuideMaskView? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * This is kept as one field so that removeCallbacks can cancel exactly the pending auto-hide.
     */
    private val hideRunnable = Runnable {
        hideMask()
    }

    /**
     * Builds a yyyyMMdd key from the device's local calendar. Calendar.MONTH is zero-based, so
     * January is 0 and the +1 turns it into 1.
     */
    private fun getTodayDateString(): String {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        return String.format("%04d%02d%02d", year, month, day)
    }

    /**
     * Writes three per-anchor values, the running show count and the last show time in
     * milliseconds, plus a total for the current day under a key that changes each calendar day.
     */
    private fun recordShowCount(anchorId: Long) {
        val store = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
        val now = System.currentTimeMillis()

        // 记录主播维度计数
        var count = store.getIntWithDefault("${anchorId}_live_anchor_guide_mask_show_count", 0)
        store.putInt("${anchorId}_live_anchor_guide_mask_show_count", ++count)
        store.putLong("${anchorId}_live_anchor_guide_masklast_show_time", now)

        // 记录今日总曝光次数
        val todayKey = "today_date_${getTodayDateString()}"
        val todayCount = store.getIntWithDefault(todayKey, 0)
        store.putInt(todayKey, todayCount + 1)
    }

    fun showMask(
        activity: Activity?,
        anchorId: Long,
        anchorView: View?,
        isLovePreside: Boolean,
        overlayImageResId: Int,
        orangeCircleResId: Int,
        whiteCircleResId: Int
    ) {
        // Nothing is shown for a finishing activity or a missing anchor, and no count is recorded
        // in that case.
        if (activity == null || activity.isFinishing || anchorView == null) {
            return
        }

        if (!canShowMask(anchorId)) {
            return
        }

        // Any earlier mask view is removed from its parent and its bitmaps released before it is replaced.
        maskView?.let { (it.parent as? ViewGroup)?.removeView(it); it.releaseBitmaps() }
        maskView = LiveAnchorGuideMaskView(activity)

        // A resource id of 0 means the view keeps its default image for that circle.
        if (orangeCircleResId != 0) {
            maskView?.setOrangeCircleImage(orangeCircleResId)
        }
        if (whiteCircleResId != 0) {
            maskView?.setWhiteCircleImage(whiteCircleResId)
        }

        maskView?.setOnClickListener { hideMask() }

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // If the activity has no content view, the overlay is never attached, but its setup,
        // counting and timer still run.
        activity.findViewById<ViewGroup>(android.R.id.content)?.addView(maskView, params)

        maskView?.setHoleTarget(anchorView)
        if (overlayImageResId != 0) {
            maskView?.setMainImage(overlayImageResId, isLovePreside)
        }

        recordShowCount(anchorId)

        // Cancelling first stops a timer left from an earlier show from hiding this new overlay
        // too soon.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 3000) // 3秒后自动消失
        // This block stays on until hideMask, so each show needs a matching hide.
        AnimPlayQueueManager.getInstance().setPgcGuideMaskBlockAnim(true)
        Logger.i(TAG, "showMask, notifyAnimPlayQueueBlock = true")
    }

    fun canShowMask(anchorId: Long): Boolean {
        return true
    }

    /**
     * Also clears the animation block when no overlay is held, so calling it more than once leaves
     * the queue unblocked.
     */
    fun hideMask() {
        handler.removeCallbacks(hideRunnable)
        if (maskView != null) {
            val parent = maskView!!.parent as ViewGroup
            parent.removeView(maskView)
            maskView!!.releaseBitmaps()
            maskView = null
        }
        AnimPlayQueueManager.getInstance().setPgcGuideMaskBlockAnim(false)
        Logger.i(TAG, "hideMask, notifyAnimPlayQueueBlock = false")
    }

    /**
     * True only while an overlay is held and its own visibility is VISIBLE.
     */
    fun isMaskShowing(): Boolean {
        return maskView != null && maskView!!.visibility == View.VISIBLE
    }
}
