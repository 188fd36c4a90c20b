/*
 * Holds one shared string constant, a value matching the bizType parameter of
 * confirmRedPacketRiskVerifyCode.
 */
package com.obratec.ting.android.live.lib.redenvelope.contants;

public class RedPacketConstants {
    /**
     * 风控校验的 bizType
     */
    public static final String RISK_VERIFY_BZ_TYPE = "liveRedPacket";
}
