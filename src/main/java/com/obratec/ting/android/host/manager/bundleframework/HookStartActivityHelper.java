/*
 * Provides a dynamic-proxy handler that forwards calls to a wrapped object but checks startService
 * and bindService first. When the call's intent names a service class that belongs to a bundle
 * that is not built in, the handler tries to install that bundle. It forwards the call only if the
 * bundle is installed afterwards or no network is available; otherwise it returns null and the
 * call is dropped. Every other call is passed through unchanged.
 */
package com.obratec.ting.android.host.manager.bundleframework;

import android.content.Intent;

import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.manager.bundleframework.BundleManager.BundleInfoManager;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import app.playback.NetworkUtils2;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class HookStartActivityHelper {


    private static String logTag = "HookStartActivityHelper";

    public static boolean hookEnabled;

    static class MyHandler implements InvocationHandler {
        /**
         * The real object that forwarded calls are invoked on.
         */
        Object mInstance;

        MyHandler(Object instance) {
            mInstance = instance;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            if ("startService".equals(method.getName()) || "bindService".equals(method.getName())) {
                if (args != null) {
                    Intent intent = null;
                    // Uses the first Intent among the arguments.
                    for (Object arg : args) {
                        if (arg instanceof Intent) {
                            intent = (Intent) arg;
                            break;
                        }
                    }

                    if (intent != null) {
                        String serviceName = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
                        Logger.i(logTag, "invoke: methodName=4 arg " + serviceName);
                        if (serviceName != null) {
                            BundleModel bundle = Configure.getNotBuildInBunldeByServiceName(serviceName);

                            if (bundle != null) {
                                //拦截
                                if (bundle.isInstalled() || NetworkUtils2.isNetworkConnected(MainApplication.getMyApplicationContext())) {
                                    //悄悄安装插件
                                    BundleInfoManager.getInstance().installBundle(bundle, null);

                                    //安装成功，不拦截，重新调用
                                    if (bundle.isInstalled()) {
                                        // isInstalled() is read again after installBundle, so the
                                        // call goes through only if the bundle is installed by
                                        // then.
                                        return method.invoke(mInstance, args);
                                    }
                                } else {
                                    //插件未安装，无网络时不拦截
                                    if (!NetworkUtils2.isNetworkConnected(MainApplication.getMyApplicationContext())) {
                                        // Reaching this branch means the bundle was not installed
                                        // and there was no network, so the call is normally
                                        // forwarded as is.
                                        return method.invoke(mInstance, args);
                                    }
                                }
                                // The install was attempted but the bundle is still not installed,
                                // so the call is not passed on and the caller gets null.
                                return null;
                            }
                        }
                    }
                }
            }

            return method.invoke(mInstance, args);
        }
    }
}
