/*
 * Places one stream inside a mix by its border offsets, which all start at 0.
 */
package com.obratec.ting.android.cylenia.lib.data;

public class MixStreamLayoutInfo {

    /**
     * streamID 为当前用户的流 ID
     */
    public String streamID;

    /**
     * top，bottom，left，right 为当前流的外边框位移信息，可以为负数
     */
    public int   top = 0;
    public int   bottom = 0;
    public int   left = 0;
    public int   right = 0;

    /**
     * Image address for this slot; it stays null unless set.
     */
    public String  imageUrl;
}
