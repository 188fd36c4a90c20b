/*
 * Maps the wire integers 0 and 100 to result codes for Wire messages; fromValue returns null for
 * any other number, such as 5, so callers must handle an unrecognised code.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResultCode implements WireEnum {
  RESULT_CODE_OK(0),
  RESULT_CODE_UNKNOW_ERROR(100);

  public static final ProtoAdapter<ResultCode> ADAPTER = ProtoAdapter.newEnumAdapter(ResultCode.class);

  private final int value;

  ResultCode(int value) {
    this.value = value;
  }

  public static ResultCode fromValue(int value) {
    switch (value) {
      case 0: return RESULT_CODE_OK;
      case 100: return RESULT_CODE_UNKNOW_ERROR;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
