/*
 * Loading screen that reads a launch config from static fields, shows a spinning progress
 * indicator, and hands a converted config to the FaceLivenessLiveDetector singleton for init. The
 * static usePrivateConfig picks one of two paths throughout: the private config with success and
 * error callbacks, or the regular config with init callbacks and, for mode 5, a data-sync
 * listener. The close button and the back key both open the same quit dialog, and confirming
 * reports the cancellation through the singleton for the active path and then finishes the
 * activity. Callers must assign the static config before launch, and onDestroy clears it, so each
 * launch needs it set again.
 */
package com.evvemex.lv5.sdk.loading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvemex.liveness.DetectError;
import com.evvemex.liveness.DebugConfig;
import com.evvemex.liveness.FaceLivePrivateCore;
import com.evvemex.liveness.Analytics;
import com.evvemex.liveness.LivenessRequestHelper;
import com.evvemex.liveness.ResourceHelper;
import com.evvemex.liveness.Analytics2;
import com.evvemex.lv5.lib.jni.FaceDelta;
import com.evvemex.liveness.LoadingHider;
import com.evvemex.liveness.LivenessSuccessCallback;
import com.evvemex.liveness.LivenessErrorCallback;
import com.evvemex.liveness.LamiaHeaderComponent;
import com.evvemex.liveness.DataSyncListener;
import com.evvemex.lv5.sdk.R;
import com.evvemex.lv5.sdk.listener.FaceLiveDataSyncCallback;
import com.evvemex.lv5.sdk.listener.FaceliveGetConfigCallback;
import com.evvemex.lv5.sdk.manager.FaceLiveDetectConfig;
import com.evvemex.lv5.sdk.manager.FaceLiveDetectPrivateConfig;
import com.evvemex.lv5.sdk.manager.FaceLiveManager;
import com.evvemex.lv5.sdk.manager.config.BaseFaceLivenessConfig;
import com.evvemex.lv5.sdk.manager.management.FaceLivenessLiveDetector;
import com.evvemex.liveness.UrlUtils;
import com.evvemex.liveness.LivenessInitCallback;
import com.evvemex.liveness.LiveLogHelper;
import com.evvemex.liveness.InitErrorCallback;
import com.evvemex.liveness.LoadingRunnable;
import com.evvemex.liveness.DeviceInfoUtil;
import com.evvemex.liveness.EventTracker;
import com.evvemex.liveness.ConfigResponseCallback;

public class LoadingActivity extends Activity implements View.OnClickListener {

    /**
     * Session token attached to every analytics event from this screen; it falls back to
     * "default-token" when the active config has none.
     */
    public String bizToken;
    public Context appContext;
    /**
     * Null until the quit dialog is first shown; each showQuitDialog call builds a new dialog and
     * overwrites this reference.
     */
    public AlertDialog quitDialog = null;
    public ProgressBar progressBar;
    /**
     * Static launch inputs read in onCreate; onDestroy resets detectConfig, privateDetectConfig
     * and getConfigCallback to null, but not usePrivateConfig.
     */
    public static FaceLiveDetectConfig detectConfig;
    public static FaceLiveDetectPrivateConfig privateDetectConfig;
    public static FaceliveGetConfigCallback getConfigCallback;
    /**
     * Selects the private or regular path both in onCreate and in the quit dialog's confirm
     * handler.
     */
    public static boolean usePrivateConfig;
    public RelativeLayout closeLayout;
    public TextView loadingText;
    /**
     * Filled from the EventTracker singleton only on the regular path and stays null on the
     * private path.
     */
    public FaceLiveDataSyncCallback dataSyncCallback;

    /**
     * Posts a LoadingHider to this activity's UI thread, so callers need not be on that thread
     * themselves.
     */
    public static void hideLoading(LoadingActivity activity) {
        activity.runOnUiThread(new LoadingHider(activity));
    }

