/*
 * A serializable data holder for one media folder: its id, name, path, cover path, item count and
 * contents. The companion builds a default album from any item list. In that album, only image
 * items go into albumPhotos, while albumItems keeps every item, so albumPhotoCount also counts
 * videos.
 */
package com.obratec.ting.android.common.lib.media.loader.data

import androidx.annotation.Keep

import java.io.Serializable

/**
 * 媒体文件夹
 */
@Keep
data class MediaAlbum(
    val albumId: String,            //文件夹Id
    val albumName: String,          //对应文件夹名称
    val albumPath: String,          //文件夹路径
    val albumCoverPath: String,     //文件夹中首个媒体文件路径
    val albumPhotoCount: Int,       //文件夹中的媒体数量
    val albumPhotos: List<MediaImageItem>,//文件夹中的图片集合
    val isDefaultAlbum: Boolean = false, //是否默认可以展示所有图片
    val albumItems: List<MediaItem> = emptyList() //文件夹中的所有媒体文件
) : Serializable {

    companion object {

        /**
         * A fixed id that marks the album built by createAllPhotosAlbum.
         */
        private const val DEFAULT_ALBUM_ID = "default_all_photos"

        /**
         * 创建默认的所有图片文件夹
         */
        fun createAllPhotosAlbum(allItems: List<MediaItem>): MediaAlbum {
            // For the items [image A, video B, image C], the cover is A's mediaPath, the count is
            // 3, albumPhotos is [A, C] and albumItems is a new copy of all three. An empty list
            // gives an empty cover path and a count of 0.
            return MediaAlbum(
                albumId = DEFAULT_ALBUM_ID,
                albumName = "所有照片",
                albumPath = "",
                albumCoverPath = allItems.firstOrNull()?.mediaPath ?: "",
                albumPhotoCount = allItems.size,
                albumPhotos = allItems.filterIsInstance<MediaImageItem>(),
                isDefaultAlbum = true,
                albumItems = allItems.toList()
            )
        }
    }
}
