/*
 * Wraps a list of poster entities, one per poster item.
 */
package com.obratec.ting.android.host.manager.share.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SharePosterData(
    val entities: List<SharePosterEntity>
) : Serializable
