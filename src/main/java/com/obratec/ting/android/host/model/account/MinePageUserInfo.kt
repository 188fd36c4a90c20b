/*
 * Holds one user's profile: identity, avatar, signature, gender, a birth date split into three
 * integers, location, and verification flags.
 */
package com.obratec.ting.android.host.model.account

import androidx.annotation.Keep

/**
 * Keep stops code-shrinking tools from removing or renaming this class and its fields.
 */
@Keep
data class MinePageUserInfo(
    val uid: Long,
    val nickname: String,
    val logoPic: String?,
    val personalSignature: String?,
    val gender: Int,
    val city: String?,
    val birthDay: Int,
    val birthMonth: Int,
    val birthYear: Int,
    val province: String?,
    val country: String?,
    val anchorGrade: Int,
    val mobileLoginable: Boolean,
    val verified: Boolean,
    val verifyType: Int,
)
