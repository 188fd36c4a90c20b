/*
 * Message that carries a list of cached chat messages as one object. It reports sender uid 0
 * because it has no single sender.
 */
package com.obratec.ting.android.liveim.chatroom.entity.base;

import com.obratec.ting.android.liveim.entity.IUserMessage;
import com.obratec.ting.android.liveim.entity.ImMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class CacheMessage extends ImMessage implements IUserMessage, Serializable {
    
    public ArrayList<ChatMessage> mCacheMessages;
    
    @Override
    public long getSenderUid() {
        return 0;
    }
}
