/*
 * Holds one recommended live broadcast: ids for the item, room and user, scheduled and actual
 * start and stop times as longs, cover image paths in several sizes, links, names and a status.
 * Every field except xmRequestId is private with a getter and no setter, so nothing in this class
 * writes them. They can only be filled from outside through reflection.
 */
package com.obratec.ting.android.live.video.data.model;

/**
 * 推荐直播
 */

public class VideoLiveRecommendInfo {
    private long actualStartAt;
    private long actualStopAt;
    private String avatar;
    private String coverLarge;
    private String coverMiddle;
    private String coverPath;
    private String coverSmall;
    private String description;
    private long endAt;
    private String h5Url;
    private long id;
    private String itingUrl;
    private String name;
    private String nickname;
    private boolean playbackStatus;
    private long roomId;
    private long startAt;
    private int status;
    private long uid;
    /**
     * The only public, writable field, so callers can set it directly, unlike the getter-only
     * fields above.
     */
    public String xmRequestId;

    public long getActualStartAt() {
        return actualStartAt;
    }

    public long getActualStopAt() {
        return actualStopAt;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoverLarge() {
        return coverLarge;
    }

    public String getCoverMiddle() {
        return coverMiddle;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getCoverSmall() {
        return coverSmall;
    }

    public String getDescription() {
        return description;
    }

    public long getEndAt() {
        return endAt;
    }

    public String getH5Url() {
        return h5Url;
    }

    public long getId() {
        return id;
    }

    public String getItingUrl() {
        return itingUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getStartAt() {
        return startAt;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    /**
     * This boolean getter uses the is prefix and returns the playbackStatus field.
     */
    public boolean isPlaybackStatus() {
        return playbackStatus;
    }
}
