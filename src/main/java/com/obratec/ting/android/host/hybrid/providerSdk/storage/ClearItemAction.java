/*
 * Handles the storage "clear" call. It works out the caller's namespace id, then wipes every entry
 * under it in a task run through TaskExecutor and replies with a success that carries no payload.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.storage;

import hybrid.cache.HybridCacheStore;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import executor.TaskExecutor;

import org.json.JSONObject;

public class ClearItemAction extends BaseStorageAction {
	@Override
	public void doAction(final HybridView2 webview, JSONObject params, final BaseJsSdkAction.ResponseCallback callback,
						 Component comp, String url) {
		super.doAction(webview, params, callback, comp, url);
		final String compId = getCompId(comp, url);
		// The clear and the reply run in the same task, so the page hears back only after clear
		// has returned.
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				HybridCacheStore.getInstance().clear(compId);
				callback.respond(NativeResponse.success());
			}
		});
	}

	@Override
	public boolean needStatRunloop() {
		return false;
	}
}
