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
import aa.c_2
import app.stats2.DensityUtils
import com.airbnb.lottie.LottieProperty
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.LottieAnimationViewCompat
import com.obratec.ting.android.host.HostColorIds
import kd.d_2
import kd.f_2
import live.state.b_2
import s9.e_2

class XMHeaderLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), d_2 {

    private var animationView = LottieAnimationViewCompat(context)
    private var animColor = ContextCompat.getColor(
        getContext(),
        HostColorIds.host_color_333333_dcdcdc
    )

    init {
        animationView.apply {
            setImageAssetsFolder("refreshing/")
            setAnimation("refreshing/loading.json")
            // The color filter is applied once the animation has loaded, so the first color takes
            // effect even though it is set before loading finishes.
            o {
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
            setRepeatCount(ValueAnimator.INFINITE)
        }
    }

    private fun applyAnimColor() {
        // The "**" key path matches every layer, so the whole animation is tinted.
        val keyPath = e_2("**")
        val color =
            PorterDuffColorFilter( animColor, PorterDuff.Mode.SRC_IN)
        val property = LottieProperty.COLOR_FILTER
        val callback = c_2(color)
        animationView.p(keyPath, property, callback)
        animationView.invalidate()
    }

    override fun F(
        refreshLayout: f_2, oldState: b_2, newState: b_2
    ) {
        super.F(refreshLayout, oldState, newState)
    }

    override fun a(refreshLayout: f_2, success: Boolean): Int {
        super.a(refreshLayout, success)
        // Returns 0 whatever the base value is, so the header waits no extra time after finishing.
        return 0
    }

    override fun c(refreshLayout: f_2, height: Int, maxDragHeight: Int) {
        animationView.q()
    }

    override fun e(refreshLayout: f_2, height: Int, maxDragHeight: Int) {
        animationView.B()
    }

    override fun getSpinnerStyle(): ld.c_2 {
        return ld.c_2.d
    }

    override fun getView(): View {
        return this
    }

    override fun h(): Boolean {
        return false
    }

    override fun i(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {
        animationView.q()
        // The modulo keeps progress in [0, 1) as the drag passes full height: 1.3 becomes 0.3, and
        // exactly 1.0 wraps back to 0.
        animationView.setProgress(percent % 1)
    }

    fun setAnimColor(color: Int) {
        // Re-applied immediately so a color change also reaches an animation that is already
        // showing.
        this.animColor = color
        applyAnimColor()
    }
}
