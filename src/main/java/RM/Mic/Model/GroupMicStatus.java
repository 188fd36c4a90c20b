/*
 * Defines two constants, each carrying the integer (0 or 1) it is written as in protobuf, with
 * fromValue and getValue converting between a constant and that integer.
 */
package RM.Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GroupMicStatus implements WireEnum {
  GROUP_MIC_STATUS_NORMAL(0),

  GROUP_MIC_STATUS_INVITED(1);

  /**
   * Wire's enum adapter writes a constant using getValue and reads one back through the
   * integer-to-constant mapping.
   */
  public static final ProtoAdapter<GroupMicStatus> ADAPTER =
      ProtoAdapter.newEnumAdapter(GroupMicStatus.class);

  private final int value;

  private GroupMicStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static GroupMicStatus fromValue(int value) {
    switch (value) {
      case 0: return GROUP_MIC_STATUS_NORMAL;
      case 1: return GROUP_MIC_STATUS_INVITED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
