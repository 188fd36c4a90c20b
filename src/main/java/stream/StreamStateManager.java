/*
 * Wraps the AvSdk singleton so that the live rooms share one room session. The constructor
 * registers roomListener with AvSdk for the life of the instance. SDK callbacks update the
 * roomJoined and connected flags first and only then forward to the single ZegoEventListener, so a
 * listener that reads isRoomJoined or isConnected inside a callback sees the new value. The
 * expected order is getInstance, init, setListener, joinRoom; joinRoom only asks the SDK, and the
 * joined state follows from onJoinRoom. Pause, voice effect and stream uid values are kept here,
 * while publish, loopback and mute state lives in AvSdk and is read or set through it.
 */
package stream;

import android.app.Application;
import android.content.Context;

import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.SoundLevelInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.AudioEffectController;
import app.lifecycle.MusicPlayer;
import app.lifecycle.ReverbPreset;
import app.lifecycle.VoiceChangerPreset;
import app.livecall.IntCallback;
import app.livecall.LiveRoomListener;
import app.livecall.ResultCallback;
import av.AvSdk;
import beltaria.ZegoBundleLoader;

/**
 * The shared live room of the process (the log lines call it XmLiveRoom): it initialises the AV
 * SDK, joins and leaves the room, and keeps the state the rooms ask about (joined, publishing,
 * paused, muted, ear return, voice effects). Room events of the SDK go to the one listener set
 * last. One instance lives until release(), destroyInstance() or reset() drops it.
 */
public class StreamStateManager {
    private static final String TAG = "StreamStateManager";
    /**
     * Volatile so the unlocked first check in getInstance sees an instance that is fully built.
     */
    private static volatile StreamStateManager sInstance;

    private final Context appContext;
    /**
     * Only one listener is held; setListener replaces it, and while it is null every room event is
     * dropped.
     */
    private ZegoEventListener listener;
    /**
     * Set only in init's success callback, so after an error the next init tries the SDK again.
     */
    private boolean initialized;
    /**
     * Set only by the SDK's onJoinRoom, and cleared by onLeaveRoom, onKickOut, leaveRoom and
     * stopMix; calling joinRoom does not set it.
     */
    private boolean roomJoined;
    /**
     * Reported through isConnected only together with roomJoined, so a stale true while not joined
     * still reads as not connected.
     */
    private boolean connected;
    private boolean streamsPaused;
    private boolean publishingPaused;
    private VoiceChangerPreset voiceChangerType = VoiceChangerPreset.CHANGER_OFF;
    private ReverbPreset voiceReverbType = ReverbPreset.OFF;
    /**
     * Replaced as a whole by updateStreamUids and emptied by resetState.
     */
    private final List<Long> streamUids = new ArrayList<>();

