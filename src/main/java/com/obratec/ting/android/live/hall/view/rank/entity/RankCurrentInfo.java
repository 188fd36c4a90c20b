/*
 * Public-field data holder for one user's current rank entry. @Keep stops shrinking from renaming
 * or removing its fields.
 */
package com.obratec.ting.android.live.hall.view.rank.entity;

import androidx.annotation.Keep;

@Keep
public class RankCurrentInfo {
    public long uid;
    public long diff;
    public int rank;
    public String nickName;
    public String avatar;
    public int loveValue;
    public boolean invisible;
}
