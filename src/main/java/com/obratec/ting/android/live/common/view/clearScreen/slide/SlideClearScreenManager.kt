/*
 * Process-wide coordinator of the slide-to-clear-screen gesture. applyConfig registers the ids to
 * move or fade and creates one element per id; elements add themselves as SlideListener while
 * attached. Touch movement flows from onTouchScroll to every listener's onSlideDelta.
 * startClearAnimation or startSlideBackAnimation then finishes the gesture: their frames feed
 * SlideFractionListener callbacks, and their end calls slideToClearState or slideToInitState to
 * settle every listener along with the shared state and ratio. Slides and transitions return early
 * while isDisabled is true.
 */
package com.obratec.ting.android.live.common.view.clearScreen.slide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.config3.SchemeConfig
import com.obratec.ting.android.host.util.common.ThreadSafeSet
import com.obratec.ting.android.live.common.lib.utils.LiveUtils
import com.obratec.ting.android.live.common.view.clearScreen.ClearScreenConfig
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager
import com.obratec.ting.android.live.common.view.clearScreen.ViewFinder
import com.obratec.ting.android.xmutil.Logger

class SlideClearScreenManager private constructor () {
    /**
     * Three separate switches, any of which disables the feature through isDisabled. The A/B value
     * is read once, when the singleton is created.
     */
    private var enabled: Boolean = true
    private var forceDisabled: Boolean = false
    private var abConfigEnabled = LiveUtils.isAbTestEnabled()
    
    /**
     * 滑动的偏移百分比
     */
    private var currentScrollXRatio: Float = 0f

    /**
     * 当前滑动状态 0-初始化 1-进行中 2-清屏
     * ps: 滑动中途松手 有可能更改为进行中或者清屏状态
     */
    private var slideState: Int = 0

    /**
     * Set by each slideToClearState; getClearElapsedSeconds measures from it.
     */
    private var clearStateTimestamp: Long = 0L
    
    /**
     * 是否正在执行清屏退出动画
     */
    private var slidingBack: Boolean = false

    /**
     * 这部分View由new 实现
     */
    private var slideViews: MutableMap<Int, BaseSlideElement> = LinkedHashMap()

    /**
     * Elements add and remove themselves here as their views attach and detach; every notification
     * loop iterates this set.
     */
    private val slideListeners = ThreadSafeSet<SlideListener>()

    /**
     * 滑动的view布局id
     */
    private val scrollViewIds = ThreadSafeSet<Int>()

    /**
     * 清屏的view布局id
     */

    private val alphaViewIds = ThreadSafeSet<Int>()

    /**
     * Resolves ids lazily. applyConfig sets it before creating elements so they receive it.
     */
    private var viewFinder: ViewFinder? = null

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls create one instance. It
         * lives for the whole process, and destroy only resets it.
         */
        private val instanceLazy: Lazy<SlideClearScreenManager> = lazy {
            createInstance()
        }


        private fun createInstance() = SlideClearScreenManager()


