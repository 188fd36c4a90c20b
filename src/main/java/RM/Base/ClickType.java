/*
 * Maps wire values 1 and 2 to click type constants. Any other number passed to fromValue yields
 * null.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

// 点击类型
public enum ClickType implements WireEnum {
  CLICK_TYPE_LITTLE_HEART(1),

  CLICK_TYPE_EMOJI(2);

  public static final ProtoAdapter<ClickType> ADAPTER = ProtoAdapter.newEnumAdapter(ClickType.class);

  private final int value;

  ClickType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClickType fromValue(int value) {
    // This switch is the only place a number is turned back into a constant here, so a new
    // constant needs a matching case.
    switch (value) {
      case 1: return CLICK_TYPE_LITTLE_HEART;
      case 2: return CLICK_TYPE_EMOJI;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
