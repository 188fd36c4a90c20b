/*
 * One page of room rows, the total count and a flag for whether more rows follow.
 */
package com.obratec.ting.android.live.hall.entity;

import java.util.List;

public class RoomListModel {
    public boolean hasMore;
    public int totalSize;
    public List<MyRoomModel.RoomModel> rows;
}
