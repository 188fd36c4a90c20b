package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveimbase.micmessage.constants.MicNoType;
import com.obratec.ting.android.liveimbase.micmessage.constants.Mode;
import com.obratec.ting.android.liveimbase.micmessage.constants.RoomStatus;

/**
 * One mic mode of the room: its seat count, business id, status, seat numbering and mode.
 */
public class MicMode extends ImMessage {
    public int maxCount;
    public long bizId;
    public RoomStatus roomStatus;
    public MicNoType micNoType;
    public Mode mode;
    /**
     * Raw vendor number; 0 when missing.
     */
    public int rtcVendor;
}
