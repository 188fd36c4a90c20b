/*
 * Runs the half-screen step of SMS login, where the user types the code sent to a phone number and
 * can resend it, get a voice code, change region or switch to another login method. initUi reads
 * the phone, country code and dialog title from the arguments and wires the views. It then starts
 * a 60-second resend countdown, whose ticks run on a one-thread scheduler and are posted to the UI
 * thread. Two text watchers keep the login button enabled only when both fields have text, and
 * show the resend button early when the phone is changed to a different valid number. Each user
 * action also emits a trace tagged with the dialog title.
 */
package com.obratec.ting.android.login.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.activityresult.ActivityResultHelper;
import app.callback7.ReadyListener;
import app.progress.ConfirmDialogBuilder;
import app.stats2.ClickDebouncer;
import app.stats2.TextFormatter;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.activity.login.ChooseCountryActivity;
import com.obratec.ting.android.host.model.account.InternationalCodeModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import host.resources.ViewIds;
import login.LoginOptions;
import login.LoginUtil;
import login.UserInfoManager;
import login3.LoginHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class HalfScreenSmsVerificationCodeFragment extends BaseLoginFragment implements View.OnClickListener {

    private TextView regionNumberView;
    private EditText phoneInput;
    private TextView timingView;
    private ImageView clearView;
    private EditText codeInput;
    private Button loginButton;

    /**
     * Seconds since the countdown last started, raised once per tick on the scheduler thread; the
     * label shows 60 minus this, and 60 switches to the resend button.
     */
    private int elapsedSeconds;
    /**
     * A shut-down executor rejects new tasks, so startCountdown builds a fresh one whenever this
     * is null or already shut down.
     */
    private ScheduledExecutorService scheduler;


    /**
     * While false, a back press shows the "wait longer?" dialog instead of leaving; only the
     * dialog's confirm button sets it true, and dismissListener sets it back to false.
     */
    private boolean waitCanceled = false;

    private String dialogTitle;

    /**
     * Kept in a field because the dialog builder receives only a WeakReference to it; this strong
     * reference keeps the listener reachable as long as the fragment.
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            waitCanceled = false;
        }

    };

    public static HalfScreenSmsVerificationCodeFragment newInstance(Bundle bundle){
        HalfScreenSmsVerificationCodeFragment smsVerificationCodeFragment = new HalfScreenSmsVerificationCodeFragment();
        smsVerificationCodeFragment.setArguments(bundle);
        return smsVerificationCodeFragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_half_screen_sms_verification_code_layout;
    }

    @Override
    protected String getPageLogicName() {
        return "smsVerification";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("");

        String phoneNumber = null;

        // A missing "countryCode" key and absent arguments both fall back to "86".
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber");
            this.defaultCountryCode = getArguments().getString("countryCode", "86");
            this.dialogTitle = getArguments().getString("dialogTitle");
        }else {
            this.defaultCountryCode = "86";
        }
        // Must be set before phoneInput.setText below, so phoneWatcher sees text equal to
        // phoneNumber and does not switch straight to the resend button.
        this.phoneNumber = phoneNumber;

        regionNumberView = (TextView) findViewById(ViewIds.login_region_number);
        regionNumberView.setText("+" + defaultCountryCode);
        regionNumberView.setOnClickListener(this);
        timingView = (TextView) findViewById(ViewIds.login_timing);
        timingView.setOnClickListener(this);
        if (getActivity() != null) {
            // Keeps the soft keyboard visible for the code input.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        loginButton = (Button) findViewById(ViewIds.login_login);
        loginButton.setOnClickListener(this);

        clearView = (ImageView) findViewById(ViewIds.login_iv_clear_accout);
        clearView.setOnClickListener(this);
        phoneInput = (EditText) findViewById(ViewIds.login_username);
        LoginUtil.forbidSpaceInput(phoneInput);
        // The watcher is attached before setText so the initial text sets clear-button visibility;
        // codeInput is still null here, so updateLoginButtonState does nothing on this call.
        phoneInput.addTextChangedListener(phoneWatcher);
        phoneInput.setText(phoneNumber);

        codeInput = (EditText) findViewById(ViewIds.login_verification_code);
        codeInput.requestFocus();
        codeInput.addTextChangedListener(codeWatcher);
        TextView loginOther = (TextView) findViewById(ViewIds.main_other_login_btn);
        loginOther.setOnClickListener(this);

        // The countdown starts as soon as the view is built, so resending is first blocked for 60
        // seconds.
        startCountdown();

        new ZalviDorManager.TraceBuilder()
                .setMetaId(32312)
                .setServiceId("dialogView")
                .put("dialogTitle", dialogTitle)
                .createTrace();

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002 is the request code used when opening ChooseCountryActivity from the region label.
        if(requestCode == 1002 && resultCode == Activity.RESULT_OK){
            if(data != null) {
                Serializable object = data.getSerializableExtra("code_model");
                if(object instanceof InternationalCodeModel) {
                    defaultCountryCode = ((InternationalCodeModel)object).countryCode;
                    if(regionNumberView != null) {
                        // The chosen code is kept in defaultCountryCode, which later phone
                        // validation and SMS requests read.
                        regionNumberView.setText(String.format("+%s", defaultCountryCode));
                    }
                }
            }
            // A handled region result returns here without reaching the base class.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        if(!waitCanceled) {
            // The message asks whether to keep waiting, since the SMS may be delayed; the cancel
            // button keeps the user here, and the OK button leaves.
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder<>(getActivity())
                    .setMessage("验证码短信可能略有延迟，要再等等吗？")
                    .setCancelText("再等等")
                    .setCancelable(false)
                    .setOkButton("不等了", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            waitCanceled = true;
                            finishFragment();
                        }
                    });
            builder.setOnDismissListener(new WeakReference<DialogInterface.OnDismissListener>(dismissListener));
            builder.showConfirm();
            // Returning true consumes the back press while the dialog decides.
            return true;
        }else{
            return super.onBackPressed();
        }

    }

    /**
     * The number the current code was requested for, updated on each resend; phoneWatcher compares
     * the input with it.
     */
    private String phoneNumber;

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        String phone = null;
        if(phoneInput != null && phoneInput.getText() != null) {
            // Read once for every branch; stays null when there is no input.
            phone = phoneInput.getText().toString();
        }
        if (id == ViewIds.main_receiver_voice) {
            // A true result passes the debounce; a false one shows the "clicked too fast" toast.
            if(ClickDebouncer.getInstance().isRepeatClickLong(v)){
                if(TextFormatter.isValidPhone(defaultCountryCode, phone)) {
                    this.phoneNumber = phone;
                    LoginHelper.sendSmsCode(getLoginActivity(), BaseLoginFragment.formatPhoneNumber(defaultCountryCode, phone), 1);
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(32318)
                            .setServiceId("dialogClick")
                            .put("dialogTitle", dialogTitle)
                            .createTrace();
                }else{
                    showToast("用户手机号输入有误");
                }
            }else{
                showToastRes(R.string.login_click_voice_code_too_fast);
            }
        } else if (id == ViewIds.login_timing) {
            this.phoneNumber = phone;
            // The fragment is passed weakly so a pending request does not keep it alive; when the
            // request reports ready, the countdown restarts and focus returns to the code field.
            requestSmsCodeFor(1, phone, defaultCountryCode, new WeakReference<>(this), new ReadyListener() {
                @Override
                public void onReady() {
                    startCountdown();
                    focusAndShowKeyboard();
                }
            });
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(32319)
                    .setServiceId("dialogClick")
                    .put("dialogTitle", dialogTitle)
                    .createTrace();
        } else if (id == ViewIds.login_iv_clear_accout) {
            if(phoneInput != null) {
                phoneInput.setText(null);
            }
        }else if(id == ViewIds.login_login){
            Editable code = codeInput.getText();
            if(code != null) {
                // A login is attempted only when the code field holds text, even if it is empty.
                loginWithSmsCode(phone, code.toString(), defaultCountryCode);
            }

            new ZalviDorManager.TraceBuilder()
                    .setMetaId(32315)
                    .setServiceId("dialogClick")
                    .put("dialogTitle", dialogTitle)
                    .createTrace();
        }else if(id == ViewIds.main_other_login_btn){
            LoginOptions options = new LoginOptions();
            options.enabled = false;

            Activity activity = getActivity();
            if(CommonUtils.isActivityAlive(activity)){
                Intent intent = activity.getIntent();
                if(intent != null) {
                    // The host activity's intent extras are forwarded to the other login flow.
                    options.extras = intent.getExtras();
                }

                new ZalviDorManager.TraceBuilder()
                        .setMetaId(32316)
                        .setServiceId("dialogClick")
                        .put("dialogTitle", dialogTitle)
                        .createTrace();

                UserInfoManager.loginWithOptions(activity, 2, options);
            }
        }else if(id == ViewIds.login_region_number){
            FragmentActivity activity = getActivity();
            if(activity != null) {
                Intent intent = new Intent(activity, ChooseCountryActivity.class);
                // The result comes back through onActivityResult with request code 1002.
                ActivityResultHelper.startForResult(activity, intent, 1002);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Shuts the scheduler so no more ticks post to timingView after its view is gone.
        stopCountdown();

        if(codeInput != null) {
            codeInput.removeTextChangedListener(codeWatcher);
        }
        if(phoneInput != null) {
            phoneInput.removeTextChangedListener(phoneWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onMyResume() {
        super.onMyResume();

        focusAndShowKeyboard();
    }

    private void focusAndShowKeyboard() {
        if (codeInput != null) {
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
            codeInput.requestFocus();
            // SHOW_IMPLICIT asks for the keyboard without forcing it, after focus is moved to the
            // code field.
            InputMethodManager imm = SystemServiceManager.getInputMethodManager(mContext);
            if (imm != null) {
                imm.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void showResendButton() {
        // Stopping first ends the ticks, so a later tick cannot overwrite the resend text;
        // enabling the view lets a click reach the login_timing branch of onClick.
        stopCountdown();
        timingView.setText("重新发送");
        timingView.setEnabled(true);
        timingView.setTextColor(getResourcesSafe().getColor(host.resources.HostColorIds.login_color_f86442));
    }

    private void updateLoginButtonState(){
        if(codeInput != null && phoneInput != null && loginButton != null){
            // The button is enabled only when both the phone and the code are non-empty.
            boolean enable = codeInput.length() > 0 && phoneInput.length() > 0;
            if(enable){
                loginButton.setEnabled(true);
            }else{
                loginButton.setEnabled(false);
            }
        }

    }


    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s != null && !TextUtils.isEmpty(s.toString())) {
                updateLoginButtonState();
                if(clearView != null){
                    clearView.setVisibility(View.VISIBLE);
                }

                // Example: the code was sent for the number stored at startup, and the user edits
                // it to a different valid number; the running countdown applies to the old number,
                // so resending is offered at once.
                if(TextFormatter.isValidPhone(defaultCountryCode, s.toString()) && !TextUtils.equals(s.toString(), phoneNumber)){
                    showResendButton();
                }
            }else{
                updateLoginButtonState();

                if(clearView != null){
                    clearView.setVisibility(View.GONE);
                }
            }

        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButtonState();
        }
    };



    private void startCountdown() {
        // The counter is reset even when an existing scheduler is reused.
        elapsedSeconds = 0;

        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "HalfScreenSmsVerificationCodeFragment#thread");
                }
            });
        }

        // With zero initial delay the first tick runs at once, so elapsedSeconds becomes 1 and
        // "59s后再次发送" shows; the 60th tick, about 59 seconds later, shows the resend button.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                elapsedSeconds++;
                updateCountdownText();
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopCountdown() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }

    private void updateCountdownText() {
        // Ticks arrive on the scheduler thread, so view updates are posted to the UI thread, and
        // canUpdateUi skips them once the fragment can no longer update its views.
        timingView.post(new Runnable() {
            @Override
            public void run() {
                if(!canUpdateUi()){
                    return;
                }
                if (elapsedSeconds >= 60) {
                    showResendButton();
                } else {
                    int remainingTime = 60 - elapsedSeconds;
                    if (remainingTime <= 40) {
                        if (TextUtils.equals(defaultCountryCode, "86")) {
                        } else {
                        }
                    }
                    // Disabled while counting, so clicks on the label do nothing until
                    // showResendButton enables it.
                    timingView.setEnabled(false);
                    timingView.setText(remainingTime + "s后再次发送");
                    timingView.setTextColor(getResourcesSafe().getColor(HostColorIds.host_color_999999_888888));
                }
            }
        });
    }

}
