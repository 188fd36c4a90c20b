/*
 * Numbers the kinds of private chat message for the wire. getValue gives a constant's number, and
 * fromValue maps a number back to its constant.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PrivateChatMsgType implements WireEnum {
  /**
   * 文本消息
   */
  PTYPE_TEXT(1),

  /**
   * 图片
   */
  PTYPE_PICTURE(2),

  /**
   * 链接
   */
  PTYPE_LINK(3),

  /**
   * 语音
   */
  PTYPE_VOICE(4),

  PTYPE_ITING(5),

  /**
   * 邀请加入群聊
   */
  PTYPE_INVITE_GROUP(6),

  /**
   * Numbered 9, so 7 and 8 have no constant, and fromValue returns null for them as for any other
   * unlisted number.
   */
  PTYPE_RETREAT(9);

  public static final ProtoAdapter<PrivateChatMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(PrivateChatMsgType.class);

  private final int value;

  PrivateChatMsgType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static PrivateChatMsgType fromValue(int value) {
    switch (value) {
      case 1: return PTYPE_TEXT;
      case 2: return PTYPE_PICTURE;
      case 3: return PTYPE_LINK;
      case 4: return PTYPE_VOICE;
      case 5: return PTYPE_ITING;
      case 6: return PTYPE_INVITE_GROUP;
      case 9: return PTYPE_RETREAT;
      default: return null;
    }
  }
}
