package app.live.room;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig;
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.message2.ChatMessageDispatcher;
import app.live.base.ChatMessageDispatcherApi;
import app.live.base.ChatRoomConfig;
import app.live.base.PlayerCallback;
import app.live.base.RoomCallbackHolder;
import app.live.callback2.PlayerStopCallback;
import app.live.callback2.ResultCallback;
import app.live.callback2.RoomAndNetworkListener;
import app.live.mode.RoomModeManager;
import app.livestream.LiveClientManager;
import app.room.detail.RoomDetailService;
import app.room.listener.RoomCoreImDispatcher;
import app.room.player.RoomPlayerService;
import chatroom.ChatRoomConnectionManager;
import live.roomcore.RoomCoreService;
import live.roomcore.RoomLifecycle;
import live.stream.LiveStreamController;
import room.join.RoomImJoinService;
import room.join.RoomJoinListener;

/**
 * The room engine: one instance serves one room of one business type at a time (RoomCoreManager
 * keeps one per type). It holds the room's ids, detail and state, owns the room services (detail
 * loading, IM join, IM message dispatch, player) and the named managers that start and stop with
 * the room, and tells the attached room pages (RoomAndNetworkListener) and stop callbacks about the
 * room. Subclasses add the business of each room type.
 */
public abstract class RoomCore implements RoomCoreSource, RoomJoinListener {

    /**
     * Room services by name; every service gets the room lifecycle calls (enter, re-enter, pause,
     * resume, exit, detach) in insertion order.
     */
    protected final Map<String, Object> mServices = new LinkedHashMap<>();

    /**
     * The room's chat connection; every message manager of the room is built on it.
     */
    protected final ChatRoomConnectionManager order = LiveClientManager.getInstance().getChatRoomConnection();

    private final Map<String, PlayerCallback> namedServices = new LinkedHashMap<>();
    private final List<RoomAndNetworkListener> roomCallbacks = new CopyOnWriteArrayList<>();
    private final List<PlayerStopCallback> imCallbacks = new CopyOnWriteArrayList<>();

    private int bizType;
    private long roomId;
    private long liveId;
    private int enterType;
    private long hostUid;
    @Nullable
    private BaseRoomDetail roomDetail;
    @Nullable
    private RecommendInfo coreIntent;
    /**
     * Last known live status of the room (from the detail or a status message); -1 when unknown.
     * Status 1 means the live has ended.
     */
    private int roomStatus = -1;
    private long enterRoomTime;

    private boolean initialized;
    private boolean managersStarted;
    private boolean imJoinStarted;
    private boolean keepAlive;
    private boolean stopPlayWhenExitRoom = true;
    private boolean roomReady;
    private boolean destroying;
    private boolean roomCoreExiting;
    private boolean slideExit;
    private boolean autoRefresh = true;
    private boolean enterRoomRequestCall;
    private boolean reenterRoom;
    private boolean minimized;

    @Nullable
    private ResultCallback roomCallback;
    @Nullable
    private LiveStreamController playerController;
    @Nullable
    private RoomCallbackHolder mRmMessageManager;
    @Nullable
    private ChatMessageDispatcherApi imSession;
    private RoomDetailService detailService;
    private RoomImJoinService imJoinService;
    private RoomCoreImDispatcher imDispatcher;

    private final RoomDetailService.RoomDetailCallback detailCallback = new RoomDetailService.RoomDetailCallback() {
        @Override
        public void onRoomDetailLoaded(@Nullable BaseRoomDetail detail) {
            onRoomDetail(detail);
        }

        @Override
        public void onRoomDetailError(int code, @Nullable String msg) {
            logToFile("onRoomDetailError code " + code + " msg " + msg);
            for (RoomAndNetworkListener listener : roomCallbacks) {
                listener.onError2(code, msg);
            }
        }
    };

    // ------------------------------------------------------------------ room lifecycle

