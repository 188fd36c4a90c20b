/*
 * Holds a shareable quote and its author; only non-empty content counts as valid.
 */
package com.obratec.ting.android.host.manager.share.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class GoldenSentenceShareData(
    val authorName: String = "",
    val content: String = "") : Serializable {

    fun valid(): Boolean {
        return content.isNotEmpty()
    }
}
