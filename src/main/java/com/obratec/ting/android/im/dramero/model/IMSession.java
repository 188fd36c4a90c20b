package com.obratec.ting.android.im.dramero.model;

import com.obratec.ting.android.im.dramero.model.msgcontent.IMSessionMsgExtension;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 *@description Session会话对象.
 */
public interface IMSession {
    /**
     * 会话类别
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SessionType {
        /**
         * TYPE_NONE marks an invalid session; real sessions use 1 or 2.
         */
        int TYPE_NONE = 0;//无效
        int TYPE_SINGLE_CHAT = 1;//单聊会话
        int TYPE_GROUP_CHAT = 2;//群聊
    }


    /**
     * 获取会话ID
     *
     * @return
     */
    long getSessionId();

    /**
     * The unique id can be set, but most session fields here are read only.
     */
    void setUniqueId(long uniqueId);

    long getUniqueId();


    /**
     * 获取会话名称
     *
     * @return
     */
    String getSessionName();


    /**
     * 获取会话类别
     *
     * @return
     * @see SessionType
     */
    int getSessionType();

    /**
     * 获取最后发送人名称
     *
     * @return
     */
    String getLastSenderName();

    /**
     * 获取会话最后消息ID
     *
     * @return
     */
    long getMessageId();

    /**
     * 获取会话封面图
     *
     * @return
     */
    String getSessionCover();

    /**
     * 获取最后发送状态
     *
     * @return
     * @see IMMessage.SendStatus
     */
    int getSendStatus();

    /**
     * 获取最后处理状态
     *
     * @return
     */
    int getProcessStatus();

    /**
     * 获取最后消息类型
     *
     * @return
     * @see IMMessage.MessageType
     */
    int getMessageType();

    /**
     * 获取最后消息内容
     *
     * @return
     */
    String getContent();

    /**
     * 获取最后发送人ID
     *
     * @return
     */
    long getSenderId();

    /**
     * 获取未读消息
     *
     * @return
     */
    int getUnreadCount();

    /**
     * 获取是否包含本人发送的消息
     *
     * @return
     */
    boolean isHasMySendMsg();

    /**
     * 获取会话拓展字段
     *
     * @return
     */
    Map<String, IMSessionMsgExtension> getSessionExtensions();

    /**
     * 设置会话拓展字段
     *
     * @param sessionExtensions
     */
    void setSessionExtensions(Map<String, IMSessionMsgExtension> sessionExtensions);

    /**
     * 获取会话最后更新时间
     *
     * @return
     */
    long getUpdateTime();

    /**
     * Session sub type has no annotation and takes any int.
     */
    int getMsgSubType();

    /**
     * The min and max message ids give the range of messages held for the session.
     */
    long getSessionMinMsgId();

    long getSessionMaxMsgId();
}
