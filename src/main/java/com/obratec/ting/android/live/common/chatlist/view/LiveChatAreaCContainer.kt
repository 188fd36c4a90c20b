package com.obratec.ting.android.live.common.chatlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 聊天区 C 区容器：一次只放一个引导视图，show 换上新的引导，hide 可带淡出动画，结束后回调。
 */
class LiveChatAreaCContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var currentGuideView: View? = null

    /**
     * 换上新的引导视图并显示
     */
    fun show(guideView: View) {
        animate().cancel()
        if (currentGuideView !== guideView) {
            removeAllViews()
            (guideView.parent as? android.view.ViewGroup)?.removeView(guideView)
            addView(guideView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            currentGuideView = guideView
        }
        alpha = 1f
        visibility = View.VISIBLE
    }

    /**
     * 隐藏当前引导；withAnimation 时淡出后再移除，onHidden 在移除之后调用
     */
    @JvmOverloads
    fun hide(withAnimation: Boolean, onHidden: (() -> Unit)? = null) {
        animate().cancel()
        if (withAnimation && visibility == View.VISIBLE && currentGuideView != null) {
            animate().alpha(0f).setDuration(200).withEndAction {
                clearGuide()
                onHidden?.invoke()
            }.start()
        } else {
            clearGuide()
            onHidden?.invoke()
        }
    }

    private fun clearGuide() {
        removeAllViews()
        currentGuideView = null
        alpha = 1f
    }
}
