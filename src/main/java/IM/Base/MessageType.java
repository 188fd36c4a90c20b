/*
 * Wire enum of message kinds that maps each constant to a fixed protobuf number; the numbers are
 * not contiguous and run 1 and 2, then 17 and 18.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 消息类型
 */
public enum MessageType implements WireEnum {
  /**
   * 单聊文本消息
   */
  MSG_TYPE_SINGLE_TEXT(1),

  MSG_TYPE_SINGLE_EMOTE(2),

  /**
   * 聊天室文本消息
   */
  MSG_TYPE_ROOM_TEXT(17),

  MSG_TYPE_ROOM_EMOTE(18);

  public static final ProtoAdapter<MessageType> ADAPTER = ProtoAdapter.newEnumAdapter(MessageType.class);

  private final int value;

  MessageType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number to its constant and returns null for any number not listed, such as 0 or 3.
   */
  public static MessageType fromValue(int value) {
    switch (value) {
      case 1: return MSG_TYPE_SINGLE_TEXT;
      case 2: return MSG_TYPE_SINGLE_EMOTE;
      case 17: return MSG_TYPE_ROOM_TEXT;
      case 18: return MSG_TYPE_ROOM_EMOTE;
      default: return null;
    }
  }
}
