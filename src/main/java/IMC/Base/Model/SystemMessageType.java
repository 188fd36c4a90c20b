/*
 * Maps three system message kinds to the integers 1, 2 and 3 for encoding. fromValue returns null
 * for any other number, so a caller must handle an unrecognised kind.
 */
package IMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SystemMessageType implements WireEnum {
  TYPE_SYSTEM(1),

  TYPE_PRIVATE_MSG(2),

  TYPE_GROUP_MSG(3);

  public static final ProtoAdapter<SystemMessageType> ADAPTER = ProtoAdapter.newEnumAdapter(SystemMessageType.class);

  private final int value;

  private SystemMessageType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SystemMessageType fromValue(int value) {
    switch (value) {
      case 1: return TYPE_SYSTEM;
      case 2: return TYPE_PRIVATE_MSG;
      case 3: return TYPE_GROUP_MSG;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
