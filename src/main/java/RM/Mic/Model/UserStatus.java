/*
 * Enumerates five user states numbered 0 to 4 and converts them to and from their wire numbers
 * through a Wire enum adapter.
 */
package RM.Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserStatus implements WireEnum {
  USER_STATUS_OFFLINE(0),

  USER_STATUS_WAITING(1),

  USER_STATUS_MICING(2),

  USER_STATUS_CALLIN(3),

  USER_STATUS_CALLOUT(4);

  public static final ProtoAdapter<UserStatus> ADAPTER = ProtoAdapter.newEnumAdapter(UserStatus.class);

  private final int value;

  UserStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Numbers outside 0 to 4 return null, so callers must handle an unrecognized status.
   */
  public static UserStatus fromValue(int value) {
    switch (value) {
      case 0: return USER_STATUS_OFFLINE;
      case 1: return USER_STATUS_WAITING;
      case 2: return USER_STATUS_MICING;
      case 3: return USER_STATUS_CALLIN;
      case 4: return USER_STATUS_CALLOUT;
      default: return null;
    }
  }
}
