/*
 * Immutable record of following and fan counts, compared by value.
 */
package com.obratec.ting.android.host.model.account

import androidx.annotation.Keep

@Keep
data class MinePageFollowInfo( val followingCount: Int, val fansCount: Int)
