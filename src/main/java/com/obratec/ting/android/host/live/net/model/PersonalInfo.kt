/*
 * Holds one user's profile from a live-streaming network model, with nested types for verification
 * badges, photos, follower counts, wealth level, fan club and noble details. @Keep stops code
 * shrinking from removing or renaming these classes and members. Nearly every field is nullable or
 * has a default, so only uid and nickname must be given. Two methods pick one avatar URL from the
 * four avatar fields by size preference.
 */
package com.obratec.ting.android.host.live.net.model

import androidx.annotation.Keep

/**
 * 用户个人信息
 */
@Keep
data class PersonalInfo(
    val uid: Long,
    val nickname: String,
    val description: String? = null,
    val gender: Int = 0,
    val anchorGrade: Int = 0,
    val avatar: String? = null,
    val smallAvatar: String? = null,
    val middleAvatar: String? = null,
    val largeAvatar: String? = null,
    val province: String? = null,
    val constellation: String? = null,
    val verifyList: List<PersonalInfo.VerifyInfo>? = emptyList(),
    val followInfoVo: PersonalInfo.FollowInfo? = PersonalInfo.FollowInfo(),
    var isFollowed: Boolean = false,
    val followed:Boolean = false,
    val followType:Int = 0,
    val revenueList: List<RevenueMedalInfoBean> = mutableListOf(),
    val wealthGrade: PersonalInfo.WealthGrade? = null,
    val status: Int = 0,
    val itingUrl: String? = null,
    val city: String? = null,
    val age: Int = 0,
    val fansClubVo: PersonalInfo.FansClubInfo? = null,
    val photos: List<PersonalInfo.PhotoInfo>? = emptyList(),
    val nobleInfoVo: NobleInfo? = null,
    val voiceInfoVo: VoiceInfoVo? = null,
) {
    /**
     * Tries largeAvatar, then middleAvatar, then smallAvatar, skipping any that is null or blank.
     * The final fallback, avatar, is returned unchecked and may itself be blank or null. For
     * example, large "  ", middle null and small "s.png" returns "s.png".
     */
    fun getAvatarPreferLarge(): String? {
        return largeAvatar?.takeIf { !it.isBlank() } ?: middleAvatar?.takeIf {
            !it.isBlank()
        }
            ?: smallAvatar?.takeIf { !it.isBlank() }
            ?: avatar
    }

    /**
     * Tries smallAvatar, then avatar, then middleAvatar, skipping null or blank values, and
     * returns largeAvatar unchecked as the last resort. Here avatar ranks second, unlike in
     * getAvatarPreferLarge. For example, small "" and avatar "a.png" returns "a.png".
     */
    fun getAvatarPreferSmall(): String? {
        return smallAvatar?.takeIf { !it.isBlank() } ?: avatar?.takeIf { !it.isBlank() }
        ?: middleAvatar?.takeIf {
            !it.isBlank()
        }
        ?: largeAvatar

    }

    /**
     * 认证信息
     */
    @Keep
    data class VerifyInfo(
        val icon: String,
        val msg: String,
    )

    /**
     * Every size variant may be null, so callers must choose whichever one is present.
     */
    @Keep
    data class PhotoInfo(
        val largePhoto: String? = null,
        val middlePhoto: String? = null,
        val smallPhoto: String? = null,
        val originalPhoto: String? = null
    )

    /**
     * Both counts default to 0, which is also the value held by the followInfoVo default.
     */
    @Keep
    data class FollowInfo(
        val fansCount: Int = 0,
        val followingCount: Int = 0,
    )

    @Keep
    data class WealthGrade(
        val bgColor: String? = null,
        val contribution: Long = 0,
        val coverPath: String? = null,
        val difference: Long = 0,
        val grade: Int = 0,
        val gradeName: String? = null,
        val iconCoverPath: String? = null,
        val invisible: Boolean = false,
        val levelDescription: String? = null,
        val peak: Boolean = false,
        val threshold: Long = 0,
    )

    @Keep
    data class RevenueInfo(
        val bgImg: String? = null,
        val icon: String? = null,
        val priority: Int = 0,
        val subTitle: String? = null,
        val textColor: String? = null,
        val title: String? = null,
        val type: Int = 0,
    )

    @Keep
    data class FansClubInfo(
        val clubName: String? = null,
        val count: Int = 0,
        val onSale: Boolean = false,
    )

    /**
     * Every field is optional; grade defaults to 0 when absent.
     */
    @Keep
    data class NobleInfo(
        val grade: Int = 0,
        val nobleHeadFirstIconUrl: String? = null,
        val nobleHeadIconUrl: String? = null,
        val nobleHeadSecondIconUrl: String? = null,
        val nobleIconUrl: String? = null,
        val nobleName: String? = null,
        val medalUrl: String? = null,
    )
}
