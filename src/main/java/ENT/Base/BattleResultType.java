/*
 * Wire enum of three battle outcomes, each carrying its protobuf integer value.
 */
package ENT.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BattleResultType implements WireEnum {
  BATTLE_HOME_WIN(1),

  BATTLE_AWAY_WIN(2),

  BATTLE_TIE(3);

  public static final ProtoAdapter<BattleResultType> ADAPTER = ProtoAdapter.newEnumAdapter(BattleResultType.class);

  private final int value;

  private BattleResultType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps wire numbers 1 to 3 to constants; any other number, such as 0 or 4, returns null.
   */
  public static BattleResultType fromValue(int value) {
    switch (value) {
      case 1: return BATTLE_HOME_WIN;
      case 2: return BATTLE_AWAY_WIN;
      case 3: return BATTLE_TIE;
      default: return null;
    }
  }
}
