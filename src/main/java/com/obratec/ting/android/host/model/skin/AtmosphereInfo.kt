/*
 * Holds an atmosphere skin configuration deserialized with Gson: type, flags, light and dark
 * header and material image URLs, a tab title color and per-device settings. Its equals compares
 * only the fields that change how the skin looks.
 */
package com.obratec.ting.android.host.model.skin

import com.google.gson.annotations.SerializedName

class AtmosphereInfo {
    var configType: Int = 0
    var isExist: Boolean = false
    var isSetTopBackground: Boolean = false
    var topTabTitleColor: Int = 0
    var xmRequestId: String? = null

    /**
     * 各端配置
     */
    @SerializedName("deviceConfigs")
    var deviceConfigs: List<DeviceConfigs>? = null

    /**
     * 名称
     */
    var configName: String = ""

    /**
     * 顶部头图
     */
    var topBackgroundUrl: String = ""

    /**
     * 素材图
     */
    var materialPicUrl: String = ""

    /**
     * 夜间模式
     * 顶部头图
     */
    var darkTopBackgroundUrl: String = ""

    /**
     * 夜间模式
     * 素材图
     */
    var darkMaterialPicUrl: String = ""

    // 仅当双方都存在且都设置了顶部背景时才可能相等
    override fun equals(other: Any?): Boolean {
        if (other !is AtmosphereInfo) return false
        // Name, request id and device configs are ignored, so two configs that differ only in
        // those compare equal; the two flags must be true on both sides, not merely the same.
        return configType == other.configType &&
                isExist && other.isExist &&
                isSetTopBackground && other.isSetTopBackground &&
                topBackgroundUrl == other.topBackgroundUrl &&
                materialPicUrl == other.materialPicUrl &&
                darkTopBackgroundUrl == other.darkTopBackgroundUrl &&
                darkMaterialPicUrl == other.darkMaterialPicUrl &&
                topTabTitleColor == other.topTabTitleColor
    }
}
