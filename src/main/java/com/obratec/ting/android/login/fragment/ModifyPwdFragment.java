/*
 * Lets a logged-in user change their password from a title-bar "complete" action, and links to the
 * forgot-password flow. initUi finds the three password fields and, in dark mode, recolors their
 * text and hints. setTitleBar installs the back handler and the action that checks the fields are
 * filled and matching, then sends the old and new passwords through LoginRequest.changePassword.
 * On a response with ret 0 the user is logged out and taken to the MainActivity "my space" page;
 * any other outcome shows a failure toast.
 */
package com.obratec.ting.android.login.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.callback7.ReadyListener;
import app.login3.LoginCallback;
import app.stats2.ToastUtil;
import app.ui.util.KeyboardUtils;
import app.ui.util.TitleBar;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.QrCodeParser;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import host.resources.ViewIds;
import login.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdFragment extends BaseFragment2 implements View.OnClickListener {

    private EditText oldPwdInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;

    public ModifyPwdFragment() {
        super(true, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_fra_modify_pwd;
    }

    @Override
    protected String getPageLogicName() {
        return "修改密码";
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.login_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle(R.string.login_change_pwd);

        oldPwdInput = (EditText) findViewById(ViewIds.login_et_old_pwd);
        newPwdInput = (EditText) findViewById(ViewIds.login_et_new_pwd);
        confirmPwdInput = (EditText) findViewById(ViewIds.login_et_verify_pwd);

        // Dark mode recolors both the typed text and the hints of all three fields.
        if (BaseFragmentActivity.sIsDarkMode) {
            oldPwdInput.setHintTextColor(Color.GRAY);
            oldPwdInput.setTextColor(0xffcfcfcf);
            newPwdInput.setHintTextColor(Color.GRAY);
            newPwdInput.setTextColor(0xffcfcfcf);
            confirmPwdInput.setHintTextColor(Color.GRAY);
            confirmPwdInput.setTextColor(0xffcfcfcf);
        }

        // Only the forgot-password link uses this fragment's onClick.
        findViewById(ViewIds.login_tv_forget_password).setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected boolean onPrepareNoContentView() {
        // Returning false here, like the network-error override below, means no empty-content
        // placeholder is prepared for this form.
        return false;
    }

    @Override
    protected void onNoContentButtonClick(View view) {

    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        // The keyboard is hidden before finishing so it does not stay open over the previous page.
        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideActivityKeyboard(ModifyPwdFragment.this);
                finishFragment();
            }
        });
        TitleBar.TitleAction completeAction = new TitleBar.TitleAction("tagComplete", 1,
                R.string.login_complete, 0,
                DrawableIds.host_titlebar_send_btn_text_color, TextView.class);
        completeAction.setTextSize(16);
        titleBar.addAction(completeAction, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be non-empty; the first failing check shows a toast and
                // returns before any request is sent.
                if (TextUtils.isEmpty(oldPwdInput.getText())
                        || TextUtils.isEmpty(newPwdInput.getText())
                        || TextUtils.isEmpty(confirmPwdInput.getText())) {
                    ToastUtil.showFailToast(mContext.getString(R.string.login_pwd_toast_null));
                    return;
                }

                //新密码与确认密码必须一致
                if (!newPwdInput.getText().toString().equals(
                        confirmPwdInput.getText().toString())) {
                    ToastUtil.showFailToast("新密码和确认密码输入不一致");
                    return;
                }

                String newPwd = newPwdInput.getText().toString();

                KeyboardUtils.hideActivityKeyboard(ModifyPwdFragment.this);

                // Both passwords are trimmed and passed through QrCodeParser.decryptQrParam before
                // being put in the request map.
                Map<String, String> params = new HashMap<>();
                params.put("oldPwd", QrCodeParser.decryptQrParam(oldPwdInput.getText().toString().trim()));
                params.put("newPwd", QrCodeParser.decryptQrParam(newPwdInput.getText().toString().trim()));
                LoginRequest.changePassword(LoginManager.getInstance().getConfig(), params,
                        new LoginCallback<BaseResponse>() {

                            @Override
                            public void onSuccess(@Nullable final BaseResponse result) {
                                // The result is handled in doAfterAnimation's callback, not
                                // directly in onSuccess.
                                doAfterAnimation(new ReadyListener() {
                                    @Override
                                    public void onReady() {
                                        // Only a non-null response with ret 0 counts as success; a
                                        // null result or any other ret shows the failure toast.
                                        if (result != null && result.getRet() == 0) {
                                            ToastUtil.showSuccessToast("修改密码成功");
                                            SystemServiceManager.getInputMethodManager(mContext).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,
                                                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
                                            // After a successful change the session is logged out,
                                            // then navigation moves to the my-space page.
                                            UserInfoManager.logout(mContext);
                                            returnToMySpace();
                                        } else {
                                            ToastUtil.showFailToast("修改密码失败");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(int mCode, String mMsg) {
                                // The server message is shown when present, otherwise a generic
                                // failure text.
                                ToastUtil.showFailToast(TextUtils.isEmpty(mMsg) ? "修改密码失败" : mMsg);
                            }
                        });

            }
        });
        titleBar.relayout();
    }

    private void returnToMySpace() {
        // The current activity is used if it is a MainActivity, otherwise the application's main
        // activity; if neither is a MainActivity, no navigation happens.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).gotoMySpacePage(null);
        } else {
            Activity activity = BaseApplication.getMainActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).gotoMySpacePage(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.login_tv_forget_password) {
            startFragment(FindPasswordFragment.newInstance(true));
        }
    }

    @Override
    public void onMyResume() {
        // Set before super.onMyResume so the base resume logic sees this tab id.
        tabIdInBugly = 38511;
        super.onMyResume();
    }
}
