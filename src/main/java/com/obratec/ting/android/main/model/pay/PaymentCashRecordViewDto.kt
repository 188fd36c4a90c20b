/*
 * Describes one cash payment record: amount, buy time, buyer, channel, status, domain and three
 * order numbers typed as Any.
 */
package com.obratec.ting.android.main.model.pay

import androidx.annotation.Keep

@Keep
data class PaymentCashRecordViewDto (
    val amount: Double,
    val buyTime: String,
    val buyerId: Int,
    val cashierOrderNo: Any,
    val channelTypeId: Int,
    val description: String,
    val domain: Int,
    val rechargeOrderNo: Any,
    val statusId: Int,
    val thirdPartyOrderNo: Any
)
