/*
 * A kept data holder for one album title entry: a selection flag, a description and a type.
 */
package com.obratec.ting.android.live.hall.entity;

import androidx.annotation.Keep;

@Keep
public class EntRoomAlbumTitle {
    public boolean selected;
    public String description;
    public int type;
}
