/*
 * Two-valued audio and video enum, numbered 0 and 1, for use in Wire messages.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MicType implements WireEnum {
  MIC_AUDIO(0),

  MIC_VIDEO(1);

  public static final ProtoAdapter<MicType> ADAPTER = ProtoAdapter.newEnumAdapter(MicType.class);

  private final int value;

  private MicType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MicType fromValue(int value) {
    // Any number other than 0 or 1 gives null.
    switch(value) {
      case 0: return MIC_AUDIO;
      case 1: return MIC_VIDEO;
      default: return null;
    }
  }

  @Override
  public final int getValue() {
    return value;
  }
}
