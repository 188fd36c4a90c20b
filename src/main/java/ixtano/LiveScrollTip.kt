/*
 * Builds the tip view from the base class's guide state and returns null when there is none. The
 * tip is pinned to the frame's bottom at 86dp, the same height createAnimator scrolls the pager
 * by, so the pager lifts just far enough to reveal it. This guide listens to its own animator's
 * updates; createAnimator only builds and stores the animator and does not start it.
 */
package ixtano

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.stats2.DensityUtils
import com.obratec.ting.android.live.common.view.viewpager.LiveScrollViewPager
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import com.obratec.ting.android.xmutil.Logger
import pager.RecyclingPagerAdapter

/**
 * The high-quality room's bottom tip that ScrollRoomGuideManager.showHighQualityAnimGuide builds: the preloaded picture
 * (RoomGuideState.roomName), the high-quality text (roomCover) on a gradient from roomTag to roomCategory; it pulls the
 * pager up like BottomTipGuide.
 */
class LiveScrollTip(
    scrollFragment: LiveScrollFragment,
    scrollAdapter: RecyclingPagerAdapter,
    scrollView: LiveScrollViewPager
) : AbstractIxtaNo(scrollFragment, scrollAdapter, scrollView) {

    override fun createGuideView(frameLayout: FrameLayout): View? {
        // Without a guide state no view is added to the frame.
        val state = guideState() ?: return null
        val context = context
        val tipView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            tag = "scroll_tip_tag"
            // Both colours go through parseColor, so an unreadable one falls back to translucent
            // black.
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(parseColor(state.roomTag), parseColor(state.roomCategory))
            )
        }
        // The picture was preloaded by the base class from roomName; without it only the text shows.
        val bitmap = state.roomName?.let { getCachedBitmap(it) }
        // A missing cached bitmap leaves out the 48dp picture; the text still shows.
        if (bitmap != null) {
            tipView.addView(ImageView(context).apply { setImageBitmap(bitmap) },
                LinearLayout.LayoutParams(DensityUtils.dp2px(context, 48f), DensityUtils.dp2px(context, 48f)))
        }
        tipView.addView(TextView(context).apply {
            text = state.roomCover
            setTextColor(Color.WHITE)
            textSize = 13f
        })
        frameLayout.addView(tipView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 86f), Gravity.BOTTOM))
        return tipView
    }

    override fun createAnimator(): AnimatorSet? {
        Logger.d("ScrollRoomGuideTag", "LiveScrollTip createAnimator")
        // Starting from the current scroll lets the last phase return the pager to where it was.
        val offset: Int = scrollView.scrollY
        // At density 3, 86dp is 258px; from scrollY 0 the pager goes 0 to 258 in 400ms, stays
        // 3000ms, then 258 to 0 in 400ms, 3.8s in all.
        val height = DensityUtils.dp2px(context, 86f)
        // Marked shown when the animator is built, not when it finishes.
        liveRecord?.guideShowed = true
        val appear = ValueAnimator.ofInt(offset, offset + height).apply { duration = 400 }
        val hold = ValueAnimator.ofInt(offset + height, offset + height).apply { duration = 3000 }
        val back = ValueAnimator.ofInt(offset + height, offset).apply { duration = 400 }
        // Each phase reports its values to this guide, which is the update listener.
        appear.addUpdateListener(this)
        hold.addUpdateListener(this)
        back.addUpdateListener(this)
        // Kept in the animator field so the base class can reach it after it is returned.
        animator = AnimatorSet().apply { playSequentially(appear, hold, back) }
        return animator
    }

    /**
     * A null or unreadable colour gives translucent black instead of throwing.
     */
    private fun parseColor(value: String?): Int = try {
        Color.parseColor(value)
    } catch (e: Exception) {
        Color.parseColor("#99000000")
    }
}
