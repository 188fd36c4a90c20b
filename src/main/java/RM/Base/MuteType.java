/*
 * Three mute states keyed by wire number, with fromValue turning a number back into its constant.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MuteType implements WireEnum {
  MUTE_TYPE_UNMUTE(0),

  MUTE_TYPE_ANCHOR_MUTE(1),

  MUTE_TYPE_AUDIENCE_MUTE(2);

  public static final ProtoAdapter<MuteType> ADAPTER = ProtoAdapter.newEnumAdapter(MuteType.class);

  private final int value;

  private MuteType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Numbers outside 0 to 2 return null rather than throwing.
   */
  public static MuteType fromValue(int value) {
    switch (value) {
      case 0: return MUTE_TYPE_UNMUTE;
      case 1: return MUTE_TYPE_ANCHOR_MUTE;
      case 2: return MUTE_TYPE_AUDIENCE_MUTE;
      default: return null;
    }
  }
}
