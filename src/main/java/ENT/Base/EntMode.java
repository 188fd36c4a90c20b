package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Play mode of the ENT room; the numbers are the mode numbers the room code uses.
 */
public enum EntMode implements WireEnum {
  /**
   * 无玩法
   */
  ENT_MODE_NONE(0),

  /**
   * 嘉宾模式
   */
  ENT_MODE_GUEST(2),

  /**
   * 交友模式
   */
  ENT_MODE_LOVE(3),

  /**
   * 团战PK
   */
  ENT_MODE_BATTLE_PK(4),

  /**
   * 手动PK
   */
  ENT_MODE_MANUAL_PK(5),

  /**
   * 跨房PK
   */
  ENT_MODE_PK_CROSS(6);

  public static final ProtoAdapter<EntMode> ADAPTER = ProtoAdapter.newEnumAdapter(EntMode.class);

  private final int value;

  EntMode(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static EntMode fromValue(int value) {
    switch (value) {
      case 0: return ENT_MODE_NONE;
      case 2: return ENT_MODE_GUEST;
      case 3: return ENT_MODE_LOVE;
      case 4: return ENT_MODE_BATTLE_PK;
      case 5: return ENT_MODE_MANUAL_PK;
      case 6: return ENT_MODE_PK_CROSS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
