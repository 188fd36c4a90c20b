/*
 * Serves the storage "setItem" call. It requires a non-empty key and value and encodes the value
 * as UTF-8 before queueing any work. A task run through TaskExecutor then stores the bytes under
 * the caller's namespace id. The reply follows the store's integer result: 0 echoes the key and
 * value, and each nonzero code maps to a failure message.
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

public class SetItemAction extends BaseStorageAction {
	@Override
	public void doAction(HybridView2 webview, JSONObject params, final BaseJsSdkAction.ResponseCallback callback,
						 Component comp, String url) {
		super.doAction(webview, params, callback, comp, url);

		final String key = params.optString("key");
		final String value = params.optString("value");
		if (TextUtils.isEmpty(key)) {
			callback.respond(NativeResponse.fail(-1L, "args is illegal:key is empty"));
			return;
		}
		// Empty values are refused, so this path never hands the store a zero-length value.
		if (TextUtils.isEmpty(value)) {
			callback.respond(NativeResponse.fail(-1L, "args is illegal:value is empty"));
			return;
		}

		final String compId = getCompId(comp, url);

		// Encoding happens before the task is queued. If it throws, valueBytes stays null and the
		// final else branch replies with an encoding failure instead of storing anything.
		byte[] valueBytes = null;
		try {
			valueBytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (valueBytes != null) {
			// The anonymous Runnable can capture only effectively final locals, and valueBytes is
			// reassigned above, so it is copied into a final local here.
			final byte[] valueBytesTemp = valueBytes;

			TaskExecutor.execute(new Runnable() {
				@Override
				public void run() {
					int result = HybridCacheStore.getInstance().put(compId, key, valueBytesTemp);

					// 成功
					if (result == 0) {
						try {
							JSONObject _result = makeReturnJson(key, value);
							callback.respond(NativeResponse.success(_result));
						} catch (JSONException e) {
							e.printStackTrace();
							callback.respond(NativeResponse.fail(-1L, "value JSONException"));
						}
					} else {
						// Among the failure codes, -2 is reported as the per-value size limit and
						// -3 as the per-namespace total limit. Any other nonzero code gets the
						// generic save failure.
						if (result == -2) {
							callback.respond(NativeResponse.fail(-1L, "value max size is 1M"));
						} else if (result == -3) {
							callback.respond(NativeResponse.fail(-1L, "domain max size is 50M"));
						} else {
							callback.respond(NativeResponse.fail(-1L, "storage save fail"));
						}
					}
				}
			});
		} else {
			callback.respond(NativeResponse.fail(-1L, "value encoding fail"));
		}
	}
}
