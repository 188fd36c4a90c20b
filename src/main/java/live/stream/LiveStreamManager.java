/*
 * Couples one shared LivePlayer, which pulls a room's stream, with the StreamStateManager
 * singleton, which publishes. The play side stores the last source given to setMediaSource and
 * either adopts a matching preloaded record or starts playback. startPlayStream later replays that
 * source only while the player still holds the same URL. The publish side validates input in
 * startPublishStream and tags the mix ids with the stream uid. initSdk then initializes the SDK,
 * joins the room on success and turns room events into calls on the StreamStatusListeners. Player
 * callbacks become integer states for the StateListener list.
 */
package live.stream;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.live.player.PlayerListener;
import app.livelog.LiveLogger;
import app.log2.EntLogger;
import app.log2.LogSink;
import app.stats2.ToastUtil;

import live.signal.RalteRiaCallManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;
import com.obratec.ting.android.live.lib.stream.data.IPlaySourceInfo;
import com.obratec.ting.android.live.lib.stream.data.IPublishUserInfo;
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager;
import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.data.MixStreamConfig;
import com.obratec.ting.android.cylenia.lib.impl.zego.data.ZegoJoinRoomConfig;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.player.XMediaplayerImpl;
import com.obratec.ting.android.xmutil.Logger;

import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo;

import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import live.player3.LivePlayer;
import live.preload.PreloadPlayerManager;

import publish.PublishController;



import stream.StreamStateManager;

import state.StateListener;

import login.UserInfoManager;

public class LiveStreamManager implements LiveStreamController, PlayerListener {
    /**
     * Package-visible and replaceable through setLogger, possibly with null. Read it through
     * getLogger, which falls back to the default sink.
     */
    LogSink logger;
    /**
     * Shared instance from LiveMediaPlayerManager.getInstance(). This manager registers itself on
     * it as a PlayerListener in setMediaSource and startPlayStream, and unregisters in
     * stopPlayStream.
     */
    private final LivePlayer playerManager;
    /**
     * Fixed at construction. stopPlayStream and onSeiData check it for null, and the room listener
     * checks getRoomController() before forwarding CDN changes.
     */
    private final PublishController<?> roomController;
    /**
     * flvType, from, playUrl and roomName hold the last values accepted by setMediaSource.
     * startPlayStream replays them, and from is reused when leaving or rejoining a room.
     */
    @XMediaplayerImpl.FlvType
    private int flvType;
    /**
     * Can also be set on its own through setPlaySourceInfo. When it is null, room id 0 is used for
     * leave and rejoin, and startPublishStream refuses to publish.
     */
    private IPlaySourceInfo playSourceInfo;
    private int from;
    private String playUrl;
    private String roomName;
    /**
     * Soft references, so a listener may be cleared by the collector; every dispatch skips null or
     * cleared entries. The copy-on-write set allows dispatch while callbacks are added or removed.
     * SoftReference keeps identity equals, so duplicates are prevented by the referent check in
     * addPublishCallback, not by the set.
     */
    private final CopyOnWriteArraySet<SoftReference<StreamStatusListener>> publishCallbackRefs;
    /**
     * Last info that passed validation in startPublishStream. restartPublish reuses it, and
     * onJoinRoom and onLeaveRoom read its stream and mix ids for the CDN calls.
     */
    private CommonStreamSdkInfo sdkInfo;
    /**
     * Receives integer player states from the callbacks below: 1 source changed, 2 completion or
     * seek complete, 4 play start, 5 play error.
     */
    private final List<StateListener<Integer>> listeners;
    /**
     * When set, its publisher uid replaces UserInfoManager.getUid2() as the user id in initSdk.
     */
    private IPublishUserInfo publishUserInfo;

