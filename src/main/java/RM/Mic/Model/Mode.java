/*
 * Defines four constants with their protobuf integers. The first declared constant uses 100 while
 * the rest use 1 to 3, so declaration order does not follow the numbers.
 */
package RM.Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Mode implements WireEnum {
  /**
   * 未定义
   */
  MODE_TYPE_DEFAULT(100),

  /**
   * 通话模式
   */
  MODE_TYPE_PHONE(1),

  /**
   * 视频会议模式
   */
  MODE_TYPE_MEETING(2),

  /**
   * 普通视频模式
   */
  MODE_TYPE_VIDEO_NORMAL(3);

  public static final ProtoAdapter<Mode> ADAPTER = ProtoAdapter.newEnumAdapter(Mode.class);

  private final int value;

  private Mode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Mode fromValue(int value) {
    // Nothing maps to 0, so fromValue(0) returns null; 100 is the only value above 3 that resolves
    // to a constant.
    switch (value) {
      case 100: return MODE_TYPE_DEFAULT;
      case 1: return MODE_TYPE_PHONE;
      case 2: return MODE_TYPE_MEETING;
      case 3: return MODE_TYPE_VIDEO_NORMAL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
