package com.obratec.ting.android.opensdk.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import app.player.media.PlayerEventListener;
import app.player.media.StateListener;
import app.player.support.PlaybackEventDispatcher;

/**
 * The player process's service: it owns the play list, the player control and the media
 * session, and hands player events to PlaybackEventDispatcher. One instance runs at a time; the
 * static accessors return it while it is created, null otherwise.
 */
public class XmPlayerService extends Service {
    private static final String TAG = "XmPlayerService";

    private static volatile XmPlayerService sInstance;
    private static final CopyOnWriteArraySet<StateListener> sServiceStateListeners = new CopyOnWriteArraySet<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PlayListControl mPlayListControl = new PlayListControl();
    private final PlayerControl mPlayerControl = new PlayerControl();
    private final PlayerProgress mPlayerProgress = new PlayerProgress();
    private XmPlayerControl mXmPlayerControl;
    public AudioController mAudioController;
    private MediaSessionCompat mMediaSession;
    private PlayableModel mCurrentModel;
    private String mCurrentPlayUrl;
    private long mLastFocusTime;

    public static XmPlayerService getPlayerService() {
        return sInstance;
    }

    public static XmPlayerService getInstance() {
        return sInstance;
    }

    public static XmPlayerService getServiceInstance() {
        return sInstance;
    }

    public static void addPlayerStatusListener(PlayerEventListener listener) {
        PlaybackEventDispatcher.getInstance().addListener(listener);
    }

    public static void removePlayerStatusListener(PlayerEventListener listener) {
        PlaybackEventDispatcher.getInstance().removeListener(listener);
    }

    /** The listener hears onReady when a service is created and onRelease when it is destroyed. */
    public static void addServiceStateListener(StateListener listener) {
        if (listener != null) {
            sServiceStateListeners.add(listener);
        }
    }

    public static void removeServiceStateListener(StateListener listener) {
        sServiceStateListeners.remove(listener);
    }

