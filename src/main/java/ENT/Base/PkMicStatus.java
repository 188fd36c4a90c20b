/*
 * Enumerates the two microphone states of a PK with their protobuf numbers, 1 for open and 2 for
 * close, so that Wire can read and write them through ADAPTER.
 */
package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PkMicStatus implements WireEnum {
  MIC_STATUS_OPEN(1),
  MIC_STATUS_CLOSE(2);

  public static final ProtoAdapter<PkMicStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PkMicStatus.class);

  private final int value;

  PkMicStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PkMicStatus fromValue(int value) {
    // Any other number, including 0, gives null.
    switch (value) {
      case 1: return MIC_STATUS_OPEN;
      case 2: return MIC_STATUS_CLOSE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
