/*
 * Shows one login screen that switches between password login (loginType2 1) and SMS-code login
 * (loginType2 2), together with third-party login buttons. initUi reads the arguments, finds the
 * views, applies the login type and then binds listeners. That order matters because
 * applyLoginType and bindListeners use the views that findViews fills. Two TextWatchers and
 * onInternationalCodeSelected recompute which buttons are enabled from the account text,
 * defaultCountryCode and loginType2, which they all share. onClick routes taps and sends code and
 * third-party taps through the agreement dialog until agreementCheckbox is selected. Password
 * login hands its result to LoginCallback, whose retry path calls back into requestSmsCode.
 */
package com.obratec.ting.android.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.constants.LoginByConstants;
import com.obratec.ting.android.host.model.account.InternationalCodeModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.image.TouchableImageView;
import com.obratec.ting.android.host.view.other.KeyboardHelper;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.login.manager.BindPhoneHelper;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.account.callback.InternationalCodeListener;
import app.login2.RuleDialog;
import app.async.TaskScheduler;
import app.ui.util.TitleBar;
import app.ui.util.ViewTrackingHelper;
import app.callback7.ReadyListener;
import login.LoginUtil;
import login.UserInfoManager;
import host.resources.DrawableRes2;
import host.resources.ViewIds;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;
import app.toast.ToastManager2;
import app.stats2.ClickDebouncer;
import app.stats2.TextFormatter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 登录页面
 */
public class LoginFragment extends BaseLoginFragment implements View.OnClickListener, InternationalCodeListener {
    /**
     * Fallback value for the "Item" field of the login-button trace, used when the button text
     * cannot be read.
     */
    final private static String TRACE_VALUE_BUTTON_LOGIN = "登录";

    /**
     * 上一次登录方式的类型
     */
    private int lastLoginType = -1;
    /**
     * 默认登录方式的类型
     */
    private int defaultLoginType = 1;
    // 预期登录方式的类型(当前登录方式的类型)
    private int loginType2 = -1;
    /**
     * 验证码是否已经发送
     */
    private boolean codeSent = false;
    /**
     * 标题区域
     */
    private TextView titleView;
    /**
     * 用户名
     */
    private EditText accountInput;
    /**
     * Visible only while the account field has focus and holds text; applyLoginType also shows it
     * directly when it prefills a number.
     */
    private ImageView clearAccountButton;

    /**
     * 密码
     */
    private EditText passwordInput;
    /**
     * Holds the password row. It is hidden in SMS-code mode, where the main button requests a code
     * instead.
     */
    private View passwordLayout;
    /**
     * Each tap runs togglePasswordVisibility. It is hidden in SMS-code mode.
     */
    private ImageView passwordSwitch;
    /**
     * 获取验证码按钮
     */
    private TextView checkCodeButton;
    /**
     * Shown and hidden together with checkCodeButton, so it is visible only in SMS-code mode.
     */
    private View verifyCodeDivider;
    /**
     * 忘记密码
     */
    private TextView forgetPasswordView;
    /**
     * 登录按钮
     */
    private Button loginButton;
    /**
     * 选择国籍picker
     */
    private TextView regionNumberView;
    /**
     * Same rule as the account clear button: shown only while the password field is focused and
     * non-empty.
     */
    private ImageView clearPasswordButton;

    /**
     * 微博登录
     */
    private TouchableImageView weiboButton;
    /**
     * QQ登录
     */
    private TouchableImageView qqButton;
    /**
     * 微信登录
     */
    private TouchableImageView weixinButton;
    /**
    * 小米登录
    */
    private TouchableImageView xiaomiButton;

    /**
     * 魅族快捷登录
     */
    private TouchableImageView meizuButton;
    /**
     * 注册提示
     */
    private View hintLayout;
    //注册提示 ✔️
    private ImageView agreementCheckbox;
    //登陆方式
    private int loginBy;
    //标题栏的取消和返回按钮
    private TextView cancelButton;
    /**
     * Taken from the title bar in setTitleBar and hidden when the page is opened from the guide.
     */
    private ImageView backButton;
    //验证码登录时的标题
    private String loginTitle;

    /**
     * 上次登录的账号
     */
    private String savedAccount;

    /**
     * 切换登录方式时保留的输入手机号
     */
    String cachedAccount = null;

    /**
     * 是否能拦截返回事件
     */
    private boolean interceptBack = true;

    /**
     * 86 区号下的手机号格式化
     */
    private PhoneNumberFormatTextWatcher phoneFormatter;

    /**
     * Set to true by onMyResume the first time the page resumes while opened from the guide.
     */
    private boolean guideResumed = false;

    /**
     * Limits the focus-and-keyboard request in initUi to the first initUi call on this instance.
     */
    private boolean firstInit = true;

    /**
     * Attached to the activity in initUi and released in onDestroy. Its hide callback schedules
     * clearing focus from both inputs.
     */
    private KeyboardHelper keyboardHelper = new KeyboardHelper();

