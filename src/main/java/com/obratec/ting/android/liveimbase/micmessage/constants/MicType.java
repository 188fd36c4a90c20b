/*
 * Wire enum for audio-only (0) or video (1) calls. Its numbers happen to equal the ordinals, and
 * getValue and fromValue translate between them.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MicType implements WireEnum {
    /**
     * 纯语音
     */
    MIC_AUDIO(0),

    /**
     * 视频
     */
    MIC_VIDEO(1);
    public static final ProtoAdapter<MicType> ADAPTER = ProtoAdapter.newEnumAdapter(MicType.class);

    private final int value;

    MicType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static MicType fromValue(int value) {
        switch (value) {
            case 0:
                return MIC_AUDIO;
            case 1:
                return MIC_VIDEO;
            default:
                // Any other number, such as 2, returns null.
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
