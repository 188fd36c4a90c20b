/*
 * Runs the phone-binding step that follows a login. A LoginFlowListener from createLoginCallback
 * answers each login outcome in one of three ways: it starts the bind flow, shows a confirm or
 * unlock dialog, or pushes the identity-verification fragment, and after each it tells the
 * BindCallback. handleBind tries one-key quick login when the device has a SIM card, the strategy
 * is not 1000 and a remote switch is on. Otherwise, or when pre-verification gives no result, it
 * falls back to the SMS-code bind screen. The two static fields, the loading dialog and the
 * dismiss listener, are the only state kept between calls.
 */
package com.obratec.ting.android.login.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.basequicklogin.PreVerifyCallback;
import com.obratec.ting.android.basequicklogin.PreVerifyResult;
import com.obratec.ting.android.basequicklogin.QuickLoginManager;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.ToJsonTask;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.image.TouchableImageView;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.login.fragment.GetAndVerifySmsCodeFragment;
import com.obratec.ting.android.login.fragment.OneKeyQuickLoginFragment;
import com.obratec.ting.android.login.fragment.VerifyIdentidyFragment;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.LoginFlowListener;
import com.obratec.ting.android.loginservice.model.BindLoginInfoModel;

import app.util3.TingDataHelper;

import app.stats2.ToastUtil;

import app.callback.ResultParser;

import app.progress.ConfirmDialogBuilder;
import app.progress.DelayedProgressDialog;

import app.login3.LoginCallback;
import app.login3.RequestSender;

import app.router.BundleRouter;

import app.support2.WeChatCustomerService;

import app.callback7.ReadyListener;

import app.abtest.ConfigCenterImpl;

import app.login2.UnlockDialog;

import host.resources.ViewIds;

