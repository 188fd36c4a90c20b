package com.obratec.ting.android.host.activity;

import trace.arrival.ArrivalTraceManager;
import app.async.TaskScheduler;
import app.autosize.AutoSizeLogger;
import app.chat.message.DialogDismissListener;
import app.chat.message.LoginCallback;
import app.chat.message.StatefulClickHost;
import app.abtest.ConfigCenterImpl;
import app.core.CacheStore;
import core.LaunchSourceTracker;
import app.core.SkinListener;
import app.core.SkinManager;
import app.core.SkinTabManager;
import app.stats2.DensityUtils;
import app.progress.DelayedProgressDialog;
import im.ImManager;
import app.ui.util.EmotionUtil;
import app.navigation2.BackButtonHelper;
import app.navigation2.ItingIntentHandler;
import login.LoginUtil;
import login.NoReadManager;
import login.UserInfoManager;
import app.activity.MainTabManager;
import app.activity.PrivacyPolicyManager;
import app.playback.freelisten.LocalMediaPlaybackListener;
import app.storage2.MmkvUtil;
import net.NetworkStatus;
import app.notification.NotificationHelper;
import page.PageTaskUtil;
import player.PlayerManager;
import app.push6.PushManager2;
import app.push6.PushUtil;
import app.misc.PushTraceManager;
import report.ResumeChecker;
import report.ResumeReporter;
import request.ResultCallback;
import resume.ResumeTaskManager;
import app.router.BundleRouter;
import app.config3.SchemeConfig;
import app.util3.AppForegroundUtil;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;
import app.fragment2.TabFragmentManager;
import tracing.ActivityTraceHelper;
import app.chat.unread.UnreadMessageManager;
import app.update.UpdateManager;
import app.util8.WebViewPool;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.R$layout;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.ChannelInfoRecordManager;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.model.share.ShareCommand;
import com.obratec.ting.android.host.util.ExitStatisticUtil;
import com.obratec.ting.android.host.util.anchor.AnchorAbUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.loginservice.model.BindLoginInfoModel;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class MainActivity extends BaseFragmentActivity2 implements RadioGroup.OnCheckedChangeListener,
        NoReadManager.UnreadListener, View.OnClickListener, StatefulClickHost,
        PlayerManager.PlayerConnectListener, BundleRouter.InstallCallback, DialogDismissListener {

    public static boolean isLowMemoryDevice;
    @Nullable
    private TabFragmentManager tabFragmentManager;
    @Nullable
    private ManageFragment mManageFragment;
    private boolean isHasInitPlayService;
    private UpdateManager updateManager;

    private LoginCallback mLoginListener;
    private TingDataHelper sp;
    private boolean mHasInitIMXChatLogin;

    private boolean mHasSchemeHandled = false;

    /** 处理播放schemes */
    private ItingIntentHandler itingManager;

    public static Intent intentForPrivacyIntercept;

    private boolean isHandleIting = false;

    private long mStartTime;
    private long mLastUpdatePersonRequestTime = 0L;
    private long mLastUpdatePersonUid = -1L;

    private boolean mNeedClipContentCheck = false;

    /** 第一次onCreate之后置为true，首次onResume时处理 */
    private boolean doAfterOnCreate;

    private boolean mFromSkipPush;

    /** 来自懿听的直接处理 */
    private boolean mFromItingDirectLanding;

    /** 不显示主界面的push直接处理 */
    private boolean mFromPushIgnoreHome;


    private PushModel mPushModel;
    private IChatFunctionAction.UnreadMsgUpdateCallback mUnreadMsgUpdateListener;

    private boolean mLastClipContentCheckNoHandle;
    private boolean mLastClipContentCheckRequestClipboarded;

    //标识Activity是否从保存的状态恢复
    private boolean mIsRestoreFromBackground = false;
    private boolean isDoOnCreate = false;
    private static Boolean sFix130WebViewBug;
    private boolean doOnNewIntented = false;

    /** 懿听 回到渠道 按钮*/
    private View mITingReturnView;

    private final SkinListener mSkinSettingChangeListener = new ManageFragmentCallback(this);
    private MainTabManager mActivityTabManager;
    private final DialogShowListener mShowStateChange = new DialogShowListener(this);
    private boolean splashIsDestroyed;
    private DelayedProgressDialog mPushWaitingDialog;
    private Intent mOnNewIntent;
    boolean isCallDoOnResumed;
    boolean isCallOnResumeMy;

    private void doOnCreate() {
        // The guard makes the heavy start-up work run once per activity instance, even when it is
        // reached both directly and from the delayed push path.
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
        // Only clears the flag on devices with a memory class of at least 96 MB; nothing here ever
        // sets it to true.
        if (DensityUtils.getMemoryClass(this) >= 96) {
            isLowMemoryDevice = false;
        }

        sp = TingDataHelper.getInstance(this);
        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onCreate begin33");
        if (EmotionUtil.getTopKeyboardHeight(getApplicationContext()) > 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        judgeHasIting(getIntent());

        if (CommonUtils.hasValidSetting(this)){
            Logger.e("pushTag", "doOnCreate ToolUtil.isFirstInstallApp");
            if (getIntent() != null) {
                Logger.e("pushTag", "doOnCreate getIntent().getDara " + getIntent().getData());
                // Marks the intent as handled so that doOnNewIntentReal does not route the same
                // intent a second time.
                getIntent().putExtra(PageParamKeys.isHandledIntentKey, true);
                if (intentForPrivacyIntercept!=null){
                    // The intercepted intent's data and extras are copied only when the current
                    // intent has no data of its own, and the intercepted intent is always cleared
                    // so it is used once.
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

        getWindow().setBackgroundDrawable(null);

        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onCreate begin44");
        CacheStore.getInstance().putObject("TEMP_DATA_MAIN_TIPS", new Object() {});

        NetworkStatus.networkType = NetworkType.getNetWorkType(this);
        updateManager.checkUpdate(null, true);
        // Read and cleared by the first doOnResumeReal, so the bind-info query and login checks
        // run only on the first resume after create.
        doAfterOnCreate = true;
        WebViewPool.getInstance().init();
        Logger.i("MAINACTIVITY", "app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = MainActivity onCreate finish");
    }

    private void initOnCreate(Bundle savedInstanceState) {
        AutoSizeLogger.log("mainActivity onCreate");
        ZalviDorManager.getInstance().setUploadDebug(SchemeConfig.debugMode);
        mActivityTabManager = new MainTabManager(this);
        BaseApplication.setMainActivity(this);
        AnchorAbUtil.Companion.init();
        Logger.logToFile("MainActivity_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = MainActivity onCreate begin");
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate; a non-null saved state marks a restore, which makes the
        // next doSomethingByIntent call return without handling its intent.
        mIsRestoreFromBackground = (savedInstanceState != null);
        XmLoadingLayout.o(this, R$layout.host_refresh_header_usexmlottie_lay, SchemeConfig.debugMode);
        ExitStatisticUtil.registerCloseReceiver(this);
    }

    private void doOnNewIntentReal(Intent intent) {
        if (doOnNewIntented)
            return;
        doOnNewIntented = true;
        Logger.log("MainActivity ActivityLife: doOnNewIntentReal ");
        boolean isLogin;
        // Reading extras can throw on intents that cannot be unparcelled, and such an intent is
        // ignored completely.
        try {
            isLogin = intent.hasExtra("isLogin");
        } catch (Exception e) {
            return;
        }
        if (isLogin && tabFragmentManager != null) {
            checkRadio(tabFragmentManager.getCurrentTabId(), null);
        }
        mIsRestoreFromBackground = false;
        //已标记处理过的intent不再处理
        if (!intent.getBooleanExtra(PageParamKeys.isHandledIntentKey, false)) {
            doSomethingByIntent(intent);
        }
        mOnNewIntent = null;
    }

    private void doOnResumeReal() {
        if (isCallDoOnResumed) {
            return;
        }
        isCallDoOnResumed = true;
        Logger.log("MainActivity ActivityLife: doOnResumeReal ");
        // A local copy is kept because the field is reset right away, but the first-resume value
        // is still needed for the clipboard check and the channel record.
        boolean doAfterOnCreate = this.doAfterOnCreate;
        if (doAfterOnCreate) {
            this.doAfterOnCreate = false;
            CommonUtils.queryBindLoginInfo(new ResultCallback<BindLoginInfoModel>() {
                @Override
                public void onSuccess(@Nullable BindLoginInfoModel model) {
                    if (model != null) {
                        UserInfoManager.handleBindLoginInfo(MainActivity.this);
                    }
                }

                @Override
                public void onError(int code, String message) {}
            });
            LoginUtil.checkLoginState();
            LoginUtil.refreshLoginState();
        }
        try {
            mNeedClipContentCheck = false;
            if (!ViewUtil.isDialogShowing()) {
                clipContentCheck(false, doAfterOnCreate);
            } else {
                // 有弹窗显示时，延后检查剪贴板
                if (doAfterOnCreate) {
                    mNeedClipContentCheck = true;
                }
                mLastClipContentCheckNoHandle = true;
                mLastClipContentCheckRequestClipboarded = false;
            }
            // The argument is false on the first resume after create and true on every later one.
            ChannelInfoRecordManager.getInstance().record(!doAfterOnCreate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBottomTabBgColor();
        updateBottomTabResource();
        SkinManager skinManager = SkinManager.INSTANCE;
        skinManager.refresh();
        skinManager.addSkinSettingChangeListener(mSkinSettingChangeListener);
        SkinTabManager.INSTANCE.addListener(mSkinSettingChangeListener);
        // Writing zero clears the stored background time while the main screen is in front.
        TingDataStore.getInstance(CommonUtils.getContext()).saveLong("key_app_last_go_to_background_time", 0L);
        ActivityTraceHelper.onActivityResume(this, false);
        ResumeChecker.check();
        Logger.d("MAINACTIVITY", "doOnResume end");
    }

    private void doResumeMyReal() {
        if (isCallOnResumeMy) {
            return;
        }
        isCallOnResumeMy = true;
        Logger.log("MainActivity ActivityLife: doResumeMyReal ");
        // 用户变化或距上次请求超过2秒时刷新用户信息
        if (UserInfoManager.isLogin() && (UserInfoManager.getUid() != mLastUpdatePersonUid
                || Math.abs(System.currentTimeMillis() - mLastUpdatePersonRequestTime) > 2000L)) {
            UserInfoManager.getInstance().updatePersonInfo(false);
            mLastUpdatePersonRequestTime = System.currentTimeMillis();
        }
        // The uid is stored even when no request is sent, so a later resume compares against the
        // current user.
        mLastUpdatePersonUid = UserInfoManager.getUid();
        ResumeTaskManager.runOnResume();
        setBottomTabsAccessibility(true);
        ViewUtil.addDialogStateListener(mShowStateChange);
        ResumeReporter.report();
        PushUtil.checkOnResume();
    }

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
            // Type 13 is detected from either the parsed push model or the arrival trace; either
            // one suppresses the waiting dialog.
            boolean isMsgType13 = arrivalTrace.getTraceModel() != null
                    && arrivalTrace.getTraceModel().getMsgType() != null
                    && arrivalTrace.getTraceModel().getMsgType().equals("13");
            if (!PushManager2.isMsgType13(model) && !isMsgType13) {
                Logger.d("pushTag", "mPushWaitingDialog show");
                mPushWaitingDialog = new DelayedProgressDialog(this);
                mPushWaitingDialog.setMessage("正在加载数据，请等待...");
                mPushWaitingDialog.show();
            }

            // The trace model is read into fromITing before it is cleared here, so the install
            // callback keeps the earlier value.
            arrivalTrace.setTraceModel(null);
            BundleModel mainBundleModel = Configure.mainBundleModel;
            // In bundle mode a downloadable main bundle that has not been generated yet is
            // installed first, and the push model is held in mPushModel until the callback handles
            // or drops it.
            if (SchemeConfig.bundleMode && mainBundleModel.isDl && !mainBundleModel.hasGenerateBundleFile) { //如果没有安装,下载安装
                PushTraceManager.Companion.getInstance().traceViaLanding("0", "main bundle not install");
                BundleRouter.getActionByCallback("main", new BundleRouter.InstallCallback() {
                    @Override
                    public void onInstallSuccess(BundleModel bundleModel) {
                        PushTraceManager.Companion.getInstance().traceViaLanding("1", "main bundle install ok");
                        if (Configure.mainBundleModel.bundleName.equals(bundleModel.bundleName)) {
                            Logger.d("pushTag", "main bundle install success，handle model");
                            if (MainActivity.getPushModel(MainActivity.this) != null || fromITing) {
                                // A push takes priority: it is handled, the stored model is
                                // cleared, and the intent is not dispatched as well.
                                if (hasPushExtra) {
                                    LaunchSourceTracker.INSTANCE.markExternalLaunch();
                                    PushManager2.handlePushMessage(MainActivity.this, MainActivity.getPushModel(MainActivity.this));
                                    MainActivity.setPushModel(MainActivity.this, null);
                                    return;
                                }
                                MainActivity.dispatchDoSomethingByIntent(MainActivity.this, MainActivity.this.getIntent());
                            }
                        }
                    }

                    @Override
                    public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
                        // On install failure the pending push model is dropped, so it is never
                        // handled later.
                        MainActivity.setPushModel(MainActivity.this, null);
                    }
                }, false, 0);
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
        // When the normal create path already ran, the delayed create and playback binding are
        // skipped.
        if (isDoOnCreate){
            Logger.d("pushTag","延时10秒 doOnCreate  return");
            return;
        }
        // The full create work is postponed by 12000 ms so that the push target opens first.
        TaskScheduler.postMainDelayed(this::delayedDoOnCreate, 12000L);

        LocalMediaPlaybackListener.getInstance().bind(getApplicationContext(),
                PlayerManager.getInstance(getApplicationContext()));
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
        // The first intent after a restore is dropped and the flag is cleared, so only intents
        // after that are routed.
        if (mIsRestoreFromBackground) {
            mIsRestoreFromBackground = false;
            return;
        }
        if (itingManager == null) {
            itingManager = new ItingIntentHandler(this);
        }
        LaunchSourceTracker.INSTANCE.markExternalLaunch();
        // The result is kept so that handleIting can skip one follow-up iting that the scheme
        // handler already dealt with.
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

    public static Intent getMainActivityIntent(Context ctx) {
        Intent mainActivityIntent = new Intent(ctx, MainActivity.class);
        // Existing-task flags are added only while a main activity is registered; a non-activity
        // context also needs NEW_TASK to start an activity.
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
        // The result is computed once per process and cached in a Boolean, so null means not yet
        // checked; later config changes or WebView updates are ignored until restart.
        if (sFix130WebViewBug != null) {
            return sFix130WebViewBug;
        }

        // The switch defaults to true, so the WebView version check runs unless the config center
        // turns it off.
        boolean enableFix130WebViewBug = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "fix_webview_130_bug", true);
        if (!enableFix130WebViewBug) {
            sFix130WebViewBug = false;
            return false;
        }

        PackageInfo webviewPackageInfo = PackageInfoUtil.getPackageInfo(BaseApplication.getMyApplicationContext(), "com.google.android.webview");
        if (webviewPackageInfo == null) {
            sFix130WebViewBug = false;
            return false;
        }

        // Matches any version name that contains "130.0.6", for example "130.0.6723.58"; an empty
        // or missing version name counts as no match.
        if (TextUtils.isEmpty(webviewPackageInfo.versionName) || !webviewPackageInfo.versionName.contains("130.0.6")) {
            sFix130WebViewBug = false;
            return false;
        }
        sFix130WebViewBug = true;
        return true;
    }

    private void forceAddManageFragment() {
        // Assumes mManageFragment is non-null here, even though the field is marked nullable.
        if (!mManageFragment.isAdded()) {
            replaceFragment(HostResourceIds.fragment_full, mManageFragment);
        }
    }

    private String getBottomIconLottieTag() {
        return "lottie" + SkinTabManager.INSTANCE.getSkinName();
    }

    private boolean getBottomTabTagHasShow(int tabIndex) {
        return MmkvUtil.getInstance().getBoolean("key_user_bottom_tab_tag_has_show_" + tabIndex, false);
    }

    private String getTabMessageType(RadioButton tab) {
        return "redPoint";
    }

    private void goBackToChannel(String channelUrl) {
        BackButtonHelper.INSTANCE.reset();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(channelUrl));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.e(e);
        }
        // The return button is hidden even when starting the channel activity fails.
        mITingReturnView.setVisibility(View.INVISIBLE);
    }

    private void handleIting(String iting, ShareCommand command, boolean allowDirect) {
        if (TextUtils.isEmpty(iting)) {
            return;
        }
        // Consumes the handled flag, so exactly one iting is skipped after a scheme handled in
        // doSomethingByIntent.
        if (mHasSchemeHandled) {
            mHasSchemeHandled = false;
            return;
        }
        isHandleIting = true;
        CacheStore.getInstance().putBoolean("is_handle_iting", true);
        Uri uri = Uri.parse(iting);
        String msgType = uri.getQueryParameter("msg_type");
        // Every msg_type value, including 11 and none, ends in the same directToIting call.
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
        // Only the low 16 bits of the request code are passed down, so a code such as 0x10005
        // reaches fragments as 5; the full code is still passed on to children, which mask it
        // again.
        fragment.onActivityResult(0xffff & requestCode, resultCode, data);
        // Recurses into each child fragment manager, so every nested fragment at any depth gets
        // the result; null entries in the fragment list are skipped.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child != null) {
                handleResult(child, requestCode, resultCode, data);
            }
        }
    }

    private static void handleUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // 未登录时先保存，登录后再上传
        if (!UserInfoManager.isLogin()) {
            TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).saveString("KEY_SHARE_WEIXIN_UID", uid);
            return;
        }
        CommonRequestM.uploadFriend(uid, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean result) {
                TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).saveString("KEY_SHARE_WEIXIN_UID", "");
            }

            @Override
            public void onError(int code, String message) {}
        });
    }

    private boolean hasEverLoginSuccess() {
        return TingDataStore.getInstance(getApplicationContext()).getBoolean("key_has_ever_login_success");
    }

    private void initIMXChatLogin() {
        // The guard makes the IM init, login and listener registration run only once per activity
        // instance.
        if (mHasInitIMXChatLogin) {
            return;
        }
        mHasInitIMXChatLogin = true;
        ImManager.getInstance().init(getApplicationContext());
        ImManager.getInstance().login();
        if (mUnreadMsgUpdateListener == null) {
            // The listener is created once and reused, so a later call does not register a
            // different instance.
            mUnreadMsgUpdateListener = model -> onUnreadMessageUpdate(model);
        }
        UnreadMessageManager.getInstance(getApplicationContext()).addUnreadMsgUpdateListener(mUnreadMsgUpdateListener);
        try {
            BundleRouter.getActionRouter("chat");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLoginStatusListener() {
        // The listener is registered only once; on login it forwards the saved share uid, and on
        // logout it clears the message dot and page tasks.
        if (mLoginListener == null) {
            mLoginListener = new LoginCallback() {
                @Override
                public void onLogin(LoginInfoModelNew loginInfo) {
                    MainActivity.forwardUid(TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).getString("KEY_SHARE_WEIXIN_UID"));
                    MainActivity.runCheckFriendTab(MainActivity.this);
                }

                @Override
                public void onLogout(LoginInfoModelNew loginInfo) {
                    MainActivity.this.updateMessageTabRedDot(0);
                    PageTaskUtil.clear();
                }
            };
            UserInfoManager.getInstance().addLoginStatusChangeListener(mLoginListener);
        }
    }

    private void initPlayService() {
        // Play service setup runs once per activity: autoplay is turned off and the service is
        // marked as set up before the local playback listener is bound.
        if (isHasInitPlayService) {
            return;
        }
        isHasInitPlayService = true;
        PlayerManager.getInstance(this).setAutoPlay(false);
        PlayerManager.getInstance(this).setPlayServiceInited(true);
        LocalMediaPlaybackListener.getInstance().bind(getApplicationContext(),
                PlayerManager.getInstance(getApplicationContext()));
    }

    private void initPushChannel() {
        NotificationHelper.ensureDefaultChannel(this);
    }

}
