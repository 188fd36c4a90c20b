package com.obratec.ting.android.host.activity;
import app.core.AccessibilityModeManager;
import app.core.AssetKeyReporter;
import app.core.EventBridge;
import app.core.LibraryKeyReporter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.MessageQueue;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import login.NoReadManager;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.AnimRes;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.R$layout;
import com.obratec.ting.android.host.R$string;
import com.obratec.ting.android.host.XiMaLaYaService;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.apppush.PushManager2;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.host.manager.share.QqShareHelper;
import com.obratec.ting.android.host.pubsub.PubSubServiceManager;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.HomeScreenWidthManager;
import com.obratec.ting.android.host.util.common.PackageManagerHooker;
import com.obratec.ting.android.host.view.ManagedLottieDrawable;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.BackgroundExecutor;
import app.util3.PrivacyPolicyChecker;
import app.util3.TingDataStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.message.ActivityResultCallback;
import app.chat.message.ActivityResultListener;
import app.chat.message.BindAction;
import app.chat.message.DialogDismissListener;
import app.chat.message.StatefulClickHost;

import app.support2.MultiAsyncTaskUtil;

import live.signal.RalteRiaCallManager;
import app.chat2.ChatSnackManager;
import childmode.ChildModeManager;
import app.abtest.ConfigCenterImpl;
import configerror.ConfigException2;
import app.diagnostics.BackgroundProcessKiller;
import app.diagnostics.LogUploadManager;
import ad.download.DownloadServiceManager;
import app.playback2.AppExitInfoManager;
import app.playback2.SystemSettingCollector;
import app.activity.MainTabManager;
import app.activity.PrivacyPolicyManager;
import idle.IdleTaskRegistry;
import live.push.LivePushCallback;
import app.storage2.MmkvUtil;
import player.PlayerManager;
import playback.PlayerServiceManager;
import app.privacy.PrivacyRiskChecker;
import app.router.BundleRouter;
import app.storage4.AutoStorageCleaner;
import app.storage4.DiskCacheManager;
import app.fragment2.TabFragmentManager;
import app.async.TaskScheduler;
import app.stats2.FragmentUtil;
import app.update.UpdateManager;

/**
 * Main host activity: routes activity results to the login bundle, share SDK, photo, bind and pay
 * callbacks, and runs one-time startup work after the first draw.
 */
