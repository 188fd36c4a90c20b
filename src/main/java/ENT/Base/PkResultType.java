/*
 * Enumerates the three PK outcomes as protobuf numbers: win 1, lose 2 and tie 3. PkRoomInfo stores
 * such a number in its int32 pkResultType field.
 */
package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PkResultType implements WireEnum {
  PK_RESULT_WIN(1),
  PK_RESULT_LOSE(2),
  PK_RESULT_TIE(3);

  public static final ProtoAdapter<PkResultType> ADAPTER = ProtoAdapter.newEnumAdapter(PkResultType.class);

  private final int value;

  PkResultType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PkResultType fromValue(int value) {
    // Any other number, such as PkRoomInfo's default 0, gives null.
    switch (value) {
      case 1: return PK_RESULT_WIN;
      case 2: return PK_RESULT_LOSE;
      case 3: return PK_RESULT_TIE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
