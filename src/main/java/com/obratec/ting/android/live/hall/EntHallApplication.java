/*
 * Bundle application hook for the hall module. Of its lifecycle callbacks, only attachBaseContext
 * does any work: it registers a new HallActionImpl with LiveRouter so that hall actions can be
 * reached through the router. The context it receives is not used.
 */
package com.obratec.ting.android.live.hall;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import app.fragment.FragmentActionProvider;


public class EntHallApplication implements IApplication {

    /**
     * Public no-argument constructor, marked Keep so that code shrinkers retain it.
     */
    @Keep
    public EntHallApplication() {
    }

    @Override
    public void exitApp() {

    }

    @Override
    public void initApp() {

    }

    @Override
    public void attachBaseContext(Context context) {
        LiveRouter.setHallAction(new HallActionImpl());
    }

    @NonNull
    @Override
    public Class onCreateAction() {
        return null;
    }

    @Override
    public void onCreate(FragmentActionProvider activity) {

    }
}
