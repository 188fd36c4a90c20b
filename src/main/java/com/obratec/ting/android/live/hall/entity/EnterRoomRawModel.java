/*
 * A plain holder for room album data: an optional tip and an optional album response. The response
 * holds highlight moments, a picture list, a title and a count.
 */
package com.obratec.ting.android.live.hall.entity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.lib.liveroomalbum.bean.raw.RoomAlbumRawPhotoInfo;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.raw.RoomAlbumRawWonderfulMoments;

import java.util.List;

/**
 * 相册的数据结构
 */
@Keep
public class EnterRoomRawModel {
    @Nullable
    public String tips;
    @Nullable
    public RoomPhotoAlbumResp roomPhotoAlbumResp;

    @Keep
    public static class RoomPhotoAlbumResp {
        @Nullable
        public RoomAlbumRawWonderfulMoments wonderfulMomentResp;
        @Nullable
        public List<RoomAlbumRawPhotoInfo> pictureList;
        public String photoAlbumTitle;
        /**
         * The count is a separate field from pictureList, so it need not equal that list's size.
         */
        public int pictureCount;
    }
}
