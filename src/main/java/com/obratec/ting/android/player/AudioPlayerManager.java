/*
 * Wraps one XMediaplayerImpl behind an integer state that both the public calls (init, play,
 * pause, seekTo, stop, release) and the player's listener callbacks read and advance. init stores
 * the url and, through initPlayerDataSource, creates or resets the player, sets its data source
 * and starts async preparation. The prepared listener then uses shouldPlay and the delayed-start
 * fields to decide whether to call play. Duration, buffer percent, pending seek offset, tempo and
 * volume are kept in fields so they outlive a single player, and every event is forwarded to the
 * business-level PlayerCallback. Players come from the configured PlayerController when there is
 * one, otherwise from a default factory.
 */
package com.obratec.ting.android.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.player.model.HttpConfig;
import com.obratec.ting.android.xmutil.Logger;

import app.exoplayer.XmExoMediaPlayer;

import playerconfig.Callback;
import playerconfig.PlayerOptions;

import app.player2.PlayerController;

/**
 * A wallper of the XMediaplayer, in order to manage the audioFocus.
 */
public class AudioPlayerManager {
    /**
     * The audioFocus.
     */
    private final PlayerController audioFocus;
    /**
     * Fallback source of players, used by createPlayer only when the options carry no
     * PlayerController.
     */
    private final PlayerController defaultFactory;
    /**
     * Application context, so this long-lived manager does not hold on to whatever narrower
     * context was passed in.
     */
    private final Context context;
    private final PlayerOptions config;

    /**
     * Current player; null until createPlayer runs and null again after releaseLastPlayer. pause,
     * stop, seekTo and play call it without a null check, so they expect state to reach their
     * branches only after a player exists.
     */
    private XMediaplayerImpl player;

    /**
     * Drives every public method. Values set in this class: 0 after a reset, 1 after
     * setDataSource, 9 while preparation runs, 2 once prepared, 3 after start, 5 after pause, 4
     * after stop, 6 on completion, 7 on error, 8 after release. Volatile, so a write on one thread
     * is visible to reads on another.
     */
    private volatile int state;

    /**
     * Url from the last init or setLastUrl; init compares against it to choose between reusing the
     * current player and reloading.
     */
    private String lastUrl;
    /**
     * Target of the seek in flight, passed to onSeekComplete and then cleared to 0.
     */
    private int seekPosition;
    /**
     * Read from the player once prepared; 0 before that and after any reset.
     */
    private int duration;
    /**
     * Start offset in ms, used once: consumed by prepareAsyncAt on the Exo player or by seekTo2
     * after start, then set back to 0.
     */
    private int seekOffset;


    /**
     * Kept so a player created later by createPlayer gets the same config.
     */
    private HttpConfig httpConfig;
    /**
     * Whether playback starts on its own after preparing; true by default, cleared by pause when
     * nothing was playing.
     */
    private boolean shouldPlay = true;
    /**
     * With delayUntilMillis, lets a prepare that finishes while shouldPlay is false still start
     * playback if the deadline lies in the future.
     */
    private boolean pendingStart = false;
    private long delayUntilMillis = 0;
    /**
     * Set on info 701, cleared on info 702 and by play; read by isBuffering.
     */
    private boolean buffering = false;
    private int bufferPercent = 0;
    /**
     * True from seekTo until the next seek completion; completions that arrive while it is false
     * are not forwarded.
     */
    private boolean seeking = false;

    /**
     * Stored by setVolume and replayed onto the player by applyVolume.
     */
    private float leftVolume = 1.0F;
    private float rightVolume = 1.0F;
    /**
     * Pushed into each new player by createPlayer; release sets it back to 1.0.
     */
    private float tempo = 1.0F;

    /**
     * The callback fro every events, such as when buffer states
     * have changed, when playStart and etc., this method is impleted
     * in the business level.
     */
    private PlayerCallback callback;

    private XMediaPlayer.CallbackListener callbackListener;

    /**
     * Set through setPlaybackListener and attached to every player by attachListeners.
     */
    private XMediaPlayer.PlaybackListener playbackListener;

