/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoliveroom;

import java.util.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.graphics.*;
import java.nio.*;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoUpdatePublishTargetCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoUser;
import com.zego.zegoliveroom.entity.ZegoExtPrepSet;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoCheckAudioVADCallback;
import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback2;
/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public class ZegoLiveRoom {
    public void enableAEC(boolean p0) {}
    public void enableNoiseSuppress(boolean p0) {}
    public void enableDTX(boolean p0) {}
    public void setLatencyMode(int p0) {}
    public boolean setAVConfig(ZegoAvConfig p0) { return true; }
    public void setVideoKeyFrameInterval(int p0) {}
    public void setZegoRoomCallback(IZegoRoomCallback p0) {}
    public void setBeltaRiaPublisherCallback(IZegoLivePublisherCallback p0) {}
    public void setBeltaRiaPlayerCallback(IZegoLivePlayerCallback p0) {}
    public void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 p0) {}
    public void setZegoRenveRa(IZegoIMCallback p0) {}
    public void setAudioVADStableStateCallback(IZegoCheckAudioVADCallback p0) {}
    public void setAudioPrepCallback(IZegoAudioPrepCallback2 p0, ZegoExtPrepSet p1) {}
    public static void setUser(String p0, String p1) {}
    public static void setVerbose(boolean p0) {}
    public static void setConfig(String p0) {}
    public static void requireHardwareDecoder(boolean p0) {}
    public static void requireHardwareEncoder(boolean p0) {}
    public void enableVAD(boolean p0) {}
    public boolean enableCamera(boolean p0) { return true; }
    public void setAudioBitrate(int p0) {}
    public void startPublishing(String p0, String p1, int p2, String p3) {}
    public void startPublishing2(String p0, String p1, int p2, int p3) {}
    public boolean enableLoopback(boolean p0) { return true; }
    public void stopPublishing() {}
    public void stopPublishing(int p0) {}
    public static void setAudioDeviceMode(int p0) {}
    public void setAECMode(int p0) {}
    public void enableAECWhenHeadsetDetected(boolean p0) {}
    public void enableTrafficControl(int p0, boolean p1) {}
    public void setBuiltInSpeakerOn(boolean p0) {}
    /**
     * Always 0 in this stub, whatever the microphone picks up; the SDK returns the measured
     * capture level.
     */
    public float getCaptureSoundLevel() { return 0f; }
    public void addPublishTarget(String p0, String p1, IZegoUpdatePublishTargetCallback p2) {}
    public void enableAGC(boolean p0) {}
    public void enableSelectedAudioRecord(ZegoAudioRecordConfig p0) {}
    public boolean enableBeautifying(int p0) { return true; }
    public boolean setFrontCam(boolean p0) { return true; }
    public void setLoopbackVolume(int p0) {}
    public boolean enableMic(boolean p0) { return true; }
    public boolean enablePreviewMirror(boolean p0) { return true; }
    public boolean enableSpeaker(boolean p0) { return true; }
    public void unInitSDK() {}
    public void startPlayingStream(String p0, View p1) {}
    public boolean startPlayingStream(String p0, Object p1, ZegoStreamExtraPlayInfo p2) { return true; }
    public boolean setViewMode(int p0, String p1) { return true; }
    public void stopPreview() {}
    public boolean stopPlayingStream(String p0) { return true; }
    public boolean updatePlayView(String p0, View p1) { return true; }
    public static void uploadLog() {}
    /**
     * This stub returns true but never calls onLoginCompletion, so code waiting for that callback
     * never moves on; the SDK reports the login result through it.
     */
    public boolean loginRoom(String p0, int p1, IZegoLoginCompletionCallback p2) { return true; }
    public void setRoomConfig(boolean p0, boolean p1) {}
    public void muteAudioPublish(boolean p0) {}
    public void enableCapturedAudioVADStableStateMonitor(boolean p0) {}
    public void muteVideoPublish(boolean p0) {}
    public void pauseModule(int p0) {}
    public void deletePublishTarget(String p0, String p1, IZegoUpdatePublishTargetCallback p2) {}
    public void resumeModule(int p0) {}
    public boolean sendCustomCommand(ZegoUser[] p0, String p1, IZegoCustomCommandCallback p2) { return true; }
    public void sendRoomMessage(int p0, int p1, String p2, IZegoRoomMessageCallback p3) {}
    public void setCaptureVolume(int p0) {}
    public boolean setPlayVolume(int p0, String p1) { return true; }
    public static boolean setPreviewWaterMarkRect(Rect p0) { return true; }
    public static boolean setPublishWaterMarkRect(Rect p0) { return true; }
    public void setRecvBufferLevelLimit(int p0, int p1, String p2) {}
    public void setVideoMirrorMode(int p0, int p1) {}
    public static boolean setWaterMarkImagePath(String p0) { return true; }
    public void setPreviewViewMode(int p0) {}
    public void setPreviewView(View p0) {}
    public void startPreview() {}
    public static void setTestEnv(boolean p0) {}
    /** The engine comes up at once for an app id and a key (0: done); it still streams nothing. */
    public void initSDK(long p0, byte[] p1, IZegoInitSDKCompletionCallback p2) {
        if (p2 != null) {
            // Unlike the SDK, which reports initialisation through this callback only after
            // bringing up its engine, this stub calls back at once on the calling thread with 0
            // when the app id is above zero and the key has at least one byte (id 5 with a 1-byte
            // key gives 0; id 0 gives 1).
            p2.onInitSDK(p0 > 0 && p1 != null && p1.length > 0 ? 0 : 1);
        }
    }
    public void logoutRoom() {}
    public static void setSDKContext(SDKContextEx p0) {}
    public interface SDKContextEx {
        Application getAppContext();
        String getSoFullPath();
        String getLogPath();
        String getSubLogFolder();
        IZegoLogHookCallback getLogHookCallback();
        long getLogFileSize();
    }
}
