/*
 * Result codes sent as protobuf enum numbers: 0 for RESULT_CODE_OK, and 1 to 4 plus 100 for the
 * REFUSE_REASON constants; getValue and fromValue convert both ways.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResultCode implements WireEnum {
  RESULT_CODE_OK(0),
  REFUSE_REASON_FORBID(1),
  REFUSE_REASON_DUP_LOGIN(2),
  REFUSE_REASON_SENSITIVE_WORD(3),
  REFUSE_REASON_USER_FORBID(4),
  REFUSE_REASON_UNKNOW(100);

  public static final ProtoAdapter<ResultCode> ADAPTER = ProtoAdapter.newEnumAdapter(ResultCode.class);

  private final int value;

  private ResultCode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * The numbers jump from 4 to 100, so fromValue of 5 through 99, or any other unlisted number,
   * returns null.
   */
  public static ResultCode fromValue(int value) {
    switch (value) {
      case 0: return RESULT_CODE_OK;
      case 1: return REFUSE_REASON_FORBID;
      case 2: return REFUSE_REASON_DUP_LOGIN;
      case 3: return REFUSE_REASON_SENSITIVE_WORD;
      case 4: return REFUSE_REASON_USER_FORBID;
      case 100: return REFUSE_REASON_UNKNOW;
      default: return null;
    }
  }
}
