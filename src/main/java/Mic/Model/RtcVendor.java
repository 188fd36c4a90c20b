/*
 * Identifies the third-party real-time service vendor by protobuf number, 0 or 1, and has a Wire
 * adapter for encoding it.
 */
package Mic.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 第三方服务商
 */
public enum RtcVendor implements WireEnum {
  /**
   * Zego
   */
  VENDOR_ZEGO(0),

  /**
   * Agora
   */
  VENDOR_AGORA(1);

  public static final ProtoAdapter<RtcVendor> ADAPTER = ProtoAdapter.newEnumAdapter(RtcVendor.class);

  private final int value;

  private RtcVendor(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for numbers outside 0 and 1.
   */
  public static RtcVendor fromValue(int value) {
    switch (value) {
      case 0: return VENDOR_ZEGO;
      case 1: return VENDOR_AGORA;
      default: return null;
    }
  }
}
