/*
 * Password step serving two flows, chosen by the boolean "flag" argument. In the register flow the
 * password is digested, transformed by EncryptUtil and sent with the uuid to the update endpoint;
 * a zero ret opens RegisterStepFourFragment with that uuid. In the login flow the password goes
 * through QrCodeParser.decryptQrParam to the login service's verify call. On success there the
 * user is logged out, sent to the main activity's my-space page or this fragment is closed, and
 * the finish callback receives true. A submitting flag ignores further taps while a request is
 * pending.
 */
package com.obratec.ting.android.login.fragment.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.login.fragment.LoginFragment;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.QrCodeParser;

import cache.CacheKeyUtil;
import callback.ResultCallback;
import app.dialog.LoadingDialog;
import app.login3.LoginCallback;
import app.account.request.AccountRequest;
import host.resources.DrawableRes2;
import host.resources.ViewIds;
import app.ui.util.TitleBar;
import login.UserInfoManager;
import app.stats2.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStepThreeFragment extends BaseRegisterFragment implements View.OnClickListener {

    /**
     * Account id from the "uuid" argument; sent in the register flow and passed on to step four.
     */
    private String uuid;

    private EditText passwordInput;

    private ImageView showPasswordButton;

    private Button nextButton;

    /**
     * Set when a submit starts and cleared by each callback or by the empty-password check; while
     * true, taps on next are ignored.
     */
    private boolean submitting = false;

    /**
     * True when the "flag" argument is set: the page then changes its button text and back
     * handling and calls the verify endpoint.
     */
    private boolean isLoginFlow = false;
    private String phoneNumber;

    /**
     * Created on the first submit and reused on later ones.
     */
    private LoadingDialog loadingDialog;


    public static RegisterStepThreeFragment newInstance(Bundle arguments) {
        RegisterStepThreeFragment fragment = new RegisterStepThreeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_fra_register_step_three;
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.login_top;
    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }

    @Override
    protected boolean onPrepareNoContentView() {
        return false;
    }

    @Override
    protected void onNoContentButtonClick(View v) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.removeItem("back");
        titleBar.addAction(TitleBar.TitleAction.createBack(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RegisterStepThreeFragment.this.isLoginFlow && (RegisterStepThreeFragment.this.getActivity() instanceof LoginActivity)) {
                    RegisterStepThreeFragment.this.finishFragment(true);
                } else {
                    RegisterStepThreeFragment.this.finishFragment();
                }
            }
        });
        titleBar.relayout();
    }

    @Override
    public boolean onBackPressed() {
        // Only the login flow inside LoginActivity is handled here, with finishFragment(true), and
        // reported as consumed; every other case defers to the base class.
        if (!this.isLoginFlow || !(getActivity() instanceof LoginActivity)) {
            return super.onBackPressed();
        }
        finishFragment(true);
        return true;
    }


    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle(R.string.login_set_password);
        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
            // getBoolean yields false for a missing key, so without "flag" the register flow is
            // used.
            this.isLoginFlow = getArguments().getBoolean("flag");
            this.phoneNumber = getArguments().getString("phoneNumber");
        }
        passwordInput = (EditText) findViewById(ViewIds.login_password);
        // Text class plus password variation masks the characters, matching the closed-eye icon
        // set next.
        passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        showPasswordButton = (ImageView) findViewById(ViewIds.login_show_password);
        showPasswordButton.setImageResource(DrawableRes2.login_eye_close);
        nextButton = (Button) findViewById(ViewIds.login_next);
        passwordInput.requestFocus();
        // The login flow shows a confirm label on the button and reveals the step title view.
        if (this.isLoginFlow) {
            nextButton.setText("确认");
            findViewById(ViewIds.login_reg_step_title).setVisibility(View.VISIBLE);
        }
        // Next stays disabled until the watcher sees text.
        nextButton.setEnabled(false);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        showPasswordButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.login_show_password) {
            LoginFragment.togglePasswordVisibility(passwordInput, showPasswordButton);
        } else if (id == ViewIds.login_next) {
            passwordInput.getText().toString();
            submitPassword(v);
        }
    }

    /**
     * v is the clicked button, kept for the fragment transition to step four.
     */
    private void submitPassword(final View v) {
        if (!submitting) {
            submitting = true;

            // A reused dialog is cancelled first, so one left from an earlier attempt is closed
            // before it is shown again.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            } else {
                loadingDialog.cancel();
            }

            loadingDialog.setMessage("正在为您设置密码");
            loadingDialog.setShowProgress(true);
            loadingDialog.setCancelable(true);


            // The input is trimmed, so "  " counts as empty and "ab " is sent as "ab".
            String password = passwordInput.getText().toString().trim();
            // Empty input clears the flag and toasts; the dialog is configured but never shown.
            if (TextUtils.isEmpty(password)) {
                submitting = false;
                ToastUtil.showFailToast("密码为空,请重新输入");
                return;
            }
            loadingDialog.show();

            Map<String, String> params = new HashMap<String, String>();

            if (isLoginFlow) {
                // Login flow: only the password entry is sent, together with the login manager's
                // config.
                params.put("password", QrCodeParser.decryptQrParam(password));
                LoginRequest.verifyPassword(LoginManager.getInstance().getConfig(), params, new LoginCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse data) {

                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }

                        submitting = false;
                        // Success needs a non-null response with ret 0; anything else toasts a
                        // failure and reports false to the finish callback when one is set.
                        if (data != null && data.getRet() == 0) {
                            ToastUtil.showSuccessToast("密码设置成功");

                            UserInfoManager.logout(mContext);

                            // Navigation takes the first match: the host activity if it is the
                            // main activity, else the application's main activity, else closing
                            // this fragment.
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).gotoMySpacePage(null);

                            } else if (BaseApplication.getMainActivity() instanceof MainActivity) {
                                Activity activity = BaseApplication.getMainActivity();
                                if (activity instanceof MainActivity) {
                                    ((MainActivity) activity).gotoMySpacePage(null);
                                }

                            } else {
                                finishFragment();
                            }

                            // The finish callback, when set, receives true after navigation.
                            if (mCallbackFinish != null) {
                                setFinishCallBackData(true);
                            }
                        } else {
                            ToastUtil.showFailToast("密码设置失败，请重试");
                            if (mCallbackFinish != null) {
                                setFinishCallBackData(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        submitting = false;
                        // Concatenating with an empty string turns a null message into the text
                        // "null".
                        ToastUtil.showFailToast(message + "");
                    }
                });

            } else {
                try {
                    Log.i("RegisterStepThree", "设置密码？");
                    // The password is digested with CacheKeyUtil.digest and then transformed by
                    // EncryptUtil; if either throws, the trace is printed and the request goes out
                    // without a password entry.
                    params.put("password", EncryptUtil.getInstance(BaseApplication.getMyApplicationContext()).transformString(CacheKeyUtil.digest(password)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // uuid is null when no arguments were given.
                params.put("uuid", uuid);

                AccountRequest.updatePassword(params, new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(@Nullable JSONObject result) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }

                        submitting = false;
                        String msg = "";
                        if (result != null) {
                            try {
                                // A missing "ret" or "msg" throws JSONException, which falls
                                // through to the failure toast.
                                int ret = result.getInt("ret");
                                msg = result.getString("msg");
                                // ret 0 moves on to the nickname step with the same uuid, and the
                                // return skips the toast.
                                if (ret == 0) {
                                    Bundle extras = new Bundle();
                                    extras.putString("uuid", uuid);
                                    startFragment(RegisterStepFourFragment.newInstance(extras), v);
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The appended msg is empty when the reply was null or msg could not be
                        // read.
                        ToastUtil.showFailToast("设置密码出错，" + msg);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        submitting = false;
                        ToastUtil.showFailToast(message);
                    }
                });
            }
        }
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 38566;
        super.onMyResume();
    }

}
