package com.obratec.ting.android.live.lib.chatroom.entity;

import java.util.Arrays;
import java.util.List;

//观众聊天消息
public class CommonChatAudienceMessage extends BaseCommonChatMessage {

    public int mType;//观众消息类型
    public CommonChatUser mAtUserInfo;//@对象信息
    public String mNewContent;//待套路化聊天内容
    public int mNewType;//新套路化消息类型

    /**
     * Fixed-size list holding all six AudienceMsgType codes, 0 through 5; checks with contains
     * need an Integer value, and AudienceMsgNewType codes are not in it.
     */
    public static final List<Integer> supportMsg = Arrays.asList(
            AudienceMsgType.MSG_TYPE_COMMON_PLAIN_TXT,
            AudienceMsgType.MSG_TYPE_COMMON_JOIN_FANS_CLUB,
            AudienceMsgType.MSG_TYPE_PERSONAL_FOLLOW,
            AudienceMsgType.MSG_TYPE_UGC_TOPIC_REQUEST,
            AudienceMsgType.MSG_TYPE_PGC_FOLLOW_ROOM,
            AudienceMsgType.MSG_TYPE_PGC_JOIN_PERSONAL_FANS_CLUB);

    public interface AudienceMsgType {
        //纯文本信息
        int MSG_TYPE_COMMON_PLAIN_TXT = 0x00;
        //普通加入粉丝团
        int MSG_TYPE_COMMON_JOIN_FANS_CLUB = 0x01;
        int MSG_TYPE_PERSONAL_FOLLOW = 0x02;
        int MSG_TYPE_UGC_TOPIC_REQUEST = 0x03;
        int MSG_TYPE_PGC_FOLLOW_ROOM = 0x04;
        int MSG_TYPE_PGC_JOIN_PERSONAL_FANS_CLUB = 0x05;
    }

    /**
     * Separate code space for mNewType; its values 1 to 3 overlap AudienceMsgType, so the field
     * read decides the meaning.
     */
    public interface AudienceMsgNewType {
        //套路化领取红包
        int MSG_TYPE_CLAIM_LUCKY_BAG = 0x01;
        //套路化送出红包
        int MSG_TYPE_SEND_LUCKY_BAG = 0x02;
        //套路化点歌
        int MSG_TYPE_UGC_ODER_SONG = 0x03;
    }
}
