package com.obratec.ting.android.host.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import login.LoginStartup;
import login.NoReadManager;
import login.UserInfoManager;

import com.airbnb.lottie.LottieDrawable;
import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.OperatorDetector;
import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.BackgroundExecutor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import app.chat.message.DialogShower;
import app.chat.message.ActivityResultCallback;
import app.chat.message.BindAction;
import app.chat.message.KeyEventHandler;
import app.chat.message.StatefulClickHost;
import app.chat.message.DialogDismissListener;
import app.chat.message.SimpleAction;
import app.support2.X5WebViewInitializer;
import app.support2.CookieConfig;
import app.support2.UrlUtil;
import app.activity.MainTabManager;
import tabconfig.BottomTabIds;
import app.reddot.BaseRedDotItem;
import app.reddot.MineRedDotItem;
import app.router.BundleRouter;
import app.config3.SchemeConfig;
import notification.NotificationHelper;
import app.abtest.ConfigCenterImpl;
import app.push6.PushManager2;
import app.async.TaskScheduler;
import app.navigation2.BackButtonHelper;
import hybrid.monitor.PageLoadTimer;
import app.child.ChildProtectManager;
import pagetask.PageTaskUtil;
import httputil.ResultCallback;
import player.PlayerManager;
import app.core.AccessibilityModeManager;

