/*
 * Text view for chat lines whose spans contain animated drawables and clickable links. It hooks
 * text setting, touch handling and drawable verification so those spans animate and respond.
 */
package com.obratec.ting.android.live.common.chatlist.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.rastermill.FrameSequenceDrawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import app.text.ClickableLinkMovementMethod
import app.chat.tag.bindDrawableCallbacks

/**
 * 支持动态Drawable（GIF等）的自定义TextView。
 * 直接拦截setText以绑定Callback。
 */
class LiveChatTagTextView : androidx.appcompat.widget.AppCompatTextView {

    private var touchHandler: ClickableLinkMovementMethod? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (text is SpannableStringBuilder) {
            bindDrawableCallbacks(text, this)
        }
        super.setText(text, type)
    }

    fun setTouchHandler(handler: ClickableLinkMovementMethod): LiveChatTagTextView {
        touchHandler = handler
        movementMethod = handler
        return this
    }

    /**
     * super runs first so the movement method sees the event. The result reported is the handler's
     * isHandled when a handler is set, otherwise super's result.
     */
    override fun onTouchEvent(event: android.view.MotionEvent?): Boolean {
        val result = super.onTouchEvent(event)
        return touchHandler?.isHandled() ?: result
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepting FrameSequenceDrawable lets those animated span drawables invalidate and
        // schedule frames on this view.
        return who is FrameSequenceDrawable || super.verifyDrawable(who)
    }
}
