/*
 * Wire protobuf enum telling whether a user's mic is audio (0) or video (1), decoded through
 * ADAPTER and fromValue.
 */
package com.obratec.ting.android.liveim.micmessage.constants;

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

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserMicType fromValue(int value) {
    // Any value other than 0 or 1 yields null, so callers must null-check the result.
    switch (value) {
      case 0: return USER_MIC_TYPE_AUDIO;
      case 1: return USER_MIC_TYPE_VIDEO;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
