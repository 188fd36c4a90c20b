/*
 * Turns a course live room's JSON detail into an object that answers the room queries declared by
 * BaseRoomDetail. convertJsonToModel is the way in: it copies each key that is present into a
 * field, picks one play url out of the livePlayResp block, and gives back null if anything in the
 * parse throws. canPlayLive weighs the parsed auth result against login state and remaining trial
 * time. Setters and update methods then change status, follow state, topic and fans-club data in
 * place. The cached LiveStreamInfo from getLivePlaySourceInfo reads through to this same instance,
 * so it sees those changes.
 */
package com.obratec.ting.android.live.video.data.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import login.UserInfoManager;

import com.google.gson.annotations.SerializedName;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.PlayUrlDecryptor;
import com.obratec.ting.android.xmutil.Logger;

import live.audio.callback.LiveInfo;

import app.support2.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class CourseRoomDetail
extends BaseRoomDetail {
    /**
     * Holds the same value as the literal 10000 that canPlayLive compares the remaining trial time
     * with.
     */
    public static final int THRESHOLD_LEFT_VALUE_TIME_MS = 10000;
    public long actualStartAt;
    public long actualStopAt;
    /**
     * Null unless the JSON had an anchorTogetherForms key; the getter hands back this list
     * reference itself.
     */
    private List<AnchorTogetherForms> anchorTogetherForms;
    /**
     * Null when the JSON has no authResultVo key, and canPlayLive counts a null result as
     * permission to play.
     */
    private AuthResult authResult;
    public String avatar;
    public String bgImage;
    public boolean canBooking;
    public String cartGifUrl;
    public int categoryId;
    public CategoryInfo categoryInfo;
    public String chatFrameTip;
    public String coverLarge;
    public String coverMiddle;
    public String coverPath;
    public String coverSmall;
    public long currentTs;
    public String description;
    public long endAt;
    public String fansClubHtmlUrl;
    public boolean forbidSpeak;
    private boolean hasFansClub;
    public boolean hasGoods;
    public long hotScore;
    public String hotScoreIconPath;
    public long id;
    public boolean isBooking;
    public boolean isFollowed;
    /**
     * Built on the first getLivePlaySourceInfo call and reused on every later call.
     */
    private LiveInfo mLivePlaySourceInfo;
    public String name;
    public String nickname;
    public int onlineCount;
    public boolean openGift;
    public boolean openGoods;
    public int playCount;
    /**
     * Only convertJsonToModel sets this, from the livePlayResp block; it stays null when that
     * block is missing or both url arrays are missing or empty.
     */
    private String playUrl;
    public String playbackPath;
    public int playbackStatus;
    /**
     * Stored as parsed; getProgress multiplies it by 1000 on the way out.
     */
    private long progress;
    public int pushStreamType;
    private LiveUserInfo.FansClubVoBean roomFansClubVo;
    public boolean roomForbidden;
    public boolean screenDirection;
    public boolean showPlayback;
    public long startAt;
    public int status;
    private long topicTagId;
    private String topicTagTitle;
    public long uid;

    /**
     * Parses a JSON object string into a new detail. A field is copied only when its key exists,
     * so absent keys leave Java defaults of 0, false or null. When the text is not a JSON object
     * or any read below throws, the result is null rather than a partly filled object, so callers
     * must check for null.
     */
    public static CourseRoomDetail convertJsonToModel(String json) {
        try {
            CourseRoomDetail courseRoomDetail = new CourseRoomDetail();
            JSONObject jsonObject = new JSONObject(json);
            // The has() guard keeps defaults for absent keys, while optLong, optInt and optBoolean
            // still turn a present value of the wrong type into 0 or false instead of failing.
            if (jsonObject.has("id")) {
                courseRoomDetail.id = jsonObject.optLong("id");
            }
            if (jsonObject.has("roomId")) {
                // roomId is declared in BaseRoomDetail, not in this class; getRoomId reads it
                // back.
                courseRoomDetail.roomId = jsonObject.optLong("roomId");
            }
            if (jsonObject.has("name")) {
                courseRoomDetail.name = jsonObject.optString("name");
            }
            if (jsonObject.has("coverPath")) {
                courseRoomDetail.coverPath = jsonObject.optString("coverPath");
            }
            if (jsonObject.has("coverSmall")) {
                courseRoomDetail.coverSmall = jsonObject.optString("coverSmall");
            }
            if (jsonObject.has("coverMiddle")) {
                courseRoomDetail.coverMiddle = jsonObject.optString("coverMiddle");
            }
            if (jsonObject.has("coverLarge")) {
                courseRoomDetail.coverLarge = jsonObject.optString("coverLarge");
            }
            if (jsonObject.has("uid")) {
                courseRoomDetail.uid = jsonObject.optLong("uid");
            }
            if (jsonObject.has("nickname")) {
                courseRoomDetail.nickname = jsonObject.optString("nickname");
            }
            if (jsonObject.has("avatar")) {
                courseRoomDetail.avatar = jsonObject.optString("avatar");
            }
            if (jsonObject.has("actualStartAt")) {
                courseRoomDetail.actualStartAt = jsonObject.optLong("actualStartAt");
            }
            if (jsonObject.has("actualStopAt")) {
                courseRoomDetail.actualStopAt = jsonObject.optLong("actualStopAt");
            }
            if (jsonObject.has("startAt")) {
                courseRoomDetail.startAt = jsonObject.optLong("startAt");
            }
            if (jsonObject.has("endAt")) {
                courseRoomDetail.endAt = jsonObject.optLong("endAt");
            }
            if (jsonObject.has("description")) {
                courseRoomDetail.description = jsonObject.optString("description");
            }
            if (jsonObject.has("status")) {
                courseRoomDetail.status = jsonObject.optInt("status");
            }
            if (jsonObject.has("canBooking")) {
                courseRoomDetail.canBooking = jsonObject.optBoolean("canBooking");
            }
            if (jsonObject.has("onlineCount")) {
                courseRoomDetail.onlineCount = jsonObject.optInt("onlineCount");
            }
            if (jsonObject.has("playCount")) {
                courseRoomDetail.playCount = jsonObject.optInt("playCount");
            }
            if (jsonObject.has("currentTs")) {
                courseRoomDetail.currentTs = jsonObject.optLong("currentTs");
            }
            if (jsonObject.has("isBooking")) {
                courseRoomDetail.isBooking = jsonObject.optBoolean("isBooking");
            }
            if (jsonObject.has("isFollowed")) {
                courseRoomDetail.isFollowed = jsonObject.optBoolean("isFollowed");
            }
            if (jsonObject.has("roomForbidden")) {
                courseRoomDetail.roomForbidden = jsonObject.optBoolean("roomForbidden");
            }
            if (jsonObject.has("categoryId")) {
                courseRoomDetail.categoryId = jsonObject.optInt("categoryId");
            }
            if (jsonObject.has("showPlayback")) {
                courseRoomDetail.showPlayback = jsonObject.optBoolean("showPlayback");
            }
            if (jsonObject.has("playbackPath")) {
                courseRoomDetail.playbackPath = jsonObject.optString("playbackPath");
            }
            if (jsonObject.has("playbackStatus")) {
                courseRoomDetail.playbackStatus = jsonObject.optInt("playbackStatus");
            }
            if (jsonObject.has("bgImage")) {
                courseRoomDetail.bgImage = jsonObject.optString("bgImage");
            }
            if (jsonObject.has("categoryInfo")) {
                // The categoryInfo value is taken as text and mapped onto CategoryInfo by Gson; a
                // Gson parse error also reaches the catch below and nulls the whole result.
                String categoryJson = jsonObject.getString("categoryInfo");
                courseRoomDetail.categoryInfo = GsonUtils.gson.fromJson(categoryJson, CategoryInfo.class);
            }
            if (jsonObject.has("screenDirection")) {
                // Unlike the opt reads, getBoolean and getInt (used from here through hasFansClub)
                // throw JSONException when the value cannot be read as that type, and that ends
                // the parse with null.
                courseRoomDetail.screenDirection = jsonObject.getBoolean("screenDirection");
            }
            if (jsonObject.has("pushStreamType")) {
                courseRoomDetail.pushStreamType = jsonObject.getInt("pushStreamType");
            }
            if (jsonObject.has("openGoods")) {
                courseRoomDetail.openGoods = jsonObject.getBoolean("openGoods");
            }
            if (jsonObject.has("openGift")) {
                courseRoomDetail.openGift = jsonObject.getBoolean("openGift");
            }
            if (jsonObject.has("forbidSpeak")) {
                courseRoomDetail.forbidSpeak = jsonObject.getBoolean("forbidSpeak");
            }
            if (jsonObject.has("hasFansClub")) {
                courseRoomDetail.hasFansClub = jsonObject.getBoolean("hasFansClub");
            }
            if (jsonObject.has("fansClubHtmlUrl")) {
                courseRoomDetail.fansClubHtmlUrl = jsonObject.optString("fansClubHtmlUrl");
            }
            // The JSON key is fansClubVo but the field is roomFansClubVo; without this key the
            // field stays null and the updateFansClub methods do nothing.
            if (jsonObject.has("fansClubVo")) {
                courseRoomDetail.roomFansClubVo = new LiveUserInfo.FansClubVoBean(jsonObject.optString("fansClubVo"));
            }
            if (jsonObject.has("cartGifUrl")) {
                courseRoomDetail.cartGifUrl = jsonObject.optString("cartGifUrl");
            }
            if (jsonObject.has("hasGoods")) {
                courseRoomDetail.hasGoods = jsonObject.optBoolean("hasGoods");
            }
            if (jsonObject.has("hotScore")) {
                courseRoomDetail.hotScore = jsonObject.optLong("hotScore");
            }
            if (jsonObject.has("topicTagId")) {
                courseRoomDetail.topicTagId = jsonObject.optLong("topicTagId");
            }
            if (jsonObject.has("topicTagTitle")) {
                courseRoomDetail.topicTagTitle = jsonObject.optString("topicTagTitle");
            }
            if (jsonObject.has("progress")) {
                courseRoomDetail.progress = jsonObject.optLong("progress");
            }
            if (jsonObject.has("hotScoreIconPath")) {
                courseRoomDetail.hotScoreIconPath = jsonObject.optString("hotScoreIconPath");
            }
            if (jsonObject.has("chatFrameTip")) {
                courseRoomDetail.chatFrameTip = jsonObject.optString("chatFrameTip");
            }
            if (jsonObject.has("livePlayResp")) {
                // optJSONObject yields null when livePlayResp is not an object, and then no play
                // url is set at all.
                JSONObject playResp = jsonObject.optJSONObject("livePlayResp");
                if (playResp != null) {
                    if (playResp.has("flvUrlsEncrypt")) {
                        // optJSONArray gives null for a non-array value, which the null check
                        // below covers.
                        JSONArray urls = playResp.optJSONArray("flvUrlsEncrypt");
                        if (urls != null && urls.length() > 0) {
                            // Only the first encrypted url is used, and it is decrypted before
                            // being stored.
                            courseRoomDetail.playUrl = PlayUrlDecryptor.decryptPlayUrl(urls.optString(0));
                            // Logs the resulting url under the tester--preload tag, the same tag
                            // canPlayLive logs under.
                            LiveCommonUtils2.LiveLog.logInfoWithTag("tester--preload", "\u89e3\u5bc6\u540e\u7684url:" + courseRoomDetail.playUrl);
                        }
                    }
                    // fall back to the plain urls when no decrypted flv url is available
                    if ((courseRoomDetail.playUrl == null || !courseRoomDetail.playUrl.contains(".flv")) && playResp.has("flvUrls")) {
                        // Example: if the decrypted url has no .flv in it, the first flvUrls entry
                        // replaces it; if flvUrls is missing or empty, the decrypted url is kept
                        // as it is.
                        JSONArray urls = playResp.optJSONArray("flvUrls");
                        if (urls != null && urls.length() > 0) {
                            courseRoomDetail.playUrl = urls.optString(0);
                        }
                    }
                }
            }
            if (jsonObject.has("authResultVo")) {
                courseRoomDetail.authResult = JsonUtils.parseJson(jsonObject.getString("authResultVo"), AuthResult.class);
            }
            if (jsonObject.has("anchorTogetherForms")) {
                courseRoomDetail.anchorTogetherForms = JsonUtils.parseJsonList(jsonObject.getString("anchorTogetherForms"), AnchorTogetherForms.class);
            }
            return courseRoomDetail;
        }
        catch (Exception exception) {
            // Any failure, from the JSONObject constructor to the list parse, lands here; the
            // stack trace is printed and the half-filled object is dropped.
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean canPlayLive() {
        Logger.i("tester--preload", "authResult:" + this.authResult);
        // && binds tighter than ||, so the trial branch needs login, trySee and a remainTime of at
        // least 10000 together. A null authResult, hasAuth true or code 0 each give true at once.
        // Example: hasAuth false, code 1, logged in, trial allowed and remainTime 9000 gives
        // false; the same with remainTime 10000 gives true.
        return this.authResult == null || this.authResult.getHasAuth() || this.authResult.getCode() == 0 || UserInfoManager.isLoggedIn() && this.authResult.getTrySee() && this.authResult.getRemainTime() >= 10000L;
    }

    @Override
    public String getAnchorAvatar() {
        return this.avatar;
    }

    @Override
    public String getAnchorName() {
        return this.nickname;
    }

    public List<AnchorTogetherForms> getAnchorTogetherForms() {
        return this.anchorTogetherForms;
    }

    @Override
    public String getBgImage() {
        return this.bgImage;
    }

    @Override
    public String getCarGifUrl() {
        return this.cartGifUrl;
    }

    @Override
    public int getCategoryId() {
        return this.categoryId;
    }

    public String getChatFrameTip() {
        return this.chatFrameTip;
    }

    /**
     * Returns 0; no chat id is parsed for this room type.
     */
    @Override
    public long getChatId() {
        return 0L;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public long getFMId() {
        return 0L;
    }

    @Override
    public long getHostUid() {
        return this.uid;
    }

    public long getHotScore() {
        return this.hotScore;
    }

    public String getHotScoreIconPath() {
        return this.hotScoreIconPath;
    }

    @Override
    public String getLargeAvatar() {
        return this.coverLarge;
    }

    @Override
    public String getLargeCoverPath() {
        return this.coverLarge;
    }

    @Override
    public long getLiveId() {
        return this.id;
    }

    @Override
    public long getLivePlanToStartAt() {
        return this.startAt;
    }

    public LiveInfo getLivePlaySourceInfo() {
        // Created once and cached. Because LiveStreamInfo asks this detail at call time, later
        // changes such as setLiveStatus show up through it too.
        if (this.mLivePlaySourceInfo == null) {
            this.mLivePlaySourceInfo = new LiveStreamInfo(this);
        }
        return this.mLivePlaySourceInfo;
    }

    @Override
    public long getLiveStartAt() {
        return this.actualStartAt;
    }

    @Override
    public long getLiveStopAt() {
        return this.actualStopAt;
    }

    @Override
    public int getMediaType() {
        // A fixed value, not read from the JSON.
        return 2;
    }

    @Override
    public int getOnlineCount() {
        return this.onlineCount;
    }

    @Override
    public int getParticipateCount() {
        return this.playCount;
    }

    @Override
    public String getPlayBackPath() {
        return this.playbackPath;
    }

    @Override
    public String getPlayUrl() {
        return this.playUrl;
    }

    public long getProgress() {
        // Example: a parsed progress of 75 is returned as 75000.
        return 1000L * this.progress;
    }

    @Override
    public int getRoomBizType() {
        // Fixed, and equal to the value LiveStreamInfo.getLiveType returns.
        return 10000;
    }

    @Override
    public LiveUserInfo.FansClubVoBean getRoomFansClubVo() {
        return this.roomFansClubVo;
    }

    @Override
    public long getRoomId() {
        return this.roomId;
    }

    @Override
    public String getRoomName() {
        // Goes through getRoomTitle, so a subclass that overrides getRoomTitle changes both
        // results.
        return this.getRoomTitle();
    }

    @Override
    public String getRoomNormalBackgroundUrl() {
        // TextUtils.isEmpty treats null and the empty string alike, so either one falls back to
        // the base class background.
        if (!TextUtils.isEmpty(this.getBgImage())) {
            return this.getBgImage();
        }
        return super.getRoomNormalBackgroundUrl();
    }

    @Override
    public int getRoomSubBizType() {
        // Returns categoryId, the same value getCategoryId gives.
        return this.categoryId;
    }

    @Override
    public String getRoomTitle() {
        return this.name;
    }

    @Override
    public String getSmallCoverPath() {
        return this.coverSmall;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public String getTopic() {
        return this.topicTagTitle;
    }

    @Override
    public long getTopicId() {
        return this.topicTagId;
    }

    @Override
    public boolean hasPlayBack() {
        return this.showPlayback;
    }

    @Override
    public boolean isAnonymousRoom() {
        return false;
    }

    @Override
    public boolean isBooking() {
        return this.isBooking;
    }

    @Override
    public boolean isBookingThisRecord() {
        // Same answer as isBooking(); it calls the method rather than reading the field.
        return this.isBooking();
    }

    @Override
    public boolean isCanBooking() {
        return this.canBooking;
    }

    /**
     * Reads the same field as isFollowed, so setFollowed changes both answers.
     */
    @Override
    public boolean isFollowAnchor() {
        return this.isFollowed;
    }

    @Override
    public boolean isFollowed() {
        return this.isFollowed;
    }

    @Override
    public boolean isHasGoods() {
        return this.hasGoods;
    }

    public boolean isOpenGift() {
        return this.openGift;
    }

    @Override
    public boolean isOpenGoods() {
        return this.openGoods;
    }

    @Override
    public boolean isRoomForbidden() {
        return this.roomForbidden;
    }

    @Override
    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    @Override
    public void setLiveStatus(int status) {
        // Changes the status that getStatus and LiveStreamInfo.getStatus report.
        this.status = status;
    }

    @Override
    public void setRoomForbidden(boolean roomForbidden) {
        this.roomForbidden = roomForbidden;
    }

    @Override
    public void updateDescription(String description) {
        this.description = description;
    }

    @Override
    public void updateFansClubCount(int count) {
        // Does nothing when the JSON had no fansClubVo; the grade and join-status updates below
        // use the same guard.
        if (this.roomFansClubVo != null) {
            this.roomFansClubVo.setCount(count);
        }
    }

    @Override
    public void updateFansClubGrade(int grade) {
        if (this.roomFansClubVo != null) {
            this.roomFansClubVo.setFansGrade(grade);
        }
    }

    @Override
    public void updateFansClubJoinStatus(boolean joined) {
        if (this.roomFansClubVo != null) {
            this.roomFansClubVo.setCode(1);
        }
    }

    @Override
    public void updateTopic(String topicTagTitle) {
        this.topicTagTitle = topicTagTitle;
    }

    @Override
    public void updateTopicId(long topicTagId) {
        this.topicTagId = topicTagId;
    }

    /**
     * Presents this detail through the LiveInfo interface and keeps no copies. Every getter except
     * getLiveType and trackInfo asks the wrapped detail at call time.
     */
    private static class LiveStreamInfo
    implements LiveInfo {
        private final CourseRoomDetail mDetail;

        @Override
        public String getHostAvatar() {
            return this.mDetail.getAnchorAvatar();
        }

        @Override
        public String getHostNickname() {
            return this.mDetail.getAnchorName();
        }

        @Override
        public long getLiveId() {
            return this.mDetail.getLiveId();
        }

        @Override
        public int getLiveType() {
            return 10000;
        }

        @Override
        public long getRoomId() {
            return this.mDetail.getRoomId();
        }

        @Override
        public int getStatus() {
            return this.mDetail.getStatus();
        }

        @Override
        public long getStreamUid() {
            return this.mDetail.getHostUid();
        }

        @Override
        public String largeCoverUrl() {
            return this.mDetail.getLargeCoverPath();
        }

        @Override
        public String middleCoverUrl() {
            // The detail has no getter for the middle cover, so the field is read directly.
            return this.mDetail.coverMiddle;
        }

        @Override
        public String smallCoverUrl() {
            return this.mDetail.getSmallCoverPath();
        }

        @Override
        public String title() {
            return this.mDetail.getRoomTitle();
        }

        @Override
        public String trackInfo() {
            // Returns an empty string; no track data is kept here.
            return "";
        }

        /**
         * Private, so within this file only getLivePlaySourceInfo creates it; the detail passed in
         * must be non-null.
         */
        private LiveStreamInfo(@NonNull CourseRoomDetail mDetail) {
            this.mDetail = mDetail;
        }
    }

    /**
     * One entry of anchorTogetherForms, holding an anchor's uid, name and avatar with a start and
     * end time. The SerializedName keys match the field names.
     */
    @Keep
    public static class AnchorTogetherForms {
        @SerializedName(value="anchorAvatar")
        private String anchorAvatar;
        @SerializedName(value="anchorName")
        private String anchorName;
        @SerializedName(value="anchorUid")
        private long anchorUid;
        @SerializedName(value="endTime")
        private long endTime;
        @SerializedName(value="startTime")
        private long startTime;

        public String getAnchorAvatar() {
            return this.anchorAvatar;
        }

        public String getAnchorName() {
            return this.anchorName;
        }

        public long getAnchorUid() {
            return this.anchorUid;
        }

        public long getEndTime() {
            return this.endTime;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public void setAnchorAvatar(String anchorAvatar) {
            this.anchorAvatar = anchorAvatar;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public void setAnchorUid(long anchorUid) {
            this.anchorUid = anchorUid;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Whether the user's entry into this room has been reported to the server (userEntryRoom); kept
     * on the detail so a reload of the same room knows it.
     */
    private boolean enteredRoom;
    /**
     * convertJsonToModel never sets this or enteredRoom, so a freshly parsed detail starts with
     * both flags false until the setters run.
     */
    private boolean entryReported;

    public boolean isEnteredRoom() {
        return enteredRoom;
    }

    public void setEnteredRoom(boolean enteredRoom) {
        this.enteredRoom = enteredRoom;
    }

    public boolean isEntryReported() {
        return entryReported;
    }

    public void setEntryReported(boolean entryReported) {
        this.entryReported = entryReported;
    }
}
