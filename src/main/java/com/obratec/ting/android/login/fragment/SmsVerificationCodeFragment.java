/*
 * Runs the SMS verification-code step of login. It reads the phone number and flags from its
 * arguments, shows where the code was sent, and starts a 60-second countdown before another code
 * can be requested. When the grid input is complete, the code goes one of two ways: the identity
 * path makes two requests (verify the SMS code, then log in with the returned key plus the
 * passed-in biz key), and the other path uses the inherited SMS-code login. Success updates the
 * user state and moves to the main activity; failures put a message in the error view and clear
 * the input. A single-thread scheduler ticks the countdown and posts each update through the
 * resend view, and onDetach shuts the scheduler down and restores the window's soft input mode.
 */
package com.obratec.ting.android.login.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.other.SoftInputHelper;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.login.view.gridedittext.GridPasswordView;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.model.VerifySmsResponse;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import account.LoginState;
import login.UserInfoManager;
import app.login3.LoginCallback;
import app.login3.LoginError;
import app.dialog.LoadingDialog;
import app.callback7.ReadyListener;
import app.chat.bridge.XdcsLogger;
import app.progress.ConfirmDialogBuilder;
import app.resource.ColorIds;
import host.resources.ViewIds;
import app.router.BundleRouter;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

public class SmsVerificationCodeFragment extends BaseLoginFragment implements View.OnClickListener {

