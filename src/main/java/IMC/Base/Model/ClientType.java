/*
 * Maps each client platform constant to the fixed integer it carries on the wire. getValue gives
 * the number used when encoding, and fromValue turns a number back into a constant.
 */
package IMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
  CLIENT_TYPE_ANDROID(1),

  CLIENT_TYPE_IOS(2),

  CLIENT_TYPE_WEB(3),

  CLIENT_TYPE_WINDOWS(4),

  CLIENT_TYPE_MACOS(5),

  CLIENT_TYPE_SYSTEM(6);

  public static final ProtoAdapter<ClientType> ADAPTER = ProtoAdapter.newEnumAdapter(ClientType.class);

  private final int value;

  private ClientType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClientType fromValue(int value) {
    switch (value) {
      case 1: return CLIENT_TYPE_ANDROID;
      case 2: return CLIENT_TYPE_IOS;
      case 3: return CLIENT_TYPE_WEB;
      case 4: return CLIENT_TYPE_WINDOWS;
      case 5: return CLIENT_TYPE_MACOS;
      case 6: return CLIENT_TYPE_SYSTEM;
      // Any number outside 1 to 6, including 0 and negatives, returns null instead of throwing, so
      // callers must check the result.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
