/*
 * An enum of two constants; getValue() returns the wire number, 0 or 1, that ADAPTER reads and
 * writes.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum KDDIType implements WireEnum {
  CHINA_TELECOM(0),

  CHINA_UNICOM(1);

  public static final ProtoAdapter<KDDIType> ADAPTER = ProtoAdapter.newEnumAdapter(KDDIType.class);

  private final int value;

  KDDIType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static KDDIType fromValue(int value) {
    // Numbers other than 0 and 1 map to null rather than throwing an exception.
    switch (value) {
      case 0: return CHINA_TELECOM;
      case 1: return CHINA_UNICOM;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
