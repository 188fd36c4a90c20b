/*
 * Adapts the ZegoLiveRoom SDK to the CyleNiaService interface: it starts the SDK, joins a room and
 * publishes the local stream, plays remote and CDN (flv) streams, builds mixed streams, and sends
 * each SDK callback on to every registered LiveRoomListener. Calls must come in order:
 * initAvService waits until the native library is loaded, then initZegoSdk runs, and its success
 * callback calls configureRoom, which creates the mixer, aux and media-side objects. After that,
 * joinRoom logs in, and the login callback starts publishing. leaveRoom and unInit undo these
 * steps. The callbacks, the main-thread Handler runnables and the public methods all share
 * joinRoomConfig, the publishing and publishStarted flags, and the stream volume and level maps.
 */
package app.live;

import android.app.Application;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.cylenia.lib.constant.VideoBeautifyType;
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;
import com.obratec.ting.android.cylenia.lib.constant.XmVideoViewMode;
import com.obratec.ting.android.cylenia.lib.data.IMUser;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.MixStreamConfig;
import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.SoundLevelInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.cylenia.lib.data.VideoAvConfig;
import com.obratec.ting.android.cylenia.lib.data.XmAudioRecordConfig;
import com.obratec.ting.android.cylenia.lib.data.XmLiveAudioFrame;
import com.obratec.ting.android.cylenia.lib.impl.zego.data.Buffer;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoavkit2.audioaux.ZegoAudioAux;
import com.zego.zegoavkit2.audiodevice.ZegoExternalAudioDevice;
import com.zego.zegoavkit2.mediaside.IZegoMediaSideCallback;
import com.zego.zegoavkit2.mediaside.ZegoMediaSideInfo;
import com.zego.zegoavkit2.mediaside.ZegoMediaSideInfoParams;
import com.zego.zegoavkit2.mixstream.IZegoMixStreamExCallback;
import com.zego.zegoavkit2.mixstream.ZegoMixImageInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamConfig;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamOutput;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamResultEx;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback2;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoCheckAudioVADCallback;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoUpdatePublishTargetCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioFrame;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoExtPrepSet;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;
import com.zego.zegoliveroom.entity.ZegoUserState;

import app.lifecycle.AudioEffectController;
import app.lifecycle.AudioFrameProcessor;
import app.lifecycle.Destroyable;
import app.cylenia.LibraryLoader;
import app.cylenia.CyleNiaService;
import app.audio2.ZegoAudioEffects;
import app.media.adapter.MediaPlayerAdapter;
import app.live.material.BeautyManager;
import app.live.audio.AudioFrameConverter;
import app.core2.LogHelper2;
import app.core2.TimeSynchronizer;
import app.livelog.LiveLogger;
import app.apm.live.PlayDelayModel;
import app.apm.live.PlayDelayReporter;
import app.apm.live.PushDelayModel;
import app.apm.live.PushDelayReporter;
import app.apm.live.RtcDelayModel;
import app.apm.live.RtcDelayReporter;
import app.apm.live.SdkErrorModel;
import app.apm.live.SdkErrorReporter;
import app.livecall.AbsHeadsetPhoneCallListener;
import app.livecall.IntCallback;
import app.livecall.LiveBaseCallback;
import app.livecall.LiveRoomListener;
import app.livecall.LiveStateCallback;
import app.livecall.MessageListener;
import app.livecall.MixStreamInfoProvider;
import app.livecall.ResultCallback;
import app.livecall.SimpleCallback;
import av.FrameSource;
import ktv.player.KtvPlayerWrapper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the headset and phone-call listener so that it gets onHeadsetStateChanged and
 * onPhoneCallStateChanged, and implements the service interface that callers use. The SDK
 * callbacks are built once in the constructor, and each one reports back through the shared
 * listener list.
 */
public class LiveStreamPlayer extends AbsHeadsetPhoneCallListener implements CyleNiaService {
    /**
     * Tag passed to LiveLogger.logInfoTag for the delay, preview and message logs written by this
     * class.
     */
    public final String logTag = "xm_live_ZegoAVServiceImpl";
    private LibraryLoader soLoader;
    private String sdkAppId;
    private int appId;
    /**
     * Room id taken from the init config. It is used only in the SDK-init error report, because
     * joinRoomConfig may not exist yet when that report is made.
     */
    private long roomId;
    private XmBusinessMode businessMode = XmBusinessMode.Default;
    private String userId = "";
    private Application application;
    private boolean testEnv;
    private ZegoLiveRoom liveRoom;
    private ZegoStreamMixer streamMixer;
    private ZegoAvConfig avConfig;
    private JoinRoomConfig joinRoomConfig;
    private ZegoAudioAux audioAux;
    /**
     * Cached mix input for the local stream. It is built lazily by hostUpdateMixInputStream and
     * cleared on leave, so its size is set only once for each room session.
     */
    private ZegoMixStreamInfo localMixStreamInfo;
    /**
     * Per-stream playback volume, filled only when setPlayVolume succeeds. The mix builders read
     * it so that each mixed input keeps the volume the user set. Entries are removed when a stream
     * stops playing.
     */
    private Map<String, Integer> streamVolumes;
    /**
     * Copy-on-write list, so a listener can add or remove listeners while a callback loop is
     * walking the list without getting a ConcurrentModificationException. addAvEventListener skips
     * duplicates.
     */
    private CopyOnWriteArrayList<LiveRoomListener> avEventListeners = new CopyOnWriteArrayList<>();
    /**
     * True from the end of joinRoom until leave, a failed login, a disconnect or a failed publish.
     * The SEI runnable, the capture-level poll and the join timeout all stop when it is false.
     */
    private boolean publishing;
    private long startTime;
    private String flvUrl;
    private ZegoStreamExtraPlayInfo flvPlayInfo;
    /**
     * When false, mute calls made after login also stop or restart publishing to follow the mic
     * state (see mutePublishStreamAudio).
     */
    private boolean micOffPublish = true;
    /**
     * Delay in milliseconds between timing SEI sends. The default is 5 * 60 * 1000 = 300000 ms.
     * setSendTimestampInterval only accepts values of at least 10000.
     */
    private long sendSeiInterval = 5 * 60 * 1000L;
    /**
     * Set by the login callback. Mute calls consult it before they touch publishing, because
     * startPublish needs a logged-in room.
     */
    private boolean loggedIn;
    private boolean micEnabled = true;
    /**
     * Mic state saved when a phone call starts. It is null when nothing is saved, so the end of
     * the call can tell whether there is a value to restore.
     */
    private Boolean savedMicEnabled;
    private boolean aecEnabled;
    private boolean agcEnabled;
    private boolean noiseSuppressEnabled;
    private boolean headsetAecEnabled;
    /**
     * Last known call state. It is kept even while not publishing, so that later calls only react
     * to a real change.
     */
    private boolean phoneCalling = false;
    private boolean cameraEnabled = true;
    private boolean speakerEnabled = true;
    private boolean loopbackEnabled;
    /**
     * Audio-only flag for the current session. joinRoom sets it, and it selects the camera state
     * in startPublish and the mix output settings. A failed login or a leave resets it to true.
     */
    private boolean onlyAudioPublish = true;
    private boolean cameraFrontEnabled;
    private boolean previewMirrorEnabled;
    private VideoBeautifyType beautifyType = VideoBeautifyType.NONE;
    private IZegoCheckAudioVADCallback vadCallback;
    /**
     * Current audio device mode. applyBusinessMode and setAudioDeviceMode keep it within 1..8 and
     * fall back to 3.
     */
    private int audioDeviceMode;
    private boolean publishBgmOnAuxChannel;
    private int videoFilterParam;
    private ZegoVideoFilterFactory videoFilterFactory;
    /**
     * Publish quality shifted by one, so 0 means that no report has come yet (see
     * onPublishQualityUpdate). It is sent in the SEI payload as pushQuality.
     */
    private int streamQuality;
    private AudioEffectController audioEffectManager;
    private Destroyable ktvPlayer;
    private BeautyManager beautyManager;
    /**
     * Tracked init state. getInitStatus hides it behind WAIT_INIT whenever no SDK instance exists.
     */
    private SDKInitStatus initStatus = SDKInitStatus.WAIT_INIT;
    private AudioFrameProcessor audioFramePreProcessor;
    private Handler mainHandler;
    private Map<String, Integer> streamLevels;
    private IZegoSoundLevelCallback soundLevelCallback;
    /**
     * Time each play started, keyed by stream id. The map is shared with the player callback
     * through getPlayStartTimes and is cleared by leaveRoomInternal.
     */
    private Map<String, Long> playStartTimes = new HashMap<>();
    /**
     * Time when joinRoom was called. The first successful publish of the room stream uses it to
     * report push delay and then sets it back to 0, so the report is sent once per join.
     */
    private long publishStartTime = 0;
    private MixStreamInfoProvider mixLayoutInfoCallback;
    private boolean audioPrepEnabled = false;
    private ZegoMixStreamConfig mixStreamConfig;
    /**
     * Three-state value: null leaves the mix config's own pass-through setting unchanged, and true
     * or false overrides it, but only for audio-only mixes.
     */
    private Boolean singleStreamPassThrough;
    /**
     * Image id that replaces a layout's image URL in mix inputs after the last mix update ended
     * with one of the codes in errorCodesImage.
     */
    private String watermarkImageId = "preset-id://APP_ID_live_placeholder.png";
    private boolean captureSoundLevelEnabled;
    /**
     * The sentinels -1 and -2 mean "not set". configureSdkContext applies the external audio
     * source only when both values are above them.
     */
    private int audioSourceType = -1;
    private int audioSourceParam = -2;
    private Runnable mediaSideInfoRunnable;
    private FrameSource userDataCallback;
    /**
     * State code of the last mix update callback. hostUpdateMixInputStream reads it to decide
     * whether the placeholder image replaces the layout images.
     */
    private int lastMixStreamCode;
    /**
     * Mix state codes after which listeners get onErrorMixStreamsImage and later layouts use
     * watermarkImageId in place of their own image URLs.
     */
    private List<Integer> errorCodesImage = new ArrayList<>(Arrays.asList(
            82000141,
            82000142,
            10005034,
            10005035,
            100005036
    ));
    private ZegoMediaSideInfo mediaSideInfo;
    /**
     * True while a login result is still awaited. The timeout runnable reports an error only if
     * the flag is still set after 15 s.
     */
    private boolean joinTimeoutPending;
    /**
     * True between startPublish and stopPublishInternal. It differs from publishing: it tracks the
     * actual publish call, so pausePublish can stop the stream while the room session stays open,
     * and the mix builders can leave the local stream out.
     */
    private boolean publishStarted;
    private final IZegoAudioPrepCallback2 audioPrepCallback;
    private final Runnable joinTimeoutRunnable;
    private final Runnable captureSoundLevelRunnable;
    private final IZegoLoginCompletionCallback loginCallback;
    private final IZegoRoomCallback roomCallback;
    private final IZegoLivePublisherCallback publisherCallback;
    private final IZegoMixStreamExCallback mixStreamCallback;
    private final IZegoLivePlayerCallback playerCallback;
    private final IZegoAudioRecordCallback2 audioRecordCallback;
    private final IZegoMediaSideCallback mediaSideCallback;
    private final IZegoIMCallback renveRa;

