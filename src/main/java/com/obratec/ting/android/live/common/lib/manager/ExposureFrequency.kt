package com.obratec.ting.android.live.common.lib.manager

/**
 * des   : 曝光频率
 *
 */
enum class ExposureFrequency(val value: Int) {
    /**
     * Value is the stored numeric code; keep these stable rather than relying on ordinal.
     */
    ONLY_ONCE(0), // 一次
    EVERY_DAY(1), // 每天
    EVERY_WEEK(2), // 每周
    EVERY_MONTH(3); // 每月
}
