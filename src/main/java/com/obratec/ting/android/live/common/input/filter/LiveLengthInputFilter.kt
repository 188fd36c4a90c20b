/*
 * Keeps an input to at most maxLength UTF-16 units; maxLength is a var, so the limit can change
 * between edits. Input that is too long is cut to the remaining room, or dropped when no room is
 * left or EmotionUtil reports an emotion. hintCallback runs whenever input is cut or dropped.
 */
package com.obratec.ting.android.live.common.input.filter

import android.text.InputFilter
import android.text.Spanned
import app.ui.util.EmotionUtil

/**
 * 直播长度输入过滤器
 */
class LiveLengthInputFilter(var maxLength: Int, private val hintCallback: Runnable?) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val nOldCount = dest.length
        val nNewCount = end - start
        // Room left after removing the replaced range: maxLength 10, dest length 8, replacing 2
        // gives 4.
        val nKeep = maxLength - (nOldCount - (dend - dstart)) // 算出剩余可输入的字数
        val text = source.toString()
        var isBlankSource = false
        val containsEmotion = text.contains("[") && EmotionUtil.getInstance().isEmotion(text)
        val result: CharSequence? = when {
            nKeep <= 0 -> {
                isBlankSource = source.isBlank()
                ""
            } // 超出最大输入长度, dest = 原先的文本
            nKeep >= nNewCount -> null // 没有超出最大输入长度, dest = 新的文本
            !containsEmotion -> {
                // 这里处理有可能输入的末尾字符是表情, 需要对 subSequence 单独处理
                var keepEnd = nKeep + start
                // Avoids ending on a lone high surrogate; if that leaves nothing, returns early
                // without the hint.
                if (Character.isHighSurrogate(source[keepEnd - 1])) {
                    keepEnd--
                    if (keepEnd == start) {
                        return ""
                    }
                }
                source.subSequence(start, keepEnd) // 超出最大输入长度, dest = 新的文本
            }
            else -> ""
        }
        if ((result?.length ?: -1) >= 0 && !isBlankSource) {
            hintCallback?.run()
        }
        return result
    }
}
