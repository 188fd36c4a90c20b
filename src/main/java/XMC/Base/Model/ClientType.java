/*
 * Pairs each client platform with its fixed wire integer and converts numbers back to constants,
 * so the enum adapter can encode and decode client types.
 */
package XMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
  CLIENT_TYPE_ANDROID(1),
  CLIENT_TYPE_IOS(2),
  CLIENT_TYPE_WEB(3),
  CLIENT_TYPE_WINDOWS(4),
  CLIENT_TYPE_MACOS(5),
  CLIENT_TYPE_HARMONY(10),
  CLIENT_TYPE_SERVER(100);

  public static final ProtoAdapter<ClientType> ADAPTER = ProtoAdapter.newEnumAdapter(ClientType.class);

  private final int value;

  ClientType(int value) {
    this.value = value;
  }

  /**
   * The numbers are not contiguous: 1 to 5, 10 and 100 map to constants, while values such as 6,
   * 11 or 99 return null.
   */
  public static ClientType fromValue(int value) {
    switch (value) {
      case 1: return CLIENT_TYPE_ANDROID;
      case 2: return CLIENT_TYPE_IOS;
      case 3: return CLIENT_TYPE_WEB;
      case 4: return CLIENT_TYPE_WINDOWS;
      case 5: return CLIENT_TYPE_MACOS;
      case 10: return CLIENT_TYPE_HARMONY;
      case 100: return CLIENT_TYPE_SERVER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
