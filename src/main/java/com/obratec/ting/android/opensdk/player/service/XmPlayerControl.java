/*
 * Wraps one local player core and a RemoteControl, deciding per call which side handles it.
 * Transport changes such as prepare, reset, seek, tempo, stop, pause and release reach the remote
 * control only while it reports playing, and then reach the local player too. Track-bound calls
 * (auto play, should play, play, position, duration, state) go to the remote control instead of
 * the local player when it reports playing the model kept in currentModel. playUrl and playTrack
 * set that model, so they must run before those checks refer to a new track.
 */
package com.obratec.ting.android.opensdk.player.service;

import android.content.Context;
import android.view.Surface;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.player.XMediaPlayer;
import com.obratec.ting.android.player.model.HttpConfig;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;
import app.player.media.PlayerEventListener;
import app.playercheck.PlayerExceptionChecker;
import app.remote.ProgressListener;
import app.remote.RemoteControl;
import app.util3.TingDataStore;

public class XmPlayerControl{
	/**
	 * Built once in the constructor as a MediaPlayerCoreImpl; every call not handled by the remote
	 * control ends here.
	 */
	private final MediaPlayerCore player;
	/**
	 * Stays null until playUrl or playTrack runs, so earlier track checks pass null to
	 * isPlayingTrack.
	 */
	private PlayableModel currentModel = null;
	private final RemoteControl remoteControl = new RemoteControl();

	// Forwards the player's progress to the remote control while it is active.
	private final ProgressListener progressListener = new ProgressListener() {
		@Override
		public void onProgress(int duration) {
			if (remoteControl.isPlaying()) {
				remoteControl.setDuration(duration);
			}
		}
	};

	public XmPlayerControl(Context context) {
		// The flag is only logged; the same player implementation is built whichever value it has.
		boolean newPlayController = isUseNewPlayController(context);
		Logger.logToFile("XmPlayerControl: XmPlayerControl: " + newPlayController);
		Logger.d("XmPlayerControl", "XmPlayerControl: XmPlayerControl: " + newPlayController);
		player = new MediaPlayerCoreImpl(context);
		// Registering the listener lets the remote control's duration follow the local player's
		// progress reports.
		player.setProgressListener(progressListener);
    }

	public static boolean isUseNewPlayController(Context context) {
        Logger.d("XmPlayerControl", "XmPlayerControl: isUseNewPlayController: isUseNewPlayController");
        // Debug mode forces true without reading the stored setting.
        if (SchemeConfig.debugMode) {
            Logger.d("XmPlayerControl", "XmPlayerControl: isUseNewPlayController: isUseNewPlayController true");
            return true;
        }
        Logger.d("XmPlayerControl", "XmPlayerControl: isUseNewPlayController: isUseNewPlayController 2");
        // Falls back to the stored flag, which reads as true when it was never written.
        return TingDataStore.getInstance(context).getBooleanWithDefault("key_if_use_new_xmplayercontrol",
                true);
    }

	public void setSurface(Surface surface) {
		player.setSurface(surface);
	}

	public void prepare() {
		if (remoteControl.isPlaying()) {
			remoteControl.reset();
		}
		player.prepare();
	}

	public void reset() {
		if (remoteControl.isPlaying()) {
			remoteControl.reset();
		}
		player.reset();
	}

	public void resume() {
		player.resume();
	}

	public void finish() {
		player.finish();
	}

	public boolean seekTo(int duration) {
		if (remoteControl.isPlaying()) {
			remoteControl.seekTo(duration);
		}
		return player.seekTo(duration);
	}

	public void setLooping(boolean isLooping) {
		player.setLooping(isLooping);
	}

	public void setPlayMode(int mode) {
		player.setPlayMode(mode);
	}

	public void setPlaybackListener(XMediaPlayer.PlaybackListener playbackListener2) {
		player.setPlaybackListener(playbackListener2);
	}

	public void setProgressCallback(ProgressCallback progressCallback) {
		player.setProgressCallback(progressCallback);
	}

	/**
	 * The same listener goes to both sides, so events arrive whichever side is playing.
	 */
	public void setPlayerEventListener(PlayerEventListener playerEventListener) {
		remoteControl.setListener(playerEventListener);
		player.setPlayerEventListener(playerEventListener);
	}

	public void setHttpConfig(HttpConfig httpConfig) {
		player.setHttpConfig(httpConfig);
	}

	public void setAutoPlay(boolean autoPlay) {
		// While the remote control plays the current model, the request is dropped and neither
		// side receives it.
		if (remoteControl.isPlayingTrack(currentModel)) {
			return;
		}
		player.setAutoPlay(autoPlay);
	}

	public void setShouldPlay(boolean shouldPlay) {
		// Only one side gets the flag, unlike the transport calls that may reach both.
		if (remoteControl.isPlayingTrack(currentModel)) {
			remoteControl.setShouldPlay(shouldPlay);
		} else {
			player.setShouldPlay(shouldPlay);
		}
	}

