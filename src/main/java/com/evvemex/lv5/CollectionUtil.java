/*
 * Wraps a native face-liveness detector behind a single native handle, created once and then
 * passed to every detector call. A caller first runs initLiveDetect to create the handle and load
 * models, then optionally startDetect and the config setters, then feeds camera frames to
 * processFrame and reads images and quality data back out. Each call that touches the handle holds
 * the class-wide monitor on CollectionUtil.class, so calls from any thread, and from separate
 * instances, are serialized. Every such call checks for a zero handle first and returns null, an
 * empty value or nothing when no detector exists.
 */
package com.evvemex.lv5;

import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.evvemex.liveness.LivenessResult;
import com.evvemex.lv5.lib.jni.FaceLiveDetector;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessDetectMethod;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessDetectStepConfig;

import java.util.List;

/**
 * Holds one native detector handle plus a reusable result object that processFrame fills and
 * returns on every frame.
 */
public class CollectionUtil {
    /**
     * Handler bound to the main looper, built in the constructor.
     */
    public Handler mainHandler;
    /**
     * Created in initLiveDetect alongside the handle; processFrame mutates and returns this same
     * instance each time rather than a new one.
     */
    public LivenessResult result;
    public HandlerThread workerThread;
    /**
     * Native detector pointer; 0 means no detector exists, and every method that takes the class
     * lock checks this before calling native code.
     */
    public long handle = 0;

    public int[] faceRect = new int[]{0, 0, 0, 0};

    /**
     * Monitor used only by initRawDetect; every other method locks CollectionUtil.class instead.
     */
    public Object lock = new Object();

    /**
     * Posts work to workerThread's looper, which exists once the constructor has started that
     * thread.
     */
    public Handler workerHandler;

