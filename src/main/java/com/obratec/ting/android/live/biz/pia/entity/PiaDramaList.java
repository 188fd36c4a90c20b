/*
 * One page of drama results: the total count, whether more pages exist, and the rows, which may be
 * null.
 */
package com.obratec.ting.android.live.biz.pia.entity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.ArrayList;

@Keep
public class PiaDramaList {
    public int totalSize;
    public boolean hasMore;
    @Nullable
    public ArrayList<PiaDramaModel> rows;
}