    /**
     * Enters a room. The first entry creates the services (onInit); managers are started once per
     * stay, then every service enters the room (and is started, once per stay), the IM join starts
     * and the detail is loaded.
     */
    public void enterRoom(int bizType, long roomId, long liveId, int enterType, @Nullable RecommendInfo coreIntent) {
        this.bizType = bizType;
        this.roomId = roomId;
        this.liveId = liveId;
        this.enterType = enterType;
        this.coreIntent = coreIntent;
        this.roomCoreExiting = false;
        this.reenterRoom = false;
        this.minimized = false;
        this.imJoinStarted = false;
        this.enterRoomTime = System.currentTimeMillis();
        logToFile("enterRoom " + LiveRoomUtils.getBizTypeName(bizType) + " roomId " + roomId + " liveId " + liveId
                + " enterType " + enterType + " intent " + coreIntent);
        if (!initialized) {
            initialized = true;
            onInit();
        }
        boolean startStay = !managersStarted;
        if (startStay) {
            managersStarted = true;
            initRoomCoreManagers();
        }
        for (RoomLifecycle service : getLifecycleServices()) {
            service.onEnterRoom(bizType, roomId, liveId, enterType);
        }
        // Services start once per stay, after they know the room they serve.
        if (startStay) {
            for (RoomLifecycle service : getLifecycleServices()) {
                service.onStart();
            }
        }
        // A course room is entered by live id alone: it joins its chat room once the detail names its room.
        if (roomId > 0) {
            joinImConnection();
        }
        getDetailService().loadData();
        onEnterRoomFinished();
        for (RoomAndNetworkListener listener : roomCallbacks) {
            listener.onRoomChanged(bizType, roomId, liveId);
        }
    }

    /**
     * Comes back to the room this core already serves, after it was minimised: services resume and
     * the IM connection is joined again when it is no longer the one in use.
     */
    public void reenterRoom(int bizType, long roomId, long liveId, int enterType) {
        logToFile("reenterRoom " + LiveRoomUtils.getBizTypeName(bizType) + " roomId " + roomId + " enterType " + enterType);
        this.enterType = enterType;
        this.reenterRoom = true;
        this.minimized = false;
        this.roomCoreExiting = false;
        for (RoomLifecycle service : getLifecycleServices()) {
            service.onReenterRoom(bizType, roomId, liveId, enterType);
            service.onResume();
        }
        if (!getImJoinService().isNotNeedToJoin(getRoomId())) {
            joinImConnection();
        }
    }

    /**
     * Clears what belonged to the previous room before this core enters another room of its type:
     * the old IM connection is closed and the services leave the old room.
     */
    public void resetForNewRoom(int bizType, long roomId, long liveId) {
        logToFile("resetForNewRoom old roomId " + this.roomId + " new roomId " + roomId + " old liveId " + this.liveId + " new liveId " + liveId);
        closeImConnection(this.roomId);
        for (RoomLifecycle service : getLifecycleServices()) {
            service.onExitRoom();
        }
        this.bizType = bizType;
        this.roomId = roomId;
        this.liveId = liveId;
        this.roomDetail = null;
        this.roomStatus = -1;
        this.hostUid = 0;
        this.roomReady = false;
        this.reenterRoom = false;
        this.minimized = false;
    }

    /**
     * The page left while the core stays alive (keep-alive): services pause until reenterRoom.
     */
    public void onRoomMinimized() {
        logToFile("onRoomMinimized");
        minimized = true;
        for (RoomLifecycle service : getLifecycleServices()) {
            service.onPause();
        }
    }

    /**
     * Leaves the room: services exit and are detached. The managers are started again by the next
     * enterRoom.
     */
    public void exitRoom() {
        logToFile("exitRoom");
        roomCoreExiting = true;
        for (RoomLifecycle service : getLifecycleServices()) {
            service.onExitRoom();
        }
        destroyServices();
        managersStarted = false;
        imJoinStarted = false;
        roomReady = false;
        minimized = false;
        roomCallback = null;
    }

    /**
     * Creates the room services, once per core, before the first room is entered.
     */
    protected void onInit() {
        logToFile("onInit");
        registerServices();
    }

    /**
     * Registers the services every room type has: detail loading, the IM join, the IM message
     * dispatch (live_im_sys) and the player service.
     */
    protected void registerServices() {
        detailService = new RoomDetailService(this);
        mServices.put("live_detail", detailService);
        imJoinService = new RoomImJoinService(this);
        imJoinService.addListener(this);
        mServices.put("live_im_join", imJoinService);
        imDispatcher = new RoomCoreImDispatcher(this, getImSession());
        mServices.put("live_im_sys", imDispatcher);
        mServices.put("live_player", new RoomPlayerService(this));
    }

