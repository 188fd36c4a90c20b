/*
 * Pairs a user ID with that user's hat level.
 */
package com.obratec.ting.android.live.hall.entity.proto;

public class CommonEntHatUser {

    public long userId;
    public int hatLevel;

}
