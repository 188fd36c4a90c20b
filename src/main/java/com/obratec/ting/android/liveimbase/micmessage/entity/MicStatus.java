package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

import java.util.List;

/**
 * Whether the mic of a group is open, and its modes.
 */
public class MicStatus extends ImMessage {
    public Long groupId;
    public boolean isOpen;
    public List<MicMode> micModes;
}