    /**
     * Builds every SDK callback and runnable once. They are final inner objects that capture this,
     * are registered in configureRoom and joinRoom, and are set to null on leave or unInit.
     */
    public LiveStreamPlayer() {
        audioPrepCallback = new IZegoAudioPrepCallback2() {
            @Override
            public ZegoAudioFrame onAudioPrep(ZegoAudioFrame frame) {
                // A frame with no buffer is returned as it came. With a buffer, the enabled
                // pre-processor's output is used, or a copy is used when it returns null, so the
                // SDK always gets a separate frame object.
                if (frame != null && frame.buffer != null) {
                    if (getAudioFramePreProcessor() != null && getAudioFramePreProcessor().isEnabled()) {
                        XmLiveAudioFrame input = AudioFrameConverter.toXmFrame(frame);
                        XmLiveAudioFrame processed = getAudioFramePreProcessor().process(input);
                        if (processed != null) {
                            return AudioFrameConverter.toZegoFrame(processed);
                        }
                        return AudioFrameConverter.copyFrame(frame);
                    }
                    // Without an enabled pre-processor the frame is still copied before it is
                    // returned, so the SDK never gets its own input object back.
                    frame = AudioFrameConverter.copyFrame(frame);
                }
                return frame;
            }
        };
        mainHandler = new Handler(Looper.getMainLooper());
        // Posted with a 15 s delay by updateJoinTimeoutCheck(true). If the login callback has not
        // cleared the pending flag by then, and the session still counts as publishing, every
        // listener gets error category 3 with code 100001.
        joinTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                LiveLogger.logZegoInit("mRoomJoinCallbackTimeoutCheckRunnable , mRoomJoinTimeoutCheck?" + LiveStreamPlayer.this.joinTimeoutPending);
                if (LiveStreamPlayer.this.publishing && LiveStreamPlayer.this.joinTimeoutPending) {
                    LiveLogger.logZegoInit("login zego room time out!");
                    if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                        for (LiveRoomListener listener : getAvEventListeners()) {
                            listener.onError(3, 100001, "加入房间超时");
                        }
                    }
                }
            }
        };
        // Polls the capture level every 500 ms on the main thread while publishing and enabled. It
        // posts itself again only inside the check, so clearing either flag, or having no
        // listeners, ends the loop.
        captureSoundLevelRunnable = new Runnable() {
            @Override
            public void run() {
                if (publishing && captureSoundLevelEnabled && getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    int level = readCaptureSoundLevel();
                    for (LiveRoomListener listener : getAvEventListeners()) {
                        listener.onCaptureSoundLevel(level);
                    }
                    getMainHandler().postDelayed(getCaptureSoundLevelRunnable(), 500L);
                }
            }
        };
        // Always cancels the join timeout first. On code 0 it marks the session logged in, starts
        // publishing with the audio-only flag stored by joinRoom, and optionally starts the
        // background-music aux stream, then gives listeners the room's existing streams.
        loginCallback = new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                LiveStreamPlayer.this.updateJoinTimeoutCheck(false);
                if (errorCode == 0) {
                    loggedIn = true;
                    LiveLogger.logStreamPush("Login Room Success! roomId=" + LiveStreamPlayer.this.getJoinRoomConfig().getRoomId());
                    LiveStreamPlayer.this.startPublish(onlyAudioPublish);
                    if (isPublishBgmOnAux()) {
                        LiveStreamPlayer.this.publishBgmStream();
                    }
                    if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                        for (LiveRoomListener listener : getAvEventListeners()) {
                            listener.onLoginRoomCompletion(toStreamInfos(streamList));
                        }
                    }
                } else {
                    // On failure the session goes back to its idle defaults, so a new joinRoom
                    // starts clean, and listeners get error category 3 with the SDK code.
                    loggedIn = false;
                    LiveLogger.logStreamPush("Login Room Error! stateCode=" + errorCode + "  roomId=" + LiveStreamPlayer.this.getJoinRoomConfig().getRoomId());
                    publishing = false;
                    onlyAudioPublish = true;
                    if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                        for (LiveRoomListener listener : getAvEventListeners()) {
                            listener.onError(3, errorCode, "加入房间失败");
                        }
                    }
                    // Long.parseLong requires userId to be a decimal number here, so the report
                    // is skipped when it is not.
                    if (hasNumericUserId()) {
                        SdkErrorReporter.getInstance().report(new SdkErrorModel(LiveStreamPlayer.this.appId, "zego", LiveStreamPlayer.this.getJoinRoomConfig().getRoomId(), Long.parseLong(LiveStreamPlayer.this.userId), "", SdkErrorModel.ERROR_CODE_2, errorCode, "5.0.6"));
                    }
                }

            }
        };
        // Room events pass on to listeners only when the event's room id matches the joined room,
        // checked with isRoomMatch. Reconnect, extra-info and network-quality events are sent on
        // without that check.
        roomCallback = new IZegoRoomCallback() {
            @Override
            public void onDisconnect(int errorCode, String roomId) {
                LiveLogger.logZegoInit("onDisconnect errorCode:" + errorCode + " roomID:" + roomId);
                // The publishing flag is cleared on any disconnect, even one for another room id.
                // This stops the SEI and capture-level loops.
                publishing = false;
                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    if (isRoomMatch(roomId)) {
                        for (LiveRoomListener listener : getAvEventListeners()) {
                            listener.onDisconnect(errorCode, roomId);
                        }
                    }
                }
            }

            @Override
            public void onFatalError(int errorCode) {
            }

            @Override
            public void onReconnect(int errorCode, String roomId) {
                LiveLogger.logStreamPush("onReconnect, errorCode=" + errorCode + "  roomID=" + roomId);
                // A reconnect also settles the login, so the pending join timeout is cancelled and
                // does not fire after the room is back.
                LiveStreamPlayer.this.updateJoinTimeoutCheck(false);
                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    for (LiveRoomListener listener : getAvEventListeners()) {
                        listener.onReconnect();
                    }
                }
            }

            @Override
            public void onTempBroken(int errorCode, String roomId) {
                LiveLogger.logZegoInit("onTempBroken, errorCode = " + errorCode + ", roomID = " + roomId);
            }

            @Override
            public void onTokenWillExpired(String roomId, int remainTimeInSecond) {
            }

            @Override
            public void onKickOut(int reason, String roomId, String customReason) {
                LiveLogger.logStreamPush("onKickOut  reason:" + reason + " roomID:" + roomId + ", customReason:" + customReason);
                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    if (isRoomMatch(roomId)) {
                        for (LiveRoomListener listener : getAvEventListeners()) {
                            listener.onKickOut();
                        }
                    }
                }
            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
                // Type 2001 is sent as onStreamAdd and 2002 as onStreamDelete. Other types, empty
                // lists and other rooms are dropped.
                if (isRoomMatch(roomID)) {
                    if (streamList != null && streamList.length > 0) {
                        switch (type) {
                            case 2001:
                                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                                    for (LiveRoomListener listener : getAvEventListeners()) {
                                        listener.onStreamAdd(toStreamInfos(streamList));
                                    }
                                }
                                break;
                            case 2002:
                                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                                    for (LiveRoomListener listener : getAvEventListeners()) {
                                        listener.onStreamDelete(toStreamInfos(streamList));
                                    }
                                }
                                break;
                        }

                    }
                }
            }

            // Each stream in the list is sent to each listener as a separate StreamInfo, with no
            // room check.
            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId) {
                if (streamList != null && streamList.length > 0) {
                    if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                        for (ZegoStreamInfo streamInfo : streamList) {
                            for (LiveRoomListener listener : getAvEventListeners()) {
                                listener.onStreamExtraInfoUpdate(new StreamInfo(streamInfo.userID, streamInfo.streamID, streamInfo.extraInfo));
                            }
                        }
                    }
                }
            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String command, String roomId) {
            }

            @Override
            public void onNetworkQuality(String userID, int liveQuality, int videoQuality) {
                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    for (LiveRoomListener liveRoomListener : getAvEventListeners()) {
                        liveRoomListener.onNetworkQuality(userID, liveQuality, videoQuality);
                    }
                }
            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomId) {
            }
        };
        // Handles publish state. Only the joined room's main stream drives delay reporting, the
        // SEI schedule and onJoinRoom. The success and failure handling after that runs for any
        // stream id, the background-music stream included.
        publisherCallback = new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info) {
                boolean success = stateCode == 0;
                if (isStreamMatch(streamId)) {
                    if (stateCode == 0) {
                        // Push delay is measured once: for example, joinRoom at 1000 ms and
                        // success at 1800 ms gives 800 ms. The start time is then set to 0, so a
                        // republish after pausePublish sends no report.
                        if (publishStartTime > 0) {
                            long delay = System.currentTimeMillis() - publishStartTime;
                            if (hasNumericUserId()) {
                                PushDelayReporter.getInstance().report(new PushDelayModel(appId, "zego", getJoinRoomConfig().getRoomId(), Long.parseLong(userId), streamId, delay, "5.0.6"));
                            }
                            publishStartTime = 0;
                        }
                        // The first timing SEI is sent after sendSeiInterval. The runnable then
                        // schedules itself again.
                        scheduleMediaSideReport();
                        if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                            for (LiveRoomListener listener : getAvEventListeners()) {
                                listener.onJoinRoom();
                            }
                        }
                    } else {
                        publishStartTime = 0;
                        if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                            for (LiveRoomListener listener : getAvEventListeners()) {
                                listener.onError(4, stateCode, "推流失败");
                            }
                        }
                    }
                }
                // Any successful stream starts the sound-level monitor. Any failed stream clears
                // publishing and is reported, but the report needs a numeric user id because of
                // Long.parseLong.
                if (success) {
                    ZegoSoundLevelMonitor.getInstance().start();
                    LiveLogger.logStreamPush("Push Stream Success! streamId=" + streamId);
                } else {
                    publishing = false;
                    LiveLogger.logStreamPush("Push Stream Failed! stateCode=" + stateCode + "  streamId=" + streamId);
                    if (hasNumericUserId()) {
                        SdkErrorReporter.getInstance().report(new SdkErrorModel(appId, "zego", getJoinRoomConfig().getRoomId(), Long.parseLong(userId), streamId, SdkErrorModel.ERROR_CODE_3, stateCode, "5.0.6"));
                    }
                }
            }

            @Override
            public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality) {
                // The SDK quality is shifted by one: raw 0 is stored as 1, and a null report is
                // stored as 0. Listeners get the raw value back (streamQuality - 1). The log is
                // marked as an error when streamQuality > 2, that is, for raw quality 2 or worse.
                streamQuality = quality != null ? quality.quality + 1 : 0;
                LogHelper2.logTagged("onPublishQualityUpdate",
                        "onPublishQualityUpdate: " + streamId + ", streamQuality: " + streamQuality);
                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty() && quality != null) {
                    for (LiveRoomListener listener : getAvEventListeners()) {
                        listener.onPushNetworkQuality(quality.rtt, (float) quality.akbps, streamQuality - 1);
                    }
                }
                if (streamQuality != 0) {
                    LogHelper2.output(streamQuality > 2,
                            "onPublishQualityUpdate" + streamId + ", streamQuality: " + streamQuality);
                }
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {
            }

            @Override
            public void onCaptureVideoFirstFrame() {
            }

            @Override
            public void onCaptureAudioFirstFrame() {
            }

            @Override
            public void onJoinLiveRequest(int seq, final String fromUserID, final String fromUserName, String roomID) {
            }
        };
        // Records the code first, so the next hostUpdateMixInputStream can react to it. Listener
        // notices and the error report are sent only when at least one listener is registered.
        mixStreamCallback = new IZegoMixStreamExCallback() {
            @Override
            public void onMixStreamExConfigUpdate(int stateCode, String mixStreamID, ZegoMixStreamResultEx results) {
                LiveLogger.logStreamMix("onMixStreamExConfigUpdate: " + stateCode + ", " + mixStreamID);
                lastMixStreamCode = stateCode;
                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    if (stateCode == 0) {
                        for (LiveRoomListener listener : getAvEventListeners()) {
                            listener.onMixStreamConfigUpdate(stateCode);
                        }
                    } else {
                        LiveLogger.logStreamMix("Mix Stream Failed! stateCode=" + stateCode + " mixStreamID=" + mixStreamID);
                        for (LiveRoomListener listener : getAvEventListeners()) {
                            listener.onError(6, stateCode, "混流失败");
                        }
                        if (hasNumericUserId()) {
                            SdkErrorReporter.getInstance().report(new SdkErrorModel(appId, "zego", getJoinRoomConfig().getRoomId(), Long.parseLong(userId), mixStreamID, SdkErrorModel.ERROR_CODE_5, stateCode, "5.0.6"));
                        }
                    }
                }
                // Codes 150 and 82000150 that come with a list of missing inputs give listeners
                // that list, so they can drop those streams from the layout.
                if ((stateCode == 150 || stateCode == 82000150)
                        && results != null && results.nonExistInputList != null && !results.nonExistInputList.isEmpty()) {
                    LiveLogger.logStreamMix("Mix Stream Failed! ERROR_MIX_STREAM_NO_EXIST  streamInfo=" + results.nonExistInputList);
                    if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                        for (LiveRoomListener listener : getAvEventListeners()) {
                            listener.onMixNotExitStreams(results.nonExistInputList);
                        }
                    }
                }
                if (errorCodesImage.contains(stateCode) && getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    for (LiveRoomListener listener : getAvEventListeners()) {
                        listener.onErrorMixStreamsImage();
                    }
                }
            }
        };
        // Per-stream sound levels. The RTC delay report reads them by stream id and uses 0 when a
        // stream has no entry. Other classes can replace the map through setStreamLevels.
        streamLevels = new HashMap();
        // The player callback is a separate class. It reaches back through the package-private
        // getters below for listeners, play start times and flv play state.
        playerCallback = new LivePlayerCallback(this);
        audioRecordCallback = new IZegoAudioRecordCallback2() {
            @Override
            public void onAudioRecordCallback(byte[] data, int sampleRate, int channelCount, int bitDepth, int type) {
                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    for (LiveRoomListener listener : getAvEventListeners()) {
                        listener.onAudioRecordCallback(type, data, sampleRate, channelCount, bitDepth);
                    }
                }
            }
        };
        mediaSideCallback = new IZegoMediaSideCallback() {
            @Override
            public void onRecvMediaSideInfo(ZegoMediaSideInfoParams info) {

            }

            // Timing SEI handler. The payload's first 4 bytes are read as a header by
            // readSeiHeader. The rest is copied into a pooled buffer and decoded as text with the
            // platform charset, and the buffer goes back to the pool at once.
            @Override
            public void onRecvMediaSideInfo(String streamId, ByteBuffer sei, int seiLength) {
                readSeiHeader(sei, seiLength);
                int begin = 4;
                int seiContentLen = seiLength - begin;
                ByteBuffer buffer = Buffer.obtain(seiContentLen);
                for (int i = 0; i < seiContentLen; i++) {
                    buffer.put(sei.get(begin + i));
                }
                String extraInfo = new String(buffer.array(), 0, seiContentLen);
                Buffer.recycle(buffer);
                try {
                    if (getJoinRoomConfig() != null) {
                        JSONObject extraInfoObject = new JSONObject(extraInfo);
                        // Only JSON with currentTime, streamId and type 1000, while synced time is
                        // ready, counts as a timing SEI from mediaSideInfoRunnable. Delay is
                        // synced now minus the sender's currentTime: for example, 1000500 -
                        // 1000200 = 300 ms.
                        if (extraInfoObject.has("currentTime") && TimeSynchronizer.getInstance().isTimeReady()) {
                            if (extraInfoObject.has("streamId")
                                    && extraInfoObject.has("type") && extraInfoObject.optInt("type") == 1000) {
                                long currentTimeMillis = TimeSynchronizer.getInstance().getCurrentTimeMillis();
                                long delay = currentTimeMillis - extraInfoObject.optLong("currentTime");
                                // The fixed flv stream id marks a CDN play. Its delay goes to the
                                // play-delay report with flvUrl, and any other stream id goes to
                                // the RTC delay report.
                                if ("chitchat-10000-10000".equals(streamId)) {
                                    if (!TextUtils.isEmpty(flvUrl) && delay > 0) {
                                        PlayDelayModel delayModel = new PlayDelayModel(appId, flvUrl, delay, 0, "5.0.6", "zego", System.currentTimeMillis(), currentTimeMillis, extraInfoObject.optLong("localTime", 0), extraInfoObject.optLong("currentTime", 0), extraInfoObject.optString("version", ""), extraInfoObject.optInt("pushQuality", 0));
                                        PlayDelayReporter.getInstance().report(delayModel);
                                        LiveLogger.logInfoTag(logTag, "zego播放器rtmp延迟:" + delayModel.toString());
                                    }
                                } else {
                                    // Zero or negative delays are only logged and not reported,
                                    // because they show that the clocks disagree.
                                    if (delay > 0) {
                                        RtcDelayModel delayModel = new RtcDelayModel(appId, "zego", getJoinRoomConfig().getRoomId(), Long.parseLong(userId), extraInfoObject.optString("streamId"), delay, "5.0.6", System.currentTimeMillis(), currentTimeMillis, getStreamLevels() == null || !getStreamLevels().containsKey(streamId) ? 0 : getStreamLevels().get(streamId), extraInfoObject.optLong("localTime", 0), extraInfoObject.optLong("currentTime", 0), extraInfoObject.optString("version", ""), extraInfoObject.optInt("pushQuality", 0));
                                        RtcDelayReporter.getInstance().report(delayModel);
                                        LiveLogger.logInfoTag(logTag, "rtc延迟:" + delayModel.toString());
                                    } else {
                                        LiveLogger.logInfoTag(logTag, "rtc异常延迟:" + "delay:" + delay + "  本地时间:" + System.currentTimeMillis() + "  对时时间:" + currentTimeMillis);
                                    }
                                }
                                LiveLogger.logInfoTag(logTag, "onRecvMediaSideInfo:" + extraInfo);
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The decoded text goes to listeners even when it is not JSON or not a timing SEI,
                // since the catch above only logs the parse failure.
                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    for (LiveRoomListener liveRoomListener : getAvEventListeners()) {
                        liveRoomListener.onRecvMediaSideInfo(extraInfo);
                    }
                }
            }
        };
        // Converts each SDK sound-level entry to a SoundLevelInfo for other streams, and sends the
        // local capture level on as an int.
        soundLevelCallback = new IZegoSoundLevelCallback() {
            // Time of the last capture-level log. The log is written at most once every 30 s,
            // while listeners get every update.
            long timestamp;

            @Override
            public void onSoundLevelUpdate(ZegoSoundLevelInfo[] infos) {
                List<SoundLevelInfo> streamSoundLevelInfos = new ArrayList<>();
                for (ZegoSoundLevelInfo info : infos) {
                    streamSoundLevelInfos.add(new SoundLevelInfo(info.streamID, info.soundLevel));
                }
                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    if (streamSoundLevelInfos.size() > 0) {
                        for (LiveRoomListener listener : getAvEventListeners()) {
                            listener.onCaptureOtherSoundLevel(streamSoundLevelInfos);
                        }
                    }
                }
            }

            @Override
            public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo info) {
                if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    for (LiveRoomListener listener : getAvEventListeners()) {
                        listener.onCaptureSoundLevel((int) info.soundLevel);
                    }
                    if (System.currentTimeMillis() - timestamp > 30 * 1000) {
                        timestamp = System.currentTimeMillis();
                        LiveLogger.logInfoTag(logTag, "onCaptureSoundLevel:" + info.soundLevel);
                    }
                }
            }
        };
        renveRa = new IZegoIMCallback() {
            @Override
            public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList) {
            }

            @Override
            public void onUserUpdate(ZegoUserState[] userList, int updateType, String roomId) {
            }

            @Override
            public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messageList) {
            }

            @Override
            public void onUpdateOnlineCount(String roomID, int count) {
            }
        };
        // Only the captured-audio VAD state 1 is sent on, as onCapturedVoiceVADStateUpdate. The
        // monitor is switched on by mutePublishStreamAudioOnly while the stream is muted.
        vadCallback = new IZegoCheckAudioVADCallback() {
            @Override
            public void onAudioPrepVADStateUpdate(int state) {
            }

            @Override
            public void onCapturedAudioVADStateUpdate(int state) {
                if (state == 1 && getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
                    for (LiveRoomListener listener : getAvEventListeners()) {
                        listener.onCapturedVoiceVADStateUpdate();
                    }
                }
            }
        };
        // Sends one timing SEI (type 1000, synced and local times, stream id, shifted quality)
        // when time is synced and the mic is on. While publishing it always schedules itself
        // again, so a muted mic only skips that round.
        mediaSideInfoRunnable = new Runnable() {
            @Override
            public void run() {
                if (publishing) {
                    if (TimeSynchronizer.getInstance().isTimeReady() && micEnabled) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            long currentTimeMillis = TimeSynchronizer.getInstance().getCurrentTimeMillis();
                            jsonObject.put("type", 1000);
                            jsonObject.put("currentTime", currentTimeMillis);
                            jsonObject.put("streamId", joinRoomConfig.getStreamId());
                            jsonObject.put("localTime", System.currentTimeMillis());
                            jsonObject.put("version", "5.0.6");
                            jsonObject.put("pushQuality", streamQuality);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendMediaSideInfo(jsonObject.toString());
                        LiveLogger.logInfoTag(logTag, "sendMediaSideInfo:" + jsonObject.toString());
                    }
                    scheduleMediaSideReport();
                }
            }
        };

    }

    /**
     * Package-private accessors used by LivePlayerCallback and the other helpers in this package
     * that are constructed with this instance.
     */
    CopyOnWriteArrayList<LiveRoomListener> getAvEventListeners() {
        return avEventListeners;
    }

    JoinRoomConfig getJoinRoomConfig() {
        return joinRoomConfig;
    }

    Map<String, Integer> getStreamLevels() {
        return streamLevels;
    }

    Handler getMainHandler() {
        return mainHandler;
    }

    void setStreamLevels(Map<String, Integer> streamLevels) {
        this.streamLevels = streamLevels;
    }

    Map<String, Long> getPlayStartTimes() {
        return playStartTimes;
    }

    /**
     * The business id the APM reports carry (the appId from the init config).
     */
    int getBusinessId() {
        return appId;
    }

    /**
     * True once the CDN (flv) play has been stopped, or when none was started; retries apply only
     * to a running flv play.
     */
    boolean isPlayStopped() {
        return flvPlayInfo == null;
    }

    ZegoStreamExtraPlayInfo getPlayInfo() {
        return flvPlayInfo;
    }

    ZegoLiveRoom getZegoPlayer() {
        return liveRoom;
    }

    Runnable getCaptureSoundLevelRunnable() {
        return captureSoundLevelRunnable;
    }

    AudioFrameProcessor getAudioFramePreProcessor() {
        return audioFramePreProcessor;
    }

    /**
     * Config for the audio pre-processing callback: raw PCM (encode false) at 44100 Hz, mono, and
     * samples 0.
     */
    private ZegoExtPrepSet createAudioPrepSet() {
        ZegoExtPrepSet zegoExtPrepSet = new ZegoExtPrepSet();
        zegoExtPrepSet.encode = false;
        zegoExtPrepSet.sampleRate = 44100;
        zegoExtPrepSet.channel = 1;
        zegoExtPrepSet.samples = 0;
        return zegoExtPrepSet;
    }

    /**
     * Turns media-side info off in the layout that matches the business mode, then drops the
     * receive callback, so no SEI reaches mediaSideCallback after leave or unInit.
     */
    private void clearMediaSideFlags(boolean audioSideFlag, int videoSideFlag) {
        if (mediaSideInfo != null) {
            if (businessMode == XmBusinessMode.MyClub) {
                mediaSideInfo.setMediaSideFlags(false, audioSideFlag, 2, 0, videoSideFlag);
            } else {
                mediaSideInfo.setMediaSideFlags(false, audioSideFlag, videoSideFlag);
            }
            mediaSideInfo.setZegoMediaSideCallback(null);
        }
    }

    /**
     * Clears any earlier timeout before it posts a new one, so a repeated joinRoom gets a full 15
     * * 1000 = 15000 ms window instead of two runnables.
     */
    private void updateJoinTimeoutCheck(boolean pending) {
        logMessage(false, "roomJoinTimeoutCheck: " + pending);
        joinTimeoutPending = pending;
        if (pending) {
            mainHandler.removeCallbacks(joinTimeoutRunnable);
            mainHandler.postDelayed(joinTimeoutRunnable, 1000 * 15);
        } else {
            mainHandler.removeCallbacks(joinTimeoutRunnable);
        }
    }

    /**
     * Stores the status and then tells every listener. A listener that calls getInitStatus from
     * inside the callback therefore already sees the new value.
     */
    private void notifyInitStatus(SDKInitStatus status) {
        initStatus = status;
        if (getAvEventListeners() != null && !getAvEventListeners().isEmpty()) {
            for (LiveRoomListener listener : getAvEventListeners()) {
                listener.onSDKInitStatusChanged(status);
            }
        }
    }

    /**
     * Runs after a successful SDK init. It creates the mixer, aux and media-side objects that
     * later calls depend on, sets the audio defaults and AV config, and registers every callback.
     * Nothing happens when no SDK instance exists.
     */
    private void configureRoom() {
        if (liveRoom == null) {
            return;
        }
        startTime = System.currentTimeMillis();
        streamMixer = new ZegoStreamMixer();
        audioAux = new ZegoAudioAux();
        mediaSideInfo = new ZegoMediaSideInfo();
        // Business-mode audio settings must be applied here, because setBusinessMode skips them
        // before init is done.
        if (businessMode != null) {
            applyBusinessMode(businessMode);
        }
        liveRoom.enableAEC(true);
        aecEnabled = true;
        liveRoom.enableNoiseSuppress(true);
        noiseSuppressEnabled = true;
        liveRoom.enableDTX(false);
        liveRoom.setLatencyMode(2);
        // With no caller config, the room gets 30 fps at 2400000 bps. startPublish later sets 20
        // fps at 1500000 bps in the same case.
        if (avConfig == null) {
            ZegoAvConfig zegoAvConfig = new ZegoAvConfig(5);
            zegoAvConfig.setVideoFPS(30);
            zegoAvConfig.setVideoBitrate(2400000);
            liveRoom.setAVConfig(zegoAvConfig);
        } else {
            liveRoom.setAVConfig(avConfig);
        }
        liveRoom.setVideoKeyFrameInterval(3);

        liveRoom.setZegoRoomCallback(roomCallback);
        liveRoom.setBeltaRiaPublisherCallback(publisherCallback);
        liveRoom.setBeltaRiaPlayerCallback(playerCallback);
        liveRoom.setZegoAudioRecordCallback(audioRecordCallback);
        liveRoom.setZegoRenveRa(renveRa);
        streamMixer.setMixStreamExCallback(mixStreamCallback);
        liveRoom.setAudioVADStableStateCallback(vadCallback);
        // The pre-processing hook is registered only when the init config asked for it. Otherwise
        // any earlier hook is cleared.
        if (audioPrepEnabled) {
            ZegoExtPrepSet set = createAudioPrepSet();
            liveRoom.setAudioPrepCallback(audioPrepCallback, set);
        } else {
            liveRoom.setAudioPrepCallback(null, null);
        }
    }

    /**
     * Global SDK setup that must run before initSDK: the app context, the native library path, the
     * log location, the user identity, config strings, hardware codecs, an optional video filter
     * factory and an optional external audio source.
     */
    private void configureSdkContext(String userId, int maxChannels, Application application) {
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContextEx() {
            @NonNull
            @Override
            public Application getAppContext() {
                return application;
            }

            @Override
            public String getSoFullPath() {
                return soLoader != null ? soLoader.getSoFullPath() : null;
            }

            @Override
            public String getLogPath() {
                // Logs go to the app's external "zegoLog" folder, or to internal files when
                // external storage is missing.
                File file = application.getExternalFilesDir("zegoLog");
                if (file == null) {
                    file = application.getFilesDir();
                }
                return file != null ? file.getAbsolutePath() : null;
            }

            @Override
            public String getSubLogFolder() {
                return null;
            }

            @Override
            public IZegoLogHookCallback getLogHookCallback() {
                return null;
            }

            @Override
            public long getLogFileSize() {
                // Log file size limit of 5 * 1000 * 1000 = 5000000 bytes.
                return 5 * 1000 * 1000;
            }
        });
        // The same user id is passed as both the SDK user id and the user name.
        ZegoLiveRoom.setUser(userId, userId);
        ZegoLiveRoom.setVerbose(true);
        ZegoLiveRoom.setConfig("audio_loopback_after_prep=true");
        ZegoLiveRoom.setConfig("music_detection_mode=2");
        // MyClub mode adds two extra capture config strings before init.
        if (businessMode == XmBusinessMode.MyClub) {
            ZegoLiveRoom.setConfig("audio_capture_dummy=true");
            ZegoLiveRoom.setConfig("start_dummy_no_permission=true");
        }
        // max_channels is set only for a positive value, so 0 or a negative value keeps the SDK
        // default.
        if (maxChannels > 0) {
            ZegoLiveRoom.setConfig("max_channels=" + maxChannels);
        }
        ZegoLiveRoom.requireHardwareDecoder(true);
        ZegoLiveRoom.requireHardwareEncoder(true);
        if (videoFilterFactory != null) {
            ZegoExternalVideoFilter.setVideoFilterFactory(videoFilterFactory, videoFilterParam);
        }
        // Both values must be past their sentinels: for example, type 0 with param -1 is applied,
        // while type 0 with param -2 is not.
        if (audioSourceType > -1
                && audioSourceParam > -2
        ) {
            ZegoExternalAudioDevice.setAudioSource(audioSourceType, audioSourceParam);
        }
    }

    private boolean isPublishBgmOnAux() {
        return publishBgmOnAuxChannel;
    }

    /**
     * Every report that needs a numeric user id checks this first, since Long.parseLong would
     * throw for the empty default or for a non-numeric id.
     */
    private boolean hasNumericUserId() {
        try {
            Long.parseLong(userId);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Needs an SDK instance and a join config, which the login callback and resumePublish expect
     * to exist. The anchor role publishes with flag 2 and others with 0. The camera follows the
     * audio-only flag, and the audio bitrate is fixed at 128000.
     */
    private void startPublish(boolean onlyAudio) {
        if (liveRoom == null) {
            return;
        }
        if (joinRoomConfig == null) {
            LiveLogger.logStreamPush("startPublish:mJoinRoomConfig == null");
            return;
        }
        // The flag is set before the publish call, so stopPublishInternal and the mix builders
        // treat the local stream as published from here on.
        publishStarted = true;
        liveRoom.enableVAD(true);
        liveRoom.enableCamera(!onlyAudio);
        int publishFlag = this.isAnchorRole() ? 2 : 0;
        liveRoom.setAudioBitrate(128000);
        if (avConfig == null) {
            ZegoAvConfig zegoAvConfig = new ZegoAvConfig(5);
            zegoAvConfig.setVideoFPS(20);
            zegoAvConfig.setVideoBitrate(1500000);
            liveRoom.setAVConfig(zegoAvConfig);
        } else {
            liveRoom.setAVConfig(avConfig);
        }
        liveRoom.startPublishing(joinRoomConfig.getStreamId(), "publishTitle", publishFlag, joinRoomConfig.getExtraInfo());
        // Calls the inherited start with the application, and leave calls the matching stop.
        start(application);
    }

    /**
     * Publishes a second stream, named after the main stream id with a "-bgm" suffix, so it needs
     * a join config.
     */
    private void publishBgmStream() {
        if (liveRoom == null) {
            return;
        }
        // channel 1 is the aux channel carrying the background music
        liveRoom.startPublishing2(joinRoomConfig.getStreamId() + "-bgm", "publishTitle", 0, 1);
    }

    /**
     * Stops publishing only if startPublish ran. An anchor also tears down the mix when asked and
     * turns loopback off. The SEI schedule is cancelled in every case, so no timing SEI runs after
     * a stop.
     */
    private void stopPublishInternal(boolean mixStreamEnabled) {
        if (publishStarted) {
            publishStarted = false;
            if (liveRoom != null) {
                if (isAnchorRole()) {
                    if (mixStreamEnabled) {
                        stopMixStreams();
                    }
                    liveRoom.enableLoopback(false);
                }
                LiveLogger.logStreamPush("stopPublishing");
                liveRoom.stopPublishing();
            }
        }
        cancelMediaSideReport();
    }

    /**
     * Stops the aux-channel stream (channel 1) that publishBgmStream started, but only when aux
     * publishing was configured.
     */
    private void stopPublishStream() {
        if (liveRoom != null && isPublishBgmOnAux()) {
            liveRoom.stopPublishing(1);
        }
    }

    private void logInfo(String content) {
        logMessage(false, content);
    }

    private void logMessage(boolean error, String message) {
        LogHelper2.output(error, message);
    }

    private void logMessageVarargs(boolean error, Object... args) {
        LogHelper2.outputObjects(error, args);
    }

    /**
     * Registers mediaSideCallback and turns media-side info on. MyClub uses a different flag
     * layout, and every other mode passes 1, 1. It is called for room publishing (audio-only flag)
     * and for flv play (true).
     */
    private void enableMediaSideFlags(boolean onlyAudio, int channelIndex) {
        if (mediaSideInfo != null) {
            if (businessMode == XmBusinessMode.MyClub) {
                mediaSideInfo.setMediaSideFlags(true, onlyAudio, 2, 0, channelIndex);
            } else {
                mediaSideInfo.setMediaSideFlags(true, onlyAudio, 1, 1, channelIndex);
            }
            mediaSideInfo.setZegoMediaSideCallback(mediaSideCallback);
        }
    }

    /**
     * Builds a mix config with one URL output aimed at the join config's mix id. Audio-only
     * sessions start from defaults, and the mix config may override each default except the two
     * bitrates. Video sessions take all output settings from the mix config and turn pass-through
     * off.
     */
    private ZegoMixStreamConfig buildMixStreamConfig(ZegoMixStreamInfo[] inputStreamList, boolean needMixVideo) {
        ZegoMixStreamConfig config = new ZegoMixStreamConfig();
        config.inputStreamList = inputStreamList;
        config.outputAudioBitrate = 128000;
        ZegoMixStreamOutput[] outputs = {new ZegoMixStreamOutput()};
        ZegoMixStreamOutput output = outputs[0];
        output.isUrl = true;
        output.target = joinRoomConfig.getMixId();
        outputs[0].encodeProfile = 2;
        config.outputList = outputs;
        if (onlyAudioPublish) {
            config.outputRateControlMode = 0;
            config.outputQuality = 23;
            if (needMixVideo) {
                config.outputBitrate = 2000000;
            } else {
                // Audio-only without video inputs uses an output bitrate of only 1000.
                // needMixVideo raises it to 2000000.
                config.outputBitrate = 1000;
            }
            config.outputAudioConfig = 1;
            config.outputFps = 20;
            config.outputWidth = 720;
            config.outputHeight = 1280;
            MixStreamConfig mixConfig = joinRoomConfig.getMixConfig();
            if (mixConfig != null) {
                config.outputRateControlMode = mixConfig.outputRateControlMode;
                config.outputQuality = mixConfig.outputQuality;
                config.outputAudioConfig = mixConfig.outputAudioConfig;
                config.outputFps = mixConfig.outputFps;
                config.outputWidth = mixConfig.outputWidth;
                config.outputHeight = mixConfig.outputHeight;
            }
        } else {
            // For video publishing with no mix config, the SDK defaults stay for every output
            // field except the 128000 audio bitrate and encode profile 2.
            MixStreamConfig mixConfig = joinRoomConfig.getMixConfig();
            if (mixConfig != null) {
                config.outputRateControlMode = mixConfig.outputRateControlMode;
                config.outputBitrate = mixConfig.outputBitrate;
                config.outputQuality = mixConfig.outputQuality;
                config.outputAudioConfig = mixConfig.outputAudioConfig;
                config.outputFps = mixConfig.outputFps;
                config.outputWidth = mixConfig.outputWidth;
                config.outputHeight = mixConfig.outputHeight;
                config.outputAudioBitrate = mixConfig.outputAudioBitrate;
            }
            config.singleStreamPassThrough = false;
        }
        // The pass-through override applies only to audio-only mixes and only once
        // setSingleStreamPassThrough has been called.
        if (singleStreamPassThrough != null && onlyAudioPublish) {
            config.singleStreamPassThrough = singleStreamPassThrough;
            LiveLogger.logStreamMix("singleStreamPassThrough=" + singleStreamPassThrough);
        }
        // When a FrameSource is set, its buffer and length go into the mix as user data at each
        // update.
        if (userDataCallback != null) {
            config.userData = userDataCallback.getBuffer();
            config.lenOfUserData = userDataCallback.getLength();
        }
        return config;
    }

    /**
     * Makes a mix input that fills the unit rectangle (0..1 on both axes), with the user's stored
     * volume when there is one. hostUpdateMixInputStream sets the right and bottom edges to pixel
     * sizes for the local video stream.
     */
    private ZegoMixStreamInfo buildMixStreamInfo(String streamId) {
        ZegoMixStreamInfo info = new ZegoMixStreamInfo();
        info.streamID = streamId;
        info.top = 0;
        info.bottom = 1;
        info.left = 0;
        info.right = 1;
        if (streamVolumes != null && streamVolumes.containsKey(streamId)) {
            info.volume = streamVolumes.get(streamId);
            LiveLogger.logStreamMix("音频流音量：streamId=" + streamId + "   volume=" + info.volume);
        }
        return info;
    }

    /**
     * The stored numeric room id is compared as text with the SDK's room id string. It is false
     * when no room has been joined.
     */
    private boolean isRoomMatch(String roomId) {
        return joinRoomConfig != null && String.valueOf(joinRoomConfig.getRoomId()).equals(roomId);
    }

    /**
     * Returns 0 when both values are valid, 1 when the app id does not parse as a long, and 2 when
     * the key is empty. initZegoSdk passes a non-zero result to the caller as the error code.
     */
    private int validateInitParams(String appId, String appKey) {
        try {
            Long.parseLong(appId);
        } catch (Exception e) {
            e.printStackTrace();
            LiveLogger.logZegoInit("Init AppId Illegal!:appId=" + appId);
            return 1;
        }
        if (TextUtils.isEmpty(appKey)) {
            LiveLogger.logZegoInit("Init AppKey Is Empty!appKey=" + appKey);
            return 2;
        }
        return 0;
    }

    /**
     * The stream id goes through String.valueOf before the compare, so a null id is compared as
     * the text "null".
     */
    private boolean isStreamMatch(String streamId) {
        return joinRoomConfig != null && String.valueOf(joinRoomConfig.getStreamId()).equals(streamId);
    }

    /**
     * Sets device mode, echo cancellation, traffic control and monitor cycle for each business
     * mode. PiaXi and KTV use mode 2 with headset AEC off. MyClub uses mode 5 and keeps the
     * monitor cycle. Any other mode keeps a stored mode in 1..8 and otherwise falls back to 3.
     */
    private void applyBusinessMode(XmBusinessMode mode) {
        if (mode != null && liveRoom != null) {
            switch (mode) {
                case PiaXi:
                case KTV:
                    ZegoLiveRoom.setAudioDeviceMode(2);
                    audioDeviceMode = 2;
                    liveRoom.setAECMode(0);
                    liveRoom.enableAECWhenHeadsetDetected(false);
                    headsetAecEnabled = false;
                    liveRoom.enableTrafficControl(7, true);
                    ZegoSoundLevelMonitor.getInstance().setCycle(300);
                    break;
                case MyClub:
                    ZegoLiveRoom.setAudioDeviceMode(5);
                    audioDeviceMode = 5;
                    liveRoom.enableAECWhenHeadsetDetected(true);
                    headsetAecEnabled = true;
                    liveRoom.enableTrafficControl(4, true);
                    return;
                default:
                    // For example, a stored mode of 0 or 9 becomes 3, while 4 stays 4.
                    if (audioDeviceMode > 0 && audioDeviceMode <= 8) {
                        ZegoLiveRoom.setAudioDeviceMode(audioDeviceMode);
                    } else {
                        ZegoLiveRoom.setAudioDeviceMode(3);
                        audioDeviceMode = 3;
                    }
                    liveRoom.enableAECWhenHeadsetDetected(true);
                    headsetAecEnabled = true;
                    ZegoSoundLevelMonitor.getInstance().setCycle(300);
                    return;
            }
        }
    }

    /**
     * Copies id and name into SDK user objects. Null or empty input gives an empty array, not
     * null.
     */
    private ZegoUser[] toZegoUsers(IMUser[] users) {
        if (users != null && users.length != 0) {
            ZegoUser[] zegoUsers = new ZegoUser[users.length];
            for (int i = 0; i < users.length; i++) {
                ZegoUser zegoUser = new ZegoUser();
                IMUser user = users[i];
                zegoUser.userID = user.userID;
                zegoUser.userName = user.userName;
                zegoUsers[i] = zegoUser;
            }
            return zegoUsers;
        }
        return new ZegoUser[0];
    }

    /**
     * Returns null for a null list. The audio-only flag comes from the isOnlyAudio field of the
     * stream's extra-info JSON and defaults to true when that text is empty, is not JSON or has no
     * such field.
     */
    private List<StreamInfo> toStreamInfos(ZegoStreamInfo[] streamList) {
        if (streamList == null) {
            return null;
        }
        List<StreamInfo> list = new ArrayList<>();
        for (ZegoStreamInfo info : streamList) {
            if (TextUtils.isEmpty(info.extraInfo)) {
                list.add(new StreamInfo(info.userID, info.streamID, info.extraInfo, true));
            } else {
                try {
                    JSONObject object = new JSONObject(info.extraInfo);
                    list.add(new StreamInfo(info.userID, info.streamID, info.extraInfo,
                            object.optBoolean("isOnlyAudio", true)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    list.add(new StreamInfo(info.userID, info.streamID, info.extraInfo, true));
                }
            }
        }
        return list;
    }

    public void setBuiltInSpeaker(boolean enable) {
        LiveLogger.logStreamPull("setSpeakerDevice(播放设备选择): " + enable);
        if (liveRoom == null) {
            return;
        }
        liveRoom.setBuiltInSpeakerOn(enable);
    }

    /**
     * Reports 0 when there is no SDK instance or the mic is off, so a muted user reads as silent.
     * The SDK's float level is cut to an int.
     */
    public int readCaptureSoundLevel() {
        if (liveRoom != null && micEnabled) {
            float value = liveRoom.getCaptureSoundLevel();
            logInfo("ent_player , getCaptureSoundLevel: " + value);
            return (int) value;
        } else {
            return 0;
        }
    }

    /**
     * Returns -1 for an empty payload. Otherwise it joins the first four bytes in big-endian
     * order: bytes 01 02 03 04 give 0x01020304.
     */
    public int readSeiHeader(ByteBuffer sei, int seiLength) {
        if (seiLength == 0) {
            return -1;
        }
        int uuidFlag = 0;
        int uuidByte0 = (sei.get(0) & 0xFF) << 24;
        int uuidByte1 = (sei.get(1) & 0xFF) << 16;
        int uuidByte2 = (sei.get(2) & 0xFF) << 8;
        int uuidByte3 = sei.get(3) & 0xFF;

        uuidFlag = uuidByte0 | uuidByte1 | uuidByte2 | uuidByte3;
        return uuidFlag;
    }

    /**
     * Removes any pending run first, so each reschedule leaves one pending SEI send
     * sendSeiInterval ms later.
     */
    public void scheduleMediaSideReport() {
        cancelMediaSideReport();
        mainHandler.postDelayed(mediaSideInfoRunnable, sendSeiInterval);
    }

    public void cancelMediaSideReport() {
        mainHandler.removeCallbacks(mediaSideInfoRunnable);
    }

    /**
     * The list is recreated if it was set to null, and a listener that is already present is not
     * added again.
     */
    @Override
    public void addAvEventListener(LiveRoomListener listener) {
        if (avEventListeners == null) {
            avEventListeners = new CopyOnWriteArrayList<>();
        }
        if (!avEventListeners.contains(listener)) {
            avEventListeners.add(listener);
        }
    }

    /**
     * Nothing is sent when the SDK or either argument is missing, and then the callback never
     * fires. Otherwise the SDK's result code goes to the callback.
     */
    @Override
    public void addPublishCdnUrl(String cdnTitle, String target, final IntCallback callback) {
        if (liveRoom == null || TextUtils.isEmpty(cdnTitle) || TextUtils.isEmpty(target)) {
            return;
        }
        liveRoom.addPublishTarget(target, cdnTitle, new IZegoUpdatePublishTargetCallback() {
            @Override
            public void onUpdatePublishTargetState(int errorCode, String streamId) {
                if (callback != null) {
                    callback.onValue(errorCode);
                }
            }
        });
    }

    @Override
    public void enableAEC(boolean enable) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.enableAEC(enable);
        aecEnabled = enable;
    }

    @Override
    public void enableAGC(boolean enable) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.enableAGC(enable);
        agcEnabled = enable;
    }

    @Override
    public void enableAudioRecordCallback(XmAudioRecordConfig config) {
        if (config == null || liveRoom == null) {
            return;
        }
        ZegoAudioRecordConfig recordConfig = new ZegoAudioRecordConfig();
        recordConfig.channels = config.channels;
        recordConfig.mask = config.mask;
        recordConfig.sampleRate = config.sampleRate;
        liveRoom.enableSelectedAudioRecord(recordConfig);
    }

    /**
     * Calls before configureRoom are only logged, because the aux object does not exist yet.
     */
    @Override
    public void enableAux(boolean enable) {
        logMessageVarargs(true, "enableAux ", enable);
        if (audioAux == null) {
            return;
        }
        boolean result = audioAux.enableAux(enable);
        LiveLogger.logStreamPush("enableAux: " + enable + ", result: " + result);
    }

    /**
     * The stored camera state is true only when the request was to enable and the SDK accepted it.
     * A failed enable reads as off.
     */
    @Override
    public void enableCamera(boolean enable) {
        LiveLogger.logStreamPush("enableCamera: " + enable + ", isStart: " + publishing);
        if (liveRoom == null) {
            return;
        }
        cameraEnabled = liveRoom.enableCamera(enable) && enable;
    }

    /**
     * Maps each beautify type to the SDK's mode number. The type is stored only when the SDK
     * accepts it, so the getter shows the last applied mode.
     */
    @Override
    public void enableCameraBeautify(VideoBeautifyType type) {
        LiveLogger.logStreamPush("enableCameraBeautify: " + type + ", isStart: " + publishing);
        boolean success = false;
        if (liveRoom != null) {
            switch (type) {
                case NONE:
                    success = liveRoom.enableBeautifying(0);
                    break;
                case POLISH_ONLY:
                    success = liveRoom.enableBeautifying(1);
                    break;
                case WHITEN_ONLY:
                    success = liveRoom.enableBeautifying(2);
                    break;
                case POLISH_FULL_WHITE:
                    success = liveRoom.enableBeautifying(3);
                    break;
                case POLISH_SKIN_WHITE:
                    success = liveRoom.enableBeautifying(5
                    );
                    break;
            }
            if (success) {
                beautifyType = type;
            }
        }
    }

    @Override
    public void enableCameraFront(boolean front) {
        LiveLogger.logStreamPush("enableCameraFront: " + front + ", isStart: " + publishing);
        if (liveRoom == null) {
            return;
        }
        cameraFrontEnabled = liveRoom.setFrontCam(front) && front;
    }

    /**
     * Enabling posts the polling runnable at once. It keeps going only while publishing and
     * listeners exist.
     */
    @Override
    public void enableCaptureSoundLevel(boolean enable) {
        captureSoundLevelEnabled = enable;
        if (enable) {
            mainHandler.post(captureSoundLevelRunnable);
        } else {
            mainHandler.removeCallbacks(captureSoundLevelRunnable);
        }
    }

    @Override
    public void enableDTX(boolean enable) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.enableDTX(enable);
    }

    @Override
    public void enableHeadsetAEC(boolean enable) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.enableAECWhenHeadsetDetected(enable);
        headsetAecEnabled = enable;
    }

    @Override
    public void enableLoopback(boolean enable) {
        LiveLogger.logStreamPush("enableLoopback(返听开关): " + enable);
        if (liveRoom == null) {
            return;
        }
        // The stored state is true only if the SDK enabled loopback. The loopback volume is set to
        // 100 on every call, including disable calls.
        loopbackEnabled = liveRoom.enableLoopback(enable) && enable;
        liveRoom.setLoopbackVolume(100);
    }

    @Override
    public void enableMic(boolean enable) {
        LiveLogger.logStreamPush("enableMic: " + enable + ", isStart: " + publishing);
        if (liveRoom == null) {
            return;
        }
        // The stored mic state is true only if the SDK accepted an enable. It controls the
        // capture-level reads, the SEI sends and the mute logic.
        micEnabled = liveRoom.enableMic(enable) && enable;
    }

    /**
     * Only stores the flag. mutePublishStreamAudio and mutePublishStreamAudioOnly act on it later.
     */
    @Override
    public boolean enableMicOffPublish(boolean enable) {
        this.micOffPublish = enable;
        return true;
    }

    @Override
    public void enableNoiseSuppress(boolean enable) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.enableNoiseSuppress(enable);
        noiseSuppressEnabled = enable;
    }

    @Override
    public void enablePreviewMirror(boolean enable) {
        LiveLogger.logStreamPush("enablePreviewMirror: " + enable + ", isStart: " + publishing);
        if (liveRoom == null) {
            return;
        }
        previewMirrorEnabled = liveRoom.enablePreviewMirror(enable) && enable;
    }

    @Override
    public void enableSpeaker(boolean enable) {
        LiveLogger.logStreamPush("enableSpeaker(静音开关): " + enable);
        if (liveRoom == null) {
            return;
        }
        speakerEnabled = liveRoom.enableSpeaker(enable) && enable;
    }

    @Override
    public boolean getAECEnabled() {
        return aecEnabled;
    }

    @Override
    public boolean getAGCEnabled() {
        return agcEnabled;
    }

    @Override
    public Destroyable getAgoraMusicPlayer() {
        return null;
    }

    /**
     * Created lazily and only once an SDK instance exists. Until then callers get null.
     */
    @Override
    public AudioEffectController getAudioEffectManager() {
        if (liveRoom == null) {
            return null;
        }
        if (audioEffectManager == null) {
            audioEffectManager = new ZegoAudioEffects();
        }
        return audioEffectManager;
    }

    /**
     * Created lazily with a reference to this instance, and returned the same way on every later
     * call.
     */
    @Override
    public BeautyManager getBeautyManager() {
        if (beautyManager == null) {
            beautyManager = new MediaPlayerAdapter(this);
        }
        return beautyManager;
    }

    @Override
    public VideoBeautifyType getCameraBeautifyEnabled() {
        return beautifyType;
    }

    @Override
    public boolean getCameraEnabled() {
        return cameraEnabled;
    }

    @Override
    public boolean getCameraFrontEnabled() {
        return cameraFrontEnabled;
    }

    @Override
    public int getCaptureSoundLevel() {
        return readCaptureSoundLevel();
    }

    @Override
    public int getCurrentAudioDeviceMode() {
        return audioDeviceMode;
    }

    @Override
    public boolean getHeadsetAECEnabled() {
        return headsetAecEnabled;
    }

    /**
     * Reports WAIT_INIT whenever the SDK instance is null, even if the stored status says
     * otherwise.
     */
    @Override
    public SDKInitStatus getInitStatus() {
        return liveRoom == null ? SDKInitStatus.WAIT_INIT : initStatus;
    }

    @Override
    public boolean getLoopbackEnabled() {
        return loopbackEnabled;
    }

    @Override
    public boolean getMicEnabled() {
        return micEnabled;
    }

    @Override
    public boolean getNoiseSuppressEnabled() {
        return noiseSuppressEnabled;
    }

    @Override
    public boolean getPreviewMirrorEnabled() {
        return previewMirrorEnabled;
    }

    @Override
    public boolean getSpeakerEnabled() {
        return speakerEnabled;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * Wraps one SDK media player, created on first request after init. unInit destroys it and
     * clears the field.
     */
    @Override
    public Destroyable getZegoKtvPlayer() {
        if (liveRoom == null) {
            return null;
        }
        if (ktvPlayer == null) {
            ZegoMediaPlayer player = new ZegoMediaPlayer();
            ktvPlayer = new KtvPlayerWrapper(player);
        }
        return ktvPlayer;
    }

    /**
     * Rebuilds the host's mix from the remote stream list and starts the mix for the room. With a
     * layout provider it uses the provider's rectangles and images. Without one it stacks
     * full-frame inputs. Either way the local stream is left out unless publishStarted is true.
     */
    @Override
    public void hostUpdateMixInputStream(List<StreamInfo> streamList) {
        if (liveRoom == null) {
            return;
        }

        boolean needMixVideo = false;
        ZegoMixStreamInfo[] inputStreams = new ZegoMixStreamInfo[0];

        if (mixLayoutInfoCallback != null) {
            MixStreamInfoProvider provider = mixLayoutInfoCallback;
            StreamInfo mainStream = new StreamInfo(joinRoomConfig.getUserId(), joinRoomConfig.getStreamId(), joinRoomConfig.getExtraInfo(), onlyAudioPublish);
            // The provider gets the local stream described from the join config, together with the
            // remote list, and returns the full layout.
            MixStreamLayoutInfo[] layoutInfos = provider.getMixStreamInfo(mainStream, streamList);
            if (layoutInfos != null && layoutInfos.length > 0) {
                // While not publishing, the provider's entry for the local stream id is removed,
                // so the mix never asks for a stream that does not exist.
                if (!publishStarted) {
                    String streamId = String.valueOf(joinRoomConfig.getStreamId());
                    List<MixStreamLayoutInfo> list = new ArrayList<>();
                    for (MixStreamLayoutInfo info : layoutInfos) {
                        if (!streamId.equals(info.streamID)) {
                            list.add(info);
                        }
                    }
                    layoutInfos = list.toArray(new MixStreamLayoutInfo[0]);
                    LiveLogger.logStreamMix("移除掉自己的流2");
                }

                inputStreams = new ZegoMixStreamInfo[layoutInfos.length];
                for (int i = 0; i < layoutInfos.length; i++) {
                    MixStreamLayoutInfo layoutInfo = layoutInfos[i];
                    ZegoMixStreamInfo inputStream = new ZegoMixStreamInfo();
                    inputStream.streamID = layoutInfo.streamID;
                    inputStream.top = layoutInfo.top;
                    inputStream.bottom = layoutInfo.bottom;
                    inputStream.left = layoutInfo.left;
                    inputStream.right = layoutInfo.right;
                    if (!TextUtils.isEmpty(layoutInfo.imageUrl)) {
                        ZegoMixImageInfo inputImage = new ZegoMixImageInfo();
                        // After a mix update failed with one of the image codes, every layout
                        // image is replaced by the placeholder id.
                        if (errorCodesImage.contains(lastMixStreamCode)) {
                            inputImage.url = watermarkImageId;
                        } else {
                            inputImage.url = layoutInfo.imageUrl;
                        }
                        inputStream.imageInfo = inputImage;
                    }

                    if (streamVolumes != null && streamVolumes.containsKey(layoutInfo.streamID)) {
                        inputStream.volume = streamVolumes.get(layoutInfo.streamID);
                        LiveLogger.logStreamMix("视频流音量：streamId=" + layoutInfo.streamID + "   volume=" + inputStream.volume);

                    }
                    inputStreams[i] = inputStream;
                }
            } else {
                // With no layouts from the provider, only the local stream is mixed while
                // publishing, sized to the mix config output when there is one, and otherwise
                // nothing is mixed.
                if (publishStarted) {
                    if (localMixStreamInfo == null) {
                        localMixStreamInfo = buildMixStreamInfo(joinRoomConfig.getStreamId());
                        if (joinRoomConfig.getMixConfig() != null) {
                            localMixStreamInfo.right = joinRoomConfig.getMixConfig().outputWidth;
                            localMixStreamInfo.bottom = joinRoomConfig.getMixConfig().outputHeight;
                        }
                    }
                    ZegoMixStreamInfo inputStream = localMixStreamInfo;
                    inputStreams = new ZegoMixStreamInfo[]{inputStream};
                } else {
                    inputStreams = new ZegoMixStreamInfo[0];
                    LiveLogger.logStreamMix("移除掉自己的流1");
                }
            }

            // Any remote stream that is not audio-only turns on needMixVideo. That choice raises
            // the audio-only mix bitrate in buildMixStreamConfig.
            for (StreamInfo subStream : streamList) {
                if (!subStream.isOnlyAudioPublish) {
                    needMixVideo = true;
                    break;
                }
            }
        } else {
            // Without a provider the local input is sized to the mix output only for video
            // publishing. Audio-only keeps the unit rectangle.
            if (localMixStreamInfo == null) {
                localMixStreamInfo = buildMixStreamInfo(joinRoomConfig.getStreamId());
                if (!onlyAudioPublish && joinRoomConfig.getMixConfig() != null) {
                    localMixStreamInfo.right = joinRoomConfig.getMixConfig().outputWidth;
                    localMixStreamInfo.bottom = joinRoomConfig.getMixConfig().outputHeight;
                }
            }
            int streamInfoLength = streamList != null ? streamList.size() : 0;
            int j = 0;
            // While publishing, the local stream takes slot 0 and the remote streams follow: 2
            // remote streams give 3 inputs, [local, s1, s2]. Otherwise the array holds only the
            // remote streams.
            if (publishStarted) {
                inputStreams = new ZegoMixStreamInfo[1 + streamInfoLength];
                inputStreams[0] = localMixStreamInfo;
                j = 1;
            } else {
                inputStreams = new ZegoMixStreamInfo[streamInfoLength];
                LiveLogger.logStreamMix("移除掉自己的流3");
            }

            if (streamInfoLength > 0) {
                for (StreamInfo info : streamList) {
                    ZegoMixStreamInfo inputStream = buildMixStreamInfo(info.streamId);
                    inputStreams[j] = inputStream;
                    j++;
                }
            }
        }
        LiveLogger.logStreamMix("hostUpdateMixInputStream:" + Arrays.toString(inputStreams));

        // The config is kept in a field, so stopMixStreams can later resend it with an empty input
        // list.
        mixStreamConfig = buildMixStreamConfig(inputStreams, needMixVideo);
        LiveLogger.logStreamMix("updateMixInputStreams infos.length :" + inputStreams.length + "\n" + mixStreamConfig.outputAudioBitrate);
        if (streamMixer != null) {
            streamMixer.mixStreamEx(mixStreamConfig, joinRoomConfig.getRoomId());
        } else {
            LiveLogger.logStreamMix("混流失败 mZegoStreamMixer 为空");
        }
    }

    /**
     * Bad arguments throw, while a missing native loader goes to the callback as code 10. When the
     * same app id is already initialised, success is reported at once. Otherwise any earlier SDK
     * is released and init runs either now or when the native library finishes loading.
     */
    @Override
    public void initAvService(int provider, Application application, InitConfig config, LibraryLoader soLoader, ResultCallback<Integer> callback) {
        if (provider != 0) {
            throw new IllegalArgumentException("rtcProviderType有误");
        }
        if (application == null) {
            throw new IllegalArgumentException("Application不能为空");
        }
        if (config == null) {
            throw new IllegalArgumentException("XmAVInitConfig不能为空");
        }
        if (TextUtils.isEmpty(config.sdkAppId)) {
            throw new IllegalArgumentException("XmAVInitConfig.appId不能为空");
        }
        if (TextUtils.isEmpty(config.sdkAppKey)) {
            throw new IllegalArgumentException("XmAVInitConfig.appKey不能为空");
        }
        if (soLoader == null) {
            if (callback != null) {
                callback.onError(10, "IZegoSoLoader不能为空");
            }
        } else {
            // Starts time sync early, because the SEI delay measurements work only once synced
            // time is ready.
            if (!TimeSynchronizer.getInstance().isTimeReady()) {
                TimeSynchronizer.getInstance().syncTime();
            }
            if (TextUtils.isEmpty(config.userId)) {
                config.userId = "";
            }

            userId = config.userId;

            this.soLoader = soLoader;
            // Compared with getInitStatus, so after unInit (SDK instance null) the same app id
            // starts a full init again.
            if (TextUtils.equals(sdkAppId, config.sdkAppId) && getInitStatus() == SDKInitStatus.INIT_DONE) {
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                if (liveRoom != null && !TextUtils.isEmpty(sdkAppId) && getInitStatus() == SDKInitStatus.INIT_DONE) {
                    liveRoom.unInitSDK();
                }

                sdkAppId = config.sdkAppId;
                appId = config.appId;
                roomId = config.roomId;
                audioDeviceMode = config.audioDeviceMode;
                publishBgmOnAuxChannel = config.publishBgmOnAuxChannel;
                audioPrepEnabled = config.isOpenAudioPreProcess;
                this.application = application;
                applyLogConfig();
                // configureSdkContext must come before initZegoSdk in both branches. The loader
                // callback defers both until the library is loaded.
                if (this.soLoader != null && this.soLoader.isSoLoaded()) {
                    configureSdkContext(config.userId, config.maxChannels, application);
                    initZegoSdk(config.sdkAppId, config.sdkAppKey, callback);
                } else {
                    this.soLoader.setLoadCallback(new SimpleCallback() {
                        @Override
                        public void onTriggered() {
                            configureSdkContext(config.userId, config.maxChannels, application);
                            initZegoSdk(config.sdkAppId, config.sdkAppKey, callback);
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean isAnchor() {
        return getJoinRoomConfig() != null && getJoinRoomConfig().getRole() == Role.ANCHOR;
    }

    @Override
    public boolean isPublish() {
        return this.publishing;
    }

    /**
     * Only acts while publishing. Plugging in a headset turns loopback back on if it was enabled,
     * and turns the built-in speaker off first when it is on. Unplugging turns loopback off and
     * sends sound back to the built-in speaker.
     */
    @Override
    public void onHeadsetStateChanged(boolean plugged) {
        logMessage(false, "xm_live_ZegoAVServiceImpl onHeadSetPlug  isHeadSetOn: " + plugged);
        if (isPublish()) {
            if (plugged) {
                if (this.loopbackEnabled) {
                    if (AbsHeadsetPhoneCallListener.isSpeakerOn(application)) {
                        setBuiltInSpeaker(false);
                        logMessage(false, "插上耳机，扬声器没有关闭！");
                    }
                    enableLoopback(true);
                }
            } else {
                enableLoopback(false);
                boolean sb = AbsHeadsetPhoneCallListener.isSpeakerOn(application);
                if (sb) {
                    logMessage(false, "耳机拔出后，扬声器已经打开");
                } else {
                    logMessage(false, "耳机拔出后，扬声器没有打开");
                }
                setBuiltInSpeaker(true);
            }
        }
    }

    /**
     * While publishing, a call start saves the mic state and mutes both mic and speaker, and the
     * end of the call restores them. For example, mic on, then a call gives mic off and speaker
     * off, and hanging up gives mic on and speaker on.
     */
    @Override
    public void onPhoneCallStateChanged(boolean inCall) {
        logMessage(false, "xm_live_ZegoAVServiceImpl onPhoneCallState isCalling:" + inCall);
        if (isPublish()) {
            if (inCall != phoneCalling) {
                phoneCalling = inCall;
                if (phoneCalling) {
                    savedMicEnabled = micEnabled;
                    enableMic(false);
                } else {
                    // With no saved state, the current value is applied again. The saved value is
                    // cleared after use, so the next call saves a new one.
                    if (savedMicEnabled != null) {
                        enableMic(savedMicEnabled);
                        savedMicEnabled = null;
                    } else {
                        enableMic(micEnabled);
                    }
                }

                enableSpeaker(!phoneCalling);
            }
        } else {
            // While not publishing only the state is recorded, so a call that is still running
            // when publishing starts is not treated as a new change.
            phoneCalling = inCall;
        }
    }

    /**
     * Stores the play start time before the play begins, so the player callback can measure time
     * to first frame for this stream.
     */
    @Override
    public void startPlayAudioStream(String streamId) {
        if (TextUtils.isEmpty(streamId) || liveRoom == null) {
            return;
        }
        if (playStartTimes != null) {
            playStartTimes.put(streamId, System.currentTimeMillis());
        }
        liveRoom.startPlayingStream(streamId, null);
    }

    /**
     * Plays a CDN flv URL under a fixed stream id in mode 1. It stores the URL and play info for
     * delay reports and retries, and turns media-side info on, so timing SEI in the CDN stream
     * reaches the play-delay report.
     */
    @Override
    public boolean startPlayFlvStreamCdnOnly(String url) {
        if (TextUtils.isEmpty(url) || liveRoom == null) {
            return false;
        }
        flvUrl = url;
        enableMediaSideFlags(true, 0);
        ZegoStreamExtraPlayInfo playInfo = new ZegoStreamExtraPlayInfo();
        playInfo.flvUrls = new String[]{url};
        playInfo.mode = 1;
        flvPlayInfo = playInfo;
        return liveRoom.startPlayingStream("chitchat-10000-10000", null, playInfo);
    }

    @Override
    public void startPlayVideoStream(String streamId, View container) {
        if (TextUtils.isEmpty(streamId) || liveRoom == null) {
            return;
        }
        if (playStartTimes != null) {
            playStartTimes.put(streamId, System.currentTimeMillis());
        }
        liveRoom.startPlayingStream(streamId, container);
        liveRoom.setViewMode(1, streamId);
        LiveLogger.logStreamPull("startPlayStream:" + streamId + " " + container);
    }

    @Override
    public void startPublishOnAuxChannelForBgm() {
        publishBgmOnAuxChannel = true;
        publishBgmStream();
    }

    @Override
    public void stopLocalPreview() {
        if (liveRoom == null) {
            return;
        }
        liveRoom.stopPreview();
        LiveLogger.logInfoTag(logTag, "stopLocalPreview");
    }

    /**
     * Stops the mix by sending the last config again with no inputs, so it needs an earlier
     * hostUpdateMixInputStream in the same session.
     */
    @Override
    public void stopMixStreams() {
        if (mixStreamConfig != null && streamMixer != null && joinRoomConfig != null) {
            mixStreamConfig.inputStreamList = new ZegoMixStreamInfo[0];
            streamMixer.mixStreamEx(mixStreamConfig, joinRoomConfig.getRoomId());
        }
    }

    /**
     * The stored volume is dropped, so a later mix update does not apply an old volume to this
     * stream.
     */
    @Override
    public void stopPlayAudioStream(String streamId) {
        if (TextUtils.isEmpty(streamId) || liveRoom == null) {
            return;
        }
        if (streamVolumes != null) {
            streamVolumes.remove(streamId);
        }
        liveRoom.stopPlayingStream(streamId);
    }

    @Override
    public void stopPlayVideoStream(String streamId) {
        if (TextUtils.isEmpty(streamId) || liveRoom == null) {
            return;
        }
        if (streamVolumes != null) {
            streamVolumes.remove(streamId);
        }
        LiveLogger.logStreamPull("stopPlayStream:" + streamId);
        liveRoom.stopPlayingStream(streamId);
    }

    /**
     * Clearing the URL and play info first makes isPlayStopped true, so the player callback will
     * not retry the CDN play.
     */
    @Override
    public boolean stopPlayingFlvStream() {
        if (liveRoom == null) {
            return false;
        }
        flvUrl = null;
        flvPlayInfo = null;
        return liveRoom.stopPlayingStream("chitchat-10000-10000");
    }

    /**
     * Resets session options, removes every SDK callback, releases the pre-processor and SDK, and
     * returns all cached state to its defaults. It is safe to call when nothing was initialised,
     * and initZegoSdk calls it after a failed init.
     */
    @Override
    public void unInit() {
        micEnabled = true;
        singleStreamPassThrough = null;
        businessMode = XmBusinessMode.Default;
        // Marks time as not synced, so the next init starts a new sync.
        TimeSynchronizer.getInstance().setSynced(false);
        if (liveRoom != null) {
            LiveLogger.logZegoInit("unInitSDK");
            liveRoom.setZegoRoomCallback(null);
            liveRoom.setBeltaRiaPublisherCallback(null);
            liveRoom.setBeltaRiaPlayerCallback(null);
            liveRoom.setZegoAudioRecordCallback((IZegoAudioRecordCallback2) null);
            if (audioFramePreProcessor != null) {
                audioFramePreProcessor.release();
            }
            liveRoom.setAudioPrepCallback(null, null);
            liveRoom.setZegoRenveRa(null);
            liveRoom.setAudioVADStableStateCallback(null);
            if (streamMixer != null) {
                streamMixer.setMixStreamExCallback(null);
            }
            if (audioAux != null) {
                audioAux.setZegoAuxCallbackEx(null);
            }
            clearMediaSideFlags(true, 0);

            // The SDK instance is set to null after uninit, so every later guarded call returns
            // early until initAvService runs again.
            liveRoom.unInitSDK();
            liveRoom = null;
            ZegoExternalVideoFilter.setVideoFilterFactory(null, 0);
        }
        // The join timeout and the capture-level poll are cancelled even when there was no SDK
        // instance.
        updateJoinTimeoutCheck(false);
        enableCaptureSoundLevel(false);
        mixLayoutInfoCallback = null;
        notifyInitStatus(SDKInitStatus.WAIT_INIT);
        loggedIn = false;
        flvUrl = null;
        streamQuality = 0;

        streamLevels = null;
        streamVolumes = null;
        videoFilterFactory = null;
        videoFilterParam = 0;
        audioSourceType = -1;
        audioSourceParam = -2;

        if (ktvPlayer != null) {
            ktvPlayer.destroy();
            ktvPlayer = null;
        }
    }

    /**
     * If the SDK cannot move the stream to the new view, the stream is stopped and played again on
     * that view, which also resets its volume entry and start time.
     */
    @Override
    public void updatePlayView(String streamId, View view) {
        if (TextUtils.isEmpty(streamId) || liveRoom == null) {
            return;
        }
        LiveLogger.logStreamPull("updatePlayView:" + streamId + "  " + view);
        boolean succ = liveRoom.updatePlayView(streamId, view);
        if (!succ) {
            LiveLogger.logStreamPull("updatePlayView failed" + streamId + "  " + view);
            stopPlayVideoStream(streamId);
            startPlayVideoStream(streamId, view);
        } else {
            liveRoom.setViewMode(1, streamId);
        }
    }

    /**
     * Changes bitrate and resolutions only on a config that setVideoAvConfig already stored, and
     * returns false when there is none.
     */
    @Override
    public boolean updateVideoAvConfig(VideoAvConfig config) {
        if (config != null && avConfig != null && liveRoom != null) {
            avConfig.setVideoBitrate(config.mVideoBitrate);
            avConfig.setVideoCaptureResolution(config.mVideoCaptureResolutionWidth, config.mVideoCaptureResolutionHeight);
            avConfig.setVideoEncodeResolution(config.mVideoEncodeResolutionWidth, config.mVideoEncodeResolutionHeight);
            return liveRoom.setAVConfig(avConfig);
        }
        return false;
    }

    @Override
    public void uploadLog() {
        if (initStatus != SDKInitStatus.INIT_DONE) {
            return;
        }
        ZegoLiveRoom.uploadLog();
    }

    /**
     * Takes the audio-only flag from the config itself.
     */
    @Override
    public void joinRoom(JoinRoomConfig config) {
        joinRoom(config, config.isOnlyAudioPublish());
    }

    /**
     * 加入房间
     */
    @Override
    public void joinRoom(JoinRoomConfig config, boolean isAudioOnly) {
        if (liveRoom == null) {
            return;
        }
        // The push-delay clock starts at join, so the reported delay covers login and publish
        // together.
        publishStartTime = System.currentTimeMillis();
        joinRoomConfig = config;
        publishing = false;
        LiveLogger.logStreamPush("joinRoom:roomId=" + config.getRoomId() + " userId=" + config.getUserId() + "  streamId=" + config.getStreamId() + "  isOnlyAudioPublish=" + config.isOnlyAudioPublish());
        onlyAudioPublish = isAudioOnly;
        // Arms the 15 s join timeout before login, so a login that never completes is still
        // reported.
        updateJoinTimeoutCheck(true);
        // The anchor logs in with role 1 and others with 2. Publishing starts later, from
        // loginCallback, not from here.
        liveRoom.loginRoom(joinRoomConfig.getRoomId(), isAnchorRole() ? 1 : 2, loginCallback);
        liveRoom.enableMic(true);
        liveRoom.setZegoRoomCallback(roomCallback);
        liveRoom.setBeltaRiaPublisherCallback(publisherCallback);
        liveRoom.setBeltaRiaPlayerCallback(playerCallback);
        liveRoom.setZegoAudioRecordCallback(audioRecordCallback);
        liveRoom.setZegoRenveRa(renveRa);
        // The callbacks are registered again because the leave paths set them to null. The mixer
        // exists only after configureRoom has run.
        streamMixer.setMixStreamExCallback(mixStreamCallback);
        ZegoSoundLevelMonitor.getInstance().setCallback(soundLevelCallback);

        enableMediaSideFlags(onlyAudioPublish, 0);
        liveRoom.setRoomConfig(false, true);
        // publishing is set true only after the login request, so the timeout runnable and the SEI
        // logic see an active session from this point.
        publishing = true;
    }

    /**
     * Always runs the full teardown, whether or not a session is active, and stops the mix when
     * asked.
     */
    @Override
    public void leaveRoom(boolean stopMixStream) {
        leaveRoomInternal(stopMixStream);
    }

    /**
     * Runs only during an active session, and leaves the media-side audio flag to the second
     * argument.
     */
    @Override
    public void leaveRoom(boolean stopMixStream, boolean clearMediaSideFlags) {
        if (publishing) {
            stopPublishAndLogout(stopMixStream, clearMediaSideFlags);
            onlyAudioPublish = true;
        }
    }

    /**
     * Mutes the mic and the published audio together. With micOffPublish off after login, the
     * stream is then started or stopped to follow the mic state, without touching the mix.
     */
    @Override
    public void mutePublishStreamAudio(boolean mute) {
        if (liveRoom == null) {
            return;
        }
        enableMic(!mute);
        liveRoom.muteAudioPublish(mute);
        LiveLogger.logInfoTag(logTag, "mutePublishStreamAudio:" + mute);
        if (!micOffPublish && loggedIn) {
            if (micEnabled) {
                startPublish(onlyAudioPublish);
            } else {
                stopPublishInternal(false);
            }
        }
    }

    /**
     * Mutes only the published audio and keeps the mic open. VAD monitoring is on while muted, so
     * vadCallback can report voice during the mute.
     */
    @Override
    public void mutePublishStreamAudioOnly(boolean mute) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.muteAudioPublish(mute);
        liveRoom.enableCapturedAudioVADStableStateMonitor(mute);
        XmBusinessMode mode = XmBusinessMode.Default;
        LiveLogger.logInfoTag(logTag, "mutePublishStreamAudioOnly:" + mute);
        if (!micOffPublish && loggedIn) {
            if (micEnabled) {
                startPublish(onlyAudioPublish);
            } else {
                stopPublishInternal(false);
            }
        }
    }

    @Override
    public void mutePublishStreamVideo(boolean mute) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.muteVideoPublish(mute);
        LiveLogger.logInfoTag(logTag, "mutePublishStreamVideo:" + mute);
    }

    @Override
    public void pauseModule() {
        LiveLogger.logStreamPush("pauseModule() called");
        if (liveRoom != null) {
            liveRoom.pauseModule(12);
        }
    }

    /**
     * Stops the publish while staying in the room and keeping the mix. resumePublish starts it
     * again with the session's audio-only flag.
     */
    @Override
    public void pausePublish() {
        LiveLogger.logStreamPush("pausePublish");
        stopPublishInternal(false);
    }

    @Override
    public void refreshToken(String token) {
    }

    @Override
    public void removeAvEventListener(LiveRoomListener listener) {
        if (avEventListeners != null) {
            avEventListeners.remove(listener);
        }
    }

    @Override
    public void removePublishCdnUrl(String cdnTitle, String target, final IntCallback callback) {
        if (liveRoom == null || TextUtils.isEmpty(cdnTitle) || TextUtils.isEmpty(target)) {
            return;
        }
        liveRoom.deletePublishTarget(target, cdnTitle, new IZegoUpdatePublishTargetCallback() {
            @Override
            public void onUpdatePublishTargetState(int errorCode, String streamId) {
                if (callback != null) {
                    callback.onValue(errorCode);
                }
            }
        });
    }

    @Override
    public void resumeModule() {
        LiveLogger.logStreamPush("resumeModule() called");
        if (liveRoom != null) {
            liveRoom.resumeModule(12);
        }
    }

    @Override
    public void resumePublish() {
        LiveLogger.logStreamPush("resumePublish");
        startPublish(onlyAudioPublish);
    }

    /**
     * Converts the recipients and returns the SDK's send result. The completion callback is
     * ignored, so the result only shows that the request was accepted.
     */
    @Override
    public boolean sendCustomCommand(IMUser[] toUsers, String content, final LiveBaseCallback callback) {
        if (liveRoom == null) {
            return false;
        }
        ZegoUser[] users = toZegoUsers(toUsers);
        return liveRoom.sendCustomCommand(users, content, new IZegoCustomCommandCallback() {
            @Override
            public void onSendCustomCommand(int errorCode, String roomId) {
            }
        });
    }


    /**
     * Encodes the text with the platform charset and passes the byte count, not the character
     * count, to the SDK. Empty text, or no media-side object, sends nothing.
     */
    @Override
    public void sendMediaSideInfo(String extraInfo) {
        if (!TextUtils.isEmpty(extraInfo) && mediaSideInfo != null) {
            byte[] bytes = extraInfo.getBytes();
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
            buffer.put(bytes);
            mediaSideInfo.sendMediaSideInfo(buffer, bytes.length, false, 0);
        }
    }

    /**
     * Uses category 100 and type 100 for plain room messages.
     */
    @Override
    public void sendRoomMessage(String content, LiveStateCallback callback) {
        int category = 100;
        int type = 100;
        sendRoomMessage(category, type, content, callback);
    }

    @Override
    public void sendRoomMessage(int category, int type, String content, final LiveStateCallback callback) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.sendRoomMessage(category, type, content,
                new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
                    }
                });
    }

    @Override
    public void sendSEI(String sei) {
        sendMediaSideInfo(sei);
    }

    /**
     * Works only after init. Modes outside 1..8 fall back to 3, as in applyBusinessMode.
     */
    @Override
    public void setAudioDeviceMode(int mode) {
        if (initStatus != SDKInitStatus.INIT_DONE) {
            return;
        }
        if (mode > 0 && mode <= 8) {
            ZegoLiveRoom.setAudioDeviceMode(mode);
            audioDeviceMode = mode;
        } else {
            ZegoLiveRoom.setAudioDeviceMode(3);
            audioDeviceMode = 3;
        }
    }

    /**
     * 设置音频前处理器
     */
    @Override
    public void setAudioFramePreProcessor(AudioFrameProcessor processor) {
        audioFramePreProcessor = processor;
    }

    @Override
    public void setAudioSource(int sourceType, int sourceParam) {
        audioSourceType = sourceType;
        audioSourceParam = sourceParam;
    }

    @Override
    public void setAuxVolume(int volume) {
        if (audioAux == null) {
            return;
        }
        audioAux.setAuxVolume(volume);
    }

    /**
     * Stores a new mode. Its audio settings are applied now only if init is done, and otherwise
     * configureRoom applies them. Setting the same mode again does nothing.
     */
    @Override
    public void setBusinessMode(XmBusinessMode businessMode) {
        if (this.businessMode == null || this.businessMode != businessMode) {
            this.businessMode = businessMode;
            if (initStatus == SDKInitStatus.INIT_DONE) {
                applyBusinessMode(businessMode);
            }
        }
    }

    @Override
    public void setCaptureVolume(int volume) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.setCaptureVolume(volume);
    }

    @Override
    public void setLoopbackVolume(int volume) {
    }

    @Override
    public void setMessageListener(MessageListener listener) {
    }

    @Override
    public void setMixLayoutInfoCallback(MixStreamInfoProvider callback) {
        mixLayoutInfoCallback = callback;
    }

    /**
     * Stores the volume only when the SDK accepts it, so the mix builders give each input the
     * volume actually in use.
     */
    @Override
    public boolean setPlayVolume(int volume, String streamId) {
        if (liveRoom == null) {
            return false;
        }
        LiveLogger.logStreamPull("setPlayVolume:volume=" + volume + "   streamID=" + streamId);
        boolean isSuccess = liveRoom.setPlayVolume(volume, streamId);
        if (isSuccess) {
            if (streamVolumes == null) {
                streamVolumes = new HashMap<>();
            }
            streamVolumes.put(streamId, volume);
        }
        return isSuccess;
    }


    /**
     * Watermark setters are static SDK calls, guarded so that they run only after init is done.
     */
    @Override
    public boolean setPreviewWaterMarkRect(Rect rect) {
        if (initStatus != SDKInitStatus.INIT_DONE) {
            return false;
        }
        LiveLogger.logInfoTag(logTag, "setPreviewWaterMarkRect:" + rect);
        return ZegoLiveRoom.setPreviewWaterMarkRect(rect);
    }

    @Override
    public boolean setPublishWaterMarkRect(Rect rect) {
        if (initStatus != SDKInitStatus.INIT_DONE) {
            return false;
        }
        LiveLogger.logInfoTag(logTag, "setPublishWaterMarkRect:" + rect);
        return ZegoLiveRoom.setPublishWaterMarkRect(rect);
    }

    @Override
    public void setRecvBufferLevelLimit(int level, int recvBuffLevelLimit) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.setRecvBufferLevelLimit(level, recvBuffLevelLimit, "chitchat-10000-10000");
    }

    /**
     * Values under 10 * 1000 = 10000 ms are ignored. For example, 5000 keeps the old interval.
     */
    @Override
    public void setSendTimestampInterval(long sendSeiInterval) {
        if (sendSeiInterval >= 10 * 1000L) {
            this.sendSeiInterval = sendSeiInterval;
        }
    }

    @Override
    public void setSingleStreamPassThrough(boolean isPassThrough) {
        singleStreamPassThrough = isPassThrough;
    }

    @Override
    public void setTestEnv(boolean testEnv) {
        this.testEnv = testEnv;
    }

    @Override
    public void setUserDataCallback(FrameSource callback) {
        this.userDataCallback = callback;
    }

    /**
     * Passing null clears the config, so configureRoom and startPublish go back to their built-in
     * defaults.
     */
    @Override
    public void setVideoAvConfig(VideoAvConfig config) {
        if (config == null) {
            this.avConfig = null;
            return;
        }
        ZegoAvConfig zegoAvConfig = new ZegoAvConfig(5);
        zegoAvConfig.setVideoFPS(config.mVideoFPS);
        zegoAvConfig.setVideoBitrate(config.mVideoBitrate);
        zegoAvConfig.setVideoCaptureResolution(config.mVideoCaptureResolutionWidth, config.mVideoCaptureResolutionHeight);
        zegoAvConfig.setVideoEncodeResolution(config.mVideoEncodeResolutionWidth, config.mVideoEncodeResolutionHeight);
        avConfig = zegoAvConfig;
    }

    /**
     * Accepts only the SDK's filter factory type. Null clears it, and any other type is ignored.
     * configureSdkContext applies the factory at the next init.
     */
    @Override
    public <T> void setVideoFilterFactory(T factory, int param) {
        if (factory instanceof ZegoVideoFilterFactory) {
            videoFilterFactory = (ZegoVideoFilterFactory) factory;
            videoFilterParam = param;
        } else {
            if (factory == null) {
                videoFilterFactory = null;
                videoFilterParam = -1;
            }
        }
    }

    /**
     * Only modes 0..3 are passed to the SDK, and other values are ignored.
     */
    @Override
    public boolean setVideoMirrorMode(int mode) {
        if (liveRoom == null) {
            return false;
        }
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                liveRoom.setVideoMirrorMode(mode, 0);
                break;
        }
        return false;
    }

    /**
     * ScaleToFill maps to SDK mode 2 and ScaleAspectFill to 1. Any other view mode uses 0.
     */
    @Override
    public boolean setViewMode(XmVideoViewMode videoViewMode, String streamId) {
        if (liveRoom == null) {
            return false;
        }
        if (videoViewMode == null || TextUtils.isEmpty(streamId)) {
            return false;
        }
        int viewMode = 0;
        switch (videoViewMode) {
            case ScaleToFill:
                viewMode = 2;
                break;
            case ScaleAspectFill:
                viewMode = 1;
                break;
        }
        LiveLogger.logInfoTag(logTag, "setViewMode:" + viewMode + "  streamID:" + streamId);
        return liveRoom.setViewMode(viewMode, streamId);
    }

    @Override
    public boolean setWaterMarkImagePath(String path) {
        if (initStatus != SDKInitStatus.INIT_DONE) {
            return false;
        }
        LiveLogger.logInfoTag(logTag, "setWaterMarkImagePath:" + path);
        return ZegoLiveRoom.setWaterMarkImagePath(path);
    }

    /**
     * Turns the camera on and shows the preview in aspect-fill mode. Traffic control uses setting
     * 7 for PiaXi and KTV and 3 for other modes.
     */
    @Override
    public void startLocalPreview(View view) {
        if (liveRoom == null) {
            return;
        }
        liveRoom.setPreviewViewMode(1);
        liveRoom.enableCamera(true);
        if (businessMode == XmBusinessMode.PiaXi || businessMode == XmBusinessMode.KTV) {
            liveRoom.enableTrafficControl(7, true);
        } else {
            liveRoom.enableTrafficControl(3, true);
        }
        liveRoom.setPreviewView(view);
        liveRoom.startPreview();
        LiveLogger.logInfoTag(logTag, "startLocalPreview:" + view);
    }

    /**
     * Checks the app id and key, sets the test environment, creates the SDK instance if needed and
     * starts the async init. The result callback sets the init status, runs configureRoom and
     * answers the caller.
     */
    private void initZegoSdk(String appId, String appKey, final ResultCallback<Integer> callback) {
        int statusCode = validateInitParams(appId, appKey);
        if (statusCode != 0) {
            if (callback != null) {
                callback.onError(statusCode, "Init Params Illegal!");
            }
            return;
        }

        long id = Long.parseLong(appId);
        byte[] signKey = null;
        try {
            // ISO-8859-1 maps each character to one byte, so the key's characters become the byte
            // key passed to initSDK.
            signKey = appKey.getBytes(Charset.forName("ISO-8859-1"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (signKey == null) {
            if (callback != null) {
                callback.onError(2, "Init AppKey Illegal!");
            }
            LiveLogger.logZegoInit("Init AppKey Illegal! signKey==null");
            return;
        }

        ZegoLiveRoom.setTestEnv(testEnv);
        // The existing instance is reused, so re-init after a changed app id keeps the same SDK
        // object.
        if (liveRoom == null) {
            liveRoom = new ZegoLiveRoom();
        }
        liveRoom.initSDK(id, signKey, new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                // The status is set to INIT_DONE before configureRoom, so business-mode changes
                // that listeners make from the status event are applied after configuration.
                if (errorCode == 0) {
                    notifyInitStatus(SDKInitStatus.INIT_DONE);
                    configureRoom();
                    if (callback != null) {
                        callback.onSuccess(0);
                    }
                } else {
                    if (hasNumericUserId()) {
                        SdkErrorReporter.getInstance().report(new SdkErrorModel(LiveStreamPlayer.this.appId, "zego", roomId + "", Long.parseLong(userId), "", SdkErrorModel.ERROR_CODE_1, errorCode, "5.0.6"));
                    }

                    notifyInitStatus(SDKInitStatus.INIT_FAIL);
                    if (callback != null) {
                        callback.onError(errorCode, "Init Error! Code = " + errorCode);
                    }
                    LiveLogger.logZegoInit("Init Error! Code = " + errorCode);
                    // A failed init also runs a full unInit, so the instance is released and the
                    // status goes back to WAIT_INIT after INIT_FAIL.
                    unInit();
                }
            }
        });
    }

    /**
     * Sets up logging with the application and this init's app id. initAvService calls it before
     * the SDK context is built.
     */
    private void applyLogConfig() {
        LiveLogger.init(application);
        LiveLogger.setLogType(appId);
    }

    private boolean isAnchorRole() {
        return joinRoomConfig != null && joinRoomConfig.getRole() == Role.ANCHOR;
    }

    /**
     * Full room teardown: it stops publishing, the background-music stream and loopback, logs out,
     * removes the room callbacks, stops sound monitoring and resets all session state, including
     * login, push timing and play start times. It then calls the inherited stop and tells
     * listeners.
     */
    private void leaveRoomInternal(boolean closeRoom) {
        if (liveRoom != null) {
            stopPublishInternal(closeRoom);
            stopPublishStream();
            liveRoom.enableLoopback(false);
            loggedIn = false;
            liveRoom.logoutRoom();
            clearMediaSideFlags(true, 0);
            liveRoom.setZegoRoomCallback(null);
            liveRoom.setZegoAudioRecordCallback((IZegoAudioRecordCallback2) null);
            liveRoom.setAudioVADStableStateCallback(null);
            ZegoSoundLevelMonitor.getInstance().setCallback(null);
            ZegoSoundLevelMonitor.getInstance().stop();
        }
        if (audioAux != null) {
            audioAux.enableAux(false);
        }
        publishing = false;
        joinTimeoutPending = false;
        localMixStreamInfo = null;
        mixStreamConfig = null;
        publishStartTime = 0;
        // Play start times are cleared here only, so measurements from one room do not carry over
        // to the next.
        playStartTimes.clear();
        stop();
        // onLeaveRoom is sent even when no SDK instance existed, so listeners always see the
        // leave.
        if (avEventListeners != null && !avEventListeners.isEmpty()) {
            for (LiveRoomListener liveRoomListener : avEventListeners) {
                liveRoomListener.onLeaveRoom();
            }
        }
        LiveLogger.logInfoTag(logTag, "leaveRoomInternal:" + closeRoom);
    }



    /**
     * Teardown used by the two-argument leaveRoom. It differs from leaveRoomInternal because the
     * caller controls the media-side audio flag, and because login state, push timing and play
     * start times stay unchanged.
     */
    private void stopPublishAndLogout(boolean mixStreamEnabled, boolean clearFlags) {
        if (publishing) {
            logMessage(true, "stopPublish, stopMix? " + mixStreamEnabled);
        }
        if (liveRoom != null) {
            stopPublishInternal(mixStreamEnabled);
            stopPublishStream();
            if (audioAux != null) {
                audioAux.enableAux(false);
            }
            liveRoom.enableLoopback(false);
            liveRoom.logoutRoom();
            LiveLogger.logStreamPush("logoutRoom");
            clearMediaSideFlags(clearFlags, 0);
            liveRoom.setZegoRoomCallback(null);
            liveRoom.setZegoAudioRecordCallback((IZegoAudioRecordCallback2) null);
            liveRoom.setAudioVADStableStateCallback(null);
            ZegoSoundLevelMonitor.getInstance().setCallback(null);
            ZegoSoundLevelMonitor.getInstance().stop();
        }
        publishing = false;
        joinTimeoutPending = false;
        localMixStreamInfo = null;
        mixStreamConfig = null;
        stop();
        if (avEventListeners != null && !avEventListeners.isEmpty()) {
            for (LiveRoomListener liveRoomListener : avEventListeners) {
                liveRoomListener.onLeaveRoom();
            }
        }
    }


}
