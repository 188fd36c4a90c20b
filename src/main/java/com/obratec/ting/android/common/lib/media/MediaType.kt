/*
 * Names three media selection modes; Parcelable so a mode can be written into a Parcel.
 */
package com.obratec.ting.android.common.lib.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MediaType: Parcelable {
    // 选择图片
    TYPE_SELECT_PHOTO,
    // 选择视频
    TYPE_SELECT_VIDEO,
    // 选择图片和视频
    TYPE_SELECT_MIXED;
}
