/*
 * Closed set of mode numbers mapped to constants, with conversion both ways: getValue gives the
 * wire number and fromValue turns a number back into a constant.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ModeType implements WireEnum {
  MODE_TYPE_NONE(0),

  MODE_TYPE_MIC(1),

  MODE_TYPE_LOVE(2),

  MODE_TYPE_PK_RANDOM(3),

  MODE_TYPE_PK_RANK(4),

  MODE_TYPE_MIC_SIGN(5),

  MODE_TYPE_PK_MANUAL(6),

  MODE_TYPE_PK_STAR_CRAFT(7),

  MODE_TYPE_GROUP_MIC(8),

  MODE_TYPE_PK_MIC(9),

  MODE_TYPE_RADIO_STATION(10),

  MODE_TYPE_PK_SIMPLE_RANK(11),

  MODE_TYPE_GAME(12),

  MODE_TYPE_PK_CROSS(13);

  /**
   * Adapter built by Wire from the WireEnum values and used whenever a field of this type is read
   * or written.
   */
  public static final ProtoAdapter<ModeType> ADAPTER = ProtoAdapter.newEnumAdapter(ModeType.class);

  private final int value;

  private ModeType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Values run without gaps from 0 to 13; any other number, such as 14 or -1, yields null rather
   * than throwing, so callers must check the result.
   */
  public static ModeType fromValue(int value) {
    switch (value) {
      case 0: return MODE_TYPE_NONE;
      case 1: return MODE_TYPE_MIC;
      case 2: return MODE_TYPE_LOVE;
      case 3: return MODE_TYPE_PK_RANDOM;
      case 4: return MODE_TYPE_PK_RANK;
      case 5: return MODE_TYPE_MIC_SIGN;
      case 6: return MODE_TYPE_PK_MANUAL;
      case 7: return MODE_TYPE_PK_STAR_CRAFT;
      case 8: return MODE_TYPE_GROUP_MIC;
      case 9: return MODE_TYPE_PK_MIC;
      case 10: return MODE_TYPE_RADIO_STATION;
      case 11: return MODE_TYPE_PK_SIMPLE_RANK;
      case 12: return MODE_TYPE_GAME;
      case 13: return MODE_TYPE_PK_CROSS;
      default: return null;
    }
  }
}
