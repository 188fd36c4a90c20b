package LOVE.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Result code of the LOVE responses; 0 is success.
 */
public enum ResultCode implements WireEnum {
  /**
   * 成功
   */
  RESULT_CODE_OK(0);

  public static final ProtoAdapter<ResultCode> ADAPTER = ProtoAdapter.newEnumAdapter(ResultCode.class);

  private final int value;

  ResultCode(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static ResultCode fromValue(int value) {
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
