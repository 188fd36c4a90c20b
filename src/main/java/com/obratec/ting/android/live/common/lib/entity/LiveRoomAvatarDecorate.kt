/*
 * Live-room avatar decoration: a type, tagged with the Type annotation, and a template id.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

/**
 * 直播间头像装饰数据
 */
@Keep
data class LiveRoomAvatarDecorate(
    //拓展类型
    @Type
    val type: Int,
    //模板id
    val templateId: Int
) {
    companion object {
        /**
         * 人气榜
         */
        const val TYPE_POPULARITY_RANK = 1
    }

    /**
     * Source retention only, so the marker is absent at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class Type
}
