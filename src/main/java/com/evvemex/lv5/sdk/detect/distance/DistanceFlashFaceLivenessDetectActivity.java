/*
 * Runs a face liveness check in which the user moves toward the camera inside an egg-shaped frame,
 * with optional background colour changes and optional screen recording. Detector, renderer and
 * preview callbacks save small pieces of state and post coded messages to a main-looper Handler.
 * That Handler lays out the preview, switches egg animations, shows tips, plays throttled voice
 * prompts and delivers the final result. initView wires the GL camera view and its renderer, and
 * initData reads the detect config and sizes the egg. startPreview receives the surface texture
 * and starts detection, either directly or after a screen-capture permission request. Pausing,
 * backgrounding, the exit dialog and destruction all go through pauseDetection, handleErrorResult,
 * finishWithResult and release.
 */
package com.evvemex.lv5.sdk.detect.distance;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.projection.MediaProjection;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvemex.liveness.DetectError;
import com.evvemex.liveness.DebugConfig;
import com.evvemex.liveness.Analytics;
import com.evvemex.liveness.AudioPlayer;
import com.evvemex.liveness.AudioPromptType;
import com.evvemex.liveness.PanelExpandState;
import com.evvemex.liveness.GrowRatioAnimListener;
import com.evvemex.liveness.ResourceHelper;
import com.evvemex.liveness.DensityUtils;
import com.evvemex.liveness.Analytics2;
import com.evvemex.liveness.LicenseState;
import com.evvemex.liveness.PreferenceUtils;
import com.evvemex.liveness.ScreenRecordHelper;
import com.evvemex.liveness.FarMirrorAnimListener;
import com.evvemex.liveness.GuideStrongAnimListener;
import com.evvemex.liveness.CameraRenderer;
import com.evvemex.liveness.ProgressCallback;
import com.evvemex.liveness.LiveLogHelper;
import com.evvemex.liveness.StatusBarCallback;
import com.evvemex.liveness.DeviceInfoUtil;
import com.evvemex.liveness.PreviewCallback;
import com.evvemex.lv5.sdk.R;
import com.evvemex.lv5.sdk.base.DetectBaseActivity;
import com.evvemex.lv5.sdk.manager.FaceLiveDetectConfig;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessStopDetectType;
import com.evvemex.lv5.sdk.manager.bean.FacelivenessLocalFileInfo;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessDetectListener;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessRenderCallback;
import com.evvemex.lv5.sdk.manager.management.FaceLivenessLiveDetector;
import com.evvemex.lv5.sdk.view.CameraGLSurfaceViewNew;
import com.evvemex.lv5.sdk.view.EggView;
import com.evvemex.lv5.sdk.view.RadarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DistanceFlashFaceLivenessDetectActivity extends DetectBaseActivity implements ProgressCallback, CameraRenderer.Callback, FaceLivenessDetectListener, StatusBarCallback, PreviewCallback, FaceLivenessRenderCallback {
    /**
     * Copied from the detect config in initData and attached to every analytics event this screen
     * reports.
     */
    public int detectMode = 1;
    /**
     * Set from the config's flashEnabled flag; only when it is true do colour messages (code 118)
     * repaint the egg background and the status bar, and the hold-still tip is drawn with colour
     * -1.
     */
    public boolean hintMode = false;
    /**
     * Preview size in pixels, read from detectConfig.previewSize when message 100 arrives; width
     * divided by height gives the scale used to size the camera view.
     */
    public int previewWidth;
    public int previewHeight;
    public EggView eggView;
    public static final int DEFAULT_VALUE = 0;
    public AudioPlayer audioPlayer;
    public RadarView radarView;
    public TextView topTipsView;
    public TextView statusTipsView;
    public TextView finishTipsView;
    public ImageView powerByImageView;
    public ImageView closeImageView;
    public LinearLayout closeLayout;
    public RelativeLayout statusTipsLayout;
    public TextView statusTipsLongView;
    /**
     * Incremented each time the user cancels the exit dialog and detection is restarted.
     */
    public int retryCount = 0;
    public String logPageName = "";
    /**
     * Volatile because onStepChange sets it on the callback thread while the main thread reads it.
     * When true, showExitAlertDialog shows no dialog and exitToBackground does not report a
     * background failure.
     */
    public volatile boolean isDetecting = false;
    public CameraGLSurfaceViewNew cameraView;
    public boolean customPromptEnabled = false;
    public String bizToken;
    public boolean isAccessibilityEnabled = false;
    public boolean hasShownTip = false;
    /**
     * Latest image map from onReceiveImageData; onDetectFinish bundles it into the finish message.
     */
    public HashMap<String, byte[]> imageDataMap;
    /**
     * Whether the preview is drawn around the config's mirror offset point; initData sets it from
     * the config, and onRenderReady overwrites it with the renderer's readiness.
     */
    public boolean isOffsetOpen = false;
    /**
     * Ensures the screen-capture permission flow is started only once from startPreview, even if
     * startPreview runs again.
     */
    public boolean screenPermissionPrompted = false;
    /**
     * Set when message 100 has laid out the camera view; startPreview starts detection itself only
     * once this is true.
     */
    public volatile boolean pendingStart = false;
    /**
     * 0 starts detection without screen recording. Other values go through ScreenRecordHelper, and
     * 1 also requires the record-audio permission and ends with an error if screen capture is
     * refused. initData forces it to 0 on devices without screen-record support.
     */
    public int permissionMode = 0;
    public SurfaceTexture surfaceTexture;
    /**
     * Last step number from onStepChange, passed to getMirroFailedMsg so quality tips can depend
     * on the current step.
     */
    public int currentStep;
    public String mirrorFailedMessage;
    public View.OnClickListener closeClickListener;
    /**
     * Detect configuration loaded in initData; nearly every layout, audio and exit decision reads
     * it, so it must be set before any message is handled.
     */
    public LicenseState detectConfig;
    /**
     * Every UI change in this class runs here on the main thread. Callbacks from other threads
     * only post messages through sendMessageWithData. pauseDetection and release clear this queue,
     * so pending updates and a pending result are dropped when detection pauses.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {

        // The code in msg.what selects the branch. Message data travels in the Bundle built by the
        // posting method, for example progress under "progress" and the step under "curStep".
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // camera opened: lay out the preview and the tips
                case 100: {
                    // Example: a 1280x720 preview gives scale 1.777. In full-screen mode the view
                    // height is the egg frame height and the width is height times 1.777. In the
                    // fully expanded fold state the ratio is inverted to 0.5625. Otherwise the
                    // width is the display width and the height is screenWidth times scale, so a
                    // 1080 px screen gives 1920 px.
                    previewWidth = detectConfig.previewSize[0];
                    previewHeight = detectConfig.previewSize[1];
                    float scale = previewWidth * 1.0f / previewHeight;
                    eggView.setScaleCamera(scale);
                    eggView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraView
                            .getLayoutParams();
                    if (detectConfig.fullScreenMode || foldState == PanelExpandState.FULL_EXPAND) {
                        int height = eggView.getEggFrameBottom() - eggView.getEggFrameTop();
                        layoutParams.height = height;
                        if (foldState == PanelExpandState.FULL_EXPAND) {
                            scale = previewHeight * 1.0f / previewWidth;
                            layoutParams.width = (int) (height * scale);
                        } else {
                            layoutParams.width = (int) (height * scale);
                        }
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.topMargin = eggView.getEggFrameTop();
                    } else {
                        layoutParams.width = DensityUtils.displayWidth;
                        layoutParams.height = (int) (DensityUtils.screenWidth * scale);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    }


                    cameraView.setLayoutParams(layoutParams);
                    // The camera view is sized, so startPreview may now start detection directly.
                    // The delayed start below also covers a startPreview call that ran before this
                    // message was handled.
                    pendingStart = true;
                    cameraView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Starts detection 300 ms later only if startPreview has not already
                            // marked it started and no screen-record flow is in use. The
                            // screen-record path starts detection on its own.
                            if (!isDetectStarted.get() && permissionMode == 0) {
                                FaceLivenessLiveDetector.getInstance().startDetect(surfaceTexture);
                            }
                        }
                    }, 300);

                    if (DebugConfig.b) {
                        // The long tips layout fits three 22 dp lines with two 12 dp gaps plus 10
                        // px. It sits either at the screen bottom (100 dp tall, 24 dp side
                        // margins) or just above the egg frame, 5 dp clear of its top.
                        RelativeLayout.LayoutParams layoutParamsTips = (RelativeLayout.LayoutParams) statusTipsLayout.getLayoutParams();
                        layoutParamsTips.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParamsTips.height = DensityUtils.dp2px(mContext, 22) * 3 + DensityUtils.dp2px(mContext, 12) * 2 + 10;
                        int margin = DensityUtils.dp2px(mContext, 48);
                        int bottomMargin = 0;
                        if (distanceTipsDown) {
                            margin = DensityUtils.dp2px(mContext, 24);
                            bottomMargin = DensityUtils.dp2px(mContext, 50);
                            layoutParamsTips.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParamsTips.height = DensityUtils.dp2px(mContext, 100);
                        } else {
                            statusTipsLayout.setY(eggView.getEggFrameTop() - layoutParamsTips.height - DensityUtils.dp2px(mContext, 5));
                        }
                        layoutParamsTips.setMargins(margin, 0, margin, bottomMargin);
                        statusTipsLayout.setLayoutParams(layoutParamsTips);
                        statusTipsLayout.setVisibility(View.VISIBLE);
                    } else {
                        RelativeLayout.LayoutParams layoutParamsTips = (RelativeLayout.LayoutParams) statusTipsView.getLayoutParams();
                        if (detectConfig.fullScreenMode || foldState == PanelExpandState.FULL_EXPAND) {
                            // In full-screen mode the short tip is centred between the screen top
                            // plus 39 dp and the egg frame top, shifted up by half of a 20 dp
                            // line. Otherwise screens taller than 16:9 get a 94 dp top margin and
                            // the rest get 86 dp.
                            layoutParamsTips.topMargin = (eggView.getEggFrameTop() + DensityUtils.dp2px(mContext, 39)) / 2
                                    - (DensityUtils.dp2px(mContext, 20) / 2);
                        } else {
                            layoutParamsTips.topMargin = 1.0f * DensityUtils.screenHeight / DensityUtils.screenWidth > 16f / 9f ? DensityUtils.dp2px(mContext, 94)
                                    : DensityUtils.dp2px(mContext, 86);
                        }
                        statusTipsView.setLayoutParams(layoutParamsTips);
                        statusTipsView.setVisibility(View.VISIBLE);
                    }
                    // Reuses the layoutParams variable for the finish tip, placed either under the
                    // large egg circle (16 dp below its centre, 12 dp narrower than its diameter)
                    // or at the egg's original centre.
                    layoutParams = (RelativeLayout.LayoutParams) finishTipsView.getLayoutParams();
                    if (DebugConfig.b) {
                        layoutParams.topMargin = eggView.getCenterYBig() + DensityUtils.dp2px(mContext, 16);
                        layoutParams.width = eggView.getRadiusBig() * 2 - DensityUtils.dp2px(mContext, 12);
                    } else {
                        layoutParams.topMargin = eggView.getCenterYOrg();
                    }
                    finishTipsView.setLayoutParams(layoutParams);
                    finishTipsView.setVisibility(View.VISIBLE);
                }
                break;
                // detection finished
                case 104:
                    // Unpacks the Bundle built by onDetectFinish, using the same keys, and hands
                    // the result to finishWithResult. That method delivers it only if the activity
                    // is not already finishing.
                    Bundle bizTokenData = msg.getData();
                    String bizToken = bizTokenData.getString("bizToken");
                    int errorCode = bizTokenData.getInt("errorcode");
                    String errorMessage = bizTokenData.getString("errormessage");
                    byte[] deltaByte = bizTokenData.getByteArray("delta");
                    HashMap<String, byte[]> imageData = (HashMap<String, byte[]>) bizTokenData.getSerializable("imagedata");
                    finishWithResult(errorCode, errorMessage, bizToken, deltaByte, imageData);
                    break;
                case 109: {
                    // Marks the renderer's current step as done; steps 16 and 17 in message 115
                    // set the same static flag.
                    CameraRenderer.stepFinished = true;
                }
                break;
                case 111: {
                    synchronized (this) {
                        // Entering this phase hides the close button and sets isDetecting, which
                        // blocks the exit dialog and the background failure in exitToBackground.
                        DistanceFlashFaceLivenessDetectActivity.this.isDetecting = true;
                        closeLayout.setVisibility(View.GONE);
                    }
                }
                break;
                // distance growing progress
                case 106:
                    float ratio = msg.getData().getFloat("progress");
                    eggView.setGrowRatio(ratio);
                    if (isOffsetOpen) {
                        float startX = detectConfig.mirrorOffsetX;
                        float startY = detectConfig.mirrorOffsetY;
                        cameraView.setFocusPoint(startX + ((0.0f - startX) * ratio),
                                startY + ((0.0f - startY) * ratio));
                    }
                    break;
                // Progress value from onProgress, forwarded to the egg's progress drawing.
                case 117:
                    float progress = msg.getData().getFloat("progress");
                    eggView.setProgressRatio(progress);
                    break;
                // quality error tips
                case 102:
                    int errorcode = msg.getData().getInt("qualityResult");
                    mirrorFailedMessage = getMirroFailedMsg(errorcode, currentStep);
                    if (errorcode == 0x0e || detectState == DetectState.FIRST_ATTEMPT) {
                        setTipText(getTipView(),
                                mirrorFailedMessage, getResources().getColor(livenessHomeNormalRemindTextColor));
                    } else {
                        setTipText(getTipView(),
                                mirrorFailedMessage, getResources().getColor(livenessHomeFailedRemindTextColor));
                    }
                    if (errorcode == 8) {
                        throttlePlayPrompt(AudioPromptType.AUDIO_TYPE_CLOSER);
                    } else if (errorcode == 9) {
                        throttlePlayPrompt(AudioPromptType.AUDIO_TYPE_FARER);
                    } else {
                        throttlePlayPrompt(AudioPromptType.AUDIO_TYPE_NONE);
                    }
                    break;
                // Null or empty colour strings are ignored. Color.parseColor throws
                // IllegalArgumentException on text it cannot parse, so the colour string must be
                // in a format Color.parseColor accepts.
                case 118: {
                    String colorCode = msg.getData().getString("color");
                    if (colorCode != null && colorCode.length() > 0) {
                        if (hintMode) {
                            eggView.setBgColor(Color.parseColor(colorCode));
                            LiveLogHelper.setStatusBarColor(DistanceFlashFaceLivenessDetectActivity.this, Color.parseColor(colorCode));
                        }
                    }
                }
                break;
                // detection step changed
                case 115: {
                    // Any step other than 14 first restores the home background on the egg and the
                    // status bar, undoing colours set by message 118.
                    int curStep = msg.getData().getInt("curStep");
                    if (curStep != 14) {
                        eggView.setBgColor(getResources().getColor(livenessHomeBackgroundColor));
                        LiveLogHelper.setStatusBarColor(DistanceFlashFaceLivenessDetectActivity.this, getResources().getColor(livenessHomeBackgroundColor));
                    }
                    if (curStep == 0x01) {
                        // Step 1 advances the attempt state INITIAL to FIRST_ATTEMPT to RETRY.
                        // RETRY stays, so the normal-versus-failed tip colours in messages 102 and
                        // 115 depend on how many times step 1 has begun.
                        if (detectState == DetectState.INITIAL) {
                            detectState = DetectState.FIRST_ATTEMPT;
                        } else if (detectState == DetectState.FIRST_ATTEMPT) {
                            detectState = DetectState.RETRY;
                        }
                        if (audioPlayer != null) {
                            audioPlayer.stop();
                        }
                        if (isOffsetOpen) {
                            cameraView.setFocusPoint(detectConfig.mirrorOffsetX, detectConfig.mirrorOffsetY);
                        }
                        isDetecting = false;
                        updateCloseButton();
                        eggView.setAnimationState(EggView.AnimationState.FarMirror);
                        eggView.refresh();
                        // The previous breath animator is cancelled before a new one replaces it,
                        // so two infinite animators never drive the egg together. The new one runs
                        // 255 to 76 to 255 every 1.5 s until stopped.
                        ValueAnimator breathAnimator = eggView.breathAnimator;
                        if (breathAnimator != null && breathAnimator.isRunning()) {
                            eggView.breathAnimator.cancel();
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(255, 76, 255);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.addUpdateListener(new FarMirrorAnimListener(eggView));
                        animator.setDuration(1500);
                        animator.setRepeatCount(ValueAnimator.INFINITE);
                        eggView.breathAnimator = animator;
                        animator.start();
                        radarView.setVisibility(View.GONE);
                        statusTipsView.setVisibility(View.VISIBLE);
                        finishTipsView.setVisibility(View.GONE);
                    } else if (curStep == 2) {
                        // Step 2 shows the closer tip and animates the grow ratio from 0 to 1 over
                        // one second through GrowRatioAnimListener, which is given the activity.
                        // It also requests the slow-approach prompt, which throttlePlayPrompt
                        // plays as soon as the type changes.
                        int textColor = DistanceFlashFaceLivenessDetectActivity.this.getResources()
                                .getColor(livenessHomeNormalRemindTextColor);
                        setTipText(getTipView(), getResources()
                                        .getString(ResourceHelper.getInstance(mContext).getStringId(
                                                getString(R.string.key_liveness_home_closer_prompt_text))),
                                textColor);
                        eggView.setAnimationState(EggView.AnimationState.Moving);
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator.setDuration(1000);
                        animator.addUpdateListener(new GrowRatioAnimListener(DistanceFlashFaceLivenessDetectActivity.this));
                        animator.start();
                        throttlePlayPrompt(AudioPromptType.AUDIO_TYPE_SLOWLY_APPROACH);
                    } else if (curStep == 3) {
                        // Step 3 restarts the endlessly repeating guide animation, replacing any
                        // running one, and returns the focus point to the centre (0, 0).
                        if (DebugConfig.b) {
                            setTipText(getTipView(), getResources()
                                            .getString(ResourceHelper.getInstance(mContext).getStringId(
                                                    getString(R.string.key_liveness_home_closer_prompt_image_text))),
                                    getResources().getColor(livenessHomeNormalRemindTextColor));
                        }
                        eggView.setAnimationState(EggView.AnimationState.Guide_Strong);
                        ValueAnimator guideAnimator = eggView.guideAnimator;
                        if (guideAnimator != null && guideAnimator.isRunning()) {
                            eggView.guideAnimator.cancel();
                        }
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.addUpdateListener(new GuideStrongAnimListener(eggView));
                        animator.setDuration(1000);
                        animator.setRepeatCount(ValueAnimator.INFINITE);
                        eggView.guideAnimator = animator;
                        animator.start();
                        eggView.refresh();
                        cameraView.setFocusPoint(0.0f, 0.0f);
                    } else if (curStep == 4) {
                        statusTipsView.setVisibility(View.VISIBLE);
                        eggView.setAnimationState(EggView.AnimationState.NearMirror);
                        eggView.refresh();
                    } else if (curStep == 14) {
                        // Step 14: with flashing enabled the close icon turns white. Pending
                        // accessibility speech is interrupted so the stay-still tip is announced
                        // at once. In hint mode the tip colour is -1, which is Color.WHITE.
                        if (detectConfig.showCloseButton && detectConfig.flashEnabled) {
                            closeImageView.setImageDrawable(livenessCloseWhiteDrawable);
                        }
                        if (!detectConfig.showCloseButton) {
                            closeLayout.setVisibility(View.GONE);
                        }
                        eggView.setAnimationState(EggView.AnimationState.Progressing);
                        if (isAccessibilityEnabled) {
                            ((AccessibilityManager) getTipView().getContext()
                                    .getSystemService(Context.ACCESSIBILITY_SERVICE)).interrupt();
                        }
                        setTipText(getTipView(), getResources()
                                        .getString(ResourceHelper.getInstance(mContext).getStringId(
                                                getString(R.string.key_liveness_home_promptStayStill_text))),
                                hintMode ? -1 : getResources().getColor(livenessHomeNormalRemindTextColor));
                        throttlePlayPrompt(AudioPromptType.AUDIO_TYPE_HOLD_ON);
                    } else if (curStep == 16) {
                        // Step 16 is the waiting phase: the close button and radar go away and the
                        // wait text appears in the finish tip. onStepChange has already set
                        // isDetecting, so backgrounding no longer ends the check with an error.
                        CameraRenderer.stepFinished = true;
                        closeLayout.setVisibility(View.GONE);
                        radarView.setScaning(false);
                        radarView.setVisibility(View.GONE);
                        eggView.setAnimationState(EggView.AnimationState.Finish);
                        finishTipsView.setVisibility(View.VISIBLE);
                        setTipText(finishTipsView, getResources()
                                .getString(ResourceHelper.getInstance(mContext).getStringId(
                                        getString(R.string.key_liveness_home_promptWait_text))), -1);
                    } else if (curStep == 13) {
                        // Step 13 shows the too-bright tip, in the normal colour on the first
                        // attempt and the failed colour otherwise.
                        statusTipsView.setVisibility(View.VISIBLE);
                        finishTipsView.setVisibility(View.GONE);
                        TextView tipView = getTipView();
                        String text = getResources()
                                .getString(ResourceHelper.getInstance(mContext).getStringId(
                                        getString(R.string.key_liveness_too_bright_text)));
                        int color = detectState == DetectState.FIRST_ATTEMPT ?
                                getResources().getColor(livenessHomeNormalRemindTextColor) :
                                getResources().getColor(livenessHomeFailedRemindTextColor);
                        setTipText(tipView, text, color);
                    } else if (curStep == 17) {
                        // Step 17 starts the radar scan centred on the egg's original centre at
                        // speed 6 and marks the renderer step finished.
                        eggView.setAnimationState(EggView.AnimationState.WhiteBlance);
                        radarView.setCenterYParam(eggView.getCenterYOrg());
                        radarView.setSpeed(6);
                        radarView.setScaning(true);
                        radarView.setVisibility(View.VISIBLE);
                        CameraRenderer.stepFinished = true;
                    }
                    break;
                }
                case 108: {
                    // Pausing clears this same handler queue, so messages posted after 108 but not
                    // yet handled are dropped.
                    pauseDetection();
                }
                break;
            }
        }
    };
    /**
     * Throttle state for voice prompts: the last requested type, when that type was first
     * requested, and whether it has already been played.
     */
    public AudioPromptType lastPrompt = null;
    public long lastPromptTime;
    public boolean isPromptPlaying = false;
    public boolean firstAccessibilityFocus = true;
    public boolean isReleased = false;
    /**
     * Set only by startPreview's direct start; the delayed start in message 100 checks it so that
     * path does not start detection a second time.
     */
    public AtomicBoolean isDetectStarted = new AtomicBoolean(false);

    /**
     * Static class holding only a WeakReference, so dialogs and views that keep this listener do
     * not keep a destroyed activity alive; clicks after the activity is gone or finishing are
     * ignored.
     */
    public static class ClickListener implements View.OnClickListener {
        public WeakReference<DistanceFlashFaceLivenessDetectActivity> activityRef;

        public ClickListener(DistanceFlashFaceLivenessDetectActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View v) {
            final DistanceFlashFaceLivenessDetectActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // One listener serves the close button and both exit-dialog buttons, told apart by
            // view id.
            if (v.getId() == R.id.ll_detect_close) {
                activity.performCloseClickStrategy();
            } else if (v.getId() == R.id.tv_face_dialog_left) {
                // The cancel button restarts detection from scratch: the attempt state resets to
                // INITIAL, the retry count grows and the detector starts again on the saved
                // surface texture, resuming after showExitAlertDialog paused it.
                if (activity.alertDialog != null) {
                    activity.alertDialog.dismiss();
                }
                Analytics.pageName = activity.logPageName;
                Analytics2.report(Analytics.LogManagerHolder.logManager.createEvent(
                        "click_cancel_quit", activity.bizToken, activity.detectMode));
                activity.detectState = DetectState.INITIAL;
                activity.retryCount++;
                FaceLivenessLiveDetector.getInstance().startDetect(activity.surfaceTexture);
                LiveLogHelper.restoreWindow(activity);
            } else if (v.getId() == R.id.tv_face_dialog_right) {
                activity.clickDialogExitBtn();
            }
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_distance_flash_liveness;
    }

    /**
     * Saves the texture and posts message 100 to lay out the preview. With permissionMode 0,
     * detection starts here only if a message 100 has already been handled; otherwise the delayed
     * start in message 100 handles it.
     */
    public void startPreview(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        sendMessageWithData(100, new Bundle());
        if (permissionMode == 0) {
            if (pendingStart) {
                FaceLivenessLiveDetector.getInstance().startDetect(this.surfaceTexture);
                isDetectStarted.set(true);
            }
        } else {
            // Mode 1 also records audio, so a missing record-audio permission stops detection with
            // an error before any screen capture is requested.
            if (permissionMode == 1 && !LiveLogHelper.hasRecordAudioPermission(this)) {
                handleErrorResult(DetectError.NO_AUDIO_RECORD_PERMISSION, bizToken);
                return;
            }
            ScreenRecordHelper mScreenRecordService = ScreenRecordHelper.ScreenRecordHolder.instance;
            // With no media projection yet, the first call reports the event and starts the
            // helper's permission request, then returns. onActivityResult starts detection once
            // the user answers, and while the request is open later calls also return.
            if (mScreenRecordService.mediaProjection == null) {
                if (!screenPermissionPrompted || isRequestingScreenRecordPermission) {
                    if (!screenPermissionPrompted) {
                        Analytics.pageName = "liveness-sdk";
                        Analytics2.report(Analytics.LogManagerHolder.logManager.createEvent(
                                "scrn_enter_permissions_detect", bizToken, detectMode));
                        screenPermissionPrompted = true;
                        isRequestingScreenRecordPermission = true;
                        mScreenRecordService.start(this);
                    }
                    return;
                }
            }

            // Reached when a projection already exists, or on a later call after the request has
            // ended without one; the helper is started again and detection begins.
            mScreenRecordService.start(this);
            FaceLivenessLiveDetector.getInstance().startDetect(surfaceTexture);
        }
    }

    /**
     * Runs before detection starts and reads the detect config into fields. The handler and the
     * callbacks rely on detectConfig, audioPlayer, permissionMode and the egg sizes being set
     * here.
     */
    @Override
    public void initData() {
        customPromptEnabled = DebugConfig.a;
        FaceLivenessLiveDetector.getInstance().setFaceliveDetectLisener(this);
        FaceLivenessLiveDetector.getInstance().setRenderCallback(this);
        bizToken = DeviceInfoUtil.getBizToken(getContext());
        detectConfig = DeviceInfoUtil.getDetectConfig(this);
        audioPlayer = new AudioPlayer(DistanceFlashFaceLivenessDetectActivity.this);
        isOffsetOpen = detectConfig.mirrorOffsetOpen;
        if (!detectConfig.ignoreEggOffset) {
            eggView.setOffsetOpen(isOffsetOpen);
        }
        detectMode = detectConfig.detectMode;
        statusTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(livenessHomeRemindSize));
        finishTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(livenessHomeLoadingTextSize));
        statusTipsLongView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(livenessHomeRemindSize));

        finishTipsView.setTextColor(Color.WHITE);

        if (DebugConfig.b) {
            PreferenceUtils.setupAutoSize(statusTipsLongView, 3, 8);
            PreferenceUtils.setupAutoSize(finishTipsView, 2, 8);
        }

        if (!mIsShowLogo) {
            powerByImageView.setVisibility(View.GONE);
        } else {
            powerByImageView.setImageDrawable(livenessLogoDrawable);
            powerByImageView.setVisibility(View.VISIBLE);

        }

        if (detectConfig.promptMode == 1) {
            String prompt = getResources()
                    .getString(ResourceHelper.getInstance(mContext).getStringId(
                            getString(R.string.key_liveness_home_distance_prompt_mode_text)));
            // The resource text wins. The config's promptText is used only when the resource is
            // empty and DebugConfig.a is off, and nothing is shown if both are empty.
            if (!customPromptEnabled && TextUtils.isEmpty(prompt)) {
                prompt = detectConfig.promptText;
            }
            if (!TextUtils.isEmpty(prompt)) {
                topTipsView.setVisibility(View.VISIBLE);
                topTipsView.setText(prompt);
                if (livenessHomeCustomPromptBackgroundColor != 0) {
                    topTipsView.setBackgroundColor(getResources().getColor(livenessHomeCustomPromptBackgroundColor));
                }
                if (livenessHomeCustomPromptTextColor != 0) {
                    topTipsView.setTextColor(getResources().getColor(livenessHomeCustomPromptTextColor));
                }
            }
        }
        updateCloseButton();
        isAccessibilityEnabled = LiveLogHelper.isAccessibilityEnabled(this);
        // Muted config or an enabled accessibility service drops the audio player, so voice
        // prompts never compete with spoken tips. Every use of audioPlayer checks for null.
        if (detectConfig.muteAudio || isAccessibilityEnabled) {
            audioPlayer = null;
        } else {
            if (mIsAutoAdjustVolume) {
                changeVolume(mSuggestVolume);
            }
        }
        permissionMode = detectConfig.screenRecordMode;
        if (!DeviceInfoUtil.isScreenRecordSupported(this)) {
            permissionMode = 0;
        }
        hintMode = DeviceInfoUtil.getDetectConfig(this).flashEnabled;
        // The large egg width is the midpoint of the config's two bounds; the fully expanded fold
        // state overrides all three values, giving (0.7 + 0.6) / 2 = 0.65 and a small width of
        // 0.45.
        float threshold = detectConfig.eggWidthSmall;
        float ratioEnd = detectConfig.eggWidthBigMin;
        float ratioStart = detectConfig.eggWidthBigMax;

        if (foldState == PanelExpandState.FULL_EXPAND) {
            ratioEnd = 0.6f;
            ratioStart = 0.7f;
            threshold = 0.45f;
        }
        float avg = (ratioStart + ratioEnd) / 2;
        eggView.setPercentWidthBig(avg);
        eggView.setPercentWidthSmall(threshold);
        if (isAccessibilityEnabled) {
            closeLayout.setContentDescription(getResources()
                    .getString(ResourceHelper.getInstance(this).getStringId(getString(R.string.key_liveness_home_close_button_text))));
            // With accessibility on, quality tips from onMirrorError are dropped for the first 3.5
            // s by keeping hasShownTip false until this runnable runs.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    hasShownTip = true;
                }
            };
            uiHandler.postDelayed(runnable, 3500);
        }

        Analytics.pageName = "liveness-sdk";
        Analytics2.report(Analytics.LogManagerHolder.logManager.createEvent(
                "enter_page_success", bizToken, detectMode));
    }


    /**
     * The GL view needs its callbacks and renderer before setRenderer. GLSurfaceView requires
     * setEGLContextClientVersion before setRenderer, and preserving the EGL context keeps the
     * render state across pauses.
     */
    @Override
    public void initView() {
        cameraView = findViewById(R.id.liveness_layout_cameraView);
        cameraView.setVisibility(View.VISIBLE);
        cameraView.surfaceCallback = this;
        cameraView.renderCallback = this;
        cameraView.renderer = new CameraRenderer(null, null, this, this);
        // The renderer shares the view's frame listener, so frames the renderer produces reach the
        // same listener the view uses.
        cameraView.renderer.frameListener = cameraView.frameListener;
        cameraView.setPreserveEGLContextOnPause(true);
        cameraView.setEGLContextClientVersion(2);
        cameraView.setRenderer(cameraView.renderer);
        cameraView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        radarView = findViewById(R.id.radar_view);
        eggView = findViewById(R.id.egg_view);
        eggView.setProgressCallback(this);
        eggView.setStatusBarColorCallback(this);

        closeClickListener = new ClickListener(this);
        topTipsView = (TextView) findViewById(R.id.tv_liveness_top_tips);
        statusTipsView = (TextView) findViewById(R.id.tv_status_tips);
        finishTipsView = (TextView) findViewById(R.id.tv_finish_tips);
        powerByImageView = (ImageView) findViewById(R.id.iv_face_powerby);
        closeImageView = (ImageView) findViewById(R.id.iv_liveness_homepage_close);
        closeLayout = (LinearLayout) findViewById(R.id.ll_detect_close);
        closeLayout.setOnClickListener(closeClickListener);

        LinearLayout mRootView = findViewById(R.id.root);
        statusTipsLayout = findViewById(R.id.rl_status_tips);
        statusTipsLongView = findViewById(R.id.tv_status_tips_long_mode);
    }

    @Override
    public void onDetectReady() {
    }

    @Override
    public void onActionChange(int curStepAction, int curStep) {
    }

    @Override
    public void onActionFailed(int curStepAction, int curStep) {
    }

    /**
     * May run off the main thread, so the result is packed into a Bundle and posted as message
     * 104. The local file info is converted first, because finishWithResult reads mLocalFileInfo
     * when the message is handled.
     */
    @Override
    public void onDetectFinish(int errorCode, String errorMessage, FacelivenessLocalFileInfo fileInfo,
                               byte[] deltaByte, byte[] files) {
        Bundle data = new Bundle();
        data.putString("bizToken", bizToken);
        data.putInt("errorcode", errorCode);
        data.putString("errormessage", errorMessage);
        data.putByteArray("delta", deltaByte);
        data.putSerializable("imagedata", imageDataMap);
        mLocalFileInfo = DeviceInfoUtil.convertFileInfo(fileInfo);
        sendMessageWithData(104, data);
    }

    /**
     * The media projection held by the screen-record helper; null until the capture permission has
     * been granted.
     */
    @Override
    public MediaProjection getScreenRecordContext() {
        return ScreenRecordHelper.ScreenRecordHolder.instance.mediaProjection;
    }

    /**
     * The frame is copied into the renderer's buffer of width × height × 3 / 2 bytes, for example
     * 460800 for 640x480. The buffer is reallocated only when that size changes, and the copy is
     * capped at the shorter length so a short frame cannot overrun it.
     */
    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        CameraRenderer renderer = cameraView.renderer;
        renderer.frameAvailable.set(true);
        int size = width * height * 3 / 2;
        if (renderer.frameBuffer == null || renderer.frameBuffer.length != size) {
            renderer.frameBuffer = new byte[size];
        }
        System.arraycopy(data, 0, renderer.frameBuffer, 0, Math.min(data.length, size));
        // Frames are passed to processFrame directly only while the renderer's frameCount is below
        // 2; every frame still requests a render.
        if (renderer.frameCount < 2) {
            // 传递预览数据进行处理
            renderer.processFrame(data, width, height, null);
        }
        // 请求渲染
        cameraView.requestRender();
    }

    /**
     * Forwards a colour string to message 118, which applies it only in hint mode.
     */
    @Override
    public void onColorChange(String color) {
        Bundle data = new Bundle();
        data.putString("color", color);
        sendMessageWithData(118, data);
    }

    /**
     * isDetecting is set here on the caller's thread for steps 16 and 17, before the message is
     * handled, so exit and background checks see it without waiting for the main thread.
     */
    @Override
    public void onStepChange(int curStep) {
        currentStep = curStep;
        if (curStep == 16 || curStep == 17) {
            isDetecting = true;
        }
        Bundle data = new Bundle();
        data.putInt("curStep", curStep);
        sendMessageWithData(115, data);
    }

    @Override
    public void onProgress(float progress) {
        Bundle data = new Bundle();
        data.putFloat("progress", progress);
        sendMessageWithData(117, data);
    }

    /**
     * With accessibility on, errors are discarded until hasShownTip becomes true 3.5 s after
     * initData, so the first spoken tips are not crowded out.
     */
    @Override
    public void onMirrorError(int qualityError) {
        Bundle data = new Bundle();
        data.putInt("qualityResult", qualityError);
        if (isAccessibilityEnabled && !hasShownTip) {
            return;
        }
        sendMessageWithData(102, data);
    }

    @Override
    public void onReceiveImageData(HashMap<String, byte[]> imageData) {
        imageDataMap = imageData;
    }

    /**
     * Tracks whether the renderer can apply the mirror offset. When it cannot, the egg drops its
     * offset and the focus returns to the centre; when it can, the focus moves to the config's
     * offset point.
     */
    @Override
    public void onRenderReady(boolean ready) {
        isOffsetOpen = ready;
        isMirrorOffsetOpen = ready;
        if (!ready) {
            eggView.setOffsetOpen(false);
            cameraView.setFocusPoint(0.0f, 0.0f);
            return;
        }
        eggView.setOffsetOpen(true);
        cameraView.setFocusPoint(detectConfig.mirrorOffsetX, detectConfig.mirrorOffsetY);
    }

    @Override
    public FaceLiveDetectConfig getUserDetectConfig() {
        return null;
    }

    /**
     * Paints the stub view and the system status bar the same colour, so the two stay matched when
     * the egg view reports a colour.
     */
    @Override
    public void setStatusBarColor(final int color) {
        stubView.setBackgroundColor(color);
        LiveLogHelper.setStatusBarColor(this, color);
    }

    /**
     * Used for every UI update in this class; messages go to the main-looper handler in posting
     * order.
     */
    public final void sendMessageWithData(int action, Bundle data) {
        Message message = new Message();
        message.what = action;
        message.setData(data);
        uiHandler.sendMessage(message);
    }

    /**
     * Empty text clears the view, but the colour is applied in every case. Non-blank text is
     * announced for accessibility, and only the first such tip also takes focus and sends a focus
     * event.
     */
    public final void setTipText(TextView view, String message, int color) {
        if (!TextUtils.isEmpty(message)) {
            view.setText(message);
            if (isAccessibilityEnabled && !TextUtils.isEmpty(message.trim())) {
                view.announceForAccessibility(message);
                if (firstAccessibilityFocus) {
                    firstAccessibilityFocus = false;
                    if (isAccessibilityEnabled) {
                        view.requestFocus();
                        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }
            }
        } else {
            view.setText("");
        }
        view.setTextColor(color);
    }

    /**
     * Prompt ordinals 1 to 4 pick four raw resources from resource-name keys, and any other
     * ordinal leaves audioId at -1, so nothing plays. When mediaSourcePath is set, the same key
     * names a .m4a file in that folder, which is passed to the player along with the resource id.
     */
    public final void playPromptAudio(AudioPromptType type) {
        int audioId = -1;
        // the audio resource is chosen by the prompt type's ordinal
        switch (type.ordinal()) {
            case 1:
                audioId = ResourceHelper.getInstance(this)
                        .getRawId(getResources().getString(R.string.key_distance_move_forward_m4a));
                break;
            case 2:
                audioId = ResourceHelper.getInstance(this)
                        .getRawId(getResources().getString(R.string.key_distance_move_back_m4a));
                break;
            case 3:
                audioId = ResourceHelper.getInstance(this)
                        .getRawId(getResources().getString(R.string.key_distance_approach_slowly_m4a));
                break;
            case 4:
                audioId = ResourceHelper.getInstance(this)
                        .getRawId(getResources().getString(R.string.key_distance_hold_still_m4a));
                break;
            default:
                break;
        }
        String mediaSource = null;
        String rawName = null;
        switch (type.ordinal()) {
            case 1:
                rawName = getResources().getString(R.string.key_distance_move_forward_m4a);
                break;
            case 2:
                rawName = getResources().getString(R.string.key_distance_move_back_m4a);
                break;
            case 3:
                rawName = getResources().getString(R.string.key_distance_approach_slowly_m4a);
                break;
            case 4:
                rawName = getResources().getString(R.string.key_distance_hold_still_m4a);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(mediaSourcePath)) {
            mediaSource = mediaSourcePath + "/" + rawName + ".m4a";
        }
        if (audioId != -1 && audioPlayer != null) {
            audioPlayer.play(audioId, mediaSource);
        }

    }

    /**
     * Pausing first clears queued handler messages, including a pending result. If the check is
     * neither finishing nor in the isDetecting phase, it is stopped as a background failure and
     * finished with code 1017. Once finishing, resources are released here instead of waiting for
     * onDestroy.
     */
    public final void exitToBackground() {
        try {
            pauseDetection();
            if (!isFinishing() && !isDetecting) {
                Analytics.isGoToBackground = true;
                handleErrorResult(DetectError.GO_TO_BACKGROUND, bizToken);
                String sBizToken = bizToken;
                finishWithResult(1017, DetectError.GO_TO_BACKGROUND.message, sBizToken, null, null);
            }
            if (isFinishing()) {
                release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen ends the check, except while the screen-capture permission dialog is
     * open. When exitOnStop is set, onStop does this instead of onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isRequestingScreenRecordPermission) {
            if (detectConfig.exitOnStop) {
                return;
            }
            exitToBackground();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (detectConfig.exitOnStop) {
            exitToBackground();
        }
    }

    /**
     * Shows the normal close icon when the config allows a close button; step 14 may later swap in
     * the white icon.
     */
    public final void updateCloseButton() {
        if (detectConfig.showCloseButton) {
            closeImageView.setImageDrawable(livenessCloseDrawable);
            closeLayout.setVisibility(View.VISIBLE);
        } else {
            closeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Request 10086 with RESULT_OK hands the grant to the screen-record helper and starts
     * detection. A refusal in mode 1 shows a dialog that cannot be cancelled and ends with an
     * authorization error. A refusal in any other mode adds FLAG_SECURE to the window, which keeps
     * its content out of screenshots and recordings, and detection continues.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            Analytics.pageName = "liveness-sdk";
            Analytics2.report(Analytics.LogManagerHolder.logManager.createEvent(
                    "scrn_user_click_yes", bizToken, detectMode));
            isRequestingScreenRecordPermission = false;
            ScreenRecordHelper.ScreenRecordHolder.instance.onPermissionResult(requestCode, resultCode, data, true);
            FaceLivenessLiveDetector.getInstance().startDetect(surfaceTexture);
        } else {
            Analytics.pageName = "liveness-sdk";
            Analytics2.report(Analytics.LogManagerHolder.logManager.createEvent(
                    "scrn_user_click_no", bizToken, detectMode));
            if (permissionMode == 1) {
                String message = getResources().getString(livenessScrnAuthorizedRejectTextId);
                String buttonText = getResources().getString(livenessScrnAuthorizedRejectButtonTextId);
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(message)
                        .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isRequestingScreenRecordPermission = false;
                                dialog.dismiss();
                                handleErrorResult(DetectError.SCRN_AUTHORIZATION_FAIL, bizToken);
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                isRequestingScreenRecordPermission = false;
                FaceLivenessLiveDetector.getInstance().startDetect(surfaceTexture);
            }
        }
        // This event is reported after every branch above, whatever the user answered.
        Analytics.pageName = "liveness-sdk";
        Analytics2.report(Analytics.LogManagerHolder.logManager.createEvent(
                "scrn_pass_permissions_detect", bizToken, detectMode));
    }

    /**
     * Maps known errors to an analytics tag (others get an empty tag) and stops the detector with
     * the matching stop type. The screen itself is not finished here; callers such as
     * exitToBackground call finishWithResult themselves.
     */
    @Override
    public void handleErrorResult(DetectError detectError, String bizToken) {
        String errorCode = "";
        if (detectError == DetectError.DEVICE_NOT_SUPPORT || detectError == DetectError.CAMERA_NOT_SUPPORT) {
            errorCode = "camera_fail";
        } else if (detectError == DetectError.GO_TO_BACKGROUND) {
            errorCode = "go_to_background";
        } else if (detectError == DetectError.USER_CANCEL) {
            errorCode = "user_cancel";
        } else if (detectError == DetectError.SCRN_AUTHORIZATION_FAIL) {
            errorCode = "scrn_authorized_fail";
        }
        Analytics.pageName = logPageName;
        Analytics2.report(Analytics.LogManagerHolder.logManager.createEvent(
                "fail_detect:" + errorCode, this.bizToken, detectMode));
        FaceLivenessStopDetectType detectStopType = DeviceInfoUtil.toStopDetectType(detectError);
        FaceLivenessLiveDetector.getInstance().stopDetect(detectStopType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Runs at most once: isReleased is set only after every step succeeds. Listeners are detached
     * first so detector callbacks no longer reach this activity, then the GL view, queued
     * messages, audio, animations, dialog and projection are shut down. A Throwable skips the rest
     * and leaves isReleased false.
     */
    public final void release() {
        if (!isReleased) {
            try {
                FaceLivenessLiveDetector.getInstance().setFaceliveDetectLisener(null);
                FaceLivenessLiveDetector.getInstance().setRenderCallback(null);
                cameraView.onPause();

                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                }

                if (audioPlayer != null) {
                    audioPlayer.release();
                }
                if (eggView != null) {
                    eggView.stopAnimation();
                }

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                ScreenRecordHelper.ScreenRecordHolder.instance.release(this);
                if (mediaProjection != null) {
                    mediaProjection.stop();
                    mediaProjection = null;
                }

                isReleased = true; // 标记资源已清理

            } catch (Throwable e) {
                // ignored
            }
        }
    }

    /**
     * Once finish() has been called, isFinishing is true, so the result reaches the manager at
     * most once even if both the detector and a lifecycle path report one.
     */
    public final void finishWithResult(int errorCode, String errorMessage, String bizToken, byte[] deltaByte, HashMap<String, byte[]> imageData) {
        if (!isFinishing()) {
            mManagerImpl.notifyDetectResult(errorCode, errorMessage, bizToken, mLocalFileInfo, deltaByte, imageData);
            finish();
        }
    }

    /**
     * Tips go to the long multi-line view when DebugConfig.b is set, and to the short single view
     * otherwise.
     */
    public final TextView getTipView() {
        TextView view = DebugConfig.b ? statusTipsLongView : statusTipsView;
        return view;
    }

    /**
     * Attempt counter driven by step 1 of message 115, reset to INITIAL when the user cancels the
     * exit dialog; it selects normal or failed tip colours.
     */
    public enum DetectState {
        INITIAL, FIRST_ATTEMPT, RETRY
    }

    public volatile DetectState detectState = DetectState.INITIAL;

    /**
     * The dialog is skipped during the isDetecting phase, when the close button is disabled, or
     * while one is already showing. Opening it pauses detection; the left button restarts
     * detection and the right button ends the check.
     */
    @Override
    public void showExitAlertDialog() {
        if (!isDetecting && detectConfig.showCloseButton) {
            if (alertDialog == null || !alertDialog.isShowing()) {
                alertDialog = mDialogUtil.createExitDialog(!detectConfig.fullScreenMode, closeClickListener);
                Analytics.pageName = logPageName;
                Analytics2.report(Analytics.LogManagerHolder.logManager.createEvent(
                        "click_quit_icon", bizToken, detectMode));
                pauseDetection();
            }
        }
    }

    /**
     * 暂停检测
     */
    public final void pauseDetection() {
        // Removing every queued message and runnable also drops pending step, progress and result
        // messages, and the delayed runnable from initData that sets hasShownTip.
        uiHandler.removeCallbacksAndMessages(null);
        FaceLivenessLiveDetector.getInstance().pauseDetect();
        eggView.stopAnimation();
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.setPending(-1, null);
        }
    }

    /**
     * 弹框右侧按钮点击后的逻辑
     */
    @Override
    public void clickDialogExitBtn() {
        // Ends the check as a user cancel: handleErrorResult stops the detector with the matching
        // stop type.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        Analytics.pageName = logPageName;
        Analytics2.report(Analytics.LogManagerHolder.logManager.createEvent(
                "click_confirm_quit", bizToken, detectMode));
        handleErrorResult(DetectError.USER_CANCEL, bizToken);
    }

    /**
     * A new type is remembered with its time, and only slow-approach and hold-on play right away.
     * Repeats of the same type play once, at least 500 ms after the type first appeared, then stay
     * silent until the type changes. Example: closer at 0 ms is silent, at 300 ms it is throttled,
     * at 600 ms it plays, and after that it stays silent.
     */
    public final void throttlePlayPrompt(AudioPromptType type){
        long currentTime = System.currentTimeMillis();
        boolean shouldPlay = false;
        if (type != lastPrompt) {
            lastPrompt = type;
            lastPromptTime = currentTime;
            if (type == AudioPromptType.AUDIO_TYPE_SLOWLY_APPROACH || type == AudioPromptType.AUDIO_TYPE_HOLD_ON) {
                shouldPlay = true;
            }

        } else {
            if (currentTime - lastPromptTime < 500 || isPromptPlaying) {
                return;
            }
            shouldPlay = true;
        }
        if (shouldPlay) {
            playPromptAudio(type);
        }
        isPromptPlaying = shouldPlay;
    }

    /**
     * Any renderer error ends the check with code 1005, the stack trace text in braces as the
     * message, and an empty byte array in place of the delta data.
     */
    @Override
    public void onError(Throwable error) {
        byte[] defaultBestImageData = "".getBytes();
        finishWithResult(1005,
                String.format("{%s}", DeviceInfoUtil.getStackTraceString(error)), bizToken, defaultBestImageData, null);
    }

}
