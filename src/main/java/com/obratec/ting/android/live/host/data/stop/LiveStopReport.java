/*
 * Data model for the summary shown after a live ends: replay id, host profile, start and stop
 * times, deal overview, exposure and message counts, top viewers, audit notice, links and whether
 * the replay is saved as a track. Two helpers derive values from its fields: the room business
 * type from mediaType, and the save-to-album flag from the track fields.
 */
package com.obratec.ting.android.live.host.data.stop;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keep stops code shrinking from renaming or removing this class and its fields, so field names
 * survive; each nested class carries its own Keep.
 */
@Keep
public class LiveStopReport {

    /**
     * 回放id
     */
    public long id;
    public String coverPath;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 头像地址
     */
    public String avatar;
    /**
     * 开始直播时间
     */
    public long actualStartAt;
    /**
     * 直播结束时间, 毫秒时间戳
     */
    public long actualStopAt;
    /**
     * 数据总览
     */
    public DealOverview dealOverview;
    /**
     * 曝光上涨, 百分比整数部分
     */
    public long exposureUp;
    public String anchorLiveStatLink;
    public String shareLink;
    public String csFlowPushUrl;
    public long msgCount;
    /**
     * Boxed, unlike msgCount, so it can hold null and has to be checked before unboxing.
     */
    public Long msgUserCount;
    public long playCount;
    /**
     * 直播间id
     */
    public long roomId;

    /**
     * 音视频状态审核失败提示
     */
    public AuditOperation auditOperation;

    /**
     * 直播间的观众账户以及id
     */
    public List<RankUser> topList;

    /**
     * 直播间观众增加的人数
     */
    public int fansIncrCnt;

    /**
     * 用户获得的喜蛋的数量
     */
    public String totalGiftXiEggIncome;

    public long fmId;

    public long uid;

    public long trackId;

    public boolean hasTrackId;

    /**
     * 是否保存回放至专辑
     */
    public boolean isSaveTrack;

    //返回直播间的类型
    public int mediaType;


    //mediaType 为 2 是视频直播，对应 roomType 4；否则为音频直播，对应 roomType 1
    public int getRoomBizType() {
        if (mediaType == 2) {
            return 4;
        }
        return 1;
    }

    /**
     * True when isSaveTrack is set, or when hasTrackId is set and trackId is positive; hasTrackId
     * true with trackId 0 and isSaveTrack false gives false.
     */
    public boolean isSaveTrackToAlbum() {
        return isSaveTrack||(hasTrackId&&trackId>0);
    }

    @Keep
    public static class DealOverview {
        public long count;
        public long amount;
        public long items;

        /**
         * 用于打开直播数据页面的链接
         */
        public String dealDataJumpUrl;

    }

    @Keep
    public static class AuditOperation {
        public String btnTxt;
        public String title;
        public String text;
        public int type;
    }

    @Keep
    public static class RankUser {
        public long uid;
        /**
         * 头像链接
         */
        public String avatar;

    }

}
