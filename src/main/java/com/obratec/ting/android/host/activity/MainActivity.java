package com.obratec.ting.android.host.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.chat.message.ActivityResultCallback;
import app.chat.message.ActivityResultListener;
import app.chat.message.BindAction;
import app.chat.message.DialogDismissListener;
import app.chat.message.DialogShower;
import app.chat.message.KeyEventHandler;
import app.chat.message.LoginCallback;
import app.chat.message.SimpleAction;
import app.chat.message.StatefulClickHost;
import bubble.BottomTabBubblePopup;
import app.child.ChildProtectManager;
import clip.NotificationHelper;
import app.abtest.ConfigCenterImpl;
import app.progress.ConfirmDialogBuilder;
import app.progress.DelayedProgressDialog;
import im.ImManager;
import app.ui.util.BackToTopButton;
import app.navigation2.ItingIntentHandler;
import login.NoReadManager;
import app.activity.MainTabManager;
import pagetask.PageTaskUtil;
import playback.PlayerServiceManager;
import player.PlayerManager;
import app.reddot.MineRedDotItem;
import request.ResultCallback;
import app.router.BundleRouter;
import app.core.SkinListener;
import splash.SplashPushHelper;
import splashad.SplashAdRecorder;
import splashad.SplashAdType;
import app.fragment2.LiveTabManager;
import app.fragment2.TabFragmentManager;
import app.chat.unread.UnreadMessageManager;
import app.update.UpdateManager;
import util.DeviceUtil;
import app.util3.TingDataHelper;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.manager.apppush.SnackbarManager;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import com.obratec.ting.android.host.manager.pay.BoutiqueVersionStore;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.account.LoginInfoModel;
import com.obratec.ting.android.host.model.imchat.UnreadModel;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.model.share.ShareCommand;
import com.obratec.ting.android.zalvidor.TraceApi;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainActivity extends BaseFragmentActivity2
        implements RadioGroup.OnCheckedChangeListener,
        NoReadManager.UnreadListener, View.OnClickListener, StatefulClickHost,
        PlayerServiceManager.PlayerStatusListener, BundleRouter.InstallCallback,
        DialogDismissListener {

    /**
     * Holds the activity weakly so the skin listener does not keep a destroyed activity alive; tab
     * updates are skipped once the activity is gone or can no longer update UI.
     */
    static class ManageFragmentCallback implements SkinListener {
        public WeakReference<MainActivity> activityRef;

        public ManageFragmentCallback(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onBottomIconsChanged() {
            Reference<MainActivity> ref = activityRef;
            if (ref != null) {
                MainActivity activity = ref.get();
                if (activity != null && activity.canUpdateUi()) {
                    MainActivity.forwardUpdateBottomTabResource(activity);
                }
            }
        }

        @Override
        public void onTextChanged() {
            Reference<MainActivity> ref = activityRef;
            if (ref != null) {
                MainActivity activity = ref.get();
                if (activity != null && activity.canUpdateUi()) {
                    MainActivity.forwardUpdateBottomTabBgColor(activity);
                }
            }
        }

        @Override
        public void onColorChanged() {
        }

        @Override
        public void onAtmosphereChanged() {
        }
    }

    /**
     * While a dialog is showing, the bottom tabs and root view are taken out of accessibility
     * focus, and they are restored when the dialog closes; the activity is held weakly.
     */
    static class ShowStateChangeListener implements ViewUtil.DialogStateListener {
        public WeakReference<MainActivity> activityRef;

        public ShowStateChangeListener(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean onDialogStateChanged(boolean hasDialog) {
            Logger.log("MainActivity : hasDialogShow " + hasDialog);
            Reference<MainActivity> ref = activityRef;
            if (ref != null && ref.get() != null) {
                MainActivity.dispatchSetBottomTabsAccessibility(activityRef.get(), !hasDialog);
                MainActivity.setRootViewAccessibility(activityRef.get(), !hasDialog);
            }
            // Returns false so other dialog state listeners still receive the change.
            return false;
        }
    }

    public interface ShareCommandCallback {
        void onDecoded(String itingUrl, ShareCommand command);
    }

    public interface BackPressInterceptor {
    }

    private static final String BOTTOM_ICON_LOTTIE_TAG = "lottie";
    private static final String BOTTOM_TAG = "bottom_tag";
    private static final String BUNDLE_TAG = "MainActivityBundle";
    private static final String LOTTIE_BOTTOM_TAB_HOME_PAGE_BTN_JSON = "/bottom_tab_home_page_btn.json";
    private static final String LOTTIE_BOTTOM_TAB_HOME_PAGE_BTN_REFRESH_JSON = "/bottom_tab_home_page_refresh_btn.json";
    private static final String LOTTIE_BOTTOM_TAB_MESSAGE_BTN_JSON = "/bottom_tab_news_btn_live_app.json";
    private static final String LOTTIE_BOTTOM_TAB_MESSAGE_BTN_JSON_LIVE_APP = "/bottom_tab_home_page_btn_live_app.json";
    private static final String LOTTIE_BOTTOM_TAB_MINE_BTN_JSON_LIVE_APP = "/bottom_tab_mine_btn_live_app.json";
    private static final String LOTTIE_BOTTOM_TAB_MINE_V9_BTN_JSON = "/bottom_tab_mine_v9_btn.json";
    public static final String TAG = "MAINACTIVITY";
    public static final String TEMP_DATA_MAIN_TIPS = "TEMP_DATA_MAIN_TIPS";
    public static boolean hasInitAfterViewDraw;
    public static Intent intentForPrivacyIntercept;
    public static boolean isLowMemoryDevice = true;
    public static boolean lastIsRestartActivity;
    private static Boolean sFix130WebViewBug;
    public static long timeInRecommendFlow;
    public static long timeInRecommendFlowFirst;

    private boolean doAfterOnCreate;
    private boolean hasInflate;
    private KeyEventHandler iKeyDispatch;
    boolean isCallDoOnResumed;
    boolean isCallOnResumeMy;
    private boolean isHasInitPlayService;
    private ItingIntentHandler itingManager;
    public LoginInfoModel loginInfoModel;
    private MainTabManager mActivityTabManager;
    private Toast mBackToast;
    private Drawable mBottomHomePageRefreshDrawable;
    private Drawable mBottomHomePageTabDrawable;
    private BottomTabBubblePopup mBottomTabBubblePopupWindow;
    private View mBtnTop;
    private ConfirmDialogBuilder mExitDialogBuilder;
    private boolean mFromItingDirectLanding;
    private boolean mFromPushIgnoreHome; // 端内push是否跳过首页
    private boolean mFromSkipPush;
    private boolean mHasCaptureHostRootPadding;
    private boolean mHasInitIMXChatLogin;
    private boolean mHasReplaceManageFragment;
    private boolean mHasSetHomePageTabAsRefreshBtn;
    private int mHostRootPaddingBottom;
    private int mHostRootPaddingLeft;
    private int mHostRootPaddingRight;
    private int mHostRootPaddingTop;
    private View mHotView;
    private View mITingReturnView;
    private ImageView mIvTabBg;
    private long mLastBackPressedTime;
    private RadioButton mLastCheckedBottomTab;
    private boolean mLastClipContentCheckNoHandle;
    private boolean mLastClipContentCheckRequestClipboarded;
    private Class mLastRemoveFragmentClass;
    private LoginCallback mLoginListener;
    private BackToTopButton mMainActivityViewUtil;
    @Nullable
    private ManageFragment mManageFragment;
    private MineRedDotItem mMyRedDotPosition;
    private BackPressInterceptor mOnBackPressInterceptor;
    private Intent mOnNewIntent;
    private DialogShower mPaymentAction;
    private ActivityResultCallback mPhotoAction;
    public PlayerManager mPlayerManager;
    private PushModel mPushModel;
    private DelayedProgressDialog mPushWaitingDialog;
    private RadioGroup mRadioGroup;
    private RadioButton mRbHomePage, mRbMessage, mRbDynamic, mRbMineAndListen, mRbMakeFriend;
    private Runnable mRunnable;
    private Bundle mSavedBundle;
    private long mStartTime;
    private long mStartTimeTest;
    private View mTabBg;
    private FrameLayout mTabBgLay;
    private View mTabGroup;
    private ActivityResultListener mUnionPayActionListener;
    public UnreadModel mUnreadModel;
    private IChatFunctionAction.UnreadMsgUpdateCallback mUnreadMsgUpdateListener;
    private boolean nextNeedCheckShowOtherDialogs;
    private TingDataHelper sp;
    private boolean splashIsDestroyed;
    @Nullable
    private TabFragmentManager tabFragmentManager;
    private UpdateManager updateManager;
    private Toast volumeToast;

    /**
     * Only the home and my-space tabs have lottie animations; other tab ids have no entry and map
     * to null.
     */
    private final Map<Integer, String> mTabLottieFilePath = new HashMap<Integer, String>() {{
        put(TabFragmentManager.HOME_PAGE_TAB_ID, LOTTIE_BOTTOM_TAB_HOME_PAGE_BTN_JSON);
        put(TabFragmentManager.MYSPACE_TAB_ID, LOTTIE_BOTTOM_TAB_MINE_V9_BTN_JSON);
    }};

    public boolean isExit = false;
    private final List<BindAction> mBindActionList = new CopyOnWriteArrayList<>();
    private boolean mHasInitVipAttachButtonTabAbTast = false;
    private boolean mHasSchemeHandled = false;
    private boolean isHandleIting = false;
    private boolean hasBottomAtmophere = false;
    private final Map<RadioButton, Boolean> radioButtonLoadStatus = new HashMap<>();
    private final Map<RadioButton, StateListDrawable> drawableMap = new HashMap<>();
    private boolean mHasIting = false;
    /**
     * -1 means no tab index is waiting from an iting launch.
     */
    private int mPendingRadioIndexFromITing = -1;
    private long mLastUpdateAdFreeRequestTime = 0L;
    private long mLastRequestRewardVideoConfigTime = 0L;
    private long mLastUpdatePersonRequestTime = 0L;
    /**
     * -1 means no user has been requested yet, so the first uid always counts as a change.
     */
    private long mLastUpdatePersonUid = -1L;
    private long mLastHandlerQuickListenTabClick = 0L;
    private final ManageFragment.StackChangeListener mStackChangeListener = new ManageFragment.StackChangeListener() {
        @Override
        public void onEntryAdd(Fragment fragment) {
            SnackbarManager.onPageChanged();
        }

        // A null removed fragment clears the stored class rather than leaving the class from an
        // earlier removal.
        @Override
        public void onEntryRemove(Fragment fragment) {
            if (fragment != null) {
                MainActivity.accessSetLastRemoveFragmentClass(MainActivity.this, fragment.getClass());
                return;
            }
            MainActivity.accessSetLastRemoveFragmentClass(MainActivity.this, null);
        }
    };
    private boolean mNeedClipContentCheck = false;
    private boolean mIsRestoreFromBackground = false;
    private boolean initDelayNet = false;
    private boolean isCallDoOnFirstWindowFocusChanged = false;
    private boolean mHasCheckClipContent = false;
    IConfigureCenter.UpdateCallback mConfigFetchCallback = new IConfigureCenter.UpdateCallback() {
        @Override
        public void onRequestError() {
        }

        @Override
        public void onUpdateSuccess() {
            // The boutique version is saved only after a config fetch succeeds; errors are
            // ignored.
            BoutiqueVersionStore.saveBoutiqueVersion(MainActivity.this.getApplicationContext());
        }
    };
    /**
     * -1 means no bottom padding has been applied yet, so the first inset value is always applied.
     */
    private int mLastAppliedHostRootBottomPadding = -1;
    private boolean mHadHandlePushLogicFinished = false;
    private boolean isDoOnCreate = false;
    private boolean doOnNewIntented = false;
    private int mSecond = 660;
    boolean isDestroyed = false;
    private boolean mHasCatchManageFragmentError = false;
    private Set<StatefulClickHost.ClickListener> mTopListener = new HashSet<>();
    private Set<StatefulClickHost.VisibleListener> mTopVisibleListener = new HashSet<>();
    public boolean isRunShowDefaultBottomTab = false;
    private final SkinListener mSkinSettingChangeListener = new ManageFragmentCallback(this);
    private final ShowStateChangeListener mShowStateChange = new ShowStateChangeListener(this);
    private final ChildProtectManager.ChildProtectListener mChildProtectStatusListener;

    /**
     * The child protect listener is assigned in the constructor because it refers to an instance
     * method of this activity.
     */
    public MainActivity() {
        mChildProtectStatusListener = this::onChildProtectStatusChanged;
    }

    static Map accessDrawableMap(MainActivity activity) {
        return activity.drawableMap;
    }

    static boolean accessIsHandleIting(MainActivity activity) {
        return activity.isHandleIting;
    }

    static boolean accessHasSetHomePageTabAsRefreshBtn(MainActivity activity) {
        return activity.mHasSetHomePageTabAsRefreshBtn;
    }

    static PushModel accessPushModel(MainActivity activity) {
        return activity.mPushModel;
    }

    static RadioGroup accessRadioGroup(MainActivity activity) {
        return activity.mRadioGroup;
    }

    static RadioButton accessRbHomePage(MainActivity activity) {
        return activity.mRbHomePage;
    }

    static Map accessRadioButtonLoadStatus(MainActivity activity) {
        return activity.radioButtonLoadStatus;
    }

    static void accessSetHasBottomAtmophere(MainActivity activity, boolean hasBottomAtmophere) {
        activity.hasBottomAtmophere = hasBottomAtmophere;
    }

    static void accessSetBottomHomePageRefreshDrawable(MainActivity activity, Drawable mBottomHomePageRefreshDrawable) {
        activity.mBottomHomePageRefreshDrawable = mBottomHomePageRefreshDrawable;
    }

    static void accessSetBottomHomePageTabDrawable(MainActivity activity, Drawable mBottomHomePageTabDrawable) {
        activity.mBottomHomePageTabDrawable = mBottomHomePageTabDrawable;
    }

    static void accessSetLastRemoveFragmentClass(MainActivity activity, Class mLastRemoveFragmentClass) {
        activity.mLastRemoveFragmentClass = mLastRemoveFragmentClass;
    }

    static void accessSetPushModel(MainActivity activity, PushModel mPushModel) {
        activity.mPushModel = mPushModel;
    }

    static void accessCheckFriendTab(MainActivity activity) {
        activity.checkFriendTab();
    }

    static void accessDoSomethingByIntent(MainActivity activity, Intent intent) {
        activity.doSomethingByIntent(intent);
    }

    static String accessGetBottomIconLottieTag(MainActivity activity) {
        return activity.getBottomIconLottieTag();
    }

    static void accessHandleIting(MainActivity activity, String itingUrl, ShareCommand command, boolean coldStart) {
        activity.handleIting(itingUrl, command, coldStart);
    }

    static boolean dispatchIsBottomTabCurResourceOf(MainActivity activity, RadioButton radioButton, Object tag) {
        return activity.isBottomTabCurResourceOf(radioButton, tag);
    }

    private void applyEdgeToEdgeNavigationBar() {
        // Inset handling is applied only from Android 15 on, where edge-to-edge drawing is
        // enforced; older versions keep the layout untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View rootView = this.findViewById(HostResourceIds.host_rl_root);
            if (rootView != null) {
                // Original paddings are captured only the first time, so repeated calls keep the
                // layout's own values as the base instead of padding that already includes insets.
                if (!mHasCaptureHostRootPadding) {
                    mHasCaptureHostRootPadding = true;
                    mHostRootPaddingLeft = rootView.getPaddingLeft();
                    mHostRootPaddingTop = rootView.getPaddingTop();
                    mHostRootPaddingRight = rootView.getPaddingRight();
                    mHostRootPaddingBottom = rootView.getPaddingBottom();
                }
                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> applyWindowInsets(v, windowInsets));
                // Requesting insets right away makes the listener run for the current window
                // instead of waiting for the next inset change.
                ViewCompat.requestApplyInsets(rootView);
            }
        }
    }

    static void accessOnChildProtectDialogNotShow(MainActivity activity) {
        activity.onChildProtectDialogNotShow();
    }

    static void accessOnCustomPageDismissed(MainActivity activity) {
        activity.onCustomPageDismissed();
    }

    private void callShowOtherDialog(@Nullable SimpleAction action) {
        if (action != null) {
            action.run();
        }
    }

    private boolean canSkipSplashPush() {
        // A skip is allowed either when this launch came from the splash and the skip switch is
        // on, or when the last splash ad shown was an ADX preload ad.
        if (SplashPushHelper.isFromSplash(getIntent()) && SplashPushHelper.isSkipPushEnabled()) {
            Logger.d("SplashAdxAdPreLoadManager", "canSkipSplashPush 1");
            return true;
        }
        SplashAdRecorder.Companion recorder = SplashAdRecorder.Companion;
        if (recorder.getLastShown() != null && recorder.getLastShown().getType() == SplashAdType.ADX_PRELOAD.getValue()) {
            Logger.d("SplashAdxAdPreLoadManager", "canSkipSplashPush 2");
            return true;
        }
        return false;
    }

    private void checkAndInitManageAndPlayFragment() {
        // Runs only on the main thread, only once per activity, and only while the manage fragment
        // exists and is not yet attached; the flag is set before replacing so a re-entrant call
        // cannot add the fragment twice.
        if (Looper.getMainLooper() == Looper.myLooper() && this.mManageFragment != null && !this.mManageFragment.isAddFix() && !this.mHasReplaceManageFragment) {
            this.mHasReplaceManageFragment = true;
            this.replaceFragment(HostResourceIds.fragment_full, this.mManageFragment);
            // The stack listener is registered after the replace so removal events from this
            // attached instance update the last removed fragment class.
            this.mManageFragment.addStackChangeListener(this.mStackChangeListener);

            Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = " + "MainActivity onCreate begin22");
            this.mPlayerManager = PlayerManager.getInstance();
            // The player is bound into its own container only after the manage fragment is placed,
            // keeping the play layer initialised in step with the main content.
            this.mPlayerManager.initialize(this, HostResourceIds.fragment_play);
        }
    }

    private void checkFriendTab() {
        PageTaskUtil.checkFriendTab(null);
    }

    private void checkIfNeedInitBtnTop() {
        // The back-to-top button is added and wired only once; later calls reuse the existing
        // view.
        if (this.mBtnTop == null) {
            if (this.mMainActivityViewUtil == null) {
                this.mMainActivityViewUtil = new BackToTopButton(this);
            }
            this.mMainActivityViewUtil.addButton();
            this.mBtnTop = this.findViewById(HostResourceIds.host_btn_top);
            this.mBtnTop.setOnClickListener(this);
        }
    }

    private void checkNeedLoadTabDataOnResume() {
        ConfigCenterImpl.getInstance().addConfigFetchCallback(new IConfigureCenter.ConfigFetchCallback() {
            @Override
            public void onResult(boolean success) {
                // The callback unregisters itself on the first result, so it runs only once for
                // each registration.
                ConfigCenterImpl.getInstance().removeConfigFetchCallback(this);
                if (success) {
                    long lastPauseTime = TingDataHelper.getInstance(MainActivity.this.getApplicationContext()).getLong("last_main_activity_pause_time");
                    // The interval is read in minutes, defaulting to 10, and is converted to
                    // seconds for the log. Example: 10 minutes gives 600 seconds.
                    int intervalMinutes = ConfigCenterImpl.getInstance().getInt("android", "load_tab_interval_time", 10);
                    Logger.i("cf_test",
                            "\u8ddd\u79bb\u4e0a\u4e00\u6b21\u63a8\u5230\u540e\u53f0\u7684\u65f6\u95f4\u4e3as\u2014\u2014\u2014\u2014"
                            + (System.currentTimeMillis() - lastPauseTime) / 1000L + "___\u5c0f\u4e8e\u914d\u7f6e\u65f6\u95f4"
                            + intervalMinutes * 60);
                }
            }
        });
    }

    private void clipContentCheck(boolean requestClipboarded, boolean coldStart) {
        // The clipboard is checked at most once per activity instance, whatever arguments later
        // calls pass.
        if (this.mHasCheckClipContent) {
            return;
        }
        this.mHasCheckClipContent = true;
        Logger.d("MAINACTIVITY", "clipContentCheck requestedClipBoarded=" + requestClipboarded + " , coldStart=" + coldStart + " , stackTrac=" + Log.getStackTraceString(new Throwable()));
        NotificationHelper.checkClipContent();
    }

    private void containViewInflate() {
        // Inflation happens at most once; the flag is set before inflating so a second call cannot
        // inflate the stub again, even if the stub is not found.
        if (!hasInflate) {
            hasInflate = true;
            ViewStub stub = (ViewStub) findViewById(HostResourceIds.host_act_stub);
            if (stub != null) {
                stub.inflate();
                View rootView = findViewById(HostResourceIds.host_rl_root);
                if (rootView != null) {
                    rootView.setBackgroundResource(HostColorIds.host_main_background);
                }
                // Large-screen devices get the LiveTabManager tab handling, others the default
                // manager; the choice is made once, at inflation.
                if (DeviceUtil.isLargeScreenDevice(getContext())) {
                    tabFragmentManager = new LiveTabManager(this);
                } else {
                    tabFragmentManager = new TabFragmentManager(this);
                }
                // The manage fragment is created only after the stub's views exist, since it is
                // placed into a container from the inflated layout.
                mManageFragment = new ManageFragment();
                replaceManageFragment();
            }
        }
    }

    private void continueHomeLogicAfterPush() {
        Logger.d("pushTag", "continueHomeLogicAfterPush");
        // Home setup is resumed at most once, and only when the launch came through a push or
        // iting path that skipped the home page, no page is stacked, onCreate's own setup is not
        // running, and the player page is not covering the screen.
        if (!mHadHandlePushLogicFinished && (mFromSkipPush || mFromItingDirectLanding || mFromPushIgnoreHome)
                && isManagerEmpty() && !isDoOnCreate && !isPlayFragmentVisible()) {
            // Marked finished before readyInit so a nested call cannot start setup a second time.
            mHadHandlePushLogicFinished = true;
            Logger.e("pushTag", "real  continueHomeLogicAfterPush");
            readyInit();
        }
    }

    static void dispatchSetBottomTabsAccessibility(MainActivity activity, boolean enabled) {
        activity.setBottomTabsAccessibility(enabled);
    }

    public static void decodeShareCommand(String shareCommand, ShareCommandCallback callback) {
        // Empty commands return without calling back, so the callback never fires and no clipboard
        // check runs.
        if (TextUtils.isEmpty(shareCommand)) {
            return;
        }
        CommonRequestM.decodeShareCommand(shareCommand, new ResultCallback<ShareCommand>() {
            @Override
            public void onSuccess(@Nullable ShareCommand command) {
                // Every failure path falls back to the generic clipboard check, so clipboard
                // content is still handled when the command cannot be turned into an iting link.
                if (command == null) {
                    NotificationHelper.checkClipContent();
                    return;
                }
                // The clipboard is cleared as soon as a command decodes, before the link is
                // checked, so the same text is not decoded again on the next launch.
                SystemServiceManager.setClipBoardData(BaseApplication.getMyApplicationContext(), "");
                String link = command.getLink();
                if (TextUtils.isEmpty(link)) {
                    NotificationHelper.checkClipContent();
                    return;
                }
                MainActivity.traceDecodedLink(shareCommand, link);
                String itingUrl = MainActivity.parseItingUrl(link);
                if (TextUtils.isEmpty(itingUrl)) {
                    NotificationHelper.checkClipContent();
                    return;
                }
                new TraceApi.Trace().setMetaId(42738).setServiceId("others")
                        .put("status", "success").put("itingUrl", itingUrl).createTrace();
                // The callback is optional; a successful decode with a null callback is still
                // traced but not opened.
                ShareCommandCallback commandCallback = callback;
                if (commandCallback != null) {
                    commandCallback.onDecoded(itingUrl, command);
                }
            }

            @Override
            public void onError(int code, String message) {
                NotificationHelper.checkClipContent();
                // The error code is turned into a string by concatenation with an empty string so
                // it fits the trace's string field.
                new TraceApi.Trace().setMetaId(42738).setServiceId("others")
                        .put("status", "fail").put("error", "" + code).createTrace();
            }
        });
    }

    private void directToIting(Uri uri, boolean coldStart) {
        // The link is opened by restarting this activity with the URI as data, so it goes through
        // the normal intent handling.
        Intent mainActivityIntent = getMainActivityIntent(this);
        mainActivityIntent.setData(uri);
        // The coldStart extra is added only when true; readers must treat a missing extra as
        // false.
        if (coldStart) {
            mainActivityIntent.putExtra("coldStart", coldStart);
        }
        startActivity(mainActivityIntent);
    }

    @SuppressLint("RestrictedApi")
    private void dispatchResult(int requestCode, int resultCode, Intent data) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The upper 16 bits of the request code hold the fragment index plus one.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // The stored index can point past the current fragment list if fragments were removed
            // meanwhile, so it is range-checked before lookup rather than risking an
            // IndexOutOfBoundsException.
            if (supportFragmentManager.getFragments() != null && index >= 0 && index < supportFragmentManager.getFragments().size()) {
                Fragment fragment = supportFragmentManager.getFragments().get(index);
                if (fragment != null) {
                    handleResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }

    private void doIMXChatLogout() {
        // Listener removal comes before release so the released manager does not call back into
        // this activity; any exception is caught so logout cannot crash the caller.
        try {
            if (mUnreadMsgUpdateListener != null) {
                UnreadMessageManager.getInstance(getApplicationContext()).removeUnreadMsgUpdateListener(mUnreadMsgUpdateListener);
            }
            UnreadMessageManager.getInstance(getApplicationContext()).release();
            // Logging out precedes closing the connection, so the logout runs while the connection
            // is still open.
            ImManager.getInstance().logout();
            ImManager.getInstance().closeConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
