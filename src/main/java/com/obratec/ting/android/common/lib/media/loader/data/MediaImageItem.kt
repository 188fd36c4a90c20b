/*
 * A parcelable image entry that hands its private img-prefixed constructor values to the MediaItem
 * base fields and adds only the dynamic flag. toPhotoMediaItem reads those base fields back to
 * build the shared PhotoMediaItem.
 */
package com.obratec.ting.android.common.lib.media.loader.data

import androidx.annotation.Keep

import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem

import kotlinx.parcelize.Parcelize

/**
 * 图片类型数据，包含静态图片和动态图片
 */
@Keep
@Parcelize
class MediaImageItem(
    private val imgId: String,       //图片Id，具体内容看对应的MediaItem中的mediaId
    private val imgDateToken: Long,  //添加时间，具体内容看对应的MediaItem中的mediaDateToken
    private val imgFileSize: Long,   //图片文件大小，具体内容看对应的MediaItem中的mediaFileSize
    private val imgWidth: Int,       //图片宽度，具体内容看对应的MediaItem中的mediaWidth
    private val imgHeight: Int,      //图片高度，具体内容看对应的MediaItem中的mediaHeight
    private val imgPath: String,     //图片原始路径，具体内容看对应的MediaItem中的mediaPath
    private val imgThumbPath: String,//图片缩略图路径，具体内容看对应的MediaItem中的mediaThumbPath
    val imgDynamic: Boolean = false, //是否是动态图片
) : MediaItem(
    mediaId = imgId,
    mediaDateToken = imgDateToken,
    mediaFileSize = imgFileSize,
    mediaWidth = imgWidth,
    mediaHeight = imgHeight,
    mediaPath = imgPath,
    mediaThumbPath = imgThumbPath
) {

    /**
     * 将当前类型转换成通用照片样式
     */
    fun toPhotoMediaItem(): PhotoMediaItem {
        // The arguments are positional, so their order must match the PhotoMediaItem constructor.
        // The file size is converted from Long to Float. The fixed false, true and 0 values are
        // passed for every image, and imgDynamic comes last.
        return PhotoMediaItem(mediaId, mediaPath, mediaThumbPath, mediaWidth, mediaHeight, mediaFileSize.toFloat(), false, true, 0, imgDynamic)
    }


}
