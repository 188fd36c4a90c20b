/*
 * Wire enum for the room mode: phone (1), meeting (2) or group (3).
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Mode implements WireEnum {
    /**
     * 电话会议room
     */
    MODE_TYPE_PHONE(1),

    /**
     * 学习会议room
     */
    MODE_TYPE_MEETING(2),

    /**
     * 团语音room
     */
    MODE_TYPE_GROUP(3);

    public static final ProtoAdapter<Mode> ADAPTER = ProtoAdapter.newEnumAdapter(Mode.class);

    private final int value;

    Mode(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static Mode fromValue(int value) {
        switch (value) {
            case 1:
                return MODE_TYPE_PHONE;
            case 2:
                return MODE_TYPE_MEETING;
            case 3:
                return MODE_TYPE_GROUP;
            default:
                return null;
        }
    }

    /**
     * The value starts at 1 while the ordinal starts at 0. For example, MODE_TYPE_GROUP has
     * getValue 3 and ordinal 2, so an int modeType must come from here.
     */
    @Override
    public int getValue() {
        return value;
    }
}
