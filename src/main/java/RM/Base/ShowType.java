/*
 * Maps three display categories to the protobuf enum numbers 0–2 for Wire. ADAPTER encodes a
 * constant as its number, and fromValue turns a number back into a constant.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ShowType implements WireEnum {
    SHOW_TYPE_NONE(0),

    SHOW_TYPE_FANS(1),

    SHOW_TYPE_GUARD(2);

    public static final ProtoAdapter<ShowType> ADAPTER = ProtoAdapter.newEnumAdapter(ShowType.class);

    private final int value;

    ShowType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Any number other than 0, 1 or 2 yields null; for example, 3 returns null.
     */
    public static ShowType fromValue(int value) {
        switch (value) {
            case 0: return SHOW_TYPE_NONE;
            case 1: return SHOW_TYPE_FANS;
            case 2: return SHOW_TYPE_GUARD;
            default: return null;
        }
    }
}
