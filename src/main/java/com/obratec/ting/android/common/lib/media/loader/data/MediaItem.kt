package com.obratec.ting.android.common.lib.media.loader.data

import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * 媒体文件类型，包含视频，图片等文件
 */
@Keep
@Parcelize
open class MediaItem constructor(
    val mediaId: String,    //媒体Id
    val mediaDateToken: Long,//添加时间
    val mediaFileSize: Long,    //媒体文件大小
    val mediaWidth: Int,       //媒体宽度
    val mediaHeight: Int,      //媒体高度
    val mediaPath: String,     //媒体原始路径
    val mediaThumbPath: String//媒体缩略图路径，根据实际类型进行取值
) : Serializable, Parcelable
