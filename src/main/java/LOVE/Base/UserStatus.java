package LOVE.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Wire enum for a user's mic status in the LOVE room.
 */
public enum UserStatus implements WireEnum {
  /**
   * 离线
   */
  USER_STATUS_OFFLINE(0),

  /**
   * 排麦中
   */
  USER_STATUS_WAITING(1),

  /**
   * 上麦中
   */
  USER_STATUS_MICING(2);

  public static final ProtoAdapter<UserStatus> ADAPTER = ProtoAdapter.newEnumAdapter(UserStatus.class);

  private final int value;

  UserStatus(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static UserStatus fromValue(int value) {
    switch (value) {
      case 0: return USER_STATUS_OFFLINE;
      case 1: return USER_STATUS_WAITING;
      case 2: return USER_STATUS_MICING;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
