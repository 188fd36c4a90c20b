/*
 * Share card data whose Gson field linkUrl is held as a nullable value and read through a non-null
 * getter.
 */
package com.obratec.ting.android.host.share.model

import com.google.gson.annotations.SerializedName

data class ShareCardModel(
    var id: Long = -1,
    var title: String = "",
    var bizType: String = "",
    var coverPath: String = "",
    var srcType: Long = -1,
    @SerializedName("linkUrl")
    var _linkUrl: String? = "",
    // 分享场景 (渲染模板类型)
    var subType: String = "",
    var renderData: ShareCardRenderData? = null,
){
    /**
     * Returns "" in place of a null _linkUrl.
     */
    fun getLinkUrl(): String{
        if (_linkUrl == null){
            return ""
        }
        return _linkUrl!!
    }
}
