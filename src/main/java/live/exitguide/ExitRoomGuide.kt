/*
 * Shows a one-time, full-screen guide when back is pressed in a room of type 1 or 4 that is not
 * playing, inviting the user to swipe for more rooms instead of leaving. onBackPressed asks
 * shouldShowGuide, then showExitGuide builds the dialog, persists the shown flag and schedules a
 * 7-second auto-dismiss that hops from a delayed background task to the main thread. The companion
 * holds state shared by every instance: the persisted shown flag, the cached text and
 * guideShowing, which the dialog's destroy callback clears.
 */
package live.exitguide

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.async.TaskScheduler
import app.live.res.ColorIds
import app.live.room.RoomCoreJumpHelper
import app.live.room.RoomCoreLogger
import app.resources2.StyleIds
import app.stats2.DensityUtils
import app.util3.TingDataStore

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.dialog.base.DialogManager
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.Validatable
import com.obratec.ting.android.live.common.lib.utils.removeFromParent
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord

import live.scrollroom.presenter.BaseScrollRoomPresenter
import live.setting.LiveSettingManager
import ixtano.ScrollRoomGuideManager

class ExitRoomGuide(private val scrollFragment: LiveScrollFragment) : BaseScrollRoomPresenter(scrollFragment), ExitGuideView,
    Validatable {
    /**
     * Created lazily on the first show and kept for later shows.
     */
    private var guideImage: ImageView? = null
    /**
     * Set once the dialog is shown and cleared by dismissGuideDialog; hideGuide and destroy
     * dismiss it but leave the reference.
     */
    private var guideDialog: LiveBaseDialogFragment? = null
    /**
     * Auto-dismiss takes two hops: autoDismissTask fires on the background scheduler after the
     * delay and only posts dismissGuideTask to the main thread, where the dialog is dismissed and
     * its reference dropped.
     */
    private val dismissGuideTask = Runnable { dismissGuideDialog() }
    private val autoDismissTask = Runnable { postDismissOnMain() }

    private val isBottomAnimationShowing: Boolean
        // The host's swipe guide animation (pending bottom guide) is what isHostScrollable reports.
        get() = scrollFragment.isHostScrollable()

    /**
     * Bound to the full-screen container, so a tap anywhere on the guide closes it; outside
     * touches are disabled in the params.
     */
    private fun dismissOnClick(impl: LiveBaseDialogFragment.FragmentImpl, view: View) {
        impl.dismissAllowingStateLoss()
    }

    private fun dismissGuideDialog() {
        guideDialog?.dismissAllowingStateLoss()
        guideDialog = null
    }

    private fun postDismissOnMain() {
        TaskScheduler.postMain(dismissGuideTask)
    }

    private fun showExitGuide() {
        logMessage("showGuide")
        // Without a main activity there is nothing to host the views, so the guide is skipped and
        // nothing is marked shown.
        val activity = BaseApplication.getMainActivity() ?: return
        val container = LinearLayout(activity)
        container.orientation = LinearLayout.VERTICAL
        container.gravity = Gravity.CENTER

        val params = LiveBaseDialogFragment.DialogParams()
        // The dialog covers the whole screen and cannot be cancelled by touching outside; it
        // closes on a tap, the timer, hideGuide or destroy.
        params.height = DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext())
        params.width = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())
        params.cancelOnTouchOutside = false
        params.style = StyleIds.LiveCommonDark30Dialog

        val listener = GuideDialogListener()
        val dialog = LiveBaseDialogFragment.FragmentImpl.withLayout(container, params, listener)

        val dialogWidth = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())
        if (guideImage == null) {
            guideImage = ImageView(activity)
        }
        // An Android View can have only one parent, so the reused image is detached from the
        // previous dialog's container before being added again.
        if (guideImage!!.parent != null) {
            guideImage!!.removeFromParent()
        }
        // A square three fifths of the screen width, e.g. 1080 px gives 3 * 1080 / 5 = 648 px; the
        // negative 40 dp top margin lifts it above the centre.
        val imageWidth = 3 * dialogWidth / 5
        val imageLp = FrameLayout.LayoutParams(imageWidth, imageWidth)
        imageLp.topMargin = -DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 40.0f)
        container.addView(guideImage, imageLp)

        val text = TextView(activity)
        text.textSize = 16f
        text.typeface = Typeface.DEFAULT_BOLD
        text.setTextColor(ContextCompat.getColor(activity, ColorIds.live_white_ffffff))
        text.text = loadGuideText()
        text.gravity = Gravity.CENTER_HORIZONTAL
        container.addView(text)

        // The image load is queued on the view's message queue, so it runs after this method
        // returns rather than while the dialog is being built.
        guideImage?.post {
            loadGuideImage()
        }
        // Persisted before show, so the guide is offered at most once across launches unless the
        // store is cleared.
        markGuideShown()
        container.setOnClickListener {
            dismissOnClick(dialog, it)
        }
        // Set before show; the dialog's onDestroy callback resets it, so isValid follows the
        // dialog's lifetime.
        guideShowing = true
        dialog.show(scrollFragment.childFragmentManager, "ExitRoomGuide")
        DialogManager.register(this)
        guideDialog = dialog
        TaskScheduler.postBackgroundDelayed(autoDismissTask, 7000)
    }

    private fun loadGuideImage() {
        LiveRemoteResource.displayUrl(
            guideImage,
            "https://images.cdn.example/storages/live/exit_room_guide.webp"
        )
    }

    /**
     * Reported to DialogManager, where this guide is registered while its dialog is up.
     */
    override fun isValid(): Boolean {
        logMessage("hookLib $guideShowing")
        return guideShowing
    }

    /**
     * True only for room types 1 or 4 that are not playing, when the bottom guide has never shown
     * and is not animating, the exit guide is not yet recorded as shown, the fragment can update
     * UI, no mic connection is in progress and closeWithNoGuide is false; every rejecting branch
     * logs its reason.
     */
    override fun shouldShowGuide(): Boolean {
        if ((scrollFragment.getRoomType() == 1 || scrollFragment.getRoomType() == 4) && !scrollFragment.isCurrentRoomPlaying()) {
            if (ScrollRoomGuideManager.isBottomGuideShowed()) {
                logMessage("onBackPress 底部动已经展示 不展示 引导")
                return false
            }
            if (isBottomAnimationShowing) {
                logMessage("onBackPress 底部动画正在展示， 不展示 引导")
                return false
            }
            if (!isGuideShownInConfig() && scrollFragment.canUpdateUi()) {
                if (RoomCoreJumpHelper.isMicConnecting()) {
                    logMessage("onBackPress 有连麦，不展示")
                    return false
                } else {
                    if (closeWithNoGuide) {
                        logMessage("onBackPress getCloseRoomWithNoGuide true  ")
                        return false
                    }
                    return true
                }
            }
            logMessage("onBackPress 引导已经展示，不再展示")
            return false
        } else {
            logMessage("onBackPress 非音视频 不展示 引导")
            return false
        }
    }

    override fun hideGuide() {
        logMessage("hide")
        if (isShowing()) {
            guideDialog?.dismissAllowingStateLoss()
        }
    }

    override fun destroy() {
        super.destroy()
        logMessage("destroy")
        if (isShowing()) {
            guideDialog?.dismissAllowingStateLoss()
        }
        // Cleared here too in case the dialog callback has not run yet, before unregistering from
        // DialogManager.
        guideShowing = false
        DialogManager.unregister(this)
    }

    /**
     * True consumes the back press so the room stays open behind the guide; a second press finds
     * the guide marked shown and falls through to the normal exit.
     */
    override fun onBackPressed(): Boolean {
        if (!shouldShowGuide()) {
            return false
        } else {
            showExitGuide()
            return true
        }
    }

    override fun isShowing(): Boolean {
        // False when no dialog has been stored.
        return guideDialog?.isShowing() == true
    }

    override fun onCurrentRoomChanged(position: Int, currentRecord: RecommendLiveRecord?, nextRecord: RecommendLiveRecord?) {
        // Swiping to a different page past the first counts as having learned the gesture, so the
        // guide is marked shown without displaying it; the check runs before the base class
        // handles the change.
        if (position > 0 && currentPageIndex != position) {
            markGuideShown()
        }
        super.onCurrentRoomChanged(position, currentRecord, nextRecord)
    }

    /**
     * Nested rather than inner, so it can reach only the companion's state; only onDestroy does
     * anything.
     */
    private class GuideDialogListener : LiveBaseDialogFragment.LifeCallBack {
        override fun onInit() {
        }

        override fun onViewCreated4(view: View?) {
        }

        override fun onResume() {
        }

        override fun onPause() {
        }

        override fun onDestroy() {
            guideShowing = false
        }
    }

    companion object ExitGuideState {
        private var guideText: String? = null

        /**
         * Memory cache of the persisted flag; once true, no further store reads happen.
         */
        var guideShown = false

        private var closeWithNoGuide = false

        var guideShowing = false

        @JvmStatic
        fun isGuideShownInConfig(): Boolean {
            if (guideShown) {
                return true
            }
            // A false cache is re-read from the store on every call, defaulting to false when the
            // key is absent.
            val sp = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            guideShown = sp.getBooleanWithDefault("scroll_guide_when_exit_room", false)
            return guideShown
        }

        fun loadGuideText(): String? {
            // Only a non-empty value stays cached, so an empty config result is fetched again next
            // time; the setting shares its key with the persisted flag and has a built-in default
            // text.
            if (guideText.isNullOrEmpty()) {
                guideText = LiveSettingManager.getStringConfig("scroll_guide_when_exit_room", "客官留步，上滑可见更多精彩直播")
            }
            return guideText
        }

        @JvmStatic
        fun markGuideShown() {
            // Writes the store at most once per process.
            if (guideShown) {
                return
            }

            val sp = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            sp.putBoolean("scroll_guide_when_exit_room", true)
            guideShown = true
        }

        @JvmStatic
        fun logMessage(msg: String?) {
            RoomCoreLogger.logWithDefaults("RoomExitGuide $msg")
        }
    }


}
