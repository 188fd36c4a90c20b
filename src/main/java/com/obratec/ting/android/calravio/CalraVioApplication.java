/*
 * Registers CalraVioRouteImpl as the live router's audience action as soon as a base context is
 * attached, so other modules reach this bundle through LiveRouter. initApp reads the context
 * stored by attachBaseContext, so it must run after it. exitApp sets the exit flag, releases the
 * PrileTecHelper instance and removes the GLTextureView logger.
 */
package com.obratec.ting.android.calravio;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.fragment.FragmentActionProvider;

import com.obratec.ting.android.alphamovie.GLTextureView;
import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import live.pk.PrileTecHelper;

public class CalraVioApplication implements IApplication {
    private Context mAppContext;
    private Application mApplication;
    private boolean mIsExitApp;

    @Keep
    public CalraVioApplication() {
    }

    @Override
    public void attachBaseContext(Context context) {
        mAppContext = context;
        LiveRouter.setNewAudienceAction(new CalraVioRouteImpl());
    }

    @Override
    @NonNull
    public Class onCreateAction() {
        return null;
    }

    @Override
    public void onCreate(FragmentActionProvider fragmentActionProvider) {
    }

    @Override
    public void exitApp() {
        mIsExitApp = true;
        PrileTecHelper.releaseInstance();
        GLTextureView.setLogger(null);
    }

    @Override
    public void initApp() {
        // A context that is not an Application leaves mApplication null, so later users of it must
        // handle null.
        if (mAppContext instanceof Application) {
            mApplication = (Application) mAppContext;
        }
    }


}
