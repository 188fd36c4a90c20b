/*
 * Handles the pause call from a hybrid page. It fails unless a model is loaded and the player
 * status is 3, then pauses the player and responds with the paused state read back from the
 * player.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.gplayer;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.opensdk.model.PlayableModel;

import org.json.JSONObject;

import player.PlayerManager;

public class JsSdkGPlayerPauseAction extends BaseGPlayerAudioAction {

	@Override
	public void doAction(final HybridView2 hybridView, JSONObject jsonObject,
			final BaseJsSdkAction.ResponseCallback callback, Component component, final String callbackId) {
		super.doAction(hybridView, jsonObject, callback, component, callbackId);
		// Unlike resume, seek and stop, this runs on the calling thread, not through
		// runOnUiThread.
		PlayerManager player = PlayerManager.getInstance(hybridView.getActivityContext());
		final PlayableModel current = player.getCurrentModel();
		if (current == null) {
			callback.respond( NativeResponse.fail(-1L, "请先开始播放"));
			return;
		}
		if (player.getStatus() != 3) {
			callback.respond( NativeResponse.fail(-1L, "请先开始播放"));
			return;
		}
		PlayerManager.getInstance(hybridView.getActivityContext())
				.pause(60126);
		// Duration and position are read after pause returns, so the response carries the position
		// at which playback halted.
		callback.respond( getCurrentPlayInfo(hybridView
				.getActivityContext(), "paused", current.getDataId()));

	}


	@Override
	public boolean needStatRunloop() {
		return false;
	}
}
