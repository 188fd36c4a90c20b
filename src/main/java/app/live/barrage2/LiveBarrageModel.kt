/*
 * Immutable data for a single barrage entry: sender, gift, message content and colors.
 */
package app.live.barrage2

import androidx.annotation.ColorInt

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * values.
 */
data class LiveBarrageModel(
    val type: Int? = null,
    val headUrl: String? = null,
    val nickName: String? = null,
    val giftName: String? = null,
    val giftCount: Long? = null,
    val giftIcon: String? = null,
    val content: String? = null,
    val userType: Int? = null,
    val startTime: Long? = null,
    val uid: Long? = null,
    val avatarDecorateUrl: String? = null,
    val backgroundUrl: String? = null,
    @ColorInt
    val textColor: Int? = null,
    @ColorInt
    val nameColor: Int? = null
) {
    /**
     * The companion is empty, and it allows extension functions to be declared on
     * LiveBarrageModel.Companion.
     */
    companion object
}
