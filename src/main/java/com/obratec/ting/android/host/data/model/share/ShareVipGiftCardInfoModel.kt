/*
 * Serializable holder for a shared VIP gift card's counts, level, rule link, signature and
 * purchase identifiers, with every field nullable.
 */
package com.obratec.ting.android.host.data.model.share

import java.io.Serializable

data class ShareVipGiftCardInfoModel(
    val remainQuantity: Int? = 0,
    val totalQuantity: Int? = 0,
    val vipLevel: String? = "",
    val ruleUrl: String? = "",
    val sign: String? = null,
    val purchaseUserId: Long? = 0L,
    val tradeOrderNo: String? = null
) : Serializable
