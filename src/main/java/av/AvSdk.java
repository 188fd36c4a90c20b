/*
 * Wraps one backend audio/video service behind the same CyleNiaService interface and forwards the
 * calls to it. The singleton looks the backend up from LivePlayerProvider when it is built and
 * again in initAvService, and loads a native library only when a backend was found. Each
 * forwarding method first checks that a backend exists and otherwise returns a neutral value:
 * nothing for void calls, and false, null, 0, -1 or WAIT_INIT depending on the return type. Some
 * calls also write a log line through logCall, which tags the backend's toString with a short
 * label before the call is delegated.
 */
package av;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;

import app.core2.LogHelper2;
import app.live.LivePlayerProvider;
import app.live.material.BeautyManager;
import app.liveplayer.PlayerProvider;
import app.livelog.LiveLogger;
import app.cylenia.LibraryLoader;
import app.cylenia.CyleNiaService;
import app.lifecycle.AudioEffectController;
import app.lifecycle.AudioFrameProcessor;
import app.lifecycle.Destroyable;

import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.cylenia.lib.constant.VideoBeautifyType;
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;
import com.obratec.ting.android.cylenia.lib.constant.XmVideoViewMode;
import com.obratec.ting.android.cylenia.lib.data.IMUser;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.cylenia.lib.data.VideoAvConfig;
import com.obratec.ting.android.cylenia.lib.data.XmAudioRecordConfig;

import java.util.List;

import app.livecall.LiveBaseCallback;
import app.livecall.LiveRoomListener;
import app.livecall.LiveStateCallback;
import app.livecall.IntCallback;
import app.livecall.MessageListener;
import app.livecall.MixStreamInfoProvider;
import app.livecall.ResultCallback;

public class AvSdk implements CyleNiaService {
    /**
     * Public instance constant used by logCall as the log tag.
     */
    public final String TAG = "XmAVSdk";
    /**
     * Backend that receives every forwarded call; it stays null until a provider supplies a
     * player, and each forwarding method checks it first.
     */
    private CyleNiaService impl;
    /**
     * Source of impl; looked up again in initAvService when providerType is 0.
     */
    private PlayerProvider provider;
    private LiveRoomListener pendingListener;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * wrapper.
     */
    private static volatile AvSdk instance;

