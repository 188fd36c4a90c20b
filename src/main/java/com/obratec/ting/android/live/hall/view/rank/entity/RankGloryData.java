/*
 * Public-field data holder for a glory rank badge. Its one method decides whether the badge is
 * shown.
 */
package com.obratec.ting.android.live.hall.view.rank.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class RankGloryData {

    public String name;
    public String url;
    public boolean inVisible;
    public String icon;
    public int remainingSeconds;
    public int countdownSeconds;
    public int hourlyRankNum;

    /**
     * True only when the badge is not invisible and both name and url are non-empty.
     * TextUtils.isEmpty counts a null string as empty.
     */
    public boolean needShow() {
        return !inVisible && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url);
    }
}
