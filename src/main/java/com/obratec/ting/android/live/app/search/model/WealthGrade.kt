package com.obratec.ting.android.live.app.search.model

import androidx.annotation.Keep

/**
 * 用户财富等级
 */
@Keep
data class WealthGrade(
        val bgColor: String?,
        val contribution: Int = 0,
        val coverPath: String = "",
        val difference: Int = 0,
        val grade: Int = 0,
        val gradeName: String = "",
        val iconCoverPath: String = "",
        val invisible: Boolean = false,
        val levelDescription: String = "",
        val peak: Boolean = false,
        val threshold: Int = 0
)
