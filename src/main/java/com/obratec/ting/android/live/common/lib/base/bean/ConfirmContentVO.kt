/*
 * Confirmation content of title, text, confirm and cancel texts, sender and receiver; all are
 * nullable with no defaults.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class ConfirmContentVO(
    val title: String?,
    val text: String?,
    val confirmText: String?,
    val cancelText: String?,
    val sender: ConfirmUserVO?,
    val receiver: ConfirmUserVO?
)
