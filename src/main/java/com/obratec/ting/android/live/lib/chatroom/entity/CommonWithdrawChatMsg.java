/*
 * Asks the client to withdraw an earlier chat message, found by msgId, and records the user and
 * time of the withdrawal. withdrawType holds WITHDRAW_INITIATIVE (0) or WITHDRAW_PASSIVE (1).
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 收到撤回聊天消息。
 */
public class CommonWithdrawChatMsg {

    public long msgId; // 待撤回的消息 id
    public int withdrawType;
    public long userId;
    public long timeStamp;


    /**
     * SOURCE retention keeps this annotation out of the class files, so it only guides lint checks
     * on annotated ints.
     */
    @IntDef(value = {
            WITHDRAW_INITIATIVE,
            WITHDRAW_PASSIVE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WithdrawType {
    }

    public static final int WITHDRAW_INITIATIVE = 0; // 主动撤回
    public static final int WITHDRAW_PASSIVE = 1; // 被动撤回

    @NonNull
    @Override
    public String toString() {
        return "CommonWithdrawChatMsg{" +
                "msgId=" + msgId +
                ", withdrawType=" + withdrawType +
                ", userId=" + userId +
                ", timeStamp=" + timeStamp +
                '}';

    }
}
