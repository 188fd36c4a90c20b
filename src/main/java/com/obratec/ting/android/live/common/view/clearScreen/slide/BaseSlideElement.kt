/*
 * Moves one view horizontally between scrollX 0 and minus the slide distance, in response to the
 * slide manager. The view is either passed in or looked up by id through the ViewFinder. A
 * ViewStub2 placeholder defers all work until its replacement view arrives. Drag deltas and the
 * per-frame fractions of the release animations end in applyScrollX, which scrolls the view, marks
 * it sliding and reports the scroll ratio to the manager. The final init or clear notifications
 * set the local state: 0 init, 1 sliding, 2 clear.
 */
package com.obratec.ting.android.live.common.view.clearScreen.slide

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.view.clearScreen.ViewFinder
import com.obratec.ting.android.live.lifecycle.ViewStub2
import com.obratec.ting.android.xmutil.Logger
import app.stats2.DensityUtils
import uihelper.AnimationHelper

open class BaseSlideElement(
    view: View?,
    private val viewId: Int,
    private val viewFinder: ViewFinder?
) : SlideListener, View.OnAttachStateChangeListener, ViewStub2.Callback, SlideFractionListener {

    private var isAdd = false
    /**
     * Set when the id resolved to a ViewStub2 that has not been replaced; getSlideView then
     * returns null without searching again until setSlideView receives a real view.
     */
    private var isViewStub2 = false
    private var mState: Int = 0
    private var mPreviousState: Int = 0
    /**
     * Distance left for the current release animation, captured on its first frame. 0 means not
     * yet captured; onInitState and onClearState restore 0 so the next animation captures afresh.
     */
    private var remainingDistance: Int = 0
    private var startScrollX: Int = 0
    private var realView: View? = null

    /**
     * A view that already has a parent is treated as attached, so the element registers with the
     * manager at once instead of waiting for an attach event that may already have passed.
     */
    init {
        setSlideView(view)
        if (view != null) {
            val parent = view.parent
            if (parent != null && parent is View) {
                onViewAttachedToWindow(parent)
            }
        }
    }

    /**
     * Runs the optional callback from onAnimationEnd and ignores the other events; a null callback
     * does nothing.
     */
    class CallbackAnimatorListener(private val callback: (() -> Unit)?) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }


    /**
     * The ratio is |scrollX| divided by the slide distance, clamped to 0..1: with a 1080 px width,
     * scrollX -540 gives 0.5. The manager uses this ratio to size the duration of the release
     * animation.
     */
    private fun applyScrollX(newScrollX: Float) {
        var scrollXRatio = Math.abs(newScrollX) / getSlideDistance()
        if (scrollXRatio > 1f) {
            scrollXRatio = 1f
        }
        if (scrollXRatio < 0f) {
            scrollXRatio = 0f
        }
        scrollSlideTo(newScrollX, scrollXRatio)
        setState(1)
        if (getSlideDistance() >= DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())) {
            SlideClearScreenManager.getInstance().setScrollRatio(scrollXRatio)
        }
    }

    /**
     * Adds dx to scrollX and clamps the result to minus the slide distance..0. From 0, dx -300
     * gives -300, while dx +50 clamps to 0, equals the current value and returns without touching
     * the state. dxRatio is not read.
     */
    override fun onSlideDelta(dx: Float, dxRatio: Float) {
        val v = getSlideView() ?: return
        val scrollX = v.scrollX.toFloat()
        if (getSlideDistance() > 0 && getSlideView() != null) {
            var newScrollX = scrollX + dx
            if (newScrollX > 0) {
                newScrollX = 0f
            }
            if (newScrollX < -getSlideDistance()) {
                newScrollX = -getSlideDistance().toFloat()
            }
            if (scrollX == newScrollX) {
                Logger.d("qmc_slide", "onSlideScreenDeltaChange scrollX == newScrollX ")
                return
            }
            applyScrollX(newScrollX)
        }
    }

    override fun onViewStubReplaced(viewStub2: ViewStub2?, realView: View?, parent: ViewGroup?) {
        Logger.d("qmc_slide", "ClearScreenBaseElement onViewStubReplaced")
        setSlideView(realView)
    }

    /**
     * Slides back toward scrollX 0. From -690 the first frame stores a remaining distance of 690
     * and a start of -690; at fraction 0.5 it applies -690 + 345 = -345. A view already at 0 keeps
     * a remaining distance of 0 and does not move.
     */
    override fun onSlideInFraction(animatedFraction: Float) {
        val slideView = getSlideView() ?: return
        if (remainingDistance == 0) {
            remainingDistance = -slideView.scrollX
            startScrollX = slideView.scrollX
        }
        if (remainingDistance > 0) {
            applyScrollX((startScrollX + (remainingDistance * animatedFraction).toInt()).toFloat())
        }
    }

    /**
     * Slides out toward minus the slide distance. With width 1080 and scrollX -300 the first frame
     * stores 780 and a start of -300; at fraction 0.5 it applies -300 - 390 = -690.
     */
    override fun onSlideOutFraction(animatedFraction: Float) {
        val slideView = getSlideView() ?: return
        if (remainingDistance == 0) {
            remainingDistance = getSlideDistance() + slideView.scrollX
            startScrollX = slideView.scrollX
        }
        if (remainingDistance > 0) {
            applyScrollX((startScrollX - (remainingDistance * animatedFraction).toInt()).toFloat())
        }
    }

    /**
     * Any manager state other than exactly init, including a slide in progress, snaps a new
     * element straight to clear without a fade.
     */
    fun syncWithManager() {
        val mgr = SlideClearScreenManager.getInstance()
        if (!mgr.isInitState()) {
            onClearState(alphaFadeOut = false, fromUser = false)
        }
    }

    fun getState(): Int {
        return mState
    }

    fun getPreviousState(): Int {
        return mPreviousState
    }

    fun getSlideDistance(): Int {
        return DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())
    }

    /**
     * Returns null while no finder is set, the id is not found, or the id maps to an unreplaced
     * ViewStub2. A ViewStub2 found here gets this element as its callback, so onViewStubReplaced
     * later supplies the real view.
     */
    fun getSlideView(): View? {
        if (realView == null) {
            //ViewStub still no inflate,can not scroll;
            if (isViewStub2) {
                Logger.d("qmc_slide", "ClearScreenBaseElement get find view isViewStub2 = $isViewStub2")
                return null
            }
            val finder = viewFinder ?: return null
            val foundView = finder.findView(viewId) ?: return null
            Logger.d("qmc_slide", "ClearScreenBaseElement get find view $foundView")
            if (foundView is ViewStub2) {
                foundView.addCallback(this)
                //not inflate;
                isViewStub2 = true
                return null
            }
            setSlideView(foundView)
        }
        return realView
    }

    open fun scrollSlideTo(scrollX: Float, scrollXRatio: Float) {
        getSlideView()?.scrollTo(scrollX.toInt(), getSlideView()!!.scrollY)
    }

    fun animateScroll(start: Float, end: Float, callback: (() -> Unit)?) {
        AnimationHelper
            .alphaAnimator(getSlideView(), start, end)
            .apply { addListener(CallbackAnimatorListener(callback)) }
            .start()
    }

    override fun onInitState(alphaFadeIn: Boolean, fromUser: Boolean) {
        setState(0)
        remainingDistance = 0
    }

    /**
     * A null view is ignored and a ViewStub2 is only kept as pending. Any other view becomes the
     * slide view and gets this element as its attach listener, which keeps manager registration in
     * step with attach and detach.
     */
    fun setSlideView(view: View?) {
        Logger.d("qmc_slide", "ClearScreenBaseElement set view $view viewId $viewId")
        if (view == null || view is ViewStub2) {
            if (view is ViewStub2) {
                view.addCallback(this)
                isViewStub2 = true
            }
            return
        }
        realView = view
        realView?.addOnAttachStateChangeListener(this)
        isViewStub2 = false
    }

    /**
     * mPreviousState changes only on a real transition, so repeated setState(1) calls during a
     * drag keep the state from before the drag.
     */
    protected open fun setState(newState: Int) {
        val state = mState
        if (state != newState) {
            mPreviousState = state
        }
        mState = newState
    }

    override fun onViewAttachedToWindow(view: View) {
        SlideClearScreenManager.getInstance().addSlideListener(this)
        isAdd = true
    }

    override fun onViewDetachedFromWindow(view: View) {
        SlideClearScreenManager.getInstance().removeSlideListener(this)
        isAdd = false
    }

    override fun onClearState(alphaFadeOut: Boolean, fromUser: Boolean) {
        setState(2)
        remainingDistance = 0
    }
}
