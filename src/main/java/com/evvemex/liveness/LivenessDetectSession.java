/*
 * Runs one face liveness check on Android. Camera preview frames are turned upright and can first
 * pass a native raw-data pre-check on a single-thread executor. They are then queued for
 * DetectThread, which calls the native session's detect and passes each result to
 * handleDetectResult. Step changes reported by the detector go to handleStepChange, which retunes
 * quality thresholds and starts or stops several VideoRecorder instances; each recorder's
 * completion listener sets an AtomicBoolean done flag under stateLock and calls tryFinishDetect.
 * Once every flag that the offline mode and recordSource require is set, tryFinishDetect packs the
 * saved images and chosen video and calls onDetectEnd, which builds the packed result and uploads
 * it, syncs it or reports it through finishWithResult. initialize must run before any frame
 * arrives, because it loads the license parameters, creates the native session and presets the
 * done flags that the liveness type never sets.
 */
package com.evvemex.liveness;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.evvemex.lv5.lib.jni.FaceDataCache;
import com.evvemex.lv5.lib.jni.FaceDelta;
import com.evvemex.lv5.lib.jni.FaceLiveDetector;
import com.evvemex.lv5.sdk.detect.IDetectStatusCallback;
import com.evvemex.lv5.sdk.entity.BriefResult;
import com.evvemex.lv5.sdk.entity.FinalCollect;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessDetectMethod;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessDetectStepConfig;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessFile;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessInitResult;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessTypeE;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessVerticalDetectMode;
import com.evvemex.lv5.sdk.manager.bean.FacelivenessLocalFileInfo;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessDataSyncCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessDataSyncResponse;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessDetectListener;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessInitFailedCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessInitSuccessCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessRenderCallback;
import com.evvemex.lv5.sdk.safe.NativeSafeDataUtil;
import com.evvemex.lv5.sdk.safe.SafeConfigBean;
import com.evvemex.lv5.sdk.screen.service.MediaProjectionService;
import com.mitefen.safex.UsbMonitorCtrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the camera callbacks for preview frames, timed frames, HD images and detect start, so
 * the camera layer calls straight into this session. The detector session, cameraConfig,
 * frameQueue, hdImageQueue and fileInfo used throughout are inherited from BaseLivenessSession.
 */
public class LivenessDetectSession extends BaseLivenessSession implements CameraBase.DetectStartCallback, CameraBase.CameraStateListener, CameraBase.ActionFailCallback, CameraBase.HdImageCallback, CameraBase.FrameCallback, IDetectStatusCallback {
    /**
     * Lower and upper bounds passed to FaceDelta.checkWhite or checkExposure at step 17.
     * initialize loads the white-balance pair when white balance is on and the exposure pair
     * otherwise.
     */
    public int whiteCheckLower;
    public int whiteCheckUpper;
    /**
     * Number of colors flashed per attempt: the length of colorSequence, or the license default
     * when the sequence is null or empty. updateActionSteps recomputes it.
     */
    public int colorCount;
    public LiveConfig liveConfig;
    /**
     * Created only after a passed online run in resultMode 0, so that TimeoutTask fires if the
     * result upload never calls back. onDetectResult and release cancel it.
     */
    public Timer timeoutTimer;
    /**
     * Single-thread executor for the native raw-data pass. onPreviewFrame recreates it when it is
     * null or shut down, and both step 16 and release shut it down.
     */
    public ExecutorService frameExecutor;
    /**
     * Built once in initialize by buildInitResult and passed to the init success callback by
     * notifyInitSuccess.
     */
    public FaceLivenessInitResult initResult;
    public SurfaceTexture surfaceTexture;
    /**
     * Held weakly so the session does not keep the host screen alive. onPreviewFrame checks both
     * the reference and its referent for null before using it.
     */
    public WeakReference<FaceLivenessDetectListener> detectListener;
    /**
     * Worker that drains frameQueue. stopCapture stops it and clears this field, and the thread
     * also clears the field itself when its loop ends.
     */
    public DetectThread detectThread;
    /**
     * Receives onRenderReady a single time: onPreviewFrame clears the weak reference right after
     * the first call, so later frames find no callback to notify.
     */
    public WeakReference<FaceLivenessRenderCallback> renderCallback;
    public AiAssistant aiAssistant;
    public boolean recordEnabled;
    /**
     * Maps an upload key such as image_flash1 or image_best to file bytes. It is filled in local
     * video mode and passed to notifyResult by finishWithResult, and initialize recreates it
     * empty.
     */
    public HashMap<String, byte[]> fileBytesMap;
    public FaceLivenessDataSyncCallback dataSyncCallback;
    /**
     * Display rotation in degrees, written from another thread. Frames are turned by (360 -
     * rotation) % 360, so a rotation of 90 gives a 270-degree turn that swaps width and height.
     */
    public volatile int rotation;
    /**
     * Latest result of the native raw-data pass, written on the frame executor thread and read
     * right after in the same runnable.
     */
    public BriefResult briefResult;
    /**
     * Frame size given to each RecordCompleteTask and to setBestImage. initialize sets it to
     * cameraHeight by cameraWidth, or to the camera's own order when swapPreviewSize is set.
     */
    public int previewWidth;
    public int previewHeight;
    public VideoRecorder flashRecorder;
    public VideoRecorder wbRecorder;
    /**
     * Copied from BaseStore in initialize. It decides which done flags tryFinishDetect waits for
     * and whether results are uploaded or returned directly.
     */
    public boolean offlineMode;
    public VideoRecorder allFramesRecorder;
    /**
     * Absolute path of the .tempfiles directory under the app files directory, where saved images
     * and per-attempt files are written and later deleted.
     */
    public String tempDirPath;
    public Context context;
    public VideoRecorder jdRecorder;
    /**
     * Token from DeviceInfoUtil.generateToken. It is the analytics token and the prefix of every
     * temp file and recorder name, for example the token followed by wb, ac or md1.
     */
    public String bizToken;
    /**
     * Start time in milliseconds that checkCameraAllowed compares against: in vertical mode 2 the
     * device orientation is checked only within 2000 ms of this time.
     */
    public long verticalCheckTime;
    public VideoRecorder moveRecorder;
    /**
     * License-derived parameters loaded in initialize. Almost every threshold, flag and quality
     * value used in this class is read from this object.
     */
    public LicenseState livenessParams;
    public VideoRecorder md1Recorder;
    public VideoRecorder frameRecorder;
    /**
     * Frame count of the color flash: colorDuration times colorCount plus flashExtraFrames, for
     * example 5 * 4 + 2 = 22. saveFlashImage saves stills at frames 1, total / 2 and total.
     */
    public int flashFrameTotal;
    /**
     * Liveness type from the license. packAndUploadRecords names 2 active, 3 flash, 5
     * initiative_flash and 7 distance_flash, and most branches in this class test these four
     * values.
     */
    public int liveType;
    /**
     * Next row of colorTable to take. updateActionSteps advances it after each pick and sets it
     * back to 0 when it reaches the last row index.
     */
    public int colorTableIndex;
    /**
     * Recording mode. Values 1 or 2 enable video recording and 1 or 3 enable image saving, each
     * only with a file encrypt key. Top speed mode turns 1 or 2 into 3 when recordSource is 0.
     */
    public int recordMode;
    /**
     * Hex color strings for the current attempt, taken from colorTable by updateActionSteps and
     * stepped through by nextColor.
     */
    public String[] colorSequence;
    public int stepMode;
    /**
     * Rows of color sequences from the license. With one row or none, updateActionSteps leaves
     * colorSequence as it was.
     */
    public String[][] colorTable;
    /**
     * Number of frames each color stays on screen at step 14; it also scales flashFrameTotal.
     */
    public int colorDuration;
    public String projectName;
    /**
     * White-balance stepping is on. Together with isExposure it decides whether step 17 runs a
     * light adjustment pass with a wb recording, and which event names are logged.
     */
    public boolean isWhiteBalance;
    public boolean isExposure;
    public String stepExtraInfo;
    /**
     * Frame number at which step 17 starts testing frames with FaceDelta; earlier frames only step
     * the camera setting.
     */
    public int whiteCheckStartFrame;
    public VideoRecorder batchRecorder;
    /**
     * Frame number at which step 17 treats the light check as passed, even if FaceDelta never
     * accepted a frame.
     */
    public int whiteCheckMaxFrame;
    /**
     * Serializes posting the native release task from release.
     */
    public Object releaseLock = new Object();
    public boolean eyeOffsetEnabled = false;
    /**
     * Index into FaceLivenessVerticalDetectMode values. checkCameraAllowed tests values 1 and 2,
     * and initialize forces 3 for liveType 7.
     */
    public int verticalMode = 2;
    /**
     * Maximum number of retries of a failed upload; uploadVideo and uploadResult compare their own
     * counters against it.
     */
    public int retryLimit = 3;
    /**
     * Retry counters shared by all attempts of one upload kind. Nothing here resets them, so
     * retries are counted per session rather than per call.
     */
    public int videoUploadRetry = 0;
    public int resultUploadRetry = 0;
    /**
     * Selects the extra frame recorder: 0 none, 1 the md1 recorder fed by recordMd1Frame, 2 the
     * frame recorder fed by handleFrameForWb. It also changes which done flags tryFinishDetect
     * needs.
     */
    public int recordSource = 0;
    /**
     * Makes the frame stack check in onFrame run once per initialize.
     */
    public AtomicBoolean frameStackChecked = new AtomicBoolean(false);
    /**
     * onUploadFinished reports success only after both the video upload and the result upload are
     * done. Runs that owe no wb video set videoUploadDone up front.
     */
    public boolean videoUploadDone = false;
    public boolean resultUploadDone = false;
    /**
     * Makes onUploadFinished release and notify only once, whichever upload callback arrives last.
     */
    public boolean finished = false;
    /**
     * Done flags for each capture or recording phase. They are mostly set under stateLock, and
     * tryFinishDetect ends the run only once every flag required for the current mode is true.
     */
    public AtomicBoolean wbDoneFlag = new AtomicBoolean(false);
    public AtomicBoolean hdImageDoneFlag = new AtomicBoolean(false);
    public AtomicBoolean moveDoneFlag = new AtomicBoolean(false);
    public AtomicBoolean screenDoneFlag = new AtomicBoolean(false);
    public AtomicBoolean jdDoneFlag = new AtomicBoolean(false);
    /**
     * Color last passed to onColorChange handling; lastColor keeps the previous one so the same
     * color is not sent twice in a row.
     */
    public String currentColorValue = null;
    public String lastColor = null;
    /**
     * Detector step from the latest result. lastStep holds the step of the previous result, so
     * handleStepChange can tell when the step changed.
     */
    public volatile int currentStep = -1;
    public volatile int lastStep = -1;
    public volatile int previousStep = -1;
    /**
     * Last face status already logged, so a repeated status is not tracked again.
     */
    public volatile int lastFaceStatus = -1;
    /**
     * Result code of the latest step change. 0 means the run passed; getLivenessFileInfo,
     * tryFinishDetect and the recorder listeners all test it.
     */
    public volatile int stepResultCode = -1;
    /**
     * Number of raw-data results seen, counted up to the type's peak frame limit.
     */
    public int peakCounter = 0;
    /**
     * peakFlag: the latest raw result met the peak limits. zeroPeakFlag: the peak frame limit was
     * reached. passFlag: frames may now reach the queue and the listener. renderReadyFlag: value
     * reported to onRenderReady.
     */
    public volatile boolean peakFlag = false;
    public volatile boolean zeroPeakFlag = false;
    public volatile boolean passFlag = false;
    public volatile boolean renderReadyFlag = false;
    /**
     * Raw-data pre-check enabled by the license. When it is false, initialize sets passFlag so
     * frames flow to the detector at once.
     */
    public boolean asyncDetectEnabled = false;
    /**
     * Set on each step-14 result so the next result saves that frame as a flash still;
     * DetectThread also passes it to detect.
     */
    public boolean flashFrameFlag = false;
    /**
     * Latest EV value from onEvCallback, with infinity replaced by 0. It is passed to every detect
     * call and into the delta info.
     */
    public float evLight = 0.0F;
    /**
     * Set on entering step 4 and cleared the first time a mirror face status is logged afterwards.
     */
    public boolean mirrorEntered = false;
    /**
     * Frames handled in step 17 so far, compared with whiteCheckStartFrame and whiteCheckMaxFrame;
     * whiteCheckPassed records the outcome.
     */
    public int whiteCheckFrame = 0;
    public boolean whiteCheckPassed = false;
    /**
     * Files to pack at the end: saved images and the chosen video. They are cleared on each
     * restart at step 1 or 4 and by resetDetect.
     */
    public List<FaceLivenessFile> recordFiles = new ArrayList<>();
    public List<FaceLivenessFile> extraFiles = new ArrayList<>();
    /**
     * Frames shown with the current color, reset to 0 each time it reaches colorDuration.
     */
    public long colorFrameCount = 0L;
    public String currentColor = "";
    /**
     * Index of the next color in colorSequence. It stops at colorCount - 1, so the last color
     * repeats until the sequence is reset.
     */
    public int colorIndex = 0;
    /**
     * True until the first step-14 result picks the first color; resetColorState sets it again.
     */
    public boolean firstColor = true;
    /**
     * Copied from each result; handleScreenFrame writes frames to the jd recorder only while it is
     * true.
     */
    public boolean recordScreenFrames = false;
    /**
     * Action timeout from the license, passed to the detector init and as the second argument when
     * caching action frames.
     */
    public int actionTimeout = 10;
    /**
     * Action type and index currently shown. -1 means no action yet, so the first action change
     * does not close a previous action.
     */
    public int currentActionType = -1;
    public int currentActionIndex = -1;
    /**
     * Indices returned by FaceDataCache.copyActionData for each finished action, sent in the delta
     * info. onDetectEnd clears them when the video check fails.
     */
    public List<Integer> actionDataIndexes = new ArrayList<>();
    /**
     * Seconds from getTimeoutSeconds. When above 0, screen and all-frames recording start at step
     * 6; at 0 they start at step 7.
     */
    public double audioDelay = 0.0;
    /**
     * Flash type from the license. For liveType 2, type 1 uses the batch video and other types the
     * jd recorder.
     */
    public int flashType = 1;
    /**
     * True when recordSource selects an extra recorder. It disables the all-frames recorder, and
     * initialize forces it off when recording is off.
     */
    public boolean extraRecordEnabled = false;
    /**
     * Read together with the A_CAMERA camera type in stopCapture and onPreviewFrame.
     */
    public boolean aCameraActive = false;
    /**
     * Move recording runs only when the type is 1 and the frame count is above 0; the count is
     * passed as the second argument when caching move frames.
     */
    public int moveRecordType = 0;
    public int moveRecordFrames = 0;
    /**
     * Whether the batch and flash recorders are used; offline mode always enables both.
     */
    public boolean batchRecordEnabled = true;
    public boolean flashRecordEnabled = true;
    /**
     * Counts the starts made by startMd1Recording; from the second start on, the running md1
     * recorder is stopped first.
     */
    public AtomicInteger md1RecordCount = new AtomicInteger(0);
    /**
     * When set, tryFinishDetect ends the run with code 6 if the chosen video file fails
     * DeviceInfoUtil.checkFile.
     */
    public boolean verifyVideoFile;
    /**
     * Track points taken from the session at step 16 and sent in the delta info.
     */
    public List<Point> trackPoints;
    public boolean topSpeedMode;
    public int extraActionCount;
    /**
     * Frames written to the current md1 recording, reset when a new one starts.
     */
    public long md1FrameCount;
    /**
     * Set by DetectThread while it handles a frame. While it is true, for any reason, the loop
     * takes no frames.
     */
    public volatile boolean pauseDetectFlag;
    /**
     * Last best-image action index read from the native side, and its image. updateBestImage
     * refreshes both only when the index changes.
     */
    public int bestActionIndex;
    public byte[] bestImageBytes;
    /**
     * Flash frames seen in this attempt, counted by saveFlashImage and reset at steps 1 and 4.
     */
    public int flashFrameCount;
    /**
     * Guards the done flags and finishedFlag, so a recorder finishing on its own thread cannot
     * interleave with tryFinishDetect.
     */
    public Object stateLock;
    public Object extraLock;
    /**
     * When true, each new recorder gets a RecordCompleteTask with its listener, which is how the
     * done flags get set.
     */
    public boolean listenRecordFinish;
    /**
     * Output paths saved when each recorder stops. An empty string means no file; tryFinishDetect
     * and onDetectEnd test them with TextUtils.isEmpty.
     */
    public String flashVideoPath;
    public String wbVideoPath;
    public String audioVideoPath;
    public String jdVideoPath;
    public String batchVideoPath;
    public String moveVideoPath;
    public String allFramesVideoPath;
    public String md1VideoPath;
    public String frameVideoPath;
    /**
     * Done flags for the flash, batch, all-frames, md1 and frame recorders; md1 and frame are
     * needed only when recordSource is 1 or 2.
     */
    public AtomicBoolean flashDoneFlag;
    public AtomicBoolean batchDoneFlag;
    public AtomicBoolean allFramesDoneFlag;
    public AtomicBoolean md1DoneFlag;
    public AtomicBoolean frameDoneFlag;
    /**
     * md1Lock and frameLock keep a recorder from being replaced or stopped while the camera thread
     * writes a frame to it.
     */
    public Lock md1Lock;
    public Lock frameLock;
    /**
     * Completion listeners, one per recorder kind, built once in the constructor and reused for
     * every new recorder of that kind.
     */
    public final RecordTask.RecordTaskListener flashRecordListener;
    public final RecordTask.RecordTaskListener wbRecordListener;
    public final RecordTask.RecordTaskListener jdRecordListener;
    public final RecordTask.RecordTaskListener batchRecordListener;
    public final RecordTask.RecordTaskListener moveRecordListener;
    public final RecordTask.RecordTaskListener allFramesRecordListener;
    /**
     * Set by tryFinishDetect once every required flag is true. Later calls return at once, so
     * packing and onDetectEnd run only once per session.
     */
    public volatile boolean finishedFlag;

