/*
 * Runs an action-based face liveness check on one screen: it shows the camera preview, prompts the
 * user through blink, open-mouth, head-shake and nod actions, and reports the outcome. The
 * activity registers itself as the detector's listener and render callback. Each detector callback
 * packs its values into a Bundle and posts it to messageHandler, which runs on the main looper, so
 * all view, progress, audio and accessibility updates happen there. The preview size is recorded
 * by a one-shot layout listener in initView. onSurfaceAvailable then schedules the layout pass and
 * starts detection according to screenAuthMode. stopDetection pauses the check (exit icon,
 * background), the exit dialog's continue button resumes it, and the result goes to
 * mManagerImpl.onResult before finish().
 */
package com.evvemex.lv5.sdk.detect.action;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvemex.liveness.Analytics;
import com.evvemex.liveness.Analytics2;
import com.evvemex.liveness.AnimationFactory;
import com.evvemex.liveness.AnimationStopTask;
import com.evvemex.liveness.AudioPlayer;
import com.evvemex.liveness.AudioTimeCalculator;
import com.evvemex.liveness.CoordinateManager;
import com.evvemex.liveness.CountdownTimer;
import com.evvemex.liveness.DebugConfig;
import com.evvemex.liveness.DensityUtils;
import com.evvemex.liveness.DetectError;
import com.evvemex.liveness.DetectState;
import com.evvemex.liveness.DeviceInfoUtil;
import com.evvemex.liveness.FlipAnimation;
import com.evvemex.liveness.LicenseState;
import com.evvemex.liveness.PanelExpandState;
import com.evvemex.liveness.PreferenceUtils;
import com.evvemex.liveness.PreviewCallback;
import com.evvemex.liveness.ResourceHelper;
import com.evvemex.liveness.ScreenRecordHelper;
import com.evvemex.liveness.ShowAnimationRunnable;
import com.evvemex.liveness.StartAnimationRunnable;
import com.evvemex.liveness.StatusBarCallback;
import com.evvemex.liveness.TipAnimationListener;
import com.evvemex.lv5.sdk.R;
import com.evvemex.lv5.sdk.base.DetectBaseActivity;
import com.evvemex.lv5.sdk.manager.FaceLiveDetectConfig;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessStopDetectType;
import com.evvemex.lv5.sdk.manager.bean.FacelivenessLocalFileInfo;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessDetectListener;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessRenderCallback;
import com.evvemex.lv5.sdk.manager.management.FaceLivenessLiveDetector;
import com.evvemex.lv5.sdk.view.CameraGLSurfaceView;
import com.evvemex.lv5.sdk.view.LoadingCoverView;
import com.evvemex.lv5.sdk.view.RadarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 动作检测业务入口
 */
