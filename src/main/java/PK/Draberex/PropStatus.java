/*
 * Wire enum of twelve prop stages numbered 0 to 11, each constant fixed to the number that is used
 * on the wire. getValue gives a constant's number and fromValue maps a number back, returning null
 * for anything outside 0..11.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PropStatus implements WireEnum {
    PROP_STATUS_NONE(0),
    PROP_STATUS_PROP_EXPLAIN(1),
    PROP_STATUS_TASK_COLLECT_HINT(2),
    PROP_STATUS_TASK_COLLECT(3),
    PROP_STATUS_TASK_RESULT(4),
    PROP_STATUS_EGG_COLLECT_HINT(5),
    PROP_STATUS_EGG_COLLECT(6),
    PROP_STATUS_EGG_RESULT(7),
    PROP_STATUS_KILL_HINT(8),
    PROP_STATUS_KILL(9),
    PROP_STATUS_KILL_FAIL(10),
    PROP_STATUS_PK_REPORT(11);
    
    public static final ProtoAdapter<PropStatus> ADAPTER;
    private final int value;

    static {
        // Wire builds the codec from the enum class itself; it writes each constant as the number
        // getValue returns.
        ADAPTER = ProtoAdapter.newEnumAdapter(PropStatus.class);
    }

    private PropStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Explicit mapping rather than ordinal(), so the lookup does not depend on declaration order;
     * for example 8 gives PROP_STATUS_KILL_HINT, while 12 or -1 gives null.
     */
    public static PropStatus fromValue(int value) {
        if (value == 0) {
            return PROP_STATUS_NONE;
        }
        if (value == 1) {
            return PROP_STATUS_PROP_EXPLAIN;
        }
        if (value == 2) {
            return PROP_STATUS_TASK_COLLECT_HINT;
        }
        if (value == 3) {
            return PROP_STATUS_TASK_COLLECT;
        }
        if (value == 4) {
            return PROP_STATUS_TASK_RESULT;
        }
        if (value == 5) {
            return PROP_STATUS_EGG_COLLECT_HINT;
        }
        if (value == 6) {
            return PROP_STATUS_EGG_COLLECT;
        }
        if (value == 7) {
            return PROP_STATUS_EGG_RESULT;
        }
        if (value == 8) {
            return PROP_STATUS_KILL_HINT;
        }
        if (value == 9) {
            return PROP_STATUS_KILL;
        }
        if (value == 10) {
            return PROP_STATUS_KILL_FAIL;
        }
        if (value != 11) {
            return null;
        }
        return PROP_STATUS_PK_REPORT;
    }
}
