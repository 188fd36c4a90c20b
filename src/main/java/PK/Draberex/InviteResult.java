/*
 * Enumerates three invite outcomes as protobuf enum values 1 to 3, with a Wire adapter built from
 * the class. fromValue maps a wire number back to its constant and returns null for any number
 * outside 1 to 3, such as 0.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum InviteResult implements WireEnum {
    INVITE_REJECT(1),
    INVITE_TIMEOUT(2),
    INVITE_CANCEL(3);
    
    public static final ProtoAdapter<InviteResult> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(InviteResult.class);
    }

    private InviteResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static InviteResult fromValue(int value) {
        switch (value) {
            case 1:
                return INVITE_REJECT;
            case 2:
                return INVITE_TIMEOUT;
            case 3:
                return INVITE_CANCEL;
            default:
                return null;
        }
    }
}
