/*
 * The presenter for a course video live room. It builds the room's component registry and asks the
 * server for the room detail, the pull stream URLs and the viewer's role. That role becomes the
 * chat sender's tags, wealth level, fans card, group type and send extra. chatUserInfo is stored
 * by fetchRoomUserInfo and read by getGroupType, getSendExtra, createSender and decorateChatUser;
 * until it is set they fall back to common values or login info. Server answers reach the view
 * only while view.canUpdateUi() is true.
 */
package com.obratec.ting.android.live.video.presenter;

import RM.Base.NameColor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.preload.RoomPreloader;

import login.UserInfoManager;

import courseroom.ICourseRoomPresenter;
import courseroom.ICourseRoomView;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.host.components.LiveRoomComponentManager;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.live.host.presenter.BaseRoomPresenter;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatFansCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.stream.live.data.LivePullUrls;
import com.obratec.ting.android.live.lifecycle.ComponentRegistry;
import com.obratec.ting.android.live.video.components2.CourseComponentFactory;
import com.obratec.ting.android.live.video.components2.CourseComponentHost;
import com.obratec.ting.android.live.video.data.model.CourseLiveAuthCheckInfo;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.data.model.ILiveUserInfo;
import com.obratec.ting.android.live.video.data.model.VideoLiveChatUserInfo;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;

import app.stats2.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import chatroom.ChatRoomConnectionManager;

import live.course.CourseHeaderComponent;

import callback.ResultCallback;

public class IxbeVexRoomPresenter extends BaseRoomPresenter<ICourseRoomView> implements ICourseRoomPresenter {

    /**
     * Role, nickname, wealth and fans club data of the current viewer. It is set by
     * fetchRoomUserInfo and stays null until then, or when the server answers with null.
     */
    private VideoLiveChatUserInfo chatUserInfo;
    /**
     * Holds the same object given to setRoomDetail, typed as ILiveRoomDetail so the live id and
     * host uid can be read whatever subtype was set; getRoomData instead yields null unless it is
     * a CourseRoomDetail.
     */
    private ILiveRoomDetail roomDetail5;
    /**
     * Set only when the course preloader says it can preload; otherwise it stays null, and users
     * must check it.
     */
    protected RoomPreloader<CourseRoomDetail> courseRoomDetailSource;

