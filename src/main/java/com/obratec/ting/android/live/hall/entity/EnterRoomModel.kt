/*
 * Turns a raw enter-room response into the tips text plus a room album. parseFrom maps valid
 * wonderful moments to video entries and valid pictures to photo entries, dropping invalid items,
 * and lists videos before photos. ChatAlbumItem then wraps one entry so album code can use it as
 * an AlbumItem.
 */
package com.obratec.ting.android.live.hall.entity

import androidx.annotation.Keep

import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumMediaInfo

import app.live.model.MediaType2

import app.live.util2.IdGenerator

import kotlin.jvm.JvmStatic

import album.AlbumItem

/**
 * 进入房间 Model
 */
@Keep
data class EnterRoomModel(
    var tips: String? = null,
    var roomAlbumInfo: RoomAlbumInfo? = null
) {

    companion object {
        /**
         * 从解析原始协议获得 Model
         */
        @JvmStatic
        fun parseFrom(rawModel: EnterRoomRawModel?): EnterRoomModel? {
            // A null raw model gives null, not an empty model.
            val fetchData = rawModel ?: return null
            val tempAlbumMediaData = mutableListOf<RoomAlbumMediaInfo>()
            val wonderfulMoments = fetchData.roomPhotoAlbumResp?.wonderfulMomentResp?.wonderfulMoments
            // Replaced below by the valid video count whenever the moment list exists, so this
            // starting size only survives as 0 when no list was sent.
            var roomAlbumCount = wonderfulMoments?.size ?: 0
            // Invalid moments map to null and are filtered out before counting; each video gets a
            // fresh id from IdGenerator.
            val fetchMoments = fetchData.roomPhotoAlbumResp
                ?.wonderfulMomentResp
                ?.wonderfulMoments
                ?.map { model ->
                    if (!model.valid()) return@map null

                    // 视频没有 ownerUid, 使用其默认值.
                    RoomAlbumMediaInfo(
                        IdGenerator.nextId(), MediaType2.VIDEO,
                        model.videoUrl.orEmpty(), model.firstFrameImageUrl.orEmpty(),
                        likeCount = model.likeCount ?: 0, liked = model.liked ?: false
                    )
                }

            if (fetchMoments != null) {
                val list: List<RoomAlbumMediaInfo> = fetchMoments.filterNotNull()
                roomAlbumCount = list.size
                tempAlbumMediaData.addAll(list)
            }

            val mediaInfo = fetchData.roomPhotoAlbumResp?.pictureList
                ?.map { model ->
                    if (!model.valid()) return@map null
                    // A photo keeps its own id if present, else a generated one; its url fills
                    // both the thumbnail and the media url.
                    RoomAlbumMediaInfo(
                        model.id ?: IdGenerator.nextId(), MediaType2.PHOTO,
                        mediaThumbUrl = model.url.orEmpty(),
                        mediaUrl = model.url.orEmpty(),
                        ownerUid = model.uid ?: 0L,
                        likeCount = model.likeCount ?: 0,
                        liked = model.liked ?: false
                    )
                }

            if (mediaInfo != null) tempAlbumMediaData.addAll(mediaInfo.filterNotNull())

            // Adds the server-sent pictureCount, not the number of parsed photos: 2 valid videos
            // plus pictureCount 10 gives 12 even if pictureList holds 4 items.
            val channelRoomAlbumInfo = RoomAlbumInfo(
                albumTitle = fetchData.roomPhotoAlbumResp?.photoAlbumTitle.orEmpty(),
                albumMediaCount = roomAlbumCount + (fetchData.roomPhotoAlbumResp?.pictureCount ?: 0),  // 拼接照片数量.
                albumMediaData = tempAlbumMediaData,
            )
            return EnterRoomModel(fetchData.tips, channelRoomAlbumInfo)
        }
    }

    /**
     * 房间相册信息
     */
    data class RoomAlbumInfo(
        val albumTitle: String = "",

        /**
         * 相册内的媒体数量
         */
        val albumMediaCount: Int = 0,

        /**
         * 相册内的媒体信息
         */
        val albumMediaData: List<RoomAlbumMediaInfo> = emptyList(),
    )

    /**
     * Each property is read from the wrapped entry on every access, with the media type exposed as
     * its flag; likeCount and liked are not AlbumItem overrides.
     */
    class ChatAlbumItem(private val mediaInfo: RoomAlbumMediaInfo) : AlbumItem {
        override val id: Long
            get() = mediaInfo.mediaId

        val likeCount: Int
            get() = mediaInfo.likeCount

        val liked: Boolean
            get() = mediaInfo.liked

        override val mediaType: Int
            get() = mediaInfo.mediaType.flag

        override val thumbUrl: String
            get() = mediaInfo.mediaThumbUrl

        override val uid: Long
            get() = mediaInfo.ownerUid

        override val url: String
            get() = mediaInfo.mediaUrl

    }
}
