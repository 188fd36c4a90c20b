/*
 * Names fourteen group notification kinds as a Wire protobuf enum, numbered without gaps from 129
 * to 142. fromValue turns a number into its constant and getValue turns it back, so each constant
 * round-trips through its number. The ADAPTER uses the same numbers when the enum is written
 * inside protobuf messages.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ServerGroupMsgType implements WireEnum {
    /**
     * 加群通知
     */
    AddMemberNotification(129),

    /**
     * 设置管理员通知
     */
    AddAdminNotification(130),

    /**
     * 取消管理员通知
     */
    RemoveAdminNotification(131),

    /**
     * 添加群公告
     */
    AddGroupBillboardNotification(132),

    /**
     * 修改群名称
     */
    ModifyGroupNameNotification(133),

    /**
     * 删除群
     */
    DeleteGroupNotification(134),

    /**
     * 更新群公告
     */
    UpdateGroupBillboardNotification(135),

    /**
     * 全员禁言
     */
    AllSliencedNotification(136),

    /**
     * 发表新topic
     */
    NewTopicNotification(137),

    /**
     * 欢迎新用户消息1
     */
    WelcomeNewMember1(138),

    /**
     * 欢迎新用户消息2
     */
    WelcomeNewMember2(139),

    /**
     * 任命管理员
     */
    AppointAdmin(140),

    /**
     * topic状态更新，有新评论或点赞
     */
    TopicCommentedOrLiked(141),

    /*
     *礼物
     */
    SendGiftNotification(142);

    /**
     * Codec for this enum, created by Wire from the enum class.
     */
    public static final ProtoAdapter<ServerGroupMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(ServerGroupMsgType.class);

    /**
     * The protobuf number for this constant, fixed at declaration.
     */
    private final int value;

    private ServerGroupMsgType(int value) {
        this.value = value;
    }

    public static ServerGroupMsgType fromValue(int value) {
        // Maps each number in 129 to 142 to its constant. For example, 129 gives
        // AddMemberNotification and 142 gives SendGiftNotification, while 128 or 143 fall to the
        // default and return null. A new constant needs its own case here as well as a declared
        // number.
        switch (value) {
            case 129:
                return AddMemberNotification;
            case 130:
                return AddAdminNotification;
            case 131:
                return RemoveAdminNotification;
            case 132:
                return AddGroupBillboardNotification;
            case 133:
                return ModifyGroupNameNotification;
            case 134:
                return DeleteGroupNotification;
            case 135:
                return UpdateGroupBillboardNotification;
            case 136:
                return AllSliencedNotification;
            case 137:
                return NewTopicNotification;
            case 138:
                return WelcomeNewMember1;
            case 139:
                return WelcomeNewMember2;
            case 140:
                return AppointAdmin;
            case 141:
                return TopicCommentedOrLiked;
            case 142:
                return SendGiftNotification;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        // Returns the declared number, the inverse of fromValue: AppointAdmin gives 140, and
        // fromValue(140) gives AppointAdmin again.
        return this.value;
    }
}
