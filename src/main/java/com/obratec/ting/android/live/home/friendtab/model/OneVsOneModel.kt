/*
 * Holds a title, button text and a nullable list of sub-model configs.
 */
package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep

@Keep
data class OneVsOneModel(
    val mainTitle: String?,
    val buttonText: String?,
    val subModelConfigs: List<SubModelConfig>?
)
