package com.obratec.ting.android.host.util.anchor

import androidx.annotation.Keep

object AnchorAbUtil {

    /**
     * Always returns true, whatever the test group.
     */
    fun isEnabled() = true

    /** Nothing to load at start: isEnabled does not depend on the test group. */
    @JvmStatic
    fun init() {
    }

    /**
     * Keep stops code shrinking from renaming or removing this class or its field.
     */
    @Keep
    data class AnchorAbData(
        /** 当前用户是否命中AB的A组 */
        val isMatchTest: Boolean = false
    )
}
