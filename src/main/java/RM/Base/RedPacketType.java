/*
 * Enum with a single constant tied to wire number 6; getValue and fromValue convert between it and
 * that number, and fromValue gives null for any other number.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RedPacketType implements WireEnum {
  RED_PACKET_PASSPHRASE(6);

  public static final ProtoAdapter<RedPacketType> ADAPTER = ProtoAdapter.newEnumAdapter(RedPacketType.class);

  private final int value;

  private RedPacketType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static RedPacketType fromValue(int value) {
    switch (value) {
      case 6: return RED_PACKET_PASSPHRASE;
      default: return null;
    }
  }
}
