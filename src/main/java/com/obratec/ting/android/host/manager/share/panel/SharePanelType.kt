/*
 * Restricts a share-panel click type to thirteen Int constants, grouped by hundreds: 1xx for base
 * share templates, 2xx for the drawn-picture style, and 3xx for function buttons in the panel's
 * first and second areas. Code that takes an Int marked with this annotation gets a lint warning
 * for any other value. At runtime the values are plain Ints.
 */
package com.obratec.ting.android.host.manager.share.panel

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

//点击分享的类型
@IntDef(
    SharePanelType.BASE_1,
    SharePanelType.BASE_2,
    SharePanelType.BASE_3,
    SharePanelType.PICTURE_1,
    SharePanelType.FUNCTION_1,
    SharePanelType.FUNCTION_2,
    SharePanelType.FUNCTION_3,
    SharePanelType.FUNCTION_4,
    SharePanelType.FUNCTION_5,
    SharePanelType.FUNCTION_6,
    SharePanelType.FUNCTION_7,
    SharePanelType.FUNCTION_8,
    SharePanelType.FUNCTION_9
)
/**
 * SOURCE retention drops the annotation from bytecode, so it is checked only when code is
 * analyzed, and nothing rejects a wrong Int at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SharePanelType {
    companion object {
        /**
         * APP内部图文样式分享底板
         */
        const val BASE_1 = 101
        /**
         * APP外部图文样式H5分享底板
         */
        const val BASE_2 = 102
        /**
         * 直链分享
         */
        const val BASE_3 = 103
        /**
         * 画图样式分享
         */
        const val PICTURE_1 = 201
        /**
         * 第一个区域的分享头像
         */
        const val FUNCTION_1 = 301
        /**
         * 第一个区域的分享直播间
         */
        const val FUNCTION_2 = 302
        /**
         * 第一个区域的分享证书
         */
        const val FUNCTION_3 = 303
        /**
         * 第二个区域的复制链接
         */
        const val FUNCTION_4 = 304
        /**
         * 第二个区域的私信(小红点)
         */
        const val FUNCTION_5 = 305
        /**
         * 第二个区域的保存图片
         */
        const val FUNCTION_6 = 306
        /**
         * 第二个区域的收藏功能
         */
        const val FUNCTION_7 = 307
        /**
         * 第二个区域的分享投稿功能
         */
        const val FUNCTION_8 = 308
        /**
         * 第二个区域的分享订阅功能
         */
        const val FUNCTION_9 = 309

    }
}
