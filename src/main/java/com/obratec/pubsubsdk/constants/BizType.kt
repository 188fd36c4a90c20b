/*
 * Enumerates business types, each carrying an integer id.
 */
package com.obratec.pubsubsdk.constants

import androidx.annotation.Keep

@Keep
enum class BizType(val  value:Int) {
    BIZ_ID_XMLY_CAR(1),
    BIZ_ID_XIN_YU(4),
    BIZ_ID_1V1(5)
    ;

    companion object{
        /**
         * Matches value against each id in turn and returns null for any other value, such as 2 or
         * 3.
         */
        fun findByValue(value: Int): BizType? {
            if(value == BIZ_ID_XMLY_CAR.value) return BIZ_ID_XMLY_CAR
            else if(value == BIZ_ID_XIN_YU.value) return BIZ_ID_XIN_YU
            else if(value == BIZ_ID_1V1.value) return BIZ_ID_1V1

            return null
        }
    }
}
