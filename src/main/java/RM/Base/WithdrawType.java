/*
 * Names two withdraw kinds as protobuf enum constants, each holding its wire integer, and ADAPTER
 * reads and writes them through these values.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WithdrawType implements WireEnum {
    WITHDRAW_INITIATIVE(0),
    WITHDRAW_PASSIVE(1);

    public static final ProtoAdapter<WithdrawType> ADAPTER = ProtoAdapter.newEnumAdapter(WithdrawType.class);
    private final int value;

    private WithdrawType(int value) {
        this.value = value;
    }

    /**
     * Maps 0 and 1 back to their constants and returns null for any other number, for example 2.
     */
    public static WithdrawType fromValue(int value) {
        switch(value) {
            case 0:
                return WITHDRAW_INITIATIVE;
            case 1:
                return WITHDRAW_PASSIVE;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
