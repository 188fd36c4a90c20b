/*
 * Plain holder that pairs a room status code with its reason text.
 */
package com.obratec.ting.android.live.video.data.systemnotice;

public class RoomStatusInfo {
    public int status;
    public String reason;
}
