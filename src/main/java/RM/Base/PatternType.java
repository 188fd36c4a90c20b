/*
 * Names the pattern kinds carried as protobuf enum values, each tied to a fixed wire number from 1
 * to 17; getValue gives the number and fromValue maps it back.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PatternType implements WireEnum {
  PATTERN_TYPE_MIC_MODE(1),
  PATTERN_TYPE_LOVE_MODE(2),
  PATTERN_TYPE_PK_RANDOM(3),
  PATTERN_TYPE_PK_RANK(4),
  PATTERN_TYPE_LOVE_PK(5),
  PATTERN_TYPE_PK_RANK_UPGRADE(6),
  PATTERN_TYPE_LOVE_MARRY(7),
  PATTERN_TYPE_MIC_SIGN(8),
  PATTERN_TYPE_GROUP_MIC(9),
  PATTERN_TYPE_PK_MIC(10),
  PATTERN_TYPE_AUDIO_GROUP_MIC(11),
  PATTERN_TYPE_VIDEO_PK_RANK(12),
  PATTERN_TYPE_PK_RANDOM_QUALIFIER(13),
  PATTERN_TYPE_MULTI_GROUP_MIC(14),
  PATTERN_TYPE_PK_SIMPLE_RANK(15),
  PATTERN_TYPE_PK_CROSS(16),
  PATTERN_TYPE_MAX(17);

  /**
   * Codec that reads and writes a constant as its number.
   */
  public static final ProtoAdapter<PatternType> ADAPTER = ProtoAdapter.newEnumAdapter(PatternType.class);

  /**
   * Wire number, distinct for each constant and never 0 here.
   */
  private final int value;

  private PatternType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Reverse lookup by a switch that has to list every constant; any number outside 1 to 17,
   * including 0, returns null, so callers must handle null for unknown numbers.
   */
  public static PatternType fromValue(int value) {
    switch (value) {
      case 1: return PATTERN_TYPE_MIC_MODE;
      case 2: return PATTERN_TYPE_LOVE_MODE;
      case 3: return PATTERN_TYPE_PK_RANDOM;
      case 4: return PATTERN_TYPE_PK_RANK;
      case 5: return PATTERN_TYPE_LOVE_PK;
      case 6: return PATTERN_TYPE_PK_RANK_UPGRADE;
      case 7: return PATTERN_TYPE_LOVE_MARRY;
      case 8: return PATTERN_TYPE_MIC_SIGN;
      case 9: return PATTERN_TYPE_GROUP_MIC;
      case 10: return PATTERN_TYPE_PK_MIC;
      case 11: return PATTERN_TYPE_AUDIO_GROUP_MIC;
      case 12: return PATTERN_TYPE_VIDEO_PK_RANK;
      case 13: return PATTERN_TYPE_PK_RANDOM_QUALIFIER;
      case 14: return PATTERN_TYPE_MULTI_GROUP_MIC;
      case 15: return PATTERN_TYPE_PK_SIMPLE_RANK;
      case 16: return PATTERN_TYPE_PK_CROSS;
      case 17: return PATTERN_TYPE_MAX;
      default: return null;
    }
  }
}
