/*
 * Lists the five love modes with wire values 0 to 4, where 0 is LOVE_MODE_NONE; ADAPTER converts
 * them through getValue and fromValue.
 */
package LOVE.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LoveMode implements WireEnum {
  LOVE_MODE_NONE(0),

  LOVE_MODE_LOVE(1),

  LOVE_MODE_PK(2),

  LOVE_MODE_MARRY(3),

  LOVE_MODE_PIA(4);

  public static final ProtoAdapter<LoveMode> ADAPTER = ProtoAdapter.newEnumAdapter(LoveMode.class);

  private final int value;

  LoveMode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number outside 0 to 4 gives null rather than an exception.
   */
  public static LoveMode fromValue(int value) {
    switch (value) {
      case 0: return LOVE_MODE_NONE;
      case 1: return LOVE_MODE_LOVE;
      case 2: return LOVE_MODE_PK;
      case 3: return LOVE_MODE_MARRY;
      case 4: return LOVE_MODE_PIA;
      default: return null;
    }
  }
}
