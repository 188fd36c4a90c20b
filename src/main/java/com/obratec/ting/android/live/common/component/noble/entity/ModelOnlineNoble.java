/*
 * Response of the online-noble query. It holds ret and a NobleData payload with the online count,
 * listed nobles, per-level browse entries, buy URL, buy type and an avatar URL.
 */
package com.obratec.ting.android.live.common.component.noble.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ModelOnlineNoble {
    public int ret;
    public NobleData data;

    @Keep
    public static class NobleData {
        public int onlineCount;
        public List<LiveItemOnlineNoble> nobleList;
        public List<LiveItemOnlineNobleBrowse> browseNobleList;
        public String buyUrl;
        public int buyType;
        public String avatar;
    }
}
