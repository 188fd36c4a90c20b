/*
 * Holds the data for one guide entry. @Keep stops code shrinking from removing or renaming its
 * members, and guideType is compared against the TYPE_ constants 1 to 6.
 */
package com.obratec.ting.android.live.host.scrollroom.model

import androidx.annotation.Keep

@Keep
class ExchangeGuide {
    var exchangeUrl: String? = null

    @JvmField
    var pkAvatar: String? = null

    @JvmField
    var exchangeDesc: String? = null

    @JvmField
    var avatar: String? = null

    /**
     * The default of 0 matches none of the TYPE_ constants.
     */
    @JvmField
    var guideType = 0
    var anchorUid: Long = 0

    var fansGrade = 0
    var fansActive = false // 是否活跃
    var nickname: String? = null
    var showTime: Long = 5

    @JvmField
    var highQualityStartColor = ""

    @JvmField
    var highQualityEndColor = ""

    @JvmField
    var highQualityStartAlpha = ""

    @JvmField
    var highQualityEndAlpha = ""

    companion object {
        const val TYPE_LUCKY_DRAW = 1 // 普通社交幸运抽奖
        const val TYPE_PK = 2 // PK
        const val TYPE_RANK = 3 // 排行榜
        const val TYPE_FANS = 4 // 亲密行
        const val TYPE_FOLLOW = 5 // 关注
        const val TYPE_DEFAULT = 6 // 默认
    }
}
