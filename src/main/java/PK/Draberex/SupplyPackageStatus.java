/*
 * Lists two supply package states with wire numbers 1 and 2; getValue gives the number used when
 * encoding, and fromValue maps a number back to a constant.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SupplyPackageStatus implements WireEnum {
  SUPPLY_PACKAGE_SUBSTANDARD(1), SUPPLY_PACKAGE_STANDARD(2);

  /**
   * Built from the enum class and encodes each constant by its getValue number.
   */
  public static final ProtoAdapter<SupplyPackageStatus> ADAPTER = ProtoAdapter.newEnumAdapter(SupplyPackageStatus.class);

  private final int value;

  private SupplyPackageStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 1 or 2, such as 0, so callers must check for null.
   */
  public static SupplyPackageStatus fromValue(int value) {
    switch (value) {
      case 1: return SUPPLY_PACKAGE_SUBSTANDARD;
      case 2: return SUPPLY_PACKAGE_STANDARD;
      default: return null;
    }
  }
}
