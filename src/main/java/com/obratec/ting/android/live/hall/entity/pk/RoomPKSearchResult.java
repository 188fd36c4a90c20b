/*
 * Result of a PK room search: the matched room's details in a nested RoomInfo, plus the list of PK
 * durations that can be chosen.
 */
package com.obratec.ting.android.live.hall.entity.pk;

import java.util.List;

public class RoomPKSearchResult {

    /**
     * 匹配到的直播间
     */
    public RoomInfo roomInfo;


    /**
     * MC可选的 PK 时长
     */
    public List<Integer> pkTimeMinuteLevels;

    /**
     * Identifiers, title and cover URLs of the matched room; categoryId stays 0 unless it is
     * assigned.
     */
    public static class RoomInfo{
        /**
         * 主播ID
         */
        public long roomUid;

        /**
         * 房间ID
         */
        public long roomId;

        /**
         * 房间唯一ID
         */
        public long chatId;

        /**
         * 房间标题
         */
        public String title;

        public long fmId;

        /**
         * 房间分类id 区别于配置id
         */
        public int categoryId = 0;
        public String largeCoverUrl;
        public String smallCoverUrl;
        public String middleCoverUrl;
        public String coverPath;
    }

}
