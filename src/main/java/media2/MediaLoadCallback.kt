/*
 * Receives the loaded album list, a possible error message, and load progress.
 */
package media2

import com.obratec.ting.android.common.lib.media.loader.data.MediaAlbum

interface MediaLoadCallback : ProgressListener {
    fun onAlbumsLoaded(albums: List<MediaAlbum>)
    fun onError(errMsg: String?)
}
