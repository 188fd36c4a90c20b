/*
 * The root skin settings object deserialized with Gson, grouping the exist flag, the backgrounds,
 * the bottom icon and bottom atmosphere lists, and the atmosphere info. Both lists share the
 * SkinBottomIconInfo type. json has no SerializedName, so Gson maps it by its field name.
 */
package com.obratec.ting.android.host.model.skin

import com.google.gson.annotations.SerializedName

//全部皮肤设置信息
//想要获取某项设置调对象的对应方法
class SkinSettingInfo {
    //是否存在皮肤
    @SerializedName("exist")
    var exist: Boolean = false

    //背景
    @SerializedName("appBackgroundInfo")
    var backgroundInfo: SkinAllBackgroundInfo? = null

    //底部图标
    @SerializedName("appBottomIconInfos")
    var bottomIconInfos: List<SkinBottomIconInfo>? = null

    //底部氛围
    @SerializedName("bottomAtmospheres")
    var bottomAtmospheres: List<SkinBottomIconInfo>? = null

    @SerializedName("atmosphereInfo")
    var atmosphereInfo: AtmosphereInfo? = null

    /**
     * 主题包
     */
    var json: String? = null
}
