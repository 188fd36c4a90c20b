/*
 * Answers a JS bridge call with the subset of requested package names that are installed on the
 * device. doAction reads the "apps" array and checks each entry with PackageInfoUtil against the
 * application context. It replies through the callback with {"installedApps": [...]}, or with a -1
 * failure when the array is missing or empty.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.launcher;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测app是否存在
 */
public class CheckInstalledAppsAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject resultJson, BaseJsSdkAction.ResponseCallback callback, Component component, String apiName) {
        super.doAction(hybridView, resultJson, callback, component, apiName);
        // optJSONArray yields null when "apps" is absent or is not an array, so both that case and
        // an empty array take the failure branch below.
        JSONArray apps = resultJson.optJSONArray("apps");
        if (apps == null || apps.length() == 0) {
            callback.respond(NativeResponse.fail(-1L, "params error apps is empty"));
            return;
        }
        JSONArray installedApps = new JSONArray();
        // Input order is kept, and an installed name listed twice appears twice; e.g.
        // ["a","b","a"] with only a installed gives ["a","a"].
        for (int i = 0 ; i < apps.length() ; ++i) {
            try {
                String app = apps.getString(i);
                // The application context is used here, whereas LaunchAppAction passes the view's
                // activity context.
                if (PackageInfoUtil.isPackageInstalled(BaseApplication.getMyApplicationContext(), app)) {
                    installedApps.put(app);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.respond(NativeResponse.fail(-1L, e.getMessage()));
            }
        }
        try {
            JSONObject result = new JSONObject();
            result.put("installedApps", installedApps);
            callback.respond(NativeResponse.success(result));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1L, e.getMessage()));
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
