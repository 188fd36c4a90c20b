/*
 * Wire enum for a user's mic state in a group room. Normal is 0 and invited is 1. getValue,
 * fromValue and ADAPTER all translate through these numbers, not through the ordinal.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 团语音房间 用户的连麦状态
 */
public enum GroupMicStatus implements WireEnum {
    /**
     * 正常状态
     */
    GROUP_MIC_STATUS_NORMAL(0),

    /**
     * 已经被邀请状态
     */
    GROUP_MIC_STATUS_INVITED(1);

    public static final ProtoAdapter<GroupMicStatus> ADAPTER = ProtoAdapter.newEnumAdapter(GroupMicStatus.class);

    private final int value;

    GroupMicStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static GroupMicStatus fromValue(int value) {
        switch (value) {
            case 0:
                return GROUP_MIC_STATUS_NORMAL;
            case 1:
                return GROUP_MIC_STATUS_INVITED;
            default:
                // Only 0 and 1 are known. Any other number returns null, so a caller that
                // dereferences the result without a check will throw.
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
