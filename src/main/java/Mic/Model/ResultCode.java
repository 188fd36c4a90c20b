/*
 * Maps result codes to and from their protobuf numbers: 0 for success and 100 for an unknown
 * error.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 返回码
 */
public enum ResultCode implements WireEnum {
  /**
   * 成功
   */
  RESULT_CODE_OK(0),

  /**
   * 未知错误
   */
  RESULT_CODE_UNKNOW_ERROR(100);

  public static final ProtoAdapter<ResultCode> ADAPTER = ProtoAdapter.newEnumAdapter(ResultCode.class);

  private final int value;

  private ResultCode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 0 or 100.
   */
  public static ResultCode fromValue(int value) {
    switch (value) {
      case 0: return RESULT_CODE_OK;
      case 100: return RESULT_CODE_UNKNOW_ERROR;
      default: return null;
    }
  }
}
