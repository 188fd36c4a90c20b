/*
 * Plays one background sound at a time through a lazily created media player and reports each
 * state change to an optional PlayerListener. playAtVolume resolves the sound's data source,
 * creates or resets the player, starts asynchronous preparation and registers callbacks;
 * onPrepared then applies the volume and starts playback. The isPlaying, buffering, error and
 * outputEnabled flags are shared between the public methods and those callbacks. While output is
 * enabled, decoded PCM chunks are copied into a pool. The error flag makes togglePlayback reload
 * the sound instead of resuming, and release drops the player so the next play builds a new one.
 */
package live.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.config3.SchemeConfig;
import app.player.media.PlayerFactory;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.data.model.live.music.PcmDataPool;
import com.obratec.ting.android.host.model.live.BgSound;
import com.obratec.ting.android.player.XMediaPlayer;
import com.obratec.ting.android.player.XMediaplayerImpl;

public class LiveLocalPlayer {
    /**
     * Stored as a 0–1 fraction: playAtVolume divides its percent argument by 100, so 80 becomes
     * 0.8. It is applied on prepare and again when togglePlayback resumes.
     */
    private float volume = 0;
    private XMediaplayerImpl player;
    private Context context;
    private BgSound sound;
    private PlayerListener listener;
    /**
     * Only the value 1 is acted on: on completion it triggers onRepeatRequested.
     */
    private int mode;
    /**
     * Allocated in the constructor with a capacity argument of 1024 * 1024, released when a sound
     * is replaced or the player released, and re-initialised in onPrepared.
     */
    private PcmDataPool pcmBuffer;
    private boolean isPlaying;
    private boolean buffering;
    /**
     * Gates PCM copying; set true on prepare, false on completion or error, and also settable by
     * callers.
     */
    private boolean outputEnabled = false;
    /**
     * Set after completion, a player error or a failed load. While set, togglePlayback reloads the
     * sound; it is cleared when a new sound begins loading.
     */
    private boolean error;
    public final String tag = "LiveLocalPlayer";

    /**
     * Copies the whole chunk; does nothing if the pool is null.
     */
    private void writePcm(byte[] pcm) {
        if (pcmBuffer != null) {
            pcmBuffer.write(pcm, 0, pcm.length);
        }
    }

    private void log(String msg) {
        logMessage(msg, false);
    }

    /**
     * The Android log line appears only in debug mode, but error messages are sent to
     * XDCSCollectUtil whether or not debug mode is on.
     */
    private void logMessage(String msg, boolean isError) {
        if (SchemeConfig.debugMode) {
            Log.i(tag, msg);
        }
        if (isError)
            XDCSCollectUtil.statErrorToXDCS(tag, msg);
    }

    /**
     * Every call site checks for a null listener first, so callers may construct the player
     * without one.
     */
    public interface PlayerListener {
        void onSoundChanged(BgSound oldSound, BgSound newSound);

        void onRepeatRequested();

        void onPlaybackStarted(BgSound sound);

        void onPlaybackPaused(BgSound sound);

        void onPlaybackError(BgSound sound);

        void onBufferingStart();

        void onBufferingStop();

        void onSoundEnded(BgSound sound);

        void onPositionChanged(BgSound sound, long position);

        void onPercentChanged(BgSound sound, int percent);
    }

    /**
     * The player itself is not created here; the first playAtVolume creates it.
     */
    public LiveLocalPlayer(Context context, int mode, PlayerListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.pcmBuffer = new PcmDataPool(1024 * 1024);
    }

    /**
     * Passes volume 0, which playAtVolume stores as 0.0 and applies when playback starts.
     */
    public void play(BgSound sound) {
        playAtVolume(sound, 0);
    }

