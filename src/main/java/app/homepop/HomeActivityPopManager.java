/*
 * Decides when to fetch and show the home-page activity pop-up for one home fragment, and shows a
 * customer H5 dialog when a local broadcast asks for one. loadHomeActivityPop is the entry point.
 * It tracks the fragment weakly, hooks its parent FragmentManager's lifecycle and registers the
 * broadcast receiver. It then requests the pop model unless the rate limit, a showing dialog or an
 * in-flight request blocks it. A model that arrives while showImmediately is set goes through
 * onFragmentVisible and showPopWithDelay, which route its URL once nothing covers the page.
 * Pausing the tracked fragment unregisters the receiver until the next load call.
 */
package app.homepop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util3.AppForegroundUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.apppush.SnackbarManager;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.host.view.dialog.CommonDialog;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.home.activitypop.HomeActivityDialogFragment;
import com.obratec.ting.android.live.home.activitypop.HomeActivityPopModel;
import com.obratec.ting.android.xmutil.Logger;

import app.abtest.ConfigCenterImpl;

import app.live.debug.DebugManager;

import app.mediapath.DrabeVanCommonUtil;

import java.lang.ref.WeakReference;

import broadcast.LocalBroadcastHelper;

import app.mediapath.ManageFragmentHelper;

import app.navigation.LiveUrlUtils;

import app.net.callback2.RequestCallback;

import app.async.TaskScheduler;

import cylenia.SessionCallback;

/**
 * 首页活动弹窗管理
 */
public class HomeActivityPopManager {
    
    /**
     * Held weakly so the process-wide singleton does not keep a destroyed fragment alive, and
     * every use rechecks get() for null.
     */
    protected WeakReference<BaseFragment2> fragmentRef;
    /**
     * Cleared just before a pop request is sent and set again on its success or error, so
     * overlapping calls to loadHomeActivityPop have at most one request in flight.
     */
    protected boolean canRequest = true;
    /**
     * Registered on the tracked fragment's parent FragmentManager. Only onFragmentPaused does any
     * work; the other overrides just call super.
     */
    protected FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks;
    /**
     * Non-null exactly while registered with LocalBroadcastHelper, so the register and unregister
     * methods use it as their registration flag.
     */
    protected LocalPopReceiver receiver;
    protected HomeActivityPopApi api;
    
    /**
     * The customer dialog from showDialog. Its dismiss listener clears it, and while it is showing
     * no new pop request is sent.
     */
    private HomeActivityDialogFragment dialogFragment;
    /**
     * Bundle from the last accepted broadcast. showDialog adds the animation key to it and builds
     * the dialog from it.
     */
    private Bundle args;
    /**
     * Last non-empty model from a successful request. It is kept after use, so a later showDialog
     * still acknowledges its token.
     */
    private HomeActivityPopModel popModel;
    /**
     * Minimum gap between successful requests, in milliseconds. 0 means it has not yet been read
     * from config.
     */
    private int maxRequestGap = 0;
    /**
     * Wall-clock time of the last successful response. It stays 0 until then, so the first call
     * passes the gap check.
     */
    private long lastRequestTime;
    
    /**
     * 单例
     */
    private static class SingletonHolder {
        /**
         * Built on first access to the holder class, which JVM class initialization makes lazy and
         * thread-safe.
         */
        private static final HomeActivityPopManager INSTANCE = new HomeActivityPopManager();
        
        static HomeActivityPopManager getInstance() {
            return HomeActivityPopManager.SingletonHolder.INSTANCE;
        }
    }
    
