/*
 * Describes one media entry as serializable data: id, paths, pixel size, duration and size, plus a
 * default formatter that turns the size into text. Implementations decide whether a filter keeps
 * an entry through satisfyCondition, and produce a copy with a new id through
 * mapToTimeRelevantData.
 */
package com.obratec.ting.android.common.lib.media.data

import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import java.io.Serializable

/**
 * 媒体数据项
 */
interface MediaDataItem : Serializable {
    /**
     * 媒体Id
     */
    val mediaId: String

    /**
     * 媒体地址
     */
    val mediaPath: String

    /**
     * 媒体缩略图地址
     */
    val mediaThumbPath: String

    /**
     * 媒体宽
     */
    val mediaWidth: Int

    /**
     * 媒体高
     */
    val mediaHeight: Int

    /**
     * 媒体时长
     */
    val mediaDuration: Int

    /**
     * 媒体size
     */
    val mediaSize: Float

    /**
     * 根据[positionalNotation]获取换算后的媒体size
     * [positionalNotation] 1000 获取以1000进制表示的size，
     * e.g 返回值5.01MB(换算1000进制)，返回值4.89MB(换算1024进制)
     *
     * @param positionalNotation 进制
     * @return 带单位的文本描述
     */
    fun getReadableMediaSize(positionalNotation: Int = 1000): String {
        // Sizes at or above the base are divided once and labelled MB, so mediaSize 5010 gives
        // "5.01MB" with base 1000 and "4.89MB" with 1024.
        return if (mediaSize >= positionalNotation) {
            val mbValue =
                String.format("%.2f", mediaSize / positionalNotation.toFloat())
            "${mbValue.trimEnd('0').trimEnd('.')}MB"
        } else {
            // Below the base the raw value is labelled KB; trailing zeros and then the dot are
            // trimmed, so 512.0 becomes "512.00", then "512.", then "512KB".
            val kbValue = String.format("%.2f", mediaSize)
            "${kbValue.trimEnd('0').trimEnd('.')}KB"
        }
    }

    /**
     * 根据[filter]进行过滤条件判断，[filter]为空，则忽略[filter]
     *
     * @param filter 过滤条件
     * @return true不过滤该媒体项，false过滤该媒体项
     */
    fun satisfyCondition(
        filter: MediaItemFilterConfig? = null
    ): Boolean

    /**
     * 映射附带时间变化数据源，在当前媒体id后追加标识
     *
     * @return 经过篡改的新的媒体数据项
     */
    fun mapToTimeRelevantData(): MediaDataItem
}
