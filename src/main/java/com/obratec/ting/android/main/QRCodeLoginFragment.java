/*
 * Asks the user to confirm a login request that came from a scanned QR code, using the
 * LoginQRResult passed in through newInstanceWithResult. Tapping login posts to the result's
 * request URL and closes the page on both success and error; tapping cancel closes it at once.
 * onCreate starts the default login flow when no user is logged in. isFirstResume is set in
 * onCreate and cleared at the end of each onMyResume, so only later resumes close the page when
 * the user is still logged out, for example after backing out of that login flow.
 */
package com.obratec.ting.android.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.login.model.LoginQRResult;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.xmliveappscan.R;

import login.UserInfoManager;
import app.login3.LoginCallback;
import app.resources5.ViewIds;
import app.stats2.ToastUtil;

public class QRCodeLoginFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Held in a field rather than in the arguments bundle, so it is null after the system
     * recreates the fragment.
     */
    private LoginQRResult loginResult;

    public static QRCodeLoginFragment newInstanceWithResult(LoginQRResult loginResult) {
        QRCodeLoginFragment f = new QRCodeLoginFragment();
        f.loginResult = loginResult;
        return f;
    }

    public QRCodeLoginFragment(){
        super(true,null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_scan_fra_qrcode_login;
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.main_qrcodeLogin_title;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("扫描二维码");
        findViewById(ViewIds.main_qrcodeLogin_login).setOnClickListener(this);
        findViewById(ViewIds.main_qrcodeLogin_cancel).setOnClickListener(this);

        TextView textView = findViewById(ViewIds.main_qrcode_login_which_login);
        // The result is absent after recreation from saved state, so the text is set only when
        // the fragment was created through newInstanceWithResult with a non-null result.
        if (loginResult != null) {
            textView.setText(loginResult.getWhichLogin() + "登录确认");
        }
    }

    @Override
    protected String getPageLogicName() {
        return "扫描二维码";
    }

    @Override
    protected void loadData() {

    }

    private boolean isFirstResume;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstResume = true;

        // Login is started before the page is first shown, so the user comes back to this page
        // already signed in and can confirm the request.
        if(!UserInfoManager.isLoggedIn()){
            UserInfoManager.loginWithDefault(mContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // The first resume comes right after onCreate may have started the login flow, so it is
        // skipped. Checking then would close the page before the user had a chance to log in.
        if(!isFirstResume){
            if(!UserInfoManager.isLoggedIn()){
               finishFragment();
            }
        }
        isFirstResume = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.main_qrcodeLogin_login) {
            // With no result there is no URL to post to, so the login tap does nothing and the
            // page stays open.
            if (loginResult != null) {
                LoginRequest.postUrl(LoginManager.getInstance().getConfig(), loginResult.getRequestUrl(), new LoginCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse result) {
                        // The success toast appears only when the server sent a non-empty message;
                        // the page closes either way.
                        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                            ToastUtil.showSuccessToast(result.getMsg());
                        }
                        finishFragment();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Unlike the success path, the error message is shown as given, even when
                        // it is empty.
                        ToastUtil.showFailToast(msg);
                        finishFragment();
                    }
                });
            }
        } else if (id == ViewIds.main_qrcodeLogin_cancel) {
            finishFragment();
        }
    }
}
