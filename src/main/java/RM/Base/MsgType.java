/*
 * Message content kinds keyed by wire number, with no values between 5 and 100.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MsgType implements WireEnum {
  Message_TYPE_TXT(0),

  Message_TYPE_PIC(1),

  Message_TYPE_AUDIO(2),

  Message_TYPE_VIDEO(3),

  Message_TYPE_EMOJI(4),

  Message_TYPE_BULLET(5),

  Message_TYPE_DIY(100);

  public static final ProtoAdapter<MsgType> ADAPTER = ProtoAdapter.newEnumAdapter(MsgType.class);

  private final int value;

  private MsgType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Only 0 through 5 and 100 resolve; a number in the gap, such as 6 or 99, returns null.
   */
  public static MsgType fromValue(int value) {
    switch (value) {
      case 0: return Message_TYPE_TXT;
      case 1: return Message_TYPE_PIC;
      case 2: return Message_TYPE_AUDIO;
      case 3: return Message_TYPE_VIDEO;
      case 4: return Message_TYPE_EMOJI;
      case 5: return Message_TYPE_BULLET;
      case 100: return Message_TYPE_DIY;
      default: return null;
    }
  }
}
