/*
 * Kotlin extensions for Views and TextViews, also callable from Java through the ViewUtilsKt name.
 * Margin helpers turn dp into px with DensityUtils and apply the change in a posted task.
 * Visibility helpers accept a null view and skip writes that would change nothing. Other helpers
 * set compound drawables, widen touch areas through a CompositeTouchDelegate on the parent, and
 * wait for or check layout before running work.
 */
@file:JvmName("ViewUtilsKt")

package com.obratec.ting.android.live.common.lib.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import kotlin.jvm.JvmOverloads
import touch.CompositeTouchDelegate

/**
 * Runs in a posted task, after the current main-thread work. Layout params are reassigned only
 * when the pixel value changes, so an unchanged margin triggers no relayout.
 */
fun View.setTopMarginConditional(positiveCondition: Boolean, positiveMargin: Int, negativeMargin: Int) {
    post {
        (layoutParams as? MarginLayoutParams)?.apply {
            val px = DensityUtils.dpToPx(BaseApplication.mAppInstance, if (positiveCondition) positiveMargin.toFloat() else negativeMargin.toFloat())
            if (topMargin != px) {
                topMargin = px
                setLayoutParams(this)
            }
        }
    }
}

fun View.setBottomMarginConditional(positiveCondition: Boolean, positiveMargin: Int, negativeMargin: Int) {
    post {
        (layoutParams as? MarginLayoutParams)?.apply {
            val px = DensityUtils.dpToPx(BaseApplication.mAppInstance, if (positiveCondition) positiveMargin.toFloat() else negativeMargin.toFloat())
            if (bottomMargin != px) {
                bottomMargin = px
                setLayoutParams(this)
            }
        }
    }
}

/**
 * Unlike the single-side variants, this one sets both margins to the same value and reassigns the
 * params every time, without comparing.
 */
fun View.setVerticalMarginConditional(positiveCondition: Boolean, positiveMargin: Int, negativeMargin: Int) {
    post {
        (layoutParams as? MarginLayoutParams)?.apply {
            val px = DensityUtils.dpToPx(BaseApplication.mAppInstance, if (positiveCondition) positiveMargin.toFloat() else negativeMargin.toFloat())
            bottomMargin = px
            topMargin = px
            setLayoutParams(this)
        }
    }
}

/**
 * The margin is used as raw pixels, with no dp conversion.
 */
fun View.setVerticalMargin(margin: Int) {
    post {
        (layoutParams as? MarginLayoutParams)?.apply {
            topMargin = margin
            bottomMargin = margin
            setLayoutParams(this)
        }
    }
}

fun View.setMarginStartConditional(
    positiveCondition: Boolean,
    positiveMargin: Int,
    negativeMargin: Int
) {
    post {
        (layoutParams as? MarginLayoutParams)?.apply {
            val px = DensityUtils.dpToPx(
                BaseApplication.mAppInstance,
                if (positiveCondition) positiveMargin.toFloat() else negativeMargin.toFloat()
            )
            if (marginStart != px) {
                marginStart = px
                setLayoutParams(this)
            }
        }
    }
}

/**
 * The visibility is read once at call time, so a later visibility change does not move the margin.
 */
fun View.setMarginByVisibility(visibleMargin: Int, goneMargin: Int) {
    setMarginStartConditional(isVisible(), visibleMargin, goneMargin)
}

/**
 * A null view does nothing, and a view already VISIBLE is left untouched.
 */
fun View?.showView() {
    if ((this?.visibility ?: View.GONE)!=View.VISIBLE) {
        this?.visibility = View.VISIBLE
    }
}

fun View?.isVisible(): Boolean {
    return this?.visibility == View.VISIBLE
}

fun View?.invisible() {
    if ((this?.visibility ?: View.VISIBLE) != View.INVISIBLE) {
        this?.visibility = View.INVISIBLE
    }
}

/**
 * A true condition gives GONE, which frees the layout space. A false one gives INVISIBLE, which
 * keeps the space.
 */
