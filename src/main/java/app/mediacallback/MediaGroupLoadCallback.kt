/*
 * Receives a paged media load: each page with its offset and more-flag, plus progress and errors.
 */
package app.mediacallback

import com.obratec.ting.android.common.lib.media.loader.data.MediaItem

/**
 * 分页加载的回调：offset 为本页读过的行数，hasMore 表示之后还有数据。
 */
interface MediaGroupLoadCallback : Callback {
    fun onPageLoaded(media: List<MediaItem>, offset: Int, hasMore: Boolean)

    fun onLoadError(errMsg: String?)
}
