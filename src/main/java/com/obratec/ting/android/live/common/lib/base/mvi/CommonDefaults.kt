/*
 * Exposes a fixed default code of -1 and a fixed empty-data message through companion accessors.
 */
package com.obratec.ting.android.live.common.lib.base.mvi

class CommonDefaults {

    companion object Accessor {
        private val DEFAULT_CODE = -1
        private val EMPTY_DATA_MESSAGE = "数据为空"

        fun getDefaultCode() = DEFAULT_CODE
        fun getEmptyDataMessage() = EMPTY_DATA_MESSAGE
    }

}