    /**
     * Starts what runs for the whole stay in a room; the detail service reports to this core from
     * here on.
     */
    protected void initRoomCoreManagers() {
        logToFile("initRoomCoreManagers");
        getDetailService().bindRoomCallback(detailCallback);
    }

    /**
     * Detaches the services from the room that is being left.
     */
    protected void destroyServices() {
        logToFile("destroyServices");
        if (detailService != null) {
            detailService.unbindRoomCallback(detailCallback);
        }
        for (RoomLifecycle service : getLifecycleServices()) {
            service.onDetach();
        }
    }

    /**
     * Called when entering a room is complete; subclasses reset per-room shared state here.
     */
    public void onEnterRoomFinished() {
    }

    /**
     * Releases what the room holds for the user (the pending leave-mic result callback).
     */
    public void onRelease() {
        logToFile("onRelease");
        roomCallback = null;
    }

    // ------------------------------------------------------------------ IM

    /**
     * Joins the room's chat room: the first join of a room uses join type 0, later ones 1.
     */
    public void joinImConnection() {
        boolean isFirst = !imJoinStarted;
        imJoinStarted = true;
        logToFile("joinImConnection roomId " + getRoomId() + " isFirst " + isFirst);
        getImJoinService().joinChatRoom(getRoomId(), isFirst);
    }

    /**
     * Leaves the chat room of the given room, when it is the one this connection is in.
     */
    public void closeImConnection(long roomId) {
        logToFile("closeImConnection roomId " + roomId + " connected roomId " + order.getCurrentRoomId());
        if (roomId > 0 && order.getCurrentRoomId() != roomId) {
            return;
        }
        LiveClientManager.getInstance().leaveChatRoom2();
    }

    /**
     * Leaves the chat room of the current room.
     */
    public void leaveImConnection() {
        closeImConnection(getRoomId());
    }

    @Override
    public void onJoinSucceeded(long roomId, int bizType, @NonNull JoinChatRoomConfig config) {
        logToFile("onJoinSucceeded roomId " + roomId + " bizType " + bizType);
        roomReady = true;
        // The attached room pages are told the join's outcome (their onChatRoomJoinResult hook) and
        // that the chat room is connected (onReconnected: the page's onChatRoomConnected).
        for (RoomAndNetworkListener listener : roomCallbacks) {
            listener.onReconnected();
            if (listener instanceof BaseRoomFragment) {
                ((BaseRoomFragment<?>) listener).onChatRoomJoinResult(true, 0, null);
            }
        }
    }

    @Override
    public void onJoinFailed(int code, @Nullable String msg, @NonNull JoinChatRoomConfig config) {
        logToFile("onJoinFailed code " + code + " msg " + msg);
        for (RoomAndNetworkListener listener : roomCallbacks) {
            listener.onJoinFailed(config.roomId, code, msg);
            if (listener instanceof BaseRoomFragment) {
                ((BaseRoomFragment<?>) listener).onChatRoomJoinResult(false, code, msg);
            }
        }
    }

    @NonNull
    public ChatRoomConnectionManager getImConnectionManager() {
        return order;
    }

    /**
     * The dispatcher of the room's chat messages, built once on the room's connection.
     */
    @NonNull
    public ChatMessageDispatcherApi getImSession() {
        if (imSession == null) {
            imSession = new ChatMessageDispatcher(order, new ChatRoomConfig(getBizType()));
        }
        return imSession;
    }

    /**
     * The room's message manager (chat, emoji and picture sends, history, room mode query), built
     * once on the room's connection.
     */
    @NonNull
    public RoomCallbackHolder getRoomService() {
        if (mRmMessageManager == null) {
            mRmMessageManager = new RmMessageManagerImpl(this, order);
        }
        return mRmMessageManager;
    }

    public RoomImJoinService getImJoinService() {
        if (imJoinService == null) {
            registerServices();
        }
        return imJoinService;
    }

    public RoomDetailService getDetailService() {
        if (detailService == null) {
            registerServices();
        }
        return detailService;
    }

    public RoomCoreImDispatcher getImDispatcher() {
        if (imDispatcher == null) {
            registerServices();
        }
        return imDispatcher;
    }