    /**
     * Volume is a percentage. A null sound or an empty data source leaves all state unchanged and
     * fires no callbacks.
     */
    public void playAtVolume(BgSound newSound, int volume) {
        if (newSound != null) {
            try {
                String path = newSound.getDataSource(context);
                if (!TextUtils.isEmpty(path)) {
                    // The previous sound is kept only to report it in onSoundChanged.
                    BgSound oldSound = sound;
                    sound = newSound;
                    isPlaying = true;
                    error = false;
                    if (listener != null) {
                        listener.onSoundChanged(oldSound, newSound);
                    }
                    this.volume = volume / 100f;
                    // The first call creates the player. Later calls pause it, release the PCM
                    // pool and reset it so that a new data source can be set.
                    if (player == null) {
                        player = PlayerFactory.createDefaultPlayer(context);
                    } else {
                        if (player.isPlaying()) {
                            player.pause();
                        }
                        if (pcmBuffer != null) {
                            pcmBuffer.release();
                        }
                        log("reset");
                        player.reset();
                    }
                    player.setDataSource(path);
                    // The buffering flag is set only when a listener exists, so onPrepared sends
                    // onBufferingStop only to pair this onBufferingStart.
                    if (listener != null) {
                        listener.onBufferingStart();
                        buffering = true;
                    }
                    log("setPlaySource " + path);
                    player.prepareAsync();
                    log("prepareAsync");

                    // All callbacks are re-registered on every call and read fields rather than
                    // locals, so they act on whichever sound is current when they fire.
                    player.setPreparedListener(new XMediaPlayer.PreparedListener() {
                        @Override
                        public void onPrepared(XMediaplayerImpl mediaPlayer) {
                            log("onPrepared");
                            if (pcmBuffer == null) {
                                pcmBuffer = new PcmDataPool(1024 * 1024);
                            }
                            // The pool is initialised before output is enabled, so PCM arriving
                            // after start lands in a ready pool.
                            pcmBuffer.init();
                            outputEnabled = true;
                            player.setVolume2(LiveLocalPlayer.this.volume, LiveLocalPlayer.this.volume);
                            player.start();
                            log("start duration:" + mediaPlayer.getDuration());
                            // The flag is captured before it is cleared, so onBufferingStop fires
                            // only if buffering had been reported.
                            boolean wasBuffering = buffering;
                            buffering = false;
                            if (listener != null) {
                                if (wasBuffering) {
                                    listener.onBufferingStop();
                                }
                                listener.onPlaybackStarted(sound);
                            }
                        }
                    });
                    player.setCompletionListener(new XMediaPlayer.CompletionListener() {
                        @Override
                        public void onCompletion(XMediaplayerImpl mediaPlayer) {
                            log("onPlayCompletion");
                            if (player != null) {
                                player.stop();
                            }
                            outputEnabled = false;
                            isPlaying = false;
                            // A stopped player cannot be restarted, so togglePlayback reloads the sound.
                            error = true;
                            log("stop");
                            // mode 1 asks the listener to repeat the sound
                            if (mode == 1 && listener != null) {
                                listener.onRepeatRequested();
                            }
                            // Sent after any repeat request, in every mode.
                            if (listener != null) {
                                listener.onSoundEnded(sound);
                            }
                        }
                    });

                    player.setErrorListener(new XMediaPlayer.ErrorListener() {
                        @Override
                        public boolean onError(XMediaplayerImpl mp, int what, int extra, String info) {
                            if (listener != null) {
                                listener.onPlaybackError(sound);
                            }
                            // This local shadows the error field, hence the qualified
                            // LiveLocalPlayer.this.error below. It is empty when there is no
                            // current sound.
                            String error = sound != null ? sound.getFormatTitle() + ", " + sound.path : "";
                            logMessage("mPlayer-onError " + what + ", " + extra + ", " + info + ", " + error, true);
                            outputEnabled = false;
                            LiveLocalPlayer.this.error = true;
                            // Returning true reports the error as handled to the player.
                            return true;
                        }
                    });

                    player.setCallbackListener(new XMediaPlayer.CallbackListener() {
                        @Override
                        public void onPcmData(byte[] pcmData) {
                            if (SchemeConfig.debugMode) {
                                Log.i(tag, "onPlayDataOutput lenght:" + pcmData.length);
                            }
                            // Each chunk is logged in debug mode, but it is copied into the pool
                            // only while output is enabled.
                            if (outputEnabled) {
                                writePcm(pcmData);
                            }
                        }
                    });

                    player.setProgressListener(new XMediaPlayer.ProgressListener() {
                        @Override
                        public void onProgress(XMediaplayerImpl mediaPlayer, int position) {
                            if (mediaPlayer == null) {
                                return;
                            }
                            int duration = mediaPlayer.getDuration();
                            if (duration > 0) {
                                // Integer percentage, e.g. position 30000 of duration 120000 gives
                                // 25. A duration of zero or less skips both callbacks.
                                int percent = position * 100 / duration;
                                // Used only in the debug log; 0 stands in when there is no sound.
                                long id = sound != null ? sound.id : 0;
                                if (SchemeConfig.debugMode) {
                                    logMessage("onPositionChange id: " + id
                                            + " percent :" + percent + ", position: " + position + "/"
                                            + duration, false);
                                }
                                if (listener != null) {
                                    listener.onPositionChanged(sound, position);
                                    listener.onPercentChanged(sound, percent);
                                }
                            }
                        }
                    });

                    player.setInfoListener(new XMediaPlayer.InfoListener() {
                        @Override
                        public boolean onInfo(XMediaplayerImpl mp, int what, int extra) {
                            boolean handled = false;
                            // 701 / 702: buffering started / ended
                            if (what == 701) {
                                buffering = true;
                                handled = true;
                            } else if (what == 702) {
                                buffering = false;
                                handled = true;
                            }
                            // Every info event, including codes other than 701 and 702, re-reports
                            // the current buffering state, so repeated start or stop callbacks can
                            // arrive.
                            if (listener != null) {
                                if (buffering) {
                                    listener.onBufferingStart();
                                } else {
                                    listener.onBufferingStop();
                                }
                            }
                            return handled;
                        }
                    });
                }
            } catch (Exception e) {
                // In debug mode the exception propagates to the caller. Otherwise the error flag
                // is set and the listener is told, with sound possibly already pointing at the new
                // sound.
                if (SchemeConfig.debugMode) {
                    throw e;
                } else {
                    e.printStackTrace();
                    error = true;
                    if (listener != null) {
                        listener.onPlaybackError(sound);
                    }
                }
            }
        }
    }

