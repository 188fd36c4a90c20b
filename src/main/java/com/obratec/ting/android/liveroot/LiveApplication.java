/*
 * Extends the base live application: it registers an app service factory after base initialization
 * and adds app-specific fragment and function actions after the base registrations.
 */
package com.obratec.ting.android.liveroot;

import app.bridge.ServiceFactory;

import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.liveroot.manager.LiveAppFragmentActionImpl;
import com.obratec.ting.android.liveroot.manager.LiveAppFunctionActionImpl;

import services.AppServices;

public class LiveApplication extends BaseLiveApplication {
    @Override
    public void initApp() {
        super.initApp();
        // This runs after super.initApp, so every routed action is already initialized when the
        // factory is registered.
        AppServices.getInstance().register(new ServiceFactory());
    }

    @Override
    public void onCreate(LiveActionRouter actionRouter) {
        super.onCreate(actionRouter);
        // These reuse the keys "fragment_action" and "funtion_action" that super.onCreate has just
        // registered, so the key strings must match the base ones exactly.
        actionRouter.addLiveAction("fragment_action", new LiveAppFragmentActionImpl());
        actionRouter.addLiveAction("funtion_action", new LiveAppFunctionActionImpl());
    }
}
