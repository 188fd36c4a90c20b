/*
 * A process-wide singleton that relays player events to every registered hybrid view. Views are
 * keys in a WeakHashMap, so an entry also disappears once its view is garbage collected, not only
 * on unregister. Each callback checks each subscriber's event set and sends a success response
 * built from the player's current model, duration and position, plus a fixed status string. The
 * manager only starts hearing player events after the first getPlayer call, which register
 * triggers through sendCurrentState.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.gplayer;

import android.content.Context;

import androidx.annotation.NonNull;

import app.player.media.PlayerEventListener;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Map;
import java.util.WeakHashMap;

import player.PlayerManager;

public class GPlayerManager implements PlayerEventListener {

	/**
	 * Keyed by view, so a second register from the same view replaces its earlier subscriber.
	 */
	private WeakHashMap<HybridView2, EventSubscriber> callbacks = new WeakHashMap<>();
	PlayerManager player;
	private Context appContext;
	private static class InstanceHolder {
		private static GPlayerManager instance = new GPlayerManager();
		static GPlayerManager getInstance() {
			return instance;
		}
	}


	GPlayerManager() {
		this.appContext = BaseApplication.getMyApplicationContext();
	}
	public static GPlayerManager getInstance() {
		return InstanceHolder.getInstance();
	}

	public void register(HybridView2 webview, EventSubscriber callback) {
		this.callbacks.put(webview, callback);
		sendCurrentState(callback);
	}

	/**
	 * Sends the current state once to a new subscriber, whatever events it listed, and sends
	 * nothing while no model is loaded. Status 3 maps to playing and 5 to paused. Statuses 4, 6, 7
	 * and 8 map to stopped, with onPlayEndForTry when the track has a positive sample duration.
	 * Any other status sends an empty status and no eventType key.
	 */
	private void sendCurrentState(EventSubscriber action) {
		PlayableModel model = getPlayer().getCurrentModel();
		if ( model == null) {
			return;
		}
		String status = "";
		String eventType = "";
		switch (getPlayer().getStatus()) {
			case 3:
				status = "playing";
				eventType = "onPlayStart";
				break;
			case 5:
				status = "paused";
				eventType = "onPlayPause";
				break;
			case 4:
			case 6:
			case 7:
			case 8:
				if (((Track) model).getSampleDuration() > 0) {
					eventType = "onPlayEndForTry";
				} else {
					eventType = "onPlayEnd";
				}
				status = "stopped";
				break;
		}
		action.getAction().respond(buildCallbackResponse(status, eventType));
	}

	@NonNull
	private NativeResponse buildCallbackResponse(String status, String eventType) {
		return NativeResponse.success(BaseGPlayerAudioAction.getCallBackParams(getCurrentSoundId(),
				getPlayer().getDuration(),
				getPlayer().getCurrentPosition(), status, eventType));
	}

	/**
	 * Returns "" when no model is loaded, so the id field is still present.
	 */
	private String getCurrentSoundId() {

		PlayableModel current = getPlayer().getCurrentModel();
		if(current != null) {
			return String.valueOf(current.getDataId());
		}
		return "";
	}

	@Override
	public void onPlayStateChanged(int state) {
	}

	/**
	 * 停止播放
	 */
	@Override
	public void onPlayStart2() {
		// This callback reports stopped to subscribers of onPlayStop and onPlayStateChange, and a
		// subscriber listing both gets two responses.
		Logger.d("JsSdkGPlayerManager", "onPlayStop");
		for (Map.Entry<HybridView2, EventSubscriber> each : callbacks.entrySet()) {
			if (each.getValue().isSubscribed("onPlayStop")) {
				each.getValue().getAction().respond(buildCallbackResponse("stopped", "onPlayStop"));
			}
			if (each.getValue().isSubscribed("onPlayStateChange")) {
				each.getValue().getAction().respond(buildCallbackResponse("stopped", "onPlayStateChange"));
			}
		}
	}

	/**
	 * 开始播放
	 */
	@Override
	public void onPlayPause2() {
		// Reports playing to subscribers of onPlayStart and onPlayStateChange.
		Logger.d("JsSdkGPlayerManager", "onPlayStart");
		for (Map.Entry<HybridView2, EventSubscriber> each : callbacks.entrySet()) {
			if (each.getValue().isSubscribed("onPlayStart")) {
				each.getValue().getAction().respond(buildCallbackResponse("playing", "onPlayStart"));
			}
			if (each.getValue().isSubscribed("onPlayStateChange")) {
				each.getValue().getAction().respond(buildCallbackResponse("playing", "onPlayStateChange"));
			}
		}
	}

	/**
	 * 暂停播放
	 */
	@Override
	public void onPlayStop2() {
		// Reports paused to subscribers of onPlayPause and onPlayStateChange.
		Logger.d("JsSdkGPlayerManager", "onPlayPause");
		for (Map.Entry<HybridView2, EventSubscriber> each : callbacks.entrySet()) {
			if (each.getValue().isSubscribed("onPlayPause")) {
				each.getValue().getAction().respond(buildCallbackResponse("paused", "onPlayPause"));
			}
			if (each.getValue().isSubscribed("onPlayStateChange")) {
				each.getValue().getAction().respond(buildCallbackResponse("paused", "onPlayStateChange"));
			}
		}
	}

	/**
	 * Lazily fetches the player and registers this manager as its status listener, on that first
	 * call only. Until then no player event reaches the views.
	 */
	public PlayerManager getPlayer() {
		if (player == null) {
			player = PlayerManager.getInstance(appContext);
			player.addPlayerStatusListener(this);
		}
		return player;
	}

	/**
	 * Not a player callback. The resume action calls it before player.resume(), so the duration
	 * and position in these responses are read before playback restarts.
	 */
	public void notifyPlayResume() {
		Logger.d("JsSdkGPlayerManager", "onPlayResume");
		for (Map.Entry<HybridView2, EventSubscriber> each : callbacks.entrySet()) {
			if (each.getValue().isSubscribed("onPlayResume")) {
				each.getValue().getAction().respond(buildCallbackResponse("playing", "onPlayResume"));
			}
			if (each.getValue().isSubscribed("onPlayStateChange")) {
				each.getValue().getAction().respond(buildCallbackResponse("playing", "onPlayStateChange"));
			}
		}
	}

	@Override
	public void onBufferingStart() {

	}

	@Override
	public void onBufferingStop() {

	}

	@Override
	public void onSoundPrepared() {
		Logger.d("JsSdkGPlayerManager", "onSoundPrepared");
	}

	@Override
	public void onProgressChanged(int position, int duration) {
		Logger.d("JsSdkGPlayerManager", "onPlayProgress " + position + " / " + duration);
		// Every progress tick sends a playing onPlayStateChange response to each such subscriber,
		// so this path can fire often.
		for (Map.Entry<HybridView2, EventSubscriber> each : callbacks.entrySet()) {
			if (each.getValue().isSubscribed("onPlayStateChange")) {
				each.getValue().getAction().respond(buildCallbackResponse("playing", "onPlayStateChange"));
			}
		}
	}

	@Override
	public void onTrackChanged(PlayableModel oldSound, PlayableModel currentSound) {
		Logger.d("JsSdkGPlayerManager", "onSoundSwitch ");
	}

	@Override
	public void onPlayerReleased() {
		Logger.d("JsSdkGPlayerManager", "onSoundPlayComplete");
		// The model is re-read for each subscriber, and a non-Track model sends nothing. A paid,
		// unauthorized track with a positive sample duration sends onPlayEndForTry and skips
		// onPlayEnd, while every other track sends onPlayEnd.
		for (Map.Entry<HybridView2, EventSubscriber> each : callbacks.entrySet()) {
			PlayableModel current = getPlayer().getCurrentModel();
			if (!(current instanceof Track)) {
				continue;
			}
			if (((Track) current).isPaid() && !((Track) current).isAuthorized()) {
				if (((Track) current).getSampleDuration() > 0) {
					Logger.d("JsSdkGPlayerManager", "onSoundPlayComplete free done");
					if (each.getValue().isSubscribed("onPlayEndForTry")) {
						each.getValue().getAction().respond(buildCallbackResponse("stopped", "onPlayEndForTry"));
					}
					if (each.getValue().isSubscribed("onPlayStateChange")) {
						each.getValue().getAction().respond(buildCallbackResponse("stopped", "onPlayStateChange"));
					}
					continue;
				}
			}
			if (each.getValue().isSubscribed("onPlayEnd")) {
				each.getValue().getAction().respond(buildCallbackResponse("stopped", "onPlayEnd"));
			}
			if (each.getValue().isSubscribed("onPlayStateChange")) {
				each.getValue().getAction().respond(buildCallbackResponse("stopped", "onPlayStateChange"));
			}
		}
	}

	@Override
	public boolean onPlayError(XmPlayerException exception) {
		Logger.d("JsSdkGPlayerManager", "onError "+ exception.getMessage());
		// Errors are reported the same way as a normal end: status stopped, under onPlayEnd and
		// onPlayStateChange.
		for (Map.Entry<HybridView2, EventSubscriber> each : callbacks.entrySet()) {
			if (each.getValue().isSubscribed("onPlayEnd")) {
				each.getValue().getAction().respond(buildCallbackResponse("stopped", "onPlayEnd"));
			}
			if (each.getValue().isSubscribed("onPlayStateChange")) {
				each.getValue().getAction().respond(buildCallbackResponse("stopped", "onPlayStateChange"));
			}
		}
		return false;
	}

	/**
	 * Removing the view drops its subscriber, but the player listener stays attached.
	 */
	public void unregister(HybridView2 hybridView) {
		callbacks.remove(hybridView);
	}
}
