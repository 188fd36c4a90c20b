package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

/**
 * A custom mic message: its type and content.
 */
public class CustomMessage extends ImMessage {
    public int type;
    public String content;
}
