package dialog

import android.content.Context
import android.graphics.drawable.Drawable
import app.progress.ConfirmDialogBuilder

/**
 * Builds the satisfaction survey dialog shown when the user leaves a live room: title, content,
 * an OK button (take the survey) and a cancel button (close the room), on the app's
 * ConfirmDialogBuilder (which keeps its own button colours: the text colour and OK background
 * set here are not applied).
 */
class SatisfactionDialogBuilder(private val context: Context) {

    /** The buttons: cancel closes, OK goes to the survey. */
    interface Callback {
        fun onClose()

        fun onScore()
    }

    private var title: String? = null
    private var content: String? = null
    private var okText: String? = null
    private var cancelText: String? = null
    private var textColor: Int? = null
    private var cancelable = true
    private var canceledOnTouchOutside = true
    private var okBackground: Drawable? = null
    private var callback: Callback? = null

    fun setTitle(title: String?): SatisfactionDialogBuilder {
        this.title = title
        return this
    }

    fun setContent(content: String?): SatisfactionDialogBuilder {
        this.content = content
        return this
    }

    fun setOkText(okText: String?): SatisfactionDialogBuilder {
        this.okText = okText
        return this
    }

    fun setCancelText(cancelText: String?): SatisfactionDialogBuilder {
        this.cancelText = cancelText
        return this
    }

    /** The colour of the OK button's text. */
    fun setTextColor(color: Int): SatisfactionDialogBuilder {
        this.textColor = color
        return this
    }

    fun setCancelable(cancelable: Boolean): SatisfactionDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): SatisfactionDialogBuilder {
        this.canceledOnTouchOutside = cancel
        return this
    }

    fun setOkBackground(drawable: Drawable?): SatisfactionDialogBuilder {
        this.okBackground = drawable
        return this
    }

    fun setCallback(callback: Callback?): SatisfactionDialogBuilder {
        this.callback = callback
        return this
    }

    fun show() {
        val builder = ConfirmDialogBuilder<ConfirmDialogBuilder<*>>(context)
        title?.let { builder.setTitle(it) }
        content?.let { builder.setMessage(it) }
        builder.setOkButton(okText ?: "", ConfirmDialogBuilder.DialogButtonListener { callback?.onScore() })
        builder.setCancelButton(cancelText ?: "", ConfirmDialogBuilder.DialogButtonListener { callback?.onClose() })
        builder.setCancelable(cancelable)
        builder.setCanceledOnTouchOutside(canceledOnTouchOutside)
        builder.showConfirm()
    }
}