    private TextView phoneNumberView;
    private TextView resendTextView;
    private TextView tvError;
    private TextView accountAppealView;
    private SoftInputHelper softInputHelper;
    private GridPasswordView verificationCodeView;
    private String phoneNumber;
    private String displayPhoneNumber;
    private final int stateError = -1;
    private final int stateSent = 1;
    /**
     * Starts at 0, which matches neither stateSent nor stateError, so the first updateSendStatus
     * call in either state redraws; later calls with the state already shown are skipped.
     */
    private int displayState;
    private LoadingDialog loginDialog;
    private ScheduledExecutorService countdownExecutor;
    /**
     * Ticks counted since the last startCountdown; it is incremented on the scheduler thread and
     * read inside the runnable posted to the resend view.
     */
    private int countdownSeconds;
    private LoadingDialog sendingDialog;
    private boolean resendPending = false;
    /**
     * Keeps sendVerificationSms from starting overlapping requests: it is set before the request
     * and cleared in both the success and the error callback.
     */
    private boolean isSendingCode = false;
    /**
     * Default country code, replaced only by a non-empty "countryCode" argument in initUi.
     */
    private String countryCode3 = "86";
    private boolean isFullLogin = true;
    private boolean isVerifyIdentity = false;
    private String verifyBizKey = null;
    private boolean isPasswordLogin;
    /**
     * While false, a back press shows the wait dialog instead of leaving; the dialog's cancel
     * button sets it so that finishFragment can proceed.
     */
    private boolean waitCancelled = false;
    /**
     * Kept in a field because the dialog builder only receives a WeakReference to it, and the
     * field keeps the listener reachable while the fragment exists; each dismiss resets
     * waitCancelled.
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            waitCancelled = false;
        }
    };

    // Keeps the account appeal link above the soft keyboard
    private SoftInputHelper.KeyboardHeightListener keyboardListener = new SoftInputHelper.KeyboardHeightListener() {
        // Changes the margin only when the view's layout params are MarginLayoutParams; setting
        // the same params object again is what makes the view lay out with the new margin.
        private void setBottomMargin(View view, int bottomMargin) {
            if (view != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
                    view.setLayoutParams(params);
                    view.postInvalidate();
                }
            }
        }

        @Override
        public void onKeyboardHidden(int height) {
            if (canUpdateUi()) {
                // Goes back to the base 25dp gap once the keyboard is gone.
                setBottomMargin(accountAppealView, DensityUtils.dipToPx(mContext, 25.0F));
            }
        }

        @Override
        public void onKeyboardShown(int height) {
            if (canUpdateUi()) {
                // A height of zero or less leaves the margin as it is. For example, an 800px
                // keyboard with 25dp equal to 75px gives a bottom margin of 875px.
                if (height > 0) {
                    setBottomMargin(accountAppealView, height + DensityUtils.dipToPx(mContext, 25.0F));
                }
            }
        }
    };

    @Override
    protected void handleLoginError(LoginError error) {
        resetLoginState();
        LoginInfoModelNew model = new LoginInfoModelNew();
        model.setRet(error.getCode());
        model.setMsg("" + error.getMessage());
        handleLoginResult(model, true, false);
        if (!TextUtils.isEmpty(error.getMessage())) {
            tvError.setText(error.getMessage());
            verificationCodeView.clearPassword();
            // The keyboard is reopened 200 ms after the input is cleared, not immediately.
            verificationCodeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    verificationCodeView.showKeyboard();
                }
            }, 200);
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_sms_verification_code_layout;
    }

    @Override
    protected String getPageLogicName() {
        return "smsVerification";
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.login_top;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("");
        // Without arguments all the fields keep their defaults: full login, no identity
        // verification, and country code "86".
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber");
            displayPhoneNumber = getArguments().getString("phoneNumberForShow");
            String countryCode = getArguments().getString("countryCode");
            if (!TextUtils.isEmpty(countryCode)) {
                countryCode3 = countryCode;
            }
            isFullLogin = getArguments().getBoolean("is_full_login", true);
            isVerifyIdentity = getArguments().getBoolean("is_verify_indentidy", false);
            verifyBizKey = getArguments().getString("verify_bizKey");
            // No default is given, so a missing "login_is_psw" reads as false.
            isPasswordLogin = getArguments().getBoolean("login_is_psw");
        }

        // For a partial login the title bar is hidden.
        if (!isFullLogin) {
            findViewById(ViewIds.login_top).setVisibility(View.GONE);
        }

        phoneNumberView = (TextView) findViewById(ViewIds.login_phone_number);
        // Must run after the arguments are read, because the prompt is built from
        // displayPhoneNumber, or else from countryCode3 and phoneNumber.
        updateSendStatus(stateSent);

        accountAppealView = (TextView) findViewById(ViewIds.login_enable_false_check);
        accountAppealView.setOnClickListener(this);

        initSoftInputHelper();

        verificationCodeView = (GridPasswordView) findViewById(ViewIds.login_verification_code1);
        verificationCodeView.requestFocus();
        verificationCodeView.requestFocusFromTouch();
        // onComplete receives the entered code; if it is empty, the listener only shows a message
        // and sends no request.
        verificationCodeView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onComplete(String contents) {
                if (TextUtils.isEmpty(contents)) {
                    tvError.setText("验证码不能为空");
                    return;
                }
                // Replaces the always-visible soft input mode set below with always-hidden before
                // closing the keyboard, so the window no longer forces the keyboard back up while
                // the request runs.
                restoreSoftInputMode();
                hideKeyboard();
                // The identity path is chosen by the "is_verify_indentidy" argument; otherwise the
                // inherited SMS login handles the code.
                if (isVerifyIdentity) {
                    verifyCodeAndLogin(phoneNumber, contents, countryCode3, verifyBizKey);
                } else {
                    loginWithSmsCode(phoneNumber, contents, countryCode3);
                }
            }

            @Override
            public void onChanged(String contents) {
                tvError.setText("");
                updateSendStatus(stateSent);
            }
        });
        verificationCodeView.showKeyboard();

        resendTextView = (TextView) findViewById(ViewIds.login_timing);
        resendTextView.setOnClickListener(this);

        // Created here ahead of time; sendVerificationSms also creates it if it is still null.
        sendingDialog = new LoadingDialog(getActivity());

        if (getActivity() != null) {
            // Forces the keyboard visible while on this page; restoreSoftInputMode reverses this
            // on completion and in onDetach.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        tvError = (TextView) findViewById(ViewIds.login_tv_error);
        tvError.setOnClickListener(this);

        // The countdown starts on entry, so the resend link stays disabled for the first 60
        // seconds.
        startCountdown();
    }

    /**
     * Clearing the reference makes the next showLoadingDialog build a new dialog.
     */
    private void dismissLoadingDialog() {
        if(loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    private void releaseSoftInputHelper() {
        if(softInputHelper != null) {
            softInputHelper.release();
        }
    }

    /**
     * Calls verifySmsCode first; only a response with ret 0 and a non-empty biz key leads to
     * loginWithBizKey. Every failure at either stage dismisses the loading dialog, shows a
     * message, clears the input and records an event.
     */
    private void verifyCodeAndLogin(String phoneNumber, String code, final String countryCode, final String bizKey) {
        // An empty phone number returns before any dialog or request.
        if(TextUtils.isEmpty(phoneNumber)){
            return;
        }
        showLoadingDialog(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("code", code);
        LoginRequest.verifySmsCode(LoginManager.getInstance().getConfig(), params, new app.login3.LoginCallback<VerifySmsResponse>() {
            @Override
            public void onSuccess(@Nullable VerifySmsResponse response) {
                // The logged text records which check failed: null response, non-zero ret, or
                // empty biz key.
                if(response == null || response.getRet() != 0 || TextUtils.isEmpty(response.getBizKey())) {
                    dismissLoadingDialog();
                    tvError.setText("操作失败,请稍后再试!");
                    verificationCodeView.clearPassword();
                    XdcsLogger.recordEvent("Login", "verifySms error, isNull = " + (response == null) + ", ret = " + (response == null ? -1 : response.getRet()) + ", isBizKeyEmpty = " + (response == null || TextUtils.isEmpty(response.getBizKey())));
                    return;
                }
                Map<String, String> loginParams = new HashMap<>();
                // smsKey comes from the verify response, and bizKey comes from the "verify_bizKey"
                // argument.
                loginParams.put("smsKey", response.getBizKey());
                loginParams.put("bizKey", verifyBizKey);
                LoginRequest.loginWithBizKey(LoginManager.getInstance().getConfig(), loginParams, new app.login3.LoginCallback<LoginInfoModelNew>() {
                    @Override
                    public void onSuccess(@Nullable LoginInfoModelNew model) {
                        // Dismissed before the canUpdateUi check, so the dialog does not stay up
                        // when the UI can no longer be updated.
                        dismissLoadingDialog();
                        if(!canUpdateUi()) {
                            return;
                        }
                        if (model == null || model.getRet() != 0) {
                            tvError.setText("登录失败,请重试");
                            verificationCodeView.clearPassword();
                            XdcsLogger.recordEvent("Login", "loginValidateMobile error, isNull = " + (model == null) + ", ret = " + (model == null ? -1 : model.getRet()));
                            return;
                        }
                        UserInfoManager.getCurrentInstance().onLoginStateChanged(model);
                        if (!LoginState.getInstance().isLoggedIn()) {
                            ToastUtil.showToast("登录成功!");
                        }
                        // Login info is processed before navigation, which finishes or redirects
                        // the current activity.
                        processLoginInfo(model, false);
                        navigateToMain(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        if (canUpdateUi()) {
                            tvError.setText(msg);
                            verificationCodeView.clearPassword();
                        }
                        XdcsLogger.recordEvent("Login", "loginValidateMobile error, errCode = " + code + ", errMessage = " + msg);
                    }
                });
            }
            @Override
            public void onError(int code, String msg) {
                // Failure of the first request: there is no login attempt, only the message, the
                // input clearing and the log event.
                dismissLoadingDialog();
                if (canUpdateUi()) {
                    tvError.setText(msg);
                    verificationCodeView.clearPassword();
                }
                XdcsLogger.recordEvent("Login", "verifySms error, errCode = " + code + ", errMessage = " + msg);
            }
        });
    }


    // Groups the digits as "xxx xxxx xxxx"
    private String formatPhoneNumber(String input) {
        // Inserts a space before index 3 and before index 7, whatever the length. For example
        // "13812345678" becomes "138 1234 5678", and "12345" becomes "123 45".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(input.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Static and given a WeakReference, so the request callbacks hold no strong reference to the
     * fragment; each callback gets the fragment again and does nothing if it is gone.
     */
    private static void sendVerificationSms(final String phoneNumber, String countryCode, final WeakReference<SmsVerificationCodeFragment> fragmentRef) {
        final SmsVerificationCodeFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        if (fragment.isSendingCode) {
            return;
        }
        fragment.isSendingCode = true;
        // Reuses the existing dialog, cancelling it first, and configures it again before showing
        // it.
        if (fragment.sendingDialog == null) {
            fragment.sendingDialog = new LoadingDialog(fragment.getActivity());
        } else {
            fragment.sendingDialog.cancel();
        }
        fragment.sendingDialog.setMessage("正在为你获取验证码...");
        fragment.sendingDialog.setShowProgress(true);
        fragment.sendingDialog.setCancelable(true);
        fragment.sendingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("sendType", "1");
        // The numeric type argument depends only on isPasswordLogin.
        LoginRequest.sendSmsCode(fragment.getLoginActivity(), fragment.isPasswordLogin ? 4 : 5, LoginManager.getInstance().getConfig(), params, new app.login3.LoginCallback<BaseResponse>() {
            @Override
            public void onSuccess(@Nullable BaseResponse baseResponse) {
                SmsVerificationCodeFragment fragment = fragmentRef.get();
                if(fragment == null) {
                    return;
                }
                if (fragment.canUpdateUi() && fragment.sendingDialog != null) {
                    fragment.sendingDialog.cancel();
                }
                // Cleared even when the UI can't be updated, so a later resend is not blocked.
                fragment.isSendingCode = false;
                fragment.updateSendStatus(fragment.stateSent);
                // The countdown restarts only after a successful send; on error the resend link
                // stays enabled.
                fragment.startCountdown();
            }
            @Override
            public void onError(int errCode, String errMessage) {
               SmsVerificationCodeFragment fragment = fragmentRef.get();
               if(fragment == null) {
                   return;
               }
                fragment.isSendingCode = false;
                if (fragment.canUpdateUi()) {
                    fragment.showToast(errMessage);
                    if (fragment.sendingDialog != null) {
                        fragment.sendingDialog.cancel();
                    }
                }
            }
        });
    }

    private void hideKeyboard() {
        SystemServiceManager.hideSoftInput(mContext);
    }

    public static SmsVerificationCodeFragment newInstance(Bundle bundle) {
        SmsVerificationCodeFragment smsVerification = new SmsVerificationCodeFragment();
        smsVerification.setArguments(bundle);
        return smsVerification;
    }

    private void restoreSoftInputMode() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Used both after code entry and in onDetach; it is skipped when the activity is gone
            // or finishing.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    private void updateSendStatus(int status) {
        // Example without displayPhoneNumber: countryCode3 "86" and phoneNumber "13812345678" give
        // the highlighted text "+86 138 1234 5678", which follows the sent-to prefix.
        if (status == stateSent && displayState != stateSent) {
            displayState = stateSent;
            int colorSubtitle = getResourcesSafe().getColor(HostColorIds.host_color_8d8d91);
            int colorHighLight = getResourcesSafe().getColor(ColorIds.host_color_131313);
            String target;
            String highLightString;
            if (!TextUtils.isEmpty(displayPhoneNumber)) {
                target = "验证码已发送至:" + formatPhoneNumber(displayPhoneNumber);
                highLightString = displayPhoneNumber;
            } else {
                target = "+" + countryCode3 + " " + formatPhoneNumber(phoneNumber);
                highLightString = target;
                target = "验证码已发送至" + target;
            }
            SpannableString sp = new SpannableString(target);
            // The span is set only where highlightString occurs in target; otherwise the text
            // shows unhighlighted in the subtitle color.
            int index = target.indexOf(highLightString);
            if (index != -1) {
                sp.setSpan(new ForegroundColorSpan(colorHighLight), index, index + highLightString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            phoneNumberView.setTextColor(colorSubtitle);
            phoneNumberView.setText(sp);
        } else if (status == stateError && displayState != stateError) {
            displayState = stateError;
            phoneNumberView.setTextColor(Color.parseColor("#f43530"));
            phoneNumberView.setText("验证码错误，请重新填写");
        }
    }

    @Override
    public boolean onBackPressed() {
        // The first back press shows a dialog and consumes the event. The OK button just dismisses
        // it, which resets waitCancelled. The cancel button sets waitCancelled and finishes the
        // fragment. Only when waitCancelled is already true does the back press go to the base
        // class.
        if (!waitCancelled) {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder<>(getActivity())
                    .setMessage("验证码短信可能略有延迟，要再等等吗？")
                    .setOkText("再等等")
                    .setCancelable(false)
                    .setCancelButton("不等了", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            waitCancelled = true;
                            finishFragment();
                        }
                    });
            builder.setOnDismissListener(new WeakReference<DialogInterface.OnDismissListener>(dismissListener));
            builder.show();
            return true;
        }
        return super.onBackPressed();
    }

    private void initSoftInputHelper() {
        // The helper is created only once and only when the activity has a window, then attached
        // to the fragment's window with keyboardListener.
        if (getActivity() != null) {
            if (getActivity().getWindow() != null && softInputHelper == null) {
                softInputHelper = new SoftInputHelper();
            }
        }
        softInputHelper.attach(getWindow(), true);
        softInputHelper.setListener(keyboardListener);
    }

    private void startCountdown() {
        // Resets the tick count. It builds a new executor when there is none or when stopCountdown
        // shut it down at 60 seconds, because a shut-down executor accepts no new tasks.
        countdownSeconds = 0;
        if (null == countdownExecutor || countdownExecutor.isShutdown()) {
            countdownExecutor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "SmsVerificationCodeFragment#thread");
                }
            });
        }
        // The initial delay is 0, so the first tick runs at once and the link shows 59s right
        // away; each call schedules one more repeating task on the executor.
        countdownExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                countdownSeconds++;
                updateCountdownText();
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopCountdown() {
        if (countdownExecutor != null && !countdownExecutor.isShutdown()) {
            countdownExecutor.shutdown();
        }
    }

    private void updateCountdownText() {
        // The tick runs on the scheduler thread, so the view changes are posted to the UI thread
        // through resendTextView.
        resendTextView.post(new Runnable() {
            @Override
            public void run() {
                if (!canUpdateUi()) {
                    return;
                }
                // On the 60th tick the executor is shut down and the link is enabled again; a
                // disabled TextView does not deliver clicks, so resend is only possible from here
                // on.
                if (countdownSeconds >= 60) {
                    stopCountdown();
                    resendTextView.setText("重新发送");
                    resendTextView.setEnabled(true);
                    resendTextView.setTextColor(Color.parseColor("#FF4477"));
                } else {
                    // For example, after 15 ticks this shows "45s".
                    int countDown = 60 - countdownSeconds;
                    resendTextView.setEnabled(false);
                    resendTextView.setText(countDown + "s后再次发送");
                    resendTextView.setTextColor(getResourcesSafe().getColor(HostColorIds.host_color_8d8d91));
                }
            }
        });
    }

    private void navigateToMain(boolean finishWindow) {
        // Inside MainActivity it only calls goHome; otherwise it finishes the current activity and
        // starts MainActivity from its intent. In both cases the bind-phone cache is cleared.
        if (getActivity() != null) {
            hideKeyboard();
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).goHome();
            } else {
                Intent intent = MainActivity.getMainActivityIntent(getActivity());
                getActivity().finish();
                getActivity().startActivity(intent);
            }
            CommonUtils.clearBindPhoneCache();
        }
    }

    private void showLoadingDialog(Activity activity) {
        // Does nothing when the activity is null or finishing. In that case loginDialog stays as
        // it was, and dismissLoadingDialog finds nothing to dismiss.
        if (activity != null && !activity.isFinishing()) {
            if (loginDialog == null) {
                loginDialog = new LoadingDialog(activity);
            } else {
                loginDialog.cancel();
            }
            loginDialog.setMessage("正在登录...");
            loginDialog.setShowProgress(true);
            loginDialog.setCancelable(true);
            loginDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The resend tap takes the static send path for identity verification, or else the
        // inherited requestSmsCodeFor, whose ReadyListener restarts the countdown. The click event
        // is traced after either call, whatever the request's outcome.
        if (id == ViewIds.login_timing) {
            if (isVerifyIdentity) {
                sendVerificationSms(phoneNumber, countryCode3, new WeakReference<>(this));
            } else {
                requestSmsCodeFor(1, phoneNumber, countryCode3, new WeakReference<>(this), new ReadyListener() {
                    @Override
                    public void onReady() {
                        startCountdown();
                    }
                });
            }
            new ZalviDorManager.TraceBuilder()
                    .click(32344)
                    .put("currPage", "verificationPage")
                    .createTrace();
        } else if (ViewIds.login_enable_false_check == id) {
            // A failed router cast or routing call is caught and printed, so the appeal link does
            // nothing instead of crashing.
            try {
                MainActionRouter router = (MainActionRouter) BundleRouter.getActionRouter("main");
                router.getFunctionAction().handleITing(getActivity(), Uri.parse("iting://open?msg_type=94&bundle=account&pageName=AccountAppeal"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDetach() {
        // Stops the countdown so no more ticks are posted, then releases the keyboard listener and
        // restores the soft input mode before the fragment detaches.
        stopCountdown();
        releaseSoftInputHelper();
        restoreSoftInputMode();
        super.onDetach();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // After 300 ms the keyboard is shown again, but only while fewer than 6 characters are
        // entered and no login dialog is showing.
        postOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (verificationCodeView != null && canUpdateUi()) {
                    String pwd = verificationCodeView.getPassWord();
                    if ((TextUtils.isEmpty(pwd) || pwd.length() < 6) && (loginDialog == null || !loginDialog.isShowing())) {
                        verificationCodeView.showKeyboard();
                    }
                }
            }
        }, 300);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page-exit trace each time the fragment pauses.
        new ZalviDorManager.TraceBuilder()
                .pageExit2(32342)
                .put("currPage", "verificationPage")
                .createTrace();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page-view trace each time the fragment resumes.
        new ZalviDorManager.TraceBuilder()
                .pageView(32341, "verificationPage")
                .put("currPage", "verificationPage")
                .createTrace();
    }

}
