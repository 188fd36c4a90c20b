/*
 * The verification requirement for a scene: an operation code, the required verify type, a
 * description, and switches for verification and adult-only.
 */
package com.obratec.ting.android.live.biz.userverify.model

import androidx.annotation.Keep

@Keep
data class SceneVerifyRequire(
    val operCode: Int = -1,
    val needVeriType: XmLiveVerifyType?,
    val desc: String = "",
    val verifySwitch: Boolean = false,
    val isOnlyAdult: Boolean = false
)
