/*
 * Groups a list of styled tip segments with a type, an optional jump link and two optional
 * extra-data maps.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

@Keep
data class LiveGiftRelationTextInfo(
    var type: Int = 0,
    var tips: List<LiveGiftRelationText> = arrayListOf(), // 文案
    var link: InteractionLink? = null, // 跳转链接model
    var extData: HashMap<String, Int>? = null,
    val extDataV2: HashMap<String, Any>? = null
)
