/*
 * Rewrites the watched EditText's content after every edit: it removes non-digit characters, caps
 * the digit count, inserts the separators and puts the cursor back after the same number of digits
 * it followed before. The rewrite would trigger this watcher again, so a flag and the removal and
 * re-adding of the listener stop recursion, and an early return skips text that is already in
 * final form.
 */
package com.obratec.ting.android.login.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.obratec.ting.android.xmutil.Logger
import kotlin.text.Regex as PatternReplacer

// Keeps at most 11 digits and groups them as 3-4-4, preserving the cursor's digit position.
class PhoneNumberFormatTextWatcher(
    private val editText: EditText
) : TextWatcher {

    /**
     * True only while this watcher rewrites the text, so any re-entrant call returns at once.
     */
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val editable = s ?: return
        if (formatting) {
            return
        }

        // Counted on the text as typed: a cursor at the end of "138 001" counts 6 digits. A
        // selectionStart of -1 makes the loop range empty and gives 0.
        val digitsBeforeCursor = countDigitsBefore(editable, editText.selectionStart)
        val rawText = editable.toString()
        val digits = PatternReplacer("\\D+").replace(rawText, "").let {
            if (it.length > 11) it.substring(0, 11) else it
        }
        val formatted = formatDigits(digits)

        // Text that is already formatted is left alone, which avoids a replace and a cursor move
        // on edits that change nothing.
        if (formatted == editable.toString()) {
            return
        }

        formatting = true
        editText.removeTextChangedListener(this)

        try {
            editable.replace(0, editable.length, formatted)
            val cursor = findCursorPosition(formatted, digitsBeforeCursor)
                .coerceIn(0, editable.length)
            editText.setSelection(cursor)
        } catch (e: Exception) {
            Logger.e("PhoneNumberFormatTextWatcher afterTextChanged error", e.message)
            try {
                editText.setSelection(editText.text?.length ?: 0)
            } catch (_: Exception) {
            }
        } finally {
            editText.addTextChangedListener(this)
            formatting = false
        }
    }

    private fun countDigitsBefore(text: CharSequence, position: Int): Int {
        val end = position.coerceAtMost(text.length)
        var count = 0
        for (index in 0 until end) {
            if (text[index].isDigit()) {
                count++
            }
        }
        return count
    }

    private fun formatDigits(digits: String): String {
        return buildString {
            digits.forEachIndexed { index, digit ->
                when (index) {
                    // A space goes before the 4th and 8th digits, so "13800138000" becomes "138
                    // 0013 8000".
                    3, 7 -> append(' ')
                }
                append(digit)
            }
        }
    }

    /**
     * Returns the index just after the targetDigitCount-th digit, leaving following spaces after the
     * cursor; with target 4 in "138 0013 8000" the result is 5. Past the last digit it returns the end.
     */
    private fun findCursorPosition(formattedText: String, targetDigitCount: Int): Int {
        var remaining = targetDigitCount
        if (remaining <= 0) {
            return 0
        }
        formattedText.forEachIndexed { index, char ->
            if (!char.isDigit()) {
                // Skips non-digits the way continue would, so only digits count down remaining.
                return@forEachIndexed
            }

            remaining--

            if (remaining == 0) {
                // Returns from findCursorPosition itself, because forEachIndexed is inline.
                return index + 1
            }
        }
        return formattedText.length
    }
}
