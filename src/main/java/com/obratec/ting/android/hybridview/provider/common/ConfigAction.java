/*
 * Handles the JS SDK "config" call. doAction resets the host's stored config, attaches the shared
 * handler and picks the page address, then handleConfig checks appId and apiList. If a config is
 * already stored for that domain, handleConfig saves the app key and the joined API list and
 * answers success at once. Otherwise it passes the signature data to
 * JsSdkConfigManager.checkJsApi, which receives the callback and answers instead. reset and
 * onDestroy undo the per-host state that doAction sets up.
 */
package com.obratec.ting.android.hybridview.provider.common;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.JsSdkManager;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.model.ConfigArgs;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.ArrayList;
import java.util.List;

import app.jssdk.JsApiConfigStore;
import app.jssdk.JsSdkConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigAction extends BaseJsSdkAction {
	/**
	 * Keys read from the JSON arguments sent by the page.
	 */
	public static final String ACTION_ARGS_APP_ID = "appId";
	public static final String ACTION_ARGS_API_LIST = "apiList";
	public static final String ACTION_ARGS_SIGNATURE = "signature";
	public static final String ACTION_ARGS_TIMESTAMP = "timestamp";
	public static final String ACTION_ARGS_NONCE = "nonce";

	/**
	 * Joins the array items with commas, e.g. ["share","pay"] gives "share,pay"; a null or empty
	 * array gives "".
	 */
	private String joinApiList(JSONArray apiListJsonArr) {
		if (apiListJsonArr == null || apiListJsonArr.length() == 0) {
			return "";
		} else {
			List<String> apiNames = new ArrayList<String>();
			for (int i = 0; i < apiListJsonArr.length(); i++) {
				apiNames.add(apiListJsonArr.optString(i));
			}
			return TextUtils.join(",", apiNames);
		}
	}

	private void handleConfig(HybridHost hybridHost, JSONObject actionArgs,
			ResponseCallback addJsFuncCallback, String domain) {
		String appKey = actionArgs.optString(ACTION_ARGS_APP_ID);
		if (TextUtils.isEmpty(appKey)) {
			addJsFuncCallback
					.respond(NativeResponse.fail(402L, "appId is required"));
			return;
		}
		JSONArray jSApiList = actionArgs.optJSONArray(ACTION_ARGS_API_LIST);
		if (jSApiList == null || jSApiList.length() == 0) {
			addJsFuncCallback.respond(NativeResponse.fail(402L,
					"apiList is required"));
			return;
		}

		// An array holding only an empty string, such as [""], joins to "" and is rejected here
		// even though the array passed the length check above.
		String allJsApi = joinApiList(jSApiList);
		if (TextUtils.isEmpty(allJsApi)) {
			addJsFuncCallback.respond(NativeResponse.fail(402L,
					"jsAppList is required"));
			return;
		}

		// When a config is already stored for this domain, the signature, timestamp and nonce are
		// never read.
		boolean isCached = JsApiConfigStore.getInstance()
				.hasConfig(hybridHost, domain);
		if (isCached) {
			String key = JsSdkManager.getInstance().getHandler()
					.transform(hybridHost, domain);
			JsSdkConfigManager.getInstance().saveConfig(hybridHost, key, appKey,
					allJsApi);
			addJsFuncCallback.respond(NativeResponse.success());
		} else {
			ConfigArgs args = new ConfigArgs();
			args.appKey = appKey;
			args.jsApiList = allJsApi;
			args.domain = domain;
			try {
				args.signature = actionArgs.optString(ACTION_ARGS_SIGNATURE);
				// A missing timestamp reads as 0.
				args.timestamp = actionArgs.optLong(ACTION_ARGS_TIMESTAMP);
				args.nonce = actionArgs.optString(ACTION_ARGS_NONCE);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// No response is sent here; checkJsApi receives the callback and answers.
			JsSdkConfigManager.getInstance().checkJsApi(hybridHost, domain, args,
					addJsFuncCallback);
		}
	}

	@Override
	public void doAction(HybridHost hybridHost, JSONObject actionArgs,
			ResponseCallback addJsFuncCallback, String uri) {
		super.doAction(hybridHost, actionArgs, addJsFuncCallback, uri);
		// Runs before handleConfig, so the hasConfig lookup there sees the state this reset
		// leaves.
		JsApiConfigStore.getInstance().resetConfig(hybridHost, true);
		JsSdkManager.getInstance().getHandler().onAttach(hybridHost);
		// A "uri" argument replaces the caller's uri unless it is empty or the literal text
		// "null".
		String argsUri = actionArgs.optString("uri");
		if (!TextUtils.isEmpty(argsUri) && !"null".equals(argsUri))
			uri = argsUri;
		handleConfig(hybridHost, actionArgs, addJsFuncCallback, uri);
	}

	@Override
	public void onDestroy(HybridHost hybridHost) {
		if (hybridHost != null) {
			JsApiConfigStore.getInstance().removeConfig(hybridHost);
		}
		super.onDestroy(hybridHost);
	}

	@Override
	public void reset(HybridHost hybridHost) {
		if (hybridHost != null) {
			JsApiConfigStore.getInstance().resetConfig(hybridHost, false);
		}
		// onDetach runs even when hybridHost is null, unlike the resetConfig call above.
		JsSdkManager.getInstance().getHandler().onDetach(hybridHost);
		super.reset(hybridHost);
	}
}
