/*
 * Names eleven one-to-one notification kinds as a Wire protobuf enum, numbered without gaps from 1
 * to 11. fromValue and getValue map between constant and number, and ADAPTER serializes with the
 * same numbers.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ServerSingleNotifyMsgType implements WireEnum {
    /**
     * 踢人
     */
    KickNotify(1),

    /**
     * 邀请加群
     */
    InviteUserNotify(2),

    /**
     * 须知通知
     */
    XuZhiNotify(3),

    /**
     * 禁言通知
     */
    SliencedNotify(4),

    /**
     * 设置管理员
     */
    AddAdminNotify(5),

    /**
     * 解除管理员
     */
    RemoveAdminNotify(6),

    /**
     * 加群问题1
     */
    JoinGroupQuestion1(7),

    /**
     * 加群问题2
     */
    JoinGroupQuestion2(8),

    /**
     * 设置管理员
     */
    SetAdmin(9),

    /**
     * 新用户的topic
     */
    TopicsForNewUser(10),

    /**
     * topic被推荐
     */
    TopicPromoted(11);

    /**
     * Codec for this enum, created by Wire from the enum class.
     */
    public static final ProtoAdapter<ServerSingleNotifyMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(ServerSingleNotifyMsgType.class);

    private final int value;

    private ServerSingleNotifyMsgType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ServerSingleNotifyMsgType fromValue(int value) {
        // Covers exactly 1 to 11. For example, 9 gives SetAdmin and 5 gives AddAdminNotify, while
        // 0 or 12 return null. A new constant needs its own case here.
        switch(value) {
            case 1: return KickNotify;
            case 2: return InviteUserNotify;
            case 3: return XuZhiNotify;
            case 4: return SliencedNotify;
            case 5: return AddAdminNotify;
            case 6: return RemoveAdminNotify;
            case 7: return JoinGroupQuestion1;
            case 8: return JoinGroupQuestion2;
            case 9: return SetAdmin;
            case 10: return TopicsForNewUser;
            case 11: return TopicPromoted;
            default: return null;
        }
    }

    @Override public int getValue() {
        return value;
    }
}
