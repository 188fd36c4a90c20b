/*
 * Entry point for this module under the host's bundle framework. onCreateAction tells the host
 * which router class to create. onCreate then receives an instance of that router and registers
 * three action implementations on it, for fragments, functions and activities, each under its own
 * string key. The other lifecycle hooks only log or do nothing.
 */
package com.obratec.ting.android.main;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.main.manager.MainActionImpl;
import com.obratec.ting.android.main.manager.MainActivityActionImpl;
import com.obratec.ting.android.main.manager.MainFragmentActionImpl;
import com.obratec.ting.android.xmutil.Logger;

public class MainApplication implements IApplication<MainActionRouter> {

    @Keep
    public MainApplication() {
        Logger.d("qmc", "MainApplication constructor ");
    }

    @Override
    public void attachBaseContext(Context mContext) {

    }

    @Override
    public void initApp() {
        Log.d(MainApplication.class.getSimpleName(), "MainApplication initApp");
    }

    @Override
    public void onCreate(MainActionRouter mRouter) {
        // If any registration throws, the exception is discarded and the remaining registrations
        // are skipped. The onCreate log line still runs after it.
        try {
            mRouter.addMainAction("fragment_action",new MainFragmentActionImpl());
            mRouter.addMainAction("funtion_action",new MainActionImpl());
            mRouter.addMainAction("activity_action",new MainActivityActionImpl());
        }catch (Exception e){

        }

        Log.d(MainApplication.class.getSimpleName(), "MainApplication onCreate");
    }

    @Override
    @NonNull
    public Class<MainActionRouter> onCreateAction() {
        return MainActionRouter.class;
    }

    @Override
    public void exitApp() {

    }
}
