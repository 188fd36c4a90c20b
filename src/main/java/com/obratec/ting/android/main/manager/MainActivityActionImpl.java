/*
 * Returns fixed activity classes for the host's two login entry points, the full login page and
 * the half-screen SMS login dialog. Callers get Class objects rather than instances, so launching
 * the activity is up to them.
 */
package com.obratec.ting.android.main.manager;

import com.obratec.ting.android.host.activity.SmsLoginDialogActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainActivityAction;

public class MainActivityActionImpl implements IMainActivityAction {
    // 登录页
    @Override
    public Class getLoginActivity() {
        return LoginActivity.class;
    }

    // 半屏登录弹窗
    @Override
    public Class getHalfScreenLoginActivity() {
        return SmsLoginDialogActivity.class;
    }

}