    /**
     * Starts a dedicated HandlerThread and binds handlers to it and to the main looper; getLooper
     * is called only after start so the worker looper exists.
     */
    public CollectionUtil() {
        synchronized (CollectionUtil.class) {
            mainHandler = new Handler(Looper.getMainLooper());
            workerThread = new HandlerThread("async-thread");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    /**
     * Creates the native handle and loads models into it, returning true only when both the handle
     * is nonzero and nativeLoadModel succeeds. If a handle already exists nothing is created and
     * false is returned, so a second call yields false while the first detector stays in place.
     */
    public boolean initLiveDetect(DetectMode detectMode, double liveThreshold, double blurThreshold, int minFaceSize,
                                  int cropFaceSize, int cropFacePadding, int[] timeout, boolean wave, byte[] actionBinFile,
                                  byte[] qualityModel, byte[] onlineCommandModel, String version, String dataPath, int videoSize,
                                  long bpmModel, long raisingGetBpmModel, long silentGetBpmModel, long sonavidModel,
                                  float maxGrayMeanRatio, String rgbEnv , float templateFarThreshold, float templateNearThreshold,
                                  String faceShieldModel, int bpmFrameInterval, boolean temperature, boolean isDetectMask
            , boolean isUnLock, boolean isHandleSpoofImg, int bpmDetectStrategy, float bpmMaxCrossRatio,
                                  int faceQualityAngle, int faceQualityQuality, boolean isBlurModel, int qualityDenoiseSigmaRatioD, double blurCropPaddingRatio,
                                  int isDetectActionBestImage, int isDetectActionSearchFaceImage, String licence) {
        synchronized (CollectionUtil.class) {
            boolean falg = false;
            if (0 == handle) {
                // The literal "apiKey" replaces the caller's version string whenever
                // BaseStore.useDefaultApiKey is set.
                String apiKey = BaseStore.useDefaultApiKey ? "apiKey" : version;
                // The result object is replaced on each successful create path, so references from
                // an earlier detector no longer receive updates.
                result = new LivenessResult();
                // The detect mode goes to native code as its enum ordinal, so reordering
                // DetectMode constants changes the value native code receives.
                handle = FaceLiveDetector.getInstance().nativeCreateHandle(detectMode.ordinal(), liveThreshold, blurThreshold,
                        minFaceSize, false, cropFaceSize, cropFacePadding, timeout, wave, apiKey, dataPath, videoSize, bpmModel,
                        raisingGetBpmModel, silentGetBpmModel, sonavidModel, maxGrayMeanRatio, rgbEnv, templateFarThreshold,
                        templateNearThreshold, faceShieldModel, bpmFrameInterval, temperature, isHandleSpoofImg,
                        bpmDetectStrategy, bpmMaxCrossRatio, faceQualityAngle, faceQualityQuality, isBlurModel, qualityDenoiseSigmaRatioD,
                        blurCropPaddingRatio, isDetectActionBestImage, isDetectActionSearchFaceImage, licence);
                // Model loading is attempted only after a nonzero handle, leaving falg false when
                // creation fails.
                if (0 != handle) {
                    falg = FaceLiveDetector.getInstance().nativeLoadModel(handle, actionBinFile, qualityModel, onlineCommandModel, isDetectMask, isUnLock);
                }
            }
            return falg;
        }
    }

    /**
     * Runs one frame through the native detector, then copies its state into the shared result.
     * The step, video-record flag, action failure type and failed quality info are refreshed every
     * frame. Other fields are read only for particular step codes, so fields not touched in a
     * given step keep whatever an earlier frame stored; for example, qualityErrorType from a
     * step-1 frame is still present when the next frame reports step 7.
     */
    public LivenessResult processFrame(byte[] data, int width, int height, int rotation,
                                       boolean mirror, float height_per, boolean isIdfp, boolean isWeb) {
        synchronized (CollectionUtil.class) {
            // Returns null rather than a result when no detector exists, so callers must handle
            // null before initLiveDetect succeeds.
            if (handle == 0) return null;
            FaceLiveDetector.getInstance().nativeLiveDetect(handle, data, width, height, rotation, mirror,
                    height_per, isIdfp, isWeb);
            // The step is read after nativeLiveDetect so it reflects the frame just processed.
            int step = FaceLiveDetector.getInstance().getCurrentStep(handle);
            result.step = step;
            result.actionVideoRecord = FaceLiveDetector.getInstance().doActionVideoRecord(handle);
            result.actionFailedType = FaceLiveDetector.getInstance().getActionFailedType(handle);
            result.failedFaceQualityInfo = FaceLiveDetector.getInstance().getFailedFaceQualityInfo(handle);
            FaceLivenessDetectStepConfig detectStepConfig = FaceLivenessDetectStepConfig.DetectStepDeviceVertical;
            // Step codes reported by the native detector decide which extra detail is read
            if (step == 1) {
                result.qualityErrorType = FaceLiveDetector.getInstance().getQualityErrorType(handle);
            } else if (step == 2) {
                FaceLiveDetector.getInstance().getMoveProgress(handle);
            } else if (step == 3) {
                result.qualityErrorType = FaceLiveDetector.getInstance().getQualityErrorType(handle);
            } else if (step == 4) {
                result.qualityErrorType = FaceLiveDetector.getInstance().getQualityErrorType(handle);
            } else if (step == 6) {
                result.qualityErrorType = FaceLiveDetector.getInstance().getQualityErrorType(handle);
            } else if (step == 7 || step == 5) {
                result.actionIndex = FaceLiveDetector.getInstance().getActionCurrentIndex(handle);
                result.actionType = FaceLiveDetector.getInstance().getActionCurrentType(handle);
            } else if (step == 19) {
                result.liveProgress = FaceLiveDetector.getInstance().getLiveProgress(handle);
            } else if (step == 10) {
                result.qualityErrorType = FaceLiveDetector.getInstance().getQualityErrorType(handle);
            } else if (step == 12) {
                result.qualityErrorType = FaceLiveDetector.getInstance().getQualityErrorType(handle);
            } else if (step == 14) {
                result.liveProgress = FaceLiveDetector.getInstance().getLiveProgress(handle);
            } else if (step == 15) {
                result.qualityErrorType = FaceLiveDetector.getInstance().getQualityErrorType(handle);
            } else if (step == 16) {
                result.liveFailedType = FaceLiveDetector.getInstance().getLiveFailedType(handle);
            } else if (step == 13) {
                result.qualityErrorType = FaceLiveDetector.getInstance().getQualityErrorType(handle);
            } else if (step == 17) {
                // Step codes outside the listed ones leave the step-specific fields untouched.
                result.liveFailedType = FaceLiveDetector.getInstance().getLiveFailedType(handle);
            }
            // The same object is returned every call, so a caller keeping a reference sees it
            // change on the next frame.
            return result;
        }

    }

    public void startDetect() {
        synchronized (CollectionUtil.class) {
            if (handle != 0) {
                FaceLiveDetector.getInstance().nativeStartLiveDetect(handle);
            }
        }
    }

    /**
     * Forwards the stop flag to native code; ignored when no detector exists.
     */
    public void setCheckStop(boolean isStop) {
        synchronized (CollectionUtil.class) {
            if (handle != 0) {
                FaceLiveDetector.getInstance().setAttrCheckStop(handle, isStop);
            }
        }
    }

    /**
     * Fetches the native quality JSON for a passed liveness check and trims any leading text
     * through extractJson; returns "" with no detector.
     */
    public String getPassLivenessQualityInfo() {
        synchronized (CollectionUtil.class) {
            if (handle == 0) return "";
            String json = FaceLiveDetector.getInstance().getPassLivenessQualityInfoJson(handle);
            return extractJson(json);
        }
    }

    /**
     * Same flow as getPassLivenessQualityInfo but for the mirror quality JSON.
     */
    public String getPassMirrorQualityInfo() {
        synchronized (CollectionUtil.class) {
            if (handle == 0) return "";
            String json = FaceLiveDetector.getInstance().getPassMirrorQualityInfoJson(handle);
            return extractJson(json);
        }
    }

    /**
     * Drops anything before the first '{' of the native result.
     */
    public final String extractJson(String text) {
        // Re-entrant with callers that already hold the class lock, since Java monitors allow the
        // same thread to lock again.
        synchronized (CollectionUtil.class) {
            if (TextUtils.isEmpty(text)) return "";
            int start = text.indexOf("{");
            int end = text.length();
            // Returns "" when there is no '{' or the whole string is three characters or fewer;
            // for "ab{}" start is 2 and length 4, giving "{}", while "a{}" returns "".
            if (start < 0 || end <= 3) return "";
            // Keeps everything from the first '{' to the end, including any trailing text after
            // the closing brace.
            return text.substring(start, end);
        }
    }

    /**
     * Configures raw detection directly without a handle, under the instance lock rather than the
     * class lock, so it can run at the same time as handle-based calls.
     */
    public void initRawDetect(boolean isCheckLive, boolean isClear, float load, float live, float bound,
                              float motionDiffThreshold, boolean isCheckAction, float actionDiffThreshold,
                              int actionCheckQuality, int actionCheckAttribute) {
        synchronized (lock) {
            FaceLiveDetector.getInstance().nativeInitRawDetect(isCheckLive, isClear, load, live, bound, motionDiffThreshold,
                    isCheckAction, actionDiffThreshold, actionCheckQuality, actionCheckAttribute);
        }
    }

    /**
     * Packs frame data and config into the byte array returned by native getDelta. With no
     * detector it returns an empty array, not null.
     */
    public byte[] getDelta2(boolean isPicture, String configJson, boolean isCheckLive,
                            boolean isCheckQuality, String taskId, String channelId, byte[] bgrData,
                            byte[] irData, byte[] deData, byte[] resultInfoLogData, byte[] buffer1,
                            byte[] buffer2, int scale,int currentFrameCount) {
        synchronized (CollectionUtil.class) {
            if (handle == 0) return "".getBytes();
            // The colour frame is dropped unless both live and quality checks are requested; it is
            // then sent as an empty array.
            if (!isCheckLive || !isCheckQuality) bgrData = null;
            // Null bgr, ir, depth and buffer1 inputs are replaced with empty arrays before the
            // native call; resultInfoLogData and buffer2 are passed as given.
            if (bgrData == null) bgrData = "".getBytes();
            if (irData == null) irData = "".getBytes();
            if (deData == null) deData = "".getBytes();
            if (buffer1 == null) buffer1 = "".getBytes();
            return FaceLiveDetector.getInstance().getDelta(handle, isPicture, configJson, isCheckLive, isCheckQuality, taskId, channelId, bgrData,
                    irData, deData, resultInfoLogData, buffer1, buffer2, scale,currentFrameCount);
        }
    }

    /**
     * Returns the native best face image, or null when no detector exists.
     */
    public byte[] getBestImage() {
        synchronized (CollectionUtil.class) {
            if (handle == 0) {
                return null;
            }
            return FaceLiveDetector.getInstance().getImageBest(handle);
        }
    }

    /**
     * Returns the native action frame images as an array of byte arrays, or null with no detector.
     */
    public byte[][] getActionTopSpeedFrameImages2() {
        synchronized (CollectionUtil.class) {
            if (handle == 0) {
                return null;
            }
            return FaceLiveDetector.getInstance().getActionTopSpeedFrameImages(handle);
        }
    }

    /**
     * Returns the native far mirror image, or null with no detector.
     */
    public byte[] getFarMirrorImage2() {
        synchronized (CollectionUtil.class) {
            if (handle == 0) {
                return null;
            }
            return FaceLiveDetector.getInstance().getFarMirrorImage(handle);
        }
    }

    /**
     * Hands a caller-chosen image and its face box, ordered top, left, bottom, right, to native
     * code; ignored with no detector.
     */
    public void setActionBestImage2(byte[] imageData, int top, int left, int bottom, int right) {
        synchronized (CollectionUtil.class) {
            if (handle != 0) {
                FaceLiveDetector.getInstance().setActionBestImage(handle, imageData, top, left, bottom, right);
            }
        }
    }

    /**
     * Shorter form of setLiveConfigFull that fixes the last five values: spoof-image handling off,
     * print top and bottom percents 0, face thick percent 0.57 and mask X radius percent 0.3.
     */
    public void setLiveConfig(float occlusionThreshold, float minVarianceLaplacianRealScreen,
                              float faceOcclusionThreshold, float rightEyeOcclusionThreshold,
                              float leftEyeOcclusionThreshold, float leftBrowOcclusionThreshold,
                              float rightBrowOcclusionThreshold, float mouthOcclusionThreshold,
                              float noseOcclusionThreshold, float nodeMaximum,
                              float minVarianceLaplacianReal, float maxVarianceLaplacianReal,
                              float minVarianceLaplacianAttack, float maxVarianceLaplacianAttack,
                              float varianceLaplacianAttackSwitchFusionSadThreshold,
                              float varianceLaplacianAttackSwitchFusionSbadThreshold,
                              float openEyeIrisRatio, float actionLeftAngle, float actionRightAngle,
                              int bpmFrameMaxCount4New, int bpmFrameTotalCount,
                              boolean detectScreenErrorReason, float actionErrorTimeOut) {

        setLiveConfigFull(occlusionThreshold, minVarianceLaplacianRealScreen, faceOcclusionThreshold,
                rightEyeOcclusionThreshold, leftEyeOcclusionThreshold, leftBrowOcclusionThreshold,
                rightBrowOcclusionThreshold, mouthOcclusionThreshold, noseOcclusionThreshold,
                nodeMaximum, minVarianceLaplacianReal, maxVarianceLaplacianReal, minVarianceLaplacianAttack,
                maxVarianceLaplacianAttack, varianceLaplacianAttackSwitchFusionSadThreshold,
                varianceLaplacianAttackSwitchFusionSbadThreshold, openEyeIrisRatio, actionLeftAngle, actionRightAngle,
                bpmFrameMaxCount4New, bpmFrameTotalCount, detectScreenErrorReason, actionErrorTimeOut,
                false, 0.f, 0.f, 0.57f, 0.3f);
    }

    /**
     * Pushes the full set of live-detection thresholds to native code in one call; does nothing
     * when no detector exists.
     */
    public void setLiveConfigFull(float occlusionThreshold, float minVarianceLaplacianRealScreen,
                                  float faceOcclusionThreshold, float rightEyeOcclusionThreshold,
                                  float leftEyeOcclusionThreshold, float leftBrowOcclusionThreshold,
                                  float rightBrowOcclusionThreshold, float mouthOcclusionThreshold,
                                  float noseOcclusionThreshold, float nodeMaximum,
                                  float minVarianceLaplacianReal, float maxVarianceLaplacianReal,
                                  float minVarianceLaplacianAttack, float maxVarianceLaplacianAttack,
                                  float varianceLaplacianAttackSwitchFusionSadThreshold,
                                  float varianceLaplacianAttackSwitchFusionSbadThreshold,
                                  float openEyeIrisRatio, float actionLeftAngle, float actionRightAngle,
                                  int bpmFrameMaxCount4New, int bpmFrameTotalCount,
                                  boolean detectScreenErrorReason, float actionErrorTimeOut,
                                  boolean isHandleSpoofImg, float printTopFaceHeightPercent,
                                  float printBottomFaceHeightPercent, float printFaceThickPercent, float maskFaceXRadiusPercent) {
        synchronized (CollectionUtil.class) {
            if (handle != 0) {
                FaceLiveDetector.getInstance().nativeSetLiveConfig(handle, occlusionThreshold,
                        minVarianceLaplacianRealScreen, faceOcclusionThreshold, rightEyeOcclusionThreshold,
                        leftEyeOcclusionThreshold, leftBrowOcclusionThreshold, rightBrowOcclusionThreshold,
                        mouthOcclusionThreshold, noseOcclusionThreshold, nodeMaximum,
                        minVarianceLaplacianReal, maxVarianceLaplacianReal, minVarianceLaplacianAttack,
                        maxVarianceLaplacianAttack, varianceLaplacianAttackSwitchFusionSadThreshold,
                        varianceLaplacianAttackSwitchFusionSbadThreshold, openEyeIrisRatio, actionLeftAngle,
                        actionRightAngle, bpmFrameMaxCount4New, bpmFrameTotalCount, detectScreenErrorReason,
                        actionErrorTimeOut, isHandleSpoofImg, printTopFaceHeightPercent,
                        -printBottomFaceHeightPercent, printFaceThickPercent, maskFaceXRadiusPercent);
            }
        }
    }


    /**
     * Toggles native white balance for the current handle; ignored with no detector.
     */
    public void enableWhiteBalance2(boolean isEnable) {
        synchronized (CollectionUtil.class) {
            if (handle != 0) {
                FaceLiveDetector.getInstance().enableWhiteBalance(handle, isEnable);
            }
        }
    }

    /**
     * 重置
     */
    public void resetDetect() {
        // Resets native detection state on the existing handle; the handle and loaded models are
        // kept.
        synchronized (CollectionUtil.class) {
            if (handle != 0) {
                FaceLiveDetector.getInstance().nativeResetLiveDetect(handle);
            }
        }
    }

    /**
     * Sets how often frames are detected natively; ignored with no detector.
     */
    public void setDetectFrameInterval2(int frameInterval) {
        synchronized (CollectionUtil.class) {
            if (handle != 0) {
                FaceLiveDetector.getInstance().setDetectFrameInterval(handle, frameInterval);
            }
        }
    }

    public void setDetectMethod2(FaceLivenessDetectMethod detectMethod) {
        synchronized (CollectionUtil.class) {
            if (handle != 0) {
                // Native code gets true only for FaceLivenessDetectMethod.Tracker; every other
                // method, including null, maps to false.
                FaceLiveDetector.getInstance().setDetectMethod(handle, detectMethod == FaceLivenessDetectMethod.Tracker);
            }
        }
    }

    /**
     * Replaces the native action sequence with the given action codes; ignored with no detector.
     */
    public void resetAction(int[] actions) {
        synchronized (CollectionUtil.class) {
            if (handle != 0) {
                FaceLiveDetector.getInstance().nativeResetAction(handle, actions);
            }
        }

    }

    /**
     * Returns the native list of face centre points, or null when no detector exists; the lock is
     * released before that null return.
     */
    public List<Point> getFaceCenters() {
        synchronized (CollectionUtil.class) {
            if (handle != 0) {
                return FaceLiveDetector.getInstance().getFaceCenterList(handle);
            }
        }

        return null;
    }
}
