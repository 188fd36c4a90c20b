/*
 * Maps the four outcomes of a call to the fixed protobuf numbers 1 to 4. ADAPTER writes getValue()
 * on the wire, and fromValue() turns a number back into a constant.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CallResult implements WireEnum {
    CALL_REJECT(1),

    CALL_TIMEOUT(2),

    CALL_CANCEL(3),

    CALL_ACCEPT(4);

    public static final ProtoAdapter<CallResult> ADAPTER = ProtoAdapter.newEnumAdapter(CallResult.class);

    private final int value;

    CallResult(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Reverse of getValue(). Any number without a constant, 0 included, returns null instead of
     * throwing, so callers have to check for it.
     */
    public static CallResult fromValue(int value) {
        switch (value) {
            case 1: return CALL_REJECT;
            case 2: return CALL_TIMEOUT;
            case 3: return CALL_CANCEL;
            case 4: return CALL_ACCEPT;
            default: return null;
        }
    }
}
