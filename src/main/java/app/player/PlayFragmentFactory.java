/*
 * Builds the main module's play fragment by reflection from the class that the "main" router
 * reports. A cached fragment may be reused only when it is exactly that class.
 */
package app.player;

import android.os.Bundle;

import app.router.BundleRouter;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.opensdk.model.PlayableModel;

public class PlayFragmentFactory implements FragmentFactory {
    @Override
    public BaseFragment createFragment(PlayableModel playable, Bundle args) {
        try {
            BaseFragment f = (BaseFragment) ((MainActionRouter) BundleRouter.getActionRouter("main"))
                    .getFragmentAction().getPlayFragmentClass().newInstance();
            f.fid = 29;
            // Arguments are attached here, which is why PlayerManager skips setArguments for this
            // factory.
            f.setArguments(args);
            return f;
        } catch (Exception e) {
            e.printStackTrace();
            // Any routing or reflection failure yields null, so callers must check the result.
            return null;
        }
    }

    @Override
    public boolean canReuse(BaseFragment cached, PlayableModel playable, Bundle args) {
        // This is an exact class match, so a subclass is never reused; if the class lookup fails
        // it returns null and no fragment matches.
        return cached != null && cached.getClass() == getFragmentClass();
    }

    public Class getFragmentClass(){
        try {
            MainActionRouter router = (MainActionRouter) BundleRouter.getActionRouter("main");
            return router.getFragmentAction().getPlayFragmentClass();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
