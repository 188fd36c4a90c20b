/*
 * Writes a calendar event described by the page's JSON through CalendarHelper and relays the
 * helper's result object back to the page. It uses the HybridHost form of doAction from
 * BaseJsSdkAction. It needs the host's FragmentActivity.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.calendar;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

import calendar.CalendarHelper;

/**
 * 写入日历
 */
public class CalendarWriteAction extends BaseJsSdkAction {
    @Override
    public void doAction(HybridHost host, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback responseCallback, String traceId) {
        super.doAction(host, jsonObject, responseCallback, traceId);
        CalendarHelper.log("doAction "+jsonObject);
        final FragmentActivity activity = host.getActivityContext();
        // With no activity the call fails at once and CalendarHelper is never reached.
        if (activity == null) {
            responseCallback.respond(NativeResponse.fail());
            return ;
        }

        CalendarHelper.writeEvent(activity, jsonObject, new CalendarHelper.Callback() {
            @Override
            public void onResult(JSONObject result) {
                CalendarHelper.log("callback in JSSDK, data: "+result);
                // Every result from the helper is reported as success, so the page must read the
                // returned JSON to learn the outcome.
                responseCallback.respond(NativeResponse.success(result));
            }
        });

    }
}