    /**
     * Adapters that turn player events into state changes and PlayerCallback calls; built once by
     * initListeners and reused for every player instance.
     */
    private XMediaPlayer.CompletionListener completionListener;
    private XMediaPlayer.PreparedListener preparedListener;
    private XMediaPlayer.SeekCompleteListener seekCompleteListener;
    private XMediaPlayer.ErrorListener errorListener;
    private XMediaPlayer.InfoListener infoListener;
    private XMediaPlayer.BufferingUpdateListener bufferingUpdateListener;
    private XMediaPlayer.ProgressListener progressListener;


    /**
     * Construct of the AudioPlayerManager.
     *
     * @param context The context.
     * @param config  The Config.
     */
    public AudioPlayerManager(Context context, final PlayerOptions config) {
        super();
        this.config = config;
        this.context = context.getApplicationContext();
        // May be null. When present it supplies players and is consulted in play for its muted and
        // paused flags.
        this.audioFocus = config.playerController;
        this.defaultFactory=new Callback();
    }

    /**
     * Callbacks for the playback events.
     */
    public interface PlayerCallback {
        /**
         * When the sound starts buffering.
         */
        void onBufferingStart();

        /**
         * When the sound is stopped buffering.
         */
        void onBufferingStop();

        /**
         * The videosize Changed
         */
        void onVideoSizeChanged(int width, int height);

        /**
         * the video的之前的参数发生的变换
         */
        void onVideoRotation(int rotationDegree);

        /**
         * @param buffer the current percent that the sound has been buffered
         */
        void onBufferingProgress(int buffer);

        /**
         * When the sound has played to the end.
         */
        void onCompletion();

        /**
         * When there is error.
         * @param what  the error type
         * @param extra the extra info
         * @param err   the detail info
         */
        void onError(int what, int extra, String err);

        /**
         * When the playback progress is updated while playing.
         * @param progress the progress
         */
        void onProgressUpdate(int progress);

        /**
         * When the sound is prepared for the first time.
         */
        void onSoundPrepared();

        /**
         * When the sound is started playing.
         */
        void onStarted();

        /**
         * When the sound is paused.
         */
        void onPaused();

        /**
         * Fire the stop event.
         */
        void onStopped();


        /**
         * When there is seek, these info will be fired.
         */
        void onSeekComplete(int msc);

        /**
         * when Render Video Start to show
         */
        void onVideoRenderingStart();
    }

