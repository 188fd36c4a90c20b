/*
 * Enumerates three microphone-slot layouts, each tied to a fixed wire number that getValue()
 * exposes and fromValue() maps back to a constant.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MicNoType implements WireEnum {
  /**
   * 有上限，麦位有序
   */
  MIC_TYPE_LIMIT_WITH_NO(0),

  /**
   * 有上限，麦位无序
   */
  MIC_TYPE_LIMIT_WITHOUT_NO(1),

  /**
   * 麦位无上限，麦位无序
   */
  MIC_TYPE_UNLIMIT_WITHOUT_NO(2);

  public static final ProtoAdapter<MicNoType> ADAPTER = ProtoAdapter.newEnumAdapter(MicNoType.class);

  private final int value;

  private MicNoType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MicNoType fromValue(int value) {
    // Numbers without a constant, such as 3 or -1, yield null rather than throwing, so callers
    // must check the result.
    switch(value) {
      case 0: return MIC_TYPE_LIMIT_WITH_NO;
      case 1: return MIC_TYPE_LIMIT_WITHOUT_NO;
      case 2: return MIC_TYPE_UNLIMIT_WITHOUT_NO;
      default: return null;
    }
  }

  @Override
  public final int getValue() {
    return value;
  }
}
