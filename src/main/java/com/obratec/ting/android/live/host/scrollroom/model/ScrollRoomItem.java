/*
 * Contract exposing an item's type, live id and related room id.
 */
package com.obratec.ting.android.live.host.scrollroom.model;

public interface ScrollRoomItem {
    int getType();
    long getLiveId();
    long getRelativeRoomId();
}
