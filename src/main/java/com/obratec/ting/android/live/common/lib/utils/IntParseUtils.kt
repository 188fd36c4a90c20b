package com.obratec.ting.android.live.common.lib.utils

object IntParseUtils {
    @JvmStatic
    fun toIntOrZero(string: String?): Int = if (string == null) 0 else string.toIntOrNull() ?: 0

    /**
     * The bytes the string takes in memory, two for each UTF-16 char.
     */
    @JvmStatic
    fun getMemorySize(string: String?): Long = (string?.length ?: 0) * 2L
}
