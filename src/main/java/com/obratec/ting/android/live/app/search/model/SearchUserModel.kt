/*
 * Holds one user entry of a search result; followerCount and isFollowed are var so they can change
 * in place, and two span fields sit outside the constructor.
 */
package com.obratec.ting.android.live.app.search.model

import android.text.SpannableString
import androidx.annotation.Keep

/**
 * 搜索用户信息
 */
@Keep
data class SearchUserModel(
    val uid: Long = 0,
    val username: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val description: String = "",
    val signature: String,
    var followerCount: Long = 0,
    val anchorGrade: Int = 0,
    val followingCount: Long,
    var isFollowed: Boolean = false,
    val isVerified: Boolean = false,
    val verifyType: Int = 0,
    val level: Int = 0,
    val tags: List<String> = emptyList(),
    val lastActiveTime: Long = 0,
    val itingUrl: String? = null,
    val liveStatus: Int = 0,
    val wealthGrade: WealthGrade? = null ,
) {
    /**
     * Fields in the body are left out of equals, hashCode, toString and copy, so a copied entry
     * starts with null here and in matchIdSpan.
     */
    var matchNameSpan: SpannableString? = null
    var matchIdSpan: SpannableString? = null
}
