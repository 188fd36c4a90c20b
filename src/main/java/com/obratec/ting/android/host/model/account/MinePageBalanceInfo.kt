/*
 * Immutable balance record holding an integer balance, a nullable icon and a non-null jump URL.
 */
package com.obratec.ting.android.host.model.account

import androidx.annotation.Keep

@Keep
data class MinePageBalanceInfo(val balance: Int, val icon: String?, val jumpUrl: String)
