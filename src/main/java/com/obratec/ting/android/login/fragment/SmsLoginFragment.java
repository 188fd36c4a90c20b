/*
 * Shows a phone-number SMS login form inside a half-screen dialog. When the user taps login, the
 * code checks that the agreement box is ticked and that the number is valid, requests an SMS code,
 * and on success replaces this form with a HalfScreenSmsVerificationCodeFragment in the host's
 * login_sms_login_proxy_fra container. The inherited defaultCountryCode is shared state: stored
 * data, the country picker result and the InternationalCodeListener callback all set it, and phone
 * validation and the code page both read it. Most taps and the view creation also emit trace
 * events that carry the current title.
 */
package com.obratec.ting.android.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.account.callback.InternationalCodeListener;
import login.LoginOptions;
import account.LoginState;
import login.LoginUtil;
import login.UserInfoManager;
import app.activityresult.ActivityResultHelper;
import app.callback7.ReadyListener;
import com.obratec.ting.android.host.activity.login.ChooseCountryActivity;
import com.obratec.ting.android.host.constants.LoginByConstants;
import com.obratec.ting.android.host.model.account.InternationalCodeModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import app.login2.ComplaintPopup;
import app.login2.RuleDialog;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;
import app.stats2.DensityUtils;
import app.stats2.TextFormatter;
import app.stats2.ToastUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * Each clickable child view is routed to the single onClick below by view id, and the text watcher
 * keeps the login button and clear icon in step with the input.
 */
public class SmsLoginFragment extends BaseLoginFragment implements View.OnClickListener, InternationalCodeListener {

    private EditText phoneInput;
    private Button loginButton;
    private ImageView clearView;
    private ImageView hintStateView;
    private TextView helpButton;
    private TextView regionNumberView;
    private TextView otherLoginView;
    private TextView registerHintView;

    private View hintLayout;
    private TextView titleView;
    /**
     * Applied to the agreement checkbox when the view is built; the code shown never assigns it,
     * so the box starts unticked.
     */
    private boolean hintSelected;
    /**
     * Filled by initTitle from the "login_by" argument, falling back to 1.
     */
    private int loginBy;

    @Override
    public void onInternationalCodeSelected(InternationalCodeModel model) {
        if (model != null && regionNumberView != null) {
            defaultCountryCode = model.countryCode;
            regionNumberView.setText("+" + model.countryCode);
        }
    }