public class ActionLivenessActivity extends DetectBaseActivity
        implements View.OnClickListener, DetectState.DialogExitListener,
        FaceLivenessDetectListener, StatusBarCallback, PreviewCallback,
        FaceLivenessRenderCallback {

    /**
     * Set by onSurfaceAvailable and stays null until then. Every startDetect call passes it, and
     * SHOW_RENDER_VIEW skips its own start while it is still null.
     */
    public SurfaceTexture surfaceTexture;
    // 语音播报
    public AudioPlayer mediaPlayer;
    /**
     * Built in initData around animationImage. Its context is cast to Activity so that show and
     * stop tasks can be run with runOnUiThread.
     */
    public AnimationFactory animationFactory;

    // 布局中控件
    public ImageView closeButton;
    /**
     * Holds the custom prompt shown by updateTopTips. Its height shifts the action animation down
     * and limits its size.
     */
    public TextView topTipsView;
    public TextView actionTipsView;
    /**
     * Shows the wait text once the check reaches step 16. SHOW_RENDER_VIEW also reuses its top
     * offset for failedTipsView.
     */
    public TextView finishTipsView;
    public TextView statusTipsView;
    public TextView verticalTipsView;
    public ImageView verticalBgView;
    public TextView failedTipsView;
    /**
     * Updated by countDown on each tick. It is hidden whenever an action fails, the check ends or
     * a mirror error is shown.
     */
    public TextView countdownView;
    public RadarView radarView;
    public ImageView colorLineView;
    public ImageView animationImage;
    public ImageView shakeTipsImage;
    public ImageView nodTipsImage;
    /**
     * Each of these is created the first time its action type appears in SHOW_ACTION_CHANGED and
     * is reused afterwards.
     */
    public AnimationDrawable mouthAnimation;
    public AnimationDrawable eyeAnimation;
    public AnimationDrawable shakeAnimation;
    public AnimationDrawable nodAnimation;
    /**
     * Points to whichever of the four drawables was shown last. The countdown timeout compares it
     * by reference to shakeAnimation and nodAnimation to decide which tip icon to flip.
     */
    public AnimationDrawable currentAnimation;

    // 底部logo
    public ImageView poweredByLogo;
    // 关闭按钮
    public LinearLayout closeLayout;

    // 检测是否已结束
    public volatile boolean detectFinished = false;
    // 预览view
    public CameraGLSurfaceView cameraView;
    // 加载进度view
    public LoadingCoverView loadingCover;
    // 预览的宽和高
    public int previewWidth;
    /**
     * Set with previewWidth in the one-shot global layout listener, using the smaller or larger
     * measured side depending on the layout. For example, a regular layout measured at 1080 by
     * 2000 gives width 1080 and height 2000, while the fold layout gives 2000 by 1080.
     * SHOW_RENDER_VIEW passes both values to CoordinateManager.calculate.
     */
    public int previewHeight;
    // 配置信息
    public LicenseState detectConfig;
    /**
     * Read in initData. It goes into every analytics event and into the DETECT_FINISHED bundle.
     */
    public String bizToken;
    // 检测回传的图片数据
    public HashMap<String, byte[]> drawDataMap;
    /**
     * Created in initData with a total of countdownSeconds * 1000 ms and a 1000 ms tick. It is
     * restarted on every action change and cancelled on failure, on a step change and in
     * stopDetection. When it runs out, the flip tip for a shake or nod is shown.
     */
    public CountdownTimer countDown;
    /**
     * One ClickListener is shared by the close layout and the exit dialog, so its onClick must
     * tell apart the close id and both dialog button ids.
     */
    public View.OnClickListener closeClickListener;
    // 点击继续检测的次数
    public int retryCount = 0;
    /**
     * Starts at 2 and is replaced in initData by detectConfig.defaultActionMode. It is only passed
     * along with analytics events.
     */
    public int actionMode = 2;
    /**
     * 检测所在的平台，为 1 时使用 liveness-sdk
     */
    public int platform = 0;
    /**
     * Derived in initData from platform: 1 gives "liveness-sdk" and anything else gives the other
     * name. Some events copy it into Analytics.sdkName, while others set "liveness-sdk" directly.
     */
    public String sdkName = "";
    /**
     * 展示正常的提示语
     */
    public boolean showNormalTips = true;
    /**
     * 检测是否已暂停
     */
    public boolean stopped = false;


    /**
     * Only the first announcement also moves focus to the view. Later ones are only spoken.
     */
    public boolean firstAnnounce = true;
    /**
     * Set in initData. When true, the audio player is dropped, text is announced instead, and
     * mirror errors are held back until closeEnabled turns true.
     */
    public boolean accessibilityEnabled = false;
    /**
     * Becomes true 3500 ms after initData when accessibility is on, or after stopDetection posts
     * the same delay again. Until then onMirrorError drops its messages.
     */
    public boolean closeEnabled = false;

    /**
     * Copied from DebugConfig in initData. When true, an empty custom prompt is not replaced by
     * detectConfig.defaultPrompt, so the top tips view is not filled.
     */
    public boolean useDefaultPrompt = false;

    /**
     * Static, and it holds the activity only weakly, so views and dialogs that keep this listener
     * do not keep a finished activity alive. Clicks that arrive after the activity is gone or
     * finishing are ignored.
     */
    public static class ClickListener implements View.OnClickListener {
        public WeakReference<ActionLivenessActivity> activityRef;

        public ClickListener(ActionLivenessActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View v) {
            ActionLivenessActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (v.getId() == R.id.ll_action_close) {
                activity.performCloseClickStrategy();
            } else if (v.getId() == R.id.tv_face_dialog_left) {
                if (activity.alertDialog != null) {
                    activity.alertDialog.dismiss();
                }
                Analytics.sdkName = activity.sdkName;
                Analytics2.report(Analytics.LogManagerHolder.logger.createEvent("click_cancel_quit", activity.bizToken, activity.actionMode));
                activity.showNormalTips = true;
                activity.stopped = false;
                // 点击继续按钮，开启检测
                activity.retryCount++;
                ((Activity) activity.animationFactory.context).runOnUiThread(new StartAnimationRunnable(activity.animationFactory));
                FaceLivenessLiveDetector.getInstance().startDetect(activity.surfaceTexture);
                AudioTimeCalculator.restoreAudio(activity);
            } else if (v.getId() == R.id.tv_face_dialog_right) {
                // 退出按钮，则取消并退出
                activity.clickDialogExitBtn();
            }
        }
    }

    @Override
    public void clickDialogExitBtn() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        Analytics.sdkName = sdkName;
        Analytics2.report(Analytics.LogManagerHolder.logger.createEvent("click_confirm_quit", bizToken, actionMode));
        handleErrorResult(DetectError.USER_CANCEL, bizToken);
    }


    /**
     * 是否已申请过录屏权限
     */
    public boolean screenPermissionRequested = false;
    /**
     * 预览布局完成后置为 true，之后才可启动检测
     */
    public volatile boolean detectPending = false;
    /**
     * 录屏鉴权模式
     */
    public int screenAuthMode = 0;

    /**
     * All UI changes driven by the detector arrive here as messages carrying a MessageCode what
     * value and a Bundle. Because it runs on the main looper, views can be touched directly.
     * stopDetection and releaseResources empty its queue, which drops both pending messages and
     * posted runnables.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted 200 ms after the surface becomes available. It maps the config preview
                // size and the measured preview size into CoordinateManager, sizes the camera
                // view, then places every tip view from the computed offsets.
                case MessageCode.SHOW_RENDER_VIEW: {
                    // The config's previewSize array must hold at least two entries, width first
                    // and then height.
                    int[] previewSize = detectConfig.previewSize;
                    int sizeWidth = previewSize[0];
                    int sizeHeight = previewSize[1];
                    CoordinateManager coordinates = CoordinateManager.INSTANCE;
                    // This must run before any coordinates field is read below, because every
                    // margin in this case comes from the values it computes.
                    coordinates.calculate(mContext.getApplicationContext(), previewWidth, previewHeight, sizeWidth, sizeHeight);
                    RelativeLayout.LayoutParams cameraParams = loadingCover.getCameraLayoutParams(sizeWidth, sizeHeight);
                    cameraView.setLayoutParams(cameraParams);
                    cameraView.setVisibility(View.VISIBLE);
                    // detectPending becomes true only here, after the preview layout has been
                    // sized. onSurfaceAvailable starts detection directly in mode 0 only if this
                    // has already happened; otherwise it is started here.
                    if (screenAuthMode == 0 && !detectPending && surfaceTexture != null) {
                        FaceLivenessLiveDetector.getInstance().startDetect(surfaceTexture);
                    }
                    detectPending = true;

                    // Margins are cast to int, which drops any fraction. For example, an
                    // actionTipsTop of 412.7 gives a margin of 412.
                    RelativeLayout.LayoutParams actionTipsParams = (RelativeLayout.LayoutParams) actionTipsView.getLayoutParams();
                    actionTipsParams.setMargins(0, (int) coordinates.actionTipsTop, 0, 0);
                    actionTipsView.setLayoutParams(actionTipsParams);
                    actionTipsView.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams finishTipsParams = (RelativeLayout.LayoutParams) finishTipsView.getLayoutParams();
                    finishTipsParams.setMargins(0, (int) coordinates.finishTipsTop, 0, 0);
                    finishTipsView.setLayoutParams(finishTipsParams);
                    finishTipsView.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams failedTipsParams = (RelativeLayout.LayoutParams) failedTipsView.getLayoutParams();
                    failedTipsParams.topMargin = (int) coordinates.finishTipsTop;
                    failedTipsView.setLayoutParams(failedTipsParams);

                    RelativeLayout.LayoutParams statusTipsParams = (RelativeLayout.LayoutParams) statusTipsView.getLayoutParams();
                    // Uses the promptHeight field that updateTopTips' posted runnable stores. If
                    // that runnable has not run yet, the field is still 0.
                    statusTipsParams.setMargins(0, (int) coordinates.getStatusTipsTop(promptHeight), 0, 0);
                    statusTipsView.setLayoutParams(statusTipsParams);
                    statusTipsView.setVisibility(View.VISIBLE);

                    // In the verticalBig style, the vertical tip is pinned to the parent top at
                    // its computed offset, and the finish tip is widened to 240 dp.
                    if (DebugConfig.verticalBig) {
                        RelativeLayout.LayoutParams verticalTipsParams = (RelativeLayout.LayoutParams) verticalTipsView.getLayoutParams();
                        verticalTipsParams.setMargins(0, (int) coordinates.verticalTipsTop, 0, 0);
                        verticalTipsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        verticalTipsView.setLayoutParams(verticalTipsParams);
                        RelativeLayout.LayoutParams finishWidthParams = (RelativeLayout.LayoutParams) finishTipsView.getLayoutParams();
                        finishWidthParams.width = DensityUtils.dp2px(ActionLivenessActivity.this, 240.0F);
                        finishTipsView.setLayoutParams(finishWidthParams);
                    }

                    RelativeLayout.LayoutParams verticalBgParams = (RelativeLayout.LayoutParams) verticalBgView.getLayoutParams();
                    verticalBgParams.topMargin = (int) coordinates.verticalBgTop;
                    verticalBgParams.width = (int) coordinates.verticalBgWidth;
                    verticalBgParams.height = (int) coordinates.verticalBgHeight;
                    verticalBgView.setLayoutParams(verticalBgParams);

                    RelativeLayout.LayoutParams countdownParams = (RelativeLayout.LayoutParams) countdownView.getLayoutParams();
                    countdownParams.setMargins(0, (int) coordinates.verticalTipsTop, 0, 0);
                    countdownView.setLayoutParams(countdownParams);

                    // 摇头、点头提示图标放在人脸区域上方
                    float tipsTop = coordinates.faceCenterY - coordinates.baseSize / 2.0F;
                    RelativeLayout.LayoutParams shakeParams = (RelativeLayout.LayoutParams) shakeTipsImage.getLayoutParams();
                    // Height is 1.5 times baseSize, and width scales from that height. With
                    // baseSize 400, the height is 600 and the width is (int)(600 * 1.3636364) =
                    // 818.
                    shakeParams.height = (int) (coordinates.baseSize * 1.5);
                    shakeParams.width = (int) (shakeParams.height * 1.3636364F);
                    shakeParams.topMargin = (int) tipsTop;
                    shakeTipsImage.setLayoutParams(shakeParams);
                    shakeTipsImage.requestLayout();

                    RelativeLayout.LayoutParams nodParams = (RelativeLayout.LayoutParams) nodTipsImage.getLayoutParams();
                    // The nod icon uses the same height and top as the shake icon but a width of
                    // 1.5 times its height. With baseSize 400 that is 900.
                    nodParams.height = (int) (coordinates.baseSize * 1.5);
                    nodParams.width = (int) (nodParams.height * 1.5F);
                    nodParams.topMargin = shakeParams.topMargin;
                    nodTipsImage.setLayoutParams(nodParams);
                    nodTipsImage.requestLayout();
                }
                break;
                // The index counts the actions already completed, starting at 0 for the first. The
                // type picks the audio, prompt text and animation: 1 blink, 2 open mouth, 3 shake,
                // 4 nod. Any other type leaves the text empty and the audio unset, and
                // currentAnimation keeps its previous value.
                case MessageCode.SHOW_ACTION_CHANGED: {
                    Bundle data = msg.getData();
                    int count = data.getInt("actionIndex");
                    int actionType = data.getInt("currentAction");
                    failedTipsView.setVisibility(View.GONE);
                    if (!DebugConfig.verticalBig) {
                        loadingCover.startLoading();
                    }
                    countdownView.setVisibility(View.VISIBLE);
                    animationImage.setVisibility(View.VISIBLE);
                    actionTipsView.setVisibility(View.VISIBLE);
                    statusTipsView.setVisibility(View.GONE);
                    String textContent = "";
                    String audioPath = null;
                    int audioResId = -1;
                    // Animates the bar from the previous action's share of the total to the
                    // current one. With actionCount 3 and count 1, it goes from 0 to 0.333. With
                    // count 0, fromValue comes out as -0.333, is clamped to 0, and toValue is 0.
                    float toValue = 1f / detectConfig.actionCount * count;
                    float fromValue = 1f / detectConfig.actionCount * (count - 1);
                    if (fromValue < 0) {
                        fromValue = 0;
                    }
                    loadingCover.setProgressLineColor(getResources().getColor(livenessHomeProcessBarColor));
                    animateProgress(fromValue, toValue, 300);
                    // Tip icons and audio from the previous action are cleared first, so the old
                    // prompt does not overlap the new one.
                    hideNodAnimation();
                    hideShakeAnimation();
                    if (null != mediaPlayer) {
                        mediaPlayer.stop();
                    }

                    if (1 == actionType) {// 当前的动作是眨眼
                        // Audio is given both as a raw resource id and, only when mediaSourcePath
                        // is set, as a file path of the form dir + "/" + name + ".m4a". The player
                        // receives both.
                        audioResId = ResourceHelper.getInstance(ActionLivenessActivity.this).getRawId(getResources().getString(R.string.key_facelive_eye_blink_m4a));
                        audioPath = TextUtils.isEmpty(mediaSourcePath) ? null : (mediaSourcePath
                                + "/" + getResources().getString(R.string.key_facelive_eye_blink_m4a) + ".m4a");
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_liveness_home_promptBlink_text));
                        textContent = getResources().getString(resId1);

                        // Created once and then reused. The two string keys name the frames it
                        // alternates between.
                        if (null == eyeAnimation) {
                            eyeAnimation = animationFactory.createAnimation(ActionLivenessActivity.this, R.string.key_eye_open, R.string.key_eye_close);

                        }
                        currentAnimation = eyeAnimation;

                    } else if (2 == actionType) {// 当前的动作是张嘴
                        audioResId = ResourceHelper.getInstance(ActionLivenessActivity.this).getRawId(getResources().getString(R.string.key_facelive_mouth_open_m4a));
                        audioPath = TextUtils.isEmpty(mediaSourcePath) ? null : (mediaSourcePath
                                + "/" + getResources().getString(R.string.key_facelive_mouth_open_m4a) + ".m4a");
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_liveness_home_promptOpenMouth_text));
                        textContent = getResources().getString(resId1);
                        if (null == mouthAnimation) {
                            mouthAnimation = animationFactory.createAnimation(ActionLivenessActivity.this, R.string.key_mouth_close, R.string.key_mouth_open);
                        }
                        currentAnimation = mouthAnimation;
                    } else if (3 == actionType) {// 当前的动作是摇头
                        audioResId = ResourceHelper.getInstance(ActionLivenessActivity.this).getRawId(getResources().getString(R.string.key_facelive_yaw_m4a));
                        audioPath = TextUtils.isEmpty(mediaSourcePath) ? null : (mediaSourcePath
                                + "/" + getResources().getString(R.string.key_facelive_yaw_m4a) + ".m4a");
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_liveness_home_promptShakeHead_text));
                        textContent = getResources().getString(resId1);
                        // The shake drawable cycles through four frames, returning to the normal
                        // pose between left and right.
                        if (null == shakeAnimation) {
                            shakeAnimation = animationFactory.createAnimation(ActionLivenessActivity.this, R.string.key_action_normal, R.string.key_shakehead_left, R.string.key_action_normal, R.string.key_shakehead_right);
                        }
                        currentAnimation = shakeAnimation;
                    } else if (4 == actionType) {// 当前的动作是点头
                        audioResId = ResourceHelper.getInstance(ActionLivenessActivity.this).getRawId(getResources().getString(R.string.key_facelive_pitch_down_m4a));
                        audioPath = TextUtils.isEmpty(mediaSourcePath) ? null : (mediaSourcePath
                                + "/" + getResources().getString(R.string.key_facelive_pitch_down_m4a) + ".m4a");
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_liveness_home_promptNod_text));
                        textContent = getResources().getString(resId1);
                        if (null == nodAnimation) {
                            nodAnimation = animationFactory.createAnimation(ActionLivenessActivity.this, R.string.key_nod_up, R.string.key_nod_down);
                        }
                        currentAnimation = nodAnimation;
                    }

                    // 调整一下自定义提示语
                    updateTopTips();
                    // The local promptHeight shadows the field and is not saved. getHeight returns
                    // the size from the view's last layout pass.
                    topTipsView.measure(0, 0);
                    int promptHeight = topTipsView.getHeight();
                    CoordinateManager coordinates = CoordinateManager.INSTANCE;
                    // The image edge is the smaller of the space left under the prompt and 0.32
                    // times baseSize. For example, baseSize 400 gives 128, and with maxTipHeight
                    // 300 and a prompt of 100 the free space is 200, so the result is 128.
                    float maxImageSize = coordinates.baseSize * 2.0F * 0.16F;
                    int imageSize = (int) Math.min(coordinates.maxTipHeight - promptHeight, maxImageSize);

                    ((Activity) animationFactory.context).runOnUiThread(new ShowAnimationRunnable(animationFactory, currentAnimation, coordinates.getImageX(promptHeight, imageSize)));

                    // After the first action, the "well done" clip plays and the new prompt is
                    // queued behind it, so the two play one after the other. The first action
                    // plays its prompt at once, and only when a raw resource id was found.
                    if (0 != count) {// 已完成前一个动作
                        String wellDonePath = TextUtils.isEmpty(mediaSourcePath) ? null : (mediaSourcePath
                                + "/" + getResources().getString(R.string.key_facelive_well_done_m4a) + ".m4a");
                        if (null != mediaPlayer) {
                            mediaPlayer.play(ResourceHelper.getInstance(ActionLivenessActivity.this).getRawId(getResources().getString(R.string.key_facelive_well_done_m4a)), wellDonePath);
                        }
                        if (-1 != audioResId || !TextUtils.isEmpty(audioPath)) {
                            if (null != mediaPlayer) {
                                mediaPlayer.playQueued(audioResId, audioPath);
                            }
                        }
                    } else if (-1 != audioResId) {// 当前处于第一步
                        if (null != mediaPlayer) {
                            mediaPlayer.play(audioResId, audioPath);
                        }
                    }

                    actionTipsView.setText(textContent);
                    // Any speech still in progress is cut off so that the new action prompt is
                    // heard right away.
                    if (accessibilityEnabled) {
                        ((AccessibilityManager) statusTipsView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE)).interrupt();
                    }
                    announceText(actionTipsView, textContent);
                    // The countdown restarts for every action, so each action gets the full
                    // configured time.
                    countDown.start();

                }

                break;
                // Stops the countdown, audio and action animation, shows failedTipsView, and
                // recolors the bar with the failed color. The error type picks the prompt key.
                // Types with no branch here, such as 3, leave the failed text empty.
                case MessageCode.ACTION_FAILED: {
                    Bundle data = msg.getData();
                    int errortype = data.getInt("action_error_type");
                    if (null != countDown) {
                        countDown.cancel();
                    }
                    countdownView.setVisibility(View.GONE);
                    String promptText = "";
                    if (null != mediaPlayer) {
                        mediaPlayer.stop();
                    }
                    // 停止动作动画
                    ((Activity) animationFactory.context).runOnUiThread(new AnimationStopTask(animationFactory));
                    statusTipsView.setVisibility(View.GONE);
                    failedTipsView.setVisibility(View.VISIBLE);
                    loadingCover.setProgressLineColor(getResources().getColor(livenessHomeFailedRemindTextColor));

                    if (errortype == 1) {
                        // 获取当前的出错的原因，返回到前台页面上
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_livenessHomePromptCorrectActionText));
                        promptText = getResources().getString(resId1);

                    } else if (errortype == 2) {
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_livenessHomePromptCoherenceText));
                        promptText = getResources().getString(resId1);
                    } else if (errortype == 4) {
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_livenessHomePromptNoFaceText));
                        promptText = getResources().getString(resId1);
                    } else if (errortype == 5) {
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_livenessHomePromptFaceLocationText));
                        promptText = getResources().getString(resId1);
                    } else if (errortype == 6) {//Face Lost
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_livenessHomePromptFaceLostText));
                        promptText = getResources().getString(resId1);
                    } else if (errortype == 7) {// 动作速度
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_livenessHomePromptActionSpeedText));
                        promptText = getResources().getString(resId1);
                    } else if (errortype == 8) {// 遮挡
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_livenessHomePromptOcclusionText));
                        promptText = getResources().getString(resId1);
                    } else if (errortype == 9) {// 口罩
                        int resId1 = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_livenessHomePromptMaskText));
                        promptText = getResources().getString(resId1);
                    }

                    failedTipsView.setText(promptText);
                }
                break;
                // Hides the action widgets and shows the status line instead. Quality result 15
                // also shows the vertical hint and its background, and any other value hides them.
                case MessageCode.ACTION_MOUTH_MIRROR_ERROR: {
                    Bundle data = msg.getData();
                    // 获取当前的出错的原因，返回到前台页面上
                    int qualityResult = data.getInt("qualityResult");
                    countdownView.setVisibility(View.GONE);
                    animationImage.setVisibility(View.GONE);
                    statusTipsView.setVisibility(View.VISIBLE);
                    actionTipsView.setVisibility(View.GONE);
                    finishTipsView.setVisibility(View.GONE);
                    if (qualityResult == 15) {
                        int resId1 = ResourceHelper.getInstance(mContext).getStringId(getString(R.string.key_livenessHomePromptVerticalText));
                        String promptText = getResources().getString(resId1);
                        verticalTipsView.setText(promptText);
                        verticalTipsView.setVisibility(View.VISIBLE);
                        verticalBgView.setVisibility(View.VISIBLE);
                    } else {
                        verticalTipsView.setVisibility(View.GONE);
                        verticalBgView.setVisibility(View.GONE);
                    }

                    String promptText = getMirroFailedMsg(qualityResult, 4);
                    if (!TextUtils.isEmpty(promptText)) {
                        // Result 14 always uses the normal color. Other results use it only while
                        // showNormalTips is true, which is before step 5 starts and after the user
                        // resumes from the exit dialog.
                        if (qualityResult == 14
                                ||
                                showNormalTips
                        ) {
                            setTipText(statusTipsView, promptText, getResources().getColor(livenessHomeNormalRemindTextColor));
                        } else {
                            setTipText(statusTipsView, promptText, getResources().getColor(livenessHomeFailedRemindTextColor));
                        }
                    }
                }
                break;
                // The isFinishing check stops a second result from being reported once finish has
                // already been called, for example by finishWithResult. The image map is the one
                // stored by onReceiveImageData.
                case MessageCode.DETECT_FINISHED: {
                    Bundle data = msg.getData();
                    String bizToken = data.getString("bizToken");
                    int errorcode = data.getInt("errorcode");
                    String errormessage = data.getString("errormessage");
                    byte[] delta = data.getByteArray("delta");
                    HashMap imageData = (HashMap) data.getSerializable("imagedata");

                    if (isFinishing()) {
                        return;
                    }
                    mManagerImpl.onResult(errorcode, errormessage, bizToken, mLocalFileInfo,
                            delta, imageData);
                    ActionLivenessActivity.this.finish();
                }
                break;
                case MessageCode.STOP_DETECT: {
                    stopDetection();
                }
                break;
                case MessageCode.SHOW_PROMPT_TIME: {
                    msg.getData().getLong("duration");
                }
                break;
                case MessageCode.DETECT_END: {
                    // The flag is a static field on DetectState, so it outlives this handler and
                    // the activity.
                    DetectState.isDetectOver = true;
                }
                break;
                // Once this arrives, the close layout is gone and showExitAlertDialog returns at
                // once, because detectFinished is true.
                case MessageCode.DISABLE_EXIT: {
                    detectFinished = true;
                    closeLayout.setVisibility(View.GONE);
                }
                break;
                // Every step change cancels the countdown first. Step 4 resets the bar and shows
                // the color line. Step 5 switches mirror errors to the failed color. Step 16 fills
                // the bar and shows the wait text. Step 17 resets the bar and starts the radar
                // scan.
                case MessageCode.ACTION_STEP_CHANGE: {
                    if (null != countDown) {
                        countDown.cancel();
                    }
                    Bundle data = msg.getData();
                    int actionStep = data.getInt("actionStep");
                    if (actionStep == 4) {
                        // 准备开始检测,等待进度完成
                        loadingCover.setProgressAnimated(0, true);
                        loadingCover.reset();
                        colorLineView.setVisibility(View.VISIBLE);
                        radarView.setVisibility(View.GONE);
                        updateCloseVisibility();
                        // Clearing this at step 4 allows the exit dialog and background handling
                        // again after an earlier step 16 or 17 set it.
                        detectFinished = false;
                        loadingCover.setProgress(0);
                    } else if (actionStep == 5) {
                        // 开始检测
                        showNormalTips = false;
                        verticalBgView.setVisibility(View.GONE);
                        verticalTipsView.setVisibility(View.GONE);
                        if (!DebugConfig.verticalBig) {
                            loadingCover.startLoading();
                        }
                        colorLineView.setVisibility(View.INVISIBLE);
                    } else if (actionStep == 16) {
                        DetectState.isDetectOver = true;
                        animationImage.setVisibility(View.GONE);
                        radarView.setVisibility(View.GONE);
                        hideNodAnimation();
                        hideShakeAnimation();
                        verticalBgView.setVisibility(View.GONE);
                        verticalTipsView.setVisibility(View.GONE);
                        countdownView.setVisibility(View.GONE);
                        statusTipsView.setVisibility(View.GONE);
                        actionTipsView.setVisibility(View.GONE);
                        closeLayout.setVisibility(View.GONE);

                        // The bar is finished and set to 100 before loading stops, so it ends full
                        // and in the normal bar color.
                        loadingCover.finishLoading();
                        loadingCover.setProgress(100);
                        loadingCover.setProgressLineColor(getResources().getColor(livenessHomeProcessBarColor));
                        loadingCover.stopLoading();
                        colorLineView.setVisibility(View.INVISIBLE);
                        int resId1 = ResourceHelper.getInstance(getContext()).getStringId(getString(R.string.key_liveness_home_promptWait_text));
                        String promptText = getResources().getString(resId1);
                        finishTipsView.setVisibility(View.VISIBLE);
                        if (accessibilityEnabled) {
                            ((AccessibilityManager) actionTipsView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE)).interrupt();
                        }
                        finishTipsView.setText(promptText);
                        announceText(finishTipsView, promptText);
                    } else if (actionStep == 17) {
                        loadingCover.reset();
                        loadingCover.setProgress(0);
                        loadingCover.show();
                        colorLineView.setVisibility(View.INVISIBLE);
                        animationImage.setVisibility(View.GONE);
                        hideNodAnimation();
                        hideShakeAnimation();
                        verticalBgView.setVisibility(View.GONE);
                        verticalTipsView.setVisibility(View.GONE);
                        countdownView.setVisibility(View.GONE);
                        actionTipsView.setVisibility(View.GONE);
                        closeLayout.setVisibility(View.GONE);
                        loadingCover.setForegroundColor(getResources().getColor(livenessHomeBackgroundColor));
                        radarView.setSpeed(6);
                        radarView.setScaning(true);
                        radarView.setVisibility(View.VISIBLE);
                        DetectState.isDetectOver = true;
                    }
                }
                break;
                // The detectResult value is read from the bundle, but only the step and action
                // index reach updateActionProgress.
                case MessageCode.ACTION_STEP_UPDATE: {
                    Bundle data = msg.getData();
                    int curStep = data.getInt("curStep");
                    int actionIndex = data.getInt("actionIndex");
                    data.getInt("detectResult");
                    updateActionProgress(curStep, actionIndex);
                }
                break;
                case MessageCode.ACTION_PROGRESS_UPDATE: {
                    Bundle data = msg.getData();
                    // The bar takes a 0 to 100 range, so the detector's fraction is scaled. For
                    // example, 0.25 shows as 25.
                    float progress = data.getFloat("progress");
                    loadingCover.setProgress(progress * 100);
                }
                break;
                // Only step 17 changes the screen. It sets up the same radar scan as the step-17
                // branch of ACTION_STEP_CHANGE, without calling show(), hiding the color line or
                // setting isDetectOver.
                case MessageCode.SCREEN_BRIGHT_CHANGE: {
                    Bundle data = msg.getData();
                    int curStep = data.getInt("curStep");
                    if (curStep == 17) {
                        loadingCover.reset();
                        loadingCover.setProgress(0);
                        animationImage.setVisibility(View.GONE);
                        hideNodAnimation();
                        hideShakeAnimation();
                        verticalBgView.setVisibility(View.GONE);
                        verticalTipsView.setVisibility(View.GONE);
                        countdownView.setVisibility(View.GONE);
                        actionTipsView.setVisibility(View.GONE);
                        closeLayout.setVisibility(View.GONE);
                        loadingCover.setForegroundColor(getResources().getColor(livenessHomeBackgroundColor));
                        radarView.setSpeed(6);
                        radarView.setScaning(true);
                        radarView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    };

    /**
     * Returns early when the image has no drawable or is already animating, so repeated timeouts
     * do not stack flips. The pivot comes from the view's current size, which is why callers post
     * this after making the view visible. It flips over 1000 ms, repeats forever in reverse at a
     * linear speed, and passes type 1 for shake and 0 for nod.
     */
    public static void startTipAnimation(ActionLivenessActivity act, ImageView imageList, int type) {
        if ((imageList.getDrawable() == null) || imageList.getAnimation() != null) {
            return;
        }
        final float centerX = imageList.getWidth() / 2.0f;
        final float centerY = imageList.getHeight() / 2.0f;
        imageList.getWidth();
        imageList.getHeight();
        // 创建并开始翻转动画
        Animation animation = new FlipAnimation(act, 0, 180, centerX, centerY,
                1.0f, true, type);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);//动画重复的次数
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());// 动画速率
        animation.setAnimationListener(new TipAnimationListener(act));
        imageList.startAnimation(animation);
    }

    /**
     * Does nothing unless accessibility is on. announce must not be null, because it is trimmed,
     * and blank text is skipped.
     */
    public final void announceText(View view, final String announce) {
        if (!accessibilityEnabled) {
            return;
        }
        if (TextUtils.isEmpty(announce.trim())) {
            return;
        }
        view.announceForAccessibility(announce);
        if (firstAnnounce) {
            firstAnnounce = false;
            if (accessibilityEnabled) {
                view.requestFocus();
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     * 设置提示文本及颜色
     */
    public final void setTipText(TextView textView, String text, int color) {
        // The text is set before it is announced, so the spoken and shown text match.
        textView.setText(text);
        announceText(textView, text);
        textView.setTextColor(color);
    }

    /**
     * Set only at the end of a full pass through releaseResources. A pass that throws part way
     * leaves it false, so a later call starts again from the top.
     */
    public boolean released = false;

    /**
     * Acts only when promptMode is 1. The text comes from the resource string, falling back to
     * defaultPrompt unless useDefaultPrompt is set. If both are empty, the view is left untouched.
     * A background or text color is applied only when its resource id is not 0.
     */
    public final void updateTopTips() {
        // 自定义提示语展示
        if (detectConfig.promptMode == 1) {
            int promptId = ResourceHelper.getInstance(ActionLivenessActivity.this).getStringId(getString(R.string.key_liveness_home_active_prompt_mode_text));
            String promptStr = getResources().getString(promptId);
            if (!useDefaultPrompt && TextUtils.isEmpty(promptStr)) {
                promptStr = detectConfig.defaultPrompt;
            }
            if (!TextUtils.isEmpty(promptStr)) {
                topTipsView.setVisibility(View.VISIBLE);
                topTipsView.setText(promptStr);

                if (livenessHomeCustomPromptBackgroundColor != 0) {
                    topTipsView.setBackgroundColor(getResources().getColor(livenessHomeCustomPromptBackgroundColor));
                }
                if (livenessHomeCustomPromptTextColor != 0) {
                    topTipsView.setTextColor(getResources().getColor(livenessHomeCustomPromptTextColor));
                }


                // Posted so that it runs after the new text has been laid out. It stores
                // promptHeight for later layout passes, then makes animationImage a square of the
                // same size used in SHOW_ACTION_CHANGED and moves it below the prompt.
                topTipsView.post(new Runnable() {
                    @Override
                    public void run() {
                        topTipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        topTipsView.measure(0, 0);
                        promptHeight = topTipsView.getHeight();
                        // 按照比例调整动作动画的大小和位置
                        CoordinateManager coordinates = CoordinateManager.INSTANCE;
                        float maxImageSize = coordinates.baseSize * 2.0F * 0.16F;
                        int imageSize = (int) Math.min(coordinates.maxTipHeight - promptHeight, maxImageSize);

                        ViewGroup.LayoutParams layoutParams = animationImage.getLayoutParams();
                        layoutParams.width = imageSize;
                        layoutParams.height = imageSize;
                        animationImage.setLayoutParams(layoutParams);
                        animationImage.setY(coordinates.getImageX(promptHeight, layoutParams.width));
                    }
                });
            }
        }
    }

    /**
     * The detector listener and render callback are cleared first so that no further callbacks
     * post into a handler being torn down. The handler queue is then emptied, audio, the dialog
     * and the projection are released, and any Throwable is swallowed.
     */
    public final void releaseResources() {
        try {
            if (!released) {
                FaceLivenessLiveDetector.getInstance().setFaceliveDetectLisener(null);
                FaceLivenessLiveDetector.getInstance().setRenderCallback(null);
                ScreenRecordHelper.ScreenRecordHolder.helper.release((Context) this);
                cameraView.onPause();

                if (null != messageHandler) {
                    messageHandler.removeCallbacksAndMessages(null);
                }

                if (null != mediaPlayer) {
                    mediaPlayer.release();
                }

                if (null != alertDialog) {
                    alertDialog.dismiss();
                }

                if (null != mediaProjection) {
                    mediaProjection.stop();
                    mediaProjection = null;
                }
                released = true;
            }
        } catch (Throwable throwable) {
            // ignore this exception
        }
    }

    /**
     * Stores the texture and schedules the layout pass 200 ms later. In mode 0, detection starts
     * here only if SHOW_RENDER_VIEW has already run. Otherwise mode 1 first needs audio record
     * permission. With no projection, the first call requests screen capture and returns, and
     * onActivityResult starts detection. A call while that request is pending just returns. In
     * every other case, it requests again and starts detection at once.
     */
    @Override
    public void onSurfaceAvailable(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        Bundle data = new Bundle();
        Message msg = new Message();
        msg.what = MessageCode.SHOW_RENDER_VIEW;
        msg.setData(data);
        // 延迟调整预览及提示控件的布局
        messageHandler.sendMessageDelayed(msg, 200);
        if (this.screenAuthMode == 0) {
            if (detectPending) {
                FaceLivenessLiveDetector.getInstance().startDetect(this.surfaceTexture);
            }
        } else {
            // 需要录音权限
            if (this.screenAuthMode == 1 && !AudioTimeCalculator.hasAudioRecordPermission((Context) this)) {
                handleErrorResult(DetectError.NO_AUDIO_RECORD_PERMISSION, bizToken);
                return;
            }
            // 需要进行录屏鉴权
            ScreenRecordHelper instance = ScreenRecordHelper.ScreenRecordHolder.helper;
            if (instance.projection == null) {
                // With no projection yet, there are three cases: not yet requested (request and
                // return), requested and still pending (return), or requested and no longer
                // pending (fall through and start).
                if (!this.screenPermissionRequested || isRequestingScreenRecordPermission) {
                    if (this.screenPermissionRequested) {
                        return;
                    }
                    // 没有申请过权限的，就去申请录屏权限
                    Analytics.sdkName = "liveness-sdk";
                    Analytics2.report(Analytics.LogManagerHolder.logger.createEvent("scrn_enter_permissions_detect", bizToken, actionMode));
                    this.screenPermissionRequested = true;
                    isRequestingScreenRecordPermission = true;
                    instance.requestPermission(this);
                    return;
                }
            }
            instance.requestPermission(this);
            FaceLivenessLiveDetector.getInstance().startDetect(this.surfaceTexture);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_action_liveness;
    }

    @Override
    public FaceLiveDetectConfig getUserDetectConfig() {
        return null;
    }

    @Override
    public MediaProjection getScreenRecordContext() {
        return ScreenRecordHelper.ScreenRecordHolder.helper.projection;
    }

    @Override
    public void initData() {
        // 设置展示自定义提示语
        useDefaultPrompt = DebugConfig.useDefaultPrompt;
        // 设置检测结果的监听器
        FaceLivenessLiveDetector.getInstance().setFaceliveDetectLisener(this);
        // 画面渲染相关回调
        FaceLivenessLiveDetector.getInstance().setRenderCallback(this);
        // 摇头、点头提示图标
        shakeTipsImage.setImageDrawable(ResourceHelper.getInstance(this).getDrawable2(getString(R.string.key_liveness_action_shake_tips_icon)));
        nodTipsImage.setImageDrawable(ResourceHelper.getInstance(this).getDrawable2(getString(R.string.key_liveness_action_nod_tips_icon)));

        detectConfig = DeviceInfoUtil.getLicenseState(getContext());
        mediaPlayer = new AudioPlayer(this);
        actionMode = detectConfig.defaultActionMode;
        // When no preference has been stored, the platform defaults to 1, which selects the
        // "liveness-sdk" name.
        this.platform = (int) PreferenceUtils.getPreference(getContext(), "face_liveness_platform", 1);
        this.sdkName = platform == 1 ? "liveness-sdk" : "FinAuthZFAC";
        int[] actionOrder = detectConfig.actionOrder;
        screenAuthMode = detectConfig.screenAuthConfig;
        // Screen capture checks are turned off whenever the device does not require them, whatever
        // the config says.
        if (!DeviceInfoUtil.isScreenAuthRequired(this)) {
            screenAuthMode = 0;
        }
        bizToken = DeviceInfoUtil.getBizToken(getContext());

        animationImage = findViewById(R.id.image_animation);
        // animationImage is found here rather than in initView because the factory is built around
        // it straight away.
        animationFactory = new AnimationFactory(this, animationImage);

        // 实例化引导页面上的图标
        closeButton.setImageDrawable(livenessCloseDrawable);
        verticalBgView.setImageDrawable(livenessVerticalDrawable);

        // 设置所有文本字号，颜色
        statusTipsView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(livenessHomeRemindSize)
        );
        actionTipsView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(livenessHomeActionRemindSize)
        );

        actionTipsView.setTextColor(
                DebugConfig.verticalBig ?
                        getResources().getColor(R.color.face_liveness_tips_color_black)
                        : Color.WHITE
        );
        finishTipsView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(livenessHomeLoadingTextSize)
        );
        finishTipsView.setTextColor(Color.WHITE);
        verticalTipsView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(livenessHomeDeviceVerticalRemindSize)
        );
        verticalTipsView.setTextColor(
                getResources().getColor(livenessHomeDeviceVerticalRemindColor)
        );
        countdownView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(livenessHomeActionTimeTextSize)
        );

        countdownView.setTextColor(
                DebugConfig.verticalBig ?
                        getResources().getColor(R.color.face_liveness_tips_color_black)
                        : Color.WHITE
        );
        // 设置自定义字体样式
        if (DebugConfig.verticalBig) {
            PreferenceUtils.setTextStyle(verticalTipsView, 3, 8);
            PreferenceUtils.setTextStyle(statusTipsView, 3, 8);
            PreferenceUtils.setTextStyle(actionTipsView, 3, 8);
            PreferenceUtils.setTextStyle(countdownView, 1, 8);
            PreferenceUtils.setTextStyle(finishTipsView, 2, 8);
        }

        if (!mIsShowLogo) {
            poweredByLogo.setVisibility(View.GONE);
        } else {
            poweredByLogo.setImageDrawable(livenessLogoDrawable);
            poweredByLogo.setVisibility(View.VISIBLE);
        }

        updateCloseVisibility();
        updateTopTips();

        accessibilityEnabled = AudioTimeCalculator.isAccessibilityEnabled(this);

        // With audio checks off or a screen reader active, the player is set to null, so no prompt
        // audio plays and the volume is left alone.
        if (detectConfig.audioCheckDisabled || accessibilityEnabled) {
            mediaPlayer = null;
        } else {
            if (mIsAutoAdjustVolume) {
                changeVolume(mSuggestVolume);
            }
        }
        countDown = new CountdownTimer(countdownView, detectConfig.countdownSeconds * 1000, 1000L, new CountdownTimer.TimeoutListener() {
            @Override
            public void onTimeout() {
                // Only shake and nod get a flip tip when time runs out. Blink and open-mouth get
                // nothing. Posting waits until the newly visible view has been laid out, so
                // startTipAnimation sees its real size.
                if (null != currentAnimation) {
                    if (currentAnimation == shakeAnimation) {
                        shakeTipsImage.setVisibility(View.VISIBLE);
                        shakeTipsImage.post(new Runnable() {
                            @Override
                            public void run() {
                                startTipAnimation(ActionLivenessActivity.this, shakeTipsImage, 1);
                            }
                        });
                    } else if (currentAnimation == nodAnimation) {
                        nodTipsImage.setVisibility(View.VISIBLE);
                        nodTipsImage.post(new Runnable() {
                            @Override
                            public void run() {
                                startTipAnimation(ActionLivenessActivity.this, nodTipsImage, 0);
                            }
                        });
                    }
                }
            }
        });

        // The close layout is labeled for screen readers. The 3500 ms delay keeps mirror error
        // prompts from interrupting early announcements.
        if (accessibilityEnabled) {
            closeLayout.setContentDescription(getResources().getString(ResourceHelper.getInstance(this.mContext).getStringId(getString(R.string.key_liveness_home_close_button_text))));
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeEnabled = true;
                }
            }, 3500);
        }

        Analytics.sdkName = "liveness-sdk";
        Analytics2.report(Analytics.LogManagerHolder.logger.createEvent("enter_page_success", bizToken, actionMode));
    }

    /**
     * Written by updateTopTips' posted runnable and read by SHOW_RENDER_VIEW for the status tip
     * offset. It stays 0 when no custom prompt is shown.
     */
    public int promptHeight;

    @Override
    public void initView() {
        cameraView = findViewById(R.id.livess_layout_cameraview);
        cameraView.setupRenderer(this, this);
        cameraView.setVisibility(View.VISIBLE);
        radarView = findViewById(R.id.radar_view);
        colorLineView = findViewById(R.id.liveness_img_color_line);
        loadingCover = findViewById(R.id.liveness_layout_lcv);
        loadingCover.setParamView(colorLineView);
        loadingCover.setStatusBarColorCallback(this);
        closeClickListener = new ClickListener(this);

        poweredByLogo = findViewById(R.id.iv_face_powerby);
        closeButton = findViewById(R.id.iv_liveness_homepage_close);
        closeLayout = findViewById(R.id.ll_action_close);
        closeLayout.setOnClickListener(closeClickListener);
        topTipsView = findViewById(R.id.tv_liveness_top_tips);
        actionTipsView = findViewById(R.id.tv_action_tips);
        finishTipsView = findViewById(R.id.tv_finish_tips);
        statusTipsView = findViewById(R.id.tv_status_tips);
        verticalTipsView = findViewById(R.id.tv_vertical_tips);
        countdownView = findViewById(R.id.tv_the_countdown);
        verticalBgView = findViewById(R.id.iv_bg_vertical);

        shakeTipsImage = findViewById(R.id.image_animation_shake);
        nodTipsImage = findViewById(R.id.image_animation_nod);

        failedTipsView = findViewById(R.id.tv_tips_action_failed);

        // The listener removes itself on its first call, so the preview size is recorded only
        // once. The fold layout or a fully expanded panel makes the longer side the width, and
        // otherwise the shorter side is the width.
        cameraView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cameraView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The license state is read again here instead of using the detectConfig field.
                LicenseState detectConfig = DeviceInfoUtil.getLicenseState(mContext);
                if (detectConfig.useFoldLayout || foldState == PanelExpandState.FULL_EXPAND) {
                    // 展开或横向布局时的宽和高
                    previewWidth = Math.max(cameraView.getMeasuredWidth(), cameraView.getMeasuredHeight());
                    previewHeight = Math.min(cameraView.getMeasuredWidth(), cameraView.getMeasuredHeight());
                } else {
                    // 常规布局时的宽和高
                    previewWidth = Math.min(cameraView.getMeasuredWidth(), cameraView.getMeasuredHeight());
                    previewHeight = Math.max(cameraView.getMeasuredWidth(), cameraView.getMeasuredHeight());
                }

                loadingCover.setForegroundColor(getResources().getColor(livenessHomeBackgroundColor));
            }
        });
    }

    /**
     * 动作变化时更新提示
     *
     * @param count
     * @param actionType
     */
    @Override
    public void onActionChange(int count, int actionType) {
        // Action changes that arrive while the check is paused are dropped, so a pause is not
        // undone by a late prompt.
        if (stopped) {
            return;
        }
        Bundle data = new Bundle();
        data.putInt("actionIndex", count);
        data.putInt("currentAction", actionType);
        sendMessageWithData(MessageCode.SHOW_ACTION_CHANGED, data);
    }

    @Override
    public void onColorChange(String colorString) {
    }

    @Override
    public void onActionFailed(int actionId, int actionCount) {
        Bundle data = new Bundle();
        data.putInt("action_error_type", actionId);
        sendMessageWithData(MessageCode.ACTION_FAILED, data);
    }

    @Override
    public void onMirrorError(int curStep) {
        Bundle data = new Bundle();
        data.putInt("qualityResult", curStep);
        // While a screen reader is on and the close delay has not passed, mirror errors are
        // dropped instead of being queued.
        if (accessibilityEnabled && !closeEnabled) {
            return;
        }
        sendMessageWithData(MessageCode.ACTION_MOUTH_MIRROR_ERROR, data);
    }

    @Override
    public void onDetectFinish(
            int code, String errorMsg, FacelivenessLocalFileInfo localFileInfo,
            byte[] delta, byte[] imageData
    ) {
        Bundle data = new Bundle();
        data.putString("bizToken", bizToken);
        data.putInt("errorcode", code);
        data.putString("errormessage", errorMsg);
        data.putByteArray("delta", delta);
        data.putSerializable("imagedata", drawDataMap);
        mLocalFileInfo = DeviceInfoUtil.toLocalFileInfo(localFileInfo);
        sendMessageWithData(MessageCode.DETECT_FINISHED, data);
    }

    @Override
    public void onStepChange(int curStep) {
        int msgCode = MessageCode.ACTION_STEP_CHANGE;
        // detectFinished is set immediately, before the message is handled, so an exit or
        // background event in between is ignored.
        if (curStep == 16 || curStep == 17) {
            // 检测结束
            detectFinished = true;
        }
        Bundle data = new Bundle();
        data.putInt("actionStep", curStep);
        sendMessageWithData(msgCode, data);
    }

    @Override
    public void onReceiveImageData(HashMap<String, byte[]> imageData) {
        // Keeps the map reference, which onDetectFinish later puts into the result bundle.
        this.drawDataMap = imageData;
    }


    /**
     * Each call builds a new Message. It is delivered on the main looper in the order it was sent.
     */
    public final void sendMessageWithData(int what, Bundle data) {
        Message msg = new Message();
        msg.what = what;
        msg.setData(data);
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs after the base class's onDestroy. The released flag makes repeated calls
        // harmless.
        releaseResources();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // When stopOnBackground is set, leaving the foreground is handled here rather than in
        // onPause.
        if (detectConfig.stopOnBackground) {
            handleBackground();
        }
    }

    /**
     * Pauses detection, then reports the background error and result code 1017 only if the
     * activity is not already finishing and detection has not finished. If the activity is
     * finishing at the end, resources are released. Any exception is swallowed.
     */
    public final void handleBackground() {
        try {
            Analytics.isInterrupted = true;
            stopDetection();
            if (!(isFinishing() || detectFinished)) {
                DetectError error = DetectError.GO_TO_BACKGROUND;
                handleErrorResult(error, bizToken);
                finishWithResult(1017, error.message, bizToken, null, null);
            }
            if (isFinishing()) {
                releaseResources();
            }
        } catch (Throwable throwable) {
            // ignore
        }
    }

    /**
     * 预览异常时结束检测
     */
    @Override
    public void handleThrowable(Throwable throwable) {
        // Reports code 1005 with the error message wrapped in braces, for example "{timeout}", and
        // an empty byte array as the result.
        finishWithResult(1005, String.format("{%s}", DeviceInfoUtil.getErrorMessage(throwable)), bizToken, "".getBytes(), null);
    }


    /**
     * 通知退出当前页
     *
     * @param code
     * @param message
     * @param bizToken
     * @param result
     * @param imageData
     */
    public final void finishWithResult(final int code, final String message, final String bizToken, final byte[] result, final HashMap<String, byte[]> imageData) {
        // Returns early once finish has been called, so this method reports at most one result
        // through onResult.
        if (isFinishing()) {
            return;
        }
        mManagerImpl.onResult(code, message, bizToken, mLocalFileInfo, result, imageData);
        finish();
    }

    @Override
    public void onProgress(float v) {
        // Values are only forwarded. The handler scales them by 100 for the bar.
        Bundle data = new Bundle();
        data.putFloat("progress", v);
        sendMessageWithData(MessageCode.ACTION_PROGRESS_UPDATE, data);
    }

    /**
     * 控制状态栏颜色值
     *
     * @param value
     */
    @Override
    public void setStatusBarColor(int value) {
        // Colors the stub view under the status bar as well as the status bar itself.
        stubView.setBackgroundColor(value);
        AudioTimeCalculator.applyStatusBarColor(this, value);
    }

    @Override
    public void showExitAlertDialog() {
        if (this.detectFinished) {
            return;
        }
        if (!this.detectConfig.closeButtonVisible) {
            return;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = mDialogUtil.createExitDialog(
                !detectConfig.useFoldLayout,
                closeClickListener
        );
        Analytics.sdkName = this.sdkName;
        Analytics2.report(Analytics.LogManagerHolder.logger.createEvent("click_quit_icon", bizToken, actionMode));
        // 停止实时检测
        stopDetection();
    }

    public final void stopDetection() {
        // stopped is set first, so any onActionChange that arrives during the rest of this method
        // is dropped.
        stopped = true;
        // Clears every queued UI update, so stale progress or prompts from the detector are
        // dropped after a pause. The delayed close-enable runnable is posted again.
        messageHandler.removeCallbacksAndMessages(null);
        if (accessibilityEnabled && !closeEnabled) {
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeEnabled = true;
                }
            }, 3500);
        }
        if (null != countDown) {
            countDown.cancel();
        }
        hideNodAnimation();
        hideShakeAnimation();
        // The detector is paused, not stopped, so the continue button can call startDetect again
        // with the same surface.
        FaceLivenessLiveDetector.getInstance().pauseDetect();
        ((Activity) this.animationFactory.context).runOnUiThread(new AnimationStopTask(animationFactory));
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.playQueued(-1, null);
        }
    }

    public final void updateCloseVisibility() {
        // Follows the config flag alone. Step 4 calls this again to restore the close layout after
        // the end steps hid it.
        if (this.detectConfig.closeButtonVisible) {
            closeLayout.setVisibility(View.VISIBLE);
        } else {
            closeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            if (this.isRequestingScreenRecordPermission || this.detectConfig.stopOnBackground) {
            } else {
                handleBackground();
                return;
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            Analytics.sdkName = "liveness-sdk";
            Analytics2.report(Analytics.LogManagerHolder.logger.createEvent("scrn_user_click_yes", bizToken, actionMode));
            isRequestingScreenRecordPermission = false;
            ScreenRecordHelper.ScreenRecordHolder.helper.handleActivityResult(requestCode, resultCode, data, true);
            FaceLivenessLiveDetector.getInstance().startDetect(surfaceTexture);
        } else {
            Analytics.sdkName = "liveness-sdk";
            Analytics2.report(Analytics.LogManagerHolder.logger.createEvent("scrn_user_click_no", bizToken, actionMode));
            // 未通过录屏授权时，提示后结束检测
            if (this.screenAuthMode == 1) {
                String textContent = getResources().getString(livenessScrnAuthorizedRejectTextId);
                String buttonTextContent = getResources().getString(livenessScrnAuthorizedRejectButtonTextId);
                AlertDialog dlg = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(textContent)
                        .setPositiveButton(buttonTextContent, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isRequestingScreenRecordPermission = false;
                                dialog.dismiss();
                                handleErrorResult(DetectError.SCRN_AUTHORIZATION_FAIL, bizToken);
                            }
                        })
                        .create();
                dlg.show();
            } else {
                // 禁止截屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                isRequestingScreenRecordPermission = false;
                FaceLivenessLiveDetector.getInstance().startDetect(surfaceTexture);
            }
        }
        Analytics.sdkName = "liveness-sdk";
        Analytics2.report(Analytics.LogManagerHolder.logger.createEvent("scrn_pass_permissions_detect", bizToken, actionMode));
    }

    @Override
    public void handleErrorResult(DetectError errorReason, String header) {
        String reason = "";
        if (errorReason == DetectError.DEVICE_NOT_SUPPORT || errorReason == DetectError.CAMERA_NOT_SUPPORT) {
            reason = "camera_fail";
        } else if (errorReason == DetectError.GO_TO_BACKGROUND) {
            reason = "go_to_background";
        } else if (errorReason == DetectError.USER_CANCEL) {
            reason = "user_cancel";
        } else if (errorReason == DetectError.SCRN_AUTHORIZATION_FAIL) {
            reason = "scrn_authorized_fail";
        }
        Analytics.sdkName = sdkName;
        Analytics2.report(Analytics.LogManagerHolder.logger.createEvent("fail_detect:" + reason, bizToken, actionMode));
        FaceLivenessStopDetectType stopDetectType = DeviceInfoUtil.toStopType(errorReason);
        FaceLivenessLiveDetector.getInstance().stopDetect(stopDetectType);
    }

    /**
     * Clearing the animation also stops the infinite flip that startTipAnimation started.
     */
    public final void hideNodAnimation() {
        nodTipsImage.setVisibility(View.GONE);
        nodTipsImage.clearAnimation();
    }

    public final void hideShakeAnimation() {
        shakeTipsImage.setVisibility(View.GONE);
        shakeTipsImage.clearAnimation();
    }

    /**
     * Clears tip icons, then handles three steps. Step 5 animates the bar to actionIndex /
     * actionCount, for example 2 of 4 animates from 0.25 to 0.5. Step 16 fills the bar, and step 4
     * empties it.
     */
    public final void updateActionProgress(int curStep, int actionIndex) {
        hideNodAnimation();
        hideShakeAnimation();
        if (curStep == 5) {
            if (!DebugConfig.verticalBig) {
                loadingCover.startLoading();
            }
            float progress = 1f / detectConfig.actionCount * actionIndex;
            float fromValue = 1f / detectConfig.actionCount * (actionIndex - 1);
            if (fromValue < 0) {
                fromValue = 0;
            }
            this.loadingCover.setProgressLineColor(getResources().getColor(livenessHomeProcessBarColor));
            animateProgress(fromValue, progress, 300);
        } else if (curStep == 16) {
            loadingCover.finishLoading();
            loadingCover.setProgress(100);
            this.loadingCover.setProgressLineColor(getResources().getColor(livenessHomeProcessBarColor));
        } else if (curStep == 4) {
            // 准备开始检测,等待进度完成
            loadingCover.setProgress(0);
        }
    }

    /**
     * Runs a 0-to-1 animator and maps each value onto the range between from and to. For example,
     * from 0.333 to 0.667, the halfway frame gives 0.5 and the bar shows 50. The bar value is the
     * fraction times 100.
     */
    public final void animateProgress(float from, float to, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                float currentProgress = from + factor * (to - from);
                loadingCover.setProgress(currentProgress * 100);
            }
        });
        animator.start();
    }

    @Override
    public void onRenderReady(boolean hasFaceState) {
    }

    @Override
    public void onPreviewFrame(byte[] bytes, int i, int i1) {
        // Each preview frame is passed straight to the camera view with its two size arguments.
        cameraView.feedFrame(bytes, i, i1);
    }

    /**
     * The what codes for messageHandler. Each value must be unique, because the handler's switch
     * picks its case by this code alone.
     */
    private static class MessageCode {

        private final static int SHOW_RENDER_VIEW = 100;

        private final static int SHOW_ACTION_CHANGED = 102;

        private final static int ACTION_FAILED = 103;

        /**
         * 检测步骤进度更新
         */
        private final static int ACTION_STEP_UPDATE = 104;

        private final static int ACTION_MOUTH_MIRROR_ERROR = 105;

        private final static int DETECT_FINISHED = 107;

        private final static int STOP_DETECT = 110;

        private final static int ACTION_STEP_CHANGE = 113;

        private static final int SHOW_PROMPT_TIME = 114;

        private final static int SCREEN_BRIGHT_CHANGE = 115;

        private static final int DETECT_END = 116;

        private final static int DISABLE_EXIT = 118;

        private final static int ACTION_PROGRESS_UPDATE = 120;

    }
}
