/*
 * Base for login screens that starts each login method through the shared LoginManager and turns
 * the outcome into navigation. Every entry point records a loginType, the arguments that steer
 * navigation and some persisted flags, then hands loginListener to the manager. That listener
 * dismisses the progress dialog and routes errors to handleLoginError and results to
 * processLoginInfo. When the invite-code config is on, a successful login first runs a chain of
 * server-supplied popups, sorted by priority, before completeLogin resets the manager and
 * handleLoginResult finishes the activity or opens the main screen. onAttach must run before any
 * entry point, since it stores the activity and builds the listener.
 */
package com.obratec.ting.android.login.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import login.LoginUtil;
import login.UserInfoManager;
import app.login3.LoginError;
import app.login3.LoginStrategyProvider;
import callback.ResultCallback;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.SmsLoginDialogActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.model.dialog.LoginPopupDisplayInfo;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.login.manager.BindPhoneHelper;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginFlowListener;
import com.obratec.ting.android.loginservice.LoginFormData;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.LoginResultHandler;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;
import app.abtest.ConfigCenterImpl;
import app.dialog.LoadingDialog;
import app.chat.message.ReflectiveDispatcher;
import user.relation.InviteCodeRepository;
import app.callback7.ReadyListener;
import app.chat.bridge.XdcsLogger;
import app.router.BundleRouter;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;
import app.stats2.ToastUtil;
import wxresult.TransactionManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseLoginFragment extends BaseFragment2 {
    private static final String TAG = "BaseLoginFragment";
    /**
     * Appended to a fixed action prefix to build the intent that handleLoginResult starts after a
     * login when skipMainActivity is true.
     */
    public static String packName;
    /**
     * When true, a login does not start the main activity, and handleLoginResult then clears it
     * and starts the action built from packName; being static, it is shared by every login
     * fragment instance.
     */
    public static Boolean skipMainActivity = false;
    /**
     * Whether the page was left for a third-party login and came back; the login pages reset it
     * when they load and when a login button is tapped.
     */
    public static Boolean thirdLoginBack = false;
    /**
     * Matches the one country code that formatPhoneNumber sends without a prefix.
     */
    protected String defaultCountryCode = "86";
    //公共参数
    protected Bundle arguments;
    /**
     * Last model passed to handleLoginResult, including the ones handleLoginError builds from
     * errors; it is stored before the activity check there.
     */
    private LoginInfoModelNew loginInfoModel;
    /**
     * Set in onAttach; getLoginActivity casts it, so a host that is not a FragmentActivity would
     * make that cast throw ClassCastException.
     */
    private Activity activity;
    /**
     * Held in a field because LoginRequest only gets a WeakReference to it; without this strong
     * reference it could be garbage collected while the fragment is still alive.
     */
    private LoginFlowListener backHelper;
    private LoginStrategyProvider loginUiCallback;
    private LoadingDialog loadingDialog;
    /**
     * Kept apart from loadingDialog, so dismissLoadingDialog after a login never closes the SMS
     * sending progress, and the reverse.
     */
    private LoadingDialog sendSmsDialog;
    /**
     * Code of the login method in flight; onLoginStart, handleLoginResult and the bind-phone
     * strategy all read it, so each entry point sets it before calling LoginManager.
     */
    private int loginType;
    /**
     * Only the password and SMS paths set account, password and countryCode; handleLoginResult
     * stores account and reads countryCode, so after other login methods these hold earlier values
     * or null.
     */
    private String account;
    private String password;
    private String countryCode;
    /**
     * 登录成功且不跳转主页时需要手动finish掉
     */
    private boolean shouldFinish = false;

    public BaseLoginFragment() {}

    @Nullable
    private LoginManager getLoginManager() {
        return LoginManager.getInstance();
    }

    /**
     * 初始化登录回调
     */
    private void initLoginListener() {
        // Built once per fragment in onAttach and passed to every LoginManager call; the password
        // path wraps it in LoginCallbackDelegate instead of passing it directly.
        loginListener = new LoginResultHandler() {
            @Override
            public void onLoginStart() {
                // Codes 1, 2, 4, 13 and 11 are the ones set by loginWithWeibo, startQuickLogin,
                // loginWithWeChat, startOneKeyLogin and loginWithThirdParty, so of this class's
                // entry points only password (0) and SMS (6) logins show the progress dialog here.
                if (loginType != 1
                        && loginType != 2
                        && loginType != 4
                        && loginType != 13
                        && loginType != 11) {
                    showLoadingDialog(getLoginActivity());
                }
            }

            @Override
            public void onLoginError(LoginError error) {
                // The dialog is dismissed before either handler runs, because both may finish the
                // activity, and a dialog still showing then would leak its window.
                dismissLoadingDialog();
                handleLoginError(error);
            }

            @Override
            public void onLoginResult(LoginInfoModelNew loginInfo, LoginFormData formData) {
                dismissLoadingDialog();
                handleLoginInfo(loginInfo);
            }
        };
    }

    /**
     * Optional caller hook for password login; LoginCallbackDelegate calls onSuccess after the
     * shared result handling and onFailure after an error.
     */
    public interface LoginCallback {

        void onSuccess();

        void onFailure();
    }

    /**
     * Implementing this instead of LoginCallback makes LoginCallbackDelegate pass the LoginError
     * itself rather than call onFailure.
     */
    public interface LoginResultCallback extends LoginCallback {
        void onLoginError(LoginError error);
    }

    @Nullable
    private LoginStrategyProvider getLoginCallback() {
        return loginUiCallback;
    }

    void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    void showToastRes(int errorToastId) {
        ToastUtil.showToast(errorToastId);
    }

    /**
     * Takes the fragment's own arguments so that handleLoginResult can read extra_url and
     * jumpToMainActivity from them.
     */
    protected void startOneKeyLogin() {
        arguments = getArguments();
        loginType = 13;
        TingDataHelper.getInstance(getLoginActivity()).putBoolean2("login_from_xmly", false);
        if (getLoginManager() != null) {
            getLoginManager().loginByType(13, getLoginCallback(), getLoginActivity(), loginListener);
        }
    }

    protected void startQuickLogin() {
        //需要判断current才能调起一键登录
        if (BaseApplication.getTopActivity() == null
                || getLoginActivity() == null
                || !canUpdateUi()) {
        } else {
            TingDataHelper.getInstance(getLoginActivity()).putBoolean2("login_from_xmly", false);
            arguments = getArguments();
            loginType = 2;
            if (getLoginManager() != null) {
                getLoginManager().loginByType(2, getLoginCallback(), getLoginActivity(), loginListener);
            }
        }

    }

    /**
     * The caller supplies the arguments; if CommonUtils.hasPermission rejects the package named
     * below, a toast asks the user to install the app and no state changes.
     */
    public void loginWithWeibo(Activity activity, Bundle arguments) {
        //跳转微博登录
        String packageName = "com.sina.weibo";
        if (!CommonUtils.hasPermission(activity, packageName)) {
            showToast("请安装微博");
            return;
        }
        this.arguments = arguments;
        loginType = 1;
        // Without a top activity, the type and arguments are still recorded but no login starts.
        if (BaseApplication.getTopActivity() != null) {
            TingDataHelper.getInstance(getLoginActivity()).putBoolean2("login_from_xmly", false);
            if (getLoginManager() != null) {
                getLoginManager().loginByType(1, getLoginCallback(), getLoginActivity(), loginListener);
            }
        }

    }

    protected void loginWithWeChat() {
        if (BaseApplication.getTopActivity() == null) {
            return;
        }

        // Replaces the fragment arguments with a fresh bundle, so keys such as extra_url from
        // getArguments() are not used after this login, and jumpToMainActivity is forced to true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("jumpToMainActivity", true);
        bundle.putBoolean("isWeiXinLogin", true);
        arguments = bundle;
        loginType = 4;
        TingDataHelper.getInstance(getLoginActivity()).putBoolean2("login_from_xmly", false);

        if (getLoginManager() != null) {
            getLoginManager().loginByType(4, getLoginCallback(), getLoginActivity(), loginListener);
        }
    }

    protected void loginWithPassword(String account, String password, String countryCode, @Nullable LoginCallback loginCallback) {
        arguments = getArguments();
        loginType = 0;
        this.account = account;
        this.password = password;
        this.countryCode = countryCode;
        // The flag is true only on this path; every other entry point writes false.
        TingDataHelper.getInstance(getLoginActivity()).putBoolean2("login_from_xmly", true);
        // Stores the account as typed, before any country prefix is added.
        TingDataStore.getInstance(getLoginActivity()).putEncryptedString("login_account", account);
        // With a country code, the code is remembered and the account gains a prefix; for example,
        // code 44 and account 7700 give 44-7700, while code 86 leaves the account bare.
        if (!TextUtils.isEmpty(countryCode)) {
            TingDataHelper.getInstance(getLoginActivity().getApplicationContext()).putString2("countryCode", countryCode);
            account = formatPhoneNumber(countryCode, account);
        }
        // Wraps loginListener so the shared handling runs first and the caller's callback runs
        // after it.
        LoginResultHandler delegatedListener = new LoginCallbackDelegate(loginListener, loginCallback);
        if (getLoginManager() != null) {
            // An empty country code sends the raw account to loginWithPassword; otherwise the
            // formatted account goes to loginWithEmail.
            if (TextUtils.isEmpty(countryCode)) {
                getLoginManager().loginWithPassword(getLoginActivity(), account, password, delegatedListener);
            } else {
                getLoginManager().loginWithEmail(getLoginActivity(), account, password, delegatedListener);
            }

        }
    }

    protected void loginWithThirdParty() {
        loginType = 11;
        arguments = getArguments();
        // Unlike the other entry points, this one also requires that the top activity is not
        // finishing.
        Activity curActivity = BaseApplication.getTopActivity();
        if (curActivity != null && !curActivity.isFinishing()) {
            TingDataHelper.getInstance(getLoginActivity()).putBoolean2("login_from_xmly", false);
            if (getLoginManager() != null) {
                getLoginManager().loginByType(11, getLoginCallback(), getLoginActivity(), loginListener);
            }
        }
    }

    protected void loginWithSmsCode(String account, String password, String countryCode) {
        arguments = getArguments();
        loginType = 6;
        this.account = account;
        this.password = password;
        this.countryCode = countryCode;
        TingDataHelper.getInstance(getLoginActivity()).putBoolean2("login_from_xmly", false);
        TingDataStore.getInstance(getLoginActivity()).putEncryptedString("login_account", account);
        if (!TextUtils.isEmpty(countryCode)) {
            TingDataHelper.getInstance(getLoginActivity().getApplicationContext()).putString2("countryCode", countryCode);
            account = formatPhoneNumber(countryCode, account);
        }
        // Passes loginListener without a wrapper, so only the shared handling runs for SMS login.
        if (getLoginManager() != null) {
            getLoginManager().loginWithSmsCode(getLoginActivity(), account, password, loginListener);
        }
    }


    /**
     * Same as requestSmsCodeFor with no ReadyListener, so a successful send always opens the
     * verification code screen.
     */
    protected void requestSmsCode(@LoginRequest.SendSmsType int sendSmsType, String newAccount, String countryCode, WeakReference<? extends BaseLoginFragment> fragment) {
        requestSmsCodeFor(sendSmsType, newAccount, countryCode, fragment, null);
    }

    /**
     * The WeakReference lets a pending request return quietly if the fragment has been collected;
     * the dialog lives on that fragment, while loginType and account are written on this one.
     */
    protected void requestSmsCodeFor(@LoginRequest.SendSmsType int sendSmsType, String newAccount, String countryCode, WeakReference<? extends BaseLoginFragment> fragment, ReadyListener readyListener) {
        BaseLoginFragment currentFragment = fragment.get();
        if (currentFragment == null) {
            return;
        }
        loginType = 6;
        TingDataStore.getInstance(getLoginActivity()).putEncryptedString("login_account", newAccount);
        account = newAccount;
        if (!TextUtils.isEmpty(countryCode)) {
            TingDataHelper.getInstance(getLoginActivity().getApplicationContext()).putString2("countryCode", countryCode);
        }
        // One dialog is reused per fragment; an already open one is cancelled before it is shown
        // again, so repeated taps do not stack dialogs.
        if (currentFragment.sendSmsDialog == null) {
            currentFragment.sendSmsDialog = new LoadingDialog(currentFragment.getActivity());
        } else {
            currentFragment.sendSmsDialog.cancel();
        }
        currentFragment.sendSmsDialog.setShowProgress(true);
        currentFragment.sendSmsDialog.setCancelable(true);
        currentFragment.sendSmsDialog.show();

        sendSmsCode(sendSmsType, newAccount, countryCode, readyListener, currentFragment);
    }

    /**
     * Null until onAttach builds it, so an entry point called earlier would pass null to
     * LoginManager.
     */
    LoginResultHandler loginListener;


    /**
     * 格式化传送到服务器的手机号
     *
     * @param countryCode 非中国大陆的手机号格式是countryCode-mobilenumber
     *                    中国大陆或未填写时直接是mobilenumber
     */
    public static String formatPhoneNumber(String countryCode, String mobileNumber) {
        // TextUtils.isEmpty treats null as empty and TextUtils.equals accepts null, so a null code
        // also returns the bare number.
        if (TextUtils.equals("86", countryCode) || TextUtils.isEmpty(countryCode)) {
            return mobileNumber;
        } else {
            return countryCode + "-" + mobileNumber;
        }
    }


    public FragmentActivity getLoginActivity() {
        return (FragmentActivity) activity;
    }

    /**
     * 错误处理
     */
    protected void handleLoginError(LoginError error) {
        // Resets the manager first so that a new attempt can start, then reuses the result path
        // with a model whose ret is the error code.
        resetLoginState();
        LoginInfoModelNew loginInfoModel = new LoginInfoModelNew();
        loginInfoModel.setRet(error.getCode());
        // Concatenating with an empty string turns a null message into the text "null", which
        // handleLoginResult would show as the toast.
        loginInfoModel.setMsg(error.getMessage() + "");
        handleLoginResult(loginInfoModel, true, true);
    }

    private void handleLoginInfo(LoginInfoModelNew loginInfo) {
        processLoginInfo(loginInfo, true);
    }

    /**
     * When the invite-code config is on, the login info is saved at once and handleLoginResult
     * waits until the popup chain ends; otherwise it runs now.
     */
    protected void processLoginInfo(LoginInfoModelNew loginInfo, boolean jumpToMainActivity) {
        if (isInviteCodeEnabled()) {
            LoginUtil.saveLoginInfo(loginInfo);
            fetchLoginPopups(loginInfo, jumpToMainActivity);
        } else {
            completeLogin(loginInfo, jumpToMainActivity);
        }
    }

    protected void resetLoginState() {
        // Unregisters the transaction listener under key "5" and clears LoginManager state; this
        // runs on error, on completion and in onDestroy.
        TransactionManager.getInstance().unregister("5");
        if (getLoginManager() != null) {
            getLoginManager().reset();
        }
    }

    /**
     * 替换fragment
     */
    public void replaceFragment(FragmentActivity activity, Fragment from, Fragment to) {
        // A finishing or destroyed activity, or a null target, leaves everything unchanged.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || to == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (from != null) {
            ft.remove(from);
        }

        ft.add(android.R.id.content, to);
        ft.addToBackStack(null);
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after onSaveInstanceState, at the price of the change being lost if state is later
        // restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 登录结果统一入口
     */
    protected void handleLoginResult(LoginInfoModelNew loginInfoModel, boolean shouldJumpMain, boolean showToast) {
        String from;
        this.loginInfoModel = loginInfoModel;
        if (getLoginActivity() != null && !getLoginActivity().isFinishing()) {
            if (loginInfoModel != null) {
                // Only ret == 0 counts as success; any other code takes the failure branch.
                if (loginInfoModel.getRet() == 0) {
                    // The source label passed to LoginUtil differs for the half-screen SMS dialog
                    // activity.
                    if (mActivity instanceof SmsLoginDialogActivity) {
                        from = "引导用户登录半屏";
                    } else {
                        from = "引导用户登录全屏";
                    }

                    if (getActivity() != null && getActivity().getIntent() != null) {
                        // A login_by extra of 1000 clears cached login data first; a missing extra
                        // reads as 2 and does nothing.
                        int intExtra = getActivity().getIntent().getIntExtra("login_by", 2);
                        if (intExtra == 1000) {
                            UserInfoManager.clearLoginCaches(mContext);
                        }
                    }

                    Bundle bundle = null;
                    if (getActivity() != null) {
                        Intent intent = getActivity().getIntent();
                        if (intent != null) {
                            bundle = intent.getExtras();
                        }
                    }
                    // Receives the launching intent's extras, or null when there is no activity or
                    // intent.
                    LoginUtil.handleLoginSuccess(getLoginActivity(), loginInfoModel, loginType, from, bundle);
                    boolean jumpToMySpace = false;
                    if (getActivity() != null) {
                        Intent intent = getActivity().getIntent();
                        if (intent != null) {
                            intent.getBooleanExtra("login_from_guide", false);
                            jumpToMySpace = intent.getBooleanExtra("jumpToMySpace", false);
                        }
                    }

                    Intent mainIntent = MainActivity.getMainActivityIntent(getLoginActivity());
                    //登录成功后，回到原先的页面
                    Logger.d(TAG, "bundle:" + arguments);
                    String extraUrl = null;
                    boolean needJumpToMainActivity = true;
                    // With no arguments, needJumpToMainActivity stays true and extraUrl stays
                    // null.
                    if (arguments != null) {
                        if (arguments.containsKey("extra_url")) {
                            extraUrl = arguments.getString("extra_url");
                        }
                        needJumpToMainActivity = arguments.getBoolean("jumpToMainActivity", true);
                        Logger.d(TAG, "needJumpToMainActivity:" + needJumpToMainActivity);

                        String currentUrl = arguments.getString("currentUrl");
                    }

                    // A non-empty extra_url finishes the activity and returns at once, so the
                    // shouldFinish and skipMainActivity handling below does not run.
                    if (!TextUtils.isEmpty(extraUrl)) {
                        if (getLoginActivity() != null) {
                            getLoginActivity().finish();
                        }
                        return;
                    } else {
                        // 普通登录流程
                        mainIntent.putExtra("isLogin", true);

                        // Stores the account field again; only password and SMS logins have set
                        // it.
                        TingDataStore.getInstance(getLoginActivity()).putEncryptedString("login_account", account);
                        if (needJumpToMainActivity) {
                            // The main activity is started only when skipMainActivity is false and
                            // none is registered yet, while the login activity finishes either
                            // way.
                            if (skipMainActivity != null && !skipMainActivity) {
                                if (BaseApplication.getMainActivity() == null) {
                                    getLoginActivity().startActivity(mainIntent);
                                }
                            }

                            getLoginActivity().finish();
                            // Acts only on a MainActivity that is registered in BaseApplication at
                            // this moment.
                            if (jumpToMySpace) {
                                if (BaseApplication.getMainActivity() instanceof MainActivity) {
                                    ((MainActivity) BaseApplication.getMainActivity()).gotoMySpacePage(null);
                                }
                            }
                        } else {
                            // Finishing is deferred to the check further down in this same call.
                            shouldFinish = true;
                        }
                    }
                } else {
                    Logger.e("login", loginInfoModel.getMsg());
                    if (this.getClass() == LoginFragment.class
                            && loginType == 0
                            && !TextUtils.isEmpty(countryCode)) {
                        // 带区号的账号密码登录失败时不提示
                    } else {
                        if (!TextUtils.isEmpty(loginInfoModel.getMsg()) && showToast) {
                            showToast(loginInfoModel.getMsg());
                        }
                    }
                }
            } else {
                // A null model is treated as a network timeout.
                showToast("网络超时，请稍候再试！");
            }

            if (shouldFinish) {
                if (getLoginActivity() != null) {
                    getLoginActivity().finish();
                }
            }

            // Cleared before the start so that a later login does not repeat it; any exception
            // from startActivity, such as no activity matching the action, is caught and printed.
            if (skipMainActivity) {
                try {
                    skipMainActivity = false;
                    Intent intent = new Intent();
                    String actionName = "android.LoginSDK.action.ONEKEYLOGIN_BACK." + packName;
                    intent.setAction(actionName);//设置第三方调取我方sdk传入的action
                    intent.putExtra("fromThirdLogin", true);//自定义字段
                    getLoginActivity().startActivity(intent);
                    Log.e("packName________", packName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The listener survives a detach and re-attach, so it is built only once per instance.
        if (loginListener == null) {
            initLoginListener();
        }
        // The bind-phone helper closes the login dialog when binding ends; getStrategy reads
        // loginType at call time, so it reflects the login in flight.
        backHelper = BindPhoneHelper.createLoginCallback(activity, new BindPhoneHelper.BindCallback() {
            @Override
            public void onBindFinished() {
                try {
                    dismissLoadingDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int getStrategy() {

                return loginType;
            }
        });
        LoginRequest.setLoginListener(new WeakReference<>(backHelper));
    }

    /**
     * The framework hooks below are empty or return defaults: no data loading, layout id 0, no
     * no-content view and no network error button; only getPageLogicName returns a real value.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public int getContainerLayoutId() {
        return 0;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {

    }

    @Override
    protected String getPageLogicName() {
        return "baseLogin";
    }

    @Override
    protected boolean onPrepareNoContentView() {
        return false;
    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }

    @Override
    protected void onNoContentButtonClick(View v) {

    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so useSlide and
     * finishListener given here are not restored after recreation.
     */
    @SuppressLint("ValidFragment")
    public BaseLoginFragment(boolean useSlide, SlideView.OnFinishListener finishListener) {
        super(useSlide, finishListener);
    }

    /**
     * Same guards and commit as replaceFragment, but no fragment is removed.
     */
    public void addFragment(FragmentActivity activity, Fragment to) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || to == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(android.R.id.content, to);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Clears the manager and the transaction registration when the fragment goes away,
        // whatever state a login is in.
        resetLoginState();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLoginManager();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fans each LoginResultHandler event out to the shared listener and then to an optional
     * LoginCallback; either of them may be null.
     */
    private class LoginCallbackDelegate extends LoginResultHandler {
        private LoginResultHandler listener;
        private LoginCallback resultCallback;

        public LoginCallbackDelegate(LoginResultHandler loginListener, LoginCallback loginResultCallback) {
            listener = loginListener;
            resultCallback = loginResultCallback;
        }

        @Override
        public void onLoginStart() {
            if (listener != null) {
                listener.onLoginStart();
            }
        }

        @Override
        public void onLoginError(LoginError error) {
            if (listener != null) {
                listener.onLoginError(error);
            }
            // A LoginResultCallback receives the error itself; a plain LoginCallback only receives
            // onFailure.
            if (resultCallback instanceof LoginResultCallback) {
                ((LoginResultCallback) resultCallback).onLoginError(error);
            } else {
                if (resultCallback != null) {
                    resultCallback.onFailure();
                }
            }
        }

        @Override
        public void onLoginResult(LoginInfoModelNew result, LoginFormData data) {
            if (listener != null) {
                listener.onLoginResult(result, data);
            }
            // onSuccess runs once the shared listener returns; with the invite-code config on, the
            // popups and handleLoginResult may still be pending at that point.
            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
        }
    }

    /**
     * Single exit of a successful login: reset the manager, then navigate with toasts allowed.
     */
    private void completeLogin(LoginInfoModelNew loginInfo, boolean jumpToMainActivity) {
        resetLoginState();
        handleLoginResult(loginInfo, jumpToMainActivity, true);
    }

    private void showLoginPopups(@Nullable List<LoginPopupDisplayInfo> popups, LoginInfoModelNew loginInfo, boolean jumpToMainActivity) {
        // With nothing to show, the login completes at once.
        if (popups == null || popups.isEmpty()) {
            completeLogin(loginInfo, jumpToMainActivity);
            return;
        }

        boolean needShowInviteCode = false;
        // Checked over the whole list before sorting; any entry of type 2 makes the complete-info
        // screen offer the invite code.
        for (LoginPopupDisplayInfo displayInfo : popups) {
            if (displayInfo.getType() == 2) {
                needShowInviteCode = true;
                break;
            }
        }

        // Sorts the received list in place by priority, highest first, so priorities 1, 5, 3 are
        // shown in the order 5, 3, 1; Integer.compare avoids the overflow that subtraction could
        // cause.
        Collections.sort(popups, new Comparator<LoginPopupDisplayInfo>() {
            @Override
            public int compare(LoginPopupDisplayInfo o1, LoginPopupDisplayInfo o2) {
                return Integer.compare(o2.getPriority(), o1.getPriority());
            }
        });
        showPopupAt(popups, 0, loginInfo, jumpToMainActivity, needShowInviteCode);
    }

    /**
     * On a load error the failure is reported and the login completes as if there were no popups,
     * so a failed request does not block the login.
     */
    private void fetchLoginPopups(LoginInfoModelNew loginInfoModel, boolean jumpToMainActivity) {
        InviteCodeRepository.INSTANCE.loadLoginPopups(new ResultCallback<List<LoginPopupDisplayInfo>>() {
            @Override
            public void onSuccess(@Nullable List<LoginPopupDisplayInfo> loginPopupDisplayInfos) {
                showLoginPopups(loginPopupDisplayInfos, loginInfoModel, jumpToMainActivity);
            }

            @Override
            public void onError(int code, String msg) {
                XDCSCollectUtil.statErrorToXDCS("getLoginPopDisplay", "getLoginPopDisplay error " + code + msg);
                completeLogin(loginInfoModel, jumpToMainActivity);
            }
        });
    }

    /**
     * Walks the list one entry at a time: each entry gets a Runnable that moves to the next index,
     * and once the index passes the end, completeLogin runs. Type 3 waits for the complete-info
     * screen; type 2 and any other type advance at once, since type 2 only feeds the flag computed
     * earlier.
     */
    private void showPopupAt(@Nullable List<LoginPopupDisplayInfo> popups,
                             int index,
                             LoginInfoModelNew loginInfoModel,
                             boolean jumpToMainActivity,
                             boolean needShowInviteCode) {
        if (popups == null || index >= popups.size()) {
            // 没有更多弹窗直接处理登录成功
            completeLogin(loginInfoModel, jumpToMainActivity);
            return;
        }
        LoginPopupDisplayInfo info = popups.get(index);
        Runnable next = new Runnable() {
            @Override
            public void run() {
                showPopupAt(popups, index + 1, loginInfoModel, jumpToMainActivity, needShowInviteCode);
            }
        };
        switch (info.getType()) {
            case 2:
                next.run();
                break;
            case 3:
                pushCompleteUserInfo(next, needShowInviteCode);
                break;
            default:
                next.run();
                break;
        }
    }

    /**
     * Every path ends in callback.run(), so the popup chain keeps going: after a bundle install
     * error, when the UI can no longer update, when the pushed screen reports it is done, or when
     * building it throws.
     */
    private void pushCompleteUserInfo(Runnable callback, boolean needShowInviteCode) {
        BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
            @Override
            public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
                XDCSCollectUtil.statErrorToXDCS(TAG,
                        "pushCompleteUserInfoFragment localInstallError:" + (e == null ? "" : e.getMessage()));
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                if (!canUpdateUi()) {
                    if (callback != null) {
                        callback.run();
                    }
                    return;
                }

                try {
                    // Raised while the complete-info screen is open, and lowered in its finish
                    // callback or on any throwable.
                    LoginActivity.suppressResumeExitAlt = true;
                    ILiveAppFragmentAction action = (ILiveAppFragmentAction) BundleRouter.getActionRouter("live").getFragmentAction();
                    BaseFragment2 fragment = action.newCompleteUserInfoFragment();
                    // Existing arguments are kept and only the invite-code flag is added.
                    Bundle args = fragment.getArguments();
                    if (args == null) {
                        args = new Bundle();
                    }
                    args.putBoolean("key_complete_info_has_invite_code", needShowInviteCode);
                    fragment.setArguments(args);
                    fragment.setCallbackFinish(new ReflectiveDispatcher() {
                        @Override
                        public void dispatch(Class<?> caller, int callbackId, Object... more) {
                            LoginActivity.suppressResumeExitAlt = false;
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });
                    Activity activity = getLoginActivity();
                    if (activity != null && !activity.isFinishing()) {
                        // Hides the keyboard and sets the window to resize with the keyboard
                        // always hidden before the new screen opens.
                        SystemServiceManager.hideSoftInput(activity);
                        Window win = activity.getWindow();
                        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                    startFragment(fragment, 0, 0);
                } catch (Throwable throwable) {
                    LoginActivity.suppressResumeExitAlt = false;
                    XDCSCollectUtil.statErrorToXDCS(TAG, "pushCompleteUserInfoFragment error:" + throwable.getMessage());
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
    }

    /**
     * One dialog is reused per fragment; an existing one is cancelled before it is shown again, so
     * two login starts never leave two dialogs.
     */
    private void showLoadingDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        } else {
            loadingDialog.cancel();
        }
        loadingDialog.setMessage("正在登录...");
        loadingDialog.setShowProgress(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Set to null so that the next show creates a dialog for the activity current at that
            // time.
            loadingDialog = null;
        }
    }

    /**
     * The mobile parameter carries the country-prefixed number, while the verification screen
     * receives the number and the code separately.
     */
    private void sendSmsCode(@LoginRequest.SendSmsType int sendSmsType, String newAccount, String countryCode, ReadyListener readyListener, BaseLoginFragment currentFragment) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", formatPhoneNumber(countryCode, newAccount));
        params.put("sendType", "1");
        LoginRequest.sendSmsCode(
                getActivity(),
                sendSmsType,
                LoginManager.getInstance().getConfig(),
                params,
                new app.login3.LoginCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse result) {
                        if (currentFragment.sendSmsDialog != null) {
                            currentFragment.sendSmsDialog.cancel();
                        }
                        // The dialog is always cancelled, but the result is dropped when the
                        // fragment cannot update its UI or the response is null.
                        if (currentFragment.canUpdateUi() && result != null) {
                            // A ReadyListener replaces navigation: it is notified and no screen
                            // opens.
                            if (readyListener != null) {
                                readyListener.onReady();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            // The new screen inherits the current fragment's arguments, so
                            // navigation keys such as extra_url carry over, along with the phone
                            // number and country code.
                            Bundle fragmentArguments = currentFragment.getArguments();
                            if (fragmentArguments != null) {
                                bundle.putAll(fragmentArguments);
                            }
                            bundle.putString("phoneNumber", newAccount);
                            bundle.putString("countryCode", countryCode);
                            SmsVerificationCodeFragment verificationCodeFragment = SmsVerificationCodeFragment.newInstance(bundle);
                            currentFragment.startFragment(verificationCodeFragment);
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        if (currentFragment.sendSmsDialog != null) {
                            currentFragment.sendSmsDialog.cancel();
                        }
                        // The error toast appears only while the fragment can update its UI; the
                        // failure is logged either way.
                        if (currentFragment.canUpdateUi()) {
                            ToastUtil.showToast(errMessage);
                        }
                        //记录短信发送失败
                        XdcsLogger.recordEvent("Login", "sendSms error, errCode = " + errCode + ", errMessage = " + errMessage);
                    }
                });
    }

    private static boolean isInviteCodeEnabled() {
        // Read from the config center under the live namespace, and enabled by default when the
        // key is missing.
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "shengyu_login_add_invite_code", true);
    }
}
