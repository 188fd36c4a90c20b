/*
 * Helpers for building spanned text: fixed-width spaces, and spans wrapped around whatever a
 * builder block appends.
 */
package text.span

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import app.stats2.DensityUtils
import app.text.FixedWidthSpan
import com.obratec.ting.android.framework.BaseApplication
import kotlin.jvm.JvmOverloads

@JvmOverloads
fun SpannableStringBuilder.appendSpaceDp(spaceSizeDp: Float, flag: Int = 17): SpannableStringBuilder {
    val spaceSpan = FixedWidthSpan(DensityUtils.dpToPx(BaseApplication.mAppInstance, spaceSizeDp))
    val start = this.length
    this.append(" ")
    this.setSpan(spaceSpan, start, this.length, flag)
    return this
}

/**
 * @param spaceSizeDp 等价于 DensityUtils.dpToPx(BaseApplication.mAppInstance, spaceSizeDp)
 */
@JvmOverloads
fun SpannableStringBuilder.appendSpacePx(spaceSizeDp: Int, flag: Int = 17): SpannableStringBuilder {
    // The Int argument goes through dpToPx just as in appendSpaceDp; it is not used as raw pixels.
    val spaceSpan = FixedWidthSpan(DensityUtils.dpToPx(BaseApplication.mAppInstance, spaceSizeDp))
    val start = this.length
    this.append(" ")
    this.setSpan(spaceSpan, start, this.length, flag)
    return this
}

fun buildSpanned(builderAction: SpannableStringBuilder.() -> Unit): SpannedString {
    val spannableStringBuilder = SpannableStringBuilder().apply(builderAction)
    // Returns an immutable copy of what the block built.
    return SpannedString(spannableStringBuilder)
}

@JvmOverloads
fun SpannableStringBuilder.applySpan(
    span: Any,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // The span covers only the text builderAction appends, from the old length to the new one; if
    // nothing is appended it is zero-length.
    val start = this.length
    this.builderAction()
    this.setSpan(span, start, this.length, SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
