/*
 * Shows a full-screen dialog with a vertical list of negative-feedback options and places it next
 * to the point where an item was long-pressed. init builds the list from params.feedbackModel and
 * posts a pass that calls setPopTrianglePosition once the content has been measured. That pass
 * reads the touch coordinates from ObjectStore and clamps them inside the item. It then puts the
 * content below or above the touch point and aligns the visible arrow with it. onFeedbackClick
 * stores the chosen option and group in option and optionGroup before dismissing, while a tap on
 * the root dismisses without storing anything.
 */
package com.obratec.ting.android.live.common.lib.negativefeedback

import android.graphics.Color
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.widget.FeedbackState
import app.live.widget.InsetDividerDecoration
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.host.AnimRes
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.xmutil.Logger
import uihelper.GradientDrawableFactory
import text.span.ObjectStore

/**
 * Implements NegativeFeedbackListener so the list adapter reports option taps straight to this
 * dialog through onFeedbackClick.
 */
class LiveNegativeFeedbackPop(private val params: FeedbackState) : LiveBaseDialogFragment(), View.OnClickListener, NegativeFeedbackListener {
    /**
     * Set only by onFeedbackClick; it stays null when the dialog is closed by a tap on the root or
     * outside before any option was picked.
     */
    internal var option: LiveNegativeFeedbackModel.LiveNegativeFeedbackOption? = null
    internal var optionGroup: LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup? = null

    /**
     * Both getters return the fields unchanged, so after dismissal a null result means no option
     * was clicked.
     */
    fun getOption(): LiveNegativeFeedbackModel.LiveNegativeFeedbackOption? = option
    fun getOptionGroup(): LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup? = optionGroup
    /**
     * Posting delays placement until the content view has been measured; run directly in init,
     * measuredHeight and measuredWidth would still be zero and every margin would be computed from
     * zero sizes.
     */
    private fun schedulePositionUpdate() {
        val contentView = findViewById(ViewIds.live_feed_back_content) as View
        contentView.post { setPopTrianglePosition(contentView, this) }
    }

    private fun darkStatusBar(): Boolean {
        return false
    }

    /**
     * With hideStatusBar and darkStatusBar both returning false, this extends the window under a
     * transparent, visible status bar with dark icons turned off. If the dialog has no window yet,
     * nothing changes.
     */
    private fun fitStatusBar() {
        val window = getDialog()?.window
        if (window != null) {
            AppFlags.extendIntoStatusBar(window)
            AppFlags.setTransparentStatusBar(window)
            if (hideStatusBar()) {
                AppFlags.setStatusBarHidden(window, true)
            } else {
                AppFlags.setStatusBarHidden(window, false)
                if (darkStatusBar()) {
                    AppFlags.setStatusBarDarkIcons(window, true)
                } else {
                    AppFlags.setStatusBarDarkIcons(window, false)
                }
            }
        }
    }

    private fun hideStatusBar(): Boolean {
        return false
    }

    override fun onClick(v: View) {
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val customLayoutParams = super.getCustomLayoutParams()
        // -1 is MATCH_PARENT for both sizes and gravity 17 is Gravity.CENTER, so the window covers
        // the screen and the popup is placed only through the margins set in
        // setPopTrianglePosition.
        customLayoutParams.width = -1
        customLayoutParams.height = -1
        customLayoutParams.animations = AnimRes.host_dialog_fade_in
        customLayoutParams.cancelOnTouchOutside = true
        customLayoutParams.style = StyleIds.host_share_dialog
        customLayoutParams.gravity = 17
        return customLayoutParams
    }

    override fun getLayoutId(): Int {
        return R.layout.live_pop_negative_feed_back
    }

