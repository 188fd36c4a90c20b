/*
 * A FrameLayout that inflates a like/dislike layout into itself at construction and reads its
 * display settings from XML attributes. The layout comes from the host_customize_layout attribute
 * or falls back to host_expression_lay. The lazily bound views are then looked up in it by fixed
 * ids, so a custom layout has to use the same ids. The attributes build the initial config in
 * init. setConfig replaces that config afterwards, and setExpressionActionCallBack stores the
 * callback.
 */
package com.obratec.ting.android.host.view.expression

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.HostStyleables
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.view.XmLottieAnimationView

import expression.ExpressionActionCallBack
import expression.ExpressionConfig

class ExpressionComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var callBack: ExpressionActionCallBack? = null
    /**
     * Declared before init, so this null initializer runs first, and the attribute-built config
     * from init is what remains until setConfig is called.
     */
    private var config: ExpressionConfig? = null

    //  点喜欢 layout
    private val mLayoutLike by lazy {
        // Resolved on first access rather than at construction, which comes after init has
        // inflated the layout these ids are searched in.
        findViewById<LinearLayout>(HostResourceIds.host_layout_like)
    }

    // 喜欢的图标
    private val mIvLike by lazy {
        findViewById<ImageView>(HostResourceIds.host_iv_like)
    }

    // 喜欢之后的lottie动画
    private val mLottieLike by lazy {
        findViewById<XmLottieAnimationView>(HostResourceIds.host_lottie_like)
    }

    // 喜欢的数量
    private val mTvLikeCount by lazy {
        findViewById<TextView>(HostResourceIds.host_tv_like_count)
    }

    // 点差评 layout
    private val mLayoutHate by lazy {
        findViewById<LinearLayout>(HostResourceIds.host_layout_hate)
    }

    // 差评的图标
    private val mIvHate by lazy {
        findViewById<ImageView>(HostResourceIds.host_iv_hate)
    }

    // 差评的数量
    private val mTvHateCount by lazy {
        findViewById<TextView>(HostResourceIds.host_tv_hate_count)
    }

    // 设置信息，用于控制点踩数量是否展示等
    fun setConfig(config: ExpressionConfig) {
        this.config = config
    }

    // 设置点击动作回调
    fun setExpressionActionCallBack(callBack: ExpressionActionCallBack) {
        this.callBack = callBack
    }

    init {
        val ta = context.obtainStyledAttributes(
            attrs, HostStyleables.host_ExpressionComponent,
            defStyleAttr, 0
        )
        // 自定义布局
        val customizeLayoutId =
            ta.getResourceId(
                HostStyleables.host_ExpressionComponent_host_customize_layout,
                R.layout.host_expression_lay
            )
        // 设置默认属性
        config = ExpressionConfig(
            ta.getBoolean(
                HostStyleables.host_ExpressionComponent_has_hate,
                false
            ),
            ta.getBoolean(
                HostStyleables.host_ExpressionComponent_hate_show_count,
                false
            )
        )
        // 在初始化的时候就将布局inflate 出来
        LayoutInflater.from(context).inflate(customizeLayoutId, this, true)
    }

}
