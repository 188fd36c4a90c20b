/*
 * Asks the live module, found through the bundle router under "live", whether a calling session
 * may be opened, and passes it the callback.
 */
package app.player;

import android.content.Context;

import app.router.BundleRouter;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;

public class LiveCallChecker {

    public static boolean checkLiveCalling(Context ctx, ILiveFunctionAction.OpenCallingCallback cb){
        try {
            return ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                    .checkOpenCalling(ctx, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure to reach the live module, such as a missing router or one of another type,
        // is printed and reported as false.
        return false;
    }
}
