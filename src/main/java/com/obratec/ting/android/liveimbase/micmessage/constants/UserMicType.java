/*
 * Lists the mic types with wire numbers 0 and 1. getValue gives each constant's number, and
 * fromValue maps numbers back to constants and returns null for anything other than 0 or 1.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 连麦类型
 */
public enum UserMicType implements WireEnum {
  /**
   *  纯音频
   */
  USER_MIC_TYPE_AUDIO(0),
  /**
   *  视频
   */
  USER_MIC_TYPE_VIDEO(1);

  public static final ProtoAdapter<UserMicType> ADAPTER = ProtoAdapter.newEnumAdapter(UserMicType.class);

  private final int value;

  UserMicType(int value) {
    this.value = value;
  }

  public static UserMicType fromValue(int value) {
    switch (value) {
      case 0: return USER_MIC_TYPE_AUDIO;
      case 1: return USER_MIC_TYPE_VIDEO;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
