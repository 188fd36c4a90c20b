/*
 * Turns one live-room detail JSON string into a mutable model that answers room, anchor, record
 * and viewer queries, with nested static classes parsing each sub-object. Keys are read only when
 * present, so absent keys keep Java defaults or field initializers, and a parse failure is printed
 * and leaves whatever was already filled. The viewer's own profile arrives later:
 * loadMyUserInfoSyncOrAsync calls loadUserInfoAsync, stores the result through handleUserSelfInfo,
 * then releases every callback queued while that request was running. Until then, viewer getters
 * return 0, false or null, and isFollowed falls back to the flag from the detail JSON.
 */
package com.obratec.ting.android.live.common.lib.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.liveurl.LiveRequestApi;

import app.support2.JsonUtils;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopHeadlinesMsg;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import live.audio.callback.LiveInfo;

import login.UserInfoManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ResultCallback;

import store.BaseStore;

public class PersonLiveDetail extends BaseRoomDetail {
    /**
     * Returned by getRoomForbiddenHint when the chat-room object is missing or its closed-comment
     * message is empty.
     */
    private static final String TEXT_COMMENT_CLOSED_DEFAULT = "本场直播不予评论";
    /**
     * Volatile makes a replaced reference visible across threads. It does not cover later writes
     * to the record's own public fields, such as setLiveStatus or updateDescription.
     */
    private volatile LiveRecordInfo liveRecordInfo;
    private volatile LiveAnchorInfo liveAnchorInfo;
    /**
     * Profile of the logged-in viewer. It is null until handleUserSelfInfo receives a non-null
     * value, and after that it is only replaced, never cleared.
     */
    private LiveUserInfo mMyselfUserInfo;
    private String playUrl;
    /**
     * The room's fans-club entry from "fansClubVo". handleUserSelfInfo overwrites its
     * viewer-specific fields (active, name, code, grade, icon) with the viewer's own club data.
     */
    public LiveUserInfo.FansClubVoBean roomFansClubVo;
    /**
     * The viewer's own club entry taken from the loaded profile. It may become null if that
     * profile carries no club info.
     */
    private LiveUserInfo.FansClubVoBean currentUserFansClubVoBean;
    private NobleClubVo mOnlineNoble;
    private ChatRoomVoBean chatRoomVo;
    private PKRankInfo pkRankInfo;
    private CommonChatRoomTopHeadlinesMsg topMsg;
    private LiveHeadAnchor headAnchor;
    private GuardInfoVO guardInfoVO;
    private boolean isFirstComment;
    private boolean aiRoom;
    private boolean celebrationFlag;
    private int celebrationType;
    /**
     * True from the moment a self-info request starts until either of its callbacks runs. Callers
     * arriving in between are queued instead of starting a second request.
     */
    private volatile boolean myInfoRequesting = false;
    /**
     * Callbacks waiting on the in-flight self-info request. notifyMySelfInfoCallback drains this
     * store and clears it.
     */
    private final BaseStore<ResultCallback<LiveUserInfo>> mMySelfUserInfoCallbacks = new BaseStore<>();
    private List<RankInfoBean> rankInfos;
    /**
     * Lazily created by getLivePlaySourceInfo and then reused. It holds a back-reference rather
     * than copied values.
     */
    private LiveInfo mLivePlaySourceInfo;
    private OfficialLiveInfo officialInfo;
    private boolean officialRoomFlag;
    private boolean followAnchorFlag;
    private boolean anonymousRoomFlag;//播主隐身状态

    /**
     * Reads the admin flag from the viewer profile, so it stays false until self info has been
     * loaded.
     */
    public boolean currentLoginUserIsAdmin() {
        if (mMyselfUserInfo != null) {
            return mMyselfUserInfo.isOperatorIsAdmin();
        }
        return false;
    }

    /**
     * Uses the viewer's club entry, not roomFansClubVo. It is false before self info is loaded or
     * when the profile has no club info.
     */
    public boolean currentLoginUserIsJoinFansClub() {
        if (currentUserFansClubVoBean != null) {
            return currentUserFansClubVoBean.isJoinFansClub();
        }
        return false;
    }