import login.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BindPhoneHelper {
    /**
     * Supplies the strategy value passed into the bind or verify step. The listener calls
     * onBindFinished right after it starts a step or shows a dialog, not when the user finishes
     * it.
     */
    public interface BindCallback {
        void onBindFinished();

        int getStrategy();
    }

    /**
     * Shared by every call. dismissLoading closes it and sets it to null.
     */
    private static DelayedProgressDialog loadingDialog;

    /**
     * A single listener shared by the confirm dialogs. Each dialog holds it only through a
     * WeakReference, so this static field is what keeps it reachable while a dialog is open.
     */
    private static DialogInterface.OnDismissListener dismissListener =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onDialogDismissed();
                }
            };

    static DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    /**
     * Runs whenever a confirm dialog is dismissed. Its only effect is to close the stored loading
     * dialog.
     */
    static void onDialogDismissed() {
        dismissLoading();
    }

    /**
     * Entry point used by onLoginSuccess. It passes the values unchanged to handleBind, which does
     * the null checks.
     */
    static void startBindFlow(
            LoginInfoModelNew loginInfo, Activity activity, int newStrategy
    ) {
        handleBind(loginInfo, activity, newStrategy);
    }

    /**
     * Returns null when loginInfo is null, so showVerifyFragment can stop early. LOGIN_IS_PSW is
     * true only for strategy 0 or 6: strategy 6 gives true and strategy 1000 gives false. The
     * masked mobile, the cipher value, the bizKey and FROM set to 1 go into the arguments as well.
     */
    public static VerifyIdentidyFragment createVerifyFragment(LoginInfoModelNew loginInfo, int newStrategy) {
        if (loginInfo == null) {
            return null;
        }
        boolean isPswStrategy = newStrategy == 0
                || newStrategy == 6;
        VerifyIdentidyFragment f = new VerifyIdentidyFragment();
        Bundle b = new Bundle();
        b.putString("PHONE_NUM", loginInfo.getMobileMask());
        b.putString("PHONE_NUM_REAL", loginInfo.getMobileCipher());
        b.putInt("FROM", 1);
        b.putBoolean("LOGIN_IS_PSW", isPswStrategy);
        b.putString("verify_bizKey", loginInfo.getBizKey());
        f.setArguments(b);
        return f;
    }

    /**
     * Null-safe and repeatable: after the first call the field is null, so later dismiss callbacks
     * do nothing.
     */
    private static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The callbacks reach the activity through a WeakReference and check it before acting. When
     * the activity is gone, the callback does nothing at all, and callback.onBindFinished is
     * skipped too.
     */
    public static LoginFlowListener createLoginCallback(Activity activity,
                                                        BindCallback callback) {
        final WeakReference<Activity> a = new WeakReference<>(activity);
        return new LoginFlowListener() {
            @Override
            public void onLoginSuccess(LoginInfoModelNew loginInfo) {
                if (CommonUtils.isWeakActivityAlive(a)) {
                    // Strategy defaults to 0 when no callback is given. Later, 0 means
                    // LOGIN_IS_PSW is true and the SMS fragment is created with its callback flag
                    // set.
                    int strategy = 0;
                    if (callback != null) {
                        strategy = callback.getStrategy();
                    }
                    startBindFlow(loginInfo, a.get(), strategy);
                    if (callback != null) {
                        // This runs as soon as handleBind returns, while one-key pre-verification
                        // may still be pending asynchronously.
                        callback.onBindFinished();
                    }
                }
            }

            @Override
            public void onUserInfoLoaded(LoginInfoModelNew loginInfo) {
                if (CommonUtils.isWeakActivityAlive(a)) {
                    final Activity activity = a.get();
                    String msg = "账户存在风险，请修改密码";
                    // If loginInfo is null or carries no message, the fixed prompt above is kept.
                    if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getMsg())) {
                        msg = loginInfo.getMsg();
                    }
                    ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity)
                            .setMessage(msg)
                            .setCancelButton("取消", new ConfirmDialogBuilder.DialogButtonListener() {
                                @Override
                                public void onClick() {
                                    // nothing
                                }
                            })
                            .setOkButton("去修改", new ConfirmDialogBuilder.DialogButtonListener() {
                                @Override
                                public void onClick() {
                                    // Opens the forget-password page of the account bundle through
                                    // a deep-link view intent started from the captured activity.
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse("iting://open?msg_type=94&bundle=account&pageName=forgetPassword"));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(i);
                                }
                            });
                    // When the dialog is dismissed, the shared listener runs onDialogDismissed,
                    // which closes any stored loading dialog.
                    builder.setOnDismissListener(new WeakReference<DialogInterface.OnDismissListener>(getDismissListener()));
                    builder.show();
                    if (callback != null) {
                        callback.onBindFinished();
                    }
                }
            }

            @Override
            public void onLoginRequest(
                    final LoginInfoModelNew loginInfo,
                    final RequestSender requestSender,
                    String url,
                    Map<String, String> paramsNeedEncry,
                    final LoginCallback loginCallback,
                    ResultParser parser,
                    String tag
            ) {
                // Asks the user to confirm rebinding the phone. On yes, the login is sent again
                // through the same requestSender and loginCallback passed in here.
                if (CommonUtils.isWeakActivityAlive(a)) {
                    String msg = "该手机已绑定,是否换绑";
                    if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getMsg())) {
                        msg = loginInfo.getMsg();
                    }
                    ConfirmDialogBuilder builder = new ConfirmDialogBuilder(a.get())
                            .setMessage(msg)
                            .setCancelButton("否", new ConfirmDialogBuilder.DialogButtonListener() {
                                @Override
                                public void onClick() {
                                    // nothing
                                }
                            })
                            .setOkButton("是", new ConfirmDialogBuilder.DialogButtonListener() {
                                @Override
                                public void onClick() {
                                    // Builds a fresh map with forceBind set to true. bizKey and
                                    // smsKey are added whenever loginInfo exists, even if their
                                    // values are null; mobile is added only when it is non-empty.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("forceBind", "true");
                                    if (loginInfo != null) {
                                        params.put("bizKey", loginInfo.getBizKey());
                                        params.put("smsKey", loginInfo.getSmsKey());
                                        if (!TextUtils.isEmpty(loginInfo.getMobile())) {
                                            params.put("mobile", loginInfo.getMobile());
                                        }
                                    }
                                    LoginRequest.loginWithNonce(requestSender, params, loginCallback);
                                }
                            });
                    builder.setOnDismissListener(new WeakReference<DialogInterface.OnDismissListener>(getDismissListener()));
                    builder.show();
                    if (callback != null) {
                        callback.onBindFinished();
                    }
                }
            }

            @Override
            public void onUserUpdated(LoginInfoModelNew loginInfoModelNew) {

                // Shows the verify fragment for the updated user, using the callback's strategy or
                // 0 by default.
                if (CommonUtils.isWeakActivityAlive(a)) {
                    int strategy = 0;
                    if (callback != null) {
                        strategy = callback.getStrategy();
                    }
                    showVerifyFragment(loginInfoModelNew, a.get(), strategy);
                    if (callback != null) {
                        callback.onBindFinished();
                    }
                }
            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onTokenUpdated(final String msg, long toastDuration) {
                // Shows an unlock dialog titled with msg, or with a fixed frozen-account title
                // when msg is empty. When the dialog's ReadyListener fires, it opens the WeChat
                // customer-service entry.
                if (CommonUtils.isWeakActivityAlive(a)) {
                    UnlockDialog dialog = new UnlockDialog(activity);
                    dialog.setDialogTitle(TextUtils.isEmpty(msg) ? "很抱歉，您的账号已被冻结"
                            : msg);
                    dialog.setListener(new ReadyListener() {
                        @Override
                        public void onReady() {
                            WeChatCustomerService customerService = new WeChatCustomerService(activity);
                            customerService.openCustomerService();
                        }
                    });
                    dialog.show();
                    if (callback != null) {
                        callback.onBindFinished();
                    }
                }
            }
        };
    }

    /**
     * Prefers the main bundle's preference store that is used only by the main process. A null
     * router, a failed cast or an exception from the call is caught and logged, and the method
     * then returns the ordinary TingDataHelper instance.
     */
    public static TingDataHelper getMainProcessSharePre(Context context) {
        try {
            MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
            return mainActionRouter.getFunctionAction().getOnlyUseMainProcessSharePre(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TingDataHelper.getInstance(context);
    }

    /**
     * Picks where the verify fragment appears. If a live FragmentActivity holds a
     * BaseDialogFragment under the SmsLoginProxyFragment tag, that dialog is dismissed. The
     * fragment then goes to the app's main activity, and nothing is shown if that is not a
     * MainActivity. Any other FragmentActivity gets the fragment added over its content view. An
     * activity that is neither type shows nothing.
     */
    public static void showVerifyFragment(LoginInfoModelNew loginInfo, Activity activity,
                                          int newStrategy) {
        VerifyIdentidyFragment f = createVerifyFragment(loginInfo, newStrategy);
        if (f == null) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            if (CommonUtils.isActivityAlive(activity)) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                if (fm != null) {
                    Fragment fragment = fm.findFragmentByTag("SmsLoginProxyFragment");
                    if (fragment instanceof BaseDialogFragment) {
                        ((BaseDialogFragment) fragment).dismiss();
                        Activity mainActivity = BaseApplication.getMainActivity();
                        if (mainActivity instanceof MainActivity) {
                            ((MainActivity) mainActivity).startFragment(f);
                        }
                        return;
                    }
                }
            }
            // Reached when the activity is not alive or when no proxy dialog is found.
            // replaceContentFragment checks again for finishing or destroyed and skips the add in
            // those cases.
            replaceContentFragment((FragmentActivity) activity, f);
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).startFragment(f);
        }
    }

    /**
     * A null activity or null loginInfo ends the flow. User info is synced first only when the
     * remote switch is on; that switch defaults to false. Example: with a SIM card, strategy 6 and
     * the one-click switch at its default of true, one-key login is tried. Strategy 1000, or no
     * SIM card, goes straight to the SMS bind.
     */
    private static void handleBind(LoginInfoModelNew loginInfo, Activity activity, int newStrategy) {
        if (activity == null || loginInfo == null) {
            return;
        }

        if (ConfigCenterImpl.getInstance().getBoolOrDefault(
                "android", "item_bind_data_set_useinfo", false
        )) {
            // 同步一次数据
            UserInfoManager.getCurrentInstance().onLoginStateChanged(loginInfo);
        }

        if (CommonUtils.hasSimCard(activity)
                && newStrategy != 1000) {
            // This switch defaults to true when the config center has no value, so one-key login
            // is the normal path on SIM devices.
            boolean oneKeyQuickLoginSwitch = ConfigCenterImpl.getInstance().getBoolOrDefault(
                    "toc", "switch_one_click_login_new", true);
            if (oneKeyQuickLoginSwitch) {
                startOneKeyQuickLogin(loginInfo, activity, newStrategy);
                // 去使用一键登录
            } else {
                startSmsBind(loginInfo, activity, newStrategy);
            }
        } else {
            startSmsBind(loginInfo, activity, newStrategy);
        }
    }

    /**
     * Pre-verification runs asynchronously against the application context. A null result or a
     * failure falls back to the SMS bind with the default failure toast. The result, the from-bind
     * flag, the login info and the strategy are passed as arguments to the one-key screen.
     */
    private static void startOneKeyQuickLogin(final LoginInfoModelNew loginInfo,
                                              final Activity activity,
                                              final int newStrategy) {
        QuickLoginManager
                .getInstance()
                .preVerify(CommonUtils.getAppContext(), new PreVerifyCallback() {
                    @Override
                    public void onSuccess(PreVerifyResult preVal) {
                        if (preVal != null) {
                            // A non-null result with a null activity ends here quietly, without
                            // any fallback.
                            if (activity != null) {
                                Bundle args = new Bundle();
                                args.putParcelable("key_one_key_quick_pre_verify", preVal);
                                args.putBoolean("key_one_key_quick_from_bind", true);
                                args.putParcelable("key_one_key_quick_login_info", loginInfo);
                                args.putInt("key_one_key_quick_login_strategy", newStrategy);
                                // Inside LoginActivity the fragment is pushed directly. Elsewhere
                                // the same arguments go to startLoginActivity with the application
                                // context.
                                if (activity instanceof LoginActivity) {
                                    OneKeyQuickLoginFragment itingQuickLoginFragment =
                                            new OneKeyQuickLoginFragment();
                                    itingQuickLoginFragment.setArguments(args);
                                    ((LoginActivity) activity).startFragment(itingQuickLoginFragment);
                                } else {
                                    UserInfoManager.startLoginActivity(CommonUtils.getAppContext(),
                                            1,
                                            false,
                                            null,
                                            args,
                                            true,
                                            false
                                    );
                                }
                            }
                        } else {
                            fallbackToSmsBind(loginInfo, activity, newStrategy, null);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorCause) {
                        fallbackToSmsBind(loginInfo, activity, newStrategy, null);
                    }
                });
    }

    /**
     * Opens the SMS-code bind screen, then stores a JSON snapshot of the login info with the
     * current time and an empty mobile. Only strategy 0 sets the fragment's callback flag.
     * loginInfo must be non-null, because getUid and getBizKey are called on it without a check.
     * Outside LoginActivity, LoginActivity is launched with shouldBindPhone and a data bundle
     * holding bizKey and uid.
     */
    private static void startSmsBind(final LoginInfoModelNew loginInfo, final Activity activity, int newStrategy) {
        boolean withCallBack = newStrategy == 0;
        if (activity != null) {
            if (activity instanceof LoginActivity) {
                GetAndVerifySmsCodeFragment getVerifyCodeFragment =
                                                GetAndVerifySmsCodeFragment
                                                .newBindInstance(loginInfo.getUid(), loginInfo.getBizKey(), true, withCallBack);
                ((LoginActivity) activity).startFragment(getVerifyCodeFragment);
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("shouldBindPhone", true);
                Bundle bundle = new Bundle();
                bundle.putString("bizKey", loginInfo.getBizKey());
                bundle.putLong("uid", loginInfo.getUid());
                intent.putExtra("data", bundle);
                activity.startActivity(intent);
            }
        }

        BindLoginInfoModel mBindLoginInfoModel = new BindLoginInfoModel();
        mBindLoginInfoModel.setLoginInfoModel(loginInfo);
        mBindLoginInfoModel.setCurTimeStamp(System.currentTimeMillis());
        mBindLoginInfoModel.setMobile("");
        // Serialization runs asynchronously. The JSON is written only when activity is non-null
        // and the result is non-empty, so a null activity skips both the screen and the save.
        ToJsonTask.toJsonAsync(mBindLoginInfoModel,
                new ToJsonTask.JsonResultCallback() {
                    @Override
                    public void onResult(String result) {
                        if (activity != null && !TextUtils.isEmpty(result)) {
                            TingDataHelper.getInstance(activity.getApplicationContext()).putString2("TINGMAIN_KEY_BINDPHONE_JSON_NEW", result);
                        }
                    }
                });
    }

    /**
     * Shows errorMesage, or the default one-key bind failure string when it is null or empty. It
     * then continues with the SMS bind using the same strategy.
     */
    public static void fallbackToSmsBind(final LoginInfoModelNew loginInfo,
                                         final Activity activity,
                                         final int newStrategy, String errorMesage) {
        if (TextUtils.isEmpty(errorMesage)) {
            ToastUtil.showToast(R.string.login_one_key_bind_fail);
        } else {
            ToastUtil.showToast(errorMesage);
        }
        startSmsBind(loginInfo, activity, newStrategy);
    }

    /**
     * Sets image type 1 on the five third-party login icons and hides the Xiaomi and Meizu entries
     * when DeviceUtil rules them out. parentView must contain every one of these ids, because each
     * lookup is cast or used without a null check.
     */
    public static void initThirdPartyLoginViews(View parentView) {
        ((TouchableImageView) parentView.findViewById(ViewIds.login_login_weibo)).setImageType(1);
        ((TouchableImageView) parentView.findViewById(ViewIds.login_login_weixin)).setImageType(1);
        ((TouchableImageView) parentView.findViewById(ViewIds.login_login_xiaomi)).setImageType(1);
        ((TouchableImageView) parentView.findViewById(ViewIds.login_login_meizu)).setImageType(1);
        ((TouchableImageView) parentView.findViewById(ViewIds.login_login_qq)).setImageType(1);

        if (!DeviceUtil.canShowXiaomiLogin()) {
            parentView.findViewById(ViewIds.login_xiaomi).setVisibility(View.GONE);
        }

        if (!DeviceUtil.canShowMeizuLogin()) {
            parentView.findViewById(ViewIds.login_meizu).setVisibility(View.GONE);
        }

        // 开启上次登录提示
        TingDataHelper settingsHelper = TingDataHelper.getInstance(parentView.getContext());
        // The stored last login way defaults to 0. Any value outside the five cases shows no hint;
        // for example, 159 makes the QQ hint visible and 0 shows nothing.
        int preLoginWay = settingsHelper.getIntWithDefault("preloginway", 0);
        switch (preLoginWay) {
            case 1:
                parentView.findViewById(ViewIds.login_latest_login_sina).setVisibility(View.VISIBLE);
                break;
            case 11:
                parentView.findViewById(ViewIds.login_latest_login_xiaomi).setVisibility(View.VISIBLE);
                break;
            case 13:
                parentView.findViewById(ViewIds.login_latest_login_meizu).setVisibility(View.VISIBLE);
                break;
            case 159:
                parentView.findViewById(ViewIds.login_latest_login_qq).setVisibility(View.VISIBLE);
                break;
            case 161:
                parentView.findViewById(ViewIds.login_latest_login_wechat).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the fragment on top of android.R.id.content rather than replacing it, and puts it on
     * the back stack so Back removes it. commitAllowingStateLoss avoids an exception after state
     * has been saved, though the change can then be lost when the activity is restored.
     */
    private static void replaceContentFragment(FragmentActivity activity, Fragment f) {
        if (activity != null && !activity.isFinishing()
                && !activity.isDestroyed() && f != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, f);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }
}
