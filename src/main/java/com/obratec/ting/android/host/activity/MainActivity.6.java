package com.obratec.ting.android.host.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import trace.arrival.ArrivalTraceManager;
import trace.arrival.ArrivedTraceModel;
import app.async.TaskScheduler;
import app.chat.message.DialogDismissListener;
import app.chat.message.StatefulClickHost;
import child.ChildProtectHelper;
import app.child.ChildProtectManager;
import app.stats2.ClickDebouncer;
import app.core.ExternalPlayGate;
import app.core.LauncherDetector;
import app.core.ListRefreshExceptionHandler;
import app.core.PrivacyPolicyNotice;
import app.core.PrivacyStatsReporter;
import app.dialog2.GlobalDialogManager;
import app.player4.StartServiceFlags;
import app.playback.freelisten.LocalMediaPlaybackListener;
import login.NoReadManager;
import login.UserInfoManager;
import app.message5.MessageTypeChecker;
import app.navigation2.BackButtonHelper;
import player.PlayerManager;
import playback.PlayerServiceManager;
import app.push6.PushManager2;
import app.reddot.MineRedDotItem;
import app.reddot.RedDotConfig;
import app.reddot.RedDotManager;
import app.router.BundleRouter;
import app.core.SkinListener;
import app.splash.SplashScreens;
import app.storage2.MmkvUtil;
import app.support2.ClipboardHelper;
import app.support2.GrowthContentTracker;
import app.support2.UrlUtil;
import app.support2.WindowUtil;
import app.fragment2.TabFragmentManager;
import app.ui.toast.DelegatingToast;
import trace.ActivityTraceHelper;
import app.util3.AppForegroundUtil;
import app.util3.PrivacyPolicyChecker;
import app.util3.TingDataHelper;

import com.airbnb.lottie.LottieDrawable;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.ExitStatisticUtil;
import com.obratec.ting.android.host.util.common.CommonUtilHolder;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.zalvidor.Tracer;
import com.obratec.ting.android.xmutil.Logger;
import java.lang.ref.WeakReference;

public class MainActivity extends BaseFragmentActivity2 implements RadioGroup.OnCheckedChangeListener, NoReadManager.UnreadListener, View.OnClickListener, StatefulClickHost, PlayerServiceManager.PlayerConnectListener, BundleRouter.InstallCallback, DialogDismissListener {
    public static Intent intentForPrivacyIntercept = null;
    public static boolean lastIsRestartActivity = false;
    private Toast mBackToast;
    private Drawable mBottomHomePageRefreshDrawable;
    private boolean mFromItingDirectLanding;
    private boolean mFromPushIgnoreHome;
    private boolean mFromSkipPush;
    private boolean mHasSetHomePageTabAsRefreshBtn;
    private View mITingReturnView;
    private long mLastBackPressedTime;
    private RadioButton mLastCheckedBottomTab;
    @Nullable
    private ManageFragment mManageFragment;
    private MineRedDotItem mMyRedDotPosition;
    public PlayerManager mPlayerManager;
    private RadioButton mRbHomePage;
    private Runnable mRunnable;
    private Bundle mSavedBundle;
    private long mStartTimeTest;
    private boolean splashIsDestroyed;
    @Nullable
    private TabFragmentManager tabFragmentManager;
    private boolean isHandleIting = false;
    private boolean mHasIting = false;
    private long mLastHandlerQuickListenTabClick = 0;
    private final ChildProtectManager.ChildProtectListener mChildProtectStatusListener;

    static class DialogShowListener implements ViewUtil.DialogStateListener {
        public WeakReference<MainActivity> activityRef;

