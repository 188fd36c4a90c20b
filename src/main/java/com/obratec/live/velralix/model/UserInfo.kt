/*
 * Holds one user's profile data; only isMuted and isFollowed are var, so only they can change
 * after construction.
 */
package com.obratec.live.velralix.model

/**
 * Only questionnaireAnswers has a default, null; every other field must be passed.
 */
data class UserInfo(
    val userId: Long,
    val nickname: String,
    val avatarUrl: String,
    val isAnchor: Boolean,
    var isMuted: Boolean,
    var isFollowed: Boolean,
    val region: String,
    val coverImageUrl: String,
    val tags: List<String>,
    val photoAlbumUrls: List<PhotoInfo>,
    val questionnaireAnswers: List<QuestionAnswerInfo>? = null,
)
