/*
 * Handles the page's registerAudio call: it collects the non-empty strings from the request's
 * events array into a set and stores them with the callback on the view's audio session, so later
 * playback events for that view go to this callback.
 */
package com.obratec.ting.android.host.hybrid.provider.media.audio;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterAudioAction extends BaseAudioAction {

    @Override
    public void doAction(HybridView2 view, JSONObject request, BaseJsSdkAction.ResponseCallback responseCallback, Component component, String callbackKey) {
        super.doAction(view, request, responseCallback, component, callbackKey);
        JSONArray eventsJSON = request.optJSONArray("events");
        // A missing or empty array fails with -1 and leaves any earlier registration as it was.
        // Duplicates collapse in the set, and an array of only empty strings still registers an
        // empty set, replacing earlier events.
        if (eventsJSON != null && eventsJSON.length() != 0) {
            Set<String> events = new HashSet<>();

            for (int i = 0; i < eventsJSON.length(); ++i) {
                String event = eventsJSON.optString(i);
                if (!TextUtils.isEmpty(event)) {
                    events.add(event);
                }
            }

            this.register(view, responseCallback, events);
            responseCallback.respond(NativeResponse.success());
        } else {
            responseCallback.respond(NativeResponse.fail(-1L, "参数异常"));
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

}
