/*
 * Wire protobuf enum with two constants numbered 0 and 1; getValue gives the wire number that
 * ADAPTER writes as a varint, and fromValue turns a number back into a constant, returning null
 * for any other number.
 */
package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PayType implements WireEnum {
    PAY_XI_ZUAN(0),
    PAY_GOLD_COIN(1);

    public static final ProtoAdapter<PayType> ADAPTER = ProtoAdapter.newEnumAdapter(PayType.class);
    private final int value;

    private PayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static PayType fromValue(int value) {
        switch(value) {
            case 0:
                return PAY_XI_ZUAN;
            case 1:
                return PAY_GOLD_COIN;
            default:
                return null;
        }
    }
}