fun View?.goneOrInvisible(goneCondition: Boolean) {
    if (this == null) return
    if (goneCondition) gone() else invisible()
}

fun View?.gone() {
    if ((this?.visibility ?: View.VISIBLE) != View.GONE) {
        this?.visibility = View.GONE
    }
}

/**
 * showAction runs only on the show branch, after the view has been made visible.
 */
@JvmOverloads
fun View?.showOrGoneWithAction(showCondition:Boolean,showAction:(()->Unit)? = null) {
    if (this == null){
        return
    }
    if (showCondition) {
        showView()
        showAction?.invoke()
    } else {
        gone()
    }
}

fun View?.showOrGone(showCondition: Boolean) = showOrGoneWithAction(showCondition)

/** showOrGone with no show action, for callers that import it as a plain function. */
fun showOrGoneDefaults(view: View?, showCondition: Boolean) = view.showOrGoneWithAction(showCondition)

/** The same, called on the view. */
@JvmName("showOrGoneDefaultsOn")
fun View?.showOrGoneDefaults(showCondition: Boolean) = showOrGoneWithAction(showCondition)


/** showOrInvisible with no show action. */
fun View?.showOrInvisibleDefaults(showCondition: Boolean) = showOrInvisibleWithAction(showCondition)

@JvmOverloads
fun View?.showOrInvisibleWithAction(showCondition:Boolean,showAction:(()->Unit)? = null) {
    if (this == null){
        return
    }
    if (showCondition) {
        showView()
        showAction?.invoke()
    } else {
        invisible()
    }
}

/**
 * Reassigning the same params object after the block is what makes the view apply the edits. With
 * null params the block never runs.
 */
fun View.updateLayoutParams(block: ViewGroup.LayoutParams.() -> Unit) {
    layoutParams?.apply {
        block()
        layoutParams = this
    }
}

fun View.setMarginsDp(leftDp: Int, topDp: Int, rightDp: Int, bottomDp: Int) {
    post {
        (layoutParams as? MarginLayoutParams)?.apply {
            setMargins(
                DensityUtils.dpToPx(BaseApplication.mAppInstance,leftDp.toFloat()),
                DensityUtils.dpToPx(BaseApplication.mAppInstance,topDp.toFloat()),
                DensityUtils.dpToPx(BaseApplication.mAppInstance,rightDp.toFloat()),
                DensityUtils.dpToPx(BaseApplication.mAppInstance,bottomDp.toFloat())
            )
            layoutParams = this
        }
    }
}

/**
 * Removes all four compound drawables.
 */
fun TextView.clearDrawables() = setCompoundDrawables(null, null, null, null)

fun TextView.setRightDrawable(@DrawableRes id: Int, widthInPx: Int, heightInPx: Int) =
    setCompoundDrawables(
        null, null,
        ContextCompat.getDrawable(context, id)?.apply {
            // A width of 24 and a height of 0 give bounds of (0, 0, 24, 24). With a width of 0 or
            // less, the drawable keeps its own bounds.
            if (widthInPx > 0) setBounds(0, 0, widthInPx, if (heightInPx > 0) heightInPx else widthInPx)
        },
        null
    )

/** setRightDrawable called as a plain function with the view first. */
@JvmName("setRightDrawableOf")
fun setRightDrawable(view: TextView?, @DrawableRes id: Int, widthInPx: Int, heightInPx: Int) {
    view?.setRightDrawable(id, widthInPx, heightInPx)
}

/** setLeftDrawable called as a plain function with the view first. */
@JvmName("setLeftDrawableOf")
fun setLeftDrawable(view: TextView?, @DrawableRes id: Int, widthInPx: Int, heightInPx: Int) = view.setLeftDrawable(id, widthInPx, heightInPx)

/**
 * The sizing rule is the same as setRightDrawable's, placed on the left side. A null view does
 * nothing.
 */
