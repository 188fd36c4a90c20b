/*
 * Carries the outcome of an AI gift check: a result code, a live id and a list of integer ids,
 * stored exactly as passed to the constructor.
 */
package com.obratec.ting.android.live.host.manager.aigift;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class AiGiftCheckResult {

    public int code;
    public long liveId;
    public ArrayList<Integer> tmpIds;

    public AiGiftCheckResult(int code, long liveId, ArrayList<Integer> tmpIds) {
        this.code = code;
        this.liveId = liveId;
        this.tmpIds = tmpIds;
    }
}
