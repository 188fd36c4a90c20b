/*
 * Describes one poster item by numeric type and id, exposing the type through TypedItem. Two
 * getters map the type to text: title for display and traceTitle for reporting. Only activity
 * posters read posterData, which must hold a PosterActivity to supply a custom name.
 */
package com.obratec.ting.android.host.manager.share.model

import androidx.annotation.Keep

import java.io.Serializable

import list.item.TypedItem

@Keep
data class SharePosterEntity(
        private val itemType: Int = TYPE_ACTIVITY,
        val posterId: Int = 0
) : TypedItem, Serializable {
    override fun getItemType(): Int = itemType

    companion object {
        //活动类海报
        const val TYPE_ACTIVITY = 1000

        //CD海报
        const val TYPE_CD = 2000

        //星球海报
        const val TYPE_STAR = 2001

        //AI海报
        const val TYPE_AI = 3000

        //视频片段
        const val TYPE_VIDEO = 4000

        //直播海报
        const val TYPE_LIVE1 = 5000

        //一起听海报
        const val TYPE_LIVE2 = 5001

        //会员红包
        const val CLAC_RED_POCKET = 6000
    }

    //活动海报数据
    var posterData: Any? = null

    val title: String
        get() {
            return when (itemType) {
                TYPE_ACTIVITY -> {
                    // Safe cast: null or any other object in posterData falls back to the default
                    // name.
                    val posterData = this.posterData as? PosterActivity
                    posterData?.posterName ?: "活动海报"
                }
                TYPE_CD -> "CD海报"
                TYPE_STAR -> "星球海报"
                TYPE_AI -> "制作海报"
                TYPE_VIDEO -> "视频片段"
                TYPE_LIVE1 -> "直播海报"
                TYPE_LIVE2 -> "一起听海报"
                else -> "海报"
            }
        }

    /**
     * 上报海报类型
     */
    val traceTitle: String
        get() {
            // Unlike title, CD and star types fall to the default here, and the red-pocket type
            // gets its own label.
            return when (itemType) {
                TYPE_ACTIVITY -> {
                    "运营海报"
                }
                TYPE_AI -> "AI海报"
                TYPE_VIDEO -> "视频片段"
                TYPE_LIVE1 -> "直播海报"
                TYPE_LIVE2 -> "一起听海报"
                CLAC_RED_POCKET -> "会员红包"
                else -> "模板海报"
            }
        }
}
