/*
 * Wire protobuf enum with three constants numbered 1 to 3 and no constant for 0; ADAPTER writes
 * each constant's getValue as a varint.
 */
package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PkInviteResultType implements WireEnum {
    INVITE_ACCEPT(1),
    INVITE_REJECT(2),
    INVITE_TIMEOUT(3);

    public static final ProtoAdapter<PkInviteResultType> ADAPTER = ProtoAdapter.newEnumAdapter(PkInviteResultType.class);
    private final int value;

    private PkInviteResultType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for 0 as well as for any number below 1 or above 3, so the protobuf zero value
     * maps to no constant.
     */
    public static PkInviteResultType fromValue(int value) {
        switch(value) {
            case 1:
                return INVITE_ACCEPT;
            case 2:
                return INVITE_REJECT;
            case 3:
                return INVITE_TIMEOUT;
            default:
                return null;
        }
    }
}