    public static HomeActivityPopManager get() {
        return HomeActivityPopManager.SingletonHolder.getInstance();
    }
    
    
    /**
     * Only creates the API client and the lifecycle callbacks; nothing is registered until
     * loadHomeActivityPop runs.
     */
    public HomeActivityPopManager() {
        api = new HomeActivityPopApi();
        fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(
                @NonNull FragmentManager fm, @NonNull Fragment f,
                @NonNull Context context) {
                super.onFragmentPreAttached(fm, f, context);
            }
            
            @Override
            public void onFragmentAttached(
                @NonNull FragmentManager fm, @NonNull Fragment f,
                @NonNull Context context) {
                super.onFragmentAttached(fm, f, context);
            }
            
            @Override
            public void onFragmentPreCreated(
                @NonNull FragmentManager fm, @NonNull Fragment f,
                @Nullable Bundle savedInstanceState) {
                super.onFragmentPreCreated(fm, f, savedInstanceState);
                
            }
            
            @Override
            public void onFragmentCreated(
                @NonNull FragmentManager fm, @NonNull Fragment f,
                @Nullable Bundle savedInstanceState) {
                super.onFragmentCreated(fm, f, savedInstanceState);
                
            }
            
            @Override
            public void onFragmentActivityCreated(
                @NonNull FragmentManager fm, @NonNull Fragment f,
                @Nullable Bundle savedInstanceState) {
                super.onFragmentActivityCreated(fm, f, savedInstanceState);
                
            }
            
            @Override
            public void onFragmentViewCreated(
                @NonNull FragmentManager fm, @NonNull Fragment f,
                @NonNull View v, @Nullable Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                
            }
            
            @Override
            public void onFragmentStarted(
                @NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentStarted(fm, f);
                
            }
            
            @Override
            public void onFragmentResumed(
                @NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentResumed(fm, f);
                
            }
            
            @Override
            public void onFragmentPaused(
                @NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentPaused(fm, f);
                // Compared by identity because the callbacks fire for every fragment of that
                // FragmentManager. Only the tracked fragment's pause stops broadcast handling, and
                // the next loadHomeActivityPop registers the receiver again.
                if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get() == f) {
                    unregisterLocalReceiver();
                }
            }
            
            @Override
            public void onFragmentStopped(
                @NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentStopped(fm, f);
            }
            
            @Override
            public void onFragmentSaveInstanceState(
                @NonNull FragmentManager fm, @NonNull Fragment f,
                @NonNull Bundle outState) {
                super.onFragmentSaveInstanceState(fm, f, outState);
            }
            
            @Override
            public void onFragmentViewDestroyed(
                @NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentViewDestroyed(fm, f);
            }
            
            @Override
            public void onFragmentDestroyed(
                @NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDestroyed(fm, f);
            }
            
