/*
 * Parses a JSON album response into an ordered list of album owners, and returns null if any step
 * throws. The room's video moments come first as one ROOM owner, then presider albums in input
 * order, then mic-user albums sorted by ascending micNo. toUserPhotoAlbumList checks each raw user
 * and photo, then adds each owner it builds to one of the two lists passed in.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.bean

import app.live.model.LiveRole
import app.live.model.MediaType2
import androidx.annotation.Keep
import com.obratec.ting.android.live.lib.liveroomalbum.bean.raw.RoomAlbumRawRspData
import com.obratec.ting.android.live.lib.liveroomalbum.bean.raw.RoomAlbumRawUserInfo
import app.live.util2.IdGenerator
import app.support2.JsonUtils

@Keep
data class RoomAlbumRspData(
    val albumList: List<RoomAlbumOwnerInfo>
) {
    companion object {

        @JvmStatic
        fun parseFromJson(jsonString: String): RoomAlbumRspData? {
            try {
                val albumOwnerList = mutableListOf<RoomAlbumOwnerInfo>()
                val raw = JsonUtils.fromJson(
                    jsonString,
                    RoomAlbumRawRspData::class.java
                )

                // 处理房间精彩瞬间相册信息
                raw.roomWonderfulMomentResp?.takeIf { !it.avatar.isNullOrEmpty() }?.run {
                    // A null wonderfulMoments leaves moments null, so no room entry is added; an
                    // empty list still adds a ROOM owner with an empty mediaList. Each kept video
                    // gets a newly generated id.
                    val moments = wonderfulMoments?.mapNotNull {
                        val video = it.videoUrl
                        val thumb = it.firstFrameImageUrl
                        if (!video.isNullOrEmpty() && !thumb.isNullOrEmpty()) RoomAlbumMediaInfo(
                            mediaId = IdGenerator.nextId(),
                            mediaType = MediaType2.VIDEO,
                            mediaUrl = video,
                            mediaThumbUrl = thumb,
                            likeCount = it.likeCount ?: 0,
                            liked = it.liked ?: false
                        ) else null
                    }

                    if (moments != null) {
                        albumOwnerList.add(
                            RoomAlbumOwnerInfo(
                                ownerType = LiveRole.ROOM,
                                avatar = raw.roomWonderfulMomentResp?.avatar,
                                mediaList = moments.toMutableList()
                            )
                        )
                    }
                }

                // 处理用户/主持相册信息
                val photoUserList = mutableListOf<RoomAlbumOwnerInfo>()
                // The mapNotNull result is discarded; owners reach the output only through the two
                // lists passed in.
                raw.roomPhotoAlbumSingleAnchorRespList?.run {
                    mapNotNull {
                        it.toUserPhotoAlbumList(albumOwnerList, photoUserList)
                    }
                }

                if (photoUserList.isNotEmpty()) {
                    // 对用户相册信息按麦位号大小进行排序
                    if (photoUserList.size > 1) {
                        // Users that passed validUser() always have a non-null micNo, so the
                        // comparator's 0 fallback is not reached; e.g. micNos 3, 1, 2 become 1, 2,
                        // 3, and equal numbers keep input order because sortWith is stable.
                        photoUserList.sortWith(MicNoComparator())
                    }

                    albumOwnerList.addAll(photoUserList)
                }
                return RoomAlbumRspData(
                    albumList = albumOwnerList
                )
            } catch (e: Exception) {
                // Any exception makes the whole result null rather than a partial list.
                e.printStackTrace()
                return null
            }
        }

        /**
         * 获取用户/主持相册列表
         *
         * @param albumOwnerList 存放主持相册的列表
         * @param photoUserList 存放用户相册的列表
         * @return 该用户有效的相册媒体列表
         */
        private fun RoomAlbumRawUserInfo.toUserPhotoAlbumList(
            albumOwnerList: MutableList<RoomAlbumOwnerInfo>,
            photoUserList: MutableList<RoomAlbumOwnerInfo>
        ): List<RoomAlbumMediaInfo>? {
            // A user failing validUser() produces no owner entry.
            if (!validUser()) return null

            pictureList?.run {
                val picList = mapNotNull {
                    // Photos without a url or a positive uid are skipped; a user whose photos all
                    // fail still gets an owner entry with an empty mediaList.
                    if (!it.valid()) return@mapNotNull null

                    RoomAlbumMediaInfo(
                        mediaId = it.id ?: IdGenerator.nextId(),
                        mediaType = MediaType2.PHOTO,
                        mediaUrl = it.url.orEmpty(),
                        mediaThumbUrl = it.url.orEmpty(),
                        ownerUid = uid ?: 0L,
                        likeCount = it.likeCount ?: 0,
                        liked = it.liked ?: false
                    )
                }

                RoomAlbumOwnerInfo(
                    ownerType = if (isPresider == true) LiveRole.PRESIDE else LiveRole.MIC_USER,
                    uid = uid,
                    nickname = nickname,
                    avatar = avatar,
                    micNo = micNo,
                    mediaList = picList.toMutableList()
                ).run {
                    // Presider albums go straight into the main list, so they land after the room
                    // entry but before the sorted mic users.
                    if (ownerType == LiveRole.PRESIDE) {
                        albumOwnerList.add(this)
                    } else {
                        photoUserList.add(this)
                    }
                }

                return picList
            }
            return null
        }

        // 按麦位号进行升序排序
        private class MicNoComparator : java.util.Comparator<RoomAlbumOwnerInfo> {
            override fun compare(o1: RoomAlbumOwnerInfo, o2: RoomAlbumOwnerInfo): Int {
                return (o1.micNo ?: 0).compareTo(o2.micNo ?: 0)
            }
        }
    }
}
