package com.obratec.ting.android.host.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.chat.message.ActivityResultCallback;
import app.chat.message.ActivityResultListener;
import app.chat.message.BindAction;
import app.chat.message.DialogDismissListener;
import app.chat.message.DialogShower;
import app.chat.message.KeyEventHandler;
import app.chat.message.LoginCallback;
import app.chat.message.StatefulClickHost;
import app.async.TaskScheduler;
import app.router.BundleRouter;
import app.child.ChildProtectManager;
import app.abtest.ConfigCenterImpl;
import app.core.AccessibilityModeManager;
import app.core.ChildProtectPreview;
import app.core.JumpAttributionManager;
import app.core.ListRefreshExceptionHandler;
import app.core.SkinListener;
import app.core.SkinManager;
import app.core.SkinTabManager;
import app.support2.DarkModeManager;
import app.config3.SchemeConfig;
import app.progress.ConfirmDialogBuilder;
import ad.download.DownloadServiceManager;
import guard.ProcessGuard;
import app.stats2.DensityUtils;
import app.stats2.FragmentUtil;
import app.listen.ListenTaskUtil;
import login.NoReadManager;
import login.UserInfoManager;
import app.activity.MainTabManager;
import app.navigation2.BackButtonHelper;
import notification.NotificationHelper;
import app.permissions.NotificationPermissionManager;
import app.playback2.PlayerStatusManager;
import player.PlayerManager;
import playerservice.PlayerServiceManager;
import app.push6.PushAppStatusHandler;
import app.reddot.MineRedDotItem;
import app.reddot.RedDotManager;
import app.chat2.ChatSnackManager;
import app.chat2.ServiceRegistry;
import app.player4.StartServiceFlags;
import app.util3.PrivacyPolicyChecker;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;
import app.fragment2.TabFragmentManager;
import trace.ActivityTraceHelper;

import com.airbnb.lottie.LottieDrawable;
import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.XiMaLaYaService;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.manager.apppush.PushManager2;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.pay.BoutiqueVersionStore;
import com.obratec.ting.android.host.model.childprotect.ChildProtectInfo;
import com.obratec.ting.android.host.model.user.NoReadModel;
import com.obratec.ting.android.host.util.ExitStatisticUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.HomeScreenWidthManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 主界面activity
 */
