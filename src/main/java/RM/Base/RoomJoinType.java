/*
 * Two-value protobuf enum numbered 0 and 1; getValue returns the number and fromValue maps it
 * back.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RoomJoinType implements WireEnum {
  JOIN_TYPE_INITIATIVE(0),
  JOIN_TYPE_PASSIVE(1);

  public static final ProtoAdapter<RoomJoinType> ADAPTER = ProtoAdapter.newEnumAdapter(RoomJoinType.class);

  private final int value;

  private RoomJoinType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Any number other than 0 or 1 returns null.
   */
  public static RoomJoinType fromValue(int value) {
    switch (value) {
      case 0: return JOIN_TYPE_INITIATIVE;
      case 1: return JOIN_TYPE_PASSIVE;
      default: return null;
    }
  }
}
