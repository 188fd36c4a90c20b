/*
 * Lists result codes as fixed integers. 0 is OK, 1 to 5 are general failures, and further codes
 * start at 2500, 3000, 4000 and 5000, each opened by a _BEGIN constant. getValue and fromValue
 * convert between constants and numbers for encoding.
 */
package IMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResultCode implements WireEnum {
  RESULT_CODE_OK(0),

  RESULT_CODE_SYSTEM_ERROR(1),

  RESULT_CODE_PARA_ERROR(2),

  RESULT_CODE_PROCESS_ERROR(3),

  RESULT_CODE_DAO_ERROR(4),

  RESULT_CODE_RISK_CONTROL(5),

  /**
   * Codes that follow a _BEGIN value are numbered consecutively after it, as 2501 and 2502 follow
   * 2500 and 5001 follows 5000.
   */
  RESULT_CODE_CS_SERVER_BEGIN(2500),

  RESULT_CODE_JOIN_TOKEN_NOT_MATCH(2501),

  RESULT_CODE_JOIN_TOKEN_EXPIRED(2502),

  RESULT_CODE_ROUTE_SERVER_BEGIN(3000),

  RESULT_CODE_MSG_SERVER_BEGIN(4000),

  RESULT_CODE_GROUP_SERVER_BEGIN(5000),

  RESULE_CODE_NOT_BELONG_GROUP(5001);

  public static final ProtoAdapter<ResultCode> ADAPTER = ProtoAdapter.newEnumAdapter(ResultCode.class);

  private final int value;

  private ResultCode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ResultCode fromValue(int value) {
    // The numbers are sparse, so an unlisted value such as 6, 2503 or 3001 falls through to null,
    // just as values outside every range do.
    switch (value) {
      case 0: return RESULT_CODE_OK;
      case 1: return RESULT_CODE_SYSTEM_ERROR;
      case 2: return RESULT_CODE_PARA_ERROR;
      case 3: return RESULT_CODE_PROCESS_ERROR;
      case 4: return RESULT_CODE_DAO_ERROR;
      case 5: return RESULT_CODE_RISK_CONTROL;
      case 2500: return RESULT_CODE_CS_SERVER_BEGIN;
      case 2501: return RESULT_CODE_JOIN_TOKEN_NOT_MATCH;
      case 2502: return RESULT_CODE_JOIN_TOKEN_EXPIRED;
      case 3000: return RESULT_CODE_ROUTE_SERVER_BEGIN;
      case 4000: return RESULT_CODE_MSG_SERVER_BEGIN;
      case 5000: return RESULT_CODE_GROUP_SERVER_BEGIN;
      case 5001: return RESULE_CODE_NOT_BELONG_GROUP;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
