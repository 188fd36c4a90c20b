/*
 * Forwards a log entry from a page to the host statistics service. It takes the calling
 * component's id and version, the page id and the JS API version, adds the category, runloop and
 * note fields from the page's params, and sends them all as one "jsevent" event. It then replies
 * success to the page.
 */
package com.obratec.ting.android.host.hybrid.provider.statistic;

import com.obratec.ting.android.host.hybridviewmodule.HybridViewApplication;
import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.HashMap;

import org.json.JSONObject;

public class addLogAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String pageId) {
        super.doAction(webView, params, responseCallback, comp, pageId);

        // Keys are lowercase short names: compid, pageid, compv, jsv, category, runloop and note.
        HashMap<String, Object> map = new HashMap<String, Object>();

        // comp and params are dereferenced without checks, so both must be non-null.
        map.put("compid", comp.getCompId());
        map.put("pageid", pageId);
        map.put("compv", comp.getVersion());
        map.put("jsv", HybridAPI.getVersion());

        // optString returns an empty string for a missing key, so absent fields are sent as ""
        // rather than left out.
        map.put("category", params.optString("category"));
        map.put("runloop", params.optString("runloop"));
        map.put("note", params.optString("note"));

        HybridViewApplication.statistics().onEvent("jsevent", map);

        // Replies success once the event has been handed off; the result of onEvent is not
        // checked.
        responseCallback.respond(NativeResponse.success());

    }

}
