/*
 * Builds one statistics map per JS SDK call and hands it to the hybrid module's statistics sink.
 * Status is "1" when errno is 0 and "0" otherwise, and any error message is added as a note. The
 * call's URL decides the apptype: component pages get "2" plus component id, page and version, and
 * everything else gets "1".
 */
package app.jsbridge3;

import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.host.hybridviewmodule.HybridViewApplication;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.provider.StatisticsResponse;

import java.util.HashMap;
import java.util.Map;

import com.obratec.ting.android.hybridview.HybridAPI;

/**
 * JS SDK statistics reporter
 */
public class JsSdkStatReporter {

    public static void reportStat(String action, String params, String jsMethod,
                                  Component comp, String compPage, long timestamp,
                                  NativeResponse response) {
        // The response must be non-null; its errno and errmsg feed the status and note fields.
        long errno = response.getErrno();
        String success = errno == 0 ? "1" : "0";
        String errmsg = response.getErrmsg();

        Map<String, Object> stats = new HashMap<>();
        stats.put("function", jsMethod);
        stats.put("url", params);
        stats.put("jsv", HybridAPI.getVersion());
        stats.put("runloop", timestamp);
        stats.put("status", success);

        if (!TextUtils.isEmpty(errmsg)) {
            stats.put("note", errmsg);
        }

        stats.put("appid", action);

        // The params string is both recorded as "url" and parsed here to classify the call.
        Uri uri = Uri.parse(params);
        boolean isFileScheme = uri != null && uri.getScheme() != null
                && uri.getScheme().contains("file") && comp != null;
        // Both conditions require a non-null comp, which keeps the component branch below from
        // dereferencing null.
        boolean isComponentHost = "component.xm".equals(uri.getHost()) && comp != null;

        if (isFileScheme || isComponentHost) {
            stats.put("apptype", "2");
            stats.put("compid", comp.getCompId());
            stats.put("pageid", compPage);
            stats.put("compv", comp.getVersion());
        } else {
            stats.put("apptype", "1");
        }

        HybridViewApplication.statistics().postStat(stats);
    }

    /**
     * Responds with the statistics payload from StatisticsResponse.stat().
     */
    public static void respondWithStats(BaseJsSdkAction.ResponseCallback callback) {
        callback.respond(StatisticsResponse.stat());
    }
}
