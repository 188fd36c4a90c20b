/*
 * Plain data holder for one paid live session in a list: its ids, owner, title and description,
 * cover image in several sizes, status codes, scheduled and actual start and end times, server
 * time and whether it is booked.
 */
package com.obratec.ting.android.live.host.data.paid;

public class PaidLiveItemInfo {
    //直播id
    public long id;

    //网络直播房间id
    public long roomId;

    public long uid;

    //直播名称
    public String name;

    public String nickname;

    //描述
    public String description;

    //直播封面
    public String coverPath;

    public String coverLarge;

    public String coverMiddle;

    public String coverSmall;

    public String avatar;

    //直播状态
    public int status;

    //开始时间
    public long startAt;

    public long endAt;

    //真正的开始、结束时间
    public long actualStartAt;

    public long actualStopAt;

    //回放状态
    public int playbackStatus;

    //当前时间
    public long currentTs;

    //是否已预约
    public boolean isBooking;
}
