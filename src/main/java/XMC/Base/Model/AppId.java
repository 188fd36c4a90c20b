/*
 * Maps each app identifier to the fixed integer it carries on the wire, and maps the integer back,
 * which is what the enum adapter encodes and decodes through.
 */
package XMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AppId implements WireEnum {
  XMLY_MAIN_APP(1),
  XMLY_CHILD_APP(2),
  XMLY_CAR_APP(3),
  XIN_YU(4);

  public static final ProtoAdapter<AppId> ADAPTER = ProtoAdapter.newEnumAdapter(AppId.class);

  private final int value;

  AppId(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number other than 1 through 4.
   */
  public static AppId fromValue(int value) {
    switch (value) {
      case 1: return XMLY_MAIN_APP;
      case 2: return XMLY_CHILD_APP;
      case 3: return XMLY_CAR_APP;
      case 4: return XIN_YU;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
