/*
 * Two name colour choices keyed by wire numbers 0 and 1.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NameColor implements WireEnum {
  COLOR_DEFAULT(0),

  COLOR_WEALTH_LEVEL(1);

  public static final ProtoAdapter<NameColor> ADAPTER = ProtoAdapter.newEnumAdapter(NameColor.class);

  private final int value;

  private NameColor(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number other than 0 or 1 returns null, so callers need a fallback.
   */
  public static NameColor fromValue(int value) {
    switch (value) {
      case 0: return COLOR_DEFAULT;
      case 1: return COLOR_WEALTH_LEVEL;
      default: return null;
    }
  }
}
