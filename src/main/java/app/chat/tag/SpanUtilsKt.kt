/*
 * Helpers for image tag spans in a SpannableStringBuilder, plus a ratio scaler and a list filter.
 * replaceSpanByKey uses findSpanByKey to locate the first ImageTagSpan whose text equals the key.
 * It then uses getSpanRange to read that span's bounds and attaches the new span over the same
 * range. A null builder yields null or zero results instead of throwing.
 */
package app.chat.tag

import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.appcompat.widget.AppCompatTextView

import app.text.ImageTagSpan
import app.text.TagHolder

import java.util.ArrayList

/**
 * Returns the width that matches displayHeight at the original aspect ratio, using integer
 * arithmetic: a height of 100 for a 300x150 source gives 100*300/150 = 200. A non-positive
 * originalHeight returns displayHeight unchanged, which avoids a division by zero.
 */
internal fun scaleByRatio(displayHeight: Int, originalWidth: Int, originalHeight: Int): Int {
    if (originalHeight <= 0) {
        return displayHeight
    }
    return displayHeight * originalWidth / originalHeight
}

/**
 * Builds a new list of the values under 10000, in input order, and leaves the input untouched; a
 * null input yields null.
 */
internal fun filterValuesBelowLimit(list: MutableList<Int>?): MutableList<Int>? {
    if (list == null) {
        return null
    }
    val filteredList = ArrayList<Int>()
    for (value in list) {
        if (value < 10000) {
            filteredList.add(value)
        }
    }
    return filteredList.toMutableList()
}

internal fun bindDrawableCallbacks(
    builder: SpannableStringBuilder?,
    textView: AppCompatTextView?
) {
    // Only spans whose isFlag() is true get the text view as their Drawable.Callback, so their
    // drawable invalidations redraw that view; a null builder skips everything.
    val imageTagSpans = builder?.getSpans(0, builder.length, ImageTagSpan::class.java)
        ?.filter { it.isFlag() }
    imageTagSpans?.forEach { span ->
        span.drawable?.callback = textView
    }
}

/**
 * Returns the first match in getSpans order, or null when nothing matches or the builder is null.
 */
internal fun findSpanByKey(builder: SpannableStringBuilder?, key: String): TagHolder? {
    val spans = builder?.getSpans(0, builder.length, ImageTagSpan::class.java)
    return spans?.firstOrNull { it.text == key }
}

/**
 * A null builder gives (0, 0); a span that is not attached gives (-1, -1) from getSpanStart and
 * getSpanEnd.
 */
internal fun getSpanRange(builder: SpannableStringBuilder?, span: TagHolder?): Pair<Int, Int> {
    val start = builder?.getSpanStart(span) ?: 0
    val end = builder?.getSpanEnd(span) ?: 0
    return start to end
}

internal fun replaceSpanByKey(
    key: String?,
    originalBuilder: SpannableStringBuilder?,
    newSpan: TagHolder?
): SpannableStringBuilder? {
    // A missing new span or a null or blank key returns the builder as it is.
    if (newSpan == null || key == null || key.isBlank()) {
        return originalBuilder
    }

    val oldSpan = findSpanByKey(originalBuilder, key)
    if (oldSpan != null) {
        val (start, end) = getSpanRange(originalBuilder, oldSpan)
        // Replaces only a valid, non-empty range: (3, 9) passes, while (-1, -1) and (0, 0) are
        // skipped and the builder comes back unchanged.
        if (start in 0..<end) {
            originalBuilder?.removeSpan(oldSpan)
            originalBuilder?.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return originalBuilder
}
