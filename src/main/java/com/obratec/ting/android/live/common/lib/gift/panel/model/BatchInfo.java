/*
 * Batch option for a gift: a number, a description and a selected flag; @Keep keeps the field
 * names for Gson, and toString prints all three.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class BatchInfo {
    public int number;
    public String desc;
    public boolean select;


    @NonNull
    @Override
    public String toString() {
        return "BatchInfo{" +
                "number=" + number +
                ", desc='" + desc + '\'' +
                ", select=" + select +
                '}';
    }
}