    public LiveStreamManager(PublishController<?> roomController) {
        this.logger = LogSink.DefaultLogSink.INSTANCE;
        this.publishCallbackRefs = new CopyOnWriteArraySet();
        this.listeners = new CopyOnWriteArrayList<>();
        this.roomController=roomController;
        this.playerManager= LiveMediaPlayerManager.getInstance();
    }
    /**
     * Each room join gets a new config with output fixed at 1 fps and 2 by 2.
     */
    private MixStreamConfig createMixStreamConfig() {
        MixStreamConfig mixStreamConfig = new MixStreamConfig();
        mixStreamConfig.outputFps = 1;
        mixStreamConfig.outputWidth = 2;
        mixStreamConfig.outputHeight = 2;
        return mixStreamConfig;
    }

    private void initSdk(final CommonStreamSdkInfo sdkInfo) {
        final String sdkAppId = sdkInfo.mSdkAppId;
        final byte[] sdkAppKey = ZegoRoomInfo.decryptSignKey(sdkInfo.mSdkAppKey);
        // ISO-8859-1 maps each byte to one char of the same value, so every decrypted key byte
        // survives the conversion to a String.
        String sdkAppKeyStr = new String(sdkAppKey, StandardCharsets.ISO_8859_1);

        long publishUid = publishUserInfo == null ? UserInfoManager.getUid2() : publishUserInfo.getPublisherUid();
        getLogger().log(this.getClass().getSimpleName() + " initXmAvSdk");
        // The room is joined only after the SDK reports a successful init. On failure, the SDK
        // logs, shows a toast and reports a failed publish result to the callbacks.
        StreamStateManager.getInstance(BaseApplication.mAppInstance).init(sdkAppId, sdkAppKeyStr, sdkInfo.mBizId, publishUid, new StreamStateManager.InitCallback() {

            @Override
            public void onSuccess() {
                // Listeners learn of the init before the room join below starts.
                for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onSdkInitSuccess();
                    }
                }

                getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " initXmAvSdk onSuccess", true);
                ZegoJoinRoomConfig config = new ZegoJoinRoomConfig();
                config.setRoomId(sdkInfo.mChannelName);
                config.setStreamId(sdkInfo.mStreamId);
                config.setMixId(sdkInfo.mMixId);
                // Presiding users join as ANCHOR and all others as AUDIENCE. The user id is the
                // decimal form of publishUid, e.g. 42 becomes "42".
                config.setRole(sdkInfo.isPreside ? Role.ANCHOR : Role.AUDIENCE);
                config.setUserId(String.valueOf(publishUid));
                config.setMixStreamConfig(createMixStreamConfig());
                StreamStateManager.getInstance(BaseApplication.mAppInstance).setBusinessMode(sdkInfo.mBusinessMode);
                getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " initXmAvSdk onSuccess XmLiveRoom join room ", true);
                StreamStateManager.getInstance(BaseApplication.mAppInstance).joinRoom(config, true);
            }

            @Override
            public void onError(int errCode, String msg) {
                Logger.e("StreamManager", "XmAVSdk.getInstance().init, code = " + errCode + ", msg = " + msg);
                ToastUtil.showFailToast("推流初始化失败" + errCode);
                getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " initXmAvSdk onError " + errCode + msg, true);
                for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onPublishResult(false, errCode);
                    }
                }
            }
        });

        // Translates room events into calls on the stored callbacks, on the room controller and on
        // the CDN url methods.
        StreamStateManager.getInstance(BaseApplication.mAppInstance).setListener(new StreamStateManager.RoomListener() {
            // Time of the last sound-level file log. It starts at 0, so the first level is logged
            // at once. After that it logs at most once per 2000 ms, e.g. after a log at 0 ms,
            // levels at 1500 and 2100 ms log only at 2100.
            private long lastSoundLevelTime;

            @Override
            public void onPublishUrlChanged(String streamId) {
                if (null != getRoomController()) {
                    getRoomController().onCdnUrlChanged(streamId);
                }
            }

            @Override
            public void onMixStreamConfigUpdate() {
                getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onMixStreamConfigUpdate", true);
                for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
                    if (listenerRef != null && listenerRef.get() != null) {
                        // Mix updates are always reported as success with code 0.
                        listenerRef.get().onMixStreamUpdate(true, 0);
                    }
                }
            }

            @Override
            public void onCaptureSoundLevel(int soundLevel) {
                for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onCaptureSoundLevel(soundLevel);
                    }
                }
                // The file log is written only while the set holds at least one entry, cleared
                // ones included.
                if (!publishCallbackRefs.isEmpty() && System.currentTimeMillis() - lastSoundLevelTime >= 2000L) {
                    EntLogger.INSTANCE.logToFile("StreamManager", "onCaptureSoundLevel " + soundLevel + ", callback release");
                    lastSoundLevelTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onDisconnect() {
                getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onDisconnect", true);
                for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onDisconnect();
                    }
                }
            }

            @Override
            public void onJoinRoom() {
                getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onJoinRoom", true);
                // Joining the room is reported to callbacks as a successful publish, (true, 0).
                for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onPublishResult(true, 0);
                    }
                }
                // The CDN url is added with the stream id and single mix id from the stored
                // sdkInfo, as tagged by startPublishStream.
                if (LiveStreamManager.this.sdkInfo != null) {
                    getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onJoinRoom addPublishCdnUrl", true);
                    StreamStateManager.getInstance(BaseApplication.mAppInstance).addPublishCdnUrl(LiveStreamManager.this.sdkInfo.mStreamId, LiveStreamManager.this.sdkInfo.singleMixId, code -> logPublishCdnResult(code));
                }
            }

            @Override
            public void onLeaveRoom() {
                getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onLeaveRoom", true);
                // Leaving only removes the CDN url; no callback is told.
                if (LiveStreamManager.this.sdkInfo != null) {
                    getLogger().log(LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onLeaveRoom removePublishCdnUrl");
                    StreamStateManager.getInstance(BaseApplication.mAppInstance).removePublishCdnUrl(LiveStreamManager.this.sdkInfo.mStreamId, LiveStreamManager.this.sdkInfo.singleMixId, code -> logRemoveCdnResult(code));
                }
            }

            @Override
            public void onKickOut() {
                getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onKickOut", true);
                for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onKickOut();
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.e("StreamManager", "XmLiveRoom，onError, errCode = " + errCode + ", errMsg = " + errMsg);
                getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onError", true);
                // Room errors reach callbacks as a failed publish carrying the room's error code.
                for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onPublishResult(false, errCode);
                    }
                }
            }

            @Override
            public void onReconnect() {
                getLogger().writeMessage(LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onReconnect", true);
                for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onReconnect();
                    }
                }
            }

            private void logPublishCdnResult(int code) {
                getLogger().writeMessage(
                        LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onJoinRoom onPublisherUpdateCdnUrlResult code " + code, true);
                Logger.i("StreamManager", "addPublishCdnUrl, code = " + code);
            }

            private void logRemoveCdnResult(int code) {
                getLogger().log(
                        LiveStreamManager.this.getClass().getSimpleName() + " IXmLiveRoomListener onLeaveRoom onPublisherUpdateCdnUrlResult code " + code);
                Logger.i("StreamManager", "removePublishCdnUrl, code = " + code);
            }
        });
    }

    /**
     * Not part of the controller interface. It does nothing while in a 1v1 room; otherwise it
     * passes isRemix to stopMix.
     */
    public void stopPublishStream(boolean isRemix) {
        boolean in1v1RoomFlag = RalteRiaCallManager.getInstance().isIn1v1RoomFlag();
        if (in1v1RoomFlag) {
            Logger.i("StreamManager", "isIn1v1Room "+"return@stopPublishStream");
            return;
        }
        getLogger().log(this.getClass().getSimpleName() + " stopPublishStream stopMix " + isRemix);
        StreamStateManager.getInstance(BaseApplication.mAppInstance).stopMix(isRemix);
    }

    @Override
    public void startPlayStream() {
        boolean in1v1RoomFlag = RalteRiaCallManager.getInstance().isIn1v1RoomFlag();
        if (in1v1RoomFlag) {
            Logger.i("StreamManager", "isIn1v1Room "+"return@startPlayStream");
            return;
        }
        getLogger().writeMessage(this.getClass().getSimpleName() + " startPlayStream", true);
        LiveLogger.logInfoTag("dev-playstream", "startPlayStream");
        // Replays only when the stored URL is non-empty and equals the player's current URL. A
        // different URL is treated as a switch to another room and is only logged. Example: stored
        // "a" with the player on "a" and idle restarts play; with the player on "b", nothing
        // happens.
        if (!TextUtils.isEmpty(playUrl) && playUrl.equals(getPlayerManager().getPlayUrl())) {
            if (getPlayerManager().isPlaying()) {
                LiveLogger.logInfoTag("dev-playstream", "正在播放音频，直接return startPlayStream");
                return;
            }
            LiveLogger.logInfoTag("dev-playstream", "startPlayStream start");
            // The listener is added again before each start.
            getPlayerManager().addListener(this);
            getPlayerManager().startPlay(playSourceInfo, from, roomName, playUrl, flvType, true);
        } else {
            LiveLogger.logInfoTag("dev-playstream", "已切换到下一个直播间(由于信令时序问题，快速从娱乐厅上下滑切换到其他直播间会打印)");
        }
    }

    @Override
    public void setMediaSource(IPlaySourceInfo playSourceInfo, int from, String roomName, String playUrl, @XMediaplayerImpl.FlvType int flvType) {
        LiveLogger.logInfoTag("dev-playstream", "StreamManager setMediaSourceAndRoomDetail");
        // An empty URL is ignored entirely: no field changes and no leave or play happens.
        if (TextUtils.isEmpty(playUrl)) {
            LiveLogger.logInfoTag("dev-playstream", "StreamManager playUrl return");
            return;
        }
        // The old room is left with the previous from and room id, so this must run before the
        // fields are overwritten. Nothing is left on a call when no source is stored yet.
        if (!playUrl.equals(playerManager.getPlayUrl())&&this.playSourceInfo!=null){
            playerManager.leaveRoom(true,this.from,this.playSourceInfo.getRoomId());
        }
        this.playSourceInfo = playSourceInfo;
        this.from = from;
        this.playUrl = playUrl;
        this.roomName = roomName;
        this.flvType = flvType;
        playerManager.addListener(this);
        // When the preload record holds the same URL, only the source is attached with
        // setPlaySource instead of startPlay. The record is then cleared so a later call cannot
        // match it again.
        if (PreloadPlayerManager.getInstance().getLiveRecord() !=null && !TextUtils.isEmpty(PreloadPlayerManager.getInstance().getLiveRecord().getPlayUrl()) && PreloadPlayerManager.getInstance().getLiveRecord().getPlayUrl().equals(this.playUrl)) {
            Logger.i("dev--preload", "资源已预加载");
            this.playUrl=PreloadPlayerManager.getInstance().getLiveRecord().getPlayUrl();
            getPlayerManager().setPlaySource(this.playSourceInfo,this.roomName);
            PreloadPlayerManager.getInstance().clearRecord();
            LiveLogger.logInfoTag("dev-playstream", "StreamManager 资源已预加载");
        } else {
            LiveLogger.logInfoTag("dev-playstream", "StreamManager start");
            getPlayerManager().startPlay(this.playSourceInfo, this.from, this.roomName, this.playUrl, this.flvType, true);
        }
    }

    @Override
    public void setPlaySourceInfo(IPlaySourceInfo playSourceInfo) {
        this.playSourceInfo = playSourceInfo;
    }

    @Override
    public boolean isPublishing() {
        return StreamStateManager.getInstance(BaseApplication.mAppInstance).isPublishing();
    }

    /**
     * Null is ignored, and a callback already held by any reference is not added twice.
     */
    @Override
    public void addPublishCallback(StreamStatusListener callback) {
        if (callback == null) {
            return;
        }
        for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
            if (listenerRef != null && listenerRef.get() == callback) {
                return;
            }
        }
        publishCallbackRefs.add(new SoftReference<>(callback));
        getLogger().log("addPublishCallback publishCallbackRefs = " + publishCallbackRefs);

    }

    @Override
    public void restartPublish() {
        // Republishes with the last stored sdkInfo and no new callback. Before any
        // startPublishStream has passed validation, the stored info is null and the attempt fails
        // with a toast.
        ToastUtil.showToast("重新推流");
        startPublishStream(sdkInfo, null);
    }

    @Override
    public void stopPlayStream(boolean isLeave) {
        // With no source stored, room id 0 is passed.
        playerManager.leaveRoom(isLeave, from, playSourceInfo == null ? 0L : playSourceInfo.getRoomId());
        playerManager.removeListener(this);
        if (roomController != null) {
            roomController.onStop();
        }
    }

    @Override
    public void startPublishStream(CommonStreamSdkInfo sdkInfo, StreamStatusListener callback) {
        // In a 1v1 room the call returns without notifying the callback.
        boolean in1v1RoomFlag = RalteRiaCallManager.getInstance().isIn1v1RoomFlag();
        if (in1v1RoomFlag) {
            return;
        }
        // A missing source or SDK info fails at once with a report and a toast. The given callback
        // gets onPublishResult(false, -1) but is not registered.
        if (playSourceInfo == null || sdkInfo == null) {
            LiveXdcsReporter.logXdcs("StreamManager", "推流失败，直播间详情数据异常", true);
            ToastUtil.showToast("推流失败，直播间详情数据异常");
            if (callback != null) {
                callback.onPublishResult(false, -1);
            }
            return;
        }
        LiveXdcsReporter.logXdcs("StreamManager", "开始推流 publishStream ", true);
        getLogger().writeMessage(this.getClass().getSimpleName() + " 开始推流 publishStream ", true);
        // sdkInfo is stored and the callback registered before initSdk, so that init results, room
        // events and restartPublish reach them.
        this.sdkInfo = sdkInfo;
        addPublishCallback(callback);
        long userId = playSourceInfo.getStreamUid();
        // Mutates the passed sdkInfo: "userId=" plus the stream uid is appended as a query
        // parameter, e.g. uid 42 gives "userId=42". singleMixId is tagged only when non-empty.
        sdkInfo.mMixId = LiveWebUtil.appendQueryParam(sdkInfo.mMixId, "userId=" + userId);
        if (!TextUtils.isEmpty(sdkInfo.singleMixId)) {
            sdkInfo.singleMixId = LiveWebUtil.appendQueryParam(sdkInfo.singleMixId, "userId=" + userId);
        }
        initSdk(sdkInfo);
    }

    @Override
    public PublishController<?> getRoomController() {
        return roomController;
    }

    /**
     * onCompletion and onSeekComplete both report state 2.
     */
    @Override
    public void onCompletion() {
        for (StateListener<Integer> listener : listeners) {
            listener.onStateChanged(2);
        }
    }

    @Override
    public void enableAux(boolean isOpen) {
        StreamStateManager.getInstance(BaseApplication.mAppInstance).enableAux(isOpen);
    }

    @Override
    public void enableMic(boolean isOpen) {
        StreamStateManager.getInstance(BaseApplication.mAppInstance).enableMic(isOpen);
    }

    @Override
    public boolean isInRoom(long roomId) {
        return getPlayerManager().isPlayingRoom(roomId);
    }

    /**
     * Removes every reference whose referent is the callback, plus null entries. Matches are
     * collected first and removed after the loop.
     */
    @Override
    public void removePublishCallback(StreamStatusListener callback) {
        if (callback == null) {
            return;
        }
        List<SoftReference<StreamStatusListener>> toRemove = new ArrayList<>();
        for (SoftReference<StreamStatusListener> listenerRef : publishCallbackRefs) {
            if (listenerRef == null || listenerRef.get() == callback) {
                toRemove.add(listenerRef);
            }
        }
        for (SoftReference<StreamStatusListener> listenerRef : toRemove) {
            publishCallbackRefs.remove(listenerRef);
        }
        getLogger().log("removePublishCallback publishCallbackRefs = " + publishCallbackRefs);
    }

    @Override
    public void onSeekComplete() {
        for (StateListener<Integer> listener : listeners) {
            listener.onStateChanged(2);
        }
    }

    /**
     * The value is passed unchanged to the player's setCdnStatus.
     */
    @Override
    public void setVolume(int volume) {
        getPlayerManager().setCdnStatus(volume);
    }

    @Override
    public void onSourceChanged(String url) {
        for (StateListener<Integer> listener : listeners) {
            listener.onStateChanged(1);
        }
    }

    @Override
    public void removeListener(StateListener<Integer> listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onSeiData(@Nullable String sourceId, int type, long timeStamp) {
        // Forwards the SEI source id and type to the room controller; the timestamp is not used.
        if (null != roomController) {
            roomController.handleSei(sourceId, type);
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean isPlaying() {
        return getPlayerManager().isPlaying();
    }

    @Override
    public void onPlayUrlChanged(String url) {

    }
    @Override
    public void setLogger(LogSink logger){
        this.logger=logger;
    }

    /**
     * Falls back to the default sink when setLogger stored null.
     */
    public LogSink getLogger(){
        LogSink current=this.logger;
        if(current!=null)
            return current;
        else return LogSink.DefaultLogSink.INSTANCE;
    }
    @Override
    public void onProgress(int i, int i1) {

    }

    /**
     * Reports state 5 to listeners and returns false.
     */
    @Override
    public boolean onPlayError(@Nullable XmPlayerException e) {
        for (StateListener<Integer> listener : listeners) {
            listener.onStateChanged(5);
        }
        return false;
    }

    @Override
    public void onTrackChanged(@Nullable PlayableModel playableModel, @Nullable PlayableModel playableModel1) {

    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @NonNull
    public LivePlayer getPlayerManager() {
        return playerManager;
    }

    @Override
    public void onPlayStart() {
        for (StateListener<Integer> listener : listeners) {
            listener.onStateChanged(4);
        }
    }

    /**
     * contains uses equals, so an equal listener is added only once.
     */
    @Override
    public void addListener(StateListener<Integer> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    /**
     * If a publish is active, the mix stops with isRemix false and playback is requested.
     * Otherwise playback is requested only when the player was idle, judged by the isPlaying value
     * read before any change. Either way, startPlayStream may still skip when the player holds
     * another URL or when in a 1v1 room.
     */
    @Override
    public void stopPublishAndPlay() {
        getLogger().log(this.getClass().getSimpleName() + " stopPublishAndPlay ");
        boolean isPlaying = getPlayerManager().isPlaying();
        Logger.i("StreamManager", "Stream stopPublishAndPlay playing? " + isPlaying);
        if (isPublishing()) {
            stopPublishStream(false);
            startPlayStream();
        } else if (!isPlaying) {
            startPlayStream();
        }
    }

    @Override
    public void setPublishUserInfo(IPublishUserInfo publishUserInfo) {
        this.publishUserInfo = publishUserInfo;
    }

    @Override
    public void refreshPlayer() {
        // Rejoins with the stored from and room id, or with 0 when no source is stored.
        getPlayerManager().joinRoom(from, playSourceInfo == null ? 0L : playSourceInfo.getRoomId());
    }

}