    // ------------------------------------------------------------------ room messages

    /**
     * Keeps the detail the room now has and hands it to the attached pages.
     */
    public void onRoomDetail(@Nullable BaseRoomDetail result) {
        roomDetail = result;
        if (result != null) {
            hostUid = result.getHostUid();
            roomStatus = result.getStatus();
            // A course room's room id comes with its detail: the services serve that room and the chat room is joined.
            if (roomId <= 0 && result.getRoomId() > 0) {
                roomId = result.getRoomId();
                for (RoomLifecycle service : getLifecycleServices()) {
                    if (service instanceof RoomCoreService) {
                        ((RoomCoreService) service).setCurrentRoomId(roomId);
                    }
                }
                joinImConnection();
            }
        }
        for (RoomAndNetworkListener listener : roomCallbacks) {
            listener.onRoomDetail(result);
        }
    }

    public void onRoomStatusChanged(@Nullable CommonChatRoomStatusChangeMessage msg) {
        if (msg == null) {
            return;
        }
        logToFile("onRoomStatusChanged status " + msg.status);
        roomStatus = msg.status;
        if (roomDetail != null) {
            roomDetail.setLiveStatus(msg.status);
        }
    }

    /**
     * A custom message of the room; room types that handle one override this.
     */
    public void onCustomMessage(@Nullable CustomMessage message) {
    }

    /**
     * The room mode changed; room types with modes override this.
     */
    public void onRoomModeChanged(@Nullable CommonChatQueryRoomModeRsp queryRoomModeRsp) {
        logToFile("onRoomModeChanged " + queryRoomModeRsp);
    }

    /**
     * The answer to a room mode query (or a pushed mode) is a room mode change; the room mode
     * manager, whose mode list the room's mode components observe, takes it too.
     */
    public void onQueryRoomModeRsp(@Nullable CommonChatQueryRoomModeRsp rsp) {
        RoomModeManager.getInstance().onReceivedModeResponse(rsp, false);
        onRoomModeChanged(rsp);
    }

    /**
     * A phone call started or ended; room types with a mic react to it.
     */
    public void onCallingChanged(boolean isCalling) {
        logToFile("onCallingChanged " + isCalling);
    }

    // ------------------------------------------------------------------ player

    /**
     * The player controller of the room, created on first use and registered as the room's
     * IStreamManager manager; null for room types that have none.
     */
    @Nullable
    public LiveStreamController getCurrentPlayerController() {
        if (playerController == null) {
            playerController = createPlayerController();
            if (playerController != null) {
                namedServices.put("IStreamManager", playerController);
            }
        }
        return playerController;
    }

    @Nullable
    protected LiveStreamController createPlayerController() {
        return createDefaultPlayerController();
    }

    /**
     * The player controller of the room type; none by default.
     */
    @Nullable
    public LiveStreamController createDefaultPlayerController() {
        return null;
    }

    // ------------------------------------------------------------------ callbacks

    /**
     * Attaches a room page; it is told at once that the core is ready, and given the detail
     * already loaded.
     */
    public void bindRoomCallback(@Nullable RoomAndNetworkListener callback) {
        if (callback == null) {
            return;
        }
        logToFile("bindRoomCallback " + callback);
        if (!roomCallbacks.contains(callback)) {
            roomCallbacks.add(callback);
        }
        callback.onCoreReady(this);
        if (roomDetail != null) {
            callback.onRoomDetail(roomDetail);
        }
    }

    public void unbindRoomCallback(@Nullable RoomAndNetworkListener callback) {
        if (callback == null) {
            return;
        }
        logToFile("unbindRoomCallback " + callback);
        roomCallbacks.remove(callback);
    }

    /**
     * True while some room page is attached; the core then leaves decisions to the page.
     */
    public boolean hasActiveCallbacks() {
        return !roomCallbacks.isEmpty();
    }

    @NonNull
    public List<RoomAndNetworkListener> getRoomCallbacks() {
        return roomCallbacks;
    }

    @NonNull
    public List<PlayerStopCallback> getImCallbacks() {
        return imCallbacks;
    }

    /**
     * Holds the callback that gets the result of leaving the mic; room types with a mic leave it
     * and answer through the callback.
     */
    public void setRoomCallback(@Nullable ResultCallback callback) {
        this.roomCallback = callback;
    }

