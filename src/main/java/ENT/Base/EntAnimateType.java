package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Kind of the full-screen animation of the ENT room; the numbers match the ENT_ANIMATE_ values of CommonChatRoomBigSvgMessage.
 */
public enum EntAnimateType implements WireEnum {
  /**
   * 发表恋人
   */
  ENT_ANIMATE_PUBLISH_LOVER(1),

  /**
   * 牵手
   */
  ENT_ANIMATE_ROMANTIC_HAND(2),

  /**
   * 帽子升级
   */
  ENT_ANIMATE_HAT_UPDATE(3),

  /**
   * 帽子转增
   */
  ENT_ANIMATE_HAT_TRANSFER(4),

  /**
   * 命名
   */
  ENT_ANIMATE_NAMING(5);

  public static final ProtoAdapter<EntAnimateType> ADAPTER = ProtoAdapter.newEnumAdapter(EntAnimateType.class);

  private final int value;

  EntAnimateType(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static EntAnimateType fromValue(int value) {
    switch (value) {
      case 1: return ENT_ANIMATE_PUBLISH_LOVER;
      case 2: return ENT_ANIMATE_ROMANTIC_HAND;
      case 3: return ENT_ANIMATE_HAT_UPDATE;
      case 4: return ENT_ANIMATE_HAT_TRANSFER;
      case 5: return ENT_ANIMATE_NAMING;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
