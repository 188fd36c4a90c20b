/*
 * Wraps several chat messages in one serializable batch.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import java.io.Serializable;
import java.util.ArrayList;

//公聊互动消息缓冲区，统一包裹多条消息
public class CommonCacheMessage implements Serializable {

    public ArrayList<CommonChatMessage> mCacheMessage;
}
