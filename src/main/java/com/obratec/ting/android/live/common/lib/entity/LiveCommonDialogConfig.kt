/*
 * Dialog display settings, identified by id.
 */
package com.obratec.ting.android.live.common.lib.entity

data class LiveCommonDialogConfig(
        var id: Int = 0,
        var showDelay: Int = 0,
        var showPeriod: Int = 0,
        var url: String = "",
        var lastShowTime: Long = 0
) {
    /**
     * Only id counts: configs (id 1, delay 5) and (id 1, delay 9) compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other==null) return false
        val compare = other as LiveCommonDialogConfig
        return id == compare.id
    }

}
