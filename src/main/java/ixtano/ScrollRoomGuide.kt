/*
 * Runs a pulsing guide whose view comes from ExchangeGuideTip. createGuideView asks it to build
 * the tip for the current liveRecord, and createAnimator reuses the holder it exposes to size a
 * four-step animation from the item view's height. Each update reaches the base listener first,
 * and this class then scales tipIcon in step with the motion. reset detaches the item view and
 * drops the holder, so a later show builds both again.
 */
package ixtano

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.live.res.ViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil
import com.obratec.ting.android.live.common.view.viewpager.LiveScrollViewPager
import com.obratec.ting.android.live.host.scrollroom.biz.guide.exchange.GuideMaskBackground
import com.obratec.ting.android.live.host.scrollroom.biz.guide.exchange.IxtaNoRoomUser
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import com.obratec.ting.android.xmutil.Logger
import pager.RecyclingPagerAdapter

class ScrollRoomGuide constructor(
    scrollFragment: LiveScrollFragment,
    scrollAdapter: RecyclingPagerAdapter,
    scrollView: LiveScrollViewPager
) : AbstractIxtaNo(scrollFragment, scrollAdapter, scrollView) {

    private val viewBuilder: ExchangeGuideTip = ExchangeGuideTip()
    private var guideViewHolder: GuideViewHolder? = null

    private var scaleInAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null
    private var fadeAnimator: ValueAnimator? = null
    private var moveBackAnimator: ValueAnimator? = null

    /**
     * Looks up its child views once from itemView; any of them is null if its id is absent, and
     * recycle only detaches itemView from its parent.
     */
    class GuideViewHolder(itemView: View) {
        val itemView: View = itemView
        private val tipText: TextView? = itemView.findViewById(ViewIds.live_tv_tips)

        val maskBackground: GuideMaskBackground? = itemView.findViewById(ViewIds.live_guide_background_iv)
        val homeUser: IxtaNoRoomUser? = itemView.findViewById(ViewIds.live_guide_home_user)
        val visitorUser: IxtaNoRoomUser? = itemView.findViewById(ViewIds.live_guide_visitor_user)
        val vsImage: ImageView? = itemView.findViewById(ViewIds.live_guide_vs_iv)
        val tipIcon: ImageView? = itemView.findViewById(ViewIds.live_room_scrooll_tip_icon)

        fun recycle() {
            ScreenUtil.removeFromParent(itemView)
        }
    }

    override fun createGuideView(frameLayout: FrameLayout): View? {
        if (liveRecord == null) return null

        Logger.d("ScrollRoomGuideTag", "addChildViewToFrameLayout")
        val tipsView: View = viewBuilder.createTipView(frameLayout, liveRecord!!)
        guideViewHolder = viewBuilder.holder
        return tipsView
    }

    override fun createAnimator(): AnimatorSet? {
        Logger.d("ScrollRoomGuideTag", "buildAnimatorAndStart 1")
        // Returns null until createGuideView has left a holder in viewBuilder, and also when there
        // is no liveRecord.
        val holder = viewBuilder.holder ?: return null
        guideViewHolder = holder
        if (liveRecord == null) return null

        liveRecord?.let {
            it.guideShowed = true
        }
        animator = AnimatorSet()
        val offset: Int = scrollView.scrollY
        // Heights come from the laid-out itemView, so they are 0 if it has not been measured yet.
        // With tipIcon present, the start loses 10 dp and the end a further 20 dp: on a 300 px
        // view where dp2px(10) is 30, start is 270 and end is 210 instead of 300 and 270.
        var animationStartHeight: Int = guideViewHolder!!.itemView.height
        var animationEndHeight: Int = guideViewHolder!!.itemView.height - DensityUtils.dp2px(context, 10f)
        if (guideViewHolder!!.tipIcon != null) {
            animationStartHeight = animationStartHeight - DensityUtils.dp2px(context, 10f)
            animationEndHeight = animationEndHeight - DensityUtils.dp2px(context, 10f)
            animationEndHeight = animationEndHeight - DensityUtils.dp2px(context, 10f)
        }

        Logger.d(
            "ScrollRoomGuideTag",
            "buildAnimatorAndStart animationStartHeight " + animationStartHeight + " animationEndHeight " + animationEndHeight
        )

        scaleInAnimator = ValueAnimator.ofInt(
            offset,
            offset + animationStartHeight
        )
        scaleInAnimator?.addUpdateListener(this)
        scaleInAnimator?.duration = 800

        pulseAnimator = ValueAnimator.ofInt(
            offset + animationStartHeight,
            offset + animationEndHeight
        )
        pulseAnimator?.addUpdateListener(this)
        // repeatCount 4 with REVERSE gives five 600 ms passes (forward, back, forward, back,
        // forward), so it ends on offset plus animationEndHeight, where fadeAnimator starts.
        pulseAnimator?.repeatCount = 4
        pulseAnimator?.repeatMode = ValueAnimator.REVERSE
        pulseAnimator?.duration = 600

        // No update listener is attached, so this step only holds the sequence for 300 ms before
        // the move back.
        fadeAnimator = ValueAnimator.ofInt(
            offset + animationEndHeight, offset + animationEndHeight
        )
        fadeAnimator?.duration = 300

        moveBackAnimator = ValueAnimator.ofInt(
            offset + animationEndHeight,
            offset
        )
        moveBackAnimator?.addUpdateListener(this)
        moveBackAnimator?.duration = 600

        // Total run time is 800 + 3000 + 300 + 600 = 4700 ms.
        animator?.playSequentially(scaleInAnimator, pulseAnimator, fadeAnimator, moveBackAnimator)
        return animator
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        super.onAnimationUpdate(animation)
        // The super call runs before this check, so the base handling is not skipped when there is
        // no tipIcon.
        val tipsView = guideViewHolder?.tipIcon ?: return
        if (animation == scaleInAnimator) {
            // Scale grows from 0.26 at fraction 0 to 1.04 at fraction 1.
            val f: Float = animation.animatedFraction * 0.78f + 0.26f
            tipsView.scaleX = f
            tipsView.scaleY = f
        } else if (animation == pulseAnimator) {
            // Maps fraction 0 to 1.04 and fraction 1 to 0.98, so each pulse starts where the
            // scale-in ended and the icon is smallest at animationEndHeight, following the
            // position through reversed passes.
            val f: Float = (1f - animation.animatedFraction) * 0.06f + 0.98f
            tipsView.scaleX = f
            tipsView.scaleY = f
        }
    }

    override fun reset() {
        super.reset()
        guideViewHolder?.recycle()
        guideViewHolder = null
    }
}
