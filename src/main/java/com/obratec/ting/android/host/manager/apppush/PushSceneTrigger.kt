/*
 * Describes one scene trigger by code and name, with its browseSecs value.
 */
package com.obratec.ting.android.host.manager.apppush

import androidx.annotation.Keep

@Keep
data class PushSceneTrigger (
    val code: Int = 0,
    val name: String = "",
    val browseSecs: Int = 0
)
