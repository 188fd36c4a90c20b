/*
 * Shows the phone number bound to the account and lets the user open the page for binding a
 * different one. The number comes from the arguments set by newInstance. The change button routes
 * an iting URL through the main bundle's action router. When the user comes back logged out or
 * without a mobile, onMyResume closes the page with finish-callback data true.
 */
package com.obratec.ting.android.login.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.login.R;

import app.router.BundleRouter;

import app.ui.util.TitleBar;

import host.resources.ViewIds;

import login.UserInfoManager;

public class UnBindFragment extends BaseFragment2 implements View.OnClickListener {
    private String phoneNumber;
    /**
     * True until the first onMyResume, so that first resume never runs the logged-out or
     * missing-mobile check.
     */
    private boolean firstResume;

    public static UnBindFragment newInstance(String phoneNumber) {
        Bundle  bundle= new Bundle();
        bundle.putString("phoneNumber",phoneNumber);
        UnBindFragment fragment = new UnBindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public UnBindFragment() {
        super(true, null);
        firstResume = true;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_fra_unbind;
    }


    @Override
    protected String getPageLogicName() {
        return "unBind";
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.login_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        if(getArguments() != null){
            phoneNumber = getArguments().getString("phoneNumber");
        }
        setTitle("手机号绑定");
        ((TextView)findViewById(ViewIds.login_tv_phone_number)).setText("绑定的手机号：" + phoneNumber);
        findViewById(ViewIds.login_btn_change_phone).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        UserInfoManager.isLoggedIn();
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
    protected void onNoContentButtonClick(View btn) {

    }

    @Override
    protected void setTitleBar(TitleBar mTitleBar) {
        super.setTitleBar(mTitleBar);
    }

    @Override
    public void onClick(View v) {
        // Routing failures are printed and the click has no effect. These include the main router
        // being absent or not a MainActionRouter.
        if(v.getId() == ViewIds.login_btn_change_phone){
            try {
                MainActionRouter router = (MainActionRouter) BundleRouter.getActionRouter("main");
                String url = "iting://open?msg_type=94&bundle=account&pageName=binding";
                router.getMainFunctionAction().handleITing(getActivity(), Uri.parse(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 38614;
        super.onMyResume();
        // Example: on a later resume while logged in, if the login info has an empty mobile the
        // fragment finishes. If awaitLoginInfo() returns null while logged in, it stays open and
        // loadData runs.
        if(!firstResume && (!UserInfoManager.isLoggedIn() ||
                (UserInfoManager.getCurrentInstance().awaitLoginInfo() != null
                && TextUtils.isEmpty(UserInfoManager.getCurrentInstance().awaitLoginInfo().getMobile())))
        ){
            setFinishCallBackData(true);
            finishFragment();
        } else  if(firstResume){
            firstResume = false;
        } else {
            loadData();
        }
    }
}
