/*
 * Shows a full-screen guide that darkens the screen except for a circular hole over the view
 * returned by anchorProvider, with a tip view placed just above the hole. positionHole runs once
 * the root is laid out and again whenever the tip's layout changes, retrying while sizes are still
 * zero. The guide closes on a tap anywhere, after 3 seconds, or when the anchor is gone, and both
 * posted runnables are removed on dismiss and in onDestroyView. The companion keeps a stored flag
 * so callers can show the guide only once.
 */
package com.obratec.live.velralix.fragment.room.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.async.TaskScheduler
import com.obratec.live.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.xmutil.Logger
import app.stats2.DensityUtils
import app.mask.CircleMaskDrawable
import app.resource.ColorIds
import app.resource.LiveViewIds
import app.resource.StyleIds
import app.util3.TingDataHelper

class Live1v1HeartExtendGuideDialog(
    private val anchorProvider: () -> View?,
) : BaseDialogFragment<Live1v1HeartExtendGuideDialog>() {

    companion object {
        private const val PREF_FIRST_SHOW_KEY = "key_live_1v1_heart_extend_guide_shown"

        /**
         * Returns false when context is null or reading the flag throws, so a failed read counts
         * as not yet shown.
         */
        fun hasShown(context: Context?): Boolean {
            if (context == null) return false
            return try {
                TingDataHelper.getInstance(context.applicationContext)
                    .getBoolean(PREF_FIRST_SHOW_KEY)
            } catch (e: Exception) {
                Logger.e("Live1v1HeartExtendGuideDialog", "hasShown error: ${e.message}")
                false
            }
        }

        /**
         * Does nothing for a null context; a write error is logged and swallowed.
         */
        fun markShown(context: Context?) {
            if (context == null) return
            try {
                TingDataHelper.getInstance(context.applicationContext)
                    .putBoolean2(PREF_FIRST_SHOW_KEY, true)
            } catch (e: Exception) {
                Logger.e("Live1v1HeartExtendGuideDialog", "markShown error: ${e.message}")
            }
        }
    }

    private var rootView: View? = null
    private var tipView: View? = null
    private var holeDrawable: CircleMaskDrawable? = null
    /**
     * Counts consecutive retries in positionHole while sizes are zero and is reset to 0 after a
     * successful placement.
     */
    private var retryCount: Int = 0
    /**
     * Kept as fields so the same instances can later be removed from TaskScheduler.
     */
    private val positionRunnable: Runnable = Runnable { positionHole() }
    private val dismissRunnable: Runnable = Runnable { dismissGuide() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setStyle(STYLE_NO_TITLE, StyleIds.LivecommTransparentFullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.live_1v1_heart_extend_guide_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        val context = view.context
        // onStart makes this drawable the window background, so it paints the mask; positionHole
        // later sets its circle.
        holeDrawable = CircleMaskDrawable(
            ContextCompat.getColor(context, ColorIds.live_color_black_50)
        )
        tipView = view.findViewById<View>(LiveViewIds.live_1v1_heart_extend_guide_tip_ll)
        view.setOnClickListener { dismissGuide() }
        view.post {
            positionHole()
        }
        // The tip's size can change after its content is laid out, so each layout change queues
        // positioning again to keep it centred above the hole.
        tipView?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            TaskScheduler.postMain(positionRunnable)
        }
        // Auto-dismisses after 3000 ms.
        TaskScheduler.postMainDelayed(dismissRunnable, 3_000)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawable(holeDrawable)
            // Dim is set to 0 because the mask drawable does the darkening.
            it.setDimAmount(0f)
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = layoutParams
        }
    }

    override fun onDestroyView() {
        TaskScheduler.removeMain(dismissRunnable)
        TaskScheduler.removeMain(positionRunnable)
        super.onDestroyView()
    }

    private fun positionHole() {
        val currentRootView = rootView ?: return
        val currentHoleDrawable = holeDrawable ?: return
        // The provider is called on every pass, so each placement uses the anchor it returns at
        // that moment.
        val anchorView = anchorProvider.invoke()
        // A missing or detached anchor leaves nothing to highlight, so the guide closes.
        if (anchorView == null || !anchorView.isAttachedToWindow) {
            Logger.e("Live1v1HeartExtendGuideDialog", "positionHole anchor is unavailable, dismiss")
            dismissGuide()
            return
        }
        // A zero size means layout has not happened yet. The check retries every 50 ms up to 10
        // times, about 500 ms, and then stops without placing the hole.
        if (anchorView.width <= 0 || anchorView.height <= 0 || currentRootView.width <= 0 || currentRootView.height <= 0) {
            if (retryCount < 10) {
                retryCount++
                TaskScheduler.postMainDelayed(positionRunnable, 50)
            } else {
                Logger.e("Live1v1HeartExtendGuideDialog", "positionHole retry over limit, anchor not laid out")
            }
            return
        }
        try {
            val anchorLocation = IntArray(2)
            anchorView.getLocationOnScreen(anchorLocation)
            // Example: an anchor at screen (100, 600) sized 60 by 60 gives a centre of (130, 630).
            // With the decor view at (0, 0) the hole centre is the same, and at density 3 the 30
            // dp radius is 90 px.
            val anchorCenterX = anchorLocation[0] + anchorView.width / 2f
            val anchorCenterY = anchorLocation[1] + anchorView.height / 2f
            val radius = DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 30)
            val decorLocation = IntArray(2)
            dialog?.window?.decorView?.getLocationOnScreen(decorLocation)
            val holeCenterX = anchorCenterX - decorLocation[0]
            val holeCenterY = anchorCenterY - decorLocation[1]
            currentHoleDrawable.setCircle(holeCenterX, holeCenterY, radius)
            retryCount = 0
            // 将 tip 定位到镂空圆上方正中间
            val rootLocation = IntArray(2)
            currentRootView.getLocationOnScreen(rootLocation)
            // Gives the top edge of the hole in root coordinates; with the root at (0, 0) the
            // example gives 630 - 90 = 540.
            val anchorTopInRoot = anchorCenterY - rootLocation[1] - radius
            alignTipAboveHole(anchorCenterX - rootLocation[0], anchorTopInRoot)
            Logger.d("Live1v1HeartExtendGuideDialog", "positionHole centerX=$anchorCenterX centerY=$anchorCenterY radius=$radius")
        } catch (e: Exception) {
            Logger.e("Live1v1HeartExtendGuideDialog", "positionHole error: ${e.message}")
        }
    }

    /**
     * Centres the tip horizontally on the hole and puts its bottom edge on the hole's top. A 200
     * by 80 tip gives x = 130 - 100 = 30 and y = 540 - 80 = 460. An unmeasured tip is skipped and
     * placed on a later layout-change pass.
     */
    private fun alignTipAboveHole(holeCenterX: Float, holeTopY: Float) {
        val tip = tipView ?: return
        if (tip.width <= 0 || tip.height <= 0) return
        tip.x = holeCenterX - tip.width / 2f
        tip.y = holeTopY - tip.height
        Logger.d("Live1v1HeartExtendGuideDialog", "alignTipAboveHole tipX=${tip.x} tipY=${tip.y}")
    }

    /**
     * Cancels queued positioning and the timeout before dismissing, so neither acts on a dismissed
     * dialog.
     */
    private fun dismissGuide() {
        TaskScheduler.removeMain(dismissRunnable)
        TaskScheduler.removeMain(positionRunnable)
        dismiss()
    }
}
