package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Mode implements WireEnum {
  /**
   * 分版 0x01
   */
  MODE_DIVISION(1),

  /**
   * 随机麦序 0x02
   */
  MODE_MIC_RANDOM(2),

  /**
   * 手动模式 0x04
   */
  MODE_MANUAL(4),

  /**
   * 星战 0x05
   */
  MODE_STAR_CRAFT(5),

  /**
   * 麦上PK 0x06
   */
  MODE_PK_MIC(6),

  /**
   * 简易分版 0x07
   */
  MODE_SIMPLE_DIVISION(7),

  /**
   * 跨房PK 0x09
   */
  MODE_PK_CROSS(9);

  /**
   * Enum codec built by Wire from the constant values below.
   */
  public static final ProtoAdapter<Mode> ADAPTER = ProtoAdapter.newEnumAdapter(Mode.class);

  private final int value;

  private Mode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for the given value, or null.
   */
  public static Mode fromValue(int value) {
    // The numbering has gaps: 3, 8 and any unlisted value return null.
    switch (value) {
      case 1: return MODE_DIVISION;
      case 2: return MODE_MIC_RANDOM;
      case 4: return MODE_MANUAL;
      case 5: return MODE_STAR_CRAFT;
      case 6: return MODE_PK_MIC;
      case 7: return MODE_SIMPLE_DIVISION;
      case 9: return MODE_PK_CROSS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
