package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Step of the ENT love game.
 */
public enum LoveStep implements WireEnum {
  /**
   * 自我介绍
   */
  LOVE_STEP_INTRODUCE(0),

  /**
   * 心动选择
   */
  LOVE_STEP_LOVING(1),

  /**
   * 公布心动
   */
  LOVE_STEP_PUBLISH_LOVER(2),

  /**
   * 牵手
   */
  LOVE_STEP_ROMANTIC_HAND(3);

  public static final ProtoAdapter<LoveStep> ADAPTER = ProtoAdapter.newEnumAdapter(LoveStep.class);

  private final int value;

  LoveStep(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static LoveStep fromValue(int value) {
    switch (value) {
      case 0: return LOVE_STEP_INTRODUCE;
      case 1: return LOVE_STEP_LOVING;
      case 2: return LOVE_STEP_PUBLISH_LOVER;
      case 3: return LOVE_STEP_ROMANTIC_HAND;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
