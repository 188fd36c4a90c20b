/*
 * Stand-in for the YY EVA animation SDK (com.yy.yyeva: the alpha-video gift player with text and
 * image slots), which no registry serves: only the members LiveEvaView uses, under the names it
 * calls them by. There is no decoder behind it: a play reports onFailed at once.
 */
package evaresource

/** One replaceable slot (text or image) of an EVA animation, named by its tag. */
class EvaResource(val tag: String?) {
    private var textValue: String? = null
    private var textSizeValue: Int = 0
    private var textColorValue: Int = 0

    fun getText(): String? = textValue

    fun getTextSize(): Int = textSizeValue

    fun getTextColor(): Int = textColorValue

    fun setText(value: String?) {
        textValue = value
    }

    fun setTextSize(size: Int) {
        textSizeValue = size
    }

    fun setTextColor(color: Int) {
        textColorValue = color
    }
}
