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
import app.abtest.ConfigCenterImpl;
import app.progress.ConfirmDialogBuilder;
import app.progress.DelayedProgressDialog;
import im.ImManager;
import app.ui.util.BackToTopButton;
import app.navigation2.ItingIntentHandler;
import login.NoReadManager;
import app.activity.MainTabManager;
import pagetask.PageTaskUtil;
import app.reddot.MineRedDotItem;
import callback.ResultCallback;
import app.router.BundleRouter;
import app.core.SkinListener;
import splash.SplashPushHelper;
import splashad.SplashAdRecorder;
import splashad.SplashAdType;
import app.fragment2.LiveTabManager;
import app.fragment2.TabFragmentManager;
import app.chat.unread.UnreadMessageManager;
import app.update.UpdateManager;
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
import trace.arrival.ArrivalTraceManager;
import app.async.TaskScheduler;
import app.autosize.AutoSizeLogger;
import app.core.CacheStore;
import core.LaunchSourceTracker;
import app.core.SkinManager;
import app.stats2.DensityUtils;
import app.ui.util.EmotionUtil;
import app.navigation2.BackButtonHelper;
import login.LoginUtil;
import login.UserInfoManager;
import app.activity.PrivacyPolicyManager;
import app.playback.freelisten.LocalMediaPlaybackListener;
import app.storage2.MmkvUtil;
import net.NetworkStatus;
import app.notification.NotificationHelper;
import app.push6.PushManager2;
import app.push6.PushUtil;
import app.misc.PushTraceManager;
import report.ResumeChecker;
import report.ResumeReporter;
import resume.ResumeTaskManager;
import app.config3.SchemeConfig;
import app.util3.AppForegroundUtil;
import app.util3.TingDataStore;
import app.util8.WebViewPool;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.ChannelInfoRecordManager;
import com.obratec.ting.android.host.util.ExitStatisticUtil;
import com.obratec.ting.android.host.util.anchor.AnchorAbUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.loginservice.model.BindLoginInfoModel;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.NetworkType;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.WindowManager;
import app.stats2.ClickDebouncer;
import app.core.AccessibilityModeManager;
import app.core.EventManager;
import app.listen.ListenTaskUtil;
import app.support2.UrlUtil;
import app.chat2.ServiceRegistry;
import android.os.MessageQueue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.host.model.skin.SkinBottomIcon;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.ComponentName;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieDrawable;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.host.util.common.OperatorDetector;
import com.obratec.ting.android.hybridview.HybridAPI;
import app.util3.BackgroundExecutor;
import org.json.JSONObject;
import app.support2.X5WebViewInitializer;
import app.support2.CookieConfig;
import app.reddot.BaseRedDotItem;
import hybrid.monitor.PageLoadTimer;
import app.core.AssetKeyReporter;
import app.core.EventBridge;
import app.core.LibraryKeyReporter;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.AnimRes;
import com.obratec.ting.android.host.XiMaLaYaService;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.host.manager.share.QqShareHelper;
import com.obratec.ting.android.host.pubsub.PubSubServiceManager;
import com.obratec.ting.android.host.util.common.HomeScreenWidthManager;
import com.obratec.ting.android.host.util.common.PackageManagerHooker;
import com.obratec.ting.android.host.view.ManagedLottieDrawable;
import app.util3.PrivacyPolicyChecker;
import app.support2.MultiAsyncTaskUtil;
import live.signal.RalteRiaCallManager;
import app.chat2.ChatSnackManager;
import childmode.ChildModeManager;
import app.error.ConfigException2;
import app.diagnostics.BackgroundProcessKiller;
import app.diagnostics.LogUploadManager;
import ad.download.DownloadServiceManager;
import app.playback2.AppExitInfoManager;
import app.playback2.SystemSettingCollector;
import idle.IdleTaskQueue;
import live.push.LivePushCallback;
import app.privacy.PrivacyRiskChecker;
import app.storage4.AutoStorageCleaner;
import app.storage4.DiskCacheManager;
import app.stats2.FragmentUtil;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;
import trace.arrival.ArrivedTraceModel;
import child.ChildProtectHelper;
import app.core.ExternalPlayGate;
import app.core.LauncherDetector;
import app.core.ListRefreshExceptionHandler;
import app.core.PrivacyPolicyNotice;
import app.core.PrivacyStatsReporter;
import app.dialog2.GlobalDialogManager;
import app.player4.StartServiceFlags;
import app.message5.MessageTypeChecker;
import app.reddot.RedDotConfig;
import app.reddot.RedDotManager;
import app.splash.SplashScreens;
import app.support2.ClipboardHelper;
import app.support2.GrowthContentTracker;
import app.support2.WindowUtil;
import app.ui.toast.DelegatingToast;
import trace.ActivityTraceHelper;
import com.obratec.ting.android.host.util.common.CommonUtilHolder;
import app.core.ChildProtectPreview;
import app.core.JumpAttributionManager;
import app.support2.DarkModeManager;
import lifecycle.ProcessGuard;
import app.permissions.NotificationPermissionManager;
import app.playback2.PlayerStatusManager;
import app.push6.PushAppStatusHandler;
import com.obratec.ting.android.host.model.childprotect.ChildProtectInfo;
import com.obratec.ting.android.host.model.user.NoReadModel;
import app.core.NoReadStateHolder;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import com.obratec.ting.android.framework.fragment.BaseActivityLikeFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.view.TipsPopupWindow;
import app.ui.util.ViewUtils;
import app.player.PlayerManager;
import java.util.Collection;

