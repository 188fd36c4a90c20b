/*
 * Maps wire values 1 and 2 to push stream start and stop. fromValue returns null for any other
 * number.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

// 推流状态:1推流，2停止推流
public enum CdnStatusType implements WireEnum {
  CDN_STATUS_START(1),

  CDN_STATUS_STOP(2);

  public static final ProtoAdapter<CdnStatusType> ADAPTER = ProtoAdapter.newEnumAdapter(CdnStatusType.class);

  private final int value;

  CdnStatusType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CdnStatusType fromValue(int value) {
    // Values other than 1 and 2, including 0, have no constant and come back as null.
    switch (value) {
      case 1: return CDN_STATUS_START;
      case 2: return CDN_STATUS_STOP;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
