/*
 * Lists the two ways a red packet can be claimed, each tied to the integer written for it on the
 * wire, with a Wire enum adapter for encoding.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GetRedPacketType implements WireEnum {
    /**
     * 普通集火，领取普通红包
     */
    GET_REDPACKET_NORMAL(1),
    /**
     * 直播站领取门户打卡红包
     */
    GET_REDPACKET_PORTAL(2);

    public static final ProtoAdapter<GetRedPacketType> ADAPTER = ProtoAdapter.newEnumAdapter(GetRedPacketType.class);

    private final int value;

    GetRedPacketType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps wire numbers back to constants and returns null for any other number, such as 0 or 3.
     */
    public static GetRedPacketType fromValue(int value) {
        switch (value) {
            case 1:
                return GET_REDPACKET_NORMAL;
            case 2:
                return GET_REDPACKET_PORTAL;
            default:
                return null;
        }
    }
}
