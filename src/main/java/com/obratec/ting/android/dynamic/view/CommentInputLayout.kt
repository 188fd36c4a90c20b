/*
 * Inflates a comment input panel, hands its inner EditText to an EmotionSelector, and keeps a word
 * counter and the send button's look in sync through a TextWatcher added by bindEditText. Emotion
 * inserts, emotion deletes, voice recordings and record-permission requests from the selector are
 * passed on to optional lambdas set by the host. If no delete lambda is set, deletion falls back
 * to removing the emotion before the cursor in the bound EditText. The selector's keyboard
 * callbacks show or hide this layout, the selector and the mask together, and attach and detach
 * from the window forward onResume and onPause to the selector.
 */
package com.obratec.ting.android.dynamic.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.live.res7.ColorIds
import app.live.res7.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.ui.util.EmotionUtil
import com.obratec.ting.android.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.view.other.EmotionSelector
import com.obratec.ting.android.live.common.lib.utils.ViewUtils

/**
 * 通用评论输入框组件
 *
 * 功能：
 * 1. 清空文字
 * 2. 获取用户输入的文字 及字数统计
 * 3. 插入表情及删除表情的回调
 */
@Keep
class CommentInputLayout @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * With this layout passed as the root, the inflated views are attached here and View.inflate
     * returns the root, so every findViewById below searches this layout's own tree.
     */
    private val contentView: View = View.inflate(context, R.layout.live_layout_dynamic_comment_input, this)
    private val inputLL: android.widget.LinearLayout = contentView.findViewById(LiveViewIds.live_comment_input_ll)
    private val emotionSelector: com.obratec.ting.android.host.view.other.EmotionSelector =
        contentView.findViewById(LiveViewIds.emotion_selector)
    private val maskView: View = contentView.findViewById(LiveViewIds.live_dynamic_input_mask_view)
    private val wordCountTv: android.widget.TextView = contentView.findViewById(LiveViewIds.live_tv_dynamic_input_count)
    private val sendTv: android.widget.TextView = contentView.findViewById(LiveViewIds.live_tv_dynamic_input_send)
    private val editText: android.widget.EditText = contentView.findViewById(R.id.live_iv_dynamic_input)

    /**
     * Set in init to the inner editText and replaced by each later bindEditText call; getCharCount
     * and the emotion delete fallback read this field, while getText, setText and clearText always
     * use the inner editText.
     */
    private var boundEditText: android.widget.EditText? = null
    /**
     * Limits the over-limit toast to once per stretch above MAX_WORD_COUNT; it is reset whenever
     * the count is back at or under the limit, under 450, or zero.
     */
    private var hasShownMaxToast = false

    // 回调接口
    var onSendClickListener: (() -> Unit)? = null

    var maskClickListener: (() -> Unit)? = null

    /**
     * Receives the selector's PermissionCallback when its talk selector asks for record
     * permission; the host is expected to call back on it.
     */
    private var requestRecordPermissionCallback:((com.obratec.ting.android.host.view.other.EmotionSelector.PermissionCallback) -> Unit)?=null

    private var insertEmotionListener: ((emotionName: String, drawable: android.graphics.drawable.Drawable) -> Unit)? = null

    private var insertRecordListener: ((filePath: String, duration: Int) -> Unit)? = null

    private var deleteEmotionListener: (() -> Unit)? = null

    init {
        emotionSelector.setEditText(editText, true)
        // The empty listener makes the input area clickable, so taps on it are taken here and do
        // not pass through to the views behind it.
        contentView.findViewById<View>(LiveViewIds.live_dynamic_input_ll).setOnClickListener { /* blocked */ }

        // Selector listeners are set before bindEditText, so the selector already has its EditText
        // and callbacks in place before any text is watched.
        setupEmotionSelectorListener()
        bindEditText(editText)

        sendTv.setOnClickListener { onSendClickListener?.invoke() }
        maskView.setOnClickListener { maskClickListener?.invoke() }
    }

    /**
     * 统计字数
     */
    private fun countChars(text: String): Int {
        // Counts UTF-16 chars, so "你好" counts 2, while an emoji stored as a surrogate pair counts
        // 2 as well.
        return text.length
    }

    private fun setupEmotionSelectorListener() {
        emotionSelector.setOnEditContentListener(object : com.obratec.ting.android.host.view.other.EmotionSelector.EditContentListener {
            override fun onEditContentStart() {
            }
            override fun onInsertEmotion(emotionName: String, drawable: android.graphics.drawable.Drawable) {
                insertEmotionListener?.invoke(emotionName, drawable)
            }
            // Called by the selector's delete key; a host lambda takes over deletion completely,
            // otherwise the bound EditText is edited directly.
            override fun remove() {
                if (deleteEmotionListener != null) {
                    deleteEmotionListener?.invoke()
                } else {
                    // 未设置删除回调时，直接删除 boundEditText 光标前的表情
                    boundEditText?.let {
                        EmotionUtil.getInstance().deleteEmotionBeforeCursor(it)
                    }
                }
            }
        })

        emotionSelector.setEmotionListener { }
        emotionSelector.setTalkSelectorListener { permissionCallback ->
            requestRecordPermissionCallback?.invoke(permissionCallback)
        }

        // Either callback shows the layout, the selector and the mask together when the keyboard
        // is shown or the emotion panel is requested, and hides all three otherwise.
        val keyboardListener = object : com.obratec.ting.android.host.view.other.EmotionSelector.KeyboardStateListener {
            override fun onKeyboardStateChanged(show: Boolean, requestEmotion: Boolean) {
                if (show || requestEmotion) {
                    com.obratec.ting.android.live.common.lib.utils.ViewUtils.showViews(
                        this@CommentInputLayout, emotionSelector, maskView
                    )
                } else {
                    com.obratec.ting.android.live.common.lib.utils.ViewUtils.hideViews(
                        this@CommentInputLayout, emotionSelector, maskView
                    )
                }
            }

            override fun onKeyboardToggled(show: Boolean) {
                if (show) {
                    com.obratec.ting.android.live.common.lib.utils.ViewUtils.showViews(
                        this@CommentInputLayout, emotionSelector, maskView
                    )
                } else {
                    com.obratec.ting.android.live.common.lib.utils.ViewUtils.hideViews(
                        this@CommentInputLayout, emotionSelector, maskView
                    )
                }
            }
        }

        emotionSelector.setKeyboardListener(keyboardListener)
        emotionSelector.setRecordStateListener(object : com.obratec.ting.android.host.view.other.EmotionSelector.RecordStateListener {
            override fun onRecordPanelShown() {}
            override fun onRecordPanelHidden() {}
            override fun onStart() { ViewUtils.showViews(maskView) }
            // After the recorded file and its duration are handed to the host, the input
            // collapses, which hides the mask only if the selector still reports the keyboard as
            // shown.
            override fun onRecordProgress(filePath: String, duration: Int) {
                insertRecordListener?.invoke(filePath, duration)
                hide()
            }
            override fun onRecordReset() { ViewUtils.hideViews(maskView) }
            override fun onCancel() { ViewUtils.hideViews(maskView) }
            override fun onFinish() {}
        })
    }

    /**
     * Example: 0 chars gives send alpha 0.5 and no counter; 300 gives 10dp top and bottom padding
     * and no counter; 480 gives zero top padding and a grey "还能写20个字"; 505 gives a red "已超出5个字"
     * and one toast.
     */
    private fun updateWordCount(text: String) {
        val count = countChars(text)
        sendTv.alpha = if (text.isEmpty()) 0.5f else 1.0f
        if (count > 0) {
            // From 450 chars on, the top padding is dropped to 0 and the counter is shown.
            if (count >= 450) {
                inputLL.setPadding(
                    inputLL.paddingLeft, 0,
                    inputLL.paddingRight, DensityUtils.dp2px(BaseApplication.mAppInstance, 10f)
                )
                wordCountTv.visibility = android.view.View.VISIBLE
                if (count <= MAX_WORD_COUNT) {
                    wordCountTv.text = "还能写${MAX_WORD_COUNT - count}个字"
                    wordCountTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.live_color_8d8d91))
                    hasShownMaxToast = false
                } else {
                    wordCountTv.text = "已超出${count - MAX_WORD_COUNT}个字"
                    wordCountTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.host_color_F54A45))
                    if (!hasShownMaxToast) {
                        hasShownMaxToast = true
                        ToastUtil.showToast("评论最多${MAX_WORD_COUNT}个字")
                    }
                }
            } else {
                inputLL.setPadding(
                    inputLL.paddingLeft, DensityUtils.dp2px(BaseApplication.mAppInstance, 10f),
                    inputLL.paddingRight, DensityUtils.dp2px(BaseApplication.mAppInstance, 10f)
                )
                wordCountTv.visibility = android.view.View.GONE
                hasShownMaxToast = false
            }
        } else {
            wordCountTv.visibility = android.view.View.GONE
            hasShownMaxToast = false
        }
    }

    /**
     * 绑定要管理的 EditText 实例
     */
    fun bindEditText(editText: android.widget.EditText) {
        boundEditText = editText
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateWordCount(s?.toString() ?: "")
            }
        })
    }

    /**
     * 清空文字
     */
    fun clearText() {
        editText.text?.clear()
    }

    fun getText(): String = editText.text?.toString() ?: ""

    fun setText(text: String) {
        editText.setText(text)
        // Puts the cursor at the end of the new text, so further typing or emotion inserts go
        // after it.
        editText.setSelection(text.length)
    }

    /**
     * 获取当前字数
     */
    fun getCharCount(): Int {
        // Reads the bound EditText, not the inner one, and counts an empty string as 0 when its
        // text is null.
        return countChars(boundEditText?.text?.toString() ?: "")
    }

    /**
     * 是否超出最大字数
     */
    fun isOverLimit(): Boolean {
        // Strictly greater, so exactly 500 chars is still within the limit.
        return getCharCount() > MAX_WORD_COUNT
    }

    /**
     * 设置提示文字
     */
    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setDeleteEmotionListener(listener: (() -> Unit)?) {
        deleteEmotionListener = listener
    }

    fun setInsertEmotionListener(listener: ((String, android.graphics.drawable.Drawable) -> Unit)?) {
        insertEmotionListener = listener
    }

    fun setInsertRecordListener(listener: ((String, Int) -> Unit)?) {
        insertRecordListener = listener
    }

    fun setRequestRecordPermissionCallback(callback: ((com.obratec.ting.android.host.view.other.EmotionSelector.PermissionCallback) -> Unit)?) {
        requestRecordPermissionCallback = callback
    }

    /**
     * 收起键盘和表情面板
     */
    fun hide(): Boolean {
        // Acts only while the selector reports the keyboard as shown; it then hides this layout,
        // the selector and the mask, and returns the selector's own hide result, and otherwise
        // returns false with nothing changed.
        if (emotionSelector.isShowKeyBoard()) {
            val result = emotionSelector.hide()
            com.obratec.ting.android.live.common.lib.utils.ViewUtils.hideViews(this, emotionSelector, maskView)
            return result
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        emotionSelector.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        emotionSelector.onPause()
    }

    fun showSoftInput() {
        // The layout and the selector are made visible before the soft keyboard is toggled; the
        // mask is shown later, through the keyboard state callbacks.
        com.obratec.ting.android.live.common.lib.utils.ViewUtils.showViews(this, emotionSelector)
        emotionSelector.toggleSoftInput()
    }

    fun showEmotionLayout() {
        com.obratec.ting.android.live.common.lib.utils.ViewUtils.showViews(this, emotionSelector)
    }

    /**
     * Only makes this layout and the selector visible, the same as showEmotionLayout; no panel of
     * the selector is switched here.
     */
    fun showRecordLayout() {
        com.obratec.ting.android.live.common.lib.utils.ViewUtils.showViews(this, emotionSelector)
    }

    companion object {
        /**
         * Word limit used both by the counter text and by isOverLimit; counting begins to show at
         * 450, which is 50 chars below it.
         */
        const val MAX_WORD_COUNT = 500
    }
}
