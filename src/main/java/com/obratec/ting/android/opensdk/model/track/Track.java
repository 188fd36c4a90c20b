/*
 * Extends the playable id-and-kind pair with everything the player and the pages need to know
 * about one sound, stored as private fields behind getters and setters that store and return
 * values exactly as given. The constructor makes each new instance a track kind, and setKind can
 * change that later. Equality still comes from the parent and compares only the id and the kind,
 * so two Tracks with the same id and kind are equal even if their titles or urls differ. Only the
 * cover getter does any work of its own: it picks the first non-empty cover of three sizes.
 */
package com.obratec.ting.android.opensdk.model.track;

import android.text.TextUtils;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.album.Announcer;

/**
 * A sound the player plays: what it is (title, intro, covers, announcer), where to fetch it (the
 * play urls), what the listener may do with it (free, paid, authorized, unlock modes), and for
 * live kinds the room it comes from and the timings the live performance statistic reads.
 */
public class Track extends PlayableModel {
    /**
     * The descriptive fields: getValidCover chooses among the three cover urls.
     */
    private String trackTitle;
    private String trackIntro;
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private Announcer announcer;
    /**
     * One url per encoding and bitrate, plus a high-quality path; each is independent, and any of
     * them can be null.
     */
    private String playUrl32;
    private String playUrl64;
    private String playUrl24M4a;
    private String playUrl64M4a;
    private String playPathHq;
    /**
     * Lists are stored and returned as the very same reference, so changing a returned list
     * changes this track's list.
     */
    private java.util.List<PlayUrlInfo> playUrlInfoList;
    private java.util.List<UnlockModeInfo> unlockModeInfos;
    private int duration;
    private int sampleDuration;
    /**
     * Stored as an int code whose values are not interpreted in this class.
     */
    private int playSource;
    /**
     * Free, paid and authorized are separate flags with no link between them here; setting one
     * does not change the others.
     */
    private boolean isFree;
    private boolean isPaid;
    private boolean isAuthorized;
    private boolean isSubscribeFreeAuthorized;
    private boolean isLike;
    private boolean isHasCopyRight;
    /**
     * The existence flag and the four cps texts are set on their own; nothing here ties the texts
     * to the flag.
     */
    private boolean isCpsProductExist;
    private String cpsTitle;
    private String cpsContent;
    private String cpsRuleDesc;
    private String cpsRuleLink;
    /**
     * Recommendation tags and a trace id, each held as an opaque string.
     */
    private String recTrack;
    private String recSrc;
    private String ubtTraceId;
    private String permissionSource;
    private int ageLevel;
    private int categoryId;
    private int trackStatus;
    /**
     * Local file path of a downloaded copy; no download happens in this class.
     */
    private String downloadedSaveFilePath;
    /**
     * An int, not a boolean, so a caller cannot tell from this class which values mean true.
     */
    private int isFromPushRecommend;
    private int trackCurPlayQualityLevel;
    /**
     * Its getter is named with "get" rather than "is".
     */
    private boolean hasLoadPlayCompleteData;
    /**
     * Live-room fields; nothing here checks them against kind, so a track kind can still carry
     * them.
     */
    private long liveRoomId;
    private long liveId;
    private long anchorUid;
    private int liveType;
    private int roomModelType;
    private int liveFlvType;
    /**
     * A long time value that is stored unchanged, with no unit conversion.
     */
    private long livePageEnterTime;
    private int liveScroll;
    private int livePlaySource;
    /**
     * Public and without an accessor, so code reads and writes it directly.
     */
    public boolean isWeikeSimplePlay;

    public Track() {
        // Every new Track starts as a track kind, so isKindOfLive is false until setKind picks a
        // live kind.
        setKind(KIND_TRACK);
    }

    /** Same as the data id: a track is known by it. */
    public long getTrackId() {
        return getDataId();
    }

