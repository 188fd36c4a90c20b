/*
 * Lists the result codes of a user join, each with its wire integer, and converts a received
 * integer back to its constant.
 */
package XMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserJoinErrorCode implements WireEnum {
  /**
   * 操作成功
   */
  SUCCESS(0),

  FAILED_INVALID_TOKEN(101100);

  public static final ProtoAdapter<UserJoinErrorCode> ADAPTER = ProtoAdapter.newEnumAdapter(UserJoinErrorCode.class);

  private final int value;

  UserJoinErrorCode(int value) {
    this.value = value;
  }

  /**
   * Only 0 and 101100 are recognised, and any other code yields null.
   */
  public static UserJoinErrorCode fromValue(int value) {
    switch (value) {
      case 0: return SUCCESS;
      case 101100: return FAILED_INVALID_TOKEN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
