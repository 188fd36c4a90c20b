/*
 * Serves the storage "removeItem" call. It validates the key, removes the entry from the caller's
 * namespace in a task run through TaskExecutor, and replies with the key and the removed value
 * decoded as UTF-8. When nothing was stored under the key, it replies with a failure.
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

public class RemoveItemAction extends BaseStorageAction {
	@Override
	public void doAction(final HybridView2 webview, JSONObject params, final BaseJsSdkAction.ResponseCallback callback,
						 Component comp, String url) {
		super.doAction(webview, params, callback, comp, url);
		// A missing or empty key is rejected right away, on the calling thread, and no task is
		// queued.
		final String key = params.optString("key");
		if (TextUtils.isEmpty(key)) {
			callback.respond(NativeResponse.fail(-1L, "args is illegal:key is empty"));
			return;
		}
		final String compId = getCompId(comp, url);
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// remove hands back the old bytes. They are decoded and echoed to the page, so the
				// reply shows what was deleted.
				byte[] valueBytes = HybridCacheStore.getInstance().remove(compId, key);
				JSONObject result = null;
				String value = null;
				if (valueBytes != null) {
					try {
						value = new String(valueBytes, "UTF-8");
						result = makeReturnJson(key, value);
						callback.respond(NativeResponse.success(result));
					} catch (JSONException e) {
						e.printStackTrace();
						callback.respond(NativeResponse.fail(-1L, "remove item JSONException"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						callback.respond(NativeResponse.fail(-1L, "remove item encoding error"));
					}
				} else {
					// Unlike getItem, a key with no stored value is reported as a failure here,
					// not as an empty success.
					callback.respond(NativeResponse.fail(-1L, "remove item value is null"));
				}
			}
		});
	}

	@Override
	public boolean needStatRunloop() {
		return false;
	}

}