    /**
     * Each nested object is handed on as its JSON text via optString and re-parsed by its own
     * class. Any exception, including one from a malformed top-level string, is printed and
     * swallowed, so the fields set before it stay set and the rest keep defaults.
     */
    public PersonLiveDetail(String jsonObj) {
        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            if (jsonObject.has("recordInfo")) {
                setLiveRecordInfo(new LiveRecordInfo(jsonObject.optString("recordInfo")));
                // This must run after setLiveRecordInfo: getRoomId reads liveRecordInfo and would
                // give -1 before it. It copies the record's roomId into the inherited roomId
                // field.
                this.roomId = getRoomId();
            }
            if (jsonObject.has("userInfo")) {
                setLiveUserInfo(new LiveAnchorInfo(jsonObject.optString("userInfo")));
            }
            if (jsonObject.has("playUrl")) {
                this.playUrl = jsonObject.optString("playUrl");
            }
            if (jsonObject.has("fansClubVo")) {
                // The room club is only created when the key exists. The update methods and
                // handleUserSelfInfo all skip it when it is null.
                roomFansClubVo = new LiveUserInfo.FansClubVoBean(jsonObject.optString("fansClubVo"));
            }
            if (jsonObject.has("nobleClubVo")) {
                this.mOnlineNoble = new NobleClubVo(jsonObject.optString("nobleClubVo"));
            }
            if (jsonObject.has("chatRoomVo")) {
                this.chatRoomVo = new ChatRoomVoBean(jsonObject.optString("chatRoomVo"));
            }
            if (jsonObject.has("pkRankInfo")) {
                // PKRankInfo.parse always returns an object once the key exists, even if its
                // contents fail to parse.
                this.pkRankInfo = PKRankInfo.parse(jsonObject.optString("pkRankInfo"));
            }
            if (jsonObject.has("topMsg")) {
                this.topMsg = CommonChatRoomTopHeadlinesMsg.parse(jsonObject.optString("topMsg"));
            }
            if (jsonObject.has("isFirstComment")) {
                setFirstComment(jsonObject.optBoolean("isFirstComment"));
            }
            if (jsonObject.has("aiRoom")) {
                this.aiRoom = jsonObject.optBoolean("aiRoom");
            }
            if (jsonObject.has("headAnchor")) {
                // Unlike the hand-written parsers, headAnchor and officialInfo are mapped to their
                // classes by the generic JsonUtils.fromJson.
                this.headAnchor = JsonUtils.fromJson(jsonObject.optString("headAnchor"), LiveHeadAnchor.class);
            }

            if (jsonObject.has("officialInfo")) {
                this.officialInfo = JsonUtils.fromJson(jsonObject.optString("officialInfo"), OfficialLiveInfo.class);
            }

            //生日
            if (jsonObject.has("birthdayPartyFlag")) {
                this.celebrationFlag = jsonObject.optBoolean("birthdayPartyFlag");
            }

            //庆典类型
            if (jsonObject.has("celebrationType")) {
                this.celebrationType = jsonObject.optInt("celebrationType");
            }

            if (jsonObject.has("officialRoomFlag")) {
                this.officialRoomFlag = jsonObject.optBoolean("officialRoomFlag");
            }

            if (jsonObject.has("followAnchorFlag")) {
                this.followAnchorFlag = jsonObject.optBoolean("followAnchorFlag");
            }
            if (jsonObject.has("anonymousRoomFlag")) {
                this.anonymousRoomFlag = jsonObject.optBoolean("anonymousRoomFlag");
            }
            // optJSONArray gives null for a missing or non-array value, and then rankInfos stays
            // null rather than becoming an empty list. For example, [{"type":1,"msg":"x"}] yields
            // one bean with type 1 and msg "x".
            JSONArray rankInfoArray = jsonObject.optJSONArray("rankInfos");
            if(rankInfoArray != null) {
                rankInfos = new ArrayList<>();
                int len = rankInfoArray.length();
                for (int i = 0; i < len; i++) {
                    // Each element is turned into text and re-parsed. An element that is not an
                    // object makes RankInfoBean catch the error, leaving type 0 and msg null.
                    rankInfos.add(new RankInfoBean(rankInfoArray.optString(i)));
                }
            }

            if (jsonObject.has("guardInfo")) {
                this.guardInfoVO = GuardInfoVO.parse(jsonObject.optString("guardInfo"));
            }

            if (jsonObject.has("pendantRollFlag")) {
                // setPendantRollFlag and fansRankUrl belong to the superclass. Only the keys
                // present here change them.
                setPendantRollFlag(jsonObject.optBoolean("pendantRollFlag"));
            }
            if (jsonObject.has("fansRankUrl")) {
                fansRankUrl = jsonObject.optString("fansRankUrl");
            }

        } catch (Exception e) {
            // On failure the object is still built. Callers get a partly filled detail, not an
            // exception.
            e.printStackTrace();
        }
    }

    public LiveHeadAnchor getHeadAnchor() {
        return headAnchor;
    }

    public ChatRoomVoBean getChatRoomVo() {
        return chatRoomVo;
    }

    public GuardInfoVO getGuardInfoVO() {
        return guardInfoVO;
    }

    @Override
    public boolean isFirstComment() {
        return isFirstComment;
    }

    public PKRankInfo getPkRankInfo() {
        return pkRankInfo;
    }

    @Override
    public boolean getAiRoomState() {
        return aiRoom;
    }

    @Override
    public boolean isAnonymousRoom() {
        return anonymousRoomFlag;
    }

    public CommonChatRoomTopHeadlinesMsg getTopMsg() {
        return topMsg;
    }

    public void setFirstComment(boolean firstComment) {
        isFirstComment = firstComment;
    }

    /**
     * Returns false until the viewer profile has been loaded.
     */
    public boolean isNewUser() {
        if (mMyselfUserInfo != null) {
            return mMyselfUserInfo.isNewUser();
        }

        return false;
    }

    public int getCurrentUserWealthGrade() {
        // Both the profile and its wealth-grade object must be present. Otherwise it returns 0,
        // the same as a missing grade.
        if (mMyselfUserInfo != null && mMyselfUserInfo.getWealthGrade() != null) {
            return mMyselfUserInfo.getWealthGrade().getGrade();
        }
        return 0;
    }

    /**
     * Returns 0 until the viewer profile has been loaded.
     */
    public int getCurrentUserBubbleType() {
        if (mMyselfUserInfo != null) {
            return mMyselfUserInfo.getBubbleType();
        }

        return 0;
    }

    /**
     * Returns 0 until the viewer profile has been loaded.
     */
    public int getCurrentUserHangerType() {
        if (mMyselfUserInfo != null) {
            return mMyselfUserInfo.getHangerType();
        }

        return 0;
    }

    /**
     * Returns null until the viewer profile has been loaded.
     */
    public LiveUserInfo.MedalInfo getCurrentUserMedalInfo() {
        if (mMyselfUserInfo != null) {
            return mMyselfUserInfo.getMedalInfo();
        }
        return null;
    }

    @Override
    public boolean isBookingThisRecord() {
        return getLiveRecordInfo() != null && getLiveRecordInfo().book;
    }

    @Override
    public boolean isBooking() {
        return isFollowed();
    }

    public boolean isCelebrationFlag() {
        return celebrationFlag;
    }

    public int getCelebrationType() {
        return celebrationType;
    }

    /**
     * Read-through adapter: every method looks at the detail's current record and anchor objects
     * at call time, so later setLiveRecordInfo or setLiveUserInfo calls show up at once. With no
     * record or anchor, strings come back empty, ids and status come back 0, and live type comes
     * back 1.
     */
    private static class LiveStreamInfo implements LiveInfo {
        @NonNull
        private final PersonLiveDetail mDetail;

        private LiveStreamInfo(@NonNull PersonLiveDetail detail) {
            mDetail = detail;
        }

        @Override
        public String largeCoverUrl() {
            if (mDetail.getLiveRecordInfo() != null) {
                return mDetail.getLiveRecordInfo().coverLarge;
            }
            return "";
        }

        @Override
        public String middleCoverUrl() {
            if (mDetail.getLiveRecordInfo() != null) {
                return mDetail.getLiveRecordInfo().coverMiddle;
            }
            return "";
        }

        @Override
        public String smallCoverUrl() {
            if (mDetail.getLiveRecordInfo() != null) {
                return mDetail.getLiveRecordInfo().coverSmall;
            }
            return "";
        }

        @Override
        public String title() {
            if (mDetail.getLiveRecordInfo() != null) {
                return mDetail.getLiveRecordInfo().name;
            }
            return "";
        }

        @Override
        public long getLiveId() {
            if (mDetail.getLiveRecordInfo() != null) {
                return mDetail.getLiveRecordInfo().id;
            }
            return 0;
        }

        @Override
        public String trackInfo() {
            return "";
        }

        @Override
        public long getStreamUid() {
            if (mDetail.getLiveAnchorInfo() != null) {
                return mDetail.getLiveAnchorInfo().uid;
            }

            return 0;
        }

        @Override
        public String getHostNickname() {
            if (mDetail.getLiveAnchorInfo() != null) {
                return mDetail.getLiveAnchorInfo().nickname;
            }
            return "";
        }

        @Override
        public String getHostAvatar() {
            if (mDetail.getLiveAnchorInfo() != null) {
                return mDetail.getLiveAnchorInfo().avatar;
            }

            return "";
        }

        @Override
        public long getRoomId() {
            if (mDetail.getLiveRecordInfo() != null) {
                return mDetail.getLiveRecordInfo().roomId;
            }

            return 0;
        }

        @Override
        public int getStatus() {
            if (mDetail.getLiveRecordInfo() != null) {
                return mDetail.getLiveRecordInfo().status;
            }

            return 0;
        }

        @Override
        public int getLiveType() {
            if (mDetail.getLiveRecordInfo() != null) {
                return mDetail.getLiveRecordInfo().bizType;
            }

            return 1;
        }

        @Override
        public int getRoomModelType() {
            if (mDetail.isOfficialRoomFlag()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * The first call creates the adapter, and later calls return that same instance. Because it
     * reads through to this object, there is nothing to refresh.
     */
    public LiveInfo getLivePlaySourceInfo() {
        if (mLivePlaySourceInfo == null) {
            mLivePlaySourceInfo = new LiveStreamInfo(this);
        }

        return mLivePlaySourceInfo;
    }

    @Override
    public String getLargeAvatar() {
        // Large avatar of the anchor from the detail's "userInfo". It is empty when no anchor info
        // was parsed.
        if (liveAnchorInfo != null) {
            return liveAnchorInfo.largeAvatar;
        }

        return "";
    }

    @Override
    public String getAnchorAvatar() {
        // Uses the anchor's middle-size avatar, not the large one.
        if (liveAnchorInfo != null) {
            return liveAnchorInfo.middleAvatar;
        }
        return "";
    }

    @Override
    public String getAnchorName() {
        if (liveAnchorInfo != null) {
            return liveAnchorInfo.nickname;
        }
        return "";
    }

    @Override
    public String getBgImage() {
        if (liveAnchorInfo != null) {
            if (!TextUtils.isEmpty(liveAnchorInfo.bgImagePath)) {
                return liveAnchorInfo.bgImagePath;
            }
        }
        return "";
    }

    @Override
    public String getRoomDynamicBackgroundUrl() {
        if (liveAnchorInfo != null) {
            return liveAnchorInfo.dynamicBgUrl;
        }

        return "";
    }

    @Override
    public LiveUserInfo.FansClubVoBean getRoomFansClubVo() {
        return roomFansClubVo;
    }


    @Override
    public String getDescription() {
        return getLiveRecordInfo() == null ? "" : getLiveRecordInfo().description;
    }

    @Override
    public String getLargeCoverPath() {
        return getLiveRecordInfo() == null ? "" : getLiveRecordInfo().coverLarge;
    }

    @Override
    public String getSmallCoverPath() {
        return getLiveRecordInfo() == null ? "" : getLiveRecordInfo().coverSmall;
    }

    @Override
    public long getLivePlanToStartAt() {
        return getLiveRecordInfo() == null ? 0 : getLiveRecordInfo().startAt;
    }

    @Override
    public long getLiveStartAt() {
        return getLiveRecordInfo() == null ? 0 : getLiveRecordInfo().actualStartAt;
    }

    @Override
    public long getLiveStopAt() {
        return getLiveRecordInfo() == null ? 0 : getLiveRecordInfo().actualStopAt;
    }

    @Override
    public int getCategoryId() {
        return liveRecordInfo == null ? 0 : liveRecordInfo.categoryId;
    }

    @Override
    public long getLiveId() {
        return liveRecordInfo == null ? -1 : liveRecordInfo.id;
    }

    @Override
    public int getOnlineCount() {
        return (int) (getLiveRecordInfo() == null ? 0 : getLiveRecordInfo().onlineCount);
    }

    @Override
    public int getParticipateCount() {
        return (int) (getLiveRecordInfo() == null ? 0 : getLiveRecordInfo().playCount);
    }

    @Override
    public boolean isFollowAnchor() {
        return isFollowed();
    }

    @Override
    public void setFollowed(boolean value) {
        followAnchorFlag = value;
        if (mMyselfUserInfo == null) {
            return;
        }
        mMyselfUserInfo.setFollowed(value);
    }

    @Override
    public boolean isFollowed() {
        boolean followed = followAnchorFlag;
        if (mMyselfUserInfo != null) {
            followed = mMyselfUserInfo.isFollowed();
        }

        return followed;
    }

    @Override
    public String getRoomTitle() {
        return getLiveRecordInfo() == null ? "" : getLiveRecordInfo().name;
    }

    @Override
    public long getHostUid() {
        if (liveAnchorInfo != null) {
            return liveAnchorInfo.uid;
        }
        return 0L;
    }

    @Override
    public String getCarGifUrl() {
        if (getLiveRecordInfo() != null) {
            return getLiveRecordInfo().cartGifUrl;
        }
        return "";
    }

    @Override
    public long getRoomId() {
        return liveRecordInfo == null ? -1 : liveRecordInfo.roomId;
    }

    @Override
    public int getRoomSubBizType() {
        return liveRecordInfo == null ? 0 : liveRecordInfo.categoryId;
    }

    @Override
    public int getStatus() {
        return liveRecordInfo == null ? 0 : liveRecordInfo.status;
    }

    @Override
    public boolean isHorizontal() {
        return getLiveRecordInfo() == null || getLiveRecordInfo().horizontalFlag;
    }

    @Override
    public int getMediaType() {
        return getLiveRecordInfo() == null ? 1 : getLiveRecordInfo().mediaType;
    }

    @Override
    public long getChatId() {
        return liveRecordInfo == null ? -1 : liveRecordInfo.chatId;
    }

    @Override
    public long getFMId() {
        return liveRecordInfo != null ? liveRecordInfo.fmId : 0;
    }

    @Override
    public boolean isRoomForbidden() {
        return getChatRoomVo() != null && getChatRoomVo().commentClosed;
    }

    @Override
    public void updateFansClubJoinStatus(boolean status) {
        if (roomFansClubVo != null) {
            roomFansClubVo.setCode(1);
        }
    }

    @Override
    public void updateOnlineNobleCount(int count) {
        if (mOnlineNoble != null) {
            mOnlineNoble.count = count;
        }
    }

    @Override
    public void updateFansClubCount(int count) {
        if (roomFansClubVo != null) {
            roomFansClubVo.setCount(count);
        }
    }

    @Override
    public void updateDescription(String description) {
        if (getLiveRecordInfo() == null) {
            return;
        }
        getLiveRecordInfo().description = description;
    }

    @Override
    public String getRoomNormalBackgroundUrl() {
        return getBgImage();
    }

    @Override
    public String getRoomForbiddenHint() {
        if (getChatRoomVo() != null && !TextUtils.isEmpty(getChatRoomVo().commentClosedMsg)) {
            return getChatRoomVo().commentClosedMsg;
        }
        return TEXT_COMMENT_CLOSED_DEFAULT;
    }

    @Override
    public void setRoomForbidden(boolean forbidden) {
        if (getChatRoomVo() == null) {
            return;
        }
        getChatRoomVo().commentClosed = forbidden;
    }

    @Override
    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isOfficialRoomFlag() {
        return officialRoomFlag;
    }

    public void setOfficialRoomFlag(boolean officialRoomFlag) {
        this.officialRoomFlag = officialRoomFlag;
    }

    @Override
    public String getFansClubHtmlUrl() {
        if (roomFansClubVo == null) {
            return "";
        }

        return roomFansClubVo.getFansClubHtmlUrl();
    }

    public NobleClubVo getOnlineNoble() {
        return mOnlineNoble;
    }

    public List<RankInfoBean> getRankInfos() {
        // Null, not empty, when "rankInfos" was missing or not an array.
        return rankInfos;
    }

    public LiveRecordInfo getLiveRecordInfo() {
        return liveRecordInfo;
    }

    public LiveAnchorInfo getLiveAnchorInfo() {
        return liveAnchorInfo;
    }

    public OfficialLiveInfo getOfficialInfo() {
        return officialInfo;
    }

    @Override
    public int getRoomBizType() {
        return liveRecordInfo == null ? 1 : liveRecordInfo.bizType;
    }

    public void setCelebrationFlag(boolean celebrationFlag) {
        this.celebrationFlag = celebrationFlag;
    }

    public void setCelebrationType(int celebrationType) {
        this.celebrationType = celebrationType;
    }

    public void setLiveUserInfo(LiveAnchorInfo liveUserInfo) {
        // Replaces the anchor reference read by the anchor getters and by the play-source adapter.
        this.liveAnchorInfo = liveUserInfo;
    }

    public void setLiveRecordInfo(LiveRecordInfo liveRecordInfo) {
        // Replacing the record does not update the inherited roomId that the constructor set.
        this.liveRecordInfo = liveRecordInfo;
    }

    @Override
    public void setLiveStatus(int liveStatus) {
        if (getLiveRecordInfo() == null) {
            return;
        }
        getLiveRecordInfo().status = liveStatus;
    }

    @Override
    public String getRoomName() {
        return getLiveRecordInfo() != null ? getLiveRecordInfo().name : super.getRoomName();
    }


    public void setHeadAnchor(LiveHeadAnchor headAnchor) {
        this.headAnchor = headAnchor;
    }

    /**
     * A null profile is ignored, so the stored profile survives a failed or empty load. Only
     * active, club name, code, grade and icon id are copied onto the room club. Its count and page
     * URL stay as the room detail set them.
     */
    public void handleUserSelfInfo(@Nullable LiveUserInfo userInfo) {
        if (userInfo != null) {
            mMyselfUserInfo = userInfo;
            LiveUserInfo.FansClubVoBean fansClubVoBean = userInfo.getFansClubInfo();
            if (fansClubVoBean != null && roomFansClubVo != null) {
                roomFansClubVo.setActive(fansClubVoBean.isActive());
                roomFansClubVo.setClubName(fansClubVoBean.getClubName());
                roomFansClubVo.setCode(fansClubVoBean.getCode());
                roomFansClubVo.setFansGrade(fansClubVoBean.getFansGrade());
                roomFansClubVo.setClubIconId(fansClubVoBean.getClubIconId());
            }
            // Stored even when the profile's club info is null. currentLoginUserIsJoinFansClub
            // then reports false.
            currentUserFansClubVoBean = userInfo.getFansClubInfo();
        }
    }

    /**
     * Fetches a user's profile in this room without storing it. Storing is left to
     * handleUserSelfInfo in the self-info path. Without a record it reports success with null at
     * once and synchronously, because the request needs the record's roomId.
     */
    public void loadUserInfoAsync(long uid, final ResultCallback<LiveUserInfo> iDataCallBack) {
        if (liveRecordInfo == null) {
            if (iDataCallBack != null) {
                iDataCallBack.onSuccess(null);
            }
            return;
        }
        LiveRequestApi.getRoomUserInfoEncrypted(liveRecordInfo.roomId, uid, new ResultCallback<LiveUserInfo>() {
            @Override
            public void onError(int code, String message) {
                Logger.log("requestUserInfoInner error" + code + message);
                if (iDataCallBack != null) {
                    iDataCallBack.onError(code, message);
                }
            }

            @Override
            public void onSuccess(LiveUserInfo data) {
                Logger.log("loadUserInfoAsync onSuccess " + data);
                if (iDataCallBack != null) {
                    iDataCallBack.onSuccess(data);
                }
            }
        });
    }

    /**
     * Hands the same result to every queued callback, then empties the store so the next request
     * starts with no waiters. The error path also arrives here, with null.
     */
    private void notifyMySelfInfoCallback(LiveUserInfo userInfo) {
        for (ResultCallback<LiveUserInfo> iDataCallBack : mMySelfUserInfoCallbacks) {
            iDataCallBack.onSuccess(userInfo);
        }
        mMySelfUserInfoCallbacks.clear();
    }

    public void loadMyUserInfoSyncOrAsync(boolean forceRefresh, final ResultCallback<LiveUserInfo> iDataCallBack) {
        // A cached profile is returned synchronously only when refresh is not forced and a
        // callback was given.
        if (!forceRefresh && mMyselfUserInfo != null && iDataCallBack != null) {
            iDataCallBack.onSuccess(mMyselfUserInfo);
            return;
        }
        // While a request is running, the callback is queued and no second request is sent.
        if (myInfoRequesting) {
            if (iDataCallBack != null) {
                mMySelfUserInfoCallbacks.add(iDataCallBack);
            }
        } else {
            // A request starts only for a logged-in user whose getUid2 value is above 0.
            if (UserInfoManager.isLoggedIn() && UserInfoManager.getUid2() > 0) {
                // The flag is set before the call because loadUserInfoAsync can call back
                // synchronously. With no record, onSuccess(null) runs inside this call and clears
                // the flag straight away.
                myInfoRequesting = true;
                loadUserInfoAsync(UserInfoManager.getUid2(), new ResultCallback<LiveUserInfo>() {
                    @Override
                    public void onError(int code, String message) {
                        myInfoRequesting = false;
                        notifyMySelfInfoCallback(null);
                    }

                    @Override
                    public void onSuccess(@Nullable LiveUserInfo userInfo) {
                        myInfoRequesting = false;
                        // The profile is stored before any callback runs, so queued callers
                        // reading this detail already see it. The initiating callback was never
                        // queued and is called separately afterwards.
                        handleUserSelfInfo(userInfo);
                        notifyMySelfInfoCallback(userInfo);
                        if (iDataCallBack != null) {
                            iDataCallBack.onSuccess(userInfo);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isHasGoods() {
        return getLiveRecordInfo() != null && getLiveRecordInfo().hasGoods;
    }

    @Override
    @NonNull
    public String toString() {
        return "PersonLiveDetail{" +
                "liveRecordInfo=" + liveRecordInfo +
                ", liveUserInfo=" + liveAnchorInfo +
                ", mMyselfUserInfo=" + mMyselfUserInfo +
                ", roomFansClubVo=" + roomFansClubVo +
                ", currentUserFansClubVoBean=" + currentUserFansClubVoBean +
                ", mOnlineNoble=" + mOnlineNoble +
                ", chatRoomVo=" + chatRoomVo +
                ", pkRankInfo=" + pkRankInfo +
                ", topMsg=" + topMsg +
                ", headAnchor=" + headAnchor +
                ", guardInfoVO=" + guardInfoVO +
                ", isFirstComment=" + isFirstComment +
                ", aiRoom=" + aiRoom +
                ", birthdayPartyFlag=" + celebrationFlag +
                ", celebrationType=" + celebrationType +
                ", myInfoRequesting=" + myInfoRequesting +
                ", rankInfos=" + rankInfos +
                ", mLivePlaySourceInfo=" + mLivePlaySourceInfo +
                '}';
    }

    /**
     * Public mutable record of one broadcast. Unguarded keys fall back to optX defaults (0, false,
     * or "" for strings). Guarded keys keep their initializers. For example, {"id":5} gives id 5,
     * bizType 1, horizontalFlag true and mediaType 0.
     */
    public static class LiveRecordInfo {
        public long id;
        public long roomId;
        public long chatId;
        public String name;
        public String coverLarge;
        public String coverMiddle;
        public String coverSmall;
        public long startAt;
        public long endAt;
        public int categoryId;
        public long actualStartAt;
        public long actualStopAt;
        public String description;
        public int status;
        public long onlineCount;
        public long playCount;
        public boolean isSaveTrack;
        public int fansIncrCnt;
        public boolean notifyFans;
        public long fmId;
        public long msgCount;
        public String hotScoreIconPath;
        /**
         * Field order here does not match parse order. Only the keys wrapped in has checks depend
         * on their initial values.
         */
        public long hotScore;
        //直播的bizType
        public int bizType = 1;

        public int liveType;
        public int mediaType;
        public boolean horizontalFlag = true;//默认是true
        public boolean alive;
        public boolean book;//用于标识用户是否已预约当前直播
        public long tagId;
        public String hotTopicTitle;
        public String cartGifUrl;
        public boolean hasGoods;

        public int deviceType;

        public LiveRecordInfo() {
        }

        /**
         * Any exception ends parsing at that key. Earlier keys stay set, and later ones keep their
         * defaults.
         */
        public LiveRecordInfo(String jsonObj) {
            try {
                JSONObject jsonObject = new JSONObject(jsonObj);
                this.isSaveTrack = jsonObject.optBoolean("isSaveTrack");
                this.name = jsonObject.optString("name");
                this.hotScoreIconPath = jsonObject.optString("hotScoreIconPath");
                this.id = jsonObject.optLong("id");
                this.roomId = jsonObject.optLong("roomId");
                this.chatId = jsonObject.optLong("chatId");
                this.hotScore = jsonObject.optLong("hotScore");
                this.coverLarge = jsonObject.optString("coverLarge");
                this.coverMiddle = jsonObject.optString("coverMiddle");
                this.coverSmall = jsonObject.optString("coverSmall");
                this.startAt = jsonObject.optLong("startAt");
                this.endAt = jsonObject.optLong("endAt");
                this.categoryId = jsonObject.optInt("categoryId");
                this.actualStartAt = jsonObject.optLong("actualStartAt");
                this.actualStopAt = jsonObject.optLong("actualStopAt");
                this.description = jsonObject.optString("description");
                this.status = jsonObject.optInt("status");
                this.fansIncrCnt = jsonObject.optInt("fansIncrCnt");
                this.notifyFans = jsonObject.optBoolean("notifyFans");
                this.alive = jsonObject.optBoolean("alive");
                this.book = jsonObject.optBoolean("book");
                // This check keeps a count at 0 when the key is absent. getOnlineCount and
                // getParticipateCount turn these longs into ints.
                if (jsonObject.has("onlineCount")) {
                    this.onlineCount = jsonObject.optLong("onlineCount");
                }
                if (jsonObject.has("playCount")) {
                    this.playCount = jsonObject.optLong("playCount");
                }
                this.fmId = jsonObject.optLong("fmId");
                if (jsonObject.has("msgCount")) {
                    this.msgCount = jsonObject.optLong("msgCount");
                }
                // The check matters because optInt would replace the initializer of 1 with 0 when
                // the key is missing.
                if (jsonObject.has("bizType")) {
                    this.bizType = jsonObject.optInt("bizType");
                }
                if (jsonObject.has("liveType")) {
                    this.liveType = jsonObject.optInt("liveType");
                }
                if (jsonObject.has("mediaType")) {
                    this.mediaType = jsonObject.optInt("mediaType");
                }
                // The check keeps the default of true when the key is missing, since optBoolean
                // would give false.
                if (jsonObject.has("horizontalFlag")) {
                    this.horizontalFlag = jsonObject.optBoolean("horizontalFlag");
                }
                if (jsonObject.has("tagId")) {
                    this.tagId = jsonObject.optLong("tagId");
                }
                if (jsonObject.has("hotTopicTitle")) {
                    this.hotTopicTitle = jsonObject.getString("hotTopicTitle");
                }
                if (jsonObject.has("cartGifUrl")) {
                    this.cartGifUrl = jsonObject.optString("cartGifUrl");
                }
                if (jsonObject.has("hasGoods")) {
                    this.hasGoods = jsonObject.optBoolean("hasGoods");
                }
                if (jsonObject.has("deviceType")) {
                    this.deviceType = jsonObject.optInt("deviceType");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "LiveRecordInfo{" +
                    "id=" + id +
                    ", roomId=" + roomId +
                    ", chatId=" + chatId +
                    ", name='" + name + '\'' +
                    ", coverLarge='" + coverLarge + '\'' +
                    ", coverMiddle='" + coverMiddle + '\'' +
                    ", coverSmall='" + coverSmall + '\'' +
                    ", startAt=" + startAt +
                    ", endAt=" + endAt +
                    ", categoryId=" + categoryId +
                    ", actualStartAt=" + actualStartAt +
                    ", actualStopAt=" + actualStopAt +
                    ", description='" + description + '\'' +
                    ", status=" + status +
                    ", onlineCount=" + onlineCount +
                    ", playCount=" + playCount +
                    ", isSaveTrack=" + isSaveTrack +
                    ", fansIncrCnt=" + fansIncrCnt +
                    ", notifyFans=" + notifyFans +
                    ", fmId=" + fmId +
                    ", msgCount=" + msgCount +
                    ", bizType=" + bizType +
                    ", liveType=" + liveType +
                    ", mediaType=" + mediaType +
                    ", horizontalFlag=" + horizontalFlag +
                    ", cartGifUrl=" + cartGifUrl +
                    ", hasGoods=" + hasGoods +
                    ", deviceType=" + deviceType +
                    '}';
        }
    }

    /**
     * Anchor profile that also fills fields inherited from LiveUserInfo (uid, nickname, avatars,
     * follower count). The extra fields carry the background images and a follow count.
     */
    public static class LiveAnchorInfo extends LiveUserInfo {
        public String bgImagePath;
        public String dynamicBgUrl;

        public boolean hasFansClub;
        public long followingCount;
        public int wealthGrade;

        @Nullable
        public LiveRoomAvatarDecorate roomAvatarDecorate;

        public LiveAnchorInfo() {}

        public LiveAnchorInfo(String jsonObj) {
            try {
                JSONObject jsonObject = new JSONObject(jsonObj);
                this.uid = jsonObject.optLong("uid");
                this.nickname = jsonObject.optString("nickname");
                this.description = jsonObject.optString("description");
                avatar = jsonObject.optString("avatar");
                largeAvatar = jsonObject.optString("largeAvatar");
                middleAvatar = jsonObject.optString("middleAvatar");
                smallAvatar = jsonObject.optString("smallAvatar");
                this.isVerify = jsonObject.optBoolean("isVerify");
                followerCount = jsonObject.optLong("followerCount");
                this.followingCount = jsonObject.optLong("followingCount");
                this.bgImagePath = jsonObject.optString("bgImagePath");
                this.dynamicBgUrl = jsonObject.optString("dynamicBgUrl");
                this.wealthGrade = jsonObject.optInt("wealthGrade");
                // hasFansClub stays false unless the key is present and true.
                if (jsonObject.has("hasFansClub")) {
                    this.hasFansClub = jsonObject.optBoolean("hasFansClub", false);
                }

                // roomAvatarDecorate stays null when "specialAvatarBox" is missing or is not an
                // object. Inside it, a missing type gives 0 and a missing templateId gives -1.
                JSONObject specialAvatarObj = jsonObject.optJSONObject("specialAvatarBox");
                if (specialAvatarObj != null) {
                    int type = specialAvatarObj.optInt("type", 0);
                    int templateId = specialAvatarObj.optInt("templateId", -1);

                    roomAvatarDecorate = new LiveRoomAvatarDecorate(type, templateId);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "LiveUserInfo{" +
                    "uid=" + uid +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", largeAvatar='" + largeAvatar + '\'' +
                    ", middleAvatar='" + middleAvatar + '\'' +
                    ", smallAvatar='" + smallAvatar + '\'' +
                    ", wealthGrade=" + wealthGrade +
                    ", followerCount=" + followerCount +
                    ", followingCount=" + followingCount +
                    ", description='" + description + '\'' +
                    ", bgImagePath='" + bgImagePath + '\'' +
                    ", dynamicBgUrl='" + dynamicBgUrl + '\'' +
                    '}';
        }
    }

    /**
     * The count is set from JSON and later overwritten in place by updateOnlineNobleCount.
     */
    public static class NobleClubVo {
        public String nobleClubHtmlUrl;
        public int count;

        public NobleClubVo(String jsonObj) {
            try {
                JSONObject jsonObject = new JSONObject(jsonObj);
                this.nobleClubHtmlUrl = jsonObject.optString("nobleClubHtmlUrl");
                this.count = jsonObject.optInt("count");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @NonNull
        @Override
        public String toString() {
            return "NobleClubVo{" +
                    "nobleClubHtmlUrl=" + nobleClubHtmlUrl +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * commentClosed is flipped by setRoomForbidden. A missing commentClosedMsg parses as "", which
     * makes getRoomForbiddenHint use its default text.
     */
    public static class ChatRoomVoBean {
        public boolean commentClosed;
        public String commentClosedMsg;
        public long chatId;

        public ChatRoomVoBean(String jsonObj) {
            try {
                JSONObject jsonObject = new JSONObject(jsonObj);
                chatId = jsonObject.optLong("chatId");
                commentClosed = jsonObject.optBoolean("commentClosed");
                commentClosedMsg = jsonObject.optString("commentClosedMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "ChatRoomVoBean{" +
                    "chatId=" + chatId +
                    ", commentClosed=" + commentClosed +
                    ", commentClosedMsg='" + commentClosedMsg + '\'' +
                    '}';
        }
    }

    public static class PKRankInfo {
        public int grade;//段位等级
        public String icon;//段位图标
        public int seasonId;//第几期的排行榜

        public PKRankInfo() {
        }

        /**
         * Always returns an instance: keys that are absent or fail to parse leave grade 0,
         * seasonId 0 and icon null. Only JSONException is caught here.
         */
        public static PKRankInfo parse(String strValue) {
            PKRankInfo info = new PKRankInfo();
            try {
                JSONObject jsonObject = new JSONObject(strValue);
                if (jsonObject.has("grade")) {
                    info.grade = jsonObject.optInt("grade");
                }
                if (jsonObject.has("seasonId")) {
                    info.seasonId = jsonObject.optInt("seasonId");
                }
                if (jsonObject.has("icon")) {
                    info.icon = jsonObject.optString("icon");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return info;
        }

        /**
         * seasonId keeps its default of 0 with this constructor.
         */
        public PKRankInfo(int grade, String icon) {
            this.grade = grade;
            this.icon = icon;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PKRankInfo that = (PKRankInfo) o;

            if (grade != that.grade) return false;
            return Objects.equals(icon, that.icon);
        }

        @Override
        public int hashCode() {
            int result = grade;
            result = 31 * result + (icon != null ? icon.hashCode() : 0);
            return result;
        }
    }

    public static class RankInfoBean {
        /**
         * Value of "type" that getType returns for this kind of rank entry.
         */
        public static int TYPE_HOUR = 1;
        private int type;
        private String msg;

        /**
         * Bad JSON leaves type 0 and msg null rather than throwing.
         */
        public RankInfoBean(String jsonObj) {
            try {
                JSONObject jsonObject = new JSONObject(jsonObj);
                this.type = jsonObject.optInt("type");
                this.msg = jsonObject.optString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getMsg() {
            return msg;
        }

        public int getType() {
            return type;
        }

        @NonNull
        @Override
        public String toString() {
            return "RankInfoBean{" +
                    "type=" + type +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }

    public static class GuardInfoVO {
        private long uid;       //守护者uid
        private int guardType;  //守护类型
        private String name;    //守护者名称
        private String avatar;  //守护者头像
        private long count;    //排名数
        private String weeklyRankUrl;   //周榜跳转h5页面url
        private String guardDetailUrl;  //守护详情跳转h5页面url

        /**
         * Returns an instance even when parsing fails, with only the present keys set. Missing
         * numbers stay 0 and missing strings stay null.
         */
        public static GuardInfoVO parse(String jsonValue) {
            GuardInfoVO guardInfoVO = new GuardInfoVO();
            try {
                JSONObject jsonObject = new JSONObject(jsonValue);
                if (jsonObject.has("uid")) {
                    guardInfoVO.uid = jsonObject.optLong("uid");
                }
                if (jsonObject.has("name")) {
                    guardInfoVO.name = jsonObject.optString("name");
                }
                if (jsonObject.has("guardType")) {
                    guardInfoVO.guardType = jsonObject.optInt("guardType");
                }
                if (jsonObject.has("avatar")) {
                    guardInfoVO.avatar = jsonObject.optString("avatar");
                }
                if (jsonObject.has("count")) {
                    guardInfoVO.count = jsonObject.optLong("count");
                }
                if (jsonObject.has("weeklyRankUrl")) {
                    guardInfoVO.weeklyRankUrl = jsonObject.optString("weeklyRankUrl");
                }
                if (jsonObject.has("guardDetailUrl")) {
                    guardInfoVO.guardDetailUrl = jsonObject.optString("guardDetailUrl");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return guardInfoVO;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Boxes the primitive count into a Long. The uid getter does the same.
         */
        public Long getCount() {
            return count;
        }

        public String getGuardDetailUrl() {
            return guardDetailUrl;
        }

        public int getGuardType() {
            return guardType;
        }

        public Long getUid() {
            return uid;
        }

        public String getWeeklyRankUrl() {
            return weeklyRankUrl;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * The Long argument is unboxed into a primitive, so passing null throws
         * NullPointerException. setUid behaves the same way.
         */
        public void setCount(Long count) {
            this.count = count;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public void setUid(Long uid) {
            this.uid = uid;
        }

        @NonNull
        @Override
        public String toString() {
            return "GuardInfoVO{" +
                    "uid=" + uid +
                    ", guardType=" + guardType +
                    ", name='" + name + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", count=" + count +
                    ", weeklyRankUrl='" + weeklyRankUrl + '\'' +
                    ", guardDetailUrl='" + guardDetailUrl + '\'' +
                    '}';
        }
    }
}
