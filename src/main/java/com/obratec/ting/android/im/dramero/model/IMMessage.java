package com.obratec.ting.android.im.dramero.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *@description 消息对象.
 */
public interface IMMessage {

    /**
     * 消息发送状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SendStatus {
        /**
         * The status values are plain ints; the annotation is kept only in source, so nothing
         * checks them at runtime.
         */
        int SEND_STATUS_SENDING = 0;//发送中
        int SEND_STATUS_SUCCESS = 1;//发送成功.
        int SEND_STATUS_FAIL = 2;//发送失败
    }

    /**
     * 消息方向
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MessageDirection {
        /**
         * Direction starts at 1, so 0 is not a valid direction.
         */
        int DIRECTION_SEND = 1;
        int DIRECTION_RECEIVE = 2;
    }

    /**
     * 附件处理状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AttachmentProcessStatus {
        /**
         * Processing status is shared across kinds: LISTENED applies to audio and DOWNLOADED to
         * pictures and videos.
         */
        int INIT = 0;//初始状态
        int LISTENED = 1;//音频已经听过
        int DOWNLOADED = 2;//图片/视频已经看过
    }

    /**
     * 消息类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MessageType {
        /**
         * The type codes are stored and sent as ints; changing a value breaks messages already
         * saved under the old code.
         */
        int MESSAGE_TYPE_TXT = 1;//文本
        int MESSAGE_TYPE_PIC = 2;//图片
        int MESSAGE_TYPE_AUDIO =3;//语音
        int MESSAGE_TYPE_VIDEO = 4;//视频
        int MESSAGE_TYPE_LINK = 5;//外部连接
        int MESSAGE_TYPE_RETREAT = 6;//撤回
        int MESSAGE_TYPE_DIY = 7;//自定义消息

        /**
         * The group admin type jumps to 21 and leaves 8 to 20 unused.
         */
        int MESSAGE_TYPE_GROUP_ADMIN = 21;//群管理信息
    }

    /**
     * 客户端类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ClientType {
        int CLIENT_TYPE_ANDROID = 1;
        int CLIENT_TYPE_IOS = 2;
        int CLIENT_TYPE_WEB = 3;
        int CLIENT_TYPE_WINDOWS = 4;
        int CLIENT_TYPE_MACOS = 5;
        /**
         * SYSTEM marks messages made by the system rather than by a client device.
         */
        int CLIENT_TYPE_SYSTEM = 6;//系统消息
    }


    /**
     * 获取消息ID
     *
     * @return
     */
    long getMessageId();

    /**
     * 设置消息ID
     *
     * @param messageId
     */
    void setMessageId(long messageId);
    /**
     * The unique id is kept apart from the message id and has its own getter and setter.
     */
    void setUniqueId(long uniqueId);
    long getUniqueId();
    /**
     * 获取会话ID
     *
     * @return
     */
    long getSessionId();

    /**
     * 设置会话ID
     *
     * @param sessionId
     */
    void setSessionId(long sessionId);

    /**
     * 获取会话类型
     *
     * @return
     */
    int getSessionType();

    /**
     * 设置会话类型
     *
     * @param type
     */
    void setSessionType(int type);

    /**
     * 获取发送方ID
     *
     * @return
     */
    long getSenderId();

    /**
     * 设置发送方ID
     *
     * @param senderId
     */
    void setSenderId(long senderId);

    int getSenderType();

    void setSenderType(int senderType);

    /**
     * 获取发送名
     *
     * @return
     */
    public String getSenderName();

    /**
     * 设置发送名
     *
     * @param senderName
     */
    public void setSenderName(String senderName);

    /**
     * 获取接收方ID
     *
     * @return
     */
    long getReceiverId();

    /**
     * 设置接收方ID
     *
     * @param receiverId
     */
    void setReceiverId(long receiverId);

    /**
     * 获取消息内容
     *
     * @return
     */
    String getContent();

    /**
     * 设置消息内容
     *
     * @param content
     */
    void setContent(String content);

    /**
     * 获取发送状态
     *
     * @return
     */
    @SendStatus
    int getSendStatus();

    /**
     * 设置消息发送状态
     *
     * @param status
     */
    void setSendStatus(@SendStatus int status);

    /**
     * 获取客户端类型
     *
     * @return
     */
    @ClientType
    int getClientType();

    /**
     * 设置客户端类型
     *
     * @param type
     */
    void setClientType(@ClientType int type);

    /**
     * 获取方向
     *
     * @return
     */
    @MessageDirection
    int getMessageDirection();

    /**
     * 设置发送/接收方向
     *
     * @param direct
     */
    void setMessageDirection(@MessageDirection int direct);

    /**
     * 获取消息类型
     *
     * @return
     */
    @MessageType
    int getMessageType();

    /**
     * 设置消息类型
     *
     * @param type
     */
    void setMessageType(@MessageType int type);

    /**
     * 获取消息时间
     *
     * @return
     */
    long getTime();

    /**
     * 设置消息时间
     *
     * @param time
     */
    void setTime(long time);

    /**
     * 获取消息扩展属性
     *
     * @return
     */
    String getMsgExtensions();

    /**
     * 设置消息扩展属性
     *
     * @param extensions
     */
    void setMsgExtensions(String extensions);

    /**
     * 获取消息是否已读
     *
     * @return
     */
    boolean isRead();

    /**
     * 设置消息是否已读
     *
     * @param isRead
     */
    void setRead(boolean isRead);

    /**
     * 获取消息是否已撤回
     *
     * @return
     */
    boolean isRetreat();

    /**
     * 设置消息是否已撤回
     *
     * @param isRetreat
     */
    void setRetreat(boolean isRetreat);

    /**
     * 获取附件处理状态
     *
     * @return
     * @see AttachmentProcessStatus
     */
    int getAttachmentProcessStatus();

    /**
     * 设置附件处理状态
     *
     * @param attachmentProcessStatus
     */
    void setAttachmentProcessStatus(@AttachmentProcessStatus int attachmentProcessStatus);

    /**
     * The sub type has no annotation, so any int is accepted.
     */
    int getMsgSubType();

    void setMsgSubType(int subType);

    /**
     * Strong notify state is paired with an end time given by getNotifyMsgEndTime.
     */
    boolean isStrongNotifyMsg();

    long getNotifyMsgEndTime();

    void setIsStrongNotify(boolean isStrongNotify);

    void setNotifyEndTime(long endTime);
}
