/*
 * Wire enum of fifteen prop stages numbered 0 to 14. It is a longer sequence than PropStatus, with
 * first-delivery and assist stages placed before the kill stages. getValue returns each constant's
 * wire number and fromValue reverses it, giving null for numbers outside 0..14.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PropStatusV2 implements WireEnum {
    PROP_V2_STATUS_NONE(0),
    PROP_V2_STATUS_PROP_EXPLAIN(1),
    PROP_V2_STATUS_FIRST_DELIVERY_HINT(2),
    PROP_V2_STATUS_FIRST_DELIVERY(3),
    PROP_V2_STATUS_FIRST_DELIVERY_RESULT(4),
    PROP_V2_STATUS_ASSIST_TASK_HINT(5),
    PROP_V2_STATUS_ASSIST_TASK(6),
    PROP_V2_STATUS_ASSIST_TASK_FAIL(7),
    PROP_V2_STATUS_ASSIST_TASK_SUCCESS(8),
    PROP_V2_STATUS_ASSIST_BONUS(9),
    PROP_V2_STATUS_ASSIST_BONUS_RESULT(10),
    /**
     * Same-named stages do not share numbers across the two enums: kill hint is 11 here but 8 in
     * PropStatus, so a number must be decoded with the enum it was written with.
     */
    PROP_V2_STATUS_KILL_HINT(11),
    PROP_V2_STATUS_KILL(12),
    PROP_V2_STATUS_KILL_FAIL(13),
    PROP_V2_STATUS_PK_REPORT(14);
    
    public static final ProtoAdapter<PropStatusV2> ADAPTER;
    private final int value;

    static {
        // Codec derived from the enum class; values travel as the numbers stored in value.
        ADAPTER = ProtoAdapter.newEnumAdapter(PropStatusV2.class);
    }

    private PropStatusV2(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Number-by-number lookup that does not depend on declaration order: 13 gives
     * PROP_V2_STATUS_KILL_FAIL, while 15 or any negative number gives null.
     */
    public static PropStatusV2 fromValue(int value) {
        if (value == 0) {
            return PROP_V2_STATUS_NONE;
        }
        if (value == 1) {
            return PROP_V2_STATUS_PROP_EXPLAIN;
        }
        if (value == 2) {
            return PROP_V2_STATUS_FIRST_DELIVERY_HINT;
        }
        if (value == 3) {
            return PROP_V2_STATUS_FIRST_DELIVERY;
        }
        if (value == 4) {
            return PROP_V2_STATUS_FIRST_DELIVERY_RESULT;
        }
        if (value == 5) {
            return PROP_V2_STATUS_ASSIST_TASK_HINT;
        }
        if (value == 6) {
            return PROP_V2_STATUS_ASSIST_TASK;
        }
        if (value == 7) {
            return PROP_V2_STATUS_ASSIST_TASK_FAIL;
        }
        if (value == 8) {
            return PROP_V2_STATUS_ASSIST_TASK_SUCCESS;
        }
        if (value == 9) {
            return PROP_V2_STATUS_ASSIST_BONUS;
        }
        if (value == 10) {
            return PROP_V2_STATUS_ASSIST_BONUS_RESULT;
        }
        if (value == 11) {
            return PROP_V2_STATUS_KILL_HINT;
        }
        if (value == 12) {
            return PROP_V2_STATUS_KILL;
        }
        if (value == 13) {
            return PROP_V2_STATUS_KILL_FAIL;
        }
        if (value != 14) {
            return null;
        }
        return PROP_V2_STATUS_PK_REPORT;
    }
}
