/*
 * Enumerates two match types as protobuf enum values 1 and 2, with a Wire adapter built from the
 * class. fromValue returns null for any other number, including 0, so callers must handle a value
 * that has no constant.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MatchType implements WireEnum {
    STAR_CRAFT_FIRE_FIGHT(1),
    STAR_CRAFT_SPECIAL_OPERATION(2);
    
    public static final ProtoAdapter<MatchType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(MatchType.class);
    }

    private MatchType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static MatchType fromValue(int value) {
        switch (value) {
            case 1:
                return STAR_CRAFT_FIRE_FIGHT;
            case 2:
                return STAR_CRAFT_SPECIAL_OPERATION;
            default:
                return null;
        }
    }
}
