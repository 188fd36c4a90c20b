/*
 * Holds optional lists of batch entries and integer item types; both default to null rather than
 * empty.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

@Keep
data class PackageCustomBatchInfos(
    val batchInfos: List<BatchInfo>? = null,
    val propItemTypes: List<Int>? = null,
)
