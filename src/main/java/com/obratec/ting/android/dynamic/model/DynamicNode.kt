/*
 * Defines the closed set of content nodes a dynamic post is built from: text, picture and video.
 * Each is a Gson-mapped data class marked @Keep so shrinking leaves its fields intact. Only
 * TextNode declares a type field.
 */
package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// ── 动态节点（多态）────────────────────────────────────────────────────────────

/**
 * 动态内容节点（JSON 多态）
 *
 * text  : { "type":"text", "content":"...", "text":"..." }
 * video : { "url":"...", ... }
 * image : { "originUrl":"...", "thumbnailUrl":"..." }  （不含 type 字段）
 */
@Keep
sealed class DynamicNode {

    /**
     * The type field defaults to "text", so code building a node for DynamicPostRequest need only
     * pass content and text.
     */
    @Keep
    data class TextNode(
        @SerializedName("type")    val type: String = "text",
        @SerializedName("content") val content: String,
        @SerializedName("text")    val text: String,
    ) : DynamicNode()

    /**
     * Both URLs are nullable and default to null, but width and height have no defaults. A picture
     * node therefore always needs its dimensions given, while VideoNode falls back to zero.
     */
    @Keep
    data class PictureNode(
        @SerializedName("originUrl")    val originUrl: String? = null,
        @SerializedName("width")        val width: Int,
        @SerializedName("height")       val height: Int,
        @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
    ) : DynamicNode()

    /**
        * 视频节点
        */
    @Keep
    data class VideoNode(
        @SerializedName("url") val url: String,
            /** 视频时长（秒） */
        @SerializedName("durationSec") val durationSec: Int = 0,
            /** 是否为原始视频 */
        @SerializedName("rawVideo") val rawVideo: Boolean = false,
            /** 首帧封面 URL */
        @SerializedName("firstFramePic") val firstFramePic: String? = null,
            /** 视频实际宽度（像素） */
        @SerializedName("width") val width: Int = 0,
            /** 视频实际高度（像素） */
        @SerializedName("height") val height: Int = 0,
    ) : DynamicNode()
}
