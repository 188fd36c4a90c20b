/*
 * Keeps the seat model of an entertainment hall room (one preside seat, one guest seat and eight
 * numbered mic seats) and connects it to the stream controller and the hall request service. An
 * online-user response rebuilds every seat and then works out the current user's role. That role
 * decides whether the one-minute status sync and the preside heartbeat run, or whether publishing
 * stops. Seat requests (take or leave the preside seat, join, fast connect, leave) each have an
 * in-flight flag that is set before the call and cleared in its callbacks. Publishing goes through
 * publishStreamIfReady, which asks for the recording permission before startStreamPublish, and
 * onPublishResult clears the publishing flag afterwards. Media side info, hat and user info
 * messages change seats in place and push them to the view, and both periodic tasks run on one
 * handler that stopTimers and onDestroy clear.
 */
package live.chatroom.mic;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.live.hall.LiveHallRequests;
import app.live.room.LiveRoomPlayDispatcher;
import app.live.room.RoomCoreLogger;
import app.live.room.RoomCoreManager;
import app.livesettings.LiveAreaConfigListBean;
import app.livesettings.ThemeType;
import app.log2.EntLogger;
import app.pk.PgcLog;
import app.stats2.ToastUtil;

import callback2.DelegatingDispatcher;

import chatroom.ChatRoomConnectionManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.biz.push.NotifyFansBean;
import com.obratec.ting.android.live.biz.push.NotifyFansDialogFragment;
import com.obratec.ting.android.live.biz.push.request.CommonRequestForPush;
import com.obratec.ting.android.live.common.lib.utils.GiftRedPointHelper;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.monitor.PhoneCallNetworkAndHeadSetStateMonitor;
import com.obratec.ting.android.live.hall.entity.EntMediaSideInfo;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntFastConnectRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUser;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntJoinRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntPresideRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntUserInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntBattleInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatUserInfo;
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveSelect;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.live.lib.livetopic.bean.LiveAreaConfigBean;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import live.hall.seatpanel.EntSeatPanelCallback;
import live.hall.seatpanel.SeatPanelListener;
import live.hall.status.UserStatusSynConverter;
import live.mic.BaseMicController;
import live.signal.RalteRiaCallManager;
import live.stream.LiveStreamController;
import publish.PublishController;
import stream.StreamStateManager;
import login.UserInfoManager;

/**
 * The constructor registers this object as a room controller callback and a publish callback, and
 * onDestroy removes both. That registration only happens when the callback supplies a hall seat
 * view at construction time.
 */
public class EntSeatPanelPresenter extends DelegatingDispatcher implements SeatPanelListener<EntSeatInfo>, PublishController.MediaSideInfoListener<EntMediaSideInfo>, LiveStreamController.StreamStatusListener {
    /**
     * Set only through setRoomId. onRecMediaSideInfo uses it to drop side info from another room,
     * and the fan notice request uses it as the room id.
     */
    private long roomId;
    private final String tag = "EntSeatPanelPresenter";
    @Nullable
    private final EntSeatPanelCallback view;

    /**
     * Read and written only through the synchronized getStreamManager and setStreamManager. It is
     * assigned once in the constructor and may be null.
     */
    private LiveStreamController streamManager;
    @Nullable
    private LiveHallRequests messageManager;

    /**
     * Role used for the current stream: 2 preside, 1 guest, 0 a numbered mic seat, -1 none (the
     * values set in updateCurrentUserStatus2). startStreamPublish also sets it from the user type
     * it publishes with, and onMixStreamUpdate reads it.
     */
    private int streamUserType;
    private EntSeatInfo presideSeat;
    private EntSeatInfo guestSeat;
    /**
     * After fillSeatList it holds exactly eight entries, where index i is seat number i + 1.
     * clearData replaces it with an empty list.
     */
    private List<EntSeatInfo> seatList = new ArrayList<>();
    /**
     * Together with the next four flags, blocks a second identical request while one is pending.
     * Each is cleared in both the success and the error callback of its request.
     */
    private boolean fastConnecting = false;
    private boolean requestingPreside = false;
    private boolean joining = false;
    private boolean requestingUnPreside = false;
    private boolean leaving = false;
    /**
     * Last sdk info taken from a preside or fast-connect answer, or from a publish that started.
     * publishIfNotStart reuses it, and when it is null publishStreamIfReady asks for the seat
     * again instead of publishing.
     */
    private CommonStreamSdkInfo streamSdkInfo;
    /**
     * Set when the permission request starts. It is cleared on denial, on a missing controller, on
     * any publish result and on stopStreamPublish, and while true publishStreamIfReady returns at
     * once.
     */
    private boolean publishing;
    /**
     * scheduleSyncUserStatus(false) reads it to avoid starting a second sync chain.
     */
    private boolean syncingUserStatus;
    /**
     * presideTtlRunnable checks it on every run and stops rescheduling once it is false.
     */
    private boolean sendingPresideTtl;
    // The last synced user status: 0 offline, 1 waiting in the mic queue, 2 on the mic.
    private int userStatus;
    // The last notice shown through view.showRoomNotice (a -3 answer to a preside request).
    private String roomNotice;
    /**
     * The sync runnable, the heartbeat runnable and the delayed list refresh are all posted here.
     * The stop methods remove the runnables from this same handler.
     */
    private final Handler handler = TaskScheduler.mainHandler();


    /**
     * When the callback gives no hall seat view, nothing is registered, and messageManager and
     * streamManager both stay null.
     */
    public EntSeatPanelPresenter(EntSeatPanelCallback callback) {
        view = callback;
        if (getFragment() != null) {

            messageManager = (LiveHallRequests) getFragment().getService("EntMessageManager");

            LiveStreamController streamController = (LiveStreamController) getFragment().getService("IStreamManager");
            // The room controller callback is added before the publish callback, and onDestroy
            // removes them in the same order.
            if (streamController != null && streamController.getRoomController() != null) {
                streamController.getRoomController().addCallback(this);
            }
            if (streamController != null) {
                streamController.addPublishCallback(this);
            }
            // Stored even when the service lookup returned null, and every user of the controller
            // checks for null.
            setStreamManager(streamController);
        }
    }

    @Override
    public long getSeatUid() {
        // Returns 0 when there is no preside seat or it has no user. isSeatEmpty treats any value
        // above 0 as an occupied seat.
        return presideSeat == null || presideSeat.mSeatUser == null ? 0 : presideSeat.mSeatUser.mUid;
    }

