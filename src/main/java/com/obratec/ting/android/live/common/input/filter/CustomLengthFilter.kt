/*
 * Caps an input's weighted length at 20: characters in the range U+4E00 to U+9FFF count twice, and
 * other counted characters count once. Every call reports the total to the optional callback. It
 * then either accepts the edit unchanged by returning null, or drops all of it by returning an
 * empty string, and it never truncates. For example, 8 such characters (16) plus typed "abc" gives
 * 19 and is accepted, while "abcde" gives 21 and inserts nothing.
 */
package com.obratec.ting.android.live.common.input.filter

import android.text.InputFilter
import android.text.Spanned
import app.log2.Log2
import java.util.regex.Pattern

class CustomLengthFilter(private val lengthFilter: ILengthFilterCallBack?) : InputFilter {

    private val MAX_CHAR_LENGTH = 20

    private val MAX_CHINESE_LENGTH = 10
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Rebuilds dest without the range being replaced, e.g. "abcd" with dstart 1 and dend 3
        // gives "ad"; the whole source is added later, not just start to end.
        val kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length)
        val destLength = countChineseCharacters(kept)
        val sourceLength = countChineseCharacters(source)
        val chineseCount = destLength + sourceLength

        val destLengthC = countNonChineseAndNonEmojiChars(kept)
        val sourceLengthC = countNonChineseAndNonEmojiChars(source)
        val charCount = destLengthC + sourceLengthC

        val destLengthA = countEmojiAndSpaces(kept)
        val sourceLengthA = countEmojiAndSpaces(source)
        val otherCharCount = destLengthA + sourceLengthA

        // The dest without the replaced range and the whole source are counted here.
        Log2.info(TAG, "中文数量：$chineseCount 字符数量：$charCount 表情和空格数量：$otherCharCount")
        // 中文按两个字符计算
        val count = charCount + otherCharCount + chineseCount* 2
        // Reported before the limit check, so the callback also sees totals that end up rejected.
        lengthFilter?.getMaxLength(count)
        if (count > MAX_CHAR_LENGTH) {
            return ""
        }
        return null
    }

    private fun countChineseCharacters(text: CharSequence): Int {
        var count = 0
        for (i in 0 until text.length) {
            if (isChineseCharacter(text[i])) {
                count++
            }
        }
        return count
    }

    private fun isChineseCharacter(c: Char): Boolean {
        return c in '\u4E00'..'\u9FFF' // 中文字符范围
    }

    private fun countNonChineseAndNonEmojiChars(text: CharSequence): Int {
        var count = 0
        for (i in 0 until text.length) {
            val c = text[i]
            // Spaces are left out here because countEmojiAndSpaces counts them.
            if (!isChineseCharacter(c) && !isEmoji(c) && c != ' ') {
                count++
            }
        }
        return count
    }

    private fun countEmojiAndSpaces(text: CharSequence): Int {
        var count = 0
        for (i in 0 until text.length) {
            val c = text[i]
            if (isEmoji(c) || c == ' ') {
                count++
                Log2.info(TAG, "是表情或者空格")
            }
        }
        return count
    }

    /**
     * Tests a single UTF-16 unit, so each half of a surrogate pair is matched separately.
     */
    private fun isEmoji(c: Char): Boolean {
        val pattern = Pattern.compile("[\\\\u203C-\\\\u3299\\\\uD83C\\\\uDC04-\\\\uDFFF\\\\uFE0F]")
        return pattern.matcher(c.toString()).find()
    }


    companion object {
        private const val TAG = "CustomLengthFilter"
    }

}
