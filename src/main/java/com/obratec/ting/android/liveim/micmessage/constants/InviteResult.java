/*
 * Wire protobuf enum for how a mic invitation ended, numbered 1 to 4, each constant also carrying
 * a short Chinese label in desc.
 */
package com.obratec.ting.android.liveim.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum InviteResult implements WireEnum {
  /**
   * 拒绝
   */
  INVITE_REJECT(1, "拒绝"),
  /**
   * 超时
   */
  INVITE_TIMEOUT(2, "超时"),
  /**
   * 取消
   */
  INVITE_CANCEL(3, "取消"),
  /**
   * 接受
   */
  INVITE_ACCEPT(4, "接受");

  public static final ProtoAdapter<InviteResult> ADAPTER = ProtoAdapter.newEnumAdapter(InviteResult.class);

  private final int value;
  /**
   * Label stored next to the wire number, e.g. INVITE_TIMEOUT holds 2 and the label 超时.
   */
  private final String desc;

  InviteResult(int value, String desc) {
    this.value = value;
    this.desc = desc;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static InviteResult fromValue(int value) {
    // Numbering starts at 1, so 0 and anything above 4 return null rather than a constant.
    switch (value) {
      case 1: return INVITE_REJECT;
      case 2: return INVITE_TIMEOUT;
      case 3: return INVITE_CANCEL;
      case 4: return INVITE_ACCEPT;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
