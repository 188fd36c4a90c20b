/*
 * Declares the contract for a red packet message in a live room. It covers the type code, timing,
 * amount, sender, token and ban state, and follow requirements. It also exposes the grab result as
 * a RedPackModel and the room context as ExtraRedPacketData. Implementations are Comparable, so
 * messages can be sorted, with the order defined by each implementation. The followTypes list
 * groups the three type codes tied to following.
 */
package com.obratec.ting.android.live.lib.redenvelope.model;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

@Keep
public interface IRedPacketMessage extends Comparable<IRedPacketMessage> {

    /**
     * RedPacketType is source-retained, so it checks type ints during lint only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RED_PACKET_TYPE_NORMAL, RED_PACKET_TYPE_NORMAL_FIX, RED_PACKET_TYPE_NORMAL_RANDOM, RED_PACKET_TYPE_TIMED,
            RED_PACKET_TYPE_ATTENTION, RED_PACKET_TYPE_PGC_FOLLOW_ROOM, RED_PACKET_TYPE_PGC_FOLLOW_USER, RED_PACKET_TYPE_WORD,
            RED_PACKET_BOX_OR_NEW_YEAR})
    @interface RedPacketType {
    }

    /**
     * Type codes are sparse and out of order: -1, 1, 2, 3, 4, 6, 8, 9 and 10.
     */
    int RED_PACKET_TYPE_NORMAL = -1;
    int RED_PACKET_TYPE_NORMAL_RANDOM = 1;
    int RED_PACKET_TYPE_NORMAL_FIX = 2;
    int RED_PACKET_TYPE_TIMED = 3;//定时红包
    int RED_PACKET_TYPE_ATTENTION = 4;//关注红包
    int RED_PACKET_TYPE_PGC_FOLLOW_ROOM = 8;//关注房间红包
    int RED_PACKET_TYPE_PGC_FOLLOW_USER = 9;//关注用户红包
    int RED_PACKET_TYPE_WORD = 6;//口令红包
    int RED_PACKET_BOX_OR_NEW_YEAR = 10;//宝箱或新春红包

    void setExtraRedPacketData(ExtraRedPacketData red);

    ExtraRedPacketData getExtraRedPacketData();

    long getOpenTime();

    long getTemplateId();

    void setTemplateId(long templateId);

    int getAmount();

    String getHostName();

    long getHostUid();

    String getXmRequestId();

    void setXmRequestId(String requestId);

    boolean isSendGiftClick();

    void setSendGiftClick(boolean sendGiftClick);

    long getRedPacketId();

    long getChatUserUid();

    @Nullable
    String getNickName();

    String getPacketToken();

    boolean getPacketTokenStatus();

    void setPacketTokenStatus(boolean s);

    long getCountdownTime();

    /**
     * Returns an IRedPacketMessage, so the call can be chained.
     */
    IRedPacketMessage setCountdownTime(long countDownTime);

    String getBanHintMsg();

    boolean getBanStatus();

    void setBanHintMsg(String value);

    void setBanStatus(boolean value);

    long geTotalTime();

    int getRedPacketType();

    boolean isFollowTarget();

    void setIsFollowTarget(boolean followtarget);

    boolean isFollowRoom();

    void setIsFollowRoom(boolean followRoom);

    boolean isRedPacketDeleted();

    void setRedPacketDeleted(boolean deleted);

    boolean isRedPacketFollowType();

    boolean isRedPacketRoomFollowType();

    boolean isRedPacketUserFollowType();

    void setSuperRedPacket(boolean superPacket);

    boolean isSuperRedPacket();

    RedPackModel getRedPacketMode();//领取结果

    void setRedPacketResultMode(RedPackModel redPacketResultMode);

    /**
     * Interface fields are implicitly public static final; Arrays.asList gives a fixed-size list,
     * so add or remove throws UnsupportedOperationException. It holds the codes 4, 8 and 9.
     */
    List<Integer> followTypes = Arrays.asList(RED_PACKET_TYPE_ATTENTION, RED_PACKET_TYPE_PGC_FOLLOW_ROOM, RED_PACKET_TYPE_PGC_FOLLOW_USER);
}
