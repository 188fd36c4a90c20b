/*
 * Connects the live module to the host's bundle lifecycle. attachBaseContext stores the context,
 * sets up every routed action through LiveRouterActionUtil and then prepares the component
 * environment. onCreate registers three live actions on the given LiveActionRouter under string
 * keys and installs a logger on GLTextureView. initApp initializes all routed actions, notifies
 * the course action and uploads saved screen-brightness data. exitApp sets the exit flag,
 * uninitializes the AV SDK and then exits all routed actions.
 */
package com.obratec.ting.android.liveroot;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import av.AvSdk;
import com.obratec.ting.android.alphamovie.GLTextureView;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.live.lifecycle.ComponentEnv;
import com.obratec.ting.android.liveroot.manager.LiveActivityActionImpl;
import com.obratec.ting.android.liveroot.manager.LiveFragmentActionImpl;
import com.obratec.ting.android.liveroot.manager.LiveFunctionActionImpl;
import com.obratec.ting.android.liveroot.manager.LiveRouterActionUtil;
import com.obratec.ting.android.xmutil.Logger;
import app.config3.SchemeConfig;
import app.mediapath.GameModuleBridge;
import ui.media.LogSink;
import screenbright.ScreenBrightTimeReporter;

public class BaseLiveApplication implements IApplication<LiveActionRouter> {
    private static final String TAG = "LiveApplication";
    /**
     * Context passed to attachBaseContext, kept for the life of this object.
     */
    private Context mAppContext;
    /**
     * Set to true by exitApp and back to false by onCreate, so it shows whether the most recent of
     * those two calls was an exit.
     */
    private boolean mIsExitApp;

    @Keep
    public BaseLiveApplication() {
    }

    private void initComponent() {
        // This copies the flag once, when attachBaseContext runs, so later changes to
        // SchemeConfig.debugMode do not reach ComponentEnv.
        ComponentEnv.isDebug = SchemeConfig.debugMode;
        // created only for the side effects of its constructor
        new GameModuleBridge();
    }

    @Override
    public void attachBaseContext(Context context) {
        mAppContext = context;
        // instantiateAll runs before attachBaseContextToAll, and both run before initComponent, so the router
        // utility is ready before any component starts up.
        LiveRouterActionUtil.instantiateAll();
        LiveRouterActionUtil.attachBaseContextToAll(context);
        initComponent();
    }

    @Override
    public void exitApp() {
        mIsExitApp = true;
        // The AV SDK is shut down before the routed actions are told to exit.
        AvSdk.getInstance().unInit();
        LiveRouterActionUtil.exitAll();
    }

    @Override
    public void initApp() {
        LiveRouterActionUtil.initAll();
        // The course action call is wrapped so that any exception from it is only printed and does
        // not stop the screen-brightness upload that follows.
        try {
            LiveRouter.getCourseAction().onInitApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScreenBrightTimeReporter.uploadSavedData();
    }

    @NonNull
    @Override
    public Class<LiveActionRouter> onCreateAction() {
        return LiveActionRouter.class;
    }

    @Override
    public void onCreate(LiveActionRouter actionRouter) {
        // All three registrations share one try block, so if one throws, the later ones are
        // skipped, while logging, the flag reset and onCreateAll still run.
        try {
            actionRouter.addLiveAction("activity_action", new LiveActivityActionImpl());
            actionRouter.addLiveAction("fragment_action", new LiveFragmentActionImpl());
            actionRouter.addLiveAction("funtion_action", new LiveFunctionActionImpl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i(TAG, "LiveApplication onCreate");
        mIsExitApp = false;
        LiveRouterActionUtil.onCreateAll();
        // Playback errors reported through print go to the XDCS error stats tagged "AlphaMp4",
        // while e and i messages go to the regular Logger.
        GLTextureView.setLogger(new LogSink() {
            @Override
            public void print(String s) {
                XDCSCollectUtil.statErrorToXDCS("AlphaMp4", "mp4 play error " + s);
            }

            @Override
            public void e(String tag, String info) {
                Logger.e(tag, info);
            }

            @Override
            public void i(String tag, String info) {
                Logger.i(tag, info);
            }
        });

    }
}