        @JvmStatic
        fun getInstance(): SlideClearScreenManager {
            val instance by instanceLazy
            return instance
        }
    }

    fun resetToInit() {
        resetToInitWithAnimation(false)
    }


    fun resetToInitWithAnimation(animation: Boolean) {
        slideToInitState(animation = animation, fromUser = false)
    }

    /**
     * Clears the LiveClearScreenManager flag and lets every listener restore itself, then sets
     * state 0 and ratio 0 so that isInitState becomes true.
     */
    fun slideToInitState(animation: Boolean, fromUser: Boolean) {
        Logger.d("qmc_slide", "SlideClearScreenManager screenSlideToInitState slideScreenListeners ${slideListeners.size} animation $animation")
        if (isDisabled()) {
            Logger.d("qmc_slide", "SlideClearScreenManager screenSlideToInitState,no ab config")
            return
        }
        LiveClearScreenManager.getInstance().setClear(false)
        for (slideScreenListener: SlideListener in slideListeners) {
            slideScreenListener.onInitState(animation ,fromUser)
        }
        slideState = 0
        setScrollRatio(0f)
    }

    fun setForceDisabled(forceDisabled: Boolean) {
        this.forceDisabled = forceDisabled
    }

    fun setScrollRatio(scrollXRatio: Float) {
        Logger.d("SlideClearScreenManager", "set currentScrollXRatio = $scrollXRatio")
        this.currentScrollXRatio = scrollXRatio
    }

    fun setSlideState(slideState: Int) {
        this.slideState = slideState
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Duration is 200 ms times the distance still left: ratio 0.25 gives 150 ms, and ratio 1 gives
     * 0. Only listeners that also implement SlideFractionListener follow frame by frame; at the
     * end, slideToClearState snaps all listeners without a fade.
     */
    fun startClearAnimation() {
        if (isDisabled()) {
            Logger.d("SlideClearScreenManager", "SlideClearScreenManager touchScreenMoving,no ab config")
            return
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = (200L * (1.0 - currentScrollXRatio)).toLong()
        animator.addUpdateListener { animation ->
            for (slideScreenListener in slideListeners) {
                if (slideScreenListener is SlideFractionListener) {
                    slideScreenListener.onSlideOutFraction(animation.animatedFraction)
                }
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setSlideState(2)
                LiveClearScreenManager.getInstance().setClear(true)
                slideToClearState(false, true)
            }
        })
        animator.start()
    }

    /**
     * Duration scales with the distance already covered: ratio 0.25 gives 50 ms.
     */
    fun startSlideBackAnimation() {
        if (isDisabled()) {
            Logger.d("SlideClearScreenManager", "SlideClearScreenManager touchScreenMoving,no ab config")
            return
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = (200 * (currentScrollXRatio)).toLong()
        animator.addUpdateListener { animation ->
            for (slideScreenListener in slideListeners) {
                if (slideScreenListener is SlideFractionListener) {
                    slideScreenListener.onSlideInFraction(animation.animatedFraction)
                }
            }

        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setSlideState(0)
                LiveClearScreenManager.getInstance().setClear(false)
                slideToInitState(false,true)
            }
        })
        animator.start()
        slideState = 1
        slidingBack = true
    }

    /**
     * Every listener receives the raw delta with the ratio from before this move; elements update
     * the ratio themselves through setScrollRatio.
     */
    fun onTouchScroll(dx: Float) {
        if (isDisabled()) {
            Logger.d("SlideClearScreenManager", "SlideClearScreenManager touchScreenMoving,no ab config")
            return
        }
        /*
         * 执行移动
         */
        for (slideScreenListener in slideListeners) {
            slideScreenListener.onSlideDelta(dx, currentScrollXRatio)
        }
        slideState = 1
    }

    /**
     * A null listener throws through the !! assertion.
     */
    fun addSlideListener(listener: SlideListener?) {
        slideListeners.add(listener!!)
    }

    /**
     * Handles views that appear after configuration. An existing element is only resynced, a
     * scroll id takes precedence over an alpha id, and ids that are not registered are ignored.
     */
    fun addViewIfNeeded(view: View) {
        if (isDisabled()) return
        
        if (slideViews.containsKey(view.id)) {
            slideViews[view.id]?.syncWithManager()
            return
        }

        if (scrollViewIds.contains(view.id)) {
            slideViews[view.id] = ScrollSlideElement(view, view.id, viewFinder).also { it.syncWithManager() }
            return
        }

        if (alphaViewIds.contains(view.id)) {
            slideViews[view.id] = SlideAlphaController(view, view.id, viewFinder).also { it.syncWithManager() }
        }
    }


    /**
     * Debug check run from slideToClearState. If one resolved scroll view is nested inside
     * another, it throws, since scrolling the parent already moves the child and the child would
     * be offset twice.
     */
    fun checkViewHierarchy() {
        if (slideViews.isNotEmpty()) {
            /*
             * HashSet同一个View会去重
             */
            val views = HashSet<View>()
            for ((_, value) in slideViews.entries) {
                if (value is ScrollSlideElement) {
                    if (value.getSlideView() != null) {
                        views.add(value.getSlideView()!!)
                    }
                }
            }
            for (parent in views) {
                for (child in views) {
                    if (parent != child && isDescendant(parent as? ViewGroup, child)) {
                        throw RuntimeException("SlideClearScreenManager checkParentAndChild error,view is child,parent $parent child $child")
                    }
                }
            }
        }
    }

    /**
     * Resets the singleton for reuse: elements, listeners and ids are dropped, and the switches
     * return to enabled and not forced off.
     */
    fun destroy() {
        Logger.d("SlideClearScreenManager","SlideClearScreenManager destroy")
        slideViews.clear()
        slideListeners.clear()
        alphaViewIds.clear()
        scrollViewIds.clear()
        this.setScrollRatio(0f)
        this.slideState = 0
        clearStateTimestamp = 0L
        forceDisabled = false
        enabled = true
    }

    /**
     * Whole seconds since the last clear, truncated, so 2999 ms gives 2. After destroy the
     * timestamp is 0, so the count runs from the epoch.
     */
    fun getClearElapsedSeconds(): Long {
        val currentTime = System.currentTimeMillis()
        return (currentTime - clearStateTimestamp) / 1000
    }


    /**
     * @return 清屏的百分比
     */
    fun getScrollRatio(): Float = currentScrollXRatio

    fun getSlideState(): Int = slideState

    fun applyConfig(config: ClearScreenConfig) {
        this.viewFinder = config.viewFinder
        this.registerScrollViews(config.scrollViewIds)
        this.registerAlphaViews(config.alphaViewIds)
    }

    /**
     * Depth-first walk that returns true when the child is the parent itself or one of the
     * ViewGroups below it. A null parent, as from the as? cast of a plain View, gives false.
     */
    fun isDescendant(parent: ViewGroup?, child: View): Boolean {
        if (parent == null) return false
        if (parent === child) return true
        for (i in 0 until parent.childCount) {
            val childAt = parent.getChildAt(i)
            if (childAt is ViewGroup && isDescendant(childAt, child)) {
                return true
            }
        }
        return false
    }

    fun isDisabled():Boolean{
        return !isFeatureEnabled() || forceDisabled || !enabled
    }

    /**
     * Needs the ratio exactly at 1, as slideToClearState sets it; isInitState likewise needs
     * exactly 0, so a ratio partway through a slide makes both false.
     */
    fun isClearState() = slideState == 2 && currentScrollXRatio == 1f

    fun isInitState() = slideState == 0 && currentScrollXRatio == 0f

    fun isSliding() = slideState == 1

    fun removeSlideListener(listener: SlideListener?) {
        slideListeners.remove(listener)
    }

    /**
     * Settles every listener in the clear state, then sets state 2 and ratio 1 and records the
     * time.
     */
    fun slideToClearState(animation: Boolean, fromUser: Boolean) {
        Logger.d("SlideClearScreenManager", "SlideClearScreenManager screenSlideToClearState slideScreenListeners ${slideListeners.size}")
        if (isDisabled()) {
            Logger.d("SlideClearScreenManager", "SlideClearScreenManager screenSlideToClearState,no ab config")
            return
        }
        LiveClearScreenManager.getInstance().setClear(true)
        for (slideScreenListener in slideListeners) {
            slideScreenListener.onClearState(animation, fromUser)
        }
        slideState = 2
        setScrollRatio(1f)
        if (SchemeConfig.debugMode) {
            checkViewHierarchy()
        }
        clearStateTimestamp = System.currentTimeMillis()
    }

    /**
     * 添加透明度清屏View
     */
    private fun registerAlphaViews(viewIds: Set<Int>?) {
        // The loop covers the whole accumulated set, so ids from earlier calls are resynced rather
        // than recreated.
        if (viewIds.isNullOrEmpty()) return
        alphaViewIds.addAll(viewIds)
        for (alphaViewId: Int in alphaViewIds) {
            addAlphaView(alphaViewId)
        }
    }

    /**
     * 添加滑动View
     */
    private fun registerScrollViews(viewIds: Set<Int>?) {
        if (viewIds.isNullOrEmpty()) return
        scrollViewIds.addAll(viewIds)
        for (scrollViewId: Int in scrollViewIds) {
            addScrollView(scrollViewId)
        }
    }

    /**
     * The element starts without a view and resolves it by id through viewFinder when first
     * needed. Because applyConfig registers scroll ids first, an id in both sets remains a scroll
     * element here.
     */
    private fun addAlphaView(viewId: Int) {
        if (slideViews.containsKey(viewId)) {
            slideViews[viewId]?.syncWithManager()
            return
        }
        Logger.d("SlideClearScreenManager", "addSlideSAlphaScreenView viewId = $viewId")
        slideViews[viewId] = SlideAlphaController(null, viewId, viewFinder).also { it.syncWithManager() }
    }

    private fun addScrollView(viewId: Int) {
        if (slideViews.containsKey(viewId)) {
            slideViews[viewId]?.syncWithManager()
            return
        }
        Logger.d("SlideClearScreenManager", "addSlideScrollScreenView viewId = $viewId")
        slideViews[viewId] = ScrollSlideElement(null, viewId, viewFinder).also { it.syncWithManager() }
    }

    /**
     * In debug mode a valid LiveUtils.liveFragment turns the feature on regardless of the A/B value
     * read when the manager was created.
     */
    private fun isFeatureEnabled():Boolean{
        if (SchemeConfig.debugMode) {
            val validatable = LiveUtils.liveFragment
            if (validatable != null && validatable.isValid()) {
                return true
            }
        }
        return abConfigEnabled
    }
}
