/*
 * Plays a track that is already in the player's track list, chosen by the numeric "id" string from
 * the page. A missing or non-numeric id, usePlayList false, a null list or an id absent from the
 * list each end in a failure response. Only a match calls playIndex and returns the playing state.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.gplayer;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.opensdk.model.track.Track;

import java.util.List;

import org.json.JSONObject;

import player.PlayerManager;

public class JsSdkGPlayerPlayAction extends BaseGPlayerAudioAction {

	@Override
	public void doAction(final HybridView2 hybridView, JSONObject jsonObject,
			final BaseJsSdkAction.ResponseCallback callback, Component component, final String callbackId) {
		super.doAction(hybridView, jsonObject, callback, component, callbackId);
		String idStr = jsonObject.optString("id");
		boolean usePlayList = jsonObject.optBoolean("usePlayList", false);
		if (TextUtils.isEmpty(idStr)) {
			callback.respond( NativeResponse.fail(-1L, "参数错误"));
			return;
		}
		long id = 0;
		try {
			// Long.parseLong rejects values such as "12a" or anything beyond the long range, and
			// those reach the id format error response.
			id = Long.parseLong(idStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			callback.respond( NativeResponse.fail(-1L, "id format error"));
			return;
		}
		PlayerManager player = PlayerManager.getInstance(hybridView.getActivityContext());

		// When usePlayList is false nothing is played and a failure is returned.
		if (usePlayList) {
			List<Track> tracks = player.getTrackList();
			if (tracks == null) {
				callback.respond( NativeResponse.fail(-1L, "playlist is empty"));
				return;
			}
			int playItemId = -1;
			// The loop does not stop at the first match, so with duplicate ids the last index
			// wins: ids [7, 9, 7] with id 7 give index 2. Null entries are skipped.
			for(int i = 0; i < tracks.size(); i++) {
				if (tracks.get(i) != null && tracks.get(i).getDataId() == id) {
					playItemId = i;
				}
			}
			if (playItemId != -1) {
				player.playIndex(playItemId);
				callback.respond( getCurrentPlayInfo(hybridView
						.getActivityContext(), "playing", id));
				return;
			}
			callback.respond( NativeResponse.fail(-1L, "track id is not in play list"));
		} else {
			callback.respond( NativeResponse.fail(-1L, "usePlayList is false"));
		}
	}

	@Override
	public boolean needStatRunloop() {
		return false;
	}

}
