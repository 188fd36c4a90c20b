/*
 * Names five group-administration message kinds, numbered 1 to 5, as a Wire protobuf enum.
 * fromValue and getValue map between constant and number.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ServerGroupAdminMsgType implements WireEnum {
    /**
     * 申请
     */
    UserApplyInfo(1),

    /**
     * 踢人
     */
    KickMemberInfo(2),

    /**
     * 成员退群
     */
    MemberLeaveInfo(3),

    /**
     * 同意加入
     */
    AgreeUserApplyNotification(4),

    /**
     * 忽略加入申请
     */
    IgnoreUserApplyNotification(5);

    /**
     * Codec for this enum, built by Wire from the enum class; on the wire each constant is its
     * number.
     */
    public static final ProtoAdapter<ServerGroupAdminMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(ServerGroupAdminMsgType.class);

    private final int value;

    private ServerGroupAdminMsgType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ServerGroupAdminMsgType fromValue(int value) {
        // Only 1 to 5 map to a constant; 0, 6 or any other number returns null, so callers must
        // check the result.
        switch(value) {
            case 1: return UserApplyInfo;
            case 2: return KickMemberInfo;
            case 3: return MemberLeaveInfo;
            case 4: return AgreeUserApplyNotification;
            case 5: return IgnoreUserApplyNotification;
            default: return null;
        }
    }

    @Override public int getValue() {
        return value;
    }
}
