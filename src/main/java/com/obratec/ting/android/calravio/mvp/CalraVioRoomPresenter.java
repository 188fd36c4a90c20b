/*
 * Keeps the signed-in viewer's profile state for an audience live room and uses it to build the
 * chat sender for each outgoing message. Two network callbacks write the shared fields (user info,
 * medal, wealth level, admin flag, picture permission, bubble and hanger types, fans card):
 * loadMyUserInfo, and the user-info request in onRoomClosed. createSender and applyUserDecorations
 * read those fields and LiveSeatCache to pick tags, cards and levels. setRoomDetail has to run
 * first, since it supplies the host uid and the live detail that loadMyUserInfo needs. The
 * presenter also uploads a room background picture and then loads the room detail again.
 */
package com.obratec.ting.android.calravio.mvp;

import RM.Base.NameColor;
import RM.Base.ShowType;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log2.Log2;

import audienceroom.AudienceRoomContract;
import audienceroom.LiveRoomView;

import callback.ResultCallback;

import chatroom.ChatRoomConnectionManager;

import app.chat.tag.SpanUtilsKtKt;

import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager;
import com.obratec.ting.android.live.common.lib.manager.LiveSeatCache;
import com.obratec.ting.android.live.host.components.LiveRoomComponentManager;
import com.obratec.ting.android.live.host.manager.room.LiveRoomLifecycleWatcher;
import com.obratec.ting.android.live.host.presenter.BaseRoomPresenter;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatFansCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGuardCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lifecycle.ComponentRegistry;
import com.obratec.ting.android.calravio.components.component2.AudienceComponentFactory;
import com.obratec.ting.android.calravio.components.component2.AudienceComponentHost;
import com.obratec.ting.android.calravio.components.component2.AudienceRoomFragmentBridge;
import com.obratec.ting.android.calravio.data.model.ChatFansCard;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.liveurl.LiveRequestApi;
import app.stats2.ToastUtil;
import app.upload.UploadController;
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.upload.model.UploadItem;
import upload.config.BusinessType;

import login.UserInfoManager;

/**
 * Presenter for the audience side of a live room; the public fields are read directly by its
 * users, and most private setters only store a value.
 */
