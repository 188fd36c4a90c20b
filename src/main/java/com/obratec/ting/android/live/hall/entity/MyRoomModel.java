/*
 * Holds the user's owned, presented and collected room lists, plus flags and a background path. It
 * adapts the owned and presenter lists into MyRoomItem.RoomItem views. RoomModel is both the raw
 * list element and the type of the copies that adapt produces. RoomModel equality uses only
 * chatId, roomId and roomUid, so two records with different titles or modes are equal when those
 * ids match.
 */
package com.obratec.ting.android.live.hall.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import myroom.MyRoomItem;

/**
 * 我的房间
 */
public class MyRoomModel implements Serializable, MyRoomItem {
    public List<RoomModel> ownerRooms;
    public List<RoomModel> presenterRooms;
    public List<RoomModel> collectRooms;
    public boolean hasMaxCount;

    public boolean hasQualified;
    public String backgroundPath;

    public static final int RECORD_MODE_CHAT = 1;
    public static final int RECORD_MODE_KTV = 2;

    public static class RoomModel implements Serializable, MyRoomItem.RoomItem {

        public long roomId;
        public String title;
        public String largeCoverUrl;
        public long chatId;
        public long categoryId;
        public String categoryName;

        // 房间播放模式类型： 2.电台  3.k歌  5.播客
        public int mode;
        public static final int ROOM_MODE_RADIO = 2;
        public static final int ROOM_MODE_KTV = 3;
        public static final int ROOM_MODE_PODCAST = 5;

        public boolean onLive;
        public boolean uploaded;

        public String ruleInfo;
        public String middleCoverUrl;

        public String smallCoverUrl;
        public int hotScore;
        public int hotNum;

        public int recordMode = RECORD_MODE_CHAT; // 录制模式：RECORD_MODE_CHAT 或 RECORD_MODE_KTV

        public long roomUid;
        public String tabName;

        /**
         * Identity comes only from chatId, roomId and roomUid. hashCode hashes the same three, so
         * equal objects get equal hash codes.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            RoomModel roomModel = (RoomModel) o;
            return chatId == roomModel.chatId &&
                    roomId == roomModel.roomId &&
                    roomUid == roomModel.roomUid;
        }

        @Override
        public int hashCode() {
            return Objects.hash(chatId, roomId, roomUid);
        }

        public int getMode() {
            return mode;
        }

        public long getRoomId() {
            return roomId;
        }

        public String getTitle() {
            return title;
        }

        public String getLargeCoverUrl() {
            return largeCoverUrl;
        }

        @Override
        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        @Override
        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void setLargeCogerUrl(String url) {
            this.largeCoverUrl = url;
        }
    }

    /**
     * Returns Collections.emptyList(), which cannot be modified, for null or empty input.
     * Otherwise it builds new RoomModel copies holding only roomId, title, largeCoverUrl and mode,
     * so chatId, roomUid and every other field keep their defaults. For example, two source rooms
     * with roomId 7 but different roomUid values become copies with roomUid 0, and those copies
     * compare equal.
     */
    private List<MyRoomItem.RoomItem> adapt(List<RoomModel> roomList) {
        if (roomList == null || roomList.isEmpty()) {
            return Collections.emptyList();
        } else {
            List<RoomItem> roomItems = new ArrayList<>();
            for (RoomModel room : roomList) {
                RoomItem item = new RoomModel();
                item.setRoomId(room.roomId);
                item.setTitle(room.title);
                item.setLargeCogerUrl(room.largeCoverUrl);

                item.setMode(room.mode);
                roomItems.add(item);
            }
            return roomItems;
        }
    }

    /**
     * Each call builds a fresh list from the current field. collectRooms has no matching adapter
     * method.
     */
    public List<RoomItem> ownerRooms() {
        return adapt(this.ownerRooms);
    }

    public List<RoomItem> presenterRooms() {
        return adapt(this.presenterRooms);
    }
}
