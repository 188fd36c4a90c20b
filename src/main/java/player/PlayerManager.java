package player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.XmPlayerControl;

import app.player.media.PlayerEventListener;
import app.player.support.PlaybackEventDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's handle on the sound player: it keeps the play list and the current sound, and drives
 * XmPlayerControl for playback. The player counts as connected once the main looper has run after
 * the first getInstance; listeners added before that are told then. Pause and stop calls carry
 * the number of the reason (60xxx), which goes on to the player control.
 */
public class PlayerManager {

    /** Told once the player is ready to take commands. */
    public interface PlayerConnectListener {
        void onConnected();
    }

    /** A listener of the player's state that a bundle's wrapper (app.bridge.TrackWrapperManager) keeps by id. */
    public interface PlayerStateListener {
    }

    /** Folder name of the player's media cache (see VideoMediaCacheManager). */
    private static final String PLAYER_CACHE_DIR = "video_exo_player_cache";
    private static volatile PlayerManager sInstance;
    private static volatile int sEnvironment = 1;
    /** Set from an iting link's ignore_request_focus parameter. */
    public static boolean ignoreRequestFocus;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PlayerConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private final List<Track> playList = new ArrayList<>();
    private XmPlayerControl playerControl;
    private PlayableModel currentModel;
    private int playIndex = -1;
    private volatile boolean connected;

    private int playMode;
    private boolean autoPlay = true;
    private boolean playServiceInited;
    private boolean playingFlag;
    private boolean loggedIn;
    private boolean playErrorStatistic;
    private boolean logEnabled;
    private boolean logToFile;
    private boolean netLogEnabled;
    private boolean preloadEnabled;
    private boolean pushGuard;
    private boolean initForPlay;
    private int notificationStyle;
    private long lastFocusTime;
    private boolean childProtectEnabled;
    private String ageRange;
    private String oaid;
    private String encryptedOaid;
    private Config config;

