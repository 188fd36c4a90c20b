/*
 * Keeps the viewer's mic state for a live room and, once the server reports the viewer as
 * connected, fetches connection details and publishes the viewer's audio through the mic service.
 * Chat events arrive through userStatusListener, which is attached only on the audience side. Seat
 * notices, online-user lists and status syncs are routed to handlers that set micMode. A connected
 * status leads to a record-permission check, a cached or freshly fetched FriendsMicInfoWrapper,
 * and startFriendsPublish. The shared state is micMode, modeList, onlineUserRsp and
 * friendsMicInfo, which enterRoom, exitRoom and destroyServices reset. A main-thread task repeats
 * the status sync every five minutes until it is stopped.
 */
package app.liveroom.gift;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.live.callback2.ResultCallback;
import app.chatroom3.ChatUserInfo;
import app.chatroom3.MicSeat;
import app.chatroom3.RoomInfoRsp;
import app.chatroom3.RoomStatusRsp2;
import app.chatroom3.UserListRsp;
import chatroom.ChatRoomConnectionManager;
import app.flags.TaskRegistry;
import app.livecall.LiveRoomListener;
import app.livechat.ChatRoomApi;
import app.livechat.ChatRoomView;
import app.livechat.FriendsModeUIManager;
import app.livechat.MicController;
import app.mediapath.SoundWaveExecutor;
import events.GuideEvents;
import stream.StreamStateManager;
import app.livestream.LiveClientManager;
import login.UserInfoManager;
import love.LoveMessageDispatcher;
import app.love.PiaServiceImpl;
import live.mic.control.QuataTixController;
import app.playback.LivePlayHelper;
import app.live.player2.LiveVideoPlayerManager;
import app.stats2.ToastUtil;
import app.live.room.RecommendInfo;
import app.live.room.RoomCoreLogger;
import live.mic.BaseVirtualRoom;
import app.storage2.MmkvUtil;
import live.stream.LiveStreamController;
import live.stream.LiveStreamManager;
import app.support2.JsonUtils;
import live.audience.tracking.SideInfoParser;
import beltaria.ZegoBundleLoader;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.GiftRedPointHelper;
import com.obratec.ting.android.live.host.componentview.header.RoomAudienceStore;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;
import com.obratec.ting.android.calravio.data.model.friends.FriendsMicInfoWrapper;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.cylenia.lib.data.SoundLevelInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.cylenia.lib.impl.zego.data.ZegoJoinRoomConfig;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.xmutil.Logger;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class AudienceRoomCore extends BaseVirtualRoom {

    /**
     * Values micMode is compared against; micMode also holds -1 while no status is known, which
     * matches none of them.
     */
    public static int modeConnect = 1;
    public static int modeWaiting = 2;
    public static int modeIdle = 3;

    /**
     * Reset to -1 by enterRoom, exitRoom and destroyServices, and set to one of the three modes by
     * status syncs, seat notices and mode changes; isConnecting and isWaiting read it.
     */
    public int micMode = -1;
    private final String tag = "AudienceRoomCore";

    /**
     * Created in onManagersInit and used for leaveSeat, fetchGiftCombo and fetchGiftList; the
     * methods that use it check it for null first, except the permission-granted path.
     */
    protected ChatRoomApi loveMessageManager;
    /**
     * Delivers chat events; registerListeners attaches userStatusListener to it only when the room
     * is not the anchor's.
     */
    protected ChatRoomView loveDispatcherManager;
    /**
     * Set only on the audience side in onInit, so getLoveController returns null for the anchor.
     */
    protected RoomDetailLoader loveSyncManager;
    private AudienceRalteRiaCallService live1v1Manager;
    private IXmMicService micService;
    protected CommonChatQueryRoomModeRsp roomModeRsp;

    /**
     * Null for the anchor, so requestLeaveMic, resetMicWaiting and the mode updates skip it in
     * that case.
     */
    private QuataTixController micWaitingManager;
    /**
     * Last online-user list received, kept even while exiting so onRoomMinimized can test whether
     * the viewer is listed.
     */
    private UserListRsp onlineUserRsp;

    private final boolean isAnchor;

    /**
     * Connection details cached after the first successful fetch in
     * checkAudioPermissionAndPublish; enterRoom clears it.
     */
    public FriendsMicInfoWrapper friendsMicInfo;

    /**
     * The mic service that avListener is currently attached to; it lets startFriendsPublish attach
     * once and lets exitRoom detach the listener.
     */
    private IXmMicService avListenerService;

    private LiveRoomListener avListener;

    /**
     * The anchor side removes the "live_mic" service, and onInit never adds it back for the
     * anchor, so that side has no mic-waiting manager.
     */
    public AudienceRoomCore(boolean isAnchor) {
        this.isAnchor = isAnchor;
        if (isAnchor) {
            // 主播端移除麦位服务
            this.micWaitingManager = null;
            getServices().remove("live_mic");
        }
    }

    @Override
    protected void onManagersInit() {
        Logger.i(tag, " initBizManagers");
        RoomCoreLogger.logDebugNullable(getClass().getSimpleName() + "  initBizManagers");

        // 信令
        RoomCoreLogger.logDebugNullable(getClass().getSimpleName() + " 创建 LoveMessageManagerImpl");
        // Both signalling managers are registered under fixed names so the base class can manage
        // them with the room's other managers.
        loveMessageManager = new PiaServiceImpl(order);
        registerManager("LoveMessageManager", loveMessageManager);

        RoomCoreLogger.logDebugNullable(getClass().getSimpleName() + " 创建 LoveMessageDispatcherManagerImpl");
        loveDispatcherManager = new LoveMessageDispatcher(order);
        registerManager("LoveMessageDispatcherManager", loveDispatcherManager);

        // 连麦服务
        micService = LiveClientManager.getInstance().attachMicService();
    }

    @Override
    protected void registerListeners() {
        Logger.i(tag, "registerListener");
        RoomCoreLogger.logDebugNullable(getClass().getSimpleName() + "  registerListener");
        // The base listeners go first; the status listener is added only for viewers, matching its
        // removal in unregisterListeners.
        super.registerListeners();
        if (!isAnchor) {
            loveDispatcherManager.setChatListener(userStatusListener);
        }
    }

    @Override
    public boolean needsLiveCheck() {
        // True only when a user is logged in (uid above 0) and that uid is the host; a logged-out
        // uid of 0 gives false even if the host uid is also 0.
        return UserInfoManager.getUid2() > 0 && getHostUid() == UserInfoManager.getUid2();
    }

    @Override
    protected void destroyServices() {
        super.destroyServices();
        // The same fields enterRoom resets, plus modeList and roomModeRsp, so a later room starts
        // with no mode and isSameMode returns false.
        micMode = -1;
        onlineUserRsp = null;
        modeList = null;
        roomModeRsp = null;

        RoomAudienceStore.getInstance().clearGalvoVio();
        RoomAudienceStore.getInstance().clearOnlineUsers();
    }

    @Override
    public boolean isPlayerReady() {
        // Ready means the mic service is publishing; this goes through the field set in
        // onManagersInit.
        return micService.isPublish();
    }

    public boolean isFriendsMode() {
        // Mode 2 is the value the mode-change handler treats as the dating mode; a null list gives
        // false.
        return modeList != null && modeList.contains(2);
    }

    @Override
    public boolean isMicConnected() {
        IXmMicService micService = getMicService();
        // Any one of the three signals is enough: the service reports the user on mic, the service
        // is publishing, or the last local status was connect.
        boolean onMic = micService.getUserStatus() == UserStatus.USER_STATUS_MICING ||
                micService.isPublish() ||
                (micMode == modeConnect);
        return onMic;
    }

    @NonNull
    @Override
    public LiveStreamController createDefaultPlayerController() {
        // Each controller gets its own side-info parser.
        SideInfoParser sideInfoParser = new SideInfoParser();
        return new LiveStreamManager(sideInfoParser);
    }

    @Override
    public boolean isMicWaiting() {
        IXmMicService micService = getMicService();
        // Waiting if either the mic service or the last local status says so.
        boolean onMic = micService.getUserStatus() == UserStatus.USER_STATUS_WAITING;
        return onMic || (micMode == modeWaiting);
    }

    @Override
    public void enterRoom(int bizType, long roomId, long hostUid, int liveCategoryId, @Nullable RecommendInfo recommendInfo) {
        super.enterRoom(bizType, roomId, hostUid, liveCategoryId, recommendInfo);
        // Cleared after super so the new room starts with unknown mic status, no online list and
        // no cached connection details, and the next publish fetches new details.
        this.micMode = -1;
        this.onlineUserRsp = null;
        this.friendsMicInfo = null;

        // 设置当前房间ID
        RoomAudienceStore.getInstance().setCurrentRoomId(roomId);
    }

    /**
     * 退出房间
     */
    @Override
    public void exitRoom() {
        Logger.i(tag, "exit!!");
        logDebug(" exitRoom  leaveMic");

        // 停止用户状态轮询
        stopSyncUserStatus();

        // 重置上麦排麦
        logDebug(" exitRoom  resetMicWaiting");
        // This sets micMode to idle and clears the waiting flag; micMode is then set to -1 further
        // down.
        resetMicWaiting();

        // 重置 MicController 连麦状态
        MicController.getInstance().reset(true);

        // The AV listener added for this room is removed, so it does not outlive the room.
        if (avListenerService != null) {
            avListenerService.removeAvEventListener(avListener);
            avListenerService = null;
        }

        onlineUserRsp = null;
        micMode = -1;

        // Local state is cleared before the base exit runs; the player release then uses the biz
        // type and room id still returned by the getters.
        super.exitRoom();
        LiveVideoPlayerManager.getInstance().releaseRoomAndReset(getBizType(), getRoomId());

        // Every task in the shared registry is reset, including the flag task that
        // onOnlineUserListReceived enables or disables.
        TaskRegistry.getShared().resetAll();
    }

    @NotNull
    @Override
    public String getExtraInfo() {
        // The host uid as a decimal string, for example 1024 gives "1024".
        return getHostUid() + "";
    }

    @Override
    public void onRelease() {
        Logger.i(tag, "leaveMic");
        super.onRelease();
        // Logged-out users send no leave request; for logged-in users the result of the request is
        // ignored.
        if (!UserInfoManager.isLoggedIn()) {
            return;
        } else {
            requestLeaveMic(new ResultCallback() {
                @Override
                public void onResult(boolean s, int i, @NonNull String s1) {

                }
            });
        }
    }

    @Override
    protected void unregisterListeners() {
        Logger.i(tag, "unregisterListener");
        super.unregisterListeners();
        if (!isAnchor) {
            loveDispatcherManager.removeChatListener(userStatusListener);
        }
        stopSyncUserStatus();
    }

    @Override
    public int getRoomMode() {
        // Always 1 for this room type.
        return 1;
    }

    @Override
    public void requestLeaveMic(@Nullable ResultCallback callback) {
        // The base request runs first; then exactly one path reports through the callback, if
        // given: logged out gives (false, 0, ""), a connected or waiting viewer leaves the seat
        // through signalling, and anyone else may quit a join through the mic-waiting manager.
        super.requestLeaveMic(callback);
        if (!UserInfoManager.isLoggedIn()) {
            if (callback != null) {
                callback.onResult(false, 0, "");
            }
        } else if (isConnecting() == true || isWaiting() == true) {
            if (loveMessageManager != null) {
                logToFile("mLoveMessageManager reqLeave start");
                loveMessageManager.leaveSeat(getRoomId(), new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(BaseCommonChatRsp rsp) {
                        Logger.i("信令测试", "交友模式--下麦成功");
                        logToFile("mLoveMessageManager reqLeave onSuccess");
                        if (callback != null) {
                            callback.onResult(true, 0, "");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Logger.i("信令测试", "交友模式--下麦失败  " + errorCode + "   " + errorMsg);
                        logToFile("mLoveMessageManager reqLeave onError " + errorCode + errorMsg);
                        // Failure is posted to the main thread, while success calls the callback
                        // on whatever thread delivered onSuccess.
                        TaskScheduler.postMain(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onResult(false, errorCode, errorMsg);
                                }
                            }
                        });

                    }
                });
            } else {
                if (callback != null) {
                    callback.onResult(false, 0, "");
                }
            }
        } else {
            // Read once into a local; it is null on the anchor side, which then gets (false, 0,
            // "").
            QuataTixController micController = this.micWaitingManager;
            if (micController != null) {
                // Quitting is attempted only when the manager reports invite rejection limited or
                // already joined as anchor; otherwise nothing is sent and the result is false.
                if (micController.isRejectInviteLimited() || micController.isJoinedAsAnchor()) {
                    logToFile("mLoveMessageManager quitJoinAnchor start");
                    micController.quitJoinAnchor(new ISendCallback() {
                        public void onSendError(int i, String s) {
                            Logger.i("信令测试", "连麦--下麦失败  " + i + "   " + s);
                            logToFile("mRoomMicService quitJoinAnchor " + i + s);
                            if (callback != null) {
                                callback.onResult(false, i, s);
                            }

                        }

                        public void onSendSuccess() {
                            Logger.i("信令测试", "连麦--下麦成功");
                            logToFile("mRoomMicService quitJoinAnchor onSuccess");
                            if (callback != null) {
                                callback.onResult(true, 0, "");
                            }

                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onResult(false, 0, "");
                    }
                }
            } else {
                if (callback != null) {
                    callback.onResult(false, 0, "");
                }
            }
        }
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return tag;
    }

    protected void checkAudioPermissionAndPublish(RoomStatusRsp2 statusRsp) {
        // Only the viewer side publishes here, and only when no UI callback is handling messages;
        // otherwise the UI owns publishing.
        if (isAnchor) {
            logToFile("checkAudioPermissionAndPublish,主播端没有最小化，不在RoomCore处理，由LiveAnchorRoomBaseFasgment operateAfterSDKInit 推流");
            return;
        }
        if (hasActiveCallbacks()) {
            logToFile("checkAudioPermissionAndPublish,由ui在处理消息，RoomCore不处理");
            return;
        }
        // Publishing begins only after record permission is granted; a denial leaves the seat
        // instead.
        GiftRedPointHelper.checkRecordPermission(new IMainFunctionAction.PermissionCallback() {
            @Override
            public void onGranted() {
                // The wrapper from the first successful fetchGiftCombo is cached and reused for
                // later publishes. It is cleared when a room is entered, so it outlives only mode
                // changes within a room. A null response, or an error, leaves it null and does not publish.
                if (friendsMicInfo == null) {
                    Logger.i(tag, "onReceivedOnlineUserList s2 reqJoin");
                    loveMessageManager.fetchGiftCombo(getRoomId(), 0, new ChatRoomConnectionManager.ResultCallback<RoomInfoRsp>() {
                        @Override
                        public void onSuccess(RoomInfoRsp roomInfoRsp) {
                            if (roomInfoRsp == null) {
                                return;
                            }
                            // The status code is forwarded, or 0 when no status response was
                            // given.
                            GuideEvents.getInstance().updateMicStatus(statusRsp != null ? statusRsp.code : 0);
                            friendsMicInfo = toFriendsMicInfo(roomInfoRsp);
                            startFriendsPublish(friendsMicInfo);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {

                        }
                    });

                } else {
                    startFriendsPublish(friendsMicInfo);
                }
            }

            @Override
            public void onDenied(Map<String, Integer> permissionResults) {
                // Without record permission the viewer is taken off the seat with no callback, so
                // micMode changes only when a later status sync arrives.
                ToastUtil.showToast("未获取到录音权限，无法连麦");
                if (loveMessageManager != null) {
                    loveMessageManager.leaveSeat(getRoomId(), null);
                }
            }
        });
    }

    @Override
    public void onRoomMinimized() {
        super.onRoomMinimized();
        // 自己在在线列表中或已连麦时，定时同步用户状态
        if ((onlineUserRsp != null && isSelfInOnlineList(onlineUserRsp)) || micMode == modeConnect) {
            startSyncUserStatus();
        } else {
            stopSyncUserStatus();
        }
    }

    private void setZegoMicEnabled(boolean enable) {
        // Turns the local microphone on or off; it is skipped when no mic service was attached.
        Logger.i(tag, "changeZegoMicState enable = " + enable);
        if (micService != null) {
            micService.enableMic(enable);
        }
    }

    public RoomDetailLoader getLoveController() {
        return loveSyncManager;
    }

    public ChatRoomView getLoveDispatcher() {
        return loveDispatcherManager;
    }

    public ChatRoomApi getLoveMessageManager() {
        return loveMessageManager;
    }

    // 同步用户状态
    public void syncUserStatus() {
        // Without a signalling manager there is nothing to query, and the periodic task still
        // reschedules itself.
        if (loveMessageManager == null) {
            return;
        }
        Logger.i(tag, "getMyStatus");
        // The status fetch result goes to the same handler as pushed status changes; errors are
        // only logged and the next try is the next periodic run.
        loveMessageManager.fetchGiftList(getRoomId(), new ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2>() {
            @Override
            public void onSuccess(RoomStatusRsp2 userStatusSyncRsp) {
                Logger.i(tag, "getMyStatus onSuccess onReceiveUserStatusRsp");
                onUserStatusSynced(userStatusSyncRsp);
            }

            @Override
            public void onError(int code, String msg) {
                Logger.i(tag, "reqSyncUserStatus, errorCode = " + code + ", errorMessage =" + msg);
            }
        });
    }

    /**
     * 房间模式变化时调用
     */
    @Override
    public void onRoomModeChanged(CommonChatQueryRoomModeRsp result) {
        // Only viewers react; a null response or one equal to the stored mode is ignored. Mode 5
        // is treated as the mic mode and 2 as the dating mode; gaining mode 5 or losing mode 2
        // sets micMode to idle. Losing either stops the stream unless the UI handles it. Example:
        // stored [2, 5] and received [5] means dating was lost, so micMode becomes idle and the
        // room is released.
        Logger.i(tag, "onRoomModeChange ");
        if (isAnchor) {
            return;
        }

        if (result != null) {
            // 当前的模式和收到的消息里的模式不同的时候，才进行处理；
            if (isSameMode(result)) {
                Logger.i(tag, "onRoomModeChange sameMode return ");
                return;
            }
            if (!CommonUtils.isCollectionEmpty(result.mModeList)) {
                // Presence before the change comes from the stored list; a null list counts as
                // having neither mode.
                boolean originHasMic = false;
                if (modeList != null) {
                    originHasMic = modeList.contains(5);
                }
                boolean newHasMic = result.mModeList.contains(5);

                if (newHasMic) {
                    micMode = modeIdle;
                }

                boolean originHasDating = false;
                if (modeList != null) {
                    originHasDating = modeList.contains(2);
                }
                boolean newHasDating = result.mModeList.contains(2);
                Logger.i(tag, "onRoomModeChange, modeList = " + modeList + " receive modeList = " + result.mModeList);
                // 是否退出交友模式
                if (!newHasDating) {
                    micMode = modeIdle;
                }

                // 停止拉流
                if (originHasMic && !newHasMic || originHasDating && !newHasDating) {
                    if (!hasActiveCallbacks()) {
                        // Sends a leave request, pauses and destroys the shared stream state, then
                        // stops publish and play on the current controller.
                        onRelease();
                        releaseRoom();
                        resetRoomView();
                    }
                }
                // Runs even when nothing was lost: gaining the mic mode sets idle again, and
                // having the dating mode clears the waiting flag.
                updateMicWaitingStatus(newHasMic, newHasDating);
                // Stored last so that isSameMode and the next change compare against this
                // response.
                modeList = result.mModeList;
                roomModeRsp = result;
            } else {
                // With no mode list, the single mMode value is treated as a one-element list and
                // the same before/after rules apply; for example mMode 5 after [2] loses dating
                // and gains mic.
                int newMode = result.mMode;
                Logger.i(tag, "onRoomModeChange, 兜底：" + newMode);
                List<Integer> newModeList = Collections.singletonList(newMode);
                boolean originHasMic = false;
                if (modeList != null) {
                    originHasMic = modeList.contains(5);
                }
                boolean newHasMic = newModeList.contains(5);

                if (newHasMic) {
                    micMode = modeIdle;
                }

                boolean originHasDating = false;
                if (modeList != null) {
                    originHasDating = modeList.contains(2);
                }
                boolean newHasDating = newModeList.contains(2);

                // 停止拉流
                if (originHasMic && !newHasMic || originHasDating && !newHasDating) {
                    if (!hasActiveCallbacks()) {
                        onRelease();
                        releaseRoom();
                        resetRoomView();
                    }
                }
                updateMicWaitingStatus(newHasMic, newHasDating);
                modeList = Collections.singletonList(newMode);
                roomModeRsp = result;
            }
        }
    }
    /**
     * Null until the first mode arrives through onRoomModeChanged or updateModeList;
     * destroyServices clears it.
     */
    private List<Integer> modeList;

    public boolean isConnecting() {
        return this.micMode == modeConnect;
    }

    // 是否正在排麦
    public boolean isWaiting() {
        return this.micMode == modeWaiting;
    }

    @Override
    public void reenterRoom(int bizType, long roomId, long hostUid, int liveCategoryId) {
        // Base re-entry runs first, then the gift ranking and online list are fetched again for
        // viewers.
        super.reenterRoom(bizType, roomId, hostUid, liveCategoryId);
        // 重新进入房间后刷新房间数据
        refreshHeaderLiveInfo();
    }

    @Override
    public void onEnterRoomFinished() {
        Logger.i(tag, "releaseMic");
        // Once entering finishes, any playing stream is paused and the shared stream state is
        // destroyed.
        releaseRoom();
    }

    /**
     * Expects a non-null response, since its fields are read at once. A non-zero result code
     * leaves micMode unchanged, and a stale timestamp forces idle. Otherwise code 2 means connect,
     * 1 means waiting and any other value means idle.
     */
    protected void onUserStatusSynced(RoomStatusRsp2 userStatusSyncRsp) {
        logDebug("onUserStatusSyncRspReceived s1 ");
        if (userStatusSyncRsp.mResultCode != 0) {
            return;
        }
        // 校验时间戳是否过期
        if (!FriendsModeHelper.checkTimeStamp("user-status-core", userStatusSyncRsp.mTimeStamp)) {
            this.micMode = modeIdle;
            return;
        }

        Logger.i(tag, "onUserStatusSyncRspReceived s2 userStatusSyncRsp.mMuteType = " + userStatusSyncRsp.flags);
        // On connect the viewer publishes and the mic is enabled only when flags is 0; for example
        // flags 1 gives enableMic(false). Both steps are skipped while the UI handles messages.
        if (userStatusSyncRsp.code == 2) {
            this.micMode = modeConnect;
            if (!hasActiveCallbacks()) {
                checkAudioPermissionAndPublish(userStatusSyncRsp);
                setZegoMicEnabled(userStatusSyncRsp.flags == 0);
            }
            Logger.i("交友模式-", "CONNECT");
        } else if (userStatusSyncRsp.code == 1) {
            this.micMode = modeWaiting;
            Logger.i("交友模式-", "WAITING");
        } else {
            this.micMode = modeIdle;
            if (!hasActiveCallbacks()) {
                releaseRoom();
                resetRoomView();
            }
            Logger.i("交友模式-", "IDLE");
        }
    }

    /**
     * The list is stored before any check, so even a list received while exiting or on the anchor
     * side is seen by onRoomMinimized.
     */
    protected void onOnlineUserListReceived(UserListRsp onlineUserListRsp) {
        Logger.i(tag, "onReceivedOnlineUserList s1");
        this.onlineUserRsp = onlineUserListRsp;
        if (isRoomCoreExiting()) {
            logInfo(" onReceivedOnlineUserList isRoomCoreExiting " + isRoomCoreExiting());
            return;
        }
        if (onlineUserListRsp == null) {
            return;
        }
        if (isAnchor) {
            logToFile("onReceivedOnlineUserList,主播端没有最小化，不在RoomCore处理");
            return;
        }
        int mode = onlineUserListRsp.total;
        // The response's total is used as the mode to decide whether the shared flag task is
        // enabled; this happens before the UI check, so it runs in both cases.
        TaskRegistry.getShared().getFlagTask().setEnable(FriendsModeUIManager.LoveModeConst.isPia(mode));
        if (hasActiveCallbacks()) {
            logToFile("onReceivedOnlineUserList,由ui在处理消息，RoomCore不处理");
            return;
        } else if (loveMessageManager != null) {
            // Builds the uid list with the anchor first, when known, followed by online users with
            // positive uids; for example anchor 100 and users [0, 200] give [100, 200].
            List<Long> uids = new ArrayList();
            if (LiveRoomInfoManager.getInstance().getAnchorId() > 0) {
                uids.add(LiveRoomInfoManager.getInstance().getAnchorId());
            }

            for (ChatUserInfo uid : onlineUserListRsp.users) {
                if (uid.mUid > 0) {
                    uids.add(uid.mUid);
                }
            }
            StreamStateManager.getInstance(BaseApplication.mAppInstance).updateStreamUids(uids);
            // Each online-list push restarts polling, which also syncs once at once.
            startSyncUserStatus();
        }
    }

    /**
     * 退出房间后，重置mode状态
     */
    public void resetMicWaiting() {
        // Called on exit; it clears the waiting flag when a mic-waiting manager exists.
        this.micMode = modeIdle;

        if (this.micWaitingManager != null) {
            this.micWaitingManager.setWaitingForMic(false);
        }
    }

    /**
     * Compares a response with the stored list. Null, or no stored list, gives false. An empty new
     * list matches only a one-element stored list equal to mMode, for example [5] against mMode 5.
     * Otherwise the sizes and each position must match, so [2, 5] and [5, 2] differ, and null
     * entries count as -1.
     */
    public boolean isSameMode(CommonChatQueryRoomModeRsp newModeRsp) {
        if (newModeRsp == null) {
            return false;
        }
        List<Integer> originModeList = modeList;
        List<Integer> newModeList = newModeRsp.mModeList;
        if (!CommonUtils.isCollectionEmpty(originModeList)) {
            if (CommonUtils.isCollectionEmpty(newModeList)) {
                int newMode = newModeRsp.mMode;
                return originModeList.size() == 1 && originModeList.get(0) == newMode;
            } else if (originModeList.size() != newModeList.size()) {
                return false;
            } else {
                for (int i = 0; i < originModeList.size(); i++) {
                    if (FriendsModeHelper.intOrDefault(originModeList.get(i), -1) != FriendsModeHelper.intOrDefault(newModeList.get(i), -1)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the list as given, even null or empty, and leaves roomModeRsp untouched; mode 5 sets
     * idle and mode 2 clears the waiting flag.
     */
    public void updateModeList(List<Integer> modeList) {
        this.modeList = modeList;
        Logger.i(tag, " modeList = " + modeList);
        if (!CommonUtils.isCollectionEmpty(modeList)) {
            if (modeList.contains(5)) {
                this.micMode = modeIdle;
            }

            if (modeList.contains(2)) {
                if (this.micWaitingManager != null) {
                    this.micWaitingManager.setWaitingForMic(false);
                }
            }
        }
    }

    /**
     * Applies the new modes to mic state: the mic mode forces idle, and the dating mode clears the
     * waiting flag.
     */
    private void updateMicWaitingStatus(boolean newHasMic, boolean newHasDating) {
        Logger.i(tag, "updateMicWaitingStatuByModeChange newModeNewMic = " + newHasMic + " newModeFriend= " + newHasDating);
        if (newHasMic) {
            this.micMode = modeIdle;
        }

        if (newHasDating) {
            if (this.micWaitingManager != null) {
                this.micWaitingManager.setWaitingForMic(false);
            }
        }
    }

    /**
     * Only notices about the viewer's own seat matter; locked means the viewer queued for the mic
     * and unlocked means the request was cancelled.
     */
    void onSingleWaitUserNotifyReceived(MicSeat singleWaitUserNotify) {
        Logger.i(tag, "onSingleWaitUserNotifyReceived singleWaitUserNotify " + singleWaitUserNotify);
        if (singleWaitUserNotify != null && singleWaitUserNotify.occupant != null) {
            if (singleWaitUserNotify.occupant.mUid == UserInfoManager.getUid2()) {
                if (singleWaitUserNotify.locked) {
                    Logger.i(tag, "onSingleWaitUserNotifyReceived 自己 申请 交友 排麦 ");
                    this.micMode = modeWaiting;
                } else {
                    Logger.i(tag, "onSingleWaitUserNotifyReceived 自己 取消 交友 排麦 ");
                    this.micMode = modeIdle;
                }
            }
        }
    }

    // 定时同步用户状态
    private final Runnable syncStatusTask = new Runnable() {
        public void run() {
            syncUserStatus();
            // 启动一个延时的Runnable,循环调用
            TaskScheduler.postMainDelayed(this, 5 * 60 * 1000L);
        }

    };

    private void refreshHeaderLiveInfo() {
        // Viewers only; the room detail is cast to PersonLiveDetail and its live id, host uid and
        // biz type drive the two fetches.
        PersonLiveDetail detail = (PersonLiveDetail) getRoomDetail();
        if (!isAnchor && detail != null) {
            // 刷新礼物排行榜
            RoomAudienceStore.getInstance().fetchGalvoVio(detail.getLiveId(), detail.getHostUid());
            // 刷新观众列表
            RoomAudienceStore.getInstance().fetchOnlineUsers(detail.getLiveId(), detail.getRoomBizType());
        }
    }

    private void startSyncUserStatus() {
        logToFile("startSyncUserFriendModeStatus");
        // Removing first keeps repeated starts from building parallel chains; each start runs one
        // sync straight away.
        TaskScheduler.removeMain(syncStatusTask);
        TaskScheduler.postMain(syncStatusTask);
    }

    // 是否在麦上
    private boolean isSelfInOnlineList(UserListRsp onlineUserListRsp) {
        boolean b = false;
        for (ChatUserInfo uid : onlineUserListRsp.users) {
            if (uid.mUid > 0
                    && uid.mUid == UserInfoManager.getUid2()) {
                b = true;
                break;
            }
        }
        return b;
    }

    private void stopSyncUserStatus() {
        logToFile("stopSyncUserFriendModeStatus");
        TaskScheduler.removeMain(syncStatusTask);
    }

    private void releaseRoom() {
        Logger.i(tag, "release");
        // Pauses only when something is playing; the shared stream state is destroyed in both
        // cases.
        if (StreamStateManager.getInstance(BaseApplication.mAppInstance).isPlaying()) {
            LivePlayHelper.togglePlayPause(BaseApplication.getMyApplicationContext());
        }
        logDebug(" exitRoom  XmLiveRoom.destroySharedInstance");
        StreamStateManager.destroyInstance();
    }

    /**
     * Copies the room-info fields into the wrapper's connection fields in the pairs shown;
     * startFriendsPublish reads appId, appKey, channelName, streamId and userID from it. The user
     * name is the nickname, or the uid as text when there is none.
     */
    private FriendsMicInfoWrapper toFriendsMicInfo(RoomInfoRsp roomInfoRsp) {
        LoginInfoModelNew loginInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        String nickName;
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getNickname())) {
            nickName = loginInfo.getNickname();
        } else {
            nickName = (UserInfoManager.getUid2()) + "";
        }
        return FriendsMicInfoWrapper.newBuilder().appId(roomInfoRsp.roomCover).appKey(roomInfoRsp.roomNotice).channelName(roomInfoRsp.roomType).streamId(roomInfoRsp.roomName).userID(UserInfoManager.getUid2() + "").userName(nickName).userStatus(roomInfoRsp.level).muteType(roomInfoRsp.memberCount).build();
    }

    private void resetRoomView() {
        // 重置当前播放控件的状态
        if (getCurrentPlayerController() != null) {
            // Stops publish and play only when a player controller exists.
            getCurrentPlayerController().stopPublishAndPlay();
        }
    }

    // 交友模式上麦后推流
    private void startFriendsPublish(FriendsMicInfoWrapper friendsMic) {
        logToFile("start publishFriendsZegoManager");
        if (micService == null) {
            logToFile("start publishFriendsZegoManagerm，MicService null");
            return;
        }
        if (micService.isPublish()) {
            // 已经在推流，无需再推流
            logToFile("mMicService.isPublish() ,  已经在推流，无需再推流");
            return;
        }
        logToFile("publishFriendsZegoManager");
        InitConfig initConfig = new InitConfig();
        //服务器返回的值
        initConfig.sdkAppId = friendsMic.appId;
        // The sign key goes through decryptSignKey, and its bytes become a String through
        // ISO-8859-1, which maps each byte to one char.
        initConfig.sdkAppKey = new String(ZegoRoomInfo.decryptSignKey(friendsMic.appKey), Charset.forName("ISO-8859-1"));
        initConfig.userId = friendsMic.userID;
        initConfig.appId = 1;
        // Audio device mode comes from the default store, with 0 when it was never saved.
        initConfig.audioDeviceMode = MmkvUtil.getDefaultStore().getInt("key_live_audio_device_mode", 0);
        initConfig.isOpenAudioPreProcess = false;
        micService.initAvService(0, BaseApplication.sInstance.realApplication, initConfig, ZegoBundleLoader.getDefault(), new app.livecall.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer s) {
                ZegoJoinRoomConfig zegoJoinRoomConfig = new ZegoJoinRoomConfig();
                zegoJoinRoomConfig.setRoomId(friendsMic.channelName);
                zegoJoinRoomConfig.setStreamId(friendsMic.streamId);
                zegoJoinRoomConfig.setRole(Role.AUDIENCE);
                zegoJoinRoomConfig.setUserId(String.valueOf(friendsMic.userID));
                // Extra info tells other clients the stream is audio only and gives the uid with
                // isAnchor false; if building the JSON fails, the join still goes ahead without
                // extra info.
                JSONObject object = new JSONObject();
                try {
                    // 标记自己是纯音流
                    object.put("isOnlyAudio", true);
                    object.put("uid", UserInfoManager.getUid2());
                    object.put("isAnchor", false);
                    zegoJoinRoomConfig.setExtraInfo(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                logToFile("mMicService initAvService and joinRoom");
                micService.joinRoom(zegoJoinRoomConfig, true);
            }

            @Override
            public void onError(int i, String s) {
                micService.unInit();
            }
        });
        // The listener is added once until exitRoom removes it. Joining the AV
        // room stops MicController, and a kick-out leaves the room and un-initialises the service.
        if (avListenerService == micService) {
            return;
        }
        avListenerService = micService;
        avListener = new LiveRoomListener() {
            @Override
            public void onJoinRoom() {
                FriendsModeHelper.logFriends("startPublish zego 连麦结果-------\n stateCode:" + 0 + " ");
                logToFile("zego onJoinRoom");
                // Joining the AV room stops MicController.
                MicController.getInstance().stop();
            }

            @Override
            public void onLeaveRoom() {
                logToFile("zego onLeaveRoom");
            }

            @Override
            public void onError(int code, int step, String message) {
            }

            @Override
            public void onReconnect() {

            }

            @Override
            public void onDisconnect(int code, String message) {

            }

            @Override
            public void onStreamAdd(List<StreamInfo> list) {
            }

            @Override
            public void onStreamDelete(List<StreamInfo> streamInfoList) {
            }

            @Override
            public void onStreamExtraInfoUpdate(StreamInfo streamInfo) {
            }

            @Override
            public void onPushNetworkQuality(int quality, float value, int extra) {

            }

            @Override
            public void onPlayNetworkQuality(int quality, float value, int extra) {

            }

            @Override
            public void onStreamPlaySuccess(String streamId) {

            }

            @Override
            public void onStreamPlayFailed(String streamId) {

            }

            @Override
            public void onLoginRoomCompletion(List<StreamInfo> list) {

            }

            @Override
            public void onCaptureSoundLevel(int i) {
                // Forwards local capture levels to the room so they can be sent as side info.
                AudienceRoomCore.this.onCaptureSoundLevel(i);
            }

            @Override
            public void onCaptureOtherSoundLevel(List<SoundLevelInfo> list) {

            }

            @Override
            public void onMixNotExitStreams(List<String> list) {

            }

            @Override
            public void onMixStreamConfigUpdate(int state) {

            }

            @Override
            public void onKickOut() {
                // A kick-out leaves the AV room and uninitialises the service; micService is not
                // cleared, so a later publish can initialise it again.
                if (micService != null) {
                    micService.leaveRoom(false);
                    micService.unInit();
                }
            }

            @Override
            public void onAudioRecordCallback(int i, byte[] bytes, int i1, int i2, int i3) {

            }

            @Override
            public void onRecvMediaSideInfo(String s) {
            }
        };
        micService.addAvEventListener(avListener);
    }

    @Override
    public void onJoinSucceeded(long roomId, int roomType, JoinChatRoomConfig config) {
        // After joining the chat room, viewers fetch the gift ranking and online list.
        super.onJoinSucceeded(roomId, roomType, config);
        // 加入房间成功后刷新数据
        refreshHeaderLiveInfo();
    }

    /**
     * Routes seat notices, online lists and mic status pushes to the handlers; attached only for
     * viewers and removed in unregisterListeners.
     */
    private final NoOpGiftListener userStatusListener = new NoOpGiftListener() {
        @Override
        public void onSeat(MicSeat singleWaitUserNotify) {
            super.onSeat(singleWaitUserNotify);
            onSingleWaitUserNotifyReceived(singleWaitUserNotify);
        }

        @Override
        public void onRoomInfo(UserListRsp onlineUserListRsp) {
            logDebug("onOnlineUserSyncRspReceived ");
            onOnlineUserListReceived(onlineUserListRsp);
        }

        @Override
        public void onMicChange(RoomStatusRsp2 userStatusSyncRsp) {
            logDebug("onUserStatusSyncRspReceived ");
            onUserStatusSynced(userStatusSyncRsp);
        }
    };

    /**
     * Sends the level only while MicController reports a mic number other than -1; side info of
     * type 1 carries the level, the user's uid and the room id, and is serialised and sent on a
     * background executor.
     */
    public void onCaptureSoundLevel(int i) {
        int micNo = MicController.getInstance().getMicNo();
        if (micNo != -1) {
            LiveMediaSideInfo liveMediaSideInfo = new LiveMediaSideInfo();
            // 音量信息
            liveMediaSideInfo.setType(1);
            // 自己的UID
            liveMediaSideInfo.setContent(new LiveMediaSideInfo.MediaSideInfoContent(i, UserInfoManager.getUid2(), getRoomId()));
            SoundWaveExecutor.postToBackground(() -> StreamStateManager.getInstance(BaseApplication.mAppInstance).sendMediaSideInfo(JsonUtils.toJson(liveMediaSideInfo)));
            logDebug("onCaptureSoundLevel level = " + i);
        }
    }

    @Override
    public void onInit() {
        // Viewers register mic, love and 1v1 services under fixed keys; the anchor registers none,
        // matching the constructor's removal of "live_mic".
        super.onInit();
        if (!isAnchor) {
            // 观众端初始化麦位管理器
            micWaitingManager = new RoomMicService(this, getCurrentPlayerController());
            getServices().put("live_mic", micWaitingManager);
            loveSyncManager = new AudienceRoomLoader(this);
            getServices().put("live_love", loveSyncManager);
            live1v1Manager = new AudienceRalteRiaCallService(this);
            getServices().put("live_1v1", live1v1Manager);
        }
    }
}
