package app.ui.util

import android.util.TypedValue
import android.widget.TextView

/**
 * Sets the text size in sp (FilterTextureView's filter label).
 */
fun TextView.setSize(sizeSp: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
}