    public LoginFragment() {
        super(true, null);
    }

    // 当前页面的标题
    private String getPageTitle() {
        // Every trace uses this as pageTitle. It falls back to the plain login title before
        // findViews has run or when the title text is null.
        if (titleView != null && titleView.getText() != null) {
            return titleView.getText().toString();
        } else {
            return "登录";
        }
    }

    private void hideKeyboard(Fragment fragment){
        // Hides the soft keyboard using the window token of whichever view in the activity has
        // focus. Nothing happens when the fragment is detached or no view has focus.
        Activity activity = fragment.getActivity();
        if (activity != null && activity.getCurrentFocus() != null) {
            SystemServiceManager.hideSoftInputFromWindow(activity, activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    private void bindListeners() {
        // Must run after findViews and applyLoginType. Because applyLoginType fills the account
        // field before these watchers are added, the prefilled text reaches no watcher, which is
        // why applyLoginType sets button states itself.
        regionNumberView.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        findViewById(ViewIds.login_login_xiaomi).setOnClickListener(this);
        findViewById(ViewIds.login_login_meizu).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        checkCodeButton.setOnClickListener(this);
        clearAccountButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        passwordSwitch.setOnClickListener(this);
        accountInput.addTextChangedListener(accountWatcher);
        // The number formatter is added only if the country code is "86" at bind time.
        // onInternationalCodeSelected adds or removes it when the country changes later.
        if (TextUtils.equals(defaultCountryCode, "86")) {
            phoneFormatter = new PhoneNumberFormatTextWatcher(accountInput);
            accountInput.addTextChangedListener(phoneFormatter);
        }
        passwordInput.addTextChangedListener(passwordWatcher);
        // Leaving a field that still has text hides its clear button, and returning to it shows
        // the button again.
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (clearAccountButton != null) {
                    boolean hasText = accountInput.getText() != null
                            && !TextUtils.isEmpty(accountInput.getText().toString());
                    clearAccountButton.setVisibility((hasFocus && hasText) ? View.VISIBLE : View.GONE);
                }
            }
        });
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (clearPasswordButton != null) {
                    boolean hasText = passwordInput.getText() != null
                            && !TextUtils.isEmpty(passwordInput.getText().toString());
                    clearPasswordButton.setVisibility((hasFocus && hasText) ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void findViews() {
        // Registering a listener makes the root view clickable, so taps on empty areas are
        // consumed here instead of reaching views beneath the fragment.
        findViewById(ViewIds.login_root_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        titleView = (TextView) findViewById(ViewIds.login_title);
        regionNumberView = (TextView) findViewById(ViewIds.login_region_number);

        accountInput = (EditText) findViewById(ViewIds.login_username);
        clearAccountButton = (ImageView) findViewById(ViewIds.login_iv_clear_accout);
        clearPasswordButton = (ImageView) findViewById(ViewIds.login_iv_clear_pwd);

        passwordInput = (EditText) findViewById(ViewIds.login_password);
        passwordLayout = findViewById(ViewIds.login_layout_password);
        passwordSwitch = (ImageView) findViewById(ViewIds.login_psw_status_switch);

        checkCodeButton = (TextView) findViewById(ViewIds.login_tv_check_code);
        verifyCodeDivider = findViewById(ViewIds.login_divider_verifycode);

        loginButton = (Button) findViewById(ViewIds.login_login);
        forgetPasswordView = (TextView) findViewById(ViewIds.login_forget_password);

        weiboButton = (TouchableImageView) findViewById(ViewIds.login_login_weibo);
        qqButton = (TouchableImageView) findViewById(ViewIds.login_login_qq);
        weixinButton = (TouchableImageView) findViewById(ViewIds.login_login_weixin);
        xiaomiButton=(TouchableImageView) findViewById(ViewIds.login_login_xiaomi);
        meizuButton=(TouchableImageView) findViewById(ViewIds.login_login_meizu);

        agreementCheckbox = (ImageView) findViewById(ViewIds.login_login_hint_state);
        // The selected state of this view is the agreement flag that onClick checks before sending
        // a code or starting a third-party login.
        agreementCheckbox.setOnClickListener(this);//✔️

        ViewTrackingHelper.setTrackTag(agreementCheckbox, "CHECK");
        ViewTrackingHelper.setTrackTag(passwordSwitch, "CHECK");
        hintLayout = findViewById(ViewIds.login_login_hint_layout);
    }

    private boolean isFromGuide() {
        // Returns true only if the "login_from_guide" argument is true; with no arguments it
        // returns false. It decides the back-press behaviour and which title-bar buttons are
        // shown.
        Bundle bundle = getArguments();
        return bundle != null && bundle.getBoolean("login_from_guide");
    }

    private boolean isAccountValid() {
        // Spaces are removed first, so a grouped entry such as "123 4567 8901" counts as 11
        // characters and is valid under code 86. Any other country code accepts any non-empty
        // text.
        String text = accountInput != null && accountInput.getText() != null ? accountInput.getText().toString() : "";
        String newText = text.replaceAll(" ", "");
        boolean isPhoneOK = false;
        if (TextUtils.equals(defaultCountryCode, "86")) {
            isPhoneOK = newText.length() == 11;
        } else {
            isPhoneOK = !TextUtils.isEmpty(newText);
        }

        return isPhoneOK;
    }

    public static LoginFragment newInstance(Bundle data) {
        // Factory that attaches the given bundle as the fragment's arguments, which readArguments,
        // loadData and isFromGuide read later.
        LoginFragment myFrg = new LoginFragment();
        myFrg.setArguments(data);
        return myFrg;
    }

    private void hideFromAccessibility(Fragment fragment) {
        // Marks this fragment's root view and all its descendants as not important for
        // accessibility, so screen readers skip it while another fragment is on top. The
        // back-stack listener set up in initUi restores it.
        try {
            View view = getView();
            if (view != null) {
                ViewCompat.setImportantForAccessibility(view,
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readArguments() {
        // Without arguments, loginType2 keeps its initial -1, which applyLoginType treats as a
        // first start.
        loginBy = 1;
        if (getArguments() != null) {
            loginBy = getArguments().getInt("login_by", 1);
            interceptBack = getArguments().getBoolean("key_intercept_back", true);
            // "login_is_psw" set to true selects password mode (1); a missing or false value
            // selects SMS-code mode (2).
            loginType2 = getArguments().getBoolean("login_is_psw", false) ? 1 : 2;
        }
        // The SMS-mode title depends on loginBy and falls back to "手机号登录" when LoginByConstants
        // has no message for it.
        loginTitle = LoginByConstants.getMessageOrDefault(loginBy, "手机号登录");
    }

    private void applyLoginType(int loginType) {
        // When a mode is already active, its typed number is kept in cachedAccount, so switching
        // modes keeps the phone number.
        if (this.loginType2 == 2 || this.loginType2 == 1) {
            if(accountInput!=null&&accountInput.getText()!=null) {
                cachedAccount = accountInput.getText().toString();
            }
        }
        // The first-start path (-1) restores the stored country code if one exists, loads the
        // decrypted saved account and forces password mode.
        if (loginType == -1) {
            String countryCodeCache = TingDataHelper.getInstance(getActivity()).getString("countryCode");
            if (!TextUtils.isEmpty(countryCodeCache)) {
                defaultCountryCode = countryCodeCache;
            }
            lastLoginType = 1;
            loginType2 = 1;
            savedAccount = TingDataStore.getInstance(getActivity()).getDecryptedString("login_account");
        } else {
            loginType2 = loginType;
        }
        String phoneOrEmail = null;
        // Prefill priority: the cached input comes first. The saved account is used only after the
        // first-start path has set lastLoginType, and only if it is a valid phone number for the
        // current country code.
        if (this.loginType2 == 2 || this.loginType2 == 1) {
            if(!TextUtils.isEmpty(cachedAccount)) {
                phoneOrEmail = cachedAccount;
            }else if ((lastLoginType == 2 || lastLoginType == 1)
                    && TextFormatter.isValidPhone(defaultCountryCode, savedAccount)) {
                phoneOrEmail = savedAccount;
            }
        }

        // The agreement text includes the phone-use policy only in SMS-code mode.
        updateRegionHint(loginType2 == 2);
        switch (loginType2) {
            // Password mode shows the password row, the visibility switch and, unless loginBy is
            // 1000, the forgot-password link, and hides the code button.
            case 1:
                titleView.setText("密码登录");
                regionNumberView.setVisibility(View.VISIBLE);
                regionNumberView.setText("+" + defaultCountryCode);
                accountInput.setHint("请输入手机号");
                accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
                if (!TextUtils.isEmpty(phoneOrEmail)) {
                    accountInput.setText(phoneOrEmail);
                    accountInput.setSelection(phoneOrEmail.length());
                    clearAccountButton.setVisibility(View.VISIBLE);
                } else {
                    accountInput.setText(null);
                    clearAccountButton.setVisibility(View.INVISIBLE);
                }
                passwordInput.setText(null);
                passwordInput.setHint("请输入密码");
                // setTypeface follows setInputType so that the bold sans-serif face replaces the
                // face that the password input type applies.
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordInput.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                // The closed-eye icon matches the hidden-password input type, which
                // togglePasswordVisibility tests against.
                passwordSwitch.setImageResource(DrawableRes2.login_eye_close);
                passwordSwitch.setVisibility(View.VISIBLE);
                checkCodeButton.setVisibility(View.GONE);
                verifyCodeDivider.setVisibility(View.GONE);
                if (loginBy == 1000) {
                    forgetPasswordView.setVisibility(View.GONE);
                } else {
                    forgetPasswordView.setText("忘记密码");
                    forgetPasswordView.setVisibility(View.VISIBLE);
                }
                passwordLayout.setVisibility(View.VISIBLE);
                // The keyboard is hidden only when switching into password mode.
                hideKeyboard(this);
                break;
            // SMS-code mode hides the password row and relabels the main button so that it
            // requests a code.
            case 2:
                titleView.setText(loginTitle);
                regionNumberView.setVisibility(View.VISIBLE);
                regionNumberView.setText("+" + defaultCountryCode);
                accountInput.setHint("请输入手机号");
                accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
                if (!TextUtils.isEmpty(phoneOrEmail)) {
                    accountInput.setText(phoneOrEmail);
                    accountInput.setSelection(phoneOrEmail.length());
                    clearAccountButton.setVisibility(View.VISIBLE);
                    // The buttons are enabled here because this prefill happens before the text
                    // watchers are bound. Without a prefill, the login button keeps whatever state
                    // it already had.
                    checkCodeButton.setEnabled(true);
                    loginButton.setEnabled(true);
                } else {
                    accountInput.setText(null);
                    clearAccountButton.setVisibility(View.INVISIBLE);
                    checkCodeButton.setEnabled(false);
                }
                passwordSwitch.setVisibility(View.GONE);
                checkCodeButton.setVisibility(View.VISIBLE);
                verifyCodeDivider.setVisibility(View.VISIBLE);
                forgetPasswordView.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                loginButton.setText("获取验证码");
                break;
        }
    }

    private void updateRegionHint(boolean needShowPhoneUsePolicy) {
        // Clickable spans in the agreement text respond to taps only with LinkMovementMethod. The
        // transparent highlight removes the coloured background shown while a link is pressed.
        SpannableStringBuilder sb = LoginUtil.getAgreementText(mContext, needShowPhoneUsePolicy, 0);

        TextView registHint = (TextView) findViewById(ViewIds.login_regiset_hint);
        registHint.setText(sb);

        registHint.setMovementMethod(LinkMovementMethod.getInstance());
        registHint.setHighlightColor(Color.TRANSPARENT);
    }

    private void openMainActivity() {
        // Opens the main activity. Any exception is logged and not rethrown, so a failed start
        // leaves the login page in place.
        try {
            Intent goMain = MainActivity.getMainActivityIntent(getContext());
            startActivity(goMain);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void togglePasswordVisibility(EditText editText, ImageView textView) {
        // Only the two exact password input types switch. Any other input type, such as phone
        // input or a type with extra flags, leaves the field and the icon unchanged.
        int type = editText.getInputType();
        if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // 设置密码可见
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            // The cursor is moved to the end of the text after the input type changes.
            editText.setSelection(editText.getText().length());
            textView.setImageResource(DrawableRes2.login_eye_open);
            textView.setContentDescription("密码隐藏");
            textView.setSelected(true);
        } else if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            // 设置密码不可见
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            editText.setSelection(editText.getText().length());
            textView.setImageResource(DrawableRes2.login_eye_close);
            textView.setContentDescription("密码明文显示");
            textView.setSelected(false);
        }
    }

    /**
     * 国家码选择callback
     */
    @Override
    public void onInternationalCodeSelected(InternationalCodeModel internationCodeModel) {
        // A null model, or a call before findViews has run, changes nothing.
        if (internationCodeModel != null && regionNumberView != null) {
            defaultCountryCode = internationCodeModel.countryCode;
            regionNumberView.setText("+" + internationCodeModel.countryCode);
            boolean is86Region = TextUtils.equals(defaultCountryCode, "86");
            // Code 86 adds the formatter if it is missing. The current text is then re-set so the
            // formatter and accountWatcher process the existing input.
            if (is86Region) {
                if (phoneFormatter == null && accountInput != null) {
                    phoneFormatter = new PhoneNumberFormatTextWatcher(accountInput);
                    accountInput.addTextChangedListener(phoneFormatter);
                }
                if (accountInput != null && accountInput.getText() != null && accountInput.getText().length() > 0) {
                    accountInput.setText(accountInput.getText().toString());
                }
            } else {
                // For any other code the formatter is removed and spaces are stripped from the
                // existing text. For example, "123 4567 8901" becomes "12345678901", whose length
                // no longer matters.
                if (phoneFormatter != null && accountInput != null) {
                    accountInput.removeTextChangedListener(phoneFormatter);
                    phoneFormatter = null;
                }
                if (accountInput != null && accountInput.getText() != null) {
                    String account = accountInput.getText().toString();
                    if (account.contains(" ")) {
                        account = account.replaceAll(" ", "");
                        accountInput.setText(account);
                    }
                }
            }

            // check phone number validity
            if (accountInput == null || accountInput.getText() == null)
                return;
            String account = accountInput.getText().toString();
            String accountNew = account.replaceAll(" ", "");
            // Same validity rule as isAccountValid, computed again here for the newly chosen
            // country: 11 characters under 86, otherwise any non-empty text.
            boolean isPhoneOk = is86Region ? accountNew.length() == 11 : !TextUtils.isEmpty(accountNew);
            // The code button is updated only in SMS mode and only while codeSent is false.
            if (checkCodeButton != null && loginType2 == 2 && !codeSent) {
                if (isPhoneOk) {
                    checkCodeButton.setText(R.string.login_get_check_code);
                    checkCodeButton.setEnabled(true);
                } else {
                    checkCodeButton.setText(R.string.login_get_check_code);
                    checkCodeButton.setEnabled(false);
                }
            }
            // In SMS mode a valid number is enough to enable the login button. Password mode also
            // needs a non-empty password. Any other mode leaves the button unchanged.
            if (loginButton != null) {
                if (loginType2 == 2) {
                    loginButton.setEnabled(isPhoneOk);
                } else if (loginType2 == 1) {
                    boolean condition = isPhoneOk && passwordInput != null && passwordInput.getText() != null
                            && !TextUtils.isEmpty(passwordInput.getText().toString());
                    loginButton.setEnabled(condition);
                }
            }
        }
    }

    /**
     * 弹出用户协议确认框，同意后重新执行该点击
     */
    public void checkAgreementThenRun(final View v) {
        // Shows the agreement dialog only while the activity is alive. When the user accepts, the
        // checkbox is marked and onClick runs again with the same view, which now passes the
        // agreement gate.
        hideKeyboard(this);
        if (CommonUtils.isActivityAlive(getActivity())) {
            RuleDialog ruleDialog = new RuleDialog(getActivity());
            ruleDialog.setListener(new ReadyListener() {
                @Override
                public void onReady() {
                    agreementCheckbox.setSelected(true);
                    LoginFragment.this.onClick(v);
                }
            });
            ruleDialog.show();
        }
    }

    public void showToast3(String text) {
        // Shows a basic toast through ToastManager2.
        ToastManager2.showBasic(text);
    }

    @Override
    public void finish() {
        super.finish();
        if (getActivity() != null && getActivity().getClass().getName().contains("LoginActivity")) {
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            if (!CommonUtils.isCollectionEmpty(fragments) && fragments.size() > 1) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
                return;
            }
        }
        if (this.mActivity != null) {
            this.mActivity.finish();
            this.mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_fra_login;
    }

    @Override
    protected String getPageLogicName() {
        return "login";
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.login_head_layout;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        UserInfoManager.loginActivityStarted = true;
        readArguments();
        findViews();
        applyLoginType(loginType2);
        BindPhoneHelper.initThirdPartyLoginViews(findViewById(ViewIds.login_third_login));
        bindListeners();
        if (firstInit) {
            firstInit = false;
            if (accountInput != null) {
                // Posting the request lets the field attach before it takes focus. If showing the
                // keyboard fails, it is tried once more after 300 ms.
                accountInput.post(new Runnable() {
                    @Override
                    public void run() {
                        accountInput.requestFocus();
                        if (!SystemServiceManager.showSoftInput(accountInput)) {
                            accountInput.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SystemServiceManager.showSoftInput(accountInput);
                                }
                            }, 300);
                        }
                    }
                });
            }
        }

        // Counterpart of hideFromAccessibility: once the back stack is empty again, the page
        // becomes visible to accessibility services.
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    try {
                        if (fragmentManager.getBackStackEntryCount() == 0) {
                            View view = getView();
                            if (view != null) {
                                ViewCompat.setImportantForAccessibility(view,
                                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        keyboardHelper.attach(getActivity());
        // When the keyboard hides, focus is cleared from both inputs after 500 ms. If the keyboard
        // shows again within that window, the pending clear is cancelled, so a quick hide and show
        // keeps the focus.
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (accountInput != null) {
                            accountInput.clearFocus();
                        }
                        if (passwordInput != null) {
                            passwordInput.clearFocus();
                        }
                        pendingRunnable = null;
                    }
                };
                TaskScheduler.postMainDelayed(pendingRunnable, 500);
            }

            @Override
            public void onKeyboardShown(int height) {
                if (pendingRunnable != null) {
                    TaskScheduler.removeMain(pendingRunnable);
                    pendingRunnable = null;
                }
            }
        });
    }

    /**
     * Holds at most one pending focus clear. It is set by onKeyboardHidden and emptied when the
     * clear runs or is cancelled.
     */
    private Runnable pendingRunnable;

    @Override
    protected void loadData() {
        // Resets the shared thirdLoginBack flag whenever data loads.
        BaseLoginFragment.thirdLoginBack = false;
        if (null != getArguments()) {
            final String channel = getArguments().getString("openChannel");
            // An "openChannel" argument auto-clicks the matching third-party button after 100 ms.
            // The click goes through onClick, so the agreement gate still applies. An empty or
            // unknown channel does nothing.
            if (!TextUtils.isEmpty(channel)) {
                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("qq".equals(channel)) {
                            if (qqButton != null) {
                                qqButton.performClick();
                            }
                        } else if ("weibo".equals(channel)) {
                            if (weiboButton != null) {
                                weiboButton.performClick();
                            }
                        } else if ("weixin".equals(channel)) {
                            if (weixinButton != null) {
                                weixinButton.performClick();
                            }
                        }else if ("xiaomi".equals(channel)) {
                            if (xiaomiButton != null) {
                                xiaomiButton.performClick();
                            }
                        }else if("meizu".equals(channel)){
                            if(meizuButton != null) {
                                meizuButton.performClick();
                            }
                        }
                    }
                },100);
            }
        }
    }


    @Override
    public boolean onBackPressed() {
        // Intercepts back only while the login activity is alive and interceptBack is true. It
        // defaults to true and comes from "key_intercept_back". When opened from the guide, the
        // main activity starts before this fragment finishes.
        Activity loginActivity = getLoginActivity();
        if (CommonUtils.isActivityAlive(loginActivity) && interceptBack) {
            if (isFromGuide()) {
                openMainActivity();
            }
            finishFragment(true);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Enables the login button only when the password is non-empty and isAccountValid passes. It
     * does not check the mode. The password clear button follows whether the text is empty.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                if (loginButton != null) {
                    if (isAccountValid()) {
                        loginButton.setEnabled(true);
                    } else {
                        loginButton.setEnabled(false);
                    }
                }
                if (clearPasswordButton != null) {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (loginButton != null) {
                    loginButton.setEnabled(false);
                }
                if (clearPasswordButton != null) {
                    clearPasswordButton.setVisibility(View.GONE);
                }
            }
        }
    };
    private final TextWatcher accountWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Runs after each edit of the account field, including edits caused by setText, and
        // recomputes the code button, the login button and the clear button.
        public void afterTextChanged(Editable s) {
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                // Spaces are stripped before checking, so "123 4567 8901" counts as a valid
                // 11-character number under code 86.
                String newText = s.toString().replaceAll(" ", "");
                boolean is86Region = TextUtils.equals(defaultCountryCode, "86");
                boolean isPhoneOrEmailOk = is86Region ? newText.length() == 11 : !TextUtils.isEmpty(newText);
                if (checkCodeButton != null && loginType2 == 2 && !codeSent && isPhoneOrEmailOk) {
                    checkCodeButton.setText(R.string.login_get_check_code);
                    checkCodeButton.setEnabled(true);
                }
                // SMS mode needs only a valid number. Password mode also needs a non-empty
                // password. Any other mode disables the button.
                if (loginButton != null) {
                    if (loginType2 == 2) {
                        loginButton.setEnabled(isPhoneOrEmailOk);
                    } else if (loginType2 == 1) {
                        boolean condition = isPhoneOrEmailOk && passwordInput != null && passwordInput.getText() != null
                                && !TextUtils.isEmpty(passwordInput.getText().toString());
                        loginButton.setEnabled(condition);
                    } else {
                        loginButton.setEnabled(false);
                    }
                }
                if (clearAccountButton != null) {
                    clearAccountButton.setVisibility(accountInput.hasFocus() ? View.VISIBLE : View.GONE);
                }
            } else {
                // Empty input disables both buttons and hides the clear button.
                if (checkCodeButton != null && loginType2 == 2 && !codeSent) {
                    checkCodeButton.setText(R.string.login_get_check_code);
                    checkCodeButton.setEnabled(false);
                }
                if (loginButton != null) {
                    loginButton.setEnabled(false);
                }
                if (clearAccountButton != null) {
                    clearAccountButton.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        ClickDebouncer clickDebouncer = ClickDebouncer.getInstance();
        // Clicks that ClickDebouncer rejects are ignored completely.
        if (clickDebouncer.onClick(v)) {
            final int id = v.getId();
            // Send-code and the five third-party buttons go to the agreement dialog while the
            // checkbox is unselected. The login button checks the agreement later, only after its
            // input has been validated.
            if ((id == ViewIds.login_tv_check_code || id == ViewIds.login_login_qq || id == ViewIds.login_login_weixin || id == ViewIds.login_login_xiaomi || id == ViewIds.login_login_meizu || id == ViewIds.login_login_weibo)
                    && !agreementCheckbox.isSelected()) {
                checkAgreementThenRun(v);
                return;
            } else if (id == ViewIds.login_login_weibo) {
                ZalviDorManager.TraceBuilder traceBuilder = (new ZalviDorManager.TraceBuilder())
                        .click(32423)
                        .put("pageTitle", getPageTitle())
                        .put("Item", "weibo")
                        .put("currPage", "login");
                traceBuilder.createTrace();
                // Before each third-party login starts, the shared thirdLoginBack flag is set to
                // false when it is not null.
                if (thirdLoginBack != null) {
                    thirdLoginBack = false;
                }
                loginWithWeibo(mActivity, getArguments());
                return;
            } else if (id == ViewIds.login_login_qq) {
                ZalviDorManager.TraceBuilder traceBuilder = (new ZalviDorManager.TraceBuilder())
                        .click(32423)
                        .put("pageTitle", getPageTitle())
                        .put("Item", "QQ")
                        .put("currPage", "login");
                traceBuilder.createTrace();
                if (thirdLoginBack != null) {
                    thirdLoginBack = false;
                }
                startQuickLogin();
                return;
            } else if (id == ViewIds.login_login_weixin) {
                ZalviDorManager.TraceBuilder traceBuilder = (new ZalviDorManager.TraceBuilder())
                        .click(32423)
                        .put("pageTitle", getPageTitle())
                        .put("Item", "weixin")
                        .put("currPage", "login");
                traceBuilder.createTrace();
                if (thirdLoginBack != null) {
                    thirdLoginBack = false;
                }
                loginWithWeChat();
                return;
            } else if (id == ViewIds.login_login_xiaomi) {
                ZalviDorManager.TraceBuilder traceBuilder = (new ZalviDorManager.TraceBuilder())
                        .click(32423)
                        .put("pageTitle", getPageTitle())
                        .put("Item", "xiaomi")
                        .put("currPage", "login");
                traceBuilder.createTrace();
                if (thirdLoginBack != null) {
                    thirdLoginBack = false;
                }
                loginWithThirdParty();
                return;
            } else if (id == ViewIds.login_login_meizu) {
                ZalviDorManager.TraceBuilder traceBuilder = (new ZalviDorManager.TraceBuilder())
                        .click(32423)
                        .put("pageTitle", getPageTitle())
                        .put("Item", "meizu")
                        .put("currPage", "login");
                traceBuilder.createTrace();
                if (thirdLoginBack != null) {
                    thirdLoginBack = false;
                }
                startOneKeyLogin();
                return;
            } else if (id == ViewIds.login_login) {
                // Spaces are removed from the account and the password is trimmed before they are
                // checked and sent.
                String phoneOrEmail = accountInput.getText().toString().replaceAll(" ", "");
                String password = passwordInput.getText().toString().trim();

                // Empty input in the current mode shows a toast and returns before the keyboard is
                // hidden or any trace is sent.
                if (loginType2 == 1) {
                    if (TextUtils.isEmpty(phoneOrEmail) || TextUtils.isEmpty(password)) {
                        showToast3("手机号或密码为空！");
                        return;
                    }
                } else if (loginType2 == 2) {
                    if (TextUtils.isEmpty(phoneOrEmail)) {
                        showToast3("手机号为空！");
                        return;
                    }
                }
                hideKeyboard(this);

                // Password mode needs a valid phone number and the agreement. The LoginCallback
                // gets the cleaned number so that its retry dialog can request a code for it.
                if (loginType2 == 1) {
                    if (TextFormatter.isValidPhone(defaultCountryCode, phoneOrEmail)) {
                        if (!agreementCheckbox.isSelected()) {
                            checkAgreementThenRun(v);
                            return;
                        }
                        loginWithPassword(phoneOrEmail, password, defaultCountryCode,
                                new com.obratec.ting.android.login.fragment.LoginCallback(this,phoneOrEmail));
                    } else {
                        showToast3("请输入正确的手机号码");
                    }
                } else if (loginType2 == 2) {
                    // In SMS mode the main button requests a code. The fragment is passed as a
                    // WeakReference, which does not by itself keep it reachable.
                    if (TextFormatter.isValidPhone(defaultCountryCode, phoneOrEmail)) {
                        if (!agreementCheckbox.isSelected()) {
                            checkAgreementThenRun(v);
                            return;
                        }
                        requestSmsCode(1, phoneOrEmail, defaultCountryCode,
                                new WeakReference<>(this));
                    } else {
                        showToast3("请输入正确的手机号码");
                    }
                }

                // Reached after a login attempt, a code request or an invalid-number toast; the
                // agreement and empty-input paths returned earlier. Item is the current button
                // text, so the trace tells the two modes apart.
                ZalviDorManager.TraceBuilder traceBuilder = (new ZalviDorManager.TraceBuilder())
                        .click(2646, "funcButton")
                        .put("Item", loginButton != null && loginButton.getText() != null ? loginButton.getText()
                                .toString() : TRACE_VALUE_BUTTON_LOGIN)
                        .put("currPage", "login")
                        .put("pageTitle", getPageTitle());
                traceBuilder.createTrace();
            } else if (id == ViewIds.login_forget_password) {
                // Opens the password recovery page with false as its flag and sends a click trace.
                this.startFragment(FindPasswordFragment.newInstance(false));
                ZalviDorManager.TraceBuilder traceBuilder = (new ZalviDorManager.TraceBuilder())
                        .click(3232)
                        .put("pageTitle", getPageTitle())
                        .put("currPage", "login");
                traceBuilder.createTrace();
                return;
            } else if (id == ViewIds.login_tv_check_code) {
                // The agreement was already checked at the top of onClick. This path only
                // validates the number for the current country code.
                String phoneOrEmail = accountInput.getText().toString().replaceAll(" ", "");
                if (TextFormatter.isValidPhone(defaultCountryCode, phoneOrEmail)) {
                    requestSmsCode(1, phoneOrEmail, defaultCountryCode,
                            new WeakReference<>(this));
                } else {
                    showToast3("请输入正确的手机号码");
                }
                return;
            } else if (id == ViewIds.login_iv_clear_accout) {
                if (accountInput != null) {
                    accountInput.setText("");
                }
                // After clearing, a hover-enter accessibility event for the field is posted to the
                // next main-thread turn.
                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (accountInput != null) {
                            accountInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                        }
                    }
                }, 1);
                return;
            } else if (id == ViewIds.login_iv_clear_pwd) {
                if (passwordInput != null) {
                    passwordInput.setText("");
                }
                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (passwordInput != null) {
                            passwordInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                        }
                    }
                }, 1);
                return;
            } else if (id == ViewIds.login_region_number) {
                // The country picker reports back through onInternationalCodeSelected, because
                // this fragment is registered as its listener.
                ChooseCountryFragment chooseCountryFragment = new ChooseCountryFragment();
                chooseCountryFragment.setCountrySelectListener(this);
                startFragment(chooseCountryFragment);
                return;
            } else if (id == ViewIds.login_psw_status_switch) {
                togglePasswordVisibility(passwordInput, passwordSwitch);
                return;
            } else {
                // The trace records the checkbox state before the toggle.
                if (id == ViewIds.login_login_hint_state) {
                    ZalviDorManager.TraceBuilder traceBuilder = (new ZalviDorManager.TraceBuilder())
                            .click(32421)
                            .put("status", agreementCheckbox.isSelected() ? "勾选" : "未勾选")
                            .put("pageTitle", getPageTitle())
                            .put("currPage", "login");
                    traceBuilder.createTrace();
                    agreementCheckbox.setSelected(!agreementCheckbox.isSelected());//✔️
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared UserInfoManager flag and channel that this page set, and detaches the
        // keyboard helper.
        super.onDestroy();
        UserInfoManager.loginActivityStarted = false;
        UserInfoManager.uriChannel = null;
        keyboardHelper.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onMyResume() {
        // tabIdInBugly is assigned before super.onMyResume runs.
        tabIdInBugly = 38370;
        super.onMyResume();
        // 从引导页过来的需要特殊判断
        if (isFromGuide()) {
            if (!guideResumed) {
                guideResumed = true;
            }
        }

        // Page-view trace on each resume. "from" is filled only when loginBy is 20.
        ZalviDorManager.TraceBuilder traceBuilder = (new ZalviDorManager.TraceBuilder())
                .pageView(477, "login")
                .put("pageTitle", getPageTitle())
                .put("currPage", "login")
                .put("from", loginBy == 20 ? "我页底tab" : "");
        traceBuilder.createTrace();
    }

    public void onPause() {
        // Sends a page-exit trace with the current title whenever the page pauses.
        super.onPause();

        (new ZalviDorManager.TraceBuilder()).pageExit2(2477).put("currPage", "login").put("pageTitle",
                getPageTitle()).createTrace();
    }

    protected void setTitleBar(TitleBar titleBar) {
        // Hides the bar title and adds two actions. Cancel finishes the activity with
        // RESULT_CANCELED. Browse opens the main activity, but only when the host is a
        // LoginActivity.
        super.setTitleBar(titleBar);
        titleBar.getTitleTextView().setVisibility(View.GONE);
        TitleBar.TitleAction cancelTitleAction = new TitleBar.TitleAction("tagCancel", -1,
                com.obratec.ting.android.host.R.string.host_cancel, 0, HostColorIds.host_orange,
                TextView.class);
        final TitleBar.TitleAction browseFirstAction = new TitleBar.TitleAction("browse", 1,
                R.layout.login_layout_titlebar_browse_first, 0);
        cancelTitleAction.setTextSize(14);
        titleBar.addAction(cancelTitleAction, new View.OnClickListener() {
            public void onClick(View v) {
                if(getActivity()==null) {
                    return;
                }
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        }).addAction(browseFirstAction, new View.OnClickListener() {
            public void onClick(View v) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).openMainActivity();
                }
            }
        });
        // Relayout runs after the actions are added and before their views are looked up by tag.
        titleBar.relayout();
        backButton = (ImageView) titleBar.getBackButton();
        backButton.setContentDescription("返回");
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With interceptBack the fragment finishes through finishFragment(true); otherwise
                // it uses the plain finishFragment().
                if (interceptBack) {
                    getLoginActivity();
                    LoginFragment.this.finishFragment(true);
                } else {
                    LoginFragment.this.finishFragment();
                }
            }
        });
        cancelButton = (TextView) titleBar.findItemView("tagCancel");
        final View browseFirstTextView = titleBar.findItemView("browse");
        // From the guide, only the browse action shows. Otherwise only the back button shows.
        // Cancel is hidden in both cases.
        if (!isFromGuide()) {
            browseFirstTextView.setVisibility(View.GONE);
        }

        if (isFromGuide()) {
            backButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void startFragment(Fragment fragment) {
        // Every fragment opened from here hides this page from accessibility until the back stack
        // empties again.
        super.startFragment(fragment);
        hideFromAccessibility(fragment);
    }
}
