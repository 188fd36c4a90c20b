/*
 * Shows an inflated layout as a drop-down popup that closes itself after a delay unless the delay
 * is negative. The builder collects the settings, and the constructor applies them once. Each
 * successful show posts one shared dismiss runnable to the main thread. Every way the popup closes
 * (timer, an outside touch or a direct dismiss()) removes that runnable, so a stale timer never
 * fires against a later show.
 */
package com.obratec.ting.android.host.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.async.TaskScheduler

class AutoDismissPopupWindow(builder: AutoDismissPopupBuilder) : PopupWindow() {

    private var contentView: View? = null
    private var dismissDelayMs = 3000L

    /**
     * In a Kotlin lambda, this is the enclosing popup, so the timer always acts on the popup that
     * scheduled it.
     */
    private val dismissRunnable: Runnable = Runnable { dismissIfShowing(this) }

    init {
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // size comes only from the width and height set below.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null)
        // The decorator runs before the null check, so it must handle a null view itself.
        builder.viewDecorator?.decorate(contentView)
        val view = contentView
        if (view != null) {
            dismissDelayMs = builder.dismissTimeMs
            // A builder width or height of 0 means the size was never set and becomes
            // WRAP_CONTENT; any other value, including MATCH_PARENT, is used as given.
            width = if (builder.width == 0) ViewGroup.LayoutParams.WRAP_CONTENT else builder.width
            height = if (builder.height != 0) builder.height else ViewGroup.LayoutParams.WRAP_CONTENT
            if (builder.animationStyle != 0) {
                animationStyle = builder.animationStyle
            }
            // This covers a close by outside touch or back press, which would otherwise leave the
            // timer pending.
            setOnDismissListener { cancelScheduledDismiss(this) }
            isFocusable = builder.focusable
            isTouchable = true
            setContentView(view)
            isOutsideTouchable = builder.outsideTouchable
            setBackgroundDrawable(null)
            view.setOnClickListener(builder.clickListener)
        }
    }

    /**
     * Exceptions are caught and printed, so a dismiss after the window has gone does not crash.
     */
    override fun dismiss() {
        try {
            TaskScheduler.removeMain(dismissRunnable)
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        anchor ?: return
        // An anchor that is null or a popup already on screen is ignored.
        if (isShowing) return
        // The show is deferred to the anchor's message queue so it runs after any pending layout
        // of the anchor.
        anchor.post {
            try {
                super.showAsDropDown(anchor, xoff, yoff)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With the default of 3000 ms, the popup closes 3 s after showing; a negative delay
            // such as -1 keeps it open until dismissed. If the show above threw, the timer still
            // runs but finds the popup not showing and does nothing.
            if (dismissDelayMs >= 0) {
                TaskScheduler.postMainDelayed(dismissRunnable, dismissDelayMs)
            }
        }
    }

    /**
     * Every setter returns the builder for chaining. Fields it never sets keep their defaults: a
     * 3000 ms delay, focusable, and closing on outside touch.
     */
    class AutoDismissPopupBuilder(val context: Context, val layoutId: Int) {

        var height = 0
            private set
        var clickListener: View.OnClickListener? = null
            private set
        var width = 0
            private set
        var viewDecorator: PopupViewDecorator? = null
            private set
        var dismissTimeMs = 3000L
            private set
        var outsideTouchable = true
            private set
        var animationStyle = 0
            private set
        var focusable = true
            private set

        fun build(): AutoDismissPopupWindow {
            return AutoDismissPopupWindow(this)
        }

        fun setAnimationStyle2(animationStyle: Int): AutoDismissPopupBuilder {
            this.animationStyle = animationStyle
            return this
        }

        fun setDismissTimeMs(disMissTimeMs: Long): AutoDismissPopupBuilder {
            this.dismissTimeMs = disMissTimeMs
            return this
        }

        fun setHeight2(height: Int): AutoDismissPopupBuilder {
            this.height = height
            return this
        }

        fun setViewDecorator(decorator: PopupViewDecorator): AutoDismissPopupBuilder {
            this.viewDecorator = decorator
            return this
        }

        fun setWidth2(weight: Int): AutoDismissPopupBuilder {
            this.width = weight
            return this
        }
    }

    interface PopupViewDecorator {
        fun decorate(popupView: View?)
    }

    companion object {
        private fun cancelScheduledDismiss(popupWindow: AutoDismissPopupWindow) {
            TaskScheduler.removeMain(popupWindow.dismissRunnable)
        }

        /**
         * Checks the delay again, so a negative value blocks the timer even if it were posted.
         */
        private fun dismissIfShowing(popupWindow: AutoDismissPopupWindow) {
            if (!popupWindow.isShowing) {
                return
            }
            if (popupWindow.dismissDelayMs < 0) {
                return
            }
            popupWindow.dismiss()
        }
    }
}