    public static AvSdk getInstance() {
        if (instance == null) {
            synchronized (AvSdk.class) {
                if (instance == null) {
                    instance = new AvSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Resolves the backend eagerly, so calls made before initAvService are already forwarded when
     * the provider has a player.
     */
    private AvSdk() {
        PlayerProvider livePlayerProvider = LivePlayerProvider.getInstance();
        provider = livePlayerProvider;
        if (livePlayerProvider != null) {
            impl = livePlayerProvider.getPlayer();
        }
        // The native library is loaded only when a backend exists; if loading fails, the
        // UnsatisfiedLinkError is logged and swallowed, so construction still finishes and
        // getInstance returns a wrapper.
        if (impl != null) {
            try {
                System.loadLibrary("zegoliveroom");
            } catch (UnsatisfiedLinkError e) {
                LiveLogger.logInfoTag("Java_BeltaRiaRoom", "load zegoliveroom native library failed:" + e.toString());
            }
        }
    }

    /**
     * Logs, under TAG, the backend's toString, a newline and the label; for joinRoom that is the
     * backend text followed by a line reading joinRoom. It throws IllegalStateException when impl
     * is null, but each caller here runs the isImplMissing guard first, so the throw happens only
     * if impl changes between the guard and the log call.
     */
    private void logCall(String message) {
        if (this.impl != null) {
            LogHelper2.logTagged(TAG, this.impl.toString() + "\n" + message);
            return;
        }
        throw new IllegalStateException("AVLib implement is null, check init method params");
    }

    /**
     * Shared guard for the forwarding methods; true until a backend has been resolved.
     */
    private boolean isImplMissing() {
        return this.impl == null;
    }

    @Override
    public void addAvEventListener(LiveRoomListener listener) {
        // A listener passed in before the backend exists is dropped, not queued, so it has to be
        // added after a backend has been found.
        if (isImplMissing()) {
            return;
        }
        impl.addAvEventListener(listener);
    }

    /**
     * Methods that take a callback, like this one, return without touching cb when the backend is
     * missing, so the caller receives neither success nor error.
     */
    @Override
    public void addPublishCdnUrl(String streamId, String url, IntCallback cb) {
        if (isImplMissing()) {
            return;
        }
        impl.addPublishCdnUrl(streamId, url, cb);
    }

    @Override
    public void enableAEC(boolean aec) {
        if (isImplMissing()) {
            return;
        }
        impl.enableAEC(aec);
    }

    @Override
    public void enableAGC(boolean agc) {
        if (isImplMissing()) {
            return;
        }
        impl.enableAGC(agc);
    }

    @Override
    public void enableAudioRecordCallback(XmAudioRecordConfig config) {
        if (isImplMissing()) {
            return;
        }
        logCall("enableAudioRecordCallback: " + config);
        impl.enableAudioRecordCallback(config);
    }

    @Override
    public void enableAux(boolean enable) {
        if (isImplMissing()) {
            return;
        }
        logCall("enableAux: " + enable);
        impl.enableAux(enable);
    }

    @Override
    public void enableCamera(boolean enable) {
        if (isImplMissing()) {
            return;
        }
        logCall("enableCamera： " + enable);
        impl.enableCamera(enable);
    }

    @Override
    public void enableCameraBeautify(VideoBeautifyType videoBeautifyType) {
        if (isImplMissing()) {
            return;
        }
        logCall("enableCameraBeautify： " + videoBeautifyType);
        impl.enableCameraBeautify(videoBeautifyType);
    }

    @Override
    public void enableCameraFront(boolean enable) {
        if (isImplMissing()) {
            return;
        }
        logCall("enableCameraFront： " + enable);
        impl.enableCameraFront(enable);
    }

    @Override
    public void enableCaptureSoundLevel(boolean enable) {
        if (isImplMissing()) {
            return;
        }
        logCall("enableCaptureSoundLevel: " + enable);
        impl.enableCaptureSoundLevel(enable);
    }

    @Override
    public void enableDTX(boolean dtx) {
        if (isImplMissing()) {
            return;
        }
        impl.enableDTX(dtx);
    }

    @Override
    public void enableHeadsetAEC(boolean aec) {
        if (isImplMissing()) {
            return;
        }
        impl.enableHeadsetAEC(aec);
    }

    @Override
    public void enableLoopback(boolean enable) {
        if (isImplMissing()) {
            return;
        }
        logCall("enableLoopback: " + enable);
        impl.enableLoopback(enable);
    }

    /**
     * Forwards only the switch; MicController's state and enabled flag are not touched here.
     */
    @Override
    public void enableMic(boolean enable) {
        if (isImplMissing()) {
            return;
        }
        logCall("enableMic: " + enable);
        impl.enableMic(enable);
    }

    /**
     * With no backend the result is false, so a false result cannot tell a missing backend apart
     * from the backend's own false.
     */
    @Override
    public boolean enableMicOffPublish(boolean enable) {
        if (isImplMissing()) {
            return false;
        }
        return impl.enableMicOffPublish(enable);
    }

    @Override
    public void enableNoiseSuppress(boolean noiseSuppress) {
        if (isImplMissing()) {
            return;
        }
        impl.enableNoiseSuppress(noiseSuppress);
    }

    @Override
    public void enablePreviewMirror(boolean enable) {
        if (isImplMissing()) {
            return;
        }
        logCall("enablePreviewMirror： " + enable);
        impl.enablePreviewMirror(enable);
    }

    @Override
    public void enableSpeaker(boolean enable) {
        if (isImplMissing()) {
            return;
        }
        logCall("enableSpeaker: " + enable);
        impl.enableSpeaker(enable);
    }

    /**
     * false without a backend, which looks the same as echo cancellation being off.
     */
    @Override
    public boolean getAECEnabled() {
        if (isImplMissing()) {
            return false;
        }
        return impl.getAECEnabled();
    }

    @Override
    public boolean getAGCEnabled() {
        if (isImplMissing()) {
            return false;
        }
        return impl.getAGCEnabled();
    }

    /**
     * Returns null without a backend, so callers must null-check the Destroyable before using or
     * destroying it.
     */
    @Override
    public Destroyable getAgoraMusicPlayer() {
        if (isImplMissing()) {
            return null;
        }
        return impl.getAgoraMusicPlayer();
    }

    @Override
    public AudioEffectController getAudioEffectManager() {
        if (isImplMissing()) {
            return null;
        }
        return impl.getAudioEffectManager();
    }

    @Override
    public BeautyManager getBeautyManager() {
        if (isImplMissing()) {
            return null;
        }
        return impl.getBeautyManager();
    }

    @Override
    public VideoBeautifyType getCameraBeautifyEnabled() {
        if (isImplMissing()) {
            return null;
        }
        // The backend getter runs twice, once for the log text and once for the result, so the
        // logged and returned values come from separate reads.
        logCall("getCameraBeautifyEnabled: " + impl.getCameraBeautifyEnabled());
        return impl.getCameraBeautifyEnabled();
    }

    @Override
    public boolean getCameraEnabled() {
        if (isImplMissing()) {
            return false;
        }
        logCall("getCameraEnabled: " + impl.getCameraEnabled());
        return impl.getCameraEnabled();
    }

    @Override
    public boolean getCameraFrontEnabled() {
        if (isImplMissing()) {
            return false;
        }
        return impl.getCameraFrontEnabled();
    }

    @Override
    public int getCaptureSoundLevel() {
        if (isImplMissing()) {
            return 0;
        }
        return impl.getCaptureSoundLevel();
    }

    @Override
    public int getCurrentAudioDeviceMode() {
        if (isImplMissing()) {
            // Unlike the other int getter, which falls back to 0, the fallback here is -1, so a
            // caller can tell a missing backend apart from a returned 0.
            return -1;
        }
        return impl.getCurrentAudioDeviceMode();
    }

    @Override
    public boolean getHeadsetAECEnabled() {
        if (isImplMissing()) {
            return false;
        }
        return impl.getHeadsetAECEnabled();
    }

    @Override
    public SDKInitStatus getInitStatus() {
        // Reports WAIT_INIT while no backend exists, so a caller that checks before initAvService
        // sees the waiting status rather than an error.
        if (impl == null)
            return SDKInitStatus.WAIT_INIT;
        return impl.getInitStatus();
    }

    @Override
    public boolean getLoopbackEnabled() {
        if (isImplMissing()) {
            return false;
        }
        logCall("getLoopbackEnabled: " + impl.getLoopbackEnabled());
        return impl.getLoopbackEnabled();
    }

    @Override
    public boolean getMicEnabled() {
        if (isImplMissing()) {
            return false;
        }
        return impl.getMicEnabled();
    }

    @Override
    public boolean getNoiseSuppressEnabled() {
        if (isImplMissing()) {
            return false;
        }
        return impl.getNoiseSuppressEnabled();
    }

    @Override
    public boolean getPreviewMirrorEnabled() {
        if (isImplMissing()) {
            return false;
        }
        logCall("getPreviewMirrorEnabled: " + impl.getPreviewMirrorEnabled());
        return impl.getPreviewMirrorEnabled();
    }

    @Override
    public boolean getSpeakerEnabled() {
        if (isImplMissing()) {
            return false;
        }
        logCall("getSpeakerEnabled: " + impl.getSpeakerEnabled());
        return impl.getSpeakerEnabled();
    }

    /**
     * null without a backend, so callers must not assume an id exists.
     */
    @Override
    public String getUserId() {
        if (isImplMissing()) {
            return null;
        }
        return impl.getUserId();
    }

    @Override
    public Destroyable getZegoKtvPlayer() {
        if (isImplMissing()) {
            return null;
        }
        return impl.getZegoKtvPlayer();
    }

    @Override
    public void hostUpdateMixInputStream(List<StreamInfo> list) {
        // Tests impl directly instead of calling isImplMissing, with the same effect: the list is
        // dropped when there is no backend.
        if (impl != null) {
            impl.hostUpdateMixInputStream(list);
        }
    }

    /**
     * Only providerType 0 is accepted. It looks the backend up again, so a player that became
     * available after construction is picked up, and then it passes the same arguments on to the
     * backend's initAvService. Any other type reports error code -1 through cb, which must then be
     * non-null; for example providerType 1 gives cb.onError(-1, ...) and leaves impl unchanged. If
     * the provider or its player is still null, cb is never called.
     */
    @Override
    public void initAvService(int providerType, Application application, InitConfig config, LibraryLoader libraryLoader, ResultCallback<Integer> cb) {
        if (providerType == 0) {
            provider = LivePlayerProvider.getInstance();

            if (provider != null) {
                // Can assign null when the provider has no player, which replaces a backend found
                // earlier.
                impl = provider.getPlayer();
            }

            // Attaches the stored listener before initialisation is delegated; addAvEventListener
            // ignores it if impl is still null.
            if (pendingListener != null) {
                addAvEventListener(pendingListener);
            }

            if (impl != null) {
                impl.initAvService(providerType, application, config, libraryLoader, cb);
            }
        } else {
            cb.onError(-1, "输入的RtcProviderType有误！");
        }
    }

    @Override
    public boolean isAnchor() {
        if (isImplMissing()) {
            return false;
        }
        return impl.isAnchor();
    }

    @Override
    public boolean isPublish() {
        if (isImplMissing()) {
            return false;
        }
        return impl.isPublish();
    }

    @Override
    public void joinRoom(JoinRoomConfig config) {
        // The label is logged before delegation, so the log line is written even if the backend
        // call then throws.
        if (isImplMissing()) {
            return;
        }
        logCall("joinRoom");
        impl.joinRoom(config);
    }

    @Override
    public void leaveRoom(boolean exitIM) {
        if (isImplMissing()) {
            return;
        }
        logCall("leaveRoom");
        impl.leaveRoom(exitIM);
    }

    @Override
    public void mutePublishStreamAudio(boolean mute) {
        if (isImplMissing()) {
            return;
        }
        impl.mutePublishStreamAudio(mute);
    }

    @Override
    public void mutePublishStreamAudioOnly(boolean mute) {
        if (isImplMissing()) {
            return;
        }
        impl.mutePublishStreamAudioOnly(mute);
    }

    @Override
    public void mutePublishStreamVideo(boolean mute) {
        if (isImplMissing()) {
            return;
        }
        impl.mutePublishStreamVideo(mute);
    }

    /**
     * The wrapper keeps no paused flag, so repeated pause or resume calls all reach the backend.
     */
    @Override
    public void pauseModule() {
        if (isImplMissing()) {
            return;
        }
        impl.pauseModule();
    }

    @Override
    public void pausePublish() {
        if (isImplMissing()) {
            return;
        }
        impl.pausePublish();
    }

    /**
     * The token is forwarded but not stored, so a backend that initAvService later puts in place
     * does not receive it.
     */
    @Override
    public void refreshToken(String token) {
        if (isImplMissing()) {
            return;
        }
        impl.refreshToken(token);
    }

    @Override
    public void removeAvEventListener(LiveRoomListener listener) {
        if (isImplMissing()) {
            return;
        }
        impl.removeAvEventListener(listener);
    }

    @Override
    public void removePublishCdnUrl(String streamId, String url, IntCallback cb) {
        if (isImplMissing()) {
            return;
        }
        impl.removePublishCdnUrl(streamId, url, cb);
    }

    @Override
    public void resumeModule() {
        if (isImplMissing()) {
            return;
        }
        impl.resumeModule();
    }

    @Override
    public void resumePublish() {
        if (isImplMissing()) {
            return;
        }
        impl.resumePublish();
    }

    /**
     * Returns false with no backend; otherwise the backend's result is returned unchanged, and cb
     * is only passed on, never called here.
     */
    @Override
    public boolean sendCustomCommand(IMUser[] ids, String content, LiveBaseCallback cb) {
        if (impl == null)
            return false;
        return impl.sendCustomCommand(ids, content, cb);
    }

    @Override
    public void sendMediaSideInfo(String info) {
        if (isImplMissing()) {
            return;
        }
        impl.sendMediaSideInfo(info);
    }

    @Override
    public void sendRoomMessage(String message, LiveStateCallback cb) {
        if (isImplMissing()) {
            return;
        }
        logCall("sendRoomMessage");
        impl.sendRoomMessage(message, cb);
    }

    @Override
    public void sendRoomMessage(int type, int category, String message, LiveStateCallback cb) {
        if (isImplMissing()) {
            return;
        }
        logCall("sendRoomMessage with type and category");
        impl.sendRoomMessage(type, category, message, cb);
    }

    @Override
    public void sendSEI(String sei) {
        if (isImplMissing()) {
            return;
        }
        impl.sendSEI(sei);
    }

    /**
     * Counterpart of getCurrentAudioDeviceMode; the int is passed through without validation.
     */
    @Override
    public void setAudioDeviceMode(int audioDeviceMode) {
        if (isImplMissing()) {
            return;
        }
        impl.setAudioDeviceMode(audioDeviceMode);
    }

    @Override
    public void setAudioFramePreProcessor(AudioFrameProcessor listener) {
        if (isImplMissing()) {
            return;
        }
        logCall("setAudioFramePreProcessor");
        impl.setAudioFramePreProcessor(listener);
    }

    @Override
    public void setAudioSource(int audioSource, int sourceParam) {
        if (isImplMissing()) {
            return;
        }
        impl.setAudioSource(audioSource, sourceParam);
    }

    /**
     * The volume is forwarded without a range check, so any limits are applied by the backend.
     */
    @Override
    public void setAuxVolume(int auxVolume) {
        if (isImplMissing()) {
            return;
        }
        logCall("setAuxVolume: " + auxVolume);
        impl.setAuxVolume(auxVolume);
    }

    @Override
    public void setBusinessMode(XmBusinessMode businessMode) {
        if (isImplMissing()) {
            return;
        }
        impl.setBusinessMode(businessMode);
    }

    @Override
    public void setCaptureVolume(int captureVolume) {
        if (isImplMissing()) {
            return;
        }
        logCall("setCaptureVolume: " + captureVolume);
        impl.setCaptureVolume(captureVolume);
    }

    @Override
    public void setLoopbackVolume(int loopbackVolume) {
        if (isImplMissing()) {
            return;
        }
        logCall("setLoopbackVolume: " + loopbackVolume);
        impl.setLoopbackVolume(loopbackVolume);
    }

    @Override
    public void setMessageListener(MessageListener listener) {
        if (isImplMissing()) {
            return;
        }
        logCall("getBGMPlayer");
        impl.setMessageListener(listener);
    }

    @Override
    public void setMixLayoutInfoCallback(MixStreamInfoProvider cb) {
        if (isImplMissing()) {
            return;
        }
        impl.setMixLayoutInfoCallback(cb);
    }

    /**
     * Returns the backend's result, and false when there is no backend.
     */
    @Override
    public boolean setPlayVolume(int volume, String streamId) {
        if (isImplMissing()) {
            return false;
        }
        logCall("setPlayVolume");
        return impl.setPlayVolume(volume, streamId);
    }

    @Override
    public boolean setPreviewWaterMarkRect(Rect rect) {
        if (isImplMissing()) {
            return false;
        }
        return impl.setPreviewWaterMarkRect(rect);
    }

    @Override
    public boolean setPublishWaterMarkRect(Rect rect) {
        if (isImplMissing()) {
            return false;
        }
        return impl.setPublishWaterMarkRect(rect);
    }

    @Override
    public void setRecvBufferLevelLimit(int flag, int level) {
        if (isImplMissing()) {
            return;
        }
        impl.setRecvBufferLevelLimit(flag, level);
    }

    @Override
    public void setSendTimestampInterval(long sendTimestampInterval) {
        if (isImplMissing()) {
            return;
        }
        impl.setSendTimestampInterval(sendTimestampInterval);
    }

    @Override
    public void setSingleStreamPassThrough(boolean singleStreamPassThrough) {
        if (isImplMissing()) {
            return;
        }
        impl.setSingleStreamPassThrough(singleStreamPassThrough);
    }

    @Override
    public void setTestEnv(boolean inTest) {
        if (isImplMissing()) {
            return;
        }
        impl.setTestEnv(inTest);
    }

    /**
     * The FrameSource is handed to the backend as is; this wrapper never reads its buffer or
     * length.
     */
    @Override
    public void setUserDataCallback(FrameSource cb) {
        if (isImplMissing()) {
            return;
        }
        impl.setUserDataCallback(cb);
    }

    @Override
    public void setVideoAvConfig(VideoAvConfig videoAvConfig) {
        if (impl != null) {
            impl.setVideoAvConfig(videoAvConfig);
        }
    }

    /**
     * T has no bound, so any object compiles here and the backend decides what it accepts.
     */
    @Override
    public <T> void setVideoFilterFactory(T videoFilterFactory, int index) {
        if (isImplMissing()) {
            return;
        }
        impl.setVideoFilterFactory(videoFilterFactory, index);
    }

    /**
     * Logs the mode number, then returns the backend's boolean; false when there is no backend.
     */
    @Override
    public boolean setVideoMirrorMode(int videoMirrorMode) {
        if (isImplMissing()) {
            return false;
        }
        logCall("setVideoMirrorMode: " + videoMirrorMode);
        return impl.setVideoMirrorMode(videoMirrorMode);
    }

    @Override
    public boolean setViewMode(XmVideoViewMode viewMode, String id) {
        if (isImplMissing()) {
            return false;
        }
        logCall("setViewMode");
        return impl.setViewMode(viewMode, id);
    }

    @Override
    public boolean setWaterMarkImagePath(String watermarkPath) {
        if (isImplMissing()) {
            return false;
        }
        return impl.setWaterMarkImagePath(watermarkPath);
    }

    @Override
    public void startLocalPreview(View view) {
        if (isImplMissing()) {
            return;
        }
        logCall("stopLocalPreview");
        impl.startLocalPreview(view);
    }

    @Override
    public void startPlayAudioStream(String streamId) {
        if (isImplMissing()) {
            return;
        }
        impl.startPlayAudioStream(streamId);
    }

    @Override
    public boolean startPlayFlvStreamCdnOnly(String url) {
        if (isImplMissing()) {
            return false;
        }
        return impl.startPlayFlvStreamCdnOnly(url);
    }

    @Override
    public void startPlayVideoStream(String id, View view) {
        if (isImplMissing()) {
            return;
        }
        logCall("stopLocalPreview");
        impl.startPlayVideoStream(id, view);
    }

    @Override
    public void startPublishOnAuxChannelForBgm() {
        if (isImplMissing()) {
            return;
        }
        logCall("startPublishOnAuxChannelForBgm");
        impl.startPublishOnAuxChannelForBgm();
    }

    @Override
    public void stopLocalPreview() {
        if (isImplMissing()) {
            return;
        }
        logCall("stopLocalPreview");
        impl.stopLocalPreview();
    }

    @Override
    public void stopMixStreams() {
        if (impl != null)
            impl.stopMixStreams();
    }

    @Override
    public void stopPlayAudioStream(String streamId) {
        if (isImplMissing()) {
            return;
        }
        impl.stopPlayAudioStream(streamId);
    }

    @Override
    public void stopPlayVideoStream(String id) {
        if (isImplMissing()) {
            return;
        }
        logCall("stopLocalPreview");
        impl.stopPlayVideoStream(id);
    }

    /**
     * Returns false both when no backend exists and when the backend itself reports false.
     */
    @Override
    public boolean stopPlayingFlvStream() {
        if (isImplMissing()) {
            return false;
        }
        return impl.stopPlayingFlvStream();
    }

    /**
     * Passes teardown on to the backend but keeps impl set, so later calls on this wrapper still
     * reach the same backend object.
     */
    @Override
    public void unInit() {
        if (isImplMissing()) {
            return;
        }
        logCall("unInit");
        impl.unInit();
    }

    @Override
    public void updatePlayView(String id, View view) {
        if (isImplMissing()) {
            return;
        }
        // Logged under its own label, then forwarded; the id and view are not checked here.
        logCall("updatePlayView");
        impl.updatePlayView(id, view);
    }

    /**
     * Compact form of the same guard: false when there is no backend, otherwise the backend's own
     * result.
     */
    @Override
    public boolean updateVideoAvConfig(VideoAvConfig videoAvConfig) {
        return impl != null ? impl.updateVideoAvConfig(videoAvConfig) : false;
    }

    @Override
    public void uploadLog() {
        if (isImplMissing()) {
            return;
        }
        impl.uploadLog();
    }

    /**
     * Unlike the one-argument joinRoom, this overload also passes the publish flag and writes no
     * log line.
     */
    @Override
    public void joinRoom(JoinRoomConfig config, boolean publish) {
        if (isImplMissing()) {
            return;
        }
        impl.joinRoom(config, publish);
    }

    /**
     * Logs the same leaveRoom label as the one-argument overload, so the log does not show which
     * overload ran.
     */
    @Override
    public void leaveRoom(boolean closeIm, boolean withoutCallback) {
        if (isImplMissing()) {
            return;
        }
        logCall("leaveRoom");
        impl.leaveRoom(closeIm, withoutCallback);
    }
}
