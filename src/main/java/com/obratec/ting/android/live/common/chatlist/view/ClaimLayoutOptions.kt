/*
 * Immutable holder for three claim-layout settings, two flags and a keepEnd count, each read back
 * through a plain getter.
 */
package com.obratec.ting.android.live.common.chatlist.view

/**
 * 认领样式布局项
 */
class ClaimLayoutOptions(private val needTwoLines: Boolean, private val needTruncate: Boolean, private val keepEnd: Int) {
    fun getKeepEnd(): Int {
        return keepEnd
    }

    fun getNeedTruncate(): Boolean {
        return needTruncate
    }

    fun getNeedTwoLines(): Boolean {
        return needTwoLines
    }


}
