/*
 * Wire enum for mute state: unmuted (0), muted by the host (1), or muted by the audience member
 * themselves (2). getValue, fromValue and ADAPTER translate through these numbers.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MuteType implements WireEnum {
    /**
     * 取消自己的禁麦状态
     */
    MUTE_TYPE_UNMUTE(0),

    /**
     * 主播端禁麦
     */
    MUTE_TYPE_OWNER_MUTE(1),

    /**
     * 观众自己禁麦
     */
    MUTE_TYPE_AUDIENCE_MUTE(2);

    public static final ProtoAdapter<MuteType> ADAPTER = ProtoAdapter.newEnumAdapter(MuteType.class);

    private final int value;

    MuteType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static MuteType fromValue(int value) {
        switch (value) {
            case 0:
                return MUTE_TYPE_UNMUTE;
            case 1:
                return MUTE_TYPE_OWNER_MUTE;
            case 2:
                return MUTE_TYPE_AUDIENCE_MUTE;
            default:
                // Unknown numbers map to null, so a muteType of 3 from the server gives no
                // constant.
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
