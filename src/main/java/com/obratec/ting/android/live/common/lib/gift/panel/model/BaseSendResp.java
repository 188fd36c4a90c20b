/*
 * Reply payload with a prop type and a message, held in CommonResponse.data.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

public class BaseSendResp {
    public int propType;

    public String msg;
}
