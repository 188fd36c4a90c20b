/*
 * Receives a full media load grouped into albums, plus progress and a possibly null error.
 */
package app.mediacallback

import com.obratec.ting.android.common.lib.media.loader.data.MediaAlbum

/**
 * 全量加载（按相册分组）的回调。
 */
interface MediaLoadCallback : Callback {
    fun onAlbumsLoaded(albums: List<MediaAlbum>)

    fun onLoadError(errMsg: String?)
}
