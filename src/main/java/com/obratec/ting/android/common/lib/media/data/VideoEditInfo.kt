package com.obratec.ting.android.common.lib.media.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 视频编辑相关信息
 */
@Keep
@Parcelize
data class VideoEditInfo constructor(
    var videoCutEnable: Boolean = false,
    /**
     * 截取视频片段开始位置
     */
    var videoCutStartMs: Long = 0,
    /**
     * 截取视频片段结束位置
     */
    var videoCutEndMs: Long = 0,
    /**
     * 截取视频片段缩略图地址
     */
    var videoCutThumbPath: String? = null
) : Parcelable