public class MainActivity extends BaseFragmentActivity2 implements RadioGroup.OnCheckedChangeListener,
        NoReadManager.UnreadListener, View.OnClickListener, StatefulClickHost, PlayerManager.PlayerConnectListener, BundleRouter.InstallCallback, DialogDismissListener {

    private ImageView mIvTabBg;
    private View mTabBg;
    private View mITingReturnView;

    private ActivityResultCallback mPhotoAction;

    @Nullable
    private ManageFragment mManageFragment;
    private KeyEventHandler iKeyDispatch;
    boolean isCallDoOnResumed;
    private MainTabManager mActivityTabManager;
    private MineRedDotItem mMyRedDotPosition;
    private RadioGroup mRadioGroup;
    private RadioButton mRbDynamic;
    private RadioButton mRbHomePage;
    private RadioButton mRbMakeFriend;
    private RadioButton mRbMessage;
    private RadioButton mRbMineAndListen;
    private boolean nextNeedCheckShowOtherDialogs;
    private Toast volumeToast;
    private final Map<Integer, String> mTabLottieFilePath = new HashMap<Integer, String>() {
        {
            put(BottomTabIds.homePageTabId, "/bottom_tab_home_page_btn.json");
            put(BottomTabIds.myspaceTabId, "/bottom_tab_mine_v9_btn.json");
        }
    };
    private final List<BindAction> mBindActionList = new CopyOnWriteArrayList<>();
    private boolean hasBottomAtmophere = false;
    private final Map<RadioButton, StateListDrawable> drawableMap = new HashMap<>();
    private int mPendingRadioIndexFromITing = -1;
    private Bundle mSavedBundle;
    private boolean initDelayNet = false;
    private boolean isCallDoOnFirstWindowFocusChanged = false;
    private boolean isDoOnCreate = false;
    boolean isDestroyed = false;
    private Set<StatefulClickHost.ClickListener> mTopListener = new HashSet<>();
    private Set<StatefulClickHost.StateChangeListener> mTopVisibleListener = new HashSet<>();
    public boolean isRunShowDefaultBottomTab = false;

    private Drawable mBottomHomePageRefreshDrawable, mBottomHomePageTabDrawable;

    private void setBottomTabsAccessibility(boolean enable) {
        if (mActivityTabManager != null) {
            mActivityTabManager.setAccessibilityImportant(enable);
        }
        if (mRadioGroup != null) {
            mRadioGroup.setImportantForAccessibility(enable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    private void setFriendTabVisibility(int visibility) {
        Logger.i("MAINACTIVITY", "setFriendTabVisibility visibility " + visibility);
        if (mRbMakeFriend != null) {
            mRbMakeFriend.setVisibility(visibility);
        }
        if (mActivityTabManager.getFriendRedDot() != null) {
            mActivityTabManager.getFriendRedDot().setVisibility(visibility);
        }
    }

    private void setRadioButtonCheckedSafe(RadioButton rb, boolean checked) {
        mPendingRadioIndexFromITing = -1;
        if (rb == null) {
            return;
        }
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("android", "main_bottom_tab_same_check_switch", true)) {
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

    @Override
    public void doOnFirstWindowFocusChanged() {
        if (!(ViewUtil.isNewbieGuideShowing() || ViewUtil.isNewbieGuidePending() || isCallDoOnFirstWindowFocusChanged)) {
            isCallDoOnFirstWindowFocusChanged = true;

            if (!UserInfoManager.hasLogined() && !hasEverLoginSuccess() && !UserInfoManager.hasPendingUpdate) {
                Logger.d("LoginGuide", "MainActivity 未登录且从未登录成功，跳转登录页 hasLogined=" + UserInfoManager.hasLogined());
                UserInfoManager.loginWithDefault(this);
            }
            Logger.log("MainActivity ActivityLife: doOnFirstWindowFocusChanged");
            Logger.d("devtag", "doOnFirstWindowFocusChanged keepAliveOpen=" + ConfigCenterImpl.getInstance().getBoolOrDefault("android", "item_keep_alive_on_background", false));
            BundleRouter.setFirstPageDrawn(true);

            initPushChannel();
            PushManager2.initOnMainActivity(this);
            initAfterViewDraw();
            com.airbnb.lottie.e_2.w(6);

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
            LoginStartup.init(null);
            DeviceUtil.checkCpuAbiAsync(arm64 -> onCpuAbiChecked(arm64));
        }
    }

    private void startThirdApp() {
        Intent mIntent = new Intent();
        ComponentName componentName = new ComponentName("com.sampleco.ting.android.batterydemo", "com.sampleco.ting.android.batterydemo.MainActivity");
        mIntent.setComponent(componentName);
        startActivity(mIntent);
    }

    @Override
    protected void doOnResume() {
        Logger.d("MAINACTIVITY", "doOnResume call");
        super.doOnResume();
        if (isDoOnCreate) {
            isCallDoOnResumed = false;
            doOnResumeReal();
        }
    }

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

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (iKeyDispatch != null) {
            iKeyDispatch.dispatchKeyEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    private void showOtherDialogs() {
        if (!(ViewUtil.isNewbieGuideShowing() || ViewUtil.isNewbieGuidePending())) {
            Logger.i("dialogtag", "非新手引导的其他弹窗 ");
            TaskScheduler.mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.dispatchCustomPageDismissed(MainActivity.this);
                    MainActivity.showRemainingDialogs(MainActivity.this);
                }
            }, 500L);
        } else {
            nextNeedCheckShowOtherDialogs = true;
        }
    }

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
                if (ViewUtil.hasShowingDialog(MainActivity.this)) {
                    return;
                }
                if (MainActivity.isHandleIting(MainActivity.this)) {
                    MainActivity.dispatchChildProtectDialogNotShow(MainActivity.this);
                } else {
                    ConfigCenterImpl.getInstance().addUpdateListener(new IConfigureCenter.UpdateCallback() {
                        @Override
                        public void onRequestError() {
                            ConfigCenterImpl.getInstance().removeUpdateListener(this);
                            MainActivity.forwardShowDialogLogicAfterConfigureCenter(MainActivity.this);
                        }

                        @Override
                        public void onUpdateSuccess() {
                            ConfigCenterImpl.getInstance().removeUpdateListener(this);
                            MainActivity.forwardShowDialogLogicAfterConfigureCenter(MainActivity.this);
                        }
                    });

                }

            }
        }, 200L);
    }

    private void showDialogLogicAfterConfigureCenter() {
        TaskScheduler.postMain(() -> runDialogLogicAfterConfigureCenter());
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

    private static void uploadItingInfo(String source, String url) {
        new ZalviDorManager.TraceBuilder().setMetaId(10060).setServiceId("viewSuccess")
                .put("pageUrl", url)
                .put("command", source)
                .put("isFirstInstalled", CommonUtils.hasValidSetting(BaseApplication.getMyApplicationContext()) ? "true" : "false")
                .createTrace();
    }

    private void uploadItingPath(Intent intent) {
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
        if (!TextUtils.isEmpty(url) && UrlUtil.isValidUrl(url)) {
            new ZalviDorManager.TraceBuilder().setMetaId(42737).setServiceId("others")
                    .put("itingUrl", url).immediatelyUpload().createTrace();
        }
    }

    protected void changeAppUi() {
        mTabLottieFilePath.put(BottomTabIds.homePageTabId, "/bottom_tab_home_page_btn_live_app.json");
        mTabLottieFilePath.put(BottomTabIds.messageTabId, "/bottom_tab_news_btn_live_app.json");
        mTabLottieFilePath.put(BottomTabIds.myspaceTabId, "/bottom_tab_mine_btn_live_app.json");
    }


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

    public void checkRadio(int index, Bundle bundle) {
        if (mRadioGroup != null && mRadioGroup.findViewById(index) != null && isRunShowDefaultBottomTab) {
            mRadioGroup.setTag(bundle);
            setRadioButtonCheckedSafe((RadioButton) mRadioGroup.findViewById(index), true);
            return;
        }
        if (bundle != null) {
            mSavedBundle = bundle;
        }
        if (index == BottomTabIds.myspaceTabId) {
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
            mPhotoAction = null;
        }
    }


    public void addBindActionListener(BindAction bindAction) {
        if (!mBindActionList.contains(bindAction)) {
            mBindActionList.add(bindAction);
        }
    }

    public void addPhotoActionListener(ActivityResultCallback action) {
        this.mPhotoAction = action;
    }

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

    public void cancelHomeTabRefreshDrawable() {
        if (mRadioGroup == null || mRbHomePage == null || hasBottomAtmophere) {
            return;
        }
        mRbHomePage.setTag(R.id.host_refresh_loading, false);
        boolean refreshHomeTab = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId()) == mRbHomePage;
        Logger.d("bottom_tag", "MainActivity cancelHomeTabRefreshDrawable: " + refreshHomeTab);
        if (mBottomHomePageRefreshDrawable instanceof LottieDrawable) {
            ((LottieDrawable) mBottomHomePageRefreshDrawable).c0(0.0F);
            ((LottieDrawable) mBottomHomePageRefreshDrawable).g();
        }
        if (refreshHomeTab && mBottomHomePageTabDrawable instanceof LottieDrawable &&
                (mBottomHomePageTabDrawable != mRbHomePage.getCompoundDrawables()[1])) {
            mRbHomePage.setCompoundDrawablesWithIntrinsicBounds(null, mBottomHomePageTabDrawable, null, null);
            ((LottieDrawable) mBottomHomePageTabDrawable).c0(1.0F);
            mRbHomePage.setText(R.string.host_home_page);
        }
    }

    private void updateBottomTabResource() {
        if (mRadioGroup == null) {
            return;
        }
        drawableMap.clear();
        View checkedView = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
        loadBottomTabResource(mRbHomePage, BottomTabIds.homePageTabId, checkedView == mRbHomePage || checkedView == null);
        loadBottomTabResource(mRbMineAndListen, BottomTabIds.myspaceTabId, checkedView == mRbMineAndListen);
        loadBottomTabResource(mRbMessage, BottomTabIds.messageTabId, checkedView == mRbMessage);
        loadBottomTabResource(mRbDynamic, BottomTabIds.dynamicTabId, checkedView == mRbDynamic);
        loadBottomTabResource(mRbMakeFriend, BottomTabIds.makeFriendTabId, checkedView == mRbMakeFriend);
    }

    private void updateBottomTabBgColor() {
        if (mTabBg != null && mTabBg.getBackground() != null && mIvTabBg != null) {
            setTabsTextColor(R.color.host_theme_bottom_tab_text_selector);
            mIvTabBg.setVisibility(View.GONE);
            mTabBg.setVisibility(View.VISIBLE);
        }
    }


    private void showDefaultBottomTab() {
        if (isRunShowDefaultBottomTab || !Configure.mainBundleModel.hasGenerateBundleFile || AccessibilityModeManager.INSTANCE.checkAccessibilityMode(true)) {
            return;
        }
        isRunShowDefaultBottomTab = true;
        if (!(UserInfoManager.hasLogined() && PageTaskUtil.isMakeFriendEnabled() && mRbMakeFriend != null)) {
            setRadioButtonCheckedSafe(mRbHomePage, true);
            return;
        }
        setFriendTabVisibility(View.VISIBLE);
        //如果没有切换到好友tab，则切换过去
        if (!mRbMakeFriend.isChecked()) {
            loadBottomTabResource(mRbMakeFriend, BottomTabIds.makeFriendTabId, true);
            setRadioButtonCheckedSafe(mRbMakeFriend, true);
        }

    }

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
}
