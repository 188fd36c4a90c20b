/*
 * Wire enum for the outcome of a mic connection call. Each constant carries a wire number from 1
 * to 4, which getValue returns and fromValue maps back to the constant. ADAPTER encodes and
 * decodes the enum through those numbers.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 语音通话 连麦连接结果
 */
public enum CallResult implements WireEnum {
    /**
     * 拒绝
     */
    CALL_REJECT(1),

    /**
     * 超时
     */
    CALL_TIMEOUT(2),

    /**
     * 取消
     */
    CALL_CANCEL(3),

    /**
     * 接听
     */
    CALL_ACCEPT(4);

    public static final ProtoAdapter<CallResult> ADAPTER = ProtoAdapter.newEnumAdapter(CallResult.class);

    private final int value;

    CallResult(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static CallResult fromValue(int value) {
        switch (value) {
            case 1:
                return CALL_REJECT;
            case 2:
                return CALL_TIMEOUT;
            case 3:
                return CALL_CANCEL;
            case 4:
                return CALL_ACCEPT;
            default:
                // Any number outside 1 to 4, including 0, gives null instead of throwing, so
                // callers must check the result.
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
