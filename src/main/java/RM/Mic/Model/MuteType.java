/*
 * Defines three constants numbered 0 to 2 for protobuf, with fromValue and getValue converting
 * between a constant and its number.
 */
package RM.Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MuteType implements WireEnum {
  /**
   * 不静音
   */
  MUTE_TYPE_UNMUTE(0),

  /**
   * 主播静音
   */
  MUTE_TYPE_ANCHOR_MUTE(1),

  /**
   * 观众静音
   */
  MUTE_TYPE_AUDIENCE_MUTE(2);

  public static final ProtoAdapter<MuteType> ADAPTER = ProtoAdapter.newEnumAdapter(MuteType.class);

  private final int value;

  private MuteType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MuteType fromValue(int value) {
    // Any number outside 0 to 2, including a negative one, returns null.
    switch (value) {
      case 0: return MUTE_TYPE_UNMUTE;
      case 1: return MUTE_TYPE_ANCHOR_MUTE;
      case 2: return MUTE_TYPE_AUDIENCE_MUTE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