        public DialogShowListener(MainActivity mainActivity) {
            this.activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public boolean onDialogStateChanged(boolean z) {
            Logger.log("MainActivity : hasDialogShow " + z);
            if (this.activityRef == null || this.activityRef.get() == null) {
                return false;
            }
            MainActivity.dispatchSetBottomTabsAccessibility(this.activityRef.get(), !z);
            MainActivity.forwardSetRootViewAccessibility(this.activityRef.get(), !z);
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment currentFragment;
        if (!isFinishing()) {
            PlayerManager playerManager = this.mPlayerManager;
            if (playerManager == null || !playerManager.isBackPressed()) {
                if (this.mManageFragment == null || !(this.mManageFragment.getCurrentFragment() instanceof BaseFragment)) {
                    currentFragment = null;
                } else {
                    currentFragment = (BaseFragment) this.mManageFragment.getCurrentFragment();
                }
                // The current fragment is read before the fragment stack handles back, because
                // handling it may change which fragment is current.
                if (this.mManageFragment == null || !this.mManageFragment.onBackPressed()) {
                    if (this.mBackToast != null) {
                        this.mBackToast.cancel();
                        this.mBackToast = null;
                    }
                    // When the return-to-channel button is showing and the back channel applies,
                    // back goes to that channel and no exit hint is shown.
                    if (this.mITingReturnView != null && this.mITingReturnView.getVisibility() == View.VISIBLE && BackButtonHelper.INSTANCE.isWlfhBackchannel()) {
                        goBackToChannel(BackButtonHelper.INSTANCE.getBackUrl());
                        ExitStatisticUtil.reportPressBack(ExitStatisticUtil.BackPressType.IS_SHOW_ITING_RETURN_BTN);
                        return;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // the first press only shows a hint; a second press within two seconds leaves
                    if (currentTimeMillis - this.mLastBackPressedTime > 2000) {
                        if (getTabFragmentManager() != null) {
                            Fragment currentFragment2 = getTabFragmentManager().getCurrentFragment();
                            if (currentFragment2 instanceof BaseFragment2) {
                                ((BaseFragment) currentFragment2).onRefresh();
                            }
                        }
                        ExitStatisticUtil.reportPressBack(ExitStatisticUtil.BackPressType.FIRST_PRESS_BACK);
                        DelegatingToast.makeText(this, R.string.host_press_again_to_exit_to_launcher, 0).show();
                        this.mLastBackPressedTime = currentTimeMillis;
                    } else if (isInMultiWindowMode() || isInPictureInPictureMode() || DeviceUtil.isMotorola() || DeviceUtil.hasSamsungDataPath() || LauncherDetector.isBuiltInLauncherHome()) {
                        ExitStatisticUtil.reportPressBack(ExitStatisticUtil.BackPressType.SECOND_PRESS_BACK);
                        finish();
                    } else {
                        try {
                            Intent intent = new Intent("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.HOME");
                            startActivity(intent);
                            ExitStatisticUtil.reportPressBack(ExitStatisticUtil.BackPressType.SECOND_PRESS_BACK_HOME);
                        } catch (Exception e) {
                            // Failure to reach the home screen is only logged, so the activity
                            // stays open and the press time already recorded still counts.
                            e.printStackTrace();
                        }
                    }
                } else if (!this.mManageFragment.isFragmentInsideBack()) {
                    // When the fragment that was closed sat above a play screen, the play screen
                    // is shown again with a back_press flag.
                    if (currentFragment != null && currentFragment.getUnderThisHasPlayFragment()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("back_press", true);
                        showPlayFragment(null, bundle, 4);
                    }
                    ExitStatisticUtil.reportPressBack(ExitStatisticUtil.BackPressType.MANAGE_FRAGMENT_HANDLED);
                }
            } else {
                // With the player intercepting back, the play fragment gets the first chance;
                // otherwise the previous fragment is shown.
                if (!onbackPlayFragment()) {
                    if (this.mManageFragment != null) {
                        this.mManageFragment.showPreFragment(true, false);
                    }
                }
                ExitStatisticUtil.reportPressBack(ExitStatisticUtil.BackPressType.PLAY_FRAGMENT_VISIBLE);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = MainActivity onCheckedChanged");
        // Tab changes within 500 ms of a quick-listen tab click are ignored; a zero stamp means no
        // such click is pending, and the stamp is cleared once a change goes through.
        if (this.mLastHandlerQuickListenTabClick == 0 || Math.abs(System.currentTimeMillis() - this.mLastHandlerQuickListenTabClick) >= 500) {
            this.mLastHandlerQuickListenTabClick = 0;
            try {
                // Switching tabs off the main thread is only reported, not blocked, and a failure
                // while reporting never stops the switch.
                if (!AppForegroundUtil.isMainThread()) {
                    XDCSCollectUtil.statErrorToXDCS("main_tab_check_no_main_thread", Log.getStackTraceString(new Throwable()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            traceTabRedDotOnClickEvent(i);
            Object tag = radioGroup.getTag();
            if (this.tabFragmentManager != null) {
                // A bundle set as the group's tag takes priority over the saved bundle; both are
                // cleared afterwards so they apply to one switch only.
                this.tabFragmentManager.showTab(i, tag == null ? this.mSavedBundle : tag);
            }
            radioGroup.setTag(null);
            this.mSavedBundle = null;
            // Opening the mine or message tab clears the unread badge and starts login when no
            // user is signed in; any other tab ends the login-in-progress state.
            if (i == TabFragmentManager.myspaceTabId || i == TabFragmentManager.messageTabId) {
                onUnreadMessageAdd(0, true);
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginInProgress = true;
                    UserInfoManager.loginWithType(this, 20);
                }
            } else {
                UserInfoManager.loginInProgress = false;
            }
            if (this.mLastCheckedBottomTab != null) {
                this.mLastCheckedBottomTab.setTypeface(Typeface.DEFAULT);
                Drawable drawable = this.mLastCheckedBottomTab.getCompoundDrawables()[1];
                // If the home tab being left still shows the refresh drawable, the normal icon is
                // put back first and then re-read, so the reset below acts on the icon actually
                // shown.
                if (this.mLastCheckedBottomTab == this.mRbHomePage && drawable != null && drawable == this.mBottomHomePageRefreshDrawable) {
                    Logger.d("bottom_tag", "MainActivity onCheckedChanged: " + this.mHasSetHomePageTabAsRefreshBtn);
                    setHomePageTabAsRefreshBtn(false);
                    drawable = this.mLastCheckedBottomTab.getCompoundDrawables()[1];
                }
                if (drawable instanceof LottieDrawable) {
                    LottieDrawable lottieDrawable = (LottieDrawable) drawable;
                    lottieDrawable.g();
                    lottieDrawable.c0(0.0f);
                }
            }
            RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
            radioButton.setTypeface(Typeface.create("sans-serif-light", 1));
            this.mLastCheckedBottomTab = radioButton;
            Logger.d("bottom_tag", "MainActivity onCheckedChanged: " + radioButton.getId());
            Drawable drawable2 = radioButton.getCompoundDrawables()[1];
            // Animated state icons are stopped before starting so the animation replays from the
            // beginning on every selection.
            if (drawable2 instanceof StateListDrawable) {
                if (drawable2.getCurrent() instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable2.getCurrent()).stop();
                    ((AnimationDrawable) drawable2.getCurrent()).start();
                }
            } else if (drawable2 instanceof LottieDrawable) {
                // The home refresh drawable is held on its first frame, while other Lottie icons
                // play their animation.
                if (drawable2 == this.mBottomHomePageRefreshDrawable) {
                    LottieDrawable lottieDrawable2 = (LottieDrawable) drawable2;
                    lottieDrawable2.g();
                    lottieDrawable2.c0(0.0f);
                } else {
                    LottieDrawable lottieDrawable3 = (LottieDrawable) drawable2;
                    lottieDrawable3.g();
                    lottieDrawable3.K();
                }
            }
            if (this.tabFragmentManager != null) {
                // The stored value is the tab's page type, not the view id, so it does not depend
                // on generated ids.
                TingDataHelper.getInstance(this).putInt("last_tab_index", this.tabFragmentManager.getTabPageType(i));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks the debouncer rejects are dropped before any tab or top-button handling.
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return;
        }
        if (view.getId() == HostResourceIds.host_btn_top) {
            notifyBtnTopListener(view);
        } else if (this.tabFragmentManager != null) {
            // The refresh flag is true only while the home tab shows the refresh label text.
            this.tabFragmentManager.selectTab(view.getId(), this.mRbHomePage != null && "刷新".equals(this.mRbHomePage.getText()));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger.i("MAINACTIVITY", "onConfigurationChanged invoked, newConfig.orientation:" + configuration.orientation + ", fontScale: " + configuration.fontScale);
        super.onConfigurationChanged(configuration);
        Context myApplicationContext = BaseApplication.getMyApplicationContext();
        if (myApplicationContext != null && myApplicationContext.getResources() != null && myApplicationContext.getResources().getConfiguration() != null && myApplicationContext.getResources().getDisplayMetrics() != null) {
            Logger.i("MAINACTIVITY", "mainAct " + this + ", fontScale: " + myApplicationContext.getResources().getConfiguration().fontScale + ", scaledDensity: " + myApplicationContext.getResources().getDisplayMetrics().scaledDensity);
        }
        // The configuration is adjusted after the super call, so the framework's own handling runs
        // first.
        CommonUtilHolder.INSTANCE.adjustConfiguration(configuration);
    }

    @Override
    public void onConnected() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityTraceHelper.trace(this, true);
        try {
            SplashScreens.splashBackground(this);
            ClipboardHelper.clearCache();
            GlobalDialogManager.Companion.getInstance().setAppColdStartTime(System.currentTimeMillis());
            if (PrivacyPolicyChecker.isPrivacyPolicyAgreed(this)) {
                uploadItingPath(getIntent());
            }
            // Until skin setup has finished, only the base creation runs and all launch handling
            // below is skipped.
            if (!SkinListener.initFinished) {
                Logger.log("MainActivity : onlyRunSuperOnCreate");
                onlyRunSuperOnCreate(bundle);
                return;
            }
            if (getIntent() != null && Logger.isDebug) {
                Logger.d("MainActivity", "ItingManager doSomethingByIntent  getAction " + getIntent().getAction());
                Logger.d("MainActivity", "ItingManager doSomethingByIntent  getData " + getIntent().getData());
                Logger.d("MainActivity", "ItingManager doSomethingByIntent  getExtras" + getIntent().getExtras());
            }
            Uri data = null;
            // A link is looked for only when the intent has data or extras and arrival tracing is
            // not yet enabled; tracing is enabled further down, so later launches skip this block.
            if (!(getIntent() == null || (getIntent().getData() == null && getIntent().getExtras() == null) || ArrivalTraceManager.Companion.isArrivalEnabled())) {
                if (getIntent().getData() != null) {
                    data = getIntent().getData();
                } else if (getIntent().getExtras() != null) {
                    // take the first string extra that holds a usable link
                    Bundle extras = getIntent().getExtras();
                    // Extras are checked in key-set order, which is not fixed; a string that fails
                    // to parse is skipped and the search continues.
                    for (String str : extras.keySet()) {
                        if (!TextUtils.isEmpty(str) && (extras.get(str) instanceof String)) {
                            String str2 = (String) extras.get(str);
                            if (!TextUtils.isEmpty(str2) && UrlUtil.isValidUrl(str2)) {
                                try {
                                    data = Uri.parse(str2);
                                    break;
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
                Logger.d("pushTag", "itingUri = " + data);
                if (!(data == null || TextUtils.isEmpty(data.toString()) || UrlUtil.isSkipUrl(data.toString()))) {
                    ArrivedTraceModel arrivedTraceModel = new ArrivedTraceModel(data.toString());
                    arrivedTraceModel.resolveDirectLanding();
                    // Direct and detail landings count as a direct landing; an external-play link
                    // counts too and is re-marked as a detail landing.
                    if (arrivedTraceModel.getDirectLanding() == ArrivedTraceModel.Companion.getTypeDirect() || arrivedTraceModel.getDirectLanding() == ArrivedTraceModel.Companion.getTypeDetail()) {
                        ArrivalTraceManager.Companion.getInstance().onTraceModelArrived(arrivedTraceModel);
                        this.mFromItingDirectLanding = true;
                    }
                    if (!this.mFromItingDirectLanding && ExternalPlayGate.INSTANCE.isExternalPlayUri(data)) {
                        ArrivalTraceManager.Companion.getInstance().onTraceModelArrived(arrivedTraceModel);
                        this.mFromItingDirectLanding = true;
                        arrivedTraceModel.setDirectLanding(ArrivedTraceModel.Companion.getTypeDetail());
                    }
                }
            }
            if (PushManager2.hasPushExtra(getIntent()) && PushManager2.isDirectLanding2()) {
                this.mFromPushIgnoreHome = true;
            }
            // Arrival tracing is switched on before the privacy checks; both privacy branches
            // switch it off again before finishing.
            ArrivalTraceManager.Companion.setArrivalEnabled(true);
            ChildProtectManager.registerListener(this.mChildProtectStatusListener);
            ChildProtectHelper.INSTANCE.init(getApplicationContext());
            // The listener removes itself on first connect, so it runs once per creation.
            PlayerServiceManager.getPlayerManager(this).addConnectListener(new PlayerServiceManager.PlayerConnectListener() {
                @Override
                public void onConnected() {
                    PlayerServiceManager.getPlayerManager(MainActivity.this).removeConnectListener(this);
                    // For a launch from the notification entry with the push guard set, the guard
                    // is cleared and auto play is enabled, but auto play is then turned off below
                    // in every case.
                    if (MainActivity.this.getIntent() != null && MainActivity.this.getIntent().hasExtra("notification_entry") && MainActivity.this.getIntent().getStringExtra("notification_entry").equals("com.obratec.ting.android.EXTRY_NOTIFICATION_TO_MAINACTIVITY")) {
                        boolean isPushGuard = PlayerServiceManager.getPlayerManager(MainActivity.this).isPushGuard();
                        new Tracer.TraceBuilder().setMetaId(51733).setServiceId("others").put("description", isPushGuard ? "pushGuard" : "none").createTrace();
                        if (isPushGuard) {
                            PlayerServiceManager.getPlayerManager(MainActivity.this).setPushGuard(false);
                            PlayerServiceManager.getPlayerManager(MainActivity.this).setAutoPlay(true);
                        }
                    }
                    PlayerServiceManager.getPlayerManager(MainActivity.this).setAutoPlay(false);
                    if (CommonUtils.hasValidSetting(MainActivity.this.getContext())) {
                        PrivacyStatsReporter.INSTANCE.flushPendingTracks(MainActivity.this.getContext());
                    }
                }
            });
            this.mStartTimeTest = System.currentTimeMillis();
            // Without agreement to the privacy policy the activity hands off to the hint screen
            // and finishes. A privacy link is passed along with its extras, and the launch intent
            // is kept statically for later use.
            if (!PrivacyPolicyChecker.isPrivacyPolicyAgreed(this)) {
                super.onCreate(bundle);
                StartServiceFlags.setFlag(MainActivity.class.getName(), false);
                Intent intent = new Intent(this, PrivacyHintActivity.class);
                if (!(getIntent() == null || getIntent().getData() == null || !UrlUtil.isPrivacyUrl(getIntent().getData().toString()))) {
                    intent.setData(getIntent().getData());
                    Bundle extras2 = getIntent().getExtras();
                    if (extras2 != null) {
                        intent.putExtras(extras2);
                    }
                    intent.putExtra("key_need_set_extra_to_strart", true);
                    intentForPrivacyIntercept = getIntent();
                }
                ArrivalTraceManager.Companion.setArrivalEnabled(false);
                startActivity(intent);
                finish();
                return;
            } else if (PrivacyPolicyNotice.INSTANCE.shouldShowPolicyChangeNotice() && (getIntent() == null || getIntent().getData() == null || !UrlUtil.isPrivacyUrl(getIntent().getData().toString()))) {
                super.onCreate(bundle);
                StartServiceFlags.setFlag(MainActivity.class.getName(), false);
                ArrivalTraceManager.Companion.setArrivalEnabled(false);
                startActivity(new Intent(this, PrivacyHintActivity.class));
                finish();
                return;
            } else {
                if (data != null) {
                    try {
                        String queryParameter = data.getQueryParameter("msg_type");
                        // Message types 11, 218 and the supported types prepare the player for
                        // playback; only the non-supported ones among them start external play at
                        // once.
                        if ("11".equals(queryParameter) || "218".equals(queryParameter) || MessageTypeChecker.isSupportedMsgType(queryParameter)) {
                            Logger.i("ting", "XmPlayerManager init forPlay");
                            PlayerServiceManager.getPlayerManager(this).setInitForPlay(true);
                            LocalMediaPlaybackListener.getInstance().init(getApplicationContext(), PlayerServiceManager.getPlayerManager(getApplicationContext()));
                            if (!MessageTypeChecker.isSupportedMsgType(queryParameter)) {
                                ExternalPlayGate.INSTANCE.startExternalPlay(data.toString());
                            }
                        } else if ("13".equals(queryParameter)) {
                            try {
                                String queryParameter2 = data.getQueryParameter("auto_play");
                                // Type 13 plays only when auto_play is "true"; the autoplay name
                                // is read only when auto_play is missing or empty.
                                if ("true".equals(TextUtils.isEmpty(queryParameter2) ? data.getQueryParameter("autoplay") : queryParameter2)) {
                                    ExternalPlayGate.INSTANCE.startExternalPlay(data.toString());
                                }
                            } catch (Exception e2) {
                                Logger.e(e2);
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                this.mFromSkipPush = canSkipSplashPush();
                // The splash is treated as destroyed on every path through here, whatever the
                // dialog intercept check below finds.
                this.splashIsDestroyed = true;
                Intent intent2 = getIntent();
                if (!(intent2 == null || intent2.getData() == null)) {
                    Logger.d("MAINACTIVITY", "onCreate_intent_data = " + intent2.getData());
                    try {
                        if (GlobalDialogManager.Companion.getInstance().isOpen() && GlobalDialogManager.Companion.getInstance().shouldIntercept(intent2.getData())) {
                            this.splashIsDestroyed = true;
                            Log.d("MAINACTIVITY", "onCreate 1=true,2=true,3=" + this.mFromSkipPush + ",4=" + this.mFromItingDirectLanding + ",5=" + this.mFromPushIgnoreHome + ",6=" + this.splashIsDestroyed);
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                Logger.log("MainActivity : MainActivity_OnCreate 1");
                // Base setup must finish before the player reset and the later creation steps that
                // depend on it.
                initOnCreate(bundle);
                Logger.log("MainActivity : MainActivity_OnCreate 2");
                PlayerManager.reset();
                Logger.d("skipSplashAd", "skipSplashAd = true, mFromSkipPush = " + this.mFromSkipPush + ", showNewVersionGuideVideo = false, lastIsRestartActivity= " + lastIsRestartActivity);
                new StringBuilder().append("skipSplashAd = ").append(true).append(" , mFromSkipPush = ").append(this.mFromSkipPush);
                WindowUtil.adjustForWindow(getWindow());
                // A launch that skips the splash for a push takes a separate creation path.
                if (!this.mFromSkipPush) {
                    doOnCreate();
                } else {
                    doOnCreateFromPush();
                }
                statOuterIting(getIntent());
                ListRefreshExceptionHandler.install();
                // An iting launch enables growth content tracking for 20000 ms, then a delayed
                // main-thread task turns it off; this needs valid settings.
                boolean hasIting = this.isHandleIting || this.mHasIting;
                if (CommonUtils.hasValidSetting(this) && hasIting) {
                    // tracking stays on for twenty seconds after an iting launch
                    GrowthContentTracker.Companion.setEnabled(true);
                    TaskScheduler.postMainDelayed(() -> GrowthContentTracker.Companion.setEnabled(false), 20000);
                }
                // The task is only stored here and runs when something later posts it.
                this.mRunnable = () -> runOnCreateTask();
                // The pause time is set to the creation time, so a later resume measures time from
                // this launch.
                TingDataHelper.getInstance(getApplicationContext()).putLong("last_main_activity_pause_time", System.currentTimeMillis());
                MmkvUtil.getDefaultStore().putBoolean("key_play_ad_fragment_showing", false);
                this.mMyRedDotPosition = new MineRedDotItem(RedDotManager.getInstance(), new RedDotConfig() {
                });
                RedDotManager.getInstance().addItem(this.mMyRedDotPosition);
            }
        } finally {
            // The trace is closed in finally so it ends on every return path, including the early
            // privacy exits.
            ActivityTraceHelper.trace(this, false);
        }
    }
}
