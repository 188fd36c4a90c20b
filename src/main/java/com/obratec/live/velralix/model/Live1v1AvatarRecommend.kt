/*
 * Holds a user id, nickname and avatar; @Keep stops shrinking tools removing or renaming it.
 */
package com.obratec.live.velralix.model

import androidx.annotation.Keep

@Keep
data class Live1v1AvatarRecommend(
    val uid: Long,
    val nickname: String,
    val avatar: String
)
