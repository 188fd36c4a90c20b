/*
 * Wire enum for how mic seats are numbered: limited and numbered (0), limited and unnumbered (1),
 * or unlimited and unnumbered (2). getValue, fromValue and ADAPTER translate through these
 * numbers.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 麦位编号类型
 */
public enum MicNoType implements WireEnum {
    /**
     * 麦位编号有限，麦位有编号
     */
    MIC_TYPE_LIMIT_WITH_NO(0),

    /**
     * 麦位编号有限，麦位无编号
     */
    MIC_TYPE_LIMIT_WITHOUT_NO(1),

    /**
     * 麦位编号无限，麦位无编号
     */
    MIC_TYPE_UNLIMIT_WITHOUT_NO(2);

    public static final ProtoAdapter<MicNoType> ADAPTER = ProtoAdapter.newEnumAdapter(MicNoType.class);

    private final int value;

    MicNoType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static MicNoType fromValue(int value) {
        switch (value) {
            case 0:
                return MIC_TYPE_LIMIT_WITH_NO;
            case 1:
                return MIC_TYPE_LIMIT_WITHOUT_NO;
            case 2:
                return MIC_TYPE_UNLIMIT_WITHOUT_NO;
            default:
                // Any number other than 0, 1 or 2 maps to null instead of raising an error.
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
