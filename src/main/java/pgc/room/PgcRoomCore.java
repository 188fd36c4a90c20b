/*
 * Drives a room on top of BaseMicController. onInit creates the IM service and publishes it under
 * a service key. onManagersInit then creates an event dispatcher and a request manager, registers
 * both by name and hooks the dispatcher into the IM service. registerListeners attaches
 * mic-status, online-user and PK-message listeners to that service, and unregisterListeners
 * detaches them. The request methods (join, leave mic, status sync, online users, close) delegate
 * to entMessageManager and report failure with code 0 when it is missing. Because imService is
 * assigned only in onInit, the methods that use it depend on onInit having run first.
 */
package pgc.room;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import login.UserInfoManager;

import room.RoomBasePanelMsg;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.biz.roompk.pkpanel.PkMicHandler;
import com.obratec.ting.android.live.hall.entity.EntMediaSideInfo;
import com.obratec.ting.android.live.hall.entity.EnterRoomModel;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntJoinRsp;
import com.obratec.ting.android.live.host.manager.minimize.mode.CommonJoinRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.xmutil.Logger;

import cyrolia.CyroLiaRegistry;
import cyrolia.GenericListener;

import app.stats2.ToastUtil;

import app.live.pgcroom.PgcRoomCoreIMService;

import live.mic.BaseMicController;

import app.live.room.RoomCoreLogger;

import stream.StreamStateManager;

import app.async.TaskScheduler;

import app.log2.EntLogger;

import app.live.callback2.ResultCallback;

import app.live.hall.LiveHallRequests;

import app.live.event.LiveEventDispatcher;

import app.chatroom.proxy.ChatRoomProxy;

import media.sideinfo.MediaSideInfoParser;

import live.stream.LiveStreamController;

import live.stream.LiveStreamManager;

import chatroom.ChatRoomConnectionManager;

/**
 * PGC房
 */
public class PgcRoomCore extends BaseMicController {
    /**
     * Null until onInit runs; registerListeners, unregisterListeners and onManagersInit
     * dereference it without a check.
     */
    PgcRoomCoreIMService imService;
    protected PkMicHandler pkManager = new PkMicHandler();
    /**
     * While shouldConsumeMessages() is true, every PK message is only logged and dropped.
     * Otherwise a RoomBasePanelMsg is passed to pkManager with the current room id, and messages
     * of any other type are ignored.
     */
    private final GenericListener pkMessageListener = new GenericListener() {

        @Override
        public void onEvent(Object o) {
            if(shouldConsumeMessages()){
                logToFile("onRoomPKMessageReceived coreUiReceiveAndConsumeMessages == true");
                return;
            }
            logToFile("onRoomPKMessageReceived coreUiReceiveAndConsumeMessages == false");
            if(o instanceof RoomBasePanelMsg) {
                pkManager.onPkMessage(getRoomId(), (RoomBasePanelMsg) o);
            }
        }
    };

    /**
     * Set in onManagersInit to a LiveEventDispatcher, which is also handed to imService.
     */
    protected CyroLiaRegistry messageDispatcher;

    /**
     * Null until onManagersInit runs, so each request method checks it first and fails with code 0
     * when it is absent.
     */
    protected LiveHallRequests entMessageManager;


    @Override
    protected void registerListeners() {
        Logger.i("PGCRoomCore","registerListener");
        super.registerListeners();
        RoomCoreLogger.logDebugNullable(getClass().getSimpleName() +"  registerListener");
        imService.addMicStatusListener(getUserStatusListener());
        imService.addOnlineUserListener(getOnlineUserListener());
        imService.addMessageListener(pkMessageListener);
    }

    @Override
    protected void unregisterListeners() {
        Logger.i("PGCRoomCore","unregisterListener");
        RoomCoreLogger.logDebugNullable(getClass().getSimpleName() +"  unregisterListener");
        super.unregisterListeners();
        imService.removeMicStatusListener(getUserStatusListener());
        imService.removeOnlineUserListener(getOnlineUserListener());
        imService.removeMessageListener(pkMessageListener);
        stopSyncUserStatus();
        stopSendPresideTTL();
    }

    public PgcRoomCoreIMService getImService() {
        return imService;
    }

