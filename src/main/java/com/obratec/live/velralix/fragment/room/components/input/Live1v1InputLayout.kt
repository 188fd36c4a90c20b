/*
 * Restyles the inherited EmotionSelector input bar: initUI pushes dark colours and an input
 * background into the base class before super.initUI, then hides the emotion icon and re-anchors
 * the edit text. Every listener passed to setOnSendButtonClickListener is also kept in
 * mOriginSendListener, so onAttachedToWindow can hand the latest one back to the base class on
 * each attach.
 */
package com.obratec.live.velralix.fragment.room.components.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.obratec.ting.android.host.view.other.EmotionSelector
import app.resource.ColorIds
import app.resource.DrawableIds
import app.resource.LiveViewIds

/**
 * 1v1 直播间输入布局
 * 继承 EmotionSelector，调整样式如下：
 * - 隐藏表情选择 icon
 * - 输入框父容器背景 #313131，深色输入框背景，白色文字
 */
class Live1v1InputLayout(
    context: Context, attrs: AttributeSet,
) : EmotionSelector(context, attrs) {
    /**
     * Holds the latest listener given to setOnSendButtonClickListener, including null, and is what
     * gets re-set on attach.
     */
    var mOriginSendListener: EmotionSelector.OnSendButtonClickListener? = null

    override fun onAttachedToWindow() {
        // 在 super.onAttachedToWindow() 之前重新设置备份的发送按钮监听
        setOnSendButtonClickListener(mOriginSendListener)
        super.onAttachedToWindow()
    }

    /**
     * Calls the base class first and then records the same listener, so the re-set in
     * onAttachedToWindow stores it again unchanged.
     */
    override fun setOnSendButtonClickListener(l: EmotionSelector.OnSendButtonClickListener?) {
        super.setOnSendButtonClickListener(l)
        mOriginSendListener = l
    }

    override fun initUI() {
        // 在 super.initUI() 之前设置父容器、输入框样式
        /** 输入框父容器的背景颜色 */
        setInputParentBackgroundColor(ContextCompat.getColor(context, ColorIds.live_color_313131))
        /** 输入框的背景 */
        setEditTextBackgroundResource(DrawableIds.host_bg_emotion_input_dark)
        /** 输入框的文字颜色 */
        setEditTextTextColor(ContextCompat.getColor(context, ColorIds.live_white))
        super.initUI()

        // 隐藏表情选择 icon
        showEmotionSelectorIcon(View.GONE)

        updateEditTextLayout()
    }

    /**
     * Clears both horizontal rules so none from the base layout survive, then adds at most one
     * LEFT_OF rule. A GONE emotion button puts the edit text left of send_comment, and a visible
     * or null one puts it left of select_expression. If the button is GONE and mSendBtn is null,
     * no horizontal rule is added.
     */
    private fun updateEditTextLayout() {
        mEditText?.let {
            val lp = (it.layoutParams as RelativeLayout.LayoutParams)
            lp.removeRule(RelativeLayout.LEFT_OF)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            mBtnEmotion?.let { btnEmotion ->
                if (btnEmotion.visibility == View.GONE) {
                    if (mSendBtn != null) {
                        lp.addRule(
                            RelativeLayout.LEFT_OF,
                            LiveViewIds.send_comment
                        )
                    }
                } else {
                    lp.addRule(
                        RelativeLayout.LEFT_OF,
                        LiveViewIds.select_expression
                    )
                }
            } ?: run {
                // 表情按钮为空时，输入框仍排在 select_expression 左侧
                lp.addRule(
                    RelativeLayout.LEFT_OF,
                    LiveViewIds.select_expression
                )
            }
            // Reassigning the params makes the view request a new layout, so the changed rules
            // take effect.
            it.layoutParams = lp
        }
    }
}
