package com.evvemex.lv5.lib.jni;

import android.graphics.Point;

import com.evvemex.lv5.sdk.entity.BriefResult;
import com.evvemex.lv5.sdk.entity.FinalCollect;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the liveness SDK's native detector (libFaceLiveDetector), which no registry serves.
 * It has no face model: it answers from simple statistics of the NV21 luma plane it is handed.
 * Steps: 0 before start, 1 quality (light, contrast, sharpness and size of the central subject),
 * 7 actions (one action is done when the central region moves between frames), 16 finished
 * (live failed type 0 = passed, 1 = timed out). Timeouts are the seconds given at creation:
 * timeout[0] for the quality step, timeout[1] for the actions.
 */
public class FaceLiveDetector {
    public static final int STEP_IDLE = 0;
    public static final int STEP_QUALITY = 1;
    public static final int STEP_ACTION = 7;
    public static final int STEP_FINISHED = 16;

    public static final int QUALITY_OK = 0;
    public static final int QUALITY_TOO_DARK = 1;
    public static final int QUALITY_TOO_BRIGHT = 2;
    public static final int QUALITY_NO_FACE = 3;
    public static final int QUALITY_BLURRED = 4;
    public static final int QUALITY_FACE_TOO_SMALL = 5;

    private static final int GOOD_FRAMES_NEEDED = 3;
    private static final int MOVING_FRAMES_NEEDED = 2;
    private static final double MOTION_THRESHOLD = 6.0;

    private static final FaceLiveDetector INSTANCE = new FaceLiveDetector();

    private final Map<Long, Detector> detectors = new HashMap<>();
    private long nextHandle = 1;
    private final List<Float> rawSeries = new ArrayList<>();
    private int rawPeaks;
    private boolean rawActive;

    public static FaceLiveDetector getInstance() {
        return INSTANCE;
    }

    private static final class Detector {
        double blurThreshold;
        int minFaceSize;
        int[] timeoutSec;
        boolean modelLoaded;
        boolean stopCheck;
        int step = STEP_IDLE;
        long stepStartNanos;
        int[] actions = new int[0];
        int actionIndex;
        int goodFrames;
        int movingFrames;
        int qualityError = QUALITY_OK;
        int liveFailedType;
        int actionFailedType;
        float liveProgress;
        float ev;
        int[] faceRect = new int[4];
        byte[] lastLuma;
        byte[] bestImage;
        double bestScore = -1;
        int bestActionIndex = -1;
        byte[] farImage;
        List<byte[]> topSpeedImages = new ArrayList<>();
        double topSpeed;
        List<Point> faceCenters = new ArrayList<>();
        String lastStats = "{}";
    }

    /**
     * Only blurThreshold, minFaceSize and a copy of timeout are kept; every other argument is
     * ignored, among them the live threshold, the model handles, the API key and the licence. The
     * native library is handed all of them to set up its detector.
     */
    public synchronized long nativeCreateHandle(int mode, double liveThreshold, double blurThreshold, int minFaceSize,
                                                boolean unused, int cropFaceSize, int cropFacePadding, int[] timeout,
                                                boolean wave, String apiKey, String dataPath, int videoSize, long bpmModel,
                                                long raisingGetBpmModel, long silentGetBpmModel, long sonavidModel,
                                                float maxGrayMeanRatio, String rgbEnv, float templateFarThreshold,
                                                float templateNearThreshold, String faceShieldModel, int bpmFrameInterval,
                                                boolean temperature, boolean isHandleSpoofImg, int bpmDetectStrategy,
                                                float bpmMaxCrossRatio, int faceQualityAngle, int faceQualityQuality,
                                                boolean isBlurModel, int qualityDenoiseSigmaRatioD, double blurCropPaddingRatio,
                                                int isDetectActionBestImage, int isDetectActionSearchFaceImage, String licence) {
        Detector d = new Detector();
        d.blurThreshold = blurThreshold;
        d.minFaceSize = minFaceSize;
        d.timeoutSec = timeout == null ? new int[0] : timeout.clone();
        long handle = nextHandle++;
        detectors.put(handle, d);
        return handle;
    }