public class MainActivity extends BaseFragmentActivity2 implements RadioGroup.OnCheckedChangeListener, NoReadManager.UnreadListener,
        View.OnClickListener, StatefulClickHost, PlayerServiceManager.PlayerConnectListener, BundleRouter.InstallCallback, DialogDismissListener {

    /**
     * Static, so it survives activity recreation. Once set, initAfterViewDraw does nothing for the
     * rest of the process, even for a new MainActivity instance.
     */
    public static boolean hasInitAfterViewDraw = false;

    public boolean isExit = false;

    private boolean mHadHandlePushLogicFinished = false;

    private boolean splashIsDestroyed;
    @Nullable
    private TabFragmentManager tabFragmentManager;

    @Nullable
    private ManageFragment mManageFragment;

    private MainTabManager mActivityTabManager;

    private UpdateManager updateManager;

    private Drawable mBottomHomePageRefreshDrawable; // 首页刷新用的 Drawable

    /**
     * Copy-on-write, so a BindAction can add or remove entries while onActivityResult is
     * iterating, without a ConcurrentModificationException.
     */
    private final List<BindAction> mBindActionList = new CopyOnWriteArrayList<>();

    private boolean mFromSkipPush;
    private boolean mFromItingDirectLanding;
    private boolean mFromPushIgnoreHome;

    private boolean isDoOnCreate = false;

    private boolean hasBottomAtmophere = false;

    /**
     * Intent held until the splash has been destroyed. initAll replays it only when
     * splashIsDestroyed is true.
     */
    private Intent mOnNewIntent;

    private ActivityResultCallback mPhotoAction;

    private ActivityResultListener mUnionPayActionListener;

    public PlayerManager mPlayerManager;

    private RadioGroup mRadioGroup;

    private RadioButton mRbHomePage;

    /**
     * 切换到消息页面
     */
    public void gotoChatTab(final Bundle bundle) {
        // The manage stack is cleared and the play fragment hidden first, so the chat tab is not
        // left under an overlay.
        clearAllFragmentFromManageFragment();
        hidePlayFragment(null);
        final Bundle args = bundle == null ? new Bundle() : bundle;
        // The switch runs 100 ms later, after the clear and hide above have taken effect. A null
        // bundle becomes an empty one, so doGotoChatTab always gets a non-null argument.
        TaskScheduler.postMainDelayed(() -> doGotoChatTab(args), 100L);
    }


    /**
     * 切换到听页面
     */
    public void gotoListen(final Bundle bundle) {
        clearAllFragmentFromManageFragment();
        hidePlayFragment(null);
        final Bundle args = bundle == null ? new Bundle() : bundle;
        // Same 100 ms deferral and null-to-empty bundle rule as gotoChatTab.
        TaskScheduler.postMainDelayed(() -> doGotoListen(args), 100L);
    }

    /**
     * 切换到我的页面
     */
    public void gotoMySpacePage(final Bundle bundle) {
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
        // Startup in this activity depends on privacy-policy agreement. Until it is agreed, this
        // returns false.
        return PrivacyPolicyChecker.isPrivacyPolicyAgreed(this);
    }

    @Override
    public int getContainerLayoutId() {
        return R$layout.host_act_main;
    }

    public void finishMy() {
        // Set before finish() so code running during teardown can tell a deliberate exit from
        // other finishes.
        isExit = true;
        finish();
    }

    public void finishAndStartFragment(BaseFragment currentFragment, BaseFragment nextFragment) {
        if (currentFragment != null && nextFragment != null) {
            // The current top is removed before the next fragment starts. The next fragment
            // inherits the play-fragment-underneath flag, so it restores the player correctly on
            // back. If either fragment is null, nothing happens.
            removeTopFramentFromManageFragment();
            nextFragment.setUnderThisHasPlayFragment(currentFragment.getUnderThisHasPlayFragment());
            startFragment(nextFragment);
        }
    }

    @Override
    protected boolean doOnResumeNeedDelayToDrawFinish() {
        return true;
    }

    @Override
    public void hideFragment(boolean anim) {
        super.hideFragment(anim);
        if (tabFragmentManager != null) {
            // In accessibility mode, the tab is refreshed as a whole instead of the current
            // fragment's visibility being adjusted.
            if (AccessibilityModeManager.INSTANCE.isAccessibilityMode()) {
                AccessibilityModeManager.INSTANCE.refreshTab();
            } else {
                Fragment currentFragment = tabFragmentManager.getCurrentFragment();
                if (currentFragment != null) {
                    // With animation, only the view is hidden. Without animation, the fragment is
                    // explicitly marked visible again through FragmentUtil.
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

    @Override
    public boolean needFoldPort() {
        boolean currentLiveFragment;
        // Folding to portrait is skipped while a live fragment is current. If the live router
        // cannot be obtained, the base class decision is used.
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

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // The login bundle may not be installed yet. The authorize result is forwarded only
            // after install succeeds, and only if this activity is still alive. requestCode,
            // resultCode and data are captured as finals for the callback.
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
                                actionRouter.getFunctionAction_2().wmwbAccessManagerAuthorizeCallBack(MainActivity.this, requestCode, resultCode, data);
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

        // Generic dispatch runs before the request-code-specific handlers below, so those handlers
        // come after it.
        dispatchResult(requestCode, resultCode, data);
        if (requestCode == 6532) {
            EventBridge.getInstance().notifyResult("message", true);
        }


        // Request codes 10, 11 and 13 deliver data on OK. Code 12 retries on OK. Any of them
        // dismisses on cancel. Other result codes are ignored.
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
        // 10103 and 10104 are forwarded to the Tencent SDK only when a share listener exists.
        // 11101 is forwarded with no listener.
        if (requestCode == 10103 || requestCode == 10104) {
            IUiListener tencentListener = QqShareHelper.getTencentListener();
            if (tencentListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
            }
        } else if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }

        // Every registered BindAction is notified only for request code 0 or 1 with RESULT_OK.
        if ((requestCode == 0 || requestCode == 1) && resultCode == RESULT_OK) {
            for (BindAction action : mBindActionList) {
                action.onBound();
            }
        }
        // The pay listener is one-shot. It is cleared after delivering, so a later code-2 result
        // does not reach a stale listener.
        if (mUnionPayActionListener != null && requestCode == 2) {
            mUnionPayActionListener.onResult(requestCode, resultCode, data);
            mUnionPayActionListener = null;
        }
        // Forwarded only when the top of the manage stack is a NativeHybridFragment. Otherwise the
        // result is dropped.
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

    public void initAll() {
        long currentTimeMillis = System.currentTimeMillis();
        doOnCreate();
        // A pending intent from onNewIntent is handled here only if the splash is already
        // destroyed. Otherwise it is left for later handling.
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
        // The push-landing flags are consumed once initAll has run resume logic.
        // hidePlayFragmentWillShow checks them, so they must be cleared here.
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
        // Returns 0 when no ManageFragment exists yet, instead of failing.
        if (mManageFragment != null) {
            return mManageFragment.getStackNum();
        } else {
            return 0;
        }
    }

    public boolean isManagerEmpty() {
        if (mManageFragment == null) {
            return true;
        }
        return mManageFragment.getFragmentCount() == 0;
    }

    public boolean isPlayFragmentVisible() {
        return mPlayerManager !=null && mPlayerManager.isBackPressed();
    }

    public void hidePreFragment(boolean isPlayFragmentWillShow, boolean isPaused) {
        if (mManageFragment != null && mManageFragment.isAdded()) {
            mManageFragment.hidePreFragment(isPlayFragmentWillShow, isPaused);
        }
    }

    public void loadHomeTabRefreshDrawable(boolean isRefresh) {
        if (mRbHomePage == null || mRadioGroup == null) {
            return;
        }
        // When a bottom atmosphere theme is active, the home tab keeps its themed look and no
        // refresh drawable is applied.
        if (hasBottomAtmophere) {
            return;
        }
        mRbHomePage.setText(R$string.host_refresh);
        Logger.d("bottom_tag", "MainActivity loadHomeTabRefreshDrawable: " + isRefresh);
        // Cached drawable path: it is reset to frame 0 and set to loop, then played or paused
        // depending on isRefresh.
        if (mBottomHomePageRefreshDrawable != null) {
            mRbHomePage.setCompoundDrawablesWithIntrinsicBounds(null, mBottomHomePageRefreshDrawable, null, null);
            if (mBottomHomePageRefreshDrawable instanceof LottieDrawable) {
                LottieDrawable lottieDrawable = (LottieDrawable) mBottomHomePageRefreshDrawable;
                lottieDrawable.c0(0f);
                lottieDrawable.I(true);
                if (isRefresh) {
                    lottieDrawable.K();
                } else {
                    lottieDrawable.g();
                }
            }
        } else {
            // The tag marks a load in flight. applyRefreshDrawable installs the drawable only
            // while the tag is still TRUE, then clears it.
            mRbHomePage.setTag(HostResourceIds.host_refresh_loading, Boolean.TRUE);
            // 加载 Lottie JSON 作为刷新的动画
            String refreshLottieUrlJson = (BaseFragmentActivity.sIsDarkMode ? "lottie-night" : "lottie")
                    + "/bottom_tab_home_page_refresh_btn.json";
            try {
                LottieCompositionFactory.d(this, refreshLottieUrlJson)
                        .f(new LottieListener<LottieComposition>() {
                            @Override
                            public void onResult(LottieComposition composition) {
                                Logger.i("MAINACTIVITY", "loadBottomTabResource homepage refresh lottie loaded");
                                // The drawable is built off the main thread. The result is applied
                                // back on the main thread through postMain.
                                BackgroundExecutor.execute(() -> prepareRefreshDrawable(composition, isRefresh));
                            }

                            private void prepareRefreshDrawable(LottieComposition composition, boolean isRefresh) {
                                ManagedLottieDrawable refreshLottieDrawable = new ManagedLottieDrawable();
                                refreshLottieDrawable.O(composition);
                                refreshLottieDrawable.g0(0.33333334F);
                                setBottomHomePageRefreshDrawable(MainActivity.this, refreshLottieDrawable);

                                TaskScheduler.postMain(() -> applyRefreshDrawable(refreshLottieDrawable, isRefresh));
                            }

                            private void applyRefreshDrawable(ManagedLottieDrawable lottieDrawable, boolean isRefresh) {
                                // The loaded drawable is applied only if the home tab is still the
                                // checked button when loading completes. Otherwise the cached
                                // drawable is used on the next call.
                                boolean isCurrentHome = getRadioGroup2(MainActivity.this).findViewById(getRadioGroup2(MainActivity.this).getCheckedRadioButtonId()) == getRbHomePage(MainActivity.this);

                                if (!canUpdateUi() || getRbHomePage(MainActivity.this) == null || !isCurrentHome) {
                                    return;
                                }

                                Object tag = getRbHomePage(MainActivity.this).getTag(HostResourceIds.host_refresh_loading);
                                if (tag instanceof Boolean && (Boolean) tag) {
                                    getRbHomePage(MainActivity.this).setTag(HostResourceIds.host_refresh_loading, Boolean.FALSE);
                                    getRbHomePage(MainActivity.this).setCompoundDrawablesWithIntrinsicBounds(null, lottieDrawable, null, null);
                                    lottieDrawable.c0(0f);
                                    lottieDrawable.I(true);
                                    // 根据 isRefresh 参数决定是否播放动画
                                    if (isRefresh) {
                                        lottieDrawable.K();
                                    } else {
                                        lottieDrawable.g();
                                    }
                                    getRbHomePage(MainActivity.this).setText(R$string.host_refresh);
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

    public void hidePlayFragmentWillShow(Fragment cancelFragment, boolean needFragmentUnderThis) {
        // Does nothing unless a play fragment exists and is currently shown.
        if (mPlayerManager != null && mPlayerManager.getCurrentFragment2() != null && !mPlayerManager.getCurrentFragment2().isHidden()) {
            mPlayerManager.getCurrentFragment2().setBackHintFragment(false);
            // When the play fragment was shown by a back press, the cancelling fragment is marked
            // so that its own back restores the player.
            if (needFragmentUnderThis && mPlayerManager.isBackPressed() && cancelFragment != null) {
                ((BaseFragment) cancelFragment).setUnderThisHasPlayFragment(true);
            }
            mPlayerManager.setBackPressed(false);
            // With no cancelling fragment, the manage-stack top is resumed by hand, because it
            // becomes visible again.
            if (cancelFragment == null) {
                if (mManageFragment != null && mManageFragment.getCurrentFragment() != null) {
                    mManageFragment.getCurrentFragment().onResume();
                }
            }
            hideFragment(mPlayerManager.getCurrentFragment2(), AnimRes.host_player_push_up_in, AnimRes.host_player_push_down_out);
            refreshPlayBar();

            // After a push landing that skipped the home page, home logic continues once the
            // player is hidden. It is posted now and again after 3000 ms.
            // continueHomeLogicAfterPush must therefore tolerate running twice.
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
        ManageFragment manageFragment = getManageFragment();
        if (manageFragment != null) {
            // The manage stack takes priority. The fallback scan returns the first non-hidden
            // BaseFragment2 in FragmentManager order.
            if (manageFragment.mStacks != null && manageFragment.mStacks.size() > 0 && manageFragment.getCurrentFragment() instanceof BaseFragment2) {
                return (BaseFragment2) manageFragment.getCurrentFragment();
            }
        }
        List<androidx.fragment.app.Fragment> fragments = getSupportFragmentManager().B0();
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
        ManageFragment manageFragment = getManageFragment();
        if (manageFragment != null) {
            if (manageFragment.mStacks != null && manageFragment.mStacks.size() > 0 && manageFragment.getCurrentFragment() != null) {
                return manageFragment.getCurrentFragment();
            }
        }
        List<Fragment> fragments = getSupportFragmentManager().B0();
        if (fragments == null || fragments.size() == 0) {
            return null;
        }
        for (Fragment fragment : fragments) {
            // ManageFragment itself is skipped in the fallback, so its container is never returned
            // as the top page.
            if (!fragment.isHidden() && !(fragment instanceof ManageFragment)) {
                return fragment;
            }
        }
        return null;
    }


    public void hideMessageTabRedDot() {
        // mActivityTabManager must be set before this is called. Only the badge views are
        // null-checked.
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

    public void initAfterViewDraw() {
        Logger.d("MAINACTIVITY", "initAfterViewDraw -------- hasInitAfterViewDraw = " + hasInitAfterViewDraw);
        // Guarded by a static flag so that services, listeners and SDK init are registered at most
        // once per process.
        if (!hasInitAfterViewDraw) {
            hasInitAfterViewDraw = true;
            initPlayService();
            initIMXChatLogin();
            PubSubServiceManager.getSharedInstance().initSdk();
            RalteRiaCallManager.getInstance().startObserving();
            NoReadManager.getInstance(this).registerMessageCallback();
            ChatSnackManager.INSTANCE.startListening();
            // The listener is registered before refreshUnread, so the first unread result reaches
            // this activity.
            NoReadManager.getInstance(this).addUpdateListener(this);
            NoReadManager.getInstance(this).refreshUnread();
            PushManager2.getInstance().init(MainApplication.getInstance());
            LivePushCallback.INSTANCE.register();
            AppFlags.onAppReady(this);
            // Service start and download attach are wrapped, so a failure there does not stop the
            // rest of startup.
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
                // Returning false removes this handler after one run. Heavy config work goes to
                // the background executor. The privacy risk check and MultiAsyncTaskUtil.init stay
                // on the main thread.
                IdleTaskRegistry.add(new MessageQueue.IdleHandler() {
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

                                ConfigCenterImpl.getInstance().addChangeListener(new IConfigureCenter.ResultListener() {
                                    @Override
                                    public void onResult(boolean success) {
                                        // The listener removes itself first, so this block runs
                                        // once per registration even if the config changes again
                                        // later.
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
                                        // When the custom notification flag is absent or false,
                                        // the stored notification style is cleared and reset to 0.
                                        // The flag is then set to true, so this reset happens once
                                        // per install.
                                        boolean useCustomNotification = MmkvUtil.getDefaultStore().getBooleanWithDefault("is_use_custom_notification", false);
                                        if (useCustomNotification == false) {
                                            Logger.e("cf_test", "removeCompat:___NotificationStyleUtils.NOTIFICATION_STYLE");
                                            TingDataStore.getInstance(getApplicationContext()).remove("notification_style");
                                            PlayerServiceManager.getInstance(getApplicationContext()).setNotificationStyle(0);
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
                        if (!PrivacyRiskChecker.showRiskDialog(MainActivity.this)) {
                            PrivacyRiskChecker.checkRisk(getContext());
                        }


                        MultiAsyncTaskUtil.init();
                        return false;
                    }
                });

                // The user-agent init waits 10 s and then for the next idle moment, to keep it
                // away from startup.
                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {

                        IdleTaskRegistry.add(new MessageQueue.IdleHandler() {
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

}
