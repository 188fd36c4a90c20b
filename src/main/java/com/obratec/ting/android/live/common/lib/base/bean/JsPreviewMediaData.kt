/*
 * Turns media items from an H5 page into preview entries: previewPosition reads a null index as 0,
 * and formatToPreviewData maps each item to a photo or video entry, skipping any it cannot show.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

import app.live.model.MediaType2
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo

/**
 * h5预览媒体需要的字段
 */
@Keep
data class JsPreviewMediaData(
    val index: Int? = 0,
    val list: List<MediaInfo>? = null
){
    val previewPosition: Int
        get() = if (index == null) 0 else index

    /**
     * Skipped items are added as null and filtered out at the end, so types [1, 3, 1] yield two
     * entries and the positions after a skipped item shift.
     */
    fun formatToPreviewData() =
        if (list.isNullOrEmpty()) mutableListOf()
        else mutableListOf<MediaPreviewData?>().apply {
            list.forEach {
                add(
                    when (it.type) {
                        1 -> {
                            if (it.url.isNullOrEmpty()) {
                                null
                            } else {
                                MediaPreviewData(MediaType2.PHOTO, it.url)
                            }
                        }
                        2 -> {
                            // Type 2 becomes a video entry and needs both a url and a first-frame
                            // image.
                            if (it.url.isNullOrEmpty() || it.firstFramePic.isNullOrEmpty()) {
                                null
                            } else {
                                MediaPreviewData(MediaType2.VIDEO, it.url, it.firstFramePic)
                            }
                        }
                        else -> null
                    }
                )
            }
        }.filterNotNull().toMutableList()
}
