/*
 * Shows a swipe-up hint over the live-room pager. createGuideView inflates the tip layout into the
 * given FrameLayout, fills its text from a setting and starts loading an animated arrow.
 * createAnimator builds a chain of integer animators whose values start at the pager's current
 * scrollY, and every step reports to this object's update listener, which it inherits from the
 * base class. Building the animator also flags the current record as guided and stores a
 * timestamp.
 */
package ixtano

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.live.res.ViewIds
import app.stats2.DensityUtils
import app.util3.TingDataStore
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.live.common.view.viewpager.LiveScrollViewPager
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import com.obratec.ting.android.xmutil.Logger
import live.setting.LiveSettingManager
import pager.RecyclingPagerAdapter

/** 直播间向上滑动提示 */
class BottomTipGuide constructor(
    scrollFragment: LiveScrollFragment,
    scrollAdapter: RecyclingPagerAdapter,
    scrollView: LiveScrollViewPager
) : AbstractIxtaNo(scrollFragment, scrollAdapter, scrollView), IxtaNoCallback {
    companion object {

        /**
         * Kept in the companion and handed the guide explicitly, so the callback reaches
         * scrollFragment through that reference. The listener only touches the view when
         * scrollFragment.canUpdateUi() is true. It only configures and starts the drawable when it
         * is a FrameSequenceDrawable, and leaves any other drawable as displayed.
         */
        private fun loadArrowGif(arrowIv: ImageView, bottomTipGuide: BottomTipGuide) {
            LiveRemoteResource.displayUrl(
                arrowIv,
                "https://images.example/live/scroll_tip_arrow.webp",
                false,
                0,
                object :
                    ImageManager.DisplayListener {
                    override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                        if (bottomTipGuide.scrollFragment.canUpdateUi()) {
                            val drawable = arrowIv.drawable

                            if (drawable is FrameSequenceDrawable) {
                                drawable.setHandleSetVisible(false)
                                drawable.setLoopBehavior(2)
                                // Bounds are fixed at 19 by 16 dp, converted with the fragment's
                                // activity, before the drawable is set back on the ImageView and
                                // started.
                                drawable.setBounds(
                                    0,
                                    0,
                                    DensityUtils.dp2px(bottomTipGuide.scrollFragment.activity, 19f),
                                    DensityUtils.dp2px(bottomTipGuide.scrollFragment.activity, 16f)
                                )
                                arrowIv.setImageDrawable(drawable)
                                drawable.start()
                                Logger.i("webp动图:", "解析结束")
                            }
                        }
                    }
                })
        }

    }

    override fun createGuideView(frameLayout: FrameLayout): View? {
        // Inflated with no parent, so the layout's root params are dropped; addView below supplies
        // MATCH_PARENT in both directions. If the root is not a ViewGroup, the cast yields null
        // and no guide view is created.
        val tipView: ViewGroup? = LayoutInflater.from(context)
            .inflate(R.layout.live_host_room_layout_bottom_tip, null) as? ViewGroup
        if (tipView == null) return null
        tipView.visibility = View.VISIBLE
        val arrowIv: ImageView? = tipView.findViewById(ViewIds.live_gif_arrow)
        tipView.tag = "scroll_tip_tag"

        val tipsTv: TextView? = tipView.findViewById(ViewIds.live_tv_tips)
        tipsTv?.apply {
            val bottomTip = LiveSettingManager.getScrollBottomTip()
            LiveCommonUtils2.LiveLog.logInfoWithTag("上下滑时机-", "tip文案-${bottomTip}")
            // The layout's own text stays when the setting returns null or an empty string.
            if (!TextUtils.isEmpty(bottomTip)) {
                tipsTv.text = bottomTip
            }
        }
        tipView.visibility = View.VISIBLE
        frameLayout.addView(
            tipView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        // Posting defers the arrow load to the view's message queue, after the tip has been added
        // to frameLayout above.
        arrowIv!!.post {
            arrowIv.let {
                loadArrowGif(it, this)
            }
        }
        return tipView
    }

    /**
     * Six animators play back to back, each value being offset plus a dp distance: rise from 0 to
     * 86 dp in 400 ms, hold for 1000 ms, shrink to 55 dp and return to 86 dp at 400 ms each, hold
     * for 2000 ms, then go back to 0 dp in 400 ms, 4600 ms in total. The holds are animators with
     * equal start and end values, so they repeat one value while time passes.
     */
    override fun createAnimator(): AnimatorSet? {
        animator = AnimatorSet()
        val context = context
        val offset: Int = scrollView.scrollY
        liveRecord?.guideShowed = true
        val firstAppear = ValueAnimator.ofInt(
            offset,
            offset + DensityUtils.dp2px(context, 86f)
        )
        firstAppear.duration = 400
        val firstPause = ValueAnimator.ofInt(
            offset + DensityUtils.dp2px(context, 86f),
            offset + DensityUtils.dp2px(context, 86f)
        )
        firstPause.duration = 1000
        val firstSmaller = ValueAnimator.ofInt(
            offset + DensityUtils.dp2px(context, 86f),
            offset + DensityUtils.dp2px(context, 55f)
        )
        firstSmaller.duration = 400
        val firstBigger = ValueAnimator.ofInt(
            offset + DensityUtils.dp2px(context, 55f),
            offset + DensityUtils.dp2px(context, 86f)
        )
        firstBigger.duration = 400
        val firstPause2 = ValueAnimator.ofInt(
            offset + DensityUtils.dp2px(context, 86f),
            offset + DensityUtils.dp2px(context, 86f)
        )
        firstPause2.duration = 2000
        val secondAppear = ValueAnimator.ofInt(
            offset + DensityUtils.dp2px(context, 86f),
            offset + DensityUtils.dp2px(context, 0f)
        )
        secondAppear.duration = 400
        firstAppear.addUpdateListener(this)
        firstPause.addUpdateListener(this)
        firstSmaller.addUpdateListener(this)
        firstBigger.addUpdateListener(this)
        firstPause2.addUpdateListener(this)
        secondAppear.addUpdateListener(this)
        animator!!.playSequentially(firstAppear, firstPause, firstSmaller, firstBigger, firstPause2, secondAppear)

        // Records the current wall-clock time under a fixed key each time this animator is built.
        TingDataStore.getInstance(
            context
        ).putLong(
            "LIVE_KEY_SHOW_ROOM_SCROLL_BOTTOM_TIP",
            System.currentTimeMillis()
        )

        return animator
    }
}
