/*
 * Maps each notification kind to the fixed integer used in encoded messages. fromValue returns
 * null for any number outside 1 to 4.
 */
package IMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NotificationType implements WireEnum {
  NOTIFICATION_TYPE_SINGLEMESSAGE(1),

  NOTIFICATION_TYPE_UNCONCERNED(2),

  NOTIFICATION_TYPE_GROUPMESSAGE(3),

  NOTIFICATION_TYPE_BOARDCAST(4);

  /**
   * The adapter reads and writes constants by these numbers, so renumbering a constant changes its
   * encoded form and breaks agreement with existing encoded data.
   */
  public static final ProtoAdapter<NotificationType> ADAPTER = ProtoAdapter.newEnumAdapter(NotificationType.class);

  private final int value;

  private NotificationType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static NotificationType fromValue(int value) {
    switch (value) {
      case 1: return NOTIFICATION_TYPE_SINGLEMESSAGE;
      case 2: return NOTIFICATION_TYPE_UNCONCERNED;
      case 3: return NOTIFICATION_TYPE_GROUPMESSAGE;
      case 4: return NOTIFICATION_TYPE_BOARDCAST;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
