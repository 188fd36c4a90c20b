/*
 * Base for a scroll-room guide that, after a delay, adds a tip view to the next pager page and
 * plays a subclass-built animation, then fades the tip out and can snap the pager back to a page
 * boundary. A caller sets the guide state and record, then calls rescheduleGuide, which preloads
 * the image and posts a delayed task; that task, and the one posted by
 * onHeadMoreLiveVisibleChanged, both end in showGuide. showGuide builds the tip through
 * createGuideView and starts the set from createAnimator, whose listener shows the tip on start
 * and, on end or cancel, detaches the guide and fades the tip. Page changes, show, dismiss and
 * reset all cancel pending tasks, mark the current record's bottom guide as discarded and
 * unregister from GuideEvents.
 */
package ixtano

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import app.async.TaskScheduler
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager
import com.obratec.ting.android.live.common.view.viewpager.LiveScrollViewPager
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.xmutil.Logger
import java.lang.ref.WeakReference
import kotlin.math.abs
import live.room.common.RoomConfigManager
import app.mediapath.DrabeVanViewUtil
import pager.RecyclingPagerAdapter
import app.activity2.ActivityStateHelper
import events.GuideEvents

abstract class AbstractIxtaNo(
    @get:JvmName("getScrollFragmentField") protected val scrollFragment: LiveScrollFragment,
    private val scrollAdapter: RecyclingPagerAdapter,
    @get:JvmName("getScrollViewField") protected val scrollView: LiveScrollViewPager
) : ValueAnimator.AnimatorUpdateListener, IxtaNoCallback, GuideEvents.Listener {
    /**
     * Taken from the application, so it stays valid beyond any one activity.
     */
    @get:JvmName("getContextField") protected var context: Context = BaseApplication.getMyApplicationContext()
    /**
     * Only this field is read by isShowing, reset and onAnimationUpdate; it is set through
     * setAnimator or the property, never by showGuide itself.
     */
    @get:JvmName("getAnimatorField") @set:JvmName("setAnimatorField")
    protected var animator: AnimatorSet? = null
    private var roomDetail: BaseRoomDetail? = null
    /**
     * Keyed by the path from RoomGuideState.roomName; values are weak, so an entry can read as
     * null after collection and the image is then downloaded again.
     */
    private val bitmapCache = LinkedHashMap<String, WeakReference<Bitmap>>()
    private var guideConfig: RoomGuideState? = null
    @get:JvmName("getLiveRecordField") @set:JvmName("setLiveRecordField")
    protected var liveRecord: RecommendLiveRecord? = null
    /**
     * Starts at -1 so that the first selected position, 0 or more, never equals it.
     */
    private var currentPosition = -1
    /**
     * The pending delayed show posted by scheduleGuide; each path that cancels it also clears it
     * to null.
     */
    private var showGuideTask: Runnable? = null
    /**
     * True only during the 200 ms fade in hideTipLayout; onAnimationUpdate stops moving the pager
     * while it is set.
     */
    private var tipHiding = false
    private var moreAnimShowing = false // 更多动画展示的时候 下面的动画不展示
    private var hideGuideTask: Runnable? = null // 更多动画隐藏后延迟展示引导的任务

    init {
        // This is the only registration; every teardown path below unregisters, so after that this
        // instance no longer receives GuideEvents.
        GuideEvents.instance().register(this)
    }

    override fun bindRoomDetail(roomDetail: BaseRoomDetail?) {
        this.roomDetail = roomDetail
    }

    /**
     * Returns false on every path; the work is the side effect of tearing down the guide of the
     * page being left.
     */
    override fun shouldShowGuide(
        position: Int,
        isFirstScroll: Boolean,
        currentRecord: RecommendLiveRecord?,
        nextRecord: RecommendLiveRecord?
    ): Boolean {
        Logger.d("ScrollRoomGuideTag", "onPageSelected  $isFirstScroll")
        // 过滤首次滚动
        if (isFirstScroll) {
            return false
        }
        // Selecting the same position again keeps the pending task and the current guide
        // untouched.
        if (currentPosition == position) {
            return false
        }
        if (showGuideTask != null) {
            TaskScheduler.removeMain(showGuideTask!!)
            showGuideTask = null
            Logger.d("ScrollRoomGuideTag", "onPageSelected removeCallbacks mDelayShowGuideTask")
        }
        // 结束掉当前的引导（如果有）
        discardThisGuide()
        GuideEvents.instance().unregister(this)
        cancelHideTask()
        Logger.d("ScrollRoomGuideTag", "onPageSelected discardThisGuide ")
        // Recorded only after teardown, so a repeat call for this position returns early at the
        // check above.
        currentPosition = position

        return false
    }

    override fun onHeadMoreLiveVisibleChanged(isShow: Boolean) {
        super.onHeadMoreLiveVisibleChanged(isShow)
        Logger.i("ScrollRoomGuideTag", "onHeadMoreSelvaRoVisibleChanged $isShow")
        if (isShow) {
            // While this stays true, the delayed task from scheduleGuide only logs and does not
            // show the guide.
            moreAnimShowing = true
            // 更多动画展示中， 先不要去动画
            cancelHideTask()
            // Cleared so that scheduleGuide's task, which checks for a null hideGuideTask, is not
            // held back by an older hide task.
            hideGuideTask = null
        } else {
            // 启动一个延时动画 ， 5 秒之后这个task没有被取消 就展示
            cancelHideTask()
            // Once this field is non-null, scheduleGuide's task defers to it, so after the head
            // view hides the guide is shown only by this task, 5000 after posting.
            hideGuideTask = Runnable {
                Logger.i("ScrollRoomGuideTag", "onHeadMoreSelvaRoVisibleChanged 延迟任务到，执行动画")
                if (liveRecord?.bottomGuideDiscarded == true) {
                    // 底部下滑提示已经不展示了
                    return@Runnable
                }
                showGuide()
            }
            TaskScheduler.postMainDelayed(hideGuideTask!!, 5000)
        }
    }

    /**
     * Only removes the posted runnable; the field keeps its value, so scheduleGuide's task still
     * sees a pending hide task.
     */
    private fun cancelHideTask() {
        if (hideGuideTask != null) {
            TaskScheduler.removeMain(hideGuideTask!!)
        }
    }

    /**
     * Differs from dismiss only in passing true to hideTipLayout, which snaps the pager back to a
     * page boundary once the fade ends.
     */
    override fun show() {
        Logger.e("ScrollRoomGuideTag", "stopTipAnimAndResetToOriginPosition")
        // Runs before the cancel below, so tipHiding is already true when the animator's cancel
        // listener calls hideTipLayout again and that second call returns early.
        hideTipLayout(true)
        // 停止掉当前动画
        if (this.animator != null && this.animator!!.isRunning) {
            this.animator!!.cancel()
        }

        if (showGuideTask != null) {
            TaskScheduler.removeMain(showGuideTask!!)
            showGuideTask = null
        }
        // 已经滚走了
        discardThisGuide()
        GuideEvents.instance().unregister(this)
        cancelHideTask()
    }

    override fun dismiss() {
        Logger.e("ScrollRoomGuideTag", "setUpGuideContentView")
        hideTipLayout(false)
        // 停止掉当前动画
        if (this.animator != null && this.animator!!.isRunning) {
            this.animator!!.cancel()
        }
        if (showGuideTask != null) {
            TaskScheduler.removeMain(showGuideTask!!)
            showGuideTask = null
        }

        // 已经滚走了
        discardThisGuide()
        GuideEvents.instance().unregister(this)
        cancelHideTask()
    }

    /**
     * Unlike show and dismiss, removes the tip view at once without a fade and snaps the pager
     * straight away.
     */
    override fun reset() {
        Logger.d("ScrollRoomGuideTag", "reset")
        // Cancels when the set has started; when not started, cancels only if it still reports
        // running.
        if (this.animator != null) {
            if (!this.animator!!.isStarted) {
                if (this.animator!!.isRunning) {
                    this.animator!!.cancel()
                }
            } else {
                this.animator!!.cancel()
            }
        }
        // 恢复到同一的位置
        snapToPageBoundary()
        // 清除自己产生的view
        val guideView = findGuideTipView()
        if (guideView != null) {
            ScreenUtil.removeFromParent(guideView)
        }
        if (showGuideTask != null) {
            TaskScheduler.removeMain(showGuideTask!!)
            showGuideTask = null
        }
        discardThisGuide()
        GuideEvents.instance().unregister(this)
        cancelHideTask()
    }

    /**
     * Reports the animator field's state, so a set started by showGuide but never stored through
     * setAnimator reads as not showing.
     */
    override fun isShowing(): Boolean {
        if (animator == null) {
            Logger.d("ScrollRoomGuideTag", "isDoingScrollAnim 1")
            return false
        }
        if (animator!!.isRunning || animator!!.isStarted) {
            Logger.d("ScrollRoomGuideTag", "isDoingScrollAnim 2")
            return true
        }
        return false
    }

    /**
     * Works only when this object is added as the update listener of an animator that yields Int
     * values; each value becomes the pager's absolute vertical scroll.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (tipHiding) {
            return
        }
        if (animator == null || !animator!!.isRunning) {
            return
        }
        this.scrollView.scrollTo(0, animation.animatedValue as Int)
    }


    /**
     * 创建动画
     */
    protected abstract fun createAnimator(): AnimatorSet?

    /**
     * 创建引导内容View
     */
    protected abstract fun createGuideView(frameLayout: FrameLayout): View?


    protected fun getAnimator(): AnimatorSet? {
        return animator
    }

    fun getContext(): Context {
        return this.context
    }

    protected fun setAnimator(animator: AnimatorSet?) {
        this.animator = animator
    }

    protected fun guideState(): RoomGuideState? = guideConfig

    fun setGuideConfig(guideConfig: RoomGuideState?) {
        this.guideConfig = guideConfig
    }

    fun setLiveRecord(liveRecord: RecommendLiveRecord?) {
        this.liveRecord = liveRecord
    }

    /**
     * 获取下一个条目
     */
    protected fun getNextPageLayout(): FrameLayout? {
        // The guide lives on the page after the current one, which the scroll animation reveals; a
        // null or non-FrameLayout view gives null.
        val view = scrollAdapter.getView(scrollView.getCurrentItem() + 1)
        return if (view is FrameLayout) {
            view
        } else {
            null
        }
    }

    /**
     * The visibility broadcast goes out before unregistering, then the record is marked so later
     * delayed hide tasks return early.
     */
    protected fun detachGuide() {
        GuideEvents.instance().dispatch { it.onGuideVisibilityChanged(false) }
        GuideEvents.instance().unregister(this)
        discardThisGuide()
    }

    /**
     * A null record is skipped; the mark stays on the record object, so it also applies to later
     * checks of that same record.
     */
    private fun discardThisGuide() {
        if (liveRecord != null) {
            liveRecord!!.bottomGuideDiscarded = true
        }
    }

    protected open fun showGuide() {
        Logger.d("ScrollRoomGuideTag", "prepareAnimation")
        // When the guide cannot run now, the room fragment is still told it finished and the
        // record is marked, so it will not be retried for this record.
        if (shouldDiscardThisGuide()) {
            Logger.i(
                "ScrollRoomGuideTag",
                "prepareAnimation，有不满足展示的情况，忽略这次引导"
            )
            onGuideFinished()
            discardThisGuide()
            return
        }
        if (scrollFragment.canUpdateUi() && scrollFragment.activity != null) {
            // Both landscape orientations skip the guide without marking the record, so a later
            // call can still show it.
            if (scrollFragment.activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                return
            } else if (scrollFragment.activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                return
            }
            var guideContentView = buildGuideView()
            if (guideContentView != null) {
                // Posting waits until the new view is attached and laid out before the animation
                // starts.
                guideContentView.post(Runnable {
                    // 通知到 其他不需要显示底部引导动画了
                    GuideEvents.instance().dispatch { it.onGuideVisibilityChanged(true) }

                    // If the subclass gives no set, other listeners have already been told the
                    // guide is visible.
                    val animatorSet = createAnimator() ?: return@Runnable
                    animatorSet.addListener(GuideAnimatorListener())
                    animatorSet.start()
                    Logger.d("ScrollRoomGuideTag", "prepareAnimation start ")
                })
            }
            // Sent whenever the UI can update in portrait, even when no guide view could be built.
            guideConfig?.let {
                ScrollRoomGuideManager.sendGuideAck(it.position, it.roomDetail)
            }
        }
    }

    /**
     * 开启一个定时器 到时间后展示动画
     */
    fun rescheduleGuide() {
        this.guideConfig?.let { scheduleGuide(it) }
    }

    /**
     * A new call replaces any pending show task, so only the latest schedule fires.
     */
    private fun scheduleGuide(guideConfig: RoomGuideState) {
        if (showGuideTask != null) {
            TaskScheduler.removeMain(showGuideTask!!)
        }
        // 提前下载pic，避免且显示不出来
        preloadGuidePic(this.guideConfig!!)
        showGuideTask = Runnable {
            // Uses Kotlin equality against the current field, so if setGuideConfig swapped in an
            // unequal state before the delay ends, this run does nothing.
            if (guideConfig == this@AbstractIxtaNo.guideConfig) {
                if (!moreAnimShowing && hideGuideTask == null) {
                    showGuide()
                } else {
                    if (moreAnimShowing) {
                        Logger.d("ScrollRoomGuideTag", "更多引导动画在展示 ")
                    }
                    if (hideGuideTask != null) {
                        Logger.d("ScrollRoomGuideTag", "更多引导动画在yanchirenwu ")
                    }
                }
            }
        }
        Logger.i(
            "ScrollRoomGuideTag",
            "showGuide config.delayTime ${this.guideConfig!!.lastShowTime}"
        )
        // lastShowTime is multiplied by 1000, so a value of 3 posts the task with a delay of 3000.
        TaskScheduler.postMainDelayed(showGuideTask!!, this.guideConfig?.lastShowTime!! * 1000)
    }

    // 预加载图片
    private fun preloadGuidePic(config: RoomGuideState) {
        Logger.d("ScrollRoomGuideTag", "preloadPic 1")
        val path = config.roomName
        // A null path skips preloading; a cached entry whose bitmap is still alive also skips the
        // download.
        if (path != null) {
            if (bitmapCache[path]?.get() != null) {
                // 已经缓存
                Logger.d("ScrollRoomGuideTag", "preloadPic 已经缓存过，不再缓存")
                return
            }
            Logger.d("ScrollRoomGuideTag", "preloadPic 3")
            ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                .downloadImageToListener(path, object : ImageManager.DisplayListener {
                    override fun onCompleteDisplay(lastUri: String?, bitmap: Bitmap?) {
                        Logger.d("ScrollRoomGuideTag", "preloadPic success")
                        // Stores whatever bitmap the listener gives, which getCachedBitmap later
                        // returns if it has not been collected.
                        bitmapCache[path] = WeakReference(bitmap)
                    }
                })
        }
    }

    /**
     * 直播间是否已经滚动了，不需要进行引导了
     */
    private fun shouldDiscardThisGuide(): Boolean {
        Logger.d("ScrollRoomGuideTag", "shouldDiscardThisGuide 1")
        // Each check below rejects the guide when another interaction owns the screen: a drag, a
        // slide or clear-screen state, an active room fragment, multiple windows, or a current
        // room fragment that cannot scroll.
        if (scrollView.isIsBeingDragged) {
            Logger.d("ScrollRoomGuideTag", "shouldDiscardThisGuide scrollView isIsBeingDragged，不展示引导了")

            return true
        }
        if (SlideClearScreenManager.getInstance().isSliding() || SlideClearScreenManager.getInstance().isClearState()) {
            Logger.d("ScrollRoomGuideTag", "shouldDiscardThisGuide 当前正在清屏，不展示引导了")
            return true
        }

        if (scrollFragment.isRoomFragmentActive) {
            Logger.d("ScrollRoomGuideTag", "shouldDiscardThisGuide isChatListGuideShowing，不展示引导了")
            return true
        }
        if (BaseApplication.getMainActivity() != null && ActivityStateHelper.hasMultipleWindows(
                BaseApplication.getMainActivity()!!
            )
        ) {
            Logger.d("ScrollRoomGuideTag", "shouldDiscardThisGuide 当前有其他弹框，不展示引导了")
            return true
        }

        val scrollRoomFragment =
            scrollFragment.getCurrentRoomFragment()
        if (scrollRoomFragment != null && !scrollRoomFragment.isScrollable) {
            return true
        }


        return false
    }

    /**
     * A view from createGuideView is only found, faded and removed here if it carries the
     * scroll_tip_tag tag on the next page.
     */
    protected fun findGuideTipView(): View? {
        val layout = getNextPageLayout()
        if (layout != null) {
            return layout.findViewWithTag("scroll_tip_tag")
        }
        return null
    }

    protected fun buildGuideView(): View? {
        Logger.i("ScrollRoomGuideTag", "setUpGuideContentView")
        // 先在当前层级中找到
        val nextPage = getNextPageLayout()
        // With no next page, createGuideView is never called and showGuide starts nothing.
        nextPage ?: return null
        return createGuideView(nextPage)
    }

    fun getLiveRecord(): RecommendLiveRecord? {
        return liveRecord
    }

    /**
     * Takes scrollY modulo the screen height and scrolls back by the remainder: with a height of
     * 2000 and scrollY 4300 the remainder is 300, so the pager moves to 4000; a negative remainder
     * scrolls forward instead.
     */
    private fun snapToPageBoundary() {
        val mCurrentY = this.scrollView.scrollY.rem(
            DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext())
        )
        if (abs(mCurrentY.toDouble()) > 0) {
            this.scrollView.scrollBy(0, -mCurrentY)
        }
    }

    /**
     * 统一隐藏动画
     */
    protected open fun hideTipLayout(resetToOrigin: Boolean = false) {
        Logger.d(
            "ScrollRoomGuideTag",
            "hideTipLayout  resetToOrigin $resetToOrigin"
        )
        // Returns with tipHiding untouched when there is no next page.
        val currPage: View = getNextPageLayout() ?: return
        // A second call during the 200 ms fade is ignored; tipHiding is reset when the fade ends or
        // is cancelled.
        if (tipHiding) {
            return
        }
        val tipLayout: View? = currPage.findViewWithTag("scroll_tip_tag")
        tipLayout?.let {
            Logger.d(
                "ScrollRoomGuideTag",
                "hideTipLayout start resetToOrigin $resetToOrigin"
            )
            tipHiding = true
            // 自己完成hide动画
            tipLayout.animate()
                .alpha(0f)
                .setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        tipHiding = false
                        // Cleanup runs only while the fragment can update its UI; otherwise just
                        // the flag is reset and the tip view stays attached.
                        if (scrollFragment.canUpdateUi()) {
                            tipLayout.visibility = View.GONE
                            DrabeVanViewUtil.removeFromParent(tipLayout)
                            onGuideFinished()
                            if (resetToOrigin) {
                                // 复位整体页
                                snapToPageBoundary()
                            }
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        tipHiding = false
                        if (scrollFragment.canUpdateUi()) {
                            tipLayout.visibility = View.GONE
                            DrabeVanViewUtil.removeFromParent(tipLayout)
                            onGuideFinished()
                            if (resetToOrigin) {
                                // 复位整体页
                                snapToPageBoundary()
                            }
                        }
                    }
                })
                .start()

        }
    }

    /**
     * Reaches the room fragment through the scroll fragment on every finish path, whether the
     * guide ran or was rejected.
     */
    protected fun onGuideFinished() {
        scrollFragment.getCurrentRoomFragment()
            ?.onIxtaNoFinished()
    }

    protected fun getCachedBitmap(path: String): Bitmap? {
        val weakRef: WeakReference<Bitmap>? = bitmapCache[path]
        // Null both when the path was never cached and when its bitmap has been collected.
        return if (weakRef != null) weakRef.get() else null
    }

    fun getScrollFragment(): LiveScrollFragment {
        return scrollFragment
    }

    fun getScrollView(): LiveScrollViewPager {
        return this.scrollView
    }

    /**
     * Both end and cancel run detachGuide first and then hideTipLayout, so the record is marked
     * and other listeners are told before the fade starts.
     */
    private inner class GuideAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationStart(animator: Animator) {
            val currPage = getNextPageLayout()
            if (currPage == null) {
                return
            }
            val tipLayout: View = currPage.findViewWithTag("scroll_tip_tag") ?: return
            // The tip view is made visible only when the animation starts, not when
            // createGuideView adds it.
            tipLayout.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            detachGuide()
            hideTipLayout()
        }

        override fun onAnimationCancel(animation: Animator) {
            detachGuide()
            hideTipLayout()
        }
    }

}
