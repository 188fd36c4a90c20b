/*
 * Serves the storage "getItem" call. The key is checked on the calling thread. Then a task run
 * through TaskExecutor reads the stored bytes under the caller's namespace id, decodes them as
 * UTF-8 and replies with the key and the value. JSON and encoding errors each get their own
 * failure message.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.storage;

import android.text.TextUtils;

import hybrid.cache.HybridCacheStore;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.io.UnsupportedEncodingException;

import executor.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class GetItemAction extends BaseStorageAction {
	@Override
	public void doAction(final HybridView2 webview, JSONObject params, final BaseJsSdkAction.ResponseCallback callback,
						 Component comp, String url) {
		super.doAction(webview, params, callback, comp, url);

		// optString gives "" for a missing key, so a missing key and an empty key both fail here,
		// before any task is queued.
		final String key = params.optString("key");
		if (TextUtils.isEmpty(key)) {
			callback.respond(NativeResponse.fail(-1L, "args is illegal:key is empty"));
			return;
		}
		final String compId = getCompId(comp, url);
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Reads by namespace id plus key, so the same key under another host or component
				// is a separate entry.
				byte[] value = HybridCacheStore.getInstance().get(compId, key);
				String currentValue = null;
				try {
					JSONObject result = new JSONObject();
					result.put("key", key);
					// A missing entry is not an error. For example, asking for a key that was
					// never set replies with success and {key, value: ""}.
					if (value != null) {
						currentValue = new String(value, "UTF-8");
						result.put("value", currentValue);
					} else {
						result.put("value", "");
					}
					callback.respond(NativeResponse.success(result));
				} catch (JSONException e) {
					e.printStackTrace();
					callback.respond(NativeResponse.fail(-1L, "get item JSONException"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					callback.respond(NativeResponse.fail(-1L, "get item encoding error"));
				}
			}
		});

	}

	@Override
	public boolean needStatRunloop() {
		return false;
	}
}
