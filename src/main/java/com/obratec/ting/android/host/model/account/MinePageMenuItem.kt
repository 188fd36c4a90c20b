/*
 * Immutable menu entry record; redPointKey is its only nullable field, so every other value must
 * be supplied.
 */
package com.obratec.ting.android.host.model.account

import androidx.annotation.Keep

@Keep
data class MinePageMenuItem( val iconUrl: String, val name: String, val urlType: Int,
                             val id: Long, val url: String, val afterVersion: String,
                             val display: Boolean, val giftConsumeFilter: Boolean, val categoryName: String,
                             val redPoint: Boolean,
                             val redPointKey: String?)
    {
    }
