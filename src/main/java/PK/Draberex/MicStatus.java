/*
 * Enumerates whether the mic queue is closed (1) or open (2), with a Wire adapter that encodes
 * each constant by its number.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MicStatus implements WireEnum {
  /**
   * 麦序已关闭 0x01
   */
  MIC_STATUS_CLOSE(1),

  /**
   * 麦序已开启 0x02
   */
  MIC_STATUS_OPEN(2);

  public static final ProtoAdapter<MicStatus> ADAPTER = ProtoAdapter.newEnumAdapter(MicStatus.class);

  private final int value;

  private MicStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for the given value, or null.
   */
  public static MicStatus fromValue(int value) {
    // Any number other than 1 or 2 yields null, so callers must handle unrecognised values.
    switch (value) {
      case 1: return MIC_STATUS_CLOSE;
      case 2: return MIC_STATUS_OPEN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
