/*
 * Wire protobuf enum with four constants numbered 0 to 3; ADAPTER writes each constant's getValue
 * as a varint and fromValue maps a number back.
 */
package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PiaStatus implements WireEnum {
    PIA_STATUS_UN_CHOOSE(0),
    PIA_STATUS_UN_STARTED(1),
    PIA_STATUS_STARTED(2),
    PIA_STATUS_END(3);

    public static final ProtoAdapter<PiaStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PiaStatus.class);
    private final int value;

    private PiaStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any number outside 0 to 3, for example 4 or -1, so callers must handle a
     * missing constant.
     */
    public static PiaStatus fromValue(int value) {
        switch(value) {
            case 0:
                return PIA_STATUS_UN_CHOOSE;
            case 1:
                return PIA_STATUS_UN_STARTED;
            case 2:
                return PIA_STATUS_STARTED;
            case 3:
                return PIA_STATUS_END;
            default:
                return null;
        }
    }
}
