/*
 * Describes a configurable bottom tab: tabLocation picks the tab using the TAB_LOCATION constants,
 * and iconUrl and copywriting give its content.
 */
package com.obratec.ting.android.host.model.user

class TabSettingModel {
    /**
     * 1:HOME
     * 2:LISTEN
     * 3:FIND
     * 4:MY
     */
    var tabLocation: Int = 0
    var iconUrl: String? = null
    var copywriting: String? = null


    companion object {
        const val TAB_LOCATION_HOME = 1 //首页
        const val TAB_LOCATION_LISTEN = 2 //听课
        const val TAB_LOCATION_FIND = 3 //发现
        const val TAB_LOCATION_MY = 4 //我的

    }

    /**
     * Only the icon is required; copywriting may be null or blank.
     */
    fun isValid(): Boolean {
        return iconUrl.isNullOrBlank().not()
    }

}
