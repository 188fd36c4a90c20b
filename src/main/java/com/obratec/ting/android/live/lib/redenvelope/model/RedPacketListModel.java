/*
 * Gson target for the list response's data object, split into two lists; absent keys leave a list
 * null.
 */
package com.obratec.ting.android.live.lib.redenvelope.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RedPacketListModel {
    public List<RedPacketItem> timedRedPacketList; //定时红包
    public List<RedPacketItem> redPacketList;
}
