/*
 * Supplies the shared response format for the player bridge actions. getCallBackParams packs id,
 * duration, currentTime and status into a JSON object, and getCurrentPlayInfo fills that object
 * from the live PlayerManager and wraps it as a success response.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.gplayer;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.hybrid.provider.media.BaseMediaAction;
import com.obratec.ting.android.hybridview.NativeResponse;

import org.json.JSONException;
import org.json.JSONObject;

import player.PlayerManager;

public class BaseGPlayerAudioAction extends BaseMediaAction {

	@Override
	public boolean needStatRunloop() {
		return false;
	}

	/**
	 * Adds eventType only when it is non-null and non-empty, so getCurrentPlayInfo, which passes
	 * "", never produces that key. A JSONException is printed, and the object built so far is
	 * still returned.
	 */
	public static JSONObject getCallBackParams(String id, long duration,
			long currentTime, String status, String eventType) {
		JSONObject object = new JSONObject();
		try {
			object.put("id", id);
			object.put("duration", duration);
			object.put("currentTime", currentTime);
			object.put("status", status);
			if (!TextUtils.isEmpty(eventType)) {
				object.put("eventType", eventType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	protected JSONObject getCallBackParams(String id, long duration,
			long currentTime, String status) {
		return getCallBackParams(id, duration, currentTime, status, null);
	}

	@NonNull
	protected NativeResponse getCurrentPlayInfo(Context context,
			String status, long soundId) {
		PlayerManager player =  PlayerManager.getInstance(context);
		final JSONObject jsObj = getCallBackParams(String.valueOf(soundId),
				player.getDuration(),
				player.getCurrentPosition(), status, "");
		return NativeResponse.success(jsObj);
	}
}
