/*
 * An ImageSpan that carries a TagHolder index and text, defaulting to 0 and an empty string, plus
 * a settable boolean flag.
 */
package app.text

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

open class ImageTagSpan(drawable: Drawable) : ImageSpan(drawable), TagHolder {
    override var index: Int? = 0
    override var text: String? = ""
    private var isFlag = false
    fun isFlag(): Boolean {
        return isFlag
    }

    fun setFlag(flag: Boolean) {
        isFlag = flag
    }

}