public class MainActivity extends BaseFragmentActivity2
        implements RadioGroup.OnCheckedChangeListener,
        NoReadManager.UnreadListener, View.OnClickListener, StatefulClickHost,
        player.PlayerManager.PlayerConnectListener, BundleRouter.InstallCallback,
        DialogDismissListener {

    /**
     * Skin listener that SkinManager holds while the activity is resumed: doOnResumeReal adds it
     * and onPause removes it. It reaches the activity only through a WeakReference, and each
     * callback drops the event when the referent is gone or canUpdateUi() is false, so a skin
     * change during teardown never touches dead views. Icon changes reload every bottom tab icon,
     * text changes reapply the tab bar background and text colors, and color and atmosphere
     * changes are ignored here.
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
                // canUpdateUi() is false once the activity is finishing or destroyed, so a late
                // skin event is dropped instead of reloading icons on a closing screen.
                if (activity != null && activity.canUpdateUi()) {
                    MainActivity.accessUpdateBottomTabResource(activity);
                }
            }
        }

        @Override
        public void onTextChanged() {
            Reference<MainActivity> ref = activityRef;
            if (ref != null) {
                MainActivity activity = ref.get();
                if (activity != null && activity.canUpdateUi()) {
                    MainActivity.accessUpdateBottomTabBgColor(activity);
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
     * Dialog-state listener registered by doResumeMyReal and removed in onPause. When a dialog
     * appears (hasDialog true) both the bottom tab bar and the fragment container are marked
     * hidden from accessibility services; when no dialog remains both are marked important again.
     * The activity is held weakly, as in ManageFragmentCallback, and a cleared reference leaves
     * only the log line.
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
                MainActivity.accessSetRootViewAccessibility(activityRef.get(), !hasDialog);
            }
            return false;
        }
    }

    /**
     * Callback of decodeShareCommand; receives the iting URL extracted from the decoded link
     * together with the decoded command. It is not called when the request fails or when no link
     * or URL can be found.
     */
    public interface ShareCommandCallback {
        void onDecoded(String itingUrl, ShareCommand command);
    }

    public interface BackPressInterceptor {
    }

    private static final String BOTTOM_ICON_LOTTIE_TAG = "lottie";
    private static final String BOTTOM_TAG = "bottom_tag";
    private static final String BUNDLE_TAG = "MainActivityBundle";
    /**
     * Lottie asset names; loadBottomTabResource puts a "lottie" or "lottie-night" folder prefix in
     * front of them before loading.
     */
    private static final String LOTTIE_BOTTOM_TAB_HOME_PAGE_BTN_JSON = "/bottom_tab_home_page_btn.json";
    private static final String LOTTIE_BOTTOM_TAB_HOME_PAGE_BTN_REFRESH_JSON = "/bottom_tab_home_page_refresh_btn.json";
    private static final String LOTTIE_BOTTOM_TAB_MESSAGE_BTN_JSON = "/bottom_tab_news_btn_live_app.json";
    private static final String LOTTIE_BOTTOM_TAB_MESSAGE_BTN_JSON_LIVE_APP = "/bottom_tab_home_page_btn_live_app.json";
    private static final String LOTTIE_BOTTOM_TAB_MINE_BTN_JSON_LIVE_APP = "/bottom_tab_mine_btn_live_app.json";
    private static final String LOTTIE_BOTTOM_TAB_MINE_V9_BTN_JSON = "/bottom_tab_mine_v9_btn.json";
    public static final String TAG = "MAINACTIVITY";
    public static final String TEMP_DATA_MAIN_TIPS = "TEMP_DATA_MAIN_TIPS";
    /**
     * Static, so it is shared by every MainActivity instance in the process. initAfterViewDraw
     * sets it to run its heavy setup once, and onDestroy clears it so a newly created MainActivity
     * runs that setup again.
     */
    public static boolean hasInitAfterViewDraw;
    /**
     * Launch intent kept when the privacy screen interrupts a launch whose data is a privacy URL.
     * doOnCreate copies its data and extras into the next launch intent that has no data of its
     * own, then clears this field so the copy happens once.
     */
    public static Intent intentForPrivacyIntercept;
    /**
     * Starts true; doOnCreate sets it to false when DensityUtils reports a memory class of 96 or
     * more, and nothing here sets it back.
     */
    public static boolean isLowMemoryDevice = true;
    /**
     * Set by recreate() before the activity is rebuilt; onCreate only writes it to the log.
     */
    public static boolean lastIsRestartActivity;
    /**
     * Cached answer of fix130WebViewBug(); null means it has not been computed in this process
     * yet.
     */
    private static Boolean sFix130WebViewBug;
    /**
     * Both recommend-flow timers are reset to zero in onDestroy.
     */
    public static long timeInRecommendFlow;
    public static long timeInRecommendFlowFirst;

    /**
     * Set at the end of doOnCreate and consumed by the next doOnResumeReal, which uses it once to
     * run first-start login work and to tell the first resume apart from later ones.
     */
    private boolean doAfterOnCreate;
    /**
     * Guards containViewInflate, which both doOnCreate and doOnCreateFromPush call, so the layout
     * stub is inflated once.
     */
    private boolean hasInflate;
    private KeyEventHandler iKeyDispatch;
    /**
     * Guard for doOnResumeReal. doOnResume clears it before each call, while initAll calls
     * doOnResumeReal without clearing it, so two calls within the same resume run the work once.
     */
    boolean isCallDoOnResumed;
    /**
     * Guard for doResumeMyReal, cleared by onResumeMy before each call once doOnCreate has run.
     */
    boolean isCallOnResumeMy;
    private boolean isHasInitPlayService;
    /**
     * Created lazily by doSomethingByIntent on the first intent it handles and reused afterwards.
     */
    private ItingIntentHandler itingManager;
    public LoginInfoModel loginInfoModel;
    private MainTabManager mActivityTabManager;
    private Toast mBackToast;
    /**
     * Refresh animation for the home tab, built once by loadHomeTabRefreshDrawable and cached.
     * Other code compares tab drawables to it by identity to know whether the home tab currently
     * shows the refresh icon.
     */
    private Drawable mBottomHomePageRefreshDrawable;
    /**
     * Normal home tab icon, restored when the home tab leaves the refresh state; the skin icon
     * loaders set it.
     */
    private Drawable mBottomHomePageTabDrawable;
    private BottomTabBubblePopup mBottomTabBubblePopupWindow;
    private View mBtnTop;
    private ConfirmDialogBuilder mExitDialogBuilder;
    /**
     * Set in onCreate when the launch URI leads straight to content. Together with mFromSkipPush
     * and mFromPushIgnoreHome it marks a launch that skips the home page until
     * continueHomeLogicAfterPush or handlePushFallbackTimeout runs readyInit; initAll clears all
     * three.
     */
    private boolean mFromItingDirectLanding;
    private boolean mFromPushIgnoreHome; // 端内push是否跳过首页
    /**
     * Result of canSkipSplashPush in onCreate; true sends startup through doOnCreateFromPush
     * instead of doOnCreate.
     */
    private boolean mFromSkipPush;
    private boolean mHasCaptureHostRootPadding;
    /**
     * Makes initIMXChatLogin run its IM setup once per activity instance.
     */
    private boolean mHasInitIMXChatLogin;
    /**
     * Shared by replaceManageFragment and checkAndInitManageAndPlayFragment so the ManageFragment
     * is put into fragment_full and the player is set up only once, whichever runs first.
     */
    private boolean mHasReplaceManageFragment;
    /**
     * Whether the home tab was last asked to act as a refresh button; setHomePageTabAsRefreshBtn
     * writes it before any early return.
     */
    private boolean mHasSetHomePageTabAsRefreshBtn;
    /**
     * Root padding captured the first time edge-to-edge handling runs. Each insets pass adds the
     * navigation bar height to these original values, so repeated passes never add the bar height
     * twice.
     */
    private int mHostRootPaddingBottom;
    private int mHostRootPaddingLeft;
    private int mHostRootPaddingRight;
    private int mHostRootPaddingTop;
    private View mHotView;
    private View mITingReturnView;
    private ImageView mIvTabBg;
    /**
     * Time of the last back press that showed the exit hint; a second press within 2000 ms of it
     * leaves the app.
     */
    private long mLastBackPressedTime;
    /**
     * Tab that onCheckedChanged made bold and animated; the next check resets its typeface and
     * animation before the new tab takes over.
     */
    private RadioButton mLastCheckedBottomTab;
    /**
     * Set when doOnResumeReal skipped the clipboard check because a dialog was showing; readyInit
     * then runs the check with the saved arguments and clears it.
     */
    private boolean mLastClipContentCheckNoHandle;
    private boolean mLastClipContentCheckRequestClipboarded;
    /**
     * Class of the fragment last popped from the ManageFragment stack, written by
     * mStackChangeListener; null when the popped fragment was null.
     */
    private Class mLastRemoveFragmentClass;
    private LoginCallback mLoginListener;
    private BackToTopButton mMainActivityViewUtil;
    @Nullable
    private ManageFragment mManageFragment;
    private MineRedDotItem mMyRedDotPosition;
    private BackPressInterceptor mOnBackPressInterceptor;
    /**
     * Intent waiting to be handled once startup allows it; doOnCreate or onNewIntent store it, and
     * it is handled either at once or later by initAll.
     */
    private Intent mOnNewIntent;
    private DialogShower mPaymentAction;
    private ActivityResultCallback mPhotoAction;
    public PlayerManager mPlayerManager;
    /**
     * Push message held while the main bundle installs; the install callback handles it and then
     * clears it, and an install error clears it too.
     */
    private PushModel mPushModel;
    /**
     * Loading dialog shown during a push or iting launch; handlePushFallbackTimeout dismisses and
     * clears it.
     */
    private DelayedProgressDialog mPushWaitingDialog;
    private RadioGroup mRadioGroup;
    private RadioButton mRbHomePage, mRbMessage, mRbDynamic, mRbMineAndListen, mRbMakeFriend;
    /**
     * Countdown tick, assigned in onCreate; onSecondTick posts it again each second until mSecond
     * reaches zero.
     */
    private Runnable mRunnable;
    /**
     * Tab arguments saved by checkRadio when the tab cannot be checked yet. onCheckedChanged
     * passes them to showTab when the RadioGroup tag is empty and then clears them, so they are
     * used for one tab switch.
     */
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
    /**
     * When true, doOnCreate handles the launch intent at once instead of leaving it for initAll;
     * onCreate and readyInit set it.
     */
    private boolean splashIsDestroyed;
    @Nullable
    private TabFragmentManager tabFragmentManager;
    private UpdateManager updateManager;
    private Toast volumeToast;

    /**
     * Maps tab ids to Lottie asset names used by the Lottie branch of loadBottomTabResource;
     * changeAppUi later replaces the home and myspace entries and adds a message entry. A tab id
     * without an entry gets no Lottie icon.
     */
    private final Map<Integer, String> mTabLottieFilePath = new HashMap<Integer, String>() {{
        put(TabFragmentManager.homePageTabId, LOTTIE_BOTTOM_TAB_HOME_PAGE_BTN_JSON);
        put(TabFragmentManager.myspaceTabId, LOTTIE_BOTTOM_TAB_MINE_V9_BTN_JSON);
    }};

    /**
     * Set by finishMy; onDestroy then asks the application to exit as well.
     */
    public boolean isExit = false;
    /**
     * Copy-on-write list so onActivityResult can loop over it while actions add or remove
     * themselves; addBindActionListener keeps it free of duplicates.
     */
    private final List<BindAction> mBindActionList = new CopyOnWriteArrayList<>();
    private boolean mHasInitVipAttachButtonTabAbTast = false;
    private boolean mHasSchemeHandled = false;
    private boolean isHandleIting = false;
    private boolean hasBottomAtmophere = false;
    /**
     * Skin icon loading state per tab: false while its bitmaps download, TRUE once applied.
     * SkinIconLoader applies the atmosphere icons to the tab bar only when every entry is TRUE.
     */
    private final Map<RadioButton, Boolean> radioButtonLoadStatus = new HashMap<>();
    /**
     * Finished skin drawables per tab, collected by SkinIconLoader and applied together;
     * updateBottomTabResource clears it before each reload so stale entries are not applied.
     */
    private final Map<RadioButton, StateListDrawable> drawableMap = new HashMap<>();
    /**
     * Set by judgeHasIting when the launch URI uses the iting scheme; onCreate uses it to turn on
     * growth content tracking.
     */
    private boolean mHasIting = false;
    /**
     * Set to 3 by checkRadio when the myspace tab is asked for before the tabs are ready, and
     * reset to -1 by every setRadioButtonCheckedSafe call.
     */
    private int mPendingRadioIndexFromITing = -1;
    /**
     * Request throttling timestamps; mLastUpdatePersonUid lets doResumeMyReal refresh the profile
     * at once when the logged-in user changes.
     */
    private long mLastUpdateAdFreeRequestTime = 0L;
    private long mLastRequestRewardVideoConfigTime = 0L;
    private long mLastUpdatePersonRequestTime = 0L;
    private long mLastUpdatePersonUid = -1L;
    /**
     * When non-zero, onCheckedChanged ignores tab checks arriving within 500 ms of this time.
     */
    private long mLastHandlerQuickListenTabClick = 0L;
    /**
     * Registered on the ManageFragment. A push dismisses the current snackbar so it does not sit
     * over the new page; a pop records the removed fragment's class, or null when no fragment is
     * given.
     */
    private final ManageFragment.StackChangeListener mStackChangeListener = new ManageFragment.StackChangeListener() {
        @Override
        public void onEntryAdd(Fragment fragment) {
            SnackbarManager.dismissCurrent();
        }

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
    /**
     * Saves the boutique version after each successful config-center update.
     * initVipAttachButtonTabAndNotificationAbTest adds it once and onDestroy removes it; request
     * errors are ignored.
     */
    IConfigureCenter.UpdateCallback mConfigFetchCallback = new IConfigureCenter.UpdateCallback() {
        @Override
        public void onRequestError() {
        }

        @Override
        public void onUpdateSuccess() {
            BoutiqueVersionStore.saveBoutiqueVersion(MainActivity.this.getApplicationContext());
        }
    };
    /**
     * -1 matches no real padding, so the first insets pass always sets the padding; later passes
     * call setPadding only when the target changes, avoiding a layout request on every insets
     * dispatch.
     */
    private int mLastAppliedHostRootBottomPadding = -1;
    /**
     * Makes the deferred home startup after a push or iting landing run once, whether
     * continueHomeLogicAfterPush or handlePushFallbackTimeout gets there first.
     */
    private boolean mHadHandlePushLogicFinished = false;
    /**
     * True once doOnCreate has started. Lifecycle callbacks such as doOnResume, onResumeMy and
     * onWindowFocusChanged run their deferred work only after this, leaving earlier work to
     * initAll and readyInit.
     */
    private boolean isDoOnCreate = false;
    /**
     * Guard for doOnNewIntentReal; onNewIntent clears it before each call.
     */
    private boolean doOnNewIntented = false;
    /**
     * Seconds left in the onSecondTick countdown; 660 one-second ticks make eleven minutes.
     */
    private int mSecond = 660;
    boolean isDestroyed = false;
    /**
     * Lets startFragment swallow one ManageFragment failure per activity and retry it; a later
     * failure is reported and rethrown.
     */
    private boolean mHasCatchManageFragmentError = false;
    private Set<StatefulClickHost.ClickListener> mTopListener = new HashSet<>();
    private Set<StatefulClickHost.StateChangeListener> mTopVisibleListener = new HashSet<>();
    /**
     * Set once showDefaultBottomTab has chosen the first tab. checkRadio checks a tab directly
     * only after this; before it, the request is saved in mSavedBundle.
     */
    public boolean isRunShowDefaultBottomTab = false;
    private final SkinListener mSkinSettingChangeListener = new ManageFragmentCallback(this);
    private final ShowStateChangeListener mShowStateChange = new ShowStateChangeListener(this);
    private final ChildProtectManager.ChildProtectListener mChildProtectStatusListener;

    /**
     * The child-protection listener is a method reference to refreshTeenMode; onCreate adds it and
     * onDestroy removes it.
     */
    public MainActivity() {
        mChildProtectStatusListener = this::refreshTeenMode;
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

    /**
     * On API 35 (VANILLA_ICE_CREAM) and later, pads the root view so its content clears the
     * navigation bar. The original padding is captured on the first call only, the listener
     * recomputes from it on every insets dispatch, and requestApplyInsets triggers a pass right
     * away instead of waiting for the next layout.
     */
    private void applyEdgeToEdgeNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View rootView = this.findViewById(HostResourceIds.host_rl_root);
            if (rootView != null) {
                if (!mHasCaptureHostRootPadding) {
                    mHasCaptureHostRootPadding = true;
                    mHostRootPaddingLeft = rootView.getPaddingLeft();
                    mHostRootPaddingTop = rootView.getPaddingTop();
                    mHostRootPaddingRight = rootView.getPaddingRight();
                    mHostRootPaddingBottom = rootView.getPaddingBottom();
                }
                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> applyEdgeToEdgeInsets(v, windowInsets));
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

    /**
     * Runs the follow-up action when one is given; a null action means nothing follows.
     */
    private void callShowOtherDialog(@Nullable SimpleAction action) {
        if (action != null) {
            action.run();
        }
    }

    /**
     * True when the launch came from the splash with skip-push enabled, or when the last splash ad
     * shown was of the ADX_PRELOAD type. onCreate stores the result in mFromSkipPush, which
     * selects doOnCreateFromPush.
     */
    private boolean canSkipSplashPush() {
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

    /**
     * Does the same setup as replaceManageFragment: on the main thread and only once, it puts the
     * ManageFragment into fragment_full, registers the stack listener and sets up PlayerManager on
     * fragment_play. The startFragment variants call it so the stack exists before a page is
     * pushed.
     */
    private void checkAndInitManageAndPlayFragment() {
        // Fragment transactions belong on the main thread, so calls from other threads do nothing
        // here; the replace flag also stops a second replace.
        if (Looper.getMainLooper() == Looper.myLooper() && this.mManageFragment != null && !this.mManageFragment.isAddFix() && !this.mHasReplaceManageFragment) {
            this.mHasReplaceManageFragment = true;
            this.replaceFragment(HostResourceIds.fragment_full, this.mManageFragment);
            this.mManageFragment.addStackChangeListener(this.mStackChangeListener);

            Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = " + "MainActivity onCreate begin22");
            this.mPlayerManager = PlayerManager.getInstance();
            this.mPlayerManager.initialize(this, HostResourceIds.fragment_play);
        }
    }

    private void checkFriendTab() {
        PageTaskUtil.checkFriendTab(null);
    }

    /**
     * Adds the back-to-top button to the layout the first time it is needed, then keeps the view
     * so later calls skip this; its clicks reach onClick.
     */
    private void checkIfNeedInitBtnTop() {
        if (this.mBtnTop == null) {
            if (this.mMainActivityViewUtil == null) {
                this.mMainActivityViewUtil = new BackToTopButton(this);
            }
            this.mMainActivityViewUtil.addButton();
            this.mBtnTop = this.findViewById(HostResourceIds.host_btn_top);
            this.mBtnTop.setOnClickListener(this);
        }
    }

    /**
     * Waits for the next config-center result and unregisters itself at once, so it fires a single
     * time per resume. On success it reads the last pause time and the load_tab_interval_time
     * setting (default 10) and only logs the seconds since the pause against the interval times
     * 60, e.g. 600 for the default.
     */
    private void checkNeedLoadTabDataOnResume() {
        ConfigCenterImpl.getInstance().addChangeListener(new IConfigureCenter.ResultListener() {
            @Override
            public void onResult(boolean success) {
                ConfigCenterImpl.getInstance().removeChangeListener(this);
                if (success) {
                    long lastPauseTime = TingDataHelper.getInstance(MainActivity.this.getApplicationContext()).getLong("last_main_activity_pause_time");
                    int intervalMinutes = ConfigCenterImpl.getInstance().getIntOrDefault("android", "load_tab_interval_time", 10);
                    Logger.i("cf_test",
                            "\u8ddd\u79bb\u4e0a\u4e00\u6b21\u63a8\u5230\u540e\u53f0\u7684\u65f6\u95f4\u4e3as\u2014\u2014\u2014\u2014"
                            + (System.currentTimeMillis() - lastPauseTime) / 1000L + "___\u5c0f\u4e8e\u914d\u7f6e\u65f6\u95f4"
                            + intervalMinutes * 60);
                }
            }
        });
    }

    /**
     * Checks the clipboard at most once per visible period: onStop clears mHasCheckClipContent, so
     * one check can run again after the app returns. The two arguments are only written to the
     * log.
     */
    private void clipContentCheck(boolean requestClipboarded, boolean coldStart) {
        if (this.mHasCheckClipContent) {
            return;
        }
        this.mHasCheckClipContent = true;
        Logger.d("MAINACTIVITY", "clipContentCheck requestedClipBoarded=" + requestClipboarded + " , coldStart=" + coldStart + " , stackTrac=" + Log.getStackTraceString(new Throwable()));
        NotificationHelper.checkClipContent();
    }

    /**
     * Inflates the main layout stub once, gives the root its background, chooses the tab manager
     * by screen size, and creates and installs the ManageFragment. If the stub is missing the
     * guard is still set, so later calls do nothing and the tab manager stays null.
     */
    private void containViewInflate() {
        if (!hasInflate) {
            hasInflate = true;
            ViewStub stub = (ViewStub) findViewById(HostResourceIds.host_act_stub);
            if (stub != null) {
                stub.inflate();
                View rootView = findViewById(HostResourceIds.host_rl_root);
                if (rootView != null) {
                    rootView.setBackgroundResource(HostColorIds.host_main_background);
                }
                if (DeviceUtil.isLargeScreenDevice(getContext())) {
                    tabFragmentManager = new LiveTabManager(this);
                } else {
                    tabFragmentManager = new TabFragmentManager(this);
                }
                mManageFragment = new ManageFragment();
                replaceManageFragment();
            }
        }
    }

    /**
     * Finishes the normal startup after a push or iting landing once the user has left that
     * content: the pushed stack is empty, the player page is not shown and doOnCreate has not run
     * yet. hidePlayFragmentWillShow posts it right away and again after 3 seconds; the flag lets
     * only the first call that passes run readyInit.
     */
    private void continueHomeLogicAfterPush() {
        Logger.d("pushTag", "continueHomeLogicAfterPush");
        if (!mHadHandlePushLogicFinished && (mFromSkipPush || mFromItingDirectLanding || mFromPushIgnoreHome)
                && isManagerEmpty() && !isDoOnCreate && !isPlayFragmentVisible()) {
            mHadHandlePushLogicFinished = true;
            Logger.e("pushTag", "real  continueHomeLogicAfterPush");
            readyInit();
        }
    }

    static void dispatchSetBottomTabsAccessibility(MainActivity activity, boolean enabled) {
        activity.setBottomTabsAccessibility(enabled);
    }

    /**
     * Sends a share command to the server for decoding. On success it clears the clipboard,
     * reports the command and link, extracts the iting URL with parseUrl, traces the result and
     * hands it to the callback. Each failed step (no command, empty link, no URL, request error)
     * falls back to NotificationHelper.checkClipContent; an empty input returns at once without
     * calling anything.
     */
    public static void decodeShareCommand(String shareCommand, ShareCommandCallback callback) {
        if (TextUtils.isEmpty(shareCommand)) {
            return;
        }
        CommonRequestM.decodeShareCommand(shareCommand, new ResultCallback<ShareCommand>() {
            @Override
            public void onSuccess(@Nullable ShareCommand command) {
                if (command == null) {
                    NotificationHelper.checkClipContent();
                    return;
                }
                // The clipboard is emptied as soon as a command decodes, before the link itself is
                // checked.
                SystemServiceManager.setClipBoardData(BaseApplication.getMyApplicationContext(), "");
                String link = command.getLink();
                if (TextUtils.isEmpty(link)) {
                    NotificationHelper.checkClipContent();
                    return;
                }
                MainActivity.reportItingInfo(shareCommand, link);
                String itingUrl = MainActivity.parseUrl(link);
                if (TextUtils.isEmpty(itingUrl)) {
                    NotificationHelper.checkClipContent();
                    return;
                }
                new ZalviDorManager.TraceBuilder().setMetaId(42738).setServiceId("others")
                        .put("status", "success").put("itingUrl", itingUrl).createTrace();
                ShareCommandCallback commandCallback = callback;
                if (commandCallback != null) {
                    commandCallback.onDecoded(itingUrl, command);
                }
            }

            @Override
            public void onError(int code, String message) {
                NotificationHelper.checkClipContent();
                new ZalviDorManager.TraceBuilder().setMetaId(42738).setServiceId("others")
                        .put("status", "fail").put("error", "" + code).createTrace();
            }
        });
    }

    /**
     * Relaunches MainActivity with the URI as its data so the iting goes through the normal intent
     * handling; the coldStart extra is only added when true.
     */
    private void directToIting(Uri uri, boolean coldStart) {
        Intent mainActivityIntent = getMainActivityIntent(this);
        mainActivityIntent.setData(uri);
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
        // E.g. requestCode 0x00020005 gives index 2, reduced to 1, so the second fragment and its
        // children receive code 5 after handleResult masks the low 16 bits. A code below 0x10000
        // gives index 0 and is not dispatched here; an index past the end of the list is ignored.
        if (index != 0) {
            index--;
            if (supportFragmentManager.getFragments() != null && index >= 0 && index < supportFragmentManager.getFragments().size()) {
                Fragment fragment = supportFragmentManager.getFragments().get(index);
                if (fragment != null) {
                    handleResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Called from onDestroy to undo initIMXChatLogin: removes the unread listener, releases unread
     * tracking and closes the IM connection. Any exception is printed and swallowed so the rest of
     * onDestroy still runs.
     */
    private void doIMXChatLogout() {
        try {
            if (mUnreadMsgUpdateListener != null) {
                UnreadMessageManager.getInstance(getApplicationContext()).removeListener(mUnreadMsgUpdateListener);
            }
            UnreadMessageManager.getInstance(getApplicationContext()).release();
            // The login listener is removed before the connection is closed, so no login change
            // opens it again.
            ImManager.getInstance().removeLoginListener();
            ImManager.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main deferred startup, run once per instance: application init, layout inflation,
     * edge-to-edge padding, update manager, handling of the launch intent, UI and login listener
     * setup, then an update check and WebView pool init. onCreate calls it directly on the normal
     * path; on the fast path readyInit (through initAll) or the 12-second timer from
     * doOnCreateFromPush reach it, whichever comes first.
     */
    private void doOnCreate() {
        if (isDoOnCreate)
            return;
        isDoOnCreate = true;
        MainApplication.getInstance().init();
        Logger.log("MainActivity ActivityLife: doOnCreate ");
        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onInitDoSomething begin");
        containViewInflate();
        applyEdgeToEdgeNavigationBar();
        PrivacyPolicyManager.onAppStart(this);
        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onInitDoSomething end");

        updateManager = new UpdateManager(this);

        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onCreate begin11");
        if (DensityUtils.getMemoryClass(this) >= 96) {
            isLowMemoryDevice = false;
        }

        sp = TingDataHelper.getInstance(this);
        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onCreate begin33");
        // When a keyboard height was recorded earlier, the window resizes for the soft keyboard
        // instead of keeping its default input mode.
        if (EmotionUtil.getTopKeyboardHeight(getApplicationContext()) > 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        judgeHasIting(getIntent());

        // With a valid setting the launch intent is handled now. It is tagged with
        // isHandledIntentKey so doOnNewIntentReal skips an intent carrying that extra, and the
        // data and extras of an intent held back by the privacy screen are copied in first when
        // this intent has no data.
        if (CommonUtils.hasValidSetting(this)){
            Logger.e("pushTag", "doOnCreate ToolUtil.isFirstInstallApp");
            if (getIntent() != null) {
                Logger.e("pushTag", "doOnCreate getIntent().getDara " + getIntent().getData());
                getIntent().putExtra(PageParamKeys.isHandledIntentKey, true);
                if (intentForPrivacyIntercept!=null){
                    if (intentForPrivacyIntercept.getData()!=null && getIntent().getData()==null){
                        getIntent().setData(intentForPrivacyIntercept.getData());
                        if (intentForPrivacyIntercept.getExtras()!=null){
                            getIntent().putExtras(intentForPrivacyIntercept.getExtras());
                        }
                    }
                    intentForPrivacyIntercept = null;
                }
                doSomethingByIntent(getIntent());
            }
        } else if (!mFromSkipPush && !mFromItingDirectLanding&&!mFromPushIgnoreHome) {
            mOnNewIntent = getIntent();
            // splash已销毁时直接处理intent
            if (splashIsDestroyed){
                Logger.e("pushTag", "doOnCreate doSomethingByIntent");
                doSomethingByIntent(mOnNewIntent);
                mOnNewIntent = null;
            }
        }

        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = postAppStartTime");

        mStartTime = System.currentTimeMillis() - MainApplication.sApplication_start_time;

        CacheStore.getInstance().putInt("FRESH_GUIDE_PLAN", 2);

        initUi();

        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = initUi");
        initLoginStatusListener();

        // The root view got its own background in containViewInflate, so the window background is
        // removed.
        getWindow().setBackgroundDrawable(null);

        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onCreate begin44");
        CacheStore.getInstance().putObject("TEMP_DATA_MAIN_TIPS", new Object() {});

        NetworkStatus.networkType = NetworkType.getNetWorkType(this);
        updateManager.checkUpdate(null, true);
        // Tells the next doOnResumeReal that this is the first resume after doOnCreate.
        doAfterOnCreate = true;
        WebViewPool.getInstance().init();
        Logger.i("MAINACTIVITY", "app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = MainActivity onCreate finish");
    }

    /**
     * Normal-path setup around the platform onCreate: the tab manager, main activity registration
     * and debug upload come before it; the restore flag, the pull-to-refresh header layout and the
     * close receiver come after it.
     */
    private void initOnCreate(Bundle savedInstanceState) {
        AutoSizeLogger.log("mainActivity onCreate");
        ZalviDorManager.getInstance().setUploadDebug(SchemeConfig.debugMode);
        mActivityTabManager = new MainTabManager(this);
        BaseApplication.setMainActivity(this);
        AnchorAbUtil.init();
        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onCreate begin");
        super.onCreate(savedInstanceState);
        // A non-null saved state means the system is restoring the activity; doSomethingByIntent
        // then skips the next intent once and clears the flag.
        mIsRestoreFromBackground = (savedInstanceState != null);
        XmLoadingLayout.configureLayout(this, R.layout.host_refresh_header_usexmlottie_lay, SchemeConfig.debugMode);
        ExitStatisticUtil.registerCloseReceiver(this);
    }

    /**
     * Handles one new intent per onNewIntent, which clears doOnNewIntented first. An exception
     * while reading the extras ends the method without handling the intent. An isLogin extra
     * re-checks the current tab; intents tagged as already handled are skipped, and mOnNewIntent
     * is cleared either way.
     */
    private void doOnNewIntentReal(Intent intent) {
        if (doOnNewIntented)
            return;
        doOnNewIntented = true;
        Logger.log("MainActivity ActivityLife: doOnNewIntentReal ");
        boolean isLogin;
        try {
            isLogin = intent.hasExtra("isLogin");
        } catch (Exception e) {
            return;
        }
        if (isLogin && tabFragmentManager != null) {
            checkRadio(tabFragmentManager.getCurrentTabId(), null);
        }
        // Cleared before handling so doSomethingByIntent does not mistake this new intent for a
        // restore and drop it.
        mIsRestoreFromBackground = false;
        //已标记处理过的intent不再处理
        if (!intent.getBooleanExtra(PageParamKeys.isHandledIntentKey, false)) {
            doSomethingByIntent(intent);
        }
        mOnNewIntent = null;
    }

    /**
     * Resume work guarded to run once per resume. On the first resume after doOnCreate it fetches
     * bind-login info, migrates the account and refreshes the token. Each time it checks the
     * clipboard unless a dialog is showing, reports app start, refreshes tab colors and icons,
     * re-registers the skin listener that onPause removes, and resets the stored background time
     * to 0.
     */
    private void doOnResumeReal() {
        if (isCallDoOnResumed) {
            return;
        }
        isCallDoOnResumed = true;
        Logger.log("MainActivity ActivityLife: doOnResumeReal ");
        // A local copy is needed because the field is cleared here, while the original value still
        // decides the clipboard and app-start reporting below.
        boolean doAfterOnCreate = this.doAfterOnCreate;
        if (doAfterOnCreate) {
            this.doAfterOnCreate = false;
            CommonUtils.getBindLoginInfoAsync(new ResultCallback<BindLoginInfoModel>() {
                @Override
                public void onSuccess(@Nullable BindLoginInfoModel model) {
                    if (model != null) {
                        UserInfoManager.handleBindLoginInfo(MainActivity.this);
                    }
                }

                @Override
                public void onError(int code, String message) {}
            });
            LoginUtil.migrateAccount();
            LoginUtil.refreshTokenIfNeeded();
        }
        try {
            mNeedClipContentCheck = false;
            if (!ViewUtil.haveDialogShowing(MainActivity.this)) {
                clipContentCheck(false, doAfterOnCreate);
            } else {
                // 有弹窗显示时，延后检查剪贴板
                if (doAfterOnCreate) {
                    mNeedClipContentCheck = true;
                }
                // The skipped check is recorded with its arguments; mNeedClipContentCheck carries
                // the first-resume flag, and readyInit replays the check when startup completes.
                mLastClipContentCheckNoHandle = true;
                mLastClipContentCheckRequestClipboarded = false;
            }
            // reportAppStart gets true for a later resume and false for the first one after
            // doOnCreate.
            ChannelInfoRecordManager.getInstance().reportAppStart(!doAfterOnCreate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBottomTabBgColor();
        updateBottomTabResource();
        SkinManager skinManager = SkinManager.INSTANCE;
        skinManager.refresh();
        skinManager.addListener(mSkinSettingChangeListener);
        TingDataStore.getInstance(CommonUtils.getAppContext()).putLong("key_app_last_go_to_background_time", 0L);
        ActivityTraceHelper.onActivityResume(this, false);
        ResumeChecker.check();
        Logger.d("MAINACTIVITY", "doOnResume end");
    }

    /**
     * Per-resume user work guarded by isCallOnResumeMy: a throttled profile refresh, resume tasks,
     * tab accessibility restored, the dialog-state listener registered (onPause removes it), a
     * resume report and push setup.
     */
    private void doResumeMyReal() {
        if (isCallOnResumeMy) {
            return;
        }
        isCallOnResumeMy = true;
        Logger.log("MainActivity ActivityLife: doResumeMyReal ");
        // 用户变化或距上次请求超过2秒时刷新用户信息
        if (UserInfoManager.isLoggedIn() && (UserInfoManager.getUid2() != mLastUpdatePersonUid
                || Math.abs(System.currentTimeMillis() - mLastUpdatePersonRequestTime) > 2000L)) {
            // E.g. the same uid and 1500 ms since the last request: no fetch; 2500 ms, or a
            // different uid at any time: fetch and restamp. The uid is stored afterwards even when
            // not logged in.
            UserInfoManager.getCurrentInstance().fetchMineProfile(false);
            mLastUpdatePersonRequestTime = System.currentTimeMillis();
        }
        mLastUpdatePersonUid = UserInfoManager.getUid2();
        ResumeTaskManager.runOnResume();
        setBottomTabsAccessibility(true);
        ViewUtil.addDialogListener(mShowStateChange);
        ResumeReporter.report();
        PushUtil.init();
    }

    /**
     * Fast path for a launch from a push or iting: inflates the layout, handles the message at
     * once and delays the full doOnCreate by 12 seconds so the landing content comes first. If the
     * main bundle is still downloadable and not built, it requests the install and handles the
     * push in the install callback instead. A waiting dialog is shown unless the message or the
     * arrival trace has msg_type 13.
     */
    private void doOnCreateFromPush(){
        containViewInflate();
        Intent intent = getIntent();
        // 是否包含有推送消息
        boolean hasPushExtra = PushManager2.hasPushExtra(intent);
        Logger.d("pushTag", "doOnCreateFromPush");
        ArrivalTraceManager.Companion arrivalTrace = ArrivalTraceManager.Companion;
        // 是否从懿听启动
        boolean fromITing = arrivalTrace.getTraceModel() != null;
        if (hasPushExtra || fromITing) {
            Logger.d("pushTag", "pushFromIntent = "+ hasPushExtra + "   ,fromITing = " + fromITing);

            PushModel model = PushManager2.parsePushModel(intent);
            PushManager2.clearMatchedNotification(model);
            boolean isMsgType13 = arrivalTrace.getTraceModel() != null
                    && arrivalTrace.getTraceModel().getMsgType() != null
                    && arrivalTrace.getTraceModel().getMsgType().equals("13");
            if (!PushManager2.isMsgType13(model) && !isMsgType13) {
                Logger.d("pushTag", "mPushWaitingDialog show");
                mPushWaitingDialog = new DelayedProgressDialog(this);
                mPushWaitingDialog.setMessage("正在加载数据，请等待...");
                mPushWaitingDialog.show();
            }

            // The arrival trace model is cleared after reading; fromITing keeps its earlier value
            // for the install callback.
            arrivalTrace.setTraceModel(null);
            BundleModel mainBundleModel = Configure.mainBundleModel;
            if (SchemeConfig.bundleMode && mainBundleModel.isDl && !mainBundleModel.hasGenerateBundleFile) { //如果没有安装,下载安装
                PushTraceManager.Companion.getInstance().traceViaLanding("0", "main bundle not install");
                BundleRouter.getActionByCallback("main", new BundleRouter.InstallCallback() {
                    @Override
                    public void onInstallSuccess(BundleModel bundleModel) {
                        PushTraceManager.Companion.getInstance().traceViaLanding("1", "main bundle install ok");
                        if (Configure.mainBundleModel.bundleName.equals(bundleModel.bundleName)) {
                            Logger.d("pushTag", "main bundle install success，handle model");
                            if (MainActivity.accessPushModel(MainActivity.this) != null || fromITing) {
                                if (hasPushExtra) {
                                    LaunchSourceTracker.INSTANCE.markExternalLaunch();
                                    PushManager2.handlePushMessage(MainActivity.this, MainActivity.accessPushModel(MainActivity.this));
                                    MainActivity.accessSetPushModel(MainActivity.this, null);
                                    return;
                                }
                                MainActivity.accessDoSomethingByIntent(MainActivity.this, MainActivity.this.getIntent());
                            }
                        }
                    }

                    @Override
                    public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
                        MainActivity.accessSetPushModel(MainActivity.this, null);
                    }
                }, false, 0);
                // Kept for the install callback, which hands it to PushManager2 and clears it; an
                // install error clears it as well.
                mPushModel = model;
            } else {
                Logger.d("pushTag", "直接handle model");
                if (hasPushExtra) {
                    LaunchSourceTracker.INSTANCE.markExternalLaunch();
                    PushManager2.handlePushMessage(this, model);
                } else {
                    doSomethingByIntent(intent);
                }
            }
        }
        // doOnCreate may already have run through initAll, in which case no delayed call is
        // scheduled.
        if (isDoOnCreate){
            Logger.d("pushTag","延时10秒 doOnCreate  return");
            return;
        }
        // doOnCreate is guarded, so this call does nothing if readyInit has already run it;
        // otherwise it is the latest point startup waits for.
        TaskScheduler.postMainDelayed(this::doOnCreate, 12000L);

        LocalMediaPlaybackListener.getInstance().onInit(getApplicationContext(),
                player.PlayerManager.getInstance(getApplicationContext()));
    }

    /**
     * @param intent
     * 处理intent的地方, 可以处理外部唤醒
     */
    private void doSomethingByIntent(Intent intent) {
        if (Logger.isDebug){
            PushManager2.logDebug("MainActivity doSomethingByIntent  intent = "+intent);
            if (intent!=null) {
                PushManager2.logDebug("MainActivity doSomethingByIntent  extras = " + intent.getExtras());
            }
        }
        // The first intent after a system restore is dropped once and the flag cleared; later
        // intents are handled.
        if (mIsRestoreFromBackground) {
            mIsRestoreFromBackground = false;
            return;
        }
        if (itingManager == null) {
            itingManager = new ItingIntentHandler(this);
        }
        LaunchSourceTracker.INSTANCE.markExternalLaunch();
        // The result is kept so the next handleIting call skips the link this handler already
        // opened, once.
        mHasSchemeHandled = itingManager.handleIntent(intent);
        if (mHasSchemeHandled) {
            showItingReturnBtnIfNeeded();
        }
    }

    // 以下静态方法供内部类访问私有方法
    static void accessSetRootViewAccessibility(MainActivity activity, boolean accessible) {
        activity.setRootViewAccessibility(accessible);
    }

    static void accessShowDialogLogicAfterConfigureCenter(MainActivity activity) {
        activity.showDialogLogicAfterConfigureCenter();
    }

    static void accessShowOtherDialogsExceptOpenNotificationPermissionDialog(MainActivity activity) {
        activity.showOtherDialogsExceptOpenNotificationPermissionDialog();
    }

    static void accessUpdateBottomTabBgColor(MainActivity activity) {
        activity.updateBottomTabBgColor();
    }

    static void accessUpdateBottomTabResource(MainActivity activity) {
        activity.updateBottomTabResource();
    }

    /**
     * Builds an intent to MainActivity. When a main activity is registered, AppForegroundUtil adds
     * its task flags; a context that is not an activity also gets FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when starting an activity from outside an activity.
     */
    public static Intent getMainActivityIntent(Context ctx) {
        Intent mainActivityIntent = new Intent(ctx, MainActivity.class);
        if (BaseApplication.getMainActivity() != null) {
            AppForegroundUtil.applyExistingTaskFlags(mainActivityIntent);
        }

        if (!(ctx instanceof Activity)) {
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return mainActivityIntent;
    }

    /**
     * 系统WebView为130.0.6版本时需要做兼容处理，结果会被缓存
     */
    public static boolean fix130WebViewBug() {
        // Once computed, the cached value is returned without reading config or package info
        // again.
        if (sFix130WebViewBug != null) {
            return sFix130WebViewBug;
        }

        // A remote switch (default true) can turn the check off. Every negative outcome is cached
        // as false too, so the package lookup runs at most once per process.
        boolean enableFix130WebViewBug = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "fix_webview_130_bug", true);
        if (!enableFix130WebViewBug) {
            sFix130WebViewBug = false;
            return false;
        }

        PackageInfo webviewPackageInfo = PackageInfoUtil.getPackageInfo2(BaseApplication.getMyApplicationContext(), "com.google.android.webview");
        if (webviewPackageInfo == null) {
            sFix130WebViewBug = false;
            return false;
        }

        // A substring match, so any version name containing 130.0.6 counts; an empty or missing
        // version name caches false.
        if (TextUtils.isEmpty(webviewPackageInfo.versionName) || !webviewPackageInfo.versionName.contains("130.0.6")) {
            sFix130WebViewBug = false;
            return false;
        }
        sFix130WebViewBug = true;
        return true;
    }

    /**
     * Re-adds the ManageFragment when it is not attached. It dereferences mManageFragment, and
     * every caller here checks it for null first.
     */
    private void forceAddManageFragment() {
        if (!mManageFragment.isAdded()) {
            replaceFragment(HostResourceIds.fragment_full, mManageFragment);
        }
    }

    /**
     * The tag includes the skin name, so a skin switch changes the key and isBottomTabNeedLoad
     * then reloads Lottie icons.
     */
    private String getBottomIconLottieTag() {
        return "lottie" + SkinManager.INSTANCE.getSkinName();
    }

    private boolean getBottomTabTagHasShow(int tabIndex) {
        return MmkvUtil.getDefaultStore().getBoolean("key_user_bottom_tab_tag_has_show_" + tabIndex, false);
    }

    private String getTabMessageType(RadioButton tab) {
        return "redPoint";
    }

    /**
     * Clears the back-button state and opens the channel URL with ACTION_VIEW; a failure to start
     * is only logged, and the return button is hidden in either case.
     */
    private void goBackToChannel(String channelUrl) {
        BackButtonHelper.INSTANCE.reset();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(channelUrl));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.e(e);
        }
        mITingReturnView.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens an iting link by relaunching MainActivity with it. An empty link is ignored, and a
     * link ItingIntentHandler already handled is skipped once while the flag is cleared. The
     * handling state is marked both in this instance and in CacheStore before relaunching.
     */
    private void handleIting(String iting, ShareCommand command, boolean allowDirect) {
        if (TextUtils.isEmpty(iting)) {
            return;
        }
        if (mHasSchemeHandled) {
            mHasSchemeHandled = false;
            return;
        }
        isHandleIting = true;
        CacheStore.getInstance().putBoolean("is_handle_iting", true);
        Uri uri = Uri.parse(iting);
        String msgType = uri.getQueryParameter("msg_type");
        if (!TextUtils.isEmpty(msgType)) {
            if (msgType.equals(String.valueOf(11))) {
                directToIting(uri, allowDirect);
                return;
            }
            directToIting(uri, allowDirect);
            return;
        }
        directToIting(uri, allowDirect);
    }

    // 把结果递归分发给fragment及其所有子fragment
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Only the low 16 bits reach each fragment, which removes the fragment index
        // dispatchResult read from the high bits; child fragments get the same masked code.
        fragment.onActivityResult(0xffff & requestCode, resultCode, data);
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child != null) {
                handleResult(child, requestCode, resultCode, data);
            }
        }
    }

    /**
     * With a logged-in user, uploads the shared uid and clears the stored copy when the upload
     * succeeds; a failed upload leaves it stored. An empty uid does nothing.
     */
    private static void handleUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // 未登录时先保存，登录后再上传
        if (!UserInfoManager.isLoggedIn()) {
            TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2("KEY_SHARE_WEIXIN_UID", uid);
            return;
        }
        CommonRequestM.uploadFriend(uid, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean result) {
                TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2("KEY_SHARE_WEIXIN_UID", "");
            }

            @Override
            public void onError(int code, String message) {}
        });
    }

    private boolean hasEverLoginSuccess() {
        return TingDataStore.getInstance(getApplicationContext()).getBoolean("key_has_ever_login_success");
    }

    /**
     * One-time IM setup: initializes the IM manager, listens for login, feeds unread counts into
     * the message badge and loads the chat bundle router. doIMXChatLogout undoes the listener and
     * the connection.
     */
    private void initIMXChatLogin() {
        if (mHasInitIMXChatLogin) {
            return;
        }
        mHasInitIMXChatLogin = true;
        ImManager.getInstance().init(getApplicationContext());
        ImManager.getInstance().addLoginListener();
        if (mUnreadMsgUpdateListener == null) {
            // The listener instance is kept so doIMXChatLogout removes the same object it added
            // here.
            mUnreadMsgUpdateListener = model -> updateUnreadModel(model);
        }
        UnreadMessageManager.getInstance(getApplicationContext()).addListener(mUnreadMsgUpdateListener);
        try {
            BundleRouter.getActionRouter("chat");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a single login listener, removed in onDestroy. Loaded login info forwards any
     * stored shared uid and re-checks the friend tab; updated login info clears the message badge
     * and page task state.
     */
    private void initLoginStatusListener() {
        if (mLoginListener == null) {
            mLoginListener = new LoginCallback() {
                @Override
                public void onLoginInfoLoaded(LoginInfoModelNew loginInfo) {
                    MainActivity.forwardUid(TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).getString("KEY_SHARE_WEIXIN_UID"));
                    MainActivity.accessCheckFriendTab(MainActivity.this);
                }

                @Override
                public void onLoginInfoUpdated(LoginInfoModelNew loginInfo) {
                    MainActivity.this.updateMessageTabRedDot(0);
                    PageTaskUtil.clear();
                }
            };
            UserInfoManager.getCurrentInstance().addListener(mLoginListener);
        }
    }

    /**
     * Marks the player service as set up with auto-play off and starts local media playback
     * tracking, once per activity instance.
     */
    private void initPlayService() {
        if (isHasInitPlayService) {
            return;
        }
        isHasInitPlayService = true;
        player.PlayerManager.getInstance(this).setAutoPlay(false);
        player.PlayerManager.getInstance(this).setPlayServiceInited(true);
        LocalMediaPlaybackListener.getInstance().onInit(getApplicationContext(),
                player.PlayerManager.getInstance(getApplicationContext()));
    }

    private void initPushChannel() {
        NotificationHelper.ensureDefaultChannel(this);
    }

    static RadioGroup getRadioGroup(MainActivity activity) {
        return activity.mRadioGroup;
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        // The player connect listener is added on every call, before its guard; only the config
        // update listener is limited to once.
        initVipAttachButtonTabAndNotificationAbTest();
        mRadioGroup = (RadioGroup) findViewById(HostResourceIds.rg_tabs);
        if(this.mRadioGroup != null) {
            // Posted so it runs after layout: the tab bar height is pinned to its measured height,
            // or to 63 dp when it measured zero.
            this.mRadioGroup.post(new Runnable() {
               @Override
               public void run() {
                  ((ViewGroup.MarginLayoutParams) MainActivity.getRadioGroup(MainActivity.this).getLayoutParams()).height = MainActivity.getRadioGroup(MainActivity.this).getHeight() > 0 ? MainActivity.getRadioGroup(MainActivity.this).getHeight() : DensityUtils.dp2px(MainActivity.this, 63.0F);
                  Logger.i("AndroidAutoSize", "bottom size1111: " + MainActivity.getRadioGroup(MainActivity.this).getHeight());
               }
            });
            this.mRadioGroup.setOnCheckedChangeListener(this);
            this.mRbHomePage = (RadioButton)this.mRadioGroup.findViewById(HostResourceIds.tab_home_page);
            this.mRbMessage = (RadioButton)this.mRadioGroup.findViewById(HostResourceIds.tab_message);
            // Message and myspace tabs start visible, dynamic and friend tabs hidden; the friend
            // tab is shown again below when PageTaskUtil enables it.
            this.mRbMessage.setVisibility(View.VISIBLE);
            this.mRbDynamic = (RadioButton)this.mRadioGroup.findViewById(HostResourceIds.tab_dynamic);
            this.mRbDynamic.setVisibility(View.GONE);
            this.mRbMakeFriend = (RadioButton)this.mRadioGroup.findViewById(HostResourceIds.tab_make_friend);
            this.mRbMakeFriend.setVisibility(View.GONE);
            this.mRbMineAndListen = (RadioButton)this.mRadioGroup.findViewById(HostResourceIds.tab_myspace_and_listen);
            this.mRbMineAndListen.setVisibility(View.VISIBLE);
            this.mRbHomePage.setOnClickListener(this);
            this.mRbMessage.setOnClickListener(this);
            this.mRbDynamic.setOnClickListener(this);
            this.mRbMakeFriend.setOnClickListener(this);
            this.mRbMineAndListen.setOnClickListener(this);
        }

        BundleModel liveBundleModel;
        // The condition also assigns liveBundleModel. When the live bundle still has to be
        // downloaded, the default tab waits for onInstallSuccess; otherwise it is chosen now.
        if (SchemeConfig.defaultEnabled && (liveBundleModel = Configure.liveBundleModel).isDl && !liveBundleModel.hasGenerateBundleFile
                && !liveBundleModel.hasInitApplication) {
            BundleRouter.getActionByCallback("live", this, false, 0);
        } else {
            Logger.i("MainActivityBundle", "main bundle already ready");
            showDefaultBottomTab();
        }

        if(PageTaskUtil.isFriendTabEnabled()) {
            setFriendTabVisibility(View.VISIBLE);
        } else {
            setFriendTabVisibility(View.GONE);
        }

        checkFriendTab();
        Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = " + "MainActivity initUi finish");
        mTabBg = findViewById(HostResourceIds.host_v_tabs_bg);
        mIvTabBg = (ImageView) findViewById(HostResourceIds.host_iv_tabs_bg);
        mTabBgLay = (FrameLayout) findViewById(HostResourceIds.host_tab_bg_lay);
        Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = " + "MainActivity initUi finish111");
        RelativeLayout rlRoot = (RelativeLayout) findViewById(HostResourceIds.host_rl_root);
        ListenTaskUtil.getInstance().register(this, rlRoot);
        AccessibilityModeManager accessibilityModeManager = AccessibilityModeManager.INSTANCE;
        if (accessibilityModeManager.isAccessibilityMode()) {
            accessibilityModeManager.enterAccessibilityMode();
        }

        // Points the home, message and myspace entries of mTabLottieFilePath at the live-app
        // animation files.
        changeAppUi();
    }

    private void initVipAttachButtonTabAndNotificationAbTest() {
        player.PlayerManager.getInstance(this).addConnectListener(this);
        if(mHasInitVipAttachButtonTabAbTast) return;
        mHasInitVipAttachButtonTabAbTast = true;
        ConfigCenterImpl.getInstance().addUpdateListener(this.mConfigFetchCallback);
    }

    /**
     * True when the button's current-resource tag equals the given key; a null key or button gives
     * false. Async loaders call it to drop results that arrive after the tab moved on to another
     * resource.
     */
    private boolean isBottomTabCurResourceOf(RadioButton button, Object resource) {
        if(resource == null || button == null) return false;
        return resource.equals(button.getTag(HostResourceIds.host_cur_resource_tag));
    }

    /**
     * A load is needed when the key differs from the tab's current-resource tag, or when it
     * matches but the load-success tag is not TRUE. E.g. same key with success TRUE: no reload;
     * same key with success false (still loading or failed): reload. A null key or button never
     * loads.
     */
    private boolean isBottomTabNeedLoad(RadioButton button, Object resource) {
        if(resource == null || button == null) return false;
        if(!isBottomTabCurResourceOf(button, resource)) return true;
        Object tag = button.getTag(HostResourceIds.host_load_success);
        return !(tag instanceof Boolean) || !((boolean)tag);
    }

    private WindowInsetsCompat applyEdgeToEdgeInsets(View v, WindowInsetsCompat insets) {
        Insets navBar = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
        Insets stableTappableInsets = insets.getInsetsIgnoringVisibility(
                WindowInsetsCompat.Type.tappableElement());

        // 判断是否需要为底部导航栏预留 padding。
        // 条件：tappableElement.bottom > 0 表示底部有可交互区域，
        //       且 navBar.bottom > 0 表示当前有底部导航栏。
        //       满足后将底部导航栏高度加到 padding.bottom；否则只使用原有的 padding。
        boolean needNavBarPadding = stableTappableInsets.bottom > 0 && navBar.bottom > 0;
        int extraBottom = needNavBarPadding ? navBar.bottom : 0;
        // E.g. original bottom padding 0 and a navigation bar 48 px high with a tappable bottom
        // inset: 48. If either inset is 0 only the original padding is used.
        int targetBottomPadding = mHostRootPaddingBottom + extraBottom;

        Logger.d("MAINACTIVITY", "applyEdgeToEdgeNavigationBar: " +
                "navBottom=" + navBar.bottom +
                "  stableTappableInsets.bottom=" + stableTappableInsets.bottom +
                ", targetBottomPadding=" + targetBottomPadding);

        if (targetBottomPadding != mLastAppliedHostRootBottomPadding) {
            mLastAppliedHostRootBottomPadding = targetBottomPadding;
            v.setPadding(mHostRootPaddingLeft, mHostRootPaddingTop, mHostRootPaddingRight, targetBottomPadding);
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * Fallback for the push or iting fast path: if the stack is empty, the player page is not
     * shown and doOnCreate has not run, it marks the push logic finished, runs readyInit and
     * closes the waiting dialog; any exception is printed.
     */
    private void handlePushFallbackTimeout() {
        if (mManageFragment != null && !isDoOnCreate && isManagerEmpty() && !isPlayFragmentVisible()) {
            try {
                PushTraceManager.Companion.getInstance().traceError("Time out1: no action after enter homePage");
                mHadHandlePushLogicFinished = true;
                Logger.d("pushTag", "延时8秒 doOnCreate兜底");
                readyInit();
                if (this.mPushWaitingDialog != null) {
                    mPushWaitingDialog.dismiss();
                    mPushWaitingDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Traces the app's and the device's 64-bit ABI state and the WebView version; the version
     * stays empty when the package is not found.
     */
    private void reportWebViewInfo(boolean isDevice64cpuabi) {
        String versionName = "";
        PackageInfo packageInfo = PackageInfoUtil.getPackageInfo2(BaseApplication.getMyApplicationContext(), "com.google.android.webview");
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }
        new ZalviDorManager.TraceBuilder()
                .setMetaId(64444)
                .setServiceId("others")
                .put("isApp64CpuAbi", DeviceUtil.is64BitRuntime() + "")
                .put("isDevice64CpuAbi", isDevice64cpuabi + "")
                .put("version", versionName).createTrace();

    }

    /**
     * If the message tab is already current it is re-shown with the arguments; otherwise the
     * switch goes through showFragmentInMainFragment, which checks the radio button.
     */
    private void showChatTabNow(Bundle bundle) {
        if (tabFragmentManager != null && TabFragmentManager.messageTabId== tabFragmentManager.getCurrentTabId()) {
            if (tabFragmentManager != null) {
                tabFragmentManager.showTab(TabFragmentManager.messageTabId, bundle);
            }
        } else {
            showFragmentInMainFragment(TabFragmentManager.messageTabId, bundle);
        }
    }

    private void showListenTabNow(Bundle bundle) {
        if (tabFragmentManager != null && TabFragmentManager.myspaceTabId== tabFragmentManager.getCurrentTabId()) {
            if (tabFragmentManager != null) {
                tabFragmentManager.showTab(TabFragmentManager.myspaceTabId , bundle);
            }
        } else {
            showFragmentInMainFragment(TabFragmentManager.myspaceTabId, bundle);
        }
    }

    /**
     * A null model is ignored; otherwise it is stored and its total unread count drives the
     * message badge.
     */
    private void updateUnreadModel(UnreadModel unreadModel) {
        if (unreadModel == null) {
            return;
        }
        mUnreadModel = unreadModel;
        updateMessageTabRedDot(unreadModel.totalUnreadCount());
    }

    /**
     * Runs on child-protection status changes and applies the current state to the home page while
     * the UI can still be updated.
     */
    private void refreshTeenMode() {
        if (!canUpdateUi()) return;
        switchHomePageTeenMode(ChildProtectManager.isOpen(this));
    }

    /**
     * Counts mSecond down once per second through mRunnable. When it reaches zero the external
     * activity is started and nothing is rescheduled, so starting from 660 the launch happens on
     * the 660th tick.
     */
    private void onSecondTick() {
        mSecond--;
        if (mSecond == 0) {
            startThirdApp();
        } else {
            TaskScheduler.postMainDelayed(mRunnable, 1000L);
        }
    }

    /**
     * Forwards the intent to a different registered MainActivity in a new task and traces it as an
     * error; when this instance is the registered one nothing happens.
     */
    private void relaunchInMainActivity(Intent intent) {
        if (BaseApplication.getMainActivity() instanceof MainActivity &&
                (MainActivity) BaseApplication.getMainActivity() != MainActivity.this) {
            AppForegroundUtil.prepareIntent(intent);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getMyApplicationContext().startActivity(intent);
            PushTraceManager.Companion.getInstance().traceError("onNewIntent mainActivityError");
        }
    }

    private void checkUpdateAfterChildProtect() {
        updateManager.checkUpdate(null, true);
        onChildProtectDialogNotShow();
    }

    private void showChildProtectDialogThenUpdate() {
        try {
            showChildProtectDialog(() -> checkUpdateAfterChildProtect());
        } catch (Exception ignored) {}
    }

    /**
     * Debounced; returns to the channel and traces the click with the button text and URL.
     */
    private void onItingReturnClick(String itingReturnUri, String info, View view) {
        if (ClickDebouncer.getInstance().onClick(view)) {
            goBackToChannel(itingReturnUri);
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(29522)
                    .setServiceId("dialogClick")
                    .put("text", info)
                    .put("returnUrl", itingReturnUri)
                    .createTrace();
        }
    }

    /**
     * Target of runOnUiThread and of the delayed retry in startFragment; the push is skipped when
     * the activity is finishing or destroyed by the time it runs.
     */
    private void startFragmentIfActive(Fragment fragment, String key, int requestCode, int gravity) {
        if (canUpdateUi()) {
            startFragment(fragment, key, requestCode, gravity);
        }
    }

    private void startFragmentIfActiveRetry(Fragment fragment, String key, int requestCode, int gravity) {
        if (canUpdateUi()) {
            startFragment(fragment, key, requestCode, gravity);
        }
    }

    private void notifyBtnTopListener(View view) {
        for (StatefulClickHost.ClickListener listener : mTopListener) {
            listener.onClick(view);
        }
    }

    private void notifyBtnTopVisibleChange(boolean visible) {
        for (StatefulClickHost.StateChangeListener listener : mTopVisibleListener) {
            listener.onStateChanged(visible);
        }
    }

    private void onChildProtectDialogNotShow() {
    }

    /**
     * Registers this activity as the DialogDismissListener service; onDestroy unregisters it.
     */
    private void onConfigSuccessOrFail() {
        //base-传递聊天消息
        ServiceRegistry.INSTANCE.register(DialogDismissListener.class, this);
        Logger.i("MAINACTIVITY" , " register chat msg");
    }

    /**
     * Posts a sticky customize_page_destroy event before the dialog chain in showOtherDialogs
     * runs.
     */
    private void onCustomPageDismissed() {
        Logger.i("FreeListenTimeDialogManager", "onCustomPageDismissed");
        EventManager.Event2 event = new EventManager.Event2("customize_page_destroy");
        event.sticky = true;
        EventManager.getInstance().postEvent(event);
    }

    /**
     * Builds a StateListDrawable from two static drawables and sets it as the tab's top icon, then
     * marks the tab loaded.
     */
    private void loadBottomTabIcon(RadioButton iconTabBtn, int iconDrawableId, int iconTitleId) {
        Object tag = iconTabBtn.getTag(HostResourceIds.host_load_success);
        // A true load-success tag means the static icons are already set, so they are set only
        // once per button. A false tag lets the icons be loaded again.
        if(tag instanceof Boolean && (Boolean) tag) return;
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable iconDrawable = ContextCompat.getDrawable(this, iconDrawableId);
        iconDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 50f), DensityUtils.dp2px(getContext(), 50f));
        Drawable unselectedDrawable = ContextCompat.getDrawable(this, iconTitleId);
        unselectedDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 50f), DensityUtils.dp2px(getContext(), 50f));
        int[] checked = new int[]{android.R.attr.state_checked};
        int[] defaultState = new int[0];
        // Order matters: a StateListDrawable uses the first state set that matches, and the empty
        // set matches every state, so the checked entry must come first.
        stateListDrawable.addState(checked, iconDrawable);
        stateListDrawable.addState(defaultState, unselectedDrawable);
        iconTabBtn.setCompoundDrawablesWithIntrinsicBounds(null, stateListDrawable, null, null);
        iconTabBtn.setTag(HostResourceIds.host_load_success, true);
    }

    /**
     * Loads the Lottie asset asynchronously; LottieTabLoadListener applies the result to the
     * button. Exceptions while starting the load are printed and the icon stays as it was.
     */
    private void loadBottomTabLottieResource(RadioButton button, String fileName, boolean hasShowAnim, boolean cacheStrategy) {
        if (button == null) return;
        try {
            LottieCompositionFactory.fromAsset(this, fileName).addListener(new LottieTabLoadListener(this, button, hasShowAnim, cacheStrategy));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a tab icon source. The home, message, myspace, dynamic and friend ids get static
     * checked and unchecked drawables; any other id tries, in order, atmosphere icons from
     * getBottomIcon when the skin has bottom icons, icons from getTopIcon, then a Lottie file from
     * mTabLottieFilePath.
     */
    private void loadBottomTabResource(RadioButton tab, int tabId, boolean isNeedAnim) {
        if (tab == null) return;
        if (tabId == TabFragmentManager.homePageTabId) {
            loadBottomTabIcon(tab, DrawableIds.host_ic_homepage_checked, DrawableIds.host_ic_homepage_unchecked);
            return;
        }
        if (tabId == TabFragmentManager.messageTabId) {
            loadBottomTabIcon(tab, DrawableIds.host_ic_message_checked, DrawableIds.host_ic_message_unchecked);
            return;
        }
        if (tabId == TabFragmentManager.myspaceTabId) {
            loadBottomTabIcon(tab, DrawableIds.host_ic_mine_checked, DrawableIds.host_ic_mine_unchecked);
            return;
        }
        if (tabId == TabFragmentManager.dynamicTabId) {
            loadBottomTabIcon(tab, DrawableIds.host_ic_dynamic_checked, DrawableIds.host_ic_dynamic_unchecked);
            return;
        }
        if (tabId == TabFragmentManager.makeFriendTabId) {
            loadBottomTabIcon(tab, DrawableIds.host_ic_friend_checked, DrawableIds.host_ic_friend_unchecked);
            return;
        }
        SkinManager colorAndIconManager = SkinManager.INSTANCE;
        SkinBottomIcon bottomIcon = colorAndIconManager.getTopIcon(tabId);
        SkinBottomIcon changeBottomIcon = colorAndIconManager.getBottomIcon(tabId);
        Logger.log("f_tag colorAndIconManager.canSetAtmosphereBottomTab() " + colorAndIconManager.hasBottomIcons());
        if (changeBottomIcon != null && changeBottomIcon.isValid() && colorAndIconManager.hasBottomIcons()) {
            // 只在未加载中时才去处理
            if(!Boolean.TRUE.equals(radioButtonLoadStatus.get(tab))) {
                // Marked false before loading so areAllTabsLoaded waits for this tab; the tags
                // tell SkinIconLoader which icon the tab expects.
                radioButtonLoadStatus.put(tab, false);
                tab.setTag(HostResourceIds.host_cur_resource_tag, changeBottomIcon);
                tab.setTag(HostResourceIds.host_load_success, false);
                new SkinIconLoader(changeBottomIcon, tab).loadIcons();
            }
        } else if(bottomIcon != null && bottomIcon.isValid()) {
            // The key combines the icon with the skin-active state, so toggling the skin reloads
            // even an unchanged icon.
            Object curResource = bottomIcon.toString() + colorAndIconManager.isSkinActive();
            if(isBottomTabNeedLoad(tab, curResource)) {
                tab.setTag(HostResourceIds.host_cur_resource_tag, curResource);
                tab.setTag(HostResourceIds.host_load_success, false);
                new SkinIconForceLoader(bottomIcon, tab).loadIconsForce();
            }
        } else {
            if(isBottomTabNeedLoad(tab, getBottomIconLottieTag())) {
                String jsonResPath = this.mTabLottieFilePath.get(tabId);
                if (TextUtils.isEmpty(jsonResPath)) return;
                // Night assets are chosen in dark mode or whenever a skin is active.
                String resPath = (!BaseFragmentActivity.sIsDarkMode && !colorAndIconManager.isSkinActive()) ? "lottie" : "lottie-night";
                tab.setTag(HostResourceIds.host_cur_resource_tag, getBottomIconLottieTag());
                tab.setTag(HostResourceIds.host_load_success, false);
                // 没开启动效  默认就是不执行
                boolean showAnim = CacheStore.getInstance().getBoolean("force_no_animator") ? false : isNeedAnim;
                loadBottomTabLottieResource(tab, resPath + jsonResPath, showAnim, isNeedAnim);
            }
        }
    }

    /**
     * Gets the iting URL with UrlUtil.parseSchemeUrl, then URL-decodes the data and, if it
     * contains uid= followed by digits, hands that uid to handleUid. E.g. data holding "uid%3D123"
     * decodes to "uid=123" and 123 is handled. A decoding error returns whatever URL was found
     * before it.
     */
    @Nullable
    private static String parseUrl(String data) {
        String result = null;
        Matcher m;
        try {
            result = UrlUtil.parseSchemeUrl(data);
            String decodeUrl = URLDecoder.decode(data, "utf-8");

            Pattern p = Pattern.compile("uid=(\\d+)");
            m = p.matcher(decodeUrl);
            if(!m.find()) {
                return result;
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return result;
        }
        try {
            String uid = m.group(1);
            handleUid(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Completes startup after the splash or landing phase: replays a clipboard check a dialog had
     * deferred, runs initAll and the default tab, schedules the first-focus work if focus already
     * arrived, and retries dialogs that were deferred.
     */
    private void readyInit() {
        Log.w("z_start", "MainActivity readyInit");
        splashIsDestroyed = true;
        if(mLastClipContentCheckNoHandle) {
            clipContentCheck(mLastClipContentCheckRequestClipboarded, mNeedClipContentCheck);
            mNeedClipContentCheck = false;
            mLastClipContentCheckNoHandle = false;
        }
        initAll();
        showDefaultBottomTab();

        // If focus came before doOnCreate, onWindowFocusChanged did not schedule the first-focus
        // work, so it is run here once the main queue is idle; returning false removes the idle
        // handler after one run.
        if (hasWindowFocusBefore()) {
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    long time = System.currentTimeMillis();
                    doOnFirstWindowFocusChanged();
                    Logger.log("MainActivity: doOnFirstWindowFocusChanged " + (System.currentTimeMillis() - time));
                    return false;
                }
            });
        }

        checkShowOtherDialogs();
    }

    private void registerSplashAdState() {
    }

    private void removeActions() {
        EventManager.getInstance().removeListeners("ContinuePlayTip");
        EventManager.getInstance().removeListeners(EventManager.dummyUserGuideAction);
    }

    /**
     * Called from containViewInflate. It shares mHasReplaceManageFragment with
     * checkAndInitManageAndPlayFragment, so whichever runs first does the setup and the other does
     * nothing.
     */
    private void replaceManageFragment() {
        if (Looper.getMainLooper() == Looper.myLooper() && this.mManageFragment != null
                && ! this.mManageFragment.isAddFix() && false == this.mHasReplaceManageFragment) {
            mHasReplaceManageFragment = true;
            replaceFragment(HostResourceIds.fragment_full, this.mManageFragment);
            this.mManageFragment.addStackChangeListener(mStackChangeListener);
            Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = " + "MainActivity onCreate begin22");
            mPlayerManager = PlayerManager.getInstance();
            mPlayerManager.initialize(MainActivity.this, HostResourceIds.fragment_play);
        }
    }

    static void forwardUid(String uid) {
        handleUid(uid);
    }

    /**
     * Sets mHasIting when the intent's data uses the iting scheme; a null intent or missing data
     * leaves it unchanged.
     */
    private void judgeHasIting(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        String scheme = intent.getData().getScheme();
        if (!UrlUtil.isItingScheme(scheme)) {
            return;
        }
        mHasIting = true;
    }

    static String forwardParseUrl(String data) {
        return parseUrl(data);
    }

    static void reportItingInfo(String itingUrl, String itingId) {
        uploadItingInfo(itingUrl, itingId);
    }

    /**
     * NO_HIDE_DESCENDANTS hides the tab bar and all its children from accessibility services; YES
     * makes the bar important again.
     */
    private void setBottomTabsAccessibility(boolean enable) {
        if (mActivityTabManager != null) {
            mActivityTabManager.setAccessibilityImportant(enable);
        }
        if (mRadioGroup != null) {
            mRadioGroup.setImportantForAccessibility(enable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Relies on mActivityTabManager, which initOnCreate creates, so this is only safe after the
     * normal path has run initOnCreate.
     */
    private void setFriendTabVisibility(int visibility) {
        Logger.i("MAINACTIVITY", "setFriendTabVisibility visibility " + visibility);
        if (mRbMakeFriend != null) {
            mRbMakeFriend.setVisibility(visibility);
        }
        if (mActivityTabManager.getFriendRedDot() != null) {
            mActivityTabManager.getFriendRedDot().setVisibility(visibility);
        }
    }

    /**
     * When the switch is on (its default) and the button already has the requested state, it is
     * set to the opposite state and back, so the RadioGroup's listener runs again and the tab is
     * shown again. E.g. home already checked and checked is true: setChecked(false), then
     * setChecked(true). Every call clears the pending iting tab index, even for a null button.
     */
    private void setRadioButtonCheckedSafe(RadioButton rb, boolean checked) {
        mPendingRadioIndexFromITing = -1;
        if (rb == null) {
            return;
        }
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("android", "main_bottom_tab_same_check_switch", true)) {
            // XOR is true when the current and requested states differ, so a single setChecked is
            // enough.
            if (rb.isChecked() ^ checked) {
                rb.setChecked(checked);
            } else {
                rb.setChecked(!checked);
                rb.setChecked(checked);
            }
        } else {
            rb.setChecked(checked);
        }
    }

    private void setRootViewAccessibility(boolean enable) {
        View containerView = findViewById(R.id.fragment_container);
        if (containerView != null) {
            containerView.setImportantForAccessibility(enable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * getColorStateList throws for a missing resource; the error is logged and the tab keeps its
     * color.
     */
    private void setTabTextColor(RadioButton rb, int colorResId) {
        if (rb == null || getResources() == null) {
            return;
        }
        try {
            rb.setTextColor(getResources().getColorStateList(colorResId));
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private void setTabsTextColor(int colorResId) {
        setTabTextColor(mRbHomePage, colorResId);
        setTabTextColor(mRbMineAndListen, colorResId);
        setTabTextColor(mRbMessage, colorResId);
        setTabTextColor(mRbDynamic, colorResId);
        setTabTextColor(mRbMakeFriend, colorResId);
    }

    /**
     * Deferred first-frame work, run once. It proceeds only when no top layer or blocking dialog
     * is visible; otherwise the flag stays false and a later call tries again. It sends a user who
     * never logged in to default login, marks the first page drawn, sets up push, runs
     * initAfterViewDraw and the network components, and reads three remote switches asynchronously
     * into static flags.
     */
    @Override
    public void doOnFirstWindowFocusChanged() {
        // The negated OR means all three conditions must be false for the work to run.
        if (!(ViewUtil.isTopVisible() || ViewUtil.isDialogBlocking() || isCallDoOnFirstWindowFocusChanged)) {
            isCallDoOnFirstWindowFocusChanged = true;

            // Default login starts only when the user is logged out, no login ever succeeded and
            // no login is already pending.
            if (!UserInfoManager.isLoggedIn() && !hasEverLoginSuccess() && !UserInfoManager.loginPending) {
                Logger.d("LoginGuide", "MainActivity 未登录且从未登录成功，跳转登录页 hasLogined=" + UserInfoManager.isLoggedIn());
                UserInfoManager.loginWithDefault(this);
            }
            Logger.log("MainActivity ActivityLife: doOnFirstWindowFocusChanged");
            Logger.d("devtag", "doOnFirstWindowFocusChanged keepAliveOpen=" + ConfigCenterImpl.getInstance().getBoolOrDefault("android", "item_keep_alive_on_background", false));
            BundleRouter.setFirstPageDrawn(true);

            initPushChannel();
            PushManager2.initOnMainActivity(this);
            initAfterViewDraw();
            // Caps Lottie's composition cache at six entries.
            LottieCompositionFactory.setMaxCacheSize(6);

            if (!initDelayNet) {
                initDelayNet = true;
                startDelayNet();
            }

            CookieConfig.initCookieOptimize(this);

            CommonUtils.getConfigBoolAsync("android", "item_hybrid_load_record_open", PageLoadTimer.enabled, false,
                    ret -> PageLoadTimer.enabled = ret);

            CommonUtils.getConfigBoolAsync("android", "item_not_support_webgl_open_x5", X5WebViewInitializer.webGlOpenX5Allowed, false, ret -> X5WebViewInitializer.webGlOpenX5Allowed = ret);

            CommonUtils.getConfigBoolAsync("android", "item_hybrid_relocation", HybridFragment.interceptRelocation, false, ret -> HybridFragment.interceptRelocation = ret);

            ChildProtectManager.initUsageState(BaseApplication.getMyApplicationContext());

            Logger.d("MAINACTIVITY", "doOnFirstWindowFocusChanged end");
            LoginUtil.initOneKeyLogin(null);
            DeviceUtil.checkCpuAbiAsync(arm64 -> reportWebViewInfo(arm64));
        }
    }

    /**
     * Launches a fixed activity of another package by component name; called when the onSecondTick
     * countdown reaches zero.
     */
    private void startThirdApp() {
        Intent mIntent = new Intent();
        ComponentName componentName = new ComponentName("com.sampleco.ting.android.batterydemo", "com.sampleco.ting.android.batterydemo.MainActivity");
        mIntent.setComponent(componentName);
        startActivity(mIntent);
    }

    /**
     * Before doOnCreate has run, resume work is left to initAll; afterwards the guard is cleared
     * so every resume runs doOnResumeReal.
     */
    @Override
    protected void doOnResume() {
        Logger.d("MAINACTIVITY", "doOnResume call");
        super.doOnResume();
        if (isDoOnCreate) {
            isCallDoOnResumed = false;
            doOnResumeReal();
        }
    }

    /**
     * Builds one custom toast lazily, centered and moved 200 px up, then swaps its image and shows
     * it on each call.
     */
    private void show(int arg) {
        if (volumeToast == null) {
            volumeToast = new Toast(getApplicationContext());
            @SuppressLint("InflateParams") View v = LayoutInflater.from(this).inflate(
                    R.layout.host_toast_volume, null);
            volumeToast.setView(v);
            volumeToast.setGravity(Gravity.CENTER, 0, -200);
            volumeToast.setDuration(Toast.LENGTH_SHORT);
        }
        View view = volumeToast.getView();
        if (view != null) {
            ImageView iv = view.findViewById(R.id.main_volumnView1);
            iv.setImageResource(arg);
            volumeToast.show();
        }
    }

    private void showVolumeDialog(boolean increase) {
        if (increase) {
            show(R.drawable.host_volumeincrease);
            return;
        }
        show(R.drawable.host_volumedecrease);
    }

    /**
     * The key handler sees each event first, but its result is ignored and the event still goes
     * through the default dispatch.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (iKeyDispatch != null) {
            iKeyDispatch.dispatchKeyEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * When nothing covers the screen, posts the custom-page event and the dialog chain after 500
     * ms. Otherwise it sets nextNeedCheckShowOtherDialogs so checkShowOtherDialogs can retry
     * later.
     */
    private void showOtherDialogs() {
        if (!(ViewUtil.isTopVisible() || ViewUtil.isDialogBlocking())) {
            Logger.i("dialogtag", "非新手引导的其他弹窗 ");
            TaskScheduler.mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.accessOnCustomPageDismissed(MainActivity.this);
                    MainActivity.accessShowOtherDialogsExceptOpenNotificationPermissionDialog(MainActivity.this);
                }
            }, 500L);
        } else {
            nextNeedCheckShowOtherDialogs = true;
        }
    }

    /**
     * Acts only when an earlier attempt was deferred, and clears the flag first, so one deferral
     * leads to one retry.
     */
    public void checkShowOtherDialogs() {
        if (nextNeedCheckShowOtherDialogs) {
            nextNeedCheckShowOtherDialogs = false;
            showOtherDialogs();
        }
    }


    /**
     * 展示其他弹窗，除开启通知权限弹窗以外
     */
    private void showOtherDialogsExceptOpenNotificationPermissionDialog() {
        TaskScheduler.mainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again after the 200 ms delay, since a dialog may have appeared in the
                // meantime.
                if (ViewUtil.haveDialogShowing(MainActivity.this)) {
                    return;
                }
                // While an iting is being handled only the no-dialog hook runs. Otherwise the
                // chain waits for the next config-center outcome, success or error alike, and
                // unregisters itself so it runs once.
                if (MainActivity.accessIsHandleIting(MainActivity.this)) {
                    MainActivity.accessOnChildProtectDialogNotShow(MainActivity.this);
                } else {
                    ConfigCenterImpl.getInstance().addUpdateListener(new IConfigureCenter.UpdateCallback() {
                        @Override
                        public void onRequestError() {
                            ConfigCenterImpl.getInstance().removeUpdateListener(this);
                            MainActivity.accessShowDialogLogicAfterConfigureCenter(MainActivity.this);
                        }

                        @Override
                        public void onUpdateSuccess() {
                            ConfigCenterImpl.getInstance().removeUpdateListener(this);
                            MainActivity.accessShowDialogLogicAfterConfigureCenter(MainActivity.this);
                        }
                    });

                }

            }
        }, 200L);
    }

    /**
     * Runs the child-protection step on the main thread, followed by the update check.
     */
    private void showDialogLogicAfterConfigureCenter() {
        TaskScheduler.postMain(() -> showChildProtectDialogThenUpdate());
    }

    private void showChildProtectDialog(SimpleAction dialogDismissCallBack) {
        showChildProtectDialog(dialogDismissCallBack, true);
    }

    public void closeWebFragment() {
        closeWebFragment(false);
    }

    private void startDelayNet() {
        HybridAPI.loadComponents(null);
        OperatorDetector.registerListener(getApplicationContext());
    }

    /**
     * Finds the launch URL for statistics. For a push it is the url field of the push_message
     * JSON; otherwise a url extra, unless the extra under the empty key names one specific browser
     * activity, falling back to the intent data. The result is reported with growth content id
     * recording on.
     */
    private void statOuterIting(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = "";
        boolean isPush = PushManager2.hasPushExtra(intent);
        if (isPush) {
            String pushMessage = intent.getStringExtra("push_message");
            if (!TextUtils.isEmpty(pushMessage)) {
                try {
                    JSONObject mJsonObject = new JSONObject(pushMessage);
                    url = mJsonObject.optString("url", "");
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        } else if (intent.getData() != null) {
            if (intent.hasExtra("url")) {
                String callableUrl = intent.getStringExtra("url");
                if (!intent.hasExtra("") || !"QQBrowserActivity".equals(intent.getStringExtra(""))) {
                    url = callableUrl;
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = intent.getData().toString();
            }
        }
        statOuterIting(url, true);
    }

    /**
     * source fills the command field and url the pageUrl field; reportItingInfo passes the raw
     * share command and the decoded link.
     */
    private static void uploadItingInfo(String source, String url) {
        new ZalviDorManager.TraceBuilder().setMetaId(10060).setServiceId("viewSuccess")
                .put("pageUrl", url)
                .put("command", source)
                .put("isFirstInstalled", CommonUtils.hasValidSetting(BaseApplication.getMyApplicationContext()) ? "true" : "false")
                .createTrace();
    }

    private void uploadItingPath(Intent intent) {
        // && binds tighter than ||, so it returns when the intent is null or when it has neither
        // data nor extras.
        if (intent == null || intent.getData() == null && intent.getExtras() == null) {
            return;
        }

        Uri data = intent.getData();
        String url = "";
        if (data != null && !TextUtils.isEmpty(data.toString())) {
            url = data.toString();
        } else if (intent.getAction() != null && "com.coloros.push.internal.action".equals(intent.getAction()) && intent.hasExtra("iting_url")) {
            url = intent.getStringExtra("iting_url");
        }
        // Only non-empty, valid URLs are traced, and that trace is uploaded at once.
        if (!TextUtils.isEmpty(url) && UrlUtil.isValidUrl(url)) {
            new ZalviDorManager.TraceBuilder().setMetaId(42737).setServiceId("others")
                    .put("itingUrl", url).immediatelyUpload().createTrace();
        }
    }

    protected void changeAppUi() {
        mTabLottieFilePath.put(TabFragmentManager.homePageTabId, "/bottom_tab_home_page_btn_live_app.json");
        mTabLottieFilePath.put(TabFragmentManager.messageTabId, "/bottom_tab_news_btn_live_app.json");
        mTabLottieFilePath.put(TabFragmentManager.myspaceTabId, "/bottom_tab_mine_btn_live_app.json");
    }


    /**
     * Decodes a share string on a background thread through DecodeShareTask; an empty string only
     * cancels the foreground notification.
     */
    public void checkIting(String host, boolean back) {

        if (SchemeConfig.debugMode) {
            Logger.d("MAINACTIVITY", "checkIting content = " +
                    host + "," + "coldStart=" + back +
                    ",trace=" + Log.getStackTraceString(new Throwable()));
        }


        if (TextUtils.isEmpty(host)) {
            NotificationHelper.cancelForegroundNotification();
            return;
        }

        BackgroundExecutor.execute(new DecodeShareTask(this, host, back));
    }

    /**
     * Compares the exact class of the top stack fragment, so a subclass does not match; no stack
     * or no top page gives false.
     */
    public boolean containsFragment(Class<?> clz) {
        if (mManageFragment != null && mManageFragment.getCurrentFragment() != null) {
            return mManageFragment.getCurrentFragment().getClass().equals(clz);
        }
        return false;
    }

    public void clearAllFragmentFromManageFragment() {
        if (mManageFragment != null) {
            mManageFragment.clearAllFragmentFromStacks();
        }
    }

    /**
     * Checks the tab now when the RadioGroup, the tab and the default tab are all ready, passing
     * the arguments through the RadioGroup tag that onCheckedChanged reads and clears. Otherwise
     * non-null arguments go to mSavedBundle and a myspace request records 3 as the pending index.
     */
    public void checkRadio(int index, Bundle bundle) {
        if (mRadioGroup != null && mRadioGroup.findViewById(index) != null && isRunShowDefaultBottomTab) {
            mRadioGroup.setTag(bundle);
            setRadioButtonCheckedSafe((RadioButton) mRadioGroup.findViewById(index), true);
            return;
        }
        if (bundle != null) {
            mSavedBundle = bundle;
        }
        if (index == TabFragmentManager.myspaceTabId) {
            mPendingRadioIndexFromITing = 3;
        } else {
            mPendingRadioIndexFromITing = -1;
        }
    }

    public void addVisibleListener(StatefulClickHost.StateChangeListener otherListener) {
        if (otherListener != null) {
            mTopVisibleListener.add(otherListener);
        }
    }

    /**
     * False once the activity is finishing or destroyed; async callbacks use it before touching
     * views.
     */
    public boolean canUpdateUi() {
        if (isFinishing()) {
            return false;
        }
        return !isDestroyed();
    }

    @Override
    public void addOnClickListener(StatefulClickHost.ClickListener clickListener) {
        if (clickListener != null) {
            mTopListener.add(clickListener);
        }
    }

    public void addPayActionListener(DialogShower action) {
        if (action != null) {
            mPaymentAction = action;
        }
    }


    /**
     * An action already in the list is not added again, so each registered action's onBound runs
     * once per result.
     */
    public void addBindActionListener(BindAction bindAction) {
        if (!mBindActionList.contains(bindAction)) {
            mBindActionList.add(bindAction);
        }
    }

    public void addPhotoActionListener(ActivityResultCallback action) {
        this.mPhotoAction = action;
    }

    /**
     * Home tab clicks are not traced. Any other tab logs a click event; for the myspace tab a
     * second event follows when its red dot was visible at the time.
     */
    private void traceTabRedDotOnClickEvent(int clickTabId) {
        if (clickTabId == R.id.tab_home_page) {
            return;
        }
        String tabMessageType = getTabMessageType(mRbMineAndListen);
        boolean listenRedDotVisible = false;
        if (clickTabId == R.id.tab_myspace_and_listen) {
            BaseRedDotItem redDotItem = mMyRedDotPosition;
            if (redDotItem != null) {
                listenRedDotVisible = redDotItem.isVisible();
            }
        }
        new ZalviDorManager.TraceBuilder()
                .click(27288)
                .put("messageType", tabMessageType)
                .put("tabName", "")
                .put("feedId", "")
                .put("anchorId", "")
                .createTrace();
        if (listenRedDotVisible) {
            new ZalviDorManager.TraceBuilder().
                    click(59651).
                    put("currPage", "forAll").
                    put("xmRequestId", "").
                    put("guideType", "").
                    put("tabName", "").
                    createTrace();
        }
    }


    /**
     * Sends first-user info at most on the first open of the day, and only without a valid
     * setting.
     */
    private void updateFirstUserInfo() {
        if (!CommonUtils.hasValidSetting(this)) {
            if (CommonUtils.isFirstOpenToday()) {
                CommonRequestM.updateFirstUserInfo(new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean object) {
                        Logger.log("Main updateFirstUserInfo data " + object);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger.log("Main updateFirstUserInfo onError  " + message);
                    }
                });
            }
        }
    }

    /**
     * Stops the refresh animation and, if home is checked and not already showing the normal icon,
     * restores that icon at its last frame together with the home title. Nothing happens while
     * atmosphere icons are shown.
     */
    public void cancelHomeTabRefreshDrawable() {
        if (mRadioGroup == null || mRbHomePage == null || hasBottomAtmophere) {
            return;
        }
        mRbHomePage.setTag(R.id.host_refresh_loading, false);
        boolean refreshHomeTab = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId()) == mRbHomePage;
        Logger.d("bottom_tag", "MainActivity cancelHomeTabRefreshDrawable: " + refreshHomeTab);
        if (mBottomHomePageRefreshDrawable instanceof LottieDrawable) {
            ((LottieDrawable) mBottomHomePageRefreshDrawable).setProgress(0.0F);
            ((LottieDrawable) mBottomHomePageRefreshDrawable).cancelAnimation();
        }
        if (refreshHomeTab && mBottomHomePageTabDrawable instanceof LottieDrawable &&
                (mBottomHomePageTabDrawable != mRbHomePage.getCompoundDrawables()[1])) {
            mRbHomePage.setCompoundDrawablesWithIntrinsicBounds(null, mBottomHomePageTabDrawable, null, null);
            ((LottieDrawable) mBottomHomePageTabDrawable).setProgress(1.0F);
            mRbHomePage.setText(R.string.host_home_page);
        }
    }

    /**
     * Reloads every tab icon; the checked tab, or home when nothing is checked, is allowed to
     * animate. drawableMap is cleared first so skin icons are collected afresh.
     */
    private void updateBottomTabResource() {
        if (mRadioGroup == null) {
            return;
        }
        drawableMap.clear();
        View checkedView = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
        loadBottomTabResource(mRbHomePage, TabFragmentManager.homePageTabId, checkedView == mRbHomePage || checkedView == null);
        loadBottomTabResource(mRbMineAndListen, TabFragmentManager.myspaceTabId, checkedView == mRbMineAndListen);
        loadBottomTabResource(mRbMessage, TabFragmentManager.messageTabId, checkedView == mRbMessage);
        loadBottomTabResource(mRbDynamic, TabFragmentManager.dynamicTabId, checkedView == mRbDynamic);
        loadBottomTabResource(mRbMakeFriend, TabFragmentManager.makeFriendTabId, checkedView == mRbMakeFriend);
    }

    /**
     * Shows the plain background view and hides the image background, using the theme text colors;
     * nothing changes unless both views and the background exist.
     */
    private void updateBottomTabBgColor() {
        if (mTabBg != null && mTabBg.getBackground() != null && mIvTabBg != null) {
            setTabsTextColor(R.color.host_theme_bottom_tab_text_selector);
            mIvTabBg.setVisibility(View.GONE);
            mTabBg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Chooses the first tab once the main bundle is built and accessibility mode does not take
     * over: the friend tab when logged in and enabled, home otherwise. After a tab has been
     * chosen, later calls return at once.
     */
    private void showDefaultBottomTab() {
        if (isRunShowDefaultBottomTab || !Configure.mainBundleModel.hasGenerateBundleFile || AccessibilityModeManager.INSTANCE.checkAccessibilityMode(true)) {
            return;
        }
        isRunShowDefaultBottomTab = true;
        if (!(UserInfoManager.isLoggedIn() && PageTaskUtil.isMakeFriendEnabled() && mRbMakeFriend != null)) {
            setRadioButtonCheckedSafe(mRbHomePage, true);
            return;
        }
        setFriendTabVisibility(View.VISIBLE);
        //如果没有切换到好友tab，则切换过去
        if (!mRbMakeFriend.isChecked()) {
            loadBottomTabResource(mRbMakeFriend, TabFragmentManager.makeFriendTabId, true);
            setRadioButtonCheckedSafe(mRbMakeFriend, true);
        }

    }

    /**
     * When BackButtonHelper holds back info, inflates the return button stub on first use, binds
     * it, sets its click to return to the channel and shows it, tracing the display.
     */
    private void showItingReturnBtnIfNeeded() {
        BackButtonHelper backButtonHelper = BackButtonHelper.INSTANCE;
        if (backButtonHelper.hasBackInfo()) {
            if (mITingReturnView == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.host_vs_iting_return_btn);
                if (viewStub != null) {
                    mITingReturnView = viewStub.inflate();
                }
            }
            if (mITingReturnView != null) {
                BackButtonHelper.bindBackView(mITingReturnView);
                String itingReturnText = backButtonHelper.getBackText();
                String returnUrl = backButtonHelper.getBackUrl();

                mITingReturnView.setOnClickListener(v -> onItingReturnClick(returnUrl, itingReturnText, v));
                mITingReturnView.setVisibility(View.VISIBLE);
                new ZalviDorManager.TraceBuilder().setMetaId(29521).setServiceId("dialogView")
                        .put("text", itingReturnText)
                        .put("returnUrl", returnUrl).createTrace();
            }
        }
    }

    /**
     * 切换到消息页面
     */
    public void gotoChatTab(final Bundle bundle) {
        clearAllFragmentFromManageFragment();
        hidePlayFragment(null);
        // The stack is cleared and the player hidden first; the tab switch runs 100 ms later, with
        // a null bundle replaced by an empty one.
        final Bundle args = bundle == null ? new Bundle() : bundle;
        TaskScheduler.postMainDelayed(() -> showChatTabNow(args), 100L);
    }


    /**
     * 切换到听页面
     */
    public void gotoListen(final Bundle bundle) {
        clearAllFragmentFromManageFragment();
        hidePlayFragment(null);
        // Same sequence as gotoChatTab, for the myspace tab.
        final Bundle args = bundle == null ? new Bundle() : bundle;
        TaskScheduler.postMainDelayed(() -> showListenTabNow(args), 100L);
    }

    /**
     * 切换到我的页面
     */
    public void gotoMySpacePage(final Bundle bundle) {
        // Unlike gotoChatTab, the player is not hidden and the switch is not delayed.
        clearAllFragmentFromManageFragment();
        showFragmentInMainFragment(TabFragmentManager.myspaceTabId, bundle);
    }

    /**
     * 切换到首页
     */
    public void goHome() {
        clearAllFragmentFromManageFragment();
        showFragmentInMainFragment(TabFragmentManager.homePageTabId, null);
    }

    public MainTabManager getActivityTabManager() {
        return mActivityTabManager;
    }


    @Override
    public boolean isInitInThisActivity() {
        return PrivacyPolicyChecker.isPrivacyPolicyAgreed(this);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_act_main;
    }

    public void finishMy() {
        isExit = true;
        finish();
    }

    /**
     * Replaces the top page: it is removed and the next one pushed, inheriting whether the player
     * sat under the old page. Nothing happens if either page is null.
     */
    public void finishAndStartFragment(BaseFragment currentFragment, BaseFragment nextFragment) {
        if (currentFragment != null && nextFragment != null) {
            removeTopFramentFromManageFragment();
            nextFragment.setUnderThisHasPlayFragment(currentFragment.getUnderThisHasPlayFragment());
            startFragment(nextFragment);
        }
    }

    @Override
    protected boolean doOnResumeNeedDelayToDrawFinish() {
        return true;
    }

    /**
     * After the base hide, the current tab fragment is updated: with anim its view is set GONE,
     * without it FragmentUtil marks it visible. In accessibility mode the tab is refreshed
     * instead.
     */
    @Override
    public void hideFragment(boolean anim) {
        super.hideFragment(anim);
        if (tabFragmentManager != null) {
            if (AccessibilityModeManager.INSTANCE.isAccessibilityMode()) {
                AccessibilityModeManager.INSTANCE.refreshTab();
            } else {
                Fragment currentFragment = tabFragmentManager.getCurrentFragment();
                if (currentFragment != null) {
                    if (anim) {
                        if (currentFragment.getView() != null) {
                            currentFragment.getView().setVisibility(View.GONE);
                        }
                    } else {
                        FragmentUtil.setFragmentVisible(currentFragment, true);
                    }
                }
            }
        }
    }

    /**
     * True unless the live bundle reports a live page on top; if the router lookup fails the base
     * class decides.
     */
    @Override
    public boolean needFoldPort() {
        boolean currentLiveFragment;
        try {
            currentLiveFragment = ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFragmentAction()
                    .isCurrentLiveFragment();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("MAINACTIVITY", "needFoldPort" + e.getMessage());
            return super.needFoldPort();
        }
        return !currentLiveFragment;
    }

    /**
     * Routes activity results. The login bundle receives every result once installed; fragments
     * receive theirs through dispatchResult; fixed codes go to the message bridge (6532), the
     * photo callback (10 to 13), the Tencent SDK (10103, 10104, 11101), bind actions (0 or 1 with
     * OK), the one-shot union-pay listener (2), a hybrid page on top (512) and child mode (101).
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // The install callback may run later, so it gets final copies of the arguments and
            // only acts while the activity is still alive.
            BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {
                @Override
                public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
                }

                @Override
                public void onInstallSuccess(BundleModel bundleModel) {
                    //授权
                    if (Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName)) {
                        //此处传递参数到登陆模块处理
                        if (CommonUtils.isActivityAlive(MainActivity.this)) {
                            try {
                                LoginActionRouter actionRouter = (LoginActionRouter) BundleRouter.getActionRouter("login");
                                actionRouter.getLoginFunctionAction().wmwbAccessManagerAuthorizeCallBack(MainActivity.this, requestCode, resultCode, data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        dispatchResult(requestCode, resultCode, data);
        if (requestCode == 6532) {
            EventBridge.getInstance().notifyResult("message", true);
        }


        if (mPhotoAction != null) {
            if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    mPhotoAction.onActivityResult(requestCode, data);
                } else if (resultCode == RESULT_CANCELED) {
                    mPhotoAction.onDismissed();
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    mPhotoAction.onActivityResult(requestCode, data);
                } else if (resultCode == RESULT_CANCELED) {
                    mPhotoAction.onDismissed();
                }
            } else if (requestCode == 12) {
                Logger.e("MAINACTIVITY", "看看返回的东西      resultCode = " + resultCode + "   " + mPhotoAction);
                if (resultCode == RESULT_OK) {
                    mPhotoAction.onRetry();
                } else if (resultCode == RESULT_CANCELED) {
                    mPhotoAction.onDismissed();
                }
            } else if (requestCode == 13) {
                if (resultCode == RESULT_OK) {
                    mPhotoAction.onActivityResult(requestCode, data);
                } else if (resultCode == RESULT_CANCELED) {
                    mPhotoAction.onDismissed();
                }
            }

        }
        if (requestCode == 10103 || requestCode == 10104) {
            IUiListener tencentListener = QqShareHelper.getTencentListener();
            if (tencentListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
            }
        } else if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }

        if ((requestCode == 0 || requestCode == 1) && resultCode == RESULT_OK) {
            for (BindAction action : mBindActionList) {
                action.onBound();
            }
        }
        // The union-pay listener is single use and is cleared after one result.
        if (mUnionPayActionListener != null && requestCode == 2) {
            mUnionPayActionListener.onResult(requestCode, resultCode, data);
            mUnionPayActionListener = null;
        }
        if (requestCode == 512) {
            if (mManageFragment != null) {
                Fragment currentFragment = mManageFragment.getCurrentFragment();
                if (currentFragment instanceof NativeHybridFragment) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        if (requestCode == 101) {
            ChildModeManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs doOnCreate (a no-op if it already ran), handles a pending intent when the splash is
     * gone, then the resume work, and finally clears the three fast-path flags so later player
     * hides no longer schedule the deferred home startup.
     */
    public void initAll() {
        long currentTimeMillis = System.currentTimeMillis();
        doOnCreate();
        if (mOnNewIntent != null) {
            if (!splashIsDestroyed) {
                //还没有运行到splash的ondestroy
            } else {
                Logger.d("pushTag", "initAll doSomethingByIntent");
                doSomethingByIntent(mOnNewIntent);
            }
        }
        doResumeMyReal();
        doOnResumeReal();
        mFromSkipPush = false;
        mFromItingDirectLanding = false;
        mFromPushIgnoreHome = false;
        Logger.log("MainActivity : initAllTime " + (System.currentTimeMillis() - currentTimeMillis));
    }

    public RadioGroup getRadioGroup() {
        return mRadioGroup;
    }

    @Nullable
    public ManageFragment getManageFragment() {
        return mManageFragment;
    }

    public int getMangeFragmentSize() {
        if (mManageFragment != null) {
            return mManageFragment.getStackNum();
        } else {
            return 0;
        }
    }

    /**
     * A missing ManageFragment counts as an empty stack.
     */
    public boolean isManagerEmpty() {
        if (mManageFragment == null) {
            return true;
        }
        return mManageFragment.getFragmentCount() == 0;
    }

    /**
     * Reports PlayerManager.isBackPressed(), which hidePlayFragmentWillShow resets to false when
     * it hides the player page.
     */
    public boolean isPlayFragmentVisible() {
        return mPlayerManager !=null && mPlayerManager.isBackPressed();
    }

    public void hidePreFragment(boolean isPlayFragmentWillShow, boolean isPaused) {
        if (mManageFragment != null && mManageFragment.isAdded()) {
            mManageFragment.hidePreFragment(isPlayFragmentWillShow, isPaused);
        }
    }

    /**
     * Puts the refresh animation on the home tab. A cached drawable is shown at once and played or
     * stopped; otherwise the asset loads, the drawable is built on a background thread and applied
     * on the main thread only if home is still checked and the tab's refresh-loading tag is still
     * true. Nothing happens while atmosphere icons are shown.
     */
    public void loadHomeTabRefreshDrawable(boolean isRefresh) {
        if (mRbHomePage == null || mRadioGroup == null) {
            return;
        }
        if (hasBottomAtmophere) {
            return;
        }
        mRbHomePage.setText(R.string.host_refresh);
        Logger.d("bottom_tag", "MainActivity loadHomeTabRefreshDrawable: " + isRefresh);
        if (mBottomHomePageRefreshDrawable != null) {
            mRbHomePage.setCompoundDrawablesWithIntrinsicBounds(null, mBottomHomePageRefreshDrawable, null, null);
            if (mBottomHomePageRefreshDrawable instanceof LottieDrawable) {
                LottieDrawable lottieDrawable = (LottieDrawable) mBottomHomePageRefreshDrawable;
                lottieDrawable.setProgress(0f);
                lottieDrawable.loop(true);
                if (isRefresh) {
                    lottieDrawable.playAnimation();
                } else {
                    lottieDrawable.cancelAnimation();
                }
            }
        } else {
            // Marks a pending load; applyRefreshDrawable applies the result only while this tag is
            // true and then sets it false.
            mRbHomePage.setTag(HostResourceIds.host_refresh_loading, Boolean.TRUE);
            // 加载 Lottie JSON 作为刷新的动画
            String refreshLottieUrlJson = (BaseFragmentActivity.sIsDarkMode ? "lottie-night" : "lottie")
                    + "/bottom_tab_home_page_refresh_btn.json";
            try {
                LottieCompositionFactory.fromAsset(this, refreshLottieUrlJson)
                        .addListener(new LottieListener<LottieComposition>() {
                            @Override
                            public void onResult(LottieComposition composition) {
                                Logger.i("MAINACTIVITY", "loadBottomTabResource homepage refresh lottie loaded");
                                BackgroundExecutor.execute(() -> prepareRefreshDrawable(composition, isRefresh));
                            }

                            private void prepareRefreshDrawable(LottieComposition composition, boolean isRefresh) {
                                ManagedLottieDrawable refreshLottieDrawable = new ManagedLottieDrawable();
                                refreshLottieDrawable.setComposition(composition);
                                // Scales the composition to one third of its size.
                                refreshLottieDrawable.setScale(0.33333334F);
                                // Cached before the main-thread step, so later calls reuse it even
                                // when this result is dropped.
                                accessSetBottomHomePageRefreshDrawable(MainActivity.this, refreshLottieDrawable);

                                TaskScheduler.postMain(() -> applyRefreshDrawable(refreshLottieDrawable, isRefresh));
                            }

                            private void applyRefreshDrawable(ManagedLottieDrawable lottieDrawable, boolean isRefresh) {
                                boolean isCurrentHome = accessRadioGroup(MainActivity.this).findViewById(accessRadioGroup(MainActivity.this).getCheckedRadioButtonId()) == accessRbHomePage(MainActivity.this);

                                if (!canUpdateUi() || accessRbHomePage(MainActivity.this) == null || !isCurrentHome) {
                                    return;
                                }

                                Object tag = accessRbHomePage(MainActivity.this).getTag(HostResourceIds.host_refresh_loading);
                                if (tag instanceof Boolean && (Boolean) tag) {
                                    accessRbHomePage(MainActivity.this).setTag(HostResourceIds.host_refresh_loading, Boolean.FALSE);
                                    accessRbHomePage(MainActivity.this).setCompoundDrawablesWithIntrinsicBounds(null, lottieDrawable, null, null);
                                    lottieDrawable.setProgress(0f);
                                    lottieDrawable.loop(true);
                                    // 根据 isRefresh 参数决定是否播放动画
                                    if (isRefresh) {
                                        lottieDrawable.playAnimation();
                                    } else {
                                        lottieDrawable.cancelAnimation();
                                    }
                                    accessRbHomePage(MainActivity.this).setText(R.string.host_refresh);
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void hidePlayFragment(Fragment cancelFragment) {
        hidePlayFragmentWillShow(cancelFragment, true);
    }

    /**
     * Hides the player page if it is shown. When a page is about to be pushed while the player was
     * up, that page is marked as having the player under it, so back can bring the player back.
     * With no page given, the top stack page is resumed. During a fast-path launch it then posts
     * continueHomeLogicAfterPush now and again after 3 seconds.
     */
    public void hidePlayFragmentWillShow(Fragment cancelFragment, boolean needFragmentUnderThis) {
        if (mPlayerManager != null && mPlayerManager.getCurrentFragment2() != null && !mPlayerManager.getCurrentFragment2().isHidden()) {
            mPlayerManager.getCurrentFragment2().setBackHintFragment(false);
            if (needFragmentUnderThis && mPlayerManager.isBackPressed() && cancelFragment != null) {
                ((BaseFragment) cancelFragment).setUnderThisHasPlayFragment(true);
            }
            mPlayerManager.setBackPressed(false);
            if (cancelFragment == null) {
                if (mManageFragment != null && mManageFragment.getCurrentFragment() != null) {
                    mManageFragment.getCurrentFragment().onResume();
                }
            }
            hideFragment(mPlayerManager.getCurrentFragment2(), AnimRes.host_player_push_up_in, AnimRes.host_player_push_down_out);
            refreshPlayBar();

            if (!mHadHandlePushLogicFinished) {
                if (mFromSkipPush || mFromItingDirectLanding || mFromPushIgnoreHome) {
                    if (!isDoOnCreate) {
                        Logger.d("pushTag", "hidePlayFragmentWillShow");
                        TaskScheduler.postMain(this::continueHomeLogicAfterPush);
                        TaskScheduler.postMainDelayed(this::continueHomeLogicAfterPush, 3000);
                    }
                }
            }
        }
    }

    public void hidePlayButton() {
    }

    public Fragment getCurrentFragmentInManage() {
        if (mManageFragment != null && mManageFragment.isAdded()) {
            return mManageFragment.getCurrentFragment();
        }
        return null;
    }

    /**
     * 获取当前显示的TOP fragment
     */
    @Nullable
    public BaseFragment2 getCurrentTopBaseFragment() {
        if (getSupportFragmentManager() == null) {
            return null;
        }
        // Prefers the top of the ManageFragment stack; otherwise returns the first visible
        // BaseFragment2 among the activity's fragments, in FragmentManager order.
        ManageFragment manageFragment = getManageFragment();
        if (manageFragment != null) {
            if (manageFragment.mStacks != null && manageFragment.mStacks.size() > 0 && manageFragment.getCurrentFragment() instanceof BaseFragment2) {
                return (BaseFragment2) manageFragment.getCurrentFragment();
            }
        }
        List<androidx.fragment.app.Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return null;
        }
        for (Fragment fragment : fragments) {
            if (!fragment.isHidden() && fragment instanceof BaseFragment2) {
                return (BaseFragment2) fragment;
            }
        }
        return null;
    }

    /**
     * 获取当前显示的TOP fragment
     */
    @Nullable
    public Fragment getCurrentTopFragment() {
        if (getSupportFragmentManager() == null) {
            return null;
        }
        // Same search as getCurrentTopBaseFragment, but any fragment type counts and the
        // ManageFragment itself is skipped.
        ManageFragment manageFragment = getManageFragment();
        if (manageFragment != null) {
            if (manageFragment.mStacks != null && manageFragment.mStacks.size() > 0 && manageFragment.getCurrentFragment() != null) {
                return manageFragment.getCurrentFragment();
            }
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return null;
        }
        for (Fragment fragment : fragments) {
            if (!fragment.isHidden() && !(fragment instanceof ManageFragment)) {
                return fragment;
            }
        }
        return null;
    }


    public void hideMessageTabRedDot() {
        View redDot = mActivityTabManager.getMessageBadgeText();
        ImageView redIcon = mActivityTabManager.getMessageBadgeIcon();
        if (redDot != null) {
            redDot.setVisibility(View.GONE);
        }
        if (redIcon != null) {
            redIcon.setVisibility(View.GONE);
        }
    }

    public TabFragmentManager getTabFragmentManager() {
        return tabFragmentManager;
    }

    public UpdateManager getUpdateManager() {
        return updateManager;
    }

    /**
     * One-time heavy setup after the first frame; the flag is static and reset in onDestroy. It
     * covers the player service, IM, messaging and push SDKs, unread counts, the app's main
     * service, idle-time config work, a user-agent init 10 seconds later, background key reports,
     * the dialog service registration, screen width and first-user info.
     */
    public void initAfterViewDraw() {
        Logger.d("MAINACTIVITY", "initAfterViewDraw -------- hasInitAfterViewDraw = " + hasInitAfterViewDraw);
        if (!hasInitAfterViewDraw) {
            hasInitAfterViewDraw = true;
            initPlayService();
            initIMXChatLogin();
            PubSubServiceManager.getSharedInstance().initSdk();
            RalteRiaCallManager.getInstance().startObserving();
            NoReadManager.getInstance(this).registerMessageCallback();
            ChatSnackManager.INSTANCE.startListening();
            NoReadManager.getInstance(this).addUpdateListener(this);
            NoReadManager.getInstance(this).refreshUnread();
            com.obratec.ting.android.host.manager.apppush.PushManager2.getInstance().init(MainApplication.getInstance());
            LivePushCallback.INSTANCE.register();
            AppFlags.onAppReady(this);
            // Starting a service can throw, for example when the app is in the background on newer
            // Android versions, so it is wrapped and failures are printed.
            try {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, XiMaLaYaService.class);
                startService(intent);
                DownloadServiceManager.getInstance().attach(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                Logger.d("MAINACTIVITY", "addIdleHandler");
                // Runs when the main thread is idle; returning false removes the handler after one
                // run, and the config work inside moves to a background thread.
                IdleTaskQueue.addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        Logger.d("MAINACTIVITY", "addIdleHandler MyAsyncTask");
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                Logger.d("MAINACTIVITY", "addIdleHandler MyAsyncTask.execute");
                                if (LogUploadManager.isUploadFastEnabled()) {
                                    BackgroundProcessKiller.getInstance().init(BaseApplication.getMyApplicationContext());
                                }

                                // Waits for the next config-center result and unregisters itself;
                                // on failure none of the work below runs.
                                ConfigCenterImpl.getInstance().addChangeListener(new IConfigureCenter.ResultListener() {
                                    @Override
                                    public void onResult(boolean success) {
                                        ConfigCenterImpl.getInstance().removeChangeListener(this);
                                        if (!success) {
                                            return;
                                        }
                                        TingDataStore.getInstance(getApplicationContext()).putBoolean("launch_xima_logo_can_show", ConfigCenterImpl.getInstance()
                                                .getBoolOrDefault("android", "launch_xima_logo_can_show", false));

                                        // 开关开启时执行磁盘存储优化
                                        try {
                                            boolean isAutoOptimizeEnabled = ConfigCenterImpl.getInstance()
                                                    .getBool("android", "is_open_auto_storage_apt");
                                            if (isAutoOptimizeEnabled) {
                                                DiskCacheManager.getInstance().autoOptimizeIfDue();
                                                AutoStorageCleaner.getInstance().cleanIfDue();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            XDCSCollectUtil.statErrorToXDCS("autoOptimizeDiskMemory", "crash:____" + Log.getStackTraceString(e));
                                        }
                                        boolean KEY_UPLOAD_APP_EXIT_INFO = false;
                                        try {
                                            KEY_UPLOAD_APP_EXIT_INFO = ConfigCenterImpl.getInstance()
                                                    .getBool("android", "is_upload_app_exit_info");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            int delayExitTime = ConfigCenterImpl.getInstance()
                                                    .getInt("android", "main_process_delay_exit_time");
                                            TingDataStore.getInstance(getApplicationContext()).putInt("main_process_delay_exit_time", delayExitTime);
                                        } catch (ConfigException2 e) {
                                            e.printStackTrace();
                                        }
                                        // The first time this runs the stored notification style
                                        // is removed and reset to 0; the flag is then set to true,
                                        // so the reset happens once unless the store is cleared.
                                        boolean useCustomNotification = MmkvUtil.getDefaultStore().getBoolean("is_use_custom_notification", false);
                                        if (useCustomNotification == false) {
                                            Logger.e("cf_test", "removeCompat:___NotificationStyleUtils.NOTIFICATION_STYLE");
                                            TingDataStore.getInstance(getApplicationContext()).remove("notification_style");
                                            player.PlayerManager.getInstance(getApplicationContext()).setNotificationStyle(0);
                                        }
                                        MmkvUtil.getDefaultStore().putBoolean("is_use_custom_notification", true);
                                        if (KEY_UPLOAD_APP_EXIT_INFO) {
                                            // 上传系统设置
                                            SystemSettingCollector.uploadSystemSettings(getApplicationContext());
                                            // 上报 AppExitInfo 信息
                                            AppExitInfoManager.getInstance().init(getApplicationContext());
                                        }
                                        PackageManagerHooker.loadSwitches();


                                    }
                                });
                            }
                        });
                        // When no privacy risk dialog is shown, a risk check runs instead.
                        if (!PrivacyRiskChecker.showRiskDialog(MainActivity.this)) {
                            PrivacyRiskChecker.checkRisk(getContext());
                        }


                        MultiAsyncTaskUtil.init();
                        return false;
                    }
                });

                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {

                        IdleTaskQueue.addIdleHandler(new MessageQueue.IdleHandler() {
                            @Override
                            public boolean queueIdle() {
                                DeviceUtil.initUserAgentAsync(MainActivity.this);
                                return false;
                            }
                        });
                    }
                }, 10 * 1000);

            } catch (Throwable e) {
                e.printStackTrace();
            }
            // 异步执行
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    AssetKeyReporter.INSTANCE.reportMatchingAssets();
                    LibraryKeyReporter.INSTANCE.reportKeysFromConfig();
                }
            });
            if (!PrivacyPolicyManager.initialized) {
                onConfigSuccessOrFail();
            } else {
                Logger.i("feiwen", "initAfterViewDraw  sHasRefreshed = true");
                onConfigSuccessOrFail();
            }

            HomeScreenWidthManager.INSTANCE.init();

            updateFirstUserInfo();
        }
    }

    /**
     * Back handling in order: the player page if it is up; then the ManageFragment stack; then the
     * iting return button back to the channel; then a double-press exit where the first press
     * refreshes the current tab and shows a hint.
     */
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
                if (this.mManageFragment == null || !this.mManageFragment.onBackPressed()) {
                    if (this.mBackToast != null) {
                        this.mBackToast.cancel();
                        this.mBackToast = null;
                    }
                    if (this.mITingReturnView != null && this.mITingReturnView.getVisibility() == View.VISIBLE && BackButtonHelper.INSTANCE.isWlfhBackchannel()) {
                        goBackToChannel(BackButtonHelper.INSTANCE.getBackUrl());
                        ExitStatisticUtil.reportPressBack(ExitStatisticUtil.ExitReason.IS_SHOW_ITING_RETURN_BTN);
                        return;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // the first press only shows a hint; a second press within two seconds leaves
                    if (currentTimeMillis - this.mLastBackPressedTime > 2000) {
                        // Only a BaseFragment2 tab is refreshed on the first press; other tab
                        // types just get the hint.
                        if (getTabFragmentManager() != null) {
                            Fragment currentTabFragment = getTabFragmentManager().getCurrentFragment();
                            if (currentTabFragment instanceof BaseFragment2) {
                                ((BaseFragment) currentTabFragment).onRefresh();
                            }
                        }
                        ExitStatisticUtil.reportPressBack(ExitStatisticUtil.ExitReason.FIRST_PRESS_BACK);
                        DelegatingToast.makeText(this, R.string.host_press_again_to_exit_to_launcher, Toast.LENGTH_SHORT).show();
                        this.mLastBackPressedTime = currentTimeMillis;
                    } else if (isInMultiWindowMode() || isInPictureInPictureMode() || DeviceUtil.isMotorola() || DeviceUtil.hasSamsungDataPath() || LauncherDetector.isBuiltInLauncherHome()) {
                        ExitStatisticUtil.reportPressBack(ExitStatisticUtil.ExitReason.SECOND_PRESS_BACK);
                        finish();
                    } else {
                        try {
                            Intent intent = new Intent("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.HOME");
                            startActivity(intent);
                            ExitStatisticUtil.reportPressBack(ExitStatisticUtil.ExitReason.SECOND_PRESS_BACK_HOME);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (!this.mManageFragment.isFragmentInsideBack()) {
                    if (currentFragment != null && currentFragment.getUnderThisHasPlayFragment()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("back_press", true);
                        showPlayFragment(null, bundle, 4);
                    }
                    ExitStatisticUtil.reportPressBack(ExitStatisticUtil.ExitReason.MANAGE_FRAGMENT_HANDLED);
                }
            } else {
                // onbackPlayFragment returns false after hiding the player page itself, and then
                // the previous stack page is shown.
                if (!onbackPlayFragment()) {
                    if (this.mManageFragment != null) {
                        this.mManageFragment.showPreFragment(true, false);
                    }
                }
                ExitStatisticUtil.reportPressBack(ExitStatisticUtil.ExitReason.PLAY_FRAGMENT_VISIBLE);
            }
        }
    }

    /**
     * Tab switch handler. It shows the tab with the RadioGroup tag, or mSavedBundle when the tag
     * is empty, and clears both; prompts login on the myspace and message tabs; moves the bold
     * typeface and animation from the previous tab to the new one; and stores the page type as the
     * last tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = MainActivity onCheckedChanged");
        // E.g. a quick-listen stamp at time t: a check at t+300 ms is dropped, one at t+500 ms
        // runs and clears the stamp. A zero stamp never blocks.
        if (this.mLastHandlerQuickListenTabClick == 0 || Math.abs(System.currentTimeMillis() - this.mLastHandlerQuickListenTabClick) >= 500) {
            this.mLastHandlerQuickListenTabClick = 0;
            try {
                // An off-main-thread check is reported with its stack trace and still processed.
                if (!AppForegroundUtil.isMainThread()) {
                    XDCSCollectUtil.statErrorToXDCS("main_tab_check_no_main_thread", Log.getStackTraceString(new Throwable()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            traceTabRedDotOnClickEvent(checkedId);
            Object tag = radioGroup.getTag();
            if (this.tabFragmentManager != null) {
                this.tabFragmentManager.showTab(checkedId, tag == null ? this.mSavedBundle : tag);
            }
            radioGroup.setTag(null);
            this.mSavedBundle = null;
            if (checkedId == TabFragmentManager.myspaceTabId || checkedId == TabFragmentManager.messageTabId) {
                // Resets the stored unread message count to 0 when the myspace or message tab
                // opens.
                onUnreadMessageAdd(0, true);
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginFlowActive = true;
                    UserInfoManager.loginWithType(this, 20);
                }
            } else {
                UserInfoManager.loginFlowActive = false;
            }
            if (this.mLastCheckedBottomTab != null) {
                this.mLastCheckedBottomTab.setTypeface(Typeface.DEFAULT);
                Drawable drawable = this.mLastCheckedBottomTab.getCompoundDrawables()[1];
                // Leaving home while it shows refresh restores the normal icon first, and the
                // restored drawable is then the one reset below.
                if (this.mLastCheckedBottomTab == this.mRbHomePage && drawable != null && drawable == this.mBottomHomePageRefreshDrawable) {
                    Logger.d("bottom_tag", "MainActivity onCheckedChanged: " + this.mHasSetHomePageTabAsRefreshBtn);
                    setHomePageTabAsRefreshBtn(false);
                    drawable = this.mLastCheckedBottomTab.getCompoundDrawables()[1];
                }
                if (drawable instanceof LottieDrawable) {
                    LottieDrawable lottieDrawable = (LottieDrawable) drawable;
                    lottieDrawable.cancelAnimation();
                    lottieDrawable.setProgress(0.0f);
                }
            }
            RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
            // Style 1 is Typeface.BOLD applied to the sans-serif-light family.
            radioButton.setTypeface(Typeface.create("sans-serif-light", 1));
            this.mLastCheckedBottomTab = radioButton;
            Logger.d("bottom_tag", "MainActivity onCheckedChanged: " + radioButton.getId());
            Drawable checkedTabIcon = radioButton.getCompoundDrawables()[1];
            // A frame animation inside a StateListDrawable restarts from its first frame; a Lottie
            // tab icon replays, except the refresh animation, which is reset instead.
            if (checkedTabIcon instanceof StateListDrawable) {
                if (checkedTabIcon.getCurrent() instanceof AnimationDrawable) {
                    ((AnimationDrawable) checkedTabIcon.getCurrent()).stop();
                    ((AnimationDrawable) checkedTabIcon.getCurrent()).start();
                }
            } else if (checkedTabIcon instanceof LottieDrawable) {
                if (checkedTabIcon == this.mBottomHomePageRefreshDrawable) {
                    LottieDrawable refreshLottie = (LottieDrawable) checkedTabIcon;
                    refreshLottie.cancelAnimation();
                    refreshLottie.setProgress(0.0f);
                } else {
                    LottieDrawable tabLottie = (LottieDrawable) checkedTabIcon;
                    tabLottie.cancelAnimation();
                    tabLottie.playAnimation();
                }
            }
            if (this.tabFragmentManager != null) {
                TingDataHelper.getInstance(this).putInt2("last_tab_index", this.tabFragmentManager.getTabPageType(checkedId));
            }
        }
    }

    /**
     * Debounced. The back-to-top button notifies its listeners; tab clicks go to selectTab,
     * flagged as a refresh when the home tab text equals the literal 刷新.
     */
    @Override
    public void onClick(View view) {
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return;
        }
        if (view.getId() == HostResourceIds.host_btn_top) {
            notifyBtnTopListener(view);
        } else if (this.tabFragmentManager != null) {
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
        // The configuration is passed on for adjustment after the base class has handled it.
        CommonUtilHolder.INSTANCE.adjustConfiguration(configuration);
    }

    @Override
    public void onConnected() {
    }

    /**
     * Launch entry. Until the process has finished its startup, only the base onCreate runs.
     * Otherwise it finds a launch URI and marks direct landings, sends users without privacy
     * consent or with a pending policy notice to PrivacyHintActivity and finishes, or else
     * prepares playback for some msg_type values, takes the fast or normal startup path and
     * registers the red dot item.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        ActivityTraceHelper.trace(this, true);
        try {
            SplashScreens.setSplashBackground(this);
            ClipboardHelper.clearCache();
            GlobalDialogManager.Companion.getInstance().setAppColdStartTime(System.currentTimeMillis());
            if (PrivacyPolicyChecker.isPrivacyPolicyAgreed(this)) {
                uploadItingPath(getIntent());
            }
            // Until the main process has finished starting up, only the base creation runs and all
            // launch handling below is skipped.
            if (!ProcessGuard.initFinished) {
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
            // Skipped when arrival tracing is already enabled; it is enabled just below, so a
            // later onCreate skips this until it is switched off again.
            if (!(getIntent() == null || (getIntent().getData() == null && getIntent().getExtras() == null) || ArrivalTraceManager.Companion.getArrivalEnabled())) {
                if (getIntent().getData() != null) {
                    data = getIntent().getData();
                } else if (getIntent().getExtras() != null) {
                    // take the first string extra that holds a usable link
                    Bundle extras = getIntent().getExtras();
                    // Bundle key order is not defined, so with several URL-valued string extras
                    // any one of them may be taken; a parse failure moves on to the next key.
                    for (String extraKey : extras.keySet()) {
                        if (!TextUtils.isEmpty(extraKey) && (extras.get(extraKey) instanceof String)) {
                            String extraValue = (String) extras.get(extraKey);
                            if (!TextUtils.isEmpty(extraValue) && UrlUtil.isValidUrl(extraValue)) {
                                try {
                                    data = Uri.parse(extraValue);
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
                    // Direct or detail landings start the arrival trace and select the fast path;
                    // an external-play URI does the same and is forced to a detail landing.
                    if (arrivedTraceModel.getDirectLanding() == ArrivedTraceModel.Companion.getTYPE_DIRECT() || arrivedTraceModel.getDirectLanding() == ArrivedTraceModel.Companion.getTYPE_DETAIL()) {
                        ArrivalTraceManager.Companion.getInstance().onTraceModelArrived(arrivedTraceModel);
                        this.mFromItingDirectLanding = true;
                    }
                    if (!this.mFromItingDirectLanding && ExternalPlayGate.INSTANCE.isExternalPlayUri(data)) {
                        ArrivalTraceManager.Companion.getInstance().onTraceModelArrived(arrivedTraceModel);
                        this.mFromItingDirectLanding = true;
                        arrivedTraceModel.setDirectLanding(ArrivedTraceModel.Companion.getTYPE_DETAIL());
                    }
                }
            }
            if (PushManager2.hasPushExtra(getIntent()) && PushManager2.isDirectLanding2()) {
                this.mFromPushIgnoreHome = true;
            }
            ArrivalTraceManager.Companion.setArrivalEnabled(true);
            ChildProtectManager.addListener(this.mChildProtectStatusListener);
            ChildProtectHelper.INSTANCE.init(getApplicationContext());
            // One-shot listener that removes itself on the first player connection.
            player.PlayerManager.getInstance(this).addConnectListener(new player.PlayerManager.PlayerConnectListener() {
                @Override
                public void onConnected() {
                    player.PlayerManager.getInstance(MainActivity.this).removeConnectListener(this);
                    if (MainActivity.this.getIntent() != null && MainActivity.this.getIntent().hasExtra("notification_entry") && MainActivity.this.getIntent().getStringExtra("notification_entry").equals("com.obratec.ting.android.EXTRY_NOTIFICATION_TO_MAINACTIVITY")) {
                        boolean isPushGuard = player.PlayerManager.getInstance(MainActivity.this).isPushGuard();
                        new ZalviDorManager.TraceBuilder().setMetaId(51733).setServiceId("others").put("description", isPushGuard ? "pushGuard" : "none").createTrace();
                        if (isPushGuard) {
                            player.PlayerManager.getInstance(MainActivity.this).setPushGuard(false);
                            player.PlayerManager.getInstance(MainActivity.this).setAutoPlay(true);
                        }
                    }
                    player.PlayerManager.getInstance(MainActivity.this).setAutoPlay(false);
                    if (CommonUtils.hasValidSetting(MainActivity.this.getContext())) {
                        PrivacyStatsReporter.INSTANCE.flushPendingTracks(MainActivity.this.getContext());
                    }
                }
            });
            this.mStartTimeTest = System.currentTimeMillis();
            // Without privacy consent the activity hands over to PrivacyHintActivity and finishes.
            // A privacy-URL launch is forwarded with its data and extras and kept in
            // intentForPrivacyIntercept for the launch after consent.
            if (!PrivacyPolicyChecker.isPrivacyPolicyAgreed(this)) {
                super.onCreate(bundle);
                StartServiceFlags.setFlag(MainActivity.class.getName(), false);
                Intent intent = new Intent(this, PrivacyHintActivity.class);
                if (!(getIntent() == null || getIntent().getData() == null || !UrlUtil.isPrivacyUrl(getIntent().getData().toString()))) {
                    intent.setData(getIntent().getData());
                    Bundle launchExtras = getIntent().getExtras();
                    if (launchExtras != null) {
                        intent.putExtras(launchExtras);
                    }
                    intent.putExtra("key_need_set_extra_to_strart", true);
                    intentForPrivacyIntercept = getIntent();
                }
                // Arrival tracing is switched off again so the launch after consent parses its
                // URI.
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
                        // msg_type 11, 218 or a supported type prepares the player for playback,
                        // starting external play only for types MessageTypeChecker does not
                        // support; 13 starts external play only when auto_play (or autoplay when
                        // auto_play is empty) is "true".
                        String msgType = data.getQueryParameter("msg_type");
                        if ("11".equals(msgType) || "218".equals(msgType) || MessageTypeChecker.isSupportedMsgType(msgType)) {
                            Logger.i("ting", "XmPlayerManager init forPlay");
                            player.PlayerManager.getInstance(this).setInitForPlay(true);
                            LocalMediaPlaybackListener.getInstance().onInit(getApplicationContext(), player.PlayerManager.getInstance(getApplicationContext()));
                            if (!MessageTypeChecker.isSupportedMsgType(msgType)) {
                                ExternalPlayGate.INSTANCE.startExternalPlay(data.toString());
                            }
                        } else if ("13".equals(msgType)) {
                            try {
                                String autoPlay = data.getQueryParameter("auto_play");
                                if ("true".equals(TextUtils.isEmpty(autoPlay) ? data.getQueryParameter("autoplay") : autoPlay)) {
                                    ExternalPlayGate.INSTANCE.startExternalPlay(data.toString());
                                }
                            } catch (Exception e) {
                                Logger.e(e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.mFromSkipPush = canSkipSplashPush();
                this.splashIsDestroyed = true;
                Intent launchIntent = getIntent();
                if (!(launchIntent == null || launchIntent.getData() == null)) {
                    Logger.d("MAINACTIVITY", "onCreate_intent_data = " + launchIntent.getData());
                    try {
                        if (GlobalDialogManager.Companion.getInstance().isOpen() && GlobalDialogManager.Companion.getInstance().shouldIntercept(launchIntent.getData())) {
                            this.splashIsDestroyed = true;
                            Log.d("MAINACTIVITY", "onCreate 1=true,2=true,3=" + this.mFromSkipPush + ",4=" + this.mFromItingDirectLanding + ",5=" + this.mFromPushIgnoreHome + ",6=" + this.splashIsDestroyed);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Logger.log("MainActivity : MainActivity_OnCreate 1");
                initOnCreate(bundle);
                Logger.log("MainActivity : MainActivity_OnCreate 2");
                PlayerManager.reset();
                Logger.d("skipSplashAd", "skipSplashAd = true, mFromSkipPush = " + this.mFromSkipPush + ", showNewVersionGuideVideo = false, lastIsRestartActivity= " + lastIsRestartActivity);
                new StringBuilder().append("skipSplashAd = ").append(true).append(" , mFromSkipPush = ").append(this.mFromSkipPush);
                WindowUtil.resetStatusBar(getWindow());
                if (!this.mFromSkipPush) {
                    doOnCreate();
                } else {
                    doOnCreateFromPush();
                }
                statOuterIting(getIntent());
                ListRefreshExceptionHandler.install();
                boolean hasIting = this.isHandleIting || this.mHasIting;
                if (CommonUtils.hasValidSetting(this) && hasIting) {
                    // tracking stays on for twenty seconds after an iting launch
                    GrowthContentTracker.Companion.setEnabled(true);
                    TaskScheduler.postMainDelayed(() -> GrowthContentTracker.Companion.setEnabled(false), 20000);
                }
                // onSecondTick reposts this runnable each second while the countdown runs.
                this.mRunnable = () -> onSecondTick();
                // Stamping the pause time now gives checkNeedLoadTabDataOnResume a starting point
                // before the first real pause.
                TingDataHelper.getInstance(getApplicationContext()).putLong2("last_main_activity_pause_time", System.currentTimeMillis());
                MmkvUtil.getDefaultStore().putBoolean("key_play_ad_fragment_showing", false);
                this.mMyRedDotPosition = new MineRedDotItem(RedDotManager.getInstance(), new RedDotConfig() {
                });
                RedDotManager.getInstance().addItem(this.mMyRedDotPosition);
            }
        } finally {
            ActivityTraceHelper.trace(this, false);
        }
    }

    @Override
    public void recreate() {
        lastIsRestartActivity = true;
        super.recreate();
    }

    /**
     * Unregisters what this activity added. While ProcessGuard.destroyGuard is false, the call
     * only runs the base destroy and sets the guard; with the guard set it runs the full teardown.
     */
    @Override
    protected void onDestroy() {
        ChildProtectManager.removeListener(mChildProtectStatusListener);
        StartServiceFlags.setFlag(MainActivity.class.getName(), false);
        if (TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getIntWithDefault("key_dark_mode_init_source", 0) == 1) {
            BaseFragmentActivity.sInitedDarkMode = false;
        }

        RedDotManager.getInstance().removeItem(mMyRedDotPosition);

        PlayerStatusManager.getInstance().saveLastPlayErrorType();

        if (ProcessGuard.destroyGuard == false) {
            ProcessGuard.destroyGuard = true;
            onlyRunSuperOnDestroy();
        } else {

            super.onDestroy();
            // Cleared so a new MainActivity runs initAfterViewDraw again.
            hasInitAfterViewDraw = false;
            isDestroyed = true;

            try {
                stopService(new Intent().setClass(this, XiMaLaYaService.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // finishMy set isExit, so the whole application exits as well.
            if (isExit) {
                MainApplication.getInstance().exit();
            }
            CommonUtils.clearInputMethodRefs(this);
            CommonUtils.clearTextLineCache();
            if (mExitDialogBuilder != null) {
                mExitDialogBuilder.cancel();
                mExitDialogBuilder = null;
            }
            ViewUtil.sendEmptyMessage2(Looper.getMainLooper());

            ChatSnackManager.instance.release();

            NoReadManager.getInstance(this).removeUpdateListener(this);

            DownloadServiceManager.getInstance().release(this);

            // 解除Activity注册的登录回调.
            if (mLoginListener != null) {
                UserInfoManager.getCurrentInstance().removeListener(mLoginListener);
                mLoginListener = null;
            }

            timeInRecommendFlow = 0l;
            timeInRecommendFlowFirst = 0l;

            if (mManageFragment != null) {
                mManageFragment.removeStackChangeListener(mStackChangeListener);
            }
            NoReadManager.release();

            PlayerManager.reset();

            DensityUtils.isAdjusted = false;

            ConfigCenterImpl.getInstance().removeUpdateListener(mConfigFetchCallback);
            //退出时注销
            player.PlayerManager.getInstance(this).removeConnectListener(this);

            removeActions();
            ListenTaskUtil.release(this);

            doIMXChatLogout();
            ChildProtectManager.release();
            BackButtonHelper.INSTANCE.reset();
            PushAppStatusHandler.getInstance().unregister();
            HomeScreenWidthManager.INSTANCE.clearListeners();
            ListRefreshExceptionHandler.uninstall();
            ServiceRegistry.INSTANCE.unregister(DialogDismissListener.class);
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
        // Only the live bundle result counts here; it unblocks the default tab that initUi held
        // back.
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
        // HOME key presses that reach the activity are reported for exit statistics before default
        // handling.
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

    /**
     * If a dark-mode transition is running or another MainActivity is registered, the intent is
     * forwarded to that instance after 2 seconds and the transition flag is cleared. Otherwise the
     * path is reported, the intent stored and tagged isFromNewIntent, the guard cleared and the
     * intent handled.
     */
    @Override
    protected void onNewIntent(final Intent newIntent) {
        Logger.i("MAINACTIVITY", "MainActivity app_start_time onNewIntent");
        super.onNewIntent(newIntent);

        if (newIntent == null) {
            return;
        }

        if (DarkModeManager.getInstance().isTransitioning() || ((BaseApplication.getMainActivity() instanceof MainActivity && ((MainActivity) BaseApplication.getMainActivity()) != this))) {
            DarkModeManager.getInstance().setTransitioning(false);
            TaskScheduler.postMainDelayed(() -> relaunchInMainActivity(newIntent), 2000);
            return;
        }
        if (PrivacyPolicyChecker.isPrivacyPolicyAgreed(this)) {
            uploadItingPath(newIntent);
        }
        this.mOnNewIntent = newIntent;
        doOnNewIntented = false;
        newIntent.putExtra("isFromNewIntent", true);

        doOnNewIntentReal(newIntent);
        statOuterIting(newIntent);
    }

    /**
     * Undoes what resume registered, the skin listener and the dialog-state listener, and stamps
     * the pause time that checkNeedLoadTabDataOnResume reads.
     */
    @Override
    public void onPause() {
        ChildProtectPreview.INSTANCE.setDialogVisible(false);
        super.onPause();

        StartServiceFlags.setFlag(MainActivity.class.getName(), false);

        SkinManager.INSTANCE.removeListener(mSkinSettingChangeListener);

        TingDataHelper.getInstance(getApplicationContext()).putLong2("last_main_activity_pause_time", System.currentTimeMillis());
        com.obratec.ting.android.host.manager.apppush.PushManager2.getInstance().onAppBackground();

        ViewUtil.removeDialogListener(mShowStateChange);
    }

    /**
     * Removes any fragment tagged pre_iting with commitAllowingStateLoss, since the state may
     * already be saved during pause; failures are ignored.
     */
    @Override
    public void onPauseMy() {
        super.onPauseMy();
        Logger.log("MainActivity ActivityLife: onPause ");

        if (mManageFragment != null) {
            Logger.i("MAINACTIVITY", "" + mManageFragment.getStackNum());

            mManageFragment.setCurFragmentFinish(false);
        }

        try {
            Fragment tempFragment = getSupportFragmentManager().findFragmentByTag("pre_iting");

            if (tempFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(tempFragment).commitAllowingStateLoss();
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
        StartServiceFlags.setFlag(MainActivity.class.getName(), true);

        com.obratec.ting.android.host.manager.apppush.PushManager2.getInstance().onAppForeground();
        ChildProtectPreview.INSTANCE.setDialogVisible(true);

        super.onResume();

        Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = MainActivity onResume finish");

        JumpAttributionManager.setDriveMode(false);

        // Registers the one-shot config listener that logs the time since the last pause.
        checkNeedLoadTabDataOnResume();
    }

    @Override
    public void onResumeMy() {
        super.onResumeMy();
        Logger.i("cf_test", "____onResumeMy");

        // Before doOnCreate has run, the user resume work is left to initAll.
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

        // A debug system property set to "1" resets the child-protect preview.
        if (CommonUtils.getSystemPropertyIfDebug("debug.shixin.cancel_outside", "-1").equals("1")) {
            ChildProtectPreview.INSTANCE.reset();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * An exception from the base onStart is printed and swallowed, except in debug mode where it
     * is rethrown.
     */
    @Override
    protected void onStart() {
        ActivityTraceHelper.traceStart(this, true);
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

        // Allows one clipboard check after the next return; mHasSchemeHandled is reset so a stale
        // value does not make handleIting skip the next link.
        mHasCheckClipContent = false;

        super.onStop();
        mHasSchemeHandled = false;
    }

    /**
     * Running critical: stale tab fragments are removed; background: the stack is trimmed;
     * moderate or complete: the activity finishes unless DensityUtils says it should stay.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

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

    /**
     * Only server counts are stored; onCheckedChanged passes 0 with true, which resets the stored
     * count.
     */
    public void onUnreadMessageAdd(int messageCount, boolean isFromServer) {
        Logger.i("MAINACTIVITY", "onUnreadMessageAdd " + messageCount + " " + isFromServer);
        NoReadManager noReadManager = NoReadManager.getInstance(this);
        NoReadModel mode = noReadManager.getNoReadModel();
        if (mode != null && isFromServer) {
            mode.setUnReadMessageCount(messageCount);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Schedules the first-focus work when the first focus arrives after doOnCreate; readyInit
     * covers focus that came earlier.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        Logger.i("MAINACTIVITY", "app_start_time  , count time special  \uff1a ttype = MainActivity cost time : " + (System.currentTimeMillis() - mStartTimeTest));

        if (hasFocus) {
            if (!hasWindowFocusBefore()) {
                if (isDoOnCreate) {
                    TaskScheduler.postMain(new FirstFocusRunnable(this));
                }
            }
        }
        super.onWindowFocusChanged(hasFocus);

        NotificationPermissionManager.onWindowFocusChanged(hasFocus);

        com.obratec.ting.android.host.manager.apppush.PushManager2.getInstance().onWindowFocusChange(hasFocus);

        Logger.i("MAINACTIVITY", "MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onWindowFocusChanged end");
    }

    /**
     * True when the player page consumes back or when there is no added player page; false after
     * hiding it and setting its back-hint flag.
     */
    public boolean onbackPlayFragment() {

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
            ChildProtectManager.showRemindFragment(info);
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

    /**
     * The top page goes through onBackPressed so its own back handling runs; a deeper page is
     * removed from the stack directly.
     */
    @Override
    public void removeFramentFromManageFragment(Fragment fragment) {
        if (mManageFragment != null) {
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

    /**
     * In accessibility mode the current tab is refreshed and nothing else happens. Otherwise
     * checkHomeTapUI makes the tab fragment's view VISIBLE; without it FragmentUtil marks the
     * fragment not visible.
     */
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

    /**
     * Returns false when the tab was already current and was shown again, true when it had to be
     * checked through checkRadio. Re-showing home passes the arguments only in child-protection
     * mode; any other current tab gets the arguments set on its fragment before
     * showFragment(false).
     */
    public boolean showFragmentInMainFragment(int tabId, Bundle args) {
        boolean needInterceptInitUI = true;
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
                            // setArguments throws once the fragment's state is saved, so the error
                            // is printed and the old arguments stay.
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

    /**
     * Hiding before the button exists does nothing; showing creates the button first. Visibility
     * listeners hear every change.
     */
    @Override
    public void setState(boolean val) {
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

    /**
     * Switches the home tab between refresh and normal mode. Normal mode restores the saved home
     * drawable and replays it if home is checked; without a saved drawable it clears the
     * load-success tag and reloads the icon.
     */
    public void setHomePageTabAsRefreshBtn(boolean visible) {
        Logger.d("bottom_tag", "MainActivity setHomePageTabAsRefreshBtn: " + visible);
        this.mHasSetHomePageTabAsRefreshBtn = visible;
        if (mRadioGroup == null || mRbHomePage == null) {
            return;
        }
        int checkId = mRadioGroup.getCheckedRadioButtonId();
        boolean mIsCurChecked = mRadioGroup.findViewById(checkId) == mRbHomePage;
        Logger.d("bottom_tag", "MainActivity setHomePageTabAsRefreshBtn isCurChecked: " + mIsCurChecked);
        if (visible) {
            loadHomeTabRefreshDrawable(false);

            if (!hasBottomAtmophere) {
                mRbHomePage.setText(R.string.host_refresh);
            }
        } else {
            if (mBottomHomePageTabDrawable != null) {
                mRbHomePage.setCompoundDrawablesWithIntrinsicBounds(null, mBottomHomePageTabDrawable, null, null);
                mRbHomePage.setText(R.string.host_home_page);
                if (mIsCurChecked) {
                    Drawable drawable = mRbHomePage.getCompoundDrawables()[1];
                    if (drawable instanceof LottieDrawable) {
                        LottieDrawable lottieDrawable = (LottieDrawable) drawable;
                        lottieDrawable.cancelAnimation();
                        lottieDrawable.playAnimation();
                    }
                }
            } else {
                mRbHomePage.setText(R.string.host_home_page);
                mRbHomePage.setTag(HostResourceIds.host_load_success, false);
                loadBottomTabResource(mRbHomePage, TabFragmentManager.homePageTabId, mIsCurChecked);
            }
        }
    }

    /**
     * Looks up the views lazily and changes nothing unless the tab group, background and hot
     * container are all found.
     */
    public void showOrHideBottomTabUi(boolean isVisiable) {
        if (mTabBg == null) {
            mTabBg = this.findViewById(HostResourceIds.host_v_tabs_bg);
        }
        if (mTabGroup == null) {
            mTabGroup = this.findViewById(HostResourceIds.rg_tabs);
        }
        if (mHotView == null) {
            mHotView = mActivityTabManager.getHotContainer();
        }

        if (mTabBgLay == null) {
            mTabBgLay = this.findViewById(HostResourceIds.host_tab_bg_lay);
        }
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

    /**
     * Returns while the fragment state is saved, since fragment transactions would fail then. When
     * child mode turns on, it pushes the child-protection settings page unless that class is
     * already on top; then, if home is the current tab and no pages are stacked, it shows home
     * again.
     */
    public void switchHomePageTeenMode(boolean child){
        if(!canUpdateUi() || isFinishing() || isDestroyed()){
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        if(child) {
            try {
                BaseFragment2 fragment = ((ILiveAppFragmentAction) ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFragmentAction()).newChildProtectionSettingFragment();

                if (fragment != null) {
                    if (mManageFragment != null && (mManageFragment.getCurrentFragment() == null || mManageFragment.getCurrentFragment().getClass() != fragment.getClass())) {
                        startFragment(fragment);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (tabFragmentManager != null) {
                int childProtectTabId = TabFragmentManager.homePageTabId;
                if (childProtectTabId == tabFragmentManager.getCurrentTabId() && tabFragmentManager.getCurrentFragment() != null) {
                    if (getMangeFragmentSize() > 0) {
                        return;
                    }
                    tabFragmentManager.showTab(childProtectTabId, null);
                }
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Deprecated
    public void switchMySpace() {
        gotoMySpacePage(null);
    }

    @Override
    protected boolean transparencyBar() {
        return false;
    }

    @Override
    public void update(NoReadModel noReadModel) {
        if (isFinishing() || noReadModel == null) {
            return;
        }
        // The model is applied on the UI thread; when nothing is pending any more, the tab image
        // tip is dismissed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NoReadStateHolder holder = NoReadStateHolder.INSTANCE;
                holder.updateNoReadModel(noReadModel);
                if (!holder.isNoReadPending()) {
                    EventManager.getInstance().postEvent(new EventManager.Event2("tab_image_tip_dismiss"));
                }
            }
        });
    }

    /**
     * count 1 to 99 shows the number, 100 or more shows 99+, and 0 or less hides both badge views.
     * E.g. 150 shows 99+ with the icon hidden.
     */
    public void updateMessageTabRedDot(int count) {
        if (!canUpdateUi() || this.mRadioGroup == null) {
            return;
        }
        TextView tvTip = mActivityTabManager.getMessageBadgeText();
        ImageView ivTip = mActivityTabManager.getMessageBadgeIcon();
        RadioGroup rg = this.mRadioGroup;
        rg.findViewById(rg.getCheckedRadioButtonId());
        if (isFinishing()) {
            return;
        }
        if (tvTip == null || ivTip == null) {
            return;
        }
        if (count > 0) {
            if (count >= 100) {
                tvTip.setText("99+");
                ViewUtils.setVisibilityAll(View.VISIBLE, tvTip);
                ViewUtils.setVisibilityAll(View.GONE, ivTip);
            } else if (count > 0) {
                tvTip.setText(String.valueOf(count));
                ViewUtils.setVisibilityAll(View.VISIBLE, tvTip);
                ViewUtils.setVisibilityAll(View.GONE, ivTip);
            }
        } else {
            ViewUtils.setVisibilityAll(View.GONE, tvTip, ivTip);
        }
    }

    /**
     * If a dialog is showing or the start dialog was already shown, only the follow-up action
     * runs. The action also runs when child protection is enabled.
     */
    private void showChildProtectDialog(@Nullable SimpleAction action,boolean allowEmptyDialog) {
        if(ViewUtil.haveDialogShowing(this)){
            callShowOtherDialog(action);
            return;
        }
        if(CacheStore.getInstance().getBoolean("start_dialog_shown")){
            callShowOtherDialog(action);
            return;
        }
        boolean isChildProtect = ChildProtectManager.isProtectionEnabled(this);
        if (isChildProtect ) {
            callShowOtherDialog(action);
        }
    }

    /**
     * Acts only on a hybrid page on top: it shows the previous page, with the player if it sat
     * under the closing page, and closes the page. isFinishActivity clears the player-under flag
     * first, so the player is not brought back.
     */
    public void closeWebFragment(boolean isFinishActivity){
        if(mManageFragment != null){
            Fragment fragment = mManageFragment.getCurrentFragment();
            if (fragment instanceof NativeHybridFragment) {
                if(isFinishActivity){
                    ((NativeHybridFragment)fragment).setUnderThisHasPlayFragment(false);
                }
                mManageFragment.showPreFragment(((BaseActivityLikeFragment)fragment).getUnderThisHasPlayFragment(), false);
                ((NativeHybridFragment)fragment).closePage();
            }
        }
    }

    public void showPlayFragment(final View thisView, int enterFrom) {
        showPlayFragment(thisView, 0, null, enterFrom);
    }

    /**
     * Ensures the ManageFragment is attached and the player hidden before pushing the page with
     * the given animations; does nothing without a ManageFragment.
     */
    public void startFragment(Fragment fragment, View thisView, int enterAnim, int exitAnim) {
        if (mManageFragment != null) {
            forceAddManageFragment();
            hidePlayFragment(fragment);
            mManageFragment.startFragment(fragment, thisView, enterAnim, exitAnim);
        }
    }

    public void showPlayFragment(final View thisView, @Nullable Bundle bundle, int enterFrom) {
        int chatRoomType = 0;
        showPlayFragment(thisView, chatRoomType, bundle, enterFrom);
    }

    /**
     * Opens the player page. Tracking data from the view's tag is attached only when no player
     * fragment exists yet; a null bundle becomes an empty one, and the play bar is refreshed with
     * the current playing state.
     */
    public void showPlayFragment(final View thisView, int channelPlayFragment, @Nullable Bundle bundle, int enterFrom) {
        if(mPlayerManager == null || isFinishing() || isDestroyed()){
            return;
        }
        if(bundle == null){
            bundle = new Bundle();
        }
        if (mPlayerManager.getCurrentFragment2() == null && thisView != null) {
            bundle.putParcelable("buried_points", (Parcelable) thisView.getTag(R.id.host_buried_points));
        }

        bundle.putInt("channel_play_fragment", channelPlayFragment);
        mPlayerManager.play(true, enterFrom, bundle);// 播放播放器
        Logger.e("BaseFragment","start play fragment");
        boolean isPlaying = player.PlayerManager.getInstance(this).isPlaying();
        refreshPlayBarPlaying(isPlaying);
    }

    public void setFriendTabVisibility(int showTypeTabVisibility, boolean isShowRed) {
        setFriendTabVisibility(showTypeTabVisibility);
        if (!isShowRed || showTypeTabVisibility != View.VISIBLE || mRbMakeFriend == null) {
            return;
        }
        boolean isChecked = this.mRbMakeFriend.isChecked();
        if (!isChecked) {
            // 交友tab没选中
            loadBottomTabResource(mRbMakeFriend, TabFragmentManager.makeFriendTabId, true);
            this.setRadioButtonCheckedSafe(mRbMakeFriend, true);
        }

    }

    /**
     * Instantiates the class through its public no-arg constructor, except hybrid pages, which use
     * NativeHybridFragment.newInstance with the arguments. A class that is not a Fragment, or a
     * failed construction, returns null.
     */
    @Deprecated
    public Fragment startFragment(Class<?> clazz, @Nullable Bundle bundle, View thisView) {
        checkAndInitManageAndPlayFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        Fragment f = null;
        Bundle argsBundle = bundle;
        if (mManageFragment != null) {
            forceAddManageFragment();
            try {
                if (!Fragment.class.isAssignableFrom(clazz)) {
                    return null;
                }
                if (clazz == NativeHybridFragment.class) {
                    f = NativeHybridFragment.newInstance(argsBundle);
                }
                if (f == null) {
                    f = (Fragment) clazz.newInstance();
                    hidePlayFragment(f);
                }
            } catch (Exception e) {
                return null;
            }
            return mManageFragment.startFragment(f, bundle, thisView);
        }
        return null;
    }

    @Override
    public void showFragment(Fragment fragment) {
        super.showFragment(fragment);
    }

    public static void statOuterIting(String itingUrl) {
        statOuterIting(itingUrl, false);
    }

    /**
     * Only iting URLs are reported. When the URL parses to a push model with a delivery channel id
     * a second event is traced; the growth content id is recorded only when isRecordPushId is
     * true.
     */
    private static void statOuterIting(String itingUrl, boolean isRecordPushId) {
        if (TextUtils.isEmpty(itingUrl) || !UrlUtil.isItingUrl(itingUrl)) {
            return;
        }
        new ZalviDorManager.TraceBuilder().setMetaId(39799).setServiceId("others").put("itingUrl", itingUrl).isUbtSource().clearPrevSource().createTrace();
        String xbsource = null;
        try {
            PushModel pushModel = ItingIntentHandler.buildPushModel(Uri.parse(itingUrl), "");
            xbsource = pushModel.deliveryChannelid;
            if (isRecordPushId && !TextUtils.isEmpty(pushModel.growthContentId)) {
                GrowthContentTracker.recordGrowthContentId(pushModel.growthContentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(xbsource)) {
            new ZalviDorManager.TraceBuilder().setMetaId(44739).setServiceId("others").put("itingUrl", itingUrl).put("status", "success").put("error", "").put("xbsource", xbsource).createTrace();
        }
    }

    @Deprecated
    public Fragment startFragment(Class<?> clazz, @Nullable Bundle bundle, View thisView, int enterAnim, int exitAnim) {
        checkAndInitManageAndPlayFragment();// 检查
        bundle = (bundle == null) ? new Bundle() : bundle;
        Fragment f = null;
        Bundle argsBundle = bundle;
        if (mManageFragment != null) {
            forceAddManageFragment();//强制加一次
            try {
                if (!Fragment.class.isAssignableFrom(clazz)) {
                    return null;
                }
                if (clazz == NativeHybridFragment.class) {
                    f = NativeHybridFragment.newInstance(argsBundle);// h5
                }
                if (f == null) {
                    f = (Fragment) clazz.newInstance();
                    hidePlayFragment(f);
                }
            } catch (Exception e) {
                return null;
            }
            return mManageFragment.startFragment(f, bundle, thisView, enterAnim, exitAnim);
        }
        return null;
    }

    /**
     * Same creation rules as the deprecated variants, pushing without a view or animations.
     */
    public Fragment startFragment(Class<?> clazz, @Nullable Bundle bundle) {
        checkAndInitManageAndPlayFragment();
        Fragment f = null;
        if (mManageFragment != null) {
            forceAddManageFragment();
            try {
                if (!Fragment.class.isAssignableFrom(clazz)) {
                    return null;
                }
                if (clazz == NativeHybridFragment.class) {
                    f = NativeHybridFragment.newInstance(bundle);
                }
                if (f == null) {
                    f = (Fragment) clazz.newInstance();
                    hidePlayFragment(f);
                }
            } catch (Exception e) {
                return null;
            }
            return mManageFragment.startFragment(f, bundle);
        }
        return null;
    }

    public Fragment startFragment(Class<?> clazz, String tag, @Nullable Bundle bundle, int enterAnim, int exitAnim) {
        checkAndInitManageAndPlayFragment();
        Fragment f = null;
        if (mManageFragment != null) {
            forceAddManageFragment();
            try {
                if (!Fragment.class.isAssignableFrom(clazz)) {
                    return null;
                }
                if (clazz == NativeHybridFragment.class) {
                    f = NativeHybridFragment.newInstance(bundle);
                }
                if (f == null) {
                    f = (Fragment) clazz.newInstance();
                    hidePlayFragment(f);
                }
            } catch (Exception e) {
                return null;
            }
            return this.mManageFragment.startFragment(f, bundle, tag, enterAnim, exitAnim);
        }
        return null;
    }

    public void startFragment(Fragment fragment, int enterAnim, int exitAnim) {
        startFragment(fragment, "", enterAnim, exitAnim);
    }

    public void startFragment(Fragment fragment, String tag, int enterAnim, int exitAnim) {
        startFragment(fragment, tag, enterAnim, exitAnim, false);
    }

    /**
     * Off the main thread it re-runs through runOnUiThread via startFragmentIfActive. On the main
     * thread it ensures the stack exists, dismisses tip popups and hides the player unless
     * isHideCurrent. The first failure per activity is retried after 100 ms; a later one is
     * reported and rethrown.
     */
    public void startFragment(final Fragment fragment, final String tag,
                              final int enterAnim, final int exitAnim, boolean isHideCurrent) {
        if (Looper.getMainLooper() != Looper.myLooper()) {//拿的当前线程消息队列的Looper对象。
            runOnUiThread(() -> startFragmentIfActive(fragment, tag, enterAnim, exitAnim));
            return;
        }
        checkAndInitManageAndPlayFragment();
        // An empty tag is passed on as null.
        String finalTag = TextUtils.isEmpty(tag) ? null : tag;
        Logger.log("MainActivity ActivityLife: startFragment " + mManageFragment);
        if (mManageFragment != null) {
            forceAddManageFragment();
            TipsPopupWindow.dismissAll();
            if (!isHideCurrent) {
                hidePlayFragment(fragment);
            }
            try {
                mManageFragment.startFragment(fragment, finalTag, enterAnim, exitAnim);
            } catch (Exception e) {
                if (mHasCatchManageFragmentError) {
                    XDCSCollectUtil.statErrorToXDCS("ManageFragment", "manageFragmentError____" + android.util.Log.getStackTraceString(e));
                    throw new RuntimeException(e);
                }
                mHasCatchManageFragmentError = true;
                // 100ms后手动再次尝试一次。
                TaskScheduler.postMainDelayed(() -> startFragmentIfActiveRetry(fragment, finalTag, enterAnim, exitAnim), 100L);
            }
        }
    }

    public void startFragment(Fragment fragment) {
        startFragment(fragment, 0, 0);
        if(Logger.isDebug){
            Logger.logToSd("startfragment " + android.util.Log.getStackTraceString(new Throwable()));
        }
    }

    /**
     * Downloads the checked and unchecked skin bitmaps at 30 dp in parallel. Each callback stores
     * its bitmap, counts one arrival and tries to combine, so the icon is applied only after both
     * arrived, both are non-null and the tab's resource key is still the one this load started
     * for.
     */
    private class SkinIconForceLoader {
        private SkinBottomIcon skinIcon;
        private RadioButton tabButton;
        private Bitmap checkedBitmap;
        private Bitmap uncheckedBitmap;
        private int loadedCount;

        SkinIconForceLoader(SkinBottomIcon skinIcon, RadioButton tabButton) {
            this.skinIcon = skinIcon;
            this.tabButton = tabButton;
        }

        void loadIconsForce() {
            if (skinIcon == null || tabButton == null) {
                return;
            }
            int width = DensityUtils.dpToPx(getContext(), 30.0F);
            int height = DensityUtils.dpToPx(getContext(), 30.0F);
            /* 两个都回来才显示combineDrawable。 */
            Runnable combineDrawable = this::applyCheckedIcon;
            ImageManager.DisplayOptions options = new ImageManager.DisplayOptions();
            options.width =  width;
            options.height =  height;
            ImageManager.getInstance(MainActivity.this).downloadImageWithOptions(skinIcon.getCheckUrlForce(SkinManager.INSTANCE.isSkinActive()), options, (url, bitmap) -> {
                onCheckedBitmapForceLoaded(combineDrawable, url, bitmap);
            });
            ImageManager.getInstance(MainActivity.this).downloadImageWithOptions(skinIcon.getUnCheckUrlForce(SkinManager.INSTANCE.isSkinActive()), options, (url, bitmap) -> {
                onUncheckedBitmapForceLoaded(combineDrawable, url, bitmap);
            });
        }

        private void onCheckedBitmapForceLoaded(Runnable combineDrawable, String uri, Bitmap bitmap) {
            checkedBitmap = bitmap;
            loadedCount++;
            combineDrawable.run();
        }

        private void onUncheckedBitmapForceLoaded(Runnable combineDrawable, String uri, Bitmap bitmap) {
            uncheckedBitmap = bitmap;
            loadedCount++;
            combineDrawable.run();
        }

        private void applyCheckedIcon() {
            // E.g. first callback: count 1, return; second callback: count 2, apply. A null bitmap
            // leaves the old icon in place.
            if (loadedCount < 2) {
                return;
            }
            if (checkedBitmap == null || uncheckedBitmap == null) {
                return;
            }
            // 如果加载后，当前tab已切换
            if(!MainActivity.dispatchIsBottomTabCurResourceOf(MainActivity.this, tabButton, skinIcon.toString()+ SkinManager.INSTANCE.isSkinActive())) {
                return;
            }
            StateListDrawable bg = new StateListDrawable();
            BitmapDrawable bdChecked = new BitmapDrawable(getResources(), checkedBitmap);
            BitmapDrawable bdUnChecked = new BitmapDrawable(getResources(), uncheckedBitmap);
            bg.addState(new int[]{android.R.attr.state_checked}, bdChecked);
            bg.addState(new int[]{}, bdUnChecked);
            if (tabButton == MainActivity.accessRbHomePage(MainActivity.this)) {
                MainActivity.accessSetBottomHomePageTabDrawable(MainActivity.this, bg);
            }
            if (tabButton == MainActivity.accessRbHomePage(MainActivity.this)) {
                MainActivity.accessSetBottomHomePageTabDrawable(MainActivity.this, null);
            }
            tabButton.setCompoundDrawablesWithIntrinsicBounds(null, bg, null, null);
            tabButton.setTag(R.id.host_load_success, true);
        }
    }

    /**
     * Like SkinIconForceLoader, but for atmosphere icons: finished drawables are collected in
     * drawableMap and applied to the tabs together once at least four are ready and every entry of
     * radioButtonLoadStatus is TRUE, which also turns on the atmosphere flag.
     */
    private class SkinIconLoader {
        private SkinBottomIcon skinIcon;
        private RadioButton tabButton;
        private Bitmap checkedBitmap;
        private Bitmap uncheckedBitmap;
        private int loadedCount;

        SkinIconLoader(SkinBottomIcon skinIcon, RadioButton tabButton) {
            this.skinIcon = skinIcon;
            this.tabButton = tabButton;
        }

        void loadIcons() {
            if (skinIcon == null || tabButton == null) {
                return;
            }
            int width = DensityUtils.dpToPx(getContext(), 30.0F);
            int height = DensityUtils.dpToPx(getContext(), 30.0F);
            /* 两个都回来才显示combineDrawable, 全部显示了才设置底部背景。 */
            Runnable combineDrawable = this::applyStateIcons;
            ImageManager.DisplayOptions options = new ImageManager.DisplayOptions();
            options.width =  width;
            options.height =  height;
            ImageManager.getInstance(MainActivity.this).downloadImageWithOptions(skinIcon.getCheckedUrl(), options, (url, bitmap) -> {
                onCheckedBitmapLoaded(combineDrawable, url, bitmap);
            });
            ImageManager.getInstance(MainActivity.this).downloadImageWithOptions(skinIcon.getUnCheckedUrl(), options, (url, bitmap) -> {
                onUncheckedBitmapLoaded(combineDrawable, url, bitmap);
            });
        }

        private void onCheckedBitmapLoaded(Runnable combineDrawable, String uri, Bitmap bitmap) {
            checkedBitmap = bitmap;
            loadedCount++;
            combineDrawable.run();
        }

        private void onUncheckedBitmapLoaded(Runnable combineDrawable, String uri, Bitmap bitmap) {
            uncheckedBitmap = bitmap;
            loadedCount++;
            combineDrawable.run();
        }

        // 所有底部tab图标是否都已加载成功
        private boolean areAllTabsLoaded() {
            // An empty status map counts as all loaded.
            for (Boolean isLoadSuccess : (Collection<Boolean>) MainActivity.accessRadioButtonLoadStatus(MainActivity.this).values()) {
                if (!isLoadSuccess) {
                    return false;
                }
            }
            return true;
        }

        private void applyStateIcons() {
            if (loadedCount < 2) {
                return;
            }
            if (checkedBitmap == null || uncheckedBitmap == null) {
                return;
            }
            // 如果加载后，当前tab已切换
            if(!MainActivity.dispatchIsBottomTabCurResourceOf(MainActivity.this, tabButton, skinIcon)) {
                return;
            }

            StateListDrawable bg = new StateListDrawable();

            BitmapDrawable bdChecked = new BitmapDrawable(getResources(), checkedBitmap);
            BitmapDrawable bdUnChecked = new BitmapDrawable(getResources(), uncheckedBitmap);
            bg.addState(new int[]{android.R.attr.state_checked}, bdChecked);
            bg.addState(new int[]{}, bdUnChecked);
            MainActivity.accessDrawableMap(MainActivity.this).put(tabButton, bg);
            MainActivity.accessRadioButtonLoadStatus(MainActivity.this).put(tabButton, Boolean.TRUE);
            if (tabButton == MainActivity.accessRbHomePage(MainActivity.this)) {
                MainActivity.accessSetBottomHomePageTabDrawable(MainActivity.this, bg);
            }

            tabButton.setTag(R.id.host_load_success, Boolean.TRUE);
            boolean showBg = areAllTabsLoaded();
            // E.g. four tabs loading: the first three results only fill the map; the fourth finds
            // all entries TRUE and applies all four at once.
            if (MainActivity.accessDrawableMap(MainActivity.this).size() >= 4 && showBg) {
                for (Map.Entry entry : (Set<Map.Entry>) MainActivity.accessDrawableMap(MainActivity.this).entrySet()) {
                    ((RadioButton) entry.getKey()).setCompoundDrawablesWithIntrinsicBounds(null, (StateListDrawable) entry.getValue(), null, null);
                }
                MainActivity.accessSetHasBottomAtmophere(MainActivity.this, true);
            }
        }
    }
}
