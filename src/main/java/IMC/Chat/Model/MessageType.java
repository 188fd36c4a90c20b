package IMC.Chat.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Kind of a single-chat message; the numbers match GroupMessageType.
 */
public enum MessageType implements WireEnum {
  /**
   * 文本
   */
  MESSAGE_TYPE_TXT(1),

  /**
   * 图片
   */
  MESSAGE_TYPE_PIC(2),

  /**
   * 音频
   */
  MESSAGE_TYPE_AUDIO(3),

  /**
   * 视频
   */
  MESSAGE_TYPE_VIDEO(4),

  /**
   * 文章链接
   */
  MESSAGE_TYPE_LINK(5),

  /**
   * 撤回
   */
  MESSAGE_TYPE_RETREAT(6),

  /**
   * diy
   */
  MESSAGE_TYPE_DIY(7);

  public static final ProtoAdapter<MessageType> ADAPTER = ProtoAdapter.newEnumAdapter(MessageType.class);

  private final int value;

  MessageType(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static MessageType fromValue(int value) {
    switch (value) {
      case 1: return MESSAGE_TYPE_TXT;
      case 2: return MESSAGE_TYPE_PIC;
      case 3: return MESSAGE_TYPE_AUDIO;
      case 4: return MESSAGE_TYPE_VIDEO;
      case 5: return MESSAGE_TYPE_LINK;
      case 6: return MESSAGE_TYPE_RETREAT;
      case 7: return MESSAGE_TYPE_DIY;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
