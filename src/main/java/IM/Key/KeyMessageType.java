/*
 * Lists the three key message kinds with their wire numbers 1 to 3. ADAPTER reads and writes each
 * kind as its number through getValue.
 */
package IM.Key;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum KeyMessageType implements WireEnum {
  KEY_MSG_TYPE_PIC(1),
  KEY_MSG_TYPE_TEXT(2),
  KEY_MSG_TYPE_INSTANT(3);

  public static final ProtoAdapter<KeyMessageType> ADAPTER = ProtoAdapter.newEnumAdapter(KeyMessageType.class);

  private final int value;

  KeyMessageType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static KeyMessageType fromValue(int value) {
    // Any number other than 1, 2 or 3 yields null; for example, fromValue(4) returns null.
    switch (value) {
      case 1: return KEY_MSG_TYPE_PIC;
      case 2: return KEY_MSG_TYPE_TEXT;
      case 3: return KEY_MSG_TYPE_INSTANT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
