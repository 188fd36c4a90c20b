/*
 * Opens a link by parsing it into a Uri and handing it to the function action of the router
 * registered under "main". Every failure is caught and printed, so nothing propagates to the
 * caller.
 */
package app.util2;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;

import app.config3.SchemeConfig;
import app.router.BundleRouter;
import app.stats2.ToastUtil;

public class TingLinkHandler {

    public static void openTingLink(Activity activity, String url) {
        try {
            // A null or empty url stops here, and debug builds also show a toast.
            if (TextUtils.isEmpty(url)) {
                if (SchemeConfig.debugMode) ToastUtil.showToast("");
                return;
            }

            // The cast throws a ClassCastException if the router under "main" is some other type;
            // the catch below prints it along with any other exception.
            IMainFunctionAction action = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction();
            // When no action is available, nothing opens and nothing is reported.
            if (action == null) return;

            action.handleITing(activity, Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
