/*
 * Waits for the login bundle to install, then asks its action router to initialise quick login
 * with a QuickLoginInitCallback wrapping this listener. The stored context, callback and two flags
 * let that callback report results and rerun the one-key login with the same arguments.
 */
package login;

import android.content.Context;

import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.xmutil.Logger;

import app.router.BundleRouter;

class LoginBundleInstallListener implements BundleRouter.InstallCallback {
    final Context context;
    final LoginUtil.LoginCallback callback;
    final boolean force;
    final boolean ignoreLogged;

    LoginBundleInstallListener(Context context, LoginUtil.LoginCallback callback, boolean force, boolean ignoreLogged) {
        this.context = context;
        this.callback = callback;
        this.force = force;
        this.ignoreLogged = ignoreLogged;
    }

    @Override
    public void onInstallSuccess(BundleModel bundleModel) {
        // Installs of other bundles are ignored.
        if (Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName)) {
            try {
                LoginActionRouter actionRouter = (LoginActionRouter) BundleRouter.getActionRouter("login");
                actionRouter.getLoginFunctionAction().quickLoginUtilInit(context, new QuickLoginInitCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLocalInstallError(Throwable error, BundleModel bundleModel) {
        Logger.log("initOneKeyLoginSDK fail install login bundle error " + error.toString());
    }
}
