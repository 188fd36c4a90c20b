/*
 * Plain holder for an album's title, media count and item list. The title and list may be null,
 * and @Keep keeps the field names for reflection.
 */
package com.obratec.ting.android.live.common.chatlist.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

import album.AlbumItem;

@Keep
public class ChatListAlbumModel {

    @Nullable
    public String albumTitle;
    public int albumMediaCount;
    @Nullable
    public List<AlbumItem> list;
}
