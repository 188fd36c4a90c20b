package app.media3

import com.obratec.ting.android.common.lib.media.loader.data.MediaItem

/**
 * 媒体资源加载结果。
 */
data class MediaLoadResult(
    val media: List<MediaItem>,
    val offset: Int,
    val hasMore: Boolean
)