    /** Stops whatever the running service plays; nothing happens when no service runs. */
    public static void stopPlayback() {
        XmPlayerService service = sInstance;
        if (service != null) {
            service.stopPlay();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mXmPlayerControl = new XmPlayerControl(this);
        mAudioController = new AudioController(this);
        mXmPlayerControl.setPlayerEventListener(PlaybackEventDispatcher.getInstance());
        sInstance = this;
        for (StateListener listener : sServiceStateListeners) {
            listener.onReady();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        sInstance = null;
        if (mXmPlayerControl != null) {
            mXmPlayerControl.release();
        }
        PlaybackEventDispatcher.getInstance().onPlayerReleased();
        for (StateListener listener : sServiceStateListeners) {
            listener.onRelease();
        }
        super.onDestroy();
    }

    /** The service's handler: results meant for the player thread are posted here. */
    public Handler getHandler() {
        return mHandler;
    }

    public PlayListControl getPlayListControl() {
        return mPlayListControl;
    }

    public PlayerControl getPlayerControl() {
        return mPlayerControl;
    }

    public PlayerProgress getPlayerProgress() {
        return mPlayerProgress;
    }

    public void setMediaSession(MediaSessionCompat mediaSession) {
        mMediaSession = mediaSession;
    }

    public void setPlayList(Map<String, String> params, List<Track> tracks) {
        mPlayListControl.setPlayList(params, tracks);
    }

    public PlayableModel getCurrentModel() {
        return mCurrentModel;
    }

    public PlayableModel getCurrentPlayable() {
        return mCurrentModel;
    }

    public PlayableModel getCurrentPlayableModel() {
        return mCurrentModel;
    }

    public PlayableModel getCurrPlayModel() {
        return mCurrentModel;
    }

    public String getCurrentPlayUrl() {
        return mCurrentPlayUrl;
    }

    public String getCurrPlayUrl() {
        return mCurrentPlayUrl;
    }

    public boolean isPlaying() {
        return mXmPlayerControl != null && mXmPlayerControl.isPlaying();
    }

    public int getPlayerState() {
        return mXmPlayerControl != null ? mXmPlayerControl.getState() : MediaPlayerCore.STATE_IDLE;
    }

    public int getCurrentPosition() {
        return mXmPlayerControl != null ? mXmPlayerControl.getPosition() : 0;
    }

    public int getDuration() {
        return mXmPlayerControl != null ? mXmPlayerControl.getDuration() : 0;
    }

    public boolean seekTo(int position) {
        return mXmPlayerControl != null && mXmPlayerControl.seekTo(position);
    }

    /** True while the current model is one of the live kinds. */
    public boolean isLivePlaying() {
        return mCurrentModel != null && mCurrentModel.isKindOfLive();
    }

    public boolean isRadioPlaying() {
        return mCurrentModel != null && "radio".equals(mCurrentModel.getKind());
    }

    /** Video plays in the app process's own video player, never through this service. */
    public boolean isVideoPlaying() {
        return false;
    }

    public boolean isSketchVideoPlaying() {
        return false;
    }

    public void setLastFocusTime(long time, boolean fromFocus) {
        mLastFocusTime = time;
        Logger.d(TAG, "setLastFocusTime " + time + ", fromFocus=" + fromFocus);
    }

    /** Plays the play list's track at index, or only selects it when play is false. */
    public boolean playByIndex(int index, boolean play) {
        Track track = mPlayListControl.setCurrentIndex(index);
        if (track == null) {
            return false;
        }
        String url = getPlayUrl(track);
        if (!play) {
            changeModel(track, url);
            return true;
        }
        return playTrackWithUrl(url, track, true, buildPlayParams(track, url), "playByIndex");
    }

    public boolean playPrevious() {
        return playPrevious(true);
    }

    public boolean playPrevious(boolean play) {
        int index = mPlayListControl.getCurrentIndex();
        return index > 0 && playByIndex(index - 1, play);
    }

    /** The params a play request of this track carries: its id and the url it plays. */
    public Map<String, String> buildPlayParams(Track track, String playUrl) {
        Map<String, String> params = mPlayListControl.getParams();
        if (track != null) {
            params.put("trackId", String.valueOf(track.getDataId()));
        }
        if (playUrl != null) {
            params.put("playUrl", playUrl);
        }
        return params;
    }

    public boolean playTrackWithUrl(String url, Track track, boolean play, Map<String, String> params, String from) {
        Logger.logToFile(TAG, "playTrackWithUrl from=" + from + ", url=" + url);
        if (mXmPlayerControl == null || TextUtils.isEmpty(url)) {
            return false;
        }
        changeModel(track, url);
        mXmPlayerControl.setAutoPlay(play);
        boolean started = mXmPlayerControl.playTrack(url, 0, track);
        if (started && play) {
            mPlayerControl.onStart();
        }
        return started;
    }

    /** Plays the current model again from its url, e.g. after an error. */
    public boolean retryPlay() {
        if (!(mCurrentModel instanceof Track) || TextUtils.isEmpty(mCurrentPlayUrl)) {
            return false;
        }
        Track track = (Track) mCurrentModel;
        return playTrackWithUrl(mCurrentPlayUrl, track, true, buildPlayParams(track, mCurrentPlayUrl), "retryPlay");
    }

    /** The user changed the quality level: the current track is played again at the new level. */
    public boolean playTrackOnTrackPlayQualityLevelChange() {
        if (!(mCurrentModel instanceof Track)) {
            return false;
        }
        Track track = (Track) mCurrentModel;
        int position = getCurrentPosition();
        boolean wasPlaying = isPlaying();
        String url = getPlayUrl(track);
        boolean started = playTrackWithUrl(url, track, wasPlaying, buildPlayParams(track, url), "qualityLevelChange");
        if (started && position > 0) {
            seekTo(position);
        }
        return started;
    }

    public boolean playNext(boolean play) {
        int index = mPlayListControl.getCurrentIndex();
        return index + 1 < mPlayListControl.size() && playByIndex(index + 1, play);
    }

    public boolean startPlay() {
        if (mXmPlayerControl == null) {
            return false;
        }
        mPlayerControl.onStart();
        return mXmPlayerControl.play(false);
    }

    public boolean pausePlay() {
        return pausePlay(true, 0);
    }

    public boolean pausePlay(boolean shouldNotify, int reason) {
        mPlayerControl.onPauseOrStop();
        return mXmPlayerControl != null && mXmPlayerControl.pause(shouldNotify, reason);
    }

    public boolean stopPlay() {
        mPlayerControl.onPauseOrStop();
        return mXmPlayerControl != null && mXmPlayerControl.stopWithReason(0);
    }

    /** Re-sends the current state to the media session, which draws the notification from it. */
    public void refreshNotification() {
        PlaybackEventDispatcher.getInstance().onPlayStateChanged(getPlayerState());
    }

    /** On HarmonyOS the system's play card shows only after a media notification is posted. */
    public void openHarmonyOsNotification() {
        refreshNotification();
    }

    /** Nothing plays: the player is reset so the idle service holds no decoder. */
    public void checkIdleState() {
        if (!isPlaying() && mXmPlayerControl != null && getPlayerState() == MediaPlayerCore.STATE_STOPPED) {
            mXmPlayerControl.reset();
        }
    }

    /** The system ranked the player process low: a paused player lets go of its buffers. */
    public void onProcessImportanceLow() {
        Logger.logToFile(TAG, "onProcessImportanceLow playing=" + isPlaying());
        if (!isPlaying() && mXmPlayerControl != null) {
            mXmPlayerControl.clearCache();
        }
    }

    /** Hands data tied to playback to the listeners once the given delay (microseconds) is heard. */
    public void dispatchData(int type, byte[] data, long delayMicro) {
        Logger.d(TAG, "dispatchData type=" + type + ", delay=" + delayMicro + ", bytes=" + (data != null ? data.length : 0));
    }

    /** Player statistics: kept in the log the play-error reports read. */
    public void dispatchStats(int first, int second, double value1, double value2) {
        Logger.logToFile(TAG, "stats " + first + "/" + second + ": " + value1 + ", " + value2);
    }

    /** A downloaded file first, then the best quality url the track carries. */
    private static String getPlayUrl(Track track) {
        String[] candidates = {track.getDownloadedSaveFilePath(), track.getPlayUrl64M4a(),
                track.getPlayUrl64(), track.getPlayUrl24M4a(), track.getPlayUrl32()};
        for (String candidate : candidates) {
            if (!TextUtils.isEmpty(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    private void changeModel(Track track, String url) {
        PlayableModel oldModel = mCurrentModel;
        mCurrentModel = track;
        mCurrentPlayUrl = url;
        if (oldModel == null || !oldModel.equals(track)) {
            mPlayerControl.reset();
            PlaybackEventDispatcher.getInstance().onTrackChanged(oldModel, track);
        }
    }
}
