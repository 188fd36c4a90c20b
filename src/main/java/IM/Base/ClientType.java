/*
 * Lists four client kinds with wire numbers 0 to 3, and ADAPTER converts between these constants
 * and their numbers through getValue and fromValue.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
  CLIENT_TYPE_ANDROID(0),

  CLIENT_TYPE_IOS(1),

  CLIENT_TYPE_WEB(2),

  CLIENT_TYPE_OTHER(3);

  public static final ProtoAdapter<ClientType> ADAPTER = ProtoAdapter.newEnumAdapter(ClientType.class);

  private final int value;

  private ClientType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClientType fromValue(int value) {
    // A number outside 0 to 3 gives null rather than throwing.
    switch (value) {
      case 0: return CLIENT_TYPE_ANDROID;
      case 1: return CLIENT_TYPE_IOS;
      case 2: return CLIENT_TYPE_WEB;
      case 3: return CLIENT_TYPE_OTHER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