    override fun init() {
        getDialog()?.window?.setDimAmount(0.2f)
        schedulePositionUpdate()
        // Any tap on the root layout closes the dialog without setting option or optionGroup.
        findViewById(ViewIds.live_negative_feedback_root).setOnClickListener { dismissOnRootClick(this) }
        val recyclerView = findViewById(ViewIds.live_negative_feedback_rv) as RecyclerView?
        if (BaseFragmentActivity.sIsDarkMode) {
            if (recyclerView != null) {
                recyclerView.setBackground(GradientDrawableFactory.createRounded(Color.parseColor("#282828"), DensityUtils.dpToPx(BaseApplication.mAppInstance, 10f).toInt()))
            }
            findViewById(ViewIds.live_negative_feedback_top_circle)?.setBackgroundResource(DrawableIds.live_bg_feedback_longclick_circle_night)
            findViewById(ViewIds.live_home_channel_pop_bottom_circle)?.setBackgroundResource(DrawableIds.live_bg_feedback_longclick_circle_night)
            (findViewById(ViewIds.live_home_channel_pop_top_triangle) as? ImageView)?.setBackgroundResource(DrawableIds.live_ic_dialog_triangle_black)
            (findViewById(ViewIds.live_home_channel_pop_bottom_triangle) as? ImageView)?.setBackgroundResource(DrawableIds.live_ic_dialog_triangle_black)
        } else {
            if (recyclerView != null) {
                recyclerView.setBackground(GradientDrawableFactory.createRounded(-1, DensityUtils.dpToPx(BaseApplication.mAppInstance, 10f).toInt()))
            }
            findViewById(ViewIds.live_negative_feedback_top_circle)?.setBackgroundResource(DrawableIds.live_bg_feedback_longclick_circle)
            findViewById(ViewIds.live_home_channel_pop_bottom_circle)?.setBackgroundResource(DrawableIds.live_bg_feedback_longclick_circle)
            (findViewById(ViewIds.live_home_channel_pop_top_triangle) as? ImageView)?.setBackgroundResource(DrawableIds.live_ic_dialog_triangle_top)
            (findViewById(ViewIds.live_home_channel_pop_bottom_triangle) as? ImageView)?.setBackgroundResource(DrawableIds.live_ic_dialog_triangle_top)
        }
        if (recyclerView != null) {
            val linearLayoutManager = LinearLayoutManager(getActivity())
            // 1 is LinearLayoutManager.VERTICAL, so options are stacked top to bottom.
            linearLayoutManager.orientation = 1
            recyclerView.setLayoutManager(linearLayoutManager)
        }
        // Dividers are inset by 20dp on both sides, using the night drawable in dark mode.
        if (BaseFragmentActivity.sIsDarkMode) {
            if (recyclerView != null) {
                recyclerView.addItemDecoration(InsetDividerDecoration(recyclerView.getContext(), DrawableIds.live_bg_recyclerview_divier_night, DensityUtils.dpToPx(BaseApplication.mAppInstance, 20f).toInt(), DensityUtils.dpToPx(BaseApplication.mAppInstance, 20f).toInt()))
            }
        } else if (recyclerView != null) {
            recyclerView.addItemDecoration(InsetDividerDecoration(recyclerView.getContext(), DrawableIds.live_bg_recyclerview_divier, DensityUtils.dpToPx(BaseApplication.mAppInstance, 20f).toInt(), DensityUtils.dpToPx(BaseApplication.mAppInstance, 20f).toInt()))
        }
        val negativeFeedbackAdapter = NegativeFeedbackAdapter()
        negativeFeedbackAdapter.setOnFeedbackClickListener(this)
        negativeFeedbackAdapter.setModel(params.feedbackModel)
        if (recyclerView != null) {
            recyclerView.setAdapter(negativeFeedbackAdapter)
        }
        // Gives a 20 ms haptic pulse at amplitude 40 as the popup opens. If no Vibrator is
        // available, init returns here, which skips nothing because this is its last step.
        val vibrator: Vibrator = (getContext()?.getSystemService("vibrator") as? Vibrator) ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(20, 40))
    }

    override fun load() {
    }

    override fun getNoContentView(): View? = null

    override fun getLoadingView(): View? = null

    override fun getNetworkErrorView(): View? = null

    override fun onFeedbackClick(
        group: LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup?,
        item: LiveNegativeFeedbackModel.LiveNegativeFeedbackOption?,
        view: View?
    ) {
        // Stores the choice before dismissing so it can be read through getOption and
        // getOptionGroup afterwards. dismissAllowingStateLoss avoids the IllegalStateException a
        // plain dismiss throws once the host has saved its state.
        option = item
        optionGroup = group
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Status bar flags are reapplied on every resume, when the dialog window exists.
        fitStatusBar()
    }

    companion object {
        /**
         * Runs once after the content is measured; all values are in pixels.
         */
        private fun setPopTrianglePosition(
            popView: View,
            negativeFeedback: LiveNegativeFeedbackPop
        ) {
            Logger.d("qmc_test5", "setPopTrianglePosition contentView height:${popView.measuredHeight}")
            val height = negativeFeedback.findViewById(ViewIds.live_negative_feedback_top_circle).measuredHeight
            // type and position are added to the touch point as horizontal and vertical offsets.
            // index and status are the width and height that the touch point is kept inside.
            val anchorOffsetX2 = negativeFeedback.params.type
            val anchorOffsetY2 = negativeFeedback.params.position
            val itemX2 = negativeFeedback.params.index
            val itemY2 = negativeFeedback.params.status
            val contentHeight = popView.measuredHeight
            val topTriangleMargin = negativeFeedback.findViewById(ViewIds.live_negative_feedback_triangle_layout_top) as View
            val bottomTriangleMargin = negativeFeedback.findViewById(ViewIds.live_negative_feedback_triangle_layout_bottom) as View
            val screenHeight = DensityUtils.screenHeight(negativeFeedback.getContext())
            // Content height without the top arrow row; this is the part that has to fit above or
            // below the touch point.
            val contentWithoutTriangleMeasuredHeight =
                contentHeight - topTriangleMargin.measuredHeight
            Logger.d(
                "qmc_test5",
                "setPopTrianglePosition contentHeightSubTriangle:$contentWithoutTriangleMeasuredHeight anchorHeight $itemY2"
            )
            // A missing or non-Float value falls back to 0, which the clamping below then raises
            // to the minimum.
            var clickX2 = (ObjectStore.get("home_item_long_click_up_x") as? Float) ?: 0.0f
            var clickY2 = (ObjectStore.get("home_item_long_click_up_y") as? Float) ?: 0.0f
            // x2 is a 25dp inset, used as the minimum distance from the item edges on both axes.
            val x2 = DensityUtils.dpToPx(BaseApplication.mAppInstance, 25f).toFloat()
            // Example at density 3, where 25dp is 75px: a touch at x 20 becomes 75 + 30 = 105 when
            // type is greater than index, or 75 + 45 = 120 otherwise.
            if (clickX2 < x2) {
                clickX2 =
                    if (anchorOffsetX2 > itemX2) x2 + DensityUtils.dpToPx(BaseApplication.mAppInstance, 10f)
                        .toFloat() else x2 + DensityUtils.dpToPx(BaseApplication.mAppInstance, 15f).toFloat()
            }
            if (clickY2 < x2) {
                clickY2 = x2
            }
            // The same inset applies on the right. With index 1000 and a touch at 980, 980 + 75 >
            // 1000, so x becomes 925, or 895 when type is greater than index.
            if (clickX2 + x2 > itemX2) {
                clickX2 = if (anchorOffsetX2 > itemX2) {
                    itemX2 - x2 - DensityUtils.dpToPx(BaseApplication.mAppInstance, 10f).toFloat()
                } else {
                    itemX2 - x2
                }
            }
            // Vertical clamp against status: with status 300 and y 280, 280 + 75 > 300, so y
            // becomes 225.
            if (clickY2 + x2 > itemY2) {
                clickY2 = itemY2 - x2
            }
            // Height of the home tab bar, 0 when not stored; it shrinks the usable screen height
            // for the below-or-above decision.
            val homeTabBottomHeight = (ObjectStore.get("app_home_tab_height") as? Int) ?: 0
            Logger.d("qmc_test5", "setPopTrianglePosition homeTabBottomHeight:$homeTabBottomHeight ")
            Logger.d("qmc_test5", "setPopTrianglePosition clickX:" + clickX2 + "  clickPointerY " + clickY2)
            Logger.d(
                "qmc_test5",
                "setPopTrianglePosition anchorLocationX:" + anchorOffsetX2 + "  anchorLocationY " + anchorOffsetY2
            )
            // Centres the arrow on the touch point. With x 925, type 30, an arrow row 60 wide and
            // a dialogPadding of 20, the margin is 955 - 30 - 20 = 905.
            val arrowMarginLeft =
                (clickX2 + anchorOffsetX2).toInt() - (topTriangleMargin.measuredWidth / 2) - LiveNegativeFeedbackManager.dialogPadding
            // Bottom edge the content would reach below the touch point. With y 225, position 600
            // and content 900 it is 1725; on a 2000 screen with a 150 tab bar and dialogMargin 40
            // the limit is 2000 - 150 - 20 = 1830, so the content stays below.
            val topAllHeight = clickY2 + anchorOffsetY2 + contentWithoutTriangleMeasuredHeight.toFloat()
            Logger.d(
                "qmc_test5",
                "setPopTrianglePosition topAllHeight $topAllHeight bottomAllHeight:$topAllHeight  screenHeight $screenHeight"
            )
            // No room below the touch point: place the content above it and show the bottom arrow
            if (topAllHeight > screenHeight - homeTabBottomHeight - LiveNegativeFeedbackManager.dialogMargin / 2) {
                topTriangleMargin.gone()
                bottomTriangleMargin.showView()
                // The top margin is only changed when the content fits above the touch point;
                // otherwise the existing margin is kept. Example: position 1500 + y 225 - content
                // 900 + 20 (half of dialogMargin 40, truncated) gives 845.
                if (anchorOffsetY2 + clickY2 > contentWithoutTriangleMeasuredHeight.toFloat()) {
                    popView.getLayoutParams().let {
                        if (it is ViewGroup.MarginLayoutParams) {
                            var newTopMargin =
                                anchorOffsetY2 + clickY2.toInt() - contentWithoutTriangleMeasuredHeight + (LiveNegativeFeedbackManager.dialogMargin.toFloat() / 2.0f.toDouble()).toInt()
                            Logger.d("qmc_test5", "newTopMargin $newTopMargin ")
                            it.topMargin = newTopMargin
                            popView.setLayoutParams(it)
                        }
                    }
                }
                // The bottom arrow gets the same centred left margin the top arrow would have.
                bottomTriangleMargin.getLayoutParams().let {
                    if (it is ViewGroup.MarginLayoutParams) {
                        it.leftMargin = arrowMarginLeft
                        bottomTriangleMargin.setLayoutParams(it)
                    }
                }
            } else {
                topTriangleMargin.showView()
                bottomTriangleMargin.gone()
                // Puts the arrow row at the touch point, pulled up by half of dialogMargin. With y
                // 225, position 600 and dialogMargin 40, this gives 225 + 600 - 20 = 805.
                var topMargin =
                    clickY2.toInt() + anchorOffsetY2 - (LiveNegativeFeedbackManager.dialogMargin.toFloat() / 2.0f.toDouble()).toInt()
                // If dialogMargin below the touch point passes status, the margin is reduced by
                // the overshoot. With status 250: 40 + 225 - 250 = 15, giving 790.
                if (LiveNegativeFeedbackManager.dialogMargin + clickY2 > itemY2) {
                    topMargin -= (LiveNegativeFeedbackManager.dialogMargin + clickY2 - itemY2).toInt()
                }
                Logger.d("qmc_test5", "newTopMargin $topMargin ")
                Logger.d("qmc_test5", "anchorLocationY $anchorOffsetY2 clickPointerY:$clickY2")
                popView.getLayoutParams().let {
                    if (it is ViewGroup.MarginLayoutParams) {
                        it.topMargin = topMargin
                        popView.setLayoutParams(it)
                    }
                }
                topTriangleMargin.getLayoutParams().let {
                    if (it is ViewGroup.MarginLayoutParams) {
                        it.leftMargin = arrowMarginLeft
                        topTriangleMargin.setLayoutParams(it)
                    }
                }
            }
            // Layout is requested after every margin is set. The content is made visible in a
            // post, so it is shown only after that relayout has been queued.
            popView.requestLayout()
            popView.post { showContentView(popView) }
        }

        /**
         * Plain dismissal: option and optionGroup keep whatever value they already had.
         */
        private fun dismissOnRootClick(negativeFeedback: LiveNegativeFeedbackPop) {
            negativeFeedback.dismissAllowingStateLoss()
        }

        private fun showContentView(pop: View) {
            pop.showView()
        }
    }
}
