/*
 * Gift guide step that places an image at the bottom end of the container, lined up with the
 * bottom banner, and dismisses itself after 3 seconds. Removing or dismissing the image also runs
 * the optional dismissCallback.
 */
package live.guide3

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.async.TaskScheduler
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.host.components.FragmentHostComponent
import com.obratec.ting.android.live.lifecycle.ComponentHost
import app.resources2.DrawableIds
import app.stats2.DensityUtils
import app.live.res.ViewIds

class GiftGuideOverlay(
    host: ComponentHost<out FragmentHostComponent>,
    private val dismissCallback: Runnable?
) : BaseGuideOverlay(host) {

    private var guideImage: ImageView? = null

    private fun getDelaySeconds(): Float = 3f

    override fun getAnchorViewId(): Int = ViewIds.live_bottom_banner

    override fun addContent(anchorView: View?, container: RelativeLayout) {
        anchorView ?: return

        val v = ImageView(anchorView.context)
        v.setImageResource(DrawableIds.livecomm_ic_recall_gift_guide_pop)
        guideImage = v

        val locationOnScreen = IntArray(2)
        anchorView.getLocationOnScreen(locationOnScreen)
        val bottomBannerY = locationOnScreen[1]
        // The bottom margin is the container height plus 4 dp, minus the banner's screen y. For
        // example, a 1800 px container, 4 dp = 12 px and a banner at 1600 px give a 212 px margin.
        val guideBottomY = DensityUtils.dp2px(BaseApplication.mAppInstance, 4) + container.height
        val distanceToBannerBottom = guideBottomY - bottomBannerY

        val view = guideImage
        val lp = RelativeLayout.LayoutParams(
            DensityUtils.dp2px(BaseApplication.mAppInstance, 136),
            DensityUtils.dp2px(BaseApplication.mAppInstance, 60)
        )
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        lp.addRule(RelativeLayout.ALIGN_PARENT_END)
        lp.setMarginEnd(DensityUtils.dp2px(BaseApplication.mAppInstance, 37))
        lp.bottomMargin = distanceToBannerBottom
        container.addView(view, lp)

        scheduleAutoDismiss()
    }

    override fun removeContent() {
        getContainer()?.removeView(guideImage)
        dismissCallback?.run()
    }

    override fun runDismiss(finishCallback: () -> Unit) {
        val v = guideImage ?: return
        getContainer()?.removeView(v)
        dismissCallback?.run()
        finishCallback()
    }

    private fun scheduleAutoDismiss() {
        val task = Runnable { dismiss() }
        // After 3 s the base dismiss runs; it acts only while the guide is shown and not already
        // dismissing.
        TaskScheduler.postMainDelayed(task, (getDelaySeconds() * 1000).toLong())
    }
}