    /** The stand-in needs no model files; it reports whether the handle exists. */
    public synchronized boolean nativeLoadModel(long handle, byte[] actionBin, byte[] qualityModel, byte[] commandModel,
                                                boolean detectMask, boolean unlock) {
        Detector d = detectors.get(handle);
        if (d == null) {
            return false;
        }
        d.modelLoaded = true;
        return true;
    }

    public synchronized void nativeStartLiveDetect(long handle) {
        Detector d = detectors.get(handle);
        if (d != null) {
            enterStep(d, STEP_QUALITY);
        }
    }

    public synchronized void nativeResetLiveDetect(long handle) {
        Detector d = detectors.get(handle);
        if (d != null) {
            d.actionIndex = 0;
            d.liveFailedType = 0;
            d.actionFailedType = 0;
            d.liveProgress = 0f;
            d.lastLuma = null;
            enterStep(d, d.step == STEP_IDLE ? STEP_IDLE : STEP_QUALITY);
        }
    }

    public synchronized void nativeResetAction(long handle, int[] actions) {
        Detector d = detectors.get(handle);
        if (d != null) {
            d.actions = actions == null ? new int[0] : actions.clone();
            d.actionIndex = 0;
        }
    }

    public synchronized void setAttrCheckStop(long handle, boolean stop) {
        Detector d = detectors.get(handle);
        if (d != null) {
            d.stopCheck = stop;
        }
    }

    public synchronized void nativeLiveDetect(long handle, byte[] nv21, int width, int height, int rotation,
                                              boolean mirror, float heightPercent, boolean isIdfp, boolean isWeb) {
        Detector d = detectors.get(handle);
        if (d == null || !d.modelLoaded || d.stopCheck || nv21 == null || width <= 0 || height <= 0
                || nv21.length < width * height) {
            return;
        }
        if (d.step != STEP_QUALITY && d.step != STEP_ACTION) {
            return;
        }
        Stats s = measure(nv21, width, height, d.lastLuma);
        d.lastLuma = s.luma;
        d.faceRect = s.rect;
        if (s.rect[2] > s.rect[0]) {
            d.faceCenters.add(new Point((s.rect[0] + s.rect[2]) / 2, (s.rect[1] + s.rect[3]) / 2));
        }
        d.qualityError = quality(d, s);
        d.lastStats = String.format(Locale.US,
                "{\"mean\":%.1f,\"contrast\":%.1f,\"sharpness\":%.2f,\"motion\":%.2f,\"face\":[%d,%d,%d,%d]}",
                s.mean, s.centreStd, s.sharpness, s.motion, s.rect[0], s.rect[1], s.rect[2], s.rect[3]);
        if (d.qualityError == QUALITY_OK && s.centreStd > d.bestScore) {
            d.bestScore = s.centreStd;
            d.bestImage = nv21.clone();
            d.bestActionIndex = d.step == STEP_ACTION ? d.actionIndex : -1;
        }
        long elapsedMs = (System.nanoTime() - d.stepStartNanos) / 1_000_000L;
        if (d.step == STEP_QUALITY) {
            d.goodFrames = d.qualityError == QUALITY_OK ? d.goodFrames + 1 : 0;
            if (d.goodFrames >= GOOD_FRAMES_NEEDED) {
                d.farImage = nv21.clone();
                if (d.actions.length == 0) {
                    finish(d, 0);
                } else {
                    enterStep(d, STEP_ACTION);
                }
            } else if (timedOut(d, 0, elapsedMs)) {
                finish(d, 1);
            }
            return;
        }
        // STEP_ACTION
        d.movingFrames = s.motion > MOTION_THRESHOLD ? d.movingFrames + 1 : 0;
        if (s.motion > d.topSpeed) {
            d.topSpeed = s.motion;
            if (d.topSpeedImages.size() <= d.actionIndex) {
                d.topSpeedImages.add(nv21.clone());
            } else {
                d.topSpeedImages.set(d.actionIndex, nv21.clone());
            }
        }
        if (d.movingFrames >= MOVING_FRAMES_NEEDED) {
            d.actionIndex++;
            d.movingFrames = 0;
            d.topSpeed = 0;
            d.liveProgress = (float) d.actionIndex / d.actions.length;
            d.stepStartNanos = System.nanoTime();
            if (d.actionIndex >= d.actions.length) {
                finish(d, 0);
            }
        } else if (timedOut(d, 1, elapsedMs)) {
            d.actionFailedType = 1;
            finish(d, 1);
        }
    }

