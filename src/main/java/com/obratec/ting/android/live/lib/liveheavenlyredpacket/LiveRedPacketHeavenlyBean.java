/*
 * Maps a JSON payload of timed red-packet entries with Gson. The data array becomes a list of
 * RedPacketEntry, each with a timing value, a list of icon-and-name items and a URL. @Keep stops
 * shrinking from removing or renaming the class.
 */
package com.obratec.ting.android.live.lib.liveheavenlyredpacket;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class LiveRedPacketHeavenlyBean {

    @SerializedName("data")
    public List<RedPacketEntry> packetList;

    public List<RedPacketEntry> getData() {
        return packetList;
    }

    public void setData(List<RedPacketEntry> packetList) {
        this.packetList = packetList;
    }

    /**
     * Fields are private and only readable, so their values arrive through Gson reflection. Only
     * localTime has a setter.
     */
    public static class RedPacketEntry {
        @SerializedName("timingTime")
        private long timing;
        @SerializedName("itemList")
        private List<RedPacketItemInfo> items;
        @SerializedName("itingUrl")
        private String url;
        private long localTime;


        public long getLocalTime() {
            return localTime;
        }

        public List<RedPacketItemInfo> getItems() {
            return items;
        }

        public String getUrl() {
            return url;
        }

        public long getTiming() {
            return timing;
        }

        public void setLocalTime(long localTime) {
            this.localTime = localTime;
        }

        public static class RedPacketItemInfo {
            @SerializedName("icon")
            private String icon;
            @SerializedName("name")
            private String name;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }
    }
}
