/*
 * A parcelable video entry that hands its private video-prefixed constructor values to the
 * MediaItem base fields and adds only the duration. toVideoMediaItem converts it to the shared
 * VideoMediaItem and lets the caller choose the selector flag.
 */
package com.obratec.ting.android.common.lib.media.loader.data

import androidx.annotation.Keep

import com.obratec.ting.android.common.lib.media.data.VideoMediaItem

import kotlinx.parcelize.Parcelize

/**
 * 视频类型数据
 */
@Keep
@Parcelize
class MediaVideoItem(
    private val videoId: String,       //视频Id，具体内容看对应的MediaItem中的mediaId
    private val videoDateToken: Long,  //添加时间，具体内容看对应的MediaItem中的mediaDateToken
    private val videoFileSize: Long,   //视频文件大小，具体内容看对应的MediaItem中的mediaFileSize
    private val videoWidth: Int,       //视频宽度，具体内容看对应的MediaItem中的mediaWidth
    private val videoHeight: Int,      //视频高度，具体内容看对应的MediaItem中的mediaHeight
    private val videoPath: String,     //视频原始路径，具体内容看对应的MediaItem中的mediaPath
    private val videoThumbPath: String,//视频缩略图路径，具体内容看对应的MediaItem中的mediaThumbPath
    val videoDuration: Int             //视频时长
) : MediaItem(
    mediaId = videoId,
    mediaDateToken = videoDateToken,
    mediaFileSize = videoFileSize,
    mediaWidth = videoWidth,
    mediaHeight = videoHeight,
    mediaPath = videoPath,
    mediaThumbPath = videoThumbPath
) {

    /**
     * 将当前类型转换成通用视频样式
     */
    fun toVideoMediaItem(showSelector: Boolean = true): VideoMediaItem {
        // The arguments are positional and must follow the VideoMediaItem constructor order. The
        // file size is converted from Long to Float, and the duration is passed unchanged. The
        // false and 0 values are fixed. Because showSelector defaults to true, toVideoMediaItem()
        // and toVideoMediaItem(false) differ only in that one argument.
        return VideoMediaItem(
            mediaId, mediaPath, mediaThumbPath,
            mediaWidth, mediaHeight, mediaFileSize.toFloat(), videoDuration, false, showSelector, 0
        )
    }
}
