/*
 * Plays expanding ripple rings. Each startRipple call adds a full-size ImageView showing the
 * ripple drawable and scales it from 0.85 to 1 while fading it from 0.7 to 0.35 alpha over 500 ms.
 * When the animation ends, the ImageView is removed. Calls can overlap, since each ring is its own
 * child view.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import app.resources2.DrawableIds

class RippleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * 懒加载的波纹资源
     */
    private val levelTextLazy: Lazy<Drawable> = lazy {
        // The drawable is loaded on first use, and that same instance is then set on every ring's
        // ImageView.
        loadRippleDrawable(context)
    }

    /**
     * 水波纹Drawable
     */
    private val rippleDrawable: Drawable by levelTextLazy

    /**
     * 开始水波纹动画
     */
    fun startRipple() {
        //创建一个ImageView用来展示水波纹
        val iv = ImageView(getContext())
        //动态设置水波纹Drawable
        iv.setImageDrawable(rippleDrawable)
        // Each call adds a new ImageView that is hidden and removed again when its ripple ends.
        addView(iv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        //x轴缩放,如果是放大,就是从0.85到1.0
        val animatorXTest = ObjectAnimator.ofFloat(iv, "scaleX", 0.85F, 1F)
        // The end listener sits on the X scale animator alone; because the set gives all three
        // animators the same 500 ms, its end marks the end of the whole ring.
        animatorXTest.duration = 500
        animatorXTest.addListener(FadeOutListener(iv))
        //y轴缩放,如果是放大,就是从0.85到1.0
        val animatorYTest = ObjectAnimator.ofFloat(iv, "scaleY", 0.85F, 1F)
        animatorYTest.duration = 500
        // Logs the Y scale's animated value on every frame.
        animatorYTest.addUpdateListener {
            logAnimatedValue(it)
        }
        //透明度 0.7就是从70%到35%
        val alphaAnimatorTest = ObjectAnimator.ofFloat(iv, "alpha", 0.7F, 0.35F)
        alphaAnimatorTest.duration = 500

        val animatorTest = AnimatorSet()
        animatorTest.duration = 500
        //三个动画一起
        animatorTest.playTogether(animatorXTest,animatorYTest,alphaAnimatorTest)
        animatorTest.start()
    }


    private class FadeOutListener(private val view: ImageView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Alpha is zeroed and the view hidden before it is detached from whatever parent holds
            // it, so the ring does not stay visible at 0.35 alpha.
            view.alpha = 0F
            view.visibility = View.GONE
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }


    companion object{
        /**
         * 加载水波纹
         */
        private fun loadRippleDrawable(context: Context): Drawable {
            // The cast throws if the drawable resource resolves to null, which would surface on
            // the first startRipple call.
            return ResourcesCompat.getDrawable(
                context.resources,
                DrawableIds.live_shpe_oval_ripple, null
            ) as Drawable
        }

        private fun logAnimatedValue(it: ValueAnimator) {
            Log.i("动画，", it.animatedValue.toString())
        }
    }
}
