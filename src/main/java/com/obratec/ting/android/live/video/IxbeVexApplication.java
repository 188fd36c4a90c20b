/*
 * Registers a new IxbeVexDelegate as the live router's video action when the base context is
 * attached. The other lifecycle callbacks are empty, and onCreateAction returns null.
 */
package com.obratec.ting.android.live.video;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.xmutil.Logger;

import app.fragment.FragmentActionProvider;
import app.live.ids.IxbeVexDelegate;

public class IxbeVexApplication implements IApplication<FragmentActionProvider> {
    public static final String TAG = "Video_Live";

    @Keep
    public IxbeVexApplication() {
    }

    @Override
    public void attachBaseContext(Context context) {
        Logger.d(TAG, "IxbeVexApplication attachBaseContext");
        // A fresh delegate is created on every attachBaseContext call and handed to LiveRouter
        // through its setter.
        LiveRouter.setVideoAction(new IxbeVexDelegate());
    }

    @Override
    public void onCreate(FragmentActionProvider fragmentActionProvider) {

    }

    @Override
    public void initApp() {

    }

    @Override
    public void exitApp() {

    }

    @NonNull
    @Override
    public Class<FragmentActionProvider> onCreateAction() {
        return null;
    }
}
