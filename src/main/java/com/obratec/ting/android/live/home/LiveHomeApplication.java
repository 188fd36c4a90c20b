/*
 * Plugin application entry for the live home module; its one action is in attachBaseContext, which
 * installs a LiveHomeNavigator as LiveRouter's home action, while initApp, exitApp and onCreate do
 * nothing.
 */
package com.obratec.ting.android.live.home;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import app.fragment.FragmentActionProvider;

import app.live.res4.LiveHomeNavigator;

public class LiveHomeApplication implements IApplication<FragmentActionProvider> {

    @Keep
    public LiveHomeApplication() {
    }

    @NonNull
    @Override
    public Class<FragmentActionProvider> onCreateAction() {
        return null;
    }

    @Override
    public void initApp() {

    }

    @Override
    public void exitApp() {

    }

    @Override
    public void attachBaseContext(Context base) {
        LiveRouter.setHomeAction(new LiveHomeNavigator());
    }

    @Override
    public void onCreate(FragmentActionProvider provider) {
    }
}
