/*
 * Lists the two ways a user can join, admin as 0 and common user as 1, with the same numbers used
 * on the wire.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum JoinType implements WireEnum {
  /**
   * 管理员用户加入
   */
  JOIN_TYPE_ADMIN_USER(0),

  /**
   * 普通用户加入
   */
  JOIN_TYPE_COMMON_USER(1);

  public static final ProtoAdapter<JoinType> ADAPTER = ProtoAdapter.newEnumAdapter(JoinType.class);

  private final int value;

  JoinType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static JoinType fromValue(int value) {
    // Any number other than 0 or 1 gives null, so callers must check the result before using it.
    switch (value) {
      case 0: return JOIN_TYPE_ADMIN_USER;
      case 1: return JOIN_TYPE_COMMON_USER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
