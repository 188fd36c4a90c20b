/*
 * Enumerates client platforms as wire enum constants numbered 1 to 5 (Android, iOS, web, Windows
 * and macOS), and ADAPTER writes them as those numbers.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
  CLIENT_TYPE_ANDROID(1),

  CLIENT_TYPE_IOS(2),

  CLIENT_TYPE_WEB(3),

  CLIENT_TYPE_WINDOWS(4),

  CLIENT_TYPE_MACOS(5);

  public static final ProtoAdapter<ClientType> ADAPTER = ProtoAdapter.newEnumAdapter(ClientType.class);

  private final int value;

  ClientType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClientType fromValue(int value) {
    // There is no constant for 0, so 0 and any number above 5 return null.
    switch (value) {
      case 1: return CLIENT_TYPE_ANDROID;
      case 2: return CLIENT_TYPE_IOS;
      case 3: return CLIENT_TYPE_WEB;
      case 4: return CLIENT_TYPE_WINDOWS;
      case 5: return CLIENT_TYPE_MACOS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
