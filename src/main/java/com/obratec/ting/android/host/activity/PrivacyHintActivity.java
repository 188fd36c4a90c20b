/*
 * Startup page that waits for privacy consent, then sends the user to MainActivity or to the
 * forced login guide. onCreate gives way to the policy change dialog when one is due. Otherwise
 * the ready callback of checkPrivacy starts one-key login pre-verification and runs an async check
 * through CommonRequestM; when that check returns true, the policy grant is reported to the login
 * bundle once it is installed. The callback then calls checkLoginGuideTimeout, which chooses
 * between the guide and MainActivity, backed by a 500 ms main-thread timer. Pre-verification
 * events are kept in static fields for a later login page.
 */
package com.obratec.ting.android.host.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obratec.ting.android.basequicklogin.PreVerifyResult;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import callback.ResultCallback;
import app.config3.SchemeConfig;
import app.support2.LoginGuideHelper;
import app.callback7.ReadyListener;
import login.LoginUtil;
import login.UserInfoManager;
import app.core.PrivacyPolicyNotice;
import app.activity.PrivacyPolicyManager;
import app.router.BundleRouter;
import app.splash.SplashScreens;
import app.util3.PrivacyPolicyChecker;
import app.util3.TingDataStore;

/**
 * 隐私提示页：同意隐私政策后跳转首页或登录引导页
 */
public class PrivacyHintActivity extends BaseFragmentActivity2 {

    /**
     * Static hook for another page; startPreVerify relays each pre-verification event to it when
     * it is non-null.
     */
    public static LoginUtil.LoginCallback pageCallback;
    /**
     * Holds the latest successful pre-verification result; a failure leaves the previous value in
     * place.
     */
    public static PreVerifyResult preVerifyResult;


