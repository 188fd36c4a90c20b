/*
 * Names the two media kinds for a user's mic, audio as 0 and video as 1, with a Wire enum adapter.
 */
package RM.Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserMicType implements WireEnum {
  USER_MIC_TYPE_AUDIO(0),

  USER_MIC_TYPE_VIDEO(1);

  public static final ProtoAdapter<UserMicType> ADAPTER = ProtoAdapter.newEnumAdapter(UserMicType.class);

  private final int value;

  UserMicType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number other than 0 or 1 returns null.
   */
  public static UserMicType fromValue(int value) {
    switch (value) {
      case 0: return USER_MIC_TYPE_AUDIO;
      case 1: return USER_MIC_TYPE_VIDEO;
      default: return null;
    }
  }
}
