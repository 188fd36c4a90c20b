/*
 * Enumerates three mute states carried on the wire by number, where 0 means everyone may speak.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MuteType implements WireEnum {
  /**
   * 全员可发言
   */
  MUTE_TYPE_UNMUTE(0),

  MUTE_TYPE_OWNER_MUTE(1),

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
    // Maps wire numbers back to constants; anything other than 0, 1 or 2 returns null.
    switch(value) {
      case 0: return MUTE_TYPE_UNMUTE;
      case 1: return MUTE_TYPE_OWNER_MUTE;
      case 2: return MUTE_TYPE_AUDIENCE_MUTE;
      default: return null;
    }
  }

  @Override
  public final int getValue() {
    return value;
  }
}