    public synchronized int getCurrentStep(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? STEP_IDLE : d.step;
    }

    public synchronized int getQualityErrorType(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? QUALITY_NO_FACE : d.qualityError;
    }

    public synchronized float getMoveProgress(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? 0f : Math.min(1f, (float) d.goodFrames / GOOD_FRAMES_NEEDED);
    }

    public synchronized int getActionCurrentIndex(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? 0 : d.actionIndex;
    }

    public synchronized int getActionCurrentType(long handle) {
        Detector d = detectors.get(handle);
        if (d == null || d.actionIndex >= d.actions.length) {
            return -1;
        }
        return d.actions[d.actionIndex];
    }

    public synchronized float getLiveProgress(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? 0f : d.liveProgress;
    }

    public synchronized int getLiveFailedType(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? 1 : d.liveFailedType;
    }

    public synchronized int getActionFailedType(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? 0 : d.actionFailedType;
    }

    /** Frames are worth recording while an action is being done. */
    public synchronized boolean doActionVideoRecord(long handle) {
        Detector d = detectors.get(handle);
        return d != null && d.step == STEP_ACTION;
    }

    public synchronized String getFailedFaceQualityInfo(long handle) {
        Detector d = detectors.get(handle);
        return d == null || d.qualityError == QUALITY_OK ? "" : "quality:" + d.lastStats;
    }

    public synchronized String getPassLivenessQualityInfoJson(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? "" : "quality:" + d.lastStats;
    }

    public synchronized String getPassMirrorQualityInfoJson(long handle) {
        return getPassLivenessQualityInfoJson(handle);
    }

    /** Left, top, right, bottom of the central subject in the last frame; zeros when none. */
    public synchronized int[] getFaceRect(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? new int[4] : d.faceRect.clone();
    }

    public synchronized List<Point> getFaceCenterList(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? null : new ArrayList<>(d.faceCenters);
    }

    public synchronized byte[] getImageBest(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? null : d.bestImage;
    }

    public synchronized byte[] getActionLookMirrorBest(long handle) {
        return getImageBest(handle);
    }

    public synchronized int getBestImageActionIndex(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? -1 : d.bestActionIndex;
    }

    public synchronized byte[] getFarMirrorImage(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? null : d.farImage;
    }

    public synchronized byte[][] getActionTopSpeedFrameImages(long handle) {
        Detector d = detectors.get(handle);
        return d == null ? null : d.topSpeedImages.toArray(new byte[0][]);
    }

    public synchronized void setActionBestImage(long handle, byte[] image, int top, int left, int bottom, int right) {
        Detector d = detectors.get(handle);
        if (d != null && image != null) {
            d.bestImage = image.clone();
            d.faceRect = new int[]{left, top, right, bottom};
        }
    }

