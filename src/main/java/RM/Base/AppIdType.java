/*
 * Maps the wire integers 1 to 5 to app id type constants, and ADAPTER encodes each constant by its
 * value.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

// appid类型
public enum AppIdType implements WireEnum {
  APPID_TYPE_LAMIA(1),

  // 互动直播模式
  APPID_TYPE_LIVE_ACTIVITY(2),

  // 电视ktv唱歌模式
  APPID_TYPE_KARAOKETV(3),

  // 视频流
  APPID_TYPE_VIDEO(4),

  // 娱乐大厅场景
  APPID_TYPE_ENTERTAINHALL(5);

  public static final ProtoAdapter<AppIdType> ADAPTER = ProtoAdapter.newEnumAdapter(AppIdType.class);

  private final int value;

  AppIdType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AppIdType fromValue(int value) {
    // Any number outside 1 to 5 yields null rather than throwing, so callers must handle an
    // unknown value.
    switch (value) {
      case 1: return APPID_TYPE_LAMIA;
      case 2: return APPID_TYPE_LIVE_ACTIVITY;
      case 3: return APPID_TYPE_KARAOKETV;
      case 4: return APPID_TYPE_VIDEO;
      case 5: return APPID_TYPE_ENTERTAINHALL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
