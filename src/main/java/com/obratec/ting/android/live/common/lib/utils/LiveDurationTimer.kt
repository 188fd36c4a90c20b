/*
 * Keeps a start timestamp and reports the milliseconds elapsed since it, with a cap.
 */
package com.obratec.ting.android.live.common.lib.utils

/**
 * 本次直播时长
 */
object LiveDurationTimer {

    private var startTime = 0L

    @JvmStatic
    fun getElapsedMillis(): Long {
        // Returns 0 until a positive start time is set.
        if (startTime <= 0L) return 0L
        // The cap is 601000 ms, so an elapsed time of 700000 is reported as 601000.
        val elapsed = System.currentTimeMillis() - startTime
        // 设置最大时长 10分钟
        return if (elapsed >= 1000 * 10 * 60 + 1000) 1000 * 10 * 60 + 1000 else elapsed
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }
}
