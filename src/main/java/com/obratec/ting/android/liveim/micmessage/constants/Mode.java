/*
 * Wire protobuf enum for the mic mode (default, phone or meeting), with ADAPTER using the numbers
 * below.
 */
package com.obratec.ting.android.liveim.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Mode implements WireEnum {
  /**
   * The default mode is numbered 100 rather than 0, so fromValue(0) returns null, not this
   * constant.
   */
  MODE_TYPE_DEFAULT(100),
  MODE_TYPE_PHONE(1),
  MODE_TYPE_MEETING(2);

  public static final ProtoAdapter<Mode> ADAPTER = ProtoAdapter.newEnumAdapter(Mode.class);

  private final int value;

  Mode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Mode fromValue(int value) {
    switch (value) {
      case 100: return MODE_TYPE_DEFAULT;
      case 1: return MODE_TYPE_PHONE;
      case 2: return MODE_TYPE_MEETING;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