    /** The cover to show: the large one, else the middle one, else the small one. */
    public String getValidCover() {
        // TextUtils.isEmpty treats null and "" alike, so an empty large url falls through to the
        // middle one; with large "" and middle "m.jpg", the result is "m.jpg".
        if (!TextUtils.isEmpty(coverUrlLarge)) {
            return coverUrlLarge;
        }
        if (!TextUtils.isEmpty(coverUrlMiddle)) {
            return coverUrlMiddle;
        }
        // The small url is the last fallback and is returned even when it is null or empty.
        return coverUrlSmall;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getTrackIntro() {
        return trackIntro;
    }

    public void setTrackIntro(String trackIntro) {
        this.trackIntro = trackIntro;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public void setCoverUrlSmall(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(Announcer announcer) {
        this.announcer = announcer;
    }

    public String getPlayUrl32() {
        return playUrl32;
    }

    public void setPlayUrl32(String playUrl32) {
        this.playUrl32 = playUrl32;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public void setPlayUrl64(String playUrl64) {
        this.playUrl64 = playUrl64;
    }

    public String getPlayUrl24M4a() {
        return playUrl24M4a;
    }

    public void setPlayUrl24M4a(String playUrl24M4a) {
        this.playUrl24M4a = playUrl24M4a;
    }

    public String getPlayUrl64M4a() {
        return playUrl64M4a;
    }

    public void setPlayUrl64M4a(String playUrl64M4a) {
        this.playUrl64M4a = playUrl64M4a;
    }

    public String getPlayPathHq() {
        return playPathHq;
    }

    public void setPlayPathHq(String playPathHq) {
        this.playPathHq = playPathHq;
    }

    /**
     * Returns the stored list, which may be null when none was set.
     */
    public java.util.List<PlayUrlInfo> getPlayUrlInfoList() {
        return playUrlInfoList;
    }

    public void setPlayUrlInfoList(java.util.List<PlayUrlInfo> playUrlInfoList) {
        this.playUrlInfoList = playUrlInfoList;
    }

    /**
     * May be null; callers check it before they iterate.
     */
    public java.util.List<UnlockModeInfo> getUnlockModeInfos() {
        return unlockModeInfos;
    }

    public void setUnlockModeInfos(java.util.List<UnlockModeInfo> unlockModeInfos) {
        this.unlockModeInfos = unlockModeInfos;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSampleDuration() {
        return sampleDuration;
    }

    public void setSampleDuration(int sampleDuration) {
        this.sampleDuration = sampleDuration;
    }

    public int getPlaySource() {
        return playSource;
    }

    public void setPlaySource(int playSource) {
        this.playSource = playSource;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean isFree) {
        this.isFree = isFree;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public void setAuthorized(boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    /** Whether the listener may play it for free through a subscription (filled from the play info). */
    public boolean isSubscribeFreeAuthorized() {
        return isSubscribeFreeAuthorized;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public boolean isHasCopyRight() {
        return isHasCopyRight;
    }

    public void setHasCopyRight(boolean isHasCopyRight) {
        this.isHasCopyRight = isHasCopyRight;
    }

    public boolean isCpsProductExist() {
        return isCpsProductExist;
    }

    public void setCpsProductExist(boolean isCpsProductExist) {
        this.isCpsProductExist = isCpsProductExist;
    }

    public String getCpsTitle() {
        return cpsTitle;
    }

    public void setCpsTitle(String cpsTitle) {
        this.cpsTitle = cpsTitle;
    }

    public String getCpsContent() {
        return cpsContent;
    }

    public void setCpsContent(String cpsContent) {
        this.cpsContent = cpsContent;
    }

    public String getCpsRuleDesc() {
        return cpsRuleDesc;
    }

    public void setCpsRuleDesc(String cpsRuleDesc) {
        this.cpsRuleDesc = cpsRuleDesc;
    }

    public String getCpsRuleLink() {
        return cpsRuleLink;
    }

    public void setCpsRuleLink(String cpsRuleLink) {
        this.cpsRuleLink = cpsRuleLink;
    }

    public String getRecTrack() {
        return recTrack;
    }

    public void setRecTrack(String recTrack) {
        this.recTrack = recTrack;
    }

    public String getRecSrc() {
        return recSrc;
    }

    public void setRecSrc(String recSrc) {
        this.recSrc = recSrc;
    }

    public String getUbtTraceId() {
        return ubtTraceId;
    }

    public void setUbtTraceId(String ubtTraceId) {
        this.ubtTraceId = ubtTraceId;
    }

    public String getPermissionSource() {
        return permissionSource;
    }

    public void setPermissionSource(String permissionSource) {
        this.permissionSource = permissionSource;
    }

    public int getAgeLevel() {
        return ageLevel;
    }

    public void setAgeLevel(int ageLevel) {
        this.ageLevel = ageLevel;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTrackStatus() {
        return trackStatus;
    }

    public void setTrackStatus(int trackStatus) {
        this.trackStatus = trackStatus;
    }

    public String getDownloadedSaveFilePath() {
        return downloadedSaveFilePath;
    }

    public void setDownloadedSaveFilePath(String downloadedSaveFilePath) {
        this.downloadedSaveFilePath = downloadedSaveFilePath;
    }

    public int getIsFromPushRecommend() {
        return isFromPushRecommend;
    }

    public void setIsFromPushRecommend(int isFromPushRecommend) {
        this.isFromPushRecommend = isFromPushRecommend;
    }

    public int getTrackCurPlayQualityLevel() {
        return trackCurPlayQualityLevel;
    }

    public void setTrackCurPlayQualityLevel(int trackCurPlayQualityLevel) {
        this.trackCurPlayQualityLevel = trackCurPlayQualityLevel;
    }

    public boolean getHasLoadPlayCompleteData() {
        return hasLoadPlayCompleteData;
    }

    public void setHasLoadPlayCompleteData(boolean hasLoadPlayCompleteData) {
        this.hasLoadPlayCompleteData = hasLoadPlayCompleteData;
    }

    public long getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getRoomModelType() {
        return roomModelType;
    }

    public void setRoomModelType(int roomModelType) {
        this.roomModelType = roomModelType;
    }

    public int getLiveFlvType() {
        return liveFlvType;
    }

    public void setLiveFlvType(int liveFlvType) {
        this.liveFlvType = liveFlvType;
    }

    public long getLivePageEnterTime() {
        return livePageEnterTime;
    }

    public void setLivePageEnterTime(long livePageEnterTime) {
        this.livePageEnterTime = livePageEnterTime;
    }

    public int getLiveScroll() {
        return liveScroll;
    }

    public void setLiveScroll(int liveScroll) {
        this.liveScroll = liveScroll;
    }

    public int getLivePlaySource() {
        return livePlaySource;
    }

    public void setLivePlaySource(int livePlaySource) {
        this.livePlaySource = livePlaySource;
    }

    @Override
    public String toString() {
        return "Track{dataId=" + getDataId() + ", kind=" + getKind() + ", title=" + trackTitle + "}";
    }
}
