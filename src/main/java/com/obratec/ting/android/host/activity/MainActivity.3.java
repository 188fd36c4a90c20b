package com.obratec.ting.android.host.activity;

import app.async.TaskScheduler;
import app.config3.SchemeConfig;
import app.chat.message.DialogDismissListener;
import app.chat.message.StatefulClickHost;
import login.NoReadManager;
import app.child.ChildProtectManager;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.abtest.ConfigCenterImpl;
import app.core.AccessibilityModeManager;
import app.core.CacheStore;
import app.core.EventManager;
import app.core.SkinTabManager;
import app.progress.DelayedProgressDialog;
import friend.PageTaskUtil;
import app.util3.AppForegroundUtil;
import app.listen.ListenTaskUtil;
import playbar.PlayBarManager;
import player.PlayerManager;
import app.router.BundleRouter;
import app.support2.UrlUtil;
import app.chat2.ServiceRegistry;
import app.fragment2.TabFragmentManager;
import app.misc.PushTraceManager;
import app.update.UpdateManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.pay.BoutiqueVersionStore;
import com.obratec.ting.android.host.model.imchat.UnreadModel;
import com.obratec.ting.android.host.model.skin.SkinBottomIcon;
import com.obratec.ting.android.host.HostDrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends BaseFragmentActivity2 implements RadioGroup.OnCheckedChangeListener, NoReadManager.UnreadListener, View.OnClickListener, StatefulClickHost, PlayerManager.PlayerConnectListener, BundleRouter.InstallCallback, DialogDismissListener {
    private RadioGroup mRadioGroup;
    private RadioButton mRbHomePage;
    private RadioButton mRbMessage;
    private RadioButton mRbDynamic;
    private RadioButton mRbMakeFriend;
    private RadioButton mRbMineAndListen;

    private ImageView mIvTabBg;
    private View mTabBg;
    private FrameLayout mTabBgLay;

    public PlayBarManager mPlayerManager;
    public UnreadModel mUnreadModel;
    @Nullable
    private TabFragmentManager tabFragmentManager;
    private UpdateManager updateManager;
    private boolean mHasIting = false;
    private boolean mHadHandlePushLogicFinished = false;
    private boolean isDoOnCreate = false;
    private Set<StatefulClickHost.TopClickListener> mTopListener = new HashSet<>();
    private Set<StatefulClickHost.TopVisibleListener> mTopVisibleListener = new HashSet<>();

    private final Map<Integer, String> mTabLottieFilePath = new HashMap<Integer, String>(){
        {
            put(TabFragmentManager.homePageTabId, "/bottom_tab_home_page_btn.json");
            put(TabFragmentManager.myspaceTabId, "/bottom_tab_mine_v9_btn.json");
        }
    };

    private boolean mHasInitVipAttachButtonTabAbTast = false;  // 保证只走一次
    private boolean splashIsDestroyed;
    private final Map<RadioButton, Boolean> radioButtonLoadStatus = new HashMap<>();

    static RadioGroup getRadioGroup(MainActivity activity) {
        return activity.mRadioGroup;
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        initVipAttachButtonTabAndNotificationAbTest();
        mRadioGroup = (RadioGroup) findViewById(HostResourceIds.rg_tabs);
        if(this.mRadioGroup != null) {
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
        // The live bundle is fetched only when it is a download bundle that has neither generated
        // its file nor initialised its application. In that case, showing the default tab is left
        // to the install callback rather than done here.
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

        changeAppUi();
    }

    private void initVipAttachButtonTabAndNotificationAbTest() {
        PlayerManager.getInstance(this).addConnectListener(this);
        // The player connect listener is added on every call. The config update listener is
        // registered at most once because of the flag.
        if(mHasInitVipAttachButtonTabAbTast) return;
        mHasInitVipAttachButtonTabAbTast = true;
        ConfigCenterImpl.getInstance().addUpdateListener(this.mConfigFetchCallback);
    }

    IConfigureCenter.UpdateCallback mConfigFetchCallback = new IConfigureCenter.UpdateCallback() {
        @Override
        public void onUpdateSuccess() {
            BoutiqueVersionStore.saveBoutiqueVersion(MainActivity.this.getApplicationContext());
        }

        @Override
        public void onRequestError() {
        }
    };

    private boolean isBottomTabCurResourceOf(RadioButton button, Object resource) {
        if(resource == null || button == null) return false;
        return resource.equals(button.getTag(HostResourceIds.host_cur_resource_tag));
    }

    private boolean isBottomTabNeedLoad(RadioButton button, Object resource) {
        if(resource == null || button == null) return false;
        // A different resource always needs loading. The same resource is reloaded only when no
        // Boolean true success tag is present.
        if(!isBottomTabCurResourceOf(button, resource)) return true;
        Object tag = button.getTag(HostResourceIds.host_load_success);
        return !(tag instanceof Boolean) || !((boolean)tag);
    }

    private int mLastAppliedHostRootBottomPadding = -1;
    private int mHostRootPaddingLeft;
    private int mHostRootPaddingRight;
    private int mHostRootPaddingTop;
    private int mHostRootPaddingBottom;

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
        // The base padding comes from the stored root paddings plus the navigation bar height,
        // never from the view's current padding. Re-applying therefore never adds the bar height
        // twice. Example: base bottom 0 and bar 48px give 48; a later call with bar 0 gives 0
        // again.
        int targetBottomPadding = mHostRootPaddingBottom + extraBottom;

        Logger.d("MAINACTIVITY", "applyEdgeToEdgeNavigationBar: " +
                "navBottom=" + navBar.bottom +
                "  stableTappableInsets.bottom=" + stableTappableInsets.bottom +
                ", targetBottomPadding=" + targetBottomPadding);

        // Padding is set only when the target bottom changes, so repeated inset dispatches with
        // the same navigation bar height do no work. The field starts at -1 so the first call
        // always applies it, since a real padding is never negative.
        if (targetBottomPadding != mLastAppliedHostRootBottomPadding) {
            mLastAppliedHostRootBottomPadding = targetBottomPadding;
            v.setPadding(mHostRootPaddingLeft, mHostRootPaddingTop, mHostRootPaddingRight, targetBottomPadding);
        }
        // The insets are returned unchanged, so child views still receive them.
        return insets;
    }

    private Runnable mRunnable;

    private int mSecond = 660;
    private DelayedProgressDialog mPushWaitingDialog;

    private void handlePushFallbackTimeout() {
        // This fallback runs only when onCreate work has not run yet, the fragment stack is empty
        // and the play page is not showing. It will not re-run initialisation over a page the user
        // already reached.
        if (mManageFragment != null && !isDoOnCreate && isManagerEmpty() && !isPlayFragmentVisible()) {
            try {
                PushTraceManager.Companion.getInstance().traceError("Time out1: no action after enter homePage");
                // Mark push handling as finished before readyInit so later push logic treats
                // startup as done.
                mHadHandlePushLogicFinished = true;
                Logger.d("pushTag", "延时8秒 doOnCreate兜底");
                readyInit();
                // The waiting dialog is dismissed and cleared after init, so a second call cannot
                // dismiss it twice.
                if (this.mPushWaitingDialog != null) {
                    mPushWaitingDialog.dismiss();
                    mPushWaitingDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void reportWebViewInfo(boolean isDevice64cpuabi) {
        String versionName = "";
        PackageInfo packageInfo = PackageInfoUtil.getPackageInfo(BaseApplication.getMyApplicationContext(), "com.google.android.webview");
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }
        new ZalviDorManager.TraceBuilder()
                .setMetaId_2(64444)
                .setServiceId_2("others")
                .put_2("isApp64CpuAbi", DeviceUtil.isNativeLibArm(getApplicationContext()) + "")
                .put_2("isDevice64CpuAbi", isDevice64cpuabi + "")
                .put_2("version", versionName).createTrace();

    }

    private void showChatTabNow(Bundle bundle) {
        // If the message tab is already current, the bundle is passed straight to it. Otherwise it
        // goes through the main fragment to switch tabs.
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

    private void updateUnreadModel(UnreadModel unreadModel) {
        // A null model keeps the previous unread state and red dot.
        if (unreadModel == null) {
            return;
        }
        mUnreadModel = unreadModel;
        updateMessageTabRedDot(unreadModel.totalUnreadCount());
    }

    private void refreshTeenMode() {
        if (!canUpdateUi()) return;
        switchHomePageTeenMode(ChildProtectManager.isOpen(this));
    }

    private void onSecondTick() {
        // The countdown starts at 660 and goes down by one per tick, posted 1000 ms apart. With
        // the initial value that is 660 seconds before startThirdApp runs. If the runnable is ever
        // posted while mSecond is already 0 or below, it never equals 0 again and keeps
        // rescheduling.
        mSecond--;
        if (mSecond == 0) {
            startThirdApp();
        } else {
            TaskScheduler.postMainDelayed(mRunnable, 1000L);
        }
    }

    private void relaunchInMainActivity(Intent intent) {
        // Only when the registered main activity is a different MainActivity instance is the
        // intent forwarded to it. NEW_TASK is required because the start uses the application
        // context.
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
            // Exceptions thrown while showing the dialog are swallowed, and then neither the
            // update check nor the callback runs.
            showChildProtectDialog(() -> checkUpdateAfterChildProtect());
        } catch (Exception ignored) {}
    }

    private void onItingReturnClick(String itingReturnUri, String info, View view) {
        if (ClickDebouncer.getInstance().onClick(view)) {
            goBackToChannel(itingReturnUri);
            new ZalviDorManager.TraceBuilder()
                    .setMetaId_2(29522)
                    .setServiceId_2("dialogClick")
                    .put_2("text", info)
                    .put_2("returnUrl", itingReturnUri)
                    .createTrace();
        }
    }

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
        for (StatefulClickHost.TopClickListener listener : mTopListener) {
            listener.onClick(view);
        }
    }

    private void notifyBtnTopVisibleChange(boolean visible) {
        for (StatefulClickHost.TopVisibleListener listener : mTopVisibleListener) {
            listener.onVisibleChanged(visible);
        }
    }

    private void onChildProtectDialogNotShow() {
    }

    private void onConfigSuccessOrFail() {
        //base-传递聊天消息
        ServiceRegistry.INSTANCE.register(DialogDismissListener.class, this);
        Logger.i("MAINACTIVITY" , " register chat msg");
    }

    private void onCustomPageDismissed() {
        Logger.i("FreeListenTimeDialogManager", "onCustomPageDismissed");
        EventManager.ActionEvent event = new EventManager.ActionEvent("customize_page_destroy");
        // The event is sticky, so listeners that register after this post still receive it.
        event.sticky = true;
        EventManager.getInstance().postEvent(event);
    }

    private void loadBottomTabIcon(RadioButton iconTabBtn, int iconDrawableId, int iconTitleId) {
        Object tag = iconTabBtn.getTag(HostResourceIds.host_load_success);
        // Any Boolean under the load-success tag, true or false, means a load was already handled,
        // so the static icons are set only once per button. A false tag left by a pending skin
        // load also blocks this path.
        if(tag instanceof Boolean) return;
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable iconDrawable = ContextCompat.getDrawable(this, iconDrawableId);
        iconDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 50f), DensityUtils.dp2px(getContext(), 50f));
        Drawable unselectedDrawable = ContextCompat.getDrawable(this, iconTitleId);
        unselectedDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 50f), DensityUtils.dp2px(getContext(), 50f));
        int[] checked = new int[]{android.R.attr.state_checked};
        int[] defaultState = new int[0];
        stateListDrawable.addState(checked, iconDrawable);
        stateListDrawable.addState(defaultState, unselectedDrawable);
        // The checked state is added before the empty default state because StateListDrawable
        // picks the first match. In the other order, the default would always win.
        iconTabBtn.setCompoundDrawablesWithIntrinsicBounds(null, stateListDrawable, null, null);
        iconTabBtn.setTag(HostResourceIds.host_load_success, true);
    }

    private void loadBottomTabLottieResource(RadioButton button, String fileName, boolean hasShowAnim, boolean cacheStrategy) {
        if (button == null) return;
        try {
            com.airbnb.lottie.e_2.d(this, fileName).f(new LottieTabLoadListener(this, button, hasShowAnim, cacheStrategy));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBottomTabResource(RadioButton tab, int tabId, boolean isNeedAnim) {
        if (tab == null) return;
        if (tabId == TabFragmentManager.homePageTabId) {
            loadBottomTabIcon(tab, HostDrawableIds.host_ic_homepage_checked, HostDrawableIds.host_ic_homepage_unchecked);
            return;
        }
        if (tabId == TabFragmentManager.messageTabId) {
            loadBottomTabIcon(tab, HostDrawableIds.host_ic_message_checked, HostDrawableIds.host_ic_message_unchecked);
            return;
        }
        if (tabId == TabFragmentManager.myspaceTabId) {
            loadBottomTabIcon(tab, HostDrawableIds.host_ic_mine_checked, HostDrawableIds.host_ic_mine_unchecked);
            return;
        }
        if (tabId == TabFragmentManager.dynamicTabId) {
            loadBottomTabIcon(tab, HostDrawableIds.host_ic_dynamic_checked, HostDrawableIds.host_ic_dynamic_unchecked);
            return;
        }
        if (tabId == TabFragmentManager.makeFriendTabId) {
            loadBottomTabIcon(tab, HostDrawableIds.host_ic_friend_checked, HostDrawableIds.host_ic_friend_unchecked);
            return;
        }
        SkinTabManager colorAndIconManager = SkinTabManager.INSTANCE;
        SkinBottomIcon bottomIcon = colorAndIconManager.getTabIcon(tabId);
        SkinBottomIcon changeBottomIcon = colorAndIconManager.getBottomIcon(tabId);
        Logger.log("f_tag colorAndIconManager.canSetAtmosphereBottomTab() " + colorAndIconManager.isSkinUsable());
        if (changeBottomIcon != null && changeBottomIcon.isValid() && colorAndIconManager.isSkinUsable()) {
            // 只在未加载中时才去处理
            if(!Boolean.TRUE.equals(radioButtonLoadStatus.get(tab))) {
                radioButtonLoadStatus.put(tab, false);
                tab.setTag(HostResourceIds.host_cur_resource_tag, changeBottomIcon);
                tab.setTag(HostResourceIds.host_load_success, false);
                new SkinIconLoader(changeBottomIcon, tab).loadIcons();
            }
        } else if(bottomIcon != null && bottomIcon.isValid()) {
            // The cache key joins the icon's text with the skin-active flag. The same icon under a
            // changed skin state counts as a new resource and is loaded again.
            Object curResource = bottomIcon.toString() + colorAndIconManager.isSkinActive();
            if(isBottomTabNeedLoad(tab, curResource)) {
                tab.setTag(HostResourceIds.host_cur_resource_tag, curResource);
                tab.setTag(HostResourceIds.host_load_success, false);
                new SkinIconForceLoader(bottomIcon, tab).loadIconsForce();
            }
        } else {
            // Lottie icons are reloaded only when the resource tag changed or the last load did
            // not succeed.
            if(isBottomTabNeedLoad(tab, getBottomIconLottieTag())) {
                String jsonResPath = this.mTabLottieFilePath.get(tabId);
                // Only tabs that have an entry in mTabLottieFilePath (home page and my-space) can
                // get a Lottie icon. Other tab ids return here without setting tags.
                if (TextUtils.isEmpty(jsonResPath)) return;
                // The night assets are used when either dark mode or an active skin is on. For
                // example, the home tab in day mode loads "lottie/bottom_tab_home_page_btn.json".
                String resPath = (!BaseFragmentActivity.sIsDarkMode && !colorAndIconManager.isSkinActive()) ? "lottie" : "lottie-night";
                tab.setTag(HostResourceIds.host_cur_resource_tag, getBottomIconLottieTag());
                tab.setTag(HostResourceIds.host_load_success, false);
                // 没开启动效  默认就是不执行
                boolean showAnim = CacheStore.getInstance().getBoolean("force_no_animator") ? false : isNeedAnim;
                loadBottomTabLottieResource(tab, resPath + jsonResPath, showAnim, isNeedAnim);
            }
        }
    }

    @Nullable
    private static String parseUrl(String data) {
        String result = null;
        Matcher m;
        try {
            result = UrlUtil.parseSchemeUrl(data);
            // The uid search runs on the URL-decoded string, so an encoded "uid%3D123" still
            // matches. The returned result comes from the undecoded data and does not depend on
            // whether a uid is found.
            String decodeUrl = URLDecoder.decode(data, "utf-8");

            Pattern p = Pattern.compile("uid=(\\d+)");
            m = p.matcher(decodeUrl);
            if(!m.find()) {
                return result;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return result;
        }
        // A failure while handling the uid is logged and the parsed scheme result is still
        // returned.
        try {
            String uid = m.group(1);
            handleUid(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean mLastClipContentCheckNoHandle;
    private boolean mLastClipContentCheckRequestClipboarded;
    private boolean mNeedClipContentCheck = false;

    private void readyInit() {
        Log.w("z_start", "MainActivity readyInit");
        splashIsDestroyed = true;
        // A clipboard check that arrived before the splash ended is replayed once here, and then
        // its flags are cleared.
        if(mLastClipContentCheckNoHandle) {
            clipContentCheck(mLastClipContentCheckRequestClipboarded, mNeedClipContentCheck);
            mNeedClipContentCheck = false;
            mLastClipContentCheckNoHandle = false;
        }
        initAll();
        showDefaultBottomTab();

        // If the window already had focus before init, the first-focus work is deferred to the
        // next idle moment. Returning false removes the idle handler after one run.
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

    @Nullable
    private ManageFragment mManageFragment;

    private void removeActions() {
        EventManager.getInstance().removeListeners("ContinuePlayTip");
        EventManager.getInstance().removeListeners(EventManager.dummyUserGuideAction);
    }

    private void replaceManageFragment() {
        // Replacement happens only on the main thread and only once per activity, guarded by
        // mHasReplaceManageFragment. The play bar is initialised only after the manage fragment is
        // in place.
        if (Looper.getMainLooper() == Looper.myLooper() && this.mManageFragment != null
                && ! this.mManageFragment.isAddFix() && false == this.mHasReplaceManageFragment) {
            mHasReplaceManageFragment = true;
            replaceFragment(HostResourceIds.fragment_full, this.mManageFragment);
            this.mManageFragment.addStackChangeListener(mStackChangeListener);
            Logger.logToFile("MainActivity_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = " + "MainActivity onCreate begin22");
            mPlayerManager = PlayBarManager.getInstance();
            mPlayerManager.initialize(MainActivity.this, HostResourceIds.fragment_play);
        }
    }

    private boolean mHasReplaceManageFragment;

    static void forwardUid(String uid) {
        handleUid(uid);
    }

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

}
