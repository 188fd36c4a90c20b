/*
 * Lists the three PK outcomes, win (1), lose (2) and tie (3), each encoded by its number through
 * the Wire enum adapter.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * PK结果
 */
public enum PkResult implements WireEnum {
  PK_RESULT_WIN(1),

  PK_RESULT_LOSE(2),

  PK_RESULT_TIE(3);

  public static final ProtoAdapter<PkResult> ADAPTER = ProtoAdapter.newEnumAdapter(PkResult.class);

  private final int value;

  private PkResult(int value) {
    this.value = value;
  }

  /**
   * Return the constant for the given value, or null.
   */
  public static PkResult fromValue(int value) {
    // Numbers outside 1 to 3, including 0, return null.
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
