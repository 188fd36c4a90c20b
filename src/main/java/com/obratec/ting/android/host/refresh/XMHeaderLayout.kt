/*
 * Pull-to-refresh header for SmartRefreshLayout that draws one centred, 50dp tall Lottie
 * animation. While the user drags, the animation is paused and its frame follows the drag percent.
 * On release it pauses again, and when the refresh animator starts it loops without end. A colour
 * filter tints every layer of the animation; it is applied once the composition loads and again
 * whenever setAnimColor is called.
 */
package com.obratec.ting.android.host.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import app.stats2.DensityUtils
import com.airbnb.lottie.LottieProperty
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.LottieAnimationViewCompat
import com.obratec.ting.android.host.HostColorIds
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class XMHeaderLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private var animationView = LottieAnimationViewCompat(context)
    /**
     * The starting tint comes from a host colour resource; setAnimColor replaces it.
     */
    private var animColor = ContextCompat.getColor(
        getContext(),
        HostColorIds.host_color_333333_dcdcdc
    )

    init {
        animationView.apply {
            setImageAssetsFolder("refreshing/")
            setAnimation("refreshing/loading.json")
            // The tint is applied again here so that it also takes hold once the asynchronously
            // loaded composition is ready.
            addLottieOnCompositionLoadedListener {
                // 动画加载完成后应用颜色
                applyAnimColor()
            }
            // 居中，高度50dp
            addView(
                this,
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 50f)
                ).apply { addRule(CENTER_IN_PARENT) }
            )
            // Infinite repeat keeps playAnimation in onStartAnimator running until the refresh
            // ends.
            setRepeatCount(ValueAnimator.INFINITE)
        }
    }

    private fun applyAnimColor() {
        // The "**" path matches every layer and shape in the animation, so the whole drawing takes
        // one colour.
        val keyPath = KeyPath("**")
        val color =
            PorterDuffColorFilter( animColor, PorterDuff.Mode.SRC_IN)
        val property = LottieProperty.COLOR_FILTER
        val callback = LottieValueCallback<android.graphics.ColorFilter>(color)
        animationView.addValueCallback(keyPath, property, callback)
        animationView.invalidate()
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        super.onFinish(refreshLayout, success)
        // Returning 0 asks the refresh layout for no extra delay before the header closes.
        return 0
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Pausing here holds the frame the drag reached until onStartAnimator starts playback.
        animationView.pauseAnimation()
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        animationView.playAnimation()
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedFront keeps the header fixed above the content instead of moving with it.
        return SpinnerStyle.FixedFront
    }

    override fun getView(): View {
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {
        animationView.pauseAnimation()
        // The remainder wraps over-pulls: percent 1.3 gives progress 0.3, so frames cycle as the
        // drag goes past full height.
        animationView.setProgress(percent % 1)
    }

    fun setAnimColor(color: Int) {
        // The colour is stored before it is applied, so a composition that loads later picks up
        // the new colour too.
        this.animColor = color
        applyAnimColor()
    }
}
