/*
 * Stops playback on the UI thread if a model is loaded and answers with status stopped, and with
 * no model it fails. Either response arrives after doAction returns. Unlike the other actions it
 * does not override needStatRunloop, so it inherits false from the base class.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.gplayer;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.opensdk.model.PlayableModel;

import org.json.JSONObject;

import player.PlayerManager;

public class JsSdkGPlayerStopAction extends BaseGPlayerAudioAction {

	@Override
	public void doAction(final HybridView2 hybridView, JSONObject jsonObject,
			final BaseJsSdkAction.ResponseCallback callback, Component component, final String callbackId) {
		super.doAction(hybridView, jsonObject, callback, component, callbackId);
		hybridView.getActivityContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The model is read before stop(), so its id is still available for the response.
				final PlayableModel current = PlayerManager.getInstance(hybridView.getActivityContext()).getCurrentModel();
				if (current == null) {
					callback.respond( NativeResponse.fail(-1L, "请先开始播放"));
					return;
				}
				PlayerManager.getInstance(hybridView.getActivityContext()).stop();
				// Duration and position come from the player after stop returns.
				callback.respond( getCurrentPlayInfo(hybridView
						.getActivityContext(), "stopped", current.getDataId()));
			}
		});
	}

}
