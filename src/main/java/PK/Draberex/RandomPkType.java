/*
 * Defines the two random PK kinds as protobuf enum constants, each carrying its wire number, along
 * with an adapter for encoding them and a lookup from number to constant.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RandomPkType
implements WireEnum {
    RANDOM_PK_ORDINARY(0) ,

    RANDOM_PK_QUALIFIER(1) ;

    public static final ProtoAdapter<RandomPkType> ADAPTER = ProtoAdapter.newEnumAdapter(RandomPkType.class);

    private final int value;

    RandomPkType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps a wire number back to its constant. Any number other than 0 or 1 returns null, so
     * callers must check.
     */
    public static RandomPkType fromValue(int value) {
        switch (value) {
            case 0: return RANDOM_PK_ORDINARY;
            case 1: return RANDOM_PK_QUALIFIER;
            default: return null;
        }
    }
}
