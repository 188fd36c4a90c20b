/*
 * Hosts the login flow, whose pages come from the login bundle and go into android.R.id.content.
 * onCreate reads the intent flags into fields, then asks BundleRouter for the login bundle. Once
 * it is installed, addInitialFragment picks the first page from those flags; install errors close
 * the activity. Later pages are stacked with startFragment and removed with removeFragment, while
 * back presses and activity results go to the visible fragments. onResume closes the page once a
 * user is logged in, unless one of the two static suppress flags is set, and finish clears both
 * flags.
 */
package com.obratec.ting.android.host.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.config3.SchemeConfig;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import app.support2.LoginTracker;
import app.support2.WindowUtil;
import app.util3.TingDataStore;

import trace.ActivityTraceHelper;

import login.UserInfoManager;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;

import java.util.List;

public class LoginActivity extends BaseFragmentActivity2 {

    /**
     * These flags are read from the launch intent in onCreate. addInitialFragment uses them to
     * choose the first page, and copies several into the fragment arguments.
     */
    private boolean shouldBindPhone;
    private boolean loginFromGuide;
    private boolean goToGuideLogin;
    private boolean goToGuideLoginWithClose;
    private boolean jumpToMySpace;
    private boolean useQuickLoginKey;
    private boolean useFreePasswordKey;

    /**
     * 登录来源
     */
    private int loginBy;

    /**
     * 为 true 时 onResume() 不因已登录而关闭页面
     */
    public static boolean suppressResumeExit = false;
    /**
     * A second switch with the same effect in onResume as suppressResumeExit. Both are static, so
     * they hold across instances until finish resets them.
     */
    public static boolean suppressResumeExitAlt = false;

