/*
 * Describes a relationship's level, name, icons and progress toward a level target.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

/**
 * Every field has a default, and active defaults to true rather than false.
 */
@Keep
data class LiveCpRelationshipInfo(
    val level: Int = 0,
    val name: String = "",
    val icon: String = "",
    val suffixIcon: String = "",
    val levelProgress: Int = 0,
    val levelTarget: Int = 0,
    val active: Boolean = true
)
