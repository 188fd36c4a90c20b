/*
 * Lists the result codes a reply can carry, each tied to its protobuf number, with an ADAPTER that
 * reads and writes them through Wire.
 */
package RM.Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResultCode implements WireEnum {
  RESULT_CODE_OK(0),

  RESULT_CODE_WAITER_QUEUE_FULL(3),

  RESULT_CODE_CONNECT_FAILED(4),

  RESULT_CODE_NO_AUTH_MUTE(5),

  RESULT_CODE_NO_AUTH_LOCK(6),

  RESULT_CODE_UNKNOW_ERROR(100);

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
   * Maps a wire number back to its constant. Numbers with no constant, such as 1, 2 or 7, return
   * null rather than throwing.
   */
  public static ResultCode fromValue(int value) {
    switch (value) {
      case 0: return RESULT_CODE_OK;
      case 3: return RESULT_CODE_WAITER_QUEUE_FULL;
      case 4: return RESULT_CODE_CONNECT_FAILED;
      case 5: return RESULT_CODE_NO_AUTH_MUTE;
      case 6: return RESULT_CODE_NO_AUTH_LOCK;
      case 100: return RESULT_CODE_UNKNOW_ERROR;
      default: return null;
    }
  }
}
