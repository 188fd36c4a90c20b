/*
 * Wire enum for the result of a mic invitation. It uses the same numbers 1 to 4 as CallResult, but
 * it is a separate type, so the two are not interchangeable. getValue, fromValue and ADAPTER all
 * work through those numbers.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 语音通话 连麦邀请结果
 */
public enum InviteResult implements WireEnum {

    /**
     * 拒绝
     */
    INVITE_REJECT(1),

    /**
     * 超时
     */
    INVITE_TIMEOUT(2),

    /**
     * 取消
     */
    INVITE_CANCEL(3),

    /**
     * 接听
     */
    INVITE_ACCEPT(4);

    public static final ProtoAdapter<InviteResult> ADAPTER = ProtoAdapter.newEnumAdapter(InviteResult.class);

    private final int value;

    InviteResult(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static InviteResult fromValue(int value) {
        switch (value) {
            case 1:
                return INVITE_REJECT;
            case 2:
                return INVITE_TIMEOUT;
            case 3:
                return INVITE_CANCEL;
            case 4:
                return INVITE_ACCEPT;
            default:
                // Numbers outside 1 to 4 give null. For example, fromValue(0) returns null, not
                // INVITE_REJECT.
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
