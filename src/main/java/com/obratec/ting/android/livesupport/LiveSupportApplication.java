/*
 * Plugs the live-support module into the host's bundle framework. onCreateAction names
 * LiveSupportActionRouter as the router class. onCreate takes a router of that type and registers
 * the module's activity, fragment and function action implementations on it under fixed string
 * keys. attachBaseContext keeps the given context, and initApp and exitApp do nothing.
 */
package com.obratec.ting.android.livesupport;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveSupportActionRouter;
import com.obratec.ting.android.livesupport.manager.LiveSupportActivityActionImpl;
import com.obratec.ting.android.livesupport.manager.LiveSupportFragmentActionImpl;
import com.obratec.ting.android.livesupport.manager.LiveSupportFunctionActionImpl;

public class LiveSupportApplication implements IApplication<LiveSupportActionRouter> {
    private Context mContext;

    @Override
    public void attachBaseContext(Context base) {
        this.mContext = base;
    }

    @Override
    public void initApp() {

    }

    @Override
    public void exitApp() {

    }

    @NonNull
    @Override
    public Class<LiveSupportActionRouter> onCreateAction() {
        return LiveSupportActionRouter.class;
    }

    @Override
    public void onCreate(LiveSupportActionRouter action) {
        // If a registration throws, the error is printed and not rethrown, and the registrations
        // after it are skipped.
        try {
            action.addChatAction("activity_action", new LiveSupportActivityActionImpl());
            action.addChatAction("fragment_action", new LiveSupportFragmentActionImpl());
            action.addChatAction("funtion_action", new LiveSupportFunctionActionImpl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
