/*
 * Gives VERSION_0n the protobuf enum number n, for n from 1 to 9. Its Wire adapter writes each
 * constant as that number.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VersionInfo implements WireEnum {
  VERSION_01(1),
  VERSION_02(2),
  VERSION_03(3),
  VERSION_04(4),
  VERSION_05(5),
  VERSION_06(6),
  VERSION_07(7),
  VERSION_08(8),
  VERSION_09(9);

  public static final ProtoAdapter<VersionInfo> ADAPTER = ProtoAdapter.newEnumAdapter(VersionInfo.class);

  private final int value;

  VersionInfo(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 1 to 9, for example 0 or 10. The decoder in
   * UserInGroupInfo keeps such a number as an unknown field instead of failing.
   */
  public static VersionInfo fromValue(int value) {
    switch (value) {
      case 1: return VERSION_01;
      case 2: return VERSION_02;
      case 3: return VERSION_03;
      case 4: return VERSION_04;
      case 5: return VERSION_05;
      case 6: return VERSION_06;
      case 7: return VERSION_07;
      case 8: return VERSION_08;
      case 9: return VERSION_09;
      default: return null;
    }
  }
}
