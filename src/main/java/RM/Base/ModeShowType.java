/*
 * Lists two show types with wire numbers 1 and 2 and supplies the Wire adapter that maps them to
 * and from those numbers.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ModeShowType implements WireEnum {
    SHOW_TYPE_ANCHOR(1),
    SHOW_TYPE_AUDIENCE(2);

    public static final ProtoAdapter<ModeShowType> ADAPTER = ProtoAdapter.newEnumAdapter(ModeShowType.class);

    private final int value;

    ModeShowType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any other number, such as 0 or 3.
     */
    public static ModeShowType fromValue(int value) {
        switch (value) {
            case 1: return SHOW_TYPE_ANCHOR;
            case 2: return SHOW_TYPE_AUDIENCE;
            default: return null;
        }
    }
}