    @Nullable
    public ResultCallback getRoomCallback() {
        return roomCallback;
    }

    // ------------------------------------------------------------------ services

    @NonNull
    public Map<String, Object> getServices() {
        return mServices;
    }

    /**
     * Managers started and stopped with the room, by name.
     */
    @NonNull
    public Map<String, PlayerCallback> getNamedServices() {
        return namedServices;
    }

    /**
     * The room service registered under the name, or null.
     */
    @Nullable
    public RoomLifecycle getService(String name) {
        Object service = mServices.get(name);
        return service instanceof RoomLifecycle ? (RoomLifecycle) service : null;
    }

    private List<RoomLifecycle> getLifecycleServices() {
        List<RoomLifecycle> list = new ArrayList<>();
        for (Object service : mServices.values()) {
            if (service instanceof RoomLifecycle) {
                list.add((RoomLifecycle) service);
            }
        }
        return list;
    }

    /**
     * Reloads the room detail.
     */
    public void loadRoomData() {
        getDetailService().loadData();
    }

    // ------------------------------------------------------------------ state

    @Override
    public int getBizType() {
        return bizType;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public long getLiveId() {
        return liveId;
    }

    public int getEnterType() {
        return enterType;
    }

    public long getHostUid() {
        return hostUid;
    }

    /**
     * The room mode the IM join and the services use; the business type unless a room type says
     * otherwise.
     */
    public int getRoomMode() {
        return bizType;
    }

    @Nullable
    public BaseRoomDetail getRoomDetail() {
        return roomDetail;
    }

    @Nullable
    public RecommendInfo getCoreIntent() {
        return coreIntent;
    }

    public int getPlaySource() {
        return coreIntent != null ? coreIntent.getPlaySource() : 0;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public boolean isLiveEnded() {
        return roomStatus == 1;
    }

    /**
     * Milliseconds since the room was entered.
     */
    public long getEnterRoomDuration() {
        return System.currentTimeMillis() - enterRoomTime;
    }

    /**
     * The anchor uids the stay report sends; the host uid by default.
     */
    @NonNull
    public String getExtraInfo() {
        return String.valueOf(getHostUid());
    }

    /**
     * True when the user is this room's anchor visiting it, so the IM join asks for the live check.
     */
    public boolean needsLiveCheck() {
        return false;
    }

    public boolean isReplayAllowed() {
        return false;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isStopPlayWhenExitRoom() {
        return stopPlayWhenExitRoom;
    }

    public void setStopPlayWhenExitRoom(boolean stopPlayWhenExitRoom) {
        this.stopPlayWhenExitRoom = stopPlayWhenExitRoom;
    }

    public boolean isRoomReady() {
        return roomReady;
    }

    public void setRoomReady(boolean roomReady) {
        this.roomReady = roomReady;
    }

    @Override
    public boolean isDestroying() {
        return destroying;
    }

    @Override
    public void setDestroying(boolean destroying) {
        this.destroying = destroying;
    }

    public boolean isRoomCoreExiting() {
        return roomCoreExiting;
    }

    @Override
    public boolean isExiting() {
        return roomCoreExiting;
    }

    public boolean isSlideExit() {
        return slideExit;
    }

    public void setSlideExit(boolean slideExit) {
        this.slideExit = slideExit;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public boolean isEnterRoomRequestCall() {
        return enterRoomRequestCall;
    }

    public void setEnterRoomRequestCall(boolean enterRoomRequestCall) {
        this.enterRoomRequestCall = enterRoomRequestCall;
    }

    public boolean isReenterRoom() {
        return reenterRoom;
    }

    public boolean isMinimized() {
        return minimized;
    }

    // ------------------------------------------------------------------ log

    @NonNull
    protected String getLogTag() {
        return "RoomCore";
    }

    public void logToFile(String msg) {
        RoomCoreLogger.logToRoomCore(getLogTag() + " " + msg, "room_core_init", false);
    }

    public void logInfo(String msg) {
        RoomCoreLogger.logInfo(getLogTag(), msg);
    }

    public void logDebug(String msg) {
        RoomCoreLogger.logDebug(getLogTag() + " " + msg);
    }
}
