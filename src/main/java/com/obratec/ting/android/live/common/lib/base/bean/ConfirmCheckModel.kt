/*
 * Confirmation check result; no property has a default, so all three must be passed.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class ConfirmCheckModel(
    val needConfirm: Boolean,
    val confirmType: Int?,
    val content: ConfirmContentVO?
)