    /** The result package as JSON: the outcome and the sizes of the data handed in. */
    public synchronized byte[] getDelta(long handle, boolean isPicture, String configJson, boolean isCheckLive,
                                        boolean isCheckQuality, String taskId, String channelId, byte[] bgrData,
                                        byte[] irData, byte[] deData, byte[] resultInfoLog, byte[] buffer1,
                                        byte[] buffer2, int scale, int frameCount) {
        Detector d = detectors.get(handle);
        if (d == null) {
            return new byte[0];
        }
        String json = String.format(Locale.US,
                "{\"task_id\":\"%s\",\"channel_id\":\"%s\",\"step\":%d,\"live_failed_type\":%d,\"actions_done\":%d,"
                        + "\"picture\":%b,\"bgr_size\":%d,\"log_size\":%d,\"frames\":%d,\"quality\":%s}",
                taskId, channelId, d.step, d.liveFailedType, d.actionIndex, isPicture,
                bgrData == null ? 0 : bgrData.length, resultInfoLog == null ? 0 : resultInfoLog.length,
                frameCount, d.lastStats);
        return json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * This setter and the six after it have empty bodies, so their thresholds, block flags,
     * bad-image types, white balance, frame interval, tracker choice and render flag change
     * nothing here. Detection uses only the fixed limits in quality() and the class constants,
     * unlike the native library, to which these calls pass the values.
     */
    public synchronized void nativeSetLiveConfig(long handle, float occlusionThreshold, float minVarianceLaplacianRealScreen,
                                                 float faceOcclusionThreshold, float rightEyeOcclusionThreshold,
                                                 float leftEyeOcclusionThreshold, float leftBrowOcclusionThreshold,
                                                 float rightBrowOcclusionThreshold, float mouthOcclusionThreshold,
                                                 float noseOcclusionThreshold, float nodeMaximum,
                                                 float minVarianceLaplacianReal, float maxVarianceLaplacianReal,
                                                 float minVarianceLaplacianAttack, float maxVarianceLaplacianAttack,
                                                 float sadThreshold, float sbadThreshold, float openEyeIrisRatio,
                                                 float actionLeftAngle, float actionRightAngle, int bpmFrameMaxCount4New,
                                                 int bpmFrameTotalCount, boolean detectScreenErrorReason,
                                                 float actionErrorTimeOut, boolean isHandleSpoofImg,
                                                 float printTopFaceHeightPercent, float printBottomFaceHeightPercent,
                                                 float printFaceThickPercent, float maskFaceXRadiusPercent) {
    }

    public synchronized void nativeSetActionBlockConfig(long handle, int blockLevel, boolean f1, boolean f2, boolean f3,
                                                        boolean f4, boolean f5, boolean f6, boolean f7, boolean f8,
                                                        boolean f9, boolean f10, boolean f11, boolean f12, boolean f13,
                                                        boolean f14, boolean f15, boolean f16) {
    }

    public synchronized void setBadImageTypeArray(long handle, int flag, int[] types) {
    }

    public synchronized void enableWhiteBalance(long handle, boolean enable) {
    }

    public synchronized void setDetectFrameInterval(long handle, int frameInterval) {
    }

    public synchronized void setDetectMethod(long handle, boolean tracker) {
    }

    public synchronized void nativeSetRenderReady(long handle, boolean ready) {
    }

    public synchronized void nativeSetEV(long handle, float ev) {
        Detector d = detectors.get(handle);
        if (d != null) {
            d.ev = ev;
        }
    }

    public synchronized void nativeRelease(long handle) {
        detectors.remove(handle);
    }

    // ---- raw (light flicker) detection: the mean luma series of the frames handed in ----

    public synchronized void nativeInitRawDetect(boolean isCheckLive, boolean isClear, float load, float live, float bound,
                                                 float motionDiffThreshold, boolean isCheckAction, float actionDiffThreshold,
                                                 int actionCheckQuality, int actionCheckAttribute) {
        if (isClear) {
            rawSeries.clear();
            rawPeaks = 0;
        }
        rawActive = true;
    }

    /** Zero peak: the last frame's mean luma less the series mean; peaks: local maxima so far. */
    public synchronized BriefResult nativeDetectRawData(long handle, byte[] data, int width, int height) {
        if (!rawActive || data == null || width <= 0 || height <= 0) {
            return null;
        }
        int n = Math.min(data.length, width * height);
        long sum = 0;
        for (int i = 0; i < n; i++) {
            sum += data[i] & 0xFF;
        }
        rawSeries.add(n == 0 ? 0f : (float) sum / n);
        int size = rawSeries.size();
        if (size >= 3 && rawSeries.get(size - 2) > rawSeries.get(size - 3)
                && rawSeries.get(size - 2) > rawSeries.get(size - 1)) {
            rawPeaks++;
        }
        return new BriefResult(rawSeries.get(size - 1) - seriesMean(), rawPeaks);
    }

    public synchronized FinalCollect nativeFinishCollect() {
        int frames = rawSeries.size();
        float mean = seriesMean();
        float zeroPeak = frames == 0 ? 0f : rawSeries.get(frames - 1) - mean;
        float avgPeaks = frames == 0 ? 0f : (float) rawPeaks / frames;
        float avgZero = 0f;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
            for (float v : rawSeries) {
                avgZero += Math.abs(v - mean);
                out.write(Math.round(v) & 0xFF);
            }
        } catch (java.io.IOException ignored) {
            // in memory: cannot happen
        }
        if (frames > 0) {
            avgZero /= frames;
        }
        return new FinalCollect(zeroPeak, rawPeaks, frames, avgPeaks, avgZero, bytes.toByteArray());
    }

