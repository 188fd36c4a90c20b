/*
 * Hosts an input panel that ties an EmotionSelector to voice and emotion buttons, a mask view and
 * a word-count label, and passes selector events on to callbacks set by the caller. Listeners are
 * registered once in init. Keyboard and record events show or hide this layout, the selector and
 * the mask. Emotion inserts, deletes and finished recordings go to the nullable lambda fields.
 * bindEditText must be called before the label updates or getCharCount can return more than zero.
 */
package com.obratec.ting.android.dynamic.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.obratec.ting.android.R
import com.obratec.ting.android.host.view.other.EmotionSelector
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import app.ui.util.EmotionUtil
import app.live.res7.ColorIds
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds

@Keep
class DynamicInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Inflates the layout into this RelativeLayout. Every view below is looked up in it, so each
     * id must exist in that layout.
     */
    private val contentView: View = View.inflate(context, R.layout.live_layout_dynamic_input, this)
    private val voiceIv: ImageView = contentView.findViewById(R.id.live_iv_dynamic_record)
    private val emotionIv: ImageView = contentView.findViewById(R.id.live_iv_dynamic_emotion)
    private val emotionSelector: EmotionSelector = contentView.findViewById(LiveViewIds.emotion_selector)
    private val maskView: View = contentView.findViewById(LiveViewIds.live_dynamic_input_mask_view)
    private val wordCountTv: TextView = contentView.findViewById(LiveViewIds.live_tv_dynamic_input_word_count)

    /**
     * Set only by bindEditText. It is read for the character count and is the target of the
     * default emotion delete.
     */
    private var boundEditText: EditText? = null

    /**
     * Each callback is optional. When a field is null, the matching selector event does nothing,
     * except delete, which falls back to the bound EditText.
     */
    private var insertEmotionListener: ((emotion: String?, drawable: Drawable?) -> Unit)? = null
    private var deleteEmotionListener: (() -> Unit)? = null
    private var insertRecordListener: ((filePath: String?, duration: Int) -> Unit)? = null
    private var requestRecordPermissionCallback: ((EmotionSelector.PermissionCallback) -> Unit)? = null

    init {
        // Registers both buttons with the selector. showEmotionLayout and showRecordLayout rely on
        // this, because they only call performClick on the buttons.
        emotionSelector.setEmotionButton(emotionIv)
        emotionSelector.setVoiceButton(voiceIv)
        setupEmotionSelectorListener()
    }

    /**
     * Counts UTF-16 code units, so a character outside the Basic Multilingual Plane, such as many
     * emoji, adds 2.
     */
    private fun countChars(text: String): Int {
        return text.length
    }

    private fun setupEmotionSelectorListener() {
        emotionSelector.apply {
            setOnEditContentListener(object : EmotionSelector.EditContentListener {
                override fun onInsertEmotion(emotion: String?, drawble: Drawable?) {
                    insertEmotionListener?.invoke(emotion, drawble)
                }

                override fun onEditContentStart() {
                }

                // A caller-supplied delete listener takes precedence. Without one, the emotion
                // before the cursor is removed from the bound EditText. With neither, nothing
                // happens.
                override fun remove() {
                    val listener = deleteEmotionListener
                    if (listener != null) {
                        listener.invoke()
                    } else {
                        val editText = boundEditText
                        if (editText != null) {
                            EmotionUtil.getInstance().deleteEmotionBeforeCursor(editText)
                        }
                    }
                }
            })
            setEmotionListener { }
            // Passes the selector's PermissionCallback to the caller's lambda. When no lambda is
            // set, the request is dropped.
            setTalkSelectorListener { callback ->
                requestRecordPermissionCallback?.invoke(callback!!)
            }
            setKeyboardListener(object : EmotionSelector.KeyboardStateListener {
                override fun onKeyboardStateChanged(show: Boolean, requestEmotion: Boolean) {
                    // The panel collapses only when the keyboard hides and no emotion panel is
                    // requested, so switching from the keyboard to emotions keeps it visible.
                    if (!show && !requestEmotion) {
                        ViewUtils.hideViews(this@DynamicInputLayout, emotionSelector, maskView)
                    } else {
                        ViewUtils.showViews(this@DynamicInputLayout, emotionSelector)
                    }
                }

                override fun onKeyboardToggled(showKeyboard: Boolean) {
                    if (!showKeyboard) {
                        ViewUtils.hideViews(this@DynamicInputLayout, emotionSelector, maskView)
                    } else {
                        ViewUtils.showViews(this@DynamicInputLayout, emotionSelector)
                    }
                }
            })

            setRecordStateListener(object : EmotionSelector.RecordStateListener {
                override fun onStart() {
                    // The mask stays up while recording and is cleared on cancel or reset.
                    // onFinish leaves it as is.
                    ViewUtils.showViews(maskView)
                }

                override fun onFinish() {

                }

                override fun onCancel() {
                    ViewUtils.hideViews(maskView)
                }

                // Forwards the recorded file and duration, then closes the whole panel through
                // hide().
                override fun onRecordProgress(filePath: String?, duration: Int) {
                    insertRecordListener?.invoke(filePath, duration)
                    this@DynamicInputLayout.hide()
                }

                override fun onRecordPanelHidden() {
                    // The voice button icon shows whether the record panel is open.
                    voiceIv.setImageResource(DrawableIds.live_ic_dynamic_record)
                }

                override fun onRecordPanelShown() {
                    voiceIv.setImageResource(DrawableIds.live_ic_dynamic_recording)
                }

                override fun onRecordReset() {
                    ViewUtils.hideViews(maskView)
                }
            })
        }
    }

    /**
     * Each show method first makes this layout and the selector visible, then opens the keyboard
     * or the matching panel.
     */
    fun showSoftInput() {
        ViewUtils.showViews(this, emotionSelector)
        emotionSelector.toggleSoftInput()
    }

    fun showEmotionLayout() {
        ViewUtils.showViews(this, emotionSelector)
        emotionIv.performClick()
    }

    fun showRecordLayout() {
        ViewUtils.showViews(this, emotionSelector)
        voiceIv.performClick()
    }

    fun setInsertEmotionListener(listener: ((emotion: String?, drawable: Drawable?) -> Unit)?) {
        insertEmotionListener = listener
    }

    fun setDeleteEmotionListener(listener: (() -> Unit)?) {
        deleteEmotionListener = listener
    }

    fun setInsertRecordListener(listener: ((filePath: String?, duration: Int) -> Unit)?) {
        insertRecordListener = listener
    }

    fun setRequestRecordPermissionCallback(callback: ((EmotionSelector.PermissionCallback) -> Unit)?) {
        requestRecordPermissionCallback = callback
    }

    /**
     * Returns false and changes nothing when the selector reports the keyboard as not shown.
     * Otherwise it hides this layout, the selector and the mask, and returns the selector's own
     * hide result.
     */
    fun hide(): Boolean {
        if (!emotionSelector.isShowKeyBoard) return false
        val flag = emotionSelector.hide()
        ViewUtils.hideViews(this, emotionSelector, maskView)
        return flag
    }

    /**
     * Example: 480 characters shows 500 - 480 = 20 remaining in live_color_8d8d91, and 510 shows
     * 510 - 500 = 10 over in host_color_F54A45. Below 450, including 0, the label is gone.
     */
    private fun updateWordCount(text: String) {
        val charCount = countChars(text)
        if (charCount > 0) {
            if (charCount >= 450) {
                wordCountTv.visibility = View.VISIBLE

                if (charCount <= 500) {
                    wordCountTv.text = "还能写" + (500 - charCount) + "个字"
                    wordCountTv.setTextColor(ContextCompat.getColor(context, ColorIds.live_color_8d8d91))
                } else {
                    wordCountTv.text = "已超出" + (charCount - 500) + "个字"
                    wordCountTv.setTextColor(ContextCompat.getColor(context, ColorIds.host_color_F54A45))
                }
            } else {
                wordCountTv.visibility = View.GONE
            }
        } else { // 隐藏字数统计
            wordCountTv.visibility = View.GONE
        }
    }

    fun bindEditText(editText: EditText) {
        this.boundEditText = editText

        // Every call adds another watcher. A previously bound EditText keeps its watcher and still
        // updates the label.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateWordCount(s?.toString() ?: "")
            }
        })
    }

    /**
     * Reads the bound EditText each time it is called, and returns 0 when nothing is bound.
     */
    fun getCharCount(): Int {
        val text = boundEditText?.text?.toString() ?: ""
        return countChars(text)
    }

    /**
     * The comparison is strictly greater, so 500 characters is within the limit and 501 is over.
     */
    fun isOverLimit(): Boolean {
        return getCharCount() > MAX_WORD_COUNT
    }

    /**
     * Ties the selector's resume and pause to window attach and detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        emotionSelector.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        emotionSelector.onPause()
    }

    companion object {
        const val MAX_WORD_COUNT = 500 // 字数上限
    }
}