    @Override
    public void attachBaseContext(Context base) {
        // Reads the font-follow flag from whichever singleton DebugConfig.isPrivateMode selects,
        // which can differ from the one usePrivateConfig selects.
        boolean isFontFollow = (DebugConfig.isPrivateMode
                ? FaceLivePrivateCore.SingletonHolder.INSTANCE
                : EventTracker.SingletonHolder.INSTANCE).config.isFontFollow();
        // When the system font scale is not 1 and the config does not follow it, a copy of the
        // configuration is pinned to scale 1. For example, a device set to 1.3 renders this screen
        // at 1.0, and base's own configuration is left unchanged.
        if ((base.getResources().getConfiguration().fontScale != 1) && !isFontFollow) {//非默认值
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.fontScale = (float) 1; //0.85 小, 1 标准大小, 1.15 大，1.3 超大
            applyOverrideConfiguration(configuration);
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exits at once when the config for the selected path is missing, for example when the
        // activity starts again after onDestroy has nulled the statics. The code below relies on
        // that config being present.
        if (usePrivateConfig ? null == privateDetectConfig : null == detectConfig) {
            finish();
            return;
        }
        setContentView(R.layout.activity_loading);

        if (usePrivateConfig) {
            if (null == privateDetectConfig || privateDetectConfig.getBiztoken() == null) {
                bizToken = "default-token";
            } else {
                bizToken = privateDetectConfig.getBiztoken();
            }
            // This dereferences privateDetectConfig, which is known to be set here because
            // onCreate finishes early when it is missing.
            DeviceInfoUtil.applyLanguage(this, privateDetectConfig.getLanguage(), "");
        } else {
            if (null == detectConfig || detectConfig.getBizToken() == null) {
                bizToken = "default-token";
            } else {
                bizToken = detectConfig.getBizToken();
            }
            // This dereferences detectConfig, which is known to be set here because onCreate
            // finishes early when it is missing.
            DeviceInfoUtil.applyLanguage(this, detectConfig.getLanguage(), detectConfig.getRegion());
            // Only this path looks up a data-sync callback, and it is used further down to decide
            // whether to register a listener.
            dataSyncCallback = EventTracker.SingletonHolder.INSTANCE.dataSyncCallback;
        }

        appContext = getApplicationContext();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        loadingText = (TextView) findViewById(R.id.tv_loading);
        // The visible text is resolved at runtime through ResourceHelper from a key held in a
        // string resource.
        loadingText.setText(ResourceHelper.getInstance(appContext).getStringId(getString(R.string.key_liveness_home_loading_page_text)));

        closeLayout = (RelativeLayout) findViewById(R.id.rl_loading_close);
        closeLayout.setOnClickListener(this);

        //Load the animation
        Animation rotation = (RotateAnimation) AnimationUtils
                .loadAnimation(LoadingActivity.this,
                        R.anim.face_liveness_progress_circle_shape);
        // Together with infinite repeats and a linear interpolator, the spinner turns at a
        // constant rate with no easing, one cycle per second.
        rotation.setDuration(1000); // Duration in milliseconds
        rotation.setRepeatCount(Animation.INFINITE);

        rotation.setInterpolator(new LinearInterpolator());
        Drawable drawable = ResourceHelper.getInstance(appContext).getDrawable2(getString(R.string.key_liveness_loading_icon));
        // The custom indicator and the rotation are applied only when ResourceHelper returns a
        // drawable; otherwise the ProgressBar keeps its default indeterminate look.
        if (null != drawable){
            progressBar.setIndeterminateDrawable(drawable);
            progressBar.startAnimation(rotation);
        }

        // onCreate already runs on the UI thread, so runOnUiThread executes LoadingRunnable
        // immediately instead of queueing it.
        runOnUiThread(new LoadingRunnable(this));

        BaseFaceLivenessConfig config;
        // On the private path, audio time comes from the configured media resource path. The
        // header component is passed to init only when getConfigCallback is set, and null
        // otherwise.
        if (usePrivateConfig) {
            config = DeviceInfoUtil.toLivenessConfig(privateDetectConfig);
            config.setAudioTime(LiveLogHelper.getAudioTime(appContext, privateDetectConfig.getMediaResourcePath()));
            FaceLivenessLiveDetector.getInstance().init(appContext, config,
                    new LivenessSuccessCallback(this),
                    new LivenessErrorCallback(this),
                    (null != getConfigCallback) ? new LamiaHeaderComponent(this) : null);
        } else {
            config = DeviceInfoUtil.toLivenessConfig(detectConfig);
            // On the regular path, getAudioTime gets a null path instead of a media resource path.
            config.setAudioTime(LiveLogHelper.getAudioTime(appContext, null));
            // The data-sync listener is registered before init, and only when the mode is 5 and
            // EventTracker supplied a callback.
            if (detectConfig.getMode() == 5) {
                if (null != dataSyncCallback) {
                    FaceLivenessLiveDetector.getInstance().setDataSyncCallback(new DataSyncListener(this));
                }
            }

            FaceLivenessLiveDetector.getInstance().init(appContext, config,
                    new LivenessInitCallback(this),
                    new InitErrorCallback(this));
        }

        // Analytics.source is reassigned before every report call in this class; this event
        // carries the token chosen above.
        Analytics.source = "liveness-sdk";
        Analytics2.report(Analytics.SingletonHolder.INSTANCE.buildEvent("enter_loading_page", bizToken, 4));
    }

    @Override
    public void onClick(View v) {
        // Only the close layout registers this listener, so every click reaching here opens the
        // quit dialog.
        showQuitDialog(LoadingActivity.this,
                getString(R.string.face_loadingpage_dialog_tips));
    }

    @Override
    public void onDestroy() {
        // With the statics cleared, a later launch finishes in onCreate unless the caller assigns
        // a config again.
        super.onDestroy();
        detectConfig = null;
        privateDetectConfig = null;
        getConfigCallback = null;
    }

    /**
     * Builds a new dialog on each call; setCancelable(false) stops the back key from dismissing
     * it, so only its two buttons close it.
     */
    public final void showQuitDialog(Context context, String message) {
        Analytics.source = "liveness-sdk";
        Analytics2.report(Analytics.SingletonHolder.INSTANCE.buildEvent("click_quit_icon", bizToken, 4));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.face_loadingpage_dialog_yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        int id) {
                        Analytics.source = "liveness-sdk";
                        Analytics2.report(Analytics.SingletonHolder.INSTANCE.buildEvent("click_confirm_quit", bizToken, 4));
                        Analytics.source = "liveness-sdk";
                        Analytics2.report(Analytics.SingletonHolder.INSTANCE.buildEvent("cancel_loading:user_cancel", bizToken, 4));
                        // The private core receives USER_CANCEL as an error. The regular path may
                        // first send a delta, and it then calls onDetectFinish in every case.
                        if (usePrivateConfig) {
                            FaceLivePrivateCore.SingletonHolder.INSTANCE.onError(DetectError.USER_CANCEL);
                        } else {
                            EventTracker tracker = EventTracker.SingletonHolder.INSTANCE;
                            // The delta is attempted only when the tracker has a context, a config
                            // with a host, and a biz token.
                            if (tracker.context != null) {
                                FaceLiveDetectConfig trackerConfig = tracker.detectConfig;
                                if (trackerConfig != null && trackerConfig.getHost() != null && tracker.bizToken != null) {
                                    // Report the cancelled session; any failure here is ignored
                                    try {
                                        // The native libraries are loaded just before FaceDelta is
                                        // used; if loading throws, control jumps to the catch and
                                        // nothing is sent.
                                        System.loadLibrary("csgface");
                                        System.loadLibrary("finauthlivenessv5");
                                        // Builds the delta without video from the analytics
                                        // session id and the params derived from the tracker
                                        // context and token.
                                        String params = LivenessRequestHelper.getDeltaParams(tracker.context, tracker.bizToken);
                                        String sessionId = Analytics2.getSessionId();
                                        byte[] deltaWithoutVideo = FaceDelta.getDeltaWithoutVideo(DebugConfig.isPrivateMode, sessionId, params, "");
                                        // Mode 5 Base64-encodes the delta and passes it to the
                                        // FaceLiveManager data-sync callback, if one is set, with
                                        // ConfigResponseCallback handling the reply. Other modes
                                        // post the raw bytes to the config host through UrlUtils,
                                        // and both send state 2.
                                        if (tracker.detectConfig.getMode() == 5) {
                                            String encodedDelta = Base64.encodeToString(deltaWithoutVideo, Base64.DEFAULT);
                                            FaceLiveDataSyncCallback syncCallback = FaceLiveManager.getInstance()
                                                    .getDataSyncCallback();
                                            if (syncCallback != null) {
                                                syncCallback.performDataSync(tracker.bizToken, 2, encodedDelta, new ConfigResponseCallback(tracker));
                                            }
                                        } else {
                                            UrlUtils.getInstance().sendDelta(tracker.context, tracker.detectConfig.getHost(), tracker.bizToken, 2, deltaWithoutVideo, null);
                                        }
                                    } catch (Throwable e) {
                                    }
                                }
                            }
                            // Runs whether or not the delta attempt threw, so the tracker hears
                            // about the cancel even when reporting failed.
                            tracker.onDetectFinish(1011, "USER_CANCEL");
                        }
                        LoadingActivity.this.finish();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.face_loadingpage_dialog_no), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog,
                                int id) {
                // Declining only logs the event and closes the dialog, leaving the activity
                // running.
                Analytics.source = "liveness-sdk";
                Analytics2.report(Analytics.SingletonHolder.INSTANCE.buildEvent("click_cancel_quit", bizToken, 4));
                dialog.dismiss();
            }
        });
        quitDialog = builder.create();
        quitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key cannot close this screen directly
        // and opens the quit dialog instead.
        showQuitDialog(LoadingActivity.this,
                getString(R.string.face_loadingpage_dialog_tips));
    }
}