    /**
     * The sound and state flags are kept, so the getters still describe the last sound.
     * togglePlayback returns false until playAtVolume creates a new player.
     */
    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
            if (pcmBuffer != null) {
                pcmBuffer.release();
            }
            player.release();
            log("release");
            player = null;
        }
    }

    /**
     * Does nothing without a player or a sound; progress is passed unchanged to seekTo2.
     */
    public void seekTo(int progress) {
        if (player != null && sound != null) {
            player.seekTo2(progress);
        }
    }

    /**
     * Stops or resumes PCM copying without affecting playback. The next prepare, completion or
     * error overwrites the value.
     */
    public void setOutputEnabled(boolean outputEnabled) {
        this.outputEnabled = outputEnabled;
    }

    /**
     * Returns -1 when no sound has been set.
     */
    public long getSoundId() {
        return sound != null ? sound.id : -1;
    }

    /**
     * Returns -1 when there is no player.
     */
    public int getPosition() {
        return player != null ? player.getCurrentPosition() : -1;
    }

    public BgSound getSound() {
        return sound;
    }

    /**
     * Returns 0 when there is no player.
     */
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Acts only while marked playing. It clears buffering without sending onBufferingStop.
     */
    public void pause() {
        if (player != null && isPlaying) {
            isPlaying = false;
            buffering = false;
            player.pause();
            log("pause");
            if (listener != null) {
                listener.onPlaybackPaused(sound);
            }
        }
    }

    /**
     * Returns false and changes nothing when there is no player or sound. Otherwise it flips
     * isPlaying first and then resumes or pauses to match.
     */
    public boolean togglePlayback() {
        if (player != null && this.sound != null) {
            isPlaying = !isPlaying;
            if (isPlaying) {
                // Reloading goes through play, which resets the volume to 0 and reports
                // onPlaybackStarted again once prepared, on top of the immediate call below.
                if (error) {
                    play(sound);
                } else {
                    player.setVolume2(volume, volume);
                    player.start();
                    log("start");
                }
                if (listener != null) {
                    listener.onPlaybackStarted(sound);
                }
            } else {
                player.pause();
                log("pause");
                if (listener != null) {
                    listener.onPlaybackPaused(sound);
                }
            }
            return true;
        }
        return false;
    }
}