    /**
     * Sets the remaining defaults and builds one completion listener per recorder. Each listener
     * marks its done flag only when the recording ends while the detector is in a step where that
     * recording counts as complete.
     */
    public LivenessDetectSession() {
        Executors.newSingleThreadExecutor();
        verifyVideoFile = false;
        trackPoints = null;
        topSpeedMode = false;
        extraActionCount = 0;
        md1FrameCount = 0L;
        pauseDetectFlag = false;
        bestActionIndex = -1;
        bestImageBytes = null;
        flashFrameCount = 0;
        stateLock = new Object();
        extraLock = new Object();
        listenRecordFinish = true;
        flashVideoPath = "";
        wbVideoPath = "";
        audioVideoPath = "";
        jdVideoPath = "";
        batchVideoPath = "";
        moveVideoPath = "";
        allFramesVideoPath = "";
        md1VideoPath = "";
        frameVideoPath = "";
        flashDoneFlag = new AtomicBoolean(false);
        batchDoneFlag = new AtomicBoolean(false);
        allFramesDoneFlag = new AtomicBoolean(false);
        md1DoneFlag = new AtomicBoolean(false);
        frameDoneFlag = new AtomicBoolean(false);
        md1Lock = new ReentrantLock();
        frameLock = new ReentrantLock();
        flashRecordListener = new RecordTask.RecordTaskListener() {
            @Override
            public void onRecordFinish(RecordTask task) {
                // Only RecordCompleteTask finishes count, and only when the recording ends while
                // the step is 16 or 17.
                if (task instanceof RecordCompleteTask) {
                    int step = LivenessDetectSession.this.currentStep;
                    FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
                    if (step == 16 || LivenessDetectSession.this.currentStep == 17) {
                        LivenessDetectSession owner = LivenessDetectSession.this;
                        // video_generate marks the step where the run ends: without white balance
                        // or exposure that is step 16, otherwise step 17, and in both cases only
                        // with result code 0.
                        if (!owner.isWhiteBalance && !owner.isExposure ? owner.currentStep == 16 && LivenessDetectSession.this.stepResultCode == 0 : owner.currentStep == 17 && LivenessDetectSession.this.stepResultCode == 0) {
                            LivenessDetectSession owner1 = LivenessDetectSession.this;
                            Analytics.project = owner1.projectName;
                            Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("video_generate", owner1.bizToken, owner1.liveType));
                        }
                        // The flag is set and completion re-checked under stateLock, so two
                        // recorders finishing together cannot both miss the final check.
                        synchronized (LivenessDetectSession.this.stateLock) {
                            LivenessDetectSession.this.flashDoneFlag.set(true);
                            LivenessDetectSession.this.tryFinishDetect();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onRecordStart(RecordTask task) {}

            @Override
            public void onRecordError(RecordTask task) {}
        };
        wbRecordListener = new RecordTask.RecordTaskListener() {
            @Override
            public void onRecordFinish(RecordTask task) {
                // Runs whenever a wb recording completes, at any step.
                if (task instanceof RecordCompleteTask) {
                    System.currentTimeMillis();
                    LivenessDetectSession owner = LivenessDetectSession.this;
                    Analytics.project = owner.projectName;
                    Analytics analytics = Analytics.InstanceHolder.INSTANCE;
                    Analytics2.track(analytics.buildEvent("whitebalance_exposure_video_generate", owner.bizToken, owner.liveType));
                    LivenessDetectSession owner1 = LivenessDetectSession.this;
                    // Online with resultMode 0, the wb video is uploaded on its own right away: a
                    // result holding only this video is packed and sent as video type 1, and the
                    // upload callback sets videoUploadDone instead of a done flag.
                    if (!owner1.offlineMode && owner1.liveConfig.resultMode == 0) {
                        int code = owner1.stepResultCode;
                        byte[] packed;
                        try {
                            byte[] wbVideo = owner1.readWhiteBalanceVideo();
                            String deltaInfo = LivenessRequestHelper.collectPhoneInfo();
                            Analytics.project = owner1.projectName;
                            Analytics2.track(analytics.buildEvent("pass_detect", owner1.bizToken, owner1.liveType));
                            String sessionLog = Analytics2.currentSession();
                            FaceLivenessSession detector = owner1.session;
                            boolean offline = owner1.offlineMode;
                            boolean passed = code == 0;
                            byte[] empty1 = "".getBytes();
                            byte[] empty2 = "".getBytes();
                            byte[] empty3 = "".getBytes();
                            byte[] empty4 = "".getBytes();
                            byte[] empty5 = "".getBytes();
                            CameraConfig config = owner1.cameraConfig;
                            // Every other video slot is empty, the pass flag follows the step
                            // result code, and the video-passed flag is false.
                            packed = detector.packResult(offline, deltaInfo, passed, false, sessionLog, "", empty1, wbVideo, empty2, empty3, empty4, empty5, config.cameraId, config.cameraRotation);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A packing failure still uploads an empty body, so an upload callback
                            // still arrives.
                            packed = "".getBytes();
                        }
                        LivenessDetectSession owner2 = LivenessDetectSession.this;
                        owner2.uploadVideo(owner2.liveConfig.uploadUrl, 1, packed, owner2.stepResultCode);
                    }
                    LivenessDetectSession owner2 = LivenessDetectSession.this;
                    boolean offline = owner2.offlineMode;
                    // Offline, or online with resultMode 3 or 5, the wb video goes into the final
                    // package, so completion waits for wbDoneFlag. In resultMode 0 tryFinishDetect
                    // does not wait for it.
                    if (offline || !offline && owner2.liveConfig.resultMode == 3 || !offline && owner2.liveConfig.resultMode == 5) {
                        synchronized (owner2.stateLock) {
                            LivenessDetectSession.this.wbDoneFlag.set(true);
                            LivenessDetectSession.this.tryFinishDetect();
                        }
                    }
                }
            }

            @Override
            public void onRecordStart(RecordTask task) {}

            @Override
            public void onRecordError(RecordTask task) {}
        };
        jdRecordListener = new RecordTask.RecordTaskListener() {
            @Override
            public void onRecordFinish(RecordTask task) {
                // The jd flag is set only when its recording ends while the step is 16 or 17.
                if (task instanceof RecordCompleteTask) {
                    int step = LivenessDetectSession.this.currentStep;
                    FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
                    if (step == 16 || LivenessDetectSession.this.currentStep == 17) {
                        synchronized (LivenessDetectSession.this.stateLock) {
                            LivenessDetectSession.this.jdDoneFlag.set(true);
                            LivenessDetectSession.this.tryFinishDetect();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onRecordStart(RecordTask task) {}

            @Override
            public void onRecordError(RecordTask task) {}
        };
        batchRecordListener = new RecordTask.RecordTaskListener() {
            @Override
            public void onRecordFinish(RecordTask task) {
                // Batch recording is also stopped when step 4 restarts an attempt; a finish seen
                // while the step is 4 leaves the flag unset.
                int step = LivenessDetectSession.this.currentStep;
                if (task instanceof RecordCompleteTask) {
                    int step1 = LivenessDetectSession.this.currentStep;
                    FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
                    if (step1 != 4) {
                        synchronized (LivenessDetectSession.this.stateLock) {
                            LivenessDetectSession.this.batchDoneFlag.set(true);
                            LivenessDetectSession.this.tryFinishDetect();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onRecordStart(RecordTask task) {}

            @Override
            public void onRecordError(RecordTask task) {}
        };
        moveRecordListener = new RecordTask.RecordTaskListener() {
            @Override
            public void onRecordFinish(RecordTask task) {
                // The move recorder can be stopped when step 1 restarts an attempt; a finish seen
                // while the step is 1 leaves the flag unset.
                if (task instanceof RecordCompleteTask) {
                    int step = LivenessDetectSession.this.currentStep;
                    FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
                    if (step != 1) {
                        synchronized (LivenessDetectSession.this.stateLock) {
                            LivenessDetectSession.this.moveDoneFlag.set(true);
                            LivenessDetectSession.this.tryFinishDetect();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onRecordStart(RecordTask task) {}

            @Override
            public void onRecordError(RecordTask task) {}
        };
        allFramesRecordListener = new RecordTask.RecordTaskListener() {
            @Override
            public void onRecordFinish(RecordTask task) {
                // The all-frames flag counts only finishes seen at step 14, 16 or 17.
                if (task instanceof RecordCompleteTask) {
                    int step = LivenessDetectSession.this.currentStep;
                    FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
                    if (step == 16 || LivenessDetectSession.this.currentStep == 17 || LivenessDetectSession.this.currentStep == 14) {
                        synchronized (LivenessDetectSession.this.stateLock) {
                            LivenessDetectSession.this.allFramesDoneFlag.set(true);
                            LivenessDetectSession.this.tryFinishDetect();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onRecordStart(RecordTask task) {}

            @Override
            public void onRecordError(RecordTask task) {}
        };
        finishedFlag = false;
    }

    /**
     * Static setters that store a flag on the session and return the value written; the raw-data
     * runnable uses them.
     */
    public static boolean setZeroPeakFlag(LivenessDetectSession session, boolean zeroPeakFlag) {
        session.zeroPeakFlag = zeroPeakFlag;
        return zeroPeakFlag;
    }

    public static boolean setPassFlag(LivenessDetectSession session, boolean passFlag) {
        session.passFlag = passFlag;
        return passFlag;
    }

    public static boolean setRenderReady(LivenessDetectSession session, boolean ready) {
        session.renderReadyFlag = ready;
        return ready;
    }

    public static boolean setPauseDetect(LivenessDetectSession session, boolean pause) {
        session.pauseDetectFlag = pause;
        return pause;
    }

    /**
     * Loads the liveness-phase quality group into the native session. The fixed 0.5, 0.5 and 0.99
     * fill the first, fifth and seventeenth slots, renderReadyFlag follows the last quality value,
     * and the liveness eye offsets come last. Used at steps 5, 7 and 14.
     */
    public final void applyLightParams() {
        FaceLivenessSession detector = session;
        LicenseState params = livenessParams;
        float f1 = params.livenessQuality1;
        float f2 = params.livenessQuality2;
        float f3 = params.livenessQuality3;
        float f4 = params.livenessQuality4;
        float f5 = params.livenessQuality5;
        float f6 = params.livenessQuality6;
        float f7 = params.livenessQuality7;
        float f8 = params.livenessQuality8;
        float f9 = params.livenessQuality9;
        float f10 = params.livenessQuality10;
        float f11 = params.livenessQuality11;
        float f12 = params.livenessQuality12;
        float f13 = params.livenessQuality13;
        float f14 = params.livenessQuality14;
        float f15 = params.livenessQuality15;
        float f16 = params.livenessQuality16;
        int level = params.qualityLevel;
        int mode = params.faceCheckMode;
        boolean strict = params.faceCheckStrict;
        float scale = params.faceCheckScale;
        boolean renderReady = this.renderReadyFlag;
        LicenseState params1 = livenessParams;
        detector.setQualityConfig(0.5F, f1, f2, f3, 0.5F, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, 0.99F, f15, f16, level, mode, strict, scale, renderReady,
                params1.livenessEyeOffsetX, params1.livenessEyeOffsetY, params1.livenessEyeOffsetTolerateRatio, params1.livenessEyeOffsetRatio);
    }

    /**
     * Same layout as applyLightParams with the far-mirror group, the far-mirror quality level and
     * the distance far eye offsets. Used at step 1 and by initialize for liveType 7.
     */
    public final void applyWhiteBalanceParams() {
        FaceLivenessSession detector = session;
        LicenseState params = livenessParams;
        float f1 = params.farMirrorQuality1;
        float f2 = params.farMirrorQuality2;
        float f3 = params.farMirrorQuality3;
        float f4 = params.farMirrorQuality4;
        float f5 = params.farMirrorQuality5;
        float f6 = params.farMirrorQuality6;
        float f7 = params.farMirrorQuality7;
        float f8 = params.farMirrorQuality8;
        float f9 = params.farMirrorQuality9;
        float f10 = params.farMirrorQuality10;
        float f11 = params.farMirrorQuality11;
        float f12 = params.farMirrorQuality12;
        float f13 = params.farMirrorQuality13;
        float f14 = params.farMirrorQuality14;
        float f15 = params.farMirrorQuality15;
        float f16 = params.farMirrorQuality16;
        int level = params.farMirrorQualityLevel;
        int mode = params.faceCheckMode;
        boolean strict = params.faceCheckStrict;
        float scale = params.faceCheckScale;
        boolean renderReady = this.renderReadyFlag;
        LicenseState params1 = livenessParams;
        detector.setQualityConfig(0.5F, f1, f2, f3, 0.5F, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, 0.99F, f15, f16, level, mode, strict, scale, renderReady,
                params1.disFarEyeOffsetX, params1.disFarEyeOffsetY, params1.disFarEyeOffsetTolerateRatio, params1.disFarEyeOffsetRatio);
    }

    /**
     * Same layout with the mirror quality group and the plain eye offsets. Used by initialize for
     * types other than 7 and on entering step 4.
     */
    public final void applyExposureParams() {
        int mode = livenessParams.faceCheckMode;
        boolean strict = livenessParams.faceCheckStrict;
        LicenseState params = livenessParams;
        float scale = params.faceCheckScale;
        FaceLivenessSession detector = session;
        LicenseState params1 = livenessParams;
        float f1 = params1.mirrorQuality1;
        float f2 = params1.mirrorQuality2;
        float f3 = params1.mirrorQuality3;
        float f4 = params1.mirrorQuality4;
        float f5 = params1.mirrorQuality5;
        float f6 = params1.mirrorQuality6;
        float f7 = params1.mirrorQuality7;
        float f8 = params1.mirrorQuality8;
        float f9 = params1.mirrorQuality9;
        float f10 = params1.mirrorQuality10;
        float f11 = params1.mirrorQuality11;
        float f12 = params1.mirrorQuality12;
        float f13 = params1.mirrorQuality13;
        float f14 = params1.mirrorQuality14;
        float f15 = params1.mirrorQuality15;
        float f16 = params1.mirrorQuality16;
        int level = params1.qualityLevel;
        int mode1 = params1.faceCheckMode;
        boolean strict1 = params1.faceCheckStrict;
        float scale1 = params1.faceCheckScale;
        boolean renderReady = this.renderReadyFlag;
        LicenseState params2 = livenessParams;
        detector.setQualityConfig(0.5F, f1, f2, f3, 0.5F, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, 0.99F, f15, f16, level, mode1, strict1, scale1, renderReady,
                params2.eyeOffsetX, params2.eyeOffsetY, params2.eyeOffsetTolerateRatio, params2.eyeOffsetRatio);
    }

    /**
     * Starts the recorder that recordAllFrame feeds. With video recording off, or when an extra
     * recorder takes over, it marks the flag done at once so tryFinishDetect does not wait for it.
     */
    public final void startAllFramesRecording() {
        synchronized (stateLock) {
            if (!isVideoRecordEnabled() || !recordEnabled || extraRecordEnabled) {
                allFramesDoneFlag.set(true);
                return;
            }
            try {
                VideoRecorder recorder = new VideoRecorder(context, bizToken + "all");
                allFramesRecorder = recorder;
                recorder.mode = RecordMode.AllFrames;
                if (listenRecordFinish) {
                    new RecordCompleteTask(recorder, allFramesRecordListener, previewWidth, previewHeight);
                }
                // prepare must run before start; an exception from either is only logged.
                allFramesRecorder.prepare();
                allFramesRecorder.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the jd recorder, fed by handleScreenFrame, for flash types other than 1 when video
     * recording is on; otherwise it marks the jd phase done.
     */
    public final void startJdRecording() {
        if (flashType != 1 && isVideoRecordEnabled() && recordEnabled) {
            Logger2.debug("FlashDetect", "startJDRecording...");
            try {
                VideoRecorder recorder = new VideoRecorder(context, bizToken + "all");
                jdRecorder = recorder;
                recorder.mode = RecordMode.AllFrames;
                // Uses the license's jd recording quality instead of the recorder default.
                recorder.recordQuality = livenessParams.jdRecordQuality;
                if (listenRecordFinish) {
                    new RecordCompleteTask(recorder, jdRecordListener, previewWidth, previewHeight);
                }
                jdRecorder.prepare();
                jdRecorder.start();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Done path for runs where jd recording does not apply.
        synchronized (jdDoneFlag) {
            jdDoneFlag.set(true);
            return;
        }
    }

    /**
     * Starts the flash recorder that saveFlashImage feeds at step 14. When flash recording is off,
     * the flag is set at once.
     */
    public final void startFlashRecording() {
        if (!flashRecordEnabled) {
            flashDoneFlag.set(true);
            return;
        }
        try {
            Logger2.debug("FlashDetect", "startRecording...");
            flashRecorder = new VideoRecorder(context, bizToken);
            int width = previewWidth;
            int height = this.previewHeight;
            if (listenRecordFinish) {
                new RecordCompleteTask(flashRecorder, flashRecordListener, width, height);
            }
            flashRecorder.prepare();
            flashRecorder.start();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Starts the batch recorder that collects action frames, under stateLock. When batch recording
     * is off, batchDoneFlag is set instead.
     */
    public final void startBatchRecording() {
        synchronized (stateLock) {
            if (batchRecordEnabled) {
                try {
                    VideoRecorder recorder = new VideoRecorder(context, bizToken + "ac");
                    batchRecorder = recorder;
                    recorder.mode = RecordMode.Batch;
                    if (listenRecordFinish) {
                        new RecordCompleteTask(recorder, batchRecordListener, previewWidth, previewHeight);
                    }
                    batchRecorder.prepare();
                    batchRecorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            batchDoneFlag.set(true);
        }
    }

    /**
     * Starts the wb recorder that step 17 feeds; it has no enabled check of its own.
     */
    public final void startWbRecording() {
        Logger2.debug("FlashDetect", "wb startWbtRecording...");
        try {
            VideoRecorder recorder = wbRecorder = new VideoRecorder(context, bizToken + "wb");
            if (listenRecordFinish) {
                new RecordCompleteTask(recorder, wbRecordListener, previewWidth, previewHeight);
            }
            wbRecorder.prepare();
            wbRecorder.start();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Stops the all-frames recorder and keeps its output path. The same guard as
     * startAllFramesRecording skips runs where that recorder was never started.
     */
    public final void stopAllFramesRecording() {
        synchronized (stateLock) {
            if (!isVideoRecordEnabled() || !recordEnabled || extraRecordEnabled) {
                return;
            }
            try {
                if (allFramesRecorder != null) {
                    Logger2.debug("FaceDetecterImpl", "all frames stopRecording...");
                    allFramesRecorder.stop();
                    // The path must be read before the field is cleared; tryFinishDetect and
                    // packAndUploadRecords use it later.
                    allFramesVideoPath = allFramesRecorder.outputPath;
                    allFramesRecorder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops every recorder that may be running at the end of a run; with video recording on, the
     * done flags are then set by the recorder listeners.
     */
    public final void stopAllRecordings() {
        stopJdRecording();
        stopFlashRecording();
        stopBatchRecording();
        stopAllFramesRecording();
        stopMd1Recording();
        stopFrameRecording();
        releaseScreenCapture();
        // When video recording is on, the listeners call tryFinishDetect as each recording
        // finishes. When it is off, no listener will, so the check runs here.
        if (isVideoRecordEnabled() && recordEnabled) {
            return;
        }
        tryFinishDetect();
    }

    /**
     * Stops the md1 and frame recorders and the detect loop.
     */
    public void stopCapture() {
        stopMd1Recording();
        stopFrameRecording();
        try {
            DetectThread thread = detectThread;
            if (thread != null) {
                // running is cleared before the interrupt, so a DetectThread woken from
                // frameQueue.take leaves its loop instead of taking another frame.
                thread.running = false;
                FaceLivenessSession detector = session;
                // StopActionTask runs later on the session's handler thread.
                detector.handler.post(new StopActionTask(detector));
                thread.interrupt();
                detectThread = null;
            }
            // The A camera path posts a second stop when it was marked active.
            if (cameraConfig.camera.getCameraType() == CameraBase.CameraType.A_CAMERA && aCameraActive) {
                aCameraActive = false;
                FaceLivenessSession detector = session;
                detector.handler.post(new StopActionTask(detector));
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when jd recording does not apply; every other path, including a completed
     * stop, returns false, and the callers here ignore the value.
     */
    public final boolean stopJdRecording() {
        try {
            if (flashType == 1 || !isVideoRecordEnabled() || !recordEnabled) {
                return true;
            }
            if (jdRecorder == null) {
                return false;
            }
            Logger2.debug("FlashDetect", "stopJDRecording...");
            jdRecorder.stop();
            jdVideoPath = jdRecorder.outputPath;
            jdRecorder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops the md1 recorder under md1Lock, so recordMd1Frame cannot be writing to it, and keeps
     * its output path.
     */
    public final void stopMd1Recording() {
        try {
            md1Lock.lock();
            VideoRecorder recorder = md1Recorder;
            if (recorder != null) {
                recorder.stop();
                md1VideoPath = md1Recorder.outputPath;
                md1Recorder = null;
            }
            // Unlocks on both paths: an exception from stop must not leave md1Lock held, or the
            // camera thread would block on its next frame.
            md1Lock.unlock();
            return;
        } catch (Exception e) {
            md1Lock.unlock();
            return;
        }
    }

    /**
     * Same pattern as stopMd1Recording, for the frame recorder under frameLock.
     */
    public final void stopFrameRecording() {
        try {
            frameLock.lock();
            VideoRecorder recorder = this.frameRecorder;
            if (recorder != null) {
                recorder.stop();
                frameVideoPath = this.frameRecorder.outputPath;
                this.frameRecorder = null;
            }
            frameLock.unlock();
            return;
        } catch (Exception e) {
            frameLock.unlock();
            return;
        }
    }

    /**
     * Stops the move recorder when move recording is enabled and keeps its path for onDetectEnd.
     */
    public final void stopMoveRecording() {
        if (isMoveRecordingEnabled()) {
            try {
                if (moveRecorder != null) {
                    Logger2.debug("FaceDetecterImpl", "==stopMoveRecording...");
                    moveRecorder.stop();
                    moveVideoPath = moveRecorder.outputPath;
                    moveRecorder = null;
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the flash recorder and keeps its path; any exception is dropped without logging.
     */
    public final void stopFlashRecording() {
        if (flashRecordEnabled) {
            try {
                if (flashRecorder != null) {
                    Logger2.debug("FlashDetect", "liveness stopRecording...");
                    flashRecorder.stop();
                    flashVideoPath = flashRecorder.outputPath;
                    flashRecorder = null;
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Stops the batch recorder under stateLock, the same lock startBatchRecording takes.
     */
    public final void stopBatchRecording() {
        synchronized (stateLock) {
            if (batchRecordEnabled) {
                try {
                    if (batchRecorder != null) {
                        Logger2.debug("FlashDetect", "action liveness stopRecording...");
                        batchRecorder.stop();
                        batchVideoPath = batchRecorder.outputPath;
                        batchRecorder = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Stops the wb recorder and keeps its path; called when step 17 accepts a frame and from
     * release.
     */
    public final void stopWbRecording() {
        try {
            if (wbRecorder != null) {
                Logger2.debug("FlashDetect", "wb stopRecording...");
                wbRecorder.stop();
                wbVideoPath = wbRecorder.outputPath;
                wbRecorder = null;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For liveType 5 only, asks the native detector which action frame is best and caches that
     * image when the index changes.
     */
    public void updateBestImage() {
        FaceLivenessSession detector = session;
        if (detector != null && liveType == 5) {
            Thread.currentThread().getId();
            int bestIndex;
            // Native calls on a session are serialized on the FaceLivenessSession class lock, and
            // a zero handle means the session has been released.
            synchronized (FaceLivenessSession.class) {
                if (detector.nativeHandle == 0L) {
                    bestIndex = -1;
                } else {
                    Thread.currentThread().getId();
                    bestIndex = FaceLiveDetector.getInstance().getBestImageActionIndex(detector.nativeHandle);
                }
            }
            if (bestActionIndex != bestIndex) {
                bestActionIndex = bestIndex;
                // The action number is the index modulo 10, so 23 gives 3. A negative index, as
                // returned for a zero handle, gives a negative remainder and no image is fetched.
                int actionIndex = bestIndex % 10;
                if (actionIndex >= 0) {
                    bestImageBytes = FaceDataCache.getActionStepImageBest(actionIndex, 4);
                    return;
                }
            }
        }
    }

    /**
     * Sets up one run: temp directory, camera, license parameters, native session, done-flag
     * presets and optional helpers. Any throwable releases everything and reports FACE_INIT_FAIL.
     */
    @Override
    public void initialize(Context context) {
        try {
            super.initialize(context);
            this.context = context;
            // Reset per run so the frame stack check in onFrame runs again.
            frameStackChecked.set(false);
            fileBytesMap = new HashMap<>();
            File filesDir = context.getFilesDir();
            File tempDir = new File(filesDir, ".tempfiles");
            // Files left from an earlier run are deleted before the directory is made again.
            if (tempDir.exists()) {
                DeviceInfoUtil.deleteFile(tempDir);
            }
            tempDir.mkdirs();
            // Flags must be cleared before the presets below, which set the ones this run will not
            // wait for.
            resetFlags();
            offlineMode = BaseStore.offlineMode;
            liveConfig = DetectorFactory.InstanceHolder.INSTANCE.liveConfig;
            tempDirPath = tempDir.getAbsolutePath();
            // Camera status callbacks come back to this session.
            cameraConfig.camera.statusCallback = this;
            bizToken = DeviceInfoUtil.generateToken(context);
            // Opens the camera before the native session exists; initSdk only logs a failure.
            initSdk();
            // liveType must be set before getTimeoutSeconds and buildInitResult, both of which
            // read it through getActionCount.
            this.liveType = (livenessParams = DeviceInfoUtil.loadLicenseState(context)).liveType;
            audioDelay = getTimeoutSeconds();
            LicenseState params = livenessParams;
            verticalMode = params.verticalMode;
            // liveType 7 always uses vertical mode 3, whatever the license says.
            if (this.liveType == 7) {
                verticalMode = 3;
            }
            // Needs audioDelay and verticalMode already set above.
            initResult = buildInitResult(params);
            Thread.currentThread().getId();
            LicenseState params1 = livenessParams;
            recordSource = params1.recordSource;
            boolean topSpeed = topSpeedMode = params1.topSpeedMode;
            boolean offline = offlineMode;
            // Offline mode always records batch and flash video; online, the batch recorder is off
            // in top speed mode.
            batchRecordEnabled = offline || params1.batchRecordEnabled && !topSpeed;
            flashRecordEnabled = offline || params1.flashRecordEnabled;
            int moveType = params1.moveRecordType;
            moveRecordType = moveType;
            int moveFrames = moveRecordFrames = params1.moveRecordFrames;
            // The condition reduces to moveType == 0, and only then is the move phase marked done
            // here; other types leave it to step 2, which sets the flag itself when move recording
            // is off.
            if ((moveType != 1 || moveFrames <= 0) && moveType == 0) {
                synchronized (stateLock) {
                    moveDoneFlag.set(true);
                }
            }
            int type = this.liveType;
            // Eye offset rendering: liveType 3 uses the eye offset or the action protocol flag,
            // liveType 7 the distance far flag, and other types keep the default false.
            if (type == 3) {
                LicenseState params2 = livenessParams;
                eyeOffsetEnabled = params2.eyeOffsetEnabled || params2.actionProtocolEnabled;
            } else if (type == 7) {
                eyeOffsetEnabled = livenessParams.disFarEyeOffsetEnabled;
            }
            renderReadyFlag = eyeOffsetEnabled;
            LicenseState params2 = livenessParams;
            retryLimit = params2.retryLimit;
            actionTimeout = params2.actionTimeout;
            int mode = params2.recordMode;
            recordMode = mode;
            // Example: in top speed mode with recordSource 0 and recordMode 1, recordMode becomes
            // 3, which turns video recording off in isVideoRecordEnabled but keeps image saving in
            // needsImageSave; batchDoneFlag is also preset.
            if (topSpeedMode) {
                this.stepMode = params2.topSpeedStepMode;
                if (recordSource == 0 && (mode == 1 || mode == 2)) {
                    recordMode = 3;
                }
                batchDoneFlag.set(true);
            } else {
                this.stepMode = params2.stepMode;
            }
            LicenseState params3 = livenessParams;
            colorTable = params3.colorTable;
            colorDuration = params3.colorDuration;
            projectName = "liveness-sdk";
            // Picks the first color row and computes colorCount and flashFrameTotal before they
            // are passed to the detector init.
            updateActionSteps();
            this.isWhiteBalance = DeviceInfoUtil.isWhiteBalanceEnabled(context);
            isExposure = DeviceInfoUtil.isExposureEnabled(context);
            // Each bound comes from the white-balance settings when white balance is on and from
            // the exposure settings otherwise.
            whiteCheckStartFrame = this.isWhiteBalance ? DeviceInfoUtil.getWhiteBalanceStartFrame(context) : DeviceInfoUtil.getExposureStartFrame(context);
            this.whiteCheckMaxFrame = this.isWhiteBalance ? DeviceInfoUtil.getWhiteBalanceMaxFrame(context) : DeviceInfoUtil.getExposureMaxFrame(context);
            whiteCheckLower = this.isWhiteBalance ? DeviceInfoUtil.getWhiteBalanceLowerBound(context) : DeviceInfoUtil.getExposureLowerBound(context);
            whiteCheckUpper = this.isWhiteBalance ? DeviceInfoUtil.getWhiteBalanceUpperBound(context) : DeviceInfoUtil.getExposureUpperBound(context);
            recordEnabled = DeviceInfoUtil.isRecordEnabled(context);
            verifyVideoFile = livenessParams.verifyVideoFile;
            int[] actionIds = getActionArray();
            // liveType 5 always passes one action step; other types use the license step count.
            int actionCount = this.liveType == 5 ? 1 : livenessParams.actionStepCount;
            PerfTracker.INSTANCE.reset();
            CameraConfig config = cameraConfig;
            // Preview size is the camera size turned sideways: a 640 by 480 camera gives
            // previewWidth 480 and previewHeight 640, unless swapPreviewSize keeps the camera
            // order.
            previewWidth = config.cameraHeight;
            previewHeight = config.cameraWidth;
            if (livenessParams.swapPreviewSize) {
                CameraConfig config1 = cameraConfig;
                previewHeight = config1.cameraHeight;
                previewWidth = config1.cameraWidth;
            }
            session = new FaceLivenessSession();
            File filesDir1 = context.getFilesDir();
            File systemCacheFile = new File(filesDir1, ".system_cache");
            FaceLivenessSession detector = session;
            // Top speed mode overrides liveType; otherwise liveType is used as an ordinal of the
            // live type enum, so it must be a valid index.
            FaceliveLivenessLiveType liveTypeValue = topSpeedMode ? FaceliveLivenessLiveType.FaceliveLivenessLiveTypeTopSpeed : FaceliveLivenessLiveType.values()[this.liveType];
            double delay = audioDelay;
            double timeout = actionTimeout;
            int detectTimeout = livenessParams.detectTimeout;
            int liveActionCount = getActionCount();
            boolean hdPicture = livenessParams.hdPicture;
            byte[] rectData = DeviceInfoUtil.loadData(context, DataKind.RECT);
            byte[] lmkData = DeviceInfoUtil.loadData(context, DataKind.LMK);
            byte[] actionData = DeviceInfoUtil.loadData(context, DataKind.ACTION);
            String cacheData = liveConfig.cacheData;
            String profile = DeviceInfoUtil.getProfile(context);
            int sessionStepMode = this.stepMode;
            int sessionColorCount = colorCount;
            long sessionColorDuration = colorDuration;
            LicenseState params4 = livenessParams;
            // A false return from init releases everything and reports FACE_INIT_FAIL with the
            // model init message; none of the setup below runs.
            if (!detector.init(liveTypeValue, delay, timeout, actionCount, detectTimeout, liveActionCount, actionIds, hdPicture, rectData, lmkData, actionData, cacheData, profile,
                    sessionStepMode, sessionColorCount, sessionColorDuration, params4.flashExtraFrames, params4.recordAudio, params4.getBlinkCount(), livenessParams.getMouthThreshold(),
                    livenessParams.getFrontDistance(), livenessParams.getBackDistance(), "", livenessParams.getShakeThreshold(), !livenessParams.isSkipFailImage(),
                    livenessParams.getPitchLimit(), livenessParams.getYawLimit(), livenessParams.isInterferenceCheckEnabled(), livenessParams.getHeadScoreRatio(),
                    livenessParams.isDeblurEnabled(), livenessParams.getQualityRatio(), livenessParams.getNodThreshold(), offlineMode,
                    livenessParams.getInterferenceFrameLimit(), livenessParams.getFlashFrameCount(), livenessParams.getBrightnessThreshold(),
                    livenessParams.getLostFaceFrameLimit(), systemCacheFile.getAbsolutePath())) {
                release();
                DetectorFactory.getInstance().notifyResult(DetectError.FACE_INIT_FAIL, getLivenessFileInfo(), "".getBytes(), null, "model init failed");
                return;
            }
            // With the raw pre-check on, the native raw detector is configured: raw mode 2 or 3
            // sets the standard flag and mode 3 the full flag. With it off, passFlag opens the
            // frame path at once.
            if (asyncDetectEnabled = livenessParams.isRawDetectEnabled()) {
                int rawMode = livenessParams.getRawDetectMode();
                boolean standardMode = rawMode == 2 || rawMode == 3;
                boolean fullMode = rawMode == 3;
                session.setRawDetectConfig(livenessParams.getRawDetectLevel(), standardMode, livenessParams.getRawDetectWindow(), livenessParams.getRawDetectLowThreshold(),
                        livenessParams.getRawDetectHighThreshold(), livenessParams.getRawDetectInterval(), fullMode, livenessParams.getRawDetectMinFrames(),
                        livenessParams.getRawDetectMaxFrames(), livenessParams.getRawDetectScale());
            } else {
                passFlag = true;
            }
            int type1 = this.liveType;
            // The native flash check applies only to liveType 3 and 7.
            boolean flashCheck = (type1 == 3 || type1 == 7) && livenessParams.isFlashCheckEnabled();
            session.setFlashCheckEnabled(flashCheck);
            FaceLivenessDetectMethod method = livenessParams.getDetectMethod();
            session.setDetectMethod(method);
            int level = livenessParams.getDetectLevel();
            session.setDetectLevel(level);
            // Without white balance or exposure no wb video is owed, so its upload and done flag
            // are marked done now; otherwise the session is told a light adjustment pass will run.
            if (!this.isWhiteBalance && !isExposure) {
                videoUploadDone = true;
                synchronized (stateLock) {
                    wbDoneFlag.set(true);
                }
            } else {
                session.setLightAdjusting(true);
            }
            // When HD image waiting is on, the flag is set later by onHdImage or by a failed step
            // 16 or 17.
            if (!livenessParams.isHdImageWaitEnabled()) {
                synchronized (stateLock) {
                    hdImageDoneFlag.set(true);
                }
            }
            int flash = flashType = livenessParams.getFlashType();
            boolean extraRecord;
            // Extra recording: liveType 2 with flash type 2 forces recordSource 0, and any other
            // case turns extra recording on when recordSource is not 0. With recording off, both
            // are cleared below.
            if (this.liveType == 2) {
                if (flash == 2) {
                    extraRecord = false;
                    recordSource = 0;
                    extraRecordEnabled = extraRecord;
                } else if (recordSource != 0) {
                    extraRecord = true;
                    extraRecordEnabled = extraRecord;
                }
            } else if (recordSource != 0) {
                extraRecord = true;
                extraRecordEnabled = extraRecord;
            }
            if (!recordEnabled) {
                extraRecordEnabled = false;
                recordSource = 0;
            }
            // The jd recorder runs only for liveType 2 with a flash type other than 1, so every
            // other case marks it done.
            if (flashType == 1 || this.liveType != 2) {
                synchronized (stateLock) {
                    jdDoneFlag.set(true);
                }
            }
            applyActionBlockConfig();
            // Starting quality group: far-mirror values for liveType 7, mirror values for other
            // types.
            if (this.liveType == 7) {
                applyWhiteBalanceParams();
            } else {
                applyExposureParams();
            }
            setBadImageTypes(livenessParams.getBadImageFlag());
            // Presets the flags this type does not wait for: liveType 2 skips all-frames, move and
            // flash; 5 skips move; 3 skips all-frames, move and batch; 7 skips batch.
            int type2 = this.liveType;
            if (type2 == 2) {
                synchronized (stateLock) {
                    allFramesDoneFlag.set(true);
                    moveDoneFlag.set(true);
                    flashDoneFlag.set(true);
                }
            } else if (type2 == 5) {
                synchronized (stateLock) {
                    moveDoneFlag.set(true);
                }
            } else if (type2 == 3) {
                synchronized (stateLock) {
                    allFramesDoneFlag.set(true);
                    moveDoneFlag.set(true);
                    batchDoneFlag.set(true);
                }
            } else if (type2 == 7) {
                synchronized (stateLock) {
                    batchDoneFlag.set(true);
                }
            }
            boolean faceCheck = livenessParams.isAiFaceCheckEnabled();
            boolean envCheck = livenessParams.isAiEnvCheckEnabled();
            // The AI assistant starts only when it is enabled and at least one of its face or
            // environment checks is on.
            if (livenessParams.isAiAssistantEnabled() && (faceCheck || envCheck)) {
                int version = livenessParams.getAiAssistantVersion();
                (aiAssistant = new AiAssistant(this.context)).configure(envCheck, faceCheck, version);
                aiAssistant.start();
            }
            // The audio timing monitor runs only when the safe data utility is enabled; release
            // and onDetectEnd stop it.
            if (NativeSafeDataUtil.isEnabled()) {
                AudioTimeCalculator.startMonitor(this.context);
                return;
            }
        } catch (Throwable e) {
            // Any throwable during setup, including from the native calls, releases everything and
            // reports FACE_INIT_FAIL with the init data message.
            release();
            DetectorFactory.InstanceHolder.INSTANCE.notifyResult(DetectError.FACE_INIT_FAIL, getLivenessFileInfo(), "".getBytes(), null, "init data failed");
        }
    }

    /**
     * Returns cameraHeight, or 0 before a camera config exists; getPreviewHeight returns
     * cameraWidth, so the unrotated frame is getPreviewHeight by getPreviewWidth.
     */
    public int getPreviewWidth() {
        CameraConfig config = cameraConfig;
        if (config != null) {
            return config.cameraHeight;
        }
        return 0;
    }

    /**
     * Returns cameraWidth, or 0 before a camera config exists.
     */
    public int getPreviewHeight() {
        CameraConfig config = cameraConfig;
        if (config != null) {
            return config.cameraWidth;
        }
        return 0;
    }

    /**
     * Takes the next color row when colorTable has more than one row, then derives colorCount and
     * flashFrameTotal from the current sequence.
     */
    public final void updateActionSteps() {
        String[][] table = colorTable;
        if (table != null && table.length > 1) {
            // Wraps back to row 0 once the index reaches the last row index.
            if (this.colorTableIndex == table.length - 1) {
                this.colorTableIndex = 0;
            }
            int index = this.colorTableIndex;
            this.colorSequence = table[index];
            this.colorTableIndex = index + 1;
        }
        String[] sequence = this.colorSequence;
        // Falls back to the license default count when no sequence is set.
        colorCount = sequence != null && sequence.length != 0 ? sequence.length : livenessParams.defaultColorCount;
        int count = colorCount;
        // Example: colorDuration 5, four colors and 2 extra frames give 22.
        flashFrameTotal = colorDuration * count + livenessParams.flashExtraFrames;
    }

    /**
     * Packed file info is exposed only for a passed run; failed runs report null.
     */
    public FacelivenessLocalFileInfo getLivenessFileInfo() {
        if (stepResultCode == 0) {
            return fileInfo;
        }
        return null;
    }

    /**
     * Action count: liveType 2 reads the license count, liveType 5 the length of flashActions or 1
     * when it is null, and any other type 0.
     */
    public final int getActionCount() {
        LicenseState params = livenessParams;
        int[] flashActions = params.flashActions;
        int type = this.liveType;
        if (type == 2) {
            return params.actionCount;
        }
        if (type == 5) {
            if (flashActions == null) {
                return 1;
            }
            return flashActions.length;
        }
        return 0;
    }

    /**
     * Waits up to about two seconds for the wb video, reads it and deletes the file. A missing
     * path or file gives an empty array, never null.
     */
    public final byte[] readWhiteBalanceVideo() {
        boolean empty = TextUtils.isEmpty(wbVideoPath);
        byte[] videoBytes = null;
        File file;
        if (!empty) {
            Analytics.project = projectName;
            Analytics analytics = Analytics.InstanceHolder.INSTANCE;
            Analytics2.track(analytics.buildEvent("whitebalance_exposure_video_detect", bizToken, liveType));
            if (waitForFile(wbVideoPath)) {
                Analytics.project = projectName;
                Analytics2.track(analytics.buildEvent("whitebalance_exposure_video_detect_pass", bizToken, liveType));
                file = new File(wbVideoPath);
            } else {
                Analytics.project = projectName;
                Analytics2.track(analytics.buildEvent("whitebalance_exposure_video_detect_fail", bizToken, liveType));
                file = null;
            }
        } else {
            file = null;
        }
        if (file != null) {
            videoBytes = DeviceInfoUtil.readFile(file);
            // The file is deleted after reading, so a second call returns an empty array.
            file.delete();
        }
        if (videoBytes == null) {
            return "".getBytes();
        }
        return videoBytes;
    }

    /**
     * 所有录制与上传步骤都完成后打包文件并结束检测
     */
    public final void tryFinishDetect() {
        // Java monitors are reentrant, so callers that already hold stateLock do not block here.
        synchronized (stateLock) {
            if (!finishedFlag) {
                screenDoneFlag.get();
                hdImageDoneFlag.get();
                flashDoneFlag.get();
                allFramesDoneFlag.get();
                jdDoneFlag.get();
                moveDoneFlag.get();
                batchDoneFlag.get();
                wbDoneFlag.get();
                this.md1DoneFlag.get();
                frameDoneFlag.get();
                // Required flags: offline waits for every phase flag including wb; online leaves
                // wb out unless resultMode is 3 or 5. recordSource 1 or 2 adds md1 or frame,
                // replacing the all-frames flag offline and adding to it online.
                boolean offline = offlineMode;
                // Default number of images expected in the package, changed per liveness type
                // below.
                int expectedCount = 3;
                boolean splitFiles = false;
                boolean done;
                // A recordSource other than 0, 1 or 2 leaves finishedFlag false here.
                if (offline) {
                    int source = recordSource;
                    if (source == 0) {
                        if (!screenDoneFlag.get() || !hdImageDoneFlag.get() || !flashDoneFlag.get() || !allFramesDoneFlag.get() || !jdDoneFlag.get()
                                || !moveDoneFlag.get() || !batchDoneFlag.get() || !wbDoneFlag.get()) {
                            done = false;
                        } else {
                            done = true;
                        }
                        finishedFlag = done;
                    } else if (source == 1) {
                        if (!screenDoneFlag.get() || !hdImageDoneFlag.get() || !flashDoneFlag.get() || !jdDoneFlag.get() || !moveDoneFlag.get()
                                || !batchDoneFlag.get() || !wbDoneFlag.get() || !this.md1DoneFlag.get()) {
                            done = false;
                        } else {
                            done = true;
                        }
                        finishedFlag = done;
                    } else if (source == 2) {
                        if (!screenDoneFlag.get() || !hdImageDoneFlag.get() || !flashDoneFlag.get() || !jdDoneFlag.get() || !moveDoneFlag.get()
                                || !batchDoneFlag.get() || !wbDoneFlag.get() || !frameDoneFlag.get()) {
                            done = false;
                        } else {
                            done = true;
                        }
                        finishedFlag = done;
                    }
                } else {
                    int source = recordSource;
                    boolean onlineDone;
                    if (source == 0) {
                        if (!screenDoneFlag.get() || !hdImageDoneFlag.get() || !flashDoneFlag.get() || !allFramesDoneFlag.get() || !jdDoneFlag.get()
                                || !moveDoneFlag.get() || !batchDoneFlag.get()) {
                            onlineDone = false;
                        } else {
                            onlineDone = true;
                        }
                        finishedFlag = onlineDone;
                    } else if (source == 1) {
                        if (!screenDoneFlag.get() || !hdImageDoneFlag.get() || !flashDoneFlag.get() || !allFramesDoneFlag.get() || !jdDoneFlag.get()
                                || !moveDoneFlag.get() || !batchDoneFlag.get() || !this.md1DoneFlag.get()) {
                            onlineDone = false;
                        } else {
                            onlineDone = true;
                        }
                        finishedFlag = onlineDone;
                    } else if (source == 2) {
                        if (!screenDoneFlag.get() || !hdImageDoneFlag.get() || !flashDoneFlag.get() || !allFramesDoneFlag.get() || !jdDoneFlag.get()
                                || !moveDoneFlag.get() || !batchDoneFlag.get() || !frameDoneFlag.get()) {
                            onlineDone = false;
                        } else {
                            onlineDone = true;
                        }
                        finishedFlag = onlineDone;
                    }
                    // In online result modes 3 and 5 the white-balance video is part of the
                    // package, so it is required as well.
                    if (liveConfig.resultMode == 3 || liveConfig.resultMode == 5) {
                        if (!finishedFlag || !wbDoneFlag.get()) {
                            done = false;
                        } else {
                            done = true;
                        }
                        finishedFlag = done;
                    }
                }
                // Only a passed run with a listener and a live session packs and ends here, and
                // finishedFlag now makes every later call return at once.
                if (finishedFlag && getDetectListener() != null && session != null && stepResultCode == 0) {
                    byte[] bestImage = this.bestImageBytes;
                    // Hands the cached best action image to the session before the best images are
                    // read back below.
                    if (bestImage != null && bestImage.length > 0) {
                        session.setBestImage(bestImage, 0, previewWidth, previewHeight, bestActionIndex);
                    }
                    // Without a file encrypt key nothing is packed, but onDetectEnd still runs.
                    if (!TextUtils.isEmpty(liveConfig.fileEncryptKey)) {
                        if (needsImageSave()) {
                            FaceLivenessSession detector = session;
                            byte[] farImage = null;
                            byte[] nearImage;
                            if (detector == null) {
                                nearImage = null;
                            } else {
                                nearImage = detector.getBestImage();
                            }
                            FaceLivenessSession detector1 = session;
                            if (detector1 != null) {
                                farImage = detector1.getFarBestImage();
                            }
                            int type = this.liveType;
                            // Top speed liveType 2 writes each non-null action image as the token
                            // plus ac_ and its index, and expects one fewer image than
                            // topSpeedActionCount.
                            if (type == 2) {
                                if (topSpeedMode) {
                                    expectedCount = livenessParams.topSpeedActionCount - 1;
                                    byte[][] actionImages = session.getActionImages();
                                    for (int index = 0; index < actionImages.length; index++) {
                                        byte[] actionImage = actionImages[index];
                                        String name = bizToken + "ac_" + index;
                                        if (actionImage != null) {
                                            String path = tempDirPath + "/" + name;
                                            DeviceInfoUtil.writeFile(actionImage, path);
                                            FaceLivenessFile file = new FaceLivenessFile(path, "image", "");
                                            this.recordFiles.add(file);
                                        }
                                    }
                                } else {
                                    expectedCount = livenessParams.actions.length;
                                }
                            } else if (type != 3 && type == 5) {
                                expectedCount = 3 + getActionCount();
                            }
                            int size = this.recordFiles.size();
                            // Pads a short list by repeating its first entry: expected 4 with 2
                            // files adds two copies of the first. An empty list stays empty.
                            if (size < expectedCount && size > 0) {
                                int missingCount = expectedCount - size;
                                for (int index = 0; index < missingCount; index++) {
                                    List<FaceLivenessFile> files = this.recordFiles;
                                    files.add(files.get(0));
                                }
                            }
                            // liveType 7 also adds the far and near best images.
                            if (this.liveType == 7) {
                                String farPath = tempDirPath + "/" + bizToken + "far";
                                DeviceInfoUtil.writeFile(farImage, farPath);
                                FaceLivenessFile farFile = new FaceLivenessFile(farPath, "image", "");
                                this.recordFiles.add(farFile);
                                String nearPath = tempDirPath + "/" + bizToken + "near";
                                DeviceInfoUtil.writeFile(nearImage, nearPath);
                                FaceLivenessFile nearFile = new FaceLivenessFile(nearPath, "image", "");
                                this.recordFiles.add(nearFile);
                            }
                            // The near best image is written as the be file for every type.
                            String bestPath = tempDirPath + "/" + bizToken + "be";
                            DeviceInfoUtil.writeFile(nearImage, bestPath);
                            FaceLivenessFile bestFile = new FaceLivenessFile(bestPath, "image", "");
                            this.recordFiles.add(bestFile);
                        }
                        if (isVideoRecordEnabled() && recordEnabled) {
                            // Video choice: flash video by default. With recordSource 0, liveType
                            // 2 uses the batch video for flash type 1 and the jd video otherwise,
                            // and liveType 5 and 7 use the all-frames video. recordSource 1 or 2
                            // switches to the md1 or frame video when its path is set.
                            String videoPath = this.flashVideoPath;
                            int source = recordSource;
                            if (source == 0) {
                                int type = this.liveType;
                                if (type == 2) {
                                    if (flashType == 1) {
                                        videoPath = batchVideoPath;
                                    } else {
                                        videoPath = jdVideoPath;
                                    }
                                } else if (type == 5 || type == 7) {
                                    videoPath = allFramesVideoPath;
                                }
                            }
                            if (source == 1 && !TextUtils.isEmpty(md1VideoPath)) {
                                videoPath = md1VideoPath;
                            }
                            if (recordSource == 2 && !TextUtils.isEmpty(frameVideoPath)) {
                                videoPath = frameVideoPath;
                            }
                            try {
                                // With verifyVideoFile, a missing or bad video ends the run with
                                // code 6 instead of packing, and the return skips the onDetectEnd
                                // call below.
                                if (verifyVideoFile && !DeviceInfoUtil.checkFile(videoPath)) {
                                    Analytics.project = projectName;
                                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("local_video_detect_fail", bizToken, this.liveType));
                                    onDetectEnd(6);
                                    return;
                                }
                                this.recordFiles.add(new FaceLivenessFile(videoPath, "video", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Split packing, with separate video and image files, is used only online
                        // and only when liveConfig asks for it.
                        packAndUploadRecords(!BaseStore.offlineMode && liveConfig.splitVideoFile ? true : splitFiles);
                    }
                    // Reached only with stepResultCode 0, so this is the success path of
                    // onDetectEnd.
                    onDetectEnd(stepResultCode);
                }
                return;
            }
        }
    }

    /**
     * Clears the eight phase flags before initialize presets them; the md1 and frame flags are not
     * touched here.
     */
    public final void resetFlags() {
        synchronized (stateLock) {
            screenDoneFlag.set(false);
            hdImageDoneFlag.set(false);
            flashDoneFlag.set(false);
            allFramesDoneFlag.set(false);
            jdDoneFlag.set(false);
            moveDoneFlag.set(false);
            batchDoneFlag.set(false);
            wbDoneFlag.set(false);
            return;
        }
    }

    /**
     * Image saving needs recordMode 1 or 3 and a file encrypt key.
     */
    public final boolean needsImageSave() {
        int mode = this.recordMode;
        return (mode == 1 || mode == 3) && !TextUtils.isEmpty(liveConfig.fileEncryptKey);
    }

    /**
     * Move recording is on only for move type 1 with a positive frame count.
     */
    public final boolean isMoveRecordingEnabled() {
        return moveRecordType == 1 && moveRecordFrames > 0;
    }

    /**
     * Runs on the camera thread for each preview frame: turns it upright, submits it to the raw
     * pre-check when enabled, reports render readiness and the raw frame to the listener once
     * passFlag is set, then queues it for DetectThread.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data != null) {
            try {
                System.currentTimeMillis();
                // The unrotated frame is cameraWidth by cameraHeight. For rotation 90 or 270 the
                // frame is turned by (360 - rotation) % 360 and the size swaps: 640 by 480 with
                // rotation 90 becomes 480 by 640.
                int width = getPreviewHeight();
                int height = getPreviewWidth();
                byte[] processedData;
                if (rotation != 90 && rotation != 270) {
                    processedData = data;
                } else {
                    processedData = DeviceInfoUtil.rotateNv21(data, getPreviewHeight(), getPreviewWidth(), (360 - rotation) % 360);
                    width = getPreviewWidth();
                    height = getPreviewHeight();
                }
                System.currentTimeMillis();
                // The raw pass runs off the camera thread; the executor is recreated here if
                // release or step 16 shut it down.
                if (this.asyncDetectEnabled) {
                    try {
                        ExecutorService executor = frameExecutor;
                        if (executor == null || executor.isShutdown()) {
                            frameExecutor = Executors.newSingleThreadExecutor();
                        }
                        // Effectively final copies of the frame and its size for the anonymous
                        // runnable.
                        byte[] frameData = processedData;
                        int frameWidth = width;
                        int frameHeight = height;
                        frameExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                LivenessDetectSession owner = LivenessDetectSession.this;
                                FaceLivenessSession detector = owner.session;
                                byte[] rawData = frameData;
                                int rawWidth = frameWidth;
                                int rawHeight = frameHeight;
                                BriefResult result;
                                // A released session, with handle 0, gives no result and leaves
                                // every flag as it was.
                                if (detector.nativeHandle == 0L) {
                                    result = null;
                                } else {
                                    // rawDetectLock keeps this call from overlapping
                                    // nativeReleaseRawDetect in release and nativeFinishCollect in
                                    // onDetectEnd, which take the same lock.
                                    synchronized (detector.rawDetectLock) {
                                        result = FaceLiveDetector.getInstance().nativeDetectRawData(detector.nativeHandle, rawData, rawWidth, rawHeight);
                                    }
                                }
                                owner.briefResult = result;
                                BriefResult result1 = LivenessDetectSession.this.briefResult;
                                if (result1 != null) {
                                    int peakCount = result1.getPeak_count();
                                    float zeroPeak = LivenessDetectSession.this.briefResult.getZero_peak();
                                    LivenessDetectSession owner1 = LivenessDetectSession.this;
                                    int type = owner1.liveType;
                                    int zeroPeakLimit;
                                    int peakCountLimit;
                                    int peakFrameLimit;
                                    // Limits by type: liveType 3 uses the flash limits, 7 the
                                    // distance limits, and any other type 0 for all three.
                                    if (type == 3) {
                                        LicenseState params = owner1.livenessParams;
                                        zeroPeakLimit = params.flashZeroPeakLimit;
                                        peakCountLimit = params.flashPeakCountLimit;
                                        peakFrameLimit = params.flashPeakFrameLimit;
                                    } else if (type == 7) {
                                        LicenseState params = owner1.livenessParams;
                                        zeroPeakLimit = params.distanceZeroPeakLimit;
                                        peakCountLimit = params.distancePeakCountLimit;
                                        peakFrameLimit = params.distancePeakFrameLimit;
                                    } else {
                                        peakFrameLimit = 0;
                                        zeroPeakLimit = 0;
                                        peakCountLimit = 0;
                                    }
                                    // A peak match needs a zero peak below its limit and a peak
                                    // count above its limit.
                                    boolean peakMatched = zeroPeak < zeroPeakLimit && peakCount > peakCountLimit;
                                    int counter = owner1.peakCounter;
                                    boolean peakTimeout;
                                    // The counter rises once per result until it reaches
                                    // peakFrameLimit; from then on the pass counts as timed out.
                                    // With limit 30, the first 30 results only count and the 31st
                                    // times out; with limit 0 the first result times out.
                                    if (counter < peakFrameLimit) {
                                        owner1.peakCounter = counter + 1;
                                        int current = LivenessDetectSession.this.peakCounter;
                                        peakTimeout = false;
                                    } else {
                                        peakTimeout = true;
                                    }
                                    LivenessDetectSession.setPeakFlag(LivenessDetectSession.this, peakMatched);
                                    LivenessDetectSession.setZeroPeakFlag(LivenessDetectSession.this, peakTimeout);
                                    // Once passFlag is set it stays set. A match before the
                                    // timeout passes with renderReady equal to eyeOffsetEnabled; a
                                    // timeout passes with renderReady false.
                                    if (!LivenessDetectSession.this.passFlag) {
                                        if (LivenessDetectSession.this.peakFlag && !LivenessDetectSession.this.zeroPeakFlag) {
                                            LivenessDetectSession.setPassFlag(LivenessDetectSession.this, true);
                                            LivenessDetectSession owner2 = LivenessDetectSession.this;
                                            LivenessDetectSession.setRenderReady(owner2, owner2.eyeOffsetEnabled);
                                            return;
                                        }
                                        if (LivenessDetectSession.this.zeroPeakFlag) {
                                            LivenessDetectSession.setPassFlag(LivenessDetectSession.this, true);
                                            LivenessDetectSession.setRenderReady(LivenessDetectSession.this, false);
                                        }
                                    }
                                }
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                Reference reference = detectListener;
                if (reference != null) {
                    FaceLivenessDetectListener listener = (FaceLivenessDetectListener) reference.get();
                    if (listener != null) {
                        // Without the raw pass, render readiness follows the license eye offset
                        // flag for liveType 3 or 7. With it, the stored renderReadyFlag is used
                        // once passed, and before that the flag is recomputed from the latest peak
                        // result.
                        boolean async = this.asyncDetectEnabled;
                        boolean renderReady = false;
                        if (!async) {
                            int type = this.liveType;
                            if (type == 3) {
                                renderReady = livenessParams.eyeOffsetEnabled;
                            } else if (type == 7) {
                                renderReady = livenessParams.disFarEyeOffsetEnabled;
                            }
                        } else if (passFlag) {
                            renderReady = renderReadyFlag;
                        } else {
                            if (peakFlag && !this.zeroPeakFlag) {
                                int type = this.liveType;
                                if (type == 3) {
                                    renderReady = livenessParams.eyeOffsetEnabled;
                                } else if (type == 7) {
                                    renderReady = livenessParams.disFarEyeOffsetEnabled;
                                }
                            } else if (!peakFlag) {
                                boolean peakTimeout = this.zeroPeakFlag;
                            }
                            renderReadyFlag = renderReady;
                        }
                        // Nothing reaches the listener or the render callback until passFlag is
                        // set.
                        if (passFlag) {
                            Reference callbackRef = renderCallback;
                            FaceLivenessRenderCallback callback;
                            if (callbackRef != null) {
                                callback = (FaceLivenessRenderCallback) callbackRef.get();
                            } else {
                                callback = null;
                            }
                            if (callback != null) {
                                callback.onRenderReady(renderReady);
                                // Cleared after the first call, so onRenderReady fires once for
                                // each callback that is set.
                                renderCallback.clear();
                            }
                            // For the A camera, the native session is told rendering is ready
                            // under the class lock.
                            if (this.cameraConfig.camera.getCameraType() == CameraBase.CameraType.A_CAMERA && aCameraActive) {
                                FaceLivenessSession detector = session;
                                synchronized (FaceLivenessSession.class) {
                                    if (detector.nativeHandle != 0L) {
                                        FaceLiveDetector.getInstance().nativeSetRenderReady(detector.nativeHandle, true);
                                    }
                                }
                            }
                            CameraConfig config = this.cameraConfig;
                            // The listener gets the unrotated frame with the camera's own size.
                            listener.onPreviewFrame(data, config.cameraWidth, config.cameraHeight);
                        }
                    }
                }
                // Frames enter frameQueue only after passFlag, so DetectThread waits on an empty
                // queue until the raw pass decides.
                if (passFlag) {
                    this.frameQueue.offer(new TimedFrame(processedData));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Video recording needs recordMode 1 or 2 and a file encrypt key; callers also check the
     * separate device setting recordEnabled.
     */
    public final boolean isVideoRecordEnabled() {
        int mode = this.recordMode;
        return (mode == 1 || mode == 2) && !TextUtils.isEmpty(liveConfig.fileEncryptKey);
    }

    /**
     * screenRecord 0 disables screen recording; 2 enables it only when there is no listener or
     * projection data already exists; any other value enables it.
     */
    public final boolean isScreenRecordEnabled() {
        int screenRecord = livenessParams.screenRecord;
        return screenRecord != 0 && (screenRecord != 2 || getDetectListener() == null || ScreenRecordHelper.ScreenRecordHolder.INSTANCE.projectionData != null);
    }

    /**
     * Local video mode is online resultMode 3; images are then also kept as bytes in fileBytesMap.
     */
    public final boolean isLocalVideoMode() {
        return liveConfig.resultMode == 3 && !BaseStore.offlineMode;
    }

    /**
     * Calls the factory's init success callback and clears it, so it cannot fire twice.
     */
    public void notifyInitSuccess() {
        DetectorFactory factory = DetectorFactory.InstanceHolder.INSTANCE;
        FaceLivenessInitResult result = initResult;
        FaceLivenessInitSuccessCallback callback = factory.initSuccessCallback;
        if (callback != null) {
            callback.onSuccess(factory.context, result);
            factory.initSuccessCallback = null;
        }
    }

    /**
     * Opens the camera with the application context from cameraConfig; returns false and logs on
     * any exception.
     */
    public boolean initSdk() {
        try {
            CameraConfig config = cameraConfig;
            config.camera.open(config.cameraType, config.contextRef.get().getApplicationContext(), config.previewView);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts an md1 recording only when extra recording is on with recordSource 1. It is called on
     * entering steps 1 and 4, so each attempt gets its own recording.
     */
    public final void startMd1Recording() {
        md1RecordCount.get();
        if (extraRecordEnabled && recordSource == 1) {
            // From the second start on, the running recorder is stopped first, so its file is
            // closed and its path saved before the field is replaced.
            if (md1RecordCount.incrementAndGet() > 1) {
                stopMd1Recording();
            }
            try {
                md1Lock.lock();
                VideoRecorder recorder = new VideoRecorder(context, bizToken + "md1");
                md1Recorder = recorder;
                // recordMd1Frame counts from 0 again for the new recording.
                md1FrameCount = 0L;
                recorder.mode = RecordMode.AllFrames;
                if (listenRecordFinish) {
                    new RecordCompleteTask(recorder, new MD1FinishListener(), previewWidth, previewHeight);
                }
                md1Recorder.prepare();
                md1Recorder.start();
                md1Lock.unlock();
                return;
            } catch (IOException e) {
                md1Lock.unlock();
                return;
            }
        }
    }

    /**
     * Tears the run down: cancels the upload timer, releases the sensor helper, posts the native
     * release, shuts the frame executor, stops the assistant, the monitor and several recorders,
     * closes the camera and calls notifyRelease. A throwable is logged and skips the steps after
     * it.
     */
    public void release() {
        try {
            Timer timer = timeoutTimer;
            if (timer != null) {
                timer.cancel();
            }
            Class sensorClass = SafeCheckHelper.getInstance().sensorClass;
            releaseSensor: {
                if (sensorClass != null) {
                    Throwable error;
                    try {
                        // The sensor release method is looked up by reflection, so a missing
                        // method or failed call is only logged.
                        sensorClass.getMethod("releaseSenso", null).invoke(null, null);
                        break releaseSensor;
                    } catch (NoSuchMethodException e) {
                        error = e;
                    } catch (IllegalAccessException e) {
                        error = e;
                    } catch (InvocationTargetException e) {
                        error = e;
                    }
                    error.printStackTrace();
                }
            }
            synchronized (releaseLock) {
                FaceLivenessSession detector = session;
                if (detector != null) {
                    // The native release runs on the session's handler thread after any stop task
                    // already posted there.
                    detector.handler.post(new ReleaseTask(detector));
                }
            }
            // Takes rawDetectLock so that no raw pass on the frame executor is inside a native
            // call while the raw detector is released.
            synchronized (session.rawDetectLock) {
                FaceLiveDetector.getInstance().nativeReleaseRawDetect();
            }
            ExecutorService executor = frameExecutor;
            if (executor != null && !executor.isShutdown()) {
                frameExecutor.shutdown();
                try {
                    // Waits only 10 ms for running raw passes before forcing shutdown; if the wait
                    // is interrupted, the thread's interrupt status is restored.
                    if (!frameExecutor.awaitTermination(10L, TimeUnit.MILLISECONDS)) {
                        frameExecutor.shutdownNow();
                    }
                } catch (Throwable e) {
                    frameExecutor.shutdownNow();
                    Thread.currentThread().interrupt();
                }
            }
            AiAssistant assistant = aiAssistant;
            if (assistant != null) {
                assistant.stop();
            }
            if (NativeSafeDataUtil.isEnabled()) {
                AudioTimeCalculator.stopMonitor(context);
            }
            // Only the jd, flash, screen and wb recordings are stopped here.
            stopJdRecording();
            stopFlashRecording();
            releaseScreenCapture();
            stopWbRecording();
            try {
                cameraConfig.camera.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Passes the step result code to the base class release hook.
            notifyRelease(stepResultCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares a new attempt: reorders the actions, clears saved files and action state, resets
     * the color walk and empties the temp directory except for the frame video.
     */
    public void resetDetect() {
        int type = this.liveType;
        boolean hdPicture;
        int[] actions;
        if (type == 2) {
            LicenseState params = livenessParams;
            hdPicture = params.hdPicture;
            actions = params.actions;
        } else {
            if (type == 5) {
                actions = livenessParams.flashActions;
            } else {
                actions = null;
            }
            hdPicture = false;
        }
        // Reorders the action array; hdPicture is passed only for liveType 2, other types pass
        // false.
        AudioTimeCalculator.shuffleActions(actions, hdPicture);
        recordFiles.clear();
        extraFiles.clear();
        this.bestActionIndex = -1;
        currentStep = -1;
        lastStep = -1;
        currentActionType = -1;
        currentActionIndex = -1;
        // The reordered array is stored back and sent to the native session as the new action
        // list.
        if (actions != null) {
            livenessParams.flashActions = actions;
            session.setActionList(actions);
        }
        resetColorState();
        File tempDir = new File(tempDirPath);
        if (tempDir.exists()) {
            // Every file in the temp directory except the one at frameVideoPath is deleted.
            ArrayList keepPaths = new ArrayList<>();
            keepPaths.add(frameVideoPath);
            if (tempDir.exists()) {
                if (!tempDir.isFile()) {
                    for (File child : tempDir.listFiles()) {
                        for (int index = 0; index < keepPaths.size(); index++) {
                            if (!((String) keepPaths.get(index)).equals(child.getAbsolutePath())) {
                                DeviceInfoUtil.deleteFile(child);
                            }
                        }
                    }
                    // The directory is removed only when it ends up empty, and made again at the
                    // end either way.
                    if (tempDir.listFiles().length == 0) {
                        tempDir.delete();
                    }
                } else {
                    tempDir.delete();
                }
            }
        }
        tempDir.mkdir();
    }

    /**
     * Restarts the color flash: counters and index back to 0, the first-color flag set, no pending
     * flash frame, and a new color row chosen.
     */
    public final void resetColorState() {
        colorFrameCount = 0L;
        firstColor = true;
        flashFrameFlag = false;
        colorIndex = 0;
        updateActionSteps();
    }

    /**
     * Sends the action block level and flags to the native session for liveType 2 and 5 only; a
     * fixed false is passed before the fifteenth flag.
     */
    public final void applyActionBlockConfig() {
        int type = this.liveType;
        if (type != 2 && type != 5) {
            return;
        }
        FaceLivenessSession detector = session;
        LicenseState params = livenessParams;
        int blockLevel = params.actionBlockLevel;
        boolean flag1 = params.actionBlockFlag1;
        boolean flag2 = params.actionBlockFlag2;
        boolean flag3 = params.actionBlockFlag3;
        boolean flag4 = params.actionBlockFlag4;
        boolean flag5 = params.actionBlockFlag5;
        boolean flag6 = params.actionBlockFlag6;
        boolean flag7 = params.actionBlockFlag7;
        boolean flag8 = params.actionBlockFlag8;
        boolean flag9 = params.actionBlockFlag9;
        boolean flag10 = params.actionBlockFlag10;
        boolean flag11 = params.actionBlockFlag11;
        boolean flag12 = params.actionBlockFlag12;
        boolean flag13 = params.actionBlockFlag13;
        boolean flag14 = params.actionBlockFlag14;
        boolean flag15 = params.actionBlockFlag15;
        Thread.currentThread().getId();
        synchronized (FaceLivenessSession.class) {
            if (detector.nativeHandle != 0L) {
                Thread.currentThread().getId();
                FaceLiveDetector.getInstance()
                        .nativeSetActionBlockConfig(detector.nativeHandle, blockLevel, flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10,
                        flag11, flag12, flag13, flag14, false, flag15);
            }
        }
    }

    /**
     * Returns the color at colorIndex with 0x turned into #, so 0x00FF00 becomes #00FF00, and
     * advances the index unless it is at colorCount - 1, so the last color repeats. Returns null
     * when there is no sequence.
     */
    public final String nextColor() {
        String[] sequence = this.colorSequence;
        if (sequence != null && sequence.length > 0) {
            String color = (currentColor = sequence[this.colorIndex]).replace("0x", "#");
            int index = this.colorIndex;
            if (index < colorCount - 1) {
                index++;
                this.colorIndex = index;
            }
            return color;
        }
        return null;
    }

    /**
     * Locks the session object so the upload-done flags and onUploadFinished do not interleave
     * with onDetectResult, which takes the same lock.
     */
    public static void onVideoUploaded(LivenessDetectSession session, int finishCode, boolean success) {
        synchronized (session) {
            session.videoUploadDone = true;
            session.onUploadFinished(success);
            return;
        }
    }

    /**
     * Stops the projection service's recording when screen recording was in use and the service is
     * still reachable.
     */
    public void releaseScreenCapture() {
        if (isScreenRecordEnabled() && recordEnabled && isVideoRecordEnabled()) {
            ScreenRecordHelper helper = ScreenRecordHelper.ScreenRecordHolder.INSTANCE;
            Reference serviceRef = helper.serviceRef;
            if (serviceRef != null && serviceRef.get() != null) {
                helper.serviceRef.get().stopRecord();
            }
        }
    }

    /**
     * Action list passed to the detector: license actions for liveType 2, flashActions for 5, null
     * otherwise.
     */
    public final int[] getActionArray() {
        int type = this.liveType;
        if (type == 2) {
            return livenessParams.actions;
        }
        if (type == 5) {
            return livenessParams.flashActions;
        }
        return null;
    }

    /**
     * Non-zero only when showInterface is 2 and there is at most one action: timeoutMillis as
     * whole seconds when positive, else audioInterfaceTime. For example 3500 ms gives 3.
     */
    public final int getTimeoutSeconds() {
        int timeoutMillis = liveConfig.timeoutMillis;
        LicenseState params = livenessParams;
        int seconds = params.audioInterfaceTime;
        int showInterface = params.showInterface;
        if (showInterface != 0 && showInterface != 1 && showInterface == 2) {
            if (timeoutMillis > 0) {
                seconds = timeoutMillis / 1000;
            }
            if (getActionCount() <= 1) {
                return seconds;
            }
        }
        return 0;
    }

    /**
     * Uploads a video body for bizToken. Status is -1 for a failed run, else 1 or 0 from the
     * stored credit check preference.
     */
    public void uploadVideo(String uploadUrl, int videoType, byte[] videoData, int finishCode) {
        int length = videoData.length;
        int creditChecked = ((Boolean) PreferenceUtils.get(context, "credit_is_check", Boolean.FALSE)).booleanValue() ? 1 : 0;
        int uploadStatus = finishCode != 0 ? -1 : creditChecked;
        System.currentTimeMillis();
        ImageUploader.getInstance().upload(context, uploadUrl, bizToken, videoType, videoData, uploadStatus, liveConfig.uploadTimeout, new ResponseCallback() {
            @Override
            public void onFailure(int code, byte[] response) {
                new String(response);
                // A non-negative code other than 500 is final and is reported as a failed upload;
                // a negative code or 500 is retried.
                if (code >= 0 && code != 500) {
                    LivenessDetectSession.onVideoUploaded(LivenessDetectSession.this, finishCode, false);
                    return;
                }
                LivenessDetectSession owner = LivenessDetectSession.this;
                // The post-increment allows retryLimit retries: with limit 3 the counter is
                // compared at 0, 1 and 2, and the fourth failure is reported.
                if (owner.videoUploadRetry++ < owner.retryLimit) {
                    owner.uploadVideo(uploadUrl, videoType, videoData, finishCode);
                    return;
                }
                LivenessDetectSession.onVideoUploaded(owner, finishCode, false);
            }

            @Override
            public void onSuccess(String response) {
                System.currentTimeMillis();
                LivenessDetectSession.onVideoUploaded(LivenessDetectSession.this, finishCode, true);
            }
        });
    }

    /**
     * Reports the init failure once with code 1014 and the error code in the message, then clears
     * the callback and the initializing flag.
     */
    public void onInitFailed(int errorCode) {
        DetectorFactory factory = DetectorFactory.InstanceHolder.INSTANCE;
        String tip = String.format("FACE_INIT_FAIL:{%s}", Integer.valueOf(errorCode));
        FaceLivenessInitFailedCallback callback = factory.initFailedCallback;
        if (callback != null) {
            callback.onFailed(factory.context, 1014, tip);
            factory.initFailedCallback = null;
            DetectorFactory.initializing = false;
        }
    }

    /**
     * Writes a step-14 frame to the flash recorder when it is running and saves three stills: the
     * first frame, frame flashFrameTotal / 2 and the last frame. With a total of 22 these are
     * frames 1, 11 and 22.
     */
    public final void saveFlashImage(byte[] nv21Data) {
        if (nv21Data != null) {
            VideoRecorder recorder = this.flashRecorder;
            if (recorder != null) {
                // Recorder timestamps are microseconds from System.nanoTime.
                long time = System.nanoTime() / 1000L;
                RecordTask task = recorder.recordTask;
                if (task != null) {
                    synchronized (task.lock) {
                        System.currentTimeMillis();
                        // Frames are dropped unless the task is running and not stopped; notifyAll
                        // wakes any thread waiting on the task lock.
                        if (task.running && !task.stopped) {
                            FaceDataCache.setNV21Data(task.cacheType.ordinal(), 0, time, nv21Data);
                            task.frameCount++;
                            task.lock.notifyAll();
                        }
                    }
                }
            }
            // Counted even when no recorder is running, so the saved frame numbers do not shift.
            int count = flashFrameCount + 1;
            flashFrameCount = count;
            int flashWidth;
            int flashHeight;
            String imageName;
            String uploadKey;
            if (count == 1) {
                // Stills are passed at cameraWidth by cameraHeight; saveImage swaps to the turned
                // size when needed.
                flashWidth = getPreviewHeight();
                flashHeight = getPreviewWidth();
                imageName = bizToken + "1";
                uploadKey = "image_flash1";
            } else {
                int total = this.flashFrameTotal;
                if (count == total / 2) {
                    flashWidth = getPreviewHeight();
                    flashHeight = getPreviewWidth();
                    imageName = bizToken + "2";
                    uploadKey = "image_flash2";
                } else {
                    // Any other frame count saves nothing.
                    if (count != total) {
                        return;
                    }
                    flashWidth = getPreviewHeight();
                    flashHeight = getPreviewWidth();
                    imageName = bizToken + "3";
                    uploadKey = "image_flash3";
                }
            }
            saveImage(nv21Data, flashWidth, flashHeight, imageName, -1, uploadKey);
            return;
        }
    }

    /**
     * Feeds the frame recorder used with recordSource 2, turning each frame upright first;
     * frameLock keeps stopFrameRecording from clearing it midway.
     */
    public final void handleFrameForWb(TimedFrame timedFrame) {
        frameLock.lock();
        VideoRecorder recorder = this.frameRecorder;
        if (recorder != null) {
            byte[] rotated = DeviceInfoUtil.rotateNv21(timedFrame.data, getPreviewHeight(), getPreviewWidth(), (360 - rotation) % 360);
            long time = timedFrame.timestamp;
            RecordTask task = recorder.recordTask;
            if (task != null) {
                synchronized (task.lock) {
                    System.currentTimeMillis();
                    if (task.running && !task.stopped) {
                        FaceDataCache.setNV21Data(task.cacheType.ordinal(), 0, time, rotated);
                        task.frameCount++;
                        task.lock.notifyAll();
                    }
                }
            }
        }
        frameLock.unlock();
    }

    /**
     * Builds and delivers the final result for finishCode, where 0 means pass: tracks the failure
     * kind, reads and deletes the recorded videos, gathers assistant, raw-pass and USB data, packs
     * everything with packResult, then uploads, syncs or finishes by offline mode and resultMode.
     */
    public void onDetectEnd(int finishCode) {
        int result;
        // Upload result type: 1 for a pass, 2 for a failure; uploadResult retries only type 1.
        if (finishCode != 0) {
            result = 2;
        } else {
            result = 1;
        }
        // Failure analytics by code: 1 time out, 4 user cancel, 5, 6 and 8 video failures,
        // anything else an action failure.
        if (finishCode != 0) {
            if (finishCode == 1) {
                Analytics.project = projectName;
                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_detect:time_out", bizToken, this.liveType));
            } else if (finishCode == 5) {
                Analytics.project = projectName;
                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_detect:scrn_video_generate_fail", bizToken, this.liveType));
            } else if (finishCode == 6) {
                Analytics.project = projectName;
                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_detect:local_video_detect_fail", bizToken, this.liveType));
            } else if (finishCode == 8) {
                Analytics.project = projectName;
                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_detect:scrn_video_save_fail", bizToken, this.liveType));
            } else if (finishCode == 4) {
                Analytics.project = projectName;
                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_detect:user_cancel", bizToken, this.liveType));
            } else {
                Analytics.project = projectName;
                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_detect:action_fail", bizToken, this.liveType));
            }
        }
        byte[] packed;
        try {
            byte[] flashVideoBytes = "".getBytes();
            byte[] batchVideoBytes = "".getBytes();
            byte[] moveVideoBytes = "".getBytes();
            boolean videoPassed;
            File flashVideoFile;
            File batchVideoFile;
            File moveVideoFile;
            if (finishCode != 0) {
                videoPassed = false;
                flashVideoFile = null;
                batchVideoFile = null;
                moveVideoFile = null;
            } else {
                Analytics.project = projectName;
                Analytics analytics = Analytics.InstanceHolder.INSTANCE;
                Analytics2.track(analytics.buildEvent("video_detect", bizToken, this.liveType));
                String checkPath;
                if (this.liveType != 2) {
                    checkPath = this.flashVideoPath;
                } else {
                    checkPath = batchVideoPath;
                }
                // Top speed runs never wait for the video, so videoPassed stays false; otherwise
                // the batch video for liveType 2, or the flash video for other types, is awaited
                // for up to about two seconds.
                if (topSpeedMode) {
                    videoPassed = false;
                } else {
                    videoPassed = waitForFile(checkPath);
                }
                if (TextUtils.isEmpty(this.flashVideoPath)) {
                    flashVideoFile = null;
                } else {
                    flashVideoFile = new File(this.flashVideoPath);
                }
                if (TextUtils.isEmpty(batchVideoPath)) {
                    batchVideoFile = null;
                } else {
                    batchVideoFile = new File(batchVideoPath);
                }
                if (TextUtils.isEmpty(this.moveVideoPath)) {
                    moveVideoFile = null;
                } else {
                    moveVideoFile = new File(this.moveVideoPath);
                }
                String event;
                String token;
                int type;
                if (videoPassed) {
                    Analytics.project = projectName;
                    event = "video_detect_pass";
                    token = bizToken;
                    type = this.liveType;
                } else {
                    Analytics.project = projectName;
                    event = "video_detect_fail";
                    token = bizToken;
                    type = this.liveType;
                }
                Analytics2.track(analytics.buildEvent(event, token, type));
            }
            // Action indices are sent only when the video check passed.
            if (!videoPassed) {
                actionDataIndexes.clear();
            }
            // Error code for the delta info: 0 on pass, 3002 for code 1 and 3003 for any other
            // failure.
            int errorCode = finishCode == 0 ? 0 : finishCode == 1 ? 3002 : 3003;
            if (NativeSafeDataUtil.isEnabled()) {
                AudioTimeCalculator.stopMonitor(this.context);
                Context usbContext = this.context;
                boolean usbConnected = false;
                try {
                    Class[] parameterTypes = {Context.class};
                    // USB state is read by reflection, and any failure counts as not connected.
                    // When connected, a CHECK_USB_CONNECT entry with detail 1 is appended to the
                    // safe config exec list.
                    usbConnected = (Boolean) UsbMonitorCtrl.class.getMethod("isUsbConnected", parameterTypes).invoke(null, usbContext);
                } catch (Throwable ignored) {
                }
                if (usbConnected) {
                    SafeConfigBean safeConfig = SafeConfigHolder.config;
                    if (safeConfig != null) {
                        List<SafeConfigBean.ExecBean> exec = safeConfig.getExec();
                        SafeConfigBean.ExecBean bean = new SafeConfigBean.ExecBean();
                        bean.setName("CHECK_USB_CONNECT");
                        ArrayList<String> detail = new ArrayList<>();
                        detail.add("1");
                        bean.setDetail(detail);
                        exec.add(bean);
                    }
                }
            }
            ArrayList aiResults = new ArrayList<>();
            AiAssistant assistant = aiAssistant;
            if (assistant != null) {
                List assistantResults;
                try {
                    Method method = assistant.resultMethod;
                    // The assistant's results are fetched by reflection; any failure gives an
                    // empty list, and the assistant is stopped afterwards.
                    assistantResults = method == null ? new ArrayList<>() : (List) method.invoke(assistant.target, assistant.handle);
                } catch (Throwable e) {
                    assistantResults = new ArrayList<>();
                }
                aiResults.addAll(assistantResults);
                aiAssistant.stop();
            }
            byte[] compressedData = "".getBytes();
            float averageZeroPeak;
            int totalFrames;
            float averagePeakCount;
            float zeroPeak;
            int peakCount;
            FinalCollect collect = null;
            // With the raw pass on, the collected statistics and compressed data are taken from
            // the native side under rawDetectLock; otherwise every statistic is 0 and the data is
            // empty.
            if (this.asyncDetectEnabled) {
                synchronized (session.rawDetectLock) {
                    collect = FaceLiveDetector.getInstance().nativeFinishCollect();
                }
            }
            if (collect != null) {
                compressedData = collect.getCompressed_data();
                zeroPeak = collect.getZero_peak();
                peakCount = collect.getPeak_count();
                totalFrames = collect.getTotal_frames();
                averagePeakCount = collect.getAverage_peak_count();
                averageZeroPeak = collect.getAverage_zero_peak();
            } else {
                peakCount = 0;
                totalFrames = 0;
                zeroPeak = 0.0F;
                averagePeakCount = 0.0F;
                averageZeroPeak = 0.0F;
            }
            int[] actionIds = getActionArray();
            List<Integer> dataIndexes = actionDataIndexes;
            int actionCount = extraActionCount;
            float ev = this.evLight;
            String[] colors = this.colorSequence;
            int tableIndex = this.colorTableIndex;
            boolean async = this.asyncDetectEnabled;
            int renderReady = this.renderReadyFlag ? 1 : 0;
            List<Point> points = trackPoints;
            String deltaInfo = LivenessRequestHelper.buildDeltaInfo(finishCode, errorCode, actionIds, dataIndexes, actionCount, ev, colors, tableIndex, aiResults, async,
                    renderReady, points, zeroPeak, peakCount, totalFrames, averagePeakCount, averageZeroPeak);
            // Each video file is read into memory and then deleted; a failed read gives an empty
            // array.
            if (flashVideoFile != null) {
                flashVideoBytes = DeviceInfoUtil.readFile(flashVideoFile);
                if (flashVideoBytes == null) {
                    flashVideoBytes = "".getBytes();
                }
                flashVideoFile.delete();
            }
            if (batchVideoFile != null) {
                byte[] fileBytes = DeviceInfoUtil.readFile(batchVideoFile);
                batchVideoBytes = fileBytes == null ? "".getBytes() : fileBytes;
                batchVideoFile.delete();
            }
            if (moveVideoFile != null) {
                byte[] fileBytes = DeviceInfoUtil.readFile(moveVideoFile);
                moveVideoBytes = fileBytes == null ? "".getBytes() : fileBytes;
                moveVideoFile.delete();
            }
            byte[] wbVideoBytes = "".getBytes();
            boolean offline = offlineMode;
            // The wb video is included offline or in resultMode 3 or 5; in resultMode 0 the wb
            // listener uploads it separately.
            if (offline || liveConfig.resultMode == 3 || liveConfig.resultMode == 5) {
                wbVideoBytes = readWhiteBalanceVideo();
            }
            String sessionLog;
            // Session log: a pass without light adjustment tracks pass_detect first; online runs
            // with light adjustment use Analytics2.lastEvent; all other cases use the current
            // session log.
            if (finishCode == 0) {
                if (!isWhiteBalance && !isExposure) {
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("pass_detect", bizToken, this.liveType));
                    sessionLog = Analytics2.currentSession();
                } else if (!offlineMode) {
                    sessionLog = Analytics2.lastEvent;
                } else {
                    sessionLog = Analytics2.currentSession();
                }
            } else {
                sessionLog = Analytics2.currentSession();
            }
            byte[] hdImage;
            // Takes the HD image queued by onHdImage when HD pictures are on; the size check keeps
            // take from blocking on an empty queue.
            if (livenessParams.hdPicture && hdImageQueue.size() > 0) {
                byte[] rawImage = hdImageQueue.take();
                hdImage = DeviceInfoUtil.encodeHdImage(this.context, rawImage, livenessParams.hdImageCompression);
            } else {
                hdImage = null;
            }
            byte[] hdImageBytes = hdImage == null ? "".getBytes() : hdImage;
            int type = this.liveType;
            // liveType 2 sends the batch video as the main video and nothing second; other types
            // send the flash video first and the batch video second.
            byte[] mainVideo = type == 2 ? batchVideoBytes : flashVideoBytes;
            byte[] secondVideo = type == 2 ? "".getBytes() : batchVideoBytes;
            FaceLivenessSession detector = session;
            boolean offlineResult = offlineMode;
            boolean passed = finishCode == 0;
            CameraConfig config = cameraConfig;
            packed = detector.packResult(offlineResult, deltaInfo, passed, videoPassed, sessionLog, "", mainVideo, wbVideoBytes, secondVideo, moveVideoBytes,
                    compressedData, hdImageBytes, config.cameraId, config.cameraRotation);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building still delivers an empty packed result.
            packed = "".getBytes();
        }
        if (!offlineMode) {
            LiveConfig config = liveConfig;
            // Online resultMode 0 uploads the packed result; a passed run then waits for the
            // upload callbacks.
            if (config.resultMode == 0) {
                uploadResult(config.uploadUrl, result, packed, finishCode);
            }
            if (finishCode != 0) {
                // Base64 flag 0 is DEFAULT, which inserts line breaks into the encoded text.
                String resultBase64 = Base64.encodeToString(packed, 0);
                if (liveConfig.resultMode == 5) {
                    FaceLivenessDataSyncCallback callback = dataSyncCallback;
                    if (callback != null) {
                        // Failure data is synced with status 2 and the response is ignored.
                        callback.performDataSync(bizToken, 2, resultBase64, new FaceLivenessDataSyncResponse() {
                            @Override
                            public void onResponse(int code, String response) {}
                        });
                    }
                }
                // A failed online run reports with an empty body in every result mode.
                finishWithResult(finishCode, "".getBytes());
            } else {
                LiveConfig config1 = liveConfig;
                int resultMode = config1.resultMode;
                if (resultMode == 0) {
                    // The timeout covers every retry plus slack: ((retryLimit + 1) * uploadTimeout
                    // + 10) seconds, so retry limit 3 and timeout 10 give 50000 ms.
                    long delay = ((long) (livenessParams.retryLimit + 1) * config1.uploadTimeout + 10L) * 1000L;
                    timeoutTimer = new Timer();
                    TimeoutTask task = new TimeoutTask(this);
                    timeoutTimer.schedule(task, delay);
                } else if (resultMode == 5) {
                    // resultMode 5 hands the packed bytes to the sync callback and reports success
                    // without any upload.
                    dataSyncCallback.onGetFaceliveData(packed);
                    release();
                    DetectorFactory.InstanceHolder.INSTANCE.notifyResult(DetectError.LIVENESS_FINISH, getLivenessFileInfo(), "".getBytes(), null, null);
                    release();
                } else {
                    // Other online result modes pass the packed bytes to finishWithResult.
                    finishWithResult(finishCode, packed);
                }
            }
        } else {
            // Offline, a failure reports an empty body and a pass reports the packed bytes.
            finishWithResult(finishCode, finishCode != 0 ? "".getBytes() : packed);
        }
    }

    /**
     * Feeds the jd recorder only while the detector's recordFrames flag is set; frames are turned
     * upright first and any error is only logged.
     */
    public final void handleScreenFrame(TimedFrame frame) {
        try {
            VideoRecorder recorder = jdRecorder;
            if (recorder != null && recordScreenFrames) {
                byte[] rotated = DeviceInfoUtil.rotateNv21(frame.data, getPreviewHeight(), getPreviewWidth(), (360 - rotation) % 360);
                long time = frame.timestamp;
                RecordTask task = recorder.recordTask;
                if (task != null) {
                    synchronized (task.lock) {
                        System.currentTimeMillis();
                        if (task.running && !task.stopped) {
                            FaceDataCache.setNV21Data(task.cacheType.ordinal(), 0, time, rotated);
                            task.frameCount++;
                            task.lock.notifyAll();
                        }
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches move frames natively under id 4, with moveRecordFrames as the second argument, only
     * while a move recording runs.
     */
    public final void handleActionFrame(byte[] nv21Data) {
        if (isMoveRecordingEnabled() && moveRecorder != null) {
            long time = System.nanoTime() / 1000L;
            FaceDataCache.setNV21Data(4, moveRecordFrames, time, nv21Data);
        }
    }

    /**
     * Parses badImageTypes, a JSON array such as [1,3], into ints and sends them with flag to the
     * native session. optInt turns non-numeric entries into 0, and an empty or invalid list sends
     * nothing.
     */
    public final void setBadImageTypes(int flag) {
        LicenseState params = livenessParams;
        int[] types;
        if (!TextUtils.isEmpty(params.badImageTypes)) {
            try {
                JSONArray array = new JSONArray(params.badImageTypes);
                types = new int[array.length()];
                for (int index = 0; index < array.length(); index++) {
                    types[index] = array.optInt(index);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                types = null;
            }
        } else {
            types = null;
        }
        if (types != null && types.length > 0) {
            FaceLivenessSession detector = session;
            Thread.currentThread().getId();
            synchronized (FaceLivenessSession.class) {
                if (detector.nativeHandle != 0L) {
                    Thread.currentThread().getId();
                    FaceLiveDetector.getInstance().setBadImageTypeArray(detector.nativeHandle, flag, types);
                }
            }
        }
    }

    /**
     * Writes an NV21 frame as a quality-100 JPEG under tempDirPath and records it by mode; does
     * nothing unless image saving or local video mode is on.
     */
    public final void saveImage(byte[] data, int frameWidth, int frameHeight, String imageName, int step, String uploadKey) {
        if (needsImageSave() || isLocalVideoMode()) {
            String path = tempDirPath + "/" + imageName;
            Logger2.debug("recordFinish", "saveImage :" + path);
            String stepName;
            // Action steps 1 to 4 replace the upload key and set a step name, so callers pass an
            // empty key for action stills.
            if (step == 1) {
                stepName = "blink";
                uploadKey = "image_blink";
            } else if (step == 2) {
                stepName = "open_mouth";
                uploadKey = "image_mouth";
            } else if (step == 3) {
                stepName = "shake";
                uploadKey = "image_shake";
            } else if (step == 4) {
                stepName = "nod";
                uploadKey = "image_nod";
            } else {
                stepName = "";
            }
            // For a 90 or 270 degree turn the saved size becomes cameraHeight by cameraWidth,
            // overriding the size passed in.
            int saveRotation = (360 - rotation) % 360;
            if (saveRotation == 90 || saveRotation == 270) {
                CameraConfig config = cameraConfig;
                frameWidth = config.cameraHeight;
                frameHeight = config.cameraWidth;
            }
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, frameWidth, frameHeight, null);
            try {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    yuvImage.compressToJpeg(new Rect(0, 0, frameWidth, frameHeight), 100, out);
                }
                FaceLivenessFile file = new FaceLivenessFile(path, "image", stepName);
                String filePath = file.getPath();
                // Both modes: the file is packed and its bytes also go to fileBytesMap. Image
                // saving only: packed. Local video only: bytes kept and the file deleted.
                if (needsImageSave() && isLocalVideoMode()) {
                    recordFiles.add(file);
                    byte[] fileBytes = DeviceInfoUtil.readFile(new File(filePath));
                    fileBytesMap.put(uploadKey, fileBytes);
                    return;
                }
                if (needsImageSave()) {
                    recordFiles.add(file);
                    return;
                }
                if (isLocalVideoMode()) {
                    File image = new File(filePath);
                    byte[] fileBytes = DeviceInfoUtil.readFile(image);
                    fileBytesMap.put(uploadKey, fileBytes);
                    DeviceInfoUtil.deleteFile(image);
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Static setter that stores peakFlag and returns it, used by the raw-data runnable.
     */
    public static boolean setPeakFlag(LivenessDetectSession session, boolean peakFlag) {
        session.peakFlag = peakFlag;
        return peakFlag;
    }

    /**
     * Polls DeviceInfoUtil.checkFile up to 40 times, 50 ms apart, so it blocks the caller for up
     * to about two seconds.
     */
    public final boolean waitForFile(String path) {
        for (int attempts = 40; attempts > 0; attempts--) {
            try {
                if (DeviceInfoUtil.checkFile(path)) {
                    return true;
                }
                Thread.sleep(50L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Last argument to detect: returns the device vertical check only at step 4, without
     * swapPreviewSize, and in vertical mode 1 or within 2000 ms of verticalCheckTime in mode 2;
     * otherwise true.
     */
    public static boolean checkCameraAllowed(LivenessDetectSession session) {
        if (!session.livenessParams.swapPreviewSize) {
            int step = session.currentStep;
            FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
            if (step == 4) {
                int mode = session.verticalMode;
                FaceLivenessVerticalDetectMode verticalDetectMode = FaceLivenessVerticalDetectMode.DETECT_VERITICAL_NONE;
                // Parsed as mode == 1 || (mode == 2 && within 2000 ms), since && binds tighter
                // than ||.
                if (mode == 1 || mode == 2 && System.currentTimeMillis() - session.verticalCheckTime <= 2000L) {
                    return SafeCheckHelper.getInstance().isDeviceVertical(session.context);
                }
            }
        }
        return true;
    }

    /**
     * Called by the result upload callbacks: stops the timeout timer and, for a passed run, marks
     * the result upload done and checks whether both uploads have finished. A failed run only
     * cancels the timer.
     */
    public static void onDetectResult(LivenessDetectSession session, int code, boolean flag) {
        Timer timer = session.timeoutTimer;
        if (timer != null) {
            timer.cancel();
            session.timeoutTimer = null;
        }
        if (code == 0 && session.getDetectListener() != null) {
            synchronized (session) {
                session.resultUploadDone = true;
                session.onUploadFinished(flag);
                return;
            }
        }
    }

    /**
     * Starts projection screen capture into the .tempfiles directory when screen and video
     * recording are on and the service is authorized and idle; when screen recording does not
     * apply, screenDoneFlag is set instead.
     */
    public final void startScreenRecord() {
        if (isScreenRecordEnabled() && recordEnabled && isVideoRecordEnabled()) {
            ScreenRecordHelper helper = ScreenRecordHelper.ScreenRecordHolder.INSTANCE;
            ScreenCaptureListener listener = new ScreenCaptureListener() {};
            Reference serviceRef = helper.serviceRef;
            if (serviceRef != null && serviceRef.get() != null) {
                MediaProjectionService service = helper.serviceRef.get();
                boolean recording = service.recording;
                service.recordListener = listener;
                if (service.authorized && !recording) {
                    DisplayMetrics metrics = service.displayMetrics;
                    int widthPixels = metrics.widthPixels;
                    int densityDpi = metrics.densityDpi;
                    int height = DeviceInfoUtil.loadLicenseState(service.getApplicationContext()).screenRecordHeight;
                    int width;
                    // Height comes from the license and width is scaled to the screen's aspect
                    // ratio; 0 or a height above the screen uses the full screen. A 1080 by 2400
                    // screen with height 1200 gives width 1200 / (2400 / 1080) = 540.
                    if (height != 0) {
                        int screenHeight = DensityUtils.screenHeight;
                        if (height <= screenHeight) {
                            width = (int) (height / (screenHeight * 1.0F / DensityUtils.screenWidth));
                        } else {
                            width = DensityUtils.screenWidth;
                            height = DensityUtils.screenHeight;
                        }
                    } else {
                        width = DensityUtils.screenWidth;
                        height = DensityUtils.screenHeight;
                    }
                    // Width is rounded up to an even number, so 541 becomes 542.
                    int evenWidth = width % 2 != 0 ? width + 1 : width;
                    int recordType = ScreenRecordConstants.recordType;
                    File filesDir = service.getFilesDir();
                    File tempDir = new File(filesDir, ".tempfiles");
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    String token = DeviceInfoUtil.generateToken(service);
                    // Falls back to the current time in milliseconds when no token is available.
                    String fileName = TextUtils.isEmpty(token) ? "" + System.currentTimeMillis() : token;
                    File outputFile = new File(tempDir, fileName + "sc");
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    service.outputFile = !tempDir.canWrite() ? null : outputFile;
                    // MediaRecorder requires its sources to be set before the output format and
                    // its encoders after it, so this order must be kept.
                    boolean recordAudio = AudioTimeCalculator.hasAudioPermission(service);
                    (service.mediaRecorder = new MediaRecorder()).setVideoSource(MediaRecorder.VideoSource.SURFACE);
                    if (recordAudio) {
                        service.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    }
                    service.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    if (recordAudio) {
                        service.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    }
                    service.mediaRecorder.setOutputFile(service.outputFile.getAbsolutePath());
                    service.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                    service.mediaRecorder.setVideoSize(evenWidth, height);
                    service.mediaRecorder.setVideoFrameRate(30);
                    // Bit rate is width * height * 5, for example 540 * 1200 * 5 = 3240000.
                    service.mediaRecorder.setVideoEncodingBitRate(evenWidth * 5 * height);
                    service.mediaRecorder.setOnErrorListener(new ScreenErrorListener(service));
                    // A failed prepare is only logged and start is still attempted.
                    try {
                        service.mediaRecorder.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    VirtualDisplay virtualDisplay = service.virtualDisplay;
                    // The virtual display is created once; later recordings only point it at the
                    // new recorder surface.
                    if (virtualDisplay == null) {
                        service.displayCallback = new ScreenProjectionCallback(service);
                        service.virtualDisplay = service.mediaProjection.createVirtualDisplay("MediaRecorder", evenWidth, height, densityDpi,
                                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, service.mediaRecorder.getSurface(), service.displayCallback, service.handler);
                    } else {
                        virtualDisplay.setSurface(service.mediaRecorder.getSurface());
                    }
                    service.mediaRecorder.start();
                    service.recording = true;
                }
            }
            return;
        }
        // Screen recording does not apply, so nothing else will mark this phase done.
        synchronized (stateLock) {
            screenDoneFlag.set(true);
            return;
        }
    }

    /**
     * Same request as uploadVideo for the packed result; only resultType 1 is retried, so a failed
     * run's result is sent once.
     */
    public void uploadResult(String uploadUrl, int resultType, byte[] resultData, int finishCode) {
        int length = resultData.length;
        int creditChecked = ((Boolean) PreferenceUtils.get(context, "credit_is_check", Boolean.FALSE)).booleanValue() ? 1 : 0;
        int uploadStatus = finishCode != 0 ? -1 : creditChecked;
        ImageUploader.getInstance().upload(context, uploadUrl, bizToken, resultType, resultData, uploadStatus, liveConfig.uploadTimeout, new ResponseCallback() {
            @Override
            public void onFailure(int code, byte[] response) {
                new String(response);
                // A non-negative code other than 500 is final; a negative code or 500 is retried
                // while the counter is below retryLimit.
                if (code >= 0 && code != 500) {
                    LivenessDetectSession.onDetectResult(LivenessDetectSession.this, finishCode, false);
                    return;
                }
                LivenessDetectSession owner = LivenessDetectSession.this;
                if (owner.resultUploadRetry++ < owner.retryLimit) {
                    int type = resultType;
                    if (type == 1) {
                        owner.uploadResult(uploadUrl, type, resultData, finishCode);
                        return;
                    }
                }
                LivenessDetectSession.onDetectResult(owner, finishCode, false);
            }

            @Override
            public void onSuccess(String response) {
                System.currentTimeMillis();
                LivenessDetectSession.onDetectResult(LivenessDetectSession.this, finishCode, true);
            }
        });
    }

    /**
     * Success needs both uploads done; a failure reports UPLOAD_FAIL at once. finished makes
     * either path run once.
     */
    public final void onUploadFinished(boolean success) {
        if (success) {
            if (resultUploadDone && videoUploadDone && !finished) {
                finished = true;
                release();
                DetectorFactory.InstanceHolder.INSTANCE.notifyResult(DetectError.LIVENESS_FINISH, getLivenessFileInfo(), "".getBytes(), null, null);
                return;
            }
        } else if (!finished) {
            finished = true;
            release();
            DetectorFactory.InstanceHolder.INSTANCE.notifyResult(DetectError.UPLOAD_FAIL, getLivenessFileInfo(), "".getBytes(), null, null);
        }
    }

    /**
     * Packs recordFiles into the livenessFile directory with the encrypt key, as one
     * liveness_file.face or as separate video and image files, stores the paths in fileInfo, then
     * deletes the source images and the all-frames and jd videos.
     */
    public final void packAndUploadRecords(boolean splitFiles) {
        File filesDir = context.getFilesDir();
        File outputDir = new File(filesDir, "livenessFile");
        long startTime = System.currentTimeMillis();
        int type = this.liveType;
        String typeName;
        if (type == 2) {
            typeName = "active";
        } else if (type == 3) {
            typeName = "flash";
        } else if (type == 5) {
            typeName = "initiative_flash";
        } else if (type == 7) {
            typeName = "distance_flash";
        } else {
            typeName = "";
        }
        List<FaceLivenessFile> files = this.recordFiles;
        if (files != null && !files.isEmpty()) {
            // Split mode puts entries typed video in one package and everything else in another.
            if (splitFiles) {
                ArrayList<FaceLivenessFile> videoFiles = new ArrayList<>();
                ArrayList<FaceLivenessFile> imageFiles = new ArrayList<>();
                for (FaceLivenessFile file : this.recordFiles) {
                    if ("video".equals(file.getFileType())) {
                        videoFiles.add(file);
                        continue;
                    }
                    imageFiles.add(file);
                }
                if (!videoFiles.isEmpty()) {
                    File packed = DeviceInfoUtil.packFiles(typeName, videoFiles, outputDir.getAbsolutePath(), "liveness_video_file.face", liveConfig.fileEncryptKey);
                    if (packed != null) {
                        fileInfo.setVideoFilePath(packed.getAbsolutePath());
                    }
                }
                if (!imageFiles.isEmpty()) {
                    File packed = DeviceInfoUtil.packFiles(typeName, imageFiles, outputDir.getAbsolutePath(), "liveness_image_file.face", liveConfig.fileEncryptKey);
                    if (packed != null) {
                        fileInfo.setImageFilePath(packed.getAbsolutePath());
                    }
                }
            } else {
                File packed = DeviceInfoUtil.packFiles(typeName, this.recordFiles, outputDir.getAbsolutePath(), "liveness_file.face", liveConfig.fileEncryptKey);
                if (packed != null) {
                    String absolutePath = packed.getAbsolutePath();
                    fileInfo.setFilePath(absolutePath);
                }
            }
            if (!this.recordFiles.isEmpty()) {
                for (FaceLivenessFile file : this.recordFiles) {
                    if ("image".equals(file.getFileType())) {
                        File image = new File(file.getPath());
                        if (image.exists()) {
                            image.delete();
                        }
                    }
                }
                DeviceInfoUtil.deleteFile(new File(allFramesVideoPath));
                // The jd video is deleted only for flash type 2.
                if (flashType == 2 && !TextUtils.isEmpty(jdVideoPath)) {
                    new File(jdVideoPath).delete();
                }
                Logger2.debug("RecordFinish",
                        "\u52a0\u5bc6\u8017\u65f6\uff1a" + (System.currentTimeMillis() - startTime));
            }
        }
    }

    /**
     * Handles one detector result on DetectThread: stores the new step, feeds the face rectangle
     * to the AI assistant, lets handleStepChange act on a step change, then does the per-frame
     * work of the current step, such as feeding recorders, logging face status, walking actions,
     * running light checks and flashing colors.
     */
    public void handleDetectResult(LivenessResult result, TimedFrame frame) {
        boolean allowAdjust = true;
        if (result != null && getDetectListener() != null) {
            FaceLivenessSession detector = session;
            synchronized (FaceLivenessSession.class) {
                if (detector.nativeHandle != 0L) {
                    FaceLiveDetector.getInstance().getCurrentStep(detector.nativeHandle);
                }
            }
            // currentStep is updated before handleStepChange, which compares it with lastStep.
            currentStep = result.step;
            recordScreenFrames = result.recordFrames;
            stepExtraInfo = result.extraInfo;
            previousStep = currentStep;
            if (aiAssistant != null) {
                FaceLivenessSession detector1 = session;
                Thread.currentThread().getId();
                int[] faceRect;
                synchronized (FaceLivenessSession.class) {
                    if (detector1.nativeHandle == 0L) {
                        faceRect = detector1.emptyFaceRect;
                    } else {
                        Thread.currentThread().getId();
                        faceRect = FaceLiveDetector.getInstance().getFaceRect(detector1.nativeHandle);
                    }
                }
                AiAssistant assistant = aiAssistant;
                // faceRect holds left, top, right and bottom in that order.
                int left = faceRect[0];
                int top = faceRect[1];
                int right = faceRect[2];
                int bottom = faceRect[3];
                try {
                    Method method = assistant.faceRectMethod;
                    if (method != null) {
                        method.invoke(assistant.target, assistant.handle, left, top, right, bottom);
                    }
                } catch (Throwable ignored) {
                }
            }
            result.toString();
            handleStepChange(result, frame);
            // lastStep is updated only after handleStepChange, so the next result sees this one as
            // the old step.
            lastStep = currentStep;
            int step = currentStep;
            FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
            // liveType 5 and 7 record every frame except at steps 4, 16 and 17.
            if (step != 4 && currentStep != 17 && currentStep != 16) {
                int type = this.liveType;
                if (type == 7 || type == 5) {
                    recordAllFrame(frame.data);
                }
            }
            int faceStatus = result.faceStatus;
            // Steps 1 and 4 are handled in the final else; steps 2 and 3 feed the move cache and
            // log new face statuses; other steps return from their own branch.
            if (currentStep != 4 && currentStep != 1) {
                if (currentStep == 2) {
                    handleActionFrame(frame.data);
                    // Only a new face status from 1 to 18, other than 14, is logged, and only when
                    // skipFaceMoveLog is off.
                    if (livenessParams.skipFaceMoveLog || faceStatus <= 0 || faceStatus > 18 || faceStatus == 14 || lastFaceStatus == faceStatus) {
                        return;
                    }
                } else {
                    if (currentStep != 3) {
                        int step1 = currentStep;
                        JSONObject object = null;
                        String color = null;
                        // Steps 5 and 7 skip to the action handling further down.
                        if (step1 != 5 && currentStep != 7) {
                            if (currentStep == 10) {
                                // At step 10 a status of 6 or 7 is first offered to
                                // handleLightStatus, with auto adjust only when autoBrightness is
                                // 1; the mirror error is reported for any other status or when
                                // that handling returns false.
                                if (faceStatus != 6 && faceStatus != 7 || !handleLightStatus(faceStatus, livenessParams.autoBrightness != 1 ? false : allowAdjust)) {
                                    getDetectListener().onMirrorError(faceStatus);
                                }
                                // Buffer failures log statuses 1 to 16, other than 14, once per
                                // new status.
                                if (faceStatus > 0 && faceStatus <= 16 && faceStatus != 14 && lastFaceStatus != faceStatus) {
                                    lastFaceStatus = faceStatus;
                                    Analytics.project = projectName;
                                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_buffer", bizToken, this.liveType, faceStatus, UUID.randomUUID().toString(), stepExtraInfo));
                                }
                                return;
                            }
                            if (currentStep == 17) {
                                // Step 17 ignores frames until the HD image phase is marked done.
                                if (!hdImageDoneFlag.get()) {
                                    return;
                                }
                                VideoRecorder recorder = this.wbRecorder;
                                if (recorder != null) {
                                    byte[] frameData = frame.data;
                                    long time = System.nanoTime() / 1000L;
                                    RecordTask task = recorder.recordTask;
                                    if (task != null) {
                                        synchronized (task.lock) {
                                            System.currentTimeMillis();
                                            if (task.running && !task.stopped) {
                                                FaceDataCache.setNV21Data(task.cacheType.ordinal(), 0, time, frameData);
                                                task.frameCount++;
                                                task.lock.notifyAll();
                                            }
                                        }
                                    }
                                }
                                // Each frame moves the camera one white-balance or exposure step,
                                // numbered from 0; from whiteCheckStartFrame on, the frame is
                                // tested against the bounds. With start 3 and max 20, testing
                                // begins on the third frame and passes by the twentieth at the
                                // latest.
                                if (isWhiteBalance) {
                                    CameraConfig config = cameraConfig;
                                    int frameIndex = whiteCheckFrame++;
                                    config.camera.setWhiteBalanceStep(frameIndex);
                                    if (whiteCheckFrame >= whiteCheckStartFrame) {
                                        whiteCheckPassed = FaceDelta.checkWhite(frame.data, getPreviewHeight(), getPreviewWidth(), whiteCheckLower, whiteCheckUpper);
                                    }
                                } else if (isExposure) {
                                    CameraConfig config = cameraConfig;
                                    int frameIndex = whiteCheckFrame++;
                                    config.camera.setExposureStep(frameIndex);
                                    if (whiteCheckFrame >= whiteCheckStartFrame) {
                                        whiteCheckPassed = FaceDelta.checkExposure(frame.data, getPreviewHeight(), getPreviewWidth(), whiteCheckLower, whiteCheckUpper);
                                    }
                                }
                                // Reaching the maximum frame counts as a pass.
                                if (whiteCheckFrame == this.whiteCheckMaxFrame) {
                                    whiteCheckPassed = true;
                                }
                                if (whiteCheckPassed) {
                                    if (isWhiteBalance) {
                                        Analytics.project = projectName;
                                        Analytics analytics = Analytics.InstanceHolder.INSTANCE;
                                        Analytics2.track(analytics.buildEvent("pass_whitebalance", bizToken, this.liveType));
                                        Analytics.project = projectName;
                                        Analytics2.track(analytics.buildEvent("pass_whitebalance_frame:" + whiteCheckFrame, bizToken, this.liveType));
                                    } else if (isExposure) {
                                        Analytics.project = projectName;
                                        Analytics analytics = Analytics.InstanceHolder.INSTANCE;
                                        Analytics2.track(analytics.buildEvent("pass_exposure", bizToken, this.liveType));
                                        Analytics.project = projectName;
                                        Analytics2.track(analytics.buildEvent("pass_exposure_frame:" + whiteCheckFrame, bizToken, this.liveType));
                                    }
                                    // A pass ends light adjusting, stops the wb recording, and for
                                    // white balance sets the camera back to auto.
                                    session.setLightAdjusting(false);
                                    stopWbRecording();
                                    if (isWhiteBalance) {
                                        cameraConfig.camera.setWhiteBalance("auto");
                                        return;
                                    }
                                }
                                return;
                            }
                            // At step 12, EV detection is started only when both flash lighting
                            // and the EV check are on.
                            if (currentStep == 12) {
                                LicenseState params = livenessParams;
                                if (!params.flashDoLight || !params.evCheckEnabled) {
                                    return;
                                }
                                cameraConfig.camera.startEvDetect((CameraBase.ActionFailCallback) this);
                                return;
                            }
                            if (currentStep == 14) {
                                // A frame flagged by the previous result is saved as a flash still
                                // before the flag is recomputed.
                                if (flashFrameFlag) {
                                    flashFrameFlag = false;
                                    saveFlashImage(frame.data);
                                }
                                FaceLivenessDetectListener listener = getDetectListener();
                                float progress = result.progress;
                                int total = this.flashFrameTotal;
                                // Progress is scaled by total / (total - 2): a total of 22 gives
                                // 1.1, so 0.5 is shown as 0.55.
                                listener.onProgress(progress * (total * 1.0F / (total - 2)));
                                // The first step-14 result picks the first color; after that a new
                                // color is picked every colorDuration frames, for example every
                                // fifth frame with duration 5.
                                if (firstColor) {
                                    firstColor = false;
                                    color = nextColor();
                                }
                                // colorFrameCount is never negative here, so every step-14 result
                                // sets flashFrameFlag and the next result saves a still.
                                if ((colorFrameCount += 1L) > 0) {
                                    flashFrameFlag = true;
                                } else {
                                    flashFrameFlag = false;
                                }
                                if (colorFrameCount == colorDuration) {
                                    colorFrameCount = 0L;
                                    color = nextColor();
                                }
                                // color is null on frames without a new pick, so onColorChange
                                // fires only when a new color that differs from the last one is
                                // chosen.
                                currentColorValue = color;
                                if (livenessParams.flashDoLight && color != null && !color.equals(lastColor)) {
                                    getDetectListener().onColorChange(currentColorValue);
                                    lastColor = currentColorValue;
                                }
                                return;
                            }
                            if (currentStep == 19) {
                                getDetectListener().onProgress(result.progress);
                            }
                            return;
                        }
                        // Action steps 5 and 7 cache every frame. When the detector moves to a new
                        // action index, the previous action is closed by refreshing the best
                        // image, copying its cached frames, marking them in the batch video,
                        // saving a still and logging a pass; then the new action is announced.
                        cacheActionFrame(frame);
                        int actionIndex = result.actionIndex;
                        int actionType = result.actionType;
                        if (actionIndex != currentActionIndex) {
                            if (currentActionType != -1) {
                                updateBestImage();
                                // copyActionData returns the index kept in actionDataIndexes for
                                // the delta info.
                                int copyActionData = FaceDataCache.copyActionData();
                                VideoRecorder recorder = this.batchRecorder;
                                if (recorder != null) {
                                    recorder.markActionData(copyActionData);
                                }
                                actionDataIndexes.add(Integer.valueOf(copyActionData));
                                saveImage(frame.data, getPreviewHeight(), getPreviewWidth(), bizToken + currentActionIndex, currentActionType, "");
                                Analytics.project = projectName;
                                int passedType = currentActionType;
                                String token = bizToken;
                                JSONObject passEvent;
                                try {
                                    passEvent = new JSONObject();
                                    passEvent.put("event_id", UUID.randomUUID().toString());
                                    passEvent.put("type", "track");
                                    passEvent.put("project", Analytics.project);
                                    passEvent.put("time", System.currentTimeMillis());
                                    passEvent.put("event", Analytics.actionEvent("pass", passedType));
                                    JSONObject properties = new JSONObject();
                                    properties.put("biz_token", token);
                                    properties.put("liveness", 2);
                                    properties.put("try_times", 0);
                                    properties.put("index", ++Analytics.eventIndex);
                                    passEvent.put("properties", properties);
                                    Analytics.lastEvent = "pass";
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    passEvent = null;
                                }
                                Analytics2.track(passEvent);
                            }
                            getDetectListener().onActionChange(actionIndex, actionType);
                            Analytics.project = projectName;
                            String token = bizToken;
                            try {
                                JSONObject enterEvent = new JSONObject();
                                enterEvent.put("event_id", UUID.randomUUID().toString());
                                enterEvent.put("type", "track");
                                enterEvent.put("project", Analytics.project);
                                enterEvent.put("time", System.currentTimeMillis());
                                enterEvent.put("event", Analytics.actionEvent("enter", actionType));
                                JSONObject properties = new JSONObject();
                                properties.put("biz_token", token);
                                properties.put("liveness", 2);
                                properties.put("try_times", 0);
                                properties.put("index", ++Analytics.eventIndex);
                                enterEvent.put("properties", properties);
                                Analytics.lastEvent = "enter";
                                object = enterEvent;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Analytics2.track(object);
                            currentActionType = actionType;
                            currentActionIndex = actionIndex;
                        }
                        return;
                    }
                    handleActionFrame(frame.data);
                    if (livenessParams.skipFaceMoveLog || faceStatus <= 0 || faceStatus > 18 || faceStatus == 14 || lastFaceStatus == faceStatus) {
                        return;
                    }
                }
                // Reached for steps 2 and 3 with a new face status.
                lastFaceStatus = faceStatus;
                Analytics.project = projectName;
                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("face_move:face_find", bizToken, this.liveType));
            } else {
                // Mirror steps 1 and 4: statuses 6 and 7 go to handleLightStatus, every status is
                // reported to the listener, and each new status from 1 to 18 other than 14 is
                // logged.
                if (faceStatus == 6 || faceStatus == 7) {
                    handleLightStatus(faceStatus, livenessParams.autoBrightness == 1);
                }
                getDetectListener().onMirrorError(faceStatus);
                if (faceStatus > 0 && faceStatus <= 18 && faceStatus != 14 && lastFaceStatus != faceStatus) {
                    lastFaceStatus = faceStatus;
                    if (mirrorEntered) {
                        System.currentTimeMillis();
                        mirrorEntered = false;
                    }
                    // Event name: liveType 7 tells the far mirror at step 1 from the near mirror;
                    // other types use one name.
                    String event = this.liveType == 7 ? currentStep == 1 ? "fail_far_mirror" : "fail_near_mirror" : "fail_mirror";
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent(event, bizToken, this.liveType, faceStatus, UUID.randomUUID().toString(), stepExtraInfo, renderReadyFlag));
                }
            }
        }
    }

    /**
     * Does the one-time work of entering a step: updates the result code, notifies the listener
     * and AI assistant, logs the final pass or failure, and starts or stops recorders and quality
     * settings for the new step. Nothing happens when the step is unchanged.
     */
    public void handleStepChange(LivenessResult result, TimedFrame frame) {
        if (currentStep != lastStep) {
            stepResultCode = result.resultCode;
            getDetectListener().onStepChange(currentStep);
            int faceStatus = result.faceStatus;
            AiAssistant assistant = aiAssistant;
            if (assistant != null) {
                int step = currentStep;
                try {
                    Method method = assistant.stepMethod;
                    if (method != null) {
                        method.invoke(assistant.target, assistant.handle, step);
                    }
                } catch (Throwable ignored) {
                }
            }
            int step = currentStep;
            FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
            // The final outcome is logged on step 17, on step 16 without light adjustment, or on a
            // failed step 16.
            if (step == 17 || !isWhiteBalance && !isExposure && currentStep == 16 || stepResultCode != 0 && currentStep == 16) {
                if (stepResultCode == 0) {
                    int type = this.liveType;
                    if (type == 2) {
                        if (topSpeedMode) {
                            Analytics.project = projectName;
                            Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("pass_speedaction", bizToken, type));
                        } else {
                            Analytics.project = projectName;
                            int passedType = currentActionType;
                            String token = bizToken;
                            JSONObject object;
                            try {
                                object = new JSONObject();
                                object.put("event_id", UUID.randomUUID().toString());
                                object.put("type", "track");
                                object.put("project", Analytics.project);
                                object.put("time", System.currentTimeMillis());
                                object.put("event", Analytics.actionEvent("pass", passedType));
                                JSONObject properties = new JSONObject();
                                properties.put("biz_token", token);
                                properties.put("liveness", 2);
                                properties.put("try_times", 0);
                                properties.put("index", ++Analytics.eventIndex);
                                object.put("properties", properties);
                                Analytics.lastEvent = "pass";
                            } catch (JSONException e) {
                                e.printStackTrace();
                                object = null;
                            }
                            Analytics2.track(object);
                        }
                    } else if (type == 3) {
                        Analytics.project = projectName;
                        Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("pass_flash_liveness", bizToken, type));
                    }
                    Analytics.project = projectName;
                    String token = bizToken;
                    int type1 = this.liveType;
                    String quality = session.getLivenessQuality();
                    JSONObject object;
                    // With analytics disabled no event object is built.
                    if (!Analytics.disabled) {
                        try {
                            object = new JSONObject();
                            object.put("type", "track");
                            object.put("project", Analytics.project);
                            object.put("event_id", UUID.randomUUID().toString());
                            object.put("time", System.currentTimeMillis());
                            object.put("event", "pass_liveness");
                            JSONObject properties = new JSONObject();
                            properties.put("liveness", type1);
                            properties.put("biz_token", token);
                            properties.put("try_times", 0);
                            properties.put("index", ++Analytics.eventIndex);
                            properties.put("image_quality_param", new JSONObject(quality));
                            object.put("properties", properties);
                            Analytics.lastEvent = "pass_liveness";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            object = null;
                        }
                    } else {
                        object = null;
                    }
                    Analytics2.track(object);
                } else if (this.liveType == 2) {
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail", currentActionType, bizToken, result.failReason, stepResultCode));
                }
                // Flushes queued analytics once the run's outcome is known.
                Analytics2.flush();
            }
            int step1 = currentStep;
            FaceLivenessDetectStepConfig stepConfig1 = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
            // Step 1 starts or restarts an attempt: far-mirror quality; on a restart the running
            // recordings, colors and assistant are reset; a new md1 recording starts and saved
            // files are cleared.
            if (step1 == 1) {
                applyWhiteBalanceParams();
                if (lastStep != -1) {
                    stopAllFramesRecording();
                    releaseScreenCapture();
                    stopMoveRecording();
                    stopFlashRecording();
                    resetColorState();
                    AiAssistant assistant1 = aiAssistant;
                    if (assistant1 != null) {
                        assistant1.reset();
                    }
                }
                startMd1Recording();
                // The failure logged depends on the step that led back here: 4 near mirror, 2 or 3
                // face move, 14 liveness.
                if (lastStep == 4) {
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_near_mirror", bizToken, this.liveType, faceStatus, UUID.randomUUID().toString(), stepExtraInfo, renderReadyFlag));
                } else if (lastStep != 2 && lastStep != 3) {
                    if (lastStep == 14) {
                        Analytics.project = projectName;
                        Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_liveness", bizToken, this.liveType, faceStatus, UUID.randomUUID().toString(), stepExtraInfo, renderReadyFlag));
                    }
                } else {
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_face_move:face_loss", bizToken, this.liveType));
                }
                if (!Analytics.lastEvent.equals("enter_far_mirror") && previousStep != currentStep) {
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("enter_far_mirror", bizToken, this.liveType));
                }
                this.flashFrameCount = 0;
                recordFiles.clear();
                extraFiles.clear();
            } else if (currentStep == 4) {
                mirrorEntered = true;
                currentActionType = -1;
                currentActionIndex = -1;
                this.bestActionIndex = -1;
                if (this.liveType == 7) {
                    FaceLivenessSession detector = session;
                    LicenseState params = livenessParams;
                    detector.setQualityConfig(0.5F, params.nearMirrorQuality1, params.nearMirrorQuality2, params.nearMirrorQuality3, 0.5F, params.nearMirrorQuality4,
                            params.nearMirrorQuality5, params.nearMirrorQuality6, params.nearMirrorQuality7, params.nearMirrorQuality8, params.nearMirrorQuality9,
                            params.nearMirrorQuality10, params.nearMirrorQuality11, params.nearMirrorQuality12, params.nearMirrorQuality13, params.nearMirrorQuality14,
                            0.99F, params.nearMirrorQuality15, params.nearMirrorQuality16, params.nearMirrorQualityLevel, params.faceCheckMode, params.faceCheckStrict,
                            params.faceCheckScale);
                } else {
                    applyExposureParams();
                    startMd1Recording();
                }
                // On a liveType 5 restart with more than one action, the order is reshuffled and
                // sent to the native session.
                if (lastStep != -1 && this.liveType == 5) {
                    int[] flashActions = livenessParams.flashActions;
                    if (flashActions != null && flashActions.length > 1) {
                        AudioTimeCalculator.shuffleActions(flashActions, false);
                        livenessParams.flashActions = flashActions;
                        session.setActionList(flashActions);
                    }
                }
                // Coming from step 3 the move phase ends normally: the last frame is cached and
                // marked in the move video, and the move recording is stopped.
                if (lastStep == 3) {
                    handleActionFrame(frame.data);
                    if (this.moveRecorder != null) {
                        int copyActionData = FaceDataCache.copyActionData();
                        this.moveRecorder.markActionData(copyActionData);
                    }
                    stopMoveRecording();
                    Analytics.project = projectName;
                    Analytics analytics = Analytics.InstanceHolder.INSTANCE;
                    Analytics2.track(analytics.buildEvent("pass_face_move", bizToken, this.liveType));
                    Analytics.project = projectName;
                    Analytics2.track(analytics.buildEvent("enter_near_mirror", bizToken, this.liveType));
                } else if (lastStep != -1) {
                    stopFlashRecording();
                    if (this.liveType != 7) {
                        releaseScreenCapture();
                    }
                    stopBatchRecording();
                    if (this.liveType == 5) {
                        stopAllFramesRecording();
                    }
                    stopJdRecording();
                    AiAssistant assistant1 = aiAssistant;
                    if (assistant1 != null) {
                        assistant1.reset();
                    }
                }
                if (lastStep == 12) {
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_ev", bizToken, this.liveType, faceStatus, UUID.randomUUID().toString(), stepExtraInfo, renderReadyFlag));
                }
                // Coming from step 14 or 19 logs a liveness failure; from step 7 an action
                // failure.
                if (lastStep != 14 && lastStep != 19) {
                    if (lastStep == 7) {
                        Analytics.project = projectName;
                        Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail", currentActionType, bizToken, result.failReason, stepResultCode));
                    }
                } else {
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_liveness", bizToken, this.liveType, faceStatus, UUID.randomUUID().toString(), stepExtraInfo, renderReadyFlag));
                }
                if (!Analytics.lastEvent.equals("enter_mirror") && previousStep != currentStep) {
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("enter_mirror", bizToken, this.liveType));
                }
                // Saved stills and flash counts belong to the failed attempt, so they are
                // discarded.
                resetColorState();
                this.flashFrameCount = 0;
                recordFiles.clear();
                extraFiles.clear();
            } else if (currentStep == 2) {
                Analytics.project = projectName;
                Analytics analytics = Analytics.InstanceHolder.INSTANCE;
                Analytics2.track(analytics.buildEvent("pass_far_mirror", bizToken, this.liveType));
                Analytics.project = projectName;
                Analytics2.track(analytics.buildEvent("enter_face_move", bizToken, this.liveType));
                startAllFramesRecording();
                startScreenRecord();
                if (!isMoveRecordingEnabled()) {
                    moveDoneFlag.set(true);
                } else {
                    Logger2.debug("FaceDetecterImpl", "==startMoveRecording...");
                    try {
                        VideoRecorder recorder = new VideoRecorder(context, bizToken + "mo");
                        this.moveRecorder = recorder;
                        recorder.mode = RecordMode.Batch;
                        if (listenRecordFinish) {
                            new RecordCompleteTask(recorder, moveRecordListener, previewWidth, previewHeight);
                        }
                        this.moveRecorder.prepare();
                        this.moveRecorder.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (currentStep == 6) {
                // Step 6: with a positive audioDelay, screen and all-frames recording start here
                // instead of at step 7.
                if (audioDelay > 0.0) {
                    startScreenRecord();
                    startAllFramesRecording();
                }
                Analytics.project = projectName;
                Analytics analytics = Analytics.InstanceHolder.INSTANCE;
                Analytics2.track(analytics.buildEvent("pass_mirror", bizToken, this.liveType, session.getMirrorQuality()));
                Analytics.project = projectName;
                Analytics2.track(analytics.buildEvent("enter_hint", bizToken, this.liveType));
            } else if (currentStep == 7) {
                // Step 7 logs the mirror or hint pass, applies liveness quality and starts batch
                // recording; with audioDelay 0, screen and all-frames recording start here.
                if (lastStep == 4) {
                    Analytics.project = projectName;
                    String token = bizToken;
                    int type = this.liveType;
                    String quality = session.getMirrorQuality();
                    JSONObject object;
                    if (!Analytics.disabled) {
                        try {
                            object = new JSONObject();
                            object.put("type", "track");
                            object.put("project", Analytics.project);
                            object.put("event_id", UUID.randomUUID().toString());
                            object.put("time", System.currentTimeMillis());
                            object.put("event", "pass_mirror");
                            JSONObject properties = new JSONObject();
                            properties.put("liveness", type);
                            properties.put("biz_token", token);
                            properties.put("try_times", 0);
                            properties.put("index", ++Analytics.eventIndex);
                            properties.put("image_quality_param", new JSONObject(quality));
                            object.put("properties", properties);
                            Analytics.lastEvent = "pass_mirror";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            object = null;
                        }
                    } else {
                        object = null;
                    }
                    Analytics2.track(object);
                } else if (lastStep == 6) {
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("pass_hint", bizToken, this.liveType));
                }
                Analytics.project = projectName;
                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("enter_liveness", bizToken, this.liveType));
                applyLightParams();
                startBatchRecording();
                if (audioDelay == 0.0) {
                    startScreenRecord();
                    startAllFramesRecording();
                }
            } else if (currentStep != 9) {
                // Step 9 needs no entry work; step 10 switches to buffer quality.
                if (currentStep == 10) {
                    FaceLivenessSession detector = session;
                    LicenseState params = livenessParams;
                    // Buffer quality uses 0.37 in the fifth slot instead of 0.5.
                    detector.setQualityConfig(0.5F, params.bufferQuality1, params.bufferQuality2, params.bufferQuality3, 0.37F, params.bufferQuality4,
                            params.bufferQuality5, params.bufferQuality6, params.bufferQuality7, params.bufferQuality8, params.bufferQuality9, params.bufferQuality10,
                            params.bufferQuality11, params.bufferQuality12, params.bufferQuality13, params.bufferQuality14, 0.99F, params.bufferQuality15,
                            params.bufferQuality16, params.qualityLevel, params.faceCheckMode, params.faceCheckStrict, params.faceCheckScale);
                    // Entering the buffer from step 7 or 9 closes the last action the same way as
                    // an action change and stops batch recording.
                    if (lastStep != 7 && lastStep != 9) {
                        if (lastStep == 12) {
                            Analytics.project = projectName;
                            Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_ev", bizToken, this.liveType, faceStatus, UUID.randomUUID().toString(), stepExtraInfo));
                        }
                    } else {
                        Analytics.project = projectName;
                        int passedType = currentActionType;
                        String token = bizToken;
                        JSONObject object;
                        try {
                            object = new JSONObject();
                            object.put("event_id", UUID.randomUUID().toString());
                            object.put("type", "track");
                            object.put("project", Analytics.project);
                            object.put("time", System.currentTimeMillis());
                            object.put("event", Analytics.actionEvent("pass", passedType));
                            JSONObject properties = new JSONObject();
                            properties.put("biz_token", token);
                            properties.put("liveness", 2);
                            properties.put("try_times", 0);
                            properties.put("index", ++Analytics.eventIndex);
                            object.put("properties", properties);
                            Analytics.lastEvent = "pass";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            object = null;
                        }
                        Analytics2.track(object);
                        cacheActionFrame(frame);
                        saveImage(frame.data, getPreviewHeight(), getPreviewWidth(), bizToken + "ac" + currentActionIndex, currentActionType, "");
                        updateBestImage();
                        int copyActionData = FaceDataCache.copyActionData();
                        VideoRecorder recorder = this.batchRecorder;
                        if (recorder != null) {
                            recorder.markActionData(copyActionData);
                        }
                        actionDataIndexes.add(Integer.valueOf(copyActionData));
                        stopBatchRecording();
                    }
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("enter_buffer", bizToken, this.liveType));
                } else if (currentStep == 17) {
                    // Step 17 with a pass saves the last frame, stops all recordings, then either
                    // requests an HD image or starts the wb recording now. A failure ends light
                    // adjusting and marks the wb and HD phases done.
                    stepResultCode = result.resultCode;
                    if (stepResultCode == 0) {
                        if (this.liveType == 2) {
                            cacheActionFrame(frame);
                            saveImage(frame.data, getPreviewHeight(), getPreviewWidth(), bizToken + currentActionIndex, currentActionType, "");
                            if (this.batchRecorder != null) {
                                int copyActionData = FaceDataCache.copyActionData();
                                this.batchRecorder.markActionData(copyActionData);
                                actionDataIndexes.add(Integer.valueOf(copyActionData));
                            }
                        } else {
                            saveFlashImage(frame.data);
                            recordAllFrame(frame.data);
                        }
                        stopAllRecordings();
                        if (livenessParams.hdPicture) {
                            Analytics.project = projectName;
                            Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("enter_hd_image", bizToken, this.liveType));
                            cameraConfig.camera.takeHdImage((CameraBase.HdImageCallback) this);
                        } else {
                            if (isWhiteBalance) {
                                Analytics.project = projectName;
                                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("enter_whitebalance", bizToken, this.liveType));
                            } else if (isExposure) {
                                Analytics.project = projectName;
                                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("enter_exposure", bizToken, this.liveType));
                            }
                            startWbRecording();
                        }
                    } else {
                        session.setLightAdjusting(false);
                        videoUploadDone = true;
                        synchronized (stateLock) {
                            wbDoneFlag.set(true);
                            hdImageDoneFlag.set(true);
                        }
                    }
                } else if (currentStep == 5) {
                    // Step 5 clears the native cache with id 4 and the action indices, applies
                    // liveness quality and starts the jd, batch and screen recordings.
                    Analytics.project = projectName;
                    Analytics analytics = Analytics.InstanceHolder.INSTANCE;
                    Analytics2.track(analytics.buildEvent("pass_mirror", bizToken, this.liveType, session.getMirrorQuality()));
                    Analytics.project = projectName;
                    Analytics2.track(analytics.buildEvent("enter_liveness", bizToken, this.liveType));
                    FaceDataCache.clearNV21CacheSize(4);
                    actionDataIndexes.clear();
                    applyLightParams();
                    startJdRecording();
                    startBatchRecording();
                    startScreenRecord();
                } else if (currentStep == 19) {
                    // Step 19 logs the mirror pass and the top speed entry and starts screen
                    // recording.
                    Analytics.project = projectName;
                    Analytics analytics = Analytics.InstanceHolder.INSTANCE;
                    Analytics2.track(analytics.buildEvent("pass_mirror", bizToken, this.liveType, session.getMirrorQuality()));
                    Analytics.project = projectName;
                    Analytics2.track(analytics.buildEvent("enter_liveness", bizToken, this.liveType));
                    Analytics.project = projectName;
                    Analytics2.track(analytics.buildEvent("enter_speedaction", bizToken, this.liveType));
                    startScreenRecord();
                } else if (currentStep == 8) {
                    // Step 8 reports the failed action with its reason and index.
                    if (this.liveType == 2) {
                        Analytics.project = projectName;
                        Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail", currentActionType, bizToken, result.failReason, stepResultCode));
                    }
                    getDetectListener().onActionFailed(result.failReason, result.actionIndex);
                } else if (currentStep == 12) {
                    // Step 12 logs a pass event named per type, 3 pass_mirror, 5 pass_buffer, 7
                    // pass_near_mirror, then resets the shown progress to 0.
                    int type = this.liveType;
                    JSONObject object;
                    if (type == 3) {
                        Analytics.project = projectName;
                        String token = bizToken;
                        String quality = session.getMirrorQuality();
                        if (!Analytics.disabled) {
                            try {
                                object = new JSONObject();
                                object.put("type", "track");
                                object.put("project", Analytics.project);
                                object.put("event_id", UUID.randomUUID().toString());
                                object.put("time", System.currentTimeMillis());
                                object.put("event", "pass_mirror");
                                JSONObject properties = new JSONObject();
                                properties.put("liveness", type);
                                properties.put("biz_token", token);
                                properties.put("try_times", 0);
                                properties.put("index", ++Analytics.eventIndex);
                                properties.put("image_quality_param", new JSONObject(quality));
                                object.put("properties", properties);
                                Analytics.lastEvent = "pass_mirror";
                            } catch (JSONException e) {
                                e.printStackTrace();
                                object = null;
                            }
                        } else {
                            object = null;
                        }
                        Analytics2.track(object);
                    } else if (type == 5) {
                        Analytics.project = projectName;
                        String token = bizToken;
                        String quality = session.getMirrorQuality();
                        if (!Analytics.disabled) {
                            try {
                                object = new JSONObject();
                                object.put("type", "track");
                                object.put("project", Analytics.project);
                                object.put("event_id", UUID.randomUUID().toString());
                                object.put("time", System.currentTimeMillis());
                                object.put("event", "pass_buffer");
                                JSONObject properties = new JSONObject();
                                properties.put("liveness", type);
                                properties.put("biz_token", token);
                                properties.put("try_times", 0);
                                properties.put("index", ++Analytics.eventIndex);
                                properties.put("image_quality_param", new JSONObject(quality));
                                object.put("properties", properties);
                                Analytics.lastEvent = "pass_buffer";
                            } catch (JSONException e) {
                                e.printStackTrace();
                                object = null;
                            }
                        } else {
                            object = null;
                        }
                        Analytics2.track(object);
                    } else if (type == 7) {
                        Analytics.project = projectName;
                        String token = bizToken;
                        String quality = session.getMirrorQuality();
                        if (!Analytics.disabled) {
                            try {
                                object = new JSONObject();
                                object.put("type", "track");
                                object.put("project", Analytics.project);
                                object.put("event_id", UUID.randomUUID().toString());
                                object.put("time", System.currentTimeMillis());
                                object.put("event", "pass_near_mirror");
                                JSONObject properties = new JSONObject();
                                properties.put("liveness", type);
                                properties.put("biz_token", token);
                                properties.put("try_times", 0);
                                properties.put("index", ++Analytics.eventIndex);
                                properties.put("image_quality_param", new JSONObject(quality));
                                object.put("properties", properties);
                                Analytics.lastEvent = "pass_near_mirror";
                            } catch (JSONException e) {
                                e.printStackTrace();
                                object = null;
                            }
                        } else {
                            object = null;
                        }
                        Analytics2.track(object);
                    }
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("enter_ev", bizToken, this.liveType));
                    getDetectListener().onProgress(0.0F);
                } else if (currentStep == 14) {
                    // Step 14 logs the EV pass when coming from step 12; liveType 7 switches to
                    // distance flash quality and other types to liveness quality; flash recording
                    // starts, and liveType 3 also starts screen recording.
                    if (lastStep == 12) {
                        Analytics.project = projectName;
                        Analytics analytics = Analytics.InstanceHolder.INSTANCE;
                        Analytics2.track(analytics.buildEvent("pass_ev", bizToken, this.liveType));
                        int type = this.liveType;
                        if (type == 3) {
                            Analytics.project = projectName;
                            Analytics2.track(analytics.buildEvent("enter_liveness", bizToken, type));
                        }
                        Analytics.project = projectName;
                        Analytics2.track(analytics.buildEvent("enter_flash_liveness", bizToken, this.liveType));
                    }
                    if (this.liveType == 7) {
                        FaceLivenessSession detector = session;
                        LicenseState params = livenessParams;
                        detector.setQualityConfig(0.5F, params.distanceFlashQuality1, params.distanceFlashQuality2, params.distanceFlashQuality3, 0.5F,
                                params.distanceFlashQuality4, params.distanceFlashQuality5, params.distanceFlashQuality6, params.distanceFlashQuality7,
                                params.distanceFlashQuality8, params.distanceFlashQuality9, params.distanceFlashQuality10, params.distanceFlashQuality11,
                                params.distanceFlashQuality12, params.distanceFlashQuality13, params.distanceFlashQuality14, 0.99F, params.distanceFlashQuality15,
                                params.distanceFlashQuality16, params.qualityLevel, params.faceCheckMode, params.faceCheckStrict, params.faceCheckScale);
                    } else {
                        applyLightParams();
                    }
                    startFlashRecording();
                    if (this.liveType == 3) {
                        startScreenRecord();
                    }
                } else if (currentStep == 13) {
                    // Step 13 resets the shown progress and logs the EV value as too high.
                    getDetectListener().onProgress(0.0F);
                    Analytics.project = projectName;
                    Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("ev_too_high", bizToken, this.liveType));
                } else if (currentStep == 16) {
                    // Step 16 stores the track points, stops capture and waits until the frame
                    // executor finishes every raw pass.
                    stepResultCode = result.resultCode;
                    result.toString();
                    trackPoints = session.getTrackPoints();
                    // When called on DetectThread, stopCapture makes that thread's loop end after
                    // the current pass.
                    stopCapture();
                    try {
                        frameExecutor.shutdown();
                        // Loops on 10 ms waits until the executor ends; if the calling thread was
                        // interrupted, the wait ends in the catch and is logged.
                        while (!frameExecutor.awaitTermination(10L, TimeUnit.MILLISECONDS)) {}
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (stepResultCode == 0) {
                        // With a pass and no light adjustment, the HD image is requested here;
                        // with light adjustment that happens at step 17.
                        if (livenessParams.hdPicture && !isWhiteBalance && !isExposure) {
                            Analytics.project = projectName;
                            Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("enter_hd_image", bizToken, this.liveType));
                            cameraConfig.camera.takeHdImage((CameraBase.HdImageCallback) this);
                        }
                        // Without light adjustment step 16 is the end: no wb video is owed, the
                        // last frame is saved and every recording is stopped.
                        if (!isWhiteBalance && !isExposure) {
                            videoUploadDone = true;
                            synchronized (stateLock) {
                                wbDoneFlag.set(true);
                            }
                            if (stepResultCode != 0) {
                                synchronized (stateLock) {
                                    hdImageDoneFlag.set(true);
                                }
                            }
                            if (this.liveType == 2) {
                                cacheActionFrame(frame);
                                if (!topSpeedMode) {
                                    saveImage(frame.data, getPreviewHeight(), getPreviewWidth(), bizToken + currentActionIndex, currentActionType, "");
                                }
                                if (this.batchRecorder != null) {
                                    int copyActionData = FaceDataCache.copyActionData();
                                    this.batchRecorder.markActionData(copyActionData);
                                    actionDataIndexes.add(Integer.valueOf(copyActionData));
                                }
                            } else {
                                saveFlashImage(frame.data);
                                recordAllFrame(frame.data);
                            }
                            stopAllRecordings();
                        }
                    }
                    // A failed step 16 marks the HD phase done and ends the run at once.
                    if (stepResultCode != 0) {
                        synchronized (stateLock) {
                            hdImageDoneFlag.set(true);
                        }
                        onDetectEnd(stepResultCode);
                    }
                }
            }
        }
    }

    /**
     * Copies license values into the init result given to the host; initialize calls it after
     * liveType, audioDelay and verticalMode are set.
     */
    public final FaceLivenessInitResult buildInitResult(LicenseState config) {
        FaceLivenessInitResult result = new FaceLivenessInitResult();
        result.setLiveType(FaceLivenessTypeE.valueOf(liveType));
        float nearRatio = config.farMirrorQuality12;
        float farRatioHigh = config.nearMirrorQuality11;
        // The far face size ratio is the mean of nearMirrorQuality12 and nearMirrorQuality11, so
        // 0.4 and 0.6 give 0.5; the near ratio is farMirrorQuality12.
        result.setDistanceFarFaceSizeRatio((config.nearMirrorQuality12 + farRatioHigh) / 2.0F);
        result.setDistanceNearFaceSizeRatio(nearRatio);
        result.setHDPicture(config.hdPicture);
        result.setHdImageResolution(config.hdImageResolution);
        result.setHdImageCompression(config.hdImageCompression);
        result.setScreenRecord(config.screenRecord);
        result.setEyeOffest(config.eyeOffsetEnabled);
        result.setEyeOffsetX(config.eyeOffsetX);
        result.setEyeOffsetY(config.eyeOffsetY);
        result.setEyeOffsetTolerateRatio(config.eyeOffsetTolerateRatio);
        result.setEyeOffsetRatio(config.eyeOffsetRatio);
        result.setDisFarEyeOffest(config.disFarEyeOffsetEnabled);
        result.setDisFarEyeOffsetX(config.disFarEyeOffsetX);
        result.setDisFarEyeOffsetY(config.disFarEyeOffsetY);
        result.setDisFarEyeOffsetTolerateRatio(config.disFarEyeOffsetTolerateRatio);
        result.setDisFarEyeOffsetRatio(config.disFarEyeOffsetRatio);
        int adjustBrightness = config.adjustBrightness;
        boolean showCredit = false;
        result.setAdjustMaxBrightness(adjustBrightness == 1);
        result.setMaximunBrightnessValue(config.maxBrightness);
        result.setDetectTimeout(config.detectTimeout);
        result.setFlashDoLight(config.flashDoLight);
        result.setActionLiveActionCount(getActionCount());
        // With exactly one action, the confirm message follows the first action code: 1 blink, 2
        // mouth, 3 shake, 4 nod, anything else empty.
        if (getActionCount() == 1) {
            int[] actions = config.actions;
            String confirmMessage = "";
            if (actions != null) {
                int action = actions[0];
                if (action == 1) {
                    confirmMessage = livenessParams.blinkConfirmMessage;
                } else if (action == 2) {
                    confirmMessage = livenessParams.mouthConfirmMessage;
                } else if (action == 3) {
                    confirmMessage = livenessParams.shakeConfirmMessage;
                } else if (action == 4) {
                    confirmMessage = livenessParams.nodConfirmMessage;
                }
            }
            result.setActionConfirmMessage(confirmMessage);
        }
        result.setShowInterface(config.showInterface);
        result.setShowInterfaceText(config.showInterfaceText);
        result.setShowActioningText(config.showActioningText);
        result.setShowFlashingText(config.showFlashingText);
        result.setAudioInterfaceTime(audioDelay);
        result.setShowCloseButton(config.showCloseButton);
        result.setShowProtocolPage(config.showProtocolPage);
        result.setProtocolUrl(config.protocolUrl);
        // The credit page is shown whenever a credit URL is set.
        result.setShowCreditPage(config.creditUrl != null ? true : showCredit);
        result.setCreditUrl(config.creditUrl);
        result.setMute(config.mute);
        result.setAdjustPhoneVolume(config.adjustPhoneVolume);
        result.setAdjustPhoneVolume(config.phoneVolume);
        // verticalMode is used as an ordinal, so it must be a valid index of the enum.
        result.setPhoneVerticalMode(FaceLivenessVerticalDetectMode.values()[verticalMode]);
        result.setShowLogo(config.showLogo);
        return result;
    }

    /**
     * Maps the status to a DetectError, adds best images to fileBytesMap in local video mode,
     * releases the session and reports the result.
     */
    public final void finishWithResult(int status, byte[] data) {
        DetectError detectError = DetectError.LIVENESS_FAILURE;
        if (status == 1) {
            detectError = DetectError.LIVENESS_TIME_OUT;
        } else if (status == 0) {
            detectError = DetectError.LIVENESS_FINISH;
        } else if (status == 4) {
            detectError = DetectError.USER_CANCEL;
        } else if (status == 5) {
            detectError = DetectError.SCRN_RECORD_FAIL;
        } else if (status == 6) {
            detectError = DetectError.VIDEO_RECORD_FAIL;
        } else if (status == 8) {
            detectError = DetectError.VIDEO_SAVE_FAIL;
        } else if (liveType == 5) {
            if (status == 2) {
                detectError = DetectError.ACTIVE_FLASH_ACTION_ERROR;
            } else if (status == 10) {
                detectError = DetectError.ACTIVE_FLASH_ACTION_TIMEOUT;
            }
        }
        // In local video mode the best image is always added; liveType 2 adds the mirror best
        // image and liveType 7 the near and far ones.
        if (isLocalVideoMode()) {
            FaceLivenessSession detector = session;
            if (detector != null) {
                byte[] bestImage = detector.getBestImage();
                if (bestImage != null) {
                    fileBytesMap.put("image_best", bestImage);
                }
            }
        }
        boolean localMode = isLocalVideoMode();
        byte[] farImage = null;
        if (localMode && liveType == 2) {
            FaceLivenessSession detector = session;
            byte[] mirrorImage;
            if (detector == null) {
                mirrorImage = null;
            } else {
                Thread.currentThread().getId();
                synchronized (FaceLivenessSession.class) {
                    if (detector.nativeHandle == 0L) {
                        mirrorImage = null;
                    } else {
                        Thread.currentThread().getId();
                        mirrorImage = FaceLiveDetector.getInstance().getActionLookMirrorBest(detector.nativeHandle);
                    }
                }
            }
            if (mirrorImage != null) {
                fileBytesMap.put("image_mirror", mirrorImage);
            }
        }
        if (isLocalVideoMode() && liveType == 7) {
            FaceLivenessSession detector = session;
            byte[] nearImage;
            if (detector == null) {
                nearImage = null;
            } else {
                nearImage = detector.getBestImage();
            }
            FaceLivenessSession detector1 = session;
            if (detector1 != null) {
                farImage = detector1.getFarBestImage();
            }
            if (nearImage != null) {
                fileBytesMap.put("image_near_mirror", nearImage);
            }
            if (farImage != null) {
                fileBytesMap.put("image_far_mirror", farImage);
            }
        }
        // release runs before notifyResult; the file info read afterwards depends only on
        // stepResultCode and fileInfo.
        release();
        DetectorFactory.InstanceHolder.INSTANCE.notifyResult(detectError, getLivenessFileInfo(), data, fileBytesMap, null);
    }

    /**
     * Receives each timed camera frame, apart from the preview path: runs the frame stack check
     * once, then feeds the jd recorder and the extra recorder selected by recordSource.
     */
    public void onFrame(TimedFrame frame, Camera camera) {
        if (!frameStackChecked.get()) {
            SafeConfigBean.PropertyBean property = SafeConfigHolder.frameStackProperty;
            if (property != null) {
                List<String> checkResult = SafeCheckHelper.getInstance().check(context, "FRAME_STACK", property.getDetail());
                // A non-empty check result appends the property to the shared safe config.
                if (checkResult != null && !checkResult.isEmpty()) {
                    SafeConfigBean safeConfig = SafeConfigHolder.config;
                    ArrayList<SafeConfigBean.PropertyBean> properties = new ArrayList<>();
                    properties.add(property);
                    safeConfig.appendProperty(properties);
                }
            }
            frameStackChecked.set(true);
        }
        try {
            handleScreenFrame(frame);
            if (recordSource == 1) {
                recordMd1Frame(frame);
            }
            if (recordSource == 2) {
                handleFrameForWb(frame);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the HD picture: starts the wb recording when light adjustment is on, queues the
     * image for onDetectEnd and marks the HD phase done.
     */
    public void onHdImage(byte[] imageData) {
        Analytics.project = projectName;
        Analytics analytics = Analytics.InstanceHolder.INSTANCE;
        Analytics2.track(analytics.buildEvent("pass_hd_image", bizToken, liveType));
        if (isWhiteBalance) {
            Analytics.project = projectName;
            Analytics2.track(analytics.buildEvent("enter_whitebalance", bizToken, liveType));
            startWbRecording();
        } else if (isExposure) {
            Analytics.project = projectName;
            Analytics2.track(analytics.buildEvent("enter_exposure", bizToken, liveType));
            startWbRecording();
        }
        hdImageQueue.offer(imageData);
        synchronized (stateLock) {
            hdImageDoneFlag.set(true);
            tryFinishDetect();
            return;
        }
    }

    /**
     * Stores the EV value with infinity replaced by 0, logs a negative value as an EV failure and
     * sends the value to the native session.
     */
    public void onEvCallback(double ev) {
        if ((this.evLight = (float) ev) == Float.POSITIVE_INFINITY) {
            try {
                this.evLight = 0.0F;
            } catch (Throwable e) {
                e.printStackTrace();
                this.evLight = 0.0F;
            }
        }
        if (this.evLight < 0.0F) {
            Analytics.project = projectName;
            Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("fail_ev:" + Analytics.evFailReasons[1], bizToken, liveType));
        }
        FaceLivenessSession detector = session;
        float light = this.evLight;
        synchronized (FaceLivenessSession.class) {
            if (detector.nativeHandle != 0L) {
                FaceLiveDetector.getInstance().nativeSetEV(detector.nativeHandle, light);
            }
        }
        Logger2.info("onEVCallback", "evLight:" + this.evLight);
    }

    /**
     * Caches action frames natively under id 4 while batch recording runs, or always for liveType
     * 5; actionTimeout goes as the second argument.
     */
    public final void cacheActionFrame(TimedFrame frame) {
        if (batchRecordEnabled && batchRecorder != null || liveType == 5) {
            byte[] frameData = frame.data;
            long time = System.nanoTime() / 1000L;
            FaceDataCache.setNV21Data(4, actionTimeout, time, frameData);
            return;
        }
    }

    /**
     * Feeds the all-frames recorder with microsecond timestamps, using the same hand-off as the
     * other recorders.
     */
    public final void recordAllFrame(byte[] nv21Data) {
        if (nv21Data != null) {
            VideoRecorder recorder = allFramesRecorder;
            if (recorder != null) {
                long time = System.nanoTime() / 1000L;
                RecordTask task = recorder.recordTask;
                if (task != null) {
                    synchronized (task.lock) {
                        System.currentTimeMillis();
                        if (task.running && !task.stopped) {
                            FaceDataCache.setNV21Data(task.cacheType.ordinal(), 0, time, nv21Data);
                            task.frameCount++;
                            task.lock.notifyAll();
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Feeds the md1 recorder under md1Lock, turning each frame upright first, and counts the
     * frames written.
     */
    public final void recordMd1Frame(TimedFrame frame) {
        md1Lock.lock();
        VideoRecorder recorder = md1Recorder;
        if (recorder != null) {
            byte[] rotated = DeviceInfoUtil.rotateNv21(frame.data, getPreviewHeight(), getPreviewWidth(), (360 - rotation) % 360);
            long time = frame.timestamp;
            RecordTask task = recorder.recordTask;
            if (task != null) {
                synchronized (task.lock) {
                    System.currentTimeMillis();
                    if (task.running && !task.stopped) {
                        FaceDataCache.setNV21Data(task.cacheType.ordinal(), 0, time, rotated);
                        task.frameCount++;
                        task.lock.notifyAll();
                    }
                }
            }
            md1FrameCount += 1L;
        }
        md1Lock.unlock();
    }

    /**
     * Completion listener for the frame recorder, with the same step and event rules as the flash
     * listener, but it sets frameDoneFlag.
     */
    public class FrameFinishListener implements RecordTask.RecordTaskListener {
        @Override
        public void onRecordFinish(RecordTask task) {
            if (task instanceof RecordCompleteTask) {
                int step = LivenessDetectSession.this.currentStep;
                FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
                if (step == 16 || LivenessDetectSession.this.currentStep == 17) {
                    LivenessDetectSession owner = LivenessDetectSession.this;
                    if (!owner.isWhiteBalance && !owner.isExposure ? owner.currentStep == 16 && LivenessDetectSession.this.stepResultCode == 0 : owner.currentStep == 17 && LivenessDetectSession.this.stepResultCode == 0) {
                        LivenessDetectSession owner1 = LivenessDetectSession.this;
                        Analytics.project = owner1.projectName;
                        Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("video_generate", owner1.bizToken, owner1.liveType));
                    }
                    synchronized (LivenessDetectSession.this.stateLock) {
                        LivenessDetectSession.this.frameDoneFlag.set(true);
                        Objects.toString(LivenessDetectSession.this.md1DoneFlag);
                        LivenessDetectSession.this.tryFinishDetect();
                        return;
                    }
                }
            }
        }

        @Override
        public void onRecordStart(RecordTask task) {}

        @Override
        public void onRecordError(RecordTask task) {}
    }

    /**
     * Completion listener for the md1 recorder, created new for each md1 recording; it sets
     * md1DoneFlag when the recording ends at step 16 or 17.
     */
    public class MD1FinishListener implements RecordTask.RecordTaskListener {
        @Override
        public void onRecordFinish(RecordTask task) {
            if (task instanceof RecordCompleteTask) {
                int step = LivenessDetectSession.this.currentStep;
                FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
                if (step == 16 || LivenessDetectSession.this.currentStep == 17) {
                    LivenessDetectSession owner = LivenessDetectSession.this;
                    if (!owner.isWhiteBalance && !owner.isExposure ? owner.currentStep == 16 && LivenessDetectSession.this.stepResultCode == 0 : owner.currentStep == 17 && LivenessDetectSession.this.stepResultCode == 0) {
                        LivenessDetectSession owner1 = LivenessDetectSession.this;
                        Analytics.project = owner1.projectName;
                        Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("video_generate", owner1.bizToken, owner1.liveType));
                    }
                    synchronized (LivenessDetectSession.this.stateLock) {
                        LivenessDetectSession.this.md1DoneFlag.set(true);
                        Objects.toString(LivenessDetectSession.this.frameDoneFlag);
                        LivenessDetectSession.this.tryFinishDetect();
                        return;
                    }
                }
            }
        }

        @Override
        public void onRecordStart(RecordTask task) {}

        @Override
        public void onRecordError(RecordTask task) {}
    }

    /**
     * Detect loop: takes one queued frame at a time, runs native detect with the turned size and
     * passes the result to handleDetectResult, until running is cleared or an exception stops it.
     */
    public class DetectThread extends Thread {
        /**
         * Cleared by stopCapture, which also interrupts the thread so that a blocked
         * frameQueue.take returns.
         */
        public boolean running = false;

        @Override
        public void run() {
            while (running) {
                try {
                    // pauseDetectFlag is true while a frame is handled; while it is set from
                    // elsewhere, the loop takes no frames.
                    if (!LivenessDetectSession.this.pauseDetectFlag) {
                        LivenessDetectSession.setPauseDetect(LivenessDetectSession.this, true);
                        TimedFrame timedFrame = LivenessDetectSession.this.frameQueue.take();
                        byte[] data = timedFrame.data;
                        // Before the first step result, enter_mirror is logged for each frame
                        // unless the previous step was 4.
                        if (LivenessDetectSession.this.currentStep == -1) {
                            int previous = LivenessDetectSession.this.previousStep;
                            FaceLivenessDetectStepConfig stepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
                            if (previous != 4) {
                                int previousAgain = LivenessDetectSession.this.previousStep;
                                LivenessDetectSession owner = LivenessDetectSession.this;
                                Analytics.project = owner.projectName;
                                Analytics2.track(Analytics.InstanceHolder.INSTANCE.buildEvent("enter_mirror", owner.bizToken, owner.liveType));
                            }
                        }
                        long startTime = System.currentTimeMillis();
                        LivenessDetectSession owner = LivenessDetectSession.this;
                        CameraConfig config = owner.cameraConfig;
                        int width = config.cameraWidth;
                        int height = config.cameraHeight;
                        // Size matches the frame as turned by onPreviewFrame: cameraWidth by
                        // cameraHeight, swapped for a 90 or 270 degree turn.
                        int degree = (360 - owner.rotation) % 360;
                        if (degree == 90 || degree == 270) {
                            CameraConfig config1 = LivenessDetectSession.this.cameraConfig;
                            width = config1.cameraHeight;
                            height = config1.cameraWidth;
                        }
                        LivenessDetectSession owner1 = LivenessDetectSession.this;
                        // flashFrameFlag and evLight are the values left by the previous result
                        // and EV callback.
                        LivenessResult result = owner1.session.detect(data, width, height, 0, owner1.flashFrameFlag, owner1.evLight, false, LivenessDetectSession.checkCameraAllowed(owner1));
                        long cost = System.currentTimeMillis() - startTime;
                        // Detect time per frame in milliseconds goes to the performance tracker.
                        PerfTracker.INSTANCE.record(cost);
                        LivenessDetectSession.this.handleDetectResult(result, timedFrame);
                        LivenessDetectSession.setPauseDetect(LivenessDetectSession.this, false);
                    }
                } catch (Exception e) {
                    // An exception, including the interrupt from stopCapture, ends the loop.
                    e.printStackTrace();
                    running = false;
                    break;
                } finally {
                    // Runs after every pass of the loop, but detectThread is cleared only once
                    // the loop is stopping, and only while it still refers to this thread.
                    if (!running && LivenessDetectSession.this.detectThread == this) {
                        LivenessDetectSession.this.detectThread = null;
                    }
                }
            }
        }
    }
}
