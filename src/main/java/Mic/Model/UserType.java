/*
 * Defines the two user types of the mic model as wire enum constants: audience is numbered 0 and
 * owner is numbered 1, and ADAPTER encodes them while fromValue decodes them.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserType implements WireEnum {
  USER_TYPE_AUDIENCE(0),

  USER_TYPE_OWNER(1);

  public static final ProtoAdapter<UserType> ADAPTER = ProtoAdapter.newEnumAdapter(UserType.class);

  private final int value;

  UserType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserType fromValue(int value) {
    // Any other number, for example 2, returns null.
    switch (value) {
      case 0: return USER_TYPE_AUDIENCE;
      case 1: return USER_TYPE_OWNER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
