/*
 * Gives the four outcomes of an invitation the fixed protobuf numbers 1 to 4. ADAPTER uses
 * getValue() as the wire number, and fromValue() maps a number back to its constant.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum InviteResult implements WireEnum {
    INVITE_REJECT(1),

    INVITE_TIMEOUT(2),

    INVITE_CANCEL(3),

    INVITE_ACCEPT(4);

    public static final ProtoAdapter<InviteResult> ADAPTER = ProtoAdapter.newEnumAdapter(InviteResult.class);

    private final int value;

    InviteResult(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Inverse of getValue(). An unmatched number such as 0 or 5 yields null rather than an
     * exception, and the caller has to handle that.
     */
    public static InviteResult fromValue(int value) {
        switch (value) {
            case 1: return INVITE_REJECT;
            case 2: return INVITE_TIMEOUT;
            case 3: return INVITE_CANCEL;
            case 4: return INVITE_ACCEPT;
            default: return null;
        }
    }
}
