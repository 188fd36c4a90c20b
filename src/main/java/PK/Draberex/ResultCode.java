/*
 * Lists protobuf result codes with their wire numbers. Codes 0 to 2 are consecutive and the last
 * sits at 100, leaving 3 to 99 unassigned.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResultCode
implements WireEnum {
    RESULT_CODE_OK(0) ,

    RESULT_CODE_ERROR(1) ,

    RESULT_CODE_NOT_ANCHOR(2) ,

    RESULT_REASON_UNKNOW(100) ;

    /**
     * Adapter built from the enum class, which reads each constant's number through getValue.
     */
    public static final ProtoAdapter<ResultCode> ADAPTER = ProtoAdapter.newEnumAdapter(ResultCode.class);

    private final int value;

    ResultCode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any number outside 0, 1, 2 and 100, so a value such as 3 yields no constant
     * and the caller must handle that case.
     */
    public static ResultCode fromValue(int value) {
        switch (value) {
            case 0: return RESULT_CODE_OK;
            case 1: return RESULT_CODE_ERROR;
            case 2: return RESULT_CODE_NOT_ANCHOR;
            case 100: return RESULT_REASON_UNKNOW;
            default: return null;
        }
    }
}
