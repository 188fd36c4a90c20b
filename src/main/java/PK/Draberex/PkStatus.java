/*
 * Lists the stages of a PK, from offline through matching, the fight, penalty, inviting, choosing
 * and the alliance state to the end, each encoded by its number through a Wire enum adapter.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * PK状态
 */
public enum PkStatus implements WireEnum {
  /**
   * 下线 0x00
   */
  PK_STATUS_OFFLINE(0),

  /**
   * 匹配中 0x01
   */
  PK_STATUS_MATCH_ING(1),

  /**
   * 匹配失败 0x02
   */
  PK_STATUS_MATCH_FAIL(2),

  /**
   * PK中 0x03
   */
  PK_STATUS_PK_ING(3),

  /**
   * PK惩罚环节中 0x04
   */
  PK_STATUS_PK_PENALTY(4),

  /**
   * 邀请环节中
   */
  PK_STATUS_INVITING(5),

  /**
   * 选择环节中
   */
  PK_STATUS_CHOOSE(6),

  /**
   * 联姻状态
   */
  PK_STATUS_LIGATURE(7),

  /**
   * PK结束
   */
  PK_STATUS_PK_END(200);

  public static final ProtoAdapter<PkStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PkStatus.class);

  private final int value;

  private PkStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for the given value, or null.
   */
  public static PkStatus fromValue(int value) {
    // The numbers run 0 to 7 plus 200 for the end state, so 8 to 199 and any other value give
    // null.
    switch (value) {
      case 0: return PK_STATUS_OFFLINE;
      case 1: return PK_STATUS_MATCH_ING;
      case 2: return PK_STATUS_MATCH_FAIL;
      case 3: return PK_STATUS_PK_ING;
      case 4: return PK_STATUS_PK_PENALTY;
      case 5: return PK_STATUS_INVITING;
      case 6: return PK_STATUS_CHOOSE;
      case 7: return PK_STATUS_LIGATURE;
      case 200: return PK_STATUS_PK_END;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