    /**
     * Forwards a result only to fragments that are shown, not hidden and have a true user-visible
     * hint. Any exception is printed and swallowed, so the activity's own handling goes on.
     */
    private void dispatchActivityResultToFragments(int i, int i2, Intent intent) {
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();

            if (!CommonUtils.isCollectionEmpty(fragments)) {
                for (Fragment fragment : fragments) {
                    if (fragment.getUserVisibleHint() && fragment.isVisible() && !fragment.isHidden()) {
                        fragment.onActivityResult(i, i2, intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private BaseFragment2 getCurrentBaseFragment() {
        if (getSupportFragmentManager() == null) {
            return null;
        }
        // Returns the fragment the manager reports for the content container only when it is a
        // BaseFragment2; any other type, or no fragment, gives null.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) != null && getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof BaseFragment2) {
            return (BaseFragment2) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        return null;
    }

    private void finishOnInstallFailure() {
        if (SchemeConfig.debugMode) {
            ToastUtil.showToast("登录bundle安装失败");
        }

        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Picks the first page in a fixed order: no intent gives the plain login page with empty
     * arguments, then guide login, one-key quick login, password-free login, phone binding, and
     * last the normal login page. Only the first matching branch runs. It throws if the router or
     * fragment cannot be obtained, and the caller then finishes the activity.
     */
    private void addInitialFragment() throws Exception {
        Intent intent = getIntent();
        if (intent == null) {
            Bundle bundle = new Bundle();
            addFragment(android.R.id.content, ((LoginActionRouter) BundleRouter.getActionRouter("login"))
                            .getFragmentAction()
                            .getLoginFragment(bundle));
            return;
        }


        //引导登录
        boolean jumpToMainActivity = intent.getBooleanExtra("jumpToMainActivity", true);
        // Either guide flag opens the guide page, but only the with-close flag is put in its
        // arguments.
        if (goToGuideLogin || goToGuideLoginWithClose) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_login_goto_guide_login_with_close", goToGuideLoginWithClose);
            bundle.putParcelable("key_one_key_quick_pre_verify", intent.getParcelableExtra("key_one_key_quick_pre_verify"));
            bundle.putInt("login_by", loginBy);

            LoginTracker.traceClick("new");
            addFragment(android.R.id.content, ((LoginActionRouter) BundleRouter.getActionRouter("login"))
                            .getFragmentAction()
                            .getGuideLoginFragment(bundle));
            return;
        }

        //使用一键登录Key
        if (useQuickLoginKey) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("jumpToMainActivity", jumpToMainActivity);
            bundle.putBoolean("login_from_guide", loginFromGuide);
            bundle.putString("openChannel", intent.getStringExtra("openChannel"));
            bundle.putBoolean("jumpToMySpace", jumpToMySpace);
            bundle.putInt("login_by", loginBy);
            bundle.putParcelable("key_one_key_quick_pre_verify", intent.getParcelableExtra("key_one_key_quick_pre_verify"));
			// Unlike the password-free branch, the quick-login page also receives both one-key
			// quick parcelables from the intent.
			bundle.putParcelable("key_one_key_quick_login_info", intent.getParcelableExtra("key_one_key_quick_login_info"));
            addFragment(android.R.id.content, ((LoginActionRouter) BundleRouter.getActionRouter("login"))
                            .getFragmentAction()
                            .getOneKeyQuickLoginFragment(bundle));
            return;
        }

        //使用免密登录Key
        if (useFreePasswordKey) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("jumpToMainActivity", jumpToMainActivity);
            bundle.putBoolean("login_from_guide", loginFromGuide);
            bundle.putString("openChannel", intent.getStringExtra("openChannel"));
            bundle.putBoolean("jumpToMySpace", jumpToMySpace);
            bundle.putInt("login_by", loginBy);
            addFragment(android.R.id.content, ((LoginActionRouter) BundleRouter.getActionRouter("login"))
                            .getFragmentAction()
                            .getFreePasswordLoginFragment(bundle));
            return;
        }

        //手机短信验证绑定
        if (shouldBindPhone) {
            // Binding needs the "data" bundle with uid, bizKey and loginByEmail. If that bundle is
            // missing, no page is added and the activity stays empty.
            BaseBundle bundle = intent.getBundleExtra("data");
            if (bundle != null) {
                long uid = bundle.getLong("uid");
                String bizKey = bundle.getString("bizKey");
                boolean loginByEmail = bundle.getBoolean("loginByEmail");
                //去bizKey接口获取验证码验证
                addFragment(android.R.id.content, ((LoginActionRouter) BundleRouter.getActionRouter("login"))
                                .getFragmentAction()
                                .getGetAndVerifySmsCodeFragment(uid, bizKey, true, loginByEmail));
            }
            return;
        } else {
            //正常的登录的
            Bundle bundle = new Bundle();
            bundle.putBoolean("jumpToMainActivity", jumpToMainActivity);
            bundle.putBoolean("login_from_guide", loginFromGuide);
            bundle.putString("openChannel", intent.getStringExtra("openChannel"));
            bundle.putBoolean("jumpToMySpace", jumpToMySpace);
            bundle.putInt("login_by", loginBy);
            addFragment(android.R.id.content, ((LoginActionRouter) BundleRouter.getActionRouter("login"))
                            .getFragmentAction()
                            .getLoginFragment(bundle));
            return;
        }
    }

    private boolean handleBackPressedByFragment() {
        BaseFragment2 baseFragment2 = getCurrentBaseFragment();
        // Only the login-flow pages named here may consume back; for any other fragment, or none,
        // the activity handles it.
        if (baseFragment2 != null && (TextUtils.equals(baseFragment2.getPageLogicNameForPublic(), "getAndVerifySmsCode") || TextUtils.equals(baseFragment2.getPageLogicNameForPublic(), "chooseCountry") || TextUtils.equals(baseFragment2.getPageLogicNameForPublic(), "smsVerification") || TextUtils.equals("login", baseFragment2.getPageLogicNameForPublic()) || TextUtils.equals("login_quick", baseFragment2.getPageLogicNameForPublic()) || TextUtils.equals("login_invite_code", baseFragment2.getPageLogicNameForPublic()) || TextUtils.equals("login_complete_user_info", baseFragment2.getPageLogicNameForPublic()) || TextUtils.equals("login_guide", baseFragment2.getPageLogicNameForPublic()))) {
            return baseFragment2.onBackPressed();
        }
        return false;
    }

    @Override
    public void finish() {
        // The suppress flags are cleared on finish, so a later resume again closes the page when a
        // user is logged in.
        super.finish();
        suppressResumeExit = false;
        suppressResumeExitAlt = false;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        dispatchActivityResultToFragments(i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        // The fragment is asked first, and the activity handles back only when it returns false.
        if (!handleBackPressedByFragment()) {
            if (loginFromGuide) {
                // With nothing on the back stack, leaving a guide-started login would close the
                // only page, so the main activity is opened in its place.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    openMainActivity();
                    return;
                }
                super.onBackPressed();
                return;
            }

            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing brackets onCreate: the true call marks its start and the false call at the end
        // marks its finish.
        ActivityTraceHelper.traceOnCreate(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            goToGuideLogin = intent.getBooleanExtra("key_login_goto_guide_login", false);
            goToGuideLoginWithClose = intent.getBooleanExtra("key_login_goto_guide_login_with_close", false);
            // The guide flags are read before super.onCreate so the status bar is hidden before
            // the base class sets up the window.
            if (goToGuideLogin || goToGuideLoginWithClose) {
                WindowUtil.hideStatusBar(getWindow(), true);
            }
        }
        super.onCreate(bundle);

        if (!TingDataStore.getInstance(getContext())
                .getBooleanWithDefault("key_open_screen_shot_enable", SchemeConfig.debugMode)) {
            // FLAG_SECURE blocks screenshots and screen recording unless the stored
            // switch turns them on. That switch defaults to on only in debug builds.
            getWindow()
            .setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                      WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (intent != null) {
            shouldBindPhone = intent.getBooleanExtra("shouldBindPhone", false);
            loginFromGuide = intent.getBooleanExtra("login_from_guide", false);
            // login_by defaults to 2; a value of 1000 keeps onResume from closing the page when a
            // user is logged in.
            loginBy = intent.getIntExtra("login_by", 2);
            jumpToMySpace = intent.getBooleanExtra("jumpToMySpace", false);
            useQuickLoginKey = intent.getBooleanExtra("key_use_quick_login_key", false);
            useFreePasswordKey = intent.getBooleanExtra("key_use_free_password_key", false);
        }

        try {
            BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {
                @Override
                public void onInstallSuccess(BundleModel bundleModel) {
                    // Acts only for the login bundle and only while the activity is alive, so a
                    // late callback adds no fragment to a dead activity.
                    if (Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName) && CommonUtils.isActivityAlive(LoginActivity.this)) {
                        try {
                            showLoginFragment(LoginActivity.this);
                        } catch (Exception e) {
                            handleInstallFailure(LoginActivity.this);
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
                    handleInstallFailure(LoginActivity.this);
                }
            });
        } catch (Exception e) {
            finishOnInstallFailure();
            e.printStackTrace();
        }
        ActivityTraceHelper.traceOnCreate(this, false);
    }

    /**
     * These static entry points let the anonymous install callback call the private
     * addInitialFragment and finishOnInstallFailure.
     */
    static void showLoginFragment(LoginActivity loginActivity) throws Exception {
        loginActivity.addInitialFragment();
    }

    static void handleInstallFailure(LoginActivity loginActivity) {
        loginActivity.finishOnInstallFailure();
    }

    @Override
    protected void onRestart() {
        ActivityTraceHelper.traceOnRestart(this, true);
        super.onRestart();
        ActivityTraceHelper.traceOnRestart(this, false);
    }

    @Override
    public void onResume() {
        ActivityTraceHelper.traceOnResume(this, true);
        try {
            super.onResume();

            // Either static flag keeps the page open even when a user is logged in.
            if (suppressResumeExit) {
                return;
            }

            if (suppressResumeExitAlt) {
                return;
            }

            // A logged-in user closes the page, except during phone binding or when login_by is
            // 1000.
            if (UserInfoManager.isLoggedIn() && !shouldBindPhone && loginBy != 1000) {
                finish();
            }
        } finally {
            // The finally block ends the resume trace even if super.onResume or finish throws.
            ActivityTraceHelper.traceOnResume(this, false);
        }
    }

    /**
     * Writes nothing to outState and does not call super, so no fragment or view state is saved
     * for recreation.
     */
    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStart() {
        ActivityTraceHelper.traceOnStart(this, true);
        try {
            super.onStart();
        } finally {
            ActivityTraceHelper.traceOnStart(this, false);
        }
    }

    @Override
    public int getContainerLayoutId() {
        // No layout: the pages are added straight into android.R.id.content.
        return 0;
    }

    public void startFragment(Fragment fragment) {
        // Does nothing for a null fragment or a finishing or destroyed activity. The fragment is
        // added over the current page with a back-stack entry, so back removes it, and
        // commitAllowingStateLoss lets this run after state saving.
        if (!isFinishing() && !isDestroyed() && fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(android.R.id.content, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * The fragment must be a BaseFragment, or the cast throws ClassCastException before the
     * commit. setIsAdd(false) is set on it along with the removal.
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragment);
        ((BaseFragment) fragment).setIsAdd(false);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void openMainActivity() {
        // The main-activity intent carries over the launch data URI, turns a widget launch action
        // into the show_recommend_sound extra and keeps a notification start-play action. This
        // activity then finishes.
        Intent mainActivityIntent = MainActivity.getMainActivityIntent(this);
        if (getIntent() != null && getIntent().getData() != null) {
            mainActivityIntent.setData(getIntent().getData());
        }
        if (getIntent() != null && "com.example.ting.android.launch_from_widget".equals(getIntent().getAction())) {
            mainActivityIntent.putExtra("show_recommend_sound", true);
        }
        // Uses contains rather than equals, so any action string that includes the start-play
        // action matches.
        if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().contains("com.obratec.ting.android.action.ACTION_NOTIFICATION_START_PLAY")) {
            mainActivityIntent.setAction("com.obratec.ting.android.action.ACTION_NOTIFICATION_START_PLAY");
        }
        startActivity(mainActivityIntent);
        finish();
    }
}
