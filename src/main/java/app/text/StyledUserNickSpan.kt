/*
 * Styles a clickable user nickname on top of UserNickSpan's click handling.
 */
package app.text

import android.graphics.Typeface
import android.text.TextPaint
import app.chatlist.model.ChatColors

class StyledUserNickSpan @JvmOverloads constructor(uid: Long, nickname: String?,
                         private val color: Int, private val textSize: Int = -1,
                         private val textTypeFace: Typeface? = null, private val needShadow: Boolean = true
) : UserNickSpan(uid, nickname) {
    /**
     * Each override applies only when set: color 0 and the default textSize -1 keep the paint's
     * values, and a null typeface keeps the current one. The shadow is added unless needShadow is
     * false.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        if (color != 0) {
            ds.color = color
        }
        if (textSize > 0) {
            ds.textSize = textSize.toFloat()
        }
        if (textTypeFace != null) {
            ds.typeface = textTypeFace
        }
        if (needShadow) {
            ds.setShadowLayer(1f, 0f, 0.5f, ChatColors.blackAlpha80)
        }
    }
}
