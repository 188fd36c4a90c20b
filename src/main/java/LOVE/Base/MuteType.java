/*
 * Lists the three mute types with wire values 0 to 2, where 0 lifts a mute; ADAPTER converts them
 * through getValue and fromValue.
 */
package LOVE.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 禁言类型
 */
public enum MuteType implements WireEnum {
  /**
   * 解除禁言
   */
  MUTE_TYPE_UNMUTE(0),

  /**
   * 禁主持语音
   */
  MUTE_TYPE_ANCHOR_MUTE(1),

  /**
   * 禁观众语音
   */
  MUTE_TYPE_AUDIENCE_MUTE(2);

  public static final ProtoAdapter<MuteType> ADAPTER = ProtoAdapter.newEnumAdapter(MuteType.class);

  private final int value;

  MuteType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Values other than 0, 1 and 2 map to null, so callers must check the result.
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
