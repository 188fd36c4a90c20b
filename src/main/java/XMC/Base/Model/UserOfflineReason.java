/*
 * Holds the reasons a user goes offline with their wire integers, and converts a received integer
 * back to a reason.
 */
package XMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserOfflineReason implements WireEnum {
  NORMAL_LOGOUT(1),
  HEARTBEAT_TIMEOUT(2);

  public static final ProtoAdapter<UserOfflineReason> ADAPTER = ProtoAdapter.newEnumAdapter(UserOfflineReason.class);

  private final int value;

  UserOfflineReason(int value) {
    this.value = value;
  }

  /**
   * Numbers outside 1 and 2 return null rather than throwing.
   */
  public static UserOfflineReason fromValue(int value) {
    switch (value) {
      case 1: return NORMAL_LOGOUT;
      case 2: return HEARTBEAT_TIMEOUT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
