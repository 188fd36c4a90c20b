/*
 * Subscribes a hybrid view to player events. The page's "events" array becomes a set of names,
 * which is handed to GPlayerManager with this call's callback, and that callback then receives
 * every matching event response. reset and onDestroy unregister the view before calling up to the
 * base class.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.gplayer;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsSdkGPlayerRegisterAction extends BaseGPlayerAudioAction {

	@Override
	public void doAction(HybridView2 hybridView, JSONObject jsonObject,
			BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
		super.doAction(hybridView, jsonObject, callback, component, callbackId);
		JSONArray events = jsonObject.optJSONArray("events");
		if (events == null || events.length() == 0) {
			callback.respond(NativeResponse.fail(-1L, "参数异常"));
			return;
		}
		// Empty strings are dropped and duplicates collapse in the set. An array holding only
		// empty strings still registers, but with no events.
		Set<String> eventList = new HashSet<>();
		for (int i = 0; i < events.length(); i++) {
			final String event = events.optString(i);
			if (TextUtils.isEmpty(event)) {
				continue;
			}
			eventList.add(event);
		}
		// No direct response is sent here. register replies at once with the current state if a
		// model is loaded.
		GPlayerManager.getInstance().register(hybridView, new EventSubscriber(callback, eventList));
	}


	@Override
	public boolean needStatRunloop() {
		return false;
	}

	@Override
	public void reset(HybridView2 hybridView) {
		GPlayerManager.getInstance().unregister(hybridView);
		super.reset(hybridView);
	}

	@Override
	public void onDestroy(HybridView2 hybridView) {
		GPlayerManager.getInstance().unregister(hybridView);
		super.onDestroy(hybridView);
	}
}