            @Override
            public void onFragmentDetached(
                @NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDetached(fm, f);
            }
        };
    }
    
    /**
     * 加载首页活动弹窗，请求间隔默认20分钟
     */
    public void loadHomeActivityPop(final boolean showImmediately, final BaseFragment2 fragment) {
        if (fragment == null) {
            return;
        }
        Logger.i("HomeActivityPopManager", "loadHomeActivityPopDetail " + AppForegroundUtil.getState());
        
        // 注册
        registerFragmentLifecycle(fragment);
        // 注册
        registerLocalReceiver();
        
        // The config value is in seconds, so the default 20 * 60 = 1200 s becomes 1,200,000 ms. A
        // configured value of 0 or less leaves the gap non-positive, and config is read again on
        // the next call.
        if (maxRequestGap <= 0) {
            int requestGap = ConfigCenterImpl.getInstance().getIntOrDefault("live",
                                                                            "live_homepage_pop_gap", 20 * 60);
            maxRequestGap = requestGap * 1000;
            Logger.i("HomeActivityPopManager", "mMaxRequestGap=" + maxRequestGap);
        }
        long now = System.currentTimeMillis();
        // Example: with a 1,200,000 ms gap, a call made 600,000 ms after the last success returns
        // here. lastRequestTime only moves on success, so failed requests do not start a wait.
        if (now - lastRequestTime <= maxRequestGap) {
            Logger.i("HomeActivityPopManager", maxRequestGap + "ms之内不再请求");
            return;
        }
        // A customer dialog from showDialog that is still on screen suppresses the request
        // entirely.
        if (dialogFragment != null && dialogFragment.isShowing()) {
            return;
        }
        
        if (!canRequest) {
            return;
        }
        // Cleared before the asynchronous request starts, so a call made while it is pending
        // returns at the check above.
        canRequest = false;
        
        api.loadPopModel(new RequestCallback<HomeActivityPopModel>() {
            @Override
            public void onSuccess(@Nullable HomeActivityPopModel object) {
                Logger.i("HomeActivityPopManager", "loadHomeActivityPopModel= onSuccess" + object);
                canRequest = true;
                lastRequestTime = System.currentTimeMillis();
                
                // Under the debug mock switch, an empty result is replaced by a fixed local URL so
                // the display path can run without server data.
                if ((object == null || (object.url == null || object.url.isEmpty()))
                    && DebugManager.isEnabledInGroup("首页弹框mock", "push")) {
                    object = new HomeActivityPopModel();
                    object.url =
                        "iting://open?msg_type=184&showClose=0&position=bottom&width=360&height=465&animationFrom=bottom&corner=10&transparent=0&extraUrl=www"
                            + ".baidu.com";
                }
                
                if (object == null || TextUtils.isEmpty(object.url)) {
                    return;
                }
                
                // The result is dropped if the tracked fragment is gone or can no longer update
                // its UI, and popModel keeps its earlier value.
                if (fragmentRef == null || fragmentRef.get() == null || !fragmentRef.get().canUpdateUi()) {
                    return;
                }
                
                popModel = object;
                if (showImmediately) {
                    // Uses the fragment captured by this call, which can differ from fragmentRef
                    // if another fragment was registered while the request was pending.
                    onFragmentVisible(fragment);
                }
            }
            
            @Override
            public void onError(int code, String message) {
                // Errors re-enable requests but leave lastRequestTime unchanged, so the next call
                // may retry at once.
                canRequest = true;
                Logger.i("HomeActivityPopManager", "loadHomeActivityPopModel= onError" + code + message);
            }
        });
        
        // Debug only: 3 s later this shows the test dialog, subject to the same visibility check
        // used for the pop.
        if (DebugManager.isEnabledInGroup("测试首页可见性弹框", "home")) {
            // 显示首页可见性弹框
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    showHomeDialog(fragment);
                }
            }, 3000L);
        }
    }
    
    protected void registerFragmentLifecycle(BaseFragment2 fragment) {
        // Passing the same fragment again does nothing, so repeated load calls do not stack
        // duplicate callbacks.
        if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get() == fragment) {
            return;
        }
        // 解绑原先的
        if (fragmentRef != null && fragmentRef.get() != null) {
            // The old fragment's manager must stop delivering events before the reference is
            // replaced; otherwise pauses from two managers would reach the same callbacks.
            fragmentRef.get().getParentFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        }
        Logger.i("HomeActivityPopManager", "registerFragmentLifecycle");
        fragmentRef = new WeakReference<>(fragment);
        // false registers non-recursively, so only fragments directly in this manager reach the
        // callbacks, not their child fragments.
        fragment.getParentFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
    }
    
    protected void registerLocalReceiver() {
        if (null != receiver) {
            return;
        }
        Logger.i("HomeActivityPopManager", "registerLocalReceiver");
        receiver = new LocalPopReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ximalaya.ting.android.live.OPEN_CUSTOMER_DIALOG");
        
        // Registered on the application context, so registration does not depend on the fragment's
        // activity.
        LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).registerReceiver(receiver, filter);
    }
    
    protected void unregisterLocalReceiver() {
        if (receiver == null) {
            return;
        }
        Logger.i("HomeActivityPopManager", "unRegisterLocalReceiver");
        LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).unregisterReceiver(receiver);
        receiver = null;
    }
    
    /**
     * Handles the customer-dialog action only while the tracked fragment is alive, able to update
     * its UI and really visible. The main activity's fragment stack must also hold at most one
     * page, or be unavailable.
     */
    class LocalPopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (fragmentRef == null) {
                return;
            }
            BaseFragment fragment = fragmentRef.get();
            if (intent == null || fragment == null || !fragment.canUpdateUi() || !fragment.isRealVisable()) {
                return;
            }
            MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
            if (mainActivity == null || mainActivity.getManageFragment() == null
                || mainActivity.getManageFragment().getStackNum() <= 1) {
                if ("com.ximalaya.ting.android.live.OPEN_CUSTOMER_DIALOG".equals(intent.getAction())) {
                    // Stored in the field because showDialog reads it from there. A bundle without
                    // a non-empty extra URL is ignored.
                    args = intent.getBundleExtra(PageParamKeys.bundleKey);
                    if (args == null || TextUtils.isEmpty(args.getString(PageParamKeys.extraUrlKey))) {
                        return;
                    }
                    showDialog();
                }
            }
        }
    }
    
    
    /**
     * Replaces any earlier customer dialog with a new one built from args, shown on the tracked
     * fragment's child FragmentManager.
     */
    private void showDialog() {
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        
        try {
            final BaseFragment2 fragment = fragmentRef.get();
            FragmentManager fm = fragment.getChildFragmentManager();
            
            if (dialogFragment != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(dialogFragment);
                // commitAllowingStateLoss lets the removal go through even after the fragment's
                // state was saved, where commit would throw.
                transaction.commitAllowingStateLoss();
            }
            // Changes the broadcast's bundle in place so that the dialog animates in from the top.
            args.putString(PageParamKeys.animationFromKey, "top");
            dialogFragment = HomeActivityDialogFragment.newInstance3(args);
            // Session events are forwarded only when the fragment implements SessionCallback.
            if (fragment instanceof SessionCallback) {
                dialogFragment.setCallback(new SessionCallback() {
                    @Override
                    public void onSessionStart() {
                        ((SessionCallback) fragment).onSessionStart();
                    }
                    
                    @Override
                    public void onSessionEnd() {
                        ((SessionCallback) fragment).onSessionEnd();
                    }
                });
            }
            dialogFragment.setShowListener(new ProvideForH5CustomerDialogFragment.DialogShowListener() {
                @Override
                public void onShow() {
                
                }
            });
            dialogFragment.setDismissListener(new ProvideForH5CustomerDialogFragment.DialogDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the reference lets loadHomeActivityPop send requests again, since a
                    // showing dialog blocks them.
                    dialogFragment = null;
                    if (fragment instanceof SessionCallback) {
                        ((SessionCallback) fragment).onSessionStart();
                    }
                }
            });
            
            // showNow commits synchronously. Any exception while building or showing the dialog is
            // caught below and only printed.
            dialogFragment.showNow(fm, "SpringSignEventDialogFragment");
            
            // Reports the token of the stored popModel, not anything from the broadcast, and only
            // when a model with a token exists.
            acknowledgePop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void acknowledgePop() {
        if (popModel != null && popModel.token != null) {
            // 上报token
            api.ackPop(popModel.token);
        }
    }
    
    /**
     * Fragment可见回调
     */
    private void onFragmentVisible(BaseFragment2 fragment) {
        // checkCanShow returns true when the home page is covered, so true means stop here.
        if (checkCanShow(fragment)) {
            return;
        }
        
        if (popModel == null) {
            canRequest = true;
            return;
        }
        // An invisible fragment drops this attempt and re-enables requests, while the model stays
        // stored.
        if (fragment == null || !fragment.isRealVisable()) {
            // 不可见时允许再次请求
            canRequest = true;
            return;
        }
        
        // Another dialog already showing makes this skip the pop without retrying, unlike
        // showPopWithDelay, which retries.
        if (ViewUtil.haveDialogShowing(fragment.getActivity())) {
            // 有弹窗，跳过
            return;
        }
        
        String uri = popModel.url;
        if (!TextUtils.isEmpty(uri)) {
            showPopWithDelay(uri, fragment);
        }
    }
    
    /**
     * Routes the URL once neither a dialog nor the current snackbar is showing, rechecking every 3
     * s. The loop ends when the route happens or checkCanShow reports the home page covered.
     */
    private void showPopWithDelay(final String url, final BaseFragment2 fragment) {
        if (checkCanShow(fragment)) {
            return;
        }
        
        boolean showDialog = ViewUtil.haveDialogShowing(fragment.getActivity());
        boolean showSnackbar = SnackbarManager.getCurrent() != null && SnackbarManager.getCurrent().isShowing();
        
        if (!showDialog && !showSnackbar) {
            // The pop is opened by routing its URL as a scheme; this class builds no view for it.
            LiveUrlUtils.routeScheme(url);
        } else {
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    showPopWithDelay(url, fragment);
                }
            }, 3000L);
        }
    }
    
    /**
     * Returns true when nothing may be shown, checked in three steps. The top activity must be the
     * main activity. A fragment hosted in the manage fragment must also be its current fragment.
     * Any other fragment counts as covered once the manage stack holds more than 0 pages.
     */
    private boolean checkCanShow(Fragment fragment) {
        if (BaseApplication.getTopActivity() != BaseApplication.getMainActivity()) {
            // 自己不在最顶部Activity
            Logger.e("HomeActivityPopManager", "testShow 不是MainActivity " + BaseApplication.getTopActivity());
            return true;
        }
        
        if (ManageFragmentHelper.isParentManageFragment(fragment)) {
            if (ManageFragmentHelper.getCurrentFragment() != fragment) {
                // 并且不在栈顶
                Logger.e("HomeActivityPopManager", "testShow  自己是独立首页，并且不在栈顶");
                return true;
            }
        } else {
            int size = ManageFragmentHelper.getStackCount();
            if (size > 0) {
                Logger.e("HomeActivityPopManager", "testShow  自己是app首页，但是被页面被覆盖");
                return true;
            }
        }
        return false;
    }
    
    /**
     * Debug helper, reached only from the delayed task in loadHomeActivityPop. It shows a charge
     * dialog on the top activity with zero arguments and an empty button callback.
     */
    private void showHomeDialog(Fragment fragment) {
        if (checkCanShow(fragment)) {
            Logger.e("HomeActivityPopManager", "testShow 首页不可见");
            return;
        }
        DrabeVanCommonUtil.showChargeDialog(0L, 0, BaseApplication.getTopActivity(),
                        new CommonDialog.ButtonCallback() {
                            @Override
                            public void onClick3() {
                            
                            }
                            
                        });
    }
}
