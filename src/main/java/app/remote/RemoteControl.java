/*
 * Keeps a local model of playback (playing flag, position, duration, tempo) and a numeric state
 * for a remotely driven player, and forwards changes to one PlayerEventListener. init, seekTo,
 * setTempo, reset and release update fields at once on the calling thread. pause, play,
 * setShouldPlay and stop post their work to the main looper, so their state change and listener
 * call happen later. Every action is also written to the debug log and the log file.
 */
package app.remote;

import android.os.Handler;
import android.os.Looper;

import app.player.media.PlayerEventListener;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.xmutil.Logger;

public class RemoteControl {

    /**
     * Sends each message both to the debug log and to the log file.
     */
    private static void logMessage(String key, String value2) {
        Logger.d(key, value2);
        Logger.logToFile(key, value2);
    }

    /**
     * Snapshot of playback values read by the getters; tempo starts at normal speed 1.0.
     */
    private static class RemoteControlModel {
        boolean playing;
        int duration;
        int position;
        float tempo = 1.0f;

        @Override
        public String toString() {
            return "RemoteControlModel{" +
                "isPlaying=" + playing +
                ", position=" + position +
                ", duration=" + duration +
                ", tempo=" + tempo +
                '}';
        }
    }

    public RemoteControl() {
    }

    private boolean playing = false;
    private RemoteControlModel model = new RemoteControlModel();
    private PlayerEventListener listener = null;
    // 0 none, 1 idle, 3 playing, 4 stopped, 5 paused
    private int state = 0;
    /**
     * Bound to the main looper, so posted state changes and listener callbacks run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True only for a Track whose kind is exactly "track"; null or any other PlayableModel gives
     * false.
     */
    public boolean isTrack(PlayableModel playableModel) {
        if (playableModel instanceof Track) {
            return "track".equals(playableModel.getKind());
        }
        return false;
    }

    public int getPosition() {
        return model.position;
    }

    public int getDuration2() {
        return model.duration;
    }

    public int getState() {
        return state;
    }

    /**
     * Clears playing and sets the start position. Duration is scaled by 1000, so a track duration
     * of 245 becomes 245000, and it keeps its previous value when track is not a Track. Always
     * returns true.
     */
    public boolean init(String callbackName, int offset, PlayableModel track) {
        model.playing = false;
        model.position = offset;
        if (track instanceof Track) {
            model.duration = ((Track) track).getDuration() * 1000;
        }
        logMessage("RemoteControl", "init offset=" + offset + ",position=" + model.position + ",duration=" + model.duration);
        state = 1;//播放器已经初始化
        return true;
    }

    public boolean isPlaying() {
        return model.playing;
    }

    public boolean isPlayingTrack(PlayableModel track) {
        return model.playing && isTrack(track);
    }

    public void setDuration(int duration) {
        model.duration = duration;
    }


    /**
     * When b is false nothing is posted and the state is unchanged, yet true is still returned.
     * The state becomes 5 only once the main looper runs the task, so getState right after this
     * call may still return the old value.
     */
    public boolean pause(boolean b) {
        if (b && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    state = 5;
                    logMessage("RemoteControl", "pause");
                    if (listener != null)
                        listener.onPlayStop2();
                }
            });
        }

        return true;
    }


    /**
     * Sets playing and state 3 inside the posted task, so isPlaying stays false until the main
     * looper has run it.
     */
    public boolean play() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    model.playing = true;
                    state = 3;
                    logMessage("RemoteControl", "play");
                    if (listener != null)
                        listener.onPlayPause2();

                }
            });
        }
        return true;
    }


    public void release() {
        logMessage("RemoteControl", "release");
        state = 0;
        model.playing = false;
    }


    /**
     * Unlike release, which drops to state 0, reset returns to state 1 so the player counts as
     * initialised again; position and duration are kept.
     */
    public void reset() {
        logMessage("RemoteControl", "reset");
        model.playing = false;
        state = 1;
    }


    /**
     * Only records the position; no listener is notified.
     */
    public void seekTo(int pos) {
        logMessage("RemoteControl", "seekTo " + pos);
        model.position = pos;
    }

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
    }


    /**
     * A false argument is only logged.
     */
    public void setShouldPlay(boolean b) {
        logMessage("RemoteControl", "setShouldPlay " + b);
        if (b && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    state = 3;
                    logMessage("RemoteControl", "setShouldPlay start");
                    if (listener != null)
                        listener.onPlayPause2();

                }
            });
        }
    }


    public void setTempo(float tempo) {
        logMessage("RemoteControl", "setTempo tempo=" + tempo);
        model.tempo = tempo;
    }


    /**
     * Posted like pause, so state 4 is set later on the main thread.
     */
    public void stop() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    state = 4;
                    logMessage("RemoteControl", "stop");
                    if (listener != null)
                        listener.onPlayStart2();
                }
            });
        }
    }


    /**
     * Runs synchronously on the caller's thread; only the position is stored, while duration goes
     * to the listener without updating the model.
     */
    public void updatePlayProgress(int curPosition, int duration) {
        logMessage("RemoteControl", "updatePlayProgressChange curPos=" + curPosition + ",duration=" + duration);
        model.position = curPosition;
        if (listener != null)
            listener.onProgressChanged(curPosition, duration);
    }


}