    private final LiveRoomListener roomListener = new LiveRoomListener() {
        @Override
        public void onJoinRoom() {
            roomJoined = true;
            connected = true;
            if (listener != null) {
                listener.onJoinRoom();
            }
        }

        @Override
        public void onLeaveRoom() {
            roomJoined = false;
            connected = false;
            if (listener != null) {
                listener.onLeaveRoom();
            }
        }

        @Override
        public void onKickOut() {
            roomJoined = false;
            connected = false;
            if (listener != null) {
                listener.onKickOut();
            }
        }

        @Override
        public void onReconnect() {
            connected = true;
            if (listener != null) {
                listener.onReconnect();
            }
        }

        // A disconnect clears connected but keeps roomJoined. The room then reads as joined but
        // not connected until onReconnect, onLeaveRoom or onKickOut arrives. The reason and
        // message are not forwarded.
        @Override
        public void onDisconnect(int reason, String message) {
            connected = false;
            if (listener != null) {
                listener.onDisconnect();
            }
        }

        // The module number is dropped; the listener gets only the code and message.
        @Override
        public void onError(int module, int retCode, String msg) {
            if (listener != null) {
                listener.onError(retCode, msg);
            }
        }

        // Only a listener that also implements RoomListener hears of mix config updates, and the
        // error code is not passed on.
        @Override
        public void onMixStreamConfigUpdate(int errCode) {
            if (listener instanceof RoomListener) {
                ((RoomListener) listener).onMixStreamConfigUpdate();
            }
        }

        @Override
        public void onCaptureSoundLevel(int level) {
            if (listener != null) {
                listener.onCaptureSoundLevel(level);
            }
        }

        @Override
        public void onRecvMediaSideInfo(String msg) {
            if (listener != null) {
                listener.onMessage(msg);
            }
        }

        // The stream list of the login is not passed on; the listener only learns that streams are
        // ready.
        @Override
        public void onLoginRoomCompletion(List<StreamInfo> streams) {
            if (listener != null) {
                listener.onStreamReady();
            }
        }

        // These SDK callbacks are accepted and ignored.
        @Override
        public void onStreamAdd(List<StreamInfo> streams) {
        }

        @Override
        public void onStreamDelete(List<StreamInfo> streams) {
        }

        @Override
        public void onMixNotExitStreams(List<String> mixNotExitStreams) {
        }

        @Override
        public void onStreamExtraInfoUpdate(StreamInfo info) {
        }

        @Override
        public void onStreamPlaySuccess(String streamId) {
        }

        @Override
        public void onStreamPlayFailed(String streamId) {
        }

        @Override
        public void onPushNetworkQuality(int type, float quality, int percent) {
        }

        @Override
        public void onPlayNetworkQuality(int type, float quality, int percent) {
        }

        @Override
        public void onAudioRecordCallback(int dataLen, byte[] pcm, int sampleRate, int channel, int bit) {
        }

        @Override
        public void onCaptureOtherSoundLevel(List<SoundLevelInfo> list) {
        }
    };

