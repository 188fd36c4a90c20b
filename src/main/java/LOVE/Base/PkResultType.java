/*
 * Lists the three PK outcomes with their protobuf numbers; ADAPTER encodes each constant by
 * getValue, and fromValue maps a number back to a constant.
 */
package LOVE.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PkResultType implements WireEnum {
    /**
     * @brief A方PK胜利
     */
    PK_RESULT_A(1),
    /**
     * @brief B方PK胜利
     */
    PK_RESULT_B(2),
    /**
     * @brief 持平
     */
    PK_RESULT_TIE(3);
    public static final ProtoAdapter<PkResultType> ADAPTER = ProtoAdapter.newEnumAdapter(PkResultType.class);
    private final int value;

    PkResultType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 1 to 3, such as 0, give null instead of throwing.
     */
    public static PkResultType fromValue(int value) {
        switch (value) {
            case 1:
                return PK_RESULT_A;
            case 2:
                return PK_RESULT_B;
            case 3:
                return PK_RESULT_TIE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
