/*
 * Enumerates the user states of the mic model, each tied to a fixed wire integer from 0 to 5, so
 * protobuf encoding through ADAPTER and lookups through fromValue agree on the same numbers.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

// 用户状态
public enum UserStatus implements WireEnum {
  // not in room 不在房间
  USER_STATUS_OFFLINE(0),
  // 排麦
  USER_STATUS_WAITING(1),
  // on the stage 在麦上
  USER_STATUS_MICING(2),
  USER_STATUS_CALLIN(3),
  USER_STATUS_CALLOUT(4),
  USER_STATUS_INVITED(5);

  public static final ProtoAdapter<UserStatus> ADAPTER = ProtoAdapter.newEnumAdapter(UserStatus.class);

  private final int value;

  UserStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserStatus fromValue(int value) {
    // Maps a wire integer back to its constant; any number outside 0 to 5, such as 6 or -1, yields
    // null.
    switch (value) {
      case 0: return USER_STATUS_OFFLINE;
      case 1: return USER_STATUS_WAITING;
      case 2: return USER_STATUS_MICING;
      case 3: return USER_STATUS_CALLIN;
      case 4: return USER_STATUS_CALLOUT;
      case 5: return USER_STATUS_INVITED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