    /**
     * Builds each adapter only while it is still null, so later calls for a new player keep the
     * same instances. createPlayer runs it before attachListeners, which would otherwise attach
     * nulls.
     */
    private void initListeners() {
        if (completionListener == null) {
            completionListener = new XMediaPlayer.CompletionListener() {
                @Override
                public void onCompletion(@Nullable XMediaplayerImpl iMediaPlayer) {
                   Logger.logToFile("XmAudioPlayerManager initMediaPlayerListener onCompletion");
                    // Completion moves to state 6; from there play and seekTo start the player
                    // again.
                    state = 6;
                    if (callback != null) {
                        callback.onCompletion();
                    }
                }
            };
        }
        if (preparedListener == null) {
            preparedListener = new XMediaPlayer.PreparedListener() {
                @Override
                public void onPrepared(XMediaplayerImpl player) {
                   Logger.logToFile("XmAudioPlayerManager initMediaPlayerListener onPrepared shouldPlay=" + shouldPlay);
                    // State 2 sends the play call below into its start branch.
                    state = 2;
                    duration = player.getDuration();
                    if (callback != null) {
                        callback.onSoundPrepared();
                    }
                    // Playback is skipped only when autoplay is off and no delayed start lies in
                    // the future. Example: shouldPlay false, pendingStart true, delayUntilMillis
                    // five seconds ahead: the condition is false, so pendingStart is cleared and
                    // play runs. With pendingStart false, shouldPlay is set back to true for the
                    // next load and nothing starts.
                    if (!shouldPlay && (!pendingStart || delayUntilMillis <= System.currentTimeMillis())) {
                        shouldPlay = true;
                    } else {
                        pendingStart = false;
                        // play sets shouldPlay back to true and, seeing state 2, starts the
                        // player.
                        play();
                    }
                }
            };
        }
        if (seekCompleteListener == null) {
            seekCompleteListener = new XMediaPlayer.SeekCompleteListener() {
                @Override
                public void onSeekComplete(XMediaplayerImpl iMediaPlayer) {
                   Logger.logToFile("XmAudioPlayerManager initMediaPlayerListener onSeekComplete seeking=" + seeking);
                    if (seeking) {
                        if (callback != null) {
                            callback.onSeekComplete(seekPosition);
                        }
                        // Cleared so a later unrelated completion is not reported as this seek.
                        seekPosition = 0;
                        seeking = false;
                    }
                }
            };
        }
        if (errorListener == null) {
            errorListener = new XMediaPlayer.ErrorListener() {
                @Override
                public boolean onError(XMediaplayerImpl iMediaPlayer, int what, int extra, String err) {
                   Logger.logToFile("XmAudioPlayerManager initMediaPlayerListener onError shouldPlay=" + shouldPlay);
                    // State 7 lets init with the same url reload through initPlayerDataSource.
                    state = 7;
                    // While autoplay is off the error only changes state; the callback is not
                    // told.
                    if (!shouldPlay) {
                        return true;
                    }
                    if (callback != null) {
                        callback.onError(what, extra, err);
                    }

                    return true;
                }
            };
        }
        if (infoListener == null) {
            infoListener = new XMediaPlayer.InfoListener() {
                @Override
                public boolean onInfo(XMediaplayerImpl iMediaPlayer, int what, int extra) {
                   Logger.logToFile("XmAudioPlayerManager initMediaPlayerListener onInfo what=" + what + ", extra=" + extra + ", state=" + state);
                    // 701: buffering start
                    if (what == 701) {
                        buffering= true;
                        if (callback != null) {
                            callback.onBufferingStart();
                        }
                        return true;
                    // 702: buffering end
                    } else if (what == 702) {
                        buffering = false;
                        // If preparation is still marked as running when buffering ends, the
                        // player's own playing flag picks state 3 or 5. If isPlaying throws,
                        // isPlaying stays false and the state becomes 5.
                        if (state == 9) {

                            boolean isPlaying = false;
                            try {
                                isPlaying = player.isPlaying();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isPlaying) {
                                state = 3;
                            } else {
                                state = 5;
                            }
                        }
                        if (callback != null) {
                            callback.onBufferingStop();
                        }

                        return true;
                    // 710: video rendering start
                    } else if (what == 710) {
                        if (callback != null) {
                            callback.onVideoRenderingStart();
                        }
                    // 711: video size changed
                    } else if (what == 711) {
                        // Both are checked because the player field is null between
                        // releaseLastPlayer and the next createPlayer.
                        if (callback != null&&player!=null) {
                            callback.onVideoSizeChanged(player.getVideoWidth(),player.getVideoHeight());
                        }
                    // 712: video rotation changed
                    } else if (what == 712) {
                        if (callback != null) {
                            callback.onVideoRotation(extra);
                        }
                    }
                    // Codes 710, 711, 712 and unknown codes all return false; only 701 and 702
                    // return true.
                    return false;
                }
            };
        }
        if (bufferingUpdateListener == null) {
            bufferingUpdateListener = new XMediaPlayer.BufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(XMediaplayerImpl iMediaPlayer, int percent) {
                   Logger.logToFile("XmAudioPlayerManager initMediaPlayerListener onBufferingUpdate percent=" + percent);
                    bufferPercent = percent;
                    if (callback != null) {
                        callback.onBufferingProgress(percent);
                    }
                }
            };
        }
        if (progressListener == null) {
            progressListener = new XMediaPlayer.ProgressListener() {
                @Override
                public void onProgress(XMediaplayerImpl iMediaPlayer, int position) {
                    // Forwarded only while the player reports isPlaying, so ticks while paused are
                    // dropped.
                    if (iMediaPlayer.isPlaying()) {
                        if (callback != null) {
                            callback.onProgressUpdate(position);
                        }
                    }
                }
            };
        }
    }




    /**
     * Loads lastUrl into the player: creates one on first use, otherwise resets it and attaches
     * the same listener instances again, then sets the data source and starts async preparation,
     * ending in state 9. An empty lastUrl resets the player to state 0 and reports error 612
     * instead.
     */
    private void initPlayerDataSource() {
       Logger.logToFile("XmAudioPlayerManager initPlayerDataSource player=" + player + ", lastUrl=" + lastUrl + ", offset=" + seekOffset);

        if (player == null) {
            player = createPlayer();
        } else {
            player.reset();
            attachListeners();
        }



        if(player instanceof XmExoMediaPlayer&&audioFocus!=null){
            XmExoMediaPlayer exoMediaPlayer=(XmExoMediaPlayer)player;
            // Disk caching on the Exo player follows the controller's isPlaying value at load
            // time.
            exoMediaPlayer.setDiskCacheEnabled(audioFocus.isPlaying());
        }

        if (!TextUtils.isEmpty(lastUrl)) {
            player.setDataSource(lastUrl);
            // State 1 marks the data source as set; it becomes 9 once preparation has been started
            // below.
            state = 1;
            if (player instanceof XmExoMediaPlayer) {
                XmExoMediaPlayer exoMediaPlayer = (XmExoMediaPlayer) player;
                // Preparation starts at the saved offset, and clearing it keeps play from seeking
                // to the same point again after start.
                exoMediaPlayer.prepareAsyncAt(seekOffset);
                seekOffset = 0;
            } else {
                Logger.logToFile("PlayerControl init 18-6  mediaPlay=" + player);
                player.prepareAsync();
            }
            state = 9;
            // Buffering start is announced only when playback is expected, so a load with autoplay
            // off stays silent.
            if (shouldPlay && callback != null) {
                callback.onBufferingStart();
            }
            // Cleared until the prepared listener reads the new duration.
            duration = 0;
            bufferPercent = 0;
        } else {
            if (player != null) {
                player.reset();
                state = 0;
                duration = 0;
                bufferPercent = 0;
            }
            if (callback != null) {
                // Reported through the callback, not thrown, after the player is back in state 0.
                callback.onError(612, -1, "播放地址为空");
            }
        }
    }

    /**
     * Installs all nine listener fields on the current player; does nothing when there is no
     * player.
     */
    private void attachListeners() {
        if (player==null){
            return;
        }
        player.setBufferingUpdateListener(bufferingUpdateListener);
        player.setCompletionListener(completionListener);
        player.setPreparedListener(preparedListener);
        player.setSeekCompleteListener(seekCompleteListener);
        player.setErrorListener(errorListener);
        player.setInfoListener(infoListener);
        player.setProgressListener(progressListener);
        player.setCallbackListener(callbackListener);
        player.setPlaybackListener(playbackListener);
    }

    /**
     * Listeners are detached before stop so events raised while stopping and releasing do not
     * reach this manager. Only IllegalStateException from stop is caught; any other exception
     * still runs the finally block, which always tries release and nulls player, so the next
     * createPlayer builds a fresh one.
     */
    private void releaseLastPlayer() {
       Logger.logToFile("XmAudioPlayerManager releaseLastPlayer");
        if (player != null) {
            try {
                detachListeners();
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } finally {
                try {
                    player.release();
                }catch(Exception e){
                    e.printStackTrace();
                }

                player = null;
            }
        }
    }

    /**
     * Nulls the completion, prepared, seek, error, info, buffering, progress and callback
     * listeners on the player before it is stopped and released.
     */
    private void detachListeners() {
        if (player==null){
            return;
        }
        player.setBufferingUpdateListener(null);
        player.setCompletionListener(null);
        player.setPreparedListener(null);
        player.setSeekCompleteListener(null);
        player.setErrorListener(null);
        player.setInfoListener(null);
        player.setProgressListener(null);
        player.setCallbackListener(null);
    }

    /**
     * Init the MediaPlayer
     *
     * @param url    the mediaPlayer's url
     * @param offset the position from the start.
     * @return true if there is no error.
     */
    public boolean init(String url, int offset) {
       Logger.logToFile("XmAudioPlayerManager init url=" + url + ", offset=" + offset + ", mLastUrl=" + lastUrl + ", state=" + state);

        // The literal string null counts as empty: the url is forgotten, an existing player is
        // reset to state 0, the callback gets error 612 and false is returned.
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            lastUrl = null;
            if (player != null) {
                player.reset();
                state = 0;
                duration = 0;
                bufferPercent = 0;
            }
            if (callback != null) {
                callback.onError(612, -1, "url is null");
            }
            return false;
        }
        // Stored first so every branch below, including the resume through play, uses the new
        // offset.
        seekOffset = offset;
        // Same url: the current state decides. 0 reloads; 1 only starts preparation; 4, 7 and 8
        // reload from scratch; 5 resumes through play. Any other state, such as 3 or 9, leaves the
        // player alone and still returns true.
        if (!TextUtils.isEmpty(lastUrl) && url.equals(lastUrl)) {
            if (state == 0) {
                initPlayerDataSource();
            } else if (state == 1) {
                if (player instanceof XmExoMediaPlayer) {
                    XmExoMediaPlayer exoMediaPlayer = (XmExoMediaPlayer) player;
                    exoMediaPlayer.prepareAsyncAt(seekOffset);
                    seekOffset = 0;
                } else {
                    player.prepareAsync();
                }
                state = 9;
            } else if (state == 4 || state == 7 || state == 8) {
                initPlayerDataSource();
            }else if(state==5){
                play();
            }
        } else {

            lastUrl = url;
            initPlayerDataSource();
        }
        // True means the load was started; failures arrive later through the error listener.
        return true;
    }



    public boolean isBuffering() {
        return buffering;
    }

    /**
     * Check if the url is a internet stream url.
     *
     * @return true if is a internet url.
     */
    public boolean isHttpUrl() {
        // A prefix test, so both http and https urls match.
        return !TextUtils.isEmpty(lastUrl) && lastUrl.startsWith("http");
    }

    /**
     * Asks the player directly instead of reading state, so it reflects pauses caused by buffering
     * too.
     */
    public boolean isPlaying2() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    public String getDebugInfo() {
        if (player == null) {
            return "no-init";
        }
        return player.getDebugInfo();
    }

    /**
     * Stop the mediaPlay temporily
     */
    public boolean pause(final boolean shallNotifyListener) {
       Logger.logToFile("XmAudioPlayerManager pause shallNotifyListener=" + shallNotifyListener + ", state=" + state);
        // Only state 3 actually pauses. In any other state, for example 9 while preparing,
        // autoplay is turned off so the prepared listener will not start playback, and false is
        // returned.
        if (state == 3) {
            player.pause();
            state = 5;
            if (callback != null) {
                if (shallNotifyListener) {
                    callback.onPaused();
                }
                // Also ends any buffering indication once the player reports it is not playing.
                if (player != null && !player.isPlaying()) {
                    callback.onBufferingStop();
                }
            }
            return true;
        }

        setAutoPlay(false);
        return false;
    }

    /**
     * Start the mediaPlayer
     */
    public boolean play() {
        // Same as play(false): the controller's muted flag is left as it is before the state
        // checks.
        return play(false);
    }

    public boolean play(boolean ignoreAudiofocus) {
       Logger.logToFile("XmAudioPlayerManager play ignoreAudioFocus=" + ignoreAudiofocus + ", state=" + state + ", offset=" + seekOffset);
        // Set first, so a call that only starts preparation, or finds it already running, still
        // lets the prepared listener start playback.
        setAutoPlay(true);
        if (ignoreAudiofocus && audioFocus != null) {
            audioFocus.setMuted(false);
        }
        // Data source set but not prepared: preparation is started and playback follows from the
        // prepared listener.
        if (state == 1) {
            if (player instanceof XmExoMediaPlayer) {
                XmExoMediaPlayer exoMediaPlayer = (XmExoMediaPlayer) player;
                exoMediaPlayer.prepareAsyncAt(seekOffset);
                seekOffset = 0;
            } else {
                player.prepareAsync();
            }
            state = 9;
            return true;
        }
        // States 2, 5 and 6 are the ones in which this method calls start.
        if (state == 2 || state == 5 || state == 6) {
            PlayerController af = audioFocus;
            // Unmuting the controller is the whole action here: nothing is started and state stays
            // as it was.
            if (af != null && af.isMuted()) {
                af.setMuted(false);
                return true;
            }
            if (af != null) {
                af.release();
            }
            // The player is started unless a controller exists and is paused. State still
            // moves to started either way.
            if (af == null || !af.isPaused()) {
                if (state == 6 && player != null && player instanceof XmExoMediaPlayer) {
                    player.reset();
                }
                player.start();
            }
            // Applies an offset that prepareAsyncAt did not consume, such as one stored by seekTo
            // while state was 9.
            if (seekOffset > 0) {
                player.seekTo2(seekOffset);
                seekOffset = 0;
            }
            state = 3;
            // Cleared so isBuffering reports false once playback has been started.
            buffering = false;
            if (callback != null) {
                callback.onStarted();
            }
            return true;
        }
        if (state == 3) {
            return true;
        }
        // Preparation is already running; the autoplay flag makes the prepared listener start
        // playback.
        if (state == 9) {
            setAutoPlay(true);
            return true;
        }
        // States 0, 4, 7 and 8 fall through to false; init has to load the player again first.
        return false;
    }

    /**
     * Release the mediaPlay resource
     */
    public void release() {
        Logger.logToFile("XmAudioPlayerManager release");
        // State 8 is set first, so a later init with the same url reloads through
        // initPlayerDataSource.
        state = 8;
        releaseLastPlayer();
        tempo = 1.0F;
    }

    /**
     * reset mediaPlay, and drop the lastUrl
     */
    public void resetMediaPlayer() {
       Logger.logToFile("XmAudioPlayerManager resetMediaPlayer");
        // lastUrl is cleared only when a player exists; resetMediaPlayerToIdle clears it in every
        // case.
        if (player != null) {
            player.reset();
            state = 0;
            lastUrl = null;
            bufferPercent = 0;
            duration = 0;
        }
    }

    /**
     * Reset the mediaPlayer
     */
    public void resetMediaPlayerToIdle() { //重置解码器
       Logger.logToFile("XmAudioPlayerManager resetMediaPlayerToIdle");
        lastUrl = null;
        if (player != null) {
            player.reset();
            state = 0;
            bufferPercent = 0;
            duration = 0;
        }
    }

    /**
     * Clear delayed start with the delayUntilMillis
     */
    public void clearDelayedStart() {
        // After this the prepared listener no longer starts playback on its own while autoplay is
        // off.
        pendingStart = false;
        delayUntilMillis = 0;
    }

    /**
     * 应用音量
     */
    public void applyVolume() {
        // Replays the stored volume; exceptions from the player are printed, not thrown.
        if (player != null) {
            try {
                player.setVolume2(leftVolume, rightVolume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * SeekTo position
     *
     * @param ms The ms.
     */
    public boolean seekTo(int ms) {
        Logger.logToFile("XmAudioPlayerManager seekTo ms=" + ms + ", state=" + state);
        // Target and flag are recorded before the state check, so onSeekComplete reports this
        // position. Example: seekTo(30000) in state 9 stores 30000 as seekOffset; the prepared
        // listener calls play, which starts the player and calls seekTo2(30000).
        this.seekPosition = ms;
        this.seeking = true;
        if (state == 0 || state == 9) {
            seekOffset = ms;
            return true;
        }
        // Prepared, playing or paused: the seek goes straight to the player.
        if (state == 2 || state == 3 || state == 5) {
            player.seekTo2(ms);
            return true;
        }
        if (state == 6) {//声音文件已经播放完成，先开启声音，然后再seek
            player.start();
            state = 3;
            if (callback != null) {
                callback.onStarted();
            }
            player.seekTo2(ms);
            return true;
        }
        // States 1, 4, 7 and 8 return false and the player is not touched.
        return false;
    }

    /**
     * Set the onPlaybackListener
     */
    public void setPlaybackListener(XMediaPlayer.PlaybackListener listener) {
        // Applied to the current player now and stored so attachListeners hands it to later
        // players.
        if (player != null)
            player.setPlaybackListener(listener);
        this.playbackListener = listener;
    }

    /**
     * @param callback the callback to set
     */
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Set mediaplayer's url
     *
     * @param url the mediaplayer's url
     */
    public void setLastUrl(String url) {
        this.lastUrl = url;
    }

    /**
     * Set the state value
     */
    public void setStateValue(int state) {
        // Overwrites state with no effect on the player; every method above branches on the new
        // value.
        this.state = state;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        // Does nothing only when both the stored and the new config are null. A null config is
        // stored but not pushed to an existing player; createPlayer passes the stored value, null
        // included, to a new player.
        if (this.httpConfig != null || httpConfig != null) {
            this.httpConfig = httpConfig;
            if (player != null) {
                if (httpConfig != null) {
                    player.setHttpConfig(httpConfig);
                }
            }
        }
    }

    /**
     * set whether to start to player after prepared.
     *
     * @param shouldPlay the shouldplay flag
     */
    public void setAutoPlay(boolean shouldPlay) {
        this.shouldPlay = shouldPlay;
    }

    /**
     * Set the delayedState
     */
    public void setDelayedStart(boolean delayedStart, long delayUntilMillis) {
        // Read only by the prepared listener when preparation finishes.
        this.pendingStart = delayedStart;
        this.delayUntilMillis = delayUntilMillis;
    }

    public void setTempo(final float tempo) {
       Logger.logToFile("XmAudioPlayerManager setTempo tempo=" + tempo);
        // Stored even without a player so createPlayer applies it to the next one.
        this.tempo = tempo;
        if (player != null) {
            Logger.log("setTempo tempo:" + tempo);
            player.setTempo(tempo);
        }
    }

    /**
     * Set the sound volume
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            try {
                // Values are stored only when a player exists, so a call made before createPlayer
                // is not replayed by applyVolume.
                this.leftVolume = leftVolume;
                this.rightVolume = rightVolume;
                player.setVolume2(leftVolume, rightVolume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lower the sound volume to half.
     */
    public void mute() {
        if (player != null) {
            try {
                // Leaves the stored volumes untouched, so applyVolume brings back the previous
                // level.
                player.setVolume2(0.5F, 0.5F);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set mediaPlayer to the unlock state when playing.
     *
     * @param stayAwake the stayAwake to set
     */
    public void setWakeMode(final boolean stayAwake) {
       Logger.logToFile("XmAudioPlayerManager setWakeMode stayAwake=" + stayAwake);
        try {
            // Returns early when there is no player, or when turning wake mode off while playing;
            // otherwise the change is posted to the main looper and runs later on the main thread.
            if (player == null || !stayAwake && player.isPlaying()) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        player.setWakeMode(stayAwake);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the mediaPlayer instance, creating it if needed
     */
    public XMediaplayerImpl createPlayer() {
        // Returns the existing player unchanged. Otherwise it takes one from the controller or the
        // default factory, builds and attaches the listeners and pushes the stored http config and
        // tempo, so the new player matches the manager's settings.
        if (player != null) {
            return player;
        } else {
            if (audioFocus != null) {
                player = audioFocus.getPlayer(context);
            }else{
                player = defaultFactory.getPlayer(context);
            }
            initListeners();
            attachListeners();
            player.setHttpConfig(httpConfig);
            player.setTempo(tempo);
            return player;
        }

    }

    /**
     * Stop player playing
     */
    public boolean stop() {
       Logger.logToFile("XmAudioPlayerManager stop state=" + state);
        // 0 returns false; 1 and 9 return true without touching the player; 2, 3, 5 and 6 stop it,
        // set state 4 and notify onStopped; 4, 7 and 8 return false.
        if (state == 0) {
            return false;
        }
        if (state == 1) {
            return true;
        }
        if (state == 2 || state == 3 || state == 5 || state == 6) {
            player.stop();
            state = 4;
            if (callback != null) {
                callback.onStopped();
            }
            return true;
        } else if (state == 9) {
            return true;
        }
        return false;
    }

    /**
     * The getter lastUrl
     *
     * @return lastUrl
     */
    public String getLastUrl() {
        return lastUrl;
    }

    /**
     * Get current position
     *
     * @return The ms..
     */
    public int getCurrentPosition() {
        if (player == null) {
            return 0;
        }
        // The player is asked only in states 3 to 6, which come after a start; states such as 1, 2
        // and 9 report 0.
        if (state == 3 || state == 4 || state == 5 || state == 6) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Get duration
     */
    public int getDuration() {
        // Cached value set in the prepared listener, not a live read.
        return duration;
    }

    public String getPlayUrl() {
        if (player == null) {
            return null;
        }
        return player.getPlayUrl();
    }

    public int getBufferedPercent() {
        // -1 marks that there is no player; otherwise the player's live value is returned, not the
        // bufferPercent field.
        if (this.player == null) {
            return -1;
        }
        return this.player.getBufferPercent();
    }

    public XMediaplayerImpl getPlayerImpl() {
        return this.player;
    }

    public String getUrl() {
        return this.lastUrl;
    }

    public int getCurrentState() {
        return this.state;
    }

    public boolean isAutoPlay() {
        return this.shouldPlay;
    }

    public float getCurrentSpeed() {
        // Only the Exo player reports the stored tempo; any other player gives 0.
        if (player instanceof XmExoMediaPlayer) {
            return tempo;
        }
        return 0;
    }
}
