/*
 * Defines four constants, each carrying the protobuf integer it is written as, numbered 1 to 4,
 * with fromValue and getValue converting between a constant and its number.
 */
package RM.Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum InviteResult implements WireEnum {
  /**
   * 拒绝邀请
   */
  INVITE_REJECT(1),

  /**
   * 超时未回复
   */
  INVITE_TIMEOUT(2),

  /**
   * 主动中断邀请
   */
  INVITE_CANCEL(3),

  /**
   * 接受邀请
   */
  INVITE_ACCEPT(4);

  public static final ProtoAdapter<InviteResult> ADAPTER = ProtoAdapter.newEnumAdapter(InviteResult.class);

  private final int value;

  private InviteResult(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static InviteResult fromValue(int value) {
    // No constant uses 0, so fromValue(0) returns null, as does any value outside 1 to 4.
    switch (value) {
      case 1: return INVITE_REJECT;
      case 2: return INVITE_TIMEOUT;
      case 3: return INVITE_CANCEL;
      case 4: return INVITE_ACCEPT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
