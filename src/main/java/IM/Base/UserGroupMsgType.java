/*
 * Gives seven constants fixed protobuf enum numbers (1 to 5, 7 and 17). Its Wire adapter writes
 * each constant as its number.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserGroupMsgType implements WireEnum {
  GTYPE_TEXT(1),
  GTYPE_PICTURE(2),
  GTYPE_LINK(3),
  GTYPE_AT(4),
  GTYPE_VOICE(5),
  GTYPE_EMOTION(7),
  GTYPE_RETREAT(17);

  public static final ProtoAdapter<UserGroupMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(UserGroupMsgType.class);

  private final int value;

  UserGroupMsgType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Looks up the constant for a number. Numbers with no constant, such as 6 or anything from 8 to
   * 16, return null rather than throwing.
   */
  public static UserGroupMsgType fromValue(int value) {
    switch (value) {
      case 1: return GTYPE_TEXT;
      case 2: return GTYPE_PICTURE;
      case 3: return GTYPE_LINK;
      case 4: return GTYPE_AT;
      case 5: return GTYPE_VOICE;
      case 7: return GTYPE_EMOTION;
      case 17: return GTYPE_RETREAT;
      default: return null;
    }
  }
}