public class CalraVioRoomPresenter extends BaseRoomPresenter<LiveRoomView>
    implements AudienceRoomContract {
    /**
     * Copied into every sender built by createSender; updateSender and both user-info callbacks
     * overwrite it.
     */
    private int hangerType;
    /**
     * Used in preference to userInfo's own medal info; while it and userInfo's medal are both
     * null, building a sender triggers a throttled reload.
     */
    protected LiveUserInfo.MedalInfo medalInfo;
    /**
     * Drops to 0 on logout; applyUserDecorations fills it from userInfo's wealth grade when it is
     * 0 or below.
     */
    public int wealthLevel;
    /**
     * Stays 0 until setRoomDetail receives a non-null detail, so host checks compare against 0
     * before then.
     */
    public long hostUid;
    private int bubbleType;
    public boolean sendPicAllowed;
    public boolean operatorIsAdmin;
    /**
     * Lets only one loadMyUserInfo request run at a time; both callbacks clear it, and so does
     * onLoginStateChanged.
     */
    private boolean myUserInfoRequesting;
    public PersonLiveDetail liveDetail;
    public LiveUserInfo userInfo;
    /**
     * Set only from the onRoomClosed response; onAudienceMessage and hasFansCard read its level.
     */
    protected ChatFansCard fansCard;
    /**
     * Starts at 0, so the first medal-less check in mergeMedalTags always passes the one-minute
     * gate.
     */
    private long lastMedalRequestTime;

    /**
     * Does nothing while a request is running or before setRoomDetail has supplied a live detail;
     * a null successful result only clears the guard.
     */
    private void loadMyUserInfo() {
        if (!myUserInfoRequesting) {
            if (liveDetail != null) {
                myUserInfoRequesting = true;
                liveDetail.loadMyUserInfoSyncOrAsync(true, new ResultCallback<LiveUserInfo>() {
                    @Override
                    public void onSuccess(@Nullable LiveUserInfo liveUserInfo) {
                        // Cleared before anything else, so a later call can start even when the
                        // result is null and nothing is applied.
                        myUserInfoRequesting = false;
                        if (liveUserInfo != null) {
                            userInfo = liveUserInfo;
                            sendPicAllowed = userInfo.isSendPicAllowed();
                            if (liveUserInfo.getWealthGrade() != null) {
                                setWealthLevel(liveUserInfo.getWealthGrade().getGrade());
                            }
                            // updateAdminFlag compares against the old value before storing it, so
                            // the view hears only of a real change.
                            updateAdminFlag(userInfo.isOperatorIsAdmin());
                            setSendPicAllowed(sendPicAllowed);
                            setBubbleType(liveUserInfo.getBubbleType());
                            setHangerType(liveUserInfo.getHangerType());
                            medalInfo = liveUserInfo.getMedalInfo();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        myUserInfoRequesting = false;
                    }
                });
            }
        }
    }

    private void setWealthLevel(int level) {
        this.wealthLevel = level;
    }

    /**
     * A roomId of 0 or below keeps whatever room id the base class already holds.
     */
    public CalraVioRoomPresenter(LiveRoomView liveRoomView,
                                     ChatRoomConnectionManager connection,
                                     long roomId) {
        super(liveRoomView, connection);
        if (roomId > 0) {
            this.roomId = roomId;
        }
    }

    @Override
    protected ComponentRegistry createLifecycle() {
        // Runs view.getRoomContext(), so the view must already be set when the base class asks for
        // the registry.
        AudienceComponentHost audienceComponentHost = new AudienceComponentHost(view.getRoomContext(),new AudienceRoomFragmentBridge());
        return new LiveRoomComponentManager(audienceComponentHost,new AudienceComponentFactory());
    }

    @Override
    protected CommonChatUser createSender() {
        CommonChatUser sender = new CommonChatUser();
        sender.mUid = UserInfoManager.getUid2();
        LoginInfoModelNew myUser = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        sender.mTags = new ArrayList<>();
        // Before setRoomDetail, hostUid is 0, so this is false for any real uid.
        boolean isHost = UserInfoManager.getUid2() == hostUid;
        if (userInfo != null) {
            sender.mIsVerified = userInfo.getVerifyType() != 0;
            sender.mNickname = userInfo.getNickname();
            if (userInfo.getWealthGrade() != null) {
                sender.mWealthLevel = userInfo.getWealthGrade().getGrade();
                // The wealth name colour applies only when the grade reports a changed name
                // colour.
                sender.mNameColor = userInfo.getWealthGrade().isNameColorChanged()
                    ? NameColor.COLOR_WEALTH_LEVEL.getValue() : NameColor.COLOR_DEFAULT.getValue();
            } else {
                sender.mWealthLevel = wealthLevel;
            }
            // Admin takes precedence, so an admin host gets mIsAdmin and not mIsHost here;
            // applyUserDecorations still gives the host tag through the hostUid check.
            if (userInfo.isOperatorIsAdmin()) {
                sender.mIsAdmin = true;
            } else if (isHost) {
                sender.mIsHost = true;
            }
        } else if (myUser != null) {
            sender.mIsVerified = myUser.isVerified();
            sender.mNickname = myUser.getNickname();
            sender.mTags = new ArrayList<>();
            // The uid from the login record replaces the one set at the top of the method in this
            // fallback.
            sender.mUid = myUser.getUid();
        }
        // The presenter's fields decide these values and overwrite the wealth level taken from
        // userInfo above; applyUserDecorations then sets the wealth level once more.
        sender.mHangerType = hangerType;
        sender.mBubbleType = bubbleType;
        sender.mWealthLevel = wealthLevel;
        applyUserDecorations(sender);
        return sender;
    }

    /**
     * Sets the user's tag lists, medal tags, role tags, fans or guard card and visible wealth
     * level from presenter state; a null user is ignored.
     */
    private void applyUserDecorations(CommonChatUser user) {
        if (user == null) {
            return;
        }
        // Both lists are made non-null before the tag add and remove calls below use them.
        if (user.mTags == null) {
            user.mTags = new ArrayList<>();
        }
        if (user.mOnlyAdminShowTags == null) {
            user.mOnlyAdminShowTags = new ArrayList<>();
        }
        LiveUserInfo.MedalInfo medalInfoToUse = medalInfo;
        if (medalInfoToUse == null && userInfo != null) {
            medalInfoToUse = userInfo.getMedalInfo();
        }
        // May replace mTags and mOnlyAdminShowTags from LiveSeatCache; with no medal info it can
        // trigger loadMyUserInfo instead.
        mergeMedalTags(medalInfoToUse, user);
        // Tag 1 follows the verified flag both ways, so a stale tag is removed as well as added.
        if (user.mIsVerified) {
            user.addSpecificTag(1);
        } else {
            user.removeSpecificTag(1);
        }
        // Role tags are exclusive: a host gets 2 and loses 7 and 8, an admin gets 3 and loses 7
        // and 8, and anyone else loses 2 and 3 and drops 7 only when parseIsNewbiePaid reports it
        // from the current tags.
        if (hostUid == UserInfoManager.getUid2() || user.mIsHost) {
            user.addSpecificTag(2);
            user.removeSpecificTag(7);
            user.removeSpecificTag(8);
        } else {
            user.removeSpecificTag(2);
            if (user.mIsAdmin) {
                user.addSpecificTag(3);
                user.removeSpecificTag(7);
                user.removeSpecificTag(8);
            } else {
                user.removeSpecificTag(3);
                if (CommonChatUser.parseIsNewbiePaid(user.mTags)) {
                    user.removeSpecificTag(7);
                }
            }
        }
        // These locals shadow the fansCard field; the field is not touched here.
        CommonChatFansCard fansCard = null;
        CommonChatGuardCard guardCard = null;
        // A guard card is built only on top of a fans card and only for a valid guard group, and
        // it then switches the show type to guard; without fans club info both cards become null
        // and the show type keeps its earlier value.
        if (userInfo != null && userInfo.getFansClubInfo() != null) {
            fansCard = new CommonChatFansCard();
            fansCard.mLevel = userInfo.getFansClubInfo().getFansGrade();
            fansCard.mName = userInfo.getFansClubInfo().getClubName();
            fansCard.fansIconId = userInfo.getFansClubInfo().getClubIconId();
            fansCard.isActiveFans = userInfo.getFansClubInfo().isActive();
            user.mFansCardShowType = ShowType.SHOW_TYPE_FANS.getValue();
            if (userInfo.getGuardGroupVo() != null && userInfo.getGuardGroupVo().isValid()) {
                guardCard = new CommonChatGuardCard();
                guardCard.setFansLevel(fansCard.mLevel);
                guardCard.setFansName(fansCard.mName);
                guardCard.setFansActiveFlag(fansCard.isActiveFans);
                // The guard level is taken from the fans grade, not from the guard group.
                guardCard.setGuardLevel(fansCard.mLevel);
                guardCard.setGuardType(userInfo.getGuardGroupVo().getGuardType());
                user.mFansCardShowType = ShowType.SHOW_TYPE_GUARD.getValue();
            }
        }
        user.mFansCard = fansCard;
        user.mGuardCard = guardCard;
        // A positive field wins; otherwise the grade is used when present. Example: field 0 and
        // grade 5 give 5, and the field is back-filled to 5; field 3 and grade 5 give 3.
        int effectiveWealthLevel = wealthLevel > 0 || userInfo == null || userInfo.getWealthGrade() == null
            ? wealthLevel
            : userInfo.getWealthGrade().getGrade();
        if (wealthLevel <= 0 && userInfo != null && userInfo.getWealthGrade() != null) {
            wealthLevel = effectiveWealthLevel;
        }
        // An invisible wealth grade shows 0 whatever the effective level is.
        if (userInfo != null && userInfo.isWealthGradeInvisible()) {
            user.mWealthLevel = 0;
        } else {
            user.mWealthLevel = effectiveWealthLevel;
        }
    }

    /**
     * The view is told before the field changes, and only when the flag flips; a null view just
     * skips the notice.
     */
    private void updateAdminFlag(boolean operatorIsAdmin) {
        if (this.operatorIsAdmin != operatorIsAdmin) {
            if (view != null) {
                view.onAdminChanged(operatorIsAdmin);
            }
        }
        this.operatorIsAdmin = operatorIsAdmin;
    }

    private void setSendPicAllowed(boolean allow) {
        this.sendPicAllowed = allow;
    }

    /**
     * With cached guest seats for the uid, the sender's tags become a copy of them and the first
     * medal tag missing from that copy causes a rebuild that is written back to the cache. Without
     * cached seats, missing medal tags are appended to the current tags. Cached admin seats always
     * replace the admin-only tags.
     */
    private void mergeMedalTags(LiveUserInfo.MedalInfo liveInfo, CommonChatUser sender) {
        if (liveInfo != null && sender != null) {
            List<Integer> userTags = null;
            if (LiveSeatCache.getGuestSeats(sender.mUid) != null) {
                userTags = new ArrayList<>(LiveSeatCache.getGuestSeats(sender.mUid));
            }
            if (LiveSeatCache.getAdminSeats(sender.mUid) != null) {
                sender.mOnlyAdminShowTags = LiveSeatCache.getAdminSeats(sender.mUid);
            }
            if (userTags != null) {
                sender.mTags = userTags;
                if (CommonUtils.isCollectionEmpty(liveInfo.tagsNo)) {
                    // An empty medal tag list leaves the cached copy as the tags, unchanged.
                    return;
                }
                for (Integer item : liveInfo.tagsNo) {
                    if (!sender.mTags.contains(item)) {
                        // The rebuilt list is the filtered current tags plus every medal tag; the
                        // method returns after the first missing tag, so one pass rebuilds at most
                        // once.
                        List<Integer> newList = SpanUtilsKtKt.filterValuesBelowLimit(sender.mTags);
                        if (newList != null) {
                            newList.addAll(liveInfo.tagsNo);
                            sender.mTags = newList;
                        } else {
                            // Here the medal info's own list object becomes the tags and is also
                            // what gets cached.
                            sender.mTags = liveInfo.tagsNo;
                        }
                        LiveSeatCache.putGuestSeats(sender.mUid, sender.mTags);
                        return;
                    }
                }
            } else if (!CommonUtils.isCollectionEmpty(liveInfo.tagsNo)) {
                if (sender.mTags == null) {
                    sender.mTags = new ArrayList<>(liveInfo.tagsNo.size());
                }
                for (Integer item : liveInfo.tagsNo) {
                    if (!sender.mTags.contains(item)) {
                        sender.mTags.add(item);
                    }
                }
            }
        } else if (liveInfo == null) {
            // reload own user info at most once per minute while no medal info is known
            if (System.currentTimeMillis() - lastMedalRequestTime > 60 * 1000) {
                // The time is stored before the call, so the next minute is blocked even when
                // loadMyUserInfo returns early because a request is running or no detail is set.
                lastMedalRequestTime = System.currentTimeMillis();
                loadMyUserInfo();
            }
        }
    }

    /**
     * The detail is cast to PersonLiveDetail, so any other subtype throws; a null detail clears
     * liveDetail but keeps the old hostUid and live id.
     */
    @Override
    public void setRoomDetail(BaseRoomDetail roomInfo) {
        super.setRoomDetail(roomInfo);
        liveDetail = (PersonLiveDetail) roomInfo;
        // Uses view without a null check, so the view must be present here.
        LiveRoomLifecycleWatcher.getTiming(view.getRoomContext()).recordEvent("ready to refresh room").recordTime(System.currentTimeMillis());
        if (liveDetail != null) {
            hostUid = liveDetail.getHostUid();
            FriendsModeHelper.setLiveId(liveDetail.getLiveId());
        }
    }

    @Override
    public void setLiveStatus(int liveStatus) {
        // Mirrors the status into the cached detail so its getStatus stays current for onUserLeft.
        super.setLiveStatus(liveStatus);
        if (liveDetail != null) {
            liveDetail.setLiveStatus(liveStatus);
        }
    }

    /**
     * Stores the sender's hanger and bubble types for the next createSender and caches its tag
     * lists by uid for mergeMedalTags.
     */
    @Override
    public void updateSender(@NonNull CommonChatUser sender) {
        setHangerType(sender.mHangerType);
        setBubbleType(sender.mBubbleType);
        LiveSeatCache.putGuestSeats(sender.mUid, sender.mTags);
        LiveSeatCache.putAdminSeats(sender.mUid, sender.mOnlyAdminShowTags);
    }

    private void setBubbleType(int bubbleType) {
        this.bubbleType = bubbleType;
    }

    private void setHangerType(int hangerType) {
        this.hangerType = hangerType;
    }

    /**
     * Clears the request guard so a new login can load at once; logout resets only wealth, admin
     * and picture flags, not userInfo, medal or types.
     */
    public void onLoginStateChanged(LoginInfoModelNew myUser) {
        myUserInfoRequesting = false;
        if (myUser == null) {
            setWealthLevel(0);
            updateAdminFlag(false);
            setSendPicAllowed(false);
        } else {
            loadMyUserInfo();
            XiBeanBalanceManager.getInstance().refreshBalance();
        }
    }

    @Override
    public void onUserLeft(long userId) {
        super.onUserLeft(userId);
        // Runs only when the live detail reports status 9; in any other state leaving has no
        // further effect here.
        if (this.liveDetail != null
            && this.liveDetail.getStatus()== 9) {
            Logger.i("CalraVioRoomPresenter","statEnterRoomEvent");
            final Context appContext = BaseApplication.getMyApplicationContext();
            Map<String,String> params = new HashMap<>();
            // The roomId parameter carries the userId argument passed in.
            params.put("roomId",String.valueOf(userId));
            params.put("playSource",String.valueOf(view.getPlaySource()));
            if (UserInfoManager.isLoggedIn()) {
                // The token is the uid and the current time joined as text, e.g. uid 42 at time
                // 1000 gives "421000"; the signature is added only for a logged-in user.
                params.put("lamiaToken",String.valueOf(UserInfoManager.getUid2())+System.currentTimeMillis());
                EncryptUtil.getInstance(appContext).addSignature(appContext,params);
            }
            Log2.warn("CalraVioRoomPresenter", "userEntryChatRoom ");
            CommonRequestForLive.userEntryChatRoom(params,
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean aBoolean) {
                        Logger.i("CalraVioRoomPresenter","statEnterRoomEvent success");
                        // On success the room core, when present, is switched on for both the H5
                        // dialog and the official switch.
                        if(getRoomCore() != null){
                            getRoomCore().onH5DialogShown(true);
                            getRoomCore().onOfficialSwitch(true);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger.i("CalraVioRoomPresenter","statEnterRoomEvent fail, errorCode = " + code + ", errorMsg = " + message);
                    }
                });
        }
    }

    /**
     * A null message is ignored; without a fans card the viewer's info is always requested. With a
     * card of level 0 or more nothing happens; with a negative level the request runs only when
     * the message user has a fans card whose level differs, e.g. ours -1 and theirs 3.
     */
    public void onAudienceMessage(long userId, CommonChatAudienceMessage audienceMessage) {
        if (audienceMessage == null) {
            return;
        }
        if (fansCard != null) {
            if (fansCard.level >= 0) {
                return;
            }
            CommonChatUser commonChatUser = audienceMessage.mUserInfo;
            // A message user without a fans card stops here as well.
            if (commonChatUser == null || commonChatUser.mFansCard == null
                || commonChatUser.mFansCard.mLevel == fansCard.level) {
                return;
            }
        }
        onRoomClosed(userId);
    }

    /**
     * Requires a level above 0, while onAudienceMessage already stops at 0, so a level-0 card
     * counts as absent here.
     */
    public boolean hasFansCard() {
        return fansCard != null && fansCard.level > 0;
    }

    @Override
    public void onUserKicked(long userId) {

    }

    /**
     * Requests the current viewer's info for the given id and applies it; ids of 0 or below and a
     * logged-out viewer are ignored.
     */
    @Override
    public void onRoomClosed(long userId) {
        if (userId <= 0 || UserInfoManager.getUid2() <= 0) {
            return;
        }
        // sendLimited lets only one request run; both callbacks clear it, so a dropped result
        // never blocks later calls.
        if (!sendLimited) {
            sendLimited = true;
            LiveRequestApi.getRoomUserInfoEncrypted(userId, UserInfoManager.getUid2(),
                new ResultCallback<LiveUserInfo>() {
                    @Override
                    public void onSuccess(LiveUserInfo res) {
                        sendLimited = false;
                        // The result is applied only while the page can update and the id still
                        // matches the view's room id, so a late answer for another room is
                        // dropped.
                        if (res != null && view != null && view.canUpdateUi() && userId == view.getRoomId()) {
                            userInfo = res;
                            updateAdminFlag(userInfo.isOperatorIsAdmin());
                            setSendPicAllowed(userInfo.isSendPicAllowed());
                            // Unlike loadMyUserInfo, this response also refreshes the fans card
                            // used by onAudienceMessage.
                            fansCard = ChatFansCard.parse(userInfo.getFansClubInfo());
                            LiveUserInfo.WealthGradeBean grade = userInfo.getWealthGrade();
                            if (grade != null) {
                                setWealthLevel(grade.getGrade());
                            }
                            medalInfo = userInfo.getMedalInfo();
                            operatorIsAdmin = userInfo.isOperatorIsAdmin();
                            setBubbleType(userInfo.getBubbleType());
                            setHangerType(userInfo.getHangerType());
                            // The view gets the whole user info after the fields are updated, so
                            // it can read the new state back.
                            view.onCurrentUserInfo(userInfo);
                            }
                    }

                    @Override
                    public void onError(int code, String message) {
                        sendLimited = false;
                        Logger.i("CalraVioRoomPresenter",
                            "requestMyUserInfo, onError errorCode = " + code + ", errorMsg: "
                                + message);
                    }
                });
        }
    }

    /**
     * The room's theme colours as the page last reported them, for the parts of the room that
     * follow the theme.
     */
    public static class ColorController {
        /**
         * Both colours read 0 until the page sets them.
         */
        private int mainColor;
        private int subColor;

        public void setMainColor(int mainColor) {
            this.mainColor = mainColor;
        }

        public void setSubColor(int subColor) {
            this.subColor = subColor;
        }

        public int getMainColor() {
            return mainColor;
        }

        public int getSubColor() {
            return subColor;
        }
    }

    private final ColorController colorController = new ColorController();

    public ColorController getColorController() {
        return colorController;
    }

    /**
     * Loads the room's detail again and hands it to the room page; a late answer is dropped once
     * the page cannot update.
     */
    public void requestRoomDetail(final long roomId) {
        CommonRequestForLive.queryPersonLiveRoomDetailByRoomId(roomId, 0L, new ResultCallback<PersonLiveDetail>() {
            @Override
            public void onSuccess(@Nullable PersonLiveDetail detail) {
                // A view whose room context is not a BaseRoomFragment gets neither the detail nor
                // an error.
                if (detail == null || view == null || !(view.getRoomContext() instanceof BaseRoomFragment)
                        || !((BaseRoomFragment<?>) view.getRoomContext()).canUpdateUi()) {
                    return;
                }
                // The presenter takes the detail first, so hostUid and liveDetail are current when
                // the fragment handles it.
                setRoomDetail(detail);
                ((BaseRoomFragment<?>) view.getRoomContext()).onRoomDetail(detail);
            }

            @Override
            public void onError(int code, String message) {
                if (view != null && view.getRoomContext() instanceof BaseRoomFragment) {
                    ((BaseRoomFragment<?>) view.getRoomContext()).onRoomDetailError(roomId, code, message);
                }
            }
        });
    }

    /**
     * Uploads the picked picture and sets it as this room's background; the room detail is loaded
     * again once the server took it.
     */
    public void uploadBackgroundImage(String imagePath) {
        // The uploader takes a list; only this single path is put in it.
        List<String> paths = new ArrayList<>();
        paths.add(imagePath);
        new UploadController(new UploadController.UploadCallback() {
            @Override
            public void onUploadError(int code, String msg) {
                // The same toast is shown for a failed upload and for a failed background request
                // below.
                ToastUtil.showToast("背景上传失败，请重试");
            }

            @Override
            public void onCaptchaStart() {
            }

            // The background is set from this callback, using only the first item's file URL; an
            // empty list stops here.
            @Override
            public void onRetryUpload(List<UploadItem> items) {
                if (CommonUtils.isCollectionEmpty(items)) {
                    return;
                }
                // The business type falls back to 0 when the room context is not a
                // BaseRoomFragment.
                int bizType = view != null && view.getRoomContext() instanceof BaseRoomFragment
                        ? ((BaseRoomFragment<?>) view.getRoomContext()).getBizType() : 0;
                LiveRequestApi.postBackgroundSet(1, roomId, bizType, items.get(0).getFileUrl(), 1, "", false,
                        new ResultCallback<LiveSimpleData>() {
                            @Override
                            public void onSuccess(@Nullable LiveSimpleData data) {
                                // Loading the detail again makes the page show the new background.
                                requestRoomDetail(roomId);
                            }

                            @Override
                            public void onError(int code, String message) {
                                ToastUtil.showToast("背景上传失败，请重试");
                            }
                        });
            }
        }, BusinessType.liveChat.getName(), paths, true).startUpload();
    }
}
