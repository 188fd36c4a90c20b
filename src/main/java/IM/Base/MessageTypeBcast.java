/*
 * Single-constant wire enum whose only defined protobuf number is 10; ADAPTER encodes and decodes
 * it by that number.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 广播消息类型
 */
public enum MessageTypeBcast implements WireEnum {
  /**
   * 足球广播消息
   */
  MSG_TYPE_FOOTBALL(10);

  public static final ProtoAdapter<MessageTypeBcast> ADAPTER = ProtoAdapter.newEnumAdapter(MessageTypeBcast.class);

  private final int value;

  MessageTypeBcast(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for every number except 10.
   */
  public static MessageTypeBcast fromValue(int value) {
    switch (value) {
      case 10: return MSG_TYPE_FOOTBALL;
      default: return null;
    }
  }
}
