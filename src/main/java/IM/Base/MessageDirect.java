/*
 * Two-valued wire enum for message direction, encoded as 0 for MSG_UP and 1 for MSG_DOWN.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 消息传送方向
 */
public enum MessageDirect implements WireEnum {
  /**
   * 上行消息
   */
  MSG_UP(0),

  /**
   * 下行消息
   */
  MSG_DOWN(1);

  public static final ProtoAdapter<MessageDirect> ADAPTER = ProtoAdapter.newEnumAdapter(MessageDirect.class);

  private final int value;

  MessageDirect(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number other than 0 or 1 yields null.
   */
  public static MessageDirect fromValue(int value) {
    switch (value) {
      case 0: return MSG_UP;
      case 1: return MSG_DOWN;
      default: return null;
    }
  }
}
