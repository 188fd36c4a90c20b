/*
 * A clickable link span drawn without underline, in the given color unless that color is 0.
 */
package app.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import text.StringUtils

class UrlClickSpan(
    private val url: String, private val content: String, private val color: Int,
    private val clickListener: ClickListener?
) : ClickableSpan() {
    /**
     * Blank urls are ignored, so the listener only sees non-blank ones.
     */
    override fun onClick(widget: View) {
        if (!StringUtils.isBlank(url)) {
            clickListener?.onUrlClicked(widget, url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        if (color != 0) {
            ds.color = color
        }
    }

    /**
     * onUrlClicked has an empty default body, so implementers override it to react.
     */
    interface ClickListener {
        fun onUrlClicked(view: View, url: String) {
        }
    }
}
