/*
 * Lists animation types as a wire enum, and only a first-kill animation, numbered 1, is defined.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AnimateType implements WireEnum {
  /**
   * 一血
   */
  ANIMATE_TYPE_FIRST_KILL(1);

  public static final ProtoAdapter<AnimateType> ADAPTER = ProtoAdapter.newEnumAdapter(AnimateType.class);

  private final int value;

  AnimateType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AnimateType fromValue(int value) {
    // 1 is the only mapped number; 0 or any other input returns null.
    switch (value) {
      case 1: return ANIMATE_TYPE_FIRST_KILL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
