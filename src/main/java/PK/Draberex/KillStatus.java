/*
 * Enumerates three kill statuses as protobuf enum values 0, 1 and 2, where 0 is
 * PROP_KILL_STATUS_NONE, with a Wire adapter built from the class. fromValue turns a wire number
 * back into its constant and yields null for any other number, such as 3 or -1, so callers must
 * check for null.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum KillStatus implements WireEnum {
    PROP_KILL_STATUS_NONE(0),
    PROP_KILL_STATUS_LEAD(1),
    PROP_KILL_STATUS_LAG(2);
    
    public static final ProtoAdapter<KillStatus> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(KillStatus.class);
    }

    private KillStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static KillStatus fromValue(int value) {
        switch (value) {
            case 0:
                return PROP_KILL_STATUS_NONE;
            case 1:
                return PROP_KILL_STATUS_LEAD;
            case 2:
                return PROP_KILL_STATUS_LAG;
            default:
                return null;
        }
    }
}
