package com.obratec.ting.android.live.host.fragment.room;

/**
 * The room page's own values its components read (BaseRoomFragment implements it), so a component
 * reads them without depending on the whole room page.
 */
public interface RoomPageInfo {

    boolean isOfficialRoomFlag();

    String getLiveCid();

    String getLiveAdPayload();

    long getOwnerUid();
}