    @NonNull
    @Override
    public LiveStreamController createDefaultPlayerController() {
        MediaSideInfoParser mediaSideInfoParser = new MediaSideInfoParser();
        return new LiveStreamManager(mediaSideInfoParser);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if(!UserInfoManager.isLoggedIn()) {
            return;
        }
        logToFile("leaveMic");

        setRoomCallback((success, code, message) -> onLeaveMicResult(success, code, message));
    }

    /**
     * setRoomCallback 回调处理
     * @param success 是否成功
     * @param code 错误码
     * @param message 错误信息
     */
    private void onLeaveMicResult(boolean success, int code, String message) {
        logToFile("leaveMic success " + success);
    }

    @Override
    public int getRoomMode() {
        return 5;
    }

    @Override
    public void setRoomCallback(@Nullable ResultCallback callback) {
        super.setRoomCallback(callback);
        logToFile("leaveMic  ");
        if(!UserInfoManager.isLoggedIn()) {
            if (callback != null) {
                callback.onResult(false, 0, "");
            }
            return;
        }
        if(getCurrentPlayerController() == null || entMessageManager == null) {
            if (callback != null) {
                callback.onResult(false, 0, "");
            }
            return;
        }
        logToFile("leaveMic isPgcPreside = " + isPresideUser());
        if(isPresideUser()) {
            entMessageManager.leaveConnect(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                @Override
                public void onSuccess(BaseCommonChatRsp c) {
                    logToFile("leaveMic onSuccess ");
                    if (callback != null) {
                        callback.onResult(true, 0, "");
                    }
                }
                @Override
                public void onError(final int code, final String message) {
                    logToFile("leaveMic onError ");
                    // Only the error path is moved to the main thread through
                    // TaskScheduler.postMain.
                    TaskScheduler.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult(false, code, message);
                            }
                        }
                    });
                }
            });
        } else {
            // A user who is neither on the mic nor in the waiting queue has nothing to leave, so
            // no request is sent.
            if(isMicConnected() || isMicWaiting()) {
                entMessageManager.queryEntState(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(BaseCommonChatRsp c) {
                        logToFile("leaveMic onSuccess ");
                        if (callback != null) {
                            callback.onResult(true, 0, "");
                        }
                    }
                    @Override
                    public void onError(final int code, final String message) {
                        logToFile("leaveMic onError " + code + message);
                        TaskScheduler.postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onResult(false, code, message);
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

        }

    }

    @NonNull
    @Override
    public String getLogTag() {
        return "PGCRoomCore";
    }

    @Override
    public void onEnterRoomFinished() {
        StreamStateManager.reset();
    }

    @Override
    public void fetchMyMicStatus(@NonNull final ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp> callback) {
        if (entMessageManager == null) {
            callback.onError(0, "");
            return;
        }
        EntLogger.instance.logToFile("流量激增排查","Client EntVirtualRoom getMyMicStatus() -> reqSyncUserStatus()");
        Logger.i("PGCRoomCore"," getMyMicStatus");
        entMessageManager.syncUserStatus(new ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp>() {
            @Override
            public void onSuccess(@Nullable CommonEntUserStatusSynRsp commonEntUserStatusSynRsp) {
                callback.onSuccess(commonEntUserStatusSynRsp);
            }

            @Override
            public void onError(final int code, final String message) {
                callback.onError(code, message);
            }
        });
    }

    @Override
    public void setLoopback(boolean loopback) {
        super.setLoopback(loopback);
        final IXmMicService micService = getMicService();
        if (micService == null || !micService.isPublish()) {
            return;
        }
        if (!loopback) {
            micService.enableLoopback(false);
            return;
        }
        if(getUserType() == 2 && isEnabled()) {
            micService.enableLoopback(true);
            ToastUtil.showToast("已开启耳返");
        }
    }


    @Override
    protected void onManagersInit() {
        RoomCoreLogger.logDebugNullable(getClass().getSimpleName() + " 创建 EntMessageDispatcherManagerImpl");
        registerManager("EntMessageDispatcherManager", messageDispatcher = new LiveEventDispatcher(order));
        imService.setImService(messageDispatcher);

        RoomCoreLogger.logDebugNullable(getClass().getSimpleName() + " 创建 EntMessageManagerImpl");
        registerManager("EntMessageManager", entMessageManager = new ChatRoomProxy(order));
    }

    @Override
    protected void requestJoinRoom(int i, @NonNull final ChatRoomConnectionManager.ResultCallback<CommonJoinRsp> resultCallback) {
        super.requestJoinRoom(i, resultCallback);
        if (entMessageManager == null) {
            resultCallback.onError(0, "");
            return;
        }
        entMessageManager.joinEnt(0, i, new ChatRoomConnectionManager.ResultCallback<CommonEntJoinRsp>() {
            @Override
            public void onSuccess(@Nullable CommonEntJoinRsp commonEntJoinRsp) {
                resultCallback.onSuccess(commonEntJoinRsp);
            }

            @Override
            public void onError(final int code, final String message) {
                resultCallback.onError(code, message);
            }
        });
    }

    @Override
    protected void fetchOnlineUserList(@Nullable final ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp> callback) {
        if (entMessageManager == null) {
            if (callback != null) {
                callback.onError(0, "");
            }
            return;
        }
        entMessageManager.fetchOnlineUsers(new ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp>() {
            @Override
            public void onSuccess(CommonEntOnlineUserRsp commonEntOnlineUserRsp) {
                if (callback != null) {
                    callback.onSuccess(commonEntOnlineUserRsp);
                }
            }

            @Override
            public void onError(final int code, final String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    @Override
    public void requestPresideTtl(final @NonNull ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        if (entMessageManager == null) {
            callback.onError(0,"mEntMessageManager null");
            return;
        }
        entMessageManager.closeEnt(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                callback.onSuccess(baseCommonChatRsp);
            }

            @Override
            public void onError(final int code, final String message) {
                callback.onError(code, message);
            }
        });
    }

    @Override
    protected void fetchUserStatusRaw(final @Nullable ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp> callback) {
        if (entMessageManager == null) {
            if (callback != null) {
                callback.onError(0,"");
            }
            return;
        }
        entMessageManager.syncUserStatus(new ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp>() {
            @Override
            public void onSuccess(CommonEntUserStatusSynRsp commonEntUserStatusSynRsp) {
                if (callback != null) {
                    callback.onSuccess(commonEntUserStatusSynRsp);
                }
            }

            @Override
            public void onError(final int code, final String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    @Override
    public void onSoundLevelSei(int uid, int micIndex, int inviteId) {
        super.onSoundLevelSei(uid, micIndex, inviteId);
        EntMediaSideInfo entMediaSideInfo = new EntMediaSideInfo();
        entMediaSideInfo.setType(1);
        entMediaSideInfo.setContent(new EntMediaSideInfo.MediaSideInfoContent(getRoomId(), uid, UserInfoManager.getUid2(), inviteId, micIndex));
        if(getStreamManager2() instanceof MediaSideInfoParser) {
            String jsonContent = ((MediaSideInfoParser) getStreamManager2()).toJson(entMediaSideInfo);
            StreamStateManager.getInstance(BaseApplication.mAppInstance).send(jsonContent);
            ((MediaSideInfoParser) getStreamManager2()).sendSideInfo(entMediaSideInfo);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        imService = new PgcRoomCoreIMService(this);
        getServices().put("IPGCRoomCoreIMService", imService);

    }

    public LiveHallRequests getEntMessageManager() {
        return entMessageManager;
    }

    /**
     * Enter-room state of this room, kept here so that a late enter-room reply for this room does
     * not add the enter message to the chat a second time.
     */
    private boolean enterRoomReady;
    /**
     * Set and read by callers through the accessors below; this class itself never changes it.
     */
    private boolean enterRoomMessageAdded;
    @Nullable
    private EnterRoomModel enterRoomModel;

    /**
     * Only stores the flag; nothing in this class reads it.
     */
    public void setEnterRoomReady(boolean enterRoomReady) {
        this.enterRoomReady = enterRoomReady;
    }

    public boolean isEnterRoomMessageAdded() {
        return enterRoomMessageAdded;
    }

    public void setEnterRoomMessageAdded(boolean enterRoomMessageAdded) {
        this.enterRoomMessageAdded = enterRoomMessageAdded;
    }

    /**
     * Keeps the latest enter-room reply of this room; a null reply leaves the previous one.
     */
    public void applyEnterRoomModel(@Nullable EnterRoomModel model) {
        if (model != null) {
            this.enterRoomModel = model;
        }
    }
}
