/*
 * Wraps a lazily built FrameLayout with centered white text, plays one alpha animation per message
 * and turns animator events into NordaDorListener stages. show sets the text and starts
 * fullAnimator, and the end of that animation reports onToastDismissed so the queue can move on.
 * cancelAnimators stops the animation without that report. Construction order matters: the
 * animator initializers read container, which builds the container and calls the open
 * createBackground before any subclass state exists.
 */
package app.nordador

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import uihelper.GradientDrawableFactory
import app.stats2.DensityUtils

open class NordaDorView(context: Context) : Animator.AnimatorListener {

    private var listener: NordaDorListener? = null

    private val textViewLazy = lazy {
        createTextView(context)
    }

    private fun createTextView(context: Context) = TextView(context).apply {
        setTextColor(Color.WHITE)
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSize = 10f
    }

    private val textView: TextView by textViewLazy

    /**
     * Must stay above the animator fields, because their initializers read container; moved below
     * them, the lazy delegate would still be unset on first access.
     */
    private val containerLazy = lazy {
        createContainer(context, this)
    }

    val container: View by containerLazy

    /**
     * Seven evenly spaced keyframes over 2500 ms, about 417 ms apart: fade in until about 417 ms,
     * fully visible until about 1667 ms, fade out by about 2083 ms, then invisible until the end.
     * The linear interpolator set in init keeps that spacing even in time.
     */
    private var fullAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f, 1f, 1f, 1f, 0f, 0f)
        .setDuration(2500)
    /**
     * Separate 500, 1500 and 500 ms stage animators. show starts only fullAnimator, so their
     * callbacks fire only if something else starts them.
     */
    private var enterAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f).setDuration(500)
    private var holdAnimator = ObjectAnimator.ofFloat(container, "alpha", 1f, 1f).setDuration(1500)
    private var exitAnimator = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f).setDuration(500)

    init {
        fullAnimator.addListener(this)
        fullAnimator.interpolator = LinearInterpolator()

        enterAnimator.addListener(this)
        holdAnimator.addListener(this)
        exitAnimator.addListener(this)
    }

    /**
     * Used only for log labels; built after init, so all four animators already exist.
     */
    private val animatorLabels = mapOf<Animator, String>(
        enterAnimator to "RoomToast进场动画",
        holdAnimator to "RoomToast保持动画",
        exitAnimator to "RoomToast退出动画",
        fullAnimator to "RoomToast整个动画"
    )

    private val animatorSetLazy = lazy {
        createAnimatorSet()
    }

    private fun createAnimatorSet() = AnimatorSet()

    val animatorSet: AnimatorSet by animatorSetLazy

    private var currentToast: NordaDor? = null

    /**
     * Runs while the container is built during base construction, so overrides must not depend on
     * subclass fields.
     */
    open fun createBackground(): Drawable {
        return GradientDrawableFactory.createRounded(
            Color.BLACK,
            DensityUtils.dpToPx(BaseApplication.getMyApplicationContext(), 5f)
        )
    }

    /**
     * Lets the queue check whether this view still sits in the fragment's current root view.
     */
    fun getParentGroup(): ViewGroup? {
        val parent = container.parent
        if (parent is ViewGroup) return parent
        else return null
    }

    private fun createContainer(context: Context, toastView: NordaDorView): FrameLayout {
        return FrameLayout(context).apply {
            background = toastView.createBackground()

            toastView.apply {
                val textView = textView
                // Wrap-content text centered with 15 dp horizontal margins.
                addView(textView, FrameLayout.LayoutParams(-2, -2).apply {
                    gravity = Gravity.CENTER
                    leftMargin = DensityUtils.dpToPx(context, 15f)
                    rightMargin = DensityUtils.dpToPx(context, 15f)
                    topMargin = DensityUtils.dpToPx(context, 0f)
                    bottomMargin = DensityUtils.dpToPx(context, 0f)
                })
            }
        }
    }

    /**
     * Does nothing for a null parent or the current parent. Otherwise it detaches the container
     * from any old parent and adds it centered to a FrameLayout or RelativeLayout; for any other
     * ViewGroup type the container stays detached.
     */
    open fun attachTo(parent: ViewGroup?): NordaDorView {
        if (parent == null || (container.parent != null && container.parent == parent)) return this
        if (container.parent != null) (container.parent as ViewGroup).removeView(container)
        if (parent is FrameLayout) {
            parent.addView(container, FrameLayout.LayoutParams(-2, -2).apply {
                gravity = Gravity.CENTER
            })
            return this
        }
        if (parent is RelativeLayout) {
            parent.addView(container, RelativeLayout.LayoutParams(-2, -2).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
        }
        return this
    }

    /**
     * The three stage animators lose all listeners for good. This view leaves fullAnimator only
     * around cancel, so the cancel and end callbacks never reach onToastDismissed, and it is then
     * re-added for the next show. Alpha 0 hides a half-faded toast.
     */
    fun cancelAnimators() {
        enterAnimator.removeAllListeners()
        holdAnimator.removeAllListeners()
        exitAnimator.removeAllListeners()
        fullAnimator.removeListener(this)
        fullAnimator.cancel()
        container.alpha = 0f
        fullAnimator.addListener(this)
    }

    fun setListener(listener: NordaDorListener?) {
        this.listener = listener
    }

    fun show(toast: NordaDor?) {
        // Draws the container above its siblings.
        container.bringToFront()
        container.visibility = View.VISIBLE
        textView.text = toast?.message

        // only creates the set; the whole sequence runs on fullAnimator
        animatorSet

        fullAnimator.start()

        currentToast = toast
        NordaDorQueue.Companion.logDebug("show $toast")
    }

    /**
     * The start of fullAnimator is reported as onToastExiting, the same stage as the exit
     * animator.
     */
    override fun onAnimationStart(animation: Animator) {
        NordaDorQueue.Companion.logDebug("onAnimationStart " + animatorLabels[animation] + " " + hashCode())
        if (animation === enterAnimator) {
            listener?.onToastEntering(currentToast, this)
        } else if (animation === holdAnimator) {
            listener?.onToastHolding(currentToast, this)
        } else if (animation === exitAnimator) {
            listener?.onToastExiting(currentToast, this)
        } else if (animation === fullAnimator) {
            listener?.onToastExiting(currentToast, this)
        }
    }

    /**
     * The end of fullAnimator is the normal path to onToastDismissed and so to the next queued
     * toast.
     */
    override fun onAnimationEnd(animation: Animator) {
        NordaDorQueue.Companion.logDebug("onAnimationEnd " + animatorLabels[animation] + " " + hashCode())
        if (animation === enterAnimator) {
            listener?.onToastEntered(currentToast, this)
        } else if (animation === holdAnimator) {
            listener?.onToastHoldFinished(currentToast, this)
        } else if (animation === exitAnimator) {
            listener?.onToastDismissed(currentToast, this)
        } else if (animation === fullAnimator) {
            listener?.onToastDismissed(currentToast, this)
        }
    }

    /**
     * fullAnimator has no case here. Android follows a cancel with onAnimationEnd, which still
     * reports the dismissal unless the listener was removed first.
     */
    override fun onAnimationCancel(animation: Animator) {
        NordaDorQueue.Companion.logDebug("onAnimationCancel " + animatorLabels[animation] + " " + hashCode())
        if (animation === enterAnimator) {
            listener?.onToastEntered(currentToast, this)
        } else if (animation === holdAnimator) {
            listener?.onToastHoldFinished(currentToast, this)
        } else if (animation === exitAnimator) {
            listener?.onToastDismissed(currentToast, this)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    companion object
}