    private PlayerManager(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                for (PlayerConnectListener listener : connectListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    public static PlayerManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PlayerManager.class) {
                if (sInstance == null) {
                    sInstance = new PlayerManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Bytes held on disk by the player's media cache (the folder that XmExoPlayer's cache is kept
     * in, under the app's external files folder); 0 before the player has been created.
     */
    public static long getCacheSize() {
        PlayerManager manager = sInstance;
        if (manager == null) {
            return 0;
        }
        return folderSize(new File(manager.appContext.getExternalFilesDir(""), PLAYER_CACHE_DIR));
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /** Server environment code (1 = production) that the player uses for its own requests. */
    public static void switchEnvironment(int environment) {
        sEnvironment = environment;
    }

    public static int getEnvironment() {
        return sEnvironment;
    }

    private synchronized XmPlayerControl control() {
        if (playerControl == null) {
            playerControl = new XmPlayerControl(appContext);
            playerControl.setPlayerEventListener(PlaybackEventDispatcher.getInstance());
            playerControl.setPlayMode(playMode);
            playerControl.setAutoPlay(autoPlay);
        }
        return playerControl;
    }

    // ---- connection ----

    public boolean isConnected() {
        return connected;
    }

    public void addConnectListener(PlayerConnectListener listener) {
        if (listener != null && !connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public void removeConnectListener(PlayerConnectListener listener) {
        connectListeners.remove(listener);
    }

    /** The listener hears the player's events (start, pause, stop, errors ...) from now on. */
    public void addPlayerStatusListener(PlayerEventListener listener) {
        PlaybackEventDispatcher.getInstance().addListener(listener);
    }

    public void removePlayerStatusListener(PlayerEventListener listener) {
        PlaybackEventDispatcher.getInstance().removeListener(listener);
    }

    // ---- current sound ----

    public PlayableModel getCurrentModel() {
        return currentModel;
    }

    public PlayableModel getCurrentModel(boolean fromService) {
        return currentModel;
    }

    public PlayableModel getCurrentSound() {
        return currentModel;
    }

    public PlayableModel getCurrSound(boolean fromService) {
        return currentModel;
    }

    public PlayableModel getCurrentPlayable() {
        return currentModel;
    }

    public PlayableModel getCurrentPlayableModel() {
        return currentModel;
    }

    public PlayableModel getPlayableModel(boolean fromService) {
        return currentModel;
    }

    public Track getCurrentTrack(boolean fromService) {
        return currentModel instanceof Track ? (Track) currentModel : null;
    }

    public boolean hasPlayableContent() {
        return currentModel != null;
    }

    /** Whether a live stream (kind live_flv, ent_live_flv or live_course) is playing now. */
    public boolean isLiveEnabled() {
        if (currentModel == null || !isPlaying()) {
            return false;
        }
        String kind = currentModel.getKind();
        return "live_flv".equals(kind) || "ent_live_flv".equals(kind) || "live_course".equals(kind);
    }

    /** The url the player plays now, or null when it has none. */
    public String getCurrentUrl() {
        XmPlayerControl control = playerControl;
        return control == null ? null : control.getPlayUrl();
    }

    /** Whether the player already holds a url for the current sound. */
    public boolean isUrlReady() {
        return !TextUtils.isEmpty(getCurrentUrl());
    }

    /** A line that describes what plays now, for the debug play-info view. */
    public String getPlayInfo() {
        XmPlayerControl control = playerControl;
        return "model=" + currentModel
                + ", url=" + (control == null ? null : control.getPlayUrl())
                + ", playing=" + isPlaying()
                + ", player=" + (control == null ? null : control.getPlayerName());
    }

    // ---- state ----

    public boolean isPlaying() {
        return playerControl != null && playerControl.isPlaying();
    }

    public boolean isPaused() {
        return playerControl == null || playerControl.isPaused();
    }

    // ---- play list ----

    public void playList(List<Track> tracks, int index) {
        synchronized (playList) {
            playList.clear();
            if (tracks != null) {
                playList.addAll(tracks);
            }
        }
        playAt(index);
    }

    /** Takes the new list in place of the old one; plays the given index only if it was playing. */
    public void replacePlayList(List<Track> tracks, int index) {
        boolean wasPlaying = isPlaying();
        synchronized (playList) {
            playList.clear();
            if (tracks != null) {
                playList.addAll(tracks);
            }
            playIndex = index;
            currentModel = index >= 0 && index < playList.size() ? playList.get(index) : null;
        }
        if (wasPlaying) {
            playAt(index);
        }
    }

    /** A copy of the current play list. */
    public List<Track> getTrackList() {
        synchronized (playList) {
            return new ArrayList<>(playList);
        }
    }

    private void playAt(int index) {
        Track track;
        synchronized (playList) {
            if (index < 0 || index >= playList.size()) {
                return;
            }
            playIndex = index;
            track = playList.get(index);
            currentModel = track;
        }
        String url = track.getPlayUrl32();
        if (TextUtils.isEmpty(url)) {
            url = track.getPlayUrl64();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        control().playTrack(url, 0, track);
    }

    /** Plays the track at the given index of the current play list. */
    public void playIndex(int index) {
        playAt(index);
    }

    /** The player's state code (3 playing, 5 paused, ...); 0 before a player exists. */
    public int getStatus() {
        return playerControl == null ? 0 : playerControl.getState();
    }

    public int getDuration() {
        return playerControl == null ? 0 : playerControl.getDuration();
    }

    public int getCurrentPosition() {
        return playerControl == null ? 0 : playerControl.getPosition();
    }

    public boolean seekTo(int position) {
        return playerControl != null && playerControl.seekTo(position);
    }

    // ---- commands ----

    public void play() {
        if (currentModel == null) {
            return;
        }
        control().play(true);
    }

    public void resume() {
        play();
    }

    public void resumePlayback() {
        play();
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void pause() {
        if (playerControl != null) {
            playerControl.pause(true, 0);
        }
    }

    public void pause(int reason) {
        pauseWithReason(reason);
    }

    public void pauseWithReason(int reason) {
        if (playerControl != null) {
            playerControl.pauseWithReason(reason);
        }
    }

    /** Pauses for a reason that waits on the user (a dialog); resumePlayback goes on. */
    public void setPendingFlag(int reason) {
        pauseWithReason(reason);
    }

    public void stop() {
        stopPlay(0);
    }

    public void stopPlay(int reason) {
        if (playerControl != null) {
            playerControl.stopWithReason(reason);
        }
    }

    public void stopPlayer() {
        stop();
    }

    /** Stops for the given reason: the action code of a caller that must end the playback. */
    public void performAction(int reason) {
        stopPlay(reason);
    }

    public void release() {
        if (playerControl != null) {
            playerControl.release();
        }
    }

    /** Drops the player and what it played; the next command makes a fresh player. */
    public synchronized void resetPlayer() {
        if (playerControl != null) {
            playerControl.reset();
            playerControl = null;
        }
        synchronized (playList) {
            playList.clear();
            playIndex = -1;
            currentModel = null;
        }
    }

    // ---- live stream (app.player.manager.PlayerManager) ----

    public boolean isPrepared() {
        return playerControl != null && playerControl.isPrepared();
    }

    /** The surface of the full-screen video. */
    public void setSurface(Surface surface) {
        control().setSurface(surface);
    }

    /** The surface of the small preview on top. */
    public void setPreviewSurface(Surface surface) {
        control().setDisplay(surface);
    }

    public void clearSurface() {
        if (playerControl != null) {
            playerControl.setSurface(null);
            playerControl.setDisplay(null);
        }
    }

    public void releaseCache() {
        if (playerControl != null) {
            playerControl.clearCache();
        }
    }

    public void setPlaybackSpeed(float speed) {
        control().setSpeed(speed);
    }

    public float getSpeed() {
        return playerControl == null ? 1f : playerControl.getSpeed();
    }

    /** Replaces what the player tells of the sound it plays now (title, cover, host ...). */
    public void setCurrentTrack(Track track) {
        synchronized (playList) {
            if (playIndex >= 0 && playIndex < playList.size()) {
                playList.set(playIndex, track);
            }
            currentModel = track;
        }
    }

    // ---- settings ----

    public void setPlayMode(int mode) {
        this.playMode = mode;
        if (playerControl != null) {
            playerControl.setPlayMode(mode);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (playerControl != null) {
            playerControl.setAutoPlay(autoPlay);
        }
    }

    public void setVolumeGain(float left, float right) {
        control().setVolume(left, right);
    }

    public float getVolume() {
        return control().getVolume();
    }

    public void setPlayServiceInited(boolean inited) {
        this.playServiceInited = inited;
    }

    public void setPlayingFlag(boolean playing) {
        this.playingFlag = playing;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setPlayErrorStatistic(boolean enabled) {
        this.playErrorStatistic = enabled;
    }

    public void setLogEnabled(boolean enabled, boolean toFile) {
        this.logEnabled = enabled;
        this.logToFile = toFile;
    }

    /** The main process preloads the player at start. */
    public void setPreloadEnabled(boolean enabled) {
        this.preloadEnabled = enabled;
    }

    /** Set while a push guard started the player; the notification entry clears it. */
    public boolean isPushGuard() {
        return pushGuard;
    }

    public void setPushGuard(boolean pushGuard) {
        this.pushGuard = pushGuard;
    }

    /** Set when a link makes the player start for playback. */
    public void setInitForPlay(boolean initForPlay) {
        this.initForPlay = initForPlay;
    }

    public void setNotificationStyle(int style) {
        this.notificationStyle = style;
    }

    /** When this process last asked for audio focus (elapsedRealtime). */
    public void setLastFocusTime(long time) {
        this.lastFocusTime = time;
    }

    /** Child protection state and age range, kept for the player to filter what it plays. */
    public void setChildProtectEnabled(boolean enabled) {
        this.childProtectEnabled = enabled;
    }

    public void saveAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public void enableNetLog() {
        netLogEnabled = true;
    }

    public void disableNetLog() {
        netLogEnabled = false;
    }

    /** The player keeps no accessibility-mode state of its own, so there is nothing to update. */
    public void onAccessibilityModeChanged() {
    }

    /** The player shows no notification of its own here, so there is none to cancel. */
    public void cancelNotification(int id) {
    }

    public void updateOaid(String oaid, String encryptedOaid) {
        this.oaid = oaid;
        this.encryptedOaid = encryptedOaid;
    }

    public void updateConfig(Config config) {
        this.config = config;
    }
}
