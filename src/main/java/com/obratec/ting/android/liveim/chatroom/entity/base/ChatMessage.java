/*
 * Base chat message holding the server id, client id, content, sender, timestamp and type fields.
 * Its static helpers turn nullable wrapper values into primitives, using zero, false or a given
 * default for null.
 */
package com.obratec.ting.android.liveim.chatroom.entity.base;

import com.obratec.ting.android.liveim.entity.IUserMessage;
import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveim.entity.ImUserInfo;

import java.io.Serializable;

public class ChatMessage extends ImMessage implements IUserMessage, Serializable {
    
    /**
     * 服务端消息发布的唯一Id
     */
    public long mMsgId;
    
    /**
     * 客户端发送时使用的消息唯一Id
     */
    public long mUniqueId;


    /**
     * 消息内容
     */
    public String mMsgContent;


    public String mExtend;

    
    /**
     * 服务端时间戳（毫秒）
     */
    public long mTimeMillisecond;
    
    /**
     * 消息发起人
     */
    public ImUserInfo mSender;
    
    /**
     * 消息类型
     */
    public int mMsgType;

    /**
     * 发消息客户端类型
     */
    public int mClientType;

    /**
     * 聊天组类型
     */
    public int mGroupType;

    @Override
    public long getSenderUid() {
        // A message without sender info reports uid 0 instead of throwing.
        return mSender != null ? mSender.uid : 0;
    }
    
    /**
     * Returns 0L for null, so optional Long fields can be unboxed without a NullPointerException;
     * for example, null gives 0 and 42L gives 42.
     */
    public static long unBoxValueSafely(Long source) {
        return source != null ? source : 0L;
    }
    
    public static int unBoxValueSafely(Integer i) {
        return i != null ? i : 0;
    }
    
    /**
     * A null gives def.
     */
    public static int unBoxValueSafely(Integer i, int def) {
        // For example, (null, -1) gives -1 and (5, -1) gives 5.
        return i != null ? i : def;
    }
    
    public static boolean unBoxValueSafely(Boolean source) {
        // A null Boolean counts as false.
        return source != null ? source : false;
    }
}