    private StreamStateManager(Context context) {
        // Keeps the application context rather than the one passed in, because the instance
        // outlives any screen. A null context stays null, and init then passes a null Application
        // to the SDK.
        appContext = context == null ? null : context.getApplicationContext();
        AvSdk.getInstance().addAvEventListener(roomListener);
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static StreamStateManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StreamStateManager.class) {
                if (sInstance == null) {
                    sInstance = new StreamStateManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Leaves the room if one is joined and drops the shared instance; the next getInstance makes a
     * new one with no listener.
     */
    public static void release() {
        synchronized (StreamStateManager.class) {
            StreamStateManager instance = sInstance;
            // The shared reference is cleared before leaving the room, so a getInstance after
            // release builds a fresh instance. The old instance stays reachable only through the
            // local variable.
            sInstance = null;
            if (instance != null) {
                instance.leaveRoom();
                instance.listener = null;
                // Once removed, the old instance no longer gets SDK events, so it cannot change
                // flags or call a listener.
                AvSdk.getInstance().removeAvEventListener(instance.roomListener);
            }
        }
    }

    public static void destroyInstance() {
        release();
    }

    public static void reset() {
        release();
    }

    /**
     * Clears the pause and voice effect state of the shared instance, without leaving the
     * room.
     */
    public static void resetState() {
        // Reads the shared instance without creating one. With no instance there is nothing to
        // clear. Only the stored values are reset; the SDK's current effects are not set again.
        StreamStateManager instance = sInstance;
        if (instance != null) {
            instance.streamsPaused = false;
            instance.publishingPaused = false;
            instance.voiceChangerType = VoiceChangerPreset.CHANGER_OFF;
            instance.voiceReverbType = ReverbPreset.OFF;
            instance.streamUids.clear();
        }
    }

    /**
     * Initialises the AV SDK once; a second call after success answers onSuccess at once.
     */
    public void init(String appId, String appKey, int bizId, long uid, final InitCallback callback) {
        // Once a success has been recorded, a repeat call does not reach the SDK, whatever ids it
        // passes.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        InitConfig config = new InitConfig();
        config.sdkAppId = appId;
        config.sdkAppKey = appKey;
        // The user id travels as its decimal text; bizId becomes the config's numeric appId.
        config.userId = String.valueOf(uid);
        config.appId = bizId;
        // Null when the stored context is null or is not an Application.
        Application application = appContext instanceof Application ? (Application) appContext : null;
        AvSdk.getInstance().initAvService(0, application, config, ZegoBundleLoader.getDefault(), new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                initialized = true;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Logger.i(TAG, "init error " + code + " " + msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    public void setListener(ZegoEventListener listener) {
        this.listener = listener;
    }

    /**
     * The joined state is not set here; it changes only when the SDK answers through onJoinRoom.
     */
    public void joinRoom(JoinRoomConfig config, boolean onlyAudio) {
        AvSdk.getInstance().joinRoom(config, onlyAudio);
    }

    private void leaveRoom() {
        // The SDK is asked to leave only when a join was seen, and always with true. The flags
        // below are cleared in every case.
        if (roomJoined) {
            AvSdk.getInstance().leaveRoom(true);
        }
        roomJoined = false;
        connected = false;
    }

    /**
     * Stops publishing by leaving the room; stopMixStream also stops the mixed stream.
     */
    public void stopMix(boolean stopMixStream) {
        // Behaves like leaveRoom, but the caller chooses the flag the SDK's leaveRoom gets.
        if (roomJoined) {
            AvSdk.getInstance().leaveRoom(stopMixStream);
        }
        roomJoined = false;
        connected = false;
    }

    public void setBusinessMode(XmBusinessMode businessMode) {
        AvSdk.getInstance().setBusinessMode(businessMode);
    }

    public void addPublishCdnUrl(String streamId, String url, IntCallback callback) {
        AvSdk.getInstance().addPublishCdnUrl(streamId, url, callback);
    }

    public void removePublishCdnUrl(String streamId, String url, IntCallback callback) {
        AvSdk.getInstance().removePublishCdnUrl(streamId, url, callback);
    }

    public void enableMic(boolean enable) {
        AvSdk.getInstance().enableMic(enable);
    }

    public void enableAux(boolean enable) {
        AvSdk.getInstance().enableAux(enable);
    }

    public void sendMediaSideInfo(String info) {
        AvSdk.getInstance().sendMediaSideInfo(info);
    }

    public void send(String json) {
        sendMediaSideInfo(json);
    }

    public boolean isRoomJoined() {
        return roomJoined;
    }

    /**
     * True only after both a successful init and a join callback.
     */
    public boolean isReady() {
        return initialized && roomJoined;
    }

    public boolean isIdle() {
        return !roomJoined;
    }

    public boolean isStreaming() {
        return roomJoined;
    }

    public boolean isConnected() {
        return roomJoined && connected;
    }

    /**
     * True whenever joined and not paused by pauseStreams or pause; the paused flag survives
     * leaving and joining until resumeStreams or resetState clears it.
     */
    public boolean isPlaying() {
        return roomJoined && !streamsPaused;
    }

    public boolean isPublishing() {
        // The publish state is asked of the SDK on every call; nothing is cached here.
        return roomJoined && AvSdk.getInstance().isPublish();
    }

    /**
     * On mic means publishing in the joined room.
     */
    public boolean isOnMic() {
        return isPublishing();
    }

    /**
     * Starts pulling the given streams (a PK opponent's mix): plays the audio of each stream id.
     */
    public void addPlayUrl(List<StreamInfo> streams) {
        // A null list does nothing, and entries with a null or empty stream id are skipped.
        // removePlayUrl applies the same rule, so the same list stops exactly the streams it
        // started.
        if (streams == null) {
            return;
        }
        for (StreamInfo info : streams) {
            if (info != null && info.streamId != null && !info.streamId.isEmpty()) {
                AvSdk.getInstance().startPlayAudioStream(info.streamId);
            }
        }
    }

    /**
     * Stops pulling the given streams that addPlayUrl started.
     */
    public void removePlayUrl(List<StreamInfo> streams) {
        if (streams == null) {
            return;
        }
        for (StreamInfo info : streams) {
            if (info != null && info.streamId != null && !info.streamId.isEmpty()) {
                AvSdk.getInstance().stopPlayAudioStream(info.streamId);
            }
        }
    }

    public void pauseStreams() {
        // The flag is set before the SDK call and whether or not a room is joined; isPlaying reads
        // it.
        streamsPaused = true;
        AvSdk.getInstance().pauseModule();
    }

    public void resumeStreams() {
        streamsPaused = false;
        AvSdk.getInstance().resumeModule();
    }

    public void pause() {
        pauseStreams();
    }

    public void resume() {
        resumeStreams();
    }

    public void pausePublish() {
        // Tracked only for isPublishingPaused; isPublishing still asks the SDK and is not changed
        // by this flag.
        publishingPaused = true;
        AvSdk.getInstance().pausePublish();
    }

    public void resumePublish() {
        publishingPaused = false;
        AvSdk.getInstance().resumePublish();
    }

    public boolean isPublishingPaused() {
        return publishingPaused;
    }

    public void setPublishingPaused(boolean paused) {
        // Goes through pausePublish and resumePublish so the stored flag and the SDK stay in step.
        if (paused) {
            pausePublish();
        } else {
            resumePublish();
        }
    }

    public void setMuted(boolean muted) {
        // The mute state is not stored here, and no getter reads it back.
        AvSdk.getInstance().mutePublishStreamAudio(muted);
    }

    /**
     * The ear return (loopback) of the headset.
     */
    public boolean isEnabled() {
        // Read from the SDK on every call; setEnabled and setLoopbackEnabled write to the SDK.
        return AvSdk.getInstance().getLoopbackEnabled();
    }

    public void setEnabled(boolean enabled) {
        AvSdk.getInstance().enableLoopback(enabled);
    }

    public void setLoopbackEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setVoiceVolume(int volume) {
        AvSdk.getInstance().setCaptureVolume(volume);
    }

    public void setVocalVolume(int volume) {
        setVoiceVolume(volume);
    }

    public VoiceChangerPreset getVoiceChangerType() {
        return voiceChangerType;
    }

    public ReverbPreset getVoiceReverbType() {
        return voiceReverbType;
    }

    public void setVoiceChangerType(VoiceChangerPreset type) {
        // The preset is stored even when the SDK has no effect manager, so the getter can return a
        // preset that was never applied.
        voiceChangerType = type;
        AudioEffectController effects = AvSdk.getInstance().getAudioEffectManager();
        if (effects != null) {
            effects.setCallback(type);
        }
    }

    public void setVoiceChanger(VoiceChangerPreset type) {
        setVoiceChangerType(type);
    }

    public void setVoiceReverbType(ReverbPreset type) {
        // As with the voice changer, the preset is stored first and applied only if an effect
        // manager exists.
        voiceReverbType = type;
        AudioEffectController effects = AvSdk.getInstance().getAudioEffectManager();
        if (effects != null) {
            effects.setRoomEffect(type);
        }
    }

    public void setReverb(ReverbPreset type) {
        setVoiceReverbType(type);
    }

    public MusicPlayer getLiveBgmPlayer() {
        AudioEffectController effects = AvSdk.getInstance().getAudioEffectManager();
        // Null when the SDK has no effect manager.
        return effects == null ? null : effects.getPlayer();
    }

    /**
     * The uids whose streams are in the room now.
     */
    public void updateStreamUids(List<Long> uids) {
        // The old list is replaced rather than merged. A null argument leaves it empty.
        streamUids.clear();
        if (uids != null) {
            streamUids.addAll(uids);
        }
    }

    public void updateUserIds(List<Long> uids) {
        updateStreamUids(uids);
    }

    public interface InitCallback {
        void onSuccess();

        void onError(int code, String msg);
    }

    /**
     * Room events of the shared live room.
     */
    public interface ZegoEventListener {
        void onJoinRoom();

        void onLeaveRoom();

        void onKickOut();

        void onReconnect();

        void onDisconnect();

        void onCaptureSoundLevel(int level);

        void onError(int code, String msg);

        /**
         * Default bodies let listeners that have no use for these events skip them.
         */
        default void onStreamReady() {
        }

        default void onMessage(String message) {
        }
    }

    /**
     * Room events for the publishing side, with the mix and CDN changes.
     */
    public interface RoomListener extends ZegoEventListener {
        void onPublishUrlChanged(String streamId);

        /**
         * Called from roomListener only when the listener set by setListener implements this
         * interface.
         */
        void onMixStreamConfigUpdate();
    }
}
