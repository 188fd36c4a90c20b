/*
 * Links a bottom icon, read from either the appBottomIcon or the appBottomAtmosphere key, to a
 * numeric type that getTabType turns into a tab id from TabFragmentManager.
 */
package com.obratec.ting.android.host.model.skin

import com.google.gson.annotations.SerializedName
import app.fragment2.TabFragmentManager

class SkinBottomIconInfo {
    @SerializedName(value = "appBottomIcon", alternate = ["appBottomAtmosphere"])
    var bottomIcon: SkinBottomIcon? = null

    @SerializedName("type")
    var type: Long = 0

    /**
     * 获取icon对应的tab type
     * 不匹配时返回0
     */
    fun getTabType(): Int {
        // type is a Long, so the cases use L literals; for example, 16 gives myspaceTabId.
        when (type) {
            //首页
            11L -> {
                return TabFragmentManager.homePageTabId
            }
            //我的空间
            16L -> {
                return TabFragmentManager.myspaceTabId
            }
        }
        return 0
    }
}