    @Override
    protected String getPageLogicName() {
        return "smsLogin";
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002 matches the request code used when onClick launches ChooseCountryActivity. A
        // handled result returns early so super never sees it. A cancelled 1002 result and every
        // other request fall through to super.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Serializable serializable = data.getSerializableExtra("code_model");
                if (serializable instanceof InternationalCodeModel) {
                    InternationalCodeModel model = (InternationalCodeModel) serializable;
                    defaultCountryCode = model.countryCode;
                    if (regionNumberView != null) {
                        regionNumberView.setText("+" + model.countryCode);
                    }
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.login_region_number) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, ChooseCountryActivity.class);
                ActivityResultHelper.startForResult(activity, intent, 1002);
            }
        } else if (i == R.id.login_login) {
            // A selected hintStateView means the agreement was accepted. Without it, the code
            // shows RuleDialog instead of sending the SMS request.
            if (hintStateView.isSelected()) {
                if (phoneInput != null) {
                    Editable editable = phoneInput.getText();
                    if (editable != null) {
                        String phone = editable.toString();
                        // Validation depends on defaultCountryCode, so the same digits can pass or
                        // fail depending on the selected region.
                        if (TextFormatter.isValidPhone(defaultCountryCode, phone)) {
                            // Fallback label for the trace when the button text is not available.
                            String itemName = "登录";
                            if (loginButton != null && loginButton.getText() != null) {
                                itemName = loginButton.getText().toString();
                            }
                            //统计
                            new ZalviDorManager.TraceBuilder()
                                    .setMetaId(32310)
                                    .setServiceId("dialogClick")
                                    .put("item", itemName)
                                    .put("dialogTitle", getTitleText())
                                    .createTrace();

                            WeakReference weakReference = new WeakReference<>(this);
                            // onReady fires once the code request is ready. canUpdateUi stops the
                            // page swap if this fragment is no longer able to update its UI by
                            // then.
                            requestSmsCodeFor(1, phone, defaultCountryCode, weakReference, new ReadyListener() {
                                @Override
                                public void onReady() {
                                    if (canUpdateUi()) {
                                        // The code page receives the number, the region and the
                                        // dialog title, so it can resend and trace without
                                        // reaching back into this form.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("phoneNumber", phone);
                                        bundle.putString("countryCode", defaultCountryCode);
                                        bundle.putBoolean("is_full_login", false);
                                        bundle.putString("dialogTitle", getTitleText());
                                        HalfScreenSmsVerificationCodeFragment fragment = HalfScreenSmsVerificationCodeFragment.newInstance(bundle);
                                        try {
                                            // The target container belongs to the parent dialog,
                                            // so the parent's child manager comes first and this
                                            // fragment's own manager is only a fallback.
                                            // addToBackStack raises the parent's entry count to 2,
                                            // and the proxy uses that count to ask for
                                            // confirmation before leaving the code page.
                                            // commitAllowingStateLoss lets the swap go ahead even
                                            // if the callback arrives after the state has been
                                            // saved.
                                            FragmentManager fragmentManager = null;
                                            if (SmsLoginFragment.this.getParentFragment() != null) {
                                                fragmentManager = SmsLoginFragment.this.getParentFragment().getChildFragmentManager();
                                            }
                                            if (fragmentManager == null) {
                                                fragmentManager = SmsLoginFragment.this.getFragmentManager();
                                            }
                                            if (fragmentManager != null) {
                                                fragmentManager.beginTransaction()
                                                        .replace(R.id.login_sms_login_proxy_fra, fragment)
                                                        .addToBackStack(null)
                                                        .commitAllowingStateLoss();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            });

                        } else {
                            // Invalid format only shows a toast; nothing is requested and the form
                            // stays as it is.
                            ToastUtil.showToast("手机号格式错误");
                        }
                    }
                }
            } else {
                // When the user accepts the rules, the box is ticked and onClick is re-run with
                // the same view. The second pass then takes the validated-phone branch.
                if (CommonUtils.isActivityAlive(getActivity())) {
                    RuleDialog ruleDialog = new RuleDialog(getActivity());
                    ruleDialog.setListener(new ReadyListener() {
                        @Override
                        public void onReady() {
                            hintStateView.setSelected(true);
                            SmsLoginFragment.this.onClick(v);
                        }
                    });
                    ruleDialog.show();
                }
            }
        } else if (i == R.id.login_login_hint_state) {
            //统计
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(32309)
                    .setServiceId("dialogClick")
                    .put("status", hintStateView.isSelected() ? "勾选" : "未勾选")
                    .put("dialogTitle", getTitleText())
                    .createTrace();
            // The toggle comes after the trace, so "status" records the state before this tap.
            hintStateView.setSelected(!hintStateView.isSelected());
        } else if (i == R.id.main_other_login_btn) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // The host activity's intent extras are forwarded to the other login screen, and
                // the login state is flagged as in progress before the switch.
                LoginOptions options = new LoginOptions();
                options.enabled = false;
                Intent intent = getActivity().getIntent();
                if (intent != null) {
                    options.extras = intent.getExtras();
                }

                //统计
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(32311)
                        .setServiceId("dialogClick")
                        .put("dialogTitle", getTitleText())
                        .createTrace();

                LoginState.getInstance().setLoggingIn(true);
                UserInfoManager.loginWithOptions(getActivity(), 2, options);
            }

        } else if (i == R.id.login_iv_clear_accout) {
            // Clearing the text triggers textWatcher, which disables the login button and hides
            // this icon.
            phoneInput.setText("");
        } else if (i == R.id.login_sms_help_btn) {
            if (getActivity() != null) {
                try {
                    int[] location = new int[2];
                    helpButton.getLocationOnScreen(location);
                    // y is the bottom edge of the help button on screen, minus the status bar
                    // height. Example: top 300px, height 60px, status bar 80px gives y = 280. The
                    // popup is anchored top-right with a 16dp horizontal offset.
                    int y = location[1] + helpButton.getHeight() - DensityUtils.getStatusBarHeight(CommonUtils.getAppContext());
                    ComplaintPopup popup = new ComplaintPopup(getActivity());
                    popup.showAtLocation(helpButton, Gravity.RIGHT | Gravity.TOP, DensityUtils.dpToPx(CommonUtils.getAppContext(), 16.0f), y);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_sms_login_layout, null);
        this.titleView = view.findViewById(R.id.login_sms_login_title);
        // Runs before the trace at the end, so getTitleText already returns the title taken from
        // the arguments.
        initTitle();
        this.regionNumberView = view.findViewById(R.id.login_region_number);
        this.regionNumberView.setOnClickListener(this);
        this.phoneInput = view.findViewById(R.id.login_username);
        this.loginButton = view.findViewById(R.id.login_login);
        this.hintLayout = view.findViewById(R.id.login_login_hint_layout);
        this.loginButton.setOnClickListener(this);
        LoginUtil.forbidSpaceInput(phoneInput);
        // The watcher is attached before the prefill below, so a restored number enables the
        // button and shows the clear icon straight away.
        this.phoneInput.addTextChangedListener(this.textWatcher);
        this.phoneInput.requestFocus();
        this.otherLoginView = view.findViewById(R.id.main_other_login_btn);
        this.otherLoginView.setOnClickListener(this);
        this.clearView = view.findViewById(R.id.login_iv_clear_accout);
        this.clearView.setOnClickListener(this);
        this.helpButton = view.findViewById(R.id.login_sms_help_btn);
        this.helpButton.setOnClickListener(this);

        // How the field is prefilled: with preloginway 0, the stored account is kept only if it is
        // a valid phone number for the stored or default region. With 6, it is used as is. Any
        // other value leaves the field empty. A saved country code replaces the default first, so
        // validation uses it.
        int loginWay = TingDataHelper.getInstance(getActivity()).getIntWithDefault("preloginway", 0);
        String countryCode = TingDataHelper.getInstance(getActivity()).getString("countryCode");
        String phoneNumber = null;
        if (!TextUtils.isEmpty(countryCode)) {
            defaultCountryCode = countryCode;
        }
        if (loginWay == 0) {
            phoneNumber = TingDataStore.getInstance(getActivity()).getDecryptedString("login_account");
            if (TextUtils.isEmpty(phoneNumber) || !TextFormatter.isValidPhone(defaultCountryCode, phoneNumber)) {
                phoneNumber = null;
            }

        } else if (loginWay == 6) {
            phoneNumber = TingDataStore.getInstance(getActivity()).getDecryptedString("login_account");
        }

        // A null number leaves the field empty. Otherwise the cursor is placed after the last
        // digit.
        this.phoneInput.setText(phoneNumber);
        if (!TextUtils.isEmpty(phoneNumber)) {
            this.phoneInput.setSelection(phoneNumber.length());
        }

        this.hintStateView = view.findViewById(R.id.login_login_hint_state);
        this.hintStateView.setOnClickListener(this);
        hintStateView.setSelected(hintSelected);

        registerHintView = view.findViewById(R.id.login_regiset_hint);
        // The agreement text holds clickable spans. LinkMovementMethod makes them respond to taps,
        // and the transparent highlight hides the press colour.
        registerHintView.setText(LoginUtil.getAgreementText(getContext(), true, 0));
        registerHintView.setMovementMethod(LinkMovementMethod.getInstance());
        registerHintView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        registerHintView.setOnClickListener(this);
        view.findViewById(R.id.login_login_hint_layout).setOnClickListener(this);
        //统计
        new ZalviDorManager.TraceBuilder()
                .setMetaId(32306)
                .setServiceId("dialogView")
                .put("dialogTitle", getTitleText())
                .createTrace();
        return view;
    }

    /**
     * Without a title view there is nothing to show, and loginBy stays at its default of 0.
     */
    private void initTitle() {
        if (this.titleView == null) {
            return;
        }
        this.loginBy = 1;
        if (getArguments() != null) {
            this.loginBy = getArguments().getInt("login_by", 1);
        }
        this.titleView.setText(LoginByConstants.getHint(this.loginBy));
    }

    /**
     * Gives traces a fixed fallback title while the title view is missing or empty.
     */
    private String getTitleText() {
        if (titleView != null && titleView.getText() != null) {
            return titleView.getText().toString();
        }
        return "登录";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops the released EditText from calling back into views this fragment no
        // longer shows.
        if (phoneInput != null) {
            phoneInput.removeTextChangedListener(textWatcher);
        }
        super.onDestroyView();
    }

    /**
     * Only afterTextChanged acts. Empty input disables login and hides the clear icon, and any
     * other content reverses both.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null || TextUtils.isEmpty(s.toString())) {
                if (loginButton != null) {
                    loginButton.setEnabled(false);
                }
                if (clearView != null) {
                    clearView.setVisibility(View.GONE);
                }
            } else {
                if (loginButton != null) {
                    loginButton.setEnabled(true);
                }
                if (clearView != null) {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

}
