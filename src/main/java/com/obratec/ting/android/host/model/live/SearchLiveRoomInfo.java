/*
 * Public-field holder for one live-room search result, with no logic of its own.
 */
package com.obratec.ting.android.host.model.live;

import androidx.annotation.Keep;

@Keep
public class SearchLiveRoomInfo {
    public long liveRoomId;
    public String liveRoomName;
    public int categoryId;

    public String url;

    public int liveType;

    public int liveStatus;

    public int bizType;

    public int subBizType;


}
