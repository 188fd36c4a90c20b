/*
 * Keep-annotated model holding recommended live rooms and two display times defaulting to 7 and
 * 15; toString prints the list size, with null counted as 0, and the list.
 */
package com.obratec.ting.android.live.host.scrollroom.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;

@Keep
public class ScrollRecords {

    
    public ArrayList<RecommendLiveRecord> recRooms;
    
    public int defaultShowTime = 7;

    public int yinliuShowtime = 15;

    /**
     * Static, so one value is shared by every instance.
     */
    public static int index = 0;


    public void addDebugData() {
    }


    @NonNull
    @Override
    public String toString() {
        return "size" + (recRooms != null ? recRooms.size() : 0)+":" + "ScrollRecords{" +
                "recRooms=" + recRooms +
                '}';
    }


}
