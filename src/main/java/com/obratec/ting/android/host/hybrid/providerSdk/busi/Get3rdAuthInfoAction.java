/*
 * Answers a JS request for third-party auth info; only the "weixin" type is handled. That type
 * needs a live activity from the calling view. The action loads the login bundle through
 * BundleRouter, and once that bundle reports as installed, it starts wxBind from the bundle's
 * login function action. Errors in routing, install or starting the bind are reported to JS as
 * failures.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.busi;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.errormsg.ErrorMessages;
import app.router.BundleRouter;

import org.json.JSONObject;

public class Get3rdAuthInfoAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }


    @Override
    public void doAction(HybridView2 v, JSONObject args, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(v, args, callback, component, callbackId);
        // optString returns an empty string for a missing key, so a missing type and an empty type
        // both fail here.
        final String type = args.optString("type");
        if (TextUtils.isEmpty(type)) {
            callback.respond(NativeResponse.fail(-1, "param type is empty"));
            return;
        }
        switch (type) {
            case "weixin":
                final FragmentActivity activity = (v != null) ? v.getActivityContext() : null;
                // A null view, a missing activity or a finishing activity falls through to the "no
                // context" failure below.
                if (activity != null && !activity.isFinishing()) {
                    try {
                        BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {

                            @Override
                            public void onInstallSuccess(BundleModel bundleModel) {
                                // An install success for any bundle other than the login bundle,
                                // matched by bundleName, is ignored.
                                if (Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName)) {
                                    try {
                                        // Casting the router or reaching its function action can
                                        // throw. Such errors, and any error thrown while starting
                                        // wxBind, become the "bind failed" response.
                                        LoginActionRouter actionRouter = (LoginActionRouter) BundleRouter.getActionRouter("login");
                                        // Once the bind has started, JS gets no answer: the bind
                                        // reports no result through its callback.
                                        actionRouter.getLoginFunctionAction().wxBind(activity, new ErrorMessages() {

                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (callback != null) {
                                            callback.respond(NativeResponse.fail(-1, "code:-1, msg: bind failed"));
                                        }
                                    }

                                }
                            }

                            @Override
                            public void onLocalInstallError(Throwable arg0, BundleModel arg1) {
                                if (callback != null) {
                                    callback.respond(NativeResponse.fail(-1, "code:-1, msg: login bundle install error"));
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Errors thrown by getActionByCallback itself get the same message as a
                        // failed bind.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.respond(NativeResponse.fail(-1, "code:-1, msg: bind failed"));
                        }
                    }
                    // Returning here stops the weixin case from also sending the "no context"
                    // failure once the bundle load has been set up.
                    return;
                }
                if (callback != null) {
                    callback.respond(NativeResponse.fail(-1, "code:-1, msg: no context"));
                }
                break;
            default:
                if (callback != null) {
                    callback.respond(NativeResponse.fail(-1, "code:-1, msg: not support this type yet"));
                }
                break;
        }

    }
}
