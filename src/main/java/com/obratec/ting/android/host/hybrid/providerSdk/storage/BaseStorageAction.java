/*
 * Base class for the storage actions. It turns off the stat runloop and supplies the two helpers
 * the set, get, remove and clear actions share: the namespace id for stored entries and the
 * key/value reply object.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.storage;

import android.net.Uri;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseStorageAction extends BaseAction {
	@Override
	public boolean needStatRunloop() {
		return false;
	}

	/**
	 * An http or https URL is namespaced by its host, so pages on one host share entries. Any
	 * other URL falls back to the component id, or to "" when there is no component.
	 */
	public String getCompId(Component comp, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			Uri uri = Uri.parse(url);
			return uri.getHost();
		}
		if (comp == null) {
			return "";
		}
		return comp.getCompId();
	}

	public JSONObject makeReturnJson(String key, String value) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		json.put("value", value);
		return json;
	}
}
