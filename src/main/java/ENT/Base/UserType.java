/*
 * Maps three user kinds to the fixed numbers 0, 1 and 2 used on the wire.
 */
package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserType implements WireEnum {
  USER_TYPE_MICUSER(0),

  USER_TYPE_GUEST(1),

  USER_TYPE_PRESIDE(2);

  public static final ProtoAdapter<UserType> ADAPTER = ProtoAdapter.newEnumAdapter(UserType.class);

  private final int value;

  private UserType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 0, 1 or 2, so callers must check the result.
   */
  public static UserType fromValue(int value) {
    switch (value) {
      case 0: return USER_TYPE_MICUSER;
      case 1: return USER_TYPE_GUEST;
      case 2: return USER_TYPE_PRESIDE;
      default: return null;
    }
  }
}
