/*
 * Enumerates three modes numbered from 1, with a Wire adapter built from the class.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Mode implements WireEnum {
  MODE_TYPE_PHONE(1),

  MODE_TYPE_MEETING(2),

  MODE_TYPE_GROUP(3);

  public static final ProtoAdapter<Mode> ADAPTER = ProtoAdapter.newEnumAdapter(Mode.class);

  private final int value;

  private Mode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Mode fromValue(int value) {
    // Numbering starts at 1, so 0, the protobuf default for an unset integer, returns null here.
    switch(value) {
      case 1: return MODE_TYPE_PHONE;
      case 2: return MODE_TYPE_MEETING;
      case 3: return MODE_TYPE_GROUP;
      default: return null;
    }
  }

  @Override
  public final int getValue() {
    return value;
  }
}
