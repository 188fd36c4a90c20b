package com.obratec.ting.android.live.common.lib.utils

import android.view.View
import android.view.ViewGroup

/**
 * Static front of the View extensions in ViewUtilsKt.kt, for callers (Java and Kotlin) that call
 * them as ViewUtils2.name(view, ...).
 */
object ViewUtils2 {

    @JvmStatic
    fun showView(view: View?) = view.showView()

    @JvmStatic
    fun gone(view: View?) = view.gone()

    @JvmStatic
    fun invisible(view: View?) = view.invisible()

    @JvmStatic
    fun isVisible(view: View?): Boolean = view.isVisible()

    @JvmStatic
    fun showOrGone(view: View?, showCondition: Boolean) = view.showOrGone(showCondition)

    /** showOrGone with the default (no) show action. */
    @JvmStatic
    fun showOrGoneDefaults(view: View?, showCondition: Boolean) = view.showOrGoneWithAction(showCondition)

    /** Shows the view when the condition holds, else hides it (GONE). */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = view.showOrGone(visible)

    @JvmStatic
    fun setVerticalMargin(view: View, margin: Int) = view.setVerticalMargin(margin)

    @JvmStatic
    fun updateLayoutParams(view: View, block: ViewGroup.LayoutParams.() -> Unit) = view.updateLayoutParams(block)

    @JvmStatic
    fun applyStatusBarPadding(view: View) = view.applyStatusBarPadding()

    /** Moves the view's content below the status bar (same as applyStatusBarPadding). */
    @JvmStatic
    fun fitStatusBar(view: View?) {
        view?.applyStatusBarPadding()
    }
}