fun TextView?.setLeftDrawable(@DrawableRes id: Int, widthInPx: Int, heightInPx: Int) {
    this ?: return
    setCompoundDrawables(
        ContextCompat.getDrawable(context, id)?.apply {
            if (widthInPx > 0) setBounds(0, 0, widthInPx, if (heightInPx > 0) heightInPx else widthInPx)
        },
        null, null, null
    )
}

/**
 * The hit rect is read inside a task posted to the parent, so it reflects the laid-out position.
 * For example, a rect of (10, 10, 50, 50) with left 5 becomes (5, 10, 50, 50). Each call adds
 * another delegate. A plain delegate the parent already had is wrapped, so it keeps working.
 */
fun View?.expandTouchArea(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    (this?.parent as? View)?.let { parent ->
        this?.apply {
            parent.post {
                val rect = Rect().also { getHitRect(it) }
                rect.apply {
                    this.left -= left
                    this.top -= top
                    this.right += right
                    this.bottom += bottom
                }

                val exist = parent.touchDelegate
                val newDelegate = TouchDelegate(rect, this)

                if (exist is CompositeTouchDelegate) {
                    exist.addDelegate(newDelegate)
                } else {
                    parent.touchDelegate = CompositeTouchDelegate(parent).apply {
                        exist?.let { addDelegate(it) }
                        addDelegate(newDelegate)
                    }
                }
            }
        }
    }
}

/**
 * The height grows only when it is a fixed size, because MATCH_PARENT and WRAP_CONTENT are
 * negative. Each call adds the status bar height again.
 */
fun View.applyStatusBarPadding() {
    if (layoutParams != null && layoutParams is MarginLayoutParams) {
        val layoutParams = layoutParams as MarginLayoutParams
        if (layoutParams.height >= 0) layoutParams.height += DensityUtils.getStatusBarHeight(context)
        setLayoutParams(layoutParams)
        this.setPadding(
            paddingLeft, paddingTop + DensityUtils.getStatusBarHeight(context),
            paddingRight, paddingBottom
        )
    }
}

/**
 * The counter is only touched inside posted tasks, which run one at a time on the main thread. A
 * view that is not attached holds its task back until it is attached, and the action waits with
 * it.
 */
fun View.runAfterLayout(otherViews: Array<View?>, action: Runnable) {
    // One countdown slot is kept for this view and one for each non-null entry; action runs once,
    // after the last post.
    var countDown = otherViews.count { it != null } + 1

    post {
        if (--countDown == 0) {
            action.run()
        }
    }

    // A null entry never posts and is not counted, so it does not hold back the action.
    otherViews.forEach { view ->
        view?.post {
            if (--countDown == 0) {
                action.run()
            }
        }
    }
}

/**
 * During this view's own layout pass, it counts as stable when no new layout has been requested.
 * Otherwise any ancestor with a pending request makes it unstable.
 */
fun View.isLayoutStable(): Boolean {
    if (isInLayout) {
        return !isLayoutRequested
    }
    var parent = this.parent
    while (parent != null) {
        if (parent.isLayoutRequested) {
            return false
        }
        parent = parent.getParent()
    }
    return true
}
/**
 * 安全地触发重新布局的扩展函数
 * 
 * 此扩展函数用于在适当的时机触发 View 的重新布局。它会检查当前是否可以安全地进行布局操作，
 * 如果可以则立即调用 `requestLayout`，否则通过 post 推迟执行。
 *
 * ```kotlin
 * // 布局过程中安全地触发重新布局
 * override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
 *     // 在布局过程中调用时，操作会被推迟
 *     requestLayoutSafely()
 * }
 * ```
 * 
 * @receiver 需要触发重新布局的 View
 * @see isLayoutStable 检查布局是否稳定
 * @see View.post 在主线程中推迟执行操作
 * @see View.requestLayout 触发重新布局
 */
fun View.requestLayoutSafely() {
    if (this.isLayoutStable()) {
        requestLayout()
    } else {
        post { requestLayout() }
    }
}

/**
 * Does nothing when the view is null or its parent is not a ViewGroup.
 */
fun View?.removeFromParent() {
    (this?.parent as? ViewGroup)?.removeView(this)
}
