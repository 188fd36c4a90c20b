/*
 * Lists five fan categories with wire numbers 0 to 4, and ADAPTER converts between each constant
 * and its number through getValue and fromValue.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FansType implements WireEnum {
  PS_Fans_All(0),

  PS_Fans_PAY_ALL(1),

  PS_Fans_PAY_ALBUMTRACK(2),

  PS_Fans_PAY_MEMBER(3),

  PS_Fans_PAY_ONE_ALBUM(4);

  public static final ProtoAdapter<FansType> ADAPTER = ProtoAdapter.newEnumAdapter(FansType.class);

  private final int value;

  private FansType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static FansType fromValue(int value) {
    // Any number outside 0 to 4 returns null, so callers must check for null before use.
    switch (value) {
      case 0: return PS_Fans_All;
      case 1: return PS_Fans_PAY_ALL;
      case 2: return PS_Fans_PAY_ALBUMTRACK;
      case 3: return PS_Fans_PAY_MEMBER;
      case 4: return PS_Fans_PAY_ONE_ALBUM;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