    public IxbeVexRoomPresenter(@NonNull ICourseRoomView view, ChatRoomConnectionManager connectionManager) {
        super(view, connectionManager);
        // Any exception from the router lookup is printed and swallowed, so the presenter is still
        // built, just without a preloader.
        try {
            if (LiveRouter.getCourseAction().getRoomPreloader().canPreload()) {
                courseRoomDetailSource = LiveRouter.getCourseAction().getRoomPreloader();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ComponentRegistry createLifecycle() {
        // The host is bound to the view's fragment with a course header, and the factory supplies
        // the course components the manager creates.
        CourseComponentHost host = new CourseComponentHost(view.getFragment(), new CourseHeaderComponent());
        return new LiveRoomComponentManager(host, new CourseComponentFactory());
    }

    @Override
    public void onRoomClosed(long liveId) {

    }

    @Override
    public void onUserKicked(long operateUid) {

    }

    @Override
    public ILiveUserInfo getUserInfo() {
        return chatUserInfo;
    }

    /**
     * The course room detail the base presenter holds, or null once it was cleared.
     */
    @Nullable
    private CourseRoomDetail getRoomData() {
        return roomDetail instanceof CourseRoomDetail ? (CourseRoomDetail) roomDetail : null;
    }

    @Override
    public void onUserLeft(long userId) {
        super.onUserLeft(userId);
        // A request is sent only when a detail with a positive live id has been set.
        if(roomDetail5 != null && roomDetail5.getLiveId() > 0) {
            CommonRequestForIxbeVex.userEntryRoom(roomDetail5.getLiveId(), new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(@Nullable Boolean result) {
                    if(result != null) {
                        LiveCommonUtils2.LiveLog.logInfoWithTag("BaseRoomPresenter", "userEntryRoom:" + result);
                    }
                    // getRoomData is checked again inside the callback because the detail may have
                    // been replaced by the time the answer arrives. Both flags are set on any
                    // success, even when the result is null or false.
                    if(getRoomData() != null) {
                        getRoomData().setEnteredRoom(true);
                        getRoomData().setEntryReported(true);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("BaseRoomPresenter", "userEntryRoom fail:" + code + "   msg:" + msg);
                }
            });
        }else {
            ToastUtil.showToast("statEnterRoomEvent " + roomDetail5);
        }
    }

    @Override
    public void requestPullUrls(int liveType, long liveId, long albumId) {
        // Zero ids are allowed and negative ids skip the request, so in that case the view gets
        // neither a loaded nor an error callback.
        if(liveId >= 0 && albumId >= 0) {
            CommonRequestForIxbeVex.requestPullStreamUrl(liveId, albumId, new ResultCallback<LivePullUrls>() {
                @Override
                public void onSuccess(@Nullable LivePullUrls result) {
                    // A late answer after the page can no longer update is dropped without notice.
                    if(view != null && view.canUpdateUi()) {
                        view.onPullUrlsLoaded(result);
                    }
                }

                @Override
                public void onError(int code, String s) {
                    if(view != null && view.canUpdateUi()) {
                        view.onPullUrlsError(code, s);
                    }
                }
            });
        }
    }

    @Override
    protected int getGroupType() {
        final int COMMON = 0;
        final int SECRET = 1;
        // Example: role 1 or 2 yields SECRET (1); role 3, any other role, or no role info yet
        // yields COMMON (0).
        if(chatUserInfo != null  &&  (chatUserInfo.getRoleType() == 1 || chatUserInfo.getRoleType() == 2 )) {
            return SECRET;
        }else {
            return COMMON;
        }
    }

    @Override
    protected String getSendExtra() {
        // Example: role 1 sends {"role":1} and role 2 sends {"role":2}; role 3, any other role, or
        // no role info sends no extra.
        if(chatUserInfo == null) {
            return null;
        }
        if(chatUserInfo.getRoleType() == 3) {
            return null;
        }else if(chatUserInfo.getRoleType() == 1) {
            return "{\"role\":1}";
        }else if(chatUserInfo.getRoleType() == 2) {
            return "{\"role\":2}";
        }
        return null;
    }

    @Override
    public void updateSender(@NonNull CommonChatUser sender) {

    }

    @Override
    protected CommonChatUser createSender() {
        // These locals are compared against getRoleType below: role 1 gives tag 2 and mIsHost,
        // role 2 gives tag 3 and mIsAdmin, and role 3 adds nothing.
        final int ADMIN = 3;
        final int HOST = 2;
        final int ANCHOR = 1;
        CommonChatUser sender = new CommonChatUser();
        sender.mUid = UserInfoManager.getUid2();
        // Login info is used only when there is no role info, as the fallback for verified flag,
        // nickname and uid.
        LoginInfoModelNew loginInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        sender.mTags = new ArrayList<>();
        if (chatUserInfo != null) {
            sender.mIsVerified = chatUserInfo.isVerified();
            sender.mNickname = chatUserInfo.getNickname();
            if(chatUserInfo.getRoleType() == ADMIN) {
                // no tag for this role
            }else if(chatUserInfo.getRoleType() == ANCHOR) {
                sender.mTags.add(2);
                sender.mIsHost = true;
            }else if (chatUserInfo.getRoleType() == HOST) {
                sender.mTags.add(3);
                sender.mIsAdmin = true;
            }
            // Name color is set only when a wealth grade object exists; otherwise only the plain
            // level getter is used and mNameColor keeps its default.
            if(chatUserInfo.getWealthGrade() != null) {
                sender.mWealthLevel = chatUserInfo.getWealthGrade().getGrade();
                NameColor nameColor;
                if(chatUserInfo.getWealthGrade().isNameColorChanged()) {
                    nameColor = NameColor.COLOR_WEALTH_LEVEL;
                }else {
                    nameColor = NameColor.COLOR_DEFAULT;
                }
                sender.mNameColor = nameColor.getValue();
            }else {
                sender.mWealthLevel = chatUserInfo.getWealthGradeLevel();
            }
        } else if (loginInfo != null) {
            sender.mIsVerified = loginInfo.isVerified();
            sender.mNickname = loginInfo.getNickname();
            sender.mTags = new ArrayList<>();
            sender.mUid = loginInfo.getUid();
        } else {
            sender.mTags = new ArrayList<>();
        }
        // Must run after the fields above are filled, since it reads mIsVerified, mIsHost and
        // mIsAdmin; when role info exists it also overwrites mWealthLevel.
        decorateChatUser(sender);

        return sender;
    }

    @Override
    public void setRoomDetail(BaseRoomDetail roomDetail) {
        super.setRoomDetail(roomDetail);
        // Both copies of the detail are kept in step here, so any change of detail should go
        // through this method.
        roomDetail5 = roomDetail;
    }

    /**
     * Completes a sender with verified, host or admin tags, the fans card and the final wealth
     * level. A null user is ignored and null tags are replaced by an empty list.
     */
    private void decorateChatUser(CommonChatUser chatUser) {
        if (chatUser == null) {
            return;
        }
        if (chatUser.mTags == null) {
            chatUser.mTags = new ArrayList<>();
        }
        if (chatUser.mIsVerified) {
            chatUser.mTags.add(1);
        }
        // The current user counts as host when the room's host uid equals their own uid, even
        // without a host role; the admin tag is added only when the host case does not apply.
        if (roomDetail5 != null && (roomDetail5.getHostUid() == UserInfoManager.getUid2() || chatUser.mIsHost)) {
            chatUser.mTags.add(2);
        } else if (chatUser.mIsAdmin) {
            chatUser.mTags.add(3);
        }
        if(chatUserInfo != null) {
            CommonChatFansCard mFansCard = null;
            if(chatUserInfo.getFansClubInfo() != null) {
                mFansCard = new CommonChatFansCard();
                mFansCard.mLevel = chatUserInfo.getFansClubInfo().getFansGrade();
                mFansCard.mName = chatUserInfo.getFansClubInfo().getClubName();
                mFansCard.fansIconId = chatUserInfo.getFansClubInfo().getClubIconId();
                mFansCard.isActiveFans = chatUserInfo.getFansClubInfo().isActive();
            }
            // With no fans club info the card is reset to null rather than left as before.
            chatUser.mFansCard = mFansCard;
            // Example: getWealthGradeLevel gives 0 and the grade object gives 7, so the level is
            // 7; an invisible grade forces 0 whatever the level.
            int level = chatUserInfo.getWealthGradeLevel();
            if(level <= 0 && chatUserInfo.getWealthGrade() != null) {
                level = chatUserInfo.getWealthGrade().getGrade();
            }
            if(chatUserInfo.getWealthGrade() != null && chatUserInfo.getWealthGrade().isInvisible()) {
                chatUser.mWealthLevel = 0;
            }else {
                chatUser.mWealthLevel = level;
            }
        }
    }

    @Override
    public void sendChatMessage(String content) {
        // A signed-out user is sent to login with type 19 and the message is dropped, not queued.
        if(!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithType(view.getActivity(), 19);
            return;
        }
        sendMessage(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the course room's detail again; a late answer is dropped once the page cannot update.
     */
    @Override
    public void requestRoomDetail(final long liveId) {
        CommonRequestForIxbeVex.getVideoLiveRecordDetail(liveId, new ResultCallback<CourseRoomDetail>() {
            @Override
            public void onSuccess(@Nullable CourseRoomDetail detail) {
                // Stale or null answers are dropped before touching the stored detail.
                if (view == null || !view.canUpdateUi() || detail == null) {
                    return;
                }
                // The detail is stored before the view gets it, so presenter state matches what is
                // shown.
                setRoomDetail(detail);
                view.applyRoomDetail(detail);
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null && view.canUpdateUi()) {
                    view.onRoomDetailError(liveId, code, msg);
                }
            }
        });
    }

    /**
     * The room's chat history between the two times, through the base presenter's history query.
     */
    @Override
    public void requestHistoryMessages(long roomId, long startTime, long endTime, long msgId, int groupType, int count, boolean isAll) {
        playGiftAnimation(roomId, startTime, endTime, msgId, groupType, count, isAll);
    }

    /**
     * Runs the access check for a live. albumId is sent only when positive, and a null answer from
     * the server reaches the caller as error -1 with a fixed message.
     */
    public void checkLiveAuth(final int liveType, final long liveId, long albumId, final ResultCallback<CourseLiveAuthCheckInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveType", String.valueOf(liveType));
        params.put("liveId", String.valueOf(liveId));
        if(albumId > 0) {
            params.put("albumId", String.valueOf(albumId));
        }
        CommonRequestForIxbeVex.requestVideoLiveAuthCheck(params, new ResultCallback<CourseLiveAuthCheckInfo>() {
            @Override
            public void onSuccess(@Nullable CourseLiveAuthCheckInfo checkInfo) {
                if(callback != null) {
                    if(checkInfo != null) {
                        callback.onSuccess(checkInfo);
                    }else {
                        callback.onError(-1, "鉴权失败，请稍后再试");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    @Override
    public void fetchRoomUserInfo(long liveId) {
        // Signed-out viewers get a local role 3 without a request, and the view is told at once,
        // with no canUpdateUi check.
        if(!UserInfoManager.isLoggedIn()) {
            chatUserInfo = new VideoLiveChatUserInfo();
            final int COMMON = 3;
            chatUserInfo.setRoleType(COMMON);
            view.onUserInfoReceived(chatUserInfo);
            return;
        }
        CommonRequestForIxbeVex.getCourseRoomUserInfo(UserInfoManager.getUid2(), liveId, new ResultCallback<VideoLiveChatUserInfo>() {
            @Override
            public void onSuccess(@Nullable VideoLiveChatUserInfo chatUserInfo) {
                if(view != null && view.canUpdateUi()) {
                    // Stored only while the view can update, so a late answer leaves chatUserInfo
                    // unchanged; an error also keeps the previous value.
                    IxbeVexRoomPresenter.this.chatUserInfo = chatUserInfo;
                    view.onUserInfoReceived(chatUserInfo);
                }
            }

            @Override
            public void onError(int code, String s) {
                if(view != null && view.canUpdateUi()) {
                    view.onUserInfoError(code, s);
                }
            }
        });
    }

}