    /**
     * True once checkLoginGuideTimeout has opened the guide itself; the 500 ms timer then skips
     * gotoMainActivity.
     */
    private boolean loginGuideShown = false;
    /**
     * Set by the timer; a later call to checkLoginGuideTimeout then does not open the guide
     * directly.
     */
    private boolean requestShowLoginTimeout = false;

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_act_privacy_hint;
    }


    /**
     * Users who are logged in, or who have logged in successfully before, get MainActivity and
     * this page closes; everyone else is sent to the login guide, which also records the guide as
     * shown.
     */
    private void gotoMainActivity() {
        if (UserInfoManager.isLoggedIn() || hasEverLoginSuccess()) {
            try {
                Intent intentWithData = MainActivity.getMainActivityIntent(this);
                // When the launch intent asks for it, its data URI and extras are copied so that
                // MainActivity receives the original request.
                if (getIntent() != null && getIntent().getBooleanExtra("key_need_set_extra_to_strart", false)) {
                    intentWithData.setData(getIntent().getData());

                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null) {
                        intentWithData.putExtras(bundle);
                    }
                }
                intentWithData.putExtra("key_is_from_privacy_hint_activity", true);
                startActivity(intentWithData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when starting MainActivity threw, so this path always closes the page.
            finish();
        } else {
            markLoginGuideShown();
        }
    }
    private boolean hasEverLoginSuccess() {
        return TingDataStore.getInstance(getApplicationContext()).getBoolean("key_has_ever_login_success");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreens.setSplashBackground(this);
        super.onCreate(savedInstanceState);
        // Only the change dialog is shown on this pass; none of the consent follow-up below runs.
        if (PrivacyPolicyNotice.INSTANCE.shouldShowPolicyChangeNotice()) {
            PrivacyPolicyNotice.INSTANCE.showPolicyChangeDialog(this);
            return;
        }
        PrivacyPolicyManager mPrivacyPolicyManager = new PrivacyPolicyManager();
        mPrivacyPolicyManager.checkPrivacy(this, new ReadyListener() {
            @Override
            public void onReady() {
                if (SchemeConfig.debugMode) {
                    ZalviDorManager.getInstance().setUploadDebug(true);
                }
                requestPreVerify();
                PrivacyPolicyManager.initialized = true;
                CommonRequestM.canImportMobtechSdk(new ResultCallback<Boolean>() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onSuccess(@Nullable Boolean canImport) {
                        if (canImport == null || !canImport) return;
                        //隐私协议同意后触发下载
                        BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {
                            @Override
                            public void onInstallSuccess(BundleModel bundleModel) {
                                //加载成功，用户同意隐私协议
                                if (Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName)) {
                                    try {
                                        LoginActionRouter mLoginAction = (LoginActionRouter) BundleRouter.getActionRouter("login");
                                        mLoginAction.getLoginFunctionAction().submitPolicyGrantResult();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            @Override
                            public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
                            }
                        });
                    }
                });
                // Called right after the async requests start, without waiting for their results.
                checkLoginGuideTimeout();
            }
        }) ;
    }

    public void checkLoginGuideTimeout() {
        // Forwarded launch requests, and users who need no guide, skip the guide logic.
        if ((getIntent() != null && getIntent().getBooleanExtra("key_need_set_extra_to_strart", false)) || !shouldShowLoginGuide()) {
            gotoMainActivity();
            return;
        }
        // time is read just before the log, so the logged interval is close to zero.
        long time = System.currentTimeMillis();
        Logger.log("PrivacyHintActivity: canShowLoginGuide = success    requestShowLoginTimeout=" + requestShowLoginTimeout + "  timeSqe=" + (System.currentTimeMillis() - time));
        XDCSCollectUtil.statErrorToXDCS("guide_login", "timeOut=" + requestShowLoginTimeout);
        // On the first call the timer has not fired yet, so the guide opens here.
        if (!requestShowLoginTimeout) {
            loginGuideShown = true;
            markLoginGuideShown();
        }
        // gotoMainActivity runs after 500 ms only if the guide was not opened above; for a user
        // who is not logged in and has no earlier login, that again leads to the guide.
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.log("WelComeActivity : canShowLoginGuide = onTimeout requestCanShowLoginIsBack=" + isLoginGuideShown(PrivacyHintActivity.this));
                if (!isLoginGuideShown(PrivacyHintActivity.this)) {
                    gotoMainActivityFrom(PrivacyHintActivity.this);
                }
                setRequestShowLoginTimeout(PrivacyHintActivity.this, true);
            }
        }, 500L);
    }
    static void setRequestShowLoginTimeout(PrivacyHintActivity activity,boolean value){
        activity.requestShowLoginTimeout = value;
    }
    static void gotoMainActivityFrom(PrivacyHintActivity activity){
        activity.gotoMainActivity();
    }
    static void requestPreVerify(){
        startPreVerify();
    }
    static boolean isLoginGuideShown(PrivacyHintActivity activity){
        return activity.loginGuideShown;
    }
    /**
     * Runs with the application context; start, success and failure are relayed to pageCallback
     * when it is set, and only success is stored.
     */
    private static void startPreVerify() {
        LoginUtil.oneKeyLoginWithCallback(CommonUtils.getAppContext(), true, false, new LoginUtil.LoginCallback() {
            @Override
            public void onVerified(PreVerifyResult result) {
                preVerifyResult = result;
                if (pageCallback != null) {
                    pageCallback.onVerified(result);
                }
                Logger.log("PrivacyHintActivity : postPageEndNode");
            }

            @Override
            public void onVerifyFailed(int code, String msg) {
                if (pageCallback != null) {
                    pageCallback.onVerifyFailed(code, msg);
                }
                Logger.log("PrivacyHintActivity : notifyPageFailed");
            }

            @Override
            public void onVerifyStart() {
                if (pageCallback != null) {
                    pageCallback.onVerifyStart();
                }
                Logger.log("PrivacyHintActivity : postPageStartNode ");
            }
        });
    }

    @Override
    public boolean isInitInThisActivity() {
        return PrivacyPolicyChecker.isPrivacyPolicyAgreed(this);
    }

    /**
     * 是否需要展示强制登录引导
     */
    private boolean shouldShowLoginGuide() {
        // The guide is needed only with valid settings, while the flag written by
        // markLoginGuideShown is unset, and while the user is not logged in.
        return CommonUtils.hasValidSetting(getApplicationContext())
                && !TingDataStore.getInstance(getApplicationContext()).getBoolean("key_has_strong_show_login_guide")
                && !LoginGuideHelper.isLoggedIn();
    }

    /**
     * 打开登录引导页，随后延迟关闭当前页面
     */
    private void finishLoginGuide() {
        LoginGuideHelper.gotoGuideLogin(this);
        // finish is delayed by 200 ms instead of being called at once, so this page stays behind
        // the guide while it starts.
        TaskScheduler.postMainDelayed(this::finish, 200L);
    }

    private void markLoginGuideShown() {
        // Persisting the flag first makes shouldShowLoginGuide return false from now on, so the
        // guide is forced only once.
        TingDataStore.getInstance(getApplicationContext()).putBoolean("key_has_strong_show_login_guide", true);
        finishLoginGuide();
    }
}
