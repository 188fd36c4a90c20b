package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

/**
 * System message of the room's fans club status, parsed from the message JSON; type 1 tells that
 * the club has been activated.
 */
@Keep
public class LiveFansClubStatusModel {
    public int type;

    public int getType() {
        return type;
    }
}
