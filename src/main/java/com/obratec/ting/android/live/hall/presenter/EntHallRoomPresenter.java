/*
 * Presenter for the entertainment hall room. It takes a stream controller and a message manager
 * from the view by service name, plays the hall stream for the current PgcRoomDetail, and reacts
 * to player state. It loads the logged-in user's room info and builds chat senders from it. It
 * also posts enter-room tips, rule text and a delayed album message into the chat, and uploads a
 * new background. roomDetail3, userInfoModel, albumTask and destroyed are shared across these
 * paths. The detail must be set before startPlay, and onDestroy removes the stream listener and
 * any pending album post.
 */
package com.obratec.ting.android.live.hall.presenter;

import RM.Base.NameColor;
import RM.Base.ShowType;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import live.signal.RalteRiaCallManager;
import callback.ResultCallback;
import live.chat.ChatMessageBuilder;
import app.chatlist.model.ChatColors;
import app.chatlist.model.MessageType2;
import chatroom.ChatRoomConnectionManager;
import app.config3.SchemeConfig;
import app.progress.ConfirmDialogBuilder;
import login.UserInfoManager;
import app.live.hall.LiveHallRequests;
import pgcroom.LivePgcHostData;
import pgc.room.PgcRoomCore;
import live.mic.BaseVirtualRoom;
import app.scroll.feed.ScrollDataManager;
import state.StateListener;
import live.stream.LiveStreamController;
import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ListUtil;
import com.obratec.ting.android.live.hall.components2.EntComponentFactory;
import com.obratec.ting.android.live.hall.components2.EntComponentHost;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.EnterRoomModel;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.StreamUrls;
import com.obratec.ting.android.live.hall.fragment.EntHallLifecycleView;
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView;
import com.obratec.ting.android.live.host.components.LiveRoomComponentManager;
import com.obratec.ting.android.live.host.presenter.BaseRoomPresenter;
import com.obratec.ting.android.live.host.scrollroom.model.BaseScrollRoom;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatFansCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonSimpleTxtMsg;
import com.obratec.ting.android.live.lifecycle.ComponentRegistry;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;
import app.liveurl.LiveRequestApi;
import app.upload.UploadController;
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData;
import com.obratec.ting.android.upload.model.UploadItem;
import upload.config.BusinessType;

/**
 * 娱乐厅直播间 Presenter，负责播流、进场消息、发送者信息等
 */
public class EntHallRoomPresenter extends BaseRoomPresenter<EntHallSeatView> implements EntHallLifecycleView, StateListener<Integer> {
    private static final String logTag = "EntHallRoomPresenter";
    /**
     * The pending album post is kept here so a newer enter-room message or onDestroy can remove
     * it.
     */
    private Runnable albumTask;
    /**
     * Set by setRoomDetail or setPgcRoomDetail. While it is null, startPlay refuses to play, and
     * the background and enter-room paths skip their room-specific steps.
     */
    private PgcRoomDetail roomDetail3;
    private final LiveHallRequests messageManager;
    /**
     * Result of the last successful request made in onRoomClosed. It is null when logged out, not
     * yet loaded, or when the server returned null. createSender and updateSender read it.
     */
    public EntUserInfoModel userInfoModel;
    /**
     * Lets onRoomClosed keep a single user-info request in flight. Both callbacks clear it.
     */
    private boolean requestingUserInfo = false;
    /**
     * Starts at 0, so the first setRoomId call passes its one-second throttle.
     */
    private long lastUserInfoRequestTime;

    private final LiveStreamController streamManager;
    /**
     * Set in onDestroy; late stream-URL answers check it and then do nothing.
     */
    private boolean destroyed;

    public EntHallRoomPresenter(EntHallSeatView messageListener, ChatRoomConnectionManager connectionManager) {
        super(messageListener, connectionManager);

        // 流控制器 -- 获取系统服务
        this.streamManager = (LiveStreamController) messageListener.getService("IStreamManager");
        // Both services are looked up once by name, and each cast fails if the view returns
        // another type. switchRoomMode and onDestroy accept null here, but onStateChanged and
        // startPlay use the stream controller directly.
        this.messageManager = (LiveHallRequests) messageListener.getService("EntMessageManager");
    }

    @Override
    protected boolean isSendLimited() {
        return true;
    }

