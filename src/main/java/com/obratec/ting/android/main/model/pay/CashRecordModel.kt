/*
 * Carries one page of cash records with its page number, page size and total count.
 */
package com.obratec.ting.android.main.model.pay

import androidx.annotation.Keep

@Keep
data class CashRecordModel (
    val currentPage: Int,
    val pageSize: Int,
    val paymentCashRecordViewDtos: List<PaymentCashRecordViewDto>,
    val totalCount: Int
)
