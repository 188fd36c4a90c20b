/*
 * Resumes playback only when the player status is 5, which GPlayerManager reports as paused.
 * Otherwise, or with no loaded model, it fails. The work is posted to the UI thread, so the
 * response comes after doAction has returned.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.gplayer;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.opensdk.model.PlayableModel;

import org.json.JSONObject;

import player.PlayerManager;

public class JsSdkGPlayerResumeAction extends BaseGPlayerAudioAction {

	@Override
	public void doAction(final HybridView2 hybridView, JSONObject jsonObject,
			final BaseJsSdkAction.ResponseCallback callback, Component component, final String callbackId) {
		super.doAction(hybridView, jsonObject, callback, component, callbackId);
		hybridView.getActivityContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				PlayerManager player = PlayerManager.getInstance(hybridView.getActivityContext());
				final PlayableModel current = player.getCurrentModel();
				if (current == null) {
					callback.respond( NativeResponse.fail(-1L, "请先开始播放"));
					return;
				}
				if (player.getStatus() == 5) {
					// Subscribers are told before resume() is called, so their position comes from
					// the paused state.
					GPlayerManager.getInstance().notifyPlayResume();
					player.resume();
					callback.respond( getCurrentPlayInfo(hybridView
							.getActivityContext(), "playing", current.getDataId()));
					return;
				}
				// Any status other than 5, including playing, gets this failure.
				callback.respond( NativeResponse.fail(-1L, "没有暂停中的声音"));
			}
		});
	}


	@Override
	public boolean needStatRunloop() {
		return false;
	}

}
