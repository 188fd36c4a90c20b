/*
 * Wire enum of notification types, used as MessageNotification's required msgType field; its
 * numbers are sparse (0, 1, 2, 10, 20), so the values in between are undefined.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 通知消息类型
 */
public enum MessageTypeNoti implements WireEnum {
  /**
   * 分组
   */
  MSG_TYPE_GROUP(0),

  /**
   * 分组管理
   */
  MSG_TYPE_GROUP_ADMIN(1),

  /**
   * 单人通知
   */
  MSG_TYPE_SINGLE_NOTIFY(2),

  /**
   * 单聊
   */
  MSG_TYPE_CHAT_SINGLE(10),

  /**
   * 密钥
   */
  MSG_TYPE_KEY(20);

  public static final ProtoAdapter<MessageTypeNoti> ADAPTER = ProtoAdapter.newEnumAdapter(MessageTypeNoti.class);

  private final int value;

  MessageTypeNoti(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for numbers outside the five listed. During decoding, ADAPTER instead reports an
   * undefined number through EnumConstantNotFoundException, which MessageNotification catches.
   */
  public static MessageTypeNoti fromValue(int value) {
    switch (value) {
      case 0: return MSG_TYPE_GROUP;
      case 1: return MSG_TYPE_GROUP_ADMIN;
      case 2: return MSG_TYPE_SINGLE_NOTIFY;
      case 10: return MSG_TYPE_CHAT_SINGLE;
      case 20: return MSG_TYPE_KEY;
      default: return null;
    }
  }
}
