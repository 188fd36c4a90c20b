/*
 * Plain holder for a script's id, title, page url and cover, plus its list of background music
 * tracks.
 */
package com.obratec.ting.android.live.biz.pia.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class PiaDramaDetail {
    public long scriptId;
    public String scriptTitle;
    public String scriptH5Url;
    public String coverUrl;
    public ArrayList<PiaDramaBGM> bgmList;

}