    /**
     * Only a true report sends msg to XDCS error statistics.
     */
    public void reportError(boolean report, String msg) {
        boolean debugPage = SchemeConfig.debugMode;
        if (debugPage || report) {
            if (report) {
                XDCSCollectUtil.statErrorToXDCS(logTag, msg);
            }
        }
    }

    /**
     * 播放流状态改变
     *
     * @param streamState 流状态
     */
    @Override
    public void onStateChanged(Integer streamState) {
        Logger.i(logTag, "onStateChanged, playStream, onStateChanged: " + streamState);
        // While publishing, every state only refreshes the player. Otherwise state 1 locks the
        // room view, state 5 may offer a retry, and any other state unlocks it.
        if (streamManager.isPublishing()) {
            streamManager.refreshPlayer();
        } else if (streamState == 1) {
            view.setRoomLocked(true);
        } else if (streamState == 5) {
            boolean isPlayThisRoomStream = view.isMicOpened();
            boolean isPresideValid = view.getOwnerUid() > 0;
            Logger.i(logTag, "onStateChanged, playStream, isPlayThisRoomStream = " + isPlayThisRoomStream + ", isPresideValid = " + isPresideValid);
            // The retry dialog appears only when the view reports its mic opened and a positive
            // owner uid. Cancel does nothing, and the view is unlocked either way.
            if (isPlayThisRoomStream && isPresideValid) {
                // 弹窗提示重试
                new ConfirmDialogBuilder<>(BaseApplication.getOptActivity())
                        .setMessage("播放出错，是否重试")
                        .setOkButton("重试", this::retryPlay)
                        .setCancelButton("取消", () -> {})
                        .show();
                view.setRoomLocked(false);
            } else {
                Logger.i(logTag, "onStateChanged, playStream, cancel retry");
            }
        } else {
            view.setRoomLocked(false);
        }
    }

    /**
     * A retry requests fresh play URLs for the inherited roomId through onUserKicked, which then
     * hands the first FLV URL to the view.
     */
    private void retryPlay() {
        onUserKicked(roomId);
    }

    /**
     * 播放娱乐厅流
     */
    public void startPlay(String playStream) {
        // Without a detail or a view, playback is refused with a toast and an error report.
        if (roomDetail3 == null || view == null) {
            ToastUtil.showToast("播放失败, mRoomDetail为空");
            reportError(true, "播放失败, mRoomDetail为空");
            return;
        }
        // 如果当前正在进行1v1时禁止播放房间
        if (RalteRiaCallManager.getInstance().isIn1v1RoomFlag()) {
            reportError(true, "当前正在进行1v1，禁止播放");
            return;
        }
        BaseScrollRoom roomAt = ScrollDataManager.obtain().getRoomAt();
        // Matches only when both the room id and the business type equal the detail's. In that
        // case the scroll feed's model stores this stream URL too.
        boolean sameCurrentRoom = roomAt != null && roomAt.roomId == roomDetail3.getRoomId() && roomAt.bizType == roomDetail3.getRoomBizType();

        if(sameCurrentRoom){
            roomAt.playUrl= playStream;
            Logger.i("xiaoming--preload","为上下滑model设置娱乐厅url");
        }

        // The listener is added on every startPlay and removed only in onDestroy.
        streamManager.setMediaSource(roomDetail3, 5, "ent_live_flv", playStream, 1);
        streamManager.addListener(this);
    }

    @Override
    protected ComponentRegistry createLifecycle() {
        // The component manager is built from a host tied to the view's fragment and a factory for
        // the hall's components.
        EntComponentHost loaderHost = new EntComponentHost(view.getFragment(), new LivePgcHostData());
        EntComponentFactory componentLoader = new EntComponentFactory();
        return new LiveRoomComponentManager(loaderHost, componentLoader);
    }

