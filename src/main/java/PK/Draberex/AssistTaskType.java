/*
 * Defines the two assist task kinds as wire enum constants: a head-count task numbered 1 and a
 * PK-value task numbered 2.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AssistTaskType implements WireEnum {
  /**
   * 人数
   */
  TASK_TYPE_NUMBER_PEOPLE(1),

  /**
   * pk值
   */
  TASK_TYPE_PK_VALUE(2);

  public static final ProtoAdapter<AssistTaskType> ADAPTER = ProtoAdapter.newEnumAdapter(AssistTaskType.class);

  private final int value;

  AssistTaskType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AssistTaskType fromValue(int value) {
    // Numbers other than 1 and 2, including 0, return null.
    switch (value) {
      case 1: return TASK_TYPE_NUMBER_PEOPLE;
      case 2: return TASK_TYPE_PK_VALUE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
