/*
 * Lists result codes for protobuf messages. Only 0, meaning success, is defined here, and ADAPTER
 * handles Wire encoding.
 */
package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 错误码
 */
public enum ResultCode implements WireEnum {
  RESULT_CODE_OK(0);

  public static final ProtoAdapter<ResultCode> ADAPTER = ProtoAdapter.newEnumAdapter(ResultCode.class);

  private final int value;

  ResultCode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ResultCode fromValue(int value) {
    // Every nonzero code maps to null.
    switch (value) {
      case 0: return RESULT_CODE_OK;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
