/*
 * Mutable access-check result; defaults are code -1, no access, zero remaining time and no trial
 * viewing.
 */
package com.obratec.ting.android.live.video.data.model

data class AuthResult(
    var code: Int = -1,
    var hasAuth: Boolean = false,
    var remainTime: Long = 0,
    var trySee: Boolean = false
)
