/*
 * Entry point of the module: its only work is in attachBaseContext, where it installs a
 * LiveAnchorNavigator as the live router's new-anchor action. The other lifecycle hooks shown are
 * empty, and onCreateAction returns no class.
 */
package com.obratec.ting.android.liveanchor;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import app.fragment.FragmentActionProvider;
import app.live.ids2.LiveAnchorNavigator;

public class LiveAnchorApplication implements IApplication {

    @Keep
    public LiveAnchorApplication() {
    }

    @Override
    public void attachBaseContext(Context base) {
        // The passed context is not used; the navigator is registered as soon as the base context
        // is attached.
        LiveRouter.setNewAnchorAction(new LiveAnchorNavigator());
    }

    @Override
    public void initApp() {

    }

    @NonNull
    @Override
    public Class onCreateAction() {
        return null;
    }

    @Override
    public void onCreate(FragmentActionProvider provider) {

    }

    @Override
    public void exitApp() {

    }
}
