// Stand-in for the helper class of the UnionPay auth SDK (com.veldevia.UPAuthStart and
// UPAuthActivity are in the tree; the SDK's helpers are not, and no registry serves the SDK).
// Only the members those two classes call. Nothing here answers a payment or a signing: a result
// comes only from the UnionPay page or app, which the build never reaches.
package authutil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.TypedValue;

import java.util.HashMap;

public final class UnionPayHelper {

    /** The parameter that a result URL of the auth page carries. */
    private static final String RESULT_PARAM = "status_code";

    private UnionPayHelper() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static boolean isActivityContext(Context context) {
        return context instanceof Activity;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True for the page's redirect that reports the outcome (it carries status_code). */
    public static boolean isResultUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() && uri.getQueryParameter(RESULT_PARAM) != null;
    }

    /** The query parameters of a result URL. */
    public static HashMap<String, String> parseResultUrl(String url) {
        HashMap<String, String> result = new HashMap<>();
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return result;
        }
        for (String name : uri.getQueryParameterNames()) {
            result.put(name, uri.getQueryParameter(name));
        }
        return result;
    }
}
