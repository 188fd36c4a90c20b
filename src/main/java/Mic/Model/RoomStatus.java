/*
 * Names the room chat states by protobuf number: 1 for calling and 2 for linked on mic.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 房间聊天状态
 */
public enum RoomStatus implements WireEnum {
  /**
   * 呼叫中
   */
  ROOM_STATUS_CALLING(1),

  /**
   * 连麦中
   */
  ROOM_STATUS_MICING(2);

  public static final ProtoAdapter<RoomStatus> ADAPTER = ProtoAdapter.newEnumAdapter(RoomStatus.class);

  private final int value;

  private RoomStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number other than 1 or 2, including 0, yields null.
   */
  public static RoomStatus fromValue(int value) {
    switch (value) {
      case 1: return ROOM_STATUS_CALLING;
      case 2: return ROOM_STATUS_MICING;
      default: return null;
    }
  }
}
