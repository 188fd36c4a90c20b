/*
 * Names two kinds of user tip as protobuf enum constants, each holding its wire integer, and
 * ADAPTER reads and writes them through these values.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserTipType implements WireEnum {
    JOIN_FANS_CLUB(1),
    FOLLOWER_USER(2);

    public static final ProtoAdapter<UserTipType> ADAPTER = ProtoAdapter.newEnumAdapter(UserTipType.class);
    private final int value;

    private UserTipType(int value) {
        this.value = value;
    }

    /**
     * Numbering starts at 1, so fromValue(0) returns null, just as any other unlisted number does.
     */
    public static UserTipType fromValue(int value) {
        switch(value) {
            case 1:
                return JOIN_FANS_CLUB;
            case 2:
                return FOLLOWER_USER;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
