/*
 * Preset timer lengths in minutes, plus a custom option. from maps a stored minute count back to
 * its constant.
 */
package com.obratec.ting.android.live.common.component.playbacksetting.data

/**
 * 定时关闭时长（分钟），-1 表示自定义
 */
enum class TerminateType(val min: Int) {
    MIN15(15),
    MIN30(30),
    MIN60(60),
    MIN90(90),
    MIN_CUSTOM(-1);

    companion object {
        /**
         * Any other value, null included, gives null; for example, from(45) is null.
         */
        fun from(min: Int?): TerminateType? = when (min) {
            15 -> MIN15
            30 -> MIN30
            60 -> MIN60
            90 -> MIN90
            -1 -> MIN_CUSTOM
            else -> null
        }
    }
}
