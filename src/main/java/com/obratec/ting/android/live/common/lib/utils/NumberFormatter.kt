package com.obratec.ting.android.live.common.lib.utils

import java.math.BigDecimal

/**
 * Formats the multiplier / intimacy values shown in the fans-club bubbles ("亲密度%s倍"): whole
 * values without decimals, others with at most two decimals and no trailing zeros.
 */
object NumberFormatter {
    @JvmStatic
    fun formatNumber(value: Double): String {
        if (value.isNaN() || value.isInfinite()) {
            return "0"
        }
        return BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }
}
