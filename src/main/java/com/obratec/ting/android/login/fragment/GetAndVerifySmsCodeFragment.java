/*
 * Runs a two-step phone flow: on the get-code page the user enters a number and requests an SMS
 * code, and on the verify page a six-cell style code input (GridPasswordView) submits the typed
 * code. A successful verification yields a key that is passed with this fragment's own bizKey to a
 * nonce login, whose result updates the login state. Which page is shown first, and what happens
 * after login, depend on the "mIsGetCodePage" and "type" arguments read in onCreate. The phone
 * number, country code and pending code live in fields shared by both pages. A single-thread
 * scheduler drives a 60-second resend countdown whose ticks are rendered on the UI thread.
 */
package com.obratec.ting.android.login.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.LoginState;
import login.UserInfoManager;
import app.login3.LoginCallback;
import app.abtest.ConfigCenterImpl;
import app.account.callback.InternationalCodeListener;
import app.progress.ConfirmDialogBuilder;
import app.ui.util.TitleBar;
import app.dialog.LoadingDialog;
import app.util3.TingDataHelper;
import app.stats2.ClickDebouncer;
import app.stats2.TextFormatter;
import app.stats2.ToastUtil;
import login3.LoginHelper;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.model.account.InternationalCodeModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.ToJsonTask;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.login.manager.BindPhoneHelper;
import com.obratec.ting.android.login.view.gridedittext.GridPasswordView;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.model.BindLoginInfoModel;
import com.obratec.ting.android.loginservice.model.VerifySmsResponse;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class GetAndVerifySmsCodeFragment extends BaseLoginFragment
        implements InternationalCodeListener, View.OnClickListener {

    private final int invalidType = -1;

    private final int defaultType = 1;

    private EditText phoneInput;

    /**
     * Country calling code without the plus sign; starts as "86" and changes only through
     * onInternationalCodeSelected or when restored from the cached bind info.
     */
    private String countryCode2 = "86";

    private Button getCodeButton;

    /**
     * True while the get-code page is the active layout; it selects the view set in initUi, the
     * tip text in refreshTipView and the enable rule in PhoneTextWatcher.
     */
    private boolean codePage = true;

    private InputMethodManager inputMethodManager;

    private ImageView clearButton;

    private TextView regionNumber;

    /**
     * Flow mode from the arguments; 2 and 3 have distinct handling below, and any other value,
     * including the default 0, skips both branches.
     */
    private int type;

    private String bizKey;

    private long uid;

    private GridPasswordView codeInput;

    private TextView voiceCodeText;

    private String smsCode;

    private boolean loginByEmail = false;

    private TextView phoneTipText;

    /**
     * Last state shown in phoneTipText: 0 until first set, then 1 for the normal hint or -1 for
     * the error text.
     */
    private int validState;

    private TextView bindTipText;

    private TextView bindToastText; //未绑定手机号提示文案

    private ImageView hintStateIcon;

    private TextView timingText;

    private String mobile;

    private LoadingDialog loadingDialog3;

    /**
     * Seconds elapsed since the last startCountdown; written on the scheduler thread and read in
     * the posted UI runnable.
     */
    private int countdown;

    private ScheduledExecutorService scheduler;

    private View hintLayout;

    /**
     * Set while a send-code request is in flight so requestSmsCodeIfIdle can drop repeated taps.
     */
    private boolean requesting = false;

    private ViewGroup codeGroup;

    public GetAndVerifySmsCodeFragment() {
        super(false, null);
    }

    private void requestSmsCode() {
        // Validation is repeated here because the timing text can also trigger a resend, bypassing
        // the checks in onClick.
        if (!TextFormatter.isValidPhone(countryCode2, mobile)) {
            ToastUtil.showFailToast("手机号格式错误");
            return;
        }
        showLoading("正在获取验证码...");
        requesting = true;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", formatPhoneNumber(countryCode2, mobile));
        params.put("sendType", "1");

        // The second argument is 2 when loginByEmail is set and 3 otherwise; the mobile is sent in
        // the format produced by formatPhoneNumber.
        LoginRequest.sendSmsCode(getLoginActivity(), loginByEmail ? 2 : 3, LoginManager.getInstance().getConfig(),
                params, new app.login3.LoginCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse response) {
                        // The flag and dialog are reset before the UI check so a detached fragment
                        // still accepts new requests later.
                        requesting = false;
                        dismissLoading();
                        // Only a ret of 0 counts as success; any other ret dismisses silently
                        // without a toast.
                        if (canUpdateUi() && response != null && response.getRet() == 0) {
                            // Switches to (or refreshes) the verify page, which also restarts the
                            // countdown.
                            initVerifyCodeView();
                            BindLoginInfoModel bindLoginInfoModel = new BindLoginInfoModel();
                            bindLoginInfoModel.setMobile(mobile);
                            bindLoginInfoModel.setCountryCode(countryCode2);
                            bindLoginInfoModel.setCurTimeStamp(System.currentTimeMillis());
                            bindLoginInfoModel.isLoginByEmail(false);

                            // The number, country code and send time are serialized off the main
                            // thread and stored under the bind-phone key only when a context
                            // exists and the JSON is non-empty.
                            ToJsonTask.toJsonAsync(bindLoginInfoModel, new ToJsonTask.JsonResultCallback() {
                                @Override
                                public void onResult(String json) {
                                    if (mContext != null && !TextUtils.isEmpty(json)) {
                                        TingDataHelper.getInstance(mContext.getApplicationContext())
                                                .putString2("TINGMAIN_KEY_BINDPHONE_JSON_NEW", json);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        requesting = false;
                        dismissLoading();
                        ToastUtil.showFailToast(message);
                    }
                });
    }

    /**
     * Guard against overlapping sends; a tap while a request is pending is ignored with no
     * feedback.
     */
    private void requestSmsCodeIfIdle() {
        if (requesting) {
            return;
        }
        requestSmsCode();
    }

    private void verifySmsCode() {
        submitVerifyCode();
    }

    /**
     * Chooses between the configurable bind notice and the "code sent to" sentence; it does
     * nothing until initGetCodeView has bound bindTipText.
     */
    private void refreshTipView() {
        if (bindTipText == null) {
            return;
        }
        if (type == 2) {
            if (codePage) {
                bindTipText.setVisibility(View.GONE);
                bindToastText.setVisibility(View.VISIBLE);
                // A non-empty config value for account/announcementMessage wins; otherwise the
                // bundled login_bind_tip_content string is used.
                String bindPhoneTip = ConfigCenterImpl.getInstance().getStringOrDefault(
                        "account", "announcementMessage", null
                );
                if (!TextUtils.isEmpty(bindPhoneTip)) {
                    bindToastText.setText(bindPhoneTip);
                } else {
                    bindToastText.setText(getStringSafe(R.string.login_bind_tip_content));
                }
            } else {
                bindToastText.setVisibility(View.GONE);
                bindTipText.setVisibility(View.VISIBLE);
                // If no number was typed in this session, the cached bind info supplies both
                // number and country code.
                if (TextUtils.isEmpty(mobile)) {
                    BindLoginInfoModel model = CommonUtils.getBindLoginInfo();
                    if (model != null) {
                        mobile = model.getMobile();
                        countryCode2 = model.getCountryCode();
                    }
                }
                // Numbers with country code "86" are shown bare; others get a prefix, e.g. code
                // "1" and mobile "5550100" render as 1-5550100, highlighted in orange inside the
                // HTML sentence.
                bindTipText.setText(!codePage ? Html.fromHtml("已向手机号<font color='#fc8542'>"
                        + (TextUtils.equals("86", countryCode2) ? mobile : countryCode2 + "-" + mobile)
                        + "</font>发送短信验证码") : "为了您的账户安全,请绑定手机号");
            }
        } else if (type == 3) {
            // For type 3 the sentence is shown only on the verify page with a known number;
            // otherwise the tip is hidden.
            if (!codePage && !TextUtils.isEmpty(mobile)) {
                bindTipText.setText(Html.fromHtml("已向手机号<font color='#fc8542'>"
                        + (TextUtils.equals("86", countryCode2) ? mobile : countryCode2 + "-" + mobile)
                        + "</font>发送短信验证码"));
            } else {
                bindTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The isInput flag is inverted into "mIsGetCodePage", so isInput true opens the verify page
     * directly.
     */
    public static GetAndVerifySmsCodeFragment newGetCodeInstance(boolean isInput, int type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mIsGetCodePage", !isInput);
        bundle.putInt("type", type);
        GetAndVerifySmsCodeFragment fragment = new GetAndVerifySmsCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bind entry point: type is always 2, and the uid and bizKey supplied here are carried into
     * the later nonce login.
     */
    public static GetAndVerifySmsCodeFragment newBindInstance(long uid, String bizKey, boolean mIsGetCodePage,
                                                              boolean loginByEmail) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mIsGetCodePage", mIsGetCodePage);
        bundle.putInt("type", 2);
        bundle.putBoolean("loginByEmail", loginByEmail);
        bundle.putLong("uid", uid);
        bundle.putString("bizKey", bizKey);
        GetAndVerifySmsCodeFragment fragment = new GetAndVerifySmsCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Missing keys fall back to Bundle defaults: false for the booleans, 0 for type and uid, null
     * for bizKey.
     */
    private void readArguments() {
        if (getArguments() != null) {
            codePage = getArguments().getBoolean("mIsGetCodePage");
            type = getArguments().getInt("type");
            uid = getArguments().getLong("uid");
            bizKey = getArguments().getString("bizKey");
            loginByEmail = getArguments().getBoolean("loginByEmail");
        }
    }

    /**
     * Changes text only when the state actually changes, so repeated onChanged calls while typing
     * do not reset the text; the first call with 1 moves validState from 0 to 1.
     */
    private void updateVerifyState(int state) {
        if (state == 1 && validState != 1) {
            validState = 1;
            phoneTipText.setTextColor(getResourcesSafe().getColor(HostColorIds.host_color_666666_888888));
            // Shows the plus sign and country code followed by the raw number, e.g. "+ 86
            // 13800000000" style text.
            phoneTipText.setText("验证码已通过短信发送至 + " + countryCode2 + " " + mobile);
        } else if (state == -1 && validState != -1) {
            validState = -1;
            phoneTipText.setTextColor(Color.parseColor("#f43530"));
            phoneTipText.setText("验证码错误，请重新填写");
        }
    }

    /**
     * Inflates the get-code stub once; after inflation the stub is gone from the hierarchy, so a
     * second call skips binding and only refreshes the region text and tip.
     */
    private void initGetCodeView() {
        setTitle("绑定手机号");
        ViewStub getCodeStub = (ViewStub) findViewById(R.id.login_get_code_stub);
        if (getCodeStub != null) {
            getCodeStub.inflate();
            codeGroup = (ViewGroup) findViewById(R.id.login_get_verify_code_group);
            bindToastText = (TextView) findViewById(R.id.login_bind_phone_toast_from_login);
            phoneInput = (EditText) findViewById(R.id.login_iphone_text);
            clearButton = (ImageView) findViewById(R.id.login_iv_clear_accout);
            getCodeButton = (Button) findViewById(R.id.login_reg_getvc_btn);
            regionNumber = (TextView) findViewById(R.id.login_region_number);
            bindTipText = (TextView) findViewById(R.id.login_bind_iphone_toast);
            phoneInput.addTextChangedListener(new PhoneTextWatcher());
            clearButton.setOnClickListener(this);
            getCodeButton.setOnClickListener(this);
            regionNumber.setOnClickListener(this);
            hintStateIcon = (ImageView) findViewById(R.id.login_login_hint_state);
            hintStateIcon.setOnClickListener(this);
            hintLayout = findViewById(R.id.login_login_hint_layout);
            // The hint checkbox row starts hidden; its icon still toggles through onClick.
            hintLayout.setVisibility(View.GONE);
        }
        // This line dereferences regionNumber, so it relies on the stub having been inflated on an
        // earlier or this call.
        regionNumber.setText("+" + countryCode2);
        refreshTipView();
    }

    /**
     * Hides the get-code group, inflates the verify stub on first use and wires the code input;
     * later calls, such as after a resend, find no stub and reuse the existing views.
     */
    private void initVerifyCodeView() {
        // 未输入手机号进入绑手机号页时，跳转验证码页从缓存中取手机号
        if (TextUtils.isEmpty(mobile)) {
            BindLoginInfoModel model = CommonUtils.getBindLoginInfo();
            if (model != null) {
                mobile = model.getMobile();
                countryCode2 = model.getCountryCode();
            }
        }

        if (codeGroup != null) {
            codeGroup.setVisibility(View.GONE);
        }

        setTitle("输入验证码");
        ViewStub verifyCodeStub = (ViewStub) findViewById(R.id.login_verify_code_stub);
        if (verifyCodeStub != null) {
            verifyCodeStub.inflate();
            phoneTipText = (TextView) findViewById(R.id.login_phone_number);
            codeInput = (GridPasswordView) findViewById(R.id.login_verification_code1);
            // Both focus calls are made so the code cells receive focus whether or not the window
            // is in touch mode.
            codeInput.requestFocus();
            codeInput.requestFocusFromTouch();

            timingText = (TextView) findViewById(R.id.login_timing);
            voiceCodeText = (TextView) findViewById(R.id.login_tv_get_voice_code);
            timingText.setOnClickListener(this);
            voiceCodeText.setOnClickListener(this);
            codeInput.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                @Override
                public void onComplete(String psw) {
                    // onComplete fires with the full code; the empty check guards against an empty
                    // value before it is stored and submitted.
                    if (TextUtils.isEmpty(psw)) {
                        ToastUtil.showFailToast("验证码不能为空");
                        return;
                    }
                    smsCode = psw;
                    verifySmsCode();
                }

                @Override
                public void onChanged(String psw) {
                    // Any edit clears a previous error state back to the normal hint.
                    updateVerifyState(1);
                }
            });
        }
        // Runs on every entry, so the phone hint is reset to the normal text and the countdown
        // restarts from zero.
        updateVerifyState(1);
        startCountdown();
    }

    /**
     * Resets the counter and reuses the scheduler while it is alive, creating a new one after
     * stopCountdown has shut it down.
     */
    private void startCountdown() {
        countdown = 0;
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "GetAndVerifySmsCodeFragment#thread");
                }
            });
        }

        // The first tick runs immediately, so countdown becomes 1 and the label reads 59s right
        // away, then one tick per second.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                countdown++;
                updateCountdownView();
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopCountdown() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }


    /**
     * Posts to the timing view so all widget changes happen on the main thread; the canUpdateUi
     * check drops ticks after the page is gone.
     */
    private void updateCountdownView() {
        timingText.post(new Runnable() {
            @Override
            public void run() {
                if (!canUpdateUi()) {
                    return;
                }
                // At 60 ticks the scheduler is shut down and the label becomes a clickable resend
                // control with the highlight color.
                if (countdown >= 60) {
                    stopCountdown();
                    timingText.setText("重新发送");
                    timingText.setEnabled(true);
                    timingText.setTextColor(getResourcesSafe().getColor(HostColorIds.host_color_f86442));
                } else {
                    int leftTime = 60 - countdown;
                    // Voice code appears once 40 or fewer seconds remain, i.e. after 20 ticks, and
                    // only for country code "86"; it is never hidden again here.
                    if (leftTime <= 40 && TextUtils.equals(countryCode2, "86")) {
                        voiceCodeText.setVisibility(View.VISIBLE);
                    }
                    timingText.setEnabled(false);
                    timingText.setText(leftTime + "s后再次发送");
                    timingText.setTextColor(getResourcesSafe().getColor(HostColorIds.host_color_999999_888888));
                }
            }
        });
    }

    /**
     * Hides the keyboard, then returns home either inside an existing MainActivity or by finishing
     * this activity and starting a new main one, and finally clears the bind-phone cache.
     */
    private void navigateToMain(boolean isLoggedIn) {
        if (getActivity() != null) {
            hideKeyboard();
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).goHome();
            } else {
                Intent createIntent = MainActivity.getMainActivityIntent(getActivity());
                getActivity().finish();
                getActivity().startActivity(createIntent);
            }
            CommonUtils.clearBindPhoneCache();
        }
    }

    /**
     * Clears the bind-phone cache before verifying, then chains verification and nonce login; the
     * loading dialog covers only the first request.
     */
    private void submitVerifyCode() {
        CommonUtils.clearBindPhoneCache();
        showLoading("正在为您校验验证码...");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", formatPhoneNumber(countryCode2, mobile));
        params.put("code", smsCode);
        LoginRequest.verifySmsCode(LoginManager.getInstance().getConfig(), params,
                new app.login3.LoginCallback<VerifySmsResponse>() {
                    @Override
                    public void onSuccess(@Nullable VerifySmsResponse response) {
                        dismissLoading();
                        if (!canUpdateUi()) {
                            return;
                        }
                        // A missing response, non-zero ret or empty bizKey in the response all
                        // abort with the server message when present, or a generic retry toast.
                        if (response == null || response.getRet() != 0 || TextUtils.isEmpty(response.getBizKey())) {
                            ToastUtil.showFailToast(response != null && !TextUtils.isEmpty(response.getMsg()) ?
                                    response.getMsg() : "请稍候再试");
                            return;
                        }

                        // This map shadows the outer params; it pairs the fragment's bizKey from
                        // the arguments with the smsKey returned by verification.
                        Map<String, String> params = new HashMap<>();
                        params.put("bizKey", bizKey);
                        params.put("smsKey", response.getBizKey());
                        params.put("mobile", formatPhoneNumber(countryCode2, mobile));

                        LoginRequest.loginWithNonce(LoginManager.getInstance().getConfig(), params,
                                new app.login3.LoginCallback<LoginInfoModelNew>() {
                                    @Override
                                    public void onSuccess(@Nullable LoginInfoModelNew limn) {
                                        if (limn != null) {
                                            // The user info manager is updated with the new login
                                            // model before any type-specific handling.
                                            UserInfoManager.getCurrentInstance().onLoginStateChanged(limn);

                                            if (type == 3) {
                                                // 设置绑定
                                                ToastUtil.showSuccessToast("绑定成功!");
                                                finishFragment();
                                            } else if (type == 2) {
                                                // The success toast is skipped when LoginState
                                                // already reports a logged-in user at this point.
                                                if (!LoginState.getInstance().isLoggedIn()) {
                                                    ToastUtil.showSuccessToast("登录成功!");
                                                }

                                                // The stored value is expected as "time-type", e.g.
                                                // "T-4" with T epoch millis; if T is less than
                                                // 3,600,000 ms old, setLoginType(4) is applied, and
                                                // malformed numbers are only logged.
                                                String shareBeforeWay = BindPhoneHelper
                                                        .getMainProcessSharePre(mContext).getString("bindBeforeWay");
                                                if (!TextUtils.isEmpty(shareBeforeWay)) {
                                                    String[] split = shareBeforeWay.split("-");
                                                    if (split.length == 2) {
                                                        try {
                                                            long time = Long.parseLong(split[0]);
                                                            // start Fragment两次的时间间隔已超过1小时，则判断上一次行为无效。
                                                            if (System.currentTimeMillis() - time < 60 * 60 * 1000) {
                                                                setLoginType(Integer.parseInt(split[1]));
                                                            }
                                                        } catch (NumberFormatException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                                // 登录、注册成功
                                                processLoginInfo(limn, false);
                                                // Type 2 ends by leaving for the main screen after
                                                // processLoginInfo has handled the login model.
                                                navigateToMain(false);
                                            }
                                        } else {
                                            ToastUtil.showFailToast("操作失败,请稍后再试!");
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        // No dialog is dismissed here because the verify callback
                                        // already dismissed it before starting this request.
                                        ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "请稍候再试" : message);
                                    }
                                });
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissLoading();
                        ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "请稍候再试" : message);
                    }
                });
    }

    /**
     * Only the most recent dialog is tracked, since showLoading replaces loadingDialog3 on every
     * call.
     */
    public void dismissLoading() {
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
        }
    }

    /**
     * Uses the phone input's window token, so it returns early when the get-code page was never
     * inflated.
     */
    void hideKeyboard() {
        if (phoneInput == null) {
            return;
        }
        inputMethodManager = SystemServiceManager
                .getInputMethodManager(phoneInput.getContext());
        inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
    }

    @Override
    public void onInternationalCodeSelected(InternationalCodeModel internationalCodeModel) {
        // Ignored until the get-code page exists, because regionNumber is bound only there; the
        // selected code then drives validation and formatting.
        if (internationalCodeModel != null && regionNumber != null) {
            countryCode2 = internationalCodeModel.countryCode;
            regionNumber.setText("+" + internationalCodeModel.countryCode);
        }
    }

    /**
     * Creates a new cancelable progress dialog on each call, which dismissLoading later closes.
     */
    void showLoading(String pleaseWaitMsg) {
        loadingDialog3 = new LoadingDialog(getActivity());
        loadingDialog3.setMessage(pleaseWaitMsg);
        loadingDialog3.setShowProgress(true);
        loadingDialog3.setCancelable(true);
        loadingDialog3.show();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void finishFragment() {
        hideKeyboard();
        if (type == 2) {
            new ConfirmDialogBuilder<>(getActivity()).setCancelable(false)
                    .setMessage("确定退出登录?")
                    .setOkButton("确定退出", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            navigateToMain(false);
                        }
                    }).setCancelText("取消").showConfirm();
        } else {
            super.finishFragment();
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_fra_bindiphone;
    }

    @Override
    protected String getPageLogicName() {
        return "getAndVerifySmsCode";
    }

    @Override
    public int getTitleBarResourceId() {
        return R.id.login_top;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        if (codePage) {
            initGetCodeView();
        } else {
            initVerifyCodeView();
        }
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onBackPressed() {
        if (type == 2) {
            finishFragment();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_reg_getvc_btn) {
            // The trimmed input becomes the shared mobile used by the send, verify and tip code.
            mobile = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showFailToast("请输入手机号");
            } else {
                if (!TextFormatter.isValidPhone(countryCode2, mobile)) {
                    ToastUtil.showFailToast("请输入正确的手机号");
                } else {
                    //绑定手机号页触发-点击获取短信验证码按钮
                    new ZalviDorManager.TraceBuilder()
                            .click(32327)
                            .put("currPage", "forcedBindingPhoneNum")
                            .createTrace();

                    // A click trace is recorded before the send, and only after the empty and
                    // format checks pass.
                    requestSmsCodeIfIdle();
                }
            }
        } else if (id == R.id.login_region_number) {
            // This fragment registers as the listener so onInternationalCodeSelected receives the
            // chosen country.
            ChooseCountryFragment fragment = new ChooseCountryFragment();
            fragment.setCountrySelectListener(this);
            startFragment(fragment);
        } else if (id == R.id.login_iv_clear_accout) {
            if (phoneInput != null) {
                phoneInput.setText(null);
            }
        } else if (id == R.id.login_tv_get_voice_code) {
            // The send proceeds only when isRepeatClickLong returns true for this view; otherwise
            // a too-fast toast is shown and nothing is sent.
            if (ClickDebouncer.getInstance().isRepeatClickLong(v)) {
                if (!TextFormatter.isValidPhone(countryCode2, mobile)) {
                    ToastUtil.showFailToast("用户手机号输入有误");
                    return;
                }
                // Sends through LoginHelper with the same 2 or 3 argument rule used for the SMS
                // request.
                LoginHelper.sendSmsCode(getLoginActivity(), formatPhoneNumber(countryCode2, mobile),
                        loginByEmail ? 2 : 3);
            } else {
                ToastUtil.showFailToast(R.string.login_click_voice_code_too_fast);
                return;
            }
        } else if (id == R.id.login_timing) {
            // The timing text doubles as the resend button once the countdown has stopped.
            requestSmsCodeIfIdle();
        } else if (id == R.id.login_login_hint_state) {
            // The trace records the state before the toggle below flips it.
            new ZalviDorManager.TraceBuilder()
                    .click(32328)
                    .put("status", hintStateIcon.isSelected() ? "勾选" : "未勾选")
                    .put("currPage", "forcedBindingPhoneNum")
                    .createTrace();
            hintStateIcon.setSelected(!hintStateIcon.isSelected());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate so codePage and type are set before initUi builds the
        // page.
        readArguments();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Shuts down the countdown thread so no further ticks are posted after detach.
        stopCountdown();
    }

    @Override
    public void onMyResume() {
        // The id is set before the base resume runs.
        tabIdInBugly = 38395;
        super.onMyResume();
    }

    @Override
    protected void onNoContentButtonClick(View v) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // A page-exit trace is sent on every pause, paired with the page-view trace sent in
        // onResume.
        new ZalviDorManager.TraceBuilder()
                .pageExit2(32325)
                .put("currPage", "forcedBindingPhoneNum")
                .createTrace();
    }

    @Override
    protected boolean onPrepareNoContentView() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        new ZalviDorManager.TraceBuilder()
                .pageView(32324, "forcedBindingPhoneNum")
                .put("currPage", "forcedBindingPhoneNum")
                .createTrace();
    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
    }

    /**
     * Keeps the clear icon and the get-code button in step with the phone input text.
     */
    class PhoneTextWatcher implements TextWatcher {
        PhoneTextWatcher() {
        }

        @Override
        public void afterTextChanged(Editable content) {
            // The clear icon is hidden rather than removed, keeping the input layout stable.
            if (content == null || TextUtils.isEmpty(content.toString())) {
                if (clearButton != null) {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (clearButton != null) {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
            if (content == null) {
                return;
            }
            boolean b = false;
            // On the get-code page any non-empty text enables the button; otherwise the text must
            // pass isValidSmsCode.
            if ((codePage && !TextUtils.isEmpty(content.toString())) ||
                    (!codePage && TextFormatter.isValidSmsCode(content.toString()))
            ) {
                b = true;
            }
            getCodeButton.setEnabled(b);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