    /**
     * 切换房间模式
     */
    public void switchRoomMode(int position) {
        // Does nothing without a message manager. Success is silent, and failure toasts the server
        // message or a default text.
        if (messageManager != null) {
            messageManager.changeSeat(position, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                @Override
                public void onSuccess(BaseCommonChatRsp baseCommonChatRsp) {
                }

                @Override
                public void onError(int errCode, String message) {
                    ToastUtil.showFailToast(FontUtils.defaultIfEmpty(message, "切换模式失败"));
                }
            });
        }
    }

    public void requestTargetUserInfo(long roomId, long anchorId) {
        // Shows any user's info on the view. Unlike onRoomClosed, it neither stores the result in
        // userInfoModel nor guards against overlapping calls.
        CommonRequestForLiveEnt.getTargetUserInfo(roomId, anchorId, new ResultCallback<EntUserInfoModel>() {

            @Override
            public void onSuccess(@Nullable EntUserInfoModel model) {
                view.showUserInfo(model);
            }

            @Override
            public void onError(int code, String message) {
                reportError(true, "娱乐厅用户信息数据获取异常：" + code + ", " + message);
            }
        });
    }

    /**
     * Replaces only this presenter's detail; setRoomDetail also passes the detail to the base
     * class.
     */
    public void setPgcRoomDetail(PgcRoomDetail roomDetail) {
        this.roomDetail3 = roomDetail;
    }

    /**
     * Loads the hall's detail again through the room core; the answer reaches the page as the
     * core's room detail. A room other than the core's is not loaded.
     */
    public void requestRoomDetail(long roomId) {
        BaseVirtualRoom roomCore = getRoomCore();
        if (roomCore != null && roomCore.getRoomId() == roomId) {
            roomCore.loadRoomData();
        }
    }

    /**
     * Sends a text to the room's chat (an empty text is refused with a toast).
     */
    public void sendChatMessage(String content) {
        sendMessage(content);
    }

    /**
     * Uploads the picked picture and sets it as the hall's background; the hall's detail is
     * loaded again once the server took it.
     */
    public void uploadImage(String imagePath) {
        // Only this one path is uploaded; onCaptchaStart ignores captcha events.
        List<String> paths = new ArrayList<>();
        paths.add(imagePath);
        new UploadController(new UploadController.UploadCallback() {
            @Override
            public void onUploadError(int code, String msg) {
                ToastUtil.showToast("背景上传失败，请重试");
            }

            @Override
            public void onCaptchaStart() {
            }

            @Override
            public void onRetryUpload(List<UploadItem> items) {
                // With no uploaded items or no detail, the upload ends silently with no toast.
                if (CommonUtils.isCollectionEmpty(items) || roomDetail3 == null) {
                    return;
                }
                // The room id is read when the upload completes. If the room core has moved to
                // another room by then, requestRoomDetail skips the reload.
                final long roomId = roomDetail3.getRoomId();
                // Only the first uploaded item's file URL is sent as the background.
                LiveRequestApi.postBackgroundSet(1, roomId, roomDetail3.getRoomBizType(), items.get(0).getFileUrl(), 1, "", false,
                        new ResultCallback<LiveSimpleData>() {
                            @Override
                            public void onSuccess(@Nullable LiveSimpleData data) {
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

    public void enterRoomByFollowingAnchor(int pageId, long pageUid, long roomId) {

        // A success with a false or missing status is ignored; a true status is only logged. An
        // error is reported and toasted.
        CommonRequestForLiveEnt.requestEnterRoomByFollowingAnchor(UserInfoManager.getUid2(), pageId, pageUid, roomId, new ResultCallback<Pair<Boolean, String>>() {
            @Override
            public void onSuccess(@Nullable Pair<Boolean, String> status) {
                if (status == null || !status.first) {
                    return;
                }
                Logger.d(logTag, "startEnterRoomByFollowingAnchor onSuccess " + pageUid);
            }

            @Override
            public void onError(int code, String message) {
                reportError(true, "娱乐厅跟随主播进场通知接口调用异常：" + code + ", " + message);
                ToastUtil.showToast("startEnterRoomByFollowingAnchor " + code + message);
            }
        });
    }


    @Override
    public void setRoomId(long newRoomId) {
        // Requests the user's info for newRoomId through onRoomClosed, only while userInfoModel is
        // null and at least 1000 ms after the last such request. Example: calls at t=1000 ms and
        // t=1400 ms with no info loaded; only the first one requests.
        if ((System.currentTimeMillis() - lastUserInfoRequestTime) >= 1000 && userInfoModel == null) {
            LiveCommonUtils2.LiveLog.logInfo("requestLoginUserInfoIfNull");
            lastUserInfoRequestTime = System.currentTimeMillis();
            onRoomClosed(newRoomId);
        }
    }

    @Override
    protected CommonChatUser createSender() {
        // The sender is filled from userInfoModel when it is loaded, else from the login info,
        // else with the uid only. In every branch mTags starts as a fresh ArrayList, so
        // addSpecificTag and removeSpecificTag can change it.
        CommonChatUser sender = new CommonChatUser();
        sender.mUid = UserInfoManager.getUid2();
        LoginInfoModelNew user = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        if (userInfoModel != null) {
            sender.mBubbleType = userInfoModel.getBubbleType();
            sender.mIsVerified = userInfoModel.isVerify();
            sender.mNickname = userInfoModel.getNickname();
            sender.mTags = new ArrayList<>();
            if (userInfoModel.getWealthGrade() != null) {
                // A hidden wealth grade shows as level 0. The name color switches to the wealth
                // color only when the grade says the color changed.
                sender.mWealthLevel = userInfoModel.isWealthGradeInvisible() ? 0 : userInfoModel.getWealthGrade().getGrade();
                sender.mNameColor = userInfoModel.getWealthGrade().isNameColorChanged() ? NameColor.COLOR_WEALTH_LEVEL.getValue() : NameColor.COLOR_DEFAULT.getValue();
            } else {
                sender.mWealthLevel = 0;
            }
            if (userInfoModel.getMedalInfo() != null && !CommonUtils.isCollectionEmpty(userInfoModel.getMedalInfo().tagsNo)) {
                sender.mTags = new ArrayList<>(userInfoModel.getMedalInfo().tagsNo);
            } else {
                sender.mTags = new ArrayList<>();
            }
            CommonChatFansCard fansCard = null;
            if (userInfoModel != null && userInfoModel.getFansClubInfo() != null) {
                fansCard = new CommonChatFansCard();
                fansCard.mLevel = userInfoModel.getFansClubInfo().getFansGrade();
                fansCard.mName = userInfoModel.getFansClubInfo().getClubName();
                fansCard.fansIconId = userInfoModel.getFansClubInfo().getClubIconId();
                fansCard.isActiveFans = userInfoModel.getFansClubInfo().isActive();
                sender.mFansCardShowType = ShowType.SHOW_TYPE_FANS.getValue();
            }
            sender.mFansCard = fansCard;
            // Role 5 makes the sender admin. Roles other than 1 and 3 drop tags 6 and 3, and tag 7
            // too when parseIsNewbiePaid holds. Roles 1 and 3 become preside only while
            // view.isReady().
            if (userInfoModel.getRoleType() == 5) {
                sender.mIsAdmin = true;
                sender.addSpecificTag(3);
                sender.removeSpecificTag(7);
                sender.removeSpecificTag(8);
            } else if (userInfoModel.getRoleType() != 1 && userInfoModel.getRoleType() != 3) {
                sender.removeSpecificTag(6);
                sender.removeSpecificTag(3);
                if (CommonChatUser.parseIsNewbiePaid(sender.mTags)) {
                    sender.removeSpecificTag(7);
                }
            } else if (view != null && view.isReady()) {
                sender.mIsPreside = true;
                sender.addSpecificTag(6);
                sender.removeSpecificTag(7);
                sender.removeSpecificTag(8);
            } else {
                sender.removeSpecificTag(6);
            }
        } else if (user != null) {
            // Without room info, the login nickname and verification are used, and preside still
            // follows view.isReady().
            sender.mIsVerified = user.isVerified();
            sender.mNickname = user.getNickname();
            sender.mTags = new ArrayList<>();
            if (view != null && view.isReady()) {
                sender.mIsPreside = true;
                if (!(sender.mTags instanceof ArrayList)) {
                    sender.mTags = new ArrayList<>();
                }
                sender.addSpecificTag(6);
                sender.removeSpecificTag(7);
                sender.removeSpecificTag(8);
            } else {
                sender.removeSpecificTag(6);
            }
        } else {
            // With neither room info nor login info, the sender carries only the uid and the
            // preside tag state.
            sender.mTags = new ArrayList<>();
            if (view != null && view.isReady()) {
                sender.mIsPreside = true;
                if (!(sender.mTags instanceof ArrayList)) {
                    sender.mTags = new ArrayList<>();
                }
                sender.addSpecificTag(6);
                sender.removeSpecificTag(7);
                sender.removeSpecificTag(8);
            } else {
                sender.removeSpecificTag(6);
            }
        }
        return sender;
    }

    @Override
    public void setRoomDetail(BaseRoomDetail detail) {
        // The cast means every detail passed here must be a PgcRoomDetail.
        super.setRoomDetail(detail);
        this.roomDetail3 = (PgcRoomDetail) detail;
    }

    @Override
    public void updateSender(@NonNull CommonChatUser sender) {
        // Copies the bubble type and tags back from a sender changed elsewhere, so the next
        // createSender builds the same values. Nothing happens before the user info is loaded.
        if (userInfoModel != null) {
            userInfoModel.setBubbleType(sender.mBubbleType);
            userInfoModel.updateMedalInfoTags(sender.mTags);
        }
    }

    @Override
    public void onUserLeft(long reopen) {
        super.onUserLeft(reopen);
        Logger.d(logTag, "statEnterRoomEvent " + reopen);
        // reopen serves as a room id here. The enter-room statistics request is sent only when it
        // is positive and the UI can still update.
        if (reopen > 0 && view != null && view.canUpdateMyUi()) {
            CommonRequestForLiveEnt.statEnterEntHallRoom(reopen, view.getPlaySource(), view.getCurrentRoomId(), new ResultCallback<EnterRoomModel>() {
                @Override
                public void onSuccess(@Nullable EnterRoomModel enterRoomModel) {
                    // The answer is used only if the detail is still that room. If the core
                    // already shows enter messages, the model just updates the core; otherwise
                    // tips, rules and the album are posted.
                    if (roomDetail3 != null && reopen == roomDetail3.getRoomId()) {
                        boolean isEnterRoomMessageAdd = getRoomCore2() != null && getRoomCore2().isEnterRoomMessageAdded();
                        logDebug("statEnterRoomEvent onSuccess isEnterRoomMessageAdd " + isEnterRoomMessageAdd);
                        if (isEnterRoomMessageAdd) {
                            getRoomCore2().applyEnterRoomModel(enterRoomModel);
                            getRoomCore2().setEnterRoomMessageAdded(true);
                            return;
                        }
                        Logger.d(logTag, "statEnterRoomEvent onSuccess " + reopen + enterRoomModel);
                        addEnterRoomMessage(reopen, enterRoomModel);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    reportError(true, "娱乐厅进场通知接口调用异常：" + code + ", " + message);
                    ToastUtil.showToast("statEnterRoomEvent " + code + message);
                }
            });
        }
    }

    @Override
    public void updateRoomState(long roomId, Object state) {
        super.updateRoomState(roomId, state);
        // Restores the enter-room messages from a saved state. A state that is not an
        // EnterRoomModel still posts the rule text and marks the core.
        EnterRoomModel enterRoomModel = state instanceof EnterRoomModel ? (EnterRoomModel) state : null;
        Logger.d(logTag, "restoreEnterRoomEvent " + roomId + enterRoomModel);
        addEnterRoomMessage(roomId, enterRoomModel);
    }

    private void addEnterRoomMessage(long roomId, EnterRoomModel enterRoomModel) {
        Logger.d(logTag, "addEnterRoomMessage, roomId = " + roomId + ", " + enterRoomModel);
        if (enterRoomModel != null) {
            sendSystemHintMessage(enterRoomModel.getTips());
        }
        if (roomDetail3 != null && !TextUtils.isEmpty(roomDetail3.ruleInfo)) {
            sendRuleMessage("", roomDetail3.ruleInfo);
        }
        if (enterRoomModel != null && enterRoomModel.getRoomAlbumInfo() != null && !enterRoomModel.getRoomAlbumInfo().getAlbumMediaData().isEmpty()) {
            // Any earlier album task is removed first, so at most one album message is pending. It
            // is posted 2000 ms later.
            TaskScheduler.removeMain(albumTask);
            albumTask = () -> showAlbumDelayed(roomId, enterRoomModel);
            TaskScheduler.postMainDelayed(albumTask, 2000);
        }
        // The core's flags let a later onUserLeft answer update the core instead of posting the
        // same messages again.
        if (getRoomCore2() != null) {
            getRoomCore2().setEnterRoomReady(true);
            getRoomCore2().setEnterRoomMessageAdded(true);
            getRoomCore2().applyEnterRoomModel(enterRoomModel);
        }
    }

    /**
     * The PGC room core of the current room, or null when there is none yet.
     */
    @Nullable
    private PgcRoomCore getRoomCore2() {
        BaseVirtualRoom roomCore = getRoomCore();
        return roomCore instanceof PgcRoomCore ? (PgcRoomCore) roomCore : null;
    }

    /**
     * Compares against the inherited roomId at run time, so if the user switched rooms during the
     * 2 s delay the album is dropped.
     */
    private void showAlbumDelayed(long roomId2, EnterRoomModel enterRoomModel) {
        // 用户未改变房间
        if (roomId2 == roomId) {
            // 相册
            sendAlbumMessage(enterRoomModel.getRoomAlbumInfo());
        }
    }

    /**
     * 请求当前登录用户在房间内的用户信息
     */
    @Override
    public void onRoomClosed(long targetRoomId) {
        // A request already in flight makes later calls return at once. A logged-out user gets the
        // info cleared and a null card without any request.
        if (requestingUserInfo) {
            return;
        }
        if (!UserInfoManager.isLoggedIn()) {
            userInfoModel = null;
            view.showUserCard(null);
            return;
        }
        requestingUserInfo = true;
        CommonRequestForLiveEnt.getTargetUserInfo(targetRoomId, UserInfoManager.getUid2(), new ResultCallback<EntUserInfoModel>() {

            @Override
            public void onSuccess(@Nullable EntUserInfoModel model) {
                // The flag is cleared in both callbacks, so a failed request does not block later
                // ones.
                requestingUserInfo = false;
                userInfoModel = model;
                view.showUserCard(model);
            }

            @Override
            public void onError(int code, String message) {
                requestingUserInfo = false;
                reportError(true, "娱乐厅用户信息数据获取异常：" + code + ", " + message);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (streamManager != null) {
            streamManager.removeListener(this);
        }
        destroyed = true;
        TaskScheduler.removeMain(albumTask);
        super.onDestroy();
    }

    /**
     * 请求拉流地址
     *
     * @param anchorId 房间id
     */
    @Override
    public void onUserKicked(long anchorId) {
        // Non-positive ids are ignored.
        if (anchorId <= 0) {
            return;
        }
        CommonRequestForLiveEnt.requestStreamPlayUrls(anchorId, new ResultCallback<StreamUrls>() {

            @Override
            public void onSuccess(@Nullable StreamUrls urls) {
                if (view == null || destroyed) {
                    return;
                }
                // A missing or empty FLV list only dismisses the progress. Otherwise the first FLV
                // URL goes to the view.
                if (urls == null || CommonUtils.isCollectionEmpty(urls.getFlvUrls())) {
                    view.dismissProgress();
                    return;
                }
                view.onUserAvatarChanged(anchorId, urls.getFlvUrls().get(0));
            }

            @Override
            public void onError(int code, String message) {
                // Errors are toasted and reported even after the view is gone; the progress is
                // dismissed only while a view exists.
                ToastUtil.showToast("errorCode = " + code + ", errorMsg = " + message);
                reportError(true, "娱乐厅拉流地址获取异常：" + code + ", " + message);
                if (view == null) {
                    return;
                }
                view.dismissProgress();
            }
        });
    }

    @Override
    protected void decorateMessage(CommonChatMessage message) {
        // Every message passed through here gets the 90 % white chat color.
        message.mColor = ChatColors.whiteAlpha90;
    }

    public void sendAlbumMessage(EnterRoomModel.RoomAlbumInfo roomAlbumInfo) {

        // roomAlbumInfo is read without a null check, so callers must pass one. A null message
        // from the builder is dropped.
        if (view != null && !ListUtil.isEmpty(roomAlbumInfo.getAlbumMediaData())) {
            CommonChatMessage message = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_PGC_PHOTO_ALBUM, roomAlbumInfo);
            if (message != null) {
                view.onChatMessageAdded(message);
            }
        }
    }

    public void sendRuleMessage(String msgTitle, String msgContent) {
        // Empty content posts nothing; the title may be empty, as addEnterRoomMessage passes it.
        if (view != null && !TextUtils.isEmpty(msgContent)) {
            CommonChatMessage message = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE, new CommonSimpleTxtMsg(msgTitle, msgContent));
            if (message != null) {
                view.onChatMessageAdded(message);
            }
        }
    }

    public void sendSystemHintMessage(String msgContent) {
        // Unlike the album and rule messages, this one also requires the view to be able to update
        // its UI.
        if (view == null || !view.canUpdateUi() || TextUtils.isEmpty(msgContent)) {
            return;
        }
        CommonChatMessage message = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT, new CommonSimpleTxtMsg(msgContent));
        if (message != null) {
            view.onChatMessageAdded(message);
        }
    }
}
