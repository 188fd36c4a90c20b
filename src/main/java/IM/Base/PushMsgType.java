/*
 * Numbers the kinds of push message. getValue and fromValue convert between constant and number.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PushMsgType implements WireEnum {
  /**
   * 离线消息
   */
  PS_Offline_TXT(0),

  /**
   * 在线消息
   */
  PS_Online_TXT(1),

  /**
   * 群邀请
   */
  PS_Group_Join_Invite(2);

  public static final ProtoAdapter<PushMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(PushMsgType.class);

  private final int value;

  PushMsgType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static PushMsgType fromValue(int value) {
    switch (value) {
      case 0: return PS_Offline_TXT;
      case 1: return PS_Online_TXT;
      case 2: return PS_Group_Join_Invite;
      // Any number other than 0, 1 or 2 yields null, so callers must handle a null result.
      default: return null;
    }
  }
}
