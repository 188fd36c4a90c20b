/*
 * Public entry point for liveness detection: a lazily created singleton that holds no state of its
 * own and forwards most calls to the shared FaceLivenessManager instance and its session. init
 * hands the config and callbacks to the manager, and the setters store the data-sync,
 * detect-listener and render callbacks on it. startDetect later copies the listener and render
 * callback into the session, so they must be set before it is called. It wires the camera, may
 * start a video recorder, then runs detection either through the camera's own path or on a
 * DetectThread. pauseDetect and stopDetect halt it, and the remaining methods return the log,
 * fixed version strings and stored files.
 */
package com.evvemex.lv5.sdk.manager.management;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Base64;

import com.evvemex.liveness.BaseLivenessSession;
import com.evvemex.liveness.CameraBase;
import com.evvemex.liveness.CameraController;
import com.evvemex.liveness.CancelSyncResponse;
import com.evvemex.liveness.DeltaKeys;
import com.evvemex.liveness.DetectError;
import com.evvemex.liveness.DetectWorker;
import com.evvemex.liveness.FaceLivenessManager;
import com.evvemex.liveness.FrameInfo;
import com.evvemex.liveness.LivenessDetectSession;
import com.evvemex.liveness.LivenessUtils;
import com.evvemex.liveness.LogRecorder;
import com.evvemex.liveness.RecordMode;
import com.evvemex.liveness.ResultInfoBuilder;
import com.evvemex.liveness.StartDetectTask;
import com.evvemex.liveness.SyncConfig;
import com.evvemex.liveness.VideoEncoder;
import com.evvemex.liveness.VideoRecorder;
import com.evvemex.lv5.lib.jni.FaceDelta;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessFileResult;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessStopDetectType;
import com.evvemex.lv5.sdk.manager.config.BaseFaceLivenessConfig;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessDataSyncCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessDetectListener;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessInitFailedCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessInitSuccessCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessRenderCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessRequestConfigCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FaceLivenessLiveDetector {
    /**
     * Private so that the holder's instance is the only one.
     */
    private FaceLivenessLiveDetector() {

    }

    /**
     * Holder idiom: the JVM builds the instance when this class is first initialized, giving a
     * lazy, thread-safe singleton without explicit locking.
     */
    public static final class LiveDetectorHolder {
        public static final FaceLivenessLiveDetector instance = new FaceLivenessLiveDetector();
    }

    public static FaceLivenessLiveDetector getInstance() {
        return LiveDetectorHolder.instance;
    }

    /**
     * Same as the five-argument init, but passes null to the manager for the config-request
     * callback.
     */
    public void init(Context context, BaseFaceLivenessConfig baseFaceLivenessConfig,
                     FaceLivenessInitSuccessCallback faceLivenessInitSuccessCallback,
                     FaceLivenessInitFailedCallback faceLivenessInitFailedCallback) {
        FaceLivenessManager.InstanceHolder.instance.initialize(context, baseFaceLivenessConfig,
                faceLivenessInitSuccessCallback, faceLivenessInitFailedCallback,
                null);
    }

    /**
     * Also hands the manager a callback it receives for requesting config.
     */
    public void init(Context context, BaseFaceLivenessConfig baseFaceLivenessConfig,
                     FaceLivenessInitSuccessCallback faceLivenessInitSuccessCallback,
                     FaceLivenessInitFailedCallback faceLivenessInitFailedCallback,
                     FaceLivenessRequestConfigCallback faceLivenessRequestConfigCallback) {
        FaceLivenessManager.InstanceHolder.instance.initialize(context, baseFaceLivenessConfig,
                faceLivenessInitSuccessCallback, faceLivenessInitFailedCallback,
                faceLivenessRequestConfigCallback);
    }

    /**
     * Stored on the manager directly, without the lock that the detect-listener setter takes.
     */
    public void setDataSyncCallback(FaceLivenessDataSyncCallback faceLivenessDataSyncCallback) {
        FaceLivenessManager.InstanceHolder.instance.dataSyncCallback = faceLivenessDataSyncCallback;
    }

    /**
     * Sets the listener under the manager's monitor; startDetect reads it back through
     * getDetectListener and returns early while it is null.
     */
    public void setFaceliveDetectLisener(FaceLivenessDetectListener faceliveDetectListener) {
        FaceLivenessManager manager = FaceLivenessManager.InstanceHolder.instance;
        synchronized (manager) {
            Thread.currentThread().getName();
            manager.detectListener = faceliveDetectListener;
        }
    }

    /**
     * Written without locking, although startDetect reads it inside a block synchronized on the
     * manager.
     */
    public void setRenderCallback(FaceLivenessRenderCallback mRenderCallback) {
        FaceLivenessManager.InstanceHolder.instance.renderCallback = mRenderCallback;
    }

    /**
     * Binds the surface texture, listener and camera to the session, optionally restarts video
     * recording, then launches detection. With no listener set it returns without reporting
     * anything; a null texture is reported through finishDetect with FACE_INIT_FAIL instead.
     */
    public void startDetect(SurfaceTexture surfaceTexture) {
        FaceLivenessManager manager = FaceLivenessManager.InstanceHolder.instance;
        if (manager.detectListener == null) {
            return;
        }
        if (surfaceTexture == null) {
            manager.finishDetect(DetectError.FACE_INIT_FAIL, null, null, new HashMap<String, byte[]>(),
                    "surfaceTexture is null");
            return;
        }
        LivenessDetectSession session = manager.session;
        // The session keeps the texture so the camera can be pointed at it below.
        session.surfaceTexture = surfaceTexture;
        FaceLivenessDetectListener listener = manager.getDetectListener();
        // The session holds the listener and render callback only weakly; the manager's own fields
        // are what keep them reachable.
        session.listenerRef = new WeakReference<>(listener);
        FaceLivenessRenderCallback renderCallback;
        // Read under the same monitor that setFaceliveDetectLisener uses.
        synchronized (manager) {
            renderCallback = manager.renderCallback;
        }
        session.renderCallbackRef = new WeakReference<>(renderCallback);
        // The session receives the camera's state changes.
        session.camera.device.setStateListener(session);
        CameraController camera = session.camera;
        SurfaceTexture texture = session.surfaceTexture;
        camera.device.setSurfaceTexture(texture);

        // Video recording mode: (re)create the recorder for this detection
        if (session.videoRecordType == 2) {
            // The recorder lock is released in the finally block; only IOException is caught, so
            // any other exception still propagates after the lock is released.
            try {
                session.recorderLock.lock();
                // Any recorder left from an earlier run is stopped before its reference is
                // overwritten.
                if (session.videoRecorder != null) {
                    session.stopRecorder();
                }
                // Built from the session cache directory and the business token with a fixed
                // suffix appended.
                VideoRecorder recorder = new VideoRecorder(session.cacheDir, session.bizToken + "md2");
                session.videoRecorder = recorder;
                recorder.recordMode = RecordMode.AllFrames;
                // An encoder is attached only when video recording is enabled, sized to the
                // preview width and height.
                if (session.recordVideoEnabled) {
                    LivenessDetectSession.EncoderCallback encoderCallback = session.new EncoderCallback();
                    int width = session.previewWidth;
                    int height = session.previewHeight;
                    new VideoEncoder(recorder, encoderCallback, width, height);
                }
                // prepare must come before start; if either throws IOException, detection setup
                // still continues below.
                session.videoRecorder.prepare();
                session.videoRecorder.start();
            } catch (IOException e) {
            } finally {
                session.recorderLock.unlock();
            }
        }

        LivenessDetectSession detectSession = manager.session;
        try {
            // detectCount counts starts, so the first call (count 0) skips the reset and every
            // later one (1, 2, ...) clears the previous run first.
            if (detectSession.detectCount > 0) {
                detectSession.resetDetection();
            }
            detectSession.detectCount++;
            System.currentTimeMillis();
            detectSession.startTime = System.currentTimeMillis();
            // From here on the session receives preview frames.
            detectSession.camera.device.setPreviewCallback(detectSession);
            // The display rotation goes to both FrameInfo and the session; for a mirrored camera
            // only the session copy is shifted by 180, so 270 becomes 90 and 90 becomes -90.
            detectSession.rotation = FrameInfo.rotation = detectSession.camera.getDisplayRotation();
            if (detectSession.camera.mirrored) {
                detectSession.rotation -= 180;
            }
            Object detectLock = detectSession.detectLock;
            // Clearing and starting the worker happen under the session's detect lock.
            synchronized (detectLock) {
                // Drops queued work from any earlier run.
                detectSession.worker.clear();
                // This camera type delivers frames itself, so detection starts as a task posted to
                // the worker's handler with the camera handle and rotation.
                if (detectSession.camera.device.getCameraType() == CameraBase.CameraType.A_CAMERA) {
                    // Frames are delivered by the camera itself; start detection on the worker's handler
                    detectSession.externalCameraMode = true;
                    DetectWorker worker = detectSession.worker;
                    long cameraHandle = detectSession.camera.device.getCameraHandle();
                    int rotation = detectSession.rotation;
                    worker.handler.post(new StartDetectTask(worker, cameraHandle, rotation, detectSession));
                } else {
                    // Created only when the session has none yet.
                    if (detectSession.detectThread == null) {
                        detectSession.detectThread = detectSession.new DetectThread();
                    }
                    // The worker is resumed before the thread is marked running and started.
                    detectSession.worker.resume();
                    LivenessDetectSession.DetectThread detectThread = detectSession.detectThread;
                    detectThread.running = true;
                    detectThread.start();
                }
            }
        } catch (Throwable e) {
            // Failures during setup are only printed; nothing is reported to the listener.
            e.printStackTrace();
        }
    }

    /**
     * Stops the camera preview, then pauses the session; if stopping the preview throws, the error
     * is printed and the pause still runs. Unlike stopDetect, the session's resources are not
     * released.
     */
    public void pauseDetect() {
        FaceLivenessManager manager = FaceLivenessManager.InstanceHolder.instance;
        BaseLivenessSession session = manager.session;
        try {
            CameraController camera = session.camera;
            if (camera != null) {
                camera.device.stopPreview();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        manager.session.pauseDetection();
    }

    /**
     * Ends detection: pauses and releases the session, maps the stop type to a DetectError, may
     * report the cancellation, then calls finishDetect on the manager.
     */
    public void stopDetect(FaceLivenessStopDetectType faceLivenessStopDetectType) {
        FaceLivenessManager manager = FaceLivenessManager.InstanceHolder.instance;
        LivenessDetectSession session = manager.session;
        session.pauseDetection();
        session.releaseResources();
        // USER_CANCEL stays for any stop type not matched below, including null.
        DetectError error = DetectError.USER_CANCEL;
        if (faceLivenessStopDetectType == FaceLivenessStopDetectType.TYPE_GO_TO_BACKGROUND) {
            error = DetectError.GO_TO_BACKGROUND;
        } else if (faceLivenessStopDetectType == FaceLivenessStopDetectType.TYPE_NO_AUDIO_RECORD_PERMISSION) {
            error = DetectError.NO_AUDIO_RECORD_PERMISSION;
        } else if (faceLivenessStopDetectType == FaceLivenessStopDetectType.TYPE_SCREEN_RECORD_AUTHORIZATION_FAIL) {
            error = DetectError.SCRN_AUTHORIZATION_FAIL;
        } else if (faceLivenessStopDetectType == FaceLivenessStopDetectType.TYPE_NOT_SUPPORT_SCREEN_RECORD) {
            error = DetectError.MOBILE_PHONE_NOT_SUPPORT_SCRN;
        } else if (faceLivenessStopDetectType == FaceLivenessStopDetectType.DEVICE_NOT_SUPPORT) {
            error = DetectError.DEVICE_NOT_SUPPORT;
        } else if (faceLivenessStopDetectType == FaceLivenessStopDetectType.TYPE_HALF_EXPAND) {
            error = DetectError.CAMERA_NOT_SUPPORT;
        }
        // Report the cancelled detection without video when configured to do so
        if (!session.detectSuccess && session.config.reportOnCancel == 1 && session.syncConfig.mode != 3) {
            String resultInfo = ResultInfoBuilder.build(4, 3003, null, null, 0, 0.0F, null, 0);
            String log = LogRecorder.buildLog();
            // The success flag passed here is always false because of the check above; the delta
            // combines it with the current log and the result info, without video.
            byte[] deltaWithoutVideo = FaceDelta.getDeltaWithoutVideo(session.detectSuccess, log, resultInfo, "");
            SyncConfig syncConfig = session.syncConfig;
            if (syncConfig.mode == 5) {
                // Mode 5 hands the data to the host app's sync callback
                if (session.dataSyncCallback != null) {
                    // DEFAULT flags insert line breaks into the Base64 text.
                    String encodedDelta = Base64.encodeToString(deltaWithoutVideo, Base64.DEFAULT);
                    // The response object is given the session to handle the host's reply.
                    session.dataSyncCallback.performDataSync(session.bizToken, 2, encodedDelta,
                            new CancelSyncResponse(session));
                }
            } else {
                // Every mode other than 5 reaching this point uploads the raw delta bytes to the
                // configured target.
                session.uploadDelta(syncConfig.uploadTarget, 2, deltaWithoutVideo, 4);
            }
        }
        // Runs whether or not a report was sent, passing an empty byte array in third position.
        manager.finishDetect(error, null, "".getBytes(), null, null);
    }

    /**
     * Returns the recorded log unchanged when a context exists and its config asks for plain logs.
     * Otherwise, including when the manager has no context, the log is encoded with the fixed key
     * and returned as single-line Base64 (NO_WRAP). An empty log, or encoding that yields null or
     * no bytes, gives an empty string.
     */
    public String getSDKLog() {
        FaceLivenessManager manager = FaceLivenessManager.InstanceHolder.instance;
        String log = LogRecorder.logContent;
        if (!TextUtils.isEmpty(log)) {
            Context context = manager.context;
            if (context != null && LivenessUtils.getConfig(context).plainLog) {
                return log;
            }
            // getBytes uses the platform default charset.
            byte[] encoded = FaceDelta.encodeDelta(DeltaKeys.KEY, log.getBytes());
            if (encoded != null && encoded.length != 0) {
                return Base64.encodeToString(encoded, Base64.NO_WRAP);
            }
        }
        return "";
    }

    /**
     * Fixed strings, not read from any config.
     */
    public String getVersion() {
        return "FaceLiveStill 5.8.10A";
    }

    public String getBuildInfo() {
        return "579cb29a788d559ae9a52f13d17d043cabce3b87,333,20250923204218";
    }

    /**
     * The path is checked before the token, so both empty gives 2100, and an empty token with a
     * non-empty path gives 2000. A non-empty token with a missing file also gives 2100; only an
     * existing file is read.
     */
    public FaceLivenessFileResult getLivenessFiles(String filePath, String bizToken) {
        if (TextUtils.isEmpty(filePath)) {
            return new FaceLivenessFileResult(2100);
        }
        if (TextUtils.isEmpty(bizToken)) {
            return new FaceLivenessFileResult(2000);
        }
        File file = new File(filePath);
        if (file.exists()) {
            return LivenessUtils.readLivenessFiles(file, bizToken);
        }
        return new FaceLivenessFileResult(2100);
    }
}