    @Override
    public String getSeatNickname() {
        return presideSeat == null || presideSeat.mSeatUser == null ? null : presideSeat.mSeatUser.mNickname;
    }

    @Override
    public void refreshUserStatus() {
        // Runs a single status sync, separate from the periodic task started by
        // reqSyncUserStatusPerMinute2.
        reqSyncUserStatus();
    }

    @Override
    public void checkPublishState() {
        // Only the preside user republishes here. It uses streamUserType, which the last
        // online-user list or the last startStreamPublish set.
        if (isPreside()) {
            publishIfNotStart(streamUserType);
        }
    }

    private @Nullable synchronized LiveStreamController getStreamManager() {
        return streamManager;
    }

    @Override
    public void requestStepDown() {
        // Ignored while a step-down is pending or when there is no request service.
        if (messageManager == null || this.requestingUnPreside) {
            return;
        }
        this.requestingUnPreside = true;
        logTag("申请下主持位");
        // The hall service's leaveConnect call is the step-down request. Its answer decides
        // whether the stream and the heartbeat stop.
        this.messageManager.leaveConnect(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp result) {
                logTag("下主持位结果：" + result);

                EntLogger.INSTANCE.log("流量激增排查", "Client reqUnPreside() succeed -> reqAndDelayReqOnLineUserList()");
                // The seat list is fetched now and again 1.2 s later, whether or not the server
                // accepted the step-down.
                reqAndDelayOnlineUserList();
                // Only a successful answer stops publishing and the heartbeat. A failed or null
                // answer leaves the stream running.
                if (result != null && result.isSuccess()) {
                    stopStreamPublish();
                    stopSendPresideTtlTask();
                }
                requestingUnPreside = false;
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showFailToast(msg);
                logTag("下主持位失败: " + code + ", " + msg);
                requestingUnPreside = false;
            }
        });
    }

    @Override
    public void requestPreside() {
        // Ignored while a preside request is pending or when there is no request service.
        if (messageManager == null || this.requestingPreside) {
            return;
        }
        // A user who is not logged in is sent to login, and the flag is never set, so the request
        // must be made again after login.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(BaseApplication.getMyApplicationContext());
            return;
        }
        this.requestingPreside = true;
        logTag("申请上主持位");
        this.messageManager.fetchPresider(new ChatRoomConnectionManager.ErrorAwareCallback<CommonEntPresideRsp>() {
            @Override
            public void onWarning(int code, String msg) {
                requestingPreside = false;
                // Code -3 is kept in roomNotice for getRoomNotice and shown by the view. Any other
                // warning becomes a toast, with fallback text when msg is empty.
                if (code == -3) {
                    roomNotice = msg;
                    if (view != null)
                        view.showRoomNotice(msg);
                } else {
                    ToastUtil.showFailToast(FontUtils.defaultIfEmpty(msg, "上麦申请发送失败"));
                }
                logTag("申请排麦 onIdentifyVerifyError: " + code + ", " + msg);
            }

            @Override
            public void onSuccess(@Nullable CommonEntPresideRsp result) {
                requestingPreside = false;
                // A null answer only clears the in-flight flag. The user type, heartbeat and list
                // stay untouched.
                if (result == null) {
                    return;
                }
                logTag("上主持位成功");
                // Stored before publishing so a later publishIfNotStart can reuse it, even when it
                // is null.
                setStreamSdkInfo(result.mSdkInfo);
                updateUserType(2);
                LiveCommonUtils2.LiveLog.logInfo("st-publish s1: reqPreside success");
                // The heartbeat starts even when the answer carries no sdk info.
                startSendPresideTtlTask();
                // Passing null here would make publishStreamIfReady call requestPreside again, so
                // publishing is only tried when sdk info came back.
                if (result.mSdkInfo != null) {
                    publishStreamIfReady(2, result.mSdkInfo);
                }

                EntLogger.INSTANCE.log("流量激增排查", "Client reqPreside() succeed -> reqOnlineUserList()");
                reqOnlineUserList2();

                if (getFragment() != null)
                    getFragment().onMicClosed();

                // The dialog appears only when the server reports remaining push count above 0 and
                // the hall view can still update.
                showNotifyFansDialog();
            }

            @Override
            public void onError(int code, String msg) {
                requestingPreside = false;
                logTag("上主持位失败 " + code + ", " + msg);
                ToastUtil.showFailToast(msg);
            }
        });
    }

    @Override
    public void stopTimers() {
        stopSyncUserStatusTask();
        stopSendPresideTtlTask();
    }

    @Override
    public void onDestroy() {
        LiveStreamController streamController = getStreamManager();
        if (streamController != null && streamController.getRoomController() != null) {
            streamController.getRoomController().removeCallback(this);
        }
        if (streamController != null) {
            streamController.removePublishCallback(this);
        }
        stopSyncUserStatusTask();
        stopSendPresideTtlTask();
        super.onDestroy();
    }

    @Override
    public void onRoomIdUpdated(long roomId) {
    }

    @Override
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }


    /**
     * Resolved on every call instead of being cached, so it returns null once the callback stops
     * providing a hall seat view.
     */
    private EntHallSeatView getFragment() {
        if (view != null) {
            return view.getHallSeatView();
        }
        return null;
    }

    @Override
    public boolean isPreside() {
        return presideSeat != null && UserInfoManager.isLoggedIn() && presideSeat.getSeatUserId() == UserInfoManager.getUid2();
    }

    /**
     * Joins with the given user type and, on success, publishes with the returned sdk info. It is
     * called by publishStreamIfReady when sdk info is missing for a non-preside user type.
     */
    public void reqJoin(int userType) {
        if (messageManager == null || joining) {
            return;
        }
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(BaseApplication.getMyApplicationContext());
            return;
        }
        joining = true;

        messageManager.joinEnt(0, userType, new ChatRoomConnectionManager.ResultCallback<CommonEntJoinRsp>() {
            @Override
            public void onSuccess(@Nullable CommonEntJoinRsp result) {
                joining = false;
                Logger.d("EntSeatPanelPresenter", "reqJoin userType:" + userType + "success: " + result);
                // A null answer or one without sdk info shows a toast and does not publish, so the
                // user stays off the stream.
                if (result == null || result.mSdkInfo == null) {
                    ToastUtil.showToast("reqJoinAndPublishAfterRecover failed");
                    return;
                }
                LiveCommonUtils2.LiveLog.logInfo("st-publish s1: reqJoin success");
                publishStreamIfReady(userType, result.mSdkInfo);
                // Applies the mute state from the join answer to the local mic after the publish
                // has been started.
                updateUserMicingState(result.mMuteType, result.mMicNo, result.mUserType);
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only clear the flag, with no toast.
                joining = false;
            }
        });
    }


    /**
     * Applies a full online-user snapshot. Nothing happens when the hall view is gone or cannot
     * update its UI.
     */
    private void handleOnlineUserRsp(final CommonEntOnlineUserRsp onlineUserRsp) {
        if (view == null || onlineUserRsp == null || getFragment() == null
                || !getFragment().canUpdateUi()) {
            return;
        }

        Logger.i(tag, "handleOnlineUserRsp");

        view.onRoomModeChanged(onlineUserRsp.mEntMode);

        view.setMicType(onlineUserRsp.mMicType);

        // A snapshot without love info moves the view to step 0.
        int currentStep = 0;
        CommonEntLoveInfoMessage loveInfo = onlineUserRsp.mLoveInfo;
        if (loveInfo != null) {
            currentStep = loveInfo.mCurrentStep;
        }
        view.onLoveStepChanged(currentStep);


        // The preside seat is replaced by the converted object from this snapshot.
        presideSeat = EntSeatInfo.convertPreside(onlineUserRsp.mPreside);
        view.onPresideSeatChanged(presideSeat);

        view.refreshThemeEditVisible();

        // Only the first guest entry is kept as the guest seat. An empty guest list clears it.
        List<EntSeatInfo> guestSeats = EntSeatInfo.convertSeatInfoList(onlineUserRsp.mGuestList);
        if (!CommonUtils.isCollectionEmpty(guestSeats)) {
            guestSeat = guestSeats.get(0);
            view.onGuestSeatChanged(guestSeat);
        } else {
            guestSeat = null;
            view.onGuestSeatChanged(null);
        }

        // fillSeatList clears and refills the current list object and applies the love selections,
        // so the view gets a list where every seat number is present.
        seatList = fillSeatList(EntSeatInfo.convertSeatInfoList(onlineUserRsp.mOnlineUserList), loveInfo);
        view.onSeatListUpdated(seatList);

        view.onPkInfoUpdated(EntBattleInfo.convert(onlineUserRsp.mBattleInfo));

        // Runs last because it reads presideSeat, guestSeat and seatList, which were just
        // replaced.
        updateCurrentUserStatus2(onlineUserRsp);
    }

    /**
     * Updates the view's love step and the love selections on the existing seats, then pushes the
     * whole seat list again. A null message does nothing.
     */
    private void handleLoveInfo(CommonEntLoveInfoMessage loveInfo) {
        if (loveInfo == null) {
            return;
        }
        view.onLoveStepChanged(loveInfo.mCurrentStep);
        applyLoveSelect(loveInfo);
        view.onSeatListUpdated(seatList);
    }

    // user type 2 is the preside seat
    private boolean isPresideUserType(int userType) {
        return userType == 2;
    }

    /**
     * Writes the message under this presenter's tag through the hall reporting logger.
     */
    private void logTag(String msg) {
        LiveXdcsReporter.logXdcs(tag, msg, true);
    }

    /**
     * Fetches the seat list now and once more 1200 ms later, both times through
     * reqOnlineUserList2.
     */
    private void reqAndDelayOnlineUserList() {
        EntLogger.INSTANCE.log("流量激增排查", "Client reqAndDelayReqOnLineUserList() -> reqOnlineUserList()");
        reqOnlineUserList2();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EntLogger.INSTANCE.log("流量激增排查", "Client reqAndDelayReqOnLineUserList() -> reqOnlineUserList() onDelay");
                reqOnlineUserList2();
            }
        }, 1200);
    }

    /**
     * Prefers the room core of biz type 5 when it is a BaseMicController, and otherwise uses the
     * request service. When neither is available nothing is fetched.
     */
    public void reqOnlineUserList2() {
        LiveRoomPlayDispatcher roomCore = RoomCoreManager.getCoreByBizType(5);

        if (roomCore instanceof BaseMicController) {
            RoomCoreLogger.logDefault(this.getClass().getSimpleName() + " reqOnlineUserList ");
            ((BaseMicController) roomCore).reqOnlineUserList(new ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp>() {
                @Override
                public void onSuccess(CommonEntOnlineUserRsp result) {
                    if (view != null && view.getHallSeatView() != null) {
                        // The result goes to the hall view instead of straight to
                        // handleOnlineUserRsp.
                        view.getHallSeatView().onOnlineUsersReceived(result);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showFailToast(msg);
                }
            });
        } else if (messageManager != null) {
            messageManager.fetchOnlineUsers(new ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp>() {
                @Override
                public void onSuccess(@Nullable CommonEntOnlineUserRsp result) {
                    if (view != null && view.getHallSeatView() != null) {
                        view.getHallSeatView().onOnlineUsersReceived(result);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showFailToast(msg);
                }
            });
        }

    }

    /**
     * Returns when the request service is null, even when the room core path could serve the
     * request.
     */
    protected void reqSyncUserStatus() {
        if (messageManager == null) {
            return;
        }

        LiveRoomPlayDispatcher roomCore = RoomCoreManager.getCoreByBizType(5);

        if (roomCore instanceof BaseMicController) {
            ((BaseMicController) roomCore).reqSyncUserStatus2(new ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp>() {
                @Override
                public void onSuccess(CommonEntUserStatusSynRsp result) {
                    // A null or unsuccessful answer is dropped and never reaches the hall view.
                    if (result == null || !result.isSuccess()) return;
                    if (getFragment() != null)
                        getFragment().onUserStatusSynced(result);
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        } else {
            Logger.i(tag, "reqSyncUserrStatus runs");
            messageManager.syncUserStatus(new ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp>() {
                @Override
                public void onSuccess(@Nullable CommonEntUserStatusSynRsp result) {
                    if (result == null || !result.isSuccess()) return;
                    if (getFragment() != null)
                        getFragment().onUserStatusSynced(result);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showFailToast(msg);
                }
            });
        }


    }

    /**
     * Heartbeat for the preside seat. It is sent with the service's closeEnt call, and only while
     * the current user holds the preside seat.
     */
    public void reqPresideTtl() {
        boolean isPreside = isPreside();
        LiveCommonUtils2.LiveLog.logInfo("zsx reqPresideTtl called: " + messageManager + ", isPreside? " + isPreside);

        // When the user has lost the preside seat nothing is sent, but the repeating task keeps
        // running until it is stopped elsewhere.
        if (messageManager != null && isPreside) {
            messageManager.closeEnt(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                @Override
                public void onSuccess(@Nullable BaseCommonChatRsp result) {
                    boolean boolResult = result != null && result.isSuccess();
                    LiveCommonUtils2.LiveLog.logInfo("zsx reqPresideTtl onSuccess: " + boolResult);
                    ToastUtil.showToast("主持人心跳发送结果：" + boolResult);
                }

                @Override
                public void onError(int code, String msg) {
                    LiveCommonUtils2.LiveLog.logInfo("zsx reqPresideTtl onError:" + msg);
                    ToastUtil.showToast("ttl: " + msg);

                    // Error code 1 ends the heartbeat task, while other codes let it keep
                    // repeating.
                    if (code == 1) {
                        stopSendPresideTtlTask();
                    }
                }
            });
        }
    }

    @Override
    public void requestFastConnect(int seatType, int userType) {
        if (messageManager == null) return;
        if (fastConnecting) {
            return;
        }
        // Seat types below 1 are sent as 0. For example, -1 becomes 0 and 3 stays 3.
        int positiveSeatType = seatType < 1 ? 0 : seatType;

        fastConnecting = true;
        messageManager.fastConnect(positiveSeatType, userType, new ChatRoomConnectionManager.ResultCallback<CommonEntFastConnectRsp>() {
            @Override
            public void onSuccess(CommonEntFastConnectRsp response) {
                fastConnecting = false;
                if (response == null) {
                    return;
                }
                // When the answer has no sdk info, publishStreamIfReady falls back to
                // requestPreside for user type 2 and to reqJoin otherwise.
                setStreamSdkInfo(response.mSdkInfo);
                publishStreamIfReady(userType, response.mSdkInfo);
            }

            @Override
            public void onError(int code, String msg) {
                fastConnecting = false;
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(msg, "快速上麦失败"));
            }
        });
    }

    @Override
    public boolean isInOnlineList() {
        if (seatList != null && !seatList.isEmpty()) {
            if (UserInfoManager.isLoggedIn()) {
                for (EntSeatInfo item : seatList) {
                    if (item.getSeatUserId() == UserInfoManager.getUid2()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOnGuestSeat() {
        // True only when a guest seat exists, the user is logged in and the guest seat holds that
        // user.
        return guestSeat != null && UserInfoManager.isLoggedIn() && guestSeat.getSeatUserId() == UserInfoManager.getUid2();
    }

    @Override
    public void requestLeave() {
        if (messageManager != null && !leaving) {
            leaving = true;
            messageManager.queryEntState(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                @Override
                public void onSuccess(@Nullable BaseCommonChatRsp result) {
                    EntLogger.INSTANCE.log("流量激增排查", "Client reqLeave() succeed -> reqAndDelayReqOnLineUserList()");
                    // On any successful callback the seat list is fetched now and again after 1.2
                    // s. Errors only clear the flag.
                    reqAndDelayOnlineUserList();
                    leaving = false;
                }

                @Override
                public void onError(int code, String msg) {
                    leaving = false;
                }
            });
        }
    }

    @Override
    @Nullable
    public EntSeatInfo getGuestSeat() {
        return guestSeat;
    }

    @Nullable
    public EntSeatInfo findMySeat() {
        long myUid = UserInfoManager.getUid2();
        if (myUid <= 0) {
            return null;
        }
        if (presideSeat != null && presideSeat.getSeatUserId() == myUid) {
            return presideSeat;
        }
        if (guestSeat != null && guestSeat.getSeatUserId() == myUid) {
            return guestSeat;
        }
        if (seatList != null) {
            for (EntSeatInfo seatInfo : seatList) {
                if (seatInfo != null && seatInfo.getSeatUserId() == myUid) {
                    return seatInfo;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isSeatEmpty() {
        if (seatList != null) {
            for (EntSeatInfo seatInfo : seatList) {
                if (seatInfo.getSeatUserId() > 0) {
                    return false;
                }
            }
        }
        if (getSeatUid() > 0) {
            return false;
        }
        return guestSeat == null || guestSeat.getSeatUserId() <= 0;
    }

    @Override
    public void onHatUsers(List<CommonEntHatUser> hatUsers) {
        if (CommonUtils.isCollectionEmpty(seatList)) {
            return;
        }
        // An empty hat list clears the hat flag on every seat and pushes all three seat groups to
        // the view.
        if (CommonUtils.isCollectionEmpty(hatUsers)) {
            if (presideSeat != null && presideSeat.mSeatUser != null) {
                presideSeat.mSeatUser.mHatUser = false;
            }
            if (guestSeat != null && guestSeat.mSeatUser != null) {
                guestSeat.mSeatUser.mHatUser = false;
            }
            for (EntSeatInfo seatInfo : seatList) {
                if (seatInfo.mSeatUser != null) {
                    seatInfo.mSeatUser.mHatUser = false;
                }
            }
            if (view != null) {
                view.onPresideSeatChanged(presideSeat);
                view.onGuestSeatChanged(guestSeat);
                view.onSeatListUpdated(seatList);
            }
            return;
        }
        for (CommonEntHatUser hatUser : hatUsers) {
            // Entries with a user id of 0 or below are skipped.
            if (hatUser.userId <= 0) {
                continue;
            }
            if (presideSeat != null && presideSeat.mSeatUser != null) {
                // Matches on the seat's own mUid and sets the hat level only on a match, so every
                // other seat has its level reset to 0.
                presideSeat.mSeatUser.mHatUser = presideSeat.mUid == hatUser.userId;
                if (presideSeat.mSeatUser.mHatUser) {
                    presideSeat.mSeatUser.mHatLevel = hatUser.hatLevel;
                } else {
                    presideSeat.mSeatUser.mHatLevel = 0;
                }
                view.onPresideSeatChanged(presideSeat);
            }
            if (guestSeat != null && guestSeat.mSeatUser != null) {
                guestSeat.mSeatUser.mHatUser = guestSeat.mUid == hatUser.userId;
                if (guestSeat.mSeatUser.mHatUser) {
                    guestSeat.mSeatUser.mHatLevel = hatUser.hatLevel;
                } else {
                    guestSeat.mSeatUser.mHatLevel = 0;
                }
                view.onGuestSeatChanged(guestSeat);
            }
            for (EntSeatInfo seatInfo : seatList) {
                if (seatInfo.mSeatUser != null) {
                    seatInfo.mSeatUser.mHatUser = seatInfo.mUid == hatUser.userId;
                    if (seatInfo.mSeatUser.mHatUser) {
                        seatInfo.mSeatUser.mHatLevel = hatUser.hatLevel;
                    } else {
                        seatInfo.mSeatUser.mHatLevel = 0;
                    }
                }
            }
        }
        view.onSeatListUpdated(seatList);
    }

    @Override
    public void onUserInfoUpdated(List<CommonEntUserInfo> infoList) {
        if (CommonUtils.isCollectionEmpty(infoList) || CommonUtils.isCollectionEmpty(seatList)) {
            return;
        }
        boolean updateSeatList = false;
        for (CommonEntUserInfo info : infoList) {
            if (info.mUid <= 0) {
                continue;
            }
            // A uid that matches the preside or guest seat is pushed to the view at once, and the
            // numbered seats are not searched for it.
            if (presideSeat != null && presideSeat.mUid == info.mUid) {
                presideSeat.mSeatUser.mTotalCharmValue = info.mCharmValue;
                view.onPresideSeatChanged(presideSeat);
                continue;
            }
            if (guestSeat != null && guestSeat.mUid == info.mUid) {
                guestSeat.mSeatUser.mTotalCharmValue = info.mCharmValue;
                view.onGuestSeatChanged(guestSeat);
                continue;
            }
            for (EntSeatInfo item : seatList) {
                if (item.mUid == info.mUid) {
                    updateSeatList = true;
                    item.mSeatUser.mTotalCharmValue = info.mCharmValue;
                    break;
                }
            }
        }

        // The numbered seats are pushed only when at least one of them changed.
        if (updateSeatList) {
            view.onSeatListUpdated(seatList);
        }
    }

    @Override
    public void onRecMediaSideInfo(EntMediaSideInfo mediaSideInfo) {
        if (view == null || mediaSideInfo == null || mediaSideInfo.getContent() == null || mediaSideInfo.getType() != 1) {
            return;
        }
        // 音量低于5视为底噪，按无声处理
        final EntMediaSideInfo.MediaSideInfoContent content = mediaSideInfo.getContent();
        int speakingMicNo = content.micNo;
        long speakingUid = content.uid;
        boolean isSpeaking = content.volume >= 5;
        long room_id = content.roomId;
        if (content.userType == -1) {
            return;
        }

        PgcLog.log("onRecMediaSideInfo " + mediaSideInfo);
        // The mic status reaches the view before the room check, so side info from another room
        // still updates it.
        view.setUserMicStatus(room_id, isSpeaking);

        // A room id of 0 or below is accepted as the current room. With roomId 100, side info for
        // room 200 stops here, but side info for room 0 goes on to the seats.
        if (room_id > 0 && roomId != room_id) {
            //非同一个房间，不接收次媒体信息
            PgcLog.log("收到对方房间的次媒体信息 当前房间RoomId" + roomId + " 对方roomId " + room_id);
            return;
        }
        switch (content.userType) {
            case 2:
                // Matches by both uid and mic number through isSameSpeakingUser before changing
                // the speaking flag.
                if (presideSeat != null && presideSeat.isSameSpeakingUser(speakingUid, speakingMicNo)) {
                    presideSeat.mIsSpeaking = isSpeaking;
                    view.onPresideSeatChanged(presideSeat);
                }
                break;
            case 1:
                if (guestSeat != null && guestSeat.isSameSpeakingUser(speakingUid, speakingMicNo)) {
                    guestSeat.mIsSpeaking = isSpeaking;
                    view.onGuestSeatChanged(guestSeat);
                }
                break;
            // Any user type other than 1 or 2 is matched against the numbered seats, and each
            // matching seat is pushed separately with onSeatUpdated.
            default:
                if (CommonUtils.isCollectionEmpty(seatList)) {
                    return;
                }

                for (EntSeatInfo seatInfo : seatList) {
                    if (seatInfo.isSameSpeakingUser(speakingUid, speakingMicNo)) {
                        seatInfo.mIsSpeaking = isSpeaking;
                        view.onSeatUpdated(seatInfo);
                    }
                }
                break;
        }
    }

    @Override
    public void setUserRole(int userRole) {
        if (messageManager == null) {
            return;
        }
        messageManager.setUserRole(userRole, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showFailToast(msg);
            }
        });
    }

    @Override
    public void onDisconnect() {
        logTag("onDisconnect");
        if (getFragment() == null) {
            return;
        }
        getFragment().setLocalMicEnabled(false);
    }

    @Override
    public void onKickOut() {
        logTag("onKickOut");
        if (getFragment() == null) {
            return;
        }
        getFragment().onKickOut();
    }

    @Override
    public void onReconnect() {
        logTag("onReconnect");
        if (getFragment() == null) {
            return;
        }
        getFragment().setLocalMicEnabled(true);
    }

    @Override
    public void setMute(boolean setMute, int updateUserMicNo) {
        if (messageManager == null) {
            return;
        }
        messageManager.setMute(setMute, updateUserMicNo, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showFailToast(msg);
            }
        });
    }

    @Override
    public List<EntSeatInfo> getSeatList() {
        return this.seatList;
    }

    @Override
    @Nullable
    public EntSeatInfo getPresideSeat() {
        return presideSeat;
    }

    /**
     * Love mode: picks (or drops, when choose is false) the user on loverMicNo as the current
     * user's lover.
     */
    @Override
    public void chooseLover(boolean choose, int loverMicNo) {
        if (messageManager == null) {
            return;
        }
        messageManager.selectLover(choose, loverMicNo, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showFailToast(msg);
            }
        });
    }

    /**
     * Love mode: the preside user moves the room to nextStep; the new step comes back in the love
     * info message.
     */
    @Override
    public void switchLoveStep(int nextStep) {
        if (messageManager == null) {
            return;
        }
        messageManager.nextLoveStep(nextStep, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showFailToast(msg);
            }
        });
    }

    /**
     * Drops the seats of the room left on a room switch; the next online-user list fills them again.
     */
    @Override
    public void clearData() {
        presideSeat = null;
        guestSeat = null;
        // A new list is assigned instead of clearing the old one, so a list handed out earlier by
        // getSeatList keeps the old seats.
        seatList = new ArrayList<>();
        // 0 is also the value updateCurrentUserStatus2 uses for a numbered mic seat.
        streamUserType = 0;
    }

    /**
     * True when the current user holds a seat whose mic is open.
     */
    @Override
    public boolean isMicEnabled() {
        EntSeatInfo mySeat = findMySeat();
        return mySeat != null && !mySeat.isMute();
    }

    @Override
    public boolean isInMicQueue() {
        // userStatus is set only by onUserStatusNotify and starts at 0.
        return userStatus == 1;
    }

    @Override
    @Nullable
    public String getRoomNotice() {
        return roomNotice;
    }

    /**
     * Drops the in-flight preside and step-down flags, so that after the seats are refreshed (for
     * example on a reconnect, when a pending answer may be lost) the user can ask again.
     */
    @Override
    public void clearPresideState() {
        requestingPreside = false;
        requestingUnPreside = false;
    }

    @Override
    public void release() {
        // Same as stopTimers, so publishing is left running.
        stopTimers();
    }

    @Override
    public void onOnlineUserNotify(CommonEntOnlineUserRsp onlineUserRsp) {
        EntLogger.INSTANCE.log("流量激增排查", "Client onReceiveOnlineUserNotifyMessage() -> updateCurrentUserStatus()");
        handleOnlineUserRsp(onlineUserRsp);
    }

    public void updateUserMute(long uid, boolean muted) {
        // Uids of 0 or below are ignored.
        if (uid <= 0) {
            return;
        }
        // 0: not muted, 2: muted own mic, 1: muted by someone else
        int updateMuteType = 0;
        if (muted) {
            if (uid == UserInfoManager.getUid2()) {
                updateMuteType = 2;
            } else {
                updateMuteType = 1;
            }
        }
        // Stops at the first place that holds the uid and has seat user data. A matching seat
        // without mSeatUser lets the search move on to the next place.
        if (presideSeat != null && presideSeat.getSeatUserId() == uid) {
            if (presideSeat.mSeatUser != null) {
                presideSeat.mSeatUser.mMuteType = updateMuteType;
                if (view != null) {
                    view.onPresideSeatChanged(presideSeat);
                }
                return;
            }
        }
        if (guestSeat != null && guestSeat.getSeatUserId() == uid) {
            if (guestSeat.mSeatUser != null) {
                guestSeat.mSeatUser.mMuteType = updateMuteType;
                if (view != null) {
                    view.onGuestSeatChanged(guestSeat);
                }
                return;
            }
        }
        if (seatList != null) {
            for (EntSeatInfo seatInfo : seatList) {
                if (seatInfo != null && seatInfo.getSeatUserId() == uid) {
                    if (seatInfo.mSeatUser != null) {

                        seatInfo.mSeatUser.mMuteType = updateMuteType;

                        if (view != null) {
                            view.onSeatListUpdated(seatList);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onLoveInfo(CommonEntLoveInfoMessage loveInfoMessage) {
        handleLoveInfo(loveInfoMessage);
    }

    /**
     * Sets the love selections on every numbered seat. Nothing happens when the message is null or
     * the list is empty.
     */
    private void applyLoveSelect(CommonEntLoveInfoMessage loveInfoMessage) {
        if (loveInfoMessage == null || CommonUtils.isCollectionEmpty(seatList)) {
            return;
        }
        List<CommonEntLoveSelect> loveSelectList = loveInfoMessage.mLoveSelectList;

        // For each seat it keeps the last selection made by the seat's user and collects every
        // selection that names that user as the peer. With selections A to B and C to B, seat B
        // gets both in its picked-by list and no pick of its own.
        if (loveSelectList != null && !loveSelectList.isEmpty()) {
            for (EntSeatInfo seatInfo : seatList) {
                CommonEntLoveSelect iPickOtherLoveSelect = null;
                List<CommonEntLoveSelect> otherPickMeLoveSelectList = new ArrayList<>();
                for (CommonEntLoveSelect selectInfo : loveSelectList) {
                    if (seatInfo.mUid == selectInfo.mUserId) {
                        iPickOtherLoveSelect = selectInfo;
                    }
                    if (seatInfo.mUid == selectInfo.mPeerUserId) {
                        otherPickMeLoveSelectList.add(selectInfo);
                    }
                }
                seatInfo.mIPickOtherLoveSelect = iPickOtherLoveSelect;
                seatInfo.mOtherPickMeLoveSelectList = otherPickMeLoveSelectList;
            }
        } else {
            // An empty or null selection list sets both fields to null, not to an empty list.
            for (EntSeatInfo seatInfo : seatList) {
                seatInfo.mIPickOtherLoveSelect = null;
                seatInfo.mOtherPickMeLoveSelectList = null;
            }
        }
    }

    @Override
    public void onUserStatusNotify(CommonEntUserStatusSynRsp statusRsp) {
        if (statusRsp != null) {
            userStatus = statusRsp.mUserStatus;
        }
        handleUserStatusSyn(statusRsp);
    }

    /**
     * After conversion the user type always goes to the hall view.
     */
    private void handleUserStatusSyn(CommonEntUserStatusSynRsp statusRsp) {
        if (statusRsp == null) {
            return;
        }
        CommonEntUserStatusSynRsp synRsp = UserStatusSynConverter.convert(statusRsp);
        updateUserType(synRsp.mUserType);
        // status 2: the user is on the mic
        if (synRsp.mUserStatus == 2) {
            // The stream is published with the stored sdk info if it is not already publishing,
            // then the mic state from the status answer is applied.
            publishIfNotStart(synRsp.mUserType);
            updateUserMicingState(synRsp.mMuteType, synRsp.mMicNo, synRsp.mUserType);
            LiveCommonUtils2.setOffMic(false);
            return;
        }
        // Any status other than 2 stops publishing and marks the user as off the mic.
        stopStreamPublish();
        LiveCommonUtils2.setOffMic(true);
    }

    /**
     * Works out the role in priority order: preside seat, then a numbered seat, then the guest
     * seat, then none.
     */
    private void updateCurrentUserStatus2(CommonEntOnlineUserRsp onlineUserRsp) {
        if (onlineUserRsp == null) {
            return;
        }
        int currentUserType;
        EntSeatUserInfo seatUser = null;
        if (this.isPreside()) {
            currentUserType = 2;
            seatUser = this.presideSeat != null ? this.presideSeat.mSeatUser : null;
            // Called on every snapshot while the user is preside. The sendingPresideTtl flag keeps
            // it from starting a second heartbeat chain.
            startSendPresideTtlTask();
        } else if (this.isInOnlineList()) {
            // Scans all eight seats, so when the uid appears twice the last seat wins.
            for (EntSeatInfo seatInfo : this.seatList) {
                if (seatInfo.getSeatUserId() == UserInfoManager.getUid2()) {
                    seatUser = seatInfo.mSeatUser;
                }
            }
            currentUserType = 0;
        } else if (this.isOnGuestSeat()) {
            currentUserType = 1;
            seatUser = this.guestSeat != null ? this.guestSeat.mSeatUser : null;
        } else {
            // With no seat, both periodic tasks stop.
            currentUserType = -1;
            stopSyncUserStatusTask();
            stopSendPresideTtlTask();

        }

        updateUserType(currentUserType);

        this.streamUserType = currentUserType;
        if (currentUserType != -1) {
            if (seatUser != null) {
                updateUserMicingState(seatUser.mMuteType, seatUser.mMicNo, currentUserType);
            }
            EntLogger.INSTANCE.log("流量激增排查", "Client updateCurrentUserStatus() -> reqSyncUserStatusPerMinute()");
            // A restart cancels any pending sync and posts a new one at once, so every snapshot
            // for a seated user triggers an immediate status sync.
            reqSyncUserStatusPerMinute2();
        } else if (this.presideSeat != null && this.presideSeat.getSeatUserId() > 0) {
            stopStreamPublish();
        }

    }

    /**
     * Forwards the user type to the hall view's onSeatCountChanged.
     */
    private void updateUserType(int userType) {
        if (getFragment() != null) {
            getFragment().onSeatCountChanged(userType);
        }
    }

    // seatList 各下标位表示麦位号位
    private List<EntSeatInfo> fillSeatList(List<EntSeatInfo> list, CommonEntLoveInfoMessage loveInfoMessage) {
        seatList.clear();
        for (int i = 0; i < 8; i++) {
            EntSeatInfo entSeatInfo = new EntSeatInfo();
            entSeatInfo.mSeatNo = i + 1;
            seatList.add(entSeatInfo);
        }
        // An empty server list returns the eight placeholders without applying love selections.
        if (list == null || list.isEmpty()) {
            return seatList;
        }
        for (final EntSeatInfo item : list) {
            if (item.mSeatNo <= 0 || item.mSeatNo > 8) {
                continue;
            }
            seatList.set(item.mSeatNo - 1, item);
        }
        applyLoveSelect(loveInfoMessage);
        return seatList;
    }

    /**
     * Publishes with the stored sdk info only when the controller exists and is not already
     * publishing. The publish callback is added again first.
     */
    private void publishIfNotStart(int userType) {
        LiveStreamController streamController = getStreamManager();
        if (streamController != null) {
            streamController.addPublishCallback(this);
        }

        boolean notPublishYet = streamController != null && !streamController.isPublishing();
        LiveCommonUtils2.LiveLog.logInfo("st-publish s1: publishIfNotStart, notPublishYet ? " + notPublishYet + ", userType: " + userType);
        if (notPublishYet) {
            publishStreamIfReady(userType, this.streamSdkInfo);
        }
    }

    /**
     * Returns without action while a publish is pending or when the 1v1 room flag is set.
     */
    private void publishStreamIfReady(int userType, CommonStreamSdkInfo streamSdkInfo) {
        LiveCommonUtils2.LiveLog.logInfo("st-publish s2: publishStream, isPublishing ? " + this.publishing);
        if (this.publishing || RalteRiaCallManager.getInstance().isIn1v1RoomFlag()) {
            return;
        }
        // Without sdk info it asks for the seat again (preside for user type 2, join otherwise)
        // instead of publishing.
        if (streamSdkInfo == null) {
            boolean isPreside = isPresideUserType(userType);
            if (isPreside) {
                this.requestPreside();
            } else {
                this.reqJoin(userType);
            }
            ToastUtil.showToast("异常恢复，重新获取连麦信息");
            logTag("异常恢复，重新获取连麦信息, isPreside? " + isPreside);
            return;
        }
        // Set before the asynchronous permission prompt, so a second call during the prompt
        // returns early.
        this.publishing = true;

        final CommonStreamSdkInfo currentPublishSdkInfo = streamSdkInfo;
        GiftRedPointHelper.requestPermission(new IMainFunctionAction.PermissionCallback() {
            @Override
            public void onGranted() {
                startStreamPublish(userType, currentPublishSdkInfo);
            }

            // A denied permission clears the flag and gives up the seat: step down for preside,
            // leave otherwise.
            @Override
            public void onDenied(Map<String, Integer> permissions) {
                publishing = false;

                ToastUtil.showFailToast("未获取到录音权限，无法连麦");
                boolean isPreside = isPresideUserType(userType);
                logTag("未获取到录音权限，无法连麦, isPreside? " + isPreside);

                if (isPreside) {
                    requestStepDown();
                } else {
                    requestLeave();
                }
            }
        });

    }


    /**
     * Always restarts the chain, so the first sync runs at once and then every 60 s.
     */
    public void reqSyncUserStatusPerMinute2() {
        scheduleSyncUserStatus(true);
    }

    /**
     * With restart false it only starts a chain when none is running.
     */
    public void scheduleSyncUserStatus(boolean restart) {
        if (restart || !syncingUserStatus) {
            syncingUserStatus = true;
            // Removes any pending run so only one chain exists. This also clears the flag again,
            // and syncUserStatusRunnable sets it back when it runs.
            stopSyncUserStatusTask();
            handler.post(syncUserStatusRunnable);
        }
    }


    /**
     * Without a controller or sdk info it just clears the publishing flag.
     */
    private void startStreamPublish(int userType, CommonStreamSdkInfo streamSdkInfo) {
        LiveStreamController streamController = getStreamManager();
        if (streamController == null || streamSdkInfo == null) {
            this.publishing = false;
            return;
        }
        LiveCommonUtils2.LiveLog.logInfo("st-publish s3: startPublish");

        this.streamUserType = userType;
        // The biz id is forced to 5 before the info is stored and used to publish.
        streamSdkInfo.mBizId = 5;
        this.streamSdkInfo = streamSdkInfo;
        // The player is refreshed before the publish starts.
        streamController.refreshPlayer();

        logTag("开始推流, streamUserType= " + this.streamUserType);

        streamController.startPublishStream(streamSdkInfo, this);
    }

    /**
     * Stops both publishing and playback on the controller, then clears the flag even when there
     * is no controller.
     */
    private void stopStreamPublish() {
        LiveStreamController streamController = getStreamManager();
        if (streamController != null) {
            streamController.stopPublishAndPlay();
        }
        this.publishing = false;
    }

    @Override
    public void setStreamSdkInfo(CommonStreamSdkInfo currentStreamSdkInfo) {
        this.streamSdkInfo = currentStreamSdkInfo;
    }

    @Override
    public void onPublishResult(boolean publishSuc, int errCode) {
        logTag("推流成功？" + publishSuc + ", " + errCode + ", streamUserType= " + this.streamUserType);
        LiveCommonUtils2.LiveLog.logInfo("st-publish s4: onStartResult success:" + publishSuc);
        this.publishing = false;
        if (getFragment() != null) {
            Context context = getFragment().getContext();
            if (context != null) {
                boolean headSetConnected = PhoneCallNetworkAndHeadSetStateMonitor.isHeadsetConnected(context);
                boolean isPublishingPaused = StreamStateManager.getInstance(context).isPublishingPaused();
                if (headSetConnected && isPublishingPaused) {
                    StreamStateManager.getInstance(getFragment().getContext()).setPublishingPaused(true);
                }
            }
            getFragment().setLocalMicEnabled(publishSuc);
        }

        // A successful publish restarts the status sync at once.
        if (publishSuc) {
            EntLogger.INSTANCE.log("流量激增排查", "Client onStartResult() succeed -> reqSyncUserStatusPerMinute()");
            reqSyncUserStatusPerMinute2();
        }
    }

    @Override
    public void onSdkInitSuccess() {

    }

    /**
     * Only micingState changes the controller, through enableMic(micingState == 0). micNo and
     * userType are only logged.
     */
    private void updateUserMicingState(int micingState, int micNo, int userType) {
        LiveCommonUtils2.LiveLog.logInfo("zsx-updateUserMicingState: " + micingState + ",micNo: " + micNo + ",userType: " + userType);
        if (getStreamManager() != null) {
            boolean mute = micingState == 0;
            Logger.d(tag, "updateUserMicingState: " + mute + ", " + micingState);
            streamManager.enableMic(mute);
        }
    }

    @Override
    public void onMixStreamUpdate(boolean success, int retCode) {
        logTag("混流结果：" + success + ", " + retCode);
        if (isPresideUserType(this.streamUserType) && getFragment() != null && !success) {
            // && binds before ||, so codes 10 and 151 to 157 turn the mic off. For example, 152
            // disables it, while 150 and 158 do not.
            if (retCode == 10 || retCode > 150 && retCode <= 157) {
                getFragment().setLocalMicEnabled(false);
            }
        }
    }

    @Override
    public void onCaptureSoundLevel(int soundLevel) {
    }

    /**
     * Clears the flag and removes any pending run. A run already in progress still reposts itself
     * once it finishes.
     */
    private void stopSyncUserStatusTask() {
        syncingUserStatus = false;
        handler.removeCallbacks(syncUserStatusRunnable);
        LiveCommonUtils2.LiveLog.logInfo("zsx stopSyncUserStatus run");
    }

    /**
     * presideTtlRunnable reads the cleared flag, so a run already posted returns without sending
     * or reposting.
     */
    private void stopSendPresideTtlTask() {
        sendingPresideTtl = false;
        handler.removeCallbacks(presideTtlRunnable);
        LiveCommonUtils2.LiveLog.logInfo("zsx reqPresideTtl stopSendPresideTtl run");
    }

    /**
     * Does nothing while a heartbeat chain is running. Otherwise it posts the first heartbeat
     * immediately.
     */
    private void startSendPresideTtlTask() {
        if (!sendingPresideTtl) {
            sendingPresideTtl = true;
            handler.removeCallbacks(presideTtlRunnable);
            handler.post(presideTtlRunnable);
        }
    }

    private synchronized void setStreamManager(LiveStreamController streamManager) {
        this.streamManager = streamManager;
    }

    @Override
    public void onLiveAreaConfig(@NonNull LiveAreaConfigListBean configList, long roomId) {
        List<LiveAreaConfigBean> configs = configList.getList();
        if (CommonUtils.isCollectionEmpty(configs)) {
            return;
        }
        for (LiveAreaConfigBean configBean : configs) {
            if (configBean.getType() == ThemeType.CONTENT_THEME.getValue()) {
                onRoomIdUpdated(roomId);
                break;
            }
        }
    }

    /**
     * Syncs status and reposts itself every 60000 ms until it is removed from the handler. A
     * missing request service ends the chain without a repost.
     */
    private final Runnable syncUserStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (messageManager == null) {
                return;
            }

            // Sets the flag again after scheduleSyncUserStatus cleared it while removing older
            // runs.
            syncingUserStatus = true;

            LiveCommonUtils2.LiveLog.logInfo("zsx reqSyncUserStatusRunnable run");
            EntLogger.INSTANCE.log("流量激增排查", "Client reqSyncUserStatusRunnable() -> reqSyncUserrStatus()");

            reqSyncUserStatus();
            handler.postDelayed(this, 60000);
        }
    };

    /**
     * Sends one heartbeat and reposts itself every 60000 ms while sendingPresideTtl stays true.
     */
    private final Runnable presideTtlRunnable = new Runnable() {
        @Override
        public void run() {
            LiveCommonUtils2.LiveLog.logInfo("zsx reqPresideTtl sendPresideTtlRunnable run, isSendingPresideTtl? " + sendingPresideTtl);
            if (messageManager == null || !sendingPresideTtl) {
                return;
            }
            reqPresideTtl();
            handler.postDelayed(this, 60000);
        }
    };

    /**
     * Queries the remaining fan push count for this room and shows the notice dialog when it is
     * positive.
     */
    private void showNotifyFansDialog() {
        CommonRequestForPush.getRemainPushCount(roomId, new DataCallback<NotifyFansBean>() {
            @Override
            public void onSuccess(@Nullable NotifyFansBean data) {
                EntHallSeatView entHallSeatView = getFragment();
                // Null data counts as a count of 0. The dialog also needs the hall view to exist
                // and be able to update its own UI.
                if ((data == null ? 0 : data.leftPushCount) <= 0 ||
                        entHallSeatView == null || !entHallSeatView.canUpdateMyUi()) {
                    return;
                }
                NotifyFansDialogFragment.show(entHallSeatView.getContext(),
                        entHallSeatView.getChildFragmentManager(), roomId);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
