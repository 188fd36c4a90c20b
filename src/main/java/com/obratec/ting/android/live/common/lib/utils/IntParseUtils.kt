package com.obratec.ting.android.live.common.lib.utils

import text.TextParser

object IntParseUtils {
    @JvmStatic
    fun toIntOrZero(string: String?): Int = if (string == null) 0 else TextParser.parseInt(string)
}
