/*
 * Plain holder for one background music track: its id, name, duration and url.
 */
package com.obratec.ting.android.live.biz.pia.entity;

import androidx.annotation.Keep;

@Keep
public class PiaDramaBGM {
    public long id;
    public String name;
    public int duration;
    public String url;
}
