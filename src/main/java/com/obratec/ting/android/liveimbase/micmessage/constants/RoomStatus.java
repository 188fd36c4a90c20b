/*
 * The wire numbers for room status start at 1, not 0; fromValue maps 1 and 2 to their constants
 * and returns null for anything else, including 0.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 房间状态
 */
public enum RoomStatus implements WireEnum {
  /**
   *  连麦等待
   */
  ROOM_STATUS_CALLING(1),
  /**
   *  连麦中
   */
  ROOM_STATUS_MICING(2);

  public static final ProtoAdapter<RoomStatus> ADAPTER = ProtoAdapter.newEnumAdapter(RoomStatus.class);

  private final int value;

  RoomStatus(int value) {
    this.value = value;
  }

  public static RoomStatus fromValue(int value) {
    switch (value) {
      case 1: return ROOM_STATUS_CALLING;
      case 2: return ROOM_STATUS_MICING;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
