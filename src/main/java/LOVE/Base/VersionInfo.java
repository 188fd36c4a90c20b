package LOVE.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Protocol version of the LOVE messages; a number with no constant is kept as an unknown field.
 */
public enum VersionInfo implements WireEnum {
  VERSION_01(1);

  public static final ProtoAdapter<VersionInfo> ADAPTER = ProtoAdapter.newEnumAdapter(VersionInfo.class);

  private final int value;

  VersionInfo(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static VersionInfo fromValue(int value) {
    switch (value) {
      case 1: return VERSION_01;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