public class MainActivity extends BaseFragmentActivity2 implements RadioGroup.OnCheckedChangeListener,
        NoReadManager.UnreadListener, View.OnClickListener, StatefulClickHost, PlayerServiceManager.PlayerConnectListener, BundleRouter.InstallCallback, DialogDismissListener {

    /**
     * 是否不作恢复处理，一些神奇的操作会存在这种问题，比如进行重启操作的时候
     */
    public static boolean lastIsRestartActivity = false;

    // 刚进入推荐页第二屏的时间
    public static long timeInRecommendFlow = 0l;

    // 第一次刚进入推荐页第二屏的时间
    public static long timeInRecommendFlowFirst = 0l;
    public static boolean hasInitAfterViewDraw;
    public boolean isExit = false;
    private final List<BindAction> mBindActionList = new CopyOnWriteArrayList<>();

    private RadioButton mRbHomePage;
    // 是否设置首页为刷新

    private boolean mHasSetHomePageTabAsRefreshBtn;
    // 底部tab
    private RadioGroup mRadioGroup;
    private ActivityResultListener mUnionPayActionListener;
    private ActivityResultCallback mPhotoAction;
    private boolean mHasSchemeHandled = false;
    private boolean hasBottomAtmophere = false;
    public PlayerManager mPlayerManager;
    private long mLastUpdateAdFreeRequestTime = 0L; // 上次更新免广券信息的请求时间

    private long mLastRequestRewardVideoConfigTime = 0;

    private View mTabBg, mTabGroup;
    private FrameLayout mTabBgLay;
    private View mHotView;

    IConfigureCenter.UpdateCallback mConfigFetchCallback = new IConfigureCenter.UpdateCallback() {

        @Override
        public void onRequestError() {

        }

        @Override
        public void onUpdateSuccess() {
            BoutiqueVersionStore.saveBoutiqueVersion(getApplicationContext());
        }
    };
    private Intent mOnNewIntent;
    private boolean isDoOnCreate = false, doOnNewIntented = false;
    private KeyEventHandler iKeyDispatch;
    boolean isDestroyed = false;
    private ConfirmDialogBuilder mExitDialogBuilder;
    boolean isCallOnResumeMy;
    @Nullable
    private ManageFragment mManageFragment;
    @Nullable
    private TabFragmentManager tabFragmentManager;
    private Drawable mBottomHomePageTabDrawable;
    private boolean mHasCheckClipContent = false;
    private Set<StatefulClickHost.ClickListener> mTopListener = new HashSet<>();
    private Set<StatefulClickHost.StateChangeListener> mTopVisibleListener = new HashSet<>();
    private final SkinListener mSkinSettingChangeListener = new ManageFragmentCallback(this);
    private View mBtnTop;
    private LoginCallback mLoginListener;
    private MainTabManager mActivityTabManager;
    private MineRedDotItem mMyRedDotPosition;
    private long mStartTimeTest;
    private final ChildProtectManager.StatusListener mChildProtectStatusListener;

    @Override
    public void recreate() {
        // Marks the coming teardown as a deliberate restart, so the next instance can skip the
        // usual restore handling for this recreation.
        lastIsRestartActivity = true;
        super.recreate();
    }

    static class DialogShowListener implements ViewUtil.DialogStateListener {
        public WeakReference<MainActivity> activityRef;

        public DialogShowListener(MainActivity mainActivity) {
            activityRef = new WeakReference(mainActivity);
        }

        @Override
        public boolean onDialogStateChanged(boolean hasDialogShow) {
            Logger.log("MainActivity : hasDialogShow " + hasDialogShow);
            if ((activityRef != null) && (activityRef.get() != null)) {
                MainActivity.updateForNoDialog(activityRef.get(), !hasDialogShow);

                MainActivity.applyNoDialogState(activityRef.get(), !hasDialogShow);
            }
            return false;
        }
    }

    private final DialogShowListener mShowStateChange = new DialogShowListener(this);

    @Override
    protected void onDestroy() {
        ChildProtectManager.removeStatusListener(mChildProtectStatusListener);
        StartServiceFlags.setFlag(MainActivity.class.getName(), false);
        // Dark mode is marked uninitialised again only when it was set up from source 1, so a
        // later activity sets it up again instead of reusing stale state.
        if (TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getIntWithDefault("key_dark_mode_init_source", 0) == 1) {
            BaseFragmentActivity.sInitedDarkMode = false;
        }

        RedDotManager.getInstance().removeItem(mMyRedDotPosition);

        PlayerStatusManager.getInstance().saveLastPlayErrorType();

        // The first onDestroy after the process guard is armed only runs the super teardown and
        // flips the flag; the full cleanup in the else branch runs only once destroyGuard is
        // already true. Moving shared-state release above this check would run it on both paths.
        if (ProcessGuard.destroyGuard == false) {
            ProcessGuard.destroyGuard = true;
            onlyRunSuperOnDestroy();
        } else {

            super.onDestroy();
            hasInitAfterViewDraw = false;
            isDestroyed = true;

            // Stopping the playback service must not abort the rest of onDestroy, so any Throwable
            // is caught and logged here.
            try {
                stopService(new Intent().setClass(this, XiMaLaYaService.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The whole application exit is triggered only when isExit was set before this
            // destroy; a plain destroy leaves the process running.
            if (isExit) {
                MainApplication.getInstance().exit();
            }
            CommonUtils.clearInputMethodRefs(this);
            CommonUtils.clearTextLineCache();
            if (mExitDialogBuilder != null) {
                mExitDialogBuilder.dismiss();
                mExitDialogBuilder = null;
            }
            ViewUtil.sendEmptyMessage2(Looper.getMainLooper());

            ChatSnackManager.instance.release();

            NoReadManager.getInstance(this).removeUpdateListener(this);

            DownloadServiceManager.getInstance().release(this);

            // 解除Activity注册的登录回调.
            if (mLoginListener != null) {
                UserInfoManager.getCurrentInstance().removeLoginListener(mLoginListener);
                mLoginListener = null;
            }

            // These timestamps are static and outlive the activity, so they are zeroed here to
            // keep a later instance from measuring against the old ones.
            timeInRecommendFlow = 0l;
            timeInRecommendFlowFirst = 0l;

            if (mManageFragment != null) {
                mManageFragment.removeStackChangeListener(mStackChangeListener);
            }
            NoReadManager.release();

            PlayerManager.reset();

            // The static density flag is cleared so that the next instance adjusts density again.
            DensityUtils.isAdjusted = false;

            ConfigCenterImpl.getInstance().removeUpdateListener(mConfigFetchCallback);
            //退出时注销
            PlayerServiceManager.getInstance(this).removeConnectListener(this);

            removeActions();
            ListenTaskUtil.release(this);

            doIMXChatLogout();
            ChildProtectManager.release();
            BackButtonHelper.INSTANCE.reset();
            PushAppStatusHandler.getInstance().unregister();
            HomeScreenWidthManager.INSTANCE.clear();
            ListRefreshExceptionHandler.uninstall();
            ServiceRegistry.instance.unregister(DialogDismissListener.class);
            AccessibilityModeManager.INSTANCE.reset();

            NotificationHelper.INSTANCE.setEnabled(false);
        }
    }

    /**
     * bundle的回调
     *
     * @param bundleModel
     */
    @Override
    public void onInstallSuccess(BundleModel bundleModel) {
        if (Configure.liveBundleModel.bundleName.equals(bundleModel.bundleName)) {
            Logger.i("MainActivityBundle", "live bundle install success");
            Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time));

            showDefaultBottomTab();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SchemeConfig.debugMode) {
            Log.d("ExitStatisticUtil", "onKeyDown: " + keyCode + ", KEYCODE_HOME: " + KeyEvent.KEYCODE_HOME);
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            ExitStatisticUtil.reportPressHome();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
        if (Configure.mainBundleModel.bundleName.equals(bundleModel.bundleName)) {
            Logger.i("MainActivityBundle", "main bundle install error");
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(final Intent newIntent) {
        Logger.i("MAINACTIVITY", "MainActivity app_start_time onNewIntent");
        super.onNewIntent(newIntent);

        if (newIntent == null) {
            return;
        }

        // While a dark mode switch is in progress, or when another MainActivity instance is the
        // registered main activity, the intent is not handled now. The transition flag is cleared
        // and handling is retried after 2000 ms through handleNewIntentDelayed.
        if (DarkModeManager.getInstance().isTransitioning() || ((BaseApplication.getMainActivity() instanceof MainActivity && ((MainActivity) BaseApplication.getMainActivity()) != this))) {
            DarkModeManager.getInstance().setTransitioning(false);
            TaskScheduler.postMainDelayed(() -> handleNewIntentDelayed(newIntent), 2000);
            return;
        }
        // The path is uploaded only after the privacy policy has been agreed to.
        if (PrivacyPolicyChecker.isPrivacyPolicyAgreed(this)) {
            uploadItingPath(newIntent);
        }
        this.mOnNewIntent = newIntent;
        // Resetting this flag lets doOnNewIntentReal treat the stored intent as not yet handled.
        doOnNewIntented = false;
        // Tags the intent so downstream handling can tell it apart from the launch intent.
        newIntent.putExtra("isFromNewIntent", true);

        doOnNewIntentReal(newIntent);
        statOuterIting(newIntent);
    }

    @Override
    public void onPause() {
        ChildProtectPreview.INSTANCE.setDialogVisible(false);
        super.onPause();

        // The started flag is set to true only in onResume and false in onPause, onStart, onStop
        // and onDestroy, so it is true only while this activity is resumed.
        StartServiceFlags.setFlag(MainActivity.class.getName(), false);

        SkinManager.INSTANCE.removeListener(mSkinSettingChangeListener);
        SkinTabManager.INSTANCE.removeListener(mSkinSettingChangeListener);

        TingDataHelper.getInstance(getApplicationContext()).putLong("last_main_activity_pause_time", System.currentTimeMillis());
        PushManager2.getInstance().onAppBackground();

        // Dialog state callbacks are only wanted while in the foreground; onPause unregisters the
        // listener.
        ViewUtil.unregisterDialogListener(mShowStateChange);
    }

    @Override
    public void onPauseMy() {
        super.onPauseMy();
        Logger.log("MainActivity ActivityLife: onPause ");

        if (mManageFragment != null) {
            Logger.i("MAINACTIVITY", "" + mManageFragment.getStackNum());

            mManageFragment.setCurFragmentFinish(false);
        }

        // Removing the "pre_iting" fragment is best effort. Any exception from the transaction is
        // swallowed so that pausing always completes.
        try {
            Fragment tempFragment = getSupportFragmentManager().findFragmentByTag("pre_iting");

            if (tempFragment != null) {
                getSupportFragmentManager().beginTransaction().r(tempFragment).j();
            }
        } catch (Exception e) {
        }
    }

    public void onRemoteInstallError(Throwable throwable, BundleModel bundleModel) {

        if (Configure.mainBundleModel.bundleName.equals(bundleModel.bundleName)) {
            Logger.i("MainActivityBundle", "main bundle install error");
        }
    }

    @Override
    protected void onRestart() {
        ActivityTraceHelper.traceRestart(this, true);
        super.onRestart();
        ActivityTraceHelper.traceRestart(this, false);
    }

    @Override
    public void onResume() {
        ActivityTraceHelper.traceResume(this, true);
        // Set before super.onResume so that code run during resume already sees the activity as
        // started.
        StartServiceFlags.setFlag(MainActivity.class.getName(), true);

        PushManager2.getInstance().onAppForeground();
        ChildProtectPreview.INSTANCE.setDialogVisible(true);

        super.onResume();

        Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = MainActivity onResume finish");

        JumpAttributionManager.setDriveMode(false);

        checkNeedLoadTabDataOnResume();
    }

    @Override
    public void onResumeMy() {
        super.onResumeMy();
        Logger.i("cf_test", "____onResumeMy");

        // Resume work runs only after onCreate has finished its setup; before that,
        // isCallOnResumeMy is left untouched.
        if (isDoOnCreate) {
            isCallOnResumeMy = false;
            doResumeMyReal();
        }

        // 每隔两秒，更新一次
        if (Math.abs(System.currentTimeMillis() - mLastUpdateAdFreeRequestTime) > 2 * 1000) {
            mLastUpdateAdFreeRequestTime = System.currentTimeMillis();
        }


        // 每隔6小时，更新一次：6 * 60 * 60 * 1000
        if (Math.abs(System.currentTimeMillis() - mLastRequestRewardVideoConfigTime) > 21600000) {
            mLastRequestRewardVideoConfigTime = System.currentTimeMillis();

        }

        // The property is read only in debug builds; the value "1" resets the child-protect
        // preview, and the default "-1" leaves it alone.
        if (CommonUtils.getSystemPropertyIfDebug("debug.shixin.cancel_outside", "-1").equals("1")) {
            ChildProtectPreview.INSTANCE.reset();
        }
    }

    /**
     * The super call is left out on purpose so that no instance state is saved. This keeps the
     * fragment manager from restoring fragments on recreation.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    protected void onStart() {
        ActivityTraceHelper.traceStart(this, true);
        // The inner catch swallows a failure in super.onStart outside debug mode, so the resumed
        // flag is still set. The finally block always closes the start trace, even when debug mode
        // rethrows.
        try {
            try {
                super.onStart();
            } catch (Exception e) {
                e.printStackTrace();
                if (SchemeConfig.debugMode) {
                    throw e;
                }
            }
            isMainActivityResumed = true;

            StartServiceFlags.setFlag(MainActivity.class.getName(), false);
        } finally {
            ActivityTraceHelper.traceStart(this, false);
        }
    }

    @Override
    protected void onStop() {
        Logger.i("cf_test", "____onStop");

        StartServiceFlags.setFlag(MainActivity.class.getName(), false);

        mHasCheckClipContent = false;

        super.onStop();
        mHasSchemeHandled = false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The response gets stronger with the trim level. At RUNNING_CRITICAL, stale tab fragments
        // are dropped. At BACKGROUND, the stack fragments are cleaned. At MODERATE or COMPLETE,
        // the activity finishes unless it is marked to keep alive.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            if (tabFragmentManager != null) {
                tabFragmentManager.removeStaleFragments();
            }
        } else if (level == TRIM_MEMORY_BACKGROUND) {
            if (mManageFragment != null) {
                mManageFragment.cleanFragmentsAsLowMemory();
            }
        } else if (level == TRIM_MEMORY_MODERATE
                || level == TRIM_MEMORY_COMPLETE) {
            if (!DensityUtils.shouldKeepAlive(this)) {
                finish();
            }
        }
        Logger.i("MAINACTIVITY", "onTrimMemory level = " + level);
    }

    public void onUnreadMessageAdd(int messageCount, boolean isFromServer) {
        Logger.i("MAINACTIVITY", "onUnreadMessageAdd " + messageCount + " " + isFromServer);
        NoReadManager noReadManager = NoReadManager.getInstance(this);
        NoReadModel mode = noReadManager.getNoReadModel();
        // The stored count is overwritten only by server-sourced values; local additions are
        // logged but not stored.
        if (mode != null && isFromServer) {
            mode.setUnReadMessageCount(messageCount);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        Logger.i("MAINACTIVITY", "app_start_time  , count time special  \uff1a ttype = MainActivity cost time : " + (System.currentTimeMillis() - mStartTimeTest));

        if (hasFocus) {
            // The first-focus work is posted only once per window, on the first gain of focus, and
            // only after onCreate has finished. It is posted rather than run inline so that focus
            // dispatch completes first.
            if (!hasWindowFocusBefore()) {
                if (isDoOnCreate) {
                    TaskScheduler.postMain(new FirstFocusRunnable(this));
                }
            }
        }
        super.onWindowFocusChanged(hasFocus);

        NotificationPermissionManager.onWindowFocusChanged(hasFocus);

        PushManager2.getInstance().onWindowFocusChange(hasFocus);

        Logger.i("MAINACTIVITY", "MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onWindowFocusChanged end");
    }

    public boolean onbackPlayFragment() {

        // Returns true when there is no added play fragment, or when the play fragment consumed
        // the back press itself. Otherwise the play fragment is hidden, marked as left by back,
        // and false is returned.
        if (mPlayerManager.getCurrentFragment2() != null && mPlayerManager.isFragmentAdded()) {
            if (mPlayerManager.getCurrentFragment2().onBackPressed()) {
                return true;
            }
            hidePlayFragmentWillShow(null, false);

            if (mPlayerManager.getCurrentFragment2() != null) {
                mPlayerManager.getCurrentFragment2().setBackHintFragment(true);
            }
            return false;
        }

        return true;
    }

    public void refreshPlayBar() {
    }

    public void refreshPlayBarPlaying(boolean isStart) {
    }

    /**
     * 直接播放
     */
    public void refreshPlayBarPlayDirect() {
    }

    public void showPlayButton() {
    }

    public void showPlayFragment(View statView, int viewType, int playSource) {
        showPlayFragment(statView, viewType, null, playSource);
    }

    public void showLiveAudioPlayFragment(View statView, Bundle args) {
        // 青少年模式下不进入播放页，改为提示
        if (ChildProtectManager.isOpen(BaseApplication.getMyApplicationContext())) {
            ChildProtectInfo info = new ChildProtectInfo();
            info.form = 3;
            ChildProtectManager.showForbiddenTip(info);
            return;
        }
        showPlayFragment(statView, args, 0);
    }

    public void setKeyDispatch(KeyEventHandler keyDispatch) {
        iKeyDispatch = keyDispatch;
    }

    public void removeBindActionListener(BindAction bindAction) {
        if (mBindActionList != null) {
            mBindActionList.remove(bindAction);
        }
    }

    public void removeTopFramentFromManageFragment() {
        if (mManageFragment != null) {
            mManageFragment.removeTopFragment();
        }
    }

    @Override
    public void removeFramentFromManageFragment(Fragment fragment) {
        if (mManageFragment != null) {
            // If the fragment is on top, it goes through the normal back path; otherwise it is
            // removed from the stack directly. Without a manage fragment, back handling is the
            // only route.
            if (mManageFragment.getCurrentFragment() == fragment) {
                onBackPressed();
            } else {
                mManageFragment.removeFragmentFromStacks(fragment, false);
            }
        } else {
            onBackPressed();
        }
    }

    public void showPreFragment(boolean removeTop, boolean removeFromStack) {
        if (mManageFragment != null) {
            if (mManageFragment.isAdded()) {
                mManageFragment.showPreFragment(removeTop, removeFromStack);
            }
        }
    }

    public void startFragment(Fragment fragment, View view) {
        startFragment(fragment, view, 0, 0);
    }

    public boolean playFragmentIsVis() {
        return mPlayerManager != null && mPlayerManager.isBackPressed();
    }

    @Override
    public void showFragment(boolean checkHomeTapUI) {
        super.showFragment(checkHomeTapUI);

        if (tabFragmentManager != null) {
            if (AccessibilityModeManager.INSTANCE.isAccessibilityMode()) {
                AccessibilityModeManager.INSTANCE.refreshCurrentTab();
                return;
            }

            Fragment fragment = tabFragmentManager.getCurrentFragment();
            if (fragment == null) {
                return;
            }

            if (checkHomeTapUI) {
                if (fragment.getView() != null) {
                    fragment.getView().setVisibility(View.VISIBLE);
                }
            } else {
                FragmentUtil.setFragmentVisible(fragment, false);
            }

        }
    }

    public boolean showFragmentInMainFragment(int tabId, Bundle args) {
        boolean needInterceptInitUI = true;
        // Reselecting the current tab refreshes it in place and returns false. The home tab keeps
        // its args only in child-protect mode. Other tabs get the new args, where setting them may
        // throw, and are then shown again. Switching to another tab goes through checkRadio and
        // returns true.
        if (tabFragmentManager != null && tabId == tabFragmentManager.getCurrentTabId()) {
            needInterceptInitUI = false;
            Fragment curFageframent = tabFragmentManager.getCurrentFragment();
            if (tabId == TabFragmentManager.homePageTabId) {
                if (ChildProtectManager.isOpen(this)) {
                    tabFragmentManager.showTab(tabId, args);
                } else {
                    tabFragmentManager.showTab(TabFragmentManager.homePageTabId, null);
                }
            } else {
                if (curFageframent != null) {
                    if (args != null) {
                        try {
                            curFageframent.setArguments(args);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                showFragment(false);
            }

        } else {
            checkRadio(tabId, args);
        }
        return needInterceptInitUI;
    }

    public void removePayActionListener(DialogShower dialogCallBack) {
    }

    public void removePhotoActionListener(ActivityResultCallback action) {
        if (mPhotoAction == action) {
            mPhotoAction = null;
        }
    }

    public void setUnionPayActionListener(ActivityResultListener actionListener) {
        mUnionPayActionListener = actionListener;

    }

    public void removeOnBackPressInterceptor() {
    }

    public void removeOnBackPressInterceptorByTag(String tag) {
    }

    public void setOnBackPressInterceptor(BackPressInterceptor callback) {
    }

    @Override
    public void setState(boolean val) {
        // Hiding a button that was never created does nothing; showing it creates it lazily first.
        if (!val && mBtnTop == null) {
            return;
        }
        checkIfNeedInitBtnTop();
        mBtnTop.setVisibility(val ? View.VISIBLE : View.GONE);
        notifyBtnTopVisibleChange(val);
    }

    @Override
    public void removeOnClickListener(ClickListener listener) {
        if (listener != null) {
            mTopListener.remove(listener);
        }
    }

    public void removeVisibleListener(StatefulClickHost.StateChangeListener listener) {
        if (listener != null) {
            mTopVisibleListener.remove(listener);
        }
    }

    @Override
    public void reset() {
        if (mBtnTop == null) {
            return;
        }
        mBtnTop.setVisibility(View.GONE);
        notifyBtnTopVisibleChange(false);
    }

    public interface BackPressInterceptor {
    }

    public void setHomePageTabAsRefreshBtn(boolean visible) {
        Logger.d("bottom_tag", "MainActivity setHomePageTabAsRefreshBtn: " + visible);
        this.mHasSetHomePageTabAsRefreshBtn = visible;
        if (mRadioGroup == null || mRbHomePage == null) {
            return;
        }
        int checkId = mRadioGroup.getCheckedRadioButtonId();
        // The home tab is compared by identity against the checked button's view; an unchecked
        // group (id -1) yields false.
        boolean mIsCurChecked = mRadioGroup.findViewById(checkId) == mRbHomePage;
        Logger.d("bottom_tag", "MainActivity setHomePageTabAsRefreshBtn isCurChecked: " + mIsCurChecked);
        if (visible) {
            loadHomeTabRefreshDrawable(false);

            // While a bottom atmosphere is applied, the home tab keeps its text rather than
            // showing the refresh label.
            if (!hasBottomAtmophere) {
                mRbHomePage.setText(R.string.host_refresh);
            }
        } else {
            // A cached home drawable is restored directly and, if it is a Lottie animation on the
            // selected tab, replayed. Without a cache, the load flag is cleared so that
            // loadBottomTabResource fetches the resource again.
            if (mBottomHomePageTabDrawable != null) {
                mRbHomePage.setCompoundDrawablesWithIntrinsicBounds(null, mBottomHomePageTabDrawable, null, null);
                mRbHomePage.setText(R.string.host_home_page);
                if (mIsCurChecked) {
                    Drawable drawable = mRbHomePage.getCompoundDrawables()[1];
                    if (drawable instanceof LottieDrawable) {
                        LottieDrawable lottieDrawable = (LottieDrawable) drawable;
                        lottieDrawable.g();
                        lottieDrawable.K();
                    }
                }
            } else {
                mRbHomePage.setText(R.string.host_home_page);
                mRbHomePage.setTag(HostResourceIds.host_load_success, false);
                loadBottomTabResource(mRbHomePage, TabFragmentManager.homePageTabId, mIsCurChecked);
            }
        }
    }

    public void showOrHideBottomTabUi(boolean isVisiable) {
        if (mTabBg == null) {
            mTabBg = this.findViewById(HostResourceIds.host_v_tabs_bg);
        }
        if (mTabGroup == null) {
            mTabGroup = this.findViewById(HostResourceIds.rg_tabs);
        }
        if (mHotView == null) {
            // mActivityTabManager must already be set, or this throws on the first call.
            mHotView = mActivityTabManager.getHotContainer();
        }

        if (mTabBgLay == null) {
            mTabBgLay = this.findViewById(HostResourceIds.host_tab_bg_lay);
        }
        // mTabBgLay is not part of this check and is dereferenced below, so the tab layout must
        // contain it.
        if (mTabGroup != null && mTabBg != null && mHotView != null) {
            if (isVisiable) {
                mTabBg.setVisibility(View.VISIBLE);
                mTabBgLay.setVisibility(View.VISIBLE);
                mTabGroup.setVisibility(View.VISIBLE);
                mHotView.setVisibility(View.VISIBLE);
            } else {
                mTabBg.setVisibility(View.GONE);
                mTabBgLay.setVisibility(View.GONE);
                mTabGroup.setVisibility(View.GONE);
                mHotView.setVisibility(View.GONE);
            }
        }
    }


}
