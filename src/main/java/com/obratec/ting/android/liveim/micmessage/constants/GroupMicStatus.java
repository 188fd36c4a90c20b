/*
 * Wire protobuf enum for a group mic member's status, normal (0) or invited (1); ADAPTER encodes
 * and decodes it through getValue and fromValue.
 */
package com.obratec.ting.android.liveim.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GroupMicStatus implements WireEnum {
  GROUP_MIC_STATUS_NORMAL(0),
  GROUP_MIC_STATUS_INVITED(1);

  public static final ProtoAdapter<GroupMicStatus> ADAPTER = ProtoAdapter.newEnumAdapter(GroupMicStatus.class);

  private final int value;

  GroupMicStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static GroupMicStatus fromValue(int value) {
    // Only 0 and 1 map to constants; any other number returns null, so callers must null-check the
    // result.
    switch (value) {
      case 0: return GROUP_MIC_STATUS_NORMAL;
      case 1: return GROUP_MIC_STATUS_INVITED;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
