/*
 * Seeks the player to the page's "playHead" value. A missing value fails at once. The rest runs on
 * the UI thread and needs a loaded model. Seeking outside status 3 is allowed only when the view
 * is attached to a NativeHybridFragment whose arguments set one of two podcast flags to true.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.gplayer;

import android.os.BaseBundle;

import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.opensdk.model.PlayableModel;

import org.json.JSONObject;

import player.PlayerManager;

public class JsSdkGPlayerSeekAction extends BaseGPlayerAudioAction {

	@Override
	public void doAction(final HybridView2 hybridView, JSONObject jsonObject,
			final BaseJsSdkAction.ResponseCallback callback, Component component, final String callbackId) {
		super.doAction(hybridView, jsonObject, callback, component, callbackId);
		// Because -1 marks a missing value, an explicit playHead of -1 is also rejected.
		final int ms = jsonObject.optInt("playHead", -1);
		if (ms == -1) {
			callback.respond( NativeResponse.fail(-1L, "please set playHead"));
			return;
		}
		hybridView.getActivityContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				PlayerManager player = PlayerManager.getInstance(hybridView.getActivityContext());
				final PlayableModel current = player.getCurrentModel();
				if (current == null) {
					callback.respond( NativeResponse.fail(-1L, "请先开始播放"));
					return;
				}
				if (player.getStatus() == 3) {
					// 播放中可直接 seek
				} else {
					if(!(hybridView.getAttachFragment() instanceof NativeHybridFragment)) {
						callback.respond( NativeResponse.fail(-1L, "请先开始播放"));
						return;
					} else {
						NativeHybridFragment fragment = (NativeHybridFragment) hybridView.getAttachFragment();
						BaseBundle args = fragment.getArguments();
						// Fails when the arguments are null, or when neither
						// key_is_play_page_podcast_h5 nor key_is_immersive_page_podcast_h5 is
						// present and true. Either flag alone lets the seek through.
						if (args == null || (!args.containsKey("key_is_play_page_podcast_h5")
								|| !args.getBoolean("key_is_play_page_podcast_h5"))
								&& (!args.containsKey("key_is_immersive_page_podcast_h5")
								|| !args.getBoolean("key_is_immersive_page_podcast_h5"))) {
							callback.respond( NativeResponse.fail(-1L, "请先开始播放"));
							return;
						}
					}
				}
				player.seekTo(ms);
				// "playing" is reported even when the player was not playing before the seek.
				callback.respond( getCurrentPlayInfo(hybridView
						.getActivityContext(), "playing", current.getDataId()));
			}
		});
	}


	@Override
	public boolean needStatRunloop() {
		return false;
	}

}
