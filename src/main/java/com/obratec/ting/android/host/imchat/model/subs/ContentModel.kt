/*
 * Holds a shared content card with the sender's avatar, nickname and id, and the card's nested
 * fields.
 */
package com.obratec.ting.android.host.imchat.model.subs

import com.google.gson.annotations.SerializedName

/**
 * With no defaults there is no no-arg constructor, so a missing JSON key can leave a non-null
 * property null.
 */
data class ContentModel(
    @SerializedName("avatar")
    var avatar:String,
    @SerializedName("bizCode")
    var bizCode:String,
    @SerializedName("contents")
    var contents:ContentInfo,
    @SerializedName("nickname")
    var nickname:String,
    @SerializedName("userId")
    var userId :Long
){
    /**
     * Property initializers give missing keys empty strings.
     */
    class ContentInfo {
        @SerializedName("pic")
        var pic:String = ""
        @SerializedName("title")
        var title:String = ""
        @SerializedName("summary")
        var summary:String = ""
        @SerializedName("url")
        var url:String = ""
    }
}
