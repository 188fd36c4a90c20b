/*
 * Enumerates PK stages with their protobuf numbers: offline 0, inviting 1, in PK 5, ended 10 and
 * interacting 15. ADAPTER encodes and decodes them through Wire.
 */
package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * pk状态
 */
public enum PkStatus implements WireEnum {
  PK_STATUS_OFFLINE(0),
  /**
   * 邀请中
   */
  PK_STATUS_INVITING(1),
  /**
   * pk中
   */
  PK_STATUS_PK_ING(5),
  /**
   * pk结束，有胜败
   */
  PK_STATUS_PK_END(10),
  /**
   * pk互动环节
   */
  PK_STATUS_PK_INTERACTING(15);

  public static final ProtoAdapter<PkStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PkStatus.class);

  private final int value;

  PkStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PkStatus fromValue(int value) {
    // The numbers are spaced apart, so values between them such as 2 or 11 map to null, as does
    // anything below 0 or above 15.
    switch (value) {
      case 0: return PK_STATUS_OFFLINE;
      case 1: return PK_STATUS_INVITING;
      case 5: return PK_STATUS_PK_ING;
      case 10: return PK_STATUS_PK_END;
      case 15: return PK_STATUS_PK_INTERACTING;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
