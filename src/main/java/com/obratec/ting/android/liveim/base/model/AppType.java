/*
 * Lists client app kinds, each with a fixed integer code from 1 to 7 that getType() returns.
 */
package com.obratec.ting.android.liveim.base.model;

public enum  AppType {
    XM_APP(1),
    XM_LIVE_APP(2),
    ZHEER_APP(3),
    MY_CLUB_APP(4),
    XM_LITE_APP(5),
    XM_HD_APP(6),
    XIAODU_APP(7);

    AppType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    int type;
}
