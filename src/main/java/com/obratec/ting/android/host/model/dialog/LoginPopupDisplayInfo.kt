/*
 * Immutable record that pairs a type code with a description and a priority; the companion defines
 * type codes 1 to 3.
 */
package com.obratec.ting.android.host.model.dialog

import androidx.annotation.Keep

@Keep
data class LoginPopupDisplayInfo(
    val type: Int,
    val desc: String,
    val priority: Int,
) {
    companion object {
        const val TYPE_WEALTH_LEVEL_MIGRATE =
            1
        const val TYPE_INVITE_CODE = 2
        const val TYPE_COMPLETE_USER_INFO = 3
    }
}
