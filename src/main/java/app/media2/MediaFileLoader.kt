package app.media2

import android.content.Context

import app.media3.MediaLoadResult

import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import com.obratec.ting.android.common.lib.media.MediaType
import com.obratec.ting.android.common.lib.media.loader.data.MediaAlbum
import com.obratec.ting.android.common.lib.media.loader.data.MediaImageItem

import mediacallback.MediaGroupLoadCallback
import mediacallback.MediaLoadCallback

// 媒体加载：异步协程式加载
class MediaFileLoader {

    // 按相册首个媒体的日期倒序排列
    class AlbumDateComparator : Comparator<MediaAlbum> {
        /**
         * Albums with no items count as date 0 and so sort last. Arguments are swapped to give
         * newest first.
         */
        override fun compare(o1: MediaAlbum, o2: MediaAlbum): Int {
            return compareValues(
                o2.albumItems.firstOrNull()?.mediaDateToken ?: 0L,
                o1.albumItems.firstOrNull()?.mediaDateToken ?: 0L
            )
        }
    }

    /**
     * Builds the Long size limits and hands the full, unpaged load to loadAllMedia.
     */
    suspend fun loadMediaFilterCoroutine(
        config: MediaItemFilterConfig?,
        context: Context,
        mediaType: MediaType,
        autoLoadSize: Boolean,
        callback: MediaLoadCallback,
    ) {
        // build config
        val photoMaxSize: Long? =
            if (config?.photoUnsatisfiedRemove ?: false)
                // Byte limit: the configured size times mediaSizePositionalNotation times 1000,
                // truncated to Long; e.g. 2 with notation 1024 gives 2048000. Stays null unless
                // photoUnsatisfiedRemove is true.
                config?.photoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation * 1000).toLong() } else null
        val dynamicPhotoMaxSize: Long? =
            if (config?.photoUnsatisfiedRemove ?: false)
                config?.dynamicPhotoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation * 1000).toLong() } else null
        val videoMaxSize: Long? =
            if (config?.videoUnsatisfiedRemove ?: false)
                config?.videoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation * 1000).toLong() } else null
        val videoMinDuration: Int? =
            if (config?.videoUnsatisfiedRemove ?: false)
                // Duration bounds pass through unchanged, but only when videoUnsatisfiedRemove is
                // set; a null config disables every filter.
                config?.videoMinDuration else null
        val videoMaxDuration: Int? =
            if (config?.videoUnsatisfiedRemove ?: false)
                config?.videoMaxDuration else null
        loadAllMedia(
            context = context,
            mediaType = mediaType,
            photoMaxSize = photoMaxSize,
            dynamicPhotoMaxSize = dynamicPhotoMaxSize,
            videoMaxSize = videoMaxSize,
            videoMinDuration = videoMinDuration,
            videoMaxDuration = videoMaxDuration,
            autoLoadSize = autoLoadSize,
            callback = callback
        )
    }

    /**
     * Paged variant: the limits are Int values and the result goes to a MediaGroupLoadCallback.
     */
    suspend fun loadMediaIntFilterCoroutine(
        config: MediaItemFilterConfig?,
        context: Context,
        mediaType: MediaType,
        page: Int,
        pageSize: Int,
        callback: MediaGroupLoadCallback,
    ) {
        // build config
        val photoMaxSize: Int? =
            if (config?.photoUnsatisfiedRemove ?: false)
                // Unlike the Long variant, no factor of 1000 is applied here, so this limit is in
                // a unit 1000 times larger; e.g. 2 with notation 1024 gives 2048.
                config?.photoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation).toInt() } else null
        val dynamicPhotoMaxSize: Int? =
            if (config?.photoUnsatisfiedRemove ?: false)
                config?.dynamicPhotoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation).toInt() } else null
        val videoMaxSize: Int? =
            if (config?.videoUnsatisfiedRemove ?: false)
                config?.videoMaxSize?.let { (it.toFloat() * config.mediaSizePositionalNotation).toInt() } else null
        val videoMinDuration: Int? =
            if (config?.videoUnsatisfiedRemove ?: false)
                config?.videoMinDuration else null
        val videoMaxDuration: Int? =
            if (config?.videoUnsatisfiedRemove ?: false)
                config?.videoMaxDuration else null
        loadMediaPageBridge(
            context = context,
            mediaType = mediaType,
            page = page,
            pageSize = pageSize,
            photoMaxSize = photoMaxSize,
            dynamicPhotoMaxSize = dynamicPhotoMaxSize,
            videoMaxSize = videoMaxSize,
            videoMinDuration = videoMinDuration,
            videoMaxDuration = videoMaxDuration,
            callback = callback,
        )
    }

    suspend fun groupedResultCoroutine(result: Result<List<MediaAlbum>>, callback: MediaLoadCallback) {
        // Null on failure, and also when a success carries a null value.
        val mediaAlbums: List<MediaAlbum>? = if (result.isFailure) null else result.getOrNull()
        // A success holding null goes to onFailed with a null message, since exceptionOrNull() is
        // null then.
        if (result.isSuccess && mediaAlbums != null) callback.onAlbumLoad(albums = mediaAlbums)
        else callback.onFailed(message = result.exceptionOrNull()?.message)
    }

    suspend fun progressStartCoroutine(callback: MediaLoadCallback) {
        // Reports 0 of 1 so a progress indicator can start before the item count is known.
        callback.onProgressStart(current = 0, total = 1)
    }

    suspend fun progressCountCoroutine(callback: MediaLoadCallback, images: List<MediaImageItem>) {
        // Reports current equal to total, marking the count as complete.
        callback.onProgressStart(current = images.size, total = images.size)
    }

    suspend fun groupedErrorCoroutine(callback: MediaLoadCallback, throwable: Exception) {
        callback.onFailed(message = "Load All Media Grouped By Album Error: $throwable")
    }

    suspend fun loadResultCoroutine(result: Result<MediaLoadResult>, callback: MediaGroupLoadCallback) {
        // Same null handling as groupedResultCoroutine: a null payload is reported as a failure.
        val mediaLoadResult = if (result.isFailure) null else result.getOrNull()
        if (result.isSuccess && mediaLoadResult != null)
            callback.onImageLoad(mediaLoadResult.media, mediaLoadResult.offset, mediaLoadResult.hasMore)
        else
            callback.onFailed(message = result.exceptionOrNull()?.message)
    }

    suspend fun loadErrorCoroutine(callback: MediaGroupLoadCallback, throwable: Exception) {
        callback.onFailed(message = "Load Media Error: $throwable")
    }
}
