package com.obratec.ting.android.liveim.entity;

/**
 * 用户消息接口，所有需要用户uid的消息都需要实现该接口
 */
public interface IUserMessage {

    /**
     * 获取发送者uid
     */
    long getSenderUid();

}
