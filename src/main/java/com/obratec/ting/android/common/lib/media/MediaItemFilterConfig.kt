package com.obratec.ting.android.common.lib.media

import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 筛选配置
 * @param photoMaxSize 图片最大尺寸，为空不生效
 * @param dynamicPhotoMaxSize 动态图片最大尺寸，为空不生效
 * @param photoUnsatisfiedRemove 图片超出 photoMaxSize、dynamicPhotoMaxSize 时候是否移除，默认 false
 * @param videoMaxSize 视频最大尺寸，为空不生效
 * @param videoMinDuration 视频最小时长，为空不生效
 * @param videoMaxDuration 视频最大时长，为空不生效
 * @param videoUnsatisfiedRemove 视频超出 videoMinDuration、videoMaxDuration、videoMaxSize 时候是否移除
 * @param mediaSizePositionalNotation 大小单位进制 1000
 */
@Keep
@Parcelize
data class MediaItemFilterConfig constructor(
    val photoMaxSize: Float? = null, val dynamicPhotoMaxSize :Float? = null,val photoUnsatisfiedRemove: Boolean = false, val videoMaxSize: Float? = null,
    val videoMinDuration: Int ? = null, val videoMaxDuration: Int? = null, val videoUnsatisfiedRemove : Boolean = false,
    val mediaSizePositionalNotation : Int = 1000) : Parcelable,
    Serializable