    public synchronized void nativeReleaseRawDetect() {
        rawActive = false;
        rawSeries.clear();
        rawPeaks = 0;
    }

    // ---- helpers ----

    private float seriesMean() {
        if (rawSeries.isEmpty()) {
            return 0f;
        }
        float s = 0f;
        for (float v : rawSeries) {
            s += v;
        }
        return s / rawSeries.size();
    }

    private static void enterStep(Detector d, int step) {
        d.step = step;
        d.stepStartNanos = System.nanoTime();
        d.goodFrames = 0;
        d.movingFrames = 0;
    }

    private static void finish(Detector d, int failedType) {
        d.liveFailedType = failedType;
        if (failedType == 0) {
            d.liveProgress = 1f;
        }
        d.step = STEP_FINISHED;
    }

    private static boolean timedOut(Detector d, int index, long elapsedMs) {
        return index < d.timeoutSec.length && d.timeoutSec[index] > 0 && elapsedMs > d.timeoutSec[index] * 1000L;
    }

    private static int quality(Detector d, Stats s) {
        if (s.mean < 40) {
            return QUALITY_TOO_DARK;
        }
        if (s.mean > 220) {
            return QUALITY_TOO_BRIGHT;
        }
        if (s.centreStd < 12 || s.rect[2] <= s.rect[0]) {
            return QUALITY_NO_FACE;
        }
        if (s.sharpness < Math.max(2.0, d.blurThreshold)) {
            return QUALITY_BLURRED;
        }
        if (s.rect[3] - s.rect[1] < d.minFaceSize) {
            return QUALITY_FACE_TOO_SMALL;
        }
        return QUALITY_OK;
    }

    private static final class Stats {
        double mean;
        double centreStd;
        double sharpness;
        double motion;
        int[] rect = new int[4];
        byte[] luma;
    }

    /**
     * Mean luma of the frame; contrast (standard deviation), sharpness (mean horizontal gradient)
     * and motion (mean difference to the last frame) of the central half; and the box around the
     * central pixels that stand out from the mean by more than one deviation.
     */
    private static Stats measure(byte[] nv21, int width, int height, byte[] lastLuma) {
        Stats s = new Stats();
        int n = width * height;
        s.luma = new byte[n];
        System.arraycopy(nv21, 0, s.luma, 0, n);
        long sum = 0;
        for (int i = 0; i < n; i++) {
            sum += nv21[i] & 0xFF;
        }
        s.mean = (double) sum / n;
        int x0 = width / 4, x1 = width * 3 / 4, y0 = height / 4, y1 = height * 3 / 4;
        double cSum = 0, cSq = 0, grad = 0, motion = 0;
        int count = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int i = y * width + x;
                int v = nv21[i] & 0xFF;
                cSum += v;
                cSq += (double) v * v;
                if (x > 0) {
                    grad += Math.abs(v - (nv21[i - 1] & 0xFF));
                }
                if (lastLuma != null && lastLuma.length == n) {
                    motion += Math.abs(v - (lastLuma[i] & 0xFF));
                }
                count++;
            }
        }
        if (count == 0) {
            return s;
        }
        double cMean = cSum / count;
        s.centreStd = Math.sqrt(Math.max(0, cSq / count - cMean * cMean));
        s.sharpness = grad / count;
        s.motion = lastLuma == null ? 0 : motion / count;
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = -1, bottom = -1;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if (Math.abs((nv21[y * width + x] & 0xFF) - cMean) > s.centreStd) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right > left && bottom > top) {
            s.rect = new int[]{left, top, right, bottom};
        }
        return s;
    }
}