	public void setTempo(float speedi) {
		if (remoteControl.isPlaying()) {
			remoteControl.setTempo(speedi);
		}
		player.setTempo(speedi);
	}

	public void setVolume(float f, float f2) {
		player.setVolume(f, f2);
	}

	public void setMute(boolean isMuted) {
		player.setMute(isMuted);
	}

	public void setSpeed(float speed) {
		player.setSpeed(speed);
	}

	public void prepareAsync() {
		player.prepareAsync();
	}

	public void setAutoReplay(boolean autoReplay) {
		player.setAutoReplay(autoReplay);
	}

	public boolean stopWithReason(int stopReason) {
		if (remoteControl.isPlaying()) {
			remoteControl.stop();
		}
		Logger.logToFile("XmPlayerControl", "stop reason=" + stopReason);
		return player.stop();
	}

	public void clear() {
		player.clear();
	}

	public void updatePlayProgress(int progress, int duration) {
		remoteControl.updatePlayProgress(progress, duration);
	}

	public void setDisplay(Surface surface) {
		player.setDisplay(surface);
	}

	public int getBufferProgress() {
		return player.getBufferProgress();
	}

	public String getPlayUrl() {
		return player.getPlayUrl();
	}

	/**
	 * Reads from the remote control when it plays the current model, otherwise from the local
	 * player; getDuration and getState choose the same way.
	 */
	public int getPosition() {
		return remoteControl.isPlayingTrack(currentModel)
				? remoteControl.getPosition()
				: player.getPosition();
	}

	public float getSpeed() {
		return player.getSpeed();
	}

	public int getDuration() {
		return remoteControl.isPlayingTrack(currentModel)
				? remoteControl.getDuration2()
				: player.getDuration();
	}

	public String getCurrentSource() {
		return player.getCurrentSource();
	}

	public long getPositionLong() {
		return player.getPositionLong();
	}

	public int getState() {
		return remoteControl.isPlayingTrack(currentModel)
				? remoteControl.getState()
				: player.getState();
	}

	public float getTempoValue() {
		return player.getTempoValue();
	}

	public long getDurationLong() {
		return player.getDurationLong();
	}

	public float getVolume() {
		return player.getVolume();
	}

	public boolean playUrl(String url, int mediaSourceType, PlayableModel model) {
		// The remote control is re-initialised only if it is already playing; currentModel is
		// updated in every case, so later track checks compare against this model.
		if (remoteControl.isPlaying()) {
			remoteControl.init(url, mediaSourceType, model);
		}
		currentModel = model;
		return player.playUrl(url, mediaSourceType);
	}

	public boolean playTrack(String url, int mediaSourceType, PlayableModel model) {
		// Stored before the check so later play and getter calls see the same model as this
		// decision.
		currentModel = model;
		if (remoteControl.isPlayingTrack(model)) {
			// On the remote path the local player is not given the URL, and playback is requested
			// right after init; the returned value is init's result.
			boolean isSuccess = remoteControl.init(url, mediaSourceType, model);
			remoteControl.setShouldPlay(true);
			return isSuccess;
		}

		return player.playTrack(url, mediaSourceType);
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public boolean isPaused() {
		return player.isPaused();
	}

	public boolean isPrepared() {
		return player.isPrepared();
	}

	public boolean isLooping() {
		return player.isLooping();
	}

	public String getPlayerName() {
		return player.getPlayerName();
	}

	/**
	 * Behaves like pause(true, pauseReason), always notifying listeners.
	 */
	public boolean pauseWithReason(int pauseReason) {
		if (remoteControl.isPlaying()) {
			remoteControl.pause(true);
		}
		Logger.logToFile("XmPlayerControl", "pause reason=" + pauseReason);
		// The reason is reported to the checker before the local player pauses, so it is recorded
		// even if the pause returns false.
		PlayerExceptionChecker.getInstance().onPauseReason(true, pauseReason);
		return player.pause(true);
	}

	public boolean pause(boolean shouldNotify, int pauseReason) {
		if (remoteControl.isPlaying()) {
			remoteControl.pause(shouldNotify);
		}
		Logger.logToFile("XmPlayerControl", "pause shallNotifyListener=" + shouldNotify + ",reason=" + pauseReason);
		PlayerExceptionChecker.getInstance().onPauseReason(shouldNotify, pauseReason);
		return player.pause(shouldNotify);
	}

	/**
	 * The flag only reaches the local player; the remote path ignores it.
	 */
	public boolean play(boolean errorFeedBackToServer) {
		if (remoteControl.isPlayingTrack(currentModel)) {
			return remoteControl.play();
		}
		return player.play(errorFeedBackToServer);
	}

	public void release() {
		if (remoteControl.isPlaying()) {
			remoteControl.release();
		}
		player.release();
	}

	public void clearCache() {
		player.clearCache();
	}

	/**
	 * Set on the local player via setProgressCallback; the remote control never receives it.
	 */
	public interface ProgressCallback {
		void onProgress(int currentPostion);
	}

}
