/*
 * Handles an identity check by sending an SMS code to the account's phone and then opening the
 * code entry screen. initUi reads the display number, real number, verify key, source and
 * password-login flag from the arguments, and shows the display number in the input. When the
 * source is 1, submit requests an SMS code for the real number and, on a zero ret, adds
 * SmsVerificationCodeFragment to a child container. The appeal link opens an account appeal page
 * by iting URL. Page view, click and exit traces go through ZalviDorManager.
 */
package com.obratec.ting.android.login.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.dialog.LoadingDialog;

import app.login3.LoginCallback;

import app.router.BundleRouter;

import app.stats2.ToastUtil;

import host.resources.ViewIds;

import java.util.HashMap;
import java.util.Map;

public class VerifyIdentidyFragment extends BaseFragment2 implements View.OnClickListener {
    private EditText phoneInput;
    private Button submitButton;
    private TextView appealLink;
    /**
     * Shown in the input and sent in the appeal URL; realPhoneNumber is the value the SMS request
     * uses.
     */
    private String phoneNumber;
    private String realPhoneNumber;
    /**
     * Passed both to the SMS code screen and to the appeal URL.
     */
    private String verifyBizKey;
    private int fromSource;
    private LoadingDialog loadingDialog;
    private boolean isPasswordLogin;

    public VerifyIdentidyFragment() {
        super(true, 1, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_verify_identidy_lay;
    }

    @Override
    protected String getPageLogicName() {
        return "verifyIdentidy";
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.login_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("验证身份");
        phoneInput = (EditText) findViewById(ViewIds.login_phone);
        submitButton = (Button) findViewById(ViewIds.login_login);
        appealLink = (TextView) findViewById(ViewIds.login_enable_false_check);
        submitButton.setOnClickListener(this);
        appealLink.setOnClickListener(this);
        if (getArguments() != null) {
            realPhoneNumber = getArguments().getString("PHONE_NUM_REAL");
            phoneNumber = getArguments().getString("PHONE_NUM");
            phoneInput.setText(phoneNumber);
            verifyBizKey = getArguments().getString("verify_bizKey");
            fromSource = getArguments().getInt("FROM");
            isPasswordLogin = getArguments().getBoolean("LOGIN_IS_PSW");
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.login_login) {
            // When the source is anything other than 1, or the real number is empty, submit does
            // nothing.
            if (fromSource == 1) {
                if(TextUtils.isEmpty(realPhoneNumber)){
                    return;
                }
                new ZalviDorManager.TraceBuilder().click(32336).put("currPage","riskVerificationPage").createTrace();
                // The dialog is created once and reused; an existing one is cancelled before its
                // texts are set and it is shown again.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getActivity());
                } else {
                    loadingDialog.cancel();
                }
                loadingDialog.setMessage("正在为你获取验证码...");
                loadingDialog.setShowProgress(true);
                loadingDialog.setCancelable(true);
                loadingDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put("mobile", realPhoneNumber);
                params.put("sendType", "1");
                // The SMS type is 4 for password login and 5 otherwise. The params carry the real
                // number with sendType 1.
                LoginRequest.sendSmsCode(getActivity(), isPasswordLogin ? 4 : 5, LoginManager.getInstance().getConfig(), params, new LoginCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        // The dialog is cancelled before the server message is shown, the same way
                        // the success path cancels it first.
                        loadingDialog.cancel();
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onSuccess(@Nullable BaseResponse baseResponse) {
                        loadingDialog.cancel();
                        // Returns early when the UI can no longer be updated, or the response is
                        // null or has a non-zero ret, so no code screen opens.
                        if (!canUpdateUi() || baseResponse == null || baseResponse.getRet() != 0)
                            return;
                        // The code screen gets the real number to verify, the PHONE_NUM argument
                        // for display, and the verify key and password flag carried from this
                        // page's arguments.
                        Bundle smsBundle = new Bundle();
                        smsBundle.putString("phoneNumber", realPhoneNumber);
                        if (getArguments() != null) {
                            smsBundle.putString("phoneNumberForShow", getArguments().getString("PHONE_NUM"));
                        }
                        smsBundle.putBoolean("is_full_login", true);
                        smsBundle.putBoolean("is_verify_indentidy", true);
                        smsBundle.putString("verify_bizKey", verifyBizKey);
                        smsBundle.putBoolean("login_is_psw", isPasswordLogin);
                        SmsVerificationCodeFragment fragment = SmsVerificationCodeFragment.newInstance(smsBundle);
                        try {
                            FragmentManager fragmentManager = getChildFragmentManager();
                            // Added inside this page's child container with a back stack entry, so
                            // back returns here. commitAllowingStateLoss lets the commit proceed
                            // even if the response arrives after state was saved.
                            if (fragmentManager != null)
                                fragmentManager.beginTransaction()
                                        .add(ViewIds.login_fragment_container, fragment)
                                        .addToBackStack(null)
                                        .commitAllowingStateLoss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (v.getId() == ViewIds.login_enable_false_check) {
            try {
                MainActionRouter router = (MainActionRouter) BundleRouter.getActionRouter("main");
                // Example: with key k1 and number n1, the URL ends in
                // pageName=AccountAppeal&loginKey=k1&mobile=n1.
                String url = "iting://open?msg_type=94&bundle=account&pageName=AccountAppeal&loginKey=" + verifyBizKey + "&mobile=" + phoneNumber;
                router.getMainFunctionAction().handleITing(getActivity(), Uri.parse(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // Logs a page view on each resume, paired with the exit trace logged in onPause.
        new ZalviDorManager.TraceBuilder().pageView(32331, "riskVerificationPage").put("currPage","riskVerificationPage").createTrace();
    }

    @Override
    public void onPause() {
        super.onPause();
        new ZalviDorManager.TraceBuilder().pageExit2(32332).put("currPage","riskVerificationPage").createTrace();
    }
}
